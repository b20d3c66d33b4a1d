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
    LudoMainActivity mainActivity = this.activity;
    int screenWidth = LudoMainActivity.screenWidth;
    boolean signedIn;
    // signedIn is true only when task.isSuccessful() holds and the result's field a is true.
    if (task.isSuccessful() && ((q6.a_2) task.getResult()).a) {
      signedIn = true;
    } else {
      signedIn = false;
    }

    mainActivity.signedInToGames = signedIn;
    // Scores and achievements are sent only when signed in and a current player exists.
    if (this.activity.signedInToGames && LudoMainActivity.currentPlayer != null) {
      this.activity.submitLeaderboardScore();
      this.activity.syncAchievements();
    }

  }
}
