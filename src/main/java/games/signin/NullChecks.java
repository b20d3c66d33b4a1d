package games.signin;

import javax.annotation.CheckForNull;

public final class NullChecks {
    /**
     * Throws NullCheckException when reference is null; otherwise returns without effect.
     */
    public static void checkNotNull(@CheckForNull Exception reference) {
        if (reference == null) {
            throw new NullCheckException("expected a non-null reference");
        }
    }
}
