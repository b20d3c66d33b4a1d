// Replacement for the Realtime Database's CustomClassMapper: turns beans into plain values (maps
// with string keys, Long, Double, String, Boolean) and plain values back into beans. Properties
// come from public getters, setters and fields; getters marked @Exclude (ja.j_2) are skipped; a
// property's name is its accessor's name without get, set or is, with the leading capitals
// lower-cased; unknown properties are ignored.
package sa;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class a_2 {
  /** convertToCustomClass(value, type). */
  public static <T> T b(Object value, Class<T> type) {
    return type.cast(convert(value, type));
  }

  /** The plain value of a bean, map, list, number, string or boolean; null for null. */
  public static Object toPlain(Object value) {
    if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) {
      return value;
    }
    if (value instanceof Float) {
      return ((Float) value).doubleValue();
    }
    // Short, Byte and other Number types become longs here, while CustomClassMapper rejects them.
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    // CustomClassMapper rejects Characters, which become strings here.
    if (value instanceof Character || value instanceof Enum) {
      return value.toString();
    }
    Map<String, Object> out = new TreeMap<>(ja.c_2.KEY_ORDER);
    if (value instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        // Any key becomes a string here, while CustomClassMapper rejects maps with non-string
        // keys.
        put(out, String.valueOf(entry.getKey()), toPlain(entry.getValue()));
      }
    } else if (value instanceof Collection || value instanceof Object[]) {
      // Arrays and collections become maps keyed 0, 1, 2 and so on, while CustomClassMapper gives
      // lists and rejects arrays.
      Collection<?> items = value instanceof Collection ? (Collection<?>) value : java.util.Arrays.asList((Object[]) value);
      int index = 0;
      for (Object item : items) {
        put(out, String.valueOf(index++), toPlain(item));
      }
    } else {
      for (Method method : value.getClass().getMethods()) {
        String name = getterName(method);
        if (name != null) {
          put(out, name, toPlain(invoke(method, value)));
        }
      }
      for (Field field : value.getClass().getFields()) {
        int modifiers = field.getModifiers();
        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isAnnotationPresent(ja.j_2.class)) {
          try {
            put(out, field.getName(), toPlain(field.get(value)));
          } catch (IllegalAccessException e) {
            throw new ja.e_2(e.toString());
          }
        }
      }
    }
    return out.isEmpty() ? null : out;
  }

  private static void put(Map<String, Object> map, String key, Object value) {
    if (value != null) {
      map.put(key, value);
    }
  }

  private static String getterName(Method method) {
    String name = method.getName();
    if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
        || method.getReturnType() == void.class || name.equals("getClass")
        || method.isAnnotationPresent(ja.j_2.class)) {
      return null;
    }
    if (name.startsWith("get") && name.length() > 3) {
      return propertyName(name.substring(3));
    }
    if (name.startsWith("is") && name.length() > 2
        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
      return propertyName(name.substring(2));
    }
    return null;
  }

  /** getAMC → amc, getGs → gs, getKp1 → kp1. */
  private static String propertyName(String suffix) {
    int capitals = 0;
    while (capitals < suffix.length() && Character.isUpperCase(suffix.charAt(capitals))) {
      capitals++;
    }
    return suffix.substring(0, capitals).toLowerCase() + suffix.substring(capitals);
  }

  private static Object invoke(Method method, Object target) {
    try {
      return method.invoke(target);
    } catch (ReflectiveOperationException e) {
      throw new ja.e_2("Failed to read " + method.getName() + ": " + e.getCause());
    }
  }

  /** The plain value as the given type (a class or a parameterized collection type). */
  static Object convert(Object value, Type type) {
    if (value == null) {
      return null;
    }
    Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    if (raw == Object.class) {
      return ja.c_2.toJava(value);
    }
    if (raw == String.class) {
      if (value instanceof String) {
        return value;
      }
      throw fail(value, raw);
    }
    if (raw == Boolean.class || raw == boolean.class) {
      if (value instanceof Boolean) {
        return value;
      }
      throw fail(value, raw);
    }
    if (Number.class.isAssignableFrom(raw) || (raw.isPrimitive() && raw != boolean.class)) {
      if (!(value instanceof Number)) {
        throw fail(value, raw);
      }
      Number number = (Number) value;
      if (raw == Long.class || raw == long.class) {
        return number.longValue();
      }
      // A Long or Double is narrowed with no range check here, while CustomClassMapper throws when
      // the value is outside the 32-bit range.
      if (raw == Integer.class || raw == int.class) {
        return number.intValue();
      }
      if (raw == Double.class || raw == double.class) {
        return number.doubleValue();
      }
      if (raw == Float.class || raw == float.class) {
        return number.floatValue();
      }
      // CustomClassMapper refuses to deserialize to short, which this stub allows.
      if (raw == Short.class || raw == short.class) {
        return number.shortValue();
      }
      throw fail(value, raw);
    }
    if (raw.isEnum()) {
      for (Object constant : raw.getEnumConstants()) {
        if (constant.toString().equals(value)) {
          return constant;
        }
      }
      throw fail(value, raw);
    }
    if (!(value instanceof Map)) {
      throw fail(value, raw);
    }
    Map<?, ?> map = (Map<?, ?>) value;
    if (Map.class.isAssignableFrom(raw)) {
      Type valueType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
      Map<String, Object> out = raw.isInterface() ? new HashMap<>() : newInstance(raw);
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        out.put((String) entry.getKey(), convert(entry.getValue(), valueType));
      }
      return out;
    }
    if (Collection.class.isAssignableFrom(raw)) {
      Type itemType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
      Collection<Object> out = raw.isInterface() ? new ArrayList<>() : newInstance(raw);
      // A collection is filled from a map's values here, while CustomClassMapper takes a list
      // there and rejects a map.
      for (Object item : map.values()) {
        out.add(convert(item, itemType));
      }
      return out;
    }
    return toBean(map, raw);
  }

  private static Object toBean(Map<?, ?> map, Class<?> raw) {
    Object bean = newInstance(raw);
    Map<String, Method> setters = new HashMap<>();
    for (Method method : raw.getMethods()) {
      if (!Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1
          && method.getName().startsWith("set") && method.getName().length() > 3) {
        setters.put(propertyName(method.getName().substring(3)), method);
      }
    }
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      String key = (String) entry.getKey();
      try {
        Method setter = setters.get(key);
        if (setter != null) {
          setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
          continue;
        }
        Field field = publicField(raw, key);
        if (field != null) {
          field.set(bean, convert(entry.getValue(), field.getGenericType()));
        }
      } catch (ReflectiveOperationException | IllegalArgumentException e) {
        throw new ja.e_2("Failed to set " + key + " on " + raw.getName() + ": " + e);
      }
    }
    return bean;
  }

  private static Field publicField(Class<?> raw, String name) {
    for (Field field : raw.getFields()) {
      int modifiers = field.getModifiers();
      if (field.getName().equals(name) && !Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
        return field;
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T> T newInstance(Class<?> raw) {
    try {
      // Only a public no-argument constructor is found here, while CustomClassMapper also uses a
      // non-public one.
      return (T) raw.getConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new ja.e_2("Class " + raw.getName() + " does not define a public no-argument constructor.");
    }
  }

  private static ja.e_2 fail(Object value, Class<?> type) {
    return new ja.e_2("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
  }
}
