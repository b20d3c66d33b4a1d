// Stand-in for Mobile Ads' initialization listener stub handed to the ads client.
package i5;

public class t2_2 {
  public final u2_2 manager;

  public t2_2(u2_2 manager) {
    this.manager = manager;
  }
}
