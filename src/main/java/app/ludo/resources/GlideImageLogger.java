/*
 * Image-load listener that logs the byte count and dimensions of each ready bitmap under the key
 * given at construction, and otherwise leaves load handling to Glide.
 */
package app.ludo.resources;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideImageLogger implements RequestListener<Drawable> {
	public final String imageKey;

	public GlideImageLogger(final String key) {
		this.imageKey = key;
	}

	@Override
	public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		// Only bitmap drawables are logged. For example, a 512 x 512 ARGB_8888 bitmap logs
		// 1,048,576 bytes, with separators that follow the default locale.
		if (resource instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
			Log.d("GlideApp", String.format("Ready %s bitmap %,d bytes, size: %d x %d", this.imageKey, bitmap.getByteCount(), bitmap.getWidth(), bitmap.getHeight()));
		}
	    // Returning false lets Glide go on to deliver the resource to the target, as it does after
	    // a failure below.
	    return false;
	}

	@Override
	public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
	    return false;
	}
}
