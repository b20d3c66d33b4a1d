// Stand-in for Play Billing's ConsumeResponseListener.
package f2;

public interface h_2 {
  void a(f_2 result);
}
