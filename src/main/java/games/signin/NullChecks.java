package games.signin;

import javax.annotation.CheckForNull;

public final class NullChecks {
    /**
     * Throws NullCheckException when obj is null; otherwise returns without effect.
     */
    public static void checkNotNull(@CheckForNull Exception obj) {
        if (obj == null) {
            throw new NullCheckException(new StringBuilder(29).append("expected a non-null reference", 0, 29).toString());
        }
    }
}
