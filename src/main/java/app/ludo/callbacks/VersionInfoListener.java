package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.online.VersionInfo;

/**
 * Reads VersionInfo into the main screen (an empty node keeps the defaults) and offers the
 * optional update once when a newer version than the app's is out.
 */
public final class VersionInfoListener implements ja.t_2 {
    public final LudoMainActivity activity;

    public VersionInfoListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ja.c_2 snapshot) {
        VersionInfo versionInfo = snapshot.c(VersionInfo.class);
        if (versionInfo == null) {
            return;
        }
        activity.versionInfo = versionInfo;
        if (10 < versionInfo.getLatestVersionCode() && !activity.updatePromptShown && !activity.isFinishing()) {
            activity.showUpdateDialog(false);
            activity.updatePromptShown = true;
        }
    }

    @Override
    public final void b(ja.d_2 error) {
        Log.d("VersionInfoListener", "onCancelled " + error);
    }
}
