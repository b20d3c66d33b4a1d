// Replacement for the Iterable that DataSnapshot.getChildren() returns: t iterates the children
// (NamedNodes, in key order), u is the snapshot they belong to.
package ja;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class b_2 implements Iterable<c_2> {
  public final Iterator<wa.m_2> t;
  public final c_2 u;

  public b_2(c_2 parent) {
    this.u = parent;
    List<wa.m_2> children = new ArrayList<>();
    Object value = parent.a.t.raw();
    if (value instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        children.add(new wa.m_2(new wa.ChildKey((String) entry.getKey()), new wa.ValueNode(entry.getValue())));
      }
    }
    this.t = children.iterator();
  }

  @Override
  public Iterator<c_2> iterator() {
    List<c_2> snapshots = new ArrayList<>();
    while (t.hasNext()) {
      wa.m_2 child = t.next();
      snapshots.add(new c_2(u.b.h(child.a.t), wa.i_2.f(child.b)));
    }
    return snapshots.iterator();
  }
}
