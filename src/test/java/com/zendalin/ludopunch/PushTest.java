/*
 * Tests the push-message service and the main screen's challenge banner. Helpers build an intent
 * carrying the messaging action with string extras and start MyFirebaseMessagingService with it.
 * The tests then look up the posted notifications through the notification manager's shadow, keyed
 * by the sender's hashCode, and check the room each notification's intent opens. The last test
 * signs in anonymously on the main screen, receives a challenge, follows its play button to the
 * join screen, and checks where a new token is stored.
 */
package com.zendalin.ludopunch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.online.CreateRoomActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {
  /** Delivers a push message as the host does: an intent whose extras are the data. */
  private static void push(String... pairs) {
    Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
    // The varargs alternate key and value, so the count must be even; with an odd count, pairs[i +
    // 1] throws.
    for (int i = 0; i < pairs.length; i += 2) {
      message.putExtra(pairs[i], pairs[i + 1]);
    }
    // startCommand(0, 1) delivers the intent through onStartCommand with no flags and start id 1.
    Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
  }

  private static void challenge(String room, String sender) {
    push("type", "direct_message", "title", "Ann challenges you", "message", "Join my room", "room", room, "sender", sender);
  }

  private static NotificationManager notifications() {
    return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  @Test
  public void eachChallengeNotificationOpensItsOwnRoom() {
    // Notifications are posted only after this permission is granted.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    challenge("MGR11111111", "ann");
    challenge("MGR22222222", "bob");
    // Each challenge's notification id is its sender's hashCode, so ann and bob each get their own
    // notification and the second does not replace the first.
    Notification first = shadowOf(notifications()).getNotification("ann".hashCode());
    Notification second = shadowOf(notifications()).getNotification("bob".hashCode());
    assertEquals("MGR11111111", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("onlineGameRoomName"));
    assertEquals("bob", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("onlineGameInviteFriendId"));
    assertEquals("MGR22222222", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("onlineGameRoomName"));
  }

  @Test
  public void aMessageWithoutItsTypeIsIgnored() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    // The message has a title but no "type", so no notification may be posted.
    push("title", "Hello");
    assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
  }

  @Test
  public void theBannerShowsTheChallengeAndItsPlayJoinsTheRoomAndANewTokenIsSaved() throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    LudoMainActivity main = Robolectric.buildActivity(LudoMainActivity.class).setup().get();
    run(1000);
    main.findViewById(R.id.btnLudoAnonymousSignIn).performClick();
    run(3000);
    // Closes the dialog the sign-in leaves open, so the banner can be tapped.
    ShadowDialog.getLatestDialog().dismiss();

    challenge("MGR33333333", "cid");
    run(100);
    assertEquals(View.VISIBLE, main.findViewById(R.id.challengeHolder).getVisibility());
    main.findViewById(R.id.btn_play).performClick();
    Intent room = shadowOf(main).getNextStartedActivity();
    // The play button can start other screens first, so intents are skipped until the
    // CreateRoomActivity one. The join must use the challenged room, with createOrJoin false.
    while (room != null && !CreateRoomActivity.class.getName().equals(room.getComponent().getClassName())) {
      room = shadowOf(main).getNextStartedActivity();
    }
    assertEquals("MGR33333333", room.getStringExtra("roomToJoin"));
    assertEquals(false, room.getBooleanExtra("createOrJoin", true));

    String uid = FirebaseAuth.getInstance().f.J0();
    // The token passed to the service's e must end up under this user's messaging_token entry.
    Robolectric.buildService(MyFirebaseMessagingService.class).create().get().e("new-token");
    assertEquals("new-token", ja.k_2.a().c("Users").h(uid).h("messaging_token").d().getResult().c(String.class));
  }
}
