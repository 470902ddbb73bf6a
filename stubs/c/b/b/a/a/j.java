package c.b.b.a.a;

import android.content.Context;

import c.b.b.a.g.a.ue2;

/**
 * Stand-in for the ad service's interstitial ad, which is not rebuilt here: loading marks it loaded
 * and reports loaded at once; showing marks it not loaded and reports closed at once.
 */
public class j {
    public final ue2 a = new ue2();
    private b_2 listener;
    private boolean loaded;

    public j(Context context) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        return loaded;
    }

    public void a(d_2 request) {
        loaded = true;
        if (listener != null) listener.d();
    }

    public void b() {
        loaded = false;
        if (listener != null) listener.a();
    }
}
