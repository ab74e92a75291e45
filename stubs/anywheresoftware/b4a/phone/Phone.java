// Stand-in for the runtime library's Phone: mobile data state, browser intents, SMS sending and vibration.
package anywheresoftware.b4a.phone;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class Phone {
    /** The mobile data connection state: CONNECTED, CONNECTING, DISCONNECTED, SUSPENDED or DISCONNECTING. */
    public String GetDataState() {
        TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        switch (tm.getDataState()) {
            case TelephonyManager.DATA_CONNECTED:
                return "CONNECTED";
            case TelephonyManager.DATA_CONNECTING:
                return "CONNECTING";
            case TelephonyManager.DATA_SUSPENDED:
                return "SUSPENDED";
            case TelephonyManager.DATA_DISCONNECTING:
                return "DISCONNECTING";
            default:
                return "DISCONNECTED";
        }
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    public static class PhoneSms {
        /** Broadcast actions of the sent and delivered reports; PhoneEvents listens for them. */
        public static final String ACTION_SENT = "anywheresoftware.b4a.phone.SMS_SENT";
        public static final String ACTION_DELIVERED = "anywheresoftware.b4a.phone.SMS_DELIVERED";
        public static final String EXTRA_PHONE = "phone";
        public static final String EXTRA_TEXT = "message";
        private static int requestCode;

        /**
         * Sends the text (split into parts if it is long). A sent or delivered report comes back
         * through PhoneEvents only when its flag is set.
         */
        public void Send2(String phoneNumber, String text, boolean sentNotification, boolean deliveryNotification) {
            SmsManager sms = SmsManager.getDefault();
            PendingIntent sent = sentNotification ? report(ACTION_SENT, phoneNumber, text) : null;
            PendingIntent delivered = deliveryNotification ? report(ACTION_DELIVERED, phoneNumber, text) : null;
            // Up to 70 characters always fit one message (UCS-2 holds 70, GSM 7-bit 160 septets).
            ArrayList<String> parts = text.length() <= 70 ? null : sms.divideMessage(text);
            if (parts == null || parts.size() <= 1) {
                sms.sendTextMessage(phoneNumber, null, text, sent, delivered);
                return;
            }
            // Only the last part carries the reports, so each message gives one event.
            ArrayList<PendingIntent> sentList = new ArrayList<PendingIntent>();
            ArrayList<PendingIntent> deliveredList = new ArrayList<PendingIntent>();
            for (int i = 0; i < parts.size(); i++) {
                boolean last = i == parts.size() - 1;
                sentList.add(last ? sent : null);
                deliveredList.add(last ? delivered : null);
            }
            sms.sendMultipartTextMessage(phoneNumber, null, parts, sentList, deliveredList);
        }

        private static PendingIntent report(String action, String phoneNumber, String text) {
            Context ctx = BA.applicationContext;
            Intent i = new Intent(action).setPackage(ctx.getPackageName());
            i.putExtra(EXTRA_PHONE, phoneNumber);
            i.putExtra(EXTRA_TEXT, text);
            return PendingIntent.getBroadcast(ctx, ++requestCode, i, PendingIntent.FLAG_IMMUTABLE);
        }
    }

    public static class PhoneVibrate {
        public void Vibrate(BA ba, long milliseconds) {
            Vibrator v = (Vibrator) BA.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (v == null || !v.hasVibrator())
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                v.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                v.vibrate(milliseconds);
        }
    }
}
