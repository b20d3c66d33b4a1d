package com.zendalin.ludopunch;

/** Listener for the Mobile Ads initialization; does nothing on completion. */

public final class InitializationListener implements g5.b_2 {
  /**
   * Nothing happens on completion; ads are loaded later, on demand, by showAdIfAvailable.
   */
  @Override
  public final void a() {
    }
}
