// Replacement for the Realtime Database's NamedNode: a is the key, b the node.
package wa;

public class m_2 {
  public final ChildKey a;
  public final n_2 b;

  public m_2(ChildKey key, n_2 node) {
    this.a = key;
    this.b = node;
  }
}
