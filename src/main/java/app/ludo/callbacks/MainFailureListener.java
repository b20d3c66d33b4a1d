package app.ludo.callbacks;

import com.zendalin.ludopunch.LudoMainActivity;

import s7.e_2;

public final class MainFailureListener implements e_2 {
    public final LudoMainActivity activity;

    @Override
    public final void c(Exception exception) {
        // Only the exception message is passed on. It may be null when the exception carries no
        // message.
        LudoMainActivity.onPlayerLoadFailed(this.activity, exception.getMessage());
    }

    public MainFailureListener(LudoMainActivity ludoMainActivity) {
        this.activity = ludoMainActivity;
    }
}
