// Stand-in for PlayGames' accessors: g = the AchievementsClient, h = the GamesSignInClient's
// holder, whose a signs in (a) and tells whether it is (b).
package tc;

import com.google.android.gms.tasks.Task;

import games.signin.GamesManagerImpl;

public class d_2 {
  private static final games.signin.e0_2 ACHIEVEMENTS = new games.signin.e0_2();
  private static final SignInHolder SIGN_IN = new SignInHolder();

  public static final class SignInHolder {
    public final SignInClient a = new SignInClient();
  }

  public static final class SignInClient {
    public Task a() {
      return GamesManagerImpl.INSTANCE.connect();
    }

    public Task b() {
      return GamesManagerImpl.INSTANCE.getStatus();
    }
  }

  public static games.signin.e0_2 g() {
    return ACHIEVEMENTS;
  }

  public static SignInHolder h() {
    return SIGN_IN;
  }
}
