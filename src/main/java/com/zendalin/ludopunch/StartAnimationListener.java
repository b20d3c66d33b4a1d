/*
 * When the start animation ends, hides the startView of the LudoMainActivity it holds and runs
 * three steps in order. First an update dialog guarded by updatePromptShown, then a notification
 * permission request or rationale dialog on Android 13 and later, then an ad shown through the
 * application's adManager. The start and repeat callbacks are empty.
 */
package com.zendalin.ludopunch;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.view.animation.Animation;

import androidx.core.app.ActivityCompat;

import app.ludo.resources.DismissClickListener;
import app.ludo.resources.DoNotAskAgainClickListener;
import app.ludo.resources.NotificationPermissionClickListener;
import app.ludo.resources.PrefsHelper;

public final class StartAnimationListener implements Animation.AnimationListener {
    public final LudoMainActivity activity;

    public StartAnimationListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Application app = activity.getApplication();
        // With any other Application type the start view is still hidden, but every later step is
        // skipped, because adManager is only reachable through the cast.
        if (!(app instanceof LudoMainApplication)) {
            Log.e("", "Failed to cast application to MyApplication.");
            activity.findViewById(R.id.startView).setVisibility(android.view.View.GONE);
            return;
        }

        LudoMainApplication application = (LudoMainApplication) app;
        activity.findViewById(R.id.startView).setVisibility(android.view.View.GONE);
        // Once updatePromptShown is set, a later animation end skips the update dialog.
        if (10 < activity.versionInfo.getLatestVersionCode()
                && !activity.updatePromptShown) {
            activity.showUpdateDialog(false);
            activity.updatePromptShown = true;
        }
        // The permission block needs API 33 or higher and a non-null currentPlayer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && LudoMainActivity.currentPlayer != null) {
            String message = activity.getString(R.string.permission_msg_one);
            // Without a rationale, the system prompt is requested at once with code 56; otherwise
            // the three-button dialog is built instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 56);
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setMessage(message);
                alertDialog.setTitle("Permissions Required");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new NotificationPermissionClickListener(activity));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Don't Ask Again", new DoNotAskAgainClickListener(activity));
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DismissClickListener());
                Boolean askAgain = (Boolean) PrefsHelper.get(activity, "do_not_ask_again");
                // askAgain holds the stored do_not_ask_again value, so the dialog shows only while
                // that value is false.
                if (!askAgain) {
                    alertDialog.show();
                }
            }
        }
        // IdleCompletionListener ignores completion, so nothing follows the ad show.
        if (activity.firebaseAuth != null && activity.firebaseAuth.f != null) {
            application.adManager.showAdIfAvailable(activity, new IdleCompletionListener());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
