// Replacement for the Realtime Database's MutableData, as a transaction handler sees it: a holds
// the current data (its u is the node), b the path below it (empty), and a(value) sets the result.
package ja;

import java.util.Collections;
import java.util.List;

public class n_2 {
  public final x6.q40 a;
  public final List<String> b = Collections.emptyList();
  public Object value;

  public n_2(Object current) {
    this.a = new x6.q40(new wa.ValueNode(current));
    this.value = current;
  }

  /** setValue(value). */
  public void a(Object value) {
    this.value = sa.a_2.toPlain(value);
  }
}
