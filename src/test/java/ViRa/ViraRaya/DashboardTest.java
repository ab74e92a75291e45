/*
 * Drives the per-unit dashboard activity dev_main under Robolectric. Each test opens a unit with
 * helpers inherited from AppTest, then clicks the dashboard's views or side-menu rows, or feeds
 * SMS as if sent from the unit's number. It then checks labels, the security icon, toasts, the
 * last SMS sent and rows in the unit's tables. Across these tests the menu rows are 0 settings, 1
 * and 2 security on and off, 3 credit, 4 contact and 5 exit.
 */
package ViRa.ViraRaya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends AppTest {
    /**
     * The unit's number in international form, while units are added with the local form starting
     * with 0, so every test here also relies on the service matching the sender across both forms.
     */
    static final String UNIT = "+989123334444";

    /** Opens the dashboard's side menu and picks a row. */
    void menu(int row) {
        // The menu image must be clicked first to show the list. performItemClick passes row as
        // both position and id, and the wait lets the click's effects land before the caller
        // asserts.
        dev_main.mostCurrent._img_menu.getObject().performClick();
        dev_main.mostCurrent._mnu_listview.getObject().performItemClick(null, row, row);
        idle(100);
    }

    boolean shows(Drawable d, String asset) throws Exception {
        // Compares pixels with sameAs against the decoded asset, so a drawable that is not a
        // bitmap (a colour, for instance) always gives false rather than throwing.
        return d instanceof BitmapDrawable
            && ((BitmapDrawable) d).getBitmap().sameAs(BitmapFactory.decodeStream(app.getAssets().open(asset)));
    }

    boolean iconIs(String asset) throws Exception {
        return shows(dev_main.mostCurrent._img_unmog.getObject().getBackground(), asset);
    }

    /** Closes the next modal dialog with its only button; the list gets the views it showed. */
    List<View> closeNextDialog() {
        List<View> shown = new ArrayList<>();
        // The runnable only collects the latest dialog's views when the main looper next runs,
        // which comes after the caller's click has shown the dialog. answer then closes it with
        // its neutral button, so the returned list is empty until the caller has clicked and the
        // looper has run.
        new Handler(Looper.getMainLooper()).post(() -> shown.addAll(views(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        answer(0, DialogResponse.NEUTRAL, -1);
        return shown;
    }

    @Test
    public void showsUnitNameStoredSecurityAndConnectionMode() throws Exception {
        registered();
        addUnit("Home", "09123334444", "123456789012345", 0);
        // The asserts below expect this state message to leave the security icon enabled and SMS
        // chosen as the connection mode.
        smsFromUnit(UNIT, "All State 00000000" + "1E");
        clickUnit(0);
        dev_main d = dev_main.mostCurrent;
        assertEquals("Home", d._lbl_dev_name.getText());
        assertTrue(iconIs("unmog_en.png"));
        assertEquals("ارتباط پیامکی انتخاب شده است", d._btn_connection.getText());
    }

    @Test
    public void securityMenuSendsAfterConfirmAndReplyTurnsIcon() throws Exception {
        openUnit(0);
        menu(1);
        confirm(DialogResponse.POSITIVE);
        // The enable command goes out only after the confirmation, but the icon and the stored "E"
        // change only when the unit's OK reply arrives.
        assertEquals("09123334444 *CSE#", lastSms());
        smsFromUnit(UNIT, "OK Change Security State");
        assertTrue(iconIs("unmog_en.png"));
        assertEquals("E", row("SELECT UnMog FROM Home_Other_State_Table"));
        menu(2);
        confirm(DialogResponse.POSITIVE);
        assertEquals("09123334444 *CSD#", lastSms());
        smsFromUnit(UNIT, "OK Change Security State");
        assertTrue(iconIs("unmog_dis.png"));
    }

    @Test
    public void creditRequestAndBalanceReply() throws Exception {
        openUnit(0);
        menu(3);
        confirm(DialogResponse.POSITIVE);
        assertEquals("09123334444 *GC#", lastSms());
        smsFromUnit(UNIT, "Your balance is 12345 Rial");
        // The balance is shown twice, with different spacing: once in a toast and once as the
        // first line of the stored report, which ends in a newline.
        assertEquals("  باقیمانده شارژ   ---   12345  ریال", toast());
        assertTrue(row("SELECT report FROM Home_Report_Table").startsWith("  باقیمانده شارژ :  12345  ریال\n"));
    }

    @Test
    public void lastReportsShowNewestFirstAndLongClickClears() throws Exception {
        dev_main d = openUnit(0);
        smsFromUnit(UNIT, "OUT 2 ON");
        smsFromUnit(UNIT, "OUT 2 OFF");
        // Called before the click so that its runnable is already queued when the reports dialog
        // appears.
        List<View> shown = closeNextDialog();
        d._btn_last_reports.getObject().performClick();
        // Takes the first non-empty TextView that is not a button, so the dialog's button labels
        // are skipped and the report text is found.
        String text = shown.stream().filter(v -> v instanceof TextView && !(v instanceof Button))
            .map(v -> ((TextView) v).getText().toString()).filter(t -> !t.isEmpty()).findFirst().get();
        // The OFF report arrived second but must come first, so the list shows the newest report
        // first.
        assertTrue(text, text.startsWith("خروجی  2  خاموش شد\n"));
        assertTrue(text, text.contains("روشن شد"));
        // A long click asks for confirmation, and a yes empties the whole report table.
        d._btn_last_reports.getObject().performLongClick();
        confirm(DialogResponse.POSITIVE);
        assertEquals("0", row("SELECT count(*) FROM Home_Report_Table"));
    }

    @Test
    public void connectionButtonStoresTheMode() throws Exception {
        dev_main d = openUnit(0);
        // Each click toggles the stored mode between "U" and "S". A second click brings back "S"
        // and the SMS label.
        d._btn_connection.getObject().performClick();
        idle(100);
        assertEquals("U", row("SELECT App_Connection_Type FROM Home_Other_Setting_Table"));
        d._btn_connection.getObject().performClick();
        idle(100);
        assertEquals("S", row("SELECT App_Connection_Type FROM Home_Other_Setting_Table"));
        assertEquals("ارتباط پیامکی انتخاب شده است", d._btn_connection.getText());
    }

    @Test
    public void contactUsSettingsAndExit() throws Exception {
        dev_main d = openUnit(0);
        // Captured before menu(4) so that the contact dialog's views are collected when it opens.
        List<View> shown = closeNextDialog();
        menu(4);
        assertTrue(shown.stream().anyMatch(v -> {
            try {
                // shows throws if the asset cannot be opened; that case counts as no match instead
                // of failing the stream.
                return shows(v.getBackground(), "help.png");
            } catch (Exception e) {
                return false;
            }
        }));
        menu(0);
        assertTrue(follow() instanceof setting);
        // The settings activity is finished and the stack settled so that the dashboard is in
        // front again before the exit row is picked.
        stack.get(stack.size() - 1).get().finish();
        settle();
        menu(5);
        confirm(DialogResponse.POSITIVE);
        assertTrue(d.isFinishing());
    }

    @Test
    public void settingsAreForTheManagerOnly() throws Exception {
        // The user registered here with last argument 1 is one the settings check rejects.
        register("Reza", "09121111111", 1);
        startService();
        addUnit("Home", "09123334444", "123456789012345", 0);
        clickUnit(0);
        menu(0);
        // No activity starts; the toast is the only reaction.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(toast().startsWith("فقط مدیر به تنظیمات دسترسی دارد"));
    }
}
