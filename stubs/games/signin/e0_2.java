// Stand-in for Play Games' AchievementsClient: a (field) starts requests, a (method) = setSteps.
package games.signin;

import java.util.HashMap;
import java.util.Map;

public final class e0_2 {
  public final RequestStarter a = new RequestStarter(GamesManagerImpl.INSTANCE);
  /** The steps reached, by achievement id. */
  public final Map<String, Integer> steps = new HashMap<>();

  public void a(String achievementId, int stepsReached) {
    steps.put(achievementId, stepsReached);
  }
}
