package com.zendalin.ludopunch;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/**
 * Each Robolectric test is a new app process, but the JVM keeps the stand-ins' process-wide
 * state between tests: this drops it after each test, as the end of a process would.
 */
public abstract class AppTest {
  private static final String[][] PROCESS_STATE = {
    {"k9.e_2", "instance"},
    {"ja.k_2", "INSTANCES"},
    {"i5.u2_2", "instance"},
    {"com.google.firebase.auth.FirebaseAuth", "instance"},
  };

  @After
  public void endProcess() throws Exception {
    ProcessLifecycleOwner.get().getLifecycle().removeObserver((LudoMainApplication) RuntimeEnvironment.getApplication());
    for (String[] state : PROCESS_STATE) {
      Field field = Class.forName(state[0]).getDeclaredField(state[1]);
      field.setAccessible(true);
      if (Map.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers())) {
        ((Map<?, ?>) field.get(null)).clear();
      } else {
        field.set(null, null);
      }
    }
  }
}
