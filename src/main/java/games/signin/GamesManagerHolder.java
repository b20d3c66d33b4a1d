/*
 * Pairs a GamesManager with LifecycleCallbacks that are built for the given Application and
 * receive this holder.
 */
package games.signin;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class GamesManagerHolder {
    public static final AtomicReference instance = new AtomicReference();
    public final GamesManager manager;
    public final LifecycleCallbacks lifecycle;

    public GamesManagerHolder(Application application, GamesManager gamesManager) {
        // The callbacks get this holder before manager is assigned, so during their construction
        // the holder's manager field is still null.
        this.lifecycle = new LifecycleCallbacks(this, application);
        this.manager = gamesManager;
    }
}
