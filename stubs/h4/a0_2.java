// Stand-in for Facebook's LoginManager result callback: a successful login makes a local access
// token current and tells the app's callback.
package h4;

import android.app.Activity;
import android.content.Intent;

public class a0_2 {
  public static final String LOCAL_TOKEN = "local-facebook-token:Facebook Player";

  private final b0 manager;
  private final i3.r_2<d0_2> callback;

  @SuppressWarnings("unchecked")
  public a0_2(b0 manager, i3.r_2 callback) {
    this.manager = manager;
    this.callback = callback;
  }

  public void onActivityResult(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      i3.a_2 token = new i3.a_2(LOCAL_TOKEN);
      i3.a_2.setCurrent(token);
      callback.onSuccess(new d0_2(token));
    } else {
      callback.onCancel();
    }
  }
}
