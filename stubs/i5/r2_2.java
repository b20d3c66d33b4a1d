// Stand-in for Mobile Ads' background initialization task.
package i5;

import android.content.Context;

/**
 * Runs initialization through the manager, which tells the waiting listeners.
 */
public class r2_2 implements Runnable {
  public final u2_2 manager;
  public final Context context;
  public final g5.b_2 listener;

  public r2_2(u2_2 manager, Context context, g5.b_2 listener) {
    this.manager = manager;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void run() {
    manager.d(context);
  }
}
