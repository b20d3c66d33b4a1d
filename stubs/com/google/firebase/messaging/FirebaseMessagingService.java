// Stand-in for Firebase Messaging's FirebaseMessagingService: a message the host delivers (an
// intent whose extras are the data) reaches d (onMessageReceived); e is onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
  public void d(pb.c0_2 message) {}

  public void e(String token) {}

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      d(new pb.c0_2(intent.getExtras()));
    }
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
