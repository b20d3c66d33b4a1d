/*
 * Relabels a friend row's text view to "Invite" once the write it is attached to succeeds, and
 * ignores the result itself.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import android.widget.TextView;

public final class InviteTextCallback implements OnSuccessListener {
    public final TextView textView;
    public InviteTextCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onSuccess(Object result) {
        textView.setText("Invite");
    }
}
