package com.zendalin.ludopunch.online;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A write whose success needs nothing more.
 */
public final class NoOpSuccessListener implements OnSuccessListener<Object> {
    @Override
    public final void onSuccess(Object result) {
    }
}
