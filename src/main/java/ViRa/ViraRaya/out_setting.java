/*
 * Runs a full-screen activity whose events reach the static methods through mostCurrent. The order
 * is onCreate, WaitForLayout, afterFirstLayout, then globals, activity_create and activity_resume.
 * activity_create builds the header, output spinner, six edit rows and save button, and
 * activity_resume fills the rows from dev_main for _channel. The save button confirms and then
 * runs _prepare_packet and _send_packet, which hands the packet to vr_transfer and calls
 * _save_out_setting to write the same values to DEI.db and dev_main. Tapping the header renames
 * the output in dev_main and its table.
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
 * Settings screen for one output. It loads the values from dev_main, lets the user edit mode,
 * timers, clock, daily and interlock, sends them as a "*SO" packet and writes them to the
 * database, and renames the output.
 */
public class out_setting extends Activity implements B4AActivity{
	/**
	 * The live instance. onCreate and onResume set it, onPause clears it unless dontPause is set,
	 * and every static method reads the views through it.
	 */
	public static out_setting mostCurrent;
	/**
	 * Reset in each onCreate and set by WaitForLayout, so the layout callback runs once per
	 * creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the process first raises activity_create. It is passed as that event's first-time
	 * flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA that outlives each instance. The first onCreate loads the method table into
	 * it, and all of this activity's events are raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both constants are read only in onCreate, where window features must be set before
	 * setContentView.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so a paused instance can still be collected. onDestroy sets it to null.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null means the lookup has not been done yet. After the first key event it holds the result.
     */
    private java.lang.Boolean onKeySubExist = null;
    private java.lang.Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created uninitialized in _globals and initialized in _activity_resume. It carries packets out in
 * _send_packet and is closed on back.
 */
public vr_transfer _send_cmd = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
/**
 * _globals fills the width and height from the device layout values, and they are parsed into
 * _newscreenwidth and _newscreenheight for centering and sizing.
 */
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
public static double _pscale = 0;
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_out_name = null;
/**
 * Set in activity_create to _pscale * 2.15, and captions use twice this. For example, a _pscale of
 * 5 gives 10.75 here and caption text size 21.5.
 */
public static float _lbl_textsize = 0f;
/**
 * Caption color for every label row, set in activity_create.
 */
public static int _lbl_color = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_out_select = null;
/**
 * Lists outputs 1 to _max_output. The chosen 0-based position becomes _channel.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_out_select = null;
/**
 * The six fields are filled by _load_out_setting and read back, trimmed, by _prepare_packet and
 * _save_out_setting in this same order.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_mode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ontimer = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_onclock = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_daily = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_offtimer = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_interlock = null;
/**
 * 0-based output channel. The 1-based number is channel + 1 in packets, dialogs and table names.
 */
public static int _channel = 0;
/**
 * 4 or 8 depending on dev_main._product_type. It sets how many spinner entries exist, so a channel
 * picked there is always below it.
 */
public static int _max_output = 0;
/**
 * Reset to false by _globals on every creation.
 */
public static boolean _f_request = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_save = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_save = null;
/**
 * Packet built by _prepare_packet and sent by _send_packet.
 */
public static String _set_packet = "";
public main _main = null;
public vr_service _vr_service = null;
public dev_main _dev_main = null;
public main_sim_setting _main_sim_setting = null;
public other_setting _other_setting = null;
public analog_io _analog_io = null;
public change_output _change_output = null;
public in_setting _in_setting = null;
public sensor_setting _sensor_setting = null;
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
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    
 
	/**
	 * Each creation ends by scheduling WaitForLayout. No activity events are raised here, because
	 * they wait until the layout has a size.
	 */
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is created only once per process. Later creations reuse it and finish the
        // previous instance so that only one stays live.
        if (processBA == null) {
			// The null parent and empty method-table arguments are followed by loadHtSubs, which
			// fills the table from this class.
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.out_setting");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			
			Activity p = previousOne.get();
			// The check against this keeps a recreated instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (out_setting).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create.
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
		// Each instance gets a new BALayout. afterFirstLayout is reset below so the new
		// WaitForLayout is not skipped.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true. Otherwise it is
        // passed to the starter helper as wl and not posted by this method.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes its size and runs
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		/**
		 * Runs on the handler thread. Returning without reposting ends the polling.
		 */
		public void run() {
			// Stops repeats once layout has been handled, or when no instance is current.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later view positions use fixed
			// values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so a run still queued while afterFirstLayout works returns at
			// once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout.
        if (this != mostCurrent)
			return;
        // A new activity BA is bound to this instance's layout. processBA keeps only a weak
        // reference, so a finished activity is not pinned.
        activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.out_setting");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// View ids restart at 0 for each new activity BA.
		ViewWrapper.lastId = 0;
		// The prefix "activity" gives the activity_* event names raised below.
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// In shell mode only, SHELL and CREATE are raised and the wrapper is rebuilt against the
		// shell.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.out_setting", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals come first and activity globals second, and both run before
		// activity_create. _globals creates the view wrappers that activity_create then
		// initializes, so this order cannot change.
		initializeProcessGlobals();		
        initializeGlobals();			
        
        BA.LogInfo("** Activity (out_setting) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is read before it is cleared below, so only the first creation in the process
        // reports true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// mostCurrent can be cleared by onPause while activity_create runs. In that case resume is
		// skipped.
		if (this != mostCurrent)
			return;
        // The activity is unpaused only after activity_create has finished.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (out_setting) Resume **");
        // Raised directly here because onResume skips the resume event while activityBA is still
        // null.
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
	 * The list is created on the first add. onCreateOptionsMenu reads it when Android builds the
	 * menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The hook runs before the items are added, so a hook that returns true replaces the listed
	 * items entirely.
	 */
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
		// Items are added in the order addMenuItem received them.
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
		
		// True shows the menu with the items just added.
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
/**
 * Always returns true, so the menu is shown whatever the hook does.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only pass the lifecycle step to the hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The event is raised only when activity_windowfocuschanged exists, with the new focus state as
 * its argument.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises <eventName>_click with the item title as sender and always reports the click as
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
     * Returns the class object for this activity.
     */
    public static Class<?> getObject() {
		return out_setting.class;
	}
    /**
     * Hooks come first, then activity_keypress. Default handling runs only when no such method
     * exists, or when it returns false for a key other than back.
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
				// Other keys, and back below API 18, run the method synchronously, so its result
				// decides whether default handling follows.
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
		public boolean runDirectly(int keyCode) {
			// This module's _activity_keypress always returns true, so back never reaches finish()
			// here. It leaves through _activity.Finish instead.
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
     * Same pattern as onKeyDown, without the back-key special case. Without an activity_keyup
     * method, the default handling runs.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Cached like onKeySubExist. Null means not looked up yet.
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
	 * Stores the new intent so later getIntent calls return it instead of the launch intent.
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
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is raised but the activity stays current and
        // unpaused.
        if (!dontPause)
            BA.LogInfo("** Activity (out_setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (out_setting) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause gives up mostCurrent. ResumeMessage and the static methods then see
        // null until onResume.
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
	 * Setting previousOne to null keeps the next onCreate from finishing an instance that is
	 * already destroyed.
	 */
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
        Msgbox.isDismissing = false;
        // A resume that arrives before the first layout is handled by afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised inline, so the resume event runs after the rest of
        	// onResume and the hook.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep a destroyed instance alive.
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
			// Unpausing happens only when this instance is still current when the message runs.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (out_setting) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // processBA receives the full result first. The hook then gets only the two codes, not the
        // data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs _globals through the event table, which resets all fields and creates new view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        // permissions and grantResults are read at the same index, so each name is paired with its
        // own granted flag.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }


/**
 * Builds every view from the top down: the header, the spinner row, six field rows, then the save
 * button fixed to the bottom. Positions are computed from earlier views, so the order of these
 * steps matters.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;
int _i = 0;
int _top = 0;
// The font comes from assets and every caption uses it, so it must be loaded before any label is
// styled.
mostCurrent._font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (61),(int) (61),(int) (61)));
// Depends on _pscale, which _globals set before this method runs.
_lbl_textsize = (float) (_pscale*2.15);
_lbl_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237));
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Each view gets its own ColorDrawable with corner radius 12, so changing one background leaves
// the others as they are.
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Yellow,(int) (12));
// The prefix Change_Output_Name routes header clicks to _change_output_name_click.
mostCurrent._lbl_out_name.Initialize(mostCurrent.activityBA,"Change_Output_Name");
mostCurrent._lbl_out_name.setTextSize((float) (21));
mostCurrent._lbl_out_name.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl_out_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lbl_out_name.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The header is 7% of the height and 88% of the width. On a 1080-wide screen that is about 950 px.
mostCurrent._lbl_out_name.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_out_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),mostCurrent.activityBA));
// Centered against _newscreenwidth. For example, 1080 wide with a 950 label gives left (1080 -
// 950) / 2 = 65.
mostCurrent._lbl_out_name.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_out_name.getWidth())/(double)2));
mostCurrent._lbl_out_name.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_out_name.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._lbl_out_name.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_out_name.getObject()),mostCurrent._lbl_out_name.getLeft(),mostCurrent._lbl_out_name.getTop(),mostCurrent._lbl_out_name.getWidth(),mostCurrent._lbl_out_name.getHeight());
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
// The prefix Combo_Out_Select routes choices to _combo_out_select_itemclick.
mostCurrent._combo_out_select.Initialize(mostCurrent.activityBA,"Combo_Out_Select");
// The spinner takes the left half of the header width, and the caption label takes the rest on the
// right.
mostCurrent._combo_out_select.setWidth((int) (mostCurrent._lbl_out_name.getWidth()/(double)2));
mostCurrent._combo_out_select.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_out_select.setLeft(mostCurrent._lbl_out_name.getLeft());
// Placed 3% of the height below the header's bottom edge.
mostCurrent._combo_out_select.setTop((int) (mostCurrent._lbl_out_name.getTop()+mostCurrent._lbl_out_name.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._combo_out_select.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._combo_out_select.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._combo_out_select.setTextSize((float) (15));
mostCurrent._combo_out_select.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._combo_out_select.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Product types "0" and "1" have 4 outputs, the others have 8
if ((dev_main._product_type).equals("0") || (dev_main._product_type).equals("1")) { 
_max_output = (int) (4);
 }else {
_max_output = (int) (8);
 };
{
final int step = 1;
// The limit is read once, so the entries are numbered 1 to 4 or 1 to 8. Each is a fixed caption
// followed by the number.
final int limit = _max_output;
_i = 1 ;
// Entries are numbered from 1 while the selected index is 0-based, so entry 1 is channel 0.
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._combo_out_select.Add("\u062e\u0631\u0648\u062c\u06cc  "+BA.NumberToString(_i));
 }
};
// Index 0 matches the _channel value that _globals sets, and activity_resume then loads that
// channel.
mostCurrent._combo_out_select.setSelectedIndex((int) (0));
mostCurrent._combo_out_select.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_out_select.getObject()),mostCurrent._combo_out_select.getLeft(),mostCurrent._combo_out_select.getTop(),mostCurrent._combo_out_select.getWidth(),mostCurrent._combo_out_select.getHeight());
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (12));
// The empty event name means this caption raises no events.
mostCurrent._lbl_out_select.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_out_select.setWidth((int) (mostCurrent._lbl_out_name.getWidth()-mostCurrent._combo_out_select.getWidth()));
mostCurrent._lbl_out_select.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// FILL plus RIGHT stretches the text area and right-aligns the caption.
mostCurrent._lbl_out_select.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbl_out_select.setText(BA.ObjectToCharSequence("  \u0627\u0646\u062a\u062e\u0627\u0628 \u062e\u0631\u0648\u062c\u06cc :"));
mostCurrent._lbl_out_select.setTop(mostCurrent._combo_out_select.getTop());
// Aligns right edges with the header: left is header left + header width - label width. For
// example, 65 + 950 - 475 = 540.
mostCurrent._lbl_out_select.setLeft((int) (mostCurrent._lbl_out_name.getLeft()+mostCurrent._lbl_out_name.getWidth()-mostCurrent._lbl_out_select.getWidth()));
mostCurrent._lbl_out_select.setTextColor(_lbl_color);
mostCurrent._lbl_out_select.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_out_select.setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_out_select.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_out_select.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_out_select.getObject()),mostCurrent._lbl_out_select.getLeft(),mostCurrent._lbl_out_select.getTop(),mostCurrent._lbl_out_select.getWidth(),mostCurrent._lbl_out_select.getHeight());
// One row per column of the output's table, in the packet's order.
_top = (int) (mostCurrent._combo_out_select.getTop()+mostCurrent._combo_out_select.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
// Each call returns the next row's top, so the six rows stack in the same order as the packet
// fields.
_top = _add_field(mostCurrent._txt_mode,"  \u062d\u0627\u0644\u062a :",_top);
_top = _add_field(mostCurrent._txt_ontimer,"  \u062a\u0627\u06cc\u0645\u0631 \u0631\u0648\u0634\u0646 :",_top);
_top = _add_field(mostCurrent._txt_onclock,"  \u0633\u0627\u0639\u062a \u0631\u0648\u0634\u0646 :",_top);
_top = _add_field(mostCurrent._txt_daily,"  \u0631\u0648\u0632\u0627\u0646\u0647 :",_top);
_top = _add_field(mostCurrent._txt_offtimer,"  \u062a\u0627\u06cc\u0645\u0631 \u062e\u0627\u0645\u0648\u0634 :",_top);
_top = _add_field(mostCurrent._txt_interlock,"  \u0627\u06cc\u0646\u062a\u0631\u0644\u0627\u06a9 :",_top);
// The prefix btn_Save routes taps to _btn_save_click.
mostCurrent._btn_save.Initialize(mostCurrent.activityBA,"btn_Save");
// A square button one 6.1th of the screen width. For example, 1080 / 6.1 gives 177 px.
mostCurrent._btn_save.setWidth((int) (_newscreenwidth/(double)6.1));
mostCurrent._btn_save.setHeight(mostCurrent._btn_save.getWidth());
// Anchored to the bottom: screen height minus its own height minus a 3% margin.
mostCurrent._btn_save.setTop((int) (_newscreenheight-mostCurrent._btn_save.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._btn_save.setLeft(mostCurrent._lbl_out_name.getLeft());
// The image is drawn as the button background and stretched by FILL.
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"save.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btn_save.setBackground(mostCurrent._imge.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_save.getObject()),mostCurrent._btn_save.getLeft(),mostCurrent._btn_save.getTop(),mostCurrent._btn_save.getWidth(),mostCurrent._btn_save.getHeight());
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_save.Initialize(mostCurrent.activityBA,"");
// The label is three quarters of the button height and starts one sixth down. For example, a 177
// button gives top + 29 and height 132.
mostCurrent._lbl_save.setTop((int) (mostCurrent._btn_save.getTop()+mostCurrent._btn_save.getHeight()/(double)6));
mostCurrent._lbl_save.setHeight((int) (mostCurrent._btn_save.getHeight()*0.75));
mostCurrent._lbl_save.setWidth((int) (mostCurrent._lbl_out_name.getWidth()-mostCurrent._btn_save.getWidth()));
// Starts half a percent left of the button's right edge, so the label and button overlap slightly.
mostCurrent._lbl_save.setLeft((int) (mostCurrent._btn_save.getLeft()+mostCurrent._btn_save.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0.5),mostCurrent.activityBA)));
mostCurrent._lbl_save.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbl_save.setText(BA.ObjectToCharSequence("   \u0630\u062e\u06cc\u0631\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
mostCurrent._lbl_save.setTextColor(_lbl_color);
mostCurrent._lbl_save.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_save.setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_save.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_save.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_save.getObject()),mostCurrent._lbl_save.getLeft(),mostCurrent._lbl_save.getTop(),mostCurrent._lbl_save.getWidth(),mostCurrent._lbl_save.getHeight());
// Sending the label back keeps the overlapping button on top, where it still receives taps.
mostCurrent._lbl_save.SendToBack();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the screen only when no packet send is in progress. Every key is consumed here.
if (_f_request==anywheresoftware.b4a.keywords.Common.False) { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// _send_cmd starts uninitialized, so _close is skipped if activity_resume has not initialized it
// yet.
if (mostCurrent._send_cmd.IsInitialized()) { 
mostCurrent._send_cmd._close();
 };
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// _globals creates a new vr_transfer on every creation, so each creation initializes its own here,
// once.
if (mostCurrent._send_cmd.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._send_cmd._initialize(processBA);
 };
// The selected output is kept, so the fields match the spinner after a resume.
_load_out_setting(_channel);
return "";
}
/**
 * Builds one row: the edit field on the left half and its caption on the right half. Returns the
 * top of the next row.
 */
public static int  _add_field(anywheresoftware.b4a.objects.EditTextWrapper _txt,String _caption,int _top) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
// The empty event name means edits raise no events. The values are read only when saving.
_txt.Initialize(mostCurrent.activityBA,"");
// The field takes the left half of the header width, aligned with the header's left edge.
_txt.setWidth((int) (mostCurrent._lbl_out_name.getWidth()/(double)2));
_txt.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_txt.setLeft(mostCurrent._lbl_out_name.getLeft());
_txt.setTop(_top);
_txt.setTextSize((float) (15));
_txt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_txt.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(_txt.getObject()),_txt.getLeft(),_txt.getTop(),_txt.getWidth(),_txt.getHeight());
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// The caption gets the remaining width and starts at the field's right edge, so the row spans
// exactly the header width.
_lbl.setWidth((int) (mostCurrent._lbl_out_name.getWidth()-_txt.getWidth()));
_lbl.setHeight(_txt.getHeight());
_lbl.setTop(_top);
_lbl.setLeft((int) (_txt.getLeft()+_txt.getWidth()));
_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl.setText(BA.ObjectToCharSequence(_caption));
_lbl.setTextColor(_lbl_color);
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl.setTextSize((float) (_lbl_textsize*2));
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),_lbl.getLeft(),_lbl.getTop(),_lbl.getWidth(),_lbl.getHeight());
// Adds a 1% gap. For example, at 1920 height a row starting at 400 is 134 tall, so the next top is
// 400 + 134 + 19 = 553.
return (int) (_top+_txt.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
}
public static void  _btn_save_click() throws Exception{
// Parent is null because every value the sub touches is static.
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(null);
rsub.resume(processBA, null);
}
/**
 * Runs as a state machine. State 0 shows the box and returns in state 5. When msgbox_result
 * arrives, state 5 stores the response, and state 1 moves to 3 on POSITIVE or to 4 otherwise.
 * State 3 prepares and sends, and state 4 sets -1 so the next pass returns.
 */
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(out_setting parent) {
this.parent = parent;
}
out_setting parent;
int _result = 0;
String _msg = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
_msg = "";
_msg = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c\u06cc    "+BA.NumberToString((_channel+1))+"    \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f \u061f";
// The box shows the 1-based output number. Only the positive and negative buttons have text, since
// the middle one is empty.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u062e\u06cc\u0631",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
// Returning after WaitFor suspends this sub. msgbox_result resumes it at state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
// The next resume call enters at state 5 with the dialog's result array.
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] is the response that msgbox_result delivered.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Nothing is sent unless the dialog returns the positive response.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// State 3 is reached only on POSITIVE. Any other response goes straight to the end.
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The packet must be built before sending, since _send_packet sends whatever _set_packet holds.
_prepare_packet();
_send_packet();
 if (true) break;

// Final state. After it, the loop sees -1 and returns for good.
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
 * Renames the output currently loaded, named by _channel, whatever text the spinner shows.
 */
public static String  _change_output_name_click() throws Exception{
_open_newoutputname_dialog(_channel);
return "";
}
/**
 * _position is 0-based and used directly. For example, the third entry gives _channel 2 and loads
 * dev_main's _o3_ fields.
 */
public static String  _combo_out_select_itemclick(int _position,Object _value) throws Exception{
_channel = _position;
_load_out_setting(_channel);
return "";
}
/**
 * Runs before activity_create on every creation, so _channel returns to 0, _f_request to false,
 * and every view wrapper is new.
 */
public static String  _globals() throws Exception{
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_pscreenwidth = "";
_pscreenheight = "";
_pscale = 0;
// The values pass through strings and Double.parseDouble back to int. For example, 1080 becomes
// "1080" and then 1080 again.
_pscreenwidth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
// The approximate screen size that activity_create scales caption text by.
_pscale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize();
_newscreenwidth = (int)(Double.parseDouble(_pscreenwidth));
_newscreenheight = (int)(Double.parseDouble(_pscreenheight));
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_lbl_textsize = (float) (0);
_lbl_color = (int) (0);
mostCurrent._lbl_out_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_out_select = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._combo_out_select = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txt_mode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_ontimer = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_onclock = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_daily = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_offtimer = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_interlock = new anywheresoftware.b4a.objects.EditTextWrapper();
_channel = (int) (0);
_max_output = (int) (0);
_f_request = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btn_save = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_save = new anywheresoftware.b4a.objects.LabelWrapper();
_set_packet = "";
return "";
}
public static String  _load_out_setting(int _number) throws Exception{
String _alias = "";
String _mode = "";
String _ontimer = "";
String _onclock = "";
String _daily = "";
String _offtimer = "";
String _interlock = "";
// Only 0 to 7 load stored values. Any other number leaves all fields empty.
switch (_number) {
case 0:
_alias = dev_main._o1_alias;
_mode = dev_main._o1_mode;
_ontimer = dev_main._o1_ontimer;
_onclock = dev_main._o1_onclock;
_daily = dev_main._o1_daily;
_offtimer = dev_main._o1_offtimer;
_interlock = dev_main._o1_interlock;
 break;
case 1:
_alias = dev_main._o2_alias;
_mode = dev_main._o2_mode;
_ontimer = dev_main._o2_ontimer;
_onclock = dev_main._o2_onclock;
_daily = dev_main._o2_daily;
_offtimer = dev_main._o2_offtimer;
_interlock = dev_main._o2_interlock;
 break;
case 2:
_alias = dev_main._o3_alias;
_mode = dev_main._o3_mode;
_ontimer = dev_main._o3_ontimer;
_onclock = dev_main._o3_onclock;
_daily = dev_main._o3_daily;
_offtimer = dev_main._o3_offtimer;
_interlock = dev_main._o3_interlock;
 break;
case 3:
_alias = dev_main._o4_alias;
_mode = dev_main._o4_mode;
_ontimer = dev_main._o4_ontimer;
_onclock = dev_main._o4_onclock;
_daily = dev_main._o4_daily;
_offtimer = dev_main._o4_offtimer;
_interlock = dev_main._o4_interlock;
 break;
case 4:
_alias = dev_main._o5_alias;
_mode = dev_main._o5_mode;
_ontimer = dev_main._o5_ontimer;
_onclock = dev_main._o5_onclock;
_daily = dev_main._o5_daily;
_offtimer = dev_main._o5_offtimer;
_interlock = dev_main._o5_interlock;
 break;
case 5:
_alias = dev_main._o6_alias;
_mode = dev_main._o6_mode;
_ontimer = dev_main._o6_ontimer;
_onclock = dev_main._o6_onclock;
_daily = dev_main._o6_daily;
_offtimer = dev_main._o6_offtimer;
_interlock = dev_main._o6_interlock;
 break;
case 6:
_alias = dev_main._o7_alias;
_mode = dev_main._o7_mode;
_ontimer = dev_main._o7_ontimer;
_onclock = dev_main._o7_onclock;
_daily = dev_main._o7_daily;
_offtimer = dev_main._o7_offtimer;
_interlock = dev_main._o7_interlock;
 break;
case 7:
_alias = dev_main._o8_alias;
_mode = dev_main._o8_mode;
_ontimer = dev_main._o8_ontimer;
_onclock = dev_main._o8_onclock;
_daily = dev_main._o8_daily;
_offtimer = dev_main._o8_offtimer;
_interlock = dev_main._o8_interlock;
 break;
}
;
// The header shows the alias, and each field gets its stored text unchanged, without trimming.
mostCurrent._lbl_out_name.setText(BA.ObjectToCharSequence(_alias));
mostCurrent._txt_mode.setText(BA.ObjectToCharSequence(_mode));
mostCurrent._txt_ontimer.setText(BA.ObjectToCharSequence(_ontimer));
mostCurrent._txt_onclock.setText(BA.ObjectToCharSequence(_onclock));
mostCurrent._txt_daily.setText(BA.ObjectToCharSequence(_daily));
mostCurrent._txt_offtimer.setText(BA.ObjectToCharSequence(_offtimer));
mostCurrent._txt_interlock.setText(BA.ObjectToCharSequence(_interlock));
return "";
}
public static String  _open_newoutputname_dialog(int _number) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _in = null;
String _alias = "";
anywheresoftware.b4a.objects.IME _ime = null;
_in = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// The hint ends with the 1-based output number.
_in.setHint("\u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u062e\u0631\u0648\u062c\u06cc  "+BA.NumberToString((_number+1)));
_in.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// The dialog starts with the name the label shows, which _load_out_setting took from dev_main.
_alias = mostCurrent._lbl_out_name.getText();
_in.setInput(_alias);
// Show returns the pressed button's response, which decides the branch below.
int _result = _in.Show("","\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u062e\u0631\u0648\u062c\u06cc","\u0630\u062e\u06cc\u0631\u0647","\u0627\u0646\u0635\u0631\u0627\u0641","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Cancel or empty input leaves the alias, label and database unchanged.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (("")+BA.ObjectToString(_in.getInput())).equals("") == false) { 
// Only fully empty input is refused. Text made of spaces passes and is stored as typed.
_alias = ""+BA.ObjectToString(_in.getInput());
mostCurrent._lbl_out_name.setText(BA.ObjectToCharSequence(_alias));
// Numbers outside 0 to 7 change no dev_main field, but the label and the table update still run.
switch (_number) {
case 0:
dev_main._o1_alias = _alias;
 break;
case 1:
dev_main._o2_alias = _alias;
 break;
case 2:
dev_main._o3_alias = _alias;
 break;
case 3:
dev_main._o4_alias = _alias;
 break;
case 4:
dev_main._o5_alias = _alias;
 break;
case 5:
dev_main._o6_alias = _alias;
 break;
case 6:
dev_main._o7_alias = _alias;
 break;
case 7:
dev_main._o8_alias = _alias;
 break;
}
;
// Opens DEI.db for this update only, and True lets Initialize create the file if it is absent. The
// table is the device name plus _OutputN_Setting_Table, so device Pump with number 0 gives
// Pump_Output1_Setting_Table and column O1_Alias. With no WHERE clause, every row of that table
// gets the alias.
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// The alias is user input, so it is bound as a parameter.
main._di3e_sql.ExecNonQuery2("UPDATE "+_quoted_table(dev_main._device_selected_name,"_Output"+BA.NumberToString((_number+1))+"_Setting_Table")+" SET O"+BA.NumberToString((_number+1))+"_Alias = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_alias}));
main._di3e_sql.Close();
 };
// The keyboard is hidden whether or not the name changed.
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _prepare_packet() throws Exception{
// The packet uses the 1-based output number and the six fields in the table's column order. For
// example channel 0 with the defaults gives "*SO1,0,30,12:00,00,30,0#".
_set_packet = "*SO"+BA.NumberToString((_channel+1));
// Each field is trimmed before it is appended.
_set_packet = _set_packet+","+mostCurrent._txt_mode.getText().trim();
_set_packet = _set_packet+","+mostCurrent._txt_ontimer.getText().trim();
_set_packet = _set_packet+","+mostCurrent._txt_onclock.getText().trim();
_set_packet = _set_packet+","+mostCurrent._txt_daily.getText().trim();
_set_packet = _set_packet+","+mostCurrent._txt_offtimer.getText().trim();
// # closes the packet after the last field.
_set_packet = _set_packet+","+mostCurrent._txt_interlock.getText().trim()+"#";
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Same quoting as main's _quoted_table, which created the tables.
 */
private static String _quoted_table(String _devicename,String _suffix) {
// Joins the two parts, doubles every inner double quote, then wraps the result in quotes. For
// example, a"b with suffix _X gives "a""b_X".
return "\""+(_devicename+_suffix).replace("\"","\"\"")+"\"";
}
public static String  _save_out_setting(int _number) throws Exception{
String _mode = "";
String _ontimer = "";
String _onclock = "";
String _daily = "";
String _offtimer = "";
String _interlock = "";
String _n = "";
// The same trimmed values that _prepare_packet sent.
_mode = mostCurrent._txt_mode.getText().trim();
_ontimer = mostCurrent._txt_ontimer.getText().trim();
_onclock = mostCurrent._txt_onclock.getText().trim();
_daily = mostCurrent._txt_daily.getText().trim();
_offtimer = mostCurrent._txt_offtimer.getText().trim();
_interlock = mostCurrent._txt_interlock.getText().trim();
// Table and column numbers are 1-based. For example, _number 2 gives _Output3_Setting_Table and
// O3_Mode.
_n = BA.NumberToString((_number+1));
// The database is opened and closed around this single update.
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// One UPDATE writes all six columns with bound values in packet order. With no WHERE clause, every
// row of the table takes them.
main._di3e_sql.ExecNonQuery2("UPDATE "+_quoted_table(dev_main._device_selected_name,"_Output"+_n+"_Setting_Table")+" SET O"+_n+"_Mode = ?, O"+_n+"_OnTimer = ?, O"+_n+"_OnClock = ?, O"+_n+"_Daily = ?, O"+_n+"_OffTimer = ?, O"+_n+"_InterLock = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mode,_ontimer,_onclock,_daily,_offtimer,_interlock}));
main._di3e_sql.Close();
// dev_main is updated only after the UPDATE returns, so if it throws, dev_main keeps its old
// values.
switch (_number) {
case 0:
dev_main._o1_mode = _mode;
dev_main._o1_ontimer = _ontimer;
dev_main._o1_onclock = _onclock;
dev_main._o1_daily = _daily;
dev_main._o1_offtimer = _offtimer;
dev_main._o1_interlock = _interlock;
 break;
case 1:
dev_main._o2_mode = _mode;
dev_main._o2_ontimer = _ontimer;
dev_main._o2_onclock = _onclock;
dev_main._o2_daily = _daily;
dev_main._o2_offtimer = _offtimer;
dev_main._o2_interlock = _interlock;
 break;
case 2:
dev_main._o3_mode = _mode;
dev_main._o3_ontimer = _ontimer;
dev_main._o3_onclock = _onclock;
dev_main._o3_daily = _daily;
dev_main._o3_offtimer = _offtimer;
dev_main._o3_interlock = _interlock;
 break;
case 3:
dev_main._o4_mode = _mode;
dev_main._o4_ontimer = _ontimer;
dev_main._o4_onclock = _onclock;
dev_main._o4_daily = _daily;
dev_main._o4_offtimer = _offtimer;
dev_main._o4_interlock = _interlock;
 break;
case 4:
dev_main._o5_mode = _mode;
dev_main._o5_ontimer = _ontimer;
dev_main._o5_onclock = _onclock;
dev_main._o5_daily = _daily;
dev_main._o5_offtimer = _offtimer;
dev_main._o5_interlock = _interlock;
 break;
case 5:
dev_main._o6_mode = _mode;
dev_main._o6_ontimer = _ontimer;
dev_main._o6_onclock = _onclock;
dev_main._o6_daily = _daily;
dev_main._o6_offtimer = _offtimer;
dev_main._o6_interlock = _interlock;
 break;
case 6:
dev_main._o7_mode = _mode;
dev_main._o7_ontimer = _ontimer;
dev_main._o7_onclock = _onclock;
dev_main._o7_daily = _daily;
dev_main._o7_offtimer = _offtimer;
dev_main._o7_interlock = _interlock;
 break;
case 7:
dev_main._o8_mode = _mode;
dev_main._o8_ontimer = _ontimer;
dev_main._o8_onclock = _onclock;
dev_main._o8_daily = _daily;
dev_main._o8_offtimer = _offtimer;
dev_main._o8_interlock = _interlock;
 break;
}
;
return "";
}
public static String  _send_packet() throws Exception{
// _f_request stays true from the send until the values are stored, and _activity_keypress
// ignores the back key during that time.
_f_request = anywheresoftware.b4a.keywords.Common.True;
// Sends to the SIM number and connection type that dev_main holds for the selected device.
mostCurrent._send_cmd._to_vr(dev_main._dev_simnumber,_set_packet,dev_main._app_connection_type);
// Saves the same trimmed values after _to_vr returns, using the channel the packet was built for.
_save_out_setting(_channel);
_f_request = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
