// Stand-in for Play Core's main-thread executor.
package h9;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class n_2 implements Executor {
  @Override
  public void execute(Runnable command) {
    new Handler(Looper.getMainLooper()).post(command);
  }
}
