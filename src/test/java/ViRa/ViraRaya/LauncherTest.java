/*
 * Drives the launcher activity main under Robolectric. The tests cover the splash and table
 * creation, the permission request, one-time registration by SMS, and adding, opening and deleting
 * units. They also cover the double-back exit and the web label. Dialog replies are queued with
 * answer before the action that shows the dialog, and tables counts a unit's tables to tell
 * whether they were created or dropped.
 */
package ViRa.ViraRaya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends AppTest {
    @Test
    public void startShowsSplashThenCreatesTablesAndStartsService() throws Exception {
        main m = startMain();
        // The logo is visible at start and must be hidden once the 1500 ms wait after registration
        // has passed.
        assertTrue(m._logo.getVisible());
        // A count query fails on a missing table, so a non-null result proves the table was
        // created.
        assertNotNull(row("SELECT count(*) FROM Main_Table"));
        assertNotNull(row("SELECT count(*) FROM Devices_Table"));
        answer(1500, DialogResponse.POSITIVE, 0, "Ali", "09121111111");
        idle(1500);
        assertFalse(m._logo.getVisible());
        Intent s = shadowOf(app).getNextStartedService();
        assertEquals(vr_service.class.getName(), s.getComponent().getClassName());
    }

    @Test
    public void permissionRequestReportsTheUsersAnswer() throws Exception {
        main m = startMain();
        ShadowActivity.PermissionsRequest req = shadowOf(m).getLastRequestedPermission();
        // Nine permissions are asked at once; the array's default 0 equals PERMISSION_GRANTED, so
        // only the last one is denied.
        assertEquals(9, req.requestedPermissions.length);
        int[] results = new int[9];
        results[8] = PackageManager.PERMISSION_DENIED;
        m.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        idle(10);
        assertEquals("برای ارتباط با دستگاه به این دسترسی نیاز است", toast());
        // The first activity is torn down and the app started fresh, so the relaunch sees the
        // permissions already granted and neither asks again nor shows the toast.
        stack.get(0).pause().stop().destroy();
        startFresh();
        shadowOf(app).grantPermissions(req.requestedPermissions);
        ShadowToast.reset();
        m = startMain();
        assertNull(shadowOf(m).getLastRequestedPermission());
        assertNull(toast());
    }

    @Test
    public void registrationRejectsWrongSimThenSavesAndIsNotAskedAgain() throws Exception {
        startMain();
        // Two replies are queued in time order: the first has a SIM number that is too short and
        // is rejected with a toast, and the second is accepted.
        answer(2000, DialogResponse.POSITIVE, 1, "Ali", "0912345");
        answer(2100, DialogResponse.POSITIVE, 0, "Ali", "09121111111");
        idle(1500);
        assertTrue(ShadowToast.showedToast("لطفاً شماره سیم کارت را صحیح وارد کنید"));
        // row joins a row's columns with "|". The stored row holds what appears to be a registered
        // flag, the user type and the SIM number.
        assertEquals("R|M|09121111111", row("SELECT * FROM Main_Table"));
        assertEquals("+15555550100 *NR*Ali*09121111111#", lastSms());
        // The dialog count is recorded so that, after the relaunch, any new registration dialog
        // shows up as a difference.
        int shown = ShadowDialog.getShownDialogs().size();
        stack.get(0).pause().stop().destroy();
        startFresh();
        // Answers the dialog if it wrongly comes back, so that the test fails instead of waiting.
        answer(1550, DialogResponse.POSITIVE, 1, "Bob", "09129999999");
        startMain();
        idle(1500);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals("R|M|09121111111", row("SELECT * FROM Main_Table"));
        // The user type is read back from Main_Table into the static field on start.
        assertEquals("M", main._user_type);
    }

    /** "<tables>/<tables holding one row>" of the unit: 35 hold their default row, the report table starts empty. */
    private String tables(String unit) {
        // n counts the unit's tables, and one counts those holding exactly one row.
        int n = 0, one = 0;
        try (android.database.sqlite.SQLiteDatabase d = db(); android.database.Cursor c = d.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE ? ESCAPE '!'", new String[] {unit + "!_%"})) {
            while (c.moveToNext()) {
                n++;
                one += row("SELECT count(*) FROM \"" + c.getString(0) + "\"").equals("1") ? 1 : 0;
            }
        }
        return n + "/" + one;
    }

    @Test
    public void addTwoUnitsGivesButtonsTablesAndSms() throws Exception {
        main m = registered();
        // The first reply has a 14-digit serial and is rejected with the serial toast, which
        // brings the dialog back for the second, valid reply.
        answer(0, DialogResponse.POSITIVE, 0, "Home", "09123334444", "12345678901234");
        answer(100, DialogResponse.POSITIVE, 0, "Home", "09123334444", "123456789012345");
        main._btn_add_click();
        assertTrue(ShadowToast.showedToast("لطفاً شماره سریال را صحیح وارد کنید"));
        // Adding a unit sends an SMS holding the serial to the fixed number.
        assertEquals("+15555550100 *ND*123456789012345#", lastSms());
        addUnit("Shop", "09125556666", "987654321098765", 3);
        assertEquals("+15555550100 *ND*987654321098765#", lastSms());
        // The value given as addUnit's last argument is stored in the row's first column, before
        // name, serial and SIM.
        assertEquals("0|Home|123456789012345|09123334444", row("SELECT * FROM Devices_Table"));
        assertEquals("3|Shop|987654321098765|09125556666", row("SELECT * FROM Devices_Table WHERE Dev_Name = 'Shop'"));
        assertEquals("Home", m._dev_buttons[0].getText());
        assertEquals("Shop", m._dev_buttons[1].getText());
        assertTrue(m._dev_buttons[1].getVisible() && m._dev_buttons[1].getObject().isEnabled());
        // 36 tables per unit, 35 with their default row; the report table starts empty.
        assertEquals("36/35", tables("Home"));
        assertEquals("36/35", tables("Shop"));
        assertEquals("O|N|0|0|null|3|S|U|0", row("SELECT * FROM Shop_Other_Setting_Table"));
        assertEquals("0", row("SELECT count(*) FROM Shop_Report_Table"));
    }

    @Test
    public void addUnitChecksRejectWithTheirToastsAndCancelAddsNothing() throws Exception {
        registered();
        addUnit("Home", "09123334444", "123456789012345", 0);
        // Five bad inputs in order: an empty name, a name starting with a digit, a 14-digit
        // serial, a SIM number not starting 09, and Home's SIM number again. Each must raise the
        // toast at the same index below.
        String[][] bad = {{"", "09125556666", "987654321098765"}, {"2Shop", "09125556666", "987654321098765"},
            {"Shop", "09125556666", "98765432109876"}, {"Shop", "08125556666", "987654321098765"},
            {"Shop", "09123334444", "987654321098765"}};
        for (int k = 0; k < bad.length; k++)
            answer(100 * k, DialogResponse.POSITIVE, 0, bad[k]);
        // The final negative reply closes the dialog, which would otherwise keep reopening after
        // each rejection.
        answer(100 * bad.length, DialogResponse.NEGATIVE, 0);
        main._btn_add_click();
        for (String t : new String[] {"لطفاً همه پارامترها را وارد کنید", "لطفاً در ابتدای نام دستگاه از اعداد استفاده نکنید",
                "لطفاً شماره سریال را صحیح وارد کنید", "لطفاً شماره سیم کارت دستگاه را صحیح وارد کنید", "مشخصات وارد شده تکراری است"})
            assertTrue(t, ShadowToast.showedToast(t));
        assertEquals("1", row("SELECT count(*) FROM Devices_Table"));
        // No tables were made for the rejected name.
        assertEquals("0/0", tables("Shop"));
    }

    @Test
    public void clickingAUnitOpensItsDashboard() throws Exception {
        registered();
        addUnit("Home", "09123334444", "123456789012345", 0);
        addUnit("Shop", "09125556666", "987654321098765", 2);
        clickUnit(1);
        assertTrue(stack.get(stack.size() - 1).get() instanceof dev_main);
        // The chosen unit's name is handed to the dashboard through a static field of main.
        assertEquals("Shop", main._device_for_load);
    }

    @Test
    public void longClickDeletesAUnitOnlyAfterYes() throws Exception {
        main m = registered();
        addUnit("Home", "09123334444", "123456789012345", 0);
        addUnit("Shop", "09125556666", "987654321098765", 2);
        // A no answer leaves Home's tables in place; only the second long click with yes drops
        // them.
        m._dev_buttons[0].getObject().performLongClick();
        confirm(DialogResponse.NEGATIVE);
        assertEquals("36/35", tables("Home"));
        m._dev_buttons[0].getObject().performLongClick();
        confirm(DialogResponse.POSITIVE);
        assertEquals("0/0", tables("Home"));
        assertEquals("Shop", row("SELECT group_concat(Dev_Name) FROM Devices_Table"));
        // The buttons are refilled from the remaining units, so Shop moves to the first button and
        // the second is hidden.
        assertEquals("Shop", m._dev_buttons[0].getText());
        assertFalse(m._dev_buttons[1].getVisible());
        assertEquals("36/35", tables("Shop"));
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesMain() throws Exception {
        main m = registered();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the hint toast.
        assertTrue(m.dispatchKeyEvent(back));
        idle(10);
        assertFalse(m.isFinishing());
        assertEquals("برای خروج دوباره بزنید", toast());
        // After 2100 ms the two-second window has passed, so the next press again counts as the
        // first.
        idle(2100);
        ShadowToast.reset();
        m.dispatchKeyEvent(back);
        idle(10);
        assertFalse(m.isFinishing());
        assertEquals("برای خروج دوباره بزنید", toast());
        // This press comes within the window, so main finishes.
        m.dispatchKeyEvent(back);
        idle(10);
        assertTrue(m.isFinishing());
    }

    @Test
    public void bottomLabelOpensTheVendorSite() throws Exception {
        main m = registered();
        // Clicking the label starts an ACTION_VIEW intent for the vendor site.
        m._lbl_web.getObject().performClick();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://www.device-vendor.example", i.getDataString());
    }
}
