/*
 * Handles the outcome of a sign-in resolution step for GamesManagerImpl. A failed task is logged
 * as a warning and ends sign-in, and a canceled result ends it the same way. A successful result
 * continues sign-in with a new SignInResolution that carries the same request code and wraps the
 * result's b value.
 */
package games.signin;

import android.util.Log;

public final class ResolutionCallback implements s7.d_2 {
    public final GamesManagerImpl client;
    public final s7.j_2 completer;
    public final int requestCode;

    public ResolutionCallback(GamesManagerImpl client, s7.j_2 completer, int requestCode) {
        this.client = client;
        this.completer = completer;
        this.requestCode = requestCode;
    }

    @Override
    public final void s(s7.i_2 task) {
        GamesManagerImpl client = this.client;
        s7.j_2 completer = this.completer;
        int requestCode = this.requestCode;
        // When q() is false the failure path runs, and l() must return a non-null exception or
        // NullChecks throws.
        if (!task.q()) {
            Exception e = task.l();
            NullChecks.checkNotNull(e);
            f6.h_2 logger = GamesLog.logger;
            if (logger.a(5)) {
                Log.w(GamesLog.tag("GamesApiManager"), logger.b("Resolution failed"), e);
            }
            // Failure and cancellation pass identical arguments to finishSignIn, so
            // GamesManagerImpl cannot tell the two apart.
            client.finishSignIn(completer, requestCode, null, false, true);
            return;
        }
        t6.b_2 result = (t6.b_2) task.m();
        // A set a flag counts as success; a clear one is treated as a canceled attempt, as the log
        // messages show.
        if (result.a) {
            GamesLog.log("GamesApiManager", "Resolution successful");
            client.continueSignIn(completer, new SignInResolution(requestCode, new ResolutionResult(result.b)));
            return;
        }
        GamesLog.log("GamesApiManager", "Resolution attempt was canceled");
        client.finishSignIn(completer, requestCode, null, false, true);
    }
}
