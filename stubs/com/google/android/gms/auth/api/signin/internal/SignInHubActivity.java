// Stand-in for Google Sign-In's sign-in screen: answers at once with a local account, whose id
// token Firebase Auth's stand-in accepts.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInHubActivity extends Activity {
  public static final String ACCOUNT_ID = "local-google-account";
  public static final String ID_TOKEN = "local-google-id-token:Google Player";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent result = new Intent();
    result.putExtra("googleSignInStatus", Status.y);
    result.putExtra("googleSignInAccount", new GoogleSignInAccount(ACCOUNT_ID, ID_TOKEN));
    setResult(RESULT_OK, result);
    finish();
  }
}
