package com.zendalin.ludopunch;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The phone's back action: Robolectric's marks the screen finished without its own finish(),
 * where a phone finishes it through that method, so a screen's cleanup there runs as on a phone.
 * A screen that moves its task to the back is marked, so that the launcher goes home.
 */
@Implements(Activity.class)
public class PhoneActivityShadow extends ShadowActivity {
  @RealObject private Activity screen;
  boolean movedTaskToBack;

  @Implementation
  @Override
  protected boolean moveTaskToBack(boolean nonRoot) {
    movedTaskToBack = super.moveTaskToBack(nonRoot);
    return movedTaskToBack;
  }

  @Implementation
  @Override
  protected void onBackPressed() {
    screen.finish();
  }
}
