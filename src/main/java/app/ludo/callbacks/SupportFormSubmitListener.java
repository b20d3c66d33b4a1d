/*
 * Submits the support form in a dialog. It reads the name, email and message fields and the
 * spinner's issue type. Only when the three fields are non-empty after trimming does it write a
 * SupportMsg through the reference built from "Support", the player id and a time-based key, then
 * dismiss the dialog. A toast reports success, an incomplete form, or, when no current player
 * exists, a connection failure.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.SupportMsg;

public final class SupportFormSubmitListener implements View.OnClickListener {

  public final LudoMainActivity activity;
  public final Dialog dialog;
  public final Spinner spinner;

  public SupportFormSubmitListener(LudoMainActivity activity, Dialog dialog, Spinner spinner) {
    this.activity = activity;
    this.dialog = dialog;
    this.spinner = spinner;
  }

  @Override
  public final void onClick(View view) {
    Toast toast;
    if (LudoMainActivity.currentPlayer != null) {
      // The key is the current time in ms plus roomsRefreshTime; for example, 1000 plus 50 gives
      // "1050". The empty-string prefix turns the long into text.
      ja.i_2 supportRef = ja.k_2.a().c("Support").h(LudoMainActivity.currentPlayer.getPlayerId()).h("" + (System.currentTimeMillis() + this.activity.roomsRefreshTime));
      EditText nameText = (EditText) this.dialog.findViewById(R.id.nameET);
      EditText emailText = (EditText) this.dialog.findViewById(R.id.emailEt);
      EditText messageText = (EditText) this.dialog.findViewById(R.id.messageEt);
      String issueType = (String) this.spinner.getSelectedItem();
      String name = nameText.getText().toString().trim();
      String email = emailText.getText().toString().trim();
      String message = messageText.getText().toString().trim();
      LudoMainActivity target;
      String text;
      // All three text fields must be non-empty after trimming; the issue type is not checked.
      if (!name.equals("") && !email.equals("") && !message.equals("")) {
        SupportMsg supportMsg = new SupportMsg();
        supportMsg.setName(name);
        supportMsg.setIssueType(issueType);
        supportMsg.setEmail(email);
        supportMsg.setMsg(message);
        // The version code sent is the fixed value 10.
        supportMsg.setVersionCode(10);
        supportRef.k(supportMsg);
        // The dialog is dismissed only after the write call, so an incomplete form leaves it open
        // for correction.
        this.dialog.dismiss();
        target = this.activity;
        text = "Message Send Successfully !!!";
      } else {
        target = this.activity;
        text = "Please fill the form completely";
      }
      toast = Toast.makeText(target, text, Toast.LENGTH_LONG);
    } else {
      toast = Toast.makeText(this.activity, R.string.internet_connection_failed, Toast.LENGTH_LONG);
    }
    toast.show();
  }
}
