// Replacement for the Realtime Database's ChildKey: t is the key.
package wa;

public class ChildKey {
  public final String t;

  public ChildKey(String key) {
    this.t = key;
  }
}
