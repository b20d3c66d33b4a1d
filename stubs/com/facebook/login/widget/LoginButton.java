// Stand-in for Facebook's LoginButton: a click opens the (stand-in) login screen for the login
// request code; its answer comes back through the activity's onActivityResult and the callback
// manager P. L gives the LoginManager; R is the log tag.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.FacebookActivity;

public class LoginButton extends Button {
  public static final String R = "LoginButton";

  /** The lazily made LoginManager. */
  public static final class LazyLoginManager {
    public h4.b0 getValue() {
      return h4.b0.j.a();
    }
  }

  public final LazyLoginManager L = new LazyLoginManager();
  public i3.n_2 P;
  private String[] permissions = new String[0];

  public LoginButton(Context context) {
    this(context, null);
  }

  public LoginButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (getText().length() == 0) {
      setText("Log in with Facebook");
    }
    setOnClickListener(v -> {
      Context base = getContext();
      while (base instanceof ContextWrapper && !(base instanceof Activity)) {
        base = ((ContextWrapper) base).getBaseContext();
      }
      ((Activity) base).startActivityForResult(new Intent(base, FacebookActivity.class)
          .putExtra("permissions", permissions), x3.d_2.c_2.Login.c());
    });
  }

  public void setPermissions(String... permissions) {
    this.permissions = permissions;
  }
}
