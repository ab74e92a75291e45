package ViRa.ViraRaya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends AppTest {
    static final String UNIT = "+989123334444";

    /** Opens the side menu and picks a row. */
    void menu(int row) {
        dev_main.mostCurrent._img_menu.getObject().performClick();
        ListView l = dev_main.mostCurrent._mnu_listview.getObject();
        l.performItemClick(null, row, row);
        idle(100);
    }

    boolean iconIs(String asset) throws Exception {
        Bitmap b = ((BitmapDrawable) dev_main.mostCurrent._img_unmog.getObject().getBackground()).getBitmap();
        return b.sameAs(BitmapFactory.decodeStream(app.getAssets().open(asset)));
    }

    @Test
    public void showsUnitWithSecurityIconAndConnectionButton() throws Exception {
        dev_main d = openUnit(0);
        List<String> t = texts(d.getWindow().getDecorView());
        System.out.println(t);
        assertTrue(t.contains("Home"));
        assertTrue(iconIs("unmog_dis.png"));
        assertEquals("ارتباط پیامکی انتخاب شده است", d._btn_connection.getText());
    }

    @Test
    public void securityMenuSendsAfterConfirmAndReplyTurnsIcon() throws Exception {
        openUnit(0);
        menu(1);
        confirm(DialogResponse.POSITIVE);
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
        System.out.println(toast());
        assertTrue(toast().contains("12345"));
        System.out.println(row("SELECT report FROM Home_Report_Table"));
    }

    @Test
    public void lastReportsShowAndClear() throws Exception {
        dev_main d = openUnit(0);
        smsFromUnit(UNIT, "OUT 2 ON");
        final List<String> shown = new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(() -> shown.addAll(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        answer(0, DialogResponse.NEUTRAL, -1);
        d._btn_last_reports.getObject().performClick();
        System.out.println(shown);
        d._btn_last_reports.getObject().performLongClick();
        idle(10);
        confirm(DialogResponse.POSITIVE);
        assertEquals("0", row("SELECT count(*) FROM Home_Report_Table"));
    }

    @Test
    public void connectionButtonStoresType() throws Exception {
        dev_main d = openUnit(0);
        d._btn_connection.getObject().performClick();
        idle(100);
        assertEquals("U", row("SELECT App_Connection_Type FROM Home_Other_Setting_Table"));
        d._btn_connection.getObject().performClick();
        idle(100);
        assertEquals("S", row("SELECT App_Connection_Type FROM Home_Other_Setting_Table"));
    }
}
