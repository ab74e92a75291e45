/*
 * Shows a full-screen settings screen for the selected device and, after the user confirms, sends
 * those settings to the device and stores them. The settings cover report recipients,
 * output-change reports, the power-loss alarm mode, the missed-call count, the alarm duration, the
 * connection type, the clock update and the periodic sensor report. The Android lifecycle methods
 * forward to a process-wide BA object, which raises the script events handled by the static
 * underscore methods. The globals event resets the widget wrappers and screen metrics,
 * activity_create builds and places every widget, and activity_resume loads the current values
 * from dev_main into the widgets and the static working fields. Item-click handlers keep those
 * fields current. btn_Save asks for confirmation, then _send_other_command checks the alarm time,
 * builds one "*SR...#" command for vr_transfer, and _update_main_value writes the same values back
 * to dev_main and the device's settings table.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * All per-screen state is static or reached through mostCurrent, so the static event handlers
 * below can reach the widgets without an instance; a new instance finishes the previous one in
 * onCreate.
 */
public class other_setting extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen: set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set. Every static handler reaches its widgets through it, so
	 * those handlers need it to be non-null.
	 */
	public static other_setting mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a measured width, and reset by every onCreate so
	 * each new instance waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * FirstTime argument, and the SHELL event fires only while it is still true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher, created by the first onCreate and kept for later instances; every
	 * event, hook and sub lookup in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher tied to the layout. It stays null until afterFirstLayout runs, which
     * is how onResume tells the first creation apart from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; it stays null when no items are added, and
     * onCreateOptionsMenu then returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA marked active and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    public Common __c = null;
/**
 * Carries the settings command. _globals creates it, activity_resume initialises it if needed, and
 * the back key closes it.
 */
public vr_transfer _send_cmd = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
/**
 * Base for the label text sizes: _lbl_textsize is 2 * _pscale, and the labels use twice that again.
 */
public static double _pscale = 0;
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
/**
 * Screen width in pixels. Every centred widget takes its left from (_newscreenwidth - width) / 2.
 */
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
public static float _lbl_textsize = 0f;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _btn_report = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _btn_out_report = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_220 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_220 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_misscall = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_misscall = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_alarm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_alarm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_alarm_seconds = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_connection_type = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_sensors_rt = null;
/**
 * One-letter codes filled in at save time: _report is "A" when btn_report is checked and "O"
 * otherwise, and _o_report is "Y" or "N" from btn_out_report.
 */
public static String _report = "";
public static String _o_report = "";
/**
 * Selected index of combo_220, from 0 to 7, sent as one digit.
 */
public static int _al_220v = 0;
/**
 * Index of combo_misscall, from 0 to 2. Entry i shows i + 1 calls, so the command sends
 * _maxmisscall + 1, while dev_main and the table keep the index.
 */
public static int _maxmisscall = 0;
/**
 * Alarm duration as text; _azhir_time below is its parsed value, which must lie between 3 and 240
 * before anything is sent.
 */
public static String _al_time = "";
public static int _azhir_time = 0;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _btn_update_time = null;
/**
 * Loop counter used while filling combo_misscall; it is left at 4 once the loop ends.
 */
public static int _index = 0;
/**
 * Connection letter and spinner index, mapped both ways: "S" to 0, "U" to 1, and anything else to
 * 2 (written back as "B").
 */
public static String _con_type = "";
public static int _connection_index = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_save = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_save = null;
/**
 * Index of combo_sensors_rt, from 0 to 7, sent as one digit.
 */
public static int _sensors_rt = 0;
/**
 * True only while _send_other_command sends and stores; while it is set, _activity_keypress leaves
 * the back key without effect.
 */
public static boolean _f_request = false;
/**
 * Module references. Of these, only _main (for its database object) and _dev_main (the values of
 * the selected device) are read in this file.
 */
public main _main = null;
public vr_service _vr_service = null;
public dev_main _dev_main = null;
public main_sim_setting _main_sim_setting = null;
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
 * Looks up the package's main class by reflection and runs its initializeProcessGlobals. Any
 * failure, including a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
 @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process creates processBA, loads its event subs and sets
		// the device scale; later instances reuse all three.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.other_setting");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (other_setting).");
				p.finish();
			}
		}
        // Marks the activity paused so that nothing treats it as resumed before activity_create
        // and activity_resume have been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView, which is why it comes ahead of the
		// layout.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {   
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Drops the old per-activity dispatcher reference; afterFirstLayout sets a new one once
		// this instance's dispatcher exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work for this new layout and not for an earlier
		// one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling starts 5 ms later only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has been measured, then pins the layout parameters to the
	 * measured pixel size and calls afterFirstLayout a single time.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet, so the check is
			// posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Replaces the match-parent parameters with fixed pixel values so that later size
			// reads return those numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity dispatcher, resets globals, then raises activity_create and
	 * activity_resume in that order. It returns early when a newer instance has become
	 * mostCurrent.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.other_setting");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the widgets created in activity_create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL (first time only) and CREATE before the activity wrapper is
        // reinitialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.other_setting", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals run before activity_create because _activity_create configures the wrappers that
        // _globals has just created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (other_setting) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after activity_create: if another instance has become current in the
		// meantime, this one does not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (other_setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				} 
            }
			// Event names are lower-cased with BA.cul, so each click raises "<name>_click" in
			// lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
		 // The home button raises activity_actionbarhomeclick; every other item goes to the
		 // default handling.
		 if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else
        return super.onOptionsItemSelected(item); 
	}
    @Override
 public boolean  onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's "<name>_click" event with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName; 
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return other_setting.class;
	}
    /**
     * Sub-existence lookups, cached on the first key event of each instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is posted rather than handled inline, and reported as consumed at once.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true event result consumes the key. A false result on back finishes the
		 * activity; any other key with a false result returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (other_setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (other_setting) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly; when run, it raises activity_resume only if that instance is
     * still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (other_setting) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event, true when
        // granted. Indexes both arrays by the same position.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Starts the activity_create state machine; the call returns at its first Sleep.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * States: 0 builds the screen, 1 tests whether the activity is initialised, 3 sleeps, 5 runs after
 * the sleep, 4 ends, and -1 means finished.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(other_setting parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
other_setting parent;
boolean _firsttime;
ColorDrawable _back = null;

/**
 * Loops through the states until one returns: at -1, or right after scheduling a Sleep.
 */
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Dark grey background, RGB 61,61,61, fully opaque.
mostCurrent._activity.setColor(Common.Colors.ARGB(255,(int) (61),(int) (61),(int) (61)));
mostCurrent._font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
_lbl_textsize = (float) (2.0*_pscale);
_back = new ColorDrawable();
// One ColorDrawable (colour, radius 12, 15 for lbl_save) is re-initialised before each widget that takes it as
// background.
_back.Initialize(Common.Colors.LightGray,(int) (12));
mostCurrent._btn_report.Initialize(mostCurrent.activityBA,"btn_Report");
// 85% of the width, centred. For example, on a 1080-pixel screen this gives 918 pixels and a left
// of (1080 - 918) / 2 = 81; most widgets below reuse this width.
mostCurrent._btn_report.setWidth(Common.PerXToCurrent((float) (85),mostCurrent.activityBA));
mostCurrent._btn_report.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btn_report.setLeft((int) ((_newscreenwidth-mostCurrent._btn_report.getWidth())/(double)2));
mostCurrent._btn_report.setGravity(Common.Gravity.CENTER);
mostCurrent._btn_report.setTextOn(BA.ObjectToCharSequence("ارسال گزارشات     به  همه کاربران"));
mostCurrent._btn_report.setTextOff(BA.ObjectToCharSequence("ارسال گزارشات     فقط  به  کاربر اصلی"));
mostCurrent._btn_report.setTextSize((float) (15));
mostCurrent._btn_report.setTextColor(Common.Colors.Blue);
// 2.5% of the screen height from the top; each widget below is placed from the bottom of the one
// above it.
mostCurrent._btn_report.setTop(Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA));
mostCurrent._btn_report.setColor(Common.Colors.LightGray);
// Red overrides the blue set just above and matches the unchecked state; activity_resume later
// sets the real state and colour.
mostCurrent._btn_report.setTextColor(Common.Colors.Red);
mostCurrent._btn_report.setChecked(Common.False);
mostCurrent._btn_report.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._btn_report.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_report.getObject()),mostCurrent._btn_report.getLeft(),mostCurrent._btn_report.getTop(),mostCurrent._btn_report.getWidth(),mostCurrent._btn_report.getHeight());
// An empty event name means the label raises no events.
mostCurrent._lbl_220.Initialize(mostCurrent.activityBA,"");
// Placed under btn_report with a gap of 0.4% of the height.
mostCurrent._lbl_220.setTop((int) (mostCurrent._btn_report.getTop()+mostCurrent._btn_report.getHeight()+Common.PerYToCurrent((float) (0.4),mostCurrent.activityBA)));
mostCurrent._lbl_220.setWidth(mostCurrent._btn_report.getWidth());
mostCurrent._lbl_220.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_220.getWidth())/(double)2));
mostCurrent._lbl_220.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_220.setText(BA.ObjectToCharSequence("هنگام قطع  و  وصل برق"));
mostCurrent._lbl_220.setTextSize((float) (2*_lbl_textsize));
mostCurrent._lbl_220.setTextColor(Common.Colors.ARGB(255,(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_220.setColor(Common.Colors.Transparent);
mostCurrent._lbl_220.setGravity(Common.Gravity.CENTER);
mostCurrent._lbl_220.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_220.getObject()),mostCurrent._lbl_220.getLeft(),mostCurrent._lbl_220.getTop(),mostCurrent._lbl_220.getWidth(),mostCurrent._lbl_220.getHeight());
_back.Initialize(Common.Colors.Gray,(int) (12));
// Eight entries; the selected index is stored as _al_220v and sent as one digit.
mostCurrent._combo_220.Initialize(mostCurrent.activityBA,"Combo_220");
mostCurrent._combo_220.setWidth(mostCurrent._btn_report.getWidth());
mostCurrent._combo_220.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_220.setLeft((int) ((_newscreenwidth-mostCurrent._combo_220.getWidth())/(double)2));
mostCurrent._combo_220.setTop(mostCurrent._lbl_220.getTop()+mostCurrent._lbl_220.getHeight());
mostCurrent._combo_220.setTextColor(Common.Colors.White);
mostCurrent._combo_220.setColor(Common.Colors.Gray);
mostCurrent._combo_220.setTextSize((float) (15));
mostCurrent._combo_220.setDropdownBackgroundColor(Common.Colors.LightGray);
mostCurrent._combo_220.setDropdownTextColor(Common.Colors.Blue);
mostCurrent._combo_220.Add("گزارش و آلارم -- غیر فعال");
mostCurrent._combo_220.Add("تماس برقرار شود");
mostCurrent._combo_220.Add("پیامک ارسال شود");
mostCurrent._combo_220.Add("تماس برقرار  و  پیامک هم ارسال شود");
mostCurrent._combo_220.Add("تماس برقرار  و  آلارم هم پخش شود");
mostCurrent._combo_220.Add("پیامک ارسال  و  آلارم هم پخش شود");
mostCurrent._combo_220.Add("تماس برقرار ، پیامک ارسال  و  آلارم هم پخش شود");
mostCurrent._combo_220.Add("فقط آلارم پخش شود");
mostCurrent._combo_220.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_220.getObject()),mostCurrent._combo_220.getLeft(),mostCurrent._combo_220.getTop(),mostCurrent._combo_220.getWidth(),mostCurrent._combo_220.getHeight());
_back.Initialize(Common.Colors.Gray,(int) (12));
mostCurrent._combo_misscall.Initialize(mostCurrent.activityBA,"Combo_MissedCall");
// With a 918-pixel combo_220, this is 918 / 2.34, or 392 pixels at the same left. lbl_misscall
// takes the other 526 pixels, at left 81 + 918 - 526 = 473, so the right edges line up.
mostCurrent._combo_misscall.setWidth((int) (mostCurrent._combo_220.getWidth()/(double)2.34));
mostCurrent._combo_misscall.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_misscall.setLeft(mostCurrent._combo_220.getLeft());
mostCurrent._combo_misscall.setTop((int) (mostCurrent._combo_220.getTop()+mostCurrent._combo_220.getHeight()+Common.PerYToCurrent((float) (1.8),mostCurrent.activityBA)));
mostCurrent._combo_misscall.setTextColor(Common.Colors.White);
mostCurrent._combo_misscall.setColor(Common.Colors.Gray);
mostCurrent._combo_misscall.setTextSize((float) (15));
mostCurrent._combo_misscall.setDropdownBackgroundColor(Common.Colors.LightGray);
mostCurrent._combo_misscall.setDropdownTextColor(Common.Colors.Blue);
{
// Adds the entries for 1, 2 and 3 calls, so index i stands for i + 1 calls.
final int step86 = 1;
final int limit86 = (int) (3);
_index = (int) (1) ;
for (;(step86 > 0 && _index <= limit86) || (step86 < 0 && _index >= limit86) ;_index = ((int)(0 + _index + step86)) ) {
mostCurrent._combo_misscall.Add(BA.NumberToString(_index)+"   بار");
 }
};
mostCurrent._combo_misscall.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_misscall.getObject()),mostCurrent._combo_misscall.getLeft(),mostCurrent._combo_misscall.getTop(),mostCurrent._combo_misscall.getWidth(),mostCurrent._combo_misscall.getHeight());
_back.Initialize(Common.Colors.ARGB(18,(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_misscall.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_misscall.setTop(mostCurrent._combo_misscall.getTop());
mostCurrent._lbl_misscall.setWidth(mostCurrent._combo_220.getWidth()-mostCurrent._combo_misscall.getWidth());
mostCurrent._lbl_misscall.setLeft((int) (mostCurrent._combo_220.getLeft()+mostCurrent._combo_220.getWidth()-mostCurrent._lbl_misscall.getWidth()));
mostCurrent._lbl_misscall.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_misscall.setText(BA.ObjectToCharSequence(" تعداد تماس هشدار"));
mostCurrent._lbl_misscall.setTextSize((float) (2*_lbl_textsize));
mostCurrent._lbl_misscall.setTextColor(Common.Colors.ARGB(255,(int) (100),(int) (149),(int) (237)));
// FILL plus RIGHT keeps the text right-aligned within the full label area.
mostCurrent._lbl_misscall.setGravity(Common.Gravity.FILL+Common.Gravity.RIGHT);
mostCurrent._lbl_misscall.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_misscall.setColor(Common.Colors.ARGB(18,(int) (255),(int) (255),(int) (0)));
mostCurrent._lbl_misscall.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_misscall.getObject()),mostCurrent._lbl_misscall.getLeft(),mostCurrent._lbl_misscall.getTop(),mostCurrent._lbl_misscall.getWidth(),mostCurrent._lbl_misscall.getHeight());
_back.Initialize(Common.Colors.LightGray,(int) (12));
mostCurrent._btn_out_report.Initialize(mostCurrent.activityBA,"btn_Out_Report");
mostCurrent._btn_out_report.setWidth(mostCurrent._btn_report.getWidth());
// Twice the usual height, to fit the three-line toggle text (two lines with a blank line between
// them).
mostCurrent._btn_out_report.setHeight(Common.PerYToCurrent((float) (14),mostCurrent.activityBA));
mostCurrent._btn_out_report.setLeft((int) ((_newscreenwidth-mostCurrent._btn_out_report.getWidth())/(double)2));
mostCurrent._btn_out_report.setGravity(Common.Gravity.CENTER);
mostCurrent._btn_out_report.setTextOn(BA.ObjectToCharSequence("هنگام روشن - خاموش شدن خروجی ها"+anywheresoftware.b4a.keywords.Common.CRLF+""+anywheresoftware.b4a.keywords.Common.CRLF+"گزارش ارسال   شود"));
mostCurrent._btn_out_report.setTextOff(BA.ObjectToCharSequence("هنگام روشن - خاموش شدن خروجی ها"+anywheresoftware.b4a.keywords.Common.CRLF+""+anywheresoftware.b4a.keywords.Common.CRLF+"گزارش ارسال   نشود"));
mostCurrent._btn_out_report.setTextSize((float) (15));
mostCurrent._btn_out_report.setTextColor(Common.Colors.Blue);
mostCurrent._btn_out_report.setTop((int) (mostCurrent._combo_misscall.getTop()+mostCurrent._combo_misscall.getHeight()+Common.PerYToCurrent((float) (1.8),mostCurrent.activityBA)));
mostCurrent._btn_out_report.setColor(Common.Colors.LightGray);
mostCurrent._btn_out_report.setTextColor(Common.Colors.Red);
mostCurrent._btn_out_report.setChecked(Common.False);
mostCurrent._btn_out_report.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._btn_out_report.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_out_report.getObject()),mostCurrent._btn_out_report.getLeft(),mostCurrent._btn_out_report.getTop(),mostCurrent._btn_out_report.getWidth(),mostCurrent._btn_out_report.getHeight());
_back.Initialize(Common.Colors.ARGB(16,(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_alarm.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_alarm.setTop((int) (mostCurrent._btn_out_report.getTop()+mostCurrent._btn_out_report.getHeight()+Common.PerYToCurrent((float) (1.8),mostCurrent.activityBA)));
mostCurrent._lbl_alarm.setWidth(mostCurrent._btn_report.getWidth());
// Right-aligned 25 dip in from the screen edge instead of centred; for example 1080 - 918 - 25
// dip, so on a density-1 screen the left is 137.
mostCurrent._lbl_alarm.setLeft((int) (_newscreenwidth-mostCurrent._lbl_alarm.getWidth()-Common.DipToCurrent((int) (25))));
mostCurrent._lbl_alarm.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_alarm.setText(BA.ObjectToCharSequence("  مدت زمان پخش آلارم"));
mostCurrent._lbl_alarm.setTextSize((float) (2*_lbl_textsize));
mostCurrent._lbl_alarm.setTextColor(Common.Colors.ARGB(255,(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_alarm.setColor(Common.Colors.ARGB(16,(int) (255),(int) (255),(int) (0)));
mostCurrent._lbl_alarm.setGravity(Common.Gravity.FILL+Common.Gravity.RIGHT);
mostCurrent._lbl_alarm.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_alarm.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_alarm.getObject()),mostCurrent._lbl_alarm.getLeft(),mostCurrent._lbl_alarm.getTop(),mostCurrent._lbl_alarm.getWidth(),mostCurrent._lbl_alarm.getHeight());
_back.Initialize(Common.Colors.Yellow,(int) (12));
mostCurrent._lbl_alarm_seconds.Initialize(mostCurrent.activityBA,"");
// One sixth of the width, for example 180 pixels at left 81. txt_alarm starts 2% of the width
// beyond its right edge, at about 282, so both sit over the left part of lbl_alarm.
mostCurrent._lbl_alarm_seconds.setWidth((int) (_newscreenwidth/(double)6));
mostCurrent._lbl_alarm_seconds.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_alarm_seconds.setGravity(Common.Gravity.CENTER);
mostCurrent._lbl_alarm_seconds.setText(BA.ObjectToCharSequence("  ثانیه  "));
mostCurrent._lbl_alarm_seconds.setTextColor(Common.Colors.Blue);
mostCurrent._lbl_alarm_seconds.setColor(Common.Colors.Yellow);
mostCurrent._lbl_alarm_seconds.setTop(mostCurrent._lbl_alarm.getTop());
mostCurrent._lbl_alarm_seconds.setLeft(mostCurrent._btn_out_report.getLeft());
mostCurrent._lbl_alarm_seconds.setSingleLine(Common.True);
mostCurrent._lbl_alarm_seconds.setTextSize((float) (2*_lbl_textsize));
mostCurrent._lbl_alarm_seconds.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_alarm_seconds.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_alarm_seconds.getObject()),mostCurrent._lbl_alarm_seconds.getLeft(),mostCurrent._lbl_alarm_seconds.getTop(),mostCurrent._lbl_alarm_seconds.getWidth(),mostCurrent._lbl_alarm_seconds.getHeight());
mostCurrent._txt_alarm.Initialize(mostCurrent.activityBA,"txt_Alarm");
mostCurrent._txt_alarm.setHeight(mostCurrent._lbl_alarm_seconds.getHeight());
mostCurrent._txt_alarm.setWidth((int) (_newscreenwidth/(double)6));
mostCurrent._txt_alarm.setTop(mostCurrent._lbl_alarm.getTop());
mostCurrent._txt_alarm.setLeft((int) (mostCurrent._lbl_alarm_seconds.getLeft()+mostCurrent._lbl_alarm_seconds.getWidth()+Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._txt_alarm.setGravity(Common.Gravity.CENTER);
// The field is filled from dev_main only here; activity_resume updates _al_time but not this text.
mostCurrent._txt_alarm.setText(BA.ObjectToCharSequence(mostCurrent._dev_main._alarm_time));
mostCurrent._txt_alarm.setTextColor(Common.Colors.White);
mostCurrent._txt_alarm.setSingleLine(Common.True);
mostCurrent._txt_alarm.setTextSize((float) (_lbl_textsize*1.8));
mostCurrent._txt_alarm.setInputType(mostCurrent._txt_alarm.INPUT_TYPE_NUMBERS);
mostCurrent._txt_alarm.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._txt_alarm.setGravity(Common.Gravity.CENTER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txt_alarm.getObject()),mostCurrent._txt_alarm.getLeft(),mostCurrent._txt_alarm.getTop(),mostCurrent._txt_alarm.getWidth(),mostCurrent._txt_alarm.getHeight());
// txt_alarm takes no background from _back; this Gray state is for combo_connection_type.
_back.Initialize(Common.Colors.Gray,(int) (12));
mostCurrent._combo_connection_type.Initialize(mostCurrent.activityBA,"Combo_ConnectionType");
mostCurrent._combo_connection_type.setWidth(mostCurrent._btn_report.getWidth());
mostCurrent._combo_connection_type.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_connection_type.setLeft((int) ((_newscreenwidth-mostCurrent._combo_connection_type.getWidth())/(double)2));
mostCurrent._combo_connection_type.setTop((int) (mostCurrent._txt_alarm.getTop()+mostCurrent._txt_alarm.getHeight()+Common.PerYToCurrent((float) (1.8),mostCurrent.activityBA)));
mostCurrent._combo_connection_type.setTextColor(Common.Colors.White);
mostCurrent._combo_connection_type.setColor(Common.Colors.Gray);
mostCurrent._combo_connection_type.setTextSize((float) (15));
mostCurrent._combo_connection_type.setDropdownBackgroundColor(Common.Colors.LightGray);
mostCurrent._combo_connection_type.setDropdownTextColor(Common.Colors.Blue);
// Index 0 maps to "S", 1 to "U" and 2 to "B" in _send_other_command.
mostCurrent._combo_connection_type.Add("ارتباط دستگاه با شما  :  پیامکی  ");
mostCurrent._combo_connection_type.Add("ارتباط دستگاه با شما  :  اینترنتی  ");
mostCurrent._combo_connection_type.Add("ارتباط دستگاه با شما  :  پیامکی + اینترنتی  ");
mostCurrent._combo_connection_type.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_connection_type.getObject()),mostCurrent._combo_connection_type.getLeft(),mostCurrent._combo_connection_type.getTop(),mostCurrent._combo_connection_type.getWidth(),mostCurrent._combo_connection_type.getHeight());
_back.Initialize(Common.Colors.LightGray,(int) (12));
mostCurrent._btn_update_time.Initialize(mostCurrent.activityBA,"btn_UPD_Time");
mostCurrent._btn_update_time.setWidth(mostCurrent._btn_report.getWidth());
mostCurrent._btn_update_time.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btn_update_time.setLeft((int) ((_newscreenwidth-mostCurrent._btn_update_time.getWidth())/(double)2));
mostCurrent._btn_update_time.setGravity(Common.Gravity.CENTER);
mostCurrent._btn_update_time.setTextOn(BA.ObjectToCharSequence("ساعت دستگاه به روز رسانی    شود"));
mostCurrent._btn_update_time.setTextOff(BA.ObjectToCharSequence("ساعت دستگاه به روز رسانی    نشود "));
mostCurrent._btn_update_time.setTextSize((float) (15));
mostCurrent._btn_update_time.setTextColor(Common.Colors.Blue);
mostCurrent._btn_update_time.setTop((int) (mostCurrent._combo_connection_type.getTop()+mostCurrent._combo_connection_type.getHeight()+Common.PerYToCurrent((float) (1.8),mostCurrent.activityBA)));
mostCurrent._btn_update_time.setColor(Common.Colors.LightGray);
mostCurrent._btn_update_time.setTextColor(Common.Colors.Red);
mostCurrent._btn_update_time.setChecked(Common.False);
mostCurrent._btn_update_time.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._btn_update_time.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_update_time.getObject()),mostCurrent._btn_update_time.getLeft(),mostCurrent._btn_update_time.getTop(),mostCurrent._btn_update_time.getWidth(),mostCurrent._btn_update_time.getHeight());
_back.Initialize(Common.Colors.Gray,(int) (12));
mostCurrent._combo_sensors_rt.Initialize(mostCurrent.activityBA,"Combo_Sensors_RT");
mostCurrent._combo_sensors_rt.setWidth(mostCurrent._btn_report.getWidth());
mostCurrent._combo_sensors_rt.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_sensors_rt.setLeft((int) ((_newscreenwidth-mostCurrent._combo_connection_type.getWidth())/(double)2));
mostCurrent._combo_sensors_rt.setTop((int) (mostCurrent._btn_update_time.getTop()+mostCurrent._btn_update_time.getHeight()+Common.PerYToCurrent((float) (1.8),mostCurrent.activityBA)));
mostCurrent._combo_sensors_rt.setTextColor(Common.Colors.White);
mostCurrent._combo_sensors_rt.setColor(Common.Colors.Gray);
mostCurrent._combo_sensors_rt.setTextSize((float) (15));
mostCurrent._combo_sensors_rt.setDropdownBackgroundColor(Common.Colors.LightGray);
mostCurrent._combo_sensors_rt.setDropdownTextColor(Common.Colors.Blue);
// Eight entries, indexes 0 to 7, sent as one digit after the connection letter.
mostCurrent._combo_sensors_rt.Add("ارسال خودکار مقادیر حسگرها : غیر فعال  ");
mostCurrent._combo_sensors_rt.Add("ارسال خودکار مقادیر حسگرها : هر  1 دقیقه  ");
mostCurrent._combo_sensors_rt.Add("ارسال خودکار مقادیر حسگرها : هر  3 دقیقه  ");
mostCurrent._combo_sensors_rt.Add("ارسال خودکار مقادیر حسگرها : هر  5 دقیقه  ");
mostCurrent._combo_sensors_rt.Add("ارسال خودکار مقادیر حسگرها : هر  10 دقیقه  ");
mostCurrent._combo_sensors_rt.Add("ارسال خودکار مقادیر حسگرها : هر  20 دقیقه  ");
mostCurrent._combo_sensors_rt.Add("ارسال خودکار مقادیر حسگرها : هر  30 دقیقه  ");
mostCurrent._combo_sensors_rt.Add("ارسال خودکار مقادیر حسگرها : هر  60 دقیقه  ");
mostCurrent._combo_sensors_rt.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_sensors_rt.getObject()),mostCurrent._combo_sensors_rt.getLeft(),mostCurrent._combo_sensors_rt.getTop(),mostCurrent._combo_sensors_rt.getWidth(),mostCurrent._combo_sensors_rt.getHeight());
mostCurrent._btn_save.Initialize(mostCurrent.activityBA,"btn_Save");
// Square save image, sized 1/6.1 of the width: on a 1080-pixel screen it is 177 pixels, placed
// 1.7% of the height above the bottom, at btn_report's left.
mostCurrent._btn_save.setWidth((int) (_newscreenwidth/(double)6.1));
mostCurrent._btn_save.setHeight(mostCurrent._btn_save.getWidth());
mostCurrent._btn_save.setTop((int) (_newscreenheight-mostCurrent._btn_save.getHeight()-Common.PerYToCurrent((float) (1.7),mostCurrent.activityBA)));
mostCurrent._btn_save.setLeft(mostCurrent._btn_report.getLeft());
mostCurrent._imge.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"save.png").getObject()));
mostCurrent._imge.setGravity(Common.Gravity.FILL);
mostCurrent._btn_save.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_save.getObject()),mostCurrent._btn_save.getLeft(),mostCurrent._btn_save.getTop(),mostCurrent._btn_save.getWidth(),mostCurrent._btn_save.getHeight());
_back.Initialize(Common.Colors.ARGB(18,(int) (255),(int) (255),(int) (0)),(int) (15));
mostCurrent._lbl_save.Initialize(mostCurrent.activityBA,"");
// Width 918 - 177/2 gives 829, and the left of 81 + 918 - 829 gives 170. The label's right edge
// matches btn_report's, and btn_save overlaps its first 88 pixels; its height is 75% of the
// button, at one sixth of the way down.
mostCurrent._lbl_save.setWidth((int) ((mostCurrent._btn_report.getWidth()-(mostCurrent._btn_save.getWidth()/(double)2))));
mostCurrent._lbl_save.setHeight((int) ((mostCurrent._btn_save.getHeight())*0.75));
mostCurrent._lbl_save.setGravity(Common.Gravity.FILL+Common.Gravity.RIGHT);
mostCurrent._lbl_save.setText(BA.ObjectToCharSequence(" ذخیره تنظیمات"));
mostCurrent._lbl_save.setTop((int) (mostCurrent._btn_save.getTop()+mostCurrent._btn_save.getHeight()/(double)6));
mostCurrent._lbl_save.setLeft((int) (mostCurrent._btn_report.getLeft()+mostCurrent._btn_report.getWidth()-mostCurrent._lbl_save.getWidth()));
mostCurrent._lbl_save.setTextColor(Common.Colors.ARGB(255,(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_save.setSingleLine(Common.True);
mostCurrent._lbl_save.setTextSize((float) (2*_lbl_textsize));
mostCurrent._lbl_save.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_save.setColor(Common.Colors.ARGB(18,(int) (255),(int) (255),(int) (0)));
mostCurrent._lbl_save.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_save.getObject()),mostCurrent._lbl_save.getLeft(),mostCurrent._lbl_save.getTop(),mostCurrent._lbl_save.getWidth(),mostCurrent._lbl_save.getHeight());
// Sends the two wide labels behind so that btn_save and the seconds and text fields laid over them
// stay visible and receive touches; txt_alarm is brought to the front last.
mostCurrent._lbl_save.SendToBack();
mostCurrent._lbl_alarm.SendToBack();
mostCurrent._txt_alarm.BringToFront();
// Building ends here; the sub then moves into the keep-alive loop at state 1.
break;

case 1:
// keep the sub alive with 100 ms pauses while the activity exists
this.state = 4;
// While the activity wrapper is initialised the sub goes on to sleep; otherwise state 4 ends it.
if (mostCurrent._activity.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 1;
// Sleep schedules a resume after 100 ms and returns. The state is 5 on return, so execution
// continues at case 5, which goes back to the check at state 1.
Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 5;
return;

case 5:
this.state = 1;
break;

case 4:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Back with no request in progress closes vr_transfer if it is open and finishes the screen. It
 * always returns true, so runDirectly treats every key as consumed and the default back handling
 * never runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_f_request==Common.False) { 
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._send_cmd.IsInitialized()) { 
mostCurrent._send_cmd._close();
 };
mostCurrent._activity.Finish();
return Common.True;
 };
 };
return Common.True;
}
/**
 * Does nothing, so unsaved choices are not kept when the screen pauses.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads the toggles, spinners and working values from dev_main on each resume, so choices left
 * unsaved there are replaced. The stored numbers must parse as numbers; "2" and "2.0" both work.
 */
public static String  _activity_resume() throws Exception{
// "A" checks the toggle (blue); any other value unchecks it (red). The output report toggle below
// does the same with "Y".
if ((mostCurrent._dev_main._report).equals("A")) { 
mostCurrent._btn_report.setTextColor(Common.Colors.Blue);
mostCurrent._btn_report.setChecked(Common.True);
 }else {
mostCurrent._btn_report.setTextColor(Common.Colors.Red);
mostCurrent._btn_report.setChecked(Common.False);
 };
if ((mostCurrent._dev_main._report_out).equals("Y")) { 
mostCurrent._btn_out_report.setTextColor(Common.Colors.Blue);
mostCurrent._btn_out_report.setChecked(Common.True);
 }else {
mostCurrent._btn_out_report.setTextColor(Common.Colors.Red);
mostCurrent._btn_out_report.setChecked(Common.False);
 };
mostCurrent._combo_220.setSelectedIndex((int) (Double.parseDouble("" + mostCurrent._dev_main._al_220)));
_al_220v = (int) (Double.parseDouble("" + mostCurrent._dev_main._al_220));
// The stored value is an index, not a count: "1" selects the entry for 2 calls.
mostCurrent._combo_misscall.setSelectedIndex((int) (Double.parseDouble("" + mostCurrent._dev_main._max_misscall)));
_maxmisscall = (int) (Double.parseDouble("" + mostCurrent._dev_main._max_misscall));
_al_time = (mostCurrent._dev_main._alarm_time);
_con_type = mostCurrent._dev_main._dev_connection_type;
// Any letter other than "S" or "U" selects index 2.
if ((_con_type).equals("S")) { 
_connection_index = (int) (0);
 }else if((_con_type).equals("U")) { 
_connection_index = (int) (1);
 }else {
_connection_index = (int) (2);
 };
mostCurrent._combo_connection_type.setSelectedIndex(_connection_index);
_sensors_rt = (int) (Double.parseDouble("" + mostCurrent._dev_main._sensor_report_time));
mostCurrent._combo_sensors_rt.setSelectedIndex(_sensors_rt);
// _globals creates a new vr_transfer on each creation, so it is initialised on the first resume of
// each instance.
if (!mostCurrent._send_cmd.IsInitialized()) { 
mostCurrent._send_cmd._initialize(processBA);
 };
return "";
}
/**
 * Blue when checked and red when not, the same colour rule that activity_create and
 * activity_resume use.
 */
public static String  _btn_out_report_click() throws Exception{
if (mostCurrent._btn_out_report.getChecked()) { 
mostCurrent._btn_out_report.setTextColor(Common.Colors.Blue);
 }else {
mostCurrent._btn_out_report.setTextColor(Common.Colors.Red);
 };
return "";
}
public static String  _btn_report_click() throws Exception{
if (mostCurrent._btn_report.getChecked()) { 
mostCurrent._btn_report.setTextColor(Common.Colors.Blue);
 }else {
mostCurrent._btn_report.setTextColor(Common.Colors.Red);
 };
return "";
}
public static String  _btn_upd_time_click() throws Exception{
if (mostCurrent._btn_update_time.getChecked()) { 
mostCurrent._btn_update_time.setTextColor(Common.Colors.Blue);
 }else {
mostCurrent._btn_update_time.setTextColor(Common.Colors.Red);
 };
return "";
}
/**
 * Runs the confirmation state machine; the call returns while the dialog waits for an answer.
 */
public static void  _btn_save_click() throws Exception{
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(null);
rsub.resume(processBA, null);
}
/**
 * States: 0 shows the dialog and waits, 5 reads the answer, 1 tests it, 3 sends and stores, 4
 * ends, and -1 means finished.
 */
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(other_setting parent) {
this.parent = parent;
}
other_setting parent;
int _result = 0;

public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
// Yes/no dialog with an empty cancel button, which cannot be dismissed by tapping outside. WaitFor
// resumes this sub with the answer in result[0].
Common.Msgbox2Async(BA.ObjectToCharSequence("تغییرات ذخیره شود ؟"),BA.ObjectToCharSequence(""),"بله","","خیر",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (int) result[0];
break;

case 1:
this.state = 4;
// Only the positive answer sends and stores; any other answer leaves everything unchanged.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_send_other_command();
break;

case 4:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Each item-click handler only records the chosen position; nothing is sent until the user saves.
 */
public static String  _combo_220_itemclick(int _position,Object _value) throws Exception{
_al_220v = _position;
return "";
}
public static String  _combo_connectiontype_itemclick(int _position,Object _value) throws Exception{
_connection_index = _position;
return "";
}
public static String  _combo_missedcall_itemclick(int _position,Object _value) throws Exception{
_maxmisscall = _position;
return "";
}
public static String  _combo_sensors_rt_itemclick(int _position,Object _value) throws Exception{
_sensors_rt = _position;
return "";
}
/**
 * Runs on every creation through initializeGlobals. It creates fresh widget wrappers and reads the
 * screen size, parsing the number-to-string round trip back, for example "1080" to 1080.
 */
public static String  _globals() throws Exception{
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_pscreenwidth = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
_pscale = Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize();
_newscreenwidth = (int) (Double.parseDouble(_pscreenwidth));
_newscreenheight = (int) (Double.parseDouble(_pscreenheight));
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_lbl_textsize = 0f;
mostCurrent._btn_report = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._btn_out_report = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._lbl_220 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_misscall = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_alarm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_alarm_seconds = new anywheresoftware.b4a.objects.LabelWrapper();
_report = "";
_o_report = "";
mostCurrent._combo_220 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._combo_misscall = new anywheresoftware.b4a.objects.SpinnerWrapper();
_al_220v = 0;
_maxmisscall = 0;
_al_time = "";
_azhir_time = 0;
mostCurrent._txt_alarm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btn_update_time = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._combo_connection_type = new anywheresoftware.b4a.objects.SpinnerWrapper();
_index = 0;
_connection_index = 0;
_con_type = "";
mostCurrent._combo_sensors_rt = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sensors_rt = 0;
mostCurrent._btn_save = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_save = new anywheresoftware.b4a.objects.LabelWrapper();
_f_request = false;
_f_request = Common.False;
return "";
}
/**
 * Left empty; the answer reaches ResumableSub_btn_Save_Click through WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Builds one command, for example "*SRAN32030E" + "yy/MM/dd,HH:mm:ss" + "U5#". The parts are:
 * report A, out report N, al_220 index 3, misscall index 1 sent as 2, 30 seconds as "030", clock
 * update E, connection U and sensor index 5.
 */
public static String  _send_other_command() throws Exception{
String _send_msg = "";
if (mostCurrent._btn_report.getChecked()) { 
_report = "A";
 }else {
_report = "O";
 };
if (mostCurrent._btn_out_report.getChecked()) { 
_o_report = "Y";
 }else {
_o_report = "N";
 };
_al_time = (mostCurrent._txt_alarm.getText());
// An empty or all-blank field becomes 0 and is rejected by the range check below; "45" becomes 45.
_azhir_time = (int) ((_al_time.trim().equals(""))?(0):(Double.parseDouble("" + _al_time)));
// The accepted range is 3..240 seconds; an empty field counts as 0. Outside it the field reverts
// to the stored value, a toast is shown, and nothing is sent or stored.
if (_azhir_time<3 || _azhir_time>240) { 
mostCurrent._txt_alarm.setText(BA.ObjectToCharSequence(mostCurrent._dev_main._alarm_time));
_al_time = (mostCurrent._dev_main._alarm_time);
Common.ToastMessageShow(BA.ObjectToCharSequence("مدت زمان آلارم باید یبن 3 تا 240 ثانیه باشد"),Common.True);
return "";
 };
if (mostCurrent._btn_update_time.getChecked()) { 
_send_msg = "E";
 }else {
_send_msg = "D";
 };
// These set the process-wide DateTime formats; the string below is built from the individual
// fields and does not use them.
DateTime.setDateFormat("yy/MM/dd");
DateTime.setTimeFormat("HH:mm:ss");
// The year minus 2000 is appended without zero padding.
_send_msg = _send_msg+BA.NumberToString(DateTime.GetYear(DateTime.getNow())-2000);
// NumberFormat(x, 2, 0) pads to at least two digits, so 7 becomes "07"; the time fields are padded
// the same way.
_send_msg = _send_msg+"/"+Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0))+"/"+Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0));
_send_msg = _send_msg+","+Common.NumberFormat(DateTime.GetHour(DateTime.getNow()),(int) (2),(int) (0))+":"+Common.NumberFormat(DateTime.GetMinute(DateTime.getNow()),(int) (2),(int) (0))+":"+Common.NumberFormat(DateTime.GetSecond(DateTime.getNow()),(int) (2),(int) (0));
if (_connection_index==0) { 
_con_type = "S";
 }else if(_connection_index==1) { 
_con_type = "U";
 }else {
_con_type = "B";
 };
_send_msg = _send_msg+_con_type;
// Read directly from the spinner at save time, not from the value kept by the item click.
_sensors_rt = mostCurrent._combo_sensors_rt.getSelectedIndex();
_send_msg = _send_msg+Common.NumberFormat(_sensors_rt,(int) (1),(int) (0));
// Set for the send and store, so the back key has no effect until both have returned.
_f_request = Common.True;
// The command goes to the device's number over the app connection type. Report, out report, power
// alarm digit, call count + 1 and three-digit seconds come before the time part built above; "#"
// ends it.
mostCurrent._send_cmd._to_vr(mostCurrent._dev_main._dev_simnumber,"*SR"+_report+_o_report+BA.NumberToString(_al_220v)+BA.NumberToString((_maxmisscall+1))+Common.NumberFormat(_azhir_time,(int) (3),(int) (0))+_send_msg+"#",mostCurrent._dev_main._app_connection_type);
// Values are stored only after the send call returns, and not at all when the alarm time is
// rejected.
_update_main_value();
_f_request = Common.False;
return "";
}
/**
 * More than three characters puts back the previous text, so typing "1234" leaves "123"; the
 * cursor is then moved to the end.
 */
public static String  _txt_alarm_textchanged(String _old,String _new) throws Exception{
if (_new.length()>3) { 
mostCurrent._txt_alarm.setText(BA.ObjectToCharSequence(_old));
 };
mostCurrent._txt_alarm.setSelectionStart(mostCurrent._txt_alarm.getText().length());
return "";
}
/**
 * Copies the working values into dev_main, then updates seven columns of the table named after the
 * selected device plus "_Other_Setting_Table". None of the UPDATE statements has a WHERE clause,
 * so each one sets the column in every row.
 */
public static String  _update_main_value() throws Exception{
mostCurrent._dev_main._report = _report;
mostCurrent._dev_main._report_out = _o_report;
mostCurrent._dev_main._al_220 = BA.NumberToString(_al_220v);
// Stores the index, not the call count, which is what activity_resume reads back.
mostCurrent._dev_main._max_misscall = BA.NumberToString(_maxmisscall);
mostCurrent._dev_main._alarm_time = _al_time;
mostCurrent._dev_main._dev_connection_type = _con_type;
mostCurrent._dev_main._sensor_report_time = BA.NumberToString(_sensors_rt);
// DEI.db in the internal folder, opened with create set to true; the connection is closed once all
// seven updates are done.
mostCurrent._main._di3e_sql.Initialize(Common.File.getDirInternal(),"DEI.db",Common.True);
mostCurrent._main._di3e_sql.ExecNonQuery("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Other_Setting_Table SET User_Report = '"+_report+"'");
mostCurrent._main._di3e_sql.ExecNonQuery("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Other_Setting_Table SET User_Out_Report = '"+_o_report+"'");
mostCurrent._main._di3e_sql.ExecNonQuery("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Other_Setting_Table SET AL_220 = '"+BA.NumberToString(_al_220v)+"'");
mostCurrent._main._di3e_sql.ExecNonQuery("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Other_Setting_Table SET Max_MissCall = '"+BA.NumberToString(_maxmisscall)+"'");
mostCurrent._main._di3e_sql.ExecNonQuery("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Other_Setting_Table SET AL_Time = '"+_al_time+"'");
mostCurrent._main._di3e_sql.ExecNonQuery("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Other_Setting_Table SET Dev_Connection_Type = '"+_con_type+"'");
mostCurrent._main._di3e_sql.ExecNonQuery("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Other_Setting_Table SET Sensors_Report_Time = '"+BA.NumberToString(_sensors_rt)+"'");
mostCurrent._main._di3e_sql.Close();
return "";
}
}
