// Stand-in for Play Games' getLeaderboardIntent request: a plain intent.
package x6;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Builds the intent itself, without asking the Play Games service.
 */
public class zd2 implements games.signin.TaskFactory {
  public final String leaderboardId;

  public zd2(String leaderboardId) {
    this.leaderboardId = leaderboardId;
  }

  @Override
  public Task createTask(c6.d_2 api) {
    return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
        .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId));
  }
}
