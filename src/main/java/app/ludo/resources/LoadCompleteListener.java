/*
 * SoundPool load-completion callback that does nothing; SoundManager registers it on its pool.
 */
package app.ludo.resources;

import android.media.SoundPool;

public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
	@Override
	public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
	}
}
