// Stand-in for Play Games' manager: it signs in when asked and runs each request's task factory.
package games.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GamesManagerImpl implements GamesManager {
  public static final GamesManagerImpl INSTANCE = new GamesManagerImpl();

  public boolean signedIn;

  @Override
  public Task connect() {
    signedIn = true;
    return Tasks.forResult(q6.a_2.b);
  }

  @Override
  public Task disconnect() {
    signedIn = false;
    return Tasks.forResult(null);
  }

  @Override
  public Task getStatus() {
    return Tasks.forResult(signedIn ? q6.a_2.b : q6.a_2.c);
  }

  @Override
  public Task request(x6.ge call) {
    return ((TaskFactory) call.b).createTask(null);
  }
}
