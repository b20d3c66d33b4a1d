package com.zendalin.ludopunch;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import app.ludo.resources.PrefsHelper;

/**
 * BgMusicService plays the looping background music as part of a service.
 **/
public class BgMusicService extends Service implements MediaPlayer.OnErrorListener {
  /**
   * Created in onCreate and set back to null once onDestroy or onError has released it.
   */
  public MediaPlayer mediaPlayer;
  public final LocalBinder mBinder;
  /**
   * Offset in milliseconds saved by pauseMusic; resumeMusicIfEnabled seeks here before starting
   * again.
   */
  public int pausePosition;

  /**
   * Creates the binder that is returned to clients binding to this service.
   * Sets pause position to 0 since the song shall start playing from beginning at time of its creation.
   */

  public BgMusicService() {
    this.mBinder = new LocalBinder();
    this.pausePosition = 0;
  }

  /**
   *  Called from other classes to pause the music
   */
  public final void pauseMusic() {
    if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
      this.mediaPlayer.pause();
      // Read after pause() so it records where playback actually stopped.
      this.pausePosition = this.mediaPlayer.getCurrentPosition();
    }

  }
  /**
   * Called from other classes to resume the played music if it was stopped earlier. The method checks the music setting to see if the music was disabled from elsewhere in the game. If it is disabled, it shall not resume even if asked to.
   */
  public final void resumeMusicIfEnabled(Context context) {
    // The cast unboxes the stored value, so a missing preference throws NullPointerException and a
    // non-Boolean one throws ClassCastException.
    boolean isMusic = (boolean) PrefsHelper.get(context, "KEY_MUSIC");
    // Skipped while already playing, so a second call does not jump back to the saved position.
    if (isMusic && this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
      this.mediaPlayer.seekTo(this.pausePosition);
      this.mediaPlayer.start();

    }

  }

  @Override
  public final IBinder onBind(Intent intent) {
    return this.mBinder;
  }

  /**
   * Called when service gets created. Fetches the audio to be played and sets its properties
   */
  @Override
  public final void onCreate() {
    super.onCreate();
    // MediaPlayer.create returns null if the resource cannot be prepared.
    this.mediaPlayer = MediaPlayer.create(this, R.raw.game_bg_sound);
    if (this.mediaPlayer != null) {
      this.mediaPlayer.setOnErrorListener(this);
      this.mediaPlayer.setLooping(true);
      this.mediaPlayer.setVolume(100.0F, 100.0F);
    }

  }
  /**
   * Stops the music player on destruction of the service.
   * Releases mediaPlayer
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (this.mediaPlayer != null) {
      // The finally block nulls the field even if stop or release throws, so later calls never see
      // a released player.
      try {
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
      } finally {
        this.mediaPlayer = null;
      }
    }

  }
  /**
   * Issued whenever some error occures with the mediaPlayer.
   * It shall show a toast to the user and then do the same operations as in onDestroy()
   */
  @Override
  public final boolean onError(MediaPlayer player, int what, int extra) {
    Toast.makeText(this, "music player failed", Toast.LENGTH_SHORT).show();
    if (mediaPlayer != null) {
      try {
        mediaPlayer.stop();
        mediaPlayer.release();
      } finally {
        mediaPlayer = null;
      }
    }
    // Returning false reports the error as unhandled, so MediaPlayer then calls its
    // OnCompletionListener if one is set.
    return false;
  }

  /**
   * starts the mediaPlayer.
   * returns START_STICKY so that the service is restarted if it is killed.
   */
  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    if (this.mediaPlayer != null) {
      this.mediaPlayer.start();
    }
    return START_STICKY;
  }
  /**
   * handles the situation when task is removed. Basically shows a toast.
   */

  @Override
  public final void onTaskRemoved(Intent intent) {
    final String tag = "OnTaskRemoved";
    Log.d(tag, "OnTaskRemove");
    Toast.makeText(getApplicationContext(), "onTaskRemoved called",
        Toast.LENGTH_LONG).show();
    super.onTaskRemoved(intent);
  }

  public final class LocalBinder extends Binder {
    public BgMusicService getService() {
      return BgMusicService.this;
    }
  }
}
