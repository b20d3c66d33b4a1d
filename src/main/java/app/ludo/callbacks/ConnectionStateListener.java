/*
 * Keeps the main activity's internetAvailable flag equal to the Boolean read from each snapshot:
 * true sets it and false clears it. b() only logs and leaves the flag unchanged.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;

public final class ConnectionStateListener implements ja.t_2 {
  public final LudoMainActivity activity;

  public ConnectionStateListener(LudoMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(ja.c_2 snapshot) {
    if (snapshot.c(Boolean.class).booleanValue()) {
      Log.d("conncectionstate", "connected");
      this.activity.internetAvailable = true;
    } else {
      Log.d("conncectionstate", "not connected");
      this.activity.internetAvailable = false;
    }
  }

  @Override
  public final void b(ja.d_2 error) {
    Log.d("conncectionstate", "Listener was cancelled");
  }
}
