package com.zendalin.ludopunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.ludo.resources.PrefsHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.online.VersionInfo;
import com.zendalin.ludopunch.testing.TestingActivity;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's jobs, through its own handlers. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest extends AppTest {
  private ActivityController<LudoMainActivity> controller;

  private static void run(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** The main screen with a guest signed in, the new guest's profile dialog closed. */
  private LudoMainActivity guest() throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    controller = Robolectric.buildActivity(LudoMainActivity.class).setup();
    run(1000);
    controller.get().findViewById(R.id.btnLudoAnonymousSignIn).performClick();
    run(3000);
    ShadowDialog.getLatestDialog().dismiss();
    return controller.get();
  }

  private static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  /** Hands a started screen's answer back, as the phone does. */
  private static void answer(LudoMainActivity main, Class<? extends Activity> expected) {
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(expected.getName(), started.intent.getComponent().getClassName());
    Activity screen = Robolectric.buildActivity(expected, started.intent).setup().get();
    main.onActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    run(1000);
  }

  @Test
  public void googleAndFacebookSignInKeepTheGuestAndSignOutReturnsToSignIn() throws Exception {
    LudoMainActivity main = guest();
    String uid = FirebaseAuth.getInstance().f.J0();
    main.signInGoogle(null);
    answer(main, com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class);
    assertEquals(uid, FirebaseAuth.getInstance().f.J0());
    assertFalse(FirebaseAuth.getInstance().f.K0());
    assertEquals("Google Player", FirebaseAuth.getInstance().f.e());

    main.findViewById(R.id.facebook_login_button).performClick();
    answer(main, com.facebook.FacebookActivity.class);
    assertEquals(uid, FirebaseAuth.getInstance().f.J0());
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
  public void languageIsStoredAndTheScreenComesBackInItWithItsCountry() throws Exception {
    LudoMainActivity main = guest();
    main.showSettings(null);
    dialog().findViewById(R.id.btnSelectLanguage).performClick();
    dialog().findViewById(R.id.hindi).performClick();
    run(500);
    assertEquals("hi", PrefsHelper.get(main, "KEY_LANGUAGE"));
    assertEquals(new Locale("hi", "IN"), controller.get().getResources().getConfiguration().getLocales().get(0));
  }

  @Test
  public void supportFormNeedsEveryFieldThenWritesTheMessage() throws Exception {
    LudoMainActivity main = guest();
    main.showSettings(null);
    dialog().findViewById(R.id.btnSupport).performClick();
    Dialog support = dialog();
    ja.i_2 messages = ja.k_2.a().c("Support").h(LudoMainActivity.currentPlayer.getPlayerId());
    support.findViewById(R.id.btnSendToSupport).performClick();
    assertNull(messages.d().getResult().a.t.getValue());

    ((EditText) support.findViewById(R.id.nameET)).setText("Ann");
    ((EditText) support.findViewById(R.id.emailEt)).setText("ann@example.com");
    ((EditText) support.findViewById(R.id.messageEt)).setText("The die sticks");
    support.findViewById(R.id.btnSendToSupport).performClick();
    Map<?, ?> sent = (Map<?, ?>) messages.d().getResult().a.t.getValue();
    assertEquals("The die sticks", ((Map<?, ?>) sent.values().iterator().next()).get("msg"));
  }

  @Test
  public void rewardedAdAddsFiveHundredCoins() throws Exception {
    LudoMainActivity main = guest();
    main.watchRewardedAd(null);
    dialog().findViewById(R.id.btnWatchAd).performClick();
    run(100);
    assertEquals(10500L, LudoMainActivity.currentPlayer.getPlayerStats().getCoins());
    assertEquals(10500L, (long) ja.k_2.a().c("Players").h(LudoMainActivity.currentPlayer.getPlayerId())
        .h("playerStats").h("coins").d().getResult().c(Long.class));
  }

  @Test
  public void theUpdatePromptIsOptionalAboveTheAppAndCompulsoryBelowTheMinimum() throws Exception {
    LudoMainActivity main = guest();
    VersionInfo info = new VersionInfo();
    info.setLatestVersionCode(11);
    ja.k_2.a().c("VersionInfo").k(info);
    run(100);
    assertNotNull(dialog().findViewById(R.id.btnUpdate));
    dialog().findViewById(R.id.btnLater).performClick();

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
    run(100);
    main.showFriendList(null);
    dialog().findViewById(R.id.friendTab).performClick();
    app.ui.adapters.FriendListAdapter rows = (app.ui.adapters.FriendListAdapter)
        ((android.widget.ListView) dialog().findViewById(R.id.friendListView)).getAdapter();
    String first = rows.friends[0].getUserId();
    String second = rows.friends[1].getUserId();
    new app.ui.adapters.ConfirmRemoveFriendClickListener(rows, 0).onClick(null);
    new app.ui.adapters.ConfirmRemoveFriendClickListener(rows, 0).onClick(null);
    Map<?, ?> left = (Map<?, ?>) friends.d().getResult().a.t.getValue();
    assertFalse(left.containsKey(first));
    assertFalse(left.containsKey(second));
    assertEquals(1, left.size());
  }
}
