// Stand-in for Mobile Ads' settings manager, whose MobileAds.initialize body the application
// carries inline: a = lock, b = waiting listeners, c = initializing, d = initialized, e = second
// lock, f = the ads client, g = request configuration. Initialization completes at once.
package i5;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public class u2_2 {
  private static u2_2 instance;

  public final Object a = new Object();
  public final ArrayList<g5.b_2> b = new ArrayList<>();
  public boolean c;
  public boolean d;
  public final Object e = new Object();
  public Client f;
  public final Object g = new Object();

  /** The ads client that the initialization code talks to. */
  public static class Client {
    public t2_2 listener;

    public void y4(t2_2 listener) throws RemoteException {
      this.listener = listener;
    }

    public void q4(x6.d10 adapterCreator) throws RemoteException {}
  }

  public static synchronized u2_2 b() {
    if (instance == null) {
      instance = new u2_2();
    }
    return instance;
  }

  /** getInitializationStatus(): whether initialization has completed. */
  public boolean a() {
    synchronized (a) {
      return d;
    }
  }

  /** Makes the ads client ready. */
  public void e(Context context) {
    if (f == null) {
      f = new Client();
    }
  }

  /** Runs initialization and tells every waiting listener. */
  public void d(Context context) {
    e(context);
    ArrayList<g5.b_2> listeners;
    synchronized (a) {
      c = false;
      d = true;
      listeners = new ArrayList<>(b);
      b.clear();
    }
    for (g5.b_2 listener : listeners) {
      listener.a();
    }
  }
}
