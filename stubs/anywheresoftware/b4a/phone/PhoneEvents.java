// Stand-in for the runtime library's PhoneEvents: system broadcasts raised as events, and the SMS interceptor.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneEvents {
    private BA ba;
    private String eventName;
    private final ArrayList<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();

    /** Listens for the broadcasts whose subs exist: eventName_connectivitychanged, _screenoff, _screenon, _smssentstatus, _smsdelivered. */
    public void Initialize(BA ba, String eventName) {
        for (BroadcastReceiver r : receivers)
            BA.applicationContext.unregisterReceiver(r);
        receivers.clear();
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        IntentFilter system = new IntentFilter();
        if (ba.subExists(this.eventName + "_connectivitychanged"))
            system.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (ba.subExists(this.eventName + "_screenoff"))
            system.addAction(Intent.ACTION_SCREEN_OFF);
        if (ba.subExists(this.eventName + "_screenon"))
            system.addAction(Intent.ACTION_SCREEN_ON);
        IntentFilter sms = new IntentFilter();
        if (ba.subExists(this.eventName + "_smssentstatus"))
            sms.addAction(Phone.PhoneSms.ACTION_SENT);
        if (ba.subExists(this.eventName + "_smsdelivered"))
            sms.addAction(Phone.PhoneSms.ACTION_DELIVERED);
        // The system's broadcasts need an exported receiver; the SMS reports come from this app only.
        if (system.countActions() > 0)
            register(newReceiver(), system, true);
        if (sms.countActions() > 0)
            register(newReceiver(), sms, false);
    }

    private BroadcastReceiver newReceiver() {
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handle(this, intent);
            }
        };
        receivers.add(r);
        return r;
    }

    private void handle(BroadcastReceiver receiver, Intent intent) {
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (ni == null) {
                ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                ni = cm.getActiveNetworkInfo();
            }
            String type = ni == null || ni.getTypeName() == null ? "" : ni.getTypeName();
            String state = ni == null ? "DISCONNECTED" : ni.getState().name();
            ba.raiseEvent(this, eventName + "_connectivitychanged", type, state, iw);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            ba.raiseEvent(this, eventName + "_screenoff", iw);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            ba.raiseEvent(this, eventName + "_screenon", iw);
        } else if (Phone.PhoneSms.ACTION_SENT.equals(action)) {
            boolean ok = receiver.getResultCode() == Activity.RESULT_OK;
            // This stub passes the success flag, then the phone number and the message text; the
            // B4A library's SmsSentStatus event gets success, an error message, the phone number
            // and the intent instead.
            ba.raiseEvent(this, eventName + "_smssentstatus", ok, intent.getStringExtra(Phone.PhoneSms.EXTRA_PHONE),
                    intent.getStringExtra(Phone.PhoneSms.EXTRA_TEXT), iw);
        } else if (Phone.PhoneSms.ACTION_DELIVERED.equals(action)) {
            ba.raiseEvent(this, eventName + "_smsdelivered", intent.getStringExtra(Phone.PhoneSms.EXTRA_PHONE), iw);
        }
    }

    /** Registers on the application context; exported receivers take broadcasts from the system. */
    static void register(BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        Context ctx = BA.applicationContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ctx.registerReceiver(receiver, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        else
            ctx.registerReceiver(receiver, filter);
    }

    public static class SMSInterceptor {
        private BroadcastReceiver receiver;

        /**
         * Takes incoming SMS before lower-priority receivers and raises eventName_messagereceived(from, body)
         * once per sender; a sub returning true aborts an ordered broadcast.
         */
        public void Initialize2(String eventName, final BA ba, int priority) {
            if (receiver != null)
                BA.applicationContext.unregisterReceiver(receiver);
            final String event = eventName.toLowerCase(BA.cul) + "_messagereceived";
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    for (Map.Entry<String, String> e : messages(intent).entrySet()) {
                        Object r = ba.raiseEvent(SMSInterceptor.this, event, e.getKey(), e.getValue());
                        if (Boolean.TRUE.equals(r) && isOrderedBroadcast())
                            abortBroadcast();
                    }
                }
            };
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            filter.setPriority(priority);
            register(receiver, filter, true);
        }

        /** The message bodies of the broadcast's PDUs, the parts of each sender joined in order. */
        private static Map<String, String> messages(Intent intent) {
            Map<String, StringBuilder> bodies = new LinkedHashMap<String, StringBuilder>();
            Bundle extras = intent.getExtras();
            Object[] pdus = extras == null ? null : (Object[]) extras.get("pdus");
            String format = intent.getStringExtra("format");
            if (pdus != null) {
                for (Object pdu : pdus) {
                    SmsMessage m = format != null ? SmsMessage.createFromPdu((byte[]) pdu, format)
                            : SmsMessage.createFromPdu((byte[]) pdu);
                    if (m == null)
                        continue;
                    String from = m.getOriginatingAddress();
                    StringBuilder sb = bodies.get(from);
                    if (sb == null)
                        bodies.put(from, sb = new StringBuilder());
                    if (m.getMessageBody() != null)
                        sb.append(m.getMessageBody());
                }
            }
            Map<String, String> out = new LinkedHashMap<String, String>();
            for (Map.Entry<String, StringBuilder> e : bodies.entrySet())
                out.put(e.getKey(), e.getValue().toString());
            return out;
        }
    }
}
