// Stand-in for Mobile Ads' OnUserEarnedRewardListener: b = onUserEarnedReward.
package b5;

public interface n_2 {
  void b();
}
