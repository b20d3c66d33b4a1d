package com.zendalin.ludopunch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;

import ja.k_2;

import pb.c0_2;


import t9.n_2;

/**
 * Handles incoming data messages of the direct message type by posting a notification and sending
 * a local broadcast. New tokens are saved for the signed-in user.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void d(c0_2 remoteMsg) {

        Log.d("MyFirebaseMsgService", "onMessageReceived: new incoming message.");

        // Check if message contains a data payload.
        if (remoteMsg.G0() != null && ((ArrayMap) remoteMsg.G0()).size() > 0 ) {

            // Check the type of data
            if(getString(R.string.direct_message)
                    .equals(((ArrayMap) remoteMsg.G0()).getOrDefault(getString(R.string.data_type), null))) {

                //get the data to build the notification
                String title = (String) ((ArrayMap) remoteMsg.G0())
                        .getOrDefault(getString(R.string.data_title), null);

                String message = (String) ((ArrayMap) remoteMsg.G0())
                        .getOrDefault(getString(R.string.data_message), null);

                String roomNum = (String) ((ArrayMap) remoteMsg.G0())
                        .getOrDefault(getString(R.string.data_room_num), null);

                String senderId = (String) ((ArrayMap) remoteMsg.G0())
                        .getOrDefault(getString(R.string.data_sender_id), null);

                // All four values are required; if any is missing, no notification is shown and no
                // broadcast is sent.
                if (title != null && message != null && roomNum != null && senderId != null) {//if all the remote-message components are not null then

                    Log.d("MyFirebaseMsgService", "sendChatmessageNotification: building a chatmessage notification");

                    //check if can post notifications
                    int permission = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
                    // Before API 33 no runtime permission is needed, so the check is skipped. If
                    // the permission is denied on 33 or later, only the notification is skipped
                    // and the broadcast below still goes out.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                            permission == PackageManager.PERMISSION_GRANTED) {

                        // Build the notification id
                        final String TAG = "MyFirebaseMsgService";
                        // The same sender always gives the same id, so a newer message from that
                        // sender replaces its earlier notification instead of adding another.
                        int notificationId = senderId.hashCode();
                        Log.d(TAG, "buildNotificationId: building a notification id. "+notificationId);

                        // constructing the notification object
                        NotificationCompat.Builder nb = new NotificationCompat.Builder(this,
                                getString(R.string.default_notification_channel_id));


                        // Intent that opens the app when the notification is tapped
                        PackageManager pm = getPackageManager();
                        // Falls back to SplashActivity when the package has no launch intent.
                        Intent intent1 = pm.getLaunchIntentForPackage("com.zendalin.ludopunch");

                        if(intent1==null) {
                            Log.d("LudoPunchNotif", "pendingintentNull");
                            intent1 = new Intent(this, SplashActivity.class);
                        }
                        else {
                            Log.d("LudoPunchNotif", "pendingintent not null");
                        }

                        //specify the additional data to be attached to the notification

                        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // These extras carry the room and the sender to the activity that opens
                        // when the notification is tapped.
                        intent1.putExtra("onlineGameRoomName", roomNum);
                        intent1.putExtra("onlineGameInviteFriendId", senderId);


                        int immutableFlag;

                        //depending upon the android version of the device, adjust the intent accordingly
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From API 31 a PendingIntent must declare its mutability, so
                            // FLAG_IMMUTABLE is added there.
                            immutableFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                        } else {
                            immutableFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                        }

                        // The sender's notification id as request code gives each sender its own
                        // PendingIntent, so each notification opens its own room.
                        PendingIntent pi = PendingIntent.getActivity(this, notificationId, intent1, immutableFlag);

                        nb.setSmallIcon(R.drawable.red1);
                        nb.setLargeIcon(BitmapFactory.decodeResource(this.getApplicationContext().getResources(), R.drawable.notif_icon));
                        nb.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        nb.setContentTitle(title);
                        nb.setColor(0xFF0000FF); //Blue color
                        nb.setAutoCancel(true);
                        nb.setContentText(message);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(message);
                        nb.setStyle(bigTextStyle);

                        nb.setOnlyAlertOnce(true);

                        nb.setContentIntent(pi);

                        //create a notificationManager instance to manage all the notifications
                        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        //check if the current build is oreo or later to create a notification channel
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                            // This runs on every message. Creating a channel with an id that
                            // already exists does not replace that channel.
                            nm.createNotificationChannel(new NotificationChannel(
                                    getString(R.string.default_notification_channel_id),
                                    "Default channel",
                                    NotificationManager.IMPORTANCE_DEFAULT));
                        }

                        //notify the notification
                        nm.notify(notificationId, nb.build());
                    }

                    // Notify the app through a local broadcast
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);

                    // Build an intent with an action that will be broadcast inside the app
                    Intent intent = new Intent("com.studio.ludopunch.LudoLocalBroadcast");

                    // add any data to be sent along
                    intent.putExtra("challengerTitle",title);
                    // These extras use the same keys as the notification intent above.
                    intent.putExtra("onlineGameInviteFriendId",senderId);
                    intent.putExtra("onlineGameRoomName",roomNum);

                    // Broadcast the intent within the app
                    localBroadcastManager.sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public final void e(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token");
        // The token is stored only when a user is signed in; otherwise the refreshed token is not
        // saved.
        n_2 currentUser= FirebaseAuth.getInstance().f;
        if(currentUser!=null) {
            // Stored at Users, then the child named by currentUser.J0(), under messaging_token.
            k_2.a().c("Users").h(currentUser.J0()).h("messaging_token").k(token);

        }

    }
}
