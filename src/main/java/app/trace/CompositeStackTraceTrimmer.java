/*
 * Shortens stack traces longer than 1024 frames by running the given trimmers in turn. If none of
 * them brings the result to 1024 frames or fewer, it cuts the trace with a LimitStackTraceTrimmer.
 */
package app.trace;

public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final LimitStackTraceTrimmer fallbackTrimmer;

    public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmersArray) {
        // The caller's array reference is stored as given, so later changes to that array change
        // which trimmers run.
        this.trimmers = trimmersArray;
        this.fallbackTrimmer = new LimitStackTraceTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] resultStackTrace = stackTrace;
        // Each trimmer works on the original trace until one gets it under the limit.
        for (StackTraceTrimmer trimmer : this.trimmers) {
            if (resultStackTrace.length <= 1024) {
                break;
            }
            // Example: for a 3000-frame trace with trimmers returning 2000 then 900, the second
            // trimmer still receives all 3000 frames and its 900 is returned. With an empty
            // trimmer array, the trace goes straight to the fallback.
            resultStackTrace = trimmer.trim(stackTrace);
        }
        if (resultStackTrace.length > 1024) {
            resultStackTrace = this.fallbackTrimmer.trim(resultStackTrace);
        }
        return resultStackTrace;
    }
}
