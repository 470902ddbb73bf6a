package c.b.b.a.a;

/**
 * Stand-in for the ad service's listener, which is not rebuilt here: d() when an ad has loaded,
 * a(int) when loading failed, a() when a shown ad was closed.
 */
public abstract class b_2 {
    public abstract void d();

    public abstract void a(int errorCode);

    public abstract void a();
}
