package app.ludo.resources;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.zendalin.ludopunch.LudoMainActivity;

/**
 * Dismisses the dialog first, then passes the activity, the POST_NOTIFICATIONS permission and
 * request code 56 to the next call.
 */
public final class NotificationPermissionClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String permissionName;

    public NotificationPermissionClickListener(LudoMainActivity activity) {
        this.activity = activity;
        this.permissionName = "android.permission.POST_NOTIFICATIONS";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(this.activity, new String[]{this.permissionName}, 56);
    }
}
