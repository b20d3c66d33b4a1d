// Stand-in for Play Games' factory of the LeaderboardsClient.
package games.signin;

public final class q {
  public static h7.p_2 a(Object manager) {
    return new h7.p_2((GamesManager) manager);
  }
}
