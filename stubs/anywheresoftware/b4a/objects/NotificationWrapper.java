// Stand-in for the runtime library's notification wrapper: builds and posts a status bar notification.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private int icon;
    private boolean autoCancel, light, sound, vibrate;
    private CharSequence title, body;
    private PendingIntent contentIntent;

    public void Initialize() {
        Context ctx = BA.applicationContext;
        icon = ctx.getApplicationInfo().icon;
        autoCancel = false;
        light = sound = vibrate = true;
        title = body = "";
        contentIntent = null;
    }

    /** The drawable resource with that name, e.g. "icon" for res/drawable/icon.png. */
    public void setIcon(String drawableName) {
        Context ctx = BA.applicationContext;
        int id = ctx.getResources().getIdentifier(drawableName, "drawable", ctx.getPackageName());
        if (id == 0)
            throw new RuntimeException("Drawable not found: " + drawableName);
        icon = id;
    }

    public void setAutoCancel(boolean value) {
        autoCancel = value;
    }

    public void setLight(boolean value) {
        light = value;
    }

    public void setSound(boolean value) {
        sound = value;
    }

    public void setVibrate(boolean value) {
        vibrate = value;
    }

    /** Title and text; a tap opens the given activity class, or the app's launcher activity for anything else (""). */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        this.title = title;
        this.body = body;
        Context ctx = BA.applicationContext;
        Intent i = activity instanceof Class ? new Intent(ctx, (Class<?>) activity)
                : ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        contentIntent = i == null ? null
                : PendingIntent.getActivity(ctx, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void Notify(int id) {
        Context ctx = BA.applicationContext;
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel's settings are fixed once created, so each combination of flags has its own channel.
            String channelId = "notifications_" + (sound ? "s" : "") + (vibrate ? "v" : "") + (light ? "l" : "");
            if (nm.getNotificationChannel(channelId) == null) {
                NotificationChannel ch = new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
                ch.enableLights(light);
                ch.enableVibration(vibrate);
                if (!sound)
                    ch.setSound(null, null);
                nm.createNotificationChannel(ch);
            }
            b = new Notification.Builder(ctx, channelId);
        } else {
            b = new Notification.Builder(ctx);
            b.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)
                    | (light ? Notification.DEFAULT_LIGHTS : 0));
        }
        b.setSmallIcon(icon).setContentTitle(title).setContentText(body).setAutoCancel(autoCancel);
        if (contentIntent != null)
            b.setContentIntent(contentIntent);
        nm.notify(id, b.build());
    }
}
