// Stand-in for Mobile Ads' AdActivity, the screen on which a full-screen ad (interstitial,
// rewarded or app-open) shows: a plain page with the word "Ad". It reports the ad shown (and its
// reward, for a rewarded ad) as it opens, closes itself after a moment and reports the ad
// dismissed as it closes, so that the screen that showed the ad pauses and resumes as on a phone.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

public class AdActivity extends Activity {
  /** How long an ad shows before it closes itself. */
  public static final long SHOWN_MS = 1500;

  /** What the next ad screen reports: shown, then dismissed; either may be null. */
  private static Runnable[] next;
  private Runnable[] ad;

  /** Opens an ad screen over the caller that tells a full-screen content callback, if any. */
  public static void show(Activity caller, android.support.v4.media.a_2 callback) {
    show(caller, callback == null ? null : callback::h, callback == null ? null : callback::f);
  }

  /** Opens an ad screen over the caller. */
  public static void show(Activity caller, Runnable shown, Runnable dismissed) {
    next = new Runnable[] {shown, dismissed};
    caller.startActivity(new Intent(caller, AdActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    TextView page = new TextView(this);
    page.setText("Ad");
    page.setTextSize(32);
    page.setGravity(Gravity.CENTER);
    page.setTextColor(Color.WHITE);
    page.setBackgroundColor(Color.DKGRAY);
    setContentView(page);
    ad = next;
    next = null;
    if (ad != null && ad[0] != null) {
      ad[0].run();
    }
    new Handler(getMainLooper()).postDelayed(this::finish, SHOWN_MS);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (ad != null && ad[1] != null) {
      ad[1].run();
    }
  }
}
