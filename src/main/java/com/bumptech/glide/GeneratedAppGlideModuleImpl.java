/*
 * Lets Glide start with the app's MyAppGlideModule options and hand out GlideRequestManager
 * objects in place of plain request managers.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import com.zendalin.ludopunch.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The glue that Glide looks up by name: it applies the app's module and makes Glide hand out
 * GlideRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

  /**
   * The context is not used here.
   */
  GeneratedAppGlideModuleImpl(Context context) {}

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Returning false makes Glide skip looking for modules declared in the manifest.
    return false;
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each request manager Glide creates is a GlideRequestManager, which is what makes the cast in
    // GlideApp.with hold.
    return app.ludo.callbacks.GlideRequestManager::new;
  }
}
