// Stand-in for Mobile Ads' OnInitializationCompleteListener.
package g5;

public interface b_2 {
  void a();
}
