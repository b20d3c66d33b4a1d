// Stand-in for Mobile Ads' executors.
package x6;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class j90 {
  public static final Executor a = Executors.newSingleThreadExecutor();
  public static final Executor b = Executors.newSingleThreadExecutor();
}
