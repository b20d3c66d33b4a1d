// Stand-in for Play Games' submitScore request.
package games.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class g0_2 implements TaskFactory {
  public final String leaderboardId;
  public final long score;

  public g0_2(String leaderboardId, long score) {
    this.leaderboardId = leaderboardId;
    this.score = score;
  }

  @Override
  public Task createTask(c6.d_2 api) {
    // Submits nothing; completes with null at once.
    return Tasks.forResult(null);
  }
}
