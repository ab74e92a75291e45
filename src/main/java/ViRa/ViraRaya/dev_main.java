/*
 * Shows the main screen for one selected device: its stored settings and last-known state are read
 * from the SQLite file DEI.db into static string fields, and a screen is built from them with a
 * column of image buttons, a right-side sliding menu, a security-state icon, a name bar and a
 * connection-type button. Android lifecycle callbacks create a process-wide processBA once and an
 * activityBA per instance, then raise the underscore subs by name (activity_create,
 * activity_resume, click handlers) through processBA. Creation waits until the root layout has a
 * measured width, then runs _globals, Activity_Create, which loads data before layout, and
 * Activity_Resume. The ResumableSub classes are state machines that return at a Sleep or a
 * message-box WaitFor and are resumed later at the saved state. Static data is shared by the whole
 * process, while views live on the instance referenced by mostCurrent, which the static subs use
 * for every view access.
 */
package ViRa.ViraRaya;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class dev_main extends Activity implements B4AActivity{
	/**
	 * The instance now in front; set in onCreate and onResume, cleared in onPause unless dontPause
	 * is set. Every static sub reaches views and module references through it, so a sub running
	 * while it is null fails on the first view access.
	 */
	public static dev_main mostCurrent;
	/**
	 * False from onCreate until WaitForLayout first sees a nonzero width; once true, further
	 * WaitForLayout runs return at once, so afterFirstLayout runs a single time per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after that event, so only
	 * the first create in the process sees true; the SHELL event is also raised only while it is
	 * true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate of the process and kept across activity
	 * recreation; all events and hooks of this class go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity's layout; stays null until afterFirstLayout builds
	 * it, and onResume uses that null to tell that creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; left null when no item is added, in which case
     * onCreateOptionsMenu returns false and no options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance. Cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent, so the activity keeps receiving events.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Sender used for every command to the device: _to_vr takes the device SIM number, the packet text
 * and the connection type ("S" or "U").
 */
public vr_transfer _send_cmd = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_command = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_status = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_sensors = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_analog = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_last_reports = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_connection = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dev_name = null;
/**
 * A single BitmapDrawable reused for every image on this screen; each use calls Initialize with a
 * new bitmap and passes the result straight to a view before the next image is loaded.
 */
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
/**
 * Screen width and height as read in _globals, kept as strings; the int copies below are the
 * values the layout math uses.
 */
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
/**
 * Right-side sliding menu holding the card image and the list; the MENU key and the top-right icon
 * open it, and every menu action hides it again.
 */
public anywheresoftware.b4a.objects.SlidingMenuWrapper _slide_menu = null;
public anywheresoftware.b4a.objects.ListViewWrapper _mnu_listview = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mnu_img_btn = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_menu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_unmog = null;
/**
 * Reflection helper whose Target is set to a button in Button_Draw so that the view's own getWidth
 * can be called.
 */
public anywheresoftware.b4a.agraham.reflection.Reflection _obj = null;
/**
 * Command text sent by _send_unmog_cmd; UnMog_En and UnMog_Dis set it just before sending.
 */
public static String _unmog_packet = "";
/**
 * Hidden image view used only as a drawing surface: Button_Draw loads a bitmap into it, draws text
 * on it through _c and takes its bitmap as a button background.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _buttonpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonlabel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
/**
 * Device data below is filled by the _read_* subs from the per-device tables and reset to "" by
 * _process_globals; all values are kept as strings exactly as stored.
 */
public static String _dev_sernumber = "";
public static String _dev_simnumber = "";
public static String _user1_simnumber = "";
public static String _user1_alias = "";
public static String _user1_en_tel_control = "";
public static String _user2_simnumber = "";
public static String _user2_alias = "";
public static String _user2_en_tel_control = "";
public static String _user3_simnumber = "";
public static String _user3_alias = "";
public static String _user3_en_tel_control = "";
public static String _user4_simnumber = "";
public static String _user4_alias = "";
public static String _user4_en_tel_control = "";
public static String _user5_simnumber = "";
public static String _user5_alias = "";
public static String _user5_en_tel_control = "";
public static String _user6_simnumber = "";
public static String _user6_alias = "";
public static String _user6_en_tel_control = "";
public static String _user7_simnumber = "";
public static String _user7_alias = "";
public static String _user7_en_tel_control = "";
public static String _user8_simnumber = "";
public static String _user8_alias = "";
public static String _user8_en_tel_control = "";
public static String _user9_simnumber = "";
public static String _user9_alias = "";
public static String _user9_en_tel_control = "";
/**
 * Per-input settings for inputs 1 to 8, written by _read_inputx_setting_table; with no stored row
 * they default to act "G", alarm "0" and zmode "N".
 */
public static String _in1_act = "";
public static String _in1_alias = "";
public static String _in1_alarm = "";
public static String _in1_zmode = "";
public static String _in2_act = "";
public static String _in2_alias = "";
public static String _in2_alarm = "";
public static String _in2_zmode = "";
public static String _in3_act = "";
public static String _in3_alias = "";
public static String _in3_alarm = "";
public static String _in3_zmode = "";
public static String _in4_act = "";
public static String _in4_alias = "";
public static String _in4_alarm = "";
public static String _in4_zmode = "";
public static String _in5_act = "";
public static String _in5_alias = "";
public static String _in5_alarm = "";
public static String _in5_zmode = "";
public static String _in6_act = "";
public static String _in6_alias = "";
public static String _in6_alarm = "";
public static String _in6_zmode = "";
public static String _in7_act = "";
public static String _in7_alias = "";
public static String _in7_alarm = "";
public static String _in7_zmode = "";
public static String _in8_act = "";
public static String _in8_alias = "";
public static String _in8_alarm = "";
public static String _in8_zmode = "";
/**
 * Values from <name>_Other_Setting_Table and <name>_Other_State_Table; _app_connection_type is "S"
 * or "U" and selects how commands are sent and which connection text the button shows.
 */
public static String _power_state = "";
public static String _report = "";
public static String _report_out = "";
public static String _al_220 = "";
public static String _max_misscall = "";
public static String _alarm_time = "";
public static String _app_connection_type = "";
public static String _dev_connection_type = "";
/**
 * Per-output settings for outputs 1 to 8, written by _read_outputx_setting_table from the last row
 * of each output table.
 */
public static String _o1_mode = "";
public static String _o1_ontimer = "";
public static String _o1_onclock = "";
public static String _o1_offtimer = "";
public static String _o1_daily = "";
public static String _o1_alias = "";
public static String _o1_interlock = "";
public static String _o2_mode = "";
public static String _o2_ontimer = "";
public static String _o2_onclock = "";
public static String _o2_offtimer = "";
public static String _o2_daily = "";
public static String _o2_alias = "";
public static String _o2_interlock = "";
public static String _o3_mode = "";
public static String _o3_ontimer = "";
public static String _o3_onclock = "";
public static String _o3_offtimer = "";
public static String _o3_daily = "";
public static String _o3_alias = "";
public static String _o3_interlock = "";
public static String _o4_mode = "";
public static String _o4_ontimer = "";
public static String _o4_onclock = "";
public static String _o4_offtimer = "";
public static String _o4_daily = "";
public static String _o4_alias = "";
public static String _o4_interlock = "";
public static String _o5_mode = "";
public static String _o5_ontimer = "";
public static String _o5_onclock = "";
public static String _o5_offtimer = "";
public static String _o5_daily = "";
public static String _o5_alias = "";
public static String _o5_interlock = "";
public static String _o6_mode = "";
public static String _o6_ontimer = "";
public static String _o6_onclock = "";
public static String _o6_offtimer = "";
public static String _o6_daily = "";
public static String _o6_alias = "";
public static String _o6_interlock = "";
public static String _o7_mode = "";
public static String _o7_ontimer = "";
public static String _o7_onclock = "";
public static String _o7_offtimer = "";
public static String _o7_daily = "";
public static String _o7_alias = "";
public static String _o7_interlock = "";
public static String _o8_mode = "";
public static String _o8_ontimer = "";
public static String _o8_onclock = "";
public static String _o8_offtimer = "";
public static String _o8_daily = "";
public static String _o8_alias = "";
public static String _o8_interlock = "";
/**
 * Last-known input and output states; both default to "0" when the matching state table is empty.
 */
public static String _in1_state = "";
public static String _in2_state = "";
public static String _in3_state = "";
public static String _in4_state = "";
public static String _in5_state = "";
public static String _in6_state = "";
public static String _in7_state = "";
public static String _in8_state = "";
public static String _out1_state = "";
public static String _out2_state = "";
public static String _out3_state = "";
public static String _out4_state = "";
public static String _out5_state = "";
public static String _out6_state = "";
public static String _out7_state = "";
public static String _out8_state = "";
/**
 * Settings and last values for sensors 1 to 4: the _type to _h_offset settings come from
 * _read_sx_sensor_setting_table, while _state, _t_value and _h_value come from
 * _read_sensors_values_table.
 */
public static String _s1_type = "";
public static String _s1_state = "";
public static String _s1_alias = "";
public static String _s1_combine = "";
public static String _s1_ref_select = "";
public static String _s1_alarm = "";
public static String _s1_ref_tl = "";
public static String _s1_act_tl = "";
public static String _s1_ref_th = "";
public static String _s1_act_th = "";
public static String _s1_ref_hl = "";
public static String _s1_act_hl = "";
public static String _s1_ref_hh = "";
public static String _s1_act_hh = "";
public static String _s1_t_value = "";
public static String _s1_h_value = "";
public static String _s1_t_offset = "";
public static String _s1_h_offset = "";
public static String _s2_type = "";
public static String _s2_state = "";
public static String _s2_alias = "";
public static String _s2_combine = "";
public static String _s2_ref_select = "";
public static String _s2_alarm = "";
public static String _s2_ref_tl = "";
public static String _s2_act_tl = "";
public static String _s2_ref_th = "";
public static String _s2_act_th = "";
public static String _s2_ref_hl = "";
public static String _s2_act_hl = "";
public static String _s2_ref_hh = "";
public static String _s2_act_hh = "";
public static String _s2_t_value = "";
public static String _s2_h_value = "";
public static String _s2_t_offset = "";
public static String _s2_h_offset = "";
public static String _s3_type = "";
public static String _s3_state = "";
public static String _s3_alias = "";
public static String _s3_combine = "";
public static String _s3_ref_select = "";
public static String _s3_alarm = "";
public static String _s3_ref_tl = "";
public static String _s3_act_tl = "";
public static String _s3_ref_th = "";
public static String _s3_act_th = "";
public static String _s3_ref_hl = "";
public static String _s3_act_hl = "";
public static String _s3_ref_hh = "";
public static String _s3_act_hh = "";
public static String _s3_t_value = "";
public static String _s3_h_value = "";
public static String _s3_t_offset = "";
public static String _s3_h_offset = "";
public static String _s4_type = "";
public static String _s4_state = "";
public static String _s4_alias = "";
public static String _s4_combine = "";
public static String _s4_ref_select = "";
public static String _s4_alarm = "";
public static String _s4_ref_tl = "";
public static String _s4_act_tl = "";
public static String _s4_ref_th = "";
public static String _s4_act_th = "";
public static String _s4_ref_hl = "";
public static String _s4_act_hl = "";
public static String _s4_ref_hh = "";
public static String _s4_act_hh = "";
public static String _s4_t_value = "";
public static String _s4_h_value = "";
public static String _s4_t_offset = "";
public static String _s4_h_offset = "";
public static String _sensor_report_time = "";
/**
 * Analog input and output settings and last values, refreshed on every resume by
 * _read_analog_setting_table.
 */
public static String _analog_in_alias = "";
public static String _analog_in_last_value = "";
public static String _analog_ref_vl = "";
public static String _analog_act_vl = "";
public static String _analog_ref_vh = "";
public static String _analog_act_vh = "";
public static String _analog_alarm = "";
public static String _analog_out_alias = "";
public static String _analog_out_last_value = "";
public static String _analog_io_last_upd = "";
/**
 * "E" selects the enabled security icon and any other value the disabled one; _process_globals
 * starts it at "D" and _read_other_state_table replaces it from the UnMog column.
 */
public static String _unmog_state = "";
/**
 * Set to 20 by _process_globals; nothing in this class reads it.
 */
public static int _wait_for_delivered = 0;
/**
 * Set to "E" or "D" when a security-state command is sent; _unmog_state is not changed by sending,
 * only by rereading the state table.
 */
public static String _unmog_state_temp = "";
/**
 * Dev_Type from Devices_Table; "1" and "3" add the analog button and move the reports button below
 * it.
 */
public static String _product_type = "";
/**
 * Name of the chosen device, copied from main in Activity_Create; every per-device table name is
 * this value followed by a suffix such as _Report_Table, and it is the label text of the name bar.
 */
public static String _device_selected_name = "";
/**
 * References to the other modules of the app; their getObject values are passed to StartActivity,
 * and main also provides the shared SQL object and the board date and time fields.
 */
public main _main = null;
public vr_service _vr_service = null;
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
 * Invokes main's initializeProcessGlobals through reflection by its class name; any failure is
 * rethrown as a RuntimeException, which stops the create instead of leaving process globals unset.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

 @Override
 public void onCreate(android.os.Bundle savedInstanceState) {

		
		super.onCreate(savedInstanceState);
        // Set before anything else so WaitForLayout and afterFirstLayout can tell whether this
        // instance is still the current one.
        mostCurrent = this;
		// First create in the process: builds processBA, registers this class's subs so events can
		// be raised by name, and passes the screen density to BALayout for scaling.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.dev_main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dev_main).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has built the activity BA and raised create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView below, otherwise Android rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the shared reference to any earlier activity BA; the new one is stored only after
        // layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout posted below does its work for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here, 5 ms later, only when startFromActivity returns true; it is also
        // handed to the helper itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, pins its size and then runs
	 * afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout parameters, so the views are placed against
			// a fixed width and height.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while layout was pending; only the current one
        // continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.dev_main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for every new activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra events raised only when the runtime reports shell mode; SHELL is raised on the
        // first create only.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.dev_main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals and then instance globals must exist before activity_create runs,
        // because Activity_Create uses the wrappers made in _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (dev_main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The activity_create handler can finish or replace this activity, so resume is raised
		// only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dev_main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt through reflection on API 11 and later, so that menu items
        // added during create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Called by the framework for each menu item added from code; items are kept in order and
	 * turned into real menu entries in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns on the action-bar home button when an activity_actionbarhomeclick sub exists, lets the
	 * hook take over, then adds each stored item with a click listener that raises
	 * "<eventname>_click" with the name in lower case.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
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
				        // Set through reflection because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowered with BA.cul, so a name such as "Mnu_Save" raises
            // "mnu_save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 /**
	  * The home button raises activity_actionbarhomeclick and is reported as handled; any other
	  * item goes to the default handling.
	  */
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
	}
    /**
     * Gives the hook a chance to change the menu before each display; it is always reported as
     * shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    /**
     * onStart and onStop only forward to the registered hooks.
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
     * The focus event is raised only when the matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" from the UI thread with the item's title as the sender and always
	 * reports the click as handled.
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
     * Returns this class; other modules pass it to StartActivity to open this screen.
     */
    public static Class<?> getObject() {
		return dev_main.class;
	}
    /**
     * Sub-existence lookups cached on the first key event; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * The hook gets the key first. With an activity_keypress sub present, the back key on API 18
	 * and later is handled on a later handler turn and reported as consumed at once, while other
	 * keys are handled directly and passed to the default handling only when the sub returns
	 * false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	 * Raises activity_keypress with the key code; a false result for the back key finishes the
	 * activity, and a null result counts as consumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Here _activity_keypress always returns true, so this branch is not reached through
			// the subs of this class and every key is reported as consumed.
			if (res != null && !res) {
				// the key press sub did not consume the back key, so close the activity here
				if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
					finish();
					return true;
				}
				return false;
			}
			return true;
		}
	}
	/**
	 * A null or true result from activity_keyup consumes the key; _activity_keyup here always
	 * returns true, so no key up reaches the default handling while that sub exists.
	 */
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
	/**
	 * Storing the new intent makes later getIntent calls return it instead of the one that started
	 * the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped when create has not finished (_activity null) or when another instance is current,
     * so a stale instance never raises pause.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (dev_main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (dev_main) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing as its user-closed flag: true when the activity is being
        // finished, false for a simple pause.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clearing previousOne stops a later onCreate from trying to finish this destroyed instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again; resume is posted only when create has finished, because
     * afterFirstLayout raises activity_resume itself during create.
     */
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
     * Posted resume that holds its activity weakly; if another instance has become current by the
     * time it runs, it does nothing.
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
            BA.LogInfo("** Activity (dev_main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first, then the hook receives only the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // permissions and grantResults are read at the same index, so both arrays are expected to
        // be of equal length.
        for (int i = 0;i < permissions.length;i++) {
            // Each permission is raised as its own activity_permissionresult event.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * State machine for Activity_Create: state 1 checks the sender, 3 initializes it, 4 loads assets,
 * data and layout, and 5, 7 and 9 loop on a 100 ms Sleep while the activity is initialized; 8 ends
 * it with state -1.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(dev_main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
dev_main parent;
boolean _firsttime;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each call runs the switch until a case returns; resume is called again at the saved state
    // after a Sleep, and state -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// The sender survives in mostCurrent only while this instance lives, so it is initialized once per
// instance.
if (!mostCurrent._send_cmd.IsInitialized()) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
mostCurrent._send_cmd._initialize(processBA);
;
if (true) break;

case 4:
this.state = 5;
// The splash image is loaded into the shared drawable here; _load_layout below reinitializes the
// same drawable with the background image.
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The typeface must be loaded before _load_layout, which assigns it to the labels, list and
// buttons.
mostCurrent._font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
// The device name must be set before _load_data, because every table name is built from it.
_device_selected_name = mostCurrent._main._device_for_load;
// Data comes before layout because _load_layout chooses buttons, icon and text from _product_type,
// _unmog_state and _app_connection_type.
_load_data();
_load_layout();
if (true) break;

case 5:
// keeps the sub alive while the activity exists
this.state = 8;
if (mostCurrent._activity.IsInitialized()) {
this.state = 7;
}
if (true) break;

case 7:
this.state = 5;
// Returns after scheduling the wake-up; state 9 then sends control back to state 5 to check the
// activity again.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 9;
return;
case 9:
this.state = 5;
;
if (true) break;

case 8:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * The back key finishes the activity; every key code gets true back, so onKeyDown reports all keys
 * as consumed and HandleKeyDelayed never finishes the activity a second time.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
return true;
}
/**
 * The MENU key toggles the sliding menu, opening it when hidden and hiding it when shown; the sub
 * returns true for every key.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU && mostCurrent._slide_menu.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._slide_menu.ShowMenu();
 }else 
{ 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU && mostCurrent._slide_menu.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._slide_menu.HideMenus();
 }};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Nothing is saved on pause; data is reread from the database on the next resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Refreshes the parts that can change while other screens are open: the security and power state
 * and the analog settings are reread and the icon is redrawn. On first create this runs after
 * Activity_Create has reached its Sleep, so the views it touches already exist.
 */
public static String  _activity_resume() throws Exception{
// Both vr_service strings are set to a single space on every resume.
mostCurrent._vr_service._newtitle = " ";
mostCurrent._vr_service._temp_report = " ";
_read_other_state_table();
_read_analog_setting_table();
_set_unmog_state();
// A sender that is not initialized is set up again before any command can be sent.
if (mostCurrent._send_cmd.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._send_cmd._initialize(processBA);};
// The connection button is made visible and enabled again if something hid it.
if (mostCurrent._btn_connection.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._btn_connection.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_connection.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
// Only in internet mode ("U") is a connection check started through the service.
if ((_app_connection_type).equals("U")) { 
_check_internet_connection();};
return "";
}
/**
 * Each button opens its activity through the module's class object; no data is passed, since the
 * other modules share the stored tables.
 */
public static String  _btn_analog_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._analog_io.getObject()));
return "";
}
public static String  _btn_command_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._change_output.getObject()));
return "";
}
/**
 * Toggles the connection type: "S" becomes "U", with a blue background, a toast and a connection
 * check, while any other value, including an empty one, becomes "S" with a gray background. The
 * new type is then written into App_Connection_Type of the device's Other_Setting_Table.
 */
public static String  _btn_connection_type_click() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _r = null;
_r = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if ((_app_connection_type).equals("S")) { 
mostCurrent._btn_connection.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 ..."));
mostCurrent._btn_connection.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,155,255),(int) (10));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0631\u062a\u0628\u0627\u0637 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f"),anywheresoftware.b4a.keywords.Common.False);
_app_connection_type = "U";
_check_internet_connection();
 }else {
mostCurrent._btn_connection.setText(BA.ObjectToCharSequence("\u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0627\u0645\u06a9\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0627\u0633\u062a"));
mostCurrent._btn_connection.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (10));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0627\u0645\u06a9\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f"),anywheresoftware.b4a.keywords.Common.False);
_app_connection_type = "S";
 };
mostCurrent._btn_connection.setBackground((android.graphics.drawable.Drawable)(_r.getObject()));
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// The UPDATE has no WHERE clause, so every row of that table gets the new type.
mostCurrent._main._di3e_sql.ExecNonQuery("UPDATE "+_device_selected_name+"_Other_Setting_Table SET App_Connection_Type = '"+_app_connection_type+"'");
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Shows the stored reports in a dialog: a light-gray panel 90% of the screen wide holds a scroll
 * view whose inner panel carries a wrapping, right-aligned label, and the dialog area is 70% of
 * the screen high. For a 1000 px wide screen the panel is 900 px and the label 855 px wide.
 */
public static String  _btn_last_reports_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p_messages = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sc1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_report = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _ccd = null;
String _r_all = "";
_p_messages = new anywheresoftware.b4a.objects.PanelWrapper();
_sc1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbl_report = new anywheresoftware.b4a.objects.LabelWrapper();
_ccd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_r_all = "";
_r_all = _load_last_report();
_p_messages.Initialize(mostCurrent.activityBA,"");
_p_messages.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
// -2 is Android's WRAP_CONTENT and -1 its MATCH_PARENT, as in the AddView calls below.
_p_messages.setHeight((int) (-2));
_p_messages.setTop((int) (0));
_p_messages.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_p_messages.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_report.Initialize(mostCurrent.activityBA,"");
_lbl_report.setWidth((int) (_p_messages.getWidth()*0.95));
_lbl_report.setHeight((int) (-2));
_lbl_report.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbl_report.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_lbl_report.setTextSize((float) (14));
_lbl_report.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lbl_report.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl_report.setText(BA.ObjectToCharSequence(_r_all));
// The scroll view's inner panel is made 133% of the screen height tall.
_sc1.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (133),mostCurrent.activityBA));
_sc1.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(32,0,127,255));
_p_messages.AddView((android.view.View)(_sc1.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-2));
_sc1.getPanel().AddView((android.view.View)(_lbl_report.getObject()),_lbl_report.getLeft(),_lbl_report.getTop(),_lbl_report.getWidth(),_lbl_report.getHeight());
_ccd.AddView((android.view.View)(_p_messages.getObject()),(int) (0),(int) (0),(int) (-1),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA));
_ccd.Show("","","\u0628\u0633\u062a\u0646","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Starts the long-click sub; it returns at the confirmation box and the delete runs later.
 */
public static void  _btn_last_reports_longclick() throws Exception{
ResumableSub_btn_Last_Reports_LongClick rsub = new ResumableSub_btn_Last_Reports_LongClick(null);
rsub.resume(processBA, null);
}
/**
 * After a positive answer to the confirmation box, every row is deleted from <name>_Report_Table;
 * any other answer ends the sub without change.
 */
public static class ResumableSub_btn_Last_Reports_LongClick extends BA.ResumableSub {
public ResumableSub_btn_Last_Reports_LongClick(dev_main parent) {
this.parent = parent;
}
dev_main parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u06af\u0632\u0627\u0631\u0634\u0627\u062a \u067e\u0627\u06a9 \u0634\u0648\u062f \u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] carries the DialogResponse code delivered with the msgbox_result event.
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._main._di3e_sql.ExecNonQuery("DELETE FROM "+parent._device_selected_name+"_Report_Table;");
parent.mostCurrent._main._di3e_sql.Close();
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
 * Opens the sliding menu; bound to the top-right menu icon.
 */
public static String  _btn_menu_click() throws Exception{
mostCurrent._slide_menu.ShowMenu();
return "";
}
public static String  _btn_sensors_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sensors_values.getObject()));
return "";
}
public static String  _btn_status_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._system_status.getObject()));
return "";
}
/**
 * Starts the drawing sub; it returns at its Sleep(0), so _load_layout places all buttons first and
 * each drawing runs later.
 */
public static void  _button_draw(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) throws Exception{
ResumableSub_Button_Draw rsub = new ResumableSub_Button_Draw(null,_btn,_btntxt,_fontsize,_color,_normal_img,_pressed_img);
rsub.resume(processBA, null);
}
/**
 * Builds a two-state background for a button from a normal and a pressed asset image, drawing
 * _btntxt on both. All calls share _buttonpic, _c and _obj, but each runs from its wake-up to the
 * end without waiting, so two drawings never interleave.
 */
public static class ResumableSub_Button_Draw extends BA.ResumableSub {
public ResumableSub_Button_Draw(dev_main parent,anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) {
this.parent = parent;
this._btn = _btn;
this._btntxt = _btntxt;
this._fontsize = _fontsize;
this._color = _color;
this._normal_img = _normal_img;
this._pressed_img = _pressed_img;
}
dev_main parent;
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
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_bx = (int) (0);
_by = (int) (0);
_width_ = (int) (0);
// lets the button get its final size before the images are drawn
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
// _obj is pointed at the button so getWidth can be called on the view itself.
parent.mostCurrent._obj.Target = (Object)(_btn.getObject());
_width_ = (int)(BA.ObjectToNumber(parent.mostCurrent._obj.RunMethod("getWidth")));
// The drawing surface takes the button's size so that the loaded bitmap and the text match it.
parent.mostCurrent._buttonpic.setWidth(_btn.getWidth());
parent.mostCurrent._buttonpic.setHeight(_btn.getHeight());
parent.mostCurrent._buttonpic.setVisible(_btn.getVisible());
_btnenabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
parent.mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_normal_img).getObject()));
parent.mostCurrent._c.Initialize(parent.mostCurrent._buttonpic.getObject());
// _width_ is this button's own width read through reflection, so _bx is 0 and the text starts at
// the left edge.
_bx = (int) ((_btn.getWidth()-_width_)/(double)2);
// Baseline is half of height plus font size; a 150 px high button with font 16 gives (150 + 16) /
// 2 = 83.
_by = (int) ((_btn.getHeight()+_fontsize)/(double)2);
parent.mostCurrent._c.DrawText(parent.mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(parent.mostCurrent._font.getObject()),(float) (_fontsize),_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
// The normal image with its text is taken from the surface before the pressed image replaces it.
_btnenabled.Initialize((android.graphics.Bitmap)(parent.mostCurrent._buttonpic.getBitmap()));
_btnpressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
parent.mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pressed_img).getObject()));
parent.mostCurrent._c.Initialize(parent.mostCurrent._buttonpic.getObject());
parent.mostCurrent._c.DrawText(parent.mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(parent.mostCurrent._font.getObject()),(float) (_fontsize),_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_btnpressed.Initialize((android.graphics.Bitmap)(parent.mostCurrent._buttonpic.getBitmap()));
_stdbitmap = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_stdbitmap.Initialize();
// Order matters: the first state matches an enabled button that is not pressed, and the second,
// enabled only, catches the pressed case, since the first matching entry wins.
_states = new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed};
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnenabled.getObject()));
_states = new int[]{android.R.attr.state_enabled};
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnpressed.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_stdbitmap.getObject()));
// The shared surface is hidden again once the button has its background.
parent.mostCurrent._buttonpic.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;
            }
        }
    }
}
/**
 * Shows help.png in a dialog on a light-gray panel as wide as the screen minus 10 dip; the dialog
 * area is half the screen high.
 */
public static String  _call_with_us() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _help_img = null;
anywheresoftware.b4a.objects.PanelWrapper _rp = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _cst = null;
_help_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_help_img.Initialize(mostCurrent.activityBA,"");
_help_img.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
_help_img.setWidth((int) (_newscreenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The height is set to width / 1.5, for example 1080 / 1.5 = 720, but AddView below passes -1 and
// -2, which replace these sizes.
_help_img.setHeight((int) (_newscreenwidth/(double)1.5));
_help_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_help_img.setTop((int) (0));
_help_img.setLeft((int) (0));
_rp = new anywheresoftware.b4a.objects.PanelWrapper();
_cst = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_rp.Initialize(mostCurrent.activityBA,"");
_rp.setWidth((int) (_newscreenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_rp.setHeight((int) (-2));
_rp.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_rp.AddView((android.view.View)(_help_img.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-2));
_cst.AddView((android.view.View)(_rp.getObject()),(int) (0),(int) (0),(int) (-1),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
_cst.Show("","","\u0628\u0633\u062a\u0646","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Asks the service module to run its Check_Connection sub.
 */
public static String  _check_internet_connection() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._vr_service.getObject()),"Check_Connection");
return "";
}
/**
 * Starts the create state machine; the call returns at its first Sleep, after data and layout are
 * done.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
/**
 * Creates new wrappers for each activity instance, because view objects cannot outlive the
 * activity that owns them, and records the screen size.
 */
public static String  _globals() throws Exception{
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._btn_command = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_status = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_sensors = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_analog = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_last_reports = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_connection = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_dev_name = new anywheresoftware.b4a.objects.LabelWrapper();
// The screen size is turned into text and parsed back, for example 1080 to "1080" and back to
// 1080, before the layout math uses it.
_pscreenwidth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
_newscreenwidth = (int) (Double.parseDouble(_pscreenwidth));
_newscreenheight = (int) (Double.parseDouble(_pscreenheight));
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._slide_menu = new anywheresoftware.b4a.objects.SlidingMenuWrapper();
mostCurrent._mnu_listview = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._mnu_img_btn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._img_menu = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_unmog = new anywheresoftware.b4a.objects.ImageViewWrapper();
_unmog_packet = "";
mostCurrent._obj = new anywheresoftware.b4a.agraham.reflection.Reflection();
mostCurrent._buttonpic = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._buttonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * Reads every table for the selected device. The main table comes first because it sets
 * _product_type and the device numbers; the analog settings are read again inside
 * _read_io_setting_tables.
 */
public static String  _load_data() throws Exception{
_read_main_table();
_read_users_tables();
_read_inputs_state_table();
_read_outputs_state_table();
_read_sensors_values_table();
_read_other_state_table();
_read_io_setting_tables();
_read_other_setting_table();
return "";
}
/**
 * Returns up to fifty report texts from the highest cursor position down, each followed by a blank
 * line, and an empty string when the table is empty.
 */
public static String  _load_last_report() throws Exception{
String _reports_text = "";
int _iteration = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_reports_text = "";
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_iteration = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery("SELECT * FROM "+_device_selected_name+"_Report_Table"));
int _for_max = _cursor1.getRowCount();
// only the newest 50 reports are shown, newest first
int _for_min = 0;
// With 120 rows, _for_max is 120 and _for_min 70, so positions 119 down to 70 are read, which is
// 50 rows; with 30 rows, positions 29 down to 0 are read.
if (_for_max>50) { 
_for_min = _for_max-50;};
if (_for_max>0) { 
{
final int step10 = -1;
final int limit10 = _for_min;
_iteration = _for_max-1 ;
// step10 is -1, so only the second half of the condition applies and the loop counts down.
for (;(step10 > 0 && _iteration <= limit10) || (step10 < 0 && _iteration >= limit10) ;_iteration = ((int)(0 + _iteration + step10))  ) {
_cursor1.setPosition(_iteration);
_reports_text = _reports_text+_cursor1.GetString("report")+"\n"+"\n";
 }
}
;
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
if (true) return _reports_text;
return "";
}
/**
 * Builds every view of the screen. The command button sets the size of all the others; status,
 * sensors, optional analog and reports are stacked below it with a gap of one third of its height,
 * and the name bar, icons and connection button are added last.
 */
public static String  _load_layout() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _r = null;
anywheresoftware.b4a.objects.LabelWrapper _ml = null;
_r = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The drawing surface used by Button_Draw is added with default position and size; Button_Draw
// resizes it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._buttonpic.getObject()),mostCurrent._buttonpic.getLeft(),mostCurrent._buttonpic.getTop(),mostCurrent._buttonpic.getWidth(),mostCurrent._buttonpic.getHeight());
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back2.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._btn_command.Initialize(mostCurrent.activityBA,"btn_Command");
// Width is screen width / 1.4 and height width / 4.12; on a 1080 px screen that is 771 by 187 px,
// and the left edge is (1080 - 771) / 2 = 154 px, which centers it.
mostCurrent._btn_command.setWidth((int) (_newscreenwidth/(double)1.4));
mostCurrent._btn_command.setHeight((int) (mostCurrent._btn_command.getWidth()/(double)4.12));
mostCurrent._btn_command.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._btn_command.setLeft((int) ((_newscreenwidth-mostCurrent._btn_command.getWidth())/(double)2));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_command.getObject()),mostCurrent._btn_command.getLeft(),mostCurrent._btn_command.getTop(),mostCurrent._btn_command.getWidth(),mostCurrent._btn_command.getHeight());
mostCurrent._btn_status.Initialize(mostCurrent.activityBA,"btn_Status");
mostCurrent._btn_status.setWidth(mostCurrent._btn_command.getWidth());
mostCurrent._btn_status.setHeight(mostCurrent._btn_command.getHeight());
// The gap is one third of the height, so on a 1080 px screen the status button starts 187 + 62 px
// below the command button's top.
mostCurrent._btn_status.setTop((int) (mostCurrent._btn_command.getTop()+mostCurrent._btn_command.getHeight()+mostCurrent._btn_command.getHeight()/(double)3));
mostCurrent._btn_status.setLeft(mostCurrent._btn_command.getLeft());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_status.getObject()),mostCurrent._btn_status.getLeft(),mostCurrent._btn_status.getTop(),mostCurrent._btn_status.getWidth(),mostCurrent._btn_status.getHeight());
mostCurrent._btn_sensors.Initialize(mostCurrent.activityBA,"btn_Sensors");
mostCurrent._btn_sensors.setWidth(mostCurrent._btn_command.getWidth());
mostCurrent._btn_sensors.setHeight(mostCurrent._btn_command.getHeight());
mostCurrent._btn_sensors.setTop((int) (mostCurrent._btn_status.getTop()+mostCurrent._btn_status.getHeight()+mostCurrent._btn_command.getHeight()/(double)3));
mostCurrent._btn_sensors.setLeft(mostCurrent._btn_command.getLeft());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_sensors.getObject()),mostCurrent._btn_sensors.getLeft(),mostCurrent._btn_sensors.getTop(),mostCurrent._btn_sensors.getWidth(),mostCurrent._btn_sensors.getHeight());
mostCurrent._btn_sensors.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_sensors.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The analog button exists only for product types "1" and "3"; for other types _btn_analog stays
// an uninitialized wrapper.
if ((_product_type).equals("1") || (_product_type).equals("3")) { 
mostCurrent._btn_analog.Initialize(mostCurrent.activityBA,"btn_Analog");
mostCurrent._btn_analog.setWidth(mostCurrent._btn_command.getWidth());
mostCurrent._btn_analog.setHeight(mostCurrent._btn_command.getHeight());
mostCurrent._btn_analog.setTop((int) (mostCurrent._btn_sensors.getTop()+mostCurrent._btn_sensors.getHeight()+mostCurrent._btn_command.getHeight()/(double)3));
mostCurrent._btn_analog.setLeft(mostCurrent._btn_command.getLeft());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_analog.getObject()),mostCurrent._btn_analog.getLeft(),mostCurrent._btn_analog.getTop(),mostCurrent._btn_analog.getWidth(),mostCurrent._btn_analog.getHeight());
mostCurrent._btn_analog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_analog.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._slide_menu.Initialize(mostCurrent.activityBA,"");
// The main screen stays visible for 40% of the screen width while the menu is open.
mostCurrent._slide_menu.setBehindOffset(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._slide_menu.setMode(mostCurrent._slide_menu.RIGHT);
mostCurrent._mnu_listview.Initialize(mostCurrent.activityBA,"mnu_list");
mostCurrent._mnu_img_btn.Initialize(mostCurrent.activityBA,"");
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bcard.png").getObject()));
mostCurrent._mnu_img_btn.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._mnu_img_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._mnu_img_btn.setHeight((int) (mostCurrent._mnu_img_btn.getWidth()/(double)2));
mostCurrent._slide_menu.getMenu().AddView((android.view.View)(mostCurrent._mnu_img_btn.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._mnu_img_btn.getWidth(),mostCurrent._mnu_img_btn.getHeight());
mostCurrent._mnu_listview.setTop(mostCurrent._mnu_img_btn.getTop()+mostCurrent._mnu_img_btn.getHeight());
mostCurrent._slide_menu.getMenu().AddView((android.view.View)(mostCurrent._mnu_listview.getObject()),(int) (0),mostCurrent._mnu_listview.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The stored values run from 1 to 6, but the item click sub switches on the position, which runs
// from 0 to 5.
mostCurrent._mnu_listview.AddSingleLine2(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"),(Object)(1));
mostCurrent._mnu_listview.AddSingleLine2(BA.ObjectToCharSequence("\u062d\u0627\u0644\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc \u0641\u0639\u0627\u0644 \u0634\u0648\u062f"),(Object)(2));
mostCurrent._mnu_listview.AddSingleLine2(BA.ObjectToCharSequence("\u062d\u0627\u0644\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0634\u0648\u062f"),(Object)(3));
mostCurrent._mnu_listview.AddSingleLine2(BA.ObjectToCharSequence("\u0645\u06cc\u0632\u0627\u0646 \u0634\u0627\u0631\u0698 \u0631\u06cc\u0627\u0644\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u061f"),(Object)(4));
mostCurrent._mnu_listview.AddSingleLine2(BA.ObjectToCharSequence("\u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627"),(Object)(5));
mostCurrent._mnu_listview.AddSingleLine2(BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"),(Object)(6));
mostCurrent._mnu_listview.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ml = new anywheresoftware.b4a.objects.LabelWrapper();
// The single-line layout's label sets the style of every list row: right-aligned, shifted left by
// 5% of the screen width, 40 dip high, custom font.
_ml = mostCurrent._mnu_listview.getSingleLineLayout().Label;
_ml.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_ml.setLeft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)));
_ml.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_ml.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_ml.setTextSize((float) (15));
_ml.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ml.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btn_last_reports.Initialize(mostCurrent.activityBA,"btn_Last_Reports");
mostCurrent._btn_last_reports.setWidth(mostCurrent._btn_command.getWidth());
mostCurrent._btn_last_reports.setHeight(mostCurrent._btn_command.getHeight());
// The reports button goes below the analog button when that exists, otherwise below the sensors
// button.
if ((_product_type).equals("1") || (_product_type).equals("3")) { 
mostCurrent._btn_last_reports.setTop((int) (mostCurrent._btn_analog.getTop()+mostCurrent._btn_analog.getHeight()+mostCurrent._btn_command.getHeight()/(double)3));
 }else {
mostCurrent._btn_last_reports.setTop((int) (mostCurrent._btn_sensors.getTop()+mostCurrent._btn_sensors.getHeight()+mostCurrent._btn_command.getHeight()/(double)3));
 };
mostCurrent._btn_last_reports.setLeft(mostCurrent._btn_command.getLeft());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_last_reports.getObject()),mostCurrent._btn_last_reports.getLeft(),mostCurrent._btn_last_reports.getTop(),mostCurrent._btn_last_reports.getWidth(),mostCurrent._btn_last_reports.getHeight());
mostCurrent._img_unmog.Initialize(mostCurrent.activityBA,"");
// The icon at the top left shows the state loaded by _load_data; _set_unmog_state repaints it on
// resume.
if ((_unmog_state).equals("E")) { 
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"unmog_en.png").getObject()));
 }else {
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"unmog_dis.png").getObject()));
 };
mostCurrent._img_unmog.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._img_unmog.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._img_unmog.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (37)));
mostCurrent._img_unmog.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (37)));
mostCurrent._img_unmog.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img_unmog.getObject()),mostCurrent._img_unmog.getLeft(),mostCurrent._img_unmog.getTop(),mostCurrent._img_unmog.getWidth(),mostCurrent._img_unmog.getHeight());
mostCurrent._img_menu.Initialize(mostCurrent.activityBA,"btn_Menu");
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnu.png").getObject()));
mostCurrent._img_menu.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._img_menu.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)));
mostCurrent._img_menu.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)));
mostCurrent._img_menu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
// Right-aligned with a 5 dip margin: left = screen width - (34 dip + 5 dip).
mostCurrent._img_menu.setLeft((int) (_newscreenwidth-(mostCurrent._img_menu.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img_menu.getObject()),mostCurrent._img_menu.getLeft(),mostCurrent._img_menu.getTop(),mostCurrent._img_menu.getWidth(),mostCurrent._img_menu.getHeight());
// Translucent white with rounded corners, used as the name bar background.
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB(61,255,255,255),(int) (7));
mostCurrent._lbl_dev_name.Initialize(mostCurrent.activityBA,"");
// The bar is 10 dip taller than the 37 dip icon and spans the full width from the top.
mostCurrent._lbl_dev_name.setHeight((int) (mostCurrent._img_unmog.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._lbl_dev_name.setWidth(_newscreenwidth);
mostCurrent._lbl_dev_name.setText(BA.ObjectToCharSequence(_device_selected_name));
mostCurrent._lbl_dev_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_dev_name.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_dev_name.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_dev_name.setTextSize((float) (18));
mostCurrent._lbl_dev_name.setTop((int) (0));
mostCurrent._lbl_dev_name.setLeft((int) (0));
mostCurrent._lbl_dev_name.setBackground((android.graphics.drawable.Drawable)(_r.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_dev_name.getObject()),mostCurrent._lbl_dev_name.getLeft(),mostCurrent._lbl_dev_name.getTop(),mostCurrent._lbl_dev_name.getWidth(),mostCurrent._lbl_dev_name.getHeight());
// The name bar is added after both icons and covers them, so they are brought back to the front.
mostCurrent._img_menu.BringToFront();
mostCurrent._img_unmog.BringToFront();
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (15));
mostCurrent._btn_connection.Initialize(mostCurrent.activityBA,"btn_Connection_Type");
mostCurrent._btn_connection.setWidth(_newscreenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._btn_connection.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._btn_connection.setLeft((int) ((_newscreenwidth-mostCurrent._btn_connection.getWidth())/(double)2));
// Bottom-anchored: top = screen height - button height - 2% of the height; the button is 7% of the
// height tall.
mostCurrent._btn_connection.setTop((int) ((_newscreenheight-mostCurrent._btn_connection.getHeight())-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._btn_connection.setBackground((android.graphics.drawable.Drawable)(_r.getObject()));
mostCurrent._btn_connection.setTextSize((float) (15));
mostCurrent._btn_connection.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The label depends on the connection type; _status_connection can later replace it in "U" mode.
if ((_app_connection_type).equals("S")) { 
mostCurrent._btn_connection.setText(BA.ObjectToCharSequence("\u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0627\u0645\u06a9\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0627\u0633\u062a"));
 }else {
mostCurrent._btn_connection.setText(BA.ObjectToCharSequence("\u0627\u0631\u062a\u0628\u0627\u0637 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0627\u0633\u062a"));
 };
mostCurrent._btn_connection.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btn_connection.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_connection.getObject()),mostCurrent._btn_connection.getLeft(),mostCurrent._btn_connection.getTop(),mostCurrent._btn_connection.getWidth(),mostCurrent._btn_connection.getHeight());
mostCurrent._btn_connection.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_connection.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Drawing is started after the buttons are added; each call waits one Sleep(0), and every text
// passed is empty, so only the images show.
_button_draw(mostCurrent._btn_command,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"output.png","output_d.png");
_button_draw(mostCurrent._btn_status,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"io_state.png","io_state_d.png");
_button_draw(mostCurrent._btn_sensors,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"v_sensors.png","v_sensors_d.png");
_button_draw(mostCurrent._btn_last_reports,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"last_report.png","last_report_d.png");
if ((_product_type).equals("1") || (_product_type).equals("3")) { 
_button_draw(mostCurrent._btn_analog,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"analog.png","analog_d.png");
 };
return "";
}
/**
 * Starts the menu click sub; it returns early when the exit choice shows its confirmation box.
 */
public static void  _mnu_list_itemclick(int _position,Object _value) throws Exception{
ResumableSub_mnu_list_ItemClick rsub = new ResumableSub_mnu_list_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Dispatches on the clicked row: 0 settings, 1 enable security mode, 2 disable it, 3 device charge
 * request, 4 help dialog, 5 exit after confirmation. Any other position goes straight to the end
 * state.
 */
public static class ResumableSub_mnu_list_ItemClick extends BA.ResumableSub {
public ResumableSub_mnu_list_ItemClick(dev_main parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
dev_main parent;
int _position;
Object _value;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
if (true) break;

case 1:
this.state = 24;
// switchObjectToInt returns the index of the matching value, so position 0 gives case 0, up to
// position 5 giving case 5.
switch (BA.switchObjectToInt(_position,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 13;
if (true) break;
}
case 3: {
this.state = 15;
if (true) break;
}
case 4: {
this.state = 17;
if (true) break;
}
case 5: {
this.state = 19;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Only a main user type of "M" opens the settings screen; any other type gets a toast and the menu
// is closed.
if (parent.mostCurrent._main._user_type.equals("M")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._setting.getObject()));
 if (true) break;

case 8:
this.state = 9;
parent.mostCurrent._slide_menu.HideMenus();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0641\u0642\u0637 \u0645\u062f\u06cc\u0631 \u0628\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062f\u0633\u062a\u0631\u0633\u06cc \u062f\u0627\u0631\u062f\n\n  \u0648 \u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u0628\u0631\u0627\u06cc \u0634\u0645\u0627  \u0641\u0639\u0627\u0644 \u0646\u06cc\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 9:
this.state = 24;
;
 if (true) break;

case 11:
this.state = 24;
_unmog_en();
parent.mostCurrent._slide_menu.HideMenus();
 if (true) break;

case 13:
this.state = 24;
_unmog_dis();
parent.mostCurrent._slide_menu.HideMenus();
 if (true) break;

case 15:
this.state = 24;
parent.mostCurrent._slide_menu.HideMenus();
_request_device_charge();
 if (true) break;

case 17:
this.state = 24;
parent.mostCurrent._slide_menu.HideMenus();
_call_with_us();
 if (true) break;

case 19:
this.state = 20;
parent.mostCurrent._slide_menu.HideMenus();
// The exit row asks first; only a positive answer finishes the activity.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062e\u0631\u0648\u062c \u0647\u0633\u062a\u06cc\u062f \u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 20;
_result = (int) result[0];
;
if (true) break;

case 20:
this.state = 23;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Empty on purpose as a direct handler; the message box results reach the subs that wait on
 * msgbox_result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Resets all process-wide device data to empty strings; the security state starts at "D" and
 * _wait_for_delivered at 20.
 */
public static String  _process_globals() throws Exception{
_dev_sernumber = "";
_dev_simnumber = "";
_user1_simnumber = "";
_user1_alias = "";
_user1_en_tel_control = "";
_user2_simnumber = "";
_user2_alias = "";
_user2_en_tel_control = "";
_user3_simnumber = "";
_user3_alias = "";
_user3_en_tel_control = "";
_user4_simnumber = "";
_user4_alias = "";
_user4_en_tel_control = "";
_user5_simnumber = "";
_user5_alias = "";
_user5_en_tel_control = "";
_user6_simnumber = "";
_user6_alias = "";
_user6_en_tel_control = "";
_user7_simnumber = "";
_user7_alias = "";
_user7_en_tel_control = "";
_user8_simnumber = "";
_user8_alias = "";
_user8_en_tel_control = "";
_user9_simnumber = "";
_user9_alias = "";
_user9_en_tel_control = "";
_in1_act = "";
_in1_alias = "";
_in1_alarm = "";
_in1_zmode = "";
_in2_act = "";
_in2_alias = "";
_in2_alarm = "";
_in2_zmode = "";
_in3_act = "";
_in3_alias = "";
_in3_alarm = "";
_in3_zmode = "";
_in4_act = "";
_in4_alias = "";
_in4_alarm = "";
_in4_zmode = "";
_in5_act = "";
_in5_alias = "";
_in5_alarm = "";
_in5_zmode = "";
_in6_act = "";
_in6_alias = "";
_in6_alarm = "";
_in6_zmode = "";
_in7_act = "";
_in7_alias = "";
_in7_alarm = "";
_in7_zmode = "";
_in8_act = "";
_in8_alias = "";
_in8_alarm = "";
_in8_zmode = "";
_power_state = "";
_report = "";
_report_out = "";
_al_220 = "";
_max_misscall = "";
_alarm_time = "";
_app_connection_type = "";
_dev_connection_type = "";
_o1_mode = "";
_o1_ontimer = "";
_o1_onclock = "";
_o1_offtimer = "";
_o1_daily = "";
_o1_alias = "";
_o1_interlock = "";
_o2_mode = "";
_o2_ontimer = "";
_o2_onclock = "";
_o2_offtimer = "";
_o2_daily = "";
_o2_alias = "";
_o2_interlock = "";
_o3_mode = "";
_o3_ontimer = "";
_o3_onclock = "";
_o3_offtimer = "";
_o3_daily = "";
_o3_alias = "";
_o3_interlock = "";
_o4_mode = "";
_o4_ontimer = "";
_o4_onclock = "";
_o4_offtimer = "";
_o4_daily = "";
_o4_alias = "";
_o4_interlock = "";
_o5_mode = "";
_o5_ontimer = "";
_o5_onclock = "";
_o5_offtimer = "";
_o5_daily = "";
_o5_alias = "";
_o5_interlock = "";
_o6_mode = "";
_o6_ontimer = "";
_o6_onclock = "";
_o6_offtimer = "";
_o6_daily = "";
_o6_alias = "";
_o6_interlock = "";
_o7_mode = "";
_o7_ontimer = "";
_o7_onclock = "";
_o7_offtimer = "";
_o7_daily = "";
_o7_alias = "";
_o7_interlock = "";
_o8_mode = "";
_o8_ontimer = "";
_o8_onclock = "";
_o8_offtimer = "";
_o8_daily = "";
_o8_alias = "";
_o8_interlock = "";
_in1_state = "";
_in2_state = "";
_in3_state = "";
_in4_state = "";
_in5_state = "";
_in6_state = "";
_in7_state = "";
_in8_state = "";
_out1_state = "";
_out2_state = "";
_out3_state = "";
_out4_state = "";
_out5_state = "";
_out6_state = "";
_out7_state = "";
_out8_state = "";
_s1_type = "";
_s1_state = "";
_s1_alias = "";
_s1_combine = "";
_s1_ref_select = "";
_s1_alarm = "";
_s1_ref_tl = "";
_s1_act_tl = "";
_s1_ref_th = "";
_s1_act_th = "";
_s1_ref_hl = "";
_s1_act_hl = "";
_s1_ref_hh = "";
_s1_act_hh = "";
_s1_t_value = "";
_s1_h_value = "";
_s1_t_offset = "";
_s1_h_offset = "";
_s2_type = "";
_s2_state = "";
_s2_alias = "";
_s2_combine = "";
_s2_ref_select = "";
_s2_alarm = "";
_s2_ref_tl = "";
_s2_act_tl = "";
_s2_ref_th = "";
_s2_act_th = "";
_s2_ref_hl = "";
_s2_act_hl = "";
_s2_ref_hh = "";
_s2_act_hh = "";
_s2_t_value = "";
_s2_h_value = "";
_s2_t_offset = "";
_s2_h_offset = "";
_s3_type = "";
_s3_state = "";
_s3_alias = "";
_s3_combine = "";
_s3_ref_select = "";
_s3_alarm = "";
_s3_ref_tl = "";
_s3_act_tl = "";
_s3_ref_th = "";
_s3_act_th = "";
_s3_ref_hl = "";
_s3_act_hl = "";
_s3_ref_hh = "";
_s3_act_hh = "";
_s3_t_value = "";
_s3_h_value = "";
_s3_t_offset = "";
_s3_h_offset = "";
_s4_type = "";
_s4_state = "";
_s4_alias = "";
_s4_combine = "";
_s4_ref_select = "";
_s4_alarm = "";
_s4_ref_tl = "";
_s4_act_tl = "";
_s4_ref_th = "";
_s4_act_th = "";
_s4_ref_hl = "";
_s4_act_hl = "";
_s4_ref_hh = "";
_s4_act_hh = "";
_s4_t_value = "";
_s4_h_value = "";
_s4_t_offset = "";
_s4_h_offset = "";
_sensor_report_time = "";
_analog_in_alias = "";
_analog_in_last_value = "";
_analog_ref_vl = "";
_analog_act_vl = "";
_analog_ref_vh = "";
_analog_act_vh = "";
_analog_alarm = "";
_analog_out_alias = "";
_analog_out_last_value = "";
_analog_io_last_upd = "";
_unmog_state = "";
_unmog_state = "D";
_wait_for_delivered = 0;
_wait_for_delivered = (int) (20);
_unmog_state_temp = "";
_product_type = "";
_device_selected_name = "";
return "";
}
/**
 * Reads the last row of the device's analog settings table into the analog fields, or fills fixed
 * defaults when the table is empty. Like every _read_* sub, it opens main's shared SQL object on
 * DEI.db and closes it before returning, so these subs must run one after another, never nested.
 */
public static String  _read_analog_setting_table() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _query = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_query = "SELECT * FROM "+_device_selected_name+"_Analog_IO_Setting_Table";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery(_query));
if (_cursor1.getRowCount()>0) { 
// Only the last row by cursor position is used, even when the table holds several rows.
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_analog_in_alias = _cursor1.GetString("AIn_Alias");
_analog_ref_vl = _cursor1.GetString("AIn_Ref_VL");
_analog_act_vl = _cursor1.GetString("AIn_Act_VL");
_analog_ref_vh = _cursor1.GetString("AIn_Ref_VH");
_analog_act_vh = _cursor1.GetString("AIn_Act_VH");
_analog_in_last_value = _cursor1.GetString("AIn_Last_Value");
_analog_alarm = _cursor1.GetString("AIn_Alarm");
_analog_out_alias = _cursor1.GetString("AOut_Alias");
_analog_out_last_value = _cursor1.GetString("AOut_Last_Value");
_analog_io_last_upd = _cursor1.GetString("LAST_UPD");
 }else {
_analog_in_alias = "\u0648\u0631\u0648\u062f\u06cc \u0622\u0646\u0627\u0644\u0648\u06af";
_analog_ref_vl = "0.0";
_analog_act_vl = "G";
_analog_ref_vh = "9.9";
_analog_act_vh = "G";
_analog_in_last_value = "0.0";
_analog_alarm = "0";
_analog_out_alias = "\u062e\u0631\u0648\u062c\u06cc \u0622\u0646\u0627\u0644\u0648\u06af";
_analog_out_last_value = "0.0";
_analog_io_last_upd = "----/--/--   --:--:--";
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Reads the last stored input states and updates main's board date, time and last-update text from
 * LAST_UPD; with no rows, inputs become "0", date and time become dashes, and _io_lastupdate keeps
 * its old value.
 */
public static String  _read_inputs_state_table() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery("SELECT * FROM "+_device_selected_name+"_Inputs_State_Table"));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_in1_state = _cursor1.GetString("In1");
_in2_state = _cursor1.GetString("In2");
_in3_state = _cursor1.GetString("In3");
_in4_state = _cursor1.GetString("In4");
_in5_state = _cursor1.GetString("In5");
_in6_state = _cursor1.GetString("In6");
_in7_state = _cursor1.GetString("In7");
_in8_state = _cursor1.GetString("In8");
// Characters 0 to 8 form the date and 10 to 17 the time; a LAST_UPD shorter than 18 characters
// makes substring throw.
mostCurrent._main._boarddate = _cursor1.GetString("LAST_UPD").substring((int) (0),(int) (9));
mostCurrent._main._boardtime = _cursor1.GetString("LAST_UPD").substring((int) (10),(int) (18));
mostCurrent._main._io_lastupdate = _cursor1.GetString("LAST_UPD");
 }else {
_in1_state = "0";
_in2_state = "0";
_in3_state = "0";
_in4_state = "0";
_in5_state = "0";
_in6_state = "0";
_in7_state = "0";
_in8_state = "0";
mostCurrent._main._boarddate = "----/--/--";
mostCurrent._main._boardtime = "--:--:--";
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Reads the settings of input _x, valid from 1 to 8. For _x = 3 the table is
 * <name>_Input3_Setting_Table and the columns are IN3_Alias, IN3_Act, IN3_Alarm and IN3_ZMode; an
 * empty table gives a numbered default alias with act "G", alarm "0" and zmode "N".
 */
public static String  _read_inputx_setting_table(byte _x) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _query = "";
String _input_alias = "";
String _input_active = "";
String _input_alarm = "";
String _input_zmode = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_input_alias = "";
_input_active = "";
_input_alarm = "";
_input_zmode = "";
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_query = "SELECT * FROM "+_device_selected_name+"_Input"+BA.NumberToString(_x)+"_Setting_Table";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery(_query));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_input_alias = _cursor1.GetString("IN"+BA.NumberToString(_x)+"_Alias");
_input_active = _cursor1.GetString("IN"+BA.NumberToString(_x)+"_Act");
_input_alarm = _cursor1.GetString("IN"+BA.NumberToString(_x)+"_Alarm");
_input_zmode = _cursor1.GetString("IN"+BA.NumberToString(_x)+"_ZMode");
 }else {
_input_alias = "\u0648\u0631\u0648\u062f\u06cc  "+BA.NumberToString(_x);
_input_active = "G";
_input_alarm = "0";
_input_zmode = "N";
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
// The index is _x - 1, so case 0 fills input 1; an _x outside 1 to 8 matches no case and is read
// but stored nowhere.
switch (BA.switchObjectToInt(_x,(byte) (1),(byte) (2),(byte) (3),(byte) (4),(byte) (5),(byte) (6),(byte) (7),(byte) (8))) {
case 0: {
_in1_alias = _input_alias;
_in1_act = _input_active;
_in1_alarm = _input_alarm;
_in1_zmode = _input_zmode;
 break; }
case 1: {
_in2_alias = _input_alias;
_in2_act = _input_active;
_in2_alarm = _input_alarm;
_in2_zmode = _input_zmode;
 break; }
case 2: {
_in3_alias = _input_alias;
_in3_act = _input_active;
_in3_alarm = _input_alarm;
_in3_zmode = _input_zmode;
 break; }
case 3: {
_in4_alias = _input_alias;
_in4_act = _input_active;
_in4_alarm = _input_alarm;
_in4_zmode = _input_zmode;
 break; }
case 4: {
_in5_alias = _input_alias;
_in5_act = _input_active;
_in5_alarm = _input_alarm;
_in5_zmode = _input_zmode;
 break; }
case 5: {
_in6_alias = _input_alias;
_in6_act = _input_active;
_in6_alarm = _input_alarm;
_in6_zmode = _input_zmode;
 break; }
case 6: {
_in7_alias = _input_alias;
_in7_act = _input_active;
_in7_alarm = _input_alarm;
_in7_zmode = _input_zmode;
 break; }
case 7: {
_in8_alias = _input_alias;
_in8_act = _input_active;
_in8_alarm = _input_alarm;
_in8_zmode = _input_zmode;
 break; }
}
;
return "";
}
/**
 * Reads inputs and outputs 1 to 8 in pairs, then sensors 1 to 4, then the analog settings.
 */
public static String  _read_io_setting_tables() throws Exception{
byte _iy = 0;
byte _ix = 0;
{
final byte step90 = 1;
final byte limit90 = (byte) (8);
for (_iy = (byte) (1) ; (step90 > 0 && _iy <= limit90) || (step90 < 0 && _iy >= limit90); _iy += step90) {
_read_inputx_setting_table(_iy);
_read_outputx_setting_table(_iy);
 }
};
{
final byte step93 = 1;
final byte limit93 = (byte) (4);
for (_ix = (byte) (1) ; (step93 > 0 && _ix <= limit93) || (step93 < 0 && _ix >= limit93); _ix += step93) {
_read_sx_sensor_setting_table(_ix);
 }
};
_read_analog_setting_table();
return "";
}
/**
 * Looks up the device row by name with a bound parameter; with no matching row, _product_type and
 * both numbers keep their earlier values.
 */
public static String  _read_main_table() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery2("SELECT * FROM Devices_Table WHERE Dev_Name = ?",new String[]{_device_selected_name}));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_product_type = _cursor1.GetString("Dev_Type");
_dev_sernumber = _cursor1.GetString("Dev_Serial");
_dev_simnumber = _cursor1.GetString("Dev_SimNumber");
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Reads report, alarm and connection options; an empty table gives defaults, among them "S" for
 * the app connection type and "U" for the device connection type.
 */
public static String  _read_other_setting_table() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery("SELECT * FROM "+_device_selected_name+"_Other_Setting_Table"));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_report = _cursor1.GetString("User_Report");
_report_out = _cursor1.GetString("User_Out_Report");
_al_220 = _cursor1.GetString("AL_220");
_max_misscall = _cursor1.GetString("Max_MissCall");
_alarm_time = _cursor1.GetString("AL_Time");
_app_connection_type = _cursor1.GetString("App_Connection_Type");
_dev_connection_type = _cursor1.GetString("Dev_Connection_Type");
_sensor_report_time = _cursor1.GetString("Sensors_Report_Time");
 }else {
_report = "O";
_report_out = "N";
_al_220 = "2";
_max_misscall = "0";
_alarm_time = "3";
_app_connection_type = "S";
_dev_connection_type = "U";
_sensor_report_time = "0";
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Reads the security state and 220 V power state with the board date and time; also called on
 * every resume, so it keeps the icon current.
 */
public static String  _read_other_state_table() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery("SELECT * FROM "+_device_selected_name+"_Other_State_Table"));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_unmog_state = _cursor1.GetString("UnMog");
_power_state = _cursor1.GetString("Power220");
mostCurrent._main._boarddate = _cursor1.GetString("LAST_UPD").substring((int) (0),(int) (9));
mostCurrent._main._boardtime = _cursor1.GetString("LAST_UPD").substring((int) (10),(int) (18));
mostCurrent._main._io_lastupdate = _cursor1.GetString("LAST_UPD");
 }else {
_unmog_state = "D";
_power_state = "0";
mostCurrent._main._boarddate = "----/--/--";
mostCurrent._main._boardtime = "--:--:--";
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Reads the last stored states of outputs 1 to 8 and the board date and time; with no rows, all
 * are "0" and date and time become dashes.
 */
public static String  _read_outputs_state_table() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery("SELECT * FROM "+_device_selected_name+"_Outputs_State_Table"));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_out1_state = _cursor1.GetString("Out1");
_out2_state = _cursor1.GetString("Out2");
_out3_state = _cursor1.GetString("Out3");
_out4_state = _cursor1.GetString("Out4");
_out5_state = _cursor1.GetString("Out5");
_out6_state = _cursor1.GetString("Out6");
_out7_state = _cursor1.GetString("Out7");
_out8_state = _cursor1.GetString("Out8");
mostCurrent._main._boarddate = _cursor1.GetString("LAST_UPD").substring((int) (0),(int) (9));
mostCurrent._main._boardtime = _cursor1.GetString("LAST_UPD").substring((int) (10),(int) (18));
mostCurrent._main._io_lastupdate = _cursor1.GetString("LAST_UPD");
 }else {
_out1_state = "0";
_out2_state = "0";
_out3_state = "0";
_out4_state = "0";
_out5_state = "0";
_out6_state = "0";
_out7_state = "0";
_out8_state = "0";
mostCurrent._main._boarddate = "----/--/--";
mostCurrent._main._boardtime = "--:--:--";
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Reads the settings of output _x, 1 to 8; for _x = 2 the table is <name>_Output2_Setting_Table
 * and the columns are O2_Alias, O2_Mode and so on. An empty table gives mode "0", both timers
 * "30", clock "12:00", daily "00" and interlock "0".
 */
public static String  _read_outputx_setting_table(byte _x) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _query = "";
String _output_alias = "";
String _output_mode = "";
String _output_ontimer = "";
String _output_onclock = "";
String _output_offtimer = "";
String _output_daily = "";
String _output_interlock = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_output_alias = "";
_output_mode = "";
_output_ontimer = "";
_output_onclock = "";
_output_offtimer = "";
_output_daily = "";
_output_interlock = "";
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_query = "SELECT * FROM "+_device_selected_name+"_Output"+BA.NumberToString(_x)+"_Setting_Table";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery(_query));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_output_alias = _cursor1.GetString("O"+BA.NumberToString(_x)+"_Alias");
_output_mode = _cursor1.GetString("O"+BA.NumberToString(_x)+"_Mode");
_output_ontimer = _cursor1.GetString("O"+BA.NumberToString(_x)+"_OnTimer");
_output_onclock = _cursor1.GetString("O"+BA.NumberToString(_x)+"_OnClock");
_output_daily = _cursor1.GetString("O"+BA.NumberToString(_x)+"_Daily");
_output_offtimer = _cursor1.GetString("O"+BA.NumberToString(_x)+"_OffTimer");
_output_interlock = _cursor1.GetString("O"+BA.NumberToString(_x)+"_InterLock");
 }else {
_output_alias = "\u062e\u0631\u0648\u062c\u06cc  "+BA.NumberToString(_x);
_output_mode = "0";
_output_ontimer = "30";
_output_onclock = "12:00";
_output_daily = "00";
_output_offtimer = "30";
_output_interlock = "0";
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
// Index 0 holds output 1; an _x outside 1 to 8 stores nothing.
switch (BA.switchObjectToInt(_x,(byte) (1),(byte) (2),(byte) (3),(byte) (4),(byte) (5),(byte) (6),(byte) (7),(byte) (8))) {
case 0: {
_o1_alias = _output_alias;
_o1_mode = _output_mode;
_o1_ontimer = _output_ontimer;
_o1_onclock = _output_onclock;
_o1_daily = _output_daily;
_o1_offtimer = _output_offtimer;
_o1_interlock = _output_interlock;
 break; }
case 1: {
_o2_alias = _output_alias;
_o2_mode = _output_mode;
_o2_ontimer = _output_ontimer;
_o2_onclock = _output_onclock;
_o2_daily = _output_daily;
_o2_offtimer = _output_offtimer;
_o2_interlock = _output_interlock;
 break; }
case 2: {
_o3_alias = _output_alias;
_o3_mode = _output_mode;
_o3_ontimer = _output_ontimer;
_o3_onclock = _output_onclock;
_o3_daily = _output_daily;
_o3_offtimer = _output_offtimer;
_o3_interlock = _output_interlock;
 break; }
case 3: {
_o4_alias = _output_alias;
_o4_mode = _output_mode;
_o4_ontimer = _output_ontimer;
_o4_onclock = _output_onclock;
_o4_daily = _output_daily;
_o4_offtimer = _output_offtimer;
_o4_interlock = _output_interlock;
 break; }
case 4: {
_o5_alias = _output_alias;
_o5_mode = _output_mode;
_o5_ontimer = _output_ontimer;
_o5_onclock = _output_onclock;
_o5_daily = _output_daily;
_o5_offtimer = _output_offtimer;
_o5_interlock = _output_interlock;
 break; }
case 5: {
_o6_alias = _output_alias;
_o6_mode = _output_mode;
_o6_ontimer = _output_ontimer;
_o6_onclock = _output_onclock;
_o6_daily = _output_daily;
_o6_offtimer = _output_offtimer;
_o6_interlock = _output_interlock;
 break; }
case 6: {
_o7_alias = _output_alias;
_o7_mode = _output_mode;
_o7_ontimer = _output_ontimer;
_o7_onclock = _output_onclock;
_o7_daily = _output_daily;
_o7_offtimer = _output_offtimer;
_o7_interlock = _output_interlock;
 break; }
case 7: {
_o8_alias = _output_alias;
_o8_mode = _output_mode;
_o8_ontimer = _output_ontimer;
_o8_onclock = _output_onclock;
_o8_daily = _output_daily;
_o8_offtimer = _output_offtimer;
_o8_interlock = _output_interlock;
 break; }
}
;
return "";
}
/**
 * Reads the last stored state, temperature and humidity of sensors 1 to 4 and stores LAST_UPD in
 * main's sensor update field; with no rows, each sensor shows "N.C 1" with dashes for its values.
 */
public static String  _read_sensors_values_table() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _query = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_query = "SELECT * FROM "+_device_selected_name+"_Sensors_State_Value_Table";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery(_query));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_s1_state = _cursor1.GetString("S1_State");
_s1_t_value = _cursor1.GetString("S1_T_Value");
_s1_h_value = _cursor1.GetString("S1_H_Value");
_s2_state = _cursor1.GetString("S2_State");
_s2_t_value = _cursor1.GetString("S2_T_Value");
_s2_h_value = _cursor1.GetString("S2_H_Value");
_s3_state = _cursor1.GetString("S3_State");
_s3_t_value = _cursor1.GetString("S3_T_Value");
_s3_h_value = _cursor1.GetString("S3_H_Value");
_s4_state = _cursor1.GetString("S4_State");
_s4_t_value = _cursor1.GetString("S4_T_Value");
_s4_h_value = _cursor1.GetString("S4_H_Value");
mostCurrent._main._boarddate = _cursor1.GetString("LAST_UPD").substring((int) (0),(int) (9));
mostCurrent._main._boardtime = _cursor1.GetString("LAST_UPD").substring((int) (10),(int) (18));
mostCurrent._main._s_lastupdate = _cursor1.GetString("LAST_UPD");
 }else {
_s1_state = "N.C 1";
_s1_t_value = "--.-";
_s1_h_value = "--";
_s2_state = "N.C 1";
_s2_t_value = "--.-";
_s2_h_value = "--";
_s3_state = "N.C 1";
_s3_t_value = "--.-";
_s3_h_value = "--";
_s4_state = "N.C 1";
_s4_t_value = "--.-";
_s4_h_value = "--";
mostCurrent._main._boarddate = "----/--/--";
mostCurrent._main._boardtime = "--:--:--";
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Reads the settings of sensor _x, 1 to 4, from <name>_Sensor<x>_Setting_Table with columns
 * prefixed S<x>_; an empty table gives type "d", limits -40.0 to 80.0 for temperature and 01 to 99
 * for humidity, all actions "G" and zero offsets.
 */
public static String  _read_sx_sensor_setting_table(byte _x) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _query = "";
String _s_type = "";
String _s_alias = "";
String _s_combine = "";
String _s_ref_select = "";
String _s_alarm = "";
String _s_ref_tl = "";
String _s_act_tl = "";
String _s_ref_th = "";
String _s_act_th = "";
String _s_ref_hl = "";
String _s_act_hl = "";
String _s_ref_hh = "";
String _s_act_hh = "";
String _s_t_offset = "";
String _s_h_offset = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_s_type = "";
_s_alias = "";
_s_combine = "";
_s_ref_select = "";
_s_alarm = "";
_s_ref_tl = "";
_s_act_tl = "";
_s_ref_th = "";
_s_act_th = "";
_s_ref_hl = "";
_s_act_hl = "";
_s_ref_hh = "";
_s_act_hh = "";
_s_t_offset = "";
_s_h_offset = "";
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_query = "SELECT * FROM "+_device_selected_name+"_Sensor"+BA.NumberToString(_x)+"_Setting_Table";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery(_query));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
_s_type = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Type");
_s_alias = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Alias");
_s_combine = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Combine");
_s_ref_select = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Ref_Select");
_s_alarm = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Alarm");
_s_ref_tl = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Ref_TL");
_s_act_tl = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Act_TL");
_s_ref_th = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Ref_TH");
_s_act_th = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Act_TH");
_s_ref_hl = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Ref_HL");
_s_act_hl = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Act_HL");
_s_ref_hh = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Ref_HH");
_s_act_hh = _cursor1.GetString("S"+BA.NumberToString(_x)+"_Act_HH");
_s_t_offset = _cursor1.GetString("S"+BA.NumberToString(_x)+"_T_Offset");
_s_h_offset = _cursor1.GetString("S"+BA.NumberToString(_x)+"_H_Offset");
 }else {
_s_type = "d";
_s_alias = "\u062d\u0633\u06af\u0631  "+BA.NumberToString(_x);
_s_combine = "S";
_s_ref_select = "M";
_s_alarm = "0";
_s_ref_tl = "-40.0";
_s_act_tl = "G";
_s_ref_th = "80.0";
_s_act_th = "G";
_s_ref_hl = "01";
_s_act_hl = "G";
_s_ref_hh = "99";
_s_act_hh = "G";
_s_t_offset = "0.0";
_s_h_offset = "0";
 };
_cursor1.Close();
mostCurrent._main._di3e_sql.Close();
// Index 0 holds sensor 1; an _x outside 1 to 4 stores nothing.
switch (BA.switchObjectToInt(_x,(byte) (1),(byte) (2),(byte) (3),(byte) (4))) {
case 0: {
_s1_type = _s_type;
_s1_alias = _s_alias;
_s1_combine = _s_combine;
_s1_ref_select = _s_ref_select;
_s1_alarm = _s_alarm;
_s1_ref_tl = _s_ref_tl;
_s1_act_tl = _s_act_tl;
_s1_ref_th = _s_ref_th;
_s1_act_th = _s_act_th;
_s1_ref_hl = _s_ref_hl;
_s1_act_hl = _s_act_hl;
_s1_ref_hh = _s_ref_hh;
_s1_act_hh = _s_act_hh;
_s1_t_offset = _s_t_offset;
_s1_h_offset = _s_h_offset;
 break; }
case 1: {
_s2_type = _s_type;
_s2_alias = _s_alias;
_s2_combine = _s_combine;
_s2_ref_select = _s_ref_select;
_s2_alarm = _s_alarm;
_s2_ref_tl = _s_ref_tl;
_s2_act_tl = _s_act_tl;
_s2_ref_th = _s_ref_th;
_s2_act_th = _s_act_th;
_s2_ref_hl = _s_ref_hl;
_s2_act_hl = _s_act_hl;
_s2_ref_hh = _s_ref_hh;
_s2_act_hh = _s_act_hh;
_s2_t_offset = _s_t_offset;
_s2_h_offset = _s_h_offset;
 break; }
case 2: {
_s3_type = _s_type;
_s3_alias = _s_alias;
_s3_combine = _s_combine;
_s3_ref_select = _s_ref_select;
_s3_alarm = _s_alarm;
_s3_ref_tl = _s_ref_tl;
_s3_act_tl = _s_act_tl;
_s3_ref_th = _s_ref_th;
_s3_act_th = _s_act_th;
_s3_ref_hl = _s_ref_hl;
_s3_act_hl = _s_act_hl;
_s3_ref_hh = _s_ref_hh;
_s3_act_hh = _s_act_hh;
_s3_t_offset = _s_t_offset;
_s3_h_offset = _s_h_offset;
 break; }
case 3: {
_s4_type = _s_type;
_s4_alias = _s_alias;
_s4_combine = _s_combine;
_s4_ref_select = _s_ref_select;
_s4_alarm = _s_alarm;
_s4_ref_tl = _s_ref_tl;
_s4_act_tl = _s_act_tl;
_s4_ref_th = _s_ref_th;
_s4_act_th = _s_act_th;
_s4_ref_hl = _s_ref_hl;
_s4_act_hl = _s_act_hl;
_s4_ref_hh = _s_ref_hh;
_s4_act_hh = _s_act_hh;
_s4_t_offset = _s_t_offset;
_s4_h_offset = _s_h_offset;
 break; }
}
;
return "";
}
/**
 * Reads users 1 to 9, one table each, with the database open for the whole loop. An empty table
 * gives a numbered default alias, an empty number and "N" for the control flag.
 */
public static String  _read_users_tables() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _query = "";
String _alias = "";
String _sim = "";
String _etc = "";
int _x = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_alias = "";
_sim = "";
_etc = "";
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_x = 0;
{
final int step113 = 1;
final int limit113 = (int) (9);
_x = (int) (1) ;
for (;_x <= limit113 ;_x = _x + step113 ) {
_query = "SELECT * FROM "+_device_selected_name+"_User"+BA.NumberToString(_x)+"_Table";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._di3e_sql.ExecQuery(_query));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (_cursor1.getRowCount()-1));
// Column names carry the user number, for example UserAlias4, UserNum4 and User4_ETC for user 4.
_alias = _cursor1.GetString("UserAlias"+BA.NumberToString(_x));
_sim = _cursor1.GetString("UserNum"+BA.NumberToString(_x));
_etc = _cursor1.GetString("User"+BA.NumberToString(_x)+"_ETC");
 }else {
_alias = "\u06a9\u0627\u0631\u0628\u0631  "+BA.NumberToString(_x);
_etc = "N";
_sim = "";
 };
switch (BA.switchObjectToInt(_x,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9))) {
case 0: {
_user1_alias = _alias;
_user1_simnumber = _sim;
_user1_en_tel_control = _etc;
 break; }
case 1: {
_user2_alias = _alias;
_user2_simnumber = _sim;
_user2_en_tel_control = _etc;
 break; }
case 2: {
_user3_alias = _alias;
_user3_simnumber = _sim;
_user3_en_tel_control = _etc;
 break; }
case 3: {
_user4_alias = _alias;
_user4_simnumber = _sim;
_user4_en_tel_control = _etc;
 break; }
case 4: {
_user5_alias = _alias;
_user5_simnumber = _sim;
_user5_en_tel_control = _etc;
 break; }
case 5: {
_user6_alias = _alias;
_user6_simnumber = _sim;
_user6_en_tel_control = _etc;
 break; }
case 6: {
_user7_alias = _alias;
_user7_simnumber = _sim;
_user7_en_tel_control = _etc;
 break; }
case 7: {
_user8_alias = _alias;
_user8_simnumber = _sim;
_user8_en_tel_control = _etc;
 break; }
case 8: {
_user9_alias = _alias;
_user9_simnumber = _sim;
_user9_en_tel_control = _etc;
 break; }
}
;
// Each cursor is closed before the next query; the database is closed once after the loop.
_cursor1.Close();
 }
};
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Starts the charge request sub; it returns while the confirmation box is open.
 */
public static void  _request_device_charge() throws Exception{
ResumableSub_Request_Device_Charge rsub = new ResumableSub_Request_Device_Charge(null);
rsub.resume(processBA, null);
}
/**
 * After a positive answer, sends the literal "*GC#" to the device SIM number over the current
 * connection type; any other answer sends nothing.
 */
public static class ResumableSub_Request_Device_Charge extends BA.ResumableSub {
public ResumableSub_Request_Device_Charge(dev_main parent) {
this.parent = parent;
}
dev_main parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f \u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._send_cmd._to_vr(_dev_simnumber,"*GC#",_app_connection_type);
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
 * Closes the menu and sends the packet prepared by the caller; the icon is not changed here and
 * only changes once the state table holds the new value and the screen resumes.
 */
public static String  _send_unmog_cmd() throws Exception{
mostCurrent._slide_menu.HideMenus();
mostCurrent._send_cmd._to_vr(_dev_simnumber,_unmog_packet,_app_connection_type);
return "";
}
/**
 * Repaints the security icon from _unmog_state: "E" gives the enabled image, anything else the
 * disabled one. _img_unmog must already be initialized by _load_layout.
 */
public static String  _set_unmog_state() throws Exception{
if ((_unmog_state).equals("E")) { 
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"unmog_en.png").getObject()));
 }else {
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"unmog_dis.png").getObject()));
 };
mostCurrent._img_unmog.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
return "";
}
/**
 * Shows the connection state on the connection button in internet mode: "C" gives green, "T" gives
 * blue, and any other value gives red with 14 pt text. In "S" mode the sub returns before changing
 * anything.
 */
public static String  _status_connection(String _c_t) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _r = null;
_r = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (10));
// in SMS mode the connection state is not shown
if ((_app_connection_type).equals("S")) { 
if (true) return "";
 };
mostCurrent._btn_connection.setTextSize((float) (15));
mostCurrent._btn_connection.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if ((_c_t).equals("C")) { 
mostCurrent._btn_connection.setText(BA.ObjectToCharSequence("\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0631\u0642\u0631\u0627\u0631 \u0634\u062f"));
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,187,0),(int) (10));
 }else if((_c_t).equals("T")) { 
mostCurrent._btn_connection.setText(BA.ObjectToCharSequence("\u0627\u0646\u062a\u0638\u0627\u0631 \u0628\u0631\u0627\u06cc \u067e\u0627\u0633\u062e ..."));
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,155,255),(int) (10));
 }else {
mostCurrent._btn_connection.setText(BA.ObjectToCharSequence("\u0627\u0631\u062a\u0628\u0627\u0637 \u0642\u0637\u0639 \u0634\u062f\u0647 \u0627\u0633\u062a \u060c \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f"));
mostCurrent._btn_connection.setTextSize((float) (14));
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (10));
 };
mostCurrent._btn_connection.setBackground((android.graphics.drawable.Drawable)(_r.getObject()));
return "";
}
/**
 * Starts the disable sub; it returns while the confirmation box is open.
 */
public static void  _unmog_dis() throws Exception{
ResumableSub_UnMog_Dis rsub = new ResumableSub_UnMog_Dis(null);
rsub.resume(processBA, null);
}
/**
 * After a positive answer, sets the packet to "*CSD#" and the pending state to "D", then sends; a
 * negative answer ends without sending.
 */
public static class ResumableSub_UnMog_Dis extends BA.ResumableSub {
public ResumableSub_UnMog_Dis(dev_main parent) {
this.parent = parent;
}
dev_main parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u062d\u0627\u0644\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0634\u0648\u062f \u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_unmog_packet = "*CSD#";
_unmog_state_temp = "D";
_send_unmog_cmd();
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
 * Starts the enable sub; it returns while the confirmation box is open.
 */
public static void  _unmog_en() throws Exception{
ResumableSub_UnMog_En rsub = new ResumableSub_UnMog_En(null);
rsub.resume(processBA, null);
}
/**
 * After a positive answer, sets the packet to "*CSE#" and the pending state to "E", then sends;
 * any other answer ends without sending.
 */
public static class ResumableSub_UnMog_En extends BA.ResumableSub {
public ResumableSub_UnMog_En(dev_main parent) {
this.parent = parent;
}
dev_main parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u062d\u0627\u0644\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc \u0641\u0639\u0627\u0644 \u0634\u0648\u062f \u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_unmog_packet = "*CSE#";
_unmog_state_temp = "E";
_send_unmog_cmd();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
}
