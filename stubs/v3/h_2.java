// Stand-in for Firebase Messaging's getToken body (kind 2): gets the token and completes the task.
package v3;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public class h_2 implements Runnable {
  private final FirebaseMessaging messaging;
  private final TaskCompletionSource<String> result;

  @SuppressWarnings("unchecked")
  public h_2(int kind, FirebaseMessaging messaging, TaskCompletionSource result) {
    this.messaging = messaging;
    this.result = result;
  }

  @Override
  public void run() {
    result.setResult(messaging.token());
  }
}
