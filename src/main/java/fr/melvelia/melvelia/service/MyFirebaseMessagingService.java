/*
 * Turns every incoming push message into a system notification: onMessageReceived logs the
 * message, then showNotification builds a MainActivity intent, wraps it in a PendingIntent and
 * posts it on a fixed channel. Messages whose data names an agenda or actus item with an id carry
 * that id and type to MainActivity, and all others carry a reload flag. Title and text come from
 * the notification part, if there is one.
 */
package fr.melvelia.melvelia.service;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("PushNot", "From: " + remoteMessage.getFrom());

            // A message with only a data payload has no notification part.
            if (remoteMessage.getNotification() != null) {
                Log.d("PushNot", "Notification Message : " + remoteMessage.getNotification().getTitle());
                Log.d("PushNot", "Notification Message : " + remoteMessage.getNotification().getBody());
                Log.d("PushNot", "Notification Message : " + remoteMessage.getNotification().getClickAction());
            }
                Log.d("PushNot","Notification Message : "+ remoteMessage.getData().toString());

        showNotification(remoteMessage);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager){
        // Creating a channel whose id already exists doesn't duplicate it, so repeated calls for
        // each message leave a single channel.
        NotificationChannel notificationChannel = new NotificationChannel("my_sb_channel_id_01","Infos Locales",NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription("Notification");
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private void showNotification(RemoteMessage remoteMessage){
        Intent intent;

        // Default target: brings an existing MainActivity to the front (CLEAR_TOP with SINGLE_TOP)
        // and asks it to reload.
        intent=new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // on previent l'app qu'il faut recharger les données
        intent.putExtra("EXTRA_RELOAD_DATA","reload");
        if(remoteMessage.getData()!=null) {
            if (remoteMessage.getData().get("type_data") != null) {
                Log.d("PushNot", "remoteMessage.getData().get(TYPE_DATA): " + remoteMessage.getData().get("type_data"));
                Log.d("PushNot", "remoteMessage.getData().get(KEY_BUNDLE_ID): " + remoteMessage.getData().get("id"));
                String typeData = remoteMessage.getData().get("type_data");
                // Example: data {type_data: "actus", id: "42"} replaces the intent with one
                // carrying id "42" and type_data "actus" but no EXTRA_RELOAD_DATA. Other types, or
                // a missing id, keep the default intent.
                switch (typeData) {
                    case "agenda":
                    case "actus":
                        if (remoteMessage.getData().get("id") != null) {
                            intent = new Intent(this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("id", remoteMessage.getData().get("id"));
                            intent.putExtra("type_data", remoteMessage.getData().get("type_data"));
                        }
                        break;
                }
            }
        }

        PendingIntent pendingIntent;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification update the
            // extras of the same PendingIntent instead of creating a new one. Android 12 and above
            // require an explicit mutability flag, hence FLAG_IMMUTABLE.
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A message with only a data payload has no notification part: no title, no text.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // The channel id must match the one created in createNotificationChannel, or the
        // notification isn't shown on Android 8 and above.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_sb_channel_id_01")
                .setSmallIcon(R.drawable.ic_notif_icon)
                .setContentTitle(notification != null ? notification.getTitle() : null)
                .setContentText(notification != null ? notification.getBody() : null)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(notificationManager);
            }
            // A constant id means each new push replaces the notification already shown instead of
            // adding another.
            int notID = 313388;
            notificationManager.notify(notID, notificationBuilder.build());
        }else{
            Log.d("PushNot","notificationManager error null ");
        }


    }

    @Override
    public void onNewToken(String token) {
        // Only delegates to the superclass; the new token isn't stored or sent anywhere here.
        super.onNewToken(token);
    }
}
