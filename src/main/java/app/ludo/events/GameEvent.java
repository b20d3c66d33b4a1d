package app.ludo.events;

/**
 * Something that happened in a match: a roll or a key move, for one player.
 */
public interface GameEvent {
    /** The player's tag ("1" to "4", or the online player id). */
    String getPlayerId();
}
