// Stand-in for Firebase Auth's UserInfo: U = provider id, o = photo, e = display name.
package t9;

import android.net.Uri;

public interface y_2 {
  String U();

  Uri o();

  String e();
}
