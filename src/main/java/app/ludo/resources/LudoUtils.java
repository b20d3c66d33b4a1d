/*
 * Static helpers for the game: a banner size derived from screen dimensions, country and
 * board-track lookups, counts of players, keys and friends, and a profile name and photo chosen
 * from the entries returned by H0(). Other helpers open the store page, apply the saved language
 * to resources, and hand counter updates and player stats to ja.k_2.a(). The profile and locale
 * helpers read PrefsHelper. countOnlinePlayer passes OnlinePlayerCountListener the amount and
 * mode, so a committed update sets a preference flag.
 */
package app.ludo.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.zendalin.ludopunch.LudoKey;
import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.online.MyFriends;
import com.zendalin.ludopunch.online.Player;

import app.ludo.callbacks.LudoKeyAnimator;

import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import t9.n_2;
import t9.y_2;

import x6.dv1;
import x6.m90;

public final class LudoUtils {
	/**
	 * Width comes from the activity's default display and height from the application resources;
	 * each is converted to dp by dividing pixels by density.
	 */
	public static b5.g_2 getBannerSize(final Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density = outMetrics.density;
		float widthPixels = outMetrics.widthPixels;
		int widthDp = (int) (widthPixels / density);
		b5.g_2 presetSize = b5.g_2.i;
		dv1 adUtil = m90.b;
		Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
				.getResources();
		DisplayMetrics displayMetrics;
		int heightDp;
		if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
				&& resources.getConfiguration() != null) {
			heightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
		} else {
			// -1 marks missing resources, metrics or configuration, and it selects the preset
			// b5.g_2.k instead of a computed size.
			heightDp = -1;
		}
		b5.g_2 size;
		if (heightDp == -1) {
			size = b5.g_2.k;
		} else {
			// banner height depends on the width, capped at 15% of the screen height
			int maxHeight = Math.min(90, Math.round(heightDp * 0.15F));
			int height;
			// The width bands are: above 655 scales by 90/728, 633–655 gives a fixed 81, 527–632
			// scales by 60/468, 433–526 gives a fixed 68, and anything else scales by 50/320.
			// Example: 360 x 640 dp gives a cap of min(90, 96) = 90 and a height of round(56.25) =
			// 56.
			if (widthDp > 655) {
				height = Math.round(widthDp / 728.0F * 90.0F);
			} else if (widthDp > 632) {
				height = 81;
			} else if (widthDp > 526) {
				height = Math.round(widthDp / 468.0F * 60.0F);
			} else if (widthDp > 432) {
				height = 68;
			} else {
				height = Math.round(widthDp / 320.0F * 50.0F);
			}
			// The floor of 50 is applied after the cap, so it wins; with heightDp 300 the cap is
			// 45, yet the height becomes 50.
			size = new b5.g_2(widthDp, Math.max(Math.min(height, maxHeight), 50));
		}
		size.d = true;
		return size;
	}

	/**
	 * Case-insensitive search of the countries by two- or three-letter code. No match returns
	 * the first entry, never null. A null key throws NullPointerException.
	 */
	public static NamedValue findByNameOrCode(final String key) {
		final NamedValue[] countries = GameResources.countries;
		int i = 0;

		while (true) {
			if (i < countries.length) {
				NamedValue c = countries[i];
				// Only code and alpha3Code are compared; the name field is not. An empty countries
				// array makes the fallback below throw.
				if (!key.equalsIgnoreCase(c.code) && !key.equalsIgnoreCase(c.alpha3Code)) {
					++i;
					continue;
				}

				return c;
			}

			return countries[0];
		}
	}

	public static float[][] getBoardPositions(final LudoKeyAnimator keyAnimator) {
		// 2 selects the left track, 3 the top and 4 the right; any other index, including 0 or 1,
		// falls back to the bottom track.
		final int colorIndex = keyAnimator.colorIndex;
		if (2 == colorIndex) {
			return GameResources.trackFromLeft;
		} else if (3 == colorIndex) {
			return GameResources.trackFromTop;
		} else
			return 4 == colorIndex ? GameResources.trackFromRight : GameResources.trackFromBottom;
	}

	public static int countActivePlayers(final LudoKeyAnimator[] keyAnimators, final String playerIdToExclude) {
		// Starts at 1 and adds one for each animator whose playerId differs from playerIdToExclude
		// and whose allKeysHome() is true. A null playerIdToExclude excludes no animator.
		int count = 1;
		for (final LudoKeyAnimator animator : keyAnimators) {
			if (!animator.playerId.equals(playerIdToExclude) && animator.allKeysHome()) {
				++count;
			}
		}
		// Results 1 to 4 pass through unchanged; anything higher, such as five qualifying
		// animators giving 6, returns 1.
		if (count == 1) {
			return 1;
		} else if (count == 2) {
			return 2;
		} else if (count == 3) {
			return 3;
		} else if (count == 4) {
			return 4;
		} else
			return 1;
	}

	public static Uri getProfilePhotoUri(Context context, n_2 firebaseUser) {
		if (firebaseUser == null) {
			return null;
		}
		if (!((Boolean) PrefsHelper.get(context, "KEY_GUEST_PROFILE_IMAGE_SELECTED"))) {
			// Entries are scanned in order, and the first google.com entry or qualifying
			// facebook.com entry wins; if none qualifies, the user's own o() is returned.
			Iterator it = firebaseUser.H0().iterator();
			while (it.hasNext()) {
				y_2 profile = (y_2) it.next();
				if (profile.U().equals("google.com")) {
					return profile.o();
				}
				// This entry counts only while i3.a_2.d() is non-null. The query adds its x field
				// and a height of one fifth of the screen width, so 1080 gives 216.
				if ("facebook.com".equals(profile.U()) && i3.a_2.d() != null) {
					Log.d("facebookPhotoUrl", String.valueOf(profile.o()));
					return Uri.parse(profile.o() + "?access_token=" + i3.a_2.d().x + "&height=" + (LudoMainActivity.screenWidth / 5));
				}
			}
			return firebaseUser.o();
		}
		return null;
	}

	public static void openStoreListing(final LudoMainActivity activity, final boolean appOnly) {
		try {
			// Throws when the com.android.vending package is absent, which sends control to the
			// web-URL fallback; an exception from startActivity lands there as well.
			activity.getPackageManager().getPackageInfo("com.android.vending", 0);
			String url;
			if (appOnly) {
				// Points at the Java package name of LudoMainActivity; the other branch runs a
				// publisher search.
				url = "market://details?id=" + LudoMainActivity.class.getPackage().getName();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				activity.startActivity(intent);
			} else {
				url = "market://search?q=pub:Example+Studio";
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			String url;
			if (appOnly) {
				url = "https://play.google.com/store/apps/details?id=" + LudoMainActivity.class.getPackage().getName();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				activity.startActivity(intent);
			} else {
				url = "http://play.google.com/store/search?q=pub:Example+Studio";
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				activity.startActivity(intent);
			}
		}
	}

	public static boolean isFixedPosition(final float x, final float y) {
		// Checks only the first eight pairs of GameResources.shortcutPairs, using exact float
		// equality, so x and y must match the stored values exactly.
		for (int i = 0; i < 8; ++i) {
			if (x == GameResources.shortcutPairs[i][0] && y == GameResources.shortcutPairs[i][1]) {
				return true;
			}
		}

		return false;
	}

	public static int dpToPx(final Context context, final float dp) {
		// Scales by the measured horizontal xdpi over 160 rather than by density; for example,
		// xdpi 320 turns 10 dp into 20 px.
		return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / 160.0F));
	}

	public static int countReadyKeys(final LudoKey[] keys) {
		int count = 0;
		for (final LudoKey key : keys) {
			if (key.isReadyToSelection()) {
				++count;
			}
		}
		return count;
	}

	public static String getProfileName(Context context, n_2 firebaseUser) {
		// A null user throws NullPointerException here. When K0() is true, the stored guest name
		// is returned, which defaults to an empty string.
		if (firebaseUser.K0()) {
			return (String) PrefsHelper.get(context, "KEY_GUEST_NAME");
		}
		Iterator it = firebaseUser.H0().iterator();
		while (it.hasNext()) {
			y_2 profile = (y_2) it.next();
			if (profile.U().equals("google.com")) {
				return profile.e();
			}
		}
		return firebaseUser.e();
	}

	public static MyFriends[] filterAcceptedFriends(MyFriends[] myFriends) {
		Vector<MyFriends> tempFriends = new Vector<>();
		for (MyFriends myFriend : myFriends) {
			// Keeps entries whose status is exactly 1, in input order; an empty input or one with
			// no match yields a zero-length array.
			if (myFriend.getFriendshipStatus() == 1) {
				tempFriends.add(myFriend);
			}
		}
		MyFriends[] friends = new MyFriends[tempFriends.size()];
		for (int i = 0; i < tempFriends.size(); i++) {
			friends[i] = tempFriends.get(i);
		}
		return friends;
	}

	public static void countOnlinePlayer(int increment, Context context, boolean withFriends) {
		// withFriends picks the name passed to h, and it also tells the listener which preference
		// flag to set after a commit.
		ja.k_2.a().c("OnlinePlayerCount").h(withFriends ? "onlinePlayWithFriends" : "onlinePlay").j(new OnlinePlayerCountListener(increment, context, withFriends));
	}

	public static void applyLocaleToDialog(Dialog dialog) {
		// The stored language and country, e.g. hi_IN. Setting the default locale affects all later
		// formatting in the process.
		Locale myLocale = new Locale((String) PrefsHelper.get(dialog.getContext(), "KEY_LANGUAGE"), (String) PrefsHelper.get(dialog.getContext(), "KEY_COUNTRY"));
		// The configuration is copied so that only the locale changes before it is written back
		// into the dialog context's resources.
		Configuration conf = new Configuration(dialog.getContext().getResources().getConfiguration());
		Locale.setDefault(myLocale);
		conf.setLocale(myLocale);
		dialog.getContext().getResources().updateConfiguration(conf, dialog.getContext().getResources().getDisplayMetrics());
	}

	public static void applyLocale(Context context, Activity activity) {
		// Preferences are read through context, but the configuration is copied from the activity
		// and written into its base context's resources.
		Locale myLocale = new Locale((String) PrefsHelper.get(context, "KEY_LANGUAGE"), (String) PrefsHelper.get(context, "KEY_COUNTRY"));
		Configuration conf = new Configuration(activity.getResources().getConfiguration());
		Locale.setDefault(myLocale);
		conf.setLocale(myLocale);
		activity.getBaseContext().getResources().updateConfiguration(conf, activity.getBaseContext().getResources().getDisplayMetrics());
	}

	public static void saveOnlinePlayerStats(Player player) {
		// A null player is skipped.
		if (player != null) {
			ja.k_2.a().c("Players").h(player.getPlayerId()).h("playerStats").k(player.getPlayerStats());
		}
	}
}
