// Stand-in for Mobile Ads' AdError: c is the message.
package b5;

public class a_2 {
  public final Object c;

  public a_2(String message) {
    this.c = message;
  }
}
