/*
 * Runs in the background as an Android service that takes status messages from registered devices
 * and keeps the app's stored and on-screen state in step with them. Messages come as SMS, matched
 * to a device by SIM number, or as UDP packets relayed by a server, matched by serial; both paths
 * go through _find_device into _process_msg. _process_msg reads the text by prefix and by fixed
 * character positions, then writes each value to static fields, to the loaded screen's fields and
 * to DEI.db. Every database method opens main's shared SQL object and closes it again, so calls
 * must run one after another. Reports also raise a notification, and a visible activity is asked
 * to redraw through CallSub.
 */
package ViRa.ViraRaya;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The Android lifecycle callbacks hand off to processBA, which raises named events such as
 * "service_create" and "service_start". These events reach the static handler methods that
 * loadHtSubs registered by name.
 */
public class vr_service   extends android.app.Service{
	/**
	 * Broadcast entry point that turns any matching broadcast into a start of vr_service.
	 */
	public static class vr_service_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (vr_service) OnReceive **");
			// The received intent travels inside the start intent under "b4a_internal_intent".
			// When the intent is null, no extra is added and the service starts with a bare
			// intent.
			android.content.Intent in = new android.content.Intent(context, vr_service.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Holds the running instance from onCreate until onDestroy. The static methods reach the other
     * modules through it (mostCurrent._main, mostCurrent._dev_main, ...), so they depend on the
     * service being alive.
     */
    static vr_service mostCurrent;
	/**
	 * Created once per process and kept across later service creations. The null check in onCreate
	 * keeps the one-time setup from running again.
	 */
	public static BA processBA;
    /**
     * Helper for this instance only. It is rebuilt on every onCreate and passed to
     * handleStartIntent when the start event is raised.
     */
    private ServiceHelper _service;
    /**
     * Gives the service class to callers such as StartServiceAt in _service_start.
     */
    public static Class<?> getObject() {
		return vr_service.class;
	}

    /**
     * The one-time process setup runs first and must finish before any event is raised: build
     * processBA, call main.initializeProcessGlobals by reflection, load the handler table, then
     * init ServiceHelper. After that, setup for this instance runs, and service_create is raised
     * here only when the starter helper allows it.
     */
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.vr_service");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // The class name is built at run time from the package name plus ".main". If the
                // lookup or the call fails, the exception is wrapped in a RuntimeException and
                // creation stops.
                Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                jc.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs from this class's methods. handleStart and every raiseEvent
            // look handlers up in this table, so it must be loaded before the first event.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Links the runtime to the live service. onDestroy clears it again after raising
        // service_destroy.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.vr_service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here. The deferred runnable in
        // onStartCommand raises it before the first start event.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (vr_service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

		/**
		 * The old onStart callback is sent into onStartCommand with flags and startId both set to
		 * zero.
		 */
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// The helper gets a runnable that calls handleStart. If it returns false, a layout-wait
    	// runnable is queued instead, which first raises service_create and then handleStart, so
    	// the create event comes before the first start event on that path.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }})) {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (vr_service) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    // Removes the layout wait after the deferred create and start have both run.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android will not recreate the service on its own after killing it. Repeat runs come from
		// the StartServiceAt call in _service_start.
		return android.app.Service.START_NOT_STICKY;
    }

		@Override
		public void onTaskRemoved(android.content.Intent rootIntent) {
			super.onTaskRemoved(rootIntent);
		}
		/**
		 * Looks up the "service_start" handler by name. A handler that takes a parameter gets an
		 * IntentWrapper built by the starter helper; one that takes none is raised without
		 * arguments. With no handler, nothing happens.
		 */
		private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (vr_service) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	/**
	 * service_destroy is raised while processBA.service still points at this instance, and only
	 * after that are the references cleared and the runtime marked as paused.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (vr_service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Receives connectivity and screen events, which go to the PhoneEvent_* handlers once
 * _service_create has initialized it.
 */
public static anywheresoftware.b4a.phone.PhoneEvents _phoneevent = null;
/**
 * Receives incoming SMS and sends them to _smsin_messagereceived. It is set up in _service_create.
 */
public static anywheresoftware.b4a.phone.PhoneEvents.SMSInterceptor _smsin = null;
public static anywheresoftware.b4a.phone.Phone.PhoneVibrate _vibrator = null;
/**
 * Current Shamsi date string from main._shamsi_date. _process_msg and _save_report_and_notifi
 * refresh it before they build timestamps.
 */
public static String _date_irani = "";
/**
 * Title of the most recent notification: the device name and a model label.
 */
public static String _newtitle = "";
/**
 * Body text of the most recent report that was notified.
 */
public static String _temp_report = "";
/**
 * Gets one added before every notification, so each report shows separately and does not replace
 * the last one. _service_create sets it to 1, so the first id used is 2.
 */
public static int _notify_id = 0;
/**
 * One-character state per input, "1" or "0", cut from device messages. On device types other than
 * "2" and "3", inputs 5 to 8 are always forced to "0".
 */
public static String _input1_state = "";
public static String _input2_state = "";
public static String _input3_state = "";
public static String _input4_state = "";
public static String _input5_state = "";
public static String _input6_state = "";
public static String _input7_state = "";
public static String _input8_state = "";
/**
 * One-character state per output. As with inputs, outputs 5 to 8 are forced to "0" unless the
 * device type is "2" or "3".
 */
public static String _output1_state = "";
public static String _output2_state = "";
public static String _output3_state = "";
public static String _output4_state = "";
public static String _output5_state = "";
public static String _output6_state = "";
public static String _output7_state = "";
public static String _output8_state = "";
/**
 * Character taken from an "All State" message or a "220V" message; for "220V", "1" means Con and
 * "0" means Dis.
 */
public static String _power_line_state = "";
/**
 * Security state character. The code compares it with "E" to choose the enabled wording; any other
 * value gets the disabled wording.
 */
public static String _security_state = "";
/**
 * Sensor text after spaces and newlines are removed, for example "23.5'C45%" or text that contains
 * "N.C". It is stored in the database with apostrophes replaced by spaces.
 */
public static String _s1_value_state = "";
public static String _s2_value_state = "";
public static String _s3_value_state = "";
public static String _s4_value_state = "";
/**
 * Temperature and humidity cut from the matching sensor text; they are left unchanged when that
 * sensor reports "N.C".
 */
public static String _s1_t_value = "";
public static String _s1_h_value = "";
public static String _s2_t_value = "";
public static String _s2_h_value = "";
public static String _s3_t_value = "";
public static String _s3_h_value = "";
public static String _s4_t_value = "";
public static String _s4_h_value = "";
/**
 * One UDP socket shared by the hello sender and the relayed-message receiver.
 * _udp_socket_packetsend closes and reopens it before each send.
 */
public static anywheresoftware.b4a.objects.SocketWrapper.UDPSocket _udp_socket = null;
/**
 * Server host and port, assigned in _process_globals. Every packet goes there.
 */
public static String _server_ip = "";
public static int _server_port = 0;
/**
 * Ticks every 1000 ms after _service_create. It counts time since the last UDP packet and is
 * switched on once the server confirms the connection.
 */
public static anywheresoftware.b4a.objects.Timer _every_min_timer = null;
/**
 * Ticks every 2000 ms and repeats the hello until the server replies. check_connection and every
 * hello send switch it on.
 */
public static anywheresoftware.b4a.objects.Timer _try_hello_timer = null;
/**
 * Counts every_min_timer ticks since the last packet arrived. It is reset at 61, so it stays far
 * below the byte limit of 127.
 */
public static byte _last_server_response = (byte)0;
/**
 * Set to "T" each time a connection check starts and to "C" when the server sends back the RDY
 * hello. _try_hello_timer_tick looks for "C" to stop retrying.
 */
public static String _server_connected = "";
/**
 * "Y" when at least one device is set to connect through the server, otherwise "N". Every hello,
 * retry and reconnect is gated on it.
 */
public static String _f_hello_rdy = "";
/**
 * Result of the last _find_device call. Dev_Name holds the text "null" when no device matched.
 */
public static _vr_device _current_device = null;
/**
 * References to the app's other modules. The static methods read their fields through mostCurrent
 * and use getObject() to check IsPaused before calling into them.
 */
public main _main = null;
public dev_main _dev_main = null;
public main_sim_setting _main_sim_setting = null;
public other_setting _other_setting = null;
public analog_io _analog_io = null;
public change_output _change_output = null;
public in_setting _in_setting = null;
public out_setting _out_setting = null;
public sensor_setting _sensor_setting = null;
public analog_in_setting _analog_in_setting = null;
public sensors_values _sensors_values = null;
public setting _setting = null;
public size _size = null;
public system_status _system_status = null;
public user_sim_setting _user_sim_setting = null;
/**
 * Decides whether the phone has a network path: mobile data must be connected, or a usable local
 * IPv4 address must exist. Without one it reports "D" to dev_main and stops. With one it sends the
 * hello, reports "T" and starts the retry timer, which keeps resending until
 * _udp_event_packetarrived sets "C".
 */
public static String  _check_connection() throws Exception{
int _is_connect = 0;
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ser = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_ser = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
// Set to "T" before the check, so a connection marked "C" falls back to trying until the next RDY
// reply arrives.
_server_connected = "T";
_is_connect = 0;
// without mobile data, a usable local IP (e.g. Wi-Fi) still counts as connected
if ((_phone.GetDataState()).equals("CONNECTED") == false) { 
if (_ser.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Opened on port 0 only so GetMyIP can be asked; it is closed again right after the check.
_ser.Initialize(processBA,(int) (0),"");};
if ((_ser.GetMyIP()).equals("127.0.0.1") == false && _ser.GetMyIP().length()<=15) { 
_is_connect = (int) (1);
 };
_ser.Close();
 }else {
_is_connect = (int) (1);
 };
if (_is_connect==0) { 
// CallSub is only made while dev_main is not paused, so status updates reach a visible screen
// only.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dev_main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._dev_main.getObject()),"Status_Connection",(Object)("D"));};
return "";
 };
if (_udp_socket.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Local port 0 lets the system choose a free port. Received packets go to UDP_Event_PacketArrived
// in buffers of 512 bytes.
_udp_socket.Initialize(processBA,"UDP_Event",(int) (0),(int) (512));};
// Type "H" makes _udp_socket_packetsend build the hello frame, which also starts the retry timer.
_udp_socket_packetsend("H","*RDY#");
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dev_main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._dev_main.getObject()),"Status_Connection",(Object)("T"));
 };
_try_hello_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Returns true when any stored device has "U" as App_Connection_Type in the last row of its
 * <name>_Other_Setting_Table. First it copies all device names from Devices_Table into an array,
 * then queries each per-device table in order. It opens the shared database and closes it on every
 * exit.
 */
public static boolean  _check_device_contype_for_helloserver() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
int _i = 0;
int _imax = 0;
String _con_type_str = "";
String[] _devices1 = null;
// Room for 11 names, indices 0 to 10, each filled with "" first.
_devices1 = new String[(int) (11)];
java.util.Arrays.fill(_devices1,"");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM Devices_Table")));
// With zero rows, _imax is -1, so both loops are skipped and the method returns false.
_imax = (int) (_cursor1.getRowCount()-1);
if (_cursor1.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = _imax;
// Loop form that allows any step sign. With step 1 it runs _i from 0 up to limit inclusive.
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_cursor1.setPosition(_i);
_devices1[_i] = _cursor1.GetString("Dev_Name");
 }
};
 };
_cursor1.Close();
// true as soon as one device is set to connect through the server ("U")
{
final int step13 = 1;
final int limit13 = _imax;
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
// The table name is the stored device name plus a fixed suffix. For a device "A" that gives
// A_Other_Setting_Table.
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM "+_devices1[_i]+"_Other_Setting_Table")));
if (_cursor2.getRowCount()>0) { 
// Only the last row is read, taken as the device's current setting.
_cursor2.setPosition((int) (_cursor2.getRowCount()-1));
_con_type_str = _cursor2.GetString("App_Connection_Type");
_cursor2.Close();
if (_con_type_str.equals("U")) { 
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
return anywheresoftware.b4a.keywords.Common.True;};
 }else {
_cursor2.Close();
 };
 }
};
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Shows one notification with the icon resource "icon", light, sound and vibration, and
 * auto-cancel on tap. The title comes from _id and the body from _description. Each call uses the
 * next _notify_id, so earlier notifications stay on screen.
 */
public static String  _create_notification(String _id,String _description) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.setLight(anywheresoftware.b4a.keywords.Common.True);
_n.setSound(anywheresoftware.b4a.keywords.Common.True);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_id),BA.ObjectToCharSequence(_description),"");
_notify_id = (int) (_notify_id+1);
_n.Notify(_notify_id);
return "";
}
/**
 * Runs every second. When the counter goes past 60 (61 ticks with no packet, since
 * _udp_event_packetarrived sets it back to 0), it is reset and the connection check runs again,
 * but only in server mode. For example, 60 becomes 61, 61 > 60 is true, the counter resets to 0,
 * and _check_connection is called.
 */
public static String  _every_min_timer_tick() throws Exception{
_last_server_response = (byte) (_last_server_response+1);
if (_last_server_response>60) { 
_last_server_response = (byte) (0);
if (_f_hello_rdy.equals("Y")) { 
_check_connection();};
 };
return "";
}
/**
 * Scans Devices_Table row by row for a device whose SIM number (mode "S") or serial matches
 * exactly. It returns nothing and passes its result through _current_device. On a match the method
 * returns early with that row's name and type. When nothing matches, or an exception shows a
 * toast, both fields become the text "null", which callers test for.
 */
public static String  _find_device(String _fbywhich,String _f_dev_ser,String _f_dev_sim) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
int _imax = 0;
String _dev_name = "";
String _dev_type = "";
String _dev_ser = "";
String _dev_sim = "";
// Created before the try, so the Close after the catch always has an object to call.
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try { mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM Devices_Table")));
_imax = (int) (_cursor.getRowCount()-1);
{
final int step5 = 1;
final int limit5 = _imax;
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_cursor.setPosition(_i);
_dev_name = "";
_dev_name = _cursor.GetString("Dev_Name");
_dev_type = "";
_dev_type = _cursor.GetString("Dev_Type");
_dev_ser = "";
_dev_ser = _cursor.GetString("Dev_Serial");
_dev_sim = "";
_dev_sim = _cursor.GetString("Dev_SimNumber");
// Name and type are copied from every row before the comparison, so after an early return they
// belong to the matched row.
_current_device.Dev_Name /*String*/  = _dev_name;
_current_device.Dev_Type /*String*/  = _dev_type;
// "S" matches by SIM number, anything else by serial number
if ((_fbywhich).equals("S")) { 
// compareTo returning 0 means an exact, case-sensitive string match.
if (_dev_sim.compareTo(_f_dev_sim)==0) { 
_cursor.Close();
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
return "";
 };
 }else {
if (_dev_ser.compareTo(_f_dev_ser)==0) { 
_cursor.Close();
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
return "";
 };
 };
 }
};
 } 
       catch (Exception e48) {
			// The error is recorded and shown as a short toast. Control then falls through to the
			// close calls and the "null" result.
			processBA.setLastException(e48);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
_cursor.Close();
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
_current_device.Dev_Name /*String*/  = "null";
_current_device.Dev_Type /*String*/  = "null";
return "";
}
/**
 * Builds a report for actions taken by a user of the device and passes it to
 * _save_report_and_notifi. Characters 5 to 15 hold the user number, which _return_userx_name turns
 * into an alias. Characters 17 to 31 "Change Security" plus character 33 give an enabled or
 * disabled phrase. Characters 17 to 29 "Change Output" give either an all-outputs phrase
 * (character 30 is "s") or an on/off phrase for one output. Any other action produces only the
 * user part of the text.
 */
public static String  _other_user_report(String _d_name,String _d_type,String _str) throws Exception{
String _rep_text1 = "";
String _rep_text2 = "";
_rep_text1 = "";
// substring(5, 16) takes exactly 11 characters, which must match the stored UserNum value.
_rep_text1 = _return_userx_name(_d_name,_str.substring((int) (5),(int) (16)));
_rep_text2 = "";
if (_str.substring((int) (17),(int) (32)).equals("Change Security")) { 
_rep_text2 = "   وضعیت امنیتی را";
if (_str.substring((int) (33),(int) (34)).equals("E")) { 
_rep_text2 = _rep_text2+"  فعال کرد";
 }else {
_rep_text2 = _rep_text2+"  غیرفعال کرد";
 };
 }else if(_str.substring((int) (17),(int) (30)).equals("Change Output")) { 
if (_str.substring((int) (30),(int) (31)).equals("s")) { 
_rep_text2 = _rep_text2+"  خروجی ها را تغییر داد";
 }else {
String _outx_ = "";
// Character 32 is the output number and character 33 the new state, where "1" means on and
// anything else means off.
_outx_ = _return_outx_name(_d_name,_str.substring((int) (32),(int) (33)));
if (_str.substring((int) (33),(int) (34)).equals("1")) { 
_rep_text2 = _rep_text2+"  "+_outx_+" را روشن کرد  ";
 }else {
_rep_text2 = _rep_text2+"  "+_outx_+" را خاموش کرد  ";
 };
 };
 };
_save_report_and_notifi(_d_name,_d_type,_rep_text1+_rep_text2);
return "";
}
/**
 * Reacts to network changes only in server mode. On CONNECTED, the whole connection check runs
 * again. On DISCONNECTED, the socket is closed, hello retries stop and dev_main is told "D". Other
 * states are ignored.
 */
public static String  _phoneevent_connectivitychanged(String _networktype,String _state,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_f_hello_rdy.equals("Y")) { 
if ((_state).equals("CONNECTED")) { 
_check_connection();};
if ((_state).equals("DISCONNECTED")) { 
if (_udp_socket.IsInitialized()) { 
_udp_socket.Close();};
_try_hello_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dev_main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._dev_main.getObject()),"Status_Connection",(Object)("D"));
 };
 };
 };
return "";
}
/**
 * Resets every static field to its starting value and builds fresh wrapper objects. The title and
 * report fields end up as a single space, and the server endpoint is set. The wrappers are only
 * usable after _service_create initializes them.
 */
public static String  _process_globals() throws Exception{
_phoneevent = new anywheresoftware.b4a.phone.PhoneEvents();
_smsin = new anywheresoftware.b4a.phone.PhoneEvents.SMSInterceptor();
_vibrator = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_date_irani = "";
_newtitle = "";
_temp_report = "";
_newtitle = " ";
_temp_report = " ";
_notify_id = 0;
_input1_state = "";
_input2_state = "";
_input3_state = "";
_input4_state = "";
_input5_state = "";
_input6_state = "";
_input7_state = "";
_input8_state = "";
_output1_state = "";
_output2_state = "";
_output3_state = "";
_output4_state = "";
_output5_state = "";
_output6_state = "";
_output7_state = "";
_output8_state = "";
_power_line_state = "";
_security_state = "";
_s1_value_state = "";
_s2_value_state = "";
_s3_value_state = "";
_s4_value_state = "";
_s1_t_value = "";
_s1_h_value = "";
_s2_t_value = "";
_s2_h_value = "";
_s3_t_value = "";
_s3_h_value = "";
_s4_t_value = "";
_s4_h_value = "";
_udp_socket = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket();
_server_ip = "";
_server_ip = "server.example";
_server_port = 0;
_server_port = (int) (18);
_every_min_timer = new anywheresoftware.b4a.objects.Timer();
_try_hello_timer = new anywheresoftware.b4a.objects.Timer();
_last_server_response = (byte) (0);
_server_connected = "";
// A fresh holder with null fields; _service_create calls its Initialize.
_current_device = new _vr_device();
_f_hello_rdy = "";
return "";
}
/**
 * Central dispatcher for one device message, whatever its path. It first stamps the date and time
 * into main (boarddate and boardtime become LAST_UPD in every update_* method), then runs a series
 * of independent prefix or substring tests. More than one can fire for the same text, each handing
 * off to a save-and-update method. Operator balance replies are cut down to the amount and
 * reported.
 */
public static String  _process_msg(String _d_name,String _d_type,String _str) throws Exception{
boolean _gotit = false;
String _lastup_time = "";
_date_irani = mostCurrent._main._shamsi_date.getDate((int) (0),(int) (0),(int) (0),"/");
mostCurrent._main._boarddate = _date_irani;
mostCurrent._main._boardtime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_lastup_time = _date_irani+"   "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._main._io_lastupdate = _lastup_time;
// For example, "All State ..." goes to the full input and output snapshot parser.
if (_str.startsWith("All State")) { 
_save_and_update_all_io_status(_d_name,_d_type,_str);};
// Matches "Remote" anywhere in the text. The report and toast below run for every such message and
// use _security_state as it stands, which is refreshed only when characters 17 to 31 read "Change
// Security".
if (_str.contains("Remote")) { 
if (_str.substring((int) (17),(int) (32)).equals("Change Security")) { 
_security_state = _str.substring((int) (33),(int) (34));
// In-memory screen state changes only when this device is the one loaded in dev_main. The database
// update in _update_unmog_state runs for any device.
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._unmog_state /*String*/  = _security_state;
_update_unmog_state(_d_name);
 };
if (_security_state.equals("E")) { 
_save_report_and_notifi(_d_name,_d_type,"وضعیت امنیتی توسط ریموت فعال شد");
 }else {
_save_report_and_notifi(_d_name,_d_type,"وضعیت امنیتی توسط ریموت غیرفعال شد");
 };
if ((_security_state).equals("E")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("وضعیت امنیتی توسط ریموت فعال شد"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("وضعیت امنیتی توسط ریموت غیرفعال شد"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else if(_str.startsWith("User")) { 
if (_str.substring((int) (17),(int) (32)).equals("Change Security")) { 
_security_state = _str.substring((int) (33),(int) (34));
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._unmog_state /*String*/  = _security_state;
_update_unmog_state(_d_name);
 }else if(_str.substring((int) (17),(int) (30)).equals("Change Output")) { 
// Character 30 "s" means all outputs, listed from character 32. For example, "10100000" at
// characters 32 to 39 on type "2" sets output1 to "1", output2 to "0", output3 to "1", and the
// rest to "0". Types other than "2" and "3" read only four characters and force outputs 5 to 8 to
// "0".
if (_str.substring((int) (30),(int) (31)).equals("s")) { 
_output1_state = _str.substring((int) (32),(int) (33));
_output2_state = _str.substring((int) (33),(int) (34));
_output3_state = _str.substring((int) (34),(int) (35));
_output4_state = _str.substring((int) (35),(int) (36));
if ((_d_type).equals("2") || (_d_type).equals("3")) { 
_output5_state = _str.substring((int) (36),(int) (37));
_output6_state = _str.substring((int) (37),(int) (38));
_output7_state = _str.substring((int) (38),(int) (39));
_output8_state = _str.substring((int) (39),(int) (40));
 }else {
_output5_state = "0";
_output6_state = "0";
_output7_state = "0";
_output8_state = "0";
 };
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._out1_state /*String*/  = _output1_state;
mostCurrent._dev_main._out2_state /*String*/  = _output2_state;
mostCurrent._dev_main._out3_state /*String*/  = _output3_state;
mostCurrent._dev_main._out4_state /*String*/  = _output4_state;
mostCurrent._dev_main._out5_state /*String*/  = _output5_state;
mostCurrent._dev_main._out6_state /*String*/  = _output6_state;
mostCurrent._dev_main._out7_state /*String*/  = _output7_state;
mostCurrent._dev_main._out8_state /*String*/  = _output8_state;
 };
_update_outputs_state(_d_name);
 }else {
// Single-output change: character 32 is the output number and character 33 its new state.
String _numx = "";
_numx = _str.substring((int) (32),(int) (33));
String _statex = "";
_statex = _str.substring((int) (33),(int) (34));
// switchObjectToInt returns the index of the matching string, so "1" maps to case 0. A number
// outside 1 to 8 matches no case and changes no field, but the database update below still runs
// with that number.
switch (BA.switchObjectToInt(_numx,"1","2","3","4","5","6","7","8")) {
case 0: {
_output1_state = _statex;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out1_state /*String*/  = _statex;
 break; }
case 1: {
_output2_state = _statex;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out2_state /*String*/  = _statex;
 break; }
case 2: {
_output3_state = _statex;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out3_state /*String*/  = _statex;
 break; }
case 3: {
_output4_state = _statex;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out4_state /*String*/  = _statex;
 break; }
case 4: {
_output5_state = _statex;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out5_state /*String*/  = _statex;
 break; }
case 5: {
_output6_state = _statex;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out6_state /*String*/  = _statex;
 break; }
case 6: {
_output7_state = _statex;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out7_state /*String*/  = _statex;
 break; }
case 7: {
_output8_state = _statex;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out8_state /*String*/  = _statex;
 break; }
}
;
_update_outputx_state(_d_name,_numx,_statex);
 };
 };
_other_user_report(_d_name,_d_type,_str);
 };
if (_str.startsWith("Input")) { 
_save_and_update_inputx_state(_d_name,_d_type,_str);};
if (_str.startsWith("OUT")) { 
_save_and_update_outputx_state(_d_name,_d_type,_str);};
if (_str.startsWith("220V")) { 
_save_and_update_power220v_state(_d_name,_d_type,_str);};
// For example, "OK ..." acknowledgements become saved-settings or security reports in
// _save_response_report.
if (_str.startsWith("OK")) { 
_save_response_report(_d_name,_d_type,_str);};
// Sensor readings get their own last-update stamp, which main keeps for the sensors screen.
if (_str.startsWith("Sensor")) { 
String _lastupdsen = "";
_lastupdsen = _date_irani+"   "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._main._s_lastupdate = _lastupdsen;
_save_and_update_all_sensors_value(_d_name,_d_type,_str);
 };
// Does not overlap the "Sensor" test above, because this text starts with "Alarm".
if (_str.startsWith("Alarm Sensor")) { 
String _lastupdsen = "";
_lastupdsen = _date_irani+"   "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._main._s_lastupdate = _lastupdsen;
_save_and_update_sx_sensor_alarm(_d_name,_d_type,_str);
 };
// Analog readings get a separate last-update stamp, which _update_analog_value writes to the
// database.
if (_str.startsWith("Analog In is")) { 
String _lastupdanalog = "";
_lastupdanalog = _date_irani+"   "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._main._an_lastupdate = _lastupdanalog;
_save_and_update_analog_in_value(_d_name,_d_type,_str);
 };
// Threshold and battery messages only produce a fixed report; no state is stored for them.
if (_str.startsWith("Analog is Below")) { 
_save_report_and_notifi(_d_name,_d_type,"ولتاژ ورودی آنالوگ کمتر از ولتاژ مبنای پایین است");
 };
if (_str.startsWith("Analog is Upper")) { 
_save_report_and_notifi(_d_name,_d_type,"ولتاژ ورودی آنالوگ بیشتر از ولتاژ مبنای بالا است");
 };
if (_str.startsWith("Battery is Low")) { 
_save_report_and_notifi(_d_name,_d_type,"  میزان انرژی باتری در سطح پایین است");
 };
// operator balance reply: keep only the amount, or the whole text when it has another form
if (_str.contains("balance") || _str.contains("Credit:")) { 
_gotit = anywheresoftware.b4a.keywords.Common.False;
// Takes the text between the last "is" and the last "Rial". For "Your balance is 500 Rial", "is"
// is at 13 and "Rial" at 20, so substring(15, 19) gives " 500". The index check makes sure the end
// is not before the start.
if (_str.contains("balance") && _str.lastIndexOf("is")>=0 && _str.lastIndexOf("Rial")-1>=_str.lastIndexOf("is")+2) { 
_str = _str.substring((int) (_str.lastIndexOf("is")+2),(int) (_str.lastIndexOf("Rial")-1))+"  ریال";
_gotit = anywheresoftware.b4a.keywords.Common.True;
 }else if(_str.contains("Credit:") && _str.lastIndexOf("IRR")-1>=_str.lastIndexOf("Credit:")+7) { 
_str = _str.substring((int) (_str.lastIndexOf("Credit:")+7),(int) (_str.lastIndexOf("IRR")-1))+"  ریال";
_gotit = anywheresoftware.b4a.keywords.Common.True;
 };
if (_gotit==anywheresoftware.b4a.keywords.Common.True) { 
_save_report_and_notifi(_d_name,_d_type,"  باقیمانده شارژ : "+_str);
 }else {
// When neither layout matched, the full text is reported, set off by blank lines.
_save_report_and_notifi(_d_name,_d_type,"  باقیمانده شارژ : \n\n"+_str+"\n");
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("  باقیمانده شارژ   ---  "+_str),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Returns the alias of input N from the last row of <device>_InputN_Setting_Table. When the table
 * has no rows, a default label built from the number is returned instead.
 */
public static String  _return_inx_name(String _device_name,String _inx_number) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dev_name_cursor = null;
String _friendly_name = "";
String _di3e_sql_query = "";
_friendly_name = "ورودی  "+_inx_number+"  ";
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_di3e_sql_query = "SELECT * FROM "+_device_name+"_Input"+_inx_number+"_Setting_Table";
_dev_name_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery(_di3e_sql_query)));
if (_dev_name_cursor.getRowCount()>0) { 
_dev_name_cursor.setPosition((int) (_dev_name_cursor.getRowCount()-1));
_friendly_name = _dev_name_cursor.GetString("IN"+_inx_number+"_Alias");
 };
_dev_name_cursor.Close();
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
return _friendly_name;
}
/**
 * Same lookup as for inputs, using <device>_OutputN_Setting_Table and the column ON_Alias.
 */
public static String  _return_outx_name(String _device_name,String _outx_number) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dev_name_cursor = null;
String _friendly_name = "";
String _di3e_sql_query = "";
_friendly_name = "خروجی  "+_outx_number+"  ";
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_di3e_sql_query = "SELECT * FROM "+_device_name+"_Output"+_outx_number+"_Setting_Table";
_dev_name_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery(_di3e_sql_query)));
if (_dev_name_cursor.getRowCount()>0) { 
_dev_name_cursor.setPosition((int) (_dev_name_cursor.getRowCount()-1));
_friendly_name = _dev_name_cursor.GetString("O"+_outx_number+"_Alias");
 };
_dev_name_cursor.Close();
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
return _friendly_name;
}
/**
 * Same lookup as for inputs, using <device>_SensorN_Setting_Table and the column SN_Alias.
 */
public static String  _return_senx_name(String _device_name,String _senx_number) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dev_name_cursor = null;
String _friendly_name = "";
String _di3e_sql_query = "";
_friendly_name = "حسگر  "+_senx_number+"  ";
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_di3e_sql_query = "SELECT * FROM "+_device_name+"_Sensor"+_senx_number+"_Setting_Table";
_dev_name_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery(_di3e_sql_query)));
if (_dev_name_cursor.getRowCount()>0) { 
_dev_name_cursor.setPosition((int) (_dev_name_cursor.getRowCount()-1));
_friendly_name = _dev_name_cursor.GetString("S"+_senx_number+"_Alias");
 };
_dev_name_cursor.Close();
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
return _friendly_name;
}
/**
 * Looks through the tables <device>_User1_Table to <device>_User9_Table in order. In each one, it
 * compares the last row's UserNumN with the given number; the first match returns that row's
 * UserAliasN. With no match, a label holding the raw number is returned.
 */
public static String  _return_userx_name(String _device_name,String _user_number) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dev_name_cursor = null;
String _friendly_name = "";
int _users = 0;
String _di3e_sql_query = "";
_dev_name_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_friendly_name = "کاربر با شماره :  "+_user_number+"   ";
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
{
final int step7 = 1;
final int limit7 = (int) (9);
for (_users = (int) (1) ; (step7 > 0 && _users <= limit7) || (step7 < 0 && _users >= limit7); _users = ((int)(0 + _users + step7)) ) {
// BA.NumberToString(3) gives "3", so the third pass queries <device>_User3_Table and reads the
// columns UserNum3 and UserAlias3.
_di3e_sql_query = "SELECT * FROM "+_device_name+"_User"+BA.NumberToString(_users)+"_Table";
_dev_name_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery(_di3e_sql_query)));
if (_dev_name_cursor.getRowCount()>0) { 
_dev_name_cursor.setPosition((int) (_dev_name_cursor.getRowCount()-1));
if (_dev_name_cursor.GetString("UserNum"+BA.NumberToString(_users)).equals(_user_number)) { 
_friendly_name = _dev_name_cursor.GetString("UserAlias"+BA.NumberToString(_users));
_dev_name_cursor.Close();
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
return _friendly_name;
 };
 };
// Each cursor is closed before the next iteration replaces it, so only one stays open at a time.
_dev_name_cursor.Close();
 }
};
_dev_name_cursor.Close();
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
return _friendly_name;
}
/**
 * Reads an "All State" snapshot at fixed positions. Inputs 1 to 4 are at characters 10 to 13. Type
 * "0" or "1": outputs 1 to 4 at 14 to 17, power at 18, security at 19. Type "2" or "3": inputs 5
 * to 8 at 14 to 17, outputs at 18 to 25, power at 26, security at 27. If a substring runs past the
 * end, execution jumps to the catch: fields set so far stay changed and no database write happens.
 */
public static String  _save_and_update_all_io_status(String _d_name,String _d_type,String _str) throws Exception{
try { _input1_state = _str.substring((int) (10),(int) (11));
_input2_state = _str.substring((int) (11),(int) (12));
_input3_state = _str.substring((int) (12),(int) (13));
_input4_state = _str.substring((int) (13),(int) (14));
if ((_d_type).equals("2") || (_d_type).equals("3")) { 
_input5_state = _str.substring((int) (14),(int) (15));
_input6_state = _str.substring((int) (15),(int) (16));
_input7_state = _str.substring((int) (16),(int) (17));
_input8_state = _str.substring((int) (17),(int) (18));
 }else {
_input5_state = "0";
_input6_state = "0";
_input7_state = "0";
_input8_state = "0";
 };
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._in1_state /*String*/  = _input1_state;
mostCurrent._dev_main._in2_state /*String*/  = _input2_state;
mostCurrent._dev_main._in3_state /*String*/  = _input3_state;
mostCurrent._dev_main._in4_state /*String*/  = _input4_state;
mostCurrent._dev_main._in5_state /*String*/  = _input5_state;
mostCurrent._dev_main._in6_state /*String*/  = _input6_state;
mostCurrent._dev_main._in7_state /*String*/  = _input7_state;
mostCurrent._dev_main._in8_state /*String*/  = _input8_state;
 };
// Only types "0" and "1" read the short layout. Types "2", "3" and any other code read the long
// one.
if ((_d_type).equals("0") || (_d_type).equals("1")) { 
_output1_state = _str.substring((int) (14),(int) (15));
_output2_state = _str.substring((int) (15),(int) (16));
_output3_state = _str.substring((int) (16),(int) (17));
_output4_state = _str.substring((int) (17),(int) (18));
_output5_state = "0";
_output6_state = "0";
_output7_state = "0";
_output8_state = "0";
_power_line_state = _str.substring((int) (18),(int) (19));
_security_state = _str.substring((int) (19),(int) (20));
 }else {
_output1_state = _str.substring((int) (18),(int) (19));
_output2_state = _str.substring((int) (19),(int) (20));
_output3_state = _str.substring((int) (20),(int) (21));
_output4_state = _str.substring((int) (21),(int) (22));
_output5_state = _str.substring((int) (22),(int) (23));
_output6_state = _str.substring((int) (23),(int) (24));
_output7_state = _str.substring((int) (24),(int) (25));
_output8_state = _str.substring((int) (25),(int) (26));
_power_line_state = _str.substring((int) (26),(int) (27));
_security_state = _str.substring((int) (27),(int) (28));
 };
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._out1_state /*String*/  = _output1_state;
mostCurrent._dev_main._out2_state /*String*/  = _output2_state;
mostCurrent._dev_main._out3_state /*String*/  = _output3_state;
mostCurrent._dev_main._out4_state /*String*/  = _output4_state;
mostCurrent._dev_main._out5_state /*String*/  = _output5_state;
mostCurrent._dev_main._out6_state /*String*/  = _output6_state;
mostCurrent._dev_main._out7_state /*String*/  = _output7_state;
mostCurrent._dev_main._out8_state /*String*/  = _output8_state;
mostCurrent._dev_main._power_state /*String*/  = _power_line_state;
mostCurrent._dev_main._unmog_state /*String*/  = _security_state;
 };
// The four database writes and screen refreshes run only after every field has been parsed.
_update_inputs_state(_d_name);
_update_outputs_state(_d_name);
_update_power_220v_state(_d_name);
_update_unmog_state(_d_name);
 } 
       catch (Exception e148) {
			processBA.setLastException(e148);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Splits a sensor report into sections. Each section starts four characters after its "Sx" label
 * and ends at the next label, at "Analog In is", or at the added "#", depending on device type. It
 * then cuts each connected sensor's value into temperature (before the apostrophe) and humidity
 * (between the first "C" and "%"). For example, "23.5'C45%" gives t="23.5" and h="45". Sensors
 * whose text contains "N.C" keep their raw text and show "--.-" and "--" on screen.
 */
public static String  _save_and_update_all_sensors_value(String _d_name,String _d_type,String _str) throws Exception{
int _end_index = 0;
// a trailing "#" marks the end of the last field
_str = _str.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"")+"#";
try { _s1_value_state = _str.substring((int) (_str.indexOf("S1")+4),_str.indexOf("S2"));
_s1_value_state = _s1_value_state.replace(" ","");
_s1_value_state = _s1_value_state.replace("\n","");
_end_index = (int) (0);
// Type "0" has only two sensors ending at the marker, and type "1" has two followed by an analog
// part. Other types continue to S3.
if ((_d_type).equals("0")) { 
_end_index = _str.indexOf("#");}
else if((_d_type).equals("1")) { 
_end_index = _str.indexOf("Analog In is");}
else {
_end_index = _str.indexOf("S3");};
_s2_value_state = _str.substring((int) (_str.indexOf("S2")+4),_end_index);
_s2_value_state = _s2_value_state.replace(" ","");
_s2_value_state = _s2_value_state.replace("\n","");
if ((_d_type).equals("2") || (_d_type).equals("3")) { 
_s3_value_state = _str.substring((int) (_str.indexOf("S3")+4),_str.indexOf("S4"));
_s3_value_state = _s3_value_state.replace(" ","");
_s3_value_state = _s3_value_state.replace("\n","");
if (_str.contains("Analog In is")) { 
_end_index = _str.indexOf("Analog In is");}
else {
_end_index = _str.indexOf("#");};
_s4_value_state = _str.substring((int) (_str.indexOf("S4")+4),_end_index);
_s4_value_state = _s4_value_state.replace(" ","");
_s4_value_state = _s4_value_state.replace("\n","");
 }else {
// Types without sensors 3 and 4 get fixed "N.C" text, so the branches below treat those sensors as
// not connected.
_s3_value_state = "S3: N.C 1";
_s4_value_state = "S4: N.C 1";
 };
if (_s1_value_state.contains("N.C")==anywheresoftware.b4a.keywords.Common.False) { 
_s1_t_value = _s1_value_state.substring((int) (0),_s1_value_state.indexOf("'"));
// indexOf("C") finds the first "C". Because spaces were removed earlier, "23.5 'C 45 %" becomes
// "23.5'C45%" and the humidity is read from index 6 up to 8.
_s1_h_value = _s1_value_state.substring((int) (_s1_value_state.indexOf("C")+1),_s1_value_state.indexOf("%"));
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s1_t_value /*String*/  = _s1_t_value;
mostCurrent._dev_main._s1_h_value /*String*/  = _s1_h_value;
mostCurrent._dev_main._s1_state /*String*/  = "S.C";
 };
// Apostrophes are replaced only after the numbers are cut, since the cut depends on finding the
// apostrophe.
_s1_value_state = _s1_value_state.replace("'"," ");
 }else {
_s1_value_state = _s1_value_state.replace("'"," ");
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s1_state /*String*/  = _s1_value_state;
mostCurrent._dev_main._s1_t_value /*String*/  = "--.-";
mostCurrent._dev_main._s1_h_value /*String*/  = "--";
 };
 };
if (_s2_value_state.contains("N.C")==anywheresoftware.b4a.keywords.Common.False) { 
_s2_t_value = _s2_value_state.substring((int) (0),_s2_value_state.indexOf("'"));
_s2_h_value = _s2_value_state.substring((int) (_s2_value_state.indexOf("C")+1),_s2_value_state.indexOf("%"));
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s2_t_value /*String*/  = _s2_t_value;
mostCurrent._dev_main._s2_h_value /*String*/  = _s2_h_value;
mostCurrent._dev_main._s2_state /*String*/  = "S.C";
 };
_s2_value_state = _s2_value_state.replace("'"," ");
 }else {
_s2_value_state = _s2_value_state.replace("'"," ");
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s2_state /*String*/  = _s2_value_state;
mostCurrent._dev_main._s2_t_value /*String*/  = "--.-";
mostCurrent._dev_main._s2_h_value /*String*/  = "--";
 };
 };
if (_s3_value_state.contains("N.C")==anywheresoftware.b4a.keywords.Common.False) { 
_s3_t_value = _s3_value_state.substring((int) (0),_s3_value_state.indexOf("'"));
_s3_h_value = _s3_value_state.substring((int) (_s3_value_state.indexOf("C")+1),_s3_value_state.indexOf("%"));
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s3_t_value /*String*/  = _s3_t_value;
mostCurrent._dev_main._s3_h_value /*String*/  = _s3_h_value;
mostCurrent._dev_main._s3_state /*String*/  = "S.C";
 };
_s3_value_state = _s3_value_state.replace("'"," ");
 }else {
_s3_value_state = _s3_value_state.replace("'"," ");
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s3_state /*String*/  = _s3_value_state;
mostCurrent._dev_main._s3_t_value /*String*/  = "--.-";
mostCurrent._dev_main._s3_h_value /*String*/  = "--";
 };
 };
if (_s4_value_state.contains("N.C")==anywheresoftware.b4a.keywords.Common.False) { 
_s4_t_value = _s4_value_state.substring((int) (0),_s4_value_state.indexOf("'"));
_s4_h_value = _s4_value_state.substring((int) (_s4_value_state.indexOf("C")+1),_s4_value_state.indexOf("%"));
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s4_t_value /*String*/  = _s4_t_value;
mostCurrent._dev_main._s4_h_value /*String*/  = _s4_h_value;
mostCurrent._dev_main._s4_state /*String*/  = "S.C";
 };
_s4_value_state = _s4_value_state.replace("'"," ");
 }else {
_s4_value_state = _s4_value_state.replace("'"," ");
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s4_state /*String*/  = _s4_value_state;
mostCurrent._dev_main._s4_t_value /*String*/  = "--.-";
mostCurrent._dev_main._s4_h_value /*String*/  = "--";
 };
 };
// All twelve sensor columns are written in one pass after all four sensors are parsed.
_update_all_sensor_value_state(_d_name);
 } 
       catch (Exception e71) {
			processBA.setLastException(e71);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Takes the analog value after the first "is " and removes spaces, "V" and "#". For example,
 * "Analog In is 3.2 V#" gives "3.2". When a second channel "Analog In_2" is present, only the text
 * before it is used. The value goes to dev_main, for the loaded device only, and to the database.
 */
public static String  _save_and_update_analog_in_value(String _d_name,String _d_type,String _str) throws Exception{
String _in_value = "";
if (_str.contains("Analog In_2")) { 
_in_value = _str.substring((int) (_str.indexOf("is ")+3),_str.indexOf("Analog In_2"));
if (mostCurrent._main._user_simnumber /*String*/ .contains("9000000000")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_str),anywheresoftware.b4a.keywords.Common.True);};
 }else {
_in_value = _str.substring((int) (_str.indexOf("is ")+3));
 };
_in_value = _in_value.replace(" ","").replace("V","").replace("#","");
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._analog_in_last_value /*String*/  = _in_value;
mostCurrent._dev_main._analog_io_last_upd /*String*/  = mostCurrent._main._an_lastupdate;
 };
_update_analog_value(_d_name,_in_value);
return "";
}
/**
 * Reads "Input N Con..." style messages: character 6 is the input number, and characters 8 to 10
 * tell whether the input turned on ("Con" becomes "1") or off (anything else becomes "0"). For
 * "Input 3 Con", the number is "3" and the state "Con". The single-input column is updated and a
 * report is saved with the input's alias.
 */
public static String  _save_and_update_inputx_state(String _d_name,String _d_type,String _str) throws Exception{
String _input_num = "";
String _input_state = "";
String _stri = "";
String _in_state_str = "";
_input_num = _str.substring((int) (6),(int) (7));
_input_state = _str.substring((int) (8),(int) (11));
_stri = _return_inx_name(_d_name,_input_num)+"  ";
if (_input_state.contains("Con")==anywheresoftware.b4a.keywords.Common.True) { 
_stri = _stri+"فعال شد";
_in_state_str = "1";
 }else {
_stri = _stri+"غیر فعال شد";
_in_state_str = "0";
 };
// An input number outside 1 to 8 changes no field, but the database update and report below still
// run.
switch (BA.switchObjectToInt(_input_num,"1","2","3","4","5","6","7","8")) {
case 0: {
_input1_state = _in_state_str;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._in1_state /*String*/  = _in_state_str;
 break; }
case 1: {
_input2_state = _in_state_str;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._in2_state /*String*/  = _in_state_str;
 break; }
case 2: {
_input3_state = _in_state_str;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._in3_state /*String*/  = _in_state_str;
 break; }
case 3: {
_input4_state = _in_state_str;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._in4_state /*String*/  = _in_state_str;
 break; }
case 4: {
_input5_state = _in_state_str;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._in5_state /*String*/  = _in_state_str;
 break; }
case 5: {
_input6_state = _in_state_str;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._in6_state /*String*/  = _in_state_str;
 break; }
case 6: {
_input7_state = _in_state_str;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._in7_state /*String*/  = _in_state_str;
 break; }
case 7: {
_input8_state = _in_state_str;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._in8_state /*String*/  = _in_state_str;
 break; }
}
;
_service_update_inputx_state(_d_name,_input_num,_in_state_str);
_save_report_and_notifi(_d_name,_d_type,_stri);
return "";
}
/**
 * Reads "OUT N XX" messages: character 4 is the output number, and characters 6 and 7 are the
 * state code. "ON" becomes "1", "OF" becomes "0", and "Fa" becomes "0" with the did-not-turn-on
 * wording. For "OUT 2 ON", output 2 becomes "1". An unknown code keeps its two raw characters as
 * the state and adds no verb to the report.
 */
public static String  _save_and_update_outputx_state(String _d_name,String _d_type,String _str) throws Exception{
String _output_num = "";
String _output_state = "";
String _stri = "";
try { _output_num = _str.substring((int) (4),(int) (5));
_output_state = _str.substring((int) (6),(int) (8));
_stri = _return_outx_name(_d_name,_output_num)+"  ";
switch (BA.switchObjectToInt(_output_state,"ON","OF","Fa")) {
case 0: {
_stri = _stri+"روشن شد";
_output_state = "1";
 break; }
case 1: {
_stri = _stri+"خاموش شد";
_output_state = "0";
 break; }
case 2: {
_stri = _stri+"روشن نشد";
_output_state = "0";
 break; }
}
;
switch (BA.switchObjectToInt(_output_num,"1","2","3","4","5","6","7","8")) {
case 0: {
_output1_state = _output_state;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out1_state /*String*/  = _output_state;
 break; }
case 1: {
_output2_state = _output_state;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out2_state /*String*/  = _output_state;
 break; }
case 2: {
_output3_state = _output_state;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out3_state /*String*/  = _output_state;
 break; }
case 3: {
_output4_state = _output_state;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out4_state /*String*/  = _output_state;
 break; }
case 4: {
_output5_state = _output_state;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out5_state /*String*/  = _output_state;
 break; }
case 5: {
_output6_state = _output_state;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out6_state /*String*/  = _output_state;
 break; }
case 6: {
_output7_state = _output_state;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out7_state /*String*/  = _output_state;
 break; }
case 7: {
_output8_state = _output_state;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._out8_state /*String*/  = _output_state;
 break; }
}
;
_update_outputx_state(_d_name,_output_num,_output_state);
_save_report_and_notifi(_d_name,_d_type,_stri);
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Characters 5 to 7 of "220V Con" or "220V Dis" set the mains flag to "1" or "0". Any other text
 * leaves the flag unchanged, but the database write and a report with only the base text still
 * happen.
 */
public static String  _save_and_update_power220v_state(String _d_name,String _d_type,String _str) throws Exception{
String _stri = "";
_stri = "  ولتاژ برق اصلی  ";
switch (BA.switchObjectToInt(_str.substring((int) (5),(int) (8)),"Con","Dis")) {
case 0: {
_power_line_state = "1";
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._power_state /*String*/  = "1";
_stri = _stri+"وصل شد";
 break; }
case 1: {
_power_line_state = "0";
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._power_state /*String*/  = "0";
_stri = _stri+"قطع شد";
 break; }
}
;
_update_power_220v_state(_d_name);
_save_report_and_notifi(_d_name,_d_type,_stri);
return "";
}
/**
 * "Alarm Sensor " is 13 characters long, so character 13 is the sensor number. The values are read
 * from the text six characters after "Range", with apostrophes and spaces removed: temperature
 * before "C", humidity between "C" and "%". Only dev_main and the database are updated; the static
 * sensor fields are not touched here.
 */
public static String  _save_and_update_sx_sensor_alarm(String _d_name,String _d_type,String _str) throws Exception{
String _sensor_num = "";
String _stri = "";
String _tval = "";
String _hval = "";
try { _sensor_num = _str.substring((int) (13),(int) (14));
_stri = _str.substring(_str.indexOf("Range")+6).replace("'","").replace(" ","");
_tval = _stri.substring((int) (0),_stri.indexOf("C"));
_hval = _stri.substring((int) (_stri.indexOf("C")+1),_stri.indexOf("%"));
switch (BA.switchObjectToInt(_sensor_num,"1","2","3","4")) {
case 0: {
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s1_t_value /*String*/  = _tval;
mostCurrent._dev_main._s1_h_value /*String*/  = _hval;
mostCurrent._dev_main._s1_state /*String*/  = "S.C";
 };
 break; }
case 1: {
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s2_t_value /*String*/  = _tval;
mostCurrent._dev_main._s2_h_value /*String*/  = _hval;
mostCurrent._dev_main._s2_state /*String*/  = "S.C";
 };
 break; }
case 2: {
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s3_t_value /*String*/  = _tval;
mostCurrent._dev_main._s3_h_value /*String*/  = _hval;
mostCurrent._dev_main._s3_state /*String*/  = "S.C";
 };
 break; }
case 3: {
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
mostCurrent._dev_main._s4_t_value /*String*/  = _tval;
mostCurrent._dev_main._s4_h_value /*String*/  = _hval;
mostCurrent._dev_main._s4_state /*String*/  = "S.C";
 };
 break; }
}
;
_update_sx_sensor_value(_d_name,_sensor_num,_tval,_hval);
_save_report_and_notifi(_d_name,_d_type,_return_senx_name(_d_name,_sensor_num)+"   خارج از محدوده است");
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Maps the device type code to a model label for the notification title; an unknown code gives an
 * empty label. It then appends the report text plus a Shamsi date-time line to
 * <device>_Report_Table, notifies, and vibrates for 50 ms. Failures anywhere in the try show a
 * toast, and no notification is raised.
 */
public static String  _save_report_and_notifi(String _d_name,String _d_type,String _str) throws Exception{
String _d_type_str = "";
switch (BA.switchObjectToInt(_d_type,"0","1","2","3")) {
case 0: {
_d_type_str = "VR442";
 break; }
case 1: {
_d_type_str = "VR442+";
 break; }
case 2: {
_d_type_str = "VR884";
 break; }
case 3: {
_d_type_str = "VR884+";
 break; }
}
;
try { _date_irani = mostCurrent._main._shamsi_date.getDate((int) (0),(int) (0),(int) (0),"/");
String _cnow_str = "";
_cnow_str = _date_irani+"  +++  "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"  ";
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// quotes in the report text are doubled so they stay inside the SQL literal
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("INSERT INTO "+_d_name+"_Report_Table (report) VALUES ('"+(_str+"\n"+_cnow_str).replace("'","''")+"')");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
_newtitle = "گزارش جدید از دستگاه   "+_d_name+"   مدل   "+_d_type_str;
_temp_report = _str;
_create_notification(_newtitle,_str);
_vibrator.Vibrate(processBA,(long) (50));
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Chooses a saved-settings report from the phrases in the reply. The checks run in order, so when
 * several phrases occur, the last matching one wins. Security replies override that text and also
 * update the stored security state.
 */
public static String  _save_response_report(String _d_name,String _d_type,String _str) throws Exception{
boolean _if_response = false;
String _stri = "";
_stri = "";
if (_str.contains("Main User Setting")) { 
_stri = "تنظیمات اصلی ذخیره شد";};
if (_str.contains("Other User Setting")) { 
_stri = "تنظیمات کاربر جدید ذخیره شد";};
if (_str.contains("Input Setting")) { 
_stri = "تنظیمات ورودی ذخیره شد";};
if (_str.contains("Output Setting")) { 
_stri = "تنظیمات خروجی ذخیره شد";};
if (_str.contains("Sensor Setting")) { 
_stri = "تنظیمات حسگر ذخیره شد";};
if (_str.contains("Other Setting")) { 
_stri = "سایر تنظیمات ذخیره شد";};
if (_str.contains("Change Output State")) { 
_stri = "فرمان تغییر وضعیت خروجی ها دریافت شد";};
if (_str.contains("Analog In")) { 
_stri = "تنظیمات ورودی آنالوگ ذخیره شد";};
if (_str.contains("Analog Out")) { 
_stri = "مقدار جدید برای خروجی آنالوگ تنظیم شد";};
_if_response = anywheresoftware.b4a.keywords.Common.False;
// A bare acknowledgement carries no state, so the value the screen set aside in
// dev_main._unmog_state_temp becomes the new state.
if (_str.startsWith("OK Change Security State")) { 
_security_state = mostCurrent._dev_main._unmog_state_temp /*String*/ ;
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._unmog_state /*String*/  = _security_state;
_if_response = anywheresoftware.b4a.keywords.Common.True;
 };
// In "OK Change Security State E" the letter sits at index 25. This text also matched the check
// above, so the explicit letter overwrites the value taken from the screen.
if (_str.contains("Change Security State E")) { 
_security_state = _str.substring((int) (25),(int) (26));
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._unmog_state /*String*/  = _security_state;
_if_response = anywheresoftware.b4a.keywords.Common.True;
 };
if (_str.contains("Change Security State D")) { 
_security_state = _str.substring((int) (25),(int) (26));
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) 
mostCurrent._dev_main._unmog_state /*String*/  = _security_state;
_if_response = anywheresoftware.b4a.keywords.Common.True;
 };
if (_if_response==anywheresoftware.b4a.keywords.Common.True) { 
_stri = "  وضعیت امنیتی غیرفعال شد";
if ((_security_state).equals("E")) { 
_stri = "  وضعیت امنیتی فعال شد";};
_update_unmog_state(_d_name);
 };
_save_report_and_notifi(_d_name,_d_type,_stri);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_stri),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs once per service creation. It connects phone events, the SMS interceptor and both timers to
 * their handler prefixes (PhoneEvent, SmsIn, Every_Min_Timer, Try_Hello_Timer) and resets the
 * counters and the current-device holder.
 */
public static String  _service_create() throws Exception{
_phoneevent.Initialize(processBA,"PhoneEvent");
_smsin.Initialize2("SmsIn",processBA,(int) (999));
_notify_id = (int) (1);
_every_min_timer.Initialize(processBA,"Every_Min_Timer",(long) (1000));
_try_hello_timer.Initialize(processBA,"Try_Hello_Timer",(long) (2000));
_last_server_response = (byte) (0);
_current_device.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Runs on every start. It schedules the next start and decides again whether server mode is
 * needed, because device settings may have changed since the last run. When it is needed, the
 * connection check and hello begin right away.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// restart the service again in one minute
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,vr_service.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(3000*20L),anywheresoftware.b4a.keywords.Common.True);
if (_check_device_contype_for_helloserver()) { 
_f_hello_rdy = "Y";}
else {
_f_hello_rdy = "N";};
if (_f_hello_rdy.equals("Y")) { 
_check_connection();};
return "";
}
/**
 * Writes one input column, taking the column name from the input number (for example "3" gives
 * In3), and stamps LAST_UPD. The status screen is refreshed only when it is visible and showing
 * this device.
 */
public static String  _service_update_inputx_state(String _d_name,String _inum,String _in_state_str) throws Exception{
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_exec_update("UPDATE "+_d_name+"_Inputs_State_Table SET In"+_inum+" = ?",_in_state_str);
// Uses the date and time that _process_msg stored in main at the start of the message.
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE "+_d_name+"_Inputs_State_Table SET LAST_UPD = '"+mostCurrent._main._boarddate+"   "+mostCurrent._main._boardtime+"'");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._system_status.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._system_status.getObject()),"Update_Status");};
 };
return "";
}
/**
 * SMS entry point. A leading "+98" is turned into "0" so the sender matches the stored SIM
 * numbers, carriage returns are removed, and a space is appended. It returns true only when the
 * sender is a registered device and the message was processed; all other messages return false.
 */
public static boolean  _smsin_messagereceived(String _msgfrom,String _msgbody) throws Exception{
String _msgf_str = "";
String _body_str = "";
_msgf_str = _msgfrom.replace("+98","0");
_body_str = _msgbody.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"")+" ";
_find_device("S","",_msgf_str);
if (_current_device.Dev_Name /*String*/ .equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_process_msg(_current_device.Dev_Name /*String*/ ,_current_device.Dev_Type /*String*/ ,_body_str);
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Stops retrying once the server has confirmed ("C") and hands over to the once-a-second silence
 * counter. Until then, it runs the whole connection check again every tick while server mode is
 * on.
 */
public static String  _try_hello_timer_tick() throws Exception{
if (_server_connected.equals("C")) { 
_try_hello_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_every_min_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
if (_f_hello_rdy.equals("Y")) { 
_check_connection();};
 };
return "";
}
public static String  _udp_event_packetarrived(anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _p) throws Exception{
String _received_msg_str = "";
String _d_ser = "";
String _msg_str = "";
_received_msg_str = anywheresoftware.b4a.keywords.Common.BytesToString(_p.getData(),_p.getOffset(),_p.getLength(),"UTF8").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"");
try { // device message relayed by the server: "@D<serial>*...*<message>#"
if (_received_msg_str.startsWith("@D")) { 
if (_received_msg_str.contains("*"+mostCurrent._main._user_simnumber /*String*/ +"*")) { 
_d_ser = _received_msg_str.substring((int) (2),_received_msg_str.indexOf("*"));
_find_device("U",_d_ser,"");
if (_current_device.Dev_Name /*String*/ .equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_msg_str = _received_msg_str.substring((int) (_received_msg_str.lastIndexOf("*")+1),_received_msg_str.indexOf("#"));
_process_msg(_current_device.Dev_Name /*String*/ ,_current_device.Dev_Type /*String*/ ,_msg_str);
 };
 };
 };
// Marks the server as reached. The next hello timer tick sees "C" and switches to the silence
// counter.
if (_received_msg_str.startsWith("@"+mostCurrent._main._user_simnumber /*String*/ ) && _received_msg_str.contains("*RDY#")) { 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dev_main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._dev_main.getObject()),"Status_Connection",(Object)("C"));};
_server_connected = "C";
 };
if (_received_msg_str.contains("JB_NOK")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("دستگاه متصل نیست"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e44) {
			processBA.setLastException(e44);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
// Runs after the try, so any packet, even a malformed one, counts as a sign of life from the
// server.
_last_server_response = (byte) (0);
return "";
}
public static String  _udp_socket_packetsend(String _str_type,String _msg) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _up = null;
String _snd_msg = "";
_up = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket();
// A socket that is already open is closed and opened again, so each send starts on a fresh socket
// with the same event name and buffer size.
if (_udp_socket.IsInitialized()) { 
_udp_socket.Close();
_udp_socket.Initialize(processBA,"UDP_Event",(int) (0),(int) (512));
 };
_snd_msg = "";
// "H" is the hello to the server, anything else is addressed to the current device
if (_str_type.equals("H")) { 
_snd_msg = "@"+mostCurrent._main._user_simnumber /*String*/ +"*"+mostCurrent._main._user_simnumber /*String*/ +_msg;
_try_hello_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_snd_msg = "@"+mostCurrent._main._user_simnumber /*String*/ +"*D"+mostCurrent._dev_main._dev_sernumber /*String*/ +_msg;
 };
_up.Initialize(_snd_msg.getBytes("UTF8"),_server_ip,_server_port);
_udp_socket.Send(_up);
return "";
}
/**
 * Runs one UPDATE with a single bound parameter. The caller must have opened main's SQL object,
 * and the caller closes it.
 */
private static void _exec_update(String _query,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(_value));
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2(_query,_args);
}
/**
 * Writes all four sensors' state, temperature and humidity from the static fields, then LAST_UPD.
 * The statements have no WHERE clause, so every row of the table receives the values. Afterwards,
 * the sensors screen is refreshed if it is visible and showing this device.
 */
public static String  _update_all_sensor_value_state(String _d_name) throws Exception{
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S1_State = ?",_s1_value_state);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S1_T_Value = ?",_s1_t_value);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S1_H_Value = ?",_s1_h_value);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S2_State = ?",_s2_value_state);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S2_T_Value = ?",_s2_t_value);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S2_H_Value = ?",_s2_h_value);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S3_State = ?",_s3_value_state);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S3_T_Value = ?",_s3_t_value);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S3_H_Value = ?",_s3_h_value);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S4_State = ?",_s4_value_state);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S4_T_Value = ?",_s4_t_value);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S4_H_Value = ?",_s4_h_value);
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE "+_d_name+"_Sensors_State_Value_Table SET LAST_UPD = '"+mostCurrent._main._boarddate+"   "+mostCurrent._main._boardtime+"'");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._sensors_values.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._sensors_values.getObject()),"Update_State_and_Values");};
 };
return "";
}
/**
 * Saves the analog reading and its own last-update stamp, main._an_lastupdate. The analog screen
 * is refreshed under the same visibility and device rule, and errors show a toast.
 */
public static String  _update_analog_value(String _d_name,String _an_value) throws Exception{
try { mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_exec_update("UPDATE "+_d_name+"_Analog_IO_Setting_Table SET AIn_Last_Value = ?",_an_value);
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE "+_d_name+"_Analog_IO_Setting_Table SET LAST_UPD = '"+mostCurrent._main._an_lastupdate+"'");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._analog_io.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._analog_io.getObject()),"Update_Analag_Input");};
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Copies all eight input fields into the inputs table. Types that have only four inputs write "0"
 * for inputs 5 to 8, because the parser forced those values.
 */
public static String  _update_inputs_state(String _d_name) throws Exception{
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_exec_update("UPDATE "+_d_name+"_Inputs_State_Table SET In1 = ?",_input1_state);
_exec_update("UPDATE "+_d_name+"_Inputs_State_Table SET In2 = ?",_input2_state);
_exec_update("UPDATE "+_d_name+"_Inputs_State_Table SET In3 = ?",_input3_state);
_exec_update("UPDATE "+_d_name+"_Inputs_State_Table SET In4 = ?",_input4_state);
_exec_update("UPDATE "+_d_name+"_Inputs_State_Table SET In5 = ?",_input5_state);
_exec_update("UPDATE "+_d_name+"_Inputs_State_Table SET In6 = ?",_input6_state);
_exec_update("UPDATE "+_d_name+"_Inputs_State_Table SET In7 = ?",_input7_state);
_exec_update("UPDATE "+_d_name+"_Inputs_State_Table SET In8 = ?",_input8_state);
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE "+_d_name+"_Inputs_State_Table SET LAST_UPD = '"+mostCurrent._main._boarddate+"   "+mostCurrent._main._boardtime+"'");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._system_status.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._system_status.getObject()),"Update_Status");};
 };
return "";
}
/**
 * Copies all eight output fields into the outputs table, then refreshes the output screen for the
 * loaded device.
 */
public static String  _update_outputs_state(String _d_name) throws Exception{
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_exec_update("UPDATE "+_d_name+"_Outputs_State_Table SET Out1 = ?",_output1_state);
_exec_update("UPDATE "+_d_name+"_Outputs_State_Table SET Out2 = ?",_output2_state);
_exec_update("UPDATE "+_d_name+"_Outputs_State_Table SET Out3 = ?",_output3_state);
_exec_update("UPDATE "+_d_name+"_Outputs_State_Table SET Out4 = ?",_output4_state);
_exec_update("UPDATE "+_d_name+"_Outputs_State_Table SET Out5 = ?",_output5_state);
_exec_update("UPDATE "+_d_name+"_Outputs_State_Table SET Out6 = ?",_output6_state);
_exec_update("UPDATE "+_d_name+"_Outputs_State_Table SET Out7 = ?",_output7_state);
_exec_update("UPDATE "+_d_name+"_Outputs_State_Table SET Out8 = ?",_output8_state);
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE "+_d_name+"_Outputs_State_Table SET LAST_UPD = '"+mostCurrent._main._boarddate+"   "+mostCurrent._main._boardtime+"'");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._change_output.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._change_output.getObject()),"Update_Status_Image");};
 };
return "";
}
/**
 * Updates a single output column, taking the column name from the number; for example "5" gives
 * Out5.
 */
public static String  _update_outputx_state(String _d_name,String _numx,String _stx) throws Exception{
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_exec_update("UPDATE "+_d_name+"_Outputs_State_Table SET Out"+_numx+" = ?",_stx);
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE "+_d_name+"_Outputs_State_Table SET LAST_UPD = '"+mostCurrent._main._boarddate+"   "+mostCurrent._main._boardtime+"'");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._change_output.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._change_output.getObject()),"Update_Status_Image");};
 };
return "";
}
/**
 * Stores the mains flag in <device>_Other_State_Table and refreshes the status screen.
 */
public static String  _update_power_220v_state(String _d_name) throws Exception{
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_exec_update("UPDATE "+_d_name+"_Other_State_Table SET Power220 = ?",_power_line_state);
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE "+_d_name+"_Other_State_Table SET LAST_UPD = '"+mostCurrent._main._boarddate+"   "+mostCurrent._main._boardtime+"'");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._system_status.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._system_status.getObject()),"Update_Status");};
 };
return "";
}
/**
 * Writes only the two value columns of the sensor that raised the alarm. Its state column is left
 * as it was.
 */
public static String  _update_sx_sensor_value(String _d_name,String _sensor_num,String _tval,String _hval) throws Exception{
try { mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S"+_sensor_num+"_T_Value = ?",_tval);
_exec_update("UPDATE "+_d_name+"_Sensors_State_Value_Table SET S"+_sensor_num+"_H_Value = ?",_hval);
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE "+_d_name+"_Sensors_State_Value_Table SET LAST_UPD = '"+mostCurrent._main._boarddate+"   "+mostCurrent._main._boardtime+"'");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._sensors_values.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._sensors_values.getObject()),"Update_State_and_Values");};
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Stores _security_state in the UnMog column and asks dev_main to redraw it.
 */
public static String  _update_unmog_state(String _d_name) throws Exception{
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_exec_update("UPDATE "+_d_name+"_Other_State_Table SET UnMog = ?",_security_state);
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE "+_d_name+"_Other_State_Table SET LAST_UPD = '"+mostCurrent._main._boarddate+"   "+mostCurrent._main._boardtime+"'");
mostCurrent._main._di3e_sql /*anywheresoftware.b4a.sql.SQL*/ .Close();
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dev_main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_d_name.equals(mostCurrent._main._device_for_load /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._dev_main.getObject()),"Set_UnMog_State");};
 };
return "";
}
/**
 * These phone event handlers have no action; they return an empty string.
 */
public static String  _phoneevent_screenoff(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
return "";
}
public static String  _phoneevent_screenon(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
return "";
}
public static String  _phoneevent_smsdelivered(String _phonenumber,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
return "";
}
public static String  _phoneevent_smssentstatus(boolean _success,String _phonenumber,String _text,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
return "";
}
/**
 * Holds the name and type of the device found by _find_device. Initialize marks the object as
 * ready and empties both fields.
 */
public static class _vr_device{
public boolean IsInitialized;
public String Dev_Name;
public String Dev_Type;
public void Initialize() {
IsInitialized = true;
Dev_Name = "";
Dev_Type = "";
}
@Override
		public String toString() {
			// Text form built by the runtime's TypeToString from the object's fields.
			return BA.TypeToString(this, false);
		}}
}
