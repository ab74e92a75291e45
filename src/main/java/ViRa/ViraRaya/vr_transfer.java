/*
 * Sends text packets to a device or server by SMS or UDP, and builds a CRC-8 checksum string for
 * packets. What happens depends on _main._enable_connection: "E" transmits, "T" only displays the
 * packet. _to_server sends to a fixed number or hands the data to the service's
 * UDP_Socket_PacketSend sub. _to_vr first probes mobile data and Wi-Fi, then sends by SMS or UDP
 * or reports a connection error, inside a resumable sub that can pause for a message box.
 * _initialize must be called first so the BA context and SMS sender exist.
 */
package ViRa.ViraRaya;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class vr_transfer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub lookup table shared by all instances; the first instance to initialise fills it from the
 * class.
 */
private static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
// A BA context is built only once per instance; a repeat call just reruns the class globals, which
// recreates _sending_sms.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "ViRa.ViraRaya.vr_transfer");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode _class_globals is called by reflection, otherwise it is raised as an event; either
// way _sending_sms is created.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", ViRa.ViraRaya.vr_transfer.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.phone.Phone.PhoneSms _sending_sms = null;
public ViRa.ViraRaya.main _main = null;
public ViRa.ViraRaya.vr_service _vr_service = null;
public ViRa.ViraRaya.dev_main _dev_main = null;
public ViRa.ViraRaya.main_sim_setting _main_sim_setting = null;
public ViRa.ViraRaya.other_setting _other_setting = null;
public ViRa.ViraRaya.analog_io _analog_io = null;
public ViRa.ViraRaya.change_output _change_output = null;
public ViRa.ViraRaya.in_setting _in_setting = null;
public ViRa.ViraRaya.out_setting _out_setting = null;
public ViRa.ViraRaya.sensor_setting _sensor_setting = null;
public ViRa.ViraRaya.analog_in_setting _analog_in_setting = null;
public ViRa.ViraRaya.sensors_values _sensors_values = null;
public ViRa.ViraRaya.setting _setting = null;
public ViRa.ViraRaya.size _size = null;
public ViRa.ViraRaya.system_status _system_status = null;
public ViRa.ViraRaya.user_sim_setting _user_sim_setting = null;
// CRC-8 with the reflected polynomial 0x8C, returned as two upper-case hex digits
public String  _calc_crc8(String _data) throws Exception{
String _hex = "";
String _padded_hex = "";
int _bytelen = 0;
int _bytes_crc = 0;
int _i = 0;
int _current_byte_value = 0;
int _j = 0;
int _new_crc = 0;
_bytelen = 0;
_bytes_crc = 0;
_i = 0;
_current_byte_value = 0;
_j = 0;
_new_crc = 0;
// Last index of the string; an empty string gives -1, skips both loops and returns "00".
_bytelen = (int) (_data.length()-1);
_bytes_crc = (int) (0);
{
final int step4 = 1;
final int limit4 = _bytelen;
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_current_byte_value = anywheresoftware.b4a.keywords.Common.Asc(_data.charAt(_i));
{
final int step7 = 1;
final int limit7 = (int) (7);
for (_j = (int) (0) ; (step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7); _j = ((int)(0 + _j + step7)) ) {
// Each pass takes the low bit of data XOR CRC, shifts both right by one (integer division by two,
// masked to 8 bits), and XORs in 0x8C when that bit was 1. Example: data byte 1 with CRC 0 gives
// bit 1, both shift to 0, and the CRC becomes 0x8C after the first pass.
_new_crc = anywheresoftware.b4a.keywords.Common.Bit.And((int) (1),anywheresoftware.b4a.keywords.Common.Bit.Xor(_current_byte_value,_bytes_crc));
_bytes_crc = anywheresoftware.b4a.keywords.Common.Bit.And((int) (_bytes_crc/(double)2),(int) (255));
_current_byte_value = anywheresoftware.b4a.keywords.Common.Bit.And((int) (_current_byte_value/(double)2),(int) (255));
if (_new_crc!=0) { 
_bytes_crc = anywheresoftware.b4a.keywords.Common.Bit.Xor(_bytes_crc,(int) (0x8c));};
 }
};
 }
};
_hex = anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_bytes_crc).toUpperCase();
// ToHexString drops leading zeros, so a CRC of 0x0C comes back as "C" and is padded to "0C".
if (_hex.length()<2) { 
_padded_hex = "0"+_hex;}
else {
_padded_hex = _hex;};
return _padded_hex;
}
public String  _class_globals() throws Exception{
_sending_sms = new anywheresoftware.b4a.phone.Phone.PhoneSms();
return "";
}
public String  _close() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _to_server(String _data,String _typ) throws Exception{
// A mode other than "E" or "T" sends and shows nothing.
if ((_main._enable_connection).equals("E")) { 
if ((_typ).equals("S")) { 
// This Send2 call asks for neither sent nor delivery notifications.
_sending_sms.Send2("+15555550100",_data,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
// UDP sending is delegated to the service's sub, called with "D" and the data.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_vr_service.getObject()),"UDP_Socket_PacketSend","D",(Object)(_data));
 };
 }else if((_main._enable_connection).equals("T")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_data),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public void  _to_vr(String _dev_number,String _packet,String _type_con) throws Exception{
// Returns at the first wait; the rest continues when the message box closes.
ResumableSub_To_VR rsub = new ResumableSub_To_VR(this,_dev_number,_packet,_type_con);
rsub.resume(ba, null);
}
// runs as a resumable sub so that it can wait for the message box result
public static class ResumableSub_To_VR extends BA.ResumableSub {
public ResumableSub_To_VR(ViRa.ViraRaya.vr_transfer parent,String _dev_number,String _packet,String _type_con) {
this.parent = parent;
this._dev_number = _dev_number;
this._packet = _packet;
this._type_con = _type_con;
}
ViRa.ViraRaya.vr_transfer parent;
String _dev_number;
String _packet;
String _type_con;
/**
 * Locals kept as fields because resume is re-entered for each state and they must survive the
 * pause.
 */
anywheresoftware.b4a.phone.Phone _phone_data_connection = null;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _phone_wifi_connection = null;
boolean _internet_connection = false;
int _error = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0: {
// State 1 is set first so that, unless the message box branch overrides it, the continue below
// falls through to the result toast.
state = 1;
_phone_data_connection = new anywheresoftware.b4a.phone.Phone();
_phone_wifi_connection = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_internet_connection = anywheresoftware.b4a.keywords.Common.False;
_error = (int) (0);
// Active mobile data counts as online; otherwise a server socket on port 0 is opened only to read
// the local IP.
if ((_phone_data_connection.GetDataState()).equals("CONNECTED")) {
_internet_connection = anywheresoftware.b4a.keywords.Common.True;
 }else {
if (_phone_wifi_connection.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_phone_wifi_connection.Initialize(ba,(int) (0),"");};
// A loopback address, or one longer than 15 characters (the longest dotted IPv4 address), counts
// as offline.
if ((_phone_wifi_connection.GetMyIP()).equals("127.0.0.1") || _phone_wifi_connection.GetMyIP().length()>15) {
_internet_connection = anywheresoftware.b4a.keywords.Common.False;
 }else {
_internet_connection = anywheresoftware.b4a.keywords.Common.True;
 };
// The probe socket is closed at once, since it only served to read the IP.
_phone_wifi_connection.Close();
 };
if ((parent._main._enable_connection).equals("E")) { 
if ((_type_con).equals("S")) { 
// SMS goes out whether or not internet was found, with both notification flags on.
parent._sending_sms.Send2(_dev_number,_packet,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else if (_internet_connection==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._vr_service.getObject()),"UDP_Socket_PacketSend","D",(Object)(_packet));
 }else {
// Error 2 selects the third toast in state 1.
_error = (int) (2);
 };
 }else if((parent._main._enable_connection).equals("T")) { 
Common.Msgbox2Async(BA.ObjectToCharSequence(_packet),BA.ObjectToCharSequence("Total..."),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Common.Null),ba,Common.False);
// Pauses until the msgbox_result event; state 2 handles the return.
Common.WaitFor("msgbox_result", ba, this, null);
state = 2;
return;
 };
continue; }
case 1: {
state = -1;
// Maps _error 0, 1 and 2 to the three toasts; error 0 is also what shows after the message box and
// when the mode is neither "E" nor "T".
switch (BA.switchObjectToInt(_error,(int) (0),(int) (1),(int) (2))) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627\u06cc \u0627\u0631\u0633\u0627\u0644 _ \u0634\u0628\u06a9\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627\u06cc \u0627\u0631\u0633\u0627\u0644 _ \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
continue; }
case 2: {
// back from the message box
state = 1;
// The button code from the message box event arrives as the first result value.
_result = (Integer) result[0];
continue; }
default:
continue;
}
}
}
}
// target of the WaitFor in To_VR
public void  _msgbox_result(int _result) throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender, then returns SubNotFound for every name, so no sub is dispatched from this
// method.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
