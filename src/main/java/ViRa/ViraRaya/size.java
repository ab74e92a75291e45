/*
 * Rescales a layout designed for a reference screen to fit the current screen. _setsize turns the
 * reference sides into pixels, picks horizontal and vertical factors by orientation and stores
 * them in the shared static fields, then passes each top-level activity view to _modify. _modify
 * multiplies a view's left, top, width and height by those factors and, for a container, calls
 * _setpanel, which feeds every child back into _modify, so the whole tree is scaled depth first.
 * _setsize must run before the other two, because the factors start at zero.
 */
package ViRa.ViraRaya;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class size {
private static size mostCurrent = new size();
    /**
     * Reference long and short sides in pixels, set by _setsize from the density-independent
     * values it is given.
     */
    public static int _large = 0;
public static int _small = 0;
/**
 * Scale factors read by _modify; they stay zero until _setsize runs, and a zero factor would
 * shrink every view to nothing.
 */
public static float _sx = 0f;
public static float _sy = 0f;
public Common __c = null;
public main _main = null;
public vr_service _vr_service = null;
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
public system_status _system_status = null;
public user_sim_setting _user_sim_setting = null;
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _modify(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _c) throws Exception{
// scale position and size by the factors computed in SetSize
_c.SetLayout((int) (_c.getLeft()*_sx),(int) (_c.getTop()*_sy),(int) (_c.getWidth()*_sx),(int) (_c.getHeight()*_sy));
// Children are handled after the container's own bounds change; their coordinates are relative to
// the container, so scaling them by the same factors keeps their proportions.
if (_c.getObjectOrNull() instanceof android.view.ViewGroup) { 
_setpanel(_ba,_c);};
return "";
}
public static String  _process_globals() throws Exception{
_large = 0;
_small = 0;
_sx = 0f;
_sy = 0f;
return "";
}
public static String  _setpanel(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _panel_view) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _child = null;
int _j = 0;
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_child = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_panel1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panel_view.getObject()));
// scale every child view of the panel
{
final int step5 = 1;
// An empty panel gives a limit of -1, so the loop body never runs.
final int limit5 = (int) (_panel1.getNumberOfViews()-1);
for (_j = 0 ; (step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5); _j = ((int)(0 + _j + step5)) ) {
_child = _panel1.GetView(_j);
_modify(_ba,_child);
 }
};
return "";
}
public static String  _setsize(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _active,int _oriLarge,int _oriSmall) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cc = null;
int _i = 0;
_cc = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Example: a 480 by 320 reference at density 2 gives _large 960 and _small 640.
_large = (int) (_oriLarge*anywheresoftware.b4a.keywords.Common.Density);
_small = (int) (_oriSmall*anywheresoftware.b4a.keywords.Common.Density);
// landscape: the large side is the width; otherwise the small side is
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,_ba)>anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,_ba)) { 
_sx = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,_ba)/(double)_large);
// Continuing the example on a 1920 by 1080 landscape screen: _sx = 1920/960 = 2 and _sy =
// 1080/(640-50) ≈ 1.83, since the vertical reference side loses 50 pixels before dividing.
_sy = (float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,_ba)/(double)(_small-50));
 }else {
_sx = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,_ba)/(double)_small);
_sy = (float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,_ba)/(double)(_large-50));
 };
{
final int step7 = 1;
// Only the activity's direct children are visited here; nested views are reached through _modify.
final int limit7 = (int) (_active.getNumberOfViews()-1);
for (_i = 0 ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_cc = _active.GetView(_i);
_modify(_ba,_cc);
 }
};
return "";
}
}
