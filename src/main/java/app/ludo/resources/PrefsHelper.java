/*
 * Typed access to a single private preferences file. get maps each known key to its typed read
 * with a fixed default, and put maps each known key to the matching typed write and commits it.
 * Both reopen the file on every call and store it in the shared static field, and the wrappers
 * route fixed keys through them.
 */
package app.ludo.resources;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
	/**
	 * Reassigned on every get and put, so it holds only the most recently opened instance.
	 */
	public static SharedPreferences preferences;

	public static Object get(final Context context, final String key) {
		preferences = context.getSharedPreferences("SharedPreferenceKeyHair", Context.MODE_PRIVATE);
		// Matching is case-insensitive and reads use the canonical spelling, so get("key_music")
		// reads KEY_MUSIC.
		if (key.equalsIgnoreCase("REWARD_UNLOCK_TIME")) {
			// Defaults: SHOW_HELP, KEY_MUSIC, KEY_SOUND, KEY_VIBRATE, KEY_GAME_CHAT and BOT_HELP
			// are true, every other boolean is false, numbers are 0, the guest name is empty, and
			// language and country are en and US.
			return preferences.getLong("REWARD_UNLOCK_TIME", 0);
		}
		if (key.equalsIgnoreCase("EXIT_AD_COUNT")) {
			return preferences.getInt("EXIT_AD_COUNT", 0);
		}
		if (key.equalsIgnoreCase("SHOW_HELP")) {
			return preferences.getBoolean("SHOW_HELP", true);
		}
		if (key.equalsIgnoreCase("KEY_MUSIC")) {
			return preferences.getBoolean("KEY_MUSIC", true);
		}
		if (key.equalsIgnoreCase("KEY_SOUND")) {
			return preferences.getBoolean("KEY_SOUND", true);
		}
		if (key.equalsIgnoreCase("KEY_VIBRATE")) {
			return preferences.getBoolean("KEY_VIBRATE", true);
		}
		if (key.equalsIgnoreCase("KEY_GAME_CHAT")) {
			return preferences.getBoolean("KEY_GAME_CHAT", true);
		}
		if (key.equalsIgnoreCase("BOT_HELP")) {
			return preferences.getBoolean("BOT_HELP", true);
		}
		if (key.equalsIgnoreCase("KEY_GUEST_NAME")) {
			return preferences.getString("KEY_GUEST_NAME", "");
		}
		if (key.equalsIgnoreCase("KEY_GUEST_PROFILE_IMAGE")) {
			return preferences.getInt("KEY_GUEST_PROFILE_IMAGE", 0);
		}
		if (key.equalsIgnoreCase("KEY_GUEST_PROFILE_IMAGE_SELECTED")) {
			return preferences.getBoolean("KEY_GUEST_PROFILE_IMAGE_SELECTED", false);
		}
		if (key.equalsIgnoreCase("KEY_ADS_REMOVED")) {
			return preferences.getBoolean("KEY_ADS_REMOVED", false);
		}
		if (key.equalsIgnoreCase("KEY_ALL_DICE_BUY")) {
			return preferences.getBoolean("KEY_ALL_DICE_BUY", false);
		}
		if (key.equalsIgnoreCase("KEY_SELECTED_DICE")) {
			return preferences.getInt("KEY_SELECTED_DICE", 0);
		}
		if (key.equalsIgnoreCase("KEY_LANGUAGE")) {
			return preferences.getString("KEY_LANGUAGE", "en");
		}
		if (key.equalsIgnoreCase("KEY_COUNTRY")) {
			return preferences.getString("KEY_COUNTRY", "US");
		}
		if (key.equalsIgnoreCase("KEY_COUNT_ONLINE_PLAY")) {
			return preferences.getBoolean("KEY_COUNT_ONLINE_PLAY", false);
		}
		if (key.equalsIgnoreCase("KEY_COUNT_ONLINE_WITH_FRIENDS")) {
			return preferences.getBoolean("KEY_COUNT_ONLINE_WITH_FRIENDS", false);
		}
		if (key.equalsIgnoreCase("KEY_COUNT_OFFLINE")) {
			return preferences.getBoolean("KEY_COUNT_OFFLINE", false);
		}
		if (key.equalsIgnoreCase("do_not_ask_again")) {
			return preferences.getBoolean("do_not_ask_again", false);
		}
		// Any other key returns null, so callers that cast and unbox the result, such as
		// SoundManager's Boolean checks, would throw NullPointerException.
		return null;
	}

	public static boolean isAdsRemoved(final Context context) {
		return (boolean) get(context, "KEY_ADS_REMOVED");
	}

	/**
	 * value must be the boxed type that the key's branch casts to, such as a Long for
	 * REWARD_UNLOCK_TIME; an Integer there throws ClassCastException.
	 */
	public static void put(final Context context, final Object value, final String key) {
		SharedPreferences.Editor editor = (preferences = context.getSharedPreferences("SharedPreferenceKeyHair", Context.MODE_PRIVATE)).edit();
		// Keys match case-insensitively, but the entry is written under key exactly as passed
		// while get reads the canonical spelling, so callers must pass the canonical spelling.
		if (key.equalsIgnoreCase("REWARD_UNLOCK_TIME")) {
			editor.putLong(key, (long) value);
		} else if (key.equalsIgnoreCase("EXIT_AD_COUNT")) {
			editor.putInt(key, (int) value);
		} else if (key.equalsIgnoreCase("SHOW_HELP") || key.equalsIgnoreCase("BOT_HELP") || key.equalsIgnoreCase("KEY_SOUND") || key.equalsIgnoreCase("KEY_MUSIC") || key.equalsIgnoreCase("KEY_VIBRATE") || key.equalsIgnoreCase("KEY_GAME_CHAT")) {
			editor.putBoolean(key, (boolean) value);
		} else if (key.equalsIgnoreCase("KEY_GUEST_NAME")) {
			editor.putString(key, (String) value);
		} else if (key.equalsIgnoreCase("KEY_GUEST_PROFILE_IMAGE")) {
			editor.putInt(key, (int) value);
		} else if (key.equalsIgnoreCase("KEY_GUEST_PROFILE_IMAGE_SELECTED") || key.equalsIgnoreCase("KEY_ADS_REMOVED") || key.equalsIgnoreCase("KEY_ALL_DICE_BUY")) {
			editor.putBoolean(key, (boolean) value);
		} else if (key.equalsIgnoreCase("KEY_SELECTED_DICE")) {
			editor.putInt(key, (int) value);
		} else if (key.equalsIgnoreCase("KEY_LANGUAGE") || key.equalsIgnoreCase("KEY_COUNTRY")) {
			editor.putString(key, (String) value);
		} else if (key.equalsIgnoreCase("KEY_COUNT_ONLINE_PLAY") || key.equalsIgnoreCase("KEY_COUNT_ONLINE_WITH_FRIENDS") || key.equalsIgnoreCase("KEY_COUNT_OFFLINE") || key.equalsIgnoreCase("do_not_ask_again")) {
			editor.putBoolean(key, (boolean) value);
		}
		// Runs even for an unrecognised key, committing an empty edit; commit writes synchronously
		// on the calling thread.
		editor.commit();
	}

	public static void setAllDiceBought(final Context context, final boolean boughtAllDice) {
		put(context, boughtAllDice, "KEY_ALL_DICE_BUY");
	}

	public static void setAdsRemoved(final Context context, final boolean shouldRemove) {
		put(context, shouldRemove, "KEY_ADS_REMOVED");
	}
}
