/*
 * Shows a splash layout for half a second, then opens LudoMainActivity and closes itself. Any
 * online room name and invite friend ID that arrived as extras are copied into fields and blanked
 * in the stored intent, and after the delay they are forwarded only when the room name is
 * non-empty. Later intents are stored by onNewIntent but not read, since the fields are filled
 * only in onCreate.
 */
package com.zendalin.ludopunch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class SplashActivity extends Activity {

    public String pendingRoomName;
    public String pendingInviteFriendId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pendingRoomName = extras.getString("onlineGameRoomName");
            pendingInviteFriendId = extras.getString("onlineGameInviteFriendId");
            Intent intent = getIntent();
            // The extras are overwritten with empty strings so the stored intent no longer carries
            // the invite once its values are held in the fields.
            intent.putExtra("onlineGameRoomName", "");
            intent.putExtra("onlineGameInviteFriendId", "");
            setIntent(intent);
        }

        new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent intent = new Intent(SplashActivity.this, LudoMainActivity.class);
                // An empty or missing room name forwards nothing, and the friend ID is only passed
                // along together with a room name.
                if (pendingRoomName != null && pendingRoomName.length() > 0) {
                    intent.putExtra("onlineGameRoomName", pendingRoomName);
                    if (pendingInviteFriendId != null) {
                        intent.putExtra("onlineGameInviteFriendId", pendingInviteFriendId);
                    }
                    pendingRoomName = null;
                    pendingInviteFriendId = null;
                }
                startActivity(intent);
                finish();
            }
        }.start();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
