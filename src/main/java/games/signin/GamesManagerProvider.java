/*
 * Lazily creates a single process-wide GamesManager and caches it in an AtomicReference. The first
 * caller builds a GamesManagerImpl with a ClientKey of type 9 and the app's package name, then
 * publishes it by compare-and-set. A caller that loses the race discards its own manager and
 * returns the stored one.
 */
package games.signin;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class GamesManagerProvider {
    public static final AtomicReference instance = new AtomicReference();

    public static GamesManager getManager(Application application) {
        AtomicReference atomicReference = instance;
        GamesManager gamesManager = (GamesManager) atomicReference.get();
        // Fast path once a manager has been published: nothing new is built.
        if (gamesManager != null) {
            return gamesManager;
        }
        String packageName = application.getPackageName();
        ClientKey clientKey = new ClientKey(9, packageName);
        r6.l_2 activityTracker = r6.l_2.b(application);
        GamesManagerImpl newManager = new GamesManagerImpl(application, activityTracker, new ClientProvider(application, activityTracker, new k1.a_2(3, application, clientKey)));
        // Publish the new manager unless another thread already stored one.
        while (true) {
            boolean stored = false;
            if (atomicReference.compareAndSet(null, newManager)) {
                stored = true;
            } else if (atomicReference.get() == null) {
                continue;
            }
            // The loop ends once this thread has stored its manager or any manager is present;
            // nothing here resets the reference to null, so it exits on the first pass.
            if (stored || atomicReference.get() != null) {
                break;
            }
        }
        // Reads back whatever was stored, so every caller gets the same instance even when its own
        // newManager lost the race.
        GamesManager current = (GamesManager) atomicReference.get();
        f6.o.h(current);
        return current;
    }
}
