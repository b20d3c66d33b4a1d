// Stand-in for Google Sign-In's GoogleSignInOptions, with the fields its inlined Builder reads:
// u = scopes, v = account, x and y = flags, z = server client id, A = hosted domain,
// B = extensions, C = log session id.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoogleSignInOptions {
  public static final Scope E = new Scope("email");
  public static final Scope F = new Scope("openid");
  public static final Scope G = new Scope("https://www.googleapis.com/auth/games_lite");
  public static final Scope H = new Scope("https://www.googleapis.com/auth/games");
  public static final GoogleSignInOptions D = new GoogleSignInOptions(3, new ArrayList<>(), null, false,
      false, false, null, null, new HashMap<>(), null);

  public final ArrayList<Scope> u;
  public final Account v;
  public final boolean idTokenRequested;
  public final boolean x;
  public final boolean y;
  public final String z;
  public final String A;
  public final ArrayList<Object> B = new ArrayList<>();
  public final String C;

  public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
      boolean forceCodeForRefreshToken, boolean serverAuthCodeRequested, String serverClientId,
      String hostedDomain, HashMap<Integer, Object> extensions, String logSessionId) {
    this.u = scopes;
    this.v = account;
    this.idTokenRequested = idTokenRequested;
    this.x = forceCodeForRefreshToken;
    this.y = serverAuthCodeRequested;
    this.z = serverClientId;
    this.A = hostedDomain;
    this.C = logSessionId;
  }

  /** The extensions as a map. */
  public static HashMap<Integer, Object> H0(ArrayList<Object> extensions) {
    return new HashMap<>();
  }
}
