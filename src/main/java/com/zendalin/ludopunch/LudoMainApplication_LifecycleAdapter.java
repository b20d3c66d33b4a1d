package com.zendalin.ludopunch;

import androidx.lifecycle.o;

import java.util.Map;

/**
 * Lifecycle adapter that forwards the ON_START event to LudoMainApplication.onMoveToForeground().
 */

public class LudoMainApplication_LifecycleAdapter implements androidx.lifecycle.d_2 {
    public final LudoMainApplication application;

    public LudoMainApplication_LifecycleAdapter(LudoMainApplication ludoMainApplication) {
        application=ludoMainApplication;

    }

    @Override
    public final void a(androidx.lifecycle.f_2.b_2 event, boolean onAny, o info) {
        // Without info there is no call record, so every ON_START is forwarded.
        boolean hasInfo = info != null;

        // Events dispatched with onAny are ignored; only a direct ON_START reaches
        // onMoveToForeground.
        if (!onAny) {
            if (event == androidx.lifecycle.f_2.b_2.ON_START) {
                if (hasInfo) {
                    // Call the method only once per logger
                    Integer calledMask = (Integer) ((Map) info.u).get("onMoveToForeground");
                    int mask = calledMask != null ? calledMask : 0;
                    // Bit 1 of the mask records that the call happened. Once it is set, a repeated
                    // ON_START for the same info returns before calling again.
                    boolean wasCalled = (mask & 1) != 0;
                    ((Map) info.u).put("onMoveToForeground", mask | 1);
                    if (wasCalled) {
                        return;
                    }
                }

                application.onMoveToForeground();
            }
        }
    }
}
