// Stand-in for Play Games' AuthenticationResult: a = authenticated.
package q6;

public class a_2 {
  public static final a_2 b = new a_2(true);
  public static final a_2 c = new a_2(false);

  public final boolean a;

  public a_2(boolean authenticated) {
    this.a = authenticated;
  }
}
