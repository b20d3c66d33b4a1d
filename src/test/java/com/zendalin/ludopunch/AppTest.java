package com.zendalin.ludopunch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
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
    {"app.ludo.events.EventBus", "instance"},
    {"com.android.billingclient.api.BillingClient", "OWNED"},
    {"androidx.startup.AppInitializer", "sInstance"},
  };

  @After
  public void endProcess() throws Exception {
    // The process goes to the background: no screen is started any more.
    Object owner = ProcessLifecycleOwner.get();
    ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).removeObserver((LudoMainApplication) RuntimeEnvironment.getApplication());
    for (String counter : new String[] {"startedCounter", "resumedCounter"}) {
      Field field = owner.getClass().getDeclaredField(counter);
      field.setAccessible(true);
      field.setInt(owner, 0);
    }
    for (String sent : new String[] {"pauseSent", "stopSent"}) {
      Field field = owner.getClass().getDeclaredField(sent);
      field.setAccessible(true);
      field.setBoolean(owner, true);
    }
    ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    com.android.billingclient.api.BillingClient.paid = false;
    games.signin.GamesManagerImpl.INSTANCE.disconnect();
    for (String[] state : PROCESS_STATE) {
      Field field = Class.forName(state[0]).getDeclaredField(state[1]);
      field.setAccessible(true);
      if (Modifier.isFinal(field.getModifiers()) && field.get(null) instanceof Map) {
        ((Map<?, ?>) field.get(null)).clear();
      } else if (Modifier.isFinal(field.getModifiers())) {
        ((Collection<?>) field.get(null)).clear();
      } else {
        field.set(null, null);
      }
    }
  }
}
