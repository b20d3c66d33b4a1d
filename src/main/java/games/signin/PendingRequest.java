/*
 * Pairs a ge request with the s7.j_2 completer for its result; both fields are fixed at
 * construction.
 */
package games.signin;

import x6.ge;

public final class PendingRequest {

    public final s7.j_2 completer;

    public final ge request;

    public PendingRequest(ge request, s7.j_2 completer) {
        this.request = request;
        this.completer = completer;
    }
}
