/*
 * Holds one SoundPool with seven preloaded effects, shared through a single lazily created
 * instance. loadSounds builds the pool and records each sample id. Each play method plays its
 * sample only when KEY_SOUND is true and the pool exists, so calls made before loadSounds are
 * skipped silently. The preference is read from storage on every play call.
 */
package app.ludo.resources;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.zendalin.ludopunch.R;

public final class SoundManager {
   /**
    * Created on the first getInstance call and reused afterwards.
    */
   public static SoundManager instance;
   /**
    * Sample ids stay 0 until loadSounds assigns them.
    */
   public int captureSoundId;
   public int clickSoundId;
   public SoundPool soundPool;
   public int diceRollSoundId;
   public int keyMoveSoundId;
   public int safeAreaSoundId;
   public int homeWinSoundId;
   public int gameWinSoundId;

   public static SoundManager getInstance() {
      if(instance == null) {
         instance = new SoundManager();
      }

      return instance;
   }

   public final void loadSounds(final Context context) {
      // A second call does nothing because the pool is kept, so sounds load once per instance even
      // if a different context is passed.
      if(this.soundPool == null) {
         AudioAttributes audioAttributes = (new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
         // At most seven streams play at once. SoundPool loads asynchronously, so a sample played
         // before its load finishes makes no sound.
         this.soundPool = (new android.media.SoundPool.Builder()).setAudioAttributes(audioAttributes).setMaxStreams(7).build();
         this.keyMoveSoundId = this.soundPool.load(context, R.raw.key_move2, 1);
         this.diceRollSoundId = this.soundPool.load(context, R.raw.dice_roll, 1);
         this.safeAreaSoundId = this.soundPool.load(context, R.raw.key_stop_safe_area, 1);
         this.homeWinSoundId = this.soundPool.load(context, R.raw.key_home_win, 1);
         this.gameWinSoundId = this.soundPool.load(context, R.raw.game_win, 1);
         this.captureSoundId = this.soundPool.load(context, R.raw.key_capture_sound, 1);
         this.clickSoundId = this.soundPool.load(context, R.raw.click_2, 1);
         this.soundPool.setOnLoadCompleteListener(new LoadCompleteListener());
      }
   }

   public final void playCapture(final Activity activity) {
      if(((Boolean)PrefsHelper.get(activity, "KEY_SOUND")).booleanValue() && this.soundPool != null) {
         // The arguments are full left and right volume, priority 1, loop 0 (play once) and normal
         // rate.
         this.soundPool.play(this.captureSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
      }

   }

   public final void playClick(final Context context) {
      if(((Boolean)PrefsHelper.get(context, "KEY_SOUND")).booleanValue() && this.soundPool != null) {
         this.soundPool.play(this.clickSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
      }

   }

   public final void playDiceRoll(final Context context) {
      if(((Boolean)PrefsHelper.get(context, "KEY_SOUND")).booleanValue() && this.soundPool != null) {
         // Plays at 60% volume on both channels, quieter than the other effects.
         this.soundPool.play(this.diceRollSoundId, 0.6F, 0.6F, 1, 0, 1.0F);
      }

   }

   public final void playGameWin(final Context context) {
      if(((Boolean)PrefsHelper.get(context, "KEY_SOUND")).booleanValue() && this.soundPool != null) {
         this.soundPool.play(this.gameWinSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
      }

   }

   public final void playHomeWin(final Activity activity) {
      if(((Boolean)PrefsHelper.get(activity, "KEY_SOUND")).booleanValue() && this.soundPool != null) {
         this.soundPool.play(this.homeWinSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
      }

   }

   public final void playKeyMove(final Activity activity) {
      if(((Boolean)PrefsHelper.get(activity, "KEY_SOUND")).booleanValue() && this.soundPool != null) {
         this.soundPool.play(this.keyMoveSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
      }

   }

   public final void playSafeArea(final Activity activity) {
      if(((Boolean)PrefsHelper.get(activity, "KEY_SOUND")).booleanValue() && this.soundPool != null) {
         this.soundPool.play(this.safeAreaSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
      }

   }
}
