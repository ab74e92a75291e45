/*
 * Runs the settings screen for one sensor of the selected device on top of the B4A runtime: the
 * lifecycle methods create one shared process BA, wait until the layout has a size, then raise the
 * globals, activity_create and activity_resume subs by name. _globals allocates the view wrappers
 * and the fourteen-entry name and caption arrays, and _activity_create places the views, so the
 * two must run in that order. On each resume and on each spinner pick, _load_sensor_setting copies
 * one sensor's stored strings from dev_main's static fields into the edit fields. Saving asks for
 * confirmation, then _prepare_packet builds the packet from the fields, _send_packet passes it to
 * vr_transfer, and _refresh_devmain_activity_values writes the same strings to the database and
 * back into dev_main.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

/**
 * Settings screen for one temperature/humidity sensor. It loads the values from dev_main, lets the
 * user edit the fourteen setting fields, sends them as a "*SS" packet and writes them to the
 * database.
 */
public class sensor_setting extends Activity implements B4AActivity{
	/**
	 * The instance that the static subs reach their views through. It is set in onCreate and
	 * onResume and cleared in onPause unless dontPause is set, so it is null while the screen is
	 * paused.
	 */
	public static sensor_setting mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has been measured and reset to false by every onCreate.
	 * This stops the 5 ms poll from running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed to
	 * that sub as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process. The static subs raise events and wait for results
	 * through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA that stays null until afterFirstLayout builds it. onResume uses that null to
	 * tell that creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing, so that a later onCreate can finish it.
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null means activity_keypress has not been looked up yet. After the first key event it caches
     * whether that sub exists.
     */
    private java.lang.Boolean onKeySubExist = null;
    private java.lang.Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
public vr_transfer _send_cmd = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
/**
 * The device width and height are kept as text here and parsed into _newscreenwidth and
 * _newscreenheight in _globals.
 */
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
/**
 * Approximate screen size from the device layout values. _activity_create multiplies it by 2.15 to
 * get _lbl_textsize.
 */
public static double _pscale = 0;
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sensor_name = null;
public static float _lbl_textsize = 0f;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sensor_select = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_sensor_select = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sc_fields = null;
/**
 * One caption and one edit field per setting, in the order of _field_names.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lbl_field = null;
/**
 * Index i holds the text that becomes entry i + 1 after "*SS{n}" in the packet and the value of
 * column S{n}_{_field_names[i]} in the database.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _txt_field = null;
/**
 * Column suffixes of "<unit>_Sensor{n}_Setting_Table" (after "S{n}_"), in packet order.
 */
public static String[] _field_names = null;
/**
 * The captions shown beside the fields, in the order of _field_names. Each action follows its
 * threshold, as on analog_in_setting; "±" marks an offset.
 */
public static String[] _field_captions = null;
/**
 * 0-based sensor. The 1-based number is sensor + 1 in packets, dialogs and table names.
 */
public static int _sensor = 0;
/**
 * Set to 2 or 4 in _activity_create from dev_main's product type. It is the number of spinner
 * entries, so the spinner position runs from 0 to _max_sensor - 1.
 */
public static int _max_sensor = 0;
/**
 * True while _send_packet runs. _activity_keypress reads it to decide whether back may close the
 * screen.
 */
public static boolean _f_request = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_save = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_save = null;
/**
 * Packet built by _prepare_packet and sent by _send_packet.
 */
public static String _set_packet = "";
/**
 * Caption text colour shared by every caption label and set in _activity_create.
 */
public static int _lbl_color = 0;
public main _main = null;
public vr_service _vr_service = null;
public dev_main _dev_main = null;
public main_sim_setting _main_sim_setting = null;
public other_setting _other_setting = null;
public analog_io _analog_io = null;
public change_output _change_output = null;
public in_setting _in_setting = null;
public out_setting _out_setting = null;
public analog_in_setting _analog_in_setting = null;
public sensors_values _sensors_values = null;
public setting _setting = null;
public size _size = null;
public system_status _system_status = null;
public user_sim_setting _user_sim_setting = null;

/**
 * The main class is found by package name at run time. Any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                // The method is static, so invoke gets a null target and no arguments.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    
 
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before anything else so that WaitForLayout and afterFirstLayout compare against this
        // instance.
        mostCurrent = this;
        // processBA is created only once per process. Later creations reuse it and finish the
        // previous instance so that only one stays live.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.sensor_setting");
			// Registers this class's subs with processBA so that raiseEvent can find them by name.
			processBA.loadHtSubs(this.getClass());
			// The display density becomes the scale used for dip-based sizes in every layout.
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			
			Activity p = previousOne.get();
			// The check against this keeps a recreated instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sensor_setting).");
				p.finish();
			}
		}
        // The process BA stays paused until afterFirstLayout or ResumeMessage unpauses it, so
        // events meant for a resumed activity wait.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, which Android enforces.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The activity BA is cleared until afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		// BALayout is the root view that every view in _activity_create is added to through the
		// activity wrapper.
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the new WaitForLayout below is not stopped by a flag left from an earlier
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes its size and runs
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops repeats once layout has been handled, or when no instance is current.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is repeated
			// after another 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later view positions use fixed
			// values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout.
        if (this != mostCurrent)
			return;
        // The activity BA links this instance's layout to the shared processBA. Views created from
        // now on belong to it.
        activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.sensor_setting");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// View ids restart at 0 for each new activity BA.
		ViewWrapper.lastId = 0;
		// The wrapper is named "activity", so its events reach subs that start with "activity_".
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.sensor_setting", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals run before _globals, and _globals must run before activity_create
		// because it allocates every wrapper and array that _activity_create uses.
		initializeProcessGlobals();		
        initializeGlobals();			
        
        BA.LogInfo("** Activity (sensor_setting) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises _activity_create, which builds the whole screen. The flag is cleared right after,
        // so only the first call in the process gets true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// mostCurrent can be cleared by onPause while activity_create runs. In that case resume is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sensor_setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilds the options menu so items added during activity_create show. A failure
				// is only logged.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items added while activity_create runs are kept here until Android asks for the options
	 * menu. The list is created on the first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
	        try {
	            // The home button is enabled only when a handler sub exists. Failures here are
	            // logged and the menu is still built.
	            if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
			}
            // A hook returning true takes over the menu.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its title, an optional icon and a click
		// listener.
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
			// Event names are lowercased with BA.cul to match sub lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	} 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home item raises activity_actionbarhomeclick. All other items go to default
    // handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook does.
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
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises "<event>_click" with the item title as sender. It always reports the click as
	 * handled.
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
    /**
     * Returns the class itself, which B4A uses to refer to this activity.
     */
    public static Class<?> getObject() {
		return sensor_setting.class;
	}
    /**
     * A hook returning true handles the key before activity_keypress is checked.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The sub lookup is done once and cached for later key events.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once, and activity_keypress runs
            // from a posted runnable that may finish the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// For keys other than back, or on API levels below 18, activity_keypress runs
				// right away and its result decides whether the key is consumed.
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
		 * Raises activity_keypress with the key code. For back with a false result the screen
		 * finishes; for another key with a false result, false is returned so that onKeyDown falls
		 * back to the default.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on back finishes the
			// activity.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Works like onKeyDown but for activity_keyup, with no delayed path and no finish on back.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes later getIntent calls return the new intent rather than the one that started
	 * the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if layout never finished and no activity BA exists.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before pausing so that none outlive the pause.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is raised but the activity stays current and
        // unpaused.
        if (!dontPause)
            BA.LogInfo("** Activity (sensor_setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sensor_setting) Pause event (activity is not paused). **");
        // activity_pause is raised with whether the activity is finishing, which is the
        // user-closed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clearing previousOne here keeps a destroyed instance from being finished again by a later
	 * onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the current instance again before the resume event is posted.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // A resume that arrives before the first layout is handled by afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume is posted rather than raised at once, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * A weak reference keeps a finished instance from being held alive by a message still waiting
     * in the handler queue.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Skipped if another instance became current before this message ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sensor_setting) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first, then hooks get only the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" sub, which runs _globals and resets every field of this class.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * permissions and grantResults are read at the same index, so each permission is paired with
     * its own grant result.
     */
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }


/**
 * Builds every view from top to bottom: name label, sensor selector with its caption, save button
 * with its caption, and the scroll view of fourteen rows. It needs _globals to have set the screen
 * size and allocated the wrappers, and it does not use the first-time flag.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;
int _i = 0;
int _rowheight = 0;
int _half = 0;
// The typeface is loaded from the assets and shared by the name label and every caption.
mostCurrent._font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (61),(int) (61),(int) (61)));
// For example, a _pscale of 5.0 gives 10.75, and captions use twice that, 21.5.
_lbl_textsize = (float) (_pscale*2.15);
_lbl_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237));
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Yellow,(int) (12));
mostCurrent._lbl_sensor_name.Initialize(mostCurrent.activityBA,"Change_Sensor_Name");
mostCurrent._lbl_sensor_name.setTextSize((float) (21));
mostCurrent._lbl_sensor_name.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl_sensor_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lbl_sensor_name.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_sensor_name.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_sensor_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),mostCurrent.activityBA));
// Centres the label horizontally. For example, a screen 1000 wide with a label 880 wide gives a
// left edge of (1000 - 880) / 2 = 60.
mostCurrent._lbl_sensor_name.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_sensor_name.getWidth())/(double)2));
mostCurrent._lbl_sensor_name.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
// The label starts 3% of the height from the top and is 7% high, which sets where every row below
// begins.
mostCurrent._lbl_sensor_name.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._lbl_sensor_name.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_sensor_name.getObject()),mostCurrent._lbl_sensor_name.getLeft(),mostCurrent._lbl_sensor_name.getTop(),mostCurrent._lbl_sensor_name.getWidth(),mostCurrent._lbl_sensor_name.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._combo_sensor_select.Initialize(mostCurrent.activityBA,"Combo_Sensor_Select");
// The selector takes the left half of the row under the name, its caption the right half.
mostCurrent._combo_sensor_select.setWidth((int) (mostCurrent._lbl_sensor_name.getWidth()/(double)2));
mostCurrent._combo_sensor_select.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_sensor_select.setLeft(mostCurrent._lbl_sensor_name.getLeft());
// The selector sits under the name label with a 3% gap, and its caption copies this top.
mostCurrent._combo_sensor_select.setTop((int) (mostCurrent._lbl_sensor_name.getTop()+mostCurrent._lbl_sensor_name.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._combo_sensor_select.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._combo_sensor_select.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._combo_sensor_select.setTextSize((float) (15));
mostCurrent._combo_sensor_select.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._combo_sensor_select.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Product types "0" and "1" have 2 sensors, the others 4 (as sensors_values counts them).
if ((dev_main._product_type).equals("0") || (dev_main._product_type).equals("1")) { 
_max_sensor = (int) (2);
 }else {
_max_sensor = (int) (4);
 };
{
final int step = 1;
final int limit = _max_sensor;
_i = 1 ;
// Entries are numbered from 1 while the selected index is 0-based, so entry 1 is sensor 0.
for (;_i <= limit ;_i = _i + step ) {
// Each entry text ends with the 1-based sensor number; for example, with 4 sensors the entries run
// from 1 to 4.
mostCurrent._combo_sensor_select.Add("\u062d\u0633\u06af\u0631  "+BA.NumberToString(_i));
 }
};
// Index 0 matches the _sensor of 0 that _activity_resume loads.
mostCurrent._combo_sensor_select.setSelectedIndex((int) (0));
mostCurrent._combo_sensor_select.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_sensor_select.getObject()),mostCurrent._combo_sensor_select.getLeft(),mostCurrent._combo_sensor_select.getTop(),mostCurrent._combo_sensor_select.getWidth(),mostCurrent._combo_sensor_select.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_sensor_select.Initialize(mostCurrent.activityBA,"");
// The caption takes the width the selector leaves in the row. For example, with a name label 880
// wide and a selector 440 wide, the caption is 440 wide.
mostCurrent._lbl_sensor_select.setWidth((int) (mostCurrent._lbl_sensor_name.getWidth()-mostCurrent._combo_sensor_select.getWidth()));
mostCurrent._lbl_sensor_select.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_sensor_select.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbl_sensor_select.setText(BA.ObjectToCharSequence("  \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u06af\u0631 :"));
mostCurrent._lbl_sensor_select.setTop(mostCurrent._combo_sensor_select.getTop());
// Aligns the caption's right edge with the name label's. With left 60, width 880 and caption 440,
// the left is 60 + 880 - 440 = 500.
mostCurrent._lbl_sensor_select.setLeft((int) (mostCurrent._lbl_sensor_name.getLeft()+mostCurrent._lbl_sensor_name.getWidth()-mostCurrent._lbl_sensor_select.getWidth()));
mostCurrent._lbl_sensor_select.setTextColor(_lbl_color);
mostCurrent._lbl_sensor_select.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_sensor_select.setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_sensor_select.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)));
mostCurrent._lbl_sensor_select.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_sensor_select.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_sensor_select.getObject()),mostCurrent._lbl_sensor_select.getLeft(),mostCurrent._lbl_sensor_select.getTop(),mostCurrent._lbl_sensor_select.getWidth(),mostCurrent._lbl_sensor_select.getHeight());
mostCurrent._btn_save.Initialize(mostCurrent.activityBA,"btn_Save");
// The button is square with a side of 1/6.1 of the width. A screen 1000 wide gives 163.
mostCurrent._btn_save.setWidth((int) (_newscreenwidth/(double)6.1));
mostCurrent._btn_save.setHeight(mostCurrent._btn_save.getWidth());
// Keeps a 3% margin between the button and the bottom of the screen.
mostCurrent._btn_save.setTop((int) (_newscreenheight-mostCurrent._btn_save.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._btn_save.setLeft(mostCurrent._lbl_sensor_name.getLeft());
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"save.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btn_save.setBackground(mostCurrent._imge.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_save.getObject()),mostCurrent._btn_save.getLeft(),mostCurrent._btn_save.getTop(),mostCurrent._btn_save.getWidth(),mostCurrent._btn_save.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_save.Initialize(mostCurrent.activityBA,"");
// The caption starts one sixth of the button height down and is three quarters of it high, which
// places it near the button's middle.
mostCurrent._lbl_save.setTop((int) (mostCurrent._btn_save.getTop()+mostCurrent._btn_save.getHeight()/(double)6));
mostCurrent._lbl_save.setHeight((int) (mostCurrent._btn_save.getHeight()*0.75));
mostCurrent._lbl_save.setWidth((int) (mostCurrent._lbl_sensor_name.getWidth()-mostCurrent._btn_save.getWidth()));
// The caption starts 0.5% of the width inside the button, so the two overlap slightly.
mostCurrent._lbl_save.setLeft((int) (mostCurrent._btn_save.getLeft()+mostCurrent._btn_save.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0.5),mostCurrent.activityBA)));
mostCurrent._lbl_save.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbl_save.setText(BA.ObjectToCharSequence("   \u0630\u062e\u06cc\u0631\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
mostCurrent._lbl_save.setTextColor(_lbl_color);
mostCurrent._lbl_save.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_save.setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_save.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_save.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)));
mostCurrent._lbl_save.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_save.getObject()),mostCurrent._lbl_save.getLeft(),mostCurrent._lbl_save.getTop(),mostCurrent._lbl_save.getWidth(),mostCurrent._lbl_save.getHeight());
// Sending the caption behind keeps the button on top where they overlap, so taps there reach the
// button.
mostCurrent._lbl_save.SendToBack();
// The 14 fields sit in a scroll view between the selector row and the save button. Each row has
// the field in the left half and its caption in the right half.
_rowheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA);
_half = (int) (mostCurrent._lbl_sensor_name.getWidth()/(double)2);
// The inner panel is exactly tall enough for all the rows. For example, 14 rows of 70 give 980,
// and the view scrolls when its visible height is smaller.
mostCurrent._sc_fields.Initialize(mostCurrent.activityBA,(int) (_rowheight*_field_names.length));
mostCurrent._sc_fields.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)));
// The visible height runs from 2% under the selector to 2% above the save button. With the
// selector bottom at 150, the button top at 900 and 2% equal to 20, it is 900 - 20 - 170 = 710.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sc_fields.getObject()),mostCurrent._lbl_sensor_name.getLeft(),(int) (mostCurrent._combo_sensor_select.getTop()+mostCurrent._combo_sensor_select.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),mostCurrent._lbl_sensor_name.getWidth(),(int) (mostCurrent._btn_save.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)-(mostCurrent._combo_sensor_select.getTop()+mostCurrent._combo_sensor_select.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA))));
{
final int step = 1;
final int limit = (int) (_field_names.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._lbl_field[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_field[_i].setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbl_field[_i].setText(BA.ObjectToCharSequence("  "+_field_captions[_i]+" :"));
mostCurrent._lbl_field[_i].setTextColor(_lbl_color);
mostCurrent._lbl_field[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_field[_i].setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_field[_i].setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
// Row i starts at i * _rowheight. With a row height of 70, row 3 starts at 210, and its caption
// fills from _half to the right edge.
mostCurrent._sc_fields.getPanel().AddView((android.view.View)(mostCurrent._lbl_field[_i].getObject()),_half,(int) (_i*_rowheight),(int) (mostCurrent._lbl_sensor_name.getWidth()-_half),_rowheight);
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
// Edit fields get no event name, so typing raises no sub; their text is read only when saving.
mostCurrent._txt_field[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._txt_field[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txt_field[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txt_field[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txt_field[_i].setTextSize((float) (15));
mostCurrent._txt_field[_i].setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
// A 1% gap under each field keeps the rows apart.
mostCurrent._sc_fields.getPanel().AddView((android.view.View)(mostCurrent._txt_field[_i].getObject()),(int) (0),(int) (_i*_rowheight),_half,(int) (_rowheight-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
 }
};
return "";
}
/**
 * Because this always returns true, the back key never reaches the default handling, and this
 * Finish is the only way back closes the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the screen only when no packet send is in progress. Every key is consumed here.
if (_f_request==anywheresoftware.b4a.keywords.Common.False) { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._send_cmd.IsInitialized()) { 
// The transfer object is closed before finishing, and only if it was initialised.
mostCurrent._send_cmd._close();
 };
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Does nothing on pause, so unsaved edits are not stored.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Initialises the transfer object if it is not yet initialised.
if (mostCurrent._send_cmd.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._send_cmd._initialize(processBA);
 };
// Every resume reloads sensor 0 from dev_main.
_sensor = (int) (0);
mostCurrent._combo_sensor_select.setSelectedIndex((int) (0));
// Any unsaved edits in the fields are replaced by dev_main's values for sensor 0.
_load_sensor_setting(_sensor);
return "";
}
/**
 * Starts the confirm-and-send flow at state 0. The parent is null because the flow uses only the
 * static fields.
 */
public static void  _btn_save_click() throws Exception{
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine that can stop at a WaitFor and continue later. State 0 shows the dialog, 5 reads
 * the answer, 1 checks it, 3 sends, 4 ends, and -1 returns.
 */
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(sensor_setting parent) {
this.parent = parent;
}
sensor_setting parent;
int _result = 0;
String _msg = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop. Only case 0, while waiting,
    // and case -1 leave the method.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
_msg = "";
_msg = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0627\u06cc \u062d\u0633\u06af\u0631    "+BA.NumberToString((_sensor+1))+"    \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f \u061f";
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u062e\u06cc\u0631",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
// The WaitFor arranges for this object to be resumed when msgbox_result is raised. State 5 is set
// before returning, so that call continues at case 5.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] holds the button the user pressed, as a DialogResponse value.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only the positive answer reaches state 3. Any other answer goes to state 4 and ends with nothing
// sent or saved.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The packet is built from the fields only after confirmation.
_prepare_packet();
_send_packet();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Left empty. The dialog result is taken by the WaitFor call in _btn_save_click.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Clicking the name label opens the rename dialog for the sensor now shown.
 */
public static String  _change_sensor_name_click() throws Exception{
_open_newsensorname_dialog(_sensor);
return "";
}
/**
 * Picking an entry replaces the alias and all fourteen fields with the stored values of that
 * sensor, and unsaved edits are lost.
 */
public static String  _combo_sensor_select_itemclick(int _position,Object _value) throws Exception{
// The spinner position is the 0-based sensor used for packets, table names and dev_main fields.
_sensor = _position;
_load_sensor_setting(_sensor);
return "";
}
/**
 * Runs on each activity creation before _activity_create. It builds new wrappers, resets _sensor
 * and _f_request, and rebuilds the arrays, so nothing survives from a previous instance.
 */
public static String  _globals() throws Exception{
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_pscreenwidth = "";
_pscreenheight = "";
_pscale = 0;
// The layout width and height are turned into text here and parsed back in the lines below. For
// example, 1080 becomes "1080" and then 1080.
_pscreenwidth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
_pscale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize();
_newscreenwidth = (int)(Double.parseDouble(_pscreenwidth));
_newscreenheight = (int)(Double.parseDouble(_pscreenheight));
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_lbl_textsize = 0f;
mostCurrent._lbl_sensor_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_sensor_select = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._combo_sensor_select = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sc_fields = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// Fourteen labels and fourteen edit fields, one per entry of _field_names. _activity_create
// indexes these by position in _field_names, so the lengths must stay equal.
mostCurrent._lbl_field = new anywheresoftware.b4a.objects.LabelWrapper[(int) (14)];
{
int d0 = mostCurrent._lbl_field.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lbl_field[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._txt_field = new anywheresoftware.b4a.objects.EditTextWrapper[(int) (14)];
{
int d0 = mostCurrent._txt_field.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._txt_field[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
// This order is the packet order, the order of the values in _load_sensor_setting and the order
// that _refresh_devmain_activity_values binds and copies.
_field_names = new String[]{"Type","Combine","Ref_Select","Alarm","Ref_TL","Act_TL","Ref_TH","Act_TH","Ref_HL","Act_HL","Ref_HH","Act_HH","T_Offset","H_Offset"};
_field_captions = new String[]{"\u0646\u0648\u0639","\u062a\u0631\u06a9\u06cc\u0628","\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u0628\u0646\u0627","\u06af\u0632\u0627\u0631\u0634","\u062f\u0645\u0627\u06cc \u067e\u0627\u06cc\u06cc\u0646","\u0639\u0645\u0644\u06a9\u0631\u062f","\u062f\u0645\u0627\u06cc \u0628\u0627\u0644\u0627","\u0639\u0645\u0644\u06a9\u0631\u062f","\u0631\u0637\u0648\u0628\u062a \u067e\u0627\u06cc\u06cc\u0646","\u0639\u0645\u0644\u06a9\u0631\u062f","\u0631\u0637\u0648\u0628\u062a \u0628\u0627\u0644\u0627","\u0639\u0645\u0644\u06a9\u0631\u062f","\u00b1 \u062f\u0645\u0627","\u00b1 \u0631\u0637\u0648\u0628\u062a"};
_sensor = (int) (0);
_max_sensor = (int) (0);
_f_request = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btn_save = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_save = new anywheresoftware.b4a.objects.LabelWrapper();
_set_packet = "";
_lbl_color = (int) (0);
return "";
}
/**
 * Shows the stored alias and fields of the given 0-based sensor. It only reads dev_main's static
 * fields, not the database.
 */
public static String  _load_sensor_setting(int _number) throws Exception{
String _alias = "";
String[] _v = null;
int _i = 0;
_alias = "";
_v = new String[(int) (14)];
java.util.Arrays.fill(_v,"");
// Only 0 to 3 load stored values, in the order of _field_names. Any other number leaves them empty.
switch (_number) {
case 0:
_alias = dev_main._s1_alias;
_v = new String[]{dev_main._s1_type,dev_main._s1_combine,dev_main._s1_ref_select,dev_main._s1_alarm,dev_main._s1_ref_tl,dev_main._s1_act_tl,dev_main._s1_ref_th,dev_main._s1_act_th,dev_main._s1_ref_hl,dev_main._s1_act_hl,dev_main._s1_ref_hh,dev_main._s1_act_hh,dev_main._s1_t_offset,dev_main._s1_h_offset};
 break;
case 1:
_alias = dev_main._s2_alias;
_v = new String[]{dev_main._s2_type,dev_main._s2_combine,dev_main._s2_ref_select,dev_main._s2_alarm,dev_main._s2_ref_tl,dev_main._s2_act_tl,dev_main._s2_ref_th,dev_main._s2_act_th,dev_main._s2_ref_hl,dev_main._s2_act_hl,dev_main._s2_ref_hh,dev_main._s2_act_hh,dev_main._s2_t_offset,dev_main._s2_h_offset};
 break;
case 2:
_alias = dev_main._s3_alias;
_v = new String[]{dev_main._s3_type,dev_main._s3_combine,dev_main._s3_ref_select,dev_main._s3_alarm,dev_main._s3_ref_tl,dev_main._s3_act_tl,dev_main._s3_ref_th,dev_main._s3_act_th,dev_main._s3_ref_hl,dev_main._s3_act_hl,dev_main._s3_ref_hh,dev_main._s3_act_hh,dev_main._s3_t_offset,dev_main._s3_h_offset};
 break;
case 3:
_alias = dev_main._s4_alias;
_v = new String[]{dev_main._s4_type,dev_main._s4_combine,dev_main._s4_ref_select,dev_main._s4_alarm,dev_main._s4_ref_tl,dev_main._s4_act_tl,dev_main._s4_ref_th,dev_main._s4_act_th,dev_main._s4_ref_hl,dev_main._s4_act_hl,dev_main._s4_ref_hh,dev_main._s4_act_hh,dev_main._s4_t_offset,dev_main._s4_h_offset};
 break;
}
;
// For a number outside 0 to 3 the alias is empty, so the name label is cleared.
mostCurrent._lbl_sensor_name.setText(BA.ObjectToCharSequence(_alias));
{
final int step = 1;
final int limit = (int) (_v.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// _v always has fourteen entries, matching the fourteen edit fields.
mostCurrent._txt_field[_i].setText(BA.ObjectToCharSequence(_v[_i]));
 }
};
return "";
}
/**
 * Lets the user rename the given 0-based sensor. The dialog starts with the current alias, and the
 * keyboard is hidden afterwards in every case.
 */
public static String  _open_newsensorname_dialog(int _number) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _in = null;
String _alias = "";
anywheresoftware.b4a.objects.IME _ime = null;
_in = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// The hint ends with the 1-based sensor number.
_in.setHint("\u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u062d\u0633\u06af\u0631  "+BA.NumberToString((_number+1)));
_in.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_alias = "";
switch (_number) {
case 0:
_alias = dev_main._s1_alias;
 break;
case 1:
_alias = dev_main._s2_alias;
 break;
case 2:
_alias = dev_main._s3_alias;
 break;
case 3:
_alias = dev_main._s4_alias;
 break;
}
;
_in.setInput(_alias);
// Show returns the DialogResponse of the button that closed the dialog.
int _result = _in.Show("","\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u062d\u0633\u06af\u0631","\u0630\u062e\u06cc\u0631\u0647","\u0627\u0646\u0635\u0631\u0627\u0641","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Cancel or empty input leaves the alias, label and database unchanged.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (("")+BA.ObjectToString(_in.getInput())).equals("") == false) { 
_alias = ""+BA.ObjectToString(_in.getInput());
mostCurrent._lbl_sensor_name.setText(BA.ObjectToCharSequence(_alias));
switch (_number) {
case 0:
// The new alias is taken back from the label, so dev_main and the label hold the same text.
dev_main._s1_alias = mostCurrent._lbl_sensor_name.getText();
 break;
case 1:
dev_main._s2_alias = mostCurrent._lbl_sensor_name.getText();
 break;
case 2:
dev_main._s3_alias = mostCurrent._lbl_sensor_name.getText();
 break;
case 3:
dev_main._s4_alias = mostCurrent._lbl_sensor_name.getText();
 break;
}
;
// Opens DEI.db in the internal folder, creating it if needed, and it is closed right after the
// update.
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// The alias is user input, so it is bound as a parameter.
main._di3e_sql.ExecNonQuery2("UPDATE "+dev_main._device_selected_name+"_Sensor"+BA.NumberToString((_number+1))+"_Setting_Table SET S"+BA.NumberToString((_number+1))+"_Alias = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_alias}));
main._di3e_sql.Close();
 };
// The keyboard is hidden whether or not the name was saved.
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Builds the packet from the fields as they are, with no checks. An empty field gives an empty
 * entry, so a field left empty at the start gives "*SS1,,...".
 */
public static String  _prepare_packet() throws Exception{
int _i = 0;
// The packet uses the 1-based sensor number and the fields in _field_names order, for example
// "*SS1,d,S,M,0,-40.0,G,80.0,G,01,G,99,G,0.0,0#".
_set_packet = "*SS"+BA.NumberToString((_sensor+1));
{
final int step = 1;
final int limit = (int) (_field_names.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// Each value is written after a comma, so fourteen fields give fourteen commas after the sensor
// number.
_set_packet = _set_packet+","+mostCurrent._txt_field[_i].getText();
 }
};
// The "#" ends the packet.
_set_packet = _set_packet+"#";
return "";
}
/**
 * Has no process-wide variables to set.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Saves the fields of the given 0-based sensor to its settings table and copies them into
 * dev_main's fields for that sensor.
 */
public static String  _refresh_devmain_activity_values(int _number) throws Exception{
String[] _v = null;
String _query = "";
int _i = 0;
_v = new String[(int) (14)];
java.util.Arrays.fill(_v,"");
// For example, for number 0 and device "Dev" the finished query reads "UPDATE
// Dev_Sensor1_Setting_Table SET S1_Type = ?, S1_Combine = ?, ..., S1_H_Offset = ?".
_query = "UPDATE "+dev_main._device_selected_name+"_Sensor"+BA.NumberToString((_number+1))+"_Setting_Table SET ";
{
final int step = 1;
final int limit = (int) (_field_names.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_v[_i] = mostCurrent._txt_field[_i].getText();
// The comma goes before every item except the first, so the list has no trailing comma.
if (_i>0) { 
_query = _query+", ";
 };
_query = _query+"S"+BA.NumberToString((_number+1))+"_"+_field_names[_i]+" = ?";
 }
};
// The database is opened and closed around this one update.
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// The values are user input, so they are bound as parameters. There is no WHERE clause, so every
// row of the sensor's table is changed.
main._di3e_sql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_v[0],_v[1],_v[2],_v[3],_v[4],_v[5],_v[6],_v[7],_v[8],_v[9],_v[10],_v[11],_v[12],_v[13]}));
main._di3e_sql.Close();
// Copying into dev_main lets _load_sensor_setting show the saved values the next time this sensor
// is chosen. A number outside 0 to 3 updates no dev_main field.
switch (_number) {
case 0:
dev_main._s1_type = _v[0];
dev_main._s1_combine = _v[1];
dev_main._s1_ref_select = _v[2];
dev_main._s1_alarm = _v[3];
dev_main._s1_ref_tl = _v[4];
dev_main._s1_act_tl = _v[5];
dev_main._s1_ref_th = _v[6];
dev_main._s1_act_th = _v[7];
dev_main._s1_ref_hl = _v[8];
dev_main._s1_act_hl = _v[9];
dev_main._s1_ref_hh = _v[10];
dev_main._s1_act_hh = _v[11];
dev_main._s1_t_offset = _v[12];
dev_main._s1_h_offset = _v[13];
 break;
case 1:
dev_main._s2_type = _v[0];
dev_main._s2_combine = _v[1];
dev_main._s2_ref_select = _v[2];
dev_main._s2_alarm = _v[3];
dev_main._s2_ref_tl = _v[4];
dev_main._s2_act_tl = _v[5];
dev_main._s2_ref_th = _v[6];
dev_main._s2_act_th = _v[7];
dev_main._s2_ref_hl = _v[8];
dev_main._s2_act_hl = _v[9];
dev_main._s2_ref_hh = _v[10];
dev_main._s2_act_hh = _v[11];
dev_main._s2_t_offset = _v[12];
dev_main._s2_h_offset = _v[13];
 break;
case 2:
dev_main._s3_type = _v[0];
dev_main._s3_combine = _v[1];
dev_main._s3_ref_select = _v[2];
dev_main._s3_alarm = _v[3];
dev_main._s3_ref_tl = _v[4];
dev_main._s3_act_tl = _v[5];
dev_main._s3_ref_th = _v[6];
dev_main._s3_act_th = _v[7];
dev_main._s3_ref_hl = _v[8];
dev_main._s3_act_hl = _v[9];
dev_main._s3_ref_hh = _v[10];
dev_main._s3_act_hh = _v[11];
dev_main._s3_t_offset = _v[12];
dev_main._s3_h_offset = _v[13];
 break;
case 3:
dev_main._s4_type = _v[0];
dev_main._s4_combine = _v[1];
dev_main._s4_ref_select = _v[2];
dev_main._s4_alarm = _v[3];
dev_main._s4_ref_tl = _v[4];
dev_main._s4_act_tl = _v[5];
dev_main._s4_ref_th = _v[6];
dev_main._s4_act_th = _v[7];
dev_main._s4_ref_hl = _v[8];
dev_main._s4_act_hl = _v[9];
dev_main._s4_ref_hh = _v[10];
dev_main._s4_act_hh = _v[11];
dev_main._s4_t_offset = _v[12];
dev_main._s4_h_offset = _v[13];
 break;
}
;
return "";
}
/**
 * Sends _set_packet, so _prepare_packet must run first. It saves with _sensor, which has not
 * changed since the packet was built.
 */
public static String  _send_packet() throws Exception{
// _f_request stays true from the send until the values are stored, and _activity_keypress ignores
// the back key during that time.
_f_request = anywheresoftware.b4a.keywords.Common.True;
// The packet goes to dev_main's SIM number using dev_main's connection type.
mostCurrent._send_cmd._to_vr(dev_main._dev_simnumber,_set_packet,dev_main._app_connection_type);
// The stored values are written right after _to_vr returns.
_refresh_devmain_activity_values(_sensor);
_f_request = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
