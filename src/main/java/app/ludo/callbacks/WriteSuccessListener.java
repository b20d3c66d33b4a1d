package app.ludo.callbacks;

import android.util.Log;

/**
 * Success callback that only writes a debug log tagged with the owner's prefix.
 */
public final class WriteSuccessListener implements s7.f_2 {
    public final LudoKeyAnimator owner;

    public WriteSuccessListener(LudoKeyAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object result) {
        Log.d("LudoTagOnSuccess", "leftWrittenSuccess " + owner.tagPrefix);
    }
}
