// Stand-in for Google Play services' Preconditions: h = checkNotNull, e = checkNotEmpty,
// a = checkArgument.
package f6;

public class o {
  public static <T> T h(T value) {
    if (value == null) {
      throw new NullPointerException("null reference");
    }
    return value;
  }

  public static String e(String value) {
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return value;
  }

  public static void a(String message, boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }
}
