/*
 * On each broadcast received, posts a reminder notification that opens StartActivity, but only
 * when AppUtils.isNotificationEnabled() returns false. Otherwise it calls
 * AppUtils.setNotification(false) and posts nothing. On API 26 and later it first registers the
 * channel that the notification is posted to. The title and text come from the app name resource.
 * The notification uses a fixed ID, so a later one replaces an earlier one that is still showing.
 */
package cah.photo.beforeaftercollagecompare.other;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cah.photo.beforeaftercollagecompare.R;
import app.photo.beforeaftercollagecompare.activities.StartActivity;

public class PopupNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // AppUtils is constructed with this context before its static methods are called; the
        // instance itself is not kept.
        new AppUtils(context);

        if (!AppUtils.isNotificationEnabled()) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26 on. Registering the same ID again on later
            // broadcasts does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "default";
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "Channel name",
                        NotificationManager.IMPORTANCE_HIGH);

                channel.setDescription("Channel description");

                notificationManager.createNotificationChannel(channel);
            }

            Intent startIntent = new Intent(context, StartActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across broadcasts.
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing StartActivity instead of
            // stacking a new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            String msg ="Make your photo amazing with "+context.getResources().getString(R.string.app_name);
            // This ID must match CHANNEL_ID above so that the notification lands in that channel
            // on API 26 and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"default");
            builder.setContentTitle((context.getResources().getString(R.string.app_name)));
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(msg);
            builder.setStyle(style);
            builder.setColor(context.getResources().getColor(R.color.colorPrimary));
            builder.setSound(alarmSound);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setContentText(msg);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
            // The priority matters below API 26, where channel importance does not apply.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // Tapping the notification both opens the activity and dismisses the notification.
            builder.setAutoCancel(true);


            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            // The first value is a delay, and then on and off times alternate: wait 1 s, vibrate 1
            // s, pause 1 s, vibrate 1 s, pause 1 s.
            long[] pattern = {1000, 1000, 1000, 1000, 1000};
            builder.setVibrate(pattern);
            notificationManager.notify(100, builder.build());

        } else {
            AppUtils.setNotification(false);
        }

    }
}
