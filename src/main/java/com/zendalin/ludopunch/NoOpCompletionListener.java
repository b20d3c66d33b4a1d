package com.zendalin.ludopunch;

/** Completion listener that does nothing once the ad has been shown. */
public final class NoOpCompletionListener implements LudoMainApplication.OnShowAdCompleteListener {
    /**
     * Passing this adds no follow-up work once the ad completes.
     */
    @Override
    public void onShowAdComplete() {
        // no-op
    }
}
