// Stand-in for Google Play services' ApiException.
package c6;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
  public final Status status;

  public b_2(Status status) {
    super("Status code " + status.code);
    this.status = status;
  }
}
