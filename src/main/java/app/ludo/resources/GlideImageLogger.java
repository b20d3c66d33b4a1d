package app.ludo.resources;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import m2.r_2;

/**
 * Logs the size of loaded bitmaps under the GlideApp tag. Drawables that are not bitmaps, and load
 * failures, produce no output.
 */
public final class GlideImageLogger implements c3.e_2<Drawable> {
	public final String imageKey;

	public GlideImageLogger(final String key) {
		this.imageKey = key;
	}

	@Override
	public final void c(final Object resource) {
		Drawable drawable = (Drawable) resource;
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// Example: a 100 x 50 ARGB_8888 bitmap logs 20,000 bytes.
			Log.d("GlideApp", String.format("Ready %s bitmap %,d bytes, size: %d x %d", this.imageKey, bitmap.getByteCount(), bitmap.getWidth(), bitmap.getHeight()));
		}
	}

	@Override
	public final void g(final r_2 e) {
	}
}
