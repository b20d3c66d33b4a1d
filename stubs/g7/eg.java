// Stand-in for Firebase Auth's signInAnonymously request: a guest with a fresh uid.
package g7;

import java.util.UUID;

public class eg extends bh {
  public final String tenantId;

  public eg(String tenantId) {
    this.tenantId = tenantId;
  }

  @Override
  Object run() {
    u9.h0_2 user = new u9.h0_2(UUID.randomUUID().toString().replace("-", ""), true, app);
    callback.a(user);
    return new u9.c0_2(user);
  }
}
