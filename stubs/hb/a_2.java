// Stand-in for Firebase's instance-id service: b = the token task.
package hb;

import com.google.android.gms.tasks.Task;

public interface a_2 {
  Task<String> b();
}
