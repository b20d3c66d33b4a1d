// Stand-in for Play In-App Review's ReviewException.
package e9;

public class a_2 extends Exception {
  public a_2() {
    super("Play Store app is either not installed or not the official version");
  }
}
