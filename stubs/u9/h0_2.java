// Stand-in for Firebase Auth's FirebaseUser implementation; C is its new-user flag.
package u9;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class h0_2 extends t9.n_2 {
  public boolean C;
  private final String uid;
  private boolean anonymous;
  private final k9.e_2 app;
  private final List<t9.y_2> providers = new ArrayList<>();

  public h0_2(String uid, boolean anonymous, k9.e_2 app) {
    this.uid = uid;
    this.anonymous = anonymous;
    this.app = app;
    this.C = true;
    providers.add(info("firebase", null));
  }

  public void addProvider(t9.AuthCredential credential) {
    anonymous = false;
    providers.add(info(credential.provider, credential.displayName()));
  }

  private static t9.y_2 info(String provider, String name) {
    return new t9.y_2() {
      @Override
      public String U() {
        return provider;
      }

      @Override
      public Uri o() {
        return null;
      }

      @Override
      public String e() {
        return name;
      }
    };
  }

  @Override
  public String J0() {
    return uid;
  }

  @Override
  public boolean K0() {
    return anonymous;
  }

  @Override
  public List<? extends t9.y_2> H0() {
    return providers;
  }

  @Override
  public k9.e_2 L0() {
    return app;
  }

  @Override
  public String U() {
    return "firebase";
  }

  /**
   * The photo is always null here, unlike FirebaseUser, which returns the profile photo when one
   * is set.
   */
  @Override
  public Uri o() {
    return null;
  }

  @Override
  public String e() {
    for (t9.y_2 provider : providers) {
      if (provider.e() != null) {
        return provider.e();
      }
    }
    return null;
  }
}
