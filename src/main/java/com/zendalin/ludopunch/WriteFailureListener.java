/*
 * Logs the exception of a failed Tasks operation under the tag WriteFailureListener; it does
 * nothing else.
 */
package com.zendalin.ludopunch;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a database write that failed.
 */
public final class WriteFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
        Log.d("WriteFailureListener", "write failed: " + exception);
    }
}
