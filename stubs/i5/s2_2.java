// Stand-in for Mobile Ads' second background initialization task; it does what r2_2 does.
package i5;

import android.content.Context;

public class s2_2 extends r2_2 {
  public s2_2(u2_2 manager, Context context, g5.b_2 listener) {
    super(manager, context, listener);
  }
}
