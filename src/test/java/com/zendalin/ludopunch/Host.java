package com.zendalin.ludopunch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the phone does for the app's process beyond creating its Application. */
final class Host {
  private Host() {}

  /**
   * Creates the manifest's content providers, makes its services bindable, and lets any sound play,
   * an hour long: the shadow player's events multiply each time looping music wraps.
   */
  static void startProcess(Application app) throws Exception {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    PackageInfo info = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_SERVICES);
    for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
      Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
    }
    for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
      Service instance = Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class)).create().get();
      ComponentName component = new ComponentName(app, service.name);
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
          new Intent().setComponent(component), component, instance.onBind(new Intent()));
    }
  }
}
