/*
 * Exercises the background service under Robolectric. SMS from a unit's number must update its
 * tables, reports, notifications and open screens, while SMS from other numbers pass through to
 * the phone's SMS app. A DatagramSocket bound on loopback port 18 acts as the relay. receive reads
 * the app's next packet, and reply answers to the address of the packet read last, so a receive
 * must come before the first reply. The @After method closes the socket so that the next test can
 * bind the port again.
 */
package ViRa.ViraRaya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.BA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;

/** vr_service and vr_transfer: the units' SMS, the relay link, and packets sent to a unit. */
public class ServiceTest extends AppTest {
    /**
     * HELLO is the packet the app sends when it connects to the relay.
     */
    static final String HOME = "+989123334444", SHOP = "09125556666", HELLO = "@09121111111*09121111111*RDY#";
    /**
     * Prefix shared by the reports of changes made by another user.
     */
    static final String USER = "کاربر با شماره :  09121234567   ";

    @Test
    public void unitSmsIsStoredShownAndNotifiedWhileOtherSmsIsLeftAlone() throws Exception {
        // The output screen is opened first, so the test can check that an arriving SMS refreshes
        // its LEDs in place.
        openUnit(0)._btn_command.getObject().performClick();
        change_output screen = (change_output) follow();
        // The counter is registered before any SMS arrives so that it sees every SMS passed on.
        int[] inbox = smsApp();
        smsFromUnit(HOME, "OUT 2 ON");
        assertEquals("1", row("SELECT Out2 FROM Home_Outputs_State_Table"));
        // assertSame checks that output 2, at index 1, shows the very drawable object used for
        // "on".
        assertSame(screen._imge_on.getObject(), screen._img_outx_state[1].getObject().getBackground());
        // Only the report's first line, up to the newline, is compared.
        assertEquals("خروجی  2  روشن شد", row("SELECT substr(report, 1, instr(report, char(10)) - 1) FROM Home_Report_Table"));
        Notification n = notifications().get(0);
        assertEquals(app.getResources().getIdentifier("icon", "drawable", app.getPackageName()), n.getSmallIcon().getResId());
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).contains("Home"));
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The unit's SMS is consumed by the service and never reaches the SMS app. The foreign SMS
        // below reaches it, adds no report or notification and leaves Out3 at 0.
        assertEquals(0, inbox[0]);
        smsFromUnit("+989127777777", "OUT 3 ON");
        assertEquals("1|0", row("SELECT (SELECT count(*) FROM Home_Report_Table), Out3 FROM Home_Outputs_State_Table"));
        assertEquals(1, notifications().size());
        assertEquals(1, inbox[0]);
    }

    @Test
    public void everyMessageFormUpdatesItsTableAndReports() throws Exception {
        registered();
        addUnit("Home", "09123334444", "123456789012345", 0);
        addUnit("Shop", SHOP, "123456789012346", 2);
        String io = "SELECT i.In1||i.In2||i.In3||i.In4||i.In5||i.In6||i.In7||i.In8||' '||o.Out1||o.Out2||o.Out3||o.Out4||o.Out5"
            + "||o.Out6||o.Out7||o.Out8||' '||s.Power220||s.UnMog FROM %1$s_Inputs_State_Table i, %1$s_Outputs_State_Table o, %1$s_Other_State_Table s";
        String sensors = "SELECT S1_T_Value||' '||S1_H_Value||' '||S2_State||' '||S2_T_Value||S2_H_Value FROM %s_Sensors_State_Value_Table";
        String analog = "SELECT AIn_Last_Value FROM %s_Analog_IO_Setting_Table";
        String report = "SELECT substr(report, 1, instr(report, char(10)) - 1) FROM %s_Report_Table ORDER BY rowid DESC";
        String[][] forms = { // sender, message, query on the sender's tables, its result, the report stored (null: none)
            {HOME, "All State 100000101E", io, "10000000 00100000 1E", null},
            {SHOP, "All State 10100101011001100D", io, "10100101 01100110 0D", null},
            {HOME, "Input 3 Connected", io, "10100000 00100000 1E", "ورودی  3  فعال شد"},
            {HOME, "OUT 2 ON", io, "10100000 01100000 1E", "خروجی  2  روشن شد"},
            {HOME, "220V Disconnected", io, "10100000 01100000 0E", "  ولتاژ برق اصلی  قطع شد"},
            {HOME, "Remote Control 1 Change Security D", io, "10100000 01100000 0D", "وضعیت امنیتی توسط ریموت غیرفعال شد"},
            {HOME, "User 09121234567 Change Security E", io, "10100000 01100000 0E", USER + "   وضعیت امنیتی را  فعال کرد"},
            {HOME, "User 09121234567 Change Output  41", io, "10100000 01110000 0E", USER + "  خروجی  4 را روشن کرد  "},
            {SHOP, "User 09121234567 Change Outputs 10101010", io, "10100101 10101010 0D", USER + "  خروجی ها را تغییر داد"},
            {HOME, "OK Change Security State D", io, "10100000 01110000 0D", "  وضعیت امنیتی غیرفعال شد"},
            {HOME, "OK Output Setting", io, "10100000 01110000 0D", "تنظیمات خروجی ذخیره شد"},
            {HOME, "Sensor S1: 25.5'C 40% S2: N.C", sensors, "25.5 40 N.C ", null},
            {HOME, "Alarm Sensor 2 Out of Range 30.5'C 60%", sensors, "25.5 40 N.C 30.560", "حسگر 2   خارج از محدوده است"},
            {HOME, "Analog In is 12.5V", analog, "12.5", null},
            {HOME, "Battery is Low", analog, "12.5", "  میزان انرژی باتری در سطح پایین است"},
            {HOME, "Your balance is 12000 Rial", analog, "12.5", "  باقیمانده شارژ :  12000  ریال"},
            {HOME, "Credit: 5000 IRR", analog, "12.5", "  باقیمانده شارژ :  5000  ریال"},
            {HOME, "Your balance is low", analog, "12.5", "  باقیمانده شارژ : "},
        };
        // Every stored report also posts one notification, so the notification count must always
        // equal the reports seen so far.
        int reports = 0;
        for (String[] f : forms) {
            // Only Shop's messages are sent from the local number form; all others use HOME's
            // international form.
            String unit = f[0].equals(SHOP) ? "Shop" : "Home";
            smsFromUnit(f[0], f[1]);
            assertEquals(f[1], f[3], row(String.format(f[2], unit)));
            if (f[4] != null) {
                reports++;
                assertEquals(f[1], f[4], row(String.format(report, unit)));
            }
            assertEquals(f[1], reports, notifications().size());
        }
    }

    @Test
    public void userChangeMessagesRefreshTheOpenScreens() throws Exception {
        dev_main d = openUnit(0);
        smsFromUnit(HOME, "User 09121234567 Change Security E");
        assertEquals("E", dev_main._unmog_state); // what Set_UnMog_State shows
        d._btn_command.getObject().performClick();
        change_output screen = (change_output) follow();
        Object on = screen._imge_on.getObject(), off = screen._imge_off.getObject();
        // The asserts show "21" as output 2 turned on, and "1000" as output 1 on and output 2 off.
        smsFromUnit(HOME, "User 09121234567 Change Output  21");
        assertSame(on, screen._img_outx_state[1].getObject().getBackground());
        smsFromUnit(HOME, "User 09121234567 Change Outputs 1000");
        assertSame(on, screen._img_outx_state[0].getObject().getBackground());
        assertSame(off, screen._img_outx_state[1].getObject().getBackground());
    }

    @Test
    public void anotherUnitsMessageLeavesTheOpenUnitsScreens() throws Exception {
        registered();
        addUnit("Villa", "09171112233", "123456789012345", 1);
        addUnit("Depot", "09384445566", "123456789012346", 3);
        // The asserts below read the first four inputs and outputs of this state as "0010".
        smsFromUnit("09171112233", "All State 0010" + "0010" + "1E");
        // Villa, at index 0, is opened; Depot's three messages must update only Depot's tables.
        clickUnit(0);
        dev_main d = dev_main.mostCurrent;
        smsFromUnit("09384445566", "All State 00001000111100001D");
        smsFromUnit("09384445566", "User 09120001122 Change Outputs 10100101");
        smsFromUnit("09384445566", "Input 3 Disconnected");
        assertEquals("10100101", row("SELECT Out1||Out2||Out3||Out4||Out5||Out6||Out7||Out8 FROM Depot_Outputs_State_Table"));
        d._btn_command.getObject().performClick();
        change_output c = (change_output) follow();
        Object on = c._imge_on.getObject();
        String leds = "";
        for (int k = 0; k < 4; k++)
            leds += c._img_outx_state[k].getObject().getBackground() == on ? "1" : "0";
        assertEquals("0010", leds);
        // The output screen is finished and the stack settled before the status screen is opened
        // from the dashboard.
        c.finish();
        settle();
        d._btn_status.getObject().performClick();
        system_status s = (system_status) follow();
        on = s._imge_on.getObject();
        leds = "";
        for (int k = 0; k < 4; k++)
            leds += s._img_inx_state[k].getObject().getBackground() == on ? "1" : "0";
        assertEquals("0010", leds);
    }

    @Test
    public void relayLinkConnectsAndCarriesTheUnitsPackets() throws Exception {
        dev_main d = internetUnit();
        // Drains the packet sent when the dashboard switched mode, so the next receive sees the
        // restarted service's hello.
        receive(); // the dashboard's check on switching
        restartService();
        assertEquals(HELLO, receive());
        // Echoing the ready packet marks the link as up on the dashboard's connection button.
        reply("@09121111111*09121111111*RDY#");
        assertEquals("ارتباط برقرار شد", d._btn_connection.getText());
        // A packet from "D" plus Home's serial, addressed to the user's number, updates Home like
        // an SMS.
        reply("@D123456789012345*09121111111*OUT 2 ON#");
        assertEquals("1", row("SELECT Out2 FROM Home_Outputs_State_Table"));
        dev_main._request_device_charge();
        confirm(DialogResponse.POSITIVE);
        // Outgoing packets carry the user's number, then "D" plus the serial, then the command.
        assertEquals("@09121111111*D123456789012345*GC#", receive());
    }

    @Test
    public void relayIgnoresForeignPacketsAndRenewsTheLink() throws Exception {
        dev_main d = internetUnit();
        receive();
        restartService();
        receive();
        reply("@09121111111*09121111111*RDY#");
        // One packet has an unknown serial and the next an unknown user number; both are ignored,
        // so nothing is stored or reported.
        reply("@D999999999999999*09121111111*OUT 2 ON#");
        reply("@D123456789012345*09129999999*OUT 2 ON#");
        assertEquals("0|0", row("SELECT Out2, (SELECT count(*) FROM Home_Report_Table) FROM Home_Outputs_State_Table"));
        // JB_NOK from the relay only raises the not-connected toast.
        reply("JB_NOK");
        assertEquals("دستگاه متصل نیست", toast());
        idle(64_000); // a minute without a packet from the relay
        assertEquals(HELLO, receive());
        assertEquals("انتظار برای پاسخ ...", d._btn_connection.getText());
        // Losing the mobile network changes the button label at once.
        app.sendBroadcast(connectivity(NetworkInfo.State.DISCONNECTED));
        idle(10);
        assertTrue(d._btn_connection.getText().startsWith("ارتباط قطع شده است"));
        dev_main._request_device_charge(); // the machine keeps its address, as when Wi-Fi stays on
        confirm(DialogResponse.POSITIVE);
        assertEquals("@09121111111*D123456789012345*GC#", receive());
        // Regaining the network sends a fresh hello and waits for the relay's answer.
        app.sendBroadcast(connectivity(NetworkInfo.State.CONNECTED));
        idle(10);
        assertEquals(HELLO, receive());
        assertEquals("انتظار برای پاسخ ...", d._btn_connection.getText());
    }

    @Test
    public void toVrSendsAnSmsWhoseNoticesReachTheService() throws Exception {
        openUnit(0);
        final List<String> events = new ArrayList<>();
        // These listeners record the arguments with which the service's sent and delivered event
        // subs are raised.
        vr_service.processBA.addListener("phoneevent_smssentstatus", a -> events.add("sent " + a[0] + " " + a[1] + " " + a[2]));
        vr_service.processBA.addListener("phoneevent_smsdelivered", a -> events.add("delivered " + a[0]));
        dev_main._request_device_charge();
        confirm(DialogResponse.POSITIVE);
        assertEquals("09123334444 *GC#", lastSms());
        ShadowSmsManager.TextSmsParams p = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // The pending intents are fired as if the radio had reported success.
        p.getSentIntent().send(app, Activity.RESULT_OK, null);
        p.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        idle(10);
        assertEquals(Arrays.asList("sent true 09123334444 *GC#", "delivered 09123334444"), events);
    }

    @Test
    public void testModeOnlyShowsThePacketAndCrc8() throws Exception {
        dev_main d = openUnit(0);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        // In mode "T" the request is shown as a dialog holding the packet text instead of being
        // sent, and a second confirmation ends with the sent toast and no SMS.
        main._enable_connection = "T";
        dev_main._request_device_charge();
        confirm(DialogResponse.POSITIVE);
        assertEquals("*GC#", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        confirm(DialogResponse.POSITIVE);
        assertNull(lastSms());
        assertEquals("درخواست ارسال شد", toast());
        // _calc_crc8 returns two uppercase hex digits for the string it is given.
        assertEquals("A1", d._send_cmd._calc_crc8("123456789"));
    }

    DatagramSocket relay;
    DatagramPacket last;

    @After
    public void closeRelay() {
        if (relay != null)
            relay.close();
    }

    /** The relay listening on 127.0.0.1:18, mobile data on, and unit Home switched to the Internet on its dashboard. */
    dev_main internetUnit() throws Exception {
        // Binds the relay's port on loopback. The 5 s timeout makes receive fail the test instead
        // of hanging when no packet comes.
        relay = new DatagramSocket(18, InetAddress.getByName("127.0.0.1"));
        relay.setSoTimeout(5000);
        // Marks mobile data as connected, which the asserts show the Internet mode needs.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(TelephonyManager.DATA_CONNECTED);
        dev_main d = openUnit(0);
        d._btn_connection.getObject().performClick();
        idle(10);
        return d;
    }

    /** The alarm that the service set fires: the system starts the running service again. */
    void restartService() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Firing the scheduled alarm only records a service start, so onStartCommand is called by
        // hand with the started intent.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        vr_service.mostCurrent.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
    }

    String receive() throws Exception {
        // Reads into a 512-byte buffer, and the text is decoded only up to the packet's length.
        last = new DatagramPacket(new byte[512], 512);
        relay.receive(last);
        return new String(last.getData(), 0, last.getLength(), StandardCharsets.UTF_8);
    }

    /** The relay answers the app's last packet, and waits until the main thread has taken it. */
    void reply(String msg) throws Exception {
        // The packet is handled on the main looper, so the loop idles it every 20 ms until the
        // listener marks the packet as taken, for at most 250 rounds, that is 5 s.
        final boolean[] taken = {false};
        BA.Listener l = a -> taken[0] = true;
        vr_service.processBA.addListener("udp_event_packetarrived", l);
        byte[] b = msg.getBytes(StandardCharsets.UTF_8);
        relay.send(new DatagramPacket(b, b.length, last.getSocketAddress()));
        for (int i = 0; i < 250 && !taken[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The listener is removed so that later replies get their own flag.
        vr_service.processBA.removeListener("udp_event_packetarrived", l);
        idle(10);
    }

    Intent connectivity(NetworkInfo.State state) {
        // DetailedState is derived from State by name, which holds for CONNECTED and DISCONNECTED
        // because both enums define them.
        NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_MOBILE, 0, true, state);
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ni);
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The phone's SMS app, below the service's interceptor: counts the SMS that reach it. */
    int[] smsApp() {
        final int[] count = {0};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                count[0]++;
            }
        }, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"), Context.RECEIVER_EXPORTED);
        return count;
    }
}
