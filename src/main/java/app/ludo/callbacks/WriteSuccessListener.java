package app.ludo.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import android.util.Log;

/**
 * Success callback that only writes a debug log tagged with the owner's player id.
 */
public final class WriteSuccessListener implements OnSuccessListener {
    public final LudoKeyAnimator owner;

    public WriteSuccessListener(LudoKeyAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        Log.d("LudoTagOnSuccess", "leftWrittenSuccess " + owner.playerId);
    }
}
