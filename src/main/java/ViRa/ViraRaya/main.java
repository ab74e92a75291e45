/*
 * Runs the app's start screen as an Android activity that builds its views only after the root
 * layout has a measured size. It then covers the screen with a splash image for 1500 ms, asks for
 * the user's registration if none is stored, and lists the devices saved in the DEI.db SQLite file
 * as up to ten buttons. Lifecycle callbacks, key presses, menu clicks and permission results are
 * passed to the static processBA as named events, and the static underscore-prefixed methods below
 * handle them. Those handlers reach the live instance through the static mostCurrent, which
 * onCreate and onResume set and a real pause clears. Adding a device validates dialog input,
 * inserts a Devices_Table row and creates per-device tables filled with defaults; a long press
 * deletes the row and drops the same tables. Each database helper opens the shared SQL object on
 * DEI.db and closes it before it returns.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the state of one activity instance and, in static fields, the state shared by every
 * instance in the process. A new instance can exist while an older one has not yet been destroyed,
 * so many methods first compare this with mostCurrent and return when they differ.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static handlers use. onCreate and onResume set it, and onPause
	 * sets it to null unless dontPause is true. Most handlers below read their views through it,
	 * so they assume a live instance.
	 */
	public static main mostCurrent;
	/**
	 * Lets WaitForLayout call afterFirstLayout() at most once per onCreate. onCreate resets it to
	 * false, and WaitForLayout sets it to true just before the call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed as the
	 * first-time argument and then cleared, so an instance created later in the same process
	 * receives false.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the _process_globals methods run once per process,
     * however many instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process from the application context and reused by every
	 * later instance. The static handlers, timers and lifecycle hooks all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance counterpart to processBA, built in afterFirstLayout from this activity and its
	 * layout. It stays null until then, and onResume uses that null to tell that creation has not
	 * finished yet.
	 */
	BA activityBA;
    /**
     * Filled lazily by addMenuItem and read in onCreateOptionsMenu. When nothing was added it
     * stays null and no menu is built.
     */
    ArrayList<B4AMenuItem> menuItems;
		/**
		 * Weak reference to an instance that paused without finishing. The next onCreate finishes
		 * that instance if it is still alive and is not the new one. The reference is weak so that
		 * it does not keep a dead activity in memory.
		 */
		public static WeakReference<Activity> previousOne;
		/**
		 * When true, onPause still logs and raises activity_pause, but it neither marks the
		 * activity paused nor clears mostCurrent.
		 */
		public static boolean dontPause;
        public static final boolean fullScreen = true;
        public static final boolean includeTitle = false;
	

    /**
     * Returns the class literal rather than an instance, so callers can refer to this activity by
     * its type.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached result of the subExists lookup for activity_keypress. Null means it has not been
     * checked yet, so the lookup runs once per instance, on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before anything else so that WaitForLayout and any handler that runs during creation
        // see this instance.
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the handler methods of
        // this class, and records the display density used to scale layouts.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity is marked paused for the whole creation phase and unpaused in
        // afterFirstLayout just before activity_resume is raised.
        processBA.setActivityPaused(true);
        // Lifecycle hooks are keyed by the lower-case callback name. This one gets the activity
        // and no extra arguments, like the onstart, onstop and ondestroy hooks.
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature to run before setContentView, so the title bar has to be
		// removed here, ahead of the layout. includeTitle is a false constant, so this always
		// runs.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the shared weak reference to the previous instance's activityBA. It stays empty
        // until afterFirstLayout stores the reference for this instance.
        processBA.sharedProcessBA.activityBA = null;
		// The root BALayout has zero width until Android lays it out. That is why views are not
		// built here but later, in afterFirstLayout.
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout created next works for this instance even if an earlier
		// one already completed.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is handed to StarterHelper. Only when that call returns true is it also
        // posted from here, to run 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has a nonzero width, then fixes its size and runs
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops at once when the layout was already handled, so extra copies that are still
			// queued do nothing.
			if (afterFirstLayout)
				return;
			// The instance paused or went away while waiting, so there is nothing to build.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is re-posted 5
			// ms later. The number of retries has no upper bound.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout parameters, fixing the root view at
			// its first measured width and height.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so that any run still queued returns at the first check.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and the activity wrapper, runs the globals initializers, and
	 * raises activity_create and then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance replaced this one while layout was pending, so this one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.main");
        
        
		// Publishes the new activityBA through the shared process BA as a weak reference, so the
		// shared object does not keep the activity alive.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised on the first run, CREATE is raised with the activity
        // objects, and the activity wrapper is re-initialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters here. Process globals run once per process, and _globals runs for every
        // new instance; both must come before activity_create, because _activity_create
        // initialises the wrappers that _globals creates, such as _imge and _dev_buttons.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // _activity_create receives isFirst. The flag is cleared only after that call returns.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs. If it did,
		// resume is not raised for this stale instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so that
        // onCreateOptionsMenu runs again and reads menuItems. A failure is printed, not thrown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    public void addMenuItem(B4AMenuItem item) {
		// Creates the list on first use, so onCreateOptionsMenu can tell "no items" (null) from a
		// built menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
	    try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists. The reflective calls fail silently apart from
            // the printed stack trace.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }   
	    // A hook that returns true takes over menu building, and the default items are not added.
	    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
	        return true;
	        // Returning false tells Android not to show an options menu when no items were added.
	        if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its title and optional icon. Its click
		// listener carries the item's event name in lower case.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Applied only to items flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener raises "<eventName>_click" with the item title as sender. For example,
			// an item with event name "Mnu1" raises "mnu1_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home id is handled here, as activity_actionbarhomeclick; every other
    // item goes to the default handling.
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
    // Always returns true whatever the hook does, so Android keeps showing the menu.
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
       // Raised only when a handler exists, with the new focus state as its only argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns an Android menu click into a named event. It returns true, so Android treats the click
	 * as consumed.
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
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once and cached for later key presses.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress handler present, Back on API 18 and above is reported as consumed at
			// once, and the handler runs from a posted HandleKeyDelayed. Other keys run the
			// handler synchronously, and default handling applies only when it returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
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
	/**
	 * Runs the activity_keypress handler either directly or, for a deferred Back key, from the
	 * handler queue with the key code stored in kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result, for example when nothing was returned, and true both count as
			// consumed.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: the hook first, then the cached check for an activity_keyup
        // handler, then the default handling.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result consumes the key, and only false falls through to Android.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return this newer one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Creation never reached afterFirstLayout, so there is no wrapper or activityBA to use.
        if (_activity == null)
            return;
        // A stale instance pausing after a newer one became current must not raise events for it.
        if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause clears mostCurrent. After this, static handlers that read views through it
        // would see null until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it if a new instance is created.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance the reference points to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        // Made current again before the resume message is queued, so ResumeMessage can compare
        // against it.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// During creation activityBA is still null, and afterFirstLayout raises
        	// activity_resume itself. Otherwise the resume event is deferred to a posted message
        	// and runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }      
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, and only if the activity it was created for is still
     * mostCurrent when it runs. A weak reference keeps a queued message from holding the activity.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			// The activity was paused or replaced before the message ran, so no resume event is
			// raised.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;		    
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is first handed to processBA. The hook then receives only the request and
		// result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and gives this instance a fresh set of
		// view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission. Both arrays are indexed together.
        for (int i = 0;i < permissions.length;i++) {
            // Each pair becomes one event argument array: the permission name, and true only for
            // PERMISSION_GRANTED.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Returns true when any of the listed activity classes has a non-null mostCurrent. For main that
 * means it has not had a real pause since its last onCreate or onResume.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.dev_main.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.main_sim_setting.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.other_setting.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.analog_io.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.change_output.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.in_setting.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.out_setting.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.sensor_setting.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.analog_in_setting.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.sensors_values.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.setting.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.system_status.mostCurrent != null);
vis = vis | (ViRa.ViraRaya.user_sim_setting.mostCurrent != null);
return vis;}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The user's own SIM number, loaded from Main_Table.User_Num or set by the registration dialog.
 * When it equals 09990000000, no registration or new-device message is sent to the server.
 */
public static String _user_simnumber = "";
public static anywheresoftware.b4a.student.PersianDate _shamsi_date = null;
public static String _boarddate = "";
public static String _boardtime = "";
public static String _enable_connection = "";
/**
 * One SQL object shared by all the database helpers. Each helper opens DEI.db in the internal
 * directory and closes it again, so a helper must not be called while another one still has it
 * open.
 */
public static anywheresoftware.b4a.sql.SQL _di3e_sql = null;
/**
 * Name of the device chosen on this screen, set just before dev_main is started so the next
 * activity can read it.
 */
public static String _device_for_load = "";
public static String _io_lastupdate = "";
public static String _s_lastupdate = "";
public static String _an_lastupdate = "";
/**
 * "M" or "S". It comes from Main_Table, or from the user-type spinner of the registration dialog
 * (index 0 gives "M").
 */
public static String _user_type = "";
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
/**
 * Index of the last row read from Devices_Table: row count minus one, so -1 when the table is
 * empty. _btn_add_click refuses to add when it is 9 or more.
 */
public static int _max_device = 0;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
/**
 * Ten device buttons created in _globals. The button at index i shows Devices_Table row i, and its
 * tag holds i.
 */
public anywheresoftware.b4a.objects.ButtonWrapper[] _dev_buttons = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_add = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_web = null;
public anywheresoftware.b4a.objects.PanelWrapper _logo = null;
/**
 * Created in _process_globals and fired once, 1500 ms after activity_create, to remove the splash
 * panel.
 */
public static anywheresoftware.b4a.objects.Timer _timer_splash = null;
/**
 * Set when Main_Table.First is 'R' or after a successful registration. While it is false, the
 * splash tick opens the registration dialog.
 */
public static boolean _f_register = false;
public ViRa.ViraRaya.vr_transfer _send_reg = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _obj = null;
/**
 * A hidden image view used as a scratch drawing surface by ResumableSub_Button_Draw. Its bitmap is
 * read back as the button state images.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _buttonpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonlabel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
public com.porya.dexter.DexterWrapper _dex_permission = null;
public static ViRa.ViraRaya.doubletaptoclose _double_for_exit = null;
anywheresoftware.b4a.objects.ActivityWrapper _activity;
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
/**
 * Builds the whole screen in a fixed order: background, font, scratch image view, signature check,
 * ten hidden device buttons, web label, add button, and finally the splash panel on top. It then
 * starts the splash timer, creates the main tables and reads Main_Table. Device names appear only
 * later, on the splash tick.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
// The background image from the assets folder is stretched over the whole activity with FILL
// gravity.
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back2.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
// The typeface from the assets folder is shared by every label, edit text and button built on this
// screen.
mostCurrent._font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf")));
mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Added with the wrapper's default position and size. ResumableSub_Button_Draw resizes it to each
// button before drawing and then hides it again.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._buttonpic.getObject()),mostCurrent._buttonpic.getLeft(),mostCurrent._buttonpic.getTop(),mostCurrent._buttonpic.getWidth(),mostCurrent._buttonpic.getHeight());
// Runs before any device button is built and can end the application when the fingerprint check in
// _get_signature_hash matches.
_get_signature_hash();
// Only the button loop is inside this try. An exception shows its message in a toast, and creation
// goes on with the label and the add button.
try {
{
final int step9 = 1;
final int limit9 = (int) (9);
_i = (int) (0) ;
// Runs for i from 0 to 9 inclusive, which fills all ten slots created in _globals.
for (;_i <= limit9 ;_i = _i + step9 ) {
mostCurrent._dev_buttons[_i].Initialize(mostCurrent.activityBA,"Dev_btns");
// Each button is 86% of the width and 7% of the height. With 7% on the left, it leaves a 7% margin
// on each side (7 + 86 + 7 = 100).
mostCurrent._dev_buttons[_i].setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (86),mostCurrent.activityBA));
mostCurrent._dev_buttons[_i].setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// The first button starts 3% from the top, and each later one sits below the previous one with a
// 2% gap. Where 1%y is 10 px: button 0 at 30, button 1 at 30 + 70 + 20 = 120, button 9 at 30 + 9 ×
// 90 = 840.
if (_i==0) { 
mostCurrent._dev_buttons[_i].setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 }else {
mostCurrent._dev_buttons[_i].setTop((int) (mostCurrent._dev_buttons[(int) (_i-1)].getTop()+mostCurrent._dev_buttons[(int) (_i-1)].getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
 };
mostCurrent._dev_buttons[_i].setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
// The placeholder text "btn_i" is never shown, because the button stays hidden and disabled until
// _add_device_to_screen gives it a device name.
mostCurrent._dev_buttons[_i].setText(BA.ObjectToCharSequence("btn_"+BA.NumberToString(_i)));
mostCurrent._dev_buttons[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._dev_buttons[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dev_buttons[_i].setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dev_buttons[_i].setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._dev_buttons[_i].setTextSize((float) (16));
// The index stored in the tag is how _dev_btns_click and the long-click handler map the sender
// back into _dev_buttons.
mostCurrent._dev_buttons[_i].setTag((Object)(_i));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dev_buttons[_i].getObject()),mostCurrent._dev_buttons[_i].getLeft(),mostCurrent._dev_buttons[_i].getTop(),mostCurrent._dev_buttons[_i].getWidth(),mostCurrent._dev_buttons[_i].getHeight());
// Draws the button state images with empty text. The work is deferred, because the resumable sub
// sleeps before drawing.
_button_draw(mostCurrent._dev_buttons[_i],"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"dbtn.png","dbtndw.png");
 }
};
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._lbl_web.Initialize(mostCurrent.activityBA,"lbl_WEB");
mostCurrent._lbl_web.setTextSize((float) (19));
mostCurrent._lbl_web.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._lbl_web.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_web.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_web.setText(BA.ObjectToCharSequence("www.device-vendor.example"));
// A full-width label 7% high, placed at the bottom of the screen by setting its top to 100%y minus
// its own height.
mostCurrent._lbl_web.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_web.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lbl_web.setLeft((int) (0));
mostCurrent._lbl_web.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_web.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._lbl_web.getHeight()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_web.getObject()),mostCurrent._lbl_web.getLeft(),mostCurrent._lbl_web.getTop(),mostCurrent._lbl_web.getWidth(),mostCurrent._lbl_web.getHeight());
mostCurrent._btn_add.Initialize(mostCurrent.activityBA,"btn_Add");
// The add button is square with a side of 1.5 label heights. With a 70 px label that is 105 px; it
// sits 0.5%y above the bottom and 1%x from the right edge, overlapping the label.
mostCurrent._btn_add.setHeight((int) (mostCurrent._lbl_web.getHeight()*1.5));
mostCurrent._btn_add.setWidth(mostCurrent._btn_add.getHeight());
mostCurrent._btn_add.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._btn_add.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)));
mostCurrent._btn_add.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._btn_add.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._btn_add.BringToFront();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_add.getObject()),mostCurrent._btn_add.getLeft(),mostCurrent._btn_add.getTop(),mostCurrent._btn_add.getWidth(),mostCurrent._btn_add.getHeight());
_button_draw(mostCurrent._btn_add,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"add_dev.png","add_devdw.png");
// splash panel covering the whole screen until Timer_Splash ticks
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf")));
mostCurrent._logo.Initialize(mostCurrent.activityBA,"");
mostCurrent._logo.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
// The splash panel fills the screen. It is added after every other view, so it is drawn over them
// until the timer tick hides it.
mostCurrent._logo.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._logo.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._logo.setTop((int) (0));
mostCurrent._logo.setLeft((int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._logo.getObject()),mostCurrent._logo.getLeft(),mostCurrent._logo.getTop(),mostCurrent._logo.getWidth(),mostCurrent._logo.getHeight());
// Fires Timer_Splash after 1500 ms; _timer_splash_tick disables the timer on its first run.
_timer_splash.Initialize(processBA,"Timer_Splash",(long) (1500));
_timer_splash.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The tables must exist before _read_main_table queries Main_Table. Without this call, the SELECT
// on a new install would fail because the table is missing.
_create_main_tables();
_read_main_table();
// The double-tap helper gets processBA and the message text it uses on the first Back press.
_double_for_exit._initialize(processBA,"\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0632\u0646\u06cc\u062f");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is always handed to the double-tap helper and reported as consumed, so HandleKeyDelayed
// does not finish the activity for it. Other keys return false and get default handling.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_double_for_exit._taptoclose();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume. It asks for the listed permissions again each time and initialises the
 * transfer object only if it is not yet initialised.
 */
public static String  _activity_resume() throws Exception{
String[] _pp = null;
_pp = new String[(int) (0)];
java.util.Arrays.fill(_pp,"");
_pp = new String[]{"android.permission.READ_PHONE_STATE","android.permission.RECEIVE_SMS","android.permission.READ_SMS","android.permission.WRITE_SMS","android.permission.SEND_SMS","android.permission.INTERNET","android.permission.VIBRATE","android.permission.ACCESS_WIFI_STATE","android.permission.ACCESS_NETWORK_STATE"};
// The event prefix "dexx" sends the outcome to _dexx_onpermissionsdenied and
// _dexx_onpermissionsgranted.
mostCurrent._dex_permission.Initialize2(mostCurrent.activityBA,"dexx",_pp);
if (mostCurrent._send_reg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._send_reg._initialize(processBA);};
return "";
}
/**
 * Stores a new device and creates its own set of 36 tables, each named after the device plus a
 * fixed suffix. It then fills them with default rows, shows a toast, and sends a new-device
 * message unless the user's number is the special value.
 */
public static String  _add_device_to_database(int _devicetype,String _devicename,String _deviceserial,String _devicesimnumber) throws Exception{
String _dev_type_str = "";
_dev_type_str = "";
// The spinner index, 0 to 3 for the four model entries, is stored as text in Dev_Type.
_dev_type_str = anywheresoftware.b4a.keywords.Common.NumberToString(_devicetype);
// The statements run one by one without a transaction. If one throws, the ones already run stay
// applied, and the toast shows the exception message.
try { _di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// The values are bound as parameters rather than joined into the SQL text.
_di3e_sql.ExecNonQuery2("INSERT INTO Devices_Table ( Dev_Type, Dev_Name, Dev_Serial, Dev_SimNumber )"+" VALUES "+"(?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_dev_type_str),(Object)(_devicename),(Object)(_deviceserial),(Object)(_devicesimnumber)}));
// The device name becomes part of a quoted identifier through _quoted_table. The same 36 suffixes
// are dropped again in _delete_device_from_database.
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_User1_Table")+" "+"(UserAlias1 TEXT, UserNum1 TEXT, User1_ETC TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_User2_Table")+" "+"(UserAlias2 TEXT, UserNum2 TEXT, User2_ETC TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_User3_Table")+" "+"(UserAlias3 TEXT, UserNum3 TEXT, User3_ETC TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_User4_Table")+" "+"(UserAlias4 TEXT, UserNum4 TEXT, User4_ETC TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_User5_Table")+" "+"(UserAlias5 TEXT, UserNum5 TEXT, User5_ETC TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_User6_Table")+" "+"(UserAlias6 TEXT, UserNum6 TEXT, User6_ETC TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_User7_Table")+" "+"(UserAlias7 TEXT, UserNum7 TEXT, User7_ETC TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_User8_Table")+" "+"(UserAlias8 TEXT, UserNum8 TEXT, User8_ETC TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_User9_Table")+" "+"(UserAlias9 TEXT, UserNum9 TEXT, User9_ETC TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Inputs_State_Table")+" "+"(In1 TEXT, In2 TEXT, In3 TEXT, In4 TEXT, In5 TEXT, In6 TEXT, In7 TEXT, In8 TEXT, LAST_UPD TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Outputs_State_Table")+" "+"(Out1 TEXT , Out2 TEXT, Out3 TEXT, Out4 TEXT, Out5 TEXT, Out6 TEXT, Out7 TEXT, Out8 TEXT, LAST_UPD TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Other_State_Table")+" "+"(UnMog TEXT, Power220 TEXT, LAST_UPD TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Input1_Setting_Table")+" "+"(IN1_Alias TEXT, IN1_Act TEXT, IN1_Alarm TEXT, IN1_ZMode TEXT, IN1_FMode TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Input2_Setting_Table")+" "+"(IN2_Alias TEXT, IN2_Act TEXT, IN2_Alarm TEXT, IN2_ZMode TEXT, IN2_FMode TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Input3_Setting_Table")+" "+"(IN3_Alias TEXT, IN3_Act TEXT, IN3_Alarm TEXT, IN3_ZMode TEXT, IN3_FMode TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Input4_Setting_Table")+" "+"(IN4_Alias TEXT, IN4_Act TEXT, IN4_Alarm TEXT, IN4_ZMode TEXT, IN4_FMode TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Input5_Setting_Table")+" "+"(IN5_Alias TEXT, IN5_Act TEXT, IN5_Alarm TEXT, IN5_ZMode TEXT, IN5_FMode TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Input6_Setting_Table")+" "+"(IN6_Alias TEXT, IN6_Act TEXT, IN6_Alarm TEXT, IN6_ZMode TEXT, IN6_FMode TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Input7_Setting_Table")+" "+"(IN7_Alias TEXT, IN7_Act TEXT, IN7_Alarm TEXT, IN7_ZMode TEXT, IN7_FMode TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Input8_Setting_Table")+" "+"(IN8_Alias TEXT, IN8_Act TEXT, IN8_Alarm TEXT, IN8_ZMode TEXT, IN8_FMode TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Output1_Setting_Table")+" "+"(O1_Alias TEXT, O1_Mode TEXT, O1_OnTimer TEXT, O1_OnClock TEXT, O1_Daily TEXT, O1_OffTimer TEXT, O1_InterLock TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Output2_Setting_Table")+" "+"(O2_Alias TEXT, O2_Mode TEXT, O2_OnTimer TEXT, O2_OnClock TEXT, O2_Daily TEXT, O2_OffTimer TEXT, O2_InterLock TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Output3_Setting_Table")+" "+"(O3_Alias TEXT, O3_Mode TEXT, O3_OnTimer TEXT, O3_OnClock TEXT, O3_Daily TEXT, O3_OffTimer TEXT, O3_InterLock TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Output4_Setting_Table")+" "+"(O4_Alias TEXT, O4_Mode TEXT, O4_OnTimer TEXT, O4_OnClock TEXT, O4_Daily TEXT, O4_OffTimer TEXT, O4_InterLock TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Output5_Setting_Table")+" "+"(O5_Alias TEXT, O5_Mode TEXT, O5_OnTimer TEXT, O5_OnClock TEXT, O5_Daily TEXT, O5_OffTimer TEXT, O5_InterLock TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Output6_Setting_Table")+" "+"(O6_Alias TEXT, O6_Mode TEXT, O6_OnTimer TEXT, O6_OnClock TEXT, O6_Daily TEXT, O6_OffTimer TEXT, O6_InterLock TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Output7_Setting_Table")+" "+"(O7_Alias TEXT, O7_Mode TEXT, O7_OnTimer TEXT, O7_OnClock TEXT, O7_Daily TEXT, O7_OffTimer TEXT, O7_InterLock TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Output8_Setting_Table")+" "+"(O8_Alias TEXT, O8_Mode TEXT, O8_OnTimer TEXT, O8_OnClock TEXT, O8_Daily TEXT, O8_OffTimer TEXT, O8_InterLock TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Sensor1_Setting_Table")+" "+"(S1_Alias TEXT, S1_Type TEXT, S1_Combine TEXT, S1_Ref_Select TEXT, S1_Alarm TEXT, S1_Ref_TL TEXT, S1_Act_TL TEXT, S1_Ref_TH TEXT, S1_Act_TH TEXT,"+" "+"S1_Ref_HL TEXT, S1_Act_HL TEXT, S1_Ref_HH TEXT, S1_Act_HH TEXT, S1_T_Offset TEXT, S1_H_Offset TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Sensor2_Setting_Table")+" "+"(S2_Alias TEXT, S2_Type TEXT, S2_Combine TEXT, S2_Ref_Select TEXT, S2_Alarm TEXT, S2_Ref_TL TEXT, S2_Act_TL TEXT, S2_Ref_TH TEXT, S2_Act_TH TEXT,"+" "+"S2_Ref_HL TEXT, S2_Act_HL TEXT, S2_Ref_HH TEXT, S2_Act_HH TEXT, S2_T_Offset TEXT, S2_H_Offset TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Sensor3_Setting_Table")+" "+"(S3_Alias TEXT, S3_Type TEXT, S3_Combine TEXT, S3_Ref_Select TEXT, S3_Alarm TEXT, S3_Ref_TL TEXT, S3_Act_TL TEXT, S3_Ref_TH TEXT, S3_Act_TH TEXT,"+" "+"S3_Ref_HL TEXT, S3_Act_HL TEXT, S3_Ref_HH TEXT, S3_Act_HH TEXT, S3_T_Offset TEXT, S3_H_Offset TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Sensor4_Setting_Table")+" "+"(S4_Alias TEXT, S4_Type TEXT, S4_Combine TEXT, S4_Ref_Select TEXT, S4_Alarm TEXT, S4_Ref_TL TEXT, S4_Act_TL TEXT, S4_Ref_TH TEXT, S4_Act_TH TEXT,"+" "+"S4_Ref_HL TEXT, S4_Act_HL TEXT, S4_Ref_HH TEXT, S4_Act_HH TEXT, S4_T_Offset TEXT, S4_H_Offset TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Sensors_State_Value_Table")+" "+"(S1_State TEXT, S1_T_Value TEXT, S1_H_Value TEXT, S2_State TEXT, S2_T_Value TEXT, S2_H_Value TEXT, S3_State TEXT, S3_T_Value TEXT, S3_H_Value TEXT,"+" "+"S4_State TEXT, S4_T_Value TEXT, S4_H_Value TEXT, LAST_UPD TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Analog_IO_Setting_Table")+" "+"(AIn_Alias TEXT, AIn_Alarm TEXT, AIn_Ref_VL TEXT, AIn_Act_VL TEXT, AIn_Ref_VH TEXT, AIn_Act_VH TEXT, AIn_Last_Value TEXT, AOut_Alias TEXT,"+" "+"AOut_Last_Value TEXT, LAST_UPD TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Other_Setting_Table")+" "+"(User_Report TEXT, User_Out_Report TEXT, AL_220 TEXT, Max_MissCall TEXT, AL_Play TEXT, AL_Time TEXT, App_Connection_Type TEXT, Dev_Connection_Type TEXT, Sensors_Report_Time TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_quoted_table(_devicename,"_Report_Table")+" "+"(report TEXT)");
// Closed before _write_new_tables_defaults, because each of its helpers opens the shared SQL
// object again.
_di3e_sql.Close();
_write_new_tables_defaults(_devicename);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0633\u062a\u06af\u0627\u0647  "+_devicename+"  \u0627\u0636\u0627\u0641\u0647 \u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
// The message "*ND*" + serial + "#" goes to the server unless the stored user number is exactly
// 09990000000.
if ((_user_simnumber).equals("09990000000") == false) { 
mostCurrent._send_reg._to_server("*ND*"+_deviceserial+"#","S");
 };
 } 
       catch (Exception e78) {
			processBA.setLastException(e78);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Clears and hides all ten buttons, then shows one button per Devices_Table row in row order. It
 * also recomputes _max_device and shows a toast when no named device was found.
 */
public static String  _add_device_to_screen() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String _dev_nm = "";
boolean _f_devs = false;
int _i = 0;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dev_nm = "";
_f_devs = anywheresoftware.b4a.keywords.Common.False;
{
final int step2 = 1;
final int limit2 = 9;
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
mostCurrent._dev_buttons[_i].setText(BA.ObjectToCharSequence(""));
mostCurrent._dev_buttons[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dev_buttons[_i].setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }
};
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_c1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_di3e_sql.ExecQuery("SELECT * FROM Devices_Table")));
// The row count minus one: 3 rows give 2, and an empty table gives -1, which skips the loop below.
_max_device = (int) (_c1.getRowCount()-1);
if (_c1.getRowCount()>0) { 
{
final int step11 = 1;
final int limit11 = _max_device;
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_c1.setPosition(_i);
_dev_nm = _c1.GetString("Dev_Name");
// A row with an empty Dev_Name keeps its button hidden and does not count as a found device.
if ((_dev_nm).equals("") == false) { 
mostCurrent._dev_buttons[_i].setText(BA.ObjectToCharSequence(_dev_nm));
mostCurrent._dev_buttons[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dev_buttons[_i].setEnabled(anywheresoftware.b4a.keywords.Common.True);
_f_devs = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 };
_c1.Close();
_di3e_sql.Close();
if (_f_devs==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0633\u062a\u06af\u0627\u0647\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Opens a modal dialog to add a device. It refuses straight away when _max_device is 9 or more,
 * that is when ten rows are already stored. The dialog repeats until valid, non-duplicate input is
 * saved or the negative button is pressed.
 */
public static String  _btn_add_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
int _r = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_devname = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_devsim = null;
boolean _exitdlg = false;
anywheresoftware.b4a.objects.EditTextWrapper _txt_devserial = null;
anywheresoftware.b4a.objects.SpinnerWrapper _combo_devtype = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_devtype = null;
anywheresoftware.b4a.objects.IME _ime = null;
if (_max_device>=9) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0638\u0631\u0641\u06cc\u062a \u067e\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_r = 0;
_cd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_devname = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_devsim = new anywheresoftware.b4a.objects.EditTextWrapper();
_exitdlg = false;
_txt_devserial = new anywheresoftware.b4a.objects.EditTextWrapper();
_combo_devtype = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_devtype = new anywheresoftware.b4a.objects.LabelWrapper();
_pn.Initialize(mostCurrent.activityBA,"");
// The panel width is 85%x. Its 25%y height is only provisional and is recomputed after all fields
// are placed.
_pn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA));
_pn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
_pn.setLeft((int) (0));
_pn.setTop((int) (0));
_pn.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_title.Initialize(mostCurrent.activityBA,"");
_lbl_title.setText(BA.ObjectToCharSequence("\u0627\u0636\u0627\u0641\u0647 \u06a9\u0631\u062f\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u062c\u062f\u06cc\u062f"));
_lbl_title.setTextSize((float) (18));
_lbl_title.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
_lbl_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl_title.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// Centred at 85% of the panel width. For an 850 px panel that is 722 px wide, with left = (850 −
// 722) / 2 = 64.
_lbl_title.setWidth((int) (_pn.getWidth()*0.85));
_lbl_title.setLeft((int) ((_pn.getWidth()-_lbl_title.getWidth())/(double)2));
_lbl_title.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_lbl_title.setTop((int) (0));
_pn.AddView((android.view.View)(_lbl_title.getObject()),_lbl_title.getLeft(),_lbl_title.getTop(),_lbl_title.getWidth(),_lbl_title.getHeight());
_txt_devname.Initialize(mostCurrent.activityBA,"txt_DevName");
_txt_devname.setWidth((int) (_pn.getWidth()*0.85));
_txt_devname.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_txt_devname.setLeft((int) ((_pn.getWidth()-_txt_devname.getWidth())/(double)2));
// The fields are stacked under the title with a 2%y gap between each one.
_txt_devname.setTop((int) (_lbl_title.getTop()+_lbl_title.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
_txt_devname.setTextSize((float) (16));
_txt_devname.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_devname.setHint("\u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
_txt_devname.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(_txt_devname.INPUT_TYPE_TEXT,0));
_txt_devname.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_devname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_txt_devname.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_devname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_txt_devname.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_pn.AddView((android.view.View)(_txt_devname.getObject()),_txt_devname.getLeft(),_txt_devname.getTop(),_txt_devname.getWidth(),_txt_devname.getHeight());
_txt_devsim.Initialize(mostCurrent.activityBA,"txt_DevSimNumber");
_txt_devsim.setWidth((int) (_pn.getWidth()*0.85));
_txt_devsim.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_txt_devsim.setLeft((int) ((_pn.getWidth()-_txt_devsim.getWidth())/(double)2));
_txt_devsim.setTop((int) (_txt_devname.getTop()+_txt_devname.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
_txt_devsim.setTextSize((float) (16));
_txt_devsim.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_devsim.setHint("\u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
// Numeric and phone input types are combined with a bitwise OR. The serial field below uses the
// same combination.
_txt_devsim.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(_txt_devsim.INPUT_TYPE_NUMBERS,_txt_devsim.INPUT_TYPE_PHONE));
_txt_devsim.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_devsim.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_txt_devsim.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_devsim.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_txt_devsim.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_pn.AddView((android.view.View)(_txt_devsim.getObject()),_txt_devsim.getLeft(),_txt_devsim.getTop(),_txt_devsim.getWidth(),_txt_devsim.getHeight());
_txt_devserial.Initialize(mostCurrent.activityBA,"txt_DevSimNumber");
_txt_devserial.setWidth((int) (_pn.getWidth()*0.85));
_txt_devserial.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_txt_devserial.setLeft(_txt_devsim.getLeft());
_txt_devserial.setTop((int) (_txt_devsim.getTop()+_txt_devsim.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
_txt_devserial.setTextSize((float) (16));
_txt_devserial.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_devserial.setHint("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u06cc\u0627\u0644 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
_txt_devserial.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(_txt_devsim.INPUT_TYPE_NUMBERS,_txt_devsim.INPUT_TYPE_PHONE));
_txt_devserial.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_devserial.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_txt_devserial.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_devserial.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_txt_devserial.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_pn.AddView((android.view.View)(_txt_devserial.getObject()),_txt_devserial.getLeft(),_txt_devserial.getTop(),_txt_devserial.getWidth(),_txt_devserial.getHeight());
_combo_devtype.Initialize(mostCurrent.activityBA,"");
_combo_devtype.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_combo_devtype.setTop((int) (_txt_devserial.getTop()+_txt_devserial.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
// Four model entries. The selected position, not the text, is what _add_device_to_database stores.
_combo_devtype.Add("VR442");
_combo_devtype.Add("VR442+");
_combo_devtype.Add("VR884");
_combo_devtype.Add("VR884+");
// The spinner takes the left half of the field width, and its label fills the right half. The
// label is moved down by a quarter of the spinner height so the two line up.
_combo_devtype.setWidth((int) (_txt_devserial.getWidth()/(double)2));
_combo_devtype.setLeft(_txt_devserial.getLeft());
_combo_devtype.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_combo_devtype.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_combo_devtype.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pn.AddView((android.view.View)(_combo_devtype.getObject()),_combo_devtype.getLeft(),_combo_devtype.getTop(),_combo_devtype.getWidth(),_combo_devtype.getHeight());
_lbl_devtype.Initialize(mostCurrent.activityBA,"");
_lbl_devtype.setText(BA.ObjectToCharSequence(" \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062f\u0644 \u062f\u0633\u062a\u06af\u0627\u0647"));
_lbl_devtype.setTextSize((float) (16));
_lbl_devtype.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_devtype.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
_lbl_devtype.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbl_devtype.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_lbl_devtype.setWidth((int) (_txt_devserial.getWidth()-_combo_devtype.getWidth()));
_lbl_devtype.setLeft((int) (_combo_devtype.getLeft()+_combo_devtype.getWidth()));
_lbl_devtype.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_lbl_devtype.setTop((int) (_combo_devtype.getTop()+_combo_devtype.getHeight()/(double)4));
_pn.AddView((android.view.View)(_lbl_devtype.getObject()),_lbl_devtype.getLeft(),_lbl_devtype.getTop(),_lbl_devtype.getWidth(),_lbl_devtype.getHeight());
// Panel height is the five field heights plus 10%y. Where 1%y is 10 px: 5 × 80 + 100 = 500 px.
_pn.setHeight((int) (_lbl_title.getHeight()+_txt_devname.getHeight()+_txt_devsim.getHeight()+_txt_devserial.getHeight()+_combo_devtype.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
_cd.AddView((android.view.View)(_pn.getObject()),_pn.getLeft(),_pn.getTop(),_pn.getWidth(),_pn.getHeight());
_exitdlg = false;
_exitdlg = anywheresoftware.b4a.keywords.Common.False;
// the dialog is shown again until the input is accepted or cancelled
while (_exitdlg==anywheresoftware.b4a.keywords.Common.False) {
// Show blocks until a button is pressed and returns which one. The dialog has a positive and a
// negative button and no neutral button.
_r = _cd.Show("","\u0630\u062e\u06cc\u0631\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
// Both checks must pass. Otherwise the loop shows the same dialog again with the typed text still
// in the fields.
if (_check_all_parameter(_txt_devname.getText(),_txt_devserial.getText(),_txt_devsim.getText())==anywheresoftware.b4a.keywords.Common.True) { 
if (_check_for_duplicate(_txt_devname.getText(),_txt_devserial.getText(),_txt_devsim.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u06cc\u062c\u0627\u062f ..."),anywheresoftware.b4a.keywords.Common.True);
// The arguments are passed as type index, name, serial, SIM, which is not the name, serial, SIM
// order used by the two checks.
_add_device_to_database(_combo_devtype.getSelectedIndex(),_txt_devname.getText(),_txt_devserial.getText(),_txt_devsim.getText());
_add_device_to_screen();
_exitdlg = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0645\u0634\u062e\u0635\u0627\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u062a\u06a9\u0631\u0627\u0631\u06cc \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }else if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) {
if (true) return "";
 };
 };
return "";
}
/**
 * Starts the drawing state machine with a null parent. parent.mostCurrent is a static field
 * access, so the null reference does not throw.
 */
public static void  _button_draw(final anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) throws Exception{
ResumableSub_Button_Draw rsub = new ResumableSub_Button_Draw(null,_btn,_btntxt,_fontsize,_color,_normal_img,_pressed_img);
rsub.resume(processBA, null);
}
/**
 * Two-step state machine: state 0 schedules a Sleep(0) and returns, and the later resume call with
 * state 1 draws both button images and installs them.
 */
public static class ResumableSub_Button_Draw extends BA.ResumableSub {
public ResumableSub_Button_Draw(ViRa.ViraRaya.main parent,anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) {
this.parent = parent;
this._btn = _btn;
this._btntxt = _btntxt;
this._fontsize = _fontsize;
this._color = _color;
this._normal_img = _normal_img;
this._pressed_img = _pressed_img;
}
ViRa.ViraRaya.main parent;
anywheresoftware.b4a.objects.ButtonWrapper _btn;
String _btntxt;
int _fontsize;
int _color;
String _normal_img;
String _pressed_img;
int _bx = 0;
int _by = 0;
int _width_ = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _btnenabled = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _btnpressed = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _stdbitmap = null;
int[] _states = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// State −1 is set first so that a resume reaching this case again would stop. It is then set to 1
// just before returning to wait for the sleep.
this.state = -1;
_bx = 0;
_by = 0;
_width_ = 0;
// the button images are drawn after a Sleep(0)
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
parent.mostCurrent._obj.Target = (Object)(_btn.getObject());
// The view's own width is read through reflection. _bx is half the difference between it and the
// wrapper width, so it is 0 when both report the same width.
_width_ = (int) (BA.ObjectToNumber(parent.mostCurrent._obj.RunMethod("getWidth")));
// The scratch view takes the button's size and visibility so that the bitmaps read back match the
// button.
parent.mostCurrent._buttonpic.setWidth(_btn.getWidth());
parent.mostCurrent._buttonpic.setHeight(_btn.getHeight());
parent.mostCurrent._buttonpic.setVisible(_btn.getVisible());
_btnenabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_btnpressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
parent.mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_normal_img).getObject()));
parent.mostCurrent._c.Initialize((android.view.View)(parent.mostCurrent._buttonpic.getObject()));
_bx = (int) ((_btn.getWidth()-_width_)*0.5);
// Vertical text position. For a 70 px high button with font size 16: (70 + 16) × 0.5 = 43.
_by = (int) ((_btn.getHeight()+_fontsize)*0.5);
parent.mostCurrent._c.DrawText(parent.mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(parent.mostCurrent._font.getObject()),(float) (_fontsize),_color,android.graphics.Paint.Align.LEFT);
// The scratch view's bitmap after drawing becomes the normal-state drawable. The same steps with
// the pressed image give the pressed-state drawable.
_btnenabled.Initialize((android.graphics.Bitmap)(parent.mostCurrent._buttonpic.getBitmap()));
parent.mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pressed_img).getObject()));
parent.mostCurrent._c.Initialize((android.view.View)(parent.mostCurrent._buttonpic.getObject()));
parent.mostCurrent._c.DrawText(parent.mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(parent.mostCurrent._font.getObject()),(float) (_fontsize),_color,android.graphics.Paint.Align.LEFT);
_btnpressed.Initialize((android.graphics.Bitmap)(parent.mostCurrent._buttonpic.getBitmap()));
_stdbitmap = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_stdbitmap.Initialize();
_states = new int[(int) (2)];
_states[(int) (0)] = android.R.attr.state_enabled;
_states[(int) (1)] = -android.R.attr.state_pressed;
// The first entry matches enabled and not pressed, and the second matches any enabled state.
// Android uses the first entry that matches, so this order lets a pressed button get the pressed
// image; swapped, the pressed image would always win. A disabled button matches neither entry.
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnenabled.getObject()));
_states = new int[]{android.R.attr.state_enabled};
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnpressed.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_stdbitmap.getObject()));
// Hidden again so that the scratch surface does not stay on screen above the activity.
parent.mostCurrent._buttonpic.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Validates the device dialog input and shows one toast for the error found. Each failing rule
 * overwrites _err, so the message shown is for the last rule that failed.
 */
public static boolean  _check_all_parameter(String _devicename,String _deviceserial,String _devicesimnumber) throws Exception{
String _err_msg = "";
int _err = 0;
int _i = 0;
_err = (_devicename).equals("") ? 1 : 0;
{
final int step3 = 1;
final int limit3 = 9;
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Checks each digit "0" to "9", so any name starting with an ASCII digit gets code 2.
if (_devicename.startsWith(""+BA.NumberToString(_i))) { 
_err = (int) (2);};
 }
};
// Later name checks override earlier ones. For the name "1 a", code 2 is replaced by 3.
if (_devicename.contains(" ")) { 
_err = (int) (3);};
if (_devicename.contains(".")) { 
_err = (int) (8);};
if ((_deviceserial).equals("")) { 
_err = (int) (1);
 }else if(_deviceserial.length()!=15) { 
_err = (int) (4);
 };
if (_deviceserial.contains(" ") || _deviceserial.contains("-") || _deviceserial.contains(".")) { 
_err = (int) (5);};
if ((_devicesimnumber).equals("")) { 
_err = (int) (1);
 }else if(_devicesimnumber.length()!=11 || (_devicesimnumber.substring((int) (0),(int) (2))).equals("09") == false) { 
_err = (int) (6);
 };
if (_devicesimnumber.contains(" ")) { 
_err = (int) (7);};
// Any SIM containing the literal 9990000000 is rejected with code 6, even though it may have
// passed the earlier checks.
if (_devicesimnumber.contains("9990000000")) { 
_err = (int) (6);};
switch (_err) {
case 1: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u0647\u0645\u0647 \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f";
 break; }
case 2: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u062f\u0631 \u0627\u0628\u062a\u062f\u0627\u06cc \u0646\u0627\u0645 \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0632 \u0627\u0639\u062f\u0627\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u06a9\u0646\u06cc\u062f";
 break; }
case 3: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u062f\u0631 \u0646\u0627\u0645 \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0632 \u0641\u0627\u0635\u0644\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u06a9\u0646\u06cc\u062f";
 break; }
case 4: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u06cc\u0627\u0644 \u0631\u0627 \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f";
 break; }
case 5: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u062f\u0631 \u0633\u0631\u06cc\u0627\u0644 \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0632 \u0641\u0627\u0635\u0644\u0647 \u06cc\u0627 \u062e\u0637 \u062a\u06cc\u0631\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u06a9\u0646\u06cc\u062f";
 break; }
case 6: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f";
 break; }
case 7: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u062f\u0631 \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0632 \u0641\u0627\u0635\u0644\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u06a9\u0646\u06cc\u062f";
 break; }
case 8: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u062f\u0631 \u0646\u0627\u0645 \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0632 . \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u06a9\u0646\u06cc\u062f";
 break; }
}
;
// Code 0 means every rule passed. Any other code shows its message and returns false.
if (_err>0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_err_msg),anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Returns true if any stored row has the same name, the same serial or the same SIM number.
 * Matches are exact and case-sensitive, and the scan stops at the first duplicate. An empty table
 * gives a limit of −1, so the loop is skipped and false is returned.
 */
public static boolean  _check_for_duplicate(String _devicename,String _deviceserial,String _devicesimnumber) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
boolean _f_dup = false;
String _dev_nm = "";
String _dev_serial = "";
String _dev_sim = "";
int _i = 0;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_c1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_di3e_sql.ExecQuery("SELECT * FROM Devices_Table")));
_f_dup = anywheresoftware.b4a.keywords.Common.False;
{
final int step5 = 1;
final int limit5 = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_c1.setPosition(_i);
_dev_nm = _c1.GetString("Dev_Name");
_dev_serial = _c1.GetString("Dev_Serial");
_dev_sim = _c1.GetString("Dev_SimNumber");
if (_dev_nm.compareTo(_devicename)==0) { 
_f_dup = anywheresoftware.b4a.keywords.Common.True;};
if (_dev_serial.compareTo(_deviceserial)==0) { 
_f_dup = anywheresoftware.b4a.keywords.Common.True;};
if (_dev_sim.compareTo(_devicesimnumber)==0) { 
_f_dup = anywheresoftware.b4a.keywords.Common.True;};
if (_f_dup) { 
if (true) break;};
 }
};
_c1.Close();
_di3e_sql.Close();
return _f_dup;
}
/**
 * Builds one quoted SQLite identifier from the name and suffix, doubling any inner double quote.
 * For example, ab"c with "_Report_Table" gives "ab""c_Report_Table".
 */
private static String _quoted_table(String _devicename,String _suffix) {
return "\""+(_devicename+_suffix).replace("\"","\"\"")+"\"";
}
/**
 * Both statements use IF NOT EXISTS, so running this on every activity_create leaves existing
 * tables and rows untouched.
 */
public static String  _create_main_tables() throws Exception{
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Main_Table (First TEXT, User_Type TEXT, User_Num TEXT)");
_di3e_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Devices_Table (Dev_Type TEXT, Dev_Name TEXT, Dev_Serial TEXT, Dev_SimNumber TEXT)");
_di3e_sql.Close();
return "";
}
/**
 * Deletes every Devices_Table row with this exact name and drops the same 36 per-device tables
 * created when the device was added. It returns true on success, or shows the error and returns
 * false.
 */
public static boolean  _delete_device_from_database(String _devicename) throws Exception{
try { _di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_di3e_sql.ExecNonQuery2("DELETE FROM Devices_Table WHERE Dev_Name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_devicename)}));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_User1_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_User2_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_User3_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_User4_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_User5_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_User6_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_User7_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_User8_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_User9_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Inputs_State_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Outputs_State_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Other_State_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Input1_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Input2_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Input3_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Input4_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Input5_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Input6_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Input7_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Input8_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Output1_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Output2_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Output3_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Output4_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Output5_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Output6_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Output7_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Output8_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Sensor1_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Sensor2_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Sensor3_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Sensor4_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Sensors_State_Value_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Analog_IO_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Other_Setting_Table"));
_di3e_sql.ExecNonQuery("DROP TABLE If EXISTS "+_quoted_table(_devicename,"_Report_Table"));
_di3e_sql.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0633\u062a\u06af\u0627\u0647  "+_devicename+"  \u062d\u0630\u0641 \u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
// Only a fully successful run returns true. The long-click handler hides the button only in that
// case.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * The clicked button's tag gives its index, and that button's text is used as the device name to
 * open.
 */
public static String  _dev_btns_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The name is read from the button text, so it is the Dev_Name shown by _add_device_to_screen.
_start_dev_main(mostCurrent._dev_buttons[(int) (BA.ObjectToNumber(_btn.getTag()))].getText());
return "";
}
public static void  _dev_btns_longclick() throws Exception{
ResumableSub_Dev_btns_LongClick rsub = new ResumableSub_Dev_btns_LongClick(null);
rsub.resume(processBA, null);
}
/**
 * Confirms and deletes a device on long press. State 0 shows an asynchronous message box and
 * waits; 9 stores the answer; 1 goes on only for the positive answer; 4 deletes; 6 hides the
 * button; 7 rebuilds the buttons; 8 ends.
 */
public static class ResumableSub_Dev_btns_LongClick extends BA.ResumableSub {
public ResumableSub_Dev_btns_LongClick(ViRa.ViraRaya.main parent) {
this.parent = parent;
}
ViRa.ViraRaya.main parent;
String _confirm_msg = "";
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Sender is read before the wait and kept in _btn. The tag is read from _btn again after the
// dialog answer.
this.state = 1;
_confirm_msg = "";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_confirm_msg = "دستگاه   "+parent.mostCurrent._dev_buttons[(int) (BA.ObjectToNumber(_btn.getTag()))].getText()+"   حذف شود ؟";
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_confirm_msg),BA.ObjectToCharSequence(""),"بله","","انصراف",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
// The first result element is the DialogResponse value of the button the user pressed.
_result = (Integer) result[0];
if (true) break;

case 1:
// State 8 is the default, so any answer other than positive ends the state machine without
// deleting.
this.state = 8;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// The index comes from _btn, captured before the wait, not from Sender after it.
if (_delete_device_from_database(parent.mostCurrent._dev_buttons[(int) (BA.ObjectToNumber(_btn.getTag()))].getText())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._dev_buttons[(int) (BA.ObjectToNumber(_btn.getTag()))].setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._dev_buttons[(int) (BA.ObjectToNumber(_btn.getTag()))].setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 7:
this.state = 8;
// The buttons are rebuilt after any positive answer, even when the delete failed. Remaining rows
// move up: deleting row 1 of 3 leaves rows 0 and 2 on buttons 0 and 1, and _max_device becomes 1.
_add_device_to_screen();
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static String  _dex_onpermissiondenied(boolean _ispermanentlydenied,String _permission) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0647 \u0627\u06cc\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _dex_onpermissiongranted(String _permission) throws Exception{
return "";
}
public static String  _dexx_onpermissionsdenied(boolean _ispermanentlydenied,anywheresoftware.b4a.objects.collections.List _permissions) throws Exception{
// A toast appears only when the denial is permanent; an ordinary denial is asked again on the next
// resume.
if (_ispermanentlydenied==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0647 \u0627\u06cc\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _dexx_onpermissionsgranted(boolean _allgranted,anywheresoftware.b4a.objects.collections.List _grantedpermissions) throws Exception{
return "";
}
public static String  _get_signature_hash() throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _pm = null;
Object[] _signatures = null;
anywheresoftware.b4j.object.JavaObject _signature = null;
byte[] _digest = null;
String _hex = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
// SHA-1 of the first signing certificate (64 = GET_SIGNATURES), formatted as AA:BB:...
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_pm = _context.RunMethodJO("getPackageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_signatures = (Object[])(_pm.RunMethodJO("getPackageInfo",new Object[]{(Object)(anywheresoftware.b4a.keywords.B4AApplication.getPackageName()),(Object)(64)}).GetField("signatures"));
_signature = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _signatures[0]);
_digest = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper().GetMessageDigest((byte[])(_signature.RunMethod("toByteArray",(Object[])(anywheresoftware.b4a.keywords.Common.Null))),"SHA-1");
// The digest bytes become one hex string with two characters per byte.
_hex = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter().HexFromBytes(_digest);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
{
final int step10 = (int) (2);
final int limit10 = (int) (_hex.length()-2);
_i = (int) (0) ;
// Takes the characters two at a time and adds a colon after each pair. "A1B2" becomes "A1:B2:". A
// 20-byte digest gives 40 hex characters and therefore 20 pairs.
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_sb.Append(BA.ObjectToString(_hex.charAt(_i))).Append(BA.ObjectToString(_hex.charAt((int) (_i+1)))).Append(":");
 }
};
// Removes the final colon: "A1:B2:" becomes "A1:B2", so 20 pairs end with 19 colons.
_sb.Remove((int) (_sb.getLength()-1),_sb.getLength());
// Ends the application when the formatted fingerprint equals this literal; any other value lets
// creation go on.
if ((_sb.ToString()).equals("...")) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();};
return "";
}
/**
 * Gives the current instance new wrappers for all its views and helpers. It runs once per
 * instance, from initializeGlobals, before activity_create initialises them.
 */
public static String  _globals() throws Exception{
mostCurrent._send_reg = new ViRa.ViraRaya.vr_transfer();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_max_device = 0;
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// Ten slots, which matches the loops that run from 0 to 9 in _activity_create and
// _add_device_to_screen.
mostCurrent._dev_buttons = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (10)];
{
int d0 = mostCurrent._dev_buttons.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._dev_buttons[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
mostCurrent._btn_add = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_web = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.PanelWrapper();
_f_register = false;
mostCurrent._obj = new anywheresoftware.b4a.agraham.reflection.Reflection();
mostCurrent._buttonpic = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._buttonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._dex_permission = new com.porya.dexter.DexterWrapper();
return "";
}
public static String  _lbl_web_click() throws Exception{
// Opens the label's web address in a browser through a view intent.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser("http://www.device-vendor.example")));
return "";
}
/**
 * Shows a modal registration dialog that asks for the user's name, SIM number and user type. It
 * has only a positive button, so the loop ends only after the entries have been saved to
 * Main_Table.
 */
public static String  _load_register_panel() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
int _r = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_devname = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_devsim = null;
anywheresoftware.b4a.objects.SpinnerWrapper _combo_user = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_user = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bb = null;
boolean _exitdlg = false;
String _sim_str = "";
int _err = 0;
anywheresoftware.b4a.objects.IME _ime = null;
String _err_msg = "";
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_r = 0;
_cd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_devname = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_devsim = new anywheresoftware.b4a.objects.EditTextWrapper();
_combo_user = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_user = new anywheresoftware.b4a.objects.LabelWrapper();
_exitdlg = false;
_sim_str = "";
_pn.Initialize(mostCurrent.activityBA,"");
_pn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA));
_pn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
_pn.setLeft((int) (0));
_pn.setTop((int) (0));
_pn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_title.Initialize(mostCurrent.activityBA,"");
_lbl_title.setText(BA.ObjectToCharSequence("\u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0627\u0631\u0628\u0631\u06cc"));
_lbl_title.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
_lbl_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl_title.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_lbl_title.setWidth(_pn.getWidth());
_lbl_title.setLeft((int) ((_pn.getWidth()-_lbl_title.getWidth())/(double)2));
_lbl_title.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_lbl_title.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lbl_title.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_pn.AddView((android.view.View)(_lbl_title.getObject()),_lbl_title.getLeft(),_lbl_title.getTop(),_lbl_title.getWidth(),_lbl_title.getHeight());
// Fits each text to its view by shrinking the size from the larger value down to the smaller one.
// Here it goes from 21 to 16 for the title, and from 17 to 10 for the other views.
_set_textsize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbl_title.getObject()))),_lbl_title.getText(),16,21);
_txt_devname.Initialize(mostCurrent.activityBA,"");
_txt_devname.setWidth((int) (_pn.getWidth()*0.9));
_txt_devname.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_txt_devname.setLeft((int) ((_pn.getWidth()-_txt_devname.getWidth())/(double)2));
_txt_devname.setTop((int) (_lbl_title.getTop()+_lbl_title.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
_txt_devname.setHint("\u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
_txt_devname.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_devname.setInputType(_txt_devname.INPUT_TYPE_TEXT);
_txt_devname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_txt_devname.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_devname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_txt_devname.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_pn.AddView((android.view.View)(_txt_devname.getObject()),_txt_devname.getLeft(),_txt_devname.getTop(),_txt_devname.getWidth(),_txt_devname.getHeight());
_set_textsize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_txt_devname.getObject()))),_txt_devname.getHint(),10,17);
_txt_devsim.Initialize(mostCurrent.activityBA,"");
_txt_devsim.setWidth((int) (_pn.getWidth()*0.9));
_txt_devsim.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_txt_devsim.setLeft((int) ((_pn.getWidth()-_txt_devsim.getWidth())/(double)2));
_txt_devsim.setTop((int) (_txt_devname.getTop()+_txt_devname.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
_txt_devsim.setHint("\u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
_txt_devsim.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_devsim.setInputType(_txt_devsim.INPUT_TYPE_PHONE);
_txt_devsim.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_txt_devsim.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_devsim.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_txt_devsim.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_pn.AddView((android.view.View)(_txt_devsim.getObject()),_txt_devsim.getLeft(),_txt_devsim.getTop(),_txt_devsim.getWidth(),_txt_devsim.getHeight());
_set_textsize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_txt_devsim.getObject()))),_txt_devsim.getHint(),10,17);
_combo_user.Initialize(mostCurrent.activityBA,"Combo_User");
_combo_user.setWidth((int) (_pn.getWidth()*0.4));
_combo_user.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_combo_user.setLeft(_txt_devsim.getLeft());
_combo_user.setTop((int) (_txt_devsim.getTop()+_txt_devsim.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)));
_combo_user.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_combo_user.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_combo_user.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_combo_user.Add("\u0645\u062f\u06cc\u0631");
_combo_user.Add("\u0633\u0627\u06cc\u0631");
_combo_user.setSelectedIndex((int) (0));
_pn.AddView((android.view.View)(_combo_user.getObject()),_combo_user.getLeft(),_combo_user.getTop(),_combo_user.getWidth(),_combo_user.getHeight());
_combo_user.setTextSize(_txt_devname.getTextSize());
_bb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bb.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (215),(int) (233),(int) (255)),(int) (12));
_lbl_user.Initialize(mostCurrent.activityBA,"");
_lbl_user.setWidth(_txt_devname.getWidth());
_lbl_user.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_user.setLeft(_txt_devname.getLeft());
_lbl_user.setTop(_combo_user.getTop());
_lbl_user.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
_lbl_user.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_lbl_user.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_user.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl_user.setText(BA.ObjectToCharSequence("   \u0646\u0648\u0639 \u06a9\u0627\u0631\u0628\u0631"));
_lbl_user.setBackground((android.graphics.drawable.Drawable)(_bb.getObject()));
_pn.AddView((android.view.View)(_lbl_user.getObject()),_lbl_user.getLeft(),_lbl_user.getTop(),_lbl_user.getWidth(),_lbl_user.getHeight());
_set_textsize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbl_user.getObject()))),_lbl_user.getText(),10,17);
_combo_user.BringToFront();
// Panel height is the four row heights plus 15%y. Where 1%y is 10 px: 8 + 8 + 8 + 7 = 31%y, plus
// 15%y, gives 460 px.
_pn.setHeight((int) (_lbl_title.getHeight()+_txt_devname.getHeight()+_txt_devsim.getHeight()+_lbl_user.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA)));
_cd.AddView((android.view.View)(_pn.getObject()),_pn.getLeft(),_pn.getTop(),_pn.getWidth(),_pn.getHeight());
_exitdlg = false;
_exitdlg = anywheresoftware.b4a.keywords.Common.False;
_sim_str = "";
while (_exitdlg==anywheresoftware.b4a.keywords.Common.False) {
// Only the positive caption is set, so only a save button appears. Dismissing the dialog any other
// way returns to the top of the loop.
_r = _cd.Show("","\u0630\u062e\u06cc\u0631\u0647","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
_err = (int) (0);
_sim_str = _txt_devsim.getText();
// An empty name or empty SIM gives code 1. The SIM check below gives code 2 for an empty SIM as
// well, so an empty SIM is reported as 2.
if ((_txt_devname.getText()).equals("") || (_sim_str).equals("")) { 
_err = (int) (1);};
// The length test comes first, so substring(0, 2) runs only on an 11-character string.
if (_sim_str.length()!=11 || (_sim_str.substring((int) (0),(int) (2))).equals("09") == false || _sim_str.contains(" ")) { 
_err = (int) (2);};
// A typed 09990000000 is rejected. Typing the fixed code string instead stores 09990000000 and
// resets the error to 0, which clears any earlier error, including an empty name.
if (_sim_str.contains("09990000000")) { 
_err = (int) (2);
 }else if((_sim_str).equals("ADMIN_CODE_PLACEHOLDER")) { 
_sim_str = "09990000000";
_err = (int) (0);
 };
if (_err==0) { 
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(mostCurrent.activityBA);
// Spinner position 0 gives user type "M"; any other position gives "S".
if (_combo_user.getSelectedIndex()==0) { 
_user_type = "M";
 }else {
_user_type = "S";
 };
// Surrounding spaces are trimmed from the stored copy only. The server message below uses the SIM
// text as typed.
_user_simnumber = _sim_str.trim();
try { _di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// The updates have no WHERE clause, so they change every row of Main_Table. First = 'R' is what
// _read_main_table later turns into _f_register = true.
_di3e_sql.ExecNonQuery("UPDATE Main_Table SET First = 'R'");
_di3e_sql.ExecNonQuery("UPDATE Main_Table SET User_Type = '"+_user_type+"'");
_di3e_sql.ExecNonQuery2("UPDATE Main_Table SET User_Num = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_user_simnumber)}));
_di3e_sql.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"),anywheresoftware.b4a.keywords.Common.False);
if ((_user_simnumber).equals("09990000000") == false) { 
// Sends "*NR*" + name + "*" + SIM + "#" unless the stored number is the special value.
mostCurrent._send_reg._to_server("*NR*"+_txt_devname.getText()+"*"+_txt_devsim.getText()+"#","S");
 };
_exitdlg = anywheresoftware.b4a.keywords.Common.True;
// Set only after the database writes succeed. On an exception the loop shows the dialog again.
_f_register = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e97) {
			processBA.setLastException(e97);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_err_msg = "";
// Only codes 1 and 2 can reach this switch, and each one maps to its own toast text.
switch (_err) {
case 1: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u0647\u0645\u0647 \u0645\u0648\u0627\u0631\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f";
 break; }
case 2: {
_err_msg = "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f";
 break; }
}
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_err_msg),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }
;
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Runs every module's _process_globals once per process, starting with this class. The flag is set
 * before the calls, so a failure is not retried; the exception is rethrown wrapped in a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
    
     if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
ViRa.ViraRaya.vr_service._process_globals();
ViRa.ViraRaya.dev_main._process_globals();
ViRa.ViraRaya.main_sim_setting._process_globals();
ViRa.ViraRaya.other_setting._process_globals();
ViRa.ViraRaya.analog_io._process_globals();
ViRa.ViraRaya.change_output._process_globals();
ViRa.ViraRaya.in_setting._process_globals();
ViRa.ViraRaya.out_setting._process_globals();
ViRa.ViraRaya.sensor_setting._process_globals();
ViRa.ViraRaya.analog_in_setting._process_globals();
ViRa.ViraRaya.sensors_values._process_globals();
ViRa.ViraRaya.setting._process_globals();
ViRa.ViraRaya.size._process_globals();
ViRa.ViraRaya.system_status._process_globals();
ViRa.ViraRaya.user_sim_setting._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Resets this module's shared values. _user_type starts as "M" and _enable_connection as "E", and
 * the shared SQL object, splash timer, double-tap helper and date object are created here.
 */
public static String  _process_globals() throws Exception{
_user_simnumber = "";
_shamsi_date = new anywheresoftware.b4a.student.PersianDate();
_boarddate = "";
_boardtime = "";
_enable_connection = "";
_enable_connection = "E";
_di3e_sql = new anywheresoftware.b4a.sql.SQL();
_device_for_load = "";
_io_lastupdate = "";
_s_lastupdate = "";
_an_lastupdate = "";
_user_type = "";
_user_type = "M";
_timer_splash = new anywheresoftware.b4a.objects.Timer();
_double_for_exit = new ViRa.ViraRaya.doubletaptoclose();
return "";
}
/**
 * Reads the last Main_Table row into _user_type and _user_simnumber and decides whether
 * registration has been done. With no rows, it stores defaults and writes a row with First = 'N'.
 */
public static String  _read_main_table() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String _m_first = "";
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_m_first = "";
_m_first = "";
_f_register = anywheresoftware.b4a.keywords.Common.False;
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_c1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_di3e_sql.ExecQuery("SELECT * FROM Main_Table")));
// The last row is used. After the registration update every row holds the same values, so which
// row is read does not change the result.
if (_c1.getRowCount()>0) { 
_c1.setPosition((int) (_c1.getRowCount()-1));
_m_first = _c1.GetString("First");
_user_type = _c1.GetString("User_Type");
_user_simnumber = _c1.GetString("User_Num");
 }else {
_m_first = "Y";
_user_type = "S";
_user_simnumber = "";
 };
_c1.Close();
_di3e_sql.Close();
// First-run trace: with no rows, First is "Y" and a default row is inserted. On the next start
// First is "N", so neither branch runs and _f_register stays false until the user registers, which
// stores "R".
if ((_m_first).equals("Y")) { 
_write_main_table_defaults();
 }else if((_m_first).equals("R")) { 
_f_register = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Shrinks the text one size unit at a time until its measured multi-line height fits the view
 * height or the minimum is reached. For example, 21 down to 16. At the minimum it stops even if
 * the text is still too tall.
 */
public static String  _set_textsize(anywheresoftware.b4a.objects.B4XViewWrapper _v,String _txt,double _minsize,double _mysize) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _h = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_v.setTextSize((float) (_mysize));
_h = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_v.getObject()),BA.ObjectToCharSequence(_txt)));
while (_h>_v.getHeight() && _mysize>_minsize) {
_mysize = _mysize-1;
_v.setTextSize((float) (_mysize));
_h = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_v.getObject()),BA.ObjectToCharSequence(_txt)));
 }
;
return "";
}
public static String  _start_dev_main(String _dev_name) throws Exception{
// The device name is passed through the static _device_for_load, so it must be set before the
// activity starts.
try { _device_for_load = _dev_name;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dev_main.getObject()));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Runs once, because it disables its own timer. It hides the splash, runs the blocking
 * registration dialog when needed, fills the device buttons, and only then starts vr_service.
 */
public static String  _timer_splash_tick() throws Exception{
mostCurrent._logo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._logo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_splash.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// _load_register_panel blocks in its modal loop, so the buttons are filled and the service started
// only after registration has been saved.
if (_f_register==anywheresoftware.b4a.keywords.Common.False) { 
_load_register_panel();};
_add_device_to_screen();
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._vr_service.getObject()));
return "";
}
/**
 * Inserts the single default row of the device's analog input/output settings, with a "no update
 * yet" timestamp pattern.
 */
public static String  _write_analog_io_setting_tables_defaults(String _devicename) throws Exception{
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_Analog_IO_Setting_Table")+" ("+" "+"AIn_Alias, AIn_Alarm, AIn_Ref_VL, AIn_Act_VL, AIn_Ref_VH, AIn_Act_VH, AIn_Last_Value, AOut_Alias, AOut_Last_Value, LAST_UPD)"+" "+"VALUES ('\u0648\u0631\u0648\u062f\u06cc \u0622\u0646\u0627\u0644\u0648\u06af', '0', '0.0', 'G', '9.9', 'G', '0.0', '\u062e\u0631\u0648\u062c\u06cc \u0622\u0646\u0627\u0644\u0648\u06af', '0.0', '----/--/-- --:--:--')");
_di3e_sql.Close();
return "";
}
/**
 * For each index from 1 to 8, inserts one default row into the matching input settings table and
 * one into the matching output settings table. Column names carry the index; for example, index 3
 * gives IN3_Alias and O3_Alias.
 */
public static String  _write_io_setting_tables_defaults(String _devicename) throws Exception{
int _i = 0;
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
{
final int step3 = 1;
final int limit3 = 8;
_i = (int) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_Input"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Setting_Table")+" ("+" "+"IN"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Alias, IN"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Act, IN"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Alarm , IN"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_ZMode , IN"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_FMode) VALUES ( '\u0648\u0631\u0648\u062f\u06cc  "+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"', 'G', '0', 'N', 'N' )");
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_Output"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Setting_Table")+" ( O"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Alias, O"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Mode, O"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_OnTimer, O"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_OnClock, O"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Daily, O"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_OffTimer, O"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_InterLock ) VALUES ( '\u062e\u0631\u0648\u062c\u06cc  "+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"', '0', '30', '12:00', '00', '30', '0')");
 }
};
_di3e_sql.Close();
return "";
}
public static String  _write_main_table_defaults() throws Exception{
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// The default row has First = 'N'. _read_main_table treats this as not registered.
_di3e_sql.ExecNonQuery("INSERT INTO Main_Table (First, User_Type, User_Num) VALUES ('N','S','')");
_di3e_sql.Close();
return "";
}
/**
 * Fills every per-device table except the report table, which stays empty. Each helper opens and
 * closes the shared SQL object itself, so they run one after another.
 */
public static String  _write_new_tables_defaults(String _devicename) throws Exception{
_write_users_tables_defaults(_devicename);
_write_state_tables_defaults(_devicename);
_write_io_setting_tables_defaults(_devicename);
_write_sensor_setting_tables_defaults(_devicename);
_write_analog_io_setting_tables_defaults(_devicename);
_write_other_setting_table_defaults(_devicename);
return "";
}
public static String  _write_other_setting_table_defaults(String _devicename) throws Exception{
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// Inserts one default row into the other-settings table. Columns left out of the list stay NULL.
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_Other_Setting_Table")+" ("+" "+"User_Report, User_Out_Report, AL_220, Max_MissCall, AL_Time, App_Connection_Type, Dev_Connection_Type, Sensors_Report_Time)"+" "+"VALUES ('O', 'N', '0', '0', '3', 'S', 'U', '0')");
_di3e_sql.Close();
return "";
}
/**
 * Inserts one default row into each of the four sensor settings tables, then one row into the
 * shared sensor state table with placeholder readings for all four sensors.
 */
public static String  _write_sensor_setting_tables_defaults(String _devicename) throws Exception{
int _i = 0;
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
{
final int step3 = 1;
final int limit3 = 4;
_i = (int) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_Sensor"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Setting_Table")+" ("+" "+"S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Alias, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Type, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Combine, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Ref_Select, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Alarm, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Ref_TL , S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Act_TL , S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Ref_TH, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Act_TH , S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Ref_HL, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Act_HL, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Ref_HH, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Act_HH, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_T_Offset, S"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_H_Offset )"+" "+"VALUES ( '\u062d\u0633\u06af\u0631 "+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"', 'd', 'S', 'M', '0', '-40.0', 'G', '80.0', 'G', '01', 'G', '99', 'G', '0.0', '0' )");
 }
};
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_Sensors_State_Value_Table")+" ("+" "+"S1_State, S1_T_Value, S1_H_Value, S2_State, S2_T_Value, S2_H_Value, S3_State, S3_T_Value, S3_H_Value, S4_State, S4_T_Value, S4_H_Value, LAST_UPD"+" "+") VALUES ( 'N.C 1', '--.-', '--' , 'N.C 1', '--.-', '--' , 'N.C 1', '--.-', '--' , 'N.C 1', '--.-', '--' , '----/--/-- --:--:--' )");
_di3e_sql.Close();
return "";
}
/**
 * Inserts one default row into each of the three state tables, with every input and output at '0'
 * and a "no update yet" timestamp pattern.
 */
public static String  _write_state_tables_defaults(String _devicename) throws Exception{
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_Inputs_State_Table")+" ("+" "+"In1, In2, In3, In4, In5, In6, In7, In8, LAST_UPD"+" "+") VALUES ( '0','0','0','0','0','0','0','0','----/--/-- --:--:--' )");
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_Outputs_State_Table")+" ("+" "+"Out1, Out2, Out3, Out4, Out5, Out6, Out7, Out8, LAST_UPD"+" "+") VALUES ( '0','0','0','0','0','0','0','0','----/--/-- --:--:--' )");
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_Other_State_Table")+" ("+" "+"UnMog, Power220, LAST_UPD"+" "+") VALUES ( 'D','0','----/--/-- --:--:--' )");
_di3e_sql.Close();
return "";
}
/**
 * Inserts one row into each of the nine user tables. The alias is a fixed prefix followed by the
 * index, the number is empty and User_ETC is 'N'.
 */
public static String  _write_users_tables_defaults(String _devicename) throws Exception{
int _i = 0;
_di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
{
final int step3 = 1;
final int limit3 = 9;
_i = (int) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_di3e_sql.ExecNonQuery("INSERT INTO "+_quoted_table(_devicename,"_User"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_Table")+" ("+" "+"UserAlias"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+", UserNum"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+", User"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"_ETC"+" "+") VALUES ( '\u06a9\u0627\u0631\u0628\u0631  "+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"','','N')");
 }
};
_di3e_sql.Close();
return "";
}
}
