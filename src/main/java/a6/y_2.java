package a6;

import android.view.View;

import app.ludo.callbacks.GlideRequestManager;

import com.bumptech.glide.Glide;

/**
 * The app's entry to Glide: j(view) = the GlideRequestManager of the view's screen.
 */
public final class y_2 {
  public static GlideRequestManager j(View view) {
    return (GlideRequestManager) Glide.with(view);
  }
}
