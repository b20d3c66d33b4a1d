/*
 * Base for contracts that turn an input into an Intent to launch, and turn the Intent and result
 * code that come back into an output. getSynchronousResult lets a subclass supply an answer
 * without launching anything.
 */
package app.activity.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(ComponentActivity context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * The default passes context to tc.e_2.e and then returns null; subclasses override it to
     * return a ResultValue instead.
     */
    public ResultValue getSynchronousResult(ComponentActivity context, Object input)  {
        tc.e_2.e(context, "context");
        return null;
    }
    public static final class ResultValue<T> {
        public final T value;

        public ResultValue(T value) {
            this.value = value;
        }
    }

}
