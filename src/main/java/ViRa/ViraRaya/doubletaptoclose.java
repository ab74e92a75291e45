/*
 * Implements a press-twice-to-exit guard. _taptoclose runs on each press, _window_tick ends the
 * waiting period, and both share the _tapped flag and the _window timer. _initialize must run
 * first, because it creates the class BA, binds the timer to it and stores the toast text.
 */
package ViRa.ViraRaya;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Class module. The first Back shows the message and opens a two-second window; a second Back
 * inside the window finishes main. Once the window passes, the next Back starts over.
 */
public class doubletaptoclose extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Shared by all instances: the first innerInitialize fills it from this class's methods, and later
 * instances pass it straight to their BA.
 */
private static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "ViRa.ViraRaya.doubletaptoclose");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// class_globals runs on every call, so a second _initialize resets _tapped and replaces _window
// before the new timer is initialized.
ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _message = "";
public boolean _tapped = false;
public anywheresoftware.b4a.objects.Timer _window = null;
public ViRa.ViraRaya.main _main = null;
public String  _class_globals() throws Exception{
_message = "";
_tapped = false;
_window = new anywheresoftware.b4a.objects.Timer();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba,String _msg) throws Exception{
innerInitialize(ba);
_message = _msg;
// The event prefix "Window" routes ticks to _window_tick. The timer is created disabled, so
// nothing ticks until the first press enables it.
_window.Initialize(this.ba,"Window",(long) (2000));
return "";
}
public String  _taptoclose() throws Exception{
if (_tapped) { 
_window.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tapped = anywheresoftware.b4a.keywords.Common.False;
_main.mostCurrent._activity.Finish();
return "";
 };
_tapped = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_message),anywheresoftware.b4a.keywords.Common.False);
_window.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _window_tick() throws Exception{
// Stopping here makes each window fire once instead of repeating while no press comes.
_window.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tapped = anywheresoftware.b4a.keywords.Common.False;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
