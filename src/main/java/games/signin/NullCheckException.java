/*
 * Unchecked exception with an optional message, thrown by NullChecks.checkNotNull on a null
 * reference.
 */
package games.signin;

import javax.annotation.CheckForNull;

public final class NullCheckException extends RuntimeException {
    public NullCheckException(@CheckForNull String message) {
        super(message);
    }
}
