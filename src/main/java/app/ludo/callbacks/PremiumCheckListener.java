package app.ludo.callbacks;

import com.zendalin.ludopunch.LudoMainActivity;

public final class PremiumCheckListener implements s7.d_2 {
  public final LudoMainActivity activity;

  public PremiumCheckListener(LudoMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void s(s7.i_2 task) {
    LudoMainActivity mainActivity = this.activity;
    int screenWidth = LudoMainActivity.screenWidth;
    boolean signedIn;
    // signedIn is true only when task.q() holds and the result's field a is true.
    if (task.q() && ((q6.a_2) task.m()).a) {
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
