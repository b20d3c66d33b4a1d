package app.ludo.events;

/**
 * A screen that plays the events of a match.
 */
public interface TurnListener {
    void onEvent(GameEvent event);
}
