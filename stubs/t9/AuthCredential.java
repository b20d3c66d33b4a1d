// Stand-in for Firebase Auth's AuthCredential: a provider and its token.
package t9;

public abstract class AuthCredential {
  public final String provider;
  public final String token;

  protected AuthCredential(String provider, String token) {
    this.provider = provider;
    this.token = token;
  }

  public String key() {
    return provider + "/" + token;
  }

  /** The name the provider gives: the part of a local token after its colon. */
  public String displayName() {
    int colon = token == null ? -1 : token.indexOf(':');
    return colon < 0 ? null : token.substring(colon + 1);
  }
}
