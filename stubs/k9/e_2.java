// Stand-in for Firebase App's FirebaseApp (the name the code uses): one default app per process,
// handing out one instance of each component class it is asked for.
package k9;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
  private static e_2 instance;
  private final Context context;
  private final Map<Class<?>, Object> components = new HashMap<>();

  private e_2(Context context) {
    this.context = context;
  }

  /** initializeApp(context). */
  public static synchronized e_2 i(Context context) {
    if (instance == null) {
      instance = new e_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
    return instance;
  }

  /** getInstance(). */
  public static synchronized e_2 e() {
    if (instance == null) {
      throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
    }
    return instance;
  }

  /** get(component class): one instance of each component per app. */
  public synchronized <T> T c(Class<T> component) {
    Object value = components.get(component);
    if (value == null) {
      try {
        value = component.getConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("No component " + component.getName(), e);
      }
      components.put(component, value);
    }
    return component.cast(value);
  }

  public Context getApplicationContext() {
    return context;
  }
}
