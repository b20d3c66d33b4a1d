// Replacement for the Realtime Database's node implementations: one stored value.
package wa;

import java.util.List;
import java.util.Map;

/**
 * A missing child gives a node holding null, not an empty node.
 */
public class ValueNode implements n_2 {
  private final Object value;

  public ValueNode(Object value) {
    this.value = value;
  }

  @Override
  public n_2 z(List<String> path) {
    Object child = value;
    for (String key : path) {
      child = child instanceof Map ? ((Map<?, ?>) child).get(key) : null;
    }
    return new ValueNode(child);
  }

  @Override
  public Object getValue() {
    return ja.c_2.toJava(value);
  }

  @Override
  public int getChildCount() {
    return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
  }

  @Override
  public Object raw() {
    return value;
  }
}
