/*
 * Checks, under Robolectric, what LudoMainApplication sets up at process start and whether its
 * AppOpenAdManager shows a loaded app-open ad when an activity brings the app to the foreground.
 * Each ad test loads an ad and keeps a reference to it. It then drives a plain Activity through
 * setup() so the process lifecycle reaches started, and inspects that same ad object afterwards.
 * Teardown walks the activity back to destroyed and idles past the stop delay.
 */
package com.zendalin.ludopunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ludo.resources.PrefsHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LudoMainApplicationTest extends AppTest {
  /**
   * Set only by comeToForeground, so tests that never come to the foreground leave it null and
   * teardown skips the lifecycle calls.
   */
  private ActivityController<Activity> screen;

  @After
  public void leaveForeground() {
    if (screen != null) {
      // Reverses what setup() did, so no started activity is left behind.
      screen.pause().stop().destroy();
    }
    // ProcessLifecycleOwner reports ON_STOP 700 ms after the last activity stops.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private static LudoMainApplication app() {
    return (LudoMainApplication) RuntimeEnvironment.getApplication();
  }

  /** Brings the app to the foreground and lets the app-open timer run. */
  private void comeToForeground() throws Exception {
    // androidx.startup's provider starts ProcessLifecycleOwner.
    Host.startProcess(app());
    screen = Robolectric.buildActivity(Activity.class).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  @Test
  public void processStartsWithDatabasePersistenceAdsAndLifecycleObserver() {
    LudoMainApplication app = app();
    assertTrue(ja.k_2.a().b.h);
    assertTrue(i5.u2_2.b().a());
    assertTrue(app.adManager != null);
    assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);
  }

  @Test
  public void appOpenAdShowsOnForegroundWhenLoaded() throws Exception {
    LudoMainApplication.AppOpenAdManager manager = app().adManager;
    manager.loadAd(app());
    d5.a_2 loaded = manager.appOpenAd;
    comeToForeground();
    watchAd();
    // A show callback on the kept ad object shows that the foreground path reached showing it.
    assertTrue(loaded.callback instanceof AdShowCallback);
    // Dismissed, and the next ad is loaded for the next time.
    assertNotSame(loaded, manager.appOpenAd);
    assertTrue(!manager.isShowingAd);
  }

  @Test
  public void appOpenAdNotShownWhenAdsRemoved() throws Exception {
    LudoMainApplication.AppOpenAdManager manager = app().adManager;
    manager.loadAd(app());
    d5.a_2 loaded = manager.appOpenAd;
    PrefsHelper.setAdsRemoved(app(), true);
    comeToForeground();
    // A null callback means no show callback was attached, because the flag was set before the
    // activity started.
    assertNull(loaded.callback);
  }
}

