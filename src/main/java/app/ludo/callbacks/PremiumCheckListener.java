/*
 * When the task completes, records in signedInToGames whether it succeeded with a true result. If
 * so and a current player exists, it submits the leaderboard score and syncs achievements.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zendalin.ludopunch.LudoMainActivity;

public final class PremiumCheckListener implements OnCompleteListener {
  public final LudoMainActivity activity;

  public PremiumCheckListener(LudoMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete(Task task) {
    // Signed in only when task.isSuccessful() holds and the result's field a is true.
    this.activity.signedInToGames = task.isSuccessful() && ((q6.a_2) task.getResult()).a;
    // Without a current player nothing is submitted, even when signed in.
    if (this.activity.signedInToGames && LudoMainActivity.currentPlayer != null) {
      this.activity.submitLeaderboardScore();
      this.activity.syncAchievements();
    }

  }
}
