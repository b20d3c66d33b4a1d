/*
 * Callbacks subclass that keeps the s7.j_2 completer it was created with.
 */
package games.signin;

public final class ResultCompleter extends AbstractCallbacks {
    public final s7.j_2 completer;

    public ResultCompleter(s7.j_2 completer) {
        this.completer = completer;
    }
}
