// Stand-in for Firebase Auth (fields as the code reads them: a = app, e = the backend client,
// f = the signed-in user, i = tenant id). Guest sign-in makes a user with a fresh uid; a Google
// or Facebook credential gives a named user, the same one each time for the same credential;
// linking a credential keeps the user's uid; sign-out clears the user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
  private static FirebaseAuth instance;

  public final k9.e_2 a;
  public final g7.dh e;
  public t9.n_2 f;
  public String i;
  /** The user each credential signed in before. */
  private final Map<String, u9.h0_2> byCredential = new HashMap<>();

  private FirebaseAuth(k9.e_2 app) {
    this.a = app;
    this.e = new g7.dh();
  }

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) {
      instance = new FirebaseAuth(k9.e_2.e());
    }
    return instance;
  }

  public static FirebaseAuth getInstance(k9.e_2 app) {
    return getInstance();
  }

  /** signInWithCredential. */
  public synchronized Task<Object> c(t9.AuthCredential credential) {
    u9.h0_2 user = byCredential.get(credential.key());
    if (user == null) {
      user = new u9.h0_2(UUID.randomUUID().toString().replace("-", ""), false, a);
      user.addProvider(credential);
      byCredential.put(credential.key(), user);
    }
    f = user;
    return Tasks.forResult(new u9.c0_2(user));
  }

  /** linkWithCredential: the user keeps its uid and is no longer a guest. */
  public synchronized Task<Object> h(t9.n_2 user, t9.AuthCredential credential) {
    u9.h0_2 linked = (u9.h0_2) user;
    u9.h0_2 other = byCredential.get(credential.key());
    if (other != null && other != linked) {
      return Tasks.forException(new IllegalStateException("This credential is already associated with a different user account."));
    }
    linked.addProvider(credential);
    byCredential.put(credential.key(), linked);
    return Tasks.forResult(new u9.c0_2(linked));
  }

  /** signOut. */
  public synchronized void d() {
    f = null;
  }
}
