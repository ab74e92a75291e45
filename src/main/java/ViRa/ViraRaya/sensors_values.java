/*
 * Shows the readings of up to four temperature and humidity sensors of the selected device, and
 * lets the user rename a sensor or ask the device for fresh values. Android lifecycle callbacks
 * are forwarded into a BA event dispatcher. onCreate waits for the first layout, then raises
 * globals, activity_create and activity_resume, which reach _globals, _activity_create and
 * _activity_resume. _activity_create builds every view in a resumable state machine, and
 * _activity_resume fills the value labels from static fields of dev_main. The update button sends
 * a request through the vr_transfer held in _send_cmd. Static fields such as mostCurrent,
 * processBA, _max_sen and _f_request are shared by every instance in the process.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class sensors_values extends Activity implements B4AActivity{
	/**
	 * The instance that currently receives events. It is set in onCreate and onResume and cleared
	 * in onPause, so static event methods reach views through it and must not run while it is
	 * null.
	 */
	public static sensors_values mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width. It keeps the polling runnable from
	 * running afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared right after, so only the first
	 * creation in a process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and reused by later instances. It owns event dispatch
	 * and the paused flag that every callback toggles.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * With fullScreen true and includeTitle false, onCreate removes the title bar and sets the
	 * fullscreen window flag before setContentView.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing, so the next onCreate can finish it and keep
     * only one live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached lazily on the first key event, so subExists is asked only once per instance. The null
     * value means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public vr_transfer _send_cmd = null;
public TypefaceWrapper _font = null;
public TypefaceWrapper _sensorfont = null;
/**
 * Screen width and height in pixels, taken in _globals from the device layout values. They are
 * used to place views from the right and bottom edges.
 */
public static int _newscreenwidth;
public static int _newscreenheight;
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
public BitmapDrawable _imge = null;
public LabelWrapper[] _lbl_senx_back = null;
public LabelWrapper[] _lbl_senx_name = null;
public LabelWrapper[] _lbl_senx_value = null;
public ImageViewWrapper[] _img_combine = null;
/**
 * Number of sensors shown: 2 for product types "0" and "1", 4 for the others. It is set in the
 * create state machine and bounds each layout loop.
 */
public static int _max_sen;
public ButtonWrapper _btn_update = null;
public LabelWrapper _lbl_devtime = null;
/**
 * True only inside _btn_update_click. While true, _activity_keypress ignores the back key.
 */
public static boolean _f_request;
public Reflection _obj = null;
public ImageViewWrapper _buttonpic = null;
public LabelWrapper _buttonlabel = null;
public CanvasWrapper _c = null;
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
public setting _setting = null;
public size _size = null;
public system_status _system_status = null;
public user_sim_setting _user_sim_setting = null;
  @Override
 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-wide BA and the device scale are set up only for the first instance. Later
		// instances instead finish a stale previous instance, if there is one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.sensors_values");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        else if (previousOne != null) {
        	Activity p = previousOne.get();
        	if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sensors_values).");
                p.finish();
            }
        }
        // The activity is reported as paused until afterFirstLayout raises the resume event, so
        // events are not delivered to views that do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Clears the old activity BA so nothing reaches the previous instance's views before
        // afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // If the starter helper returns true, layout polling starts after 5 ms. Otherwise it is
        // left to the helper, which receives wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then fixes the layout params to the
	 * measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezing the height and width in the layout params keeps later views sized against
			// the first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity-level BA bound to the layout and raises globals, then activity_create,
	 * then activity_resume. If a newer instance became mostCurrent in the meantime, it stops
	 * before resuming.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.sensors_values");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance start numbering again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.sensors_values", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from the main class through reflection. They must exist before
        // globals and activity_create run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sensors_values) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start or switch activities, so the instance is checked again before
		// it is marked as running.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sensors_values) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection, so it reflects any
        // items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Failures are printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely. With no collected items,
        // false is returned, so no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises the lowercase event name followed by "_click" when tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // A tap on the home button becomes activity_actionbarhomeclick. Any other item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
	    return true;
	    
	 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only if a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the activity class for code that refers to this screen by type.
     */
    public static Class<?> getObject() {
		return sensors_values.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any activity_keypress handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above the back key is handled in a posted runnable, and true is
            // returned at once, so the framework does not finish the activity itself.
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys, and back on older APIs, are handled synchronously. The default
                // handling runs only if the handler lets the key through.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for one key. A null or true result consumes the key. A false result
     * on the back key finishes the activity, and on other keys passes them on.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or true result from activity_keyup consumes the key. Only an explicit false
            // falls through to the default handling.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, not the one that started the
        // activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run, or on an instance that is no longer current,
        // raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause so they do not outlive the pause.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sensors_values) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sensors_values) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // Clearing mostCurrent makes static event code and pending ResumeMessages stop
            // touching this instance until onResume sets it again.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused is remembered, so a later onCreate in the process can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is no longer a candidate to be finished by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted, not raised directly, so it runs after the current lifecycle
        // callback returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume event. It runs only if its activity is still mostCurrent when the handler gets
     * to it, so a stale message for a replaced instance does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            sensors_values current = mostCurrent;
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sensors_values) Resume **");
		    // Checked again because setActivityPaused or logging may let another instance take
		    // over before the event is raised.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    Intent data) {
			// The result is handed to BA first, then the onactivityresult hook sees only the
			// request and result codes.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// grantResults is read at the same index as permissions, so both arrays must have the same
		// length.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// One event is raised for each requested permission.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            // The event is raised through the cross-thread path, with the permission name and a
            // granted flag as arguments.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
		}
			
	}

/**
 * Invokes initializeProcessGlobals on the main class through reflection. Any failure is rethrown
 * as a RuntimeException, which stops activity creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public static void _activity_create(boolean _firsttime) throws Exception {
// Starts the view-building state machine at state 0 with no parent. The instance is reached
// through mostCurrent instead.
new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
}

/**
 * Always returns true, so HandleKeyDelayed treats every key as consumed. The back key, when no
 * request is running, closes the transfer if it was opened and finishes the activity.
 */
public static boolean _activity_keypress(int _keycode) throws Exception {
// the back key is ignored while an update request is running
if (!_f_request) {
if (_keycode == KeyCodes.KEYCODE_BACK) {
if (mostCurrent._send_cmd.IsInitialized()) {
mostCurrent._send_cmd._close();
}
mostCurrent._activity.Finish();
}
}
return true;
}

public static String _activity_resume() throws Exception {
// Labels are refreshed from dev_main values on each resume, so readings changed while the screen
// was away show on return.
_update_state_and_values();
_f_request = false;
// The transfer object is made afresh by _globals and closed by the back key, so it is initialized
// here when it has not been opened yet.
if (!mostCurrent._send_cmd.IsInitialized()) {
mostCurrent._send_cmd._initialize(processBA);
}
return "";
}

/**
 * Disables the button and raises _f_request around the request. Both are restored right after
 * _send_request_update returns.
 */
public static String _btn_update_click() throws Exception {
_f_request = true;
mostCurrent._btn_update.setEnabled(false);
_send_request_update();
mostCurrent._btn_update.setEnabled(true);
_f_request = false;
return "";
}

/**
 * Runs once in a resumable sub, which first yields through Sleep(0) and then builds the button
 * backgrounds.
 */
public static void _button_draw(ButtonWrapper _btn, String _btntxt, int _fontsize, int _color, String _normal_img, String _pressed_img) throws Exception {
new ResumableSub_Button_Draw(null, _btn, _btntxt, _fontsize, _color, _normal_img, _pressed_img).resume(processBA, null);
}

/**
 * Label index 0 raises change_s0_name_click, so the handlers pass sensor numbers one higher: s0
 * edits sensor "1", and s3 edits sensor "4".
 */
public static String _change_s0_name_click() throws Exception {
_open_newinputname_dialog("1");
return "";
}

public static String _change_s1_name_click() throws Exception {
_open_newinputname_dialog("2");
return "";
}

public static String _change_s2_name_click() throws Exception {
_open_newinputname_dialog("3");
return "";
}

public static String _change_s3_name_click() throws Exception {
_open_newinputname_dialog("4");
return "";
}

/**
 * Gives each view field a fresh, uninitialized wrapper. The views are initialized and added later
 * by _activity_create. Four label slots and two image slots cover the largest sensor count.
 */
public static String _globals() throws Exception {
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new TypefaceWrapper();
mostCurrent._sensorfont = new TypefaceWrapper();
// The screen size goes through a string and back. For example a width of 720 becomes "720", is
// parsed to 720.0 and cast to 720.
_pscreenwidth = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
_newscreenwidth = (int) Double.parseDouble(_pscreenwidth);
_newscreenheight = (int) Double.parseDouble(_pscreenheight);
mostCurrent._imge = new BitmapDrawable();
mostCurrent._lbl_senx_back = new LabelWrapper[4];
for (int i = 0; i < mostCurrent._lbl_senx_back.length; i++) {
mostCurrent._lbl_senx_back[i] = new LabelWrapper();
}
mostCurrent._lbl_senx_name = new LabelWrapper[4];
for (int i = 0; i < mostCurrent._lbl_senx_name.length; i++) {
mostCurrent._lbl_senx_name[i] = new LabelWrapper();
}
mostCurrent._lbl_senx_value = new LabelWrapper[4];
for (int i = 0; i < mostCurrent._lbl_senx_value.length; i++) {
mostCurrent._lbl_senx_value[i] = new LabelWrapper();
}
mostCurrent._img_combine = new ImageViewWrapper[2];
for (int i = 0; i < mostCurrent._img_combine.length; i++) {
mostCurrent._img_combine[i] = new ImageViewWrapper();
}
_max_sen = 0;
mostCurrent._btn_update = new ButtonWrapper();
mostCurrent._lbl_devtime = new LabelWrapper();
_f_request = false;
mostCurrent._obj = new Reflection();
mostCurrent._buttonpic = new ImageViewWrapper();
mostCurrent._buttonlabel = new LabelWrapper();
mostCurrent._c = new CanvasWrapper();
return "";
}

/**
 * Opens an input dialog prefilled with the current alias of sensor "1" to "4". On a confirmed,
 * non-empty name it updates the matching label, the alias in dev_main and the alias column in the
 * database. The keyboard is hidden afterwards, whatever the result.
 */
public static String _open_newinputname_dialog(String _sensor) throws Exception {
InputDialog dialog = new InputDialog();
dialog.setHint("\u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u062d\u0633\u06af\u0631  " + _sensor);
dialog.setHintColor(Colors.LightGray);
String current;
// switchObjectToInt maps "1" to "4" onto cases 0 to 3. Any other value prefills an empty input.
switch (BA.switchObjectToInt(_sensor, "1", "2", "3", "4")) {
case 0:
current = dev_main._s1_alias;
break;
case 1:
current = dev_main._s2_alias;
break;
case 2:
current = dev_main._s3_alias;
break;
case 3:
current = dev_main._s4_alias;
break;
default:
current = "";
break;
}
dialog.setInput(current);
// Show blocks until the user answers and returns a DialogResponse value, which is compared with
// POSITIVE below.
int result = dialog.Show("", "\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u062d\u0633\u06af\u0631",
        "\u0630\u062e\u06cc\u0631\u0647", "\u0627\u0646\u0635\u0631\u0627\u0641", "", mostCurrent.activityBA,
        (Bitmap) Common.Null);
// Cancel or an empty input leaves the label, the alias and the database untouched.
if (result == Common.DialogResponse.POSITIVE && !("" + dialog.getInput()).equals("")) {
String newName = "" + dialog.getInput();
switch (BA.switchObjectToInt(_sensor, "1", "2", "3", "4")) {
case 0:
mostCurrent._lbl_senx_name[0].setText(BA.ObjectToCharSequence(newName));
dev_main._s1_alias = newName;
break;
case 1:
mostCurrent._lbl_senx_name[1].setText(BA.ObjectToCharSequence(newName));
dev_main._s2_alias = newName;
break;
case 2:
mostCurrent._lbl_senx_name[2].setText(BA.ObjectToCharSequence(newName));
dev_main._s3_alias = newName;
break;
case 3:
mostCurrent._lbl_senx_name[3].setText(BA.ObjectToCharSequence(newName));
dev_main._s4_alias = newName;
break;
}
// The database file in the app's internal directory is opened for this single update and closed
// right after.
main._di3e_sql.Initialize(File.getDirInternal(), "DEI.db", true);
// the alias is user input, so it is passed as a bound parameter
main._di3e_sql.ExecNonQuery2("UPDATE " + dev_main._device_selected_name + "_Sensor" + _sensor + "_Setting_Table SET S" + _sensor
        + "_Alias = ?", Common.ArrayToList(new Object[] {newName}));
main._di3e_sql.Close();
}
IME ime = new IME();
ime.Initialize("");
ime.HideKeyboard(mostCurrent.activityBA);
return "";
}

public static String _send_request_update() throws Exception {
// Sends the fixed command "*RS#" to the device's SIM number over the connection type saved in
// dev_main.
mostCurrent._send_cmd._to_vr(dev_main._dev_simnumber, "*RS#", dev_main._app_connection_type);
return "";
}

/**
 * Writes each sensor's reading into its value label. A state containing "N.C" is shown as is, in
 * dark red. Otherwise the temperature is shown with a degree sign, in blue, and the humidity is
 * added when it is neither "0" nor "--". For example "23.5" and "40" give "23.5 °C   40 %". Any
 * exception is stored and shown as a short toast.
 */
public static String _update_state_and_values() throws Exception {
try {
if (dev_main._s1_state.contains("N.C")) {
mostCurrent._lbl_senx_value[0].setText(BA.ObjectToCharSequence(dev_main._s1_state));
mostCurrent._lbl_senx_value[0].setTextColor(Colors.ARGB(255, 142, 0, 0));
} else {
if (!dev_main._s1_h_value.equals("0") && !dev_main._s1_h_value.equals("--")) {
// Chr(176) is the degree sign, placed between the temperature and "C".
mostCurrent._lbl_senx_value[0].setText(BA.ObjectToCharSequence(dev_main._s1_t_value + " " + BA.ObjectToString(Common.Chr(176)) + "C   " + dev_main._s1_h_value + " %"));
} else {
mostCurrent._lbl_senx_value[0].setText(BA.ObjectToCharSequence(dev_main._s1_t_value + " " + BA.ObjectToString(Common.Chr(176)) + "C"));
}
mostCurrent._lbl_senx_value[0].setTextColor(Colors.Blue);
}
if (dev_main._s2_state.contains("N.C")) {
mostCurrent._lbl_senx_value[1].setText(BA.ObjectToCharSequence(dev_main._s2_state));
mostCurrent._lbl_senx_value[1].setTextColor(Colors.ARGB(255, 142, 0, 0));
} else {
if (!dev_main._s2_h_value.equals("0") && !dev_main._s2_h_value.equals("--")) {
mostCurrent._lbl_senx_value[1].setText(BA.ObjectToCharSequence(dev_main._s2_t_value + " " + BA.ObjectToString(Common.Chr(176)) + "C   " + dev_main._s2_h_value + " %"));
} else {
mostCurrent._lbl_senx_value[1].setText(BA.ObjectToCharSequence(dev_main._s2_t_value + " " + BA.ObjectToString(Common.Chr(176)) + "C"));
}
mostCurrent._lbl_senx_value[1].setTextColor(Colors.Blue);
}
// sensors 3 and 4 exist only on product types 2 and 3
if (dev_main._product_type.equals("2") || dev_main._product_type.equals("3")) {
if (dev_main._s3_state.contains("N.C")) {
mostCurrent._lbl_senx_value[2].setText(BA.ObjectToCharSequence(dev_main._s3_state));
mostCurrent._lbl_senx_value[2].setTextColor(Colors.ARGB(255, 142, 0, 0));
} else {
if (!dev_main._s3_h_value.equals("0") && !dev_main._s3_h_value.equals("--")) {
mostCurrent._lbl_senx_value[2].setText(BA.ObjectToCharSequence(dev_main._s3_t_value + " " + BA.ObjectToString(Common.Chr(176)) + "C   " + dev_main._s3_h_value + " %"));
} else {
mostCurrent._lbl_senx_value[2].setText(BA.ObjectToCharSequence(dev_main._s3_t_value + " " + BA.ObjectToString(Common.Chr(176)) + "C"));
}
mostCurrent._lbl_senx_value[2].setTextColor(Colors.Blue);
}
if (dev_main._s4_state.contains("N.C")) {
mostCurrent._lbl_senx_value[3].setText(BA.ObjectToCharSequence(dev_main._s4_state));
mostCurrent._lbl_senx_value[3].setTextColor(Colors.ARGB(255, 142, 0, 0));
} else {
if (!dev_main._s4_h_value.equals("0") && !dev_main._s4_h_value.equals("--")) {
mostCurrent._lbl_senx_value[3].setText(BA.ObjectToCharSequence(dev_main._s4_t_value + " " + BA.ObjectToString(Common.Chr(176)) + "C   " + dev_main._s4_h_value + " %"));
} else {
mostCurrent._lbl_senx_value[3].setText(BA.ObjectToCharSequence(dev_main._s4_t_value + " " + BA.ObjectToString(Common.Chr(176)) + "C"));
}
mostCurrent._lbl_senx_value[3].setTextColor(Colors.Blue);
}
}
// The last-update label gets a fixed prefix followed by main._s_lastupdate. It is set for every
// product type.
mostCurrent._lbl_devtime.setText(BA.ObjectToCharSequence("\u0622\u062e\u0631\u06cc\u0646 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc       "
        + main._s_lastupdate));
} catch (Exception e) {
processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()), false);
}
return "";
}

public static String _activity_pause(boolean _userclosed) throws Exception {
return "";
}

public static String _process_globals() throws Exception {
return "";
}

/**
 * Builds the whole screen as a state machine. It sets up fonts and background, chooses the sensor
 * count, then runs loops for background panels, name labels, linking images and value labels. It
 * then adds the update button and the time label, and finally keeps sleeping in a 100 ms loop.
 * Each continue moves to the state just assigned.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(sensors_values parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
sensors_values parent;
boolean _firsttime;
/**
 * Step and limit pairs for the four index loops, kept as fields so a loop survives a resume.
 */
int limit100;
int limit18;
int limit34;
int limit76;
int step100;
int step18;
int step34;
int step76;
/**
 * Sensor index shared by all four loops and reset to 0 before each one.
 */
int _senx = 0;
ColorDrawable _back = null;
String _temp_str = "";
String _t_offset = "";
String _h_offset = "";
String _combine = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0: {
this.state = 1;
// Both fonts are loaded from assets. _font is used for names, the time label and button text, and
// _sensorfont for readings.
mostCurrent._font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
mostCurrent._sensorfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("digital-7.ttf"));
mostCurrent._imge.Initialize(Common.LoadBitmap(File.getDirAssets(), "back2.png").getObject());
mostCurrent._imge.setGravity(Gravity.FILL);
mostCurrent._activity.setBackground(mostCurrent._imge.getObject());
mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA, "");
mostCurrent._buttonpic.Initialize(mostCurrent.activityBA, "");
mostCurrent._buttonpic.setGravity(Gravity.FILL);
// The helper image view is added with its default bounds. _button_draw later resizes it and uses
// it as the canvas for button bitmaps.
mostCurrent._activity.AddView(mostCurrent._buttonpic.getObject(), mostCurrent._buttonpic.getLeft(), mostCurrent._buttonpic.getTop(), mostCurrent._buttonpic.getWidth(), mostCurrent._buttonpic.getHeight());
_senx = 0;
_back = new ColorDrawable();
// A mostly transparent white drawable with rounded corners of 21, shared by every background
// panel.
_back.Initialize(Colors.ARGB(50, 255, 255, 255), 21);
continue;
}

case 1:
// product types 0 and 1 have two sensors, the others four
this.state = 6;
if (dev_main._product_type.equals("0") || dev_main._product_type.equals("1")) {
this.state = 3;
} else {
this.state = 5;
}
continue;

case 3:
this.state = 6;
_max_sen = 2;
continue;

case 5:
this.state = 6;
_max_sen = 4;
continue;

case 6:
// Loop over indices 0 to _max_sen - 1. With 2 sensors, states 8 to 14 run for indices 0 and 1, and
// then control goes to state 15.
step18 = 1;
limit18 = _max_sen - 1;
_senx = 0;
this.state = 61;
continue;

case 8:
this.state = 9;
mostCurrent._lbl_senx_back[_senx].Initialize(mostCurrent.activityBA, "");
mostCurrent._lbl_senx_back[_senx].setWidth(_newscreenwidth);
// Each panel spans the full width and is 13% of the screen width high.
mostCurrent._lbl_senx_back[_senx].setHeight(Common.PerXToCurrent(13.0F, mostCurrent.activityBA));
continue;

case 9:
this.state = 14;
if (_senx == 0) {
this.state = 11;
} else {
this.state = 13;
}
continue;

case 11:
this.state = 14;
mostCurrent._lbl_senx_back[_senx].setTop(Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
continue;

case 13:
this.state = 14;
// Each panel below the first starts 3% of the height under the previous one. On an 800 by 480
// screen the first top is 24 and the height 62, so the second top is 24 + 62 + 24 = 110.
mostCurrent._lbl_senx_back[_senx].setTop(mostCurrent._lbl_senx_back[_senx - 1].getTop() + mostCurrent._lbl_senx_back[_senx - 1].getHeight() + Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
continue;

case 14:
this.state = 62;
mostCurrent._lbl_senx_back[_senx].setLeft(0);
mostCurrent._lbl_senx_back[_senx].setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_senx_back[_senx].setBackground(_back.getObject());
mostCurrent._activity.AddView(mostCurrent._lbl_senx_back[_senx].getObject(), mostCurrent._lbl_senx_back[_senx].getLeft(), mostCurrent._lbl_senx_back[_senx].getTop(), mostCurrent._lbl_senx_back[_senx].getWidth(), mostCurrent._lbl_senx_back[_senx].getHeight());
// Panels are pushed behind the other views, so names and values drawn later stay on top.
mostCurrent._lbl_senx_back[_senx].SendToBack();
continue;

case 15:
this.state = 16;
_temp_str = "";
_t_offset = "";
_h_offset = "";
continue;

case 16:
step34 = 1;
limit34 = _max_sen - 1;
_senx = 0;
this.state = 63;
continue;

case 18: {
this.state = 19;
// Name labels are indexed from 0, so their click events are change_s0_name to change_s3_name.
mostCurrent._lbl_senx_name[_senx].Initialize(mostCurrent.activityBA, "Change_S" + BA.NumberToString(_senx) + "_Name");
mostCurrent._lbl_senx_name[_senx].setWidth(Common.PerXToCurrent(45.0F, mostCurrent.activityBA));
mostCurrent._lbl_senx_name[_senx].setHeight(mostCurrent._lbl_senx_back[_senx].getHeight());
// Each name is right-aligned within 45% of the width, 5% of the width from the right edge. Its top
// sits 15% of the panel height below the panel top, so a panel at 110 with height 62 gives 119.
mostCurrent._lbl_senx_name[_senx].setLeft(_newscreenwidth - mostCurrent._lbl_senx_name[_senx].getWidth() - Common.PerXToCurrent(5.0F, mostCurrent.activityBA));
double top = mostCurrent._lbl_senx_back[_senx].getTop();
double height = mostCurrent._lbl_senx_back[_senx].getHeight();
mostCurrent._lbl_senx_name[_senx].setTop((int) (top + height * 0.15));
_t_offset = "";
_h_offset = "";
continue;
}

case 19:
this.state = 28;
// Index 0 to 3 selects the alias and offsets of sensor 1 to 4. Other indices keep the values
// cleared in state 18.
switch (_senx) {
case 0:
this.state = 21;
break;
case 1:
this.state = 23;
break;
case 2:
this.state = 25;
break;
case 3:
this.state = 27;
break;
}
continue;

case 21:
this.state = 28;
_temp_str = dev_main._s1_alias;
_t_offset = dev_main._s1_t_offset;
_h_offset = dev_main._s1_h_offset;
continue;

case 23:
this.state = 28;
_temp_str = dev_main._s2_alias;
_t_offset = dev_main._s2_t_offset;
_h_offset = dev_main._s2_h_offset;
continue;

case 25:
this.state = 28;
_temp_str = dev_main._s3_alias;
_t_offset = dev_main._s3_t_offset;
_h_offset = dev_main._s3_h_offset;
continue;

case 27:
this.state = 28;
_temp_str = dev_main._s4_alias;
_t_offset = dev_main._s4_t_offset;
_h_offset = dev_main._s4_h_offset;
continue;

case 28:
this.state = 29;
mostCurrent._lbl_senx_name[_senx].setText(BA.ObjectToCharSequence(_temp_str));
mostCurrent._lbl_senx_name[_senx].setTextSize(17.0F);
mostCurrent._lbl_senx_name[_senx].setColor(Colors.Transparent);
continue;

case 29:
// sensors without offsets are shown in blue, calibrated ones in green
this.state = 34;
// The test is on exact strings, so only a temperature offset of "0.0" with a humidity offset of
// "0" gives blue. A temperature offset written as "0" gives green.
if (_t_offset.equals("0.0") && _h_offset.equals("0")) {
this.state = 33;
} else {
this.state = 31;
}
continue;

case 31:
this.state = 34;
mostCurrent._lbl_senx_name[_senx].setTextColor(Colors.ARGB(255, 0, 121, 0));
continue;

case 33:
this.state = 34;
mostCurrent._lbl_senx_name[_senx].setTextColor(Colors.Blue);
continue;

case 34:
this.state = 64;
mostCurrent._lbl_senx_name[_senx].setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_senx_name[_senx].setGravity(Gravity.RIGHT);
mostCurrent._lbl_senx_name[_senx].setSingleLine(true);
mostCurrent._activity.AddView(mostCurrent._lbl_senx_name[_senx].getObject(), mostCurrent._lbl_senx_name[_senx].getLeft(), mostCurrent._lbl_senx_name[_senx].getTop(), mostCurrent._lbl_senx_name[_senx].getWidth(), mostCurrent._lbl_senx_name[_senx].getHeight());
continue;

case 35:
this.state = 53;
// Linking images exist only for product types "2" and "3". The others go straight to the value
// labels at state 53.
if (dev_main._product_type.equals("2") || dev_main._product_type.equals("3")) {
this.state = 37;
}
continue;

case 37:
this.state = 38;
_combine = "";
mostCurrent._imge.Initialize(Common.LoadBitmap(File.getDirAssets(), "common.png").getObject());
continue;

case 38:
step76 = 1;
// This loop always covers two images, index 0 and 1, whatever _max_sen is.
limit76 = 1;
_senx = 0;
this.state = 65;
continue;

case 40: {
this.state = 41;
mostCurrent._img_combine[_senx].Initialize(mostCurrent.activityBA, "");
// Each image is 5% of the screen height high and half as wide. For example a height of 40 gives a
// width of 20. It is placed 5% of the width from the right edge.
mostCurrent._img_combine[_senx].setHeight(Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
double height = mostCurrent._img_combine[_senx].getHeight();
mostCurrent._img_combine[_senx].setWidth((int) (height / 2.0));
mostCurrent._img_combine[_senx].setLeft(_newscreenwidth - mostCurrent._img_combine[_senx].getWidth() - Common.PerXToCurrent(5.0F, mostCurrent.activityBA));
mostCurrent._img_combine[_senx].setBackground(mostCurrent._imge.getObject());
_combine = "";
continue;
}

case 41:
this.state = 46;
switch (_senx) {
case 0:
this.state = 43;
break;
case 1:
this.state = 45;
break;
}
continue;

case 43:
this.state = 46;
// Image 0 overlaps the bottom of panel 0 by 1% of the height and follows the combine flag of
// sensor 1. Image 1 does the same below panel 2 for sensor 3.
mostCurrent._img_combine[_senx].setTop(mostCurrent._lbl_senx_back[0].getTop() + mostCurrent._lbl_senx_back[0].getHeight() - Common.PerYToCurrent(1.0F, mostCurrent.activityBA));
_combine = dev_main._s1_combine;
continue;

case 45:
this.state = 46;
mostCurrent._img_combine[_senx].setTop(mostCurrent._lbl_senx_back[2].getTop() + mostCurrent._lbl_senx_back[2].getHeight() - Common.PerYToCurrent(1.0F, mostCurrent.activityBA));
_combine = dev_main._s3_combine;
continue;

case 46:
this.state = 51;
// The image is shown only when the combine flag is exactly "C".
if (_combine.equals("C")) {
this.state = 48;
} else {
this.state = 50;
}
continue;

case 48:
this.state = 51;
mostCurrent._img_combine[_senx].setVisible(true);
continue;

case 50:
this.state = 51;
mostCurrent._img_combine[_senx].setVisible(false);
continue;

case 51:
this.state = 66;
mostCurrent._img_combine[_senx].BringToFront();
mostCurrent._activity.AddView(mostCurrent._img_combine[_senx].getObject(), mostCurrent._img_combine[_senx].getLeft(), mostCurrent._img_combine[_senx].getTop(), mostCurrent._img_combine[_senx].getWidth(), mostCurrent._img_combine[_senx].getHeight());
continue;

case 52:
this.state = 53;
continue;

case 53:
step100 = 1;
limit100 = _max_sen - 1;
_senx = 0;
this.state = 67;
continue;

case 55: {
this.state = 68;
mostCurrent._lbl_senx_value[_senx].Initialize(mostCurrent.activityBA, "");
mostCurrent._lbl_senx_value[_senx].setWidth(Common.PerXToCurrent(50.0F, mostCurrent.activityBA));
// Value labels take half the width, starting 5% of the width from the left. Their top is 10% of
// the name label's height below the name's top.
mostCurrent._lbl_senx_value[_senx].setHeight(Common.PerXToCurrent(13.0F, mostCurrent.activityBA));
double top = mostCurrent._lbl_senx_name[_senx].getTop();
double height = mostCurrent._lbl_senx_name[_senx].getHeight();
mostCurrent._lbl_senx_value[_senx].setTop((int) (top + height * 0.1));
mostCurrent._lbl_senx_value[_senx].setTextSize(23.0F);
mostCurrent._lbl_senx_value[_senx].setTextColor(Colors.Blue);
mostCurrent._lbl_senx_value[_senx].setLeft(Common.PerXToCurrent(5.0F, mostCurrent.activityBA));
mostCurrent._lbl_senx_value[_senx].setText(BA.ObjectToCharSequence(""));
// Readings use _sensorfont and start empty. _activity_resume fills them in.
mostCurrent._lbl_senx_value[_senx].setTypeface(mostCurrent._sensorfont.getObject());
mostCurrent._lbl_senx_value[_senx].setSingleLine(true);
mostCurrent._lbl_senx_value[_senx].setGravity(Gravity.LEFT);
mostCurrent._activity.AddView(mostCurrent._lbl_senx_value[_senx].getObject(), mostCurrent._lbl_senx_value[_senx].getLeft(), mostCurrent._lbl_senx_value[_senx].getTop(), mostCurrent._lbl_senx_value[_senx].getWidth(), mostCurrent._lbl_senx_value[_senx].getHeight());
mostCurrent._lbl_senx_value[_senx].SendToBack();
continue;
}

case 56:
this.state = 57;
mostCurrent._btn_update.Initialize(mostCurrent.activityBA, "btn_Update");
// The update button is a square, 10% of the screen height on each side, in the bottom-right
// corner. On an 800-high screen it is 80 square with its top at 800 - 80 - 4 = 716.
mostCurrent._btn_update.setHeight(Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
mostCurrent._btn_update.setWidth(mostCurrent._btn_update.getHeight());
mostCurrent._btn_update.setTop(_newscreenheight - mostCurrent._btn_update.getHeight() - Common.PerYToCurrent(0.5F, mostCurrent.activityBA));
mostCurrent._btn_update.setLeft(_newscreenwidth - mostCurrent._btn_update.getWidth() - Common.PerXToCurrent(1.0F, mostCurrent.activityBA));
mostCurrent._btn_update.BringToFront();
mostCurrent._activity.AddView(mostCurrent._btn_update.getObject(), mostCurrent._btn_update.getLeft(), mostCurrent._btn_update.getTop(), mostCurrent._btn_update.getWidth(), mostCurrent._btn_update.getHeight());
// The button shows no text. Only its normal and pressed images are loaded from assets.
_button_draw(mostCurrent._btn_update, "", 16, Colors.White, "upd.png", "upddw.png");
mostCurrent._lbl_devtime.Initialize(mostCurrent.activityBA, "");
// The time label fills the bottom row from 5% of the width up to the update button.
mostCurrent._lbl_devtime.setWidth(_newscreenwidth - mostCurrent._btn_update.getWidth() - Common.PerXToCurrent(5.0F, mostCurrent.activityBA));
mostCurrent._lbl_devtime.setHeight(Common.PerYToCurrent(7.0F, mostCurrent.activityBA));
mostCurrent._lbl_devtime.setTop(_newscreenheight - mostCurrent._lbl_devtime.getHeight());
mostCurrent._lbl_devtime.setLeft(Common.PerXToCurrent(5.0F, mostCurrent.activityBA));
mostCurrent._lbl_devtime.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_devtime.setColor(Colors.Transparent);
mostCurrent._lbl_devtime.setTextColor(Colors.Blue);
mostCurrent._lbl_devtime.setTextSize(15.0F);
mostCurrent._lbl_devtime.setGravity(Gravity.LEFT);
mostCurrent._lbl_devtime.setSingleLine(true);
mostCurrent._activity.AddView(mostCurrent._lbl_devtime.getObject(), mostCurrent._lbl_devtime.getLeft(), mostCurrent._lbl_devtime.getTop(), mostCurrent._lbl_devtime.getWidth(), mostCurrent._lbl_devtime.getHeight());
continue;

case 57:
// keep waiting while the activity is initialized
this.state = 60;
if (mostCurrent._activity.IsInitialized()) {
this.state = 59;
}
continue;

case 59:
this.state = 57;
// Sleep schedules this sub to resume after 100 ms, and state 69 sends it back to state 57 for the
// next check.
Common.Sleep(mostCurrent.activityBA, this, 100);
this.state = 69;
return;

case 60:
this.state = -1;
continue;

case 61:
this.state = 15;
// Loop test with a generic step sign. With step 1, state 8 runs while the index is at most the
// limit, then the loop exits to state 15.
if (step18 > 0 && _senx <= limit18 || step18 < 0 && _senx >= limit18) this.state = 8;
continue;

case 62:
this.state = 61;
_senx = _senx + step18;
continue;

case 63:
this.state = 35;
if (step34 > 0 && _senx <= limit34 || step34 < 0 && _senx >= limit34) this.state = 18;
continue;

case 64:
this.state = 63;
_senx = _senx + step34;
continue;

case 65:
this.state = 52;
if (step76 > 0 && _senx <= limit76 || step76 < 0 && _senx >= limit76) this.state = 40;
continue;

case 66:
this.state = 65;
_senx = _senx + step76;
continue;

case 67:
this.state = 56;
if (step100 > 0 && _senx <= limit100 || step100 < 0 && _senx >= limit100) this.state = 55;
continue;

case 68:
this.state = 67;
_senx = _senx + step100;
continue;

case 69:
this.state = 57;
continue;

default:
continue;
}
}
}
}
/**
 * Builds a two-state background for a button. The text is drawn over the normal and pressed asset
 * images on the shared helper canvas, and the results are combined in a StateListDrawable.
 */
public static class ResumableSub_Button_Draw extends BA.ResumableSub {
public ResumableSub_Button_Draw(sensors_values parent,ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) {
this.parent = parent;
this._btn = _btn;
this._btntxt = _btntxt;
this._fontsize = _fontsize;
this._color = _color;
this._normal_img = _normal_img;
this._pressed_img = _pressed_img;
}
sensors_values parent;
ButtonWrapper _btn;
String _btntxt;
int _fontsize;
int _color;
String _normal_img;
String _pressed_img;
int _bx = 0;
int _by = 0;
int _width_ = 0;
BitmapDrawable _btnenabled = null;
BitmapDrawable _btnpressed = null;
StateListDrawable _stdbitmap = null;
int[] _states = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // State 0 leaves the loop to yield once with Sleep(0). The resumed call arrives in state
        // 1, builds the background, sets state -1 and returns.
        int current = this.state;
        if (current == -1)
            return;
        if (current == 0)
            break;
        if (current != 1)
            continue;
        this.state = -1;
        mostCurrent._obj.Target = _btn.getObject();
        // _width_ is the native view width read through reflection. It is subtracted from the
        // button width to centre the text.
        _width_ = (int) BA.ObjectToNumber(mostCurrent._obj.RunMethod("getWidth"));
        mostCurrent._buttonpic.setWidth(_btn.getWidth());
        mostCurrent._buttonpic.setHeight(_btn.getHeight());
        mostCurrent._buttonpic.setVisible(_btn.getVisible());
        _btnenabled = new BitmapDrawable();
        mostCurrent._buttonpic.setBitmap(Common.LoadBitmap(File.getDirAssets(), _normal_img).getObject());
        mostCurrent._c.Initialize(mostCurrent._buttonpic.getObject());
        // Text position: for a button 120 wide with _width_ 100, x is (120 - 100) / 2 = 10. For a
        // height of 80 and font size 16, y is (80 + 16) / 2 = 48.
        _bx = (int) ((double) (_btn.getWidth() - _width_) / 2.0);
        _by = (int) ((double) (_btn.getHeight() + _fontsize) / 2.0);
        mostCurrent._c.DrawText(mostCurrent.activityBA, _btntxt, _bx, _by, mostCurrent._font.getObject(), _fontsize, _color, BA.getEnumFromString(Paint.Align.class, "LEFT"));
        // The canvas draws into the helper view's bitmap, which is read back as the enabled image
        // before the pressed image replaces it.
        _btnenabled.Initialize(mostCurrent._buttonpic.getBitmap());
        _btnpressed = new BitmapDrawable();
        mostCurrent._buttonpic.setBitmap(Common.LoadBitmap(File.getDirAssets(), _pressed_img).getObject());
        mostCurrent._c.Initialize(mostCurrent._buttonpic.getObject());
        mostCurrent._c.DrawText(mostCurrent.activityBA, _btntxt, _bx, _by, mostCurrent._font.getObject(), _fontsize, _color, BA.getEnumFromString(Paint.Align.class, "LEFT"));
        _btnpressed.Initialize(mostCurrent._buttonpic.getBitmap());
        _stdbitmap = new StateListDrawable();
        _stdbitmap.Initialize();
        // enabled and not pressed
        _states = new int[2];
        _states[0] = android.R.attr.state_enabled;
        _states[1] = -android.R.attr.state_pressed;
        _stdbitmap.AddState2(_states, _btnenabled.getObject());
        // States are matched in the order they were added. The first entry covers enabled and not
        // pressed, so this enabled-only entry is reached only when pressed.
        _states = new int[1];
        _states[0] = android.R.attr.state_enabled;
        _stdbitmap.AddState2(_states, _btnpressed.getObject());
        _btn.setBackground(_stdbitmap.getObject());
        // The helper view served only as a drawing surface and is hidden once the background is
        // set.
        mostCurrent._buttonpic.setVisible(false);
    }
    this.state = -1;
    _bx = 0;
    _by = 0;
    _width_ = 0;
    Common.Sleep(mostCurrent.activityBA, this, 0);
    this.state = 1;
}
}
}
