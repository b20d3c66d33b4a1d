// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package f2;

public interface b_2 {
  void a(f_2 result);
}
