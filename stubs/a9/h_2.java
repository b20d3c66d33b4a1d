// Stand-in for Google Play services' ApiExceptionUtil (e) and Play Games' getAchievementsIntent
// request (v): a plain intent.
package a9;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;

public class h_2 {
  public static final games.signin.TaskFactory v =
      api -> Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));

  public static Exception e(Status status) {
    return new c6.b_2(status);
  }
}
