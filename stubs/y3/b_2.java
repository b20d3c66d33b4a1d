// Stand-in for Play Games' request of kind 11: unlock an achievement.
package y3;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 implements games.signin.TaskFactory {
  public final int kind;
  public final String achievementId;

  public b_2(int kind, String achievementId) {
    this.kind = kind;
    this.achievementId = achievementId;
  }

  @Override
  public Task createTask(c6.d_2 api) {
    return Tasks.forResult(null);
  }
}
