// Replacement for the Realtime Database's IndexedNode: t is the node.
package wa;

public class i_2 {
  public final n_2 t;

  private i_2(n_2 node) {
    this.t = node;
  }

  /** from(node). */
  public static i_2 f(n_2 node) {
    return new i_2(node);
  }
}
