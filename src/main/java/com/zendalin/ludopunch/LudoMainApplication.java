package com.zendalin.ludopunch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ludo.resources.PrefsHelper;

import i5.r2_2;
import i5.r_2;
import i5.s2_2;
import i5.t2_2;
import i5.u2_2;

import ja.k_2;

import java.util.Date;

import x6.d10;
import x6.hr;
import x6.j90;
import x6.ps;
import x6.r90;

/**
 * Application class that initializes Firebase and Mobile Ads and shows an app open ad when the app comes to the foreground.
 */

public class LudoMainApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  /**
   * Left unchanged while an app open ad is showing, so whatever starts during the ad is not
   * recorded.
   */
  public Activity currentActivity;
  public AppOpenAdManager adManager;

  /** Interface definition for a callback to be invoked when app open ad is complete. */
  public interface OnShowAdCompleteListener {
    void onShowAdComplete();
  }

  @Override
  public final void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    k9.e_2.i(this);
    k9.e_2.e().c(o9.c_2.class).c();
    // Enable disk persistence for the Firebase database
    k_2 database = k_2.a();
    // Both checks throw unless this block runs before any other use of the database instance, so
    // it must stay first in onCreate.
    synchronized (database) {
      if (database.c != null) {
        throw new ja.e_2("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
      }
      oa.i_2 config = database.b;
      synchronized (config) {
        if (config.j) {
          throw new ja.e_2("Modifications to DatabaseConfig objects must occur before they are in use");
        }
        config.h = true;
      }
    }
    // onActivityStarted reads adManager, which is only created at the end of onCreate. This works
    // because no activity starts before Application.onCreate returns.
    registerActivityLifecycleCallbacks(this);
    InitializationListener listener = new InitializationListener();
      // Initialize MobileAds with a valid context.
    u2_2 adsSettings = u2_2.b();
    boolean startInitialization = false;
    // Only one caller starts initialization: whoever finds neither c nor d set claims it by
    // setting c. A caller that finds c set only queues its listener.
    synchronized (adsSettings.a) {
      if (adsSettings.c) {
        adsSettings.b.add(listener);
      } else if (!adsSettings.d) {
        adsSettings.c = true;
        adsSettings.b.add(listener);
        startInitialization = true;
      } else {
        adsSettings.a();
      }
    }
    if (startInitialization) {
      synchronized (adsSettings.e) {
        try {
          adsSettings.e(this);
          adsSettings.f.y4(new t2_2(adsSettings));
          adsSettings.f.q4(new d10());
          adsSettings.g.getClass();
          adsSettings.g.getClass();
        } catch (RemoteException e) {
          r90.h("MobileAdsSettingManager initialization failed", e);
        }
        hr.b(this);
        // Chooses which thread runs initialization. Both background paths need hr.p8 enabled;
        // otherwise it runs on this thread.
        if ((Boolean) ps.a.d() && (Boolean) r_2.d.c.a(hr.p8)) {
          r90.b("Initializing on bg thread");
          j90.a.execute(new r2_2(adsSettings, this, listener));
        } else if ((Boolean) ps.b.d() && (Boolean) r_2.d.c.a(hr.p8)) {
          j90.b.execute(new s2_2(adsSettings, this, listener));
        } else {
          r90.b("Initializing on calling thread");
          adsSettings.d(this);
        }
      }
    }

    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    adManager = new AppOpenAdManager();
  }

  /**
   * Loads and shows app open ads.
   */
  public final class AppOpenAdManager {
    public d5.a_2 appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;

    // Keep track of time
    public long loadTime = 0;

    /** call to load the add based on the adrequest builder
     *
     */
    public void loadAd(Context context) {
      // With ads removed nothing is loaded, so isAdAvailable stays false.
      if (PrefsHelper.isAdsRemoved(context)) {
        Log.d("isToShowAds", "loadAdmobInterstital: Returning without initializing Ads");
        return;
      }
      // Do not load ad if there is an unused ad or one is already loading.
      if (isLoadingAd || isAdAvailable()) {
        return;
      }

      // Set before the asynchronous request so that a second call during loading returns early.
      // Both callbacks clear it.
      isLoadingAd = true;
      b5.f_2.a_2 requestBuilder = new b5.f_2.a_2();
      d5.a_2.b(context, "ca-app-pub-0000000000000000/0000000000", new b5.f_2(requestBuilder),
          new d5.a_2.a_3() {
            @Override
            public final void f(b5.k_2 loadAdError) {

              // Handle the error.
              isLoadingAd = false;
              // A failure leaves appOpenAd unchanged; the next loadAd call tries again.
              Log.d("AppOpenAdManager", "onAdFailedToLoad: " + (String) loadAdError.c);
            }

            @Override
            public final void g(Object obj) {
              appOpenAd = (d5.a_2)obj;
              isLoadingAd = false;
              // Milliseconds since the epoch, used by isAdAvailable for expiry.
              loadTime = (new Date()).getTime();

              Log.d("AppOpenAdManager", "onAdLoaded.");
            }
          });
    }

    /** Check if ad exists and was loaded less than 4 hours ago. */
    public boolean isAdAvailable() {
      // 14400000 ms = 4 × 60 × 60 × 1000, which is four hours. An ad loaded at time t counts as
      // available until t + 14399999.
      return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /**
     * Shows the ad if one isn't already showing.
     * The onShowAdCompleteListener is notified when no ad can be shown or when the shown ad is finished.
     */


    public void showAdIfAvailable(
        final Activity activity,
        final OnShowAdCompleteListener onShowAdCompleteListener) {

      // Returns without calling the listener, so the caller gets no completion in this case.
      if (isShowingAd) {
        Log.d("AppOpenAdManager", "The app open ad is already showing.");
        return;
      }

      if (!isAdAvailable()) {
        Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
        // The listener is told at once, then a load starts so an ad can be ready next time.
        onShowAdCompleteListener.onShowAdComplete();
        loadAd(activity);
        return;
      }

      Log.d("AppOpenAdManager", "Will show ad.");
      // The callback is registered and isShowingAd is set before d() shows the ad, so a foreground
      // event during the ad returns early.
      appOpenAd.c(new AdShowCallback(activity, AppOpenAdManager.this, onShowAdCompleteListener));
      isShowingAd = true;
      appOpenAd.d(activity);
    }
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public final void onActivityStarted(Activity activity) {
    if (!adManager.isShowingAd) {
      currentActivity = activity;
    }
  }


  @Override
  public final void onActivityResumed(Activity activity) {}

  @Override
  public final void onActivityPaused(Activity activity) {}

  @Override
  public final void onActivityStopped(Activity activity) {}

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public final void onActivityDestroyed(Activity activity) {}

  /** Called when the app comes to the foreground. */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onMoveToForeground() {

    if (PrefsHelper.isAdsRemoved(this)) {
      Log.d("isToShowAds", "loadAdmobInterstital: Returning without initializing Ads");
      return;
    }

        /*
        Waits briefly, then lets the AppOpenAdManager show an ad if one is available,
        with a NoOpCompletionListener as completion callback.
         */
    new CountDownTimer(100, 100) {
      @Override
      public final void onTick(long millisUntilFinished) {}

      @Override
      public final void onFinish() {
        // Runs once after 100 ms, and onTick does nothing. currentActivity is read when the timer
        // finishes, not when it starts.
        adManager.showAdIfAvailable(currentActivity, new NoOpCompletionListener());
      }
    }.start();
  }


}
