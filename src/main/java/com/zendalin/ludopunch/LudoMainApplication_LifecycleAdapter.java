package com.zendalin.ludopunch;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter that forwards the ON_START event to LudoMainApplication.onMoveToForeground().
 */

public class LudoMainApplication_LifecycleAdapter implements GeneratedAdapter {
    public final LudoMainApplication application;

    public LudoMainApplication_LifecycleAdapter(LudoMainApplication ludoMainApplication) {
        application=ludoMainApplication;

    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger info) {
        // Without info there is no call record, so every ON_START is forwarded.
        boolean hasInfo = info != null;

        // Events dispatched with onAny are ignored; only a direct ON_START reaches
        // onMoveToForeground.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // Call the method only once per logger: a repeated ON_START for the same info
                // returns before calling again.
                if (hasInfo && !info.approveCall("onMoveToForeground", 1)) {
                    return;
                }

                application.onMoveToForeground();
            }
        }
    }
}
