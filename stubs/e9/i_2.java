// Stand-in for Play In-App Review's service client: a = the connection to the Play Store (here
// always there; it hands out review information at once), b = the package name, c = the logger.
package e9;

import android.content.Context;

public class i_2 {
  public static final x6.l6_2 c = new x6.l6_2("ReviewService");

  /** The connection that runs review requests. */
  public static final class Connection {
    public void b(g_2 request, h9.k_2 source) {
      request.run();
    }
  }

  public final Connection a = new Connection();
  public final String b;

  public i_2(Context context) {
    this.b = context.getPackageName();
  }
}
