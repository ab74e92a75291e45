/*
 * Drives a unit's settings screens the way a manager would. openSettings opens the dashboard for a
 * model index and clicks the first row of its side menu. open then clicks one settings button and
 * returns the screen that follows. Each test fills text fields, picks spinner items and presses
 * save with the confirm answered yes. It then checks the last SMS sent, the stored table row as
 * row gives it with columns joined by '|', and the copies kept in dev_main's static fields.
 * Refused input is checked by its toast and by the last SMS staying as it was, and renames by a
 * name dialog whose answer is set before the click that shows it.
 */
package ViRa.ViraRaya;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;

/** The settings screens, opened from dev_main's side menu as a manager does. */
public class SettingsTest extends AppTest {
    /** A manager's unit "Home" (connection "S"), its Settings menu open from dev_main's side menu. */
    private setting openSettings(int model) throws Exception {
        openUnit(model);
        // The side menu's first row leads to Settings; its view is passed as the clicked row.
        ListView l = dev_main.mostCurrent._mnu_listview.getObject();
        l.performItemClick(l.getChildAt(0), 0, 0);
        idle(10);
        // follow() hands back the screen the click started, which must be the setting activity or
        // the cast fails.
        return (setting) follow();
    }

    private Activity open(ViewWrapper<?> button) {
        click(button);
        return follow();
    }

    /**
     * getObject throws when the wrapper holds no view, so a button the screen never initialized
     * fails the test here rather than doing nothing.
     */
    private static void click(ViewWrapper<?> v) {
        v.getObject().performClick();
        idle(10);
    }

    /** The user picks an item of a spinner. */
    private static void pick(ViewWrapper<?> spinner, int index) {
        ((Spinner) spinner.getObject()).setSelection(index);
        idle(10);
    }

    /** Presses the button and answers the confirm with yes. */
    private static void clickAndConfirm(ViewWrapper<?> button) {
        // confirm must come after the click, since the yes/no dialog only exists once the button
        // is pressed; refusal cases use click alone and read the toast.
        click(button);
        confirm(DialogResponse.POSITIVE);
    }

    @Test
    public void mainSimSettingSavesSerialAndSimAndSendsCommands() throws Exception {
        // Model 0; the serial has 15 digits and the SIM 11, where the next test shows a 14-digit
        // serial refused.
        main_sim_setting m = (main_sim_setting) open(openSettings(0)._btn_device);
        m._txt_dev_serial.setText("111111111111111");
        m._txt_dev_simcard.setText("09125556666");
        clickAndConfirm(m._btn_save);
        // The save goes to the newly entered SIM, 09125556666, not the 09123334444 other tests
        // send to, and carries the serial and SIM after *SMD.
        assertEquals("09125556666 *SMD111111111111111,09121111111,09125556666#", lastSms());
        assertEquals("111111111111111|09125556666", row("SELECT Dev_Serial, Dev_SimNumber FROM Devices_Table"));
        // The new number replaces dev_main's copy, so the factory reset and remote-security
        // commands below go to it as well.
        assertEquals("09125556666", dev_main._dev_simnumber);
        clickAndConfirm(m._reset_factory);
        assertEquals("09125556666 *RF#", lastSms());
        // Disable sends *URA# and enable *UR9#.
        clickAndConfirm(m._btn_add_disable_security_remote);
        assertEquals("09125556666 *URA#", lastSms());
        clickAndConfirm(m._btn_add_enable_security_remote);
        assertEquals("09125556666 *UR9#", lastSms());
    }

    @Test
    public void mainSimSettingRefusesWrongSerialSimAndCharacters() throws Exception {
        main_sim_setting m = (main_sim_setting) open(openSettings(0)._btn_device);
        // Kept to prove that none of the refused saves below sends anything.
        String sent = lastSms();
        // A text holding '#' is not taken: the field reads back 123456789012345 rather than the
        // text just set.
        m._txt_dev_serial.setText("12345678901234#");
        assertEquals("123456789012345", m._txt_dev_serial.getText());
        m._txt_dev_serial.setText("12345678901234");
        // With no confirm answered, the 14-digit serial is refused by a toast.
        click(m._btn_save);
        assertEquals("سریال دستگاه را صحیح وارد کنید", toast());
        m._txt_dev_serial.setText("123456789012345");
        // The serial is made valid first, so only the SIM, starting with 1 rather than 0, is left
        // to be refused.
        m._txt_dev_simcard.setText("19123334444");
        click(m._btn_save);
        assertEquals("شماره دستگاه را صحیح وارد کنید", toast());
        assertEquals(sent, lastSms());
    }

    @Test
    public void userSimSettingAddsRemovesAndRenamesUser() throws Exception {
        user_sim_setting u = (user_sim_setting) open(openSettings(0)._btn_otheruser);
        // Spinner index 2 goes out as SU2 but is stored in Home_User3_Table, so the SMS counts
        // users from 0 and the tables from 1.
        pick(u._combo_user_number, 2);
        u._txt_user_simnumber.setText("09123456789");
        // _tel_control is clicked before adding; the entry goes out and is stored with flag Y.
        click(u._tel_control);
        clickAndConfirm(u._btn_add);
        assertEquals("09123334444 *SU209123456789Y#", lastSms());
        // The name column still holds its default until the rename below.
        assertEquals("کاربر  3|09123456789|Y", row("SELECT * FROM Home_User3_Table"));
        answer(0, DialogResponse.POSITIVE, -1, "Reza");
        click(u._lbl_user_name);
        assertEquals("Reza", dev_main._user3_alias);
        assertEquals("Reza|09123456789|Y", row("SELECT * FROM Home_User3_Table"));
        // A NEUTRAL answer cancels: Sara is never stored and Reza stays.
        answer(0, DialogResponse.NEUTRAL, -1, "Sara");
        click(u._lbl_user_name);
        assertEquals("Reza|09123456789|Y", row("SELECT * FROM Home_User3_Table"));
        // Removal sends a dash in place of the number, clears the number column, sets the flag to
        // N and puts the default name back in place of Reza.
        clickAndConfirm(u._btn_remove);
        assertEquals("09123334444 *SU2-#", lastSms());
        assertEquals("کاربر  3||N", row("SELECT * FROM Home_User3_Table"));
        // A 10-digit number is refused by a toast on a plain click.
        u._txt_user_simnumber.setText("0912345678");
        click(u._btn_add);
        assertEquals("لطفا شماره سیم کارت را صحیح وارد کنید", toast());
    }

    @Test
    public void inSettingSendsInputSettingLearnsAndRenames() throws Exception {
        // Model 2; here spinner index 2 becomes input 3 in both *SI3 and the IN3 columns, unlike
        // the user screen's zero-based SU number.
        in_setting s = (in_setting) open(openSettings(2)._btn_in);
        pick(s._combo_in_select, 2);
        // Actuate index 10 goes out as A, alarm index 3 as 3 and mode index 1 as Y, giving A3Y
        // after SI3 in the order of the IN3_Act, IN3_Alarm and IN3_ZMode columns.
        pick(s._combo_in_actuate, 10);
        pick(s._combo_in_alarm, 3);
        pick(s._combo_in_mode, 1);
        clickAndConfirm(s._btn_save);
        assertEquals("09123334444 *SI3A3Y#", lastSms());
        assertEquals("A|3|Y", row("SELECT IN3_Act, IN3_Alarm, IN3_ZMode FROM Home_Input3_Setting_Table"));
        assertEquals("A3Y", dev_main._in3_act + dev_main._in3_alarm + dev_main._in3_zmode);
        // The learn command carries only the input number: *AW3#.
        clickAndConfirm(s._btn_add_ask);
        assertEquals("09123334444 *AW3#", lastSms());
        answer(0, DialogResponse.POSITIVE, -1, "Door");
        click(s._lbl_in_name);
        assertEquals("Door", dev_main._in3_alias);
        assertEquals("Door", row("SELECT IN3_Alias FROM Home_Input3_Setting_Table"));
        answer(0, DialogResponse.NEUTRAL, -1, "Gate");
        click(s._lbl_in_name);
        assertEquals("Door", dev_main._in3_alias);
    }

    @Test
    public void inSettingAfterResumeShowsTheInputItReloaded() throws Exception {
        // The spinner is compared with the static in_setting._channel, not with 2, so the check is
        // that the reloaded screen shows the channel it keeps.
        in_setting s = (in_setting) open(openSettings(2)._btn_in);
        pick(s._combo_in_select, 2);
        // Pausing and resuming the top activity of the test's stack runs the screen's pause and
        // resume path without leaving it.
        stack.get(stack.size() - 1).pause().resume();
        idle(10);
        assertEquals(in_setting._channel, s._combo_in_select.getSelectedIndex());
    }

    @Test
    public void outputSettingSendsAndStoresAndRenames() throws Exception {
        out_setting o = (out_setting) open(openSettings(2)._btn_out);
        pick(o._combo_out_select, 2);
        o._txt_ontimer.setText("45");
        clickAndConfirm(o._btn_save);
        // Only the on-timer is set; the SMS fields after SO3 follow the same order as the six
        // columns selected below: mode, on-timer, on-clock, daily, off-timer, interlock.
        assertEquals("09123334444 *SO3,0,45,12:00,00,30,0#", lastSms());
        assertEquals("0|45|12:00|00|30|0", row("SELECT O3_Mode, O3_OnTimer, O3_OnClock, O3_Daily, O3_OffTimer, O3_InterLock FROM Home_Output3_Setting_Table"));
        assertEquals("45", dev_main._o3_ontimer);
        answer(0, DialogResponse.POSITIVE, -1, "Pump");
        click(o._lbl_out_name);
        assertEquals("Pump", dev_main._o3_alias);
        assertEquals("Pump", row("SELECT O3_Alias FROM Home_Output3_Setting_Table"));
        answer(0, DialogResponse.NEUTRAL, -1, "Fan");
        click(o._lbl_out_name);
        assertEquals("Pump", dev_main._o3_alias);
    }

    @Test
    public void sensorSettingSendsAndStoresAndRenames() throws Exception {
        sensor_setting s = (sensor_setting) open(openSettings(2)._btn_sensor);
        // Index 1 is sensor 2, as in *SS2 and the S2 columns.
        pick(s._combo_sensor_select, 1);
        // Field 12 ends up as the temperature offset: 1.5 is the second-to-last SMS value and
        // S2_T_Offset, while the humidity offset stays 0.
        s._txt_field[12].setText("1.5");
        clickAndConfirm(s._btn_save);
        assertEquals("09123334444 *SS2,d,S,M,0,-40.0,G,80.0,G,01,G,99,G,1.5,0#", lastSms());
        assertEquals("1.5|0", row("SELECT S2_T_Offset, S2_H_Offset FROM Home_Sensor2_Setting_Table"));
        assertEquals("1.5", dev_main._s2_t_offset);
        answer(0, DialogResponse.POSITIVE, -1, "Room");
        click(s._lbl_sensor_name);
        assertEquals("Room", dev_main._s2_alias);
        assertEquals("Room", row("SELECT S2_Alias FROM Home_Sensor2_Setting_Table"));
        answer(0, DialogResponse.NEUTRAL, -1, "Hall");
        click(s._lbl_sensor_name);
        assertEquals("Room", dev_main._s2_alias);
    }

    @Test
    public void analogInSettingSendsThresholds() throws Exception {
        analog_in_setting a = (analog_in_setting) open(openSettings(3)._btn_analogs);
        // Values go out back to back: low reference 2.5, low action index 3 as 3, high reference 7
        // rewritten as 7.0, high action index 16 as G and alarm index 2 as 2, giving AI2.537.0G2.
        a._txt_ref_vl.setText("2.5");
        pick(a._combo_act_vl, 3);
        a._txt_ref_vh.setText("7");
        pick(a._combo_act_vh, 16);
        pick(a._combo_alarm, 2);
        clickAndConfirm(a._btn_save);
        assertEquals("09123334444 *AI2.537.0G2#", lastSms());
        assertEquals("2.5|3|7.0|G|2", row("SELECT AIn_Ref_VL, AIn_Act_VL, AIn_Ref_VH, AIn_Act_VH, AIn_Alarm FROM Home_Analog_IO_Setting_Table"));
        // dev_main keeps the rewritten 7.0, not the typed 7.
        assertEquals("7.0", dev_main._analog_ref_vh);
    }

    @Test
    public void analogInSettingOfVr442PlusSendsItsDisabledEntryAsGAndKeepsACancelledName() throws Exception {
        // On model 1 index 8 of both action spinners goes out as G, where model 3 needs index 16;
        // the regex leaves the references free since the test does not set them.
        analog_in_setting a = (analog_in_setting) open(openSettings(1)._btn_analogs);
        pick(a._combo_act_vl, 8);
        pick(a._combo_act_vh, 8);
        clickAndConfirm(a._btn_save);
        assertTrue(lastSms(), lastSms().matches("09123334444 \\*AI\\d\\.\\dG\\d\\.\\dG\\d#"));
        // The alias before the cancelled rename, which must survive it.
        String name = dev_main._analog_in_alias;
        answer(0, DialogResponse.NEUTRAL, -1, "Tank");
        click(a._lbl_an_name);
        assertEquals(name, dev_main._analog_in_alias);
    }

    @Test
    public void analogInSettingRefusesOutOfRangeAndTwoDots() throws Exception {
        analog_in_setting a = (analog_in_setting) open(openSettings(3)._btn_analogs);
        // Each refusal below must leave this as the last SMS.
        String sent = lastSms();
        // 10 is above 9.9, and an empty text below gets this same range toast rather than a format
        // one.
        a._txt_ref_vl.setText("10");
        click(a._btn_save);
        assertEquals("ولتاژ مبنای پایین باید بین 0.0 تا 9.9 ولت باشد", toast());
        a._txt_ref_vl.setText("");
        click(a._btn_save);
        assertEquals("ولتاژ مبنای پایین باید بین 0.0 تا 9.9 ولت باشد", toast());
        a._txt_ref_vl.setText("1.0");
        // With a valid low reference, a high one with two dots is refused with a different, format
        // toast.
        a._txt_ref_vh.setText("1..");
        click(a._btn_save);
        assertEquals("ولتاژ مبنای بالا را به صورت صحیح وارد کنید", toast());
        assertEquals(sent, lastSms());
    }

    @Test
    public void otherSettingSendsChoicesWithClock() throws Exception {
        other_setting o = (other_setting) open(openSettings(0)._btn_other);
        click(o._btn_report);
        pick(o._combo_220, 3);
        pick(o._combo_misscall, 1);
        o._txt_alarm.setText("45");
        // Clicking _btn_update_time puts the phone's clock into the SMS, after E.
        click(o._btn_update_time);
        pick(o._combo_connection_type, 0);
        pick(o._combo_sensors_rt, 3);
        // Taken just before saving so the clock in the SMS can be checked to within 5 seconds.
        long now = System.currentTimeMillis();
        clickAndConfirm(o._btn_save);
        String sms = lastSms();
        assertTrue(sms, sms.matches("09123334444 \\*SRAN32045E\\d\\d/\\d\\d/\\d\\d,\\d\\d:\\d\\d:\\d\\dS3#"));
        // The clock starts after 23 characters: 11 for the number, a space and 11 for *SRAN32045E;
        // yy/MM/dd,HH:mm:ss spans the next 17, up to index 40.
        long sent = new java.text.SimpleDateFormat("yy/MM/dd,HH:mm:ss").parse(sms.substring(23, 40)).getTime();
        assertTrue(Math.abs(sent - now) < 5000);
        assertEquals("A|N|3|1|45|S|3", row("SELECT User_Report, User_Out_Report, AL_220, Max_MissCall, AL_Time, Dev_Connection_Type, Sensors_Report_Time FROM Home_Other_Setting_Table"));
        o._txt_alarm.setText("250");
        // Here a confirm is answered before the toast is read; 250 lies outside the 3 to 240
        // seconds and the field is put back to the saved 45.
        click(o._btn_save);
        confirm(DialogResponse.POSITIVE);
        assertEquals("مدت زمان آلارم باید یبن 3 تا 240 ثانیه باشد", toast());
        assertEquals("45", o._txt_alarm.getText());
        // An empty alarm time is also replaced by 45.
        o._txt_alarm.setText("");
        click(o._btn_save);
        confirm(DialogResponse.POSITIVE);
        assertEquals("45", o._txt_alarm.getText());
    }
}
