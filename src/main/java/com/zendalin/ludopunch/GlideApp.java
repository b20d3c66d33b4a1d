package com.zendalin.ludopunch;

import android.view.View;

import app.ludo.callbacks.GlideRequestManager;

import com.bumptech.glide.Glide;

/**
 * The app's entry to Glide: with(view) = the GlideRequestManager of the view's screen.
 */
public final class GlideApp {
  public static GlideRequestManager with(View view) {
    return (GlideRequestManager) Glide.with(view);
  }
}
