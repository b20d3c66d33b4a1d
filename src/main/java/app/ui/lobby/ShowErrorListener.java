/*
 * On a failed task, shows the exception message in a long toast on CreateRoomActivity, unless the
 * activity is finishing or destroyed.
 */
package app.ui.lobby;

import android.widget.Toast;

import com.zendalin.ludopunch.online.CreateRoomActivity;

import com.google.android.gms.tasks.OnFailureListener;

public final class ShowErrorListener implements OnFailureListener {
    public final CreateRoomActivity activity;

    public ShowErrorListener(CreateRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // Concatenating with "" turns a null message into the text "null" rather than passing
            // null to makeText.
            Toast.makeText(this.activity, "" + exception.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
