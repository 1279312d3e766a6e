/*
 * Turns each incoming Firebase push message into a local notification. On Android O and later it
 * first creates a low-importance channel with lights and a vibration pattern. It then builds the
 * notification against that channel, using the app name as title and the message's notification
 * body as text.
 */
package org.cocos2dx.lua;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.solrolix.dr2.gp.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService{


    @Override
    public void onMessageReceived(RemoteMessage message) {


        Map<String,String> data = message.getData();

       JSONObject jsnobject = new JSONObject(data);

        // The vibration pattern is in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
        // It is applied only through the channel on API 26 and later.
        long[] pattern = {0, 1000, 500, 1000};

        NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("default_channel","Your Notifications",NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            mChannel.setDescription("");

            mChannel.enableLights(true);

            // Sets the notification light color for notifications posted to this channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            mChannel.setVibrationPattern(pattern);

            mChannel.enableVibration(true);

            mNotifyManager.createNotificationChannel(mChannel);

        }

        NotificationChannel mChannel=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel= mNotifyManager.getNotificationChannel("default_channel");
             mChannel.canBypassDnd();
        }

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // Data-only messages carry no notification payload
        RemoteMessage.Notification notification = message.getNotification();
        // A null body leaves the notification with only the app-name title.
        String body = notification != null ? notification.getBody() : null;

        // NotificationCompat ignores the channel id below API 26, so the same builder serves older
        // devices.
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, "default_channel");

         b.setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_stat_ic_notification)
                .setColor(0xFF888888)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setLargeIcon(bm)
                .setDefaults(Notification.DEFAULT_ALL)//DEFAULT_LIGHTS | DEFAULT_VIBRATE  | DEFAULT_SOUND
                .setWhen(System.currentTimeMillis());


        // The fixed id 1000 means each new message replaces the notification still showing from
        // the previous one.
        mNotifyManager.notify(1000, b.build());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

}
