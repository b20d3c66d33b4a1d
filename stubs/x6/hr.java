// Stand-in for Mobile Ads' flag definitions.
package x6;

import android.content.Context;

public class hr {
  public static final Object p8 = "gads:init:init_on_bg_thread";

  public static void b(Context context) {}
}
