/*
 * Cuts a stack trace to at most maxDepth (1024) frames by copying frames from its start and from
 * its end into a new array.
 */
package app.trace;

public final class LimitStackTraceTrimmer implements StackTraceTrimmer {

    public final int maxDepth = 1024;

    // Keeps the first and last frames and drops the middle.
    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        int length = stackTrace.length;
        int limit = this.maxDepth;
        if (length <= limit) {
            return stackTrace;
        }
        // With 1024, tailCount and headCount are both 512, so a 3000-frame trace keeps frames 0 to
        // 511 and 2488 to 2999; an odd limit would give the head the extra frame.
        int tailCount = limit / 2;
        int headCount = limit - tailCount;
        StackTraceElement[] nextStackTrace = new StackTraceElement[limit];
        System.arraycopy(stackTrace, 0, nextStackTrace, 0, headCount);
        System.arraycopy(stackTrace, stackTrace.length - tailCount, nextStackTrace, headCount, tailCount);
        return nextStackTrace;
    }
}
