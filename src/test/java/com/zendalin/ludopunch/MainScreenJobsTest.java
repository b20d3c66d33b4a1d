/*
 * Drives LudoMainActivity through its own click handlers and public methods, one feature per test.
 * Results are checked in preferences, in views and dialogs, and in values read back through the
 * same ja.k_2 path chains the screen writes to. Almost every test starts from guest(), so they
 * share a signed-in starting state. Dialogs are found through the latest shown dialog, so each
 * lookup sees whatever the previous click opened. Other screens' results are handed back by
 * answer() rather than by the framework.
 */
package com.zendalin.ludopunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ludo.resources.PrefsHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.online.FriendPublicInfo;
import com.zendalin.ludopunch.online.Player;
import com.zendalin.ludopunch.online.RoomToJoin;
import com.zendalin.ludopunch.online.VersionInfo;
import com.zendalin.ludopunch.testing.TestingActivity;

import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's jobs, through its own handlers. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest extends AppTest {
  /**
   * Kept in a field so a test can ask controller.get() again after a step that may replace the
   * activity, as the language test does.
   */
  private ActivityController<LudoMainActivity> controller;

  /** The main screen with a guest signed in, the new guest's profile dialog closed. */
  private LudoMainActivity guest() throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    controller = Robolectric.buildActivity(LudoMainActivity.class).setup();
    run(1000);
    controller.get().findViewById(R.id.btnLudoAnonymousSignIn).performClick();
    run(3000);
    // Dismisses whatever dialog is on top, on the assumption that the sign-in left only the
    // profile dialog; if another dialog opened later, that one would be closed instead.
    ShadowDialog.getLatestDialog().dismiss();
    return controller.get();
  }

  /**
   * Evaluated on every call, so after a click that opens a new dialog the same expression returns
   * the new one, not the one that was clicked.
   */
  private static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  /** Hands a started screen's answer back, as the phone does. */
  private static void answer(LudoMainActivity main, Class<? extends Activity> expected) {
    // Consumes one started-for-result record, so a later call does not see this start again.
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(expected.getName(), started.intent.getComponent().getClassName());
    // The expected screen is really built from the captured intent and set up, so the result it
    // sets on its own is what gets handed back.
    Activity screen = Robolectric.buildActivity(expected, started.intent).setup().get();
    // onActivityResult is called directly with the captured request code, in place of the
    // framework's delivery.
    main.onActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    run(1000);
  }

  @Test
  public void googleAndFacebookSignInKeepTheGuestAndSignOutReturnsToSignIn() throws Exception {
    LudoMainActivity main = guest();
    // Captured before any provider step, so each later comparison checks that the same value
    // survives Google and then Facebook.
    String uid = FirebaseAuth.getInstance().f.J0();
    main.signInGoogle(null);
    answer(main, com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class);
    assertEquals(uid, FirebaseAuth.getInstance().f.J0());
    assertFalse(FirebaseAuth.getInstance().f.K0());
    assertEquals("Google Player", FirebaseAuth.getInstance().f.e());

    main.findViewById(R.id.facebook_login_button).performClick();
    answer(main, com.facebook.FacebookActivity.class);
    assertEquals(uid, FirebaseAuth.getInstance().f.J0());
    // The provider list is scanned with |=, so provider order does not matter; one entry whose U()
    // equals facebook.com is enough.
    boolean facebook = false;
    for (t9.y_2 provider : FirebaseAuth.getInstance().f.H0()) {
      facebook |= provider.U().equals("facebook.com");
    }
    assertTrue(facebook);

    main.signOut(null);
    assertNull(FirebaseAuth.getInstance().f);
    assertEquals(View.VISIBLE, main.findViewById(R.id.signInLayoutHolder).getVisibility());
  }

  @Test
  public void languageIsStoredAndTheScreenComesBackInItWithItsCountryAndTexts() throws Exception {
    LudoMainActivity main = guest();
    main.showSettings(null);
    dialog().findViewById(R.id.btnSelectLanguage).performClick();
    dialog().findViewById(R.id.hindi).performClick();
    run(500);
    assertEquals("hi", PrefsHelper.get(main, "KEY_LANGUAGE"));
    // Reads through controller.get() rather than main, so it sees whatever activity the controller
    // holds after the language click; the expected Locale pairs the stored hi with country IN.
    assertEquals(new Locale("hi", "IN"), controller.get().getResources().getConfiguration().getLocales().get(0));
    // Compared against the exact Hindi wording, so this line breaks if that string resource
    // changes.
    assertEquals("विज्ञापन हटाएँ", ((TextView) controller.get().findViewById(R.id.btnRemoveAds)).getText().toString());
  }

  @Test
  public void supportFormNeedsEveryFieldThenWritesTheMessage() throws Exception {
    LudoMainActivity main = guest();
    main.showSettings(null);
    dialog().findViewById(R.id.btnSupport).performClick();
    Dialog support = dialog();
    // The reference is fixed before any click, so the same path can be read after the empty submit
    // and after the filled one.
    ja.i_2 messages = ja.k_2.a().c("Support").h(LudoMainActivity.currentPlayer.getPlayerId());
    support.findViewById(R.id.btnSendToSupport).performClick();
    // Null after sending with all three fields empty shows nothing was written.
    assertNull(messages.d().getResult().a.t.getValue());

    ((EditText) support.findViewById(R.id.nameET)).setText("Ann");
    ((EditText) support.findViewById(R.id.emailEt)).setText("ann@example.com");
    ((EditText) support.findViewById(R.id.messageEt)).setText("The die sticks");
    support.findViewById(R.id.btnSendToSupport).performClick();
    // The stored value is a map of entries and the first entry's own map holds the text under msg,
    // so this lookup works only while one message has been sent.
    Map<?, ?> sent = (Map<?, ?>) messages.d().getResult().a.t.getValue();
    assertEquals("The die sticks", ((Map<?, ?>) sent.values().iterator().next()).get("msg"));
  }

  @Test
  public void rewardedAdAddsFiveHundredCoins() throws Exception {
    LudoMainActivity main = guest();
    main.watchRewardedAd(null);
    dialog().findViewById(R.id.btnWatchAd).performClick();
    watchAd();
    // Worked number: a new guest starts with 10000 coins, as MainScreenTest checks, and the
    // rewarded ad adds 500, giving 10500 in memory and in the stored value.
    assertEquals(10500L, LudoMainActivity.currentPlayer.getPlayerStats().getCoins());
    assertEquals(10500L, (long) ja.k_2.a().c("Players").h(LudoMainActivity.currentPlayer.getPlayerId())
        .h("playerStats").h("coins").d().getResult().c(Long.class));
  }

  @Test
  public void theUpdatePromptIsOptionalAboveTheAppAndCompulsoryBelowTheMinimum() throws Exception {
    LudoMainActivity main = guest();
    // The first write sets only the latest code, 11; per the test's name a code above the app's
    // makes the prompt optional, so Later can close it.
    VersionInfo info = new VersionInfo();
    info.setLatestVersionCode(11);
    ja.k_2.a().c("VersionInfo").k(info);
    run(100);
    assertNotNull(dialog().findViewById(R.id.btnUpdate));
    dialog().findViewById(R.id.btnLater).performClick();

    // Raising the minimum to 11 as well should make the prompt compulsory, so asking to create a
    // room shows the update dialog instead of the room dialog.
    info.setMinSupportedVersionCode(11);
    ja.k_2.a().c("VersionInfo").k(info);
    run(100);
    main.createGameRoom(null);
    assertNotNull(dialog().findViewById(R.id.btnUpdate));
    assertNull(dialog().findViewById(R.id.btnCreateGameRoom));
  }

  @Test
  public void musicFollowsTheSettingAndTheTestScreenOpens() throws Exception {
    LudoMainActivity main = guest();
    assertTrue(main.bgMusicService.mediaPlayer.isPlaying());
    main.showSettings(null);
    // One click is expected to stop the music, which assumes the box starts checked.
    dialog().findViewById(R.id.cbMusic).performClick();
    assertFalse(main.bgMusicService.mediaPlayer.isPlaying());

    main.testing(null);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(TestingActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void afterARemovalTheFriendRowsStillActOnTheRightFriend() throws Exception {
    LudoMainActivity main = guest();
    ja.i_2 friends = ja.k_2.a().c("Friendship").h(LudoMainActivity.currentPlayer.getPlayerId()).h("FriendsList");
    for (String friend : new String[] {"a", "b", "c"}) {
      friends.h(friend).k(new com.zendalin.ludopunch.online.MyFriends(friend, 1));
    }
    // Only a gets public info, so the rows for b and c cover a friend with no info.
    ja.k_2.a().c("Friendship").h("a").h("UserPublicInfo").k(new FriendPublicInfo("a", "a", null, 0));
    run(100);
    main.showFriendList(null);
    dialog().findViewById(R.id.friendTab).performClick();
    run(100);
    ListView list = dialog().findViewById(R.id.friendListView);
    app.ui.adapters.FriendListAdapter rows = (app.ui.adapters.FriendListAdapter) list.getAdapter();
    // A row reused for a friend whose public info is not there shows nothing of the friend before.
    int named = rows.friendInfos[0] != null ? 0 : rows.friendInfos[1] != null ? 1 : 2;
    View row = rows.getView(named, null, list);
    // (named + 1) % 3 picks the next row, wrapping 2 to 0; for example, named 1 reuses its view
    // for row 2. That row has no info, so the reused view must turn INVISIBLE.
    assertEquals(View.INVISIBLE, rows.getView((named + 1) % 3, row, list).getVisibility());
    // Ids are taken before removing, because removing at index 0 shifts the next friend into index
    // 0.
    String first = rows.friends[0].getUserId();
    String second = rows.friends[1].getUserId();
    new app.ui.adapters.ConfirmRemoveFriendClickListener(rows, 0).onClick(null);
    // Removing at index 0 twice must hit two different friends, which holds only if the adapter's
    // arrays are updated after the first removal.
    new app.ui.adapters.ConfirmRemoveFriendClickListener(rows, 0).onClick(null);
    Map<?, ?> left = (Map<?, ?>) friends.d().getResult().a.t.getValue();
    assertFalse(left.containsKey(first));
    assertFalse(left.containsKey(second));
    // Worked number: three friends minus two removals leaves one entry.
    assertEquals(1, left.size());
  }

  @Test
  public void settingsStoreSoundVibrateAndChat() throws Exception {
    LudoMainActivity main = guest();
    main.showSettings(null);
    Dialog settings = dialog();
    // Parallel arrays: box i is stored under key i.
    int[] boxes = {R.id.cbSound, R.id.cbVibrate, R.id.cbGameChat};
    String[] keys = {"KEY_SOUND", "KEY_VIBRATE", "KEY_GAME_CHAT"};
    for (int i = 0; i < boxes.length; i++) {
      settings.findViewById(boxes[i]).performClick();
      // Each box is clicked once and must then store false, which assumes all three start on; the
      // key is the failure message, so a failure names the setting.
      assertEquals(keys[i], false, PrefsHelper.get(main, keys[i]));
    }
  }

  @Test
  public void theRulesShowTheGoalThenThePagesAndTheLinksOpen() throws Exception {
    LudoMainActivity main = guest();
    main.showSettings(null);
    Dialog settings = dialog();
    settings.findViewById(R.id.btnShowHelp).performClick();
    // One click on next is expected to leave the goal page for the rules pages.
    dialog().findViewById(R.id.nextBtnLayout).performClick();
    assertEquals(View.GONE, dialog().findViewById(R.id.goalGameLayout).getVisibility());
    assertEquals(View.VISIBLE, dialog().findViewById(R.id.rulesHolderLayout).getVisibility());

    // The settings dialog was kept in a variable because dialog() now returns the help dialog.
    settings.findViewById(R.id.btnPrivacyPolicy).performClick();
    assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    settings.findViewById(R.id.btnMoreApps).performClick();
    assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    settings.findViewById(R.id.btnRateApp).performClick();
    // The rate link is checked by its data holding the package name, not by its action.
    assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains(main.getPackageName()));
    settings.findViewById(R.id.btnShareApp).performClick();
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
  }

  @Test
  public void theProfileDialogSavesNameAvatarAndCountry() throws Exception {
    LudoMainActivity main = guest();
    String uid = LudoMainActivity.currentPlayer.getPlayerId();
    main.showProfileDialog(false);
    Dialog profile = dialog();
    profile.findViewById(R.id.profileImageView).performClick();
    // Picking profileImage5 is expected to be stored as image number 4, one lower than the view's
    // name.
    profile.findViewById(R.id.profileImage5).performClick();
    ((EditText) profile.findViewById(R.id.profileNameEditTextView)).setText("Ann");
    ((android.widget.Spinner) profile.findViewById(R.id.countrySpinner)).setSelection(10);
    profile.findViewById(R.id.profile_save_btn).performClick();
    run(100);
    Player saved = ja.k_2.a().c("Players").h(uid).d().getResult().c(Player.class);
    assertEquals("Ann", saved.getPlayerName());
    assertEquals(app.ludo.resources.GameResources.countries[10].code, saved.getCountry());
    // The save is checked in two places: the Players record and the UserPublicInfo entry under
    // Friendship.
    FriendPublicInfo info = ja.k_2.a().c("Friendship").h(uid).h("UserPublicInfo").d().getResult().c(FriendPublicInfo.class);
    assertEquals("Ann", info.getName());
    assertEquals(4, info.getGuestImageNumber());
  }

  @Test
  public void theCoinShopAddsAPackOnlyWhenPaid() throws Exception {
    LudoMainActivity main = guest();
    // The same purchase runs unpaid, then paid. Worked number: 10000 starting coins plus one pack
    // gives 11000, so the unpaid round must add nothing and the pack at list position 0 must be
    // worth 1000.
    for (boolean paid : new boolean[] {false, true}) {
      com.android.billingclient.api.BillingClient.paid = paid;
      main.openPurchaseDetailsDialog(null);
      // Item 0 is selected first; the positive button then confirms it.
      ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      run(100);
    }
    assertEquals(11000L, (long) ja.k_2.a().c("Players").h(LudoMainActivity.currentPlayer.getPlayerId())
        .h("playerStats").h("coins").d().getResult().c(Long.class));
  }

  @Test
  public void theDiceStoreUnlocksADieByAnAdAndSellsAllDice() throws Exception {
    LudoMainActivity main = guest();
    main.showDiceStoreDialog(null);
    // The store list has no id of its own; it is the first child of the dialog's content view.
    ListView store = (ListView) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
    // Rows are built fresh through getView and their first image is clicked; row 2's die is
    // unlocked by the ad and then becomes the selected die.
    store.getAdapter().getView(2, null, store).findViewById(R.id.inflatedLayoutForMyCollectionImageView1).performClick();
    dialog().findViewById(R.id.btnDiceWatchAd).performClick();
    watchAd();
    assertEquals(2, PrefsHelper.get(main, "KEY_SELECTED_DICE"));

    // With purchases marked paid, buying all dice from row 3's dialog is expected to unlock every
    // die, shown by row 4 becoming selected without an ad.
    com.android.billingclient.api.BillingClient.paid = true;
    store.getAdapter().getView(3, null, store).findViewById(R.id.inflatedLayoutForMyCollectionImageView1).performClick();
    dialog().findViewById(R.id.iapDice).performClick();
    run(100);
    store.getAdapter().getView(4, null, store).findViewById(R.id.inflatedLayoutForMyCollectionImageView1).performClick();
    assertEquals(4, PrefsHelper.get(main, "KEY_SELECTED_DICE"));
  }

  @Test
  public void aChallengeIsJoinedOrDeletedAndARequestAccepted() throws Exception {
    LudoMainActivity main = guest();
    String me = LudoMainActivity.currentPlayer.getPlayerId();
    // Every friend written here also gets public info, so the rows can show names to compare.
    ja.i_2 invites = ja.k_2.a().c("Friendship").h(me).h("FriendInvite");
    for (String friend : new String[] {"a", "b"}) {
      ja.k_2.a().c("Friendship").h(friend).h("UserPublicInfo").k(new FriendPublicInfo(friend, friend, null, 0));
      invites.h(friend).k(new RoomToJoin(friend, "MGR-" + friend));
    }
    ja.i_2 requests = ja.k_2.a().c("Friendship").h(me).h("FriendsList");
    // c is written with status 2 and, once accepted, must read 1 on both sides.
    requests.h("c").k(new com.zendalin.ludopunch.online.MyFriends("c", 2));
    ja.k_2.a().c("Friendship").h("c").h("UserPublicInfo").k(new FriendPublicInfo("c", "c", null, 0));
    run(100);

    main.showFriendList(null);
    ListView rows = dialog().findViewById(R.id.friendListView);
    run(100);
    View first = rows.getAdapter().getView(0, null, rows);
    String deleted = ((TextView) first.findViewById(R.id.friendName)).getText().toString();
    first.findViewById(R.id.deleteChallenge).performClick();
    // Row 0 is read again after the delete; the remaining invite now fills that slot, so its name
    // must differ from the deleted one.
    View second = rows.getAdapter().getView(0, null, rows);
    String joined = ((TextView) second.findViewById(R.id.friendName)).getText().toString();
    ((View) second.findViewById(R.id.friendStatus).getParent()).performClick();
    Intent join = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals("MGR-" + joined, join.getStringExtra("roomToJoin"));
    // Null here means both invites are gone: one deleted, one used by joining.
    assertNull(invites.d().getResult().a.t.getValue());
    assertFalse(deleted.equals(joined));

    main.showFriendList(null);
    dialog().findViewById(R.id.friendRequestTab).performClick();
    run(100);
    rows = dialog().findViewById(R.id.friendListView);
    ((View) rows.getAdapter().getView(0, null, rows).findViewById(R.id.friendStatus).getParent()).performClick();
    run(100);
    assertEquals(1L, (long) requests.h("c").h("friendshipStatus").d().getResult().c(Long.class));
    assertEquals(1L, (long) ja.k_2.a().c("Friendship").h("c").h("FriendsList").h(me)
        .h("friendshipStatus").d().getResult().c(Long.class));
  }

  @Test
  public void playGamesSignsInOnDemandSyncsAndOpensAchievementsAndLeaderboard() throws Exception {
    LudoMainActivity main = guest();
    main.showAchievements(null);
    run(100);
    // The first call is expected to sign in on demand; then the five-games achievement read
    // through tc.d_2 must hold 0 steps.
    assertTrue(main.signedInToGames);
    assertEquals(Integer.valueOf(0), tc.d_2.g().steps.get(main.getString(R.string.achievement_5_games)));
    // A second call, now signed in, is expected to start the achievements screen with request code
    // 9004.
    main.showAchievements(null);
    run(100);
    assertEquals(9004, shadowOf(main).getNextStartedActivityForResult().requestCode);
    main.showLeaderboard(null);
    run(100);
    assertEquals(main.getString(R.string.leaderboard_id), shadowOf(main).getNextStartedActivityForResult()
        .intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
  }

  @Test
  public void withoutAnAccountTheLoginFailedDialogPlaysOfflineOrTriesAgain() throws Exception {
    // No guest() here: the screen is built without signing in, so createGameRoom shows the
    // login-failed dialog.
    Host.startProcess(RuntimeEnvironment.getApplication());
    LudoMainActivity main = Robolectric.buildActivity(LudoMainActivity.class).setup().get();
    run(1000);
    main.createGameRoom(null);
    dialog().findViewById(R.id.btnPlayOfflineAfterLoginFail).performClick();
    assertEquals(View.VISIBLE, main.findViewById(R.id.mainActivityContentHolder).getVisibility());
    // Opened again because the first choice closed the dialog; trying again must bring back
    // sign-in and hide the main content.
    main.createGameRoom(null);
    dialog().findViewById(R.id.btnTryLoginAgain).performClick();
    assertEquals(View.VISIBLE, main.findViewById(R.id.signInLayoutHolder).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.mainActivityContentHolder).getVisibility());
  }
}
