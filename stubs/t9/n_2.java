// Stand-in for Firebase Auth's FirebaseUser: J0 = uid, K0 = is anonymous, H0 = provider data,
// L0 = its app, o = photo, e = display name.
package t9;

import java.util.List;

public abstract class n_2 implements y_2 {
  public abstract String J0();

  public abstract boolean K0();

  public abstract List<? extends y_2> H0();

  public abstract k9.e_2 L0();
}
