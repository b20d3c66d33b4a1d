// Stand-in for Play Games' LeaderboardsClient: c runs a request.
package h7;

import com.google.android.gms.tasks.Task;

public class p_2 {
  private final games.signin.GamesManager manager;

  public p_2(games.signin.GamesManager manager) {
    this.manager = manager;
  }

  public Task c(x6.ge request) {
    return manager.request(request);
  }
}
