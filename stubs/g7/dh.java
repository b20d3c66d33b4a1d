// Stand-in for Firebase Auth's backend client: a runs a request.
package g7;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class dh {
  public Task<Object> a(bh request) {
    return Tasks.forResult(request.run());
  }
}
