/*
 * Drives the app end to end under Robolectric, as a base for concrete test classes. Before each
 * test, startFresh resets the modules' statics and gives the package a signing certificate.
 * Helpers then start the launcher, answer dialogs through delayed posts on the main looper, and
 * build the service and activities that the app queued. A controller stack follows activity pushes
 * and pops. Unit replies arrive as SMS_RECEIVED broadcasts carrying hand-built PDUs, and results
 * are read back from toasts, the last sent SMS and the DEI.db database.
 */
package ViRa.ViraRaya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a user does: Robolectric is the host. It plays the system's part (starting the
 * activities and the service that the app asks for) and the unit's part (its SMS replies).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * startFresh resets these classes' statics; setStatic skips any field that a class lacks.
     */
    static final Class<?>[] MODULES = {main.class, dev_main.class, system_status.class, change_output.class,
        sensors_values.class, analog_io.class, setting.class, main_sim_setting.class, user_sim_setting.class,
        in_setting.class, out_setting.class, sensor_setting.class, analog_in_setting.class, other_setting.class,
        vr_service.class};

    protected Application app;
    /**
     * Controllers of the live activities, bottom first: follow pushes, settle pops, and both read
     * the last entry, so startMain must run first.
     */
    protected final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Before
    public void startFresh() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app's statics outlive a test in Robolectric's class loader: a new process starts clean.
        for (Class<?> c : MODULES)
            for (String f : new String[] {"processBA", "mostCurrent", "previousOne"})
                setStatic(c, f, null);
        for (Class<?> c : MODULES) {
            // Returns each module to its first-start flags, so its next create runs as on a new
            // process.
            setStatic(c, "isFirst", true);
            setStatic(c, "afterFirstLayout", false);
        }
        setStatic(main.class, "processGlobalsRun", false);
        // The host gives the package a signing certificate, which main checks on every start.
        PackageInfo pi = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        pi.signatures = new Signature[] {new Signature(new byte[] {0x30, 0x01, 0x02, 0x03})};
    }

    /**
     * Writes a static field by reflection, private ones included; a missing field is silently
     * ignored rather than failing the test.
     */
    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        java.lang.reflect.Field f;
        try {
            f = c.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return;
        }
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due,
        // including the delayed posts made by answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the launcher and lets its first layout run; the splash (1.5 s) still shows. */
    protected main startMain() {
        // setup runs create, start, postCreate, resume and visible; this controller becomes the
        // bottom of the stack.
        stack.add(Robolectric.buildActivity(main.class).setup());
        idle(100);
        // Returns the static instance that the activity records itself, not the controller's
        // object.
        return main.mostCurrent;
    }

    protected main register(String name, String sim, int type) {
        main m = startMain();
        // The answer is queued before its dialog exists; it fills the first EditText with the name
        // and the second with the SIM, and type selects the spinner item.
        answer(2000, DialogResponse.POSITIVE, type, name, sim);
        idle(1500);
        return m;
    }

    /** The service that the app started, created and started as the system does. */
    protected vr_service startService() {
        // Robolectric only records startService calls; this takes the next recorded intent. With
        // none, the running instance (possibly null) is returned.
        Intent i = shadowOf(app).getNextStartedService();
        if (i == null)
            return vr_service.mostCurrent;
        // Creates the service and then delivers onStartCommand with flags 0 and startId 1.
        vr_service s = Robolectric.buildService(vr_service.class, i).create().startCommand(0, 1).get();
        idle(10);
        return s;
    }

    /** A manager registered with SIM 09121111111, with the service running. */
    protected main registered() {
        main m = register("Ali", "09121111111", 0);
        startService();
        return m;
    }

    protected void addUnit(String name, String sim, String serial, int model) throws Exception {
        // Queued with no delay before the click, so the post is waiting when the add dialog
        // appears; it fills name, SIM and serial in field order, and model picks the spinner item.
        answer(0, DialogResponse.POSITIVE, model, name, sim, serial);
        main._btn_add_click();
        idle(100);
    }

    /** A manager with one unit "Home" (SIM 09123334444), its dashboard open. */
    protected dev_main openUnit(int model) throws Exception {
        registered();
        addUnit("Home", "09123334444", "123456789012345", model);
        clickUnit(0);
        return dev_main.mostCurrent;
    }

    protected void clickUnit(int slot) {
        // Clicks the view wrapped at this slot, then follow builds the activity that the click
        // asked for.
        main.mostCurrent._dev_buttons[slot].getObject().performClick();
        idle(10);
        follow();
    }

    /** Starts the activities that the app asked for, pausing the one below, as the system does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected Activity follow() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents without a component name no class, so they are dropped.
            if (i.getComponent() == null)
                continue;
            try {
                Class<? extends Activity> c = (Class) Class.forName(i.getComponent().getClassName());
                // The current top is paused before the new activity is set up, in the order the
                // system uses.
                stack.get(stack.size() - 1).pause();
                // Building with the intent gives the new activity its extras.
                stack.add(Robolectric.buildActivity(c, i).setup());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            idle(100);
        }
        // Returns the top even when nothing was queued.
        return stack.get(stack.size() - 1).get();
    }

    /** Closes the top activity if it finished, and resumes the one below. */
    protected void settle() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        // Does nothing unless the app called finish; then it tears down the top and resumes the
        // one below.
        if (top.get().isFinishing()) {
            top.pause().stop().destroy();
            stack.remove(stack.size() - 1);
            if (!stack.isEmpty())
                stack.get(stack.size() - 1).resume();
            idle(10);
        }
    }

    interface DialogResponse {
        /**
         * These are the ids that AlertDialog.getButton takes.
         */
        int POSITIVE = AlertDialog.BUTTON_POSITIVE, NEGATIVE = AlertDialog.BUTTON_NEGATIVE, NEUTRAL = AlertDialog.BUTTON_NEUTRAL;
    }

    /**
     * Answers the next modal dialog after the delay: types the texts into its fields in order, picks
     * the spinner item (if not negative) and presses the button.
     */
    protected static void answer(long delay, final int button, final int spinner, final String... texts) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                // Takes the most recently shown dialog; a dialog that is not an AlertDialog makes
                // this cast fail.
                AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
                List<View> all = views(d.getWindow().getDecorView());
                int t = 0;
                // Views come in depth-first order, so texts match EditTexts in layout order;
                // surplus fields stay untouched, and every Spinner gets the same index.
                for (View v : all) {
                    if (v instanceof EditText && t < texts.length)
                        ((EditText) v).setText(texts[t++]);
                    if (v instanceof Spinner && spinner >= 0)
                        ((Spinner) v).setSelection(spinner);
                }
                d.getButton(button).performClick();
            }
        }, delay);
    }

    /** Presses a button of the message box on screen and lets the app go on. */
    protected static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(100);
    }

    /**
     * Collects the tree in pre-order: the root comes first, then each child's subtree in child
     * order.
     */
    static List<View> views(View root) {
        ArrayList<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The visible texts of a view tree, in order. */
    static List<String> texts(View root) {
        ArrayList<String> out = new ArrayList<>();
        for (View v : views(root))
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
                out.add(((TextView) v).getText().toString());
        return out;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String lastSms() {
        ShadowSmsManager.TextSmsParams p = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        // Gives the destination and the body joined by one space, or null when nothing was sent.
        return p == null ? null : p.getDestinationAddress() + " " + p.getText();
    }

    protected SQLiteDatabase db() {
        // Opens the app's database file directly, with a new connection each call; callers must
        // close it.
        return SQLiteDatabase.openDatabase(app.getFilesDir() + "/DEI.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** The first row of a query, its columns joined by "|". */
    protected String row(String sql, String... args) {
        // try-with-resources closes both the cursor and the database, even on the early null
        // return.
        try (SQLiteDatabase d = db(); Cursor c = d.rawQuery(sql, args)) {
            if (!c.moveToFirst())
                return null;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++)
                sb.append(i > 0 ? "|" : "").append(c.getString(i));
            return sb.toString();
        }
    }

    /** The unit sends an SMS: an SMS_RECEIVED broadcast with a GSM deliver PDU. */
    protected void smsFromUnit(String from, String body) {
        Intent i = new Intent("android.provider.Telephony.SMS_RECEIVED");
        i.putExtra("pdus", new Object[] {deliverPdu(from, body)});
        i.putExtra("format", "3gpp");
        // Ordered broadcast, as the system delivers SMS; the idle lets the app's receiver handle
        // it.
        app.sendOrderedBroadcast(i, null);
        idle(100);
    }

    static byte[] deliverPdu(String from, String body) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0); // no SMSC
        o.write(0x04); // SMS-DELIVER
        // A leading plus selects the international number type, and only the digits are encoded.
        boolean intl = from.startsWith("+");
        String digits = intl ? from.substring(1) : from;
        // The address length counts digits, not bytes.
        o.write(digits.length());
        o.write(intl ? 0x91 : 0x81);
        // Digits are stored as swapped semi-octets, with an odd count padded with F: "0912" gives
        // bytes 0x90, 0x21.
        String d = digits.length() % 2 == 1 ? digits + "F" : digits;
        for (int k = 0; k < d.length(); k += 2)
            o.write(Integer.parseInt("" + d.charAt(k + 1) + d.charAt(k), 16));
        o.write(0); // PID
        // Only printable ASCII outside these characters coincides with the GSM 7-bit alphabet; any
        // other body goes as UCS-2 (DCS 0x08).
        boolean ascii = body.chars().allMatch(c -> c >= 32 && c < 127 && "@$_`[]{}\\^~|".indexOf(c) < 0);
        o.write(ascii ? 0x00 : 0x08);
        // The timestamp is fixed at seven semi-octet bytes.
        o.write(new byte[] {0x62, 0x21, 0x61, 0x21, 0x00, 0x00, 0x00}, 0, 7); // 2026-12-16 12:00:00
        if (ascii) {
            // For 7-bit text the length counts characters, not octets.
            o.write(body.length());
            int acc = 0, bits = 0;
            for (char c : body.toCharArray()) {
                // Septets are packed low bits first: "AB" gives acc 0x2141 after B, writes 0x41
                // and keeps 0x21 in 6 bits, which the tail writes.
                acc |= (c & 0x7f) << bits;
                bits += 7;
                while (bits >= 8) {
                    o.write(acc & 0xff);
                    acc >>= 8;
                    bits -= 8;
                }
            }
            if (bits > 0)
                o.write(acc & 0xff);
        } else {
            byte[] u = body.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
            // For UCS-2 the length counts octets, two per UTF-16 unit.
            o.write(u.length);
            o.write(u, 0, u.length);
        }
        return o.toByteArray();
    }
}
