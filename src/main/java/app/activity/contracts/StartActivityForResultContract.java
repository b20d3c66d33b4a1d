/*
 * Passes the caller's Intent through unchanged as the launch Intent, and wraps the returned Intent
 * and result code in a new androidx.activity.result.a_2 without inspecting either one.
 */
package app.activity.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class StartActivityForResultContract extends ActivityResultContract<Intent, androidx.activity.result.a_2> {

    @Override
    public final Intent createIntent(ComponentActivity context, Object value) {
        Intent input = (Intent) value;
        tc.e_2.e(context, "context");
        tc.e_2.e(input, "input");
        return input;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.a_2(intent, resultCode);
    }

}
