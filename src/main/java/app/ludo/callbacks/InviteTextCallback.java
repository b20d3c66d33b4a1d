package app.ludo.callbacks;

import android.widget.TextView;

public final class InviteTextCallback implements s7.f_2 {
    public final TextView textView;
    public InviteTextCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void a(Object result) {
        Void unused = (Void) result;
        textView.setText("Invite");
    }
}
