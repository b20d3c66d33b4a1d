// Stand-in for Facebook's LoginResult.
package h4;

public class d0_2 {
  public final i3.a_2 accessToken;

  public d0_2(i3.a_2 accessToken) {
    this.accessToken = accessToken;
  }
}
