/*
 * Opens a unit's dashboard for a model index, clicks one of its buttons by name and checks the
 * screen that follows. SMS from the unit's number are fed in and LEDs and labels checked, update
 * buttons are checked by the command they send, and name labels are renamed with positive, empty
 * and neutral answers against the stored rows. An LED counts as lit only when its background is
 * the very drawable the screen keeps as its on image. The last two tests check the size module's
 * scaling of views, nested ones included, and the analog_out designer script's scaling by screen
 * diagonal.
 */
package ViRa.ViraRaya;

import static org.junit.Assert.*;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.HashMap;
import java.util.Map;

import ViRa.ViraRaya.designerscripts.LS_analog_out;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class UnitScreensTest extends AppTest {
    /**
     * Unit replies arrive from this international form, while the commands checked go out to
     * 09123334444.
     */
    static final String UNIT = "+989123334444";

    /** Opens the unit's dashboard and clicks one of its buttons. */
    Activity screen(int model, String button) throws Exception {
        dev_main d = openUnit(model);
        ((ButtonWrapper) dev_main.class.getField("_btn_" + button).get(d)).getObject().performClick();
        idle(10);
        return follow();
    }

    static boolean lit(ImageViewWrapper led, Object on) {
        // Compared by reference: a drawable that looks the same but is another object does not
        // count as lit.
        return led.getObject().getBackground() == on;
    }

    @Test
    public void systemStatusShowsInputsRefreshesAndRenames() throws Exception {
        system_status s = (system_status) screen(0, "status");
        // On model 0 the digits 1001 light input LEDs 0 and 3, the four after them light none, and
        // index 4, after the inputs, is lit as well.
        smsFromUnit(UNIT, "All State 1001" + "0000" + "1D");
        Object on = s._imge_on.getObject();
        assertTrue(lit(s._img_inx_state[0], on) && lit(s._img_inx_state[3], on) && lit(s._img_inx_state[4], on));
        assertFalse(lit(s._img_inx_state[1], on) || lit(s._img_inx_state[2], on));
        // Checked with no idle, so the update command is sent within the click itself.
        s._btn_update.getObject().performClick();
        assertEquals("09123334444 *GS#", lastSms());
        // A name with an apostrophe is shown and stored as typed.
        answer(0, DialogResponse.POSITIVE, -1, "Door's");
        s._lbl_in_x[1].getObject().performClick();
        assertEquals("Door's", s._lbl_in_x[1].getText());
        // An empty answer changes nothing: the stored name stays Door's.
        answer(0, DialogResponse.POSITIVE, -1, "");
        s._lbl_in_x[1].getObject().performClick();
        assertEquals("Door's", row("SELECT IN2_Alias FROM Home_Input2_Setting_Table"));
        answer(0, DialogResponse.NEUTRAL, -1, "Gate");
        s._lbl_in_x[1].getObject().performClick();
        assertEquals("Door's", s._lbl_in_x[1].getText());
    }

    @Test
    public void systemStatusOfVr884ShowsEightInputsThenMains() throws Exception {
        system_status s = (system_status) screen(2, "status");
        // On model 2 eight input digits come first: 01000001 lights indices 1 and 7; the all-ones
        // block after them leaves index 4 dark, and index 8, lit, is labelled as the mains
        // voltage.
        smsFromUnit(UNIT, "All State 01000001" + "11111111" + "1D");
        Object on = s._imge_on.getObject();
        assertTrue(lit(s._img_inx_state[1], on) && lit(s._img_inx_state[7], on) && lit(s._img_inx_state[8], on));
        assertFalse(lit(s._img_inx_state[4], on));
        assertEquals("ولتاژ اصلی", s._lbl_in_x[8].getText());
    }

    @Test
    public void changeOutputSwitchesAfterConfirmAndShowsTheReply() throws Exception {
        change_output c = (change_output) screen(0, "command");
        // Index 2 is output 3: on sends *CO31#, off *CO30#.
        c._btn_outx_on[2].getObject().performClick();
        confirm(DialogResponse.POSITIVE);
        assertEquals("09123334444 *CO31#", lastSms());
        c._btn_outx_off[2].getObject().performClick();
        confirm(DialogResponse.POSITIVE);
        assertEquals("09123334444 *CO30#", lastSms());
        // A NEGATIVE answer sends nothing, so the off command stays the last SMS.
        c._btn_outx_on[1].getObject().performClick();
        confirm(DialogResponse.NEGATIVE);
        assertEquals("09123334444 *CO30#", lastSms());
        // The unit's reply, not the button press, turns the LED on.
        smsFromUnit(UNIT, "OUT 3 ON");
        assertTrue(lit(c._img_outx_state[2], c._imge_on.getObject()));
    }

    @Test
    public void changeOutputRefreshesAndRenames() throws Exception {
        change_output c = (change_output) screen(0, "command");
        c._btn_update.getObject().performClick();
        assertEquals("09123334444 *GS#", lastSms());
        answer(0, DialogResponse.POSITIVE, -1, "Pump");
        c._lbl_out_x[0].getObject().performClick();
        assertEquals("Pump", row("SELECT O1_Alias FROM Home_Output1_Setting_Table"));
        // An empty name is refused with a toast and the label keeps Pump.
        answer(0, DialogResponse.POSITIVE, -1, "");
        c._lbl_out_x[0].getObject().performClick();
        assertEquals("لطفاً نام دلخواه خروجی را وارد کنید", toast());
        assertEquals("Pump", c._lbl_out_x[0].getText());
        answer(0, DialogResponse.NEUTRAL, -1, "Fan");
        c._lbl_out_x[0].getObject().performClick();
        assertEquals("Pump", row("SELECT O1_Alias FROM Home_Output1_Setting_Table"));
    }

    @Test
    public void sensorsShowValuesRefreshAndRename() throws Exception {
        sensors_values s = (sensors_values) screen(0, "sensors");
        // The reply's 24.5'C 40% is rewritten as 24.5 °C and 40 % on one label; N.C is shown
        // unchanged for sensor 2.
        smsFromUnit(UNIT, "Sensor S1: 24.5'C 40% S2: N.C");
        assertEquals("24.5 °C   40 %", s._lbl_senx_value[0].getText());
        assertEquals("N.C", s._lbl_senx_value[1].getText());
        s._btn_update.getObject().performClick();
        assertEquals("09123334444 *RS#", lastSms());
        answer(0, DialogResponse.POSITIVE, -1, "Room");
        s._lbl_senx_name[0].getObject().performClick();
        assertEquals("Room", row("SELECT S1_Alias FROM Home_Sensor1_Setting_Table"));
        answer(0, DialogResponse.NEUTRAL, -1, "Hall");
        s._lbl_senx_name[0].getObject().performClick();
        assertEquals("Room", row("SELECT S1_Alias FROM Home_Sensor1_Setting_Table"));
    }

    @Test
    public void analogShowsInputRefreshesSetsOutputAndRenames() throws Exception {
        analog_io a = (analog_io) screen(3, "analog");
        // 3.0 V is shown as is and as 12.0 on the 4~20 scale, which is 50.0 % of the way from 4 to
        // 20: (12 − 4) / 16.
        smsFromUnit(UNIT, "Analog In is 3.0V");
        assertEquals("3.0", a._lbl_analog_invlt.getText());
        assertEquals("4~20: 12.0    50.0  %", a._lbl_analog_in420.getText());
        a._btn_update.getObject().performClick();
        assertEquals("09123334444 *GA#", lastSms());
        // One right-key step on the seek bar; the confirm is answered only after idle(600), and
        // the value goes out as *AO0051# and is stored as 0.50.
        a._dac_seekbar.getObject().onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle(600);
        confirm(DialogResponse.POSITIVE);
        assertEquals("09123334444 *AO0051#", lastSms());
        assertEquals("0.50", row("SELECT AOut_Last_Value FROM Home_Analog_IO_Setting_Table"));
        answer(0, DialogResponse.POSITIVE, -1, "Tank");
        a._lbl_analog_in.getObject().performClick();
        assertEquals("Tank", row("SELECT AIn_Alias FROM Home_Analog_IO_Setting_Table"));
        answer(0, DialogResponse.NEUTRAL, -1, "Well");
        a._lbl_analog_in.getObject().performClick();
        assertEquals("Tank", row("SELECT AIn_Alias FROM Home_Analog_IO_Setting_Table"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void setSizeScalesAScreensViewsAndThoseInItsPanels() throws Exception {
        dev_main d = openUnit(0);
        PanelWrapper p = new PanelWrapper();
        p.Initialize(d.activityBA, "");
        d._activity.AddView(p.getObject(), 10, 20, 100, 50);
        LabelWrapper l = new LabelWrapper();
        l.Initialize(d.activityBA, "");
        p.AddView(l.getObject(), 4, 6, 30, 10);
        int left = d._btn_command.getLeft(), top = d._btn_command.getTop(), w = d.layout.getWidth(), h = d.layout.getHeight();
        // design sizes are in dip (density 2 here); portrait: the width over the small side, the height over the large side less 50
        size._setsize(d.activityBA, d._activity, (h + 50) / 2, w / 4);
        // With these arguments x is doubled and y left alone: the panel's left 10 becomes 20, the
        // nested label's left 4 becomes 8 and its width 30 becomes 60, while the button's top and
        // the label's height 10 stay.
        double sx = 2;
        assertEquals((int) (left * sx), d._btn_command.getLeft());
        assertEquals(top, d._btn_command.getTop());
        assertEquals((int) (10 * sx), p.getLeft());
        assertEquals((int) (4 * sx), l.getLeft());
        assertEquals((int) (30 * sx), l.getWidth());
        assertEquals(10, l.getHeight());
    }

    @Test
    public void analogOutScriptScalesByItsRate() throws Exception {
        dev_main d = openUnit(0);
        int w = d._btn_command.getWidth();
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = new HashMap<>();
        views.put("btn", new LayoutBuilder.ViewWrapperAndAnchor(d._btn_command.getObject()));
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // The map lets the script reach the dashboard's command button under the name btn, with
        // the display's real metrics.
        LS_analog_out.LS_general(d.activityBA, d.layout, LayoutValues.of(dm), new HashMap<>(), views, 0, 0, 1f);
        // The diagonal in inches is the pixel diagonal over 160 times density; the width grows by
        // 0.3 of the relative excess over 4.5 inches, so a 4.5-inch screen keeps it and a 6-inch
        // one gives w × 1.1.
        double inches = Math.hypot(dm.widthPixels, dm.heightPixels) / (160 * dm.density);
        assertEquals(Math.round(w * (1 + 0.3 * (inches / 4.5 - 1))), d._btn_command.getWidth());
    }
}
