package com.zendalin.ludopunch;

/** Completion listener that does nothing once the ad has been shown. */
public final class IdleCompletionListener implements LudoMainApplication.OnShowAdCompleteListener {
    /**
     * The start-animation flow has nothing to run after the ad.
     */
    @Override
    public void onShowAdComplete() {
        // no-op
    }
}
