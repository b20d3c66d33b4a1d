package com.zendalin.ludopunch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each Robolectric test is a new app process, but the JVM keeps the stand-ins' process-wide
 * state between tests: this drops it after each test, as the end of a process would.
 */
public abstract class AppTest {
  /** Runs the main thread's work for that much time on its clock. */
  protected static void run(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Lets the screens play for a while as the phone would: their timers run in real time. */
  protected static void play(long millis) throws InterruptedException {
    for (long waited = 0; waited < millis; waited += 50) {
      Thread.sleep(50);
      run(50);
    }
  }

  /** Shows the full-screen ad that the app opened last, as the phone does, until it closes. */
  protected static void watchAd() {
    Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    while (!AdActivity.class.getName().equals(ad.getComponent().getClassName())) {
      ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    ActivityController<AdActivity> shown = Robolectric.buildActivity(AdActivity.class, ad).setup();
    run(AdActivity.SHOWN_MS);
    shown.pause().stop().destroy();
  }

  private static final String[][] PROCESS_STATE = {
    {"k9.e_2", "instance"},
    {"ja.k_2", "INSTANCES"},
    {"i5.u2_2", "instance"},
    {"com.google.firebase.auth.FirebaseAuth", "instance"},
    {"app.ludo.events.EventBus", "instance"},
    {"com.android.billingclient.api.BillingClient", "OWNED"},
    {"androidx.startup.AppInitializer", "sInstance"},
    {"com.google.android.gms.ads.AdActivity", "next"},
  };

  /** The screen that a test leaves open. */
  protected Activity screen;

  @After
  public void endProcess() throws Exception {
    // The screen leaves, its timers and listeners with it; their real-time tasks land now.
    if (screen != null) {
      screen.finish();
      play(1500);
    }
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
