package app.ludo.events;

/**
 * Told when a match is set on the bus, and when it is cleared.
 */
public interface GameLifecycleListener {
    void onGameSet();

    void onGameCleared();
}
