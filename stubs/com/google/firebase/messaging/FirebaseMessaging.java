// Stand-in for Firebase Messaging (fields as the code reads them: n = the token store, b = the
// instance-id service, null here, h = its executor). The push token is made once per process.
package com.google.firebase.messaging;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
  public static a_2 n = new a_2();
  private static FirebaseMessaging instance;

  public final hb.a_2 b = null;
  public final Executor h = Executors.newSingleThreadExecutor();
  private String token;

  public static synchronized FirebaseMessaging getInstance(k9.e_2 app) {
    if (instance == null) {
      instance = new FirebaseMessaging();
    }
    return instance;
  }

  /** The push token of this app install. */
  public synchronized String token() {
    if (token == null) {
      token = "local-push-token-" + UUID.randomUUID();
    }
    return token;
  }
}
