package ViRa.ViraRaya;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import org.junit.Test;

public class UnitScreensTest extends AppTest {
    static final String UNIT = "+989123334444";

    /** Opens the unit's dashboard and clicks one of its buttons. */
    Activity screen(int model, String button) throws Exception {
        dev_main d = openUnit(model);
        ((ButtonWrapper) dev_main.class.getField("_btn_" + button).get(d)).getObject().performClick();
        idle(10);
        return follow();
    }

    static boolean lit(ImageViewWrapper led, Object on) {
        return led.getObject().getBackground() == on;
    }

    @Test
    public void systemStatusShowsInputsAndMainsOfVr442() throws Exception {
        system_status s = (system_status) screen(0, "status");
        smsFromUnit(UNIT, "All State 1001" + "0000" + "1" + "D");
        System.out.println(texts(s.getWindow().getDecorView()));
        assertTrue(lit(s._img_inx_state[0], s._imge_on.getObject()));
        assertFalse(lit(s._img_inx_state[1], s._imge_on.getObject()));
        assertTrue(lit(s._img_inx_state[3], s._imge_on.getObject()));
        assertTrue(lit(s._img_inx_state[4], s._imge_on.getObject()));
        assertEquals("1|0|0|1|0", row("SELECT In1, In2, In3, In4, In5 FROM Home_Inputs_State_Table"));
    }

    @Test
    public void systemStatusShowsInputsAndMainsOfVr884() throws Exception {
        system_status s = (system_status) screen(2, "status");
        smsFromUnit(UNIT, "All State 01000001" + "00000000" + "1" + "D");
        assertTrue(lit(s._img_inx_state[1], s._imge_on.getObject()));
        assertTrue(lit(s._img_inx_state[7], s._imge_on.getObject()));
        assertFalse(lit(s._img_inx_state[4], s._imge_on.getObject()));
        assertTrue(lit(s._img_inx_state[8], s._imge_on.getObject()));
    }

    @Test
    public void systemStatusRefreshAndRename() throws Exception {
        system_status s = (system_status) screen(0, "status");
        s._btn_update.getObject().performClick();
        assertEquals("09123334444 *GS#", lastSms());
        answer(0, DialogResponse.POSITIVE, -1, "Door's");
        s._lbl_in_x[1].getObject().performClick();
        assertEquals("Door's", row("SELECT IN2_Alias FROM Home_Input2_Setting_Table"));
        assertEquals("Door's", s._lbl_in_x[1].getText());
        answer(0, DialogResponse.POSITIVE, -1, "");
        s._lbl_in_x[1].getObject().performClick();
        assertEquals("Door's", row("SELECT IN2_Alias FROM Home_Input2_Setting_Table"));
    }

    @Test
    public void changeOutputSwitchesAfterConfirm() throws Exception {
        change_output c = (change_output) screen(0, "command");
        c._btn_outx_on[2].getObject().performClick();
        idle(10);
        confirm(DialogResponse.POSITIVE);
        assertEquals("09123334444 *CO31#", lastSms());
        c._btn_outx_off[2].getObject().performClick();
        idle(10);
        confirm(DialogResponse.POSITIVE);
        assertEquals("09123334444 *CO30#", lastSms());
        c._btn_outx_on[1].getObject().performClick();
        idle(10);
        confirm(DialogResponse.NEGATIVE);
        assertEquals("09123334444 *CO30#", lastSms());
        smsFromUnit(UNIT, "OUT 3 ON");
        assertTrue(lit(c._img_outx_state[2], c._imge_on.getObject()));
    }

    @Test
    public void changeOutputRefreshAndRename() throws Exception {
        change_output c = (change_output) screen(0, "command");
        c._btn_update.getObject().performClick();
        idle(10);
        assertEquals("09123334444 *GS#", lastSms());
        answer(0, DialogResponse.POSITIVE, -1, "Pump");
        c._lbl_out_x[0].getObject().performClick();
        assertEquals("Pump", row("SELECT O1_Alias FROM Home_Output1_Setting_Table"));
        answer(0, DialogResponse.POSITIVE, -1, "");
        c._lbl_out_x[0].getObject().performClick();
        assertEquals("لطفاً نام دلخواه خروجی را وارد کنید", toast());
    }

    @Test
    public void sensorsShowValuesRefreshAndRename() throws Exception {
        sensors_values s = (sensors_values) screen(0, "sensors");
        smsFromUnit(UNIT, "Sensor S1: 24.5'C 40% S2: N.C");
        System.out.println(texts(s.getWindow().getDecorView()));
        assertEquals("24.5 °C   40 %", s._lbl_senx_value[0].getText());
        s._btn_update.getObject().performClick();
        assertEquals("09123334444 *RS#", lastSms());
        answer(0, DialogResponse.POSITIVE, -1, "Room");
        s._lbl_senx_name[0].getObject().performClick();
        assertEquals("Room", row("SELECT S1_Alias FROM Home_Sensor1_Setting_Table"));
    }

    @Test
    public void analogShowsInputRefreshesAndSetsOutput() throws Exception {
        analog_io a = (analog_io) screen(3, "analog");
        smsFromUnit(UNIT, "Analog In is 3.0V");
        System.out.println(texts(a.getWindow().getDecorView()));
        a._btn_update.getObject().performClick();
        assertEquals("09123334444 *GA#", lastSms());
        a._dac_seekbar.getObject().onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle(600);
        confirm(DialogResponse.POSITIVE);
        System.out.println(lastSms() + " " + a._dac_seekbar.getValue());
        System.out.println(row("SELECT AOut_Last_Value FROM Home_Analog_IO_Setting_Table"));
        answer(0, DialogResponse.POSITIVE, -1, "Tank");
        a._lbl_analog_in.getObject().performClick();
        assertEquals("Tank", row("SELECT AIn_Alias FROM Home_Analog_IO_Setting_Table"));
    }
}
