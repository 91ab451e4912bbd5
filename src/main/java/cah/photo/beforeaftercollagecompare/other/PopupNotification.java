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

/**
 * Posts its notification only when AppUtils.isNotificationEnabled() is false. Otherwise it just
 * calls AppUtils.setNotification(false).
 */
public class PopupNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Constructed before the static AppUtils calls below; the instance itself is not kept.
        new AppUtils(context);

        if (!AppUtils.isNotificationEnabled()) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist from API 26 on. The id must match the one passed to the builder
            // below.
            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ID = "default";
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "Channel name",
                        NotificationManager.IMPORTANCE_HIGH);

                channel.setDescription("Channel description");

                notificationManager.createNotificationChannel(channel);
            }

            Intent intent1 = new Intent(context, StartActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            String msg ="Make your photo amazing with "+context.getResources().getString(R.string.app_name);
            NotificationCompat.Builder builder1 = new NotificationCompat.Builder(context,"default");
            builder1.setContentTitle((context.getResources().getString(R.string.app_name)));
            NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
            s.bigText(msg);
            builder1.setStyle(s);
            builder1.setColor(context.getResources().getColor(R.color.colorPrimary));
            builder1.setSound(alarmSound);
            builder1.setSmallIcon(R.drawable.ic_notification);
            builder1.setContentText(msg);
            builder1.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
            // 1 is PRIORITY_HIGH, which matters below API 26, where channel importance does not
            // apply.
            builder1.setPriority(1);
            builder1.setAutoCancel(true);


            builder1.setWhen(System.currentTimeMillis());
            builder1.setContentIntent(pendingIntent);
            // Alternates off and on in milliseconds, starting with a delay: wait 1 s, vibrate 1 s,
            // wait, vibrate, wait.
            long[] pattern = {1000, 1000, 1000, 1000, 1000};
            builder1.setVibrate(pattern);
            // The fixed id 100 makes each new post replace the previous one instead of stacking.
            notificationManager.notify(100, builder1.build());

        } else {
            AppUtils.setNotification(false);
        }

    }
}
