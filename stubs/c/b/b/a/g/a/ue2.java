package c.b.b.a.g.a;

import android.os.RemoteException;

/**
 * Stand-in for the ad service's manager, which is not rebuilt here: e is the running request, and
 * stays null because the stand-in loads at once.
 */
public class ue2 {
    public Request e;

    public interface Request {
        /** Whether the request is still loading. */
        boolean u() throws RemoteException;
    }
}
