/*
 * Android screen that edits the settings of one digital input of the selected device: which input
 * is shown, which output action it triggers when activated, which alarm choice it uses, and its
 * zone mode. The lifecycle methods at the top create one process-wide BA, wait for the first
 * layout pass, and then raise activity_create, activity_resume and key events, which the static
 * underscore methods further down handle. Activity_create builds every view in code, sized from
 * screen percentages, and _load_in_setting fills the spinners from the per-input fields of
 * dev_main. Saving builds a "*SI...#" command in _set_packet, sends it through vr_transfer, then
 * writes the same values to the selected device's SQLite table and reads them back into dev_main.
 * All state is held in static fields and the mostCurrent instance, so the handlers need
 * mostCurrent set and _globals run before they touch any view.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class in_setting extends Activity implements B4AActivity{
	/**
	 * Instance now on screen. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. The static handlers below reach every view through it, because their resumable subs
	 * are built with a null parent.
	 */
	public static in_setting mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width. Each onCreate resets it to false,
	 * so every new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * event as the first-time flag and then set to false for good.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this screen. Only the first onCreate builds it, and every
	 * raiseEvent and runHook call below goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout. It is built in afterFirstLayout, so it is still null
	 * while onCreate waits for layout, and onResume tests for that.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * onCreate reads these constants to request no title bar and to set the full-screen window
	 * flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing. The next onCreate finishes that
     * older instance, and onDestroy clears the handle.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress handler exists. It stays null until the first
     * key press and is asked only once.
     */
    private java.lang.Boolean onKeySubExist = null;
    private java.lang.Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
public vr_transfer _send_cmd = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
/**
 * Device layout width and height kept as decimal strings. _globals parses them into
 * _newscreenwidth and _newscreenheight, which the layout code uses for centering.
 */
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
/**
 * Approximate screen size from the layout values. activity_create scales label text from it: a
 * value of 5.0 gives _lbl_textsize 10.75, and labels then use 21.5.
 */
public static double _pscale = 0;
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_in_name = null;
public static float _lbl_textsize = 0f;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_in_select = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_in_select = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_actuate = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_in_actuate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_alarm = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_in_alarm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mode = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_in_mode = null;
/**
 * Zero-based index of the input being edited, which matches the select spinner's position.
 * Commands, dialog hints and table names all use _channel+1.
 */
public static int _channel = 0;
/**
 * Position chosen in the alarm spinner, 0 to 7. It goes into the packet and the table as a decimal
 * number.
 */
public static int _in_alarm = 0;
/**
 * Position chosen in the actuate spinner, at most 16. It is sent and stored as one uppercase hex
 * digit, or as "G" when it is 16 or more.
 */
public static byte _in_actuate = (byte)0;
/**
 * Entries for the actuate spinner. Entries 1 and 2 use output alias 1, entries 3 and 4 use alias
 * 2, and so on up to 15 and 16 with alias 8. Each pair differs only in its trailing text, and
 * entry 17 is the last spinner item.
 */
public static String _in_mode_1 = "";
public static String _in_mode_2 = "";
public static String _in_mode_3 = "";
public static String _in_mode_4 = "";
public static String _in_mode_5 = "";
public static String _in_mode_6 = "";
public static String _in_mode_7 = "";
public static String _in_mode_8 = "";
public static String _in_mode_9 = "";
public static String _in_mode_10 = "";
public static String _in_mode_11 = "";
public static String _in_mode_12 = "";
public static String _in_mode_13 = "";
public static String _in_mode_14 = "";
public static String _in_mode_15 = "";
public static String _in_mode_16 = "";
public static String _in_mode_17 = "";
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _conv = null;
/**
 * True only while _send_packet runs. While it is true, _activity_keypress neither closes the
 * connection nor finishes on Back.
 */
public static boolean _f_request = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_save = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_save = null;
/**
 * Command text built by _prepare_packet and sent by _send_packet. btn_Save calls the two in that
 * order.
 */
public static String _set_packet = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btn_add_ask = null;
/**
 * Number of entries in the input select spinner: 4 for product types "0" and "1", otherwise 8.
 */
public static int _max_input = 0;
public static int _lbl_color = 0;
/**
 * Reflection helper that Button_Draw uses to call getWidth on the button's underlying view.
 */
public anywheresoftware.b4a.agraham.reflection.Reflection _obj = null;
/**
 * Helper ImageView that Button_Draw uses as a drawing surface for the button images. It is hidden
 * after each use.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _buttonpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonlabel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
public main _main = null;
public vr_service _vr_service = null;
public dev_main _dev_main = null;
public main_sim_setting _main_sim_setting = null;
public other_setting _other_setting = null;
public analog_io _analog_io = null;
public change_output _change_output = null;
public out_setting _out_setting = null;
public sensor_setting _sensor_setting = null;
public analog_in_setting _analog_in_setting = null;
public sensors_values _sensors_values = null;
public setting _setting = null;
public size _size = null;
public system_status _system_status = null;
public user_sim_setting _user_sim_setting = null;

/**
 * Calls initializeProcessGlobals on the package's main class by reflection, so this screen uses
 * the same process globals as main. Any reflective failure is rethrown wrapped in a
 * RuntimeException.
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
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads its handler table and
        // records the display density. Later instances reuse all three.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.in_setting");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			
			// A relaunch finishes the instance left in previousOne, unless that is this same
			// object, so at most one in_setting stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (in_setting).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout or ResumeMessage calls
        // setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android only accepts requestFeature before setContentView, so the title is removed here,
		// before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The old activity BA reference is dropped until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is first posted here, 5 ms later, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Reposts itself every 5 ms until the layout reports a non-zero width, then pins the layout
	 * params to the measured size and runs afterFirstLayout once. It stops early if layout was
	 * already handled or no instance is current.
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
			// Fixes the params to the measured pixels so that later changes to the view tree do
			// not resize the root layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, initializes globals, then raises activity_create and
	 * activity_resume in that order. It does nothing if another instance became current while
	 * waiting for layout.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.in_setting");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// The view id counter restarts for each new activity layout.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.in_setting", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals and then this screen's globals must exist before activity_create,
		// because that handler configures the view wrappers that _globals creates.
		initializeProcessGlobals();		
        initializeGlobals();			
        
        BA.LogInfo("** Activity (in_setting) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// The check is repeated because handlers raised during activity_create run arbitrary code.
		// If another instance is current by now, no resume event is raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (in_setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection so that menu items added
        // during create appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items before the menu exists. The list is created lazily on the first add, and
	 * onCreateOptionsMenu reads it.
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
	            // The action bar home button is enabled only when a handler for its click exists.
	            if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
			}
            // A hook that returns true replaces the default menu building.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		// Each collected item gets its title, an optional icon, "show if room" on API 11 and later
		// when addToBar is set, and a listener that raises the item's lowercased event name with
		// "_click" added.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	} 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection. Any other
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
    // The hook's result is ignored, and the menu is always reported as ready to show.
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
 * The focus change is forwarded only when a handler for it exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises eventName + "_click" with the item's title as sender. The name is lowercased when the
	 * listener is created.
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
		return in_setting.class;
	}
    /**
     * A hook that returns true takes the key first. Otherwise, when an activity_keypress handler
     * exists, Back on API 18 and later is consumed at once and handled on a later message. Other
     * keys are handled now, and the default handling runs only if the handler declines.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Raises activity_keypress. A null or true result consumes the key, false on Back finishes the
	 * activity, and false on any other key lets the caller fall through. _activity_keypress below
	 * always returns true, so every key that reaches it is consumed.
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
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: hook first, then activity_keyup only if a handler exists. A
        // null or true result consumes the key.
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
		// Stores the new intent so that later getIntent calls return it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing runs if pause comes before afterFirstLayout built _activity, or if another
        // instance is now current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (in_setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (in_setting) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Normal pause marks the process paused and clears mostCurrent, so queued ResumeMessage
        // and WaitForLayout runs return without doing anything.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the handle stops a later onCreate from finishing this destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly, and ResumeMessage runs it
        	// only if this instance is still current when the message is handled.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. It raises activity_resume only when that activity is still
     * mostCurrent, so a resume queued for a replaced or paused instance is dropped.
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
            BA.LogInfo("** Activity (in_setting) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result is passed to processBA first, and then the hook receives the request and
        // result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which _globals handles to create the view wrappers and reset the
	 * static state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Starts the create sequence as a resumable sub with a null parent. The sub keeps its own state
 * and locals between resumes.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State 0 builds every view in one pass and moves to 23. States 23, 25 and 29 then loop, sleeping
 * 100 ms, while _activity is initialized. State -1 ends it. Because the parent is null, views are
 * reached through mostCurrent.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(in_setting parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
in_setting parent;
boolean _firsttime;
anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;
int _i = 0;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 23;
// The label font is loaded from the assets folder and reused by every label and by Button_Draw.
mostCurrent._font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (61),(int) (61),(int) (61)));
// Label text size comes from the screen size estimate: 4.0 gives 8.6, and labels then use 17.2.
_lbl_textsize = (float) (_pscale*2.15);
_lbl_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237));
mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The helper image view is added with whatever bounds it has now. Button_Draw resizes it later.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._buttonpic.getObject()),mostCurrent._buttonpic.getLeft(),mostCurrent._buttonpic.getTop(),mostCurrent._buttonpic.getWidth(),mostCurrent._buttonpic.getHeight());
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// One ColorDrawable with corner radius 12 is reinitialized with a new color before each control
// that takes it as background.
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Yellow,(int) (12));
mostCurrent._lbl_in_name.Initialize(mostCurrent.activityBA,"Change_Input_Name");
mostCurrent._lbl_in_name.setTextSize((float) (21));
mostCurrent._lbl_in_name.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl_in_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lbl_in_name.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_in_name.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_in_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),mostCurrent.activityBA));
// Centered horizontally. On a 1080 px wide layout, 88% width is about 950, so the left edge is
// (1080 - 950) / 2 = 65.
mostCurrent._lbl_in_name.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_in_name.getWidth())/(double)2));
mostCurrent._lbl_in_name.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_in_name.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._lbl_in_name.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_in_name.getObject()),mostCurrent._lbl_in_name.getLeft(),mostCurrent._lbl_in_name.getTop(),mostCurrent._lbl_in_name.getWidth(),mostCurrent._lbl_in_name.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._combo_in_select.Initialize(mostCurrent.activityBA,"Combo_In_Select");
// The select spinner takes the left half of the name label's width, and the label at 487 takes the
// rest. With a 950 px name label both are 475 px wide, and the label's left edge is 65 + 950 - 475
// = 540.
mostCurrent._combo_in_select.setWidth((int) (mostCurrent._lbl_in_name.getWidth()/(double)2));
mostCurrent._combo_in_select.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_in_select.setLeft(mostCurrent._lbl_in_name.getLeft());
mostCurrent._combo_in_select.setTop((int) (mostCurrent._lbl_in_name.getTop()+mostCurrent._lbl_in_name.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._combo_in_select.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._combo_in_select.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._combo_in_select.setTextSize((float) (15));
mostCurrent._combo_in_select.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._combo_in_select.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Product types "0" and "1" have 4 inputs, the others 8
if ((dev_main._product_type).equals("0") || (dev_main._product_type).equals("1")) { 
_max_input = (int) (4);
 }else {
_max_input = (int) (8);
 };
{
final int step = 1;
final int limit = _max_input;
_i = 1 ;
// Adds one entry per input, numbered 1 to _max_input, so entry position i-1 equals the _channel
// index.
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._combo_in_select.Add("\u0648\u0631\u0648\u062f\u06cc  "+BA.NumberToString(_i));
 }
};
// Input 1 is preselected. _activity_resume selects it again and loads its values.
mostCurrent._combo_in_select.setSelectedIndex((int) (0));
mostCurrent._combo_in_select.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_in_select.getObject()),mostCurrent._combo_in_select.getLeft(),mostCurrent._combo_in_select.getTop(),mostCurrent._combo_in_select.getWidth(),mostCurrent._combo_in_select.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_in_select.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_in_select.setWidth((int) (mostCurrent._lbl_in_name.getWidth()-mostCurrent._combo_in_select.getWidth()));
mostCurrent._lbl_in_select.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_in_select.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbl_in_select.setText(BA.ObjectToCharSequence("  \u0627\u0646\u062a\u062e\u0627\u0628 \u0648\u0631\u0648\u062f\u06cc :"));
mostCurrent._lbl_in_select.setTop(mostCurrent._combo_in_select.getTop());
mostCurrent._lbl_in_select.setLeft((int) (mostCurrent._lbl_in_name.getLeft()+mostCurrent._lbl_in_name.getWidth()-mostCurrent._lbl_in_select.getWidth()));
mostCurrent._lbl_in_select.setTextColor(_lbl_color);
mostCurrent._lbl_in_select.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_in_select.setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_in_select.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)));
mostCurrent._lbl_in_select.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_in_select.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_in_select.getObject()),mostCurrent._lbl_in_select.getLeft(),mostCurrent._lbl_in_select.getTop(),mostCurrent._lbl_in_select.getWidth(),mostCurrent._lbl_in_select.getHeight());
mostCurrent._lbl_actuate.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_actuate.setWidth(mostCurrent._lbl_in_name.getWidth());
mostCurrent._lbl_actuate.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_actuate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_actuate.setText(BA.ObjectToCharSequence("\u0639\u0645\u0644\u06a9\u0631\u062f \u062f\u0631 \u0632\u0645\u0627\u0646 \u0641\u0639\u0627\u0644 \u0634\u062f\u0646"));
mostCurrent._lbl_actuate.setTop((int) (mostCurrent._combo_in_select.getTop()+mostCurrent._combo_in_select.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._lbl_actuate.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_actuate.getWidth())/(double)2));
mostCurrent._lbl_actuate.setTextColor(_lbl_color);
mostCurrent._lbl_actuate.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_actuate.setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_actuate.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_actuate.getObject()),mostCurrent._lbl_actuate.getLeft(),mostCurrent._lbl_actuate.getTop(),mostCurrent._lbl_actuate.getWidth(),mostCurrent._lbl_actuate.getHeight());
// Each output alias gives two entries. Actuate position 2k and 2k+1 both refer to output k+1, for
// example positions 4 and 5 to output 3.
_in_mode_1 = "    "+dev_main._o1_alias+"  \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u062f";
_in_mode_2 = "    "+dev_main._o1_alias+"  \u0631\u0627 \u0642\u0637\u0639 \u06a9\u0646\u062f";
_in_mode_3 = "    "+dev_main._o2_alias+"  \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u062f";
_in_mode_4 = "    "+dev_main._o2_alias+"  \u0631\u0627 \u0642\u0637\u0639 \u06a9\u0646\u062f";
_in_mode_5 = "    "+dev_main._o3_alias+"  \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u062f";
_in_mode_6 = "    "+dev_main._o3_alias+"  \u0631\u0627 \u0642\u0637\u0639 \u06a9\u0646\u062f";
_in_mode_7 = "    "+dev_main._o4_alias+"  \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u062f";
_in_mode_8 = "    "+dev_main._o4_alias+"  \u0631\u0627 \u0642\u0637\u0639 \u06a9\u0646\u062f";
_in_mode_9 = "    "+dev_main._o5_alias+"  \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u062f";
_in_mode_10 = "    "+dev_main._o5_alias+"  \u0631\u0627 \u0642\u0637\u0639 \u06a9\u0646\u062f";
_in_mode_11 = "    "+dev_main._o6_alias+"  \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u062f";
_in_mode_12 = "    "+dev_main._o6_alias+"  \u0631\u0627 \u0642\u0637\u0639 \u06a9\u0646\u062f";
_in_mode_13 = "    "+dev_main._o7_alias+"  \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u062f";
_in_mode_14 = "    "+dev_main._o7_alias+"  \u0631\u0627 \u0642\u0637\u0639 \u06a9\u0646\u062f";
_in_mode_15 = "    "+dev_main._o8_alias+"  \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u062f";
_in_mode_16 = "    "+dev_main._o8_alias+"  \u0631\u0627 \u0642\u0637\u0639 \u06a9\u0646\u062f";
_in_mode_17 = "    \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644";
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._combo_in_actuate.Initialize(mostCurrent.activityBA,"Combo_In_Actuate");
mostCurrent._combo_in_actuate.setWidth(mostCurrent._lbl_in_name.getWidth());
mostCurrent._combo_in_actuate.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_in_actuate.setLeft((int) ((_newscreenwidth-mostCurrent._combo_in_actuate.getWidth())/(double)2));
mostCurrent._combo_in_actuate.setTop((int) (mostCurrent._lbl_actuate.getTop()+mostCurrent._lbl_actuate.getHeight()));
mostCurrent._combo_in_actuate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._combo_in_actuate.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._combo_in_actuate.setTextSize((float) (15));
mostCurrent._combo_in_actuate.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._combo_in_actuate.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._combo_in_actuate.Add(_in_mode_1);
mostCurrent._combo_in_actuate.Add(_in_mode_2);
mostCurrent._combo_in_actuate.Add(_in_mode_3);
mostCurrent._combo_in_actuate.Add(_in_mode_4);
mostCurrent._combo_in_actuate.Add(_in_mode_5);
mostCurrent._combo_in_actuate.Add(_in_mode_6);
mostCurrent._combo_in_actuate.Add(_in_mode_7);
mostCurrent._combo_in_actuate.Add(_in_mode_8);
// Only product types "2" and "3" get the entries for outputs 5 to 8. For other types, _in_mode_17
// lands at position 8 instead of 16, matching how _load_in_setting maps "G" for types "0" and "1".
if ((dev_main._product_type).equals("2") || (dev_main._product_type).equals("3")) { 
mostCurrent._combo_in_actuate.Add(_in_mode_9);
mostCurrent._combo_in_actuate.Add(_in_mode_10);
mostCurrent._combo_in_actuate.Add(_in_mode_11);
mostCurrent._combo_in_actuate.Add(_in_mode_12);
mostCurrent._combo_in_actuate.Add(_in_mode_13);
mostCurrent._combo_in_actuate.Add(_in_mode_14);
mostCurrent._combo_in_actuate.Add(_in_mode_15);
mostCurrent._combo_in_actuate.Add(_in_mode_16);
 };
mostCurrent._combo_in_actuate.Add(_in_mode_17);
mostCurrent._combo_in_actuate.setSelectedIndex((int) (0));
mostCurrent._combo_in_actuate.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_in_actuate.getObject()),mostCurrent._combo_in_actuate.getLeft(),mostCurrent._combo_in_actuate.getTop(),mostCurrent._combo_in_actuate.getWidth(),mostCurrent._combo_in_actuate.getHeight());
mostCurrent._lbl_alarm.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_alarm.setWidth(mostCurrent._lbl_in_name.getWidth());
mostCurrent._lbl_alarm.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_alarm.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_alarm.setText(BA.ObjectToCharSequence("\u06af\u0632\u0627\u0631\u0634 \u0648 \u0622\u0644\u0627\u0631\u0645"));
mostCurrent._lbl_alarm.setTop((int) (mostCurrent._combo_in_actuate.getTop()+mostCurrent._combo_in_actuate.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._lbl_alarm.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_alarm.getWidth())/(double)2));
mostCurrent._lbl_alarm.setTextColor(_lbl_color);
mostCurrent._lbl_alarm.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_alarm.setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_alarm.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_alarm.getObject()),mostCurrent._lbl_alarm.getLeft(),mostCurrent._lbl_alarm.getTop(),mostCurrent._lbl_alarm.getWidth(),mostCurrent._lbl_alarm.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._combo_in_alarm.Initialize(mostCurrent.activityBA,"Combo_In_Alarm");
mostCurrent._combo_in_alarm.setWidth(mostCurrent._lbl_in_name.getWidth());
mostCurrent._combo_in_alarm.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_in_alarm.setLeft((int) ((_newscreenwidth-mostCurrent._combo_in_alarm.getWidth())/(double)2));
mostCurrent._combo_in_alarm.setTop((int) (mostCurrent._lbl_alarm.getTop()+mostCurrent._lbl_alarm.getHeight()));
mostCurrent._combo_in_alarm.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._combo_in_alarm.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._combo_in_alarm.setTextSize((float) (15));
mostCurrent._combo_in_alarm.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._combo_in_alarm.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Eight alarm entries. Position 0 to 7 is exactly the decimal value kept in _in_alarm and in the
// stored alarm field.
mostCurrent._combo_in_alarm.Add("    \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644");
mostCurrent._combo_in_alarm.Add("    \u062a\u0645\u0627\u0633 \u0628\u0631\u0642\u0631\u0627\u0631 \u0634\u0648\u062f");
mostCurrent._combo_in_alarm.Add("    \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f");
mostCurrent._combo_in_alarm.Add("    \u062a\u0645\u0627\u0633 \u0628\u0631\u0642\u0631\u0627\u0631  \u0648  \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0645 \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f");
mostCurrent._combo_in_alarm.Add("    \u062a\u0645\u0627\u0633 \u0628\u0631\u0642\u0631\u0627\u0631  \u0648  \u0622\u0644\u0627\u0631\u0645 \u0647\u0645 \u067e\u062e\u0634 \u0634\u0648\u062f");
mostCurrent._combo_in_alarm.Add("    \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644  \u0648  \u0622\u0644\u0627\u0631\u0645 \u0647\u0645 \u067e\u062e\u0634 \u0634\u0648\u062f");
mostCurrent._combo_in_alarm.Add("    \u062a\u0645\u0627\u0633 \u0628\u0631\u0642\u0631\u0627\u0631 \u060c \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644  \u0648  \u0622\u0644\u0627\u0631\u0645 \u0647\u0645 \u067e\u062e\u0634 \u0634\u0648\u062f");
mostCurrent._combo_in_alarm.Add("    \u0641\u0642\u0637 \u0622\u0644\u0627\u0631\u0645 \u067e\u062e\u0634 \u0634\u0648\u062f");
mostCurrent._combo_in_alarm.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_in_alarm.getObject()),mostCurrent._combo_in_alarm.getLeft(),mostCurrent._combo_in_alarm.getTop(),mostCurrent._combo_in_alarm.getWidth(),mostCurrent._combo_in_alarm.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (97),(int) (121),(int) (121),(int) (121)),(int) (12));
mostCurrent._lbl_mode.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_mode.setWidth(mostCurrent._lbl_in_name.getWidth());
mostCurrent._lbl_mode.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_mode.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_mode.setText(BA.ObjectToCharSequence("\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0628\u0631\u0627\u06cc"));
mostCurrent._lbl_mode.setTop((int) (mostCurrent._combo_in_alarm.getTop()+mostCurrent._combo_in_alarm.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._lbl_mode.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_mode.getWidth())/(double)2));
mostCurrent._lbl_mode.setTextColor(_lbl_color);
mostCurrent._lbl_mode.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_mode.setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_mode.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_mode.getObject()),mostCurrent._lbl_mode.getLeft(),mostCurrent._lbl_mode.getTop(),mostCurrent._lbl_mode.getWidth(),mostCurrent._lbl_mode.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._combo_in_mode.Initialize(mostCurrent.activityBA,"Combo_In_Mode");
mostCurrent._combo_in_mode.setWidth(mostCurrent._lbl_mode.getWidth());
mostCurrent._combo_in_mode.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_in_mode.setLeft((int) ((_newscreenwidth-mostCurrent._combo_in_mode.getWidth())/(double)2));
mostCurrent._combo_in_mode.setTop((int) (mostCurrent._lbl_mode.getTop()+mostCurrent._lbl_mode.getHeight()));
mostCurrent._combo_in_mode.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._combo_in_mode.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._combo_in_mode.setTextSize((float) (15));
mostCurrent._combo_in_mode.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._combo_in_mode.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Five mode entries. Positions 0 to 4 match the letters N, Y, M, S and F used by _load_in_setting,
// _prepare_packet and the database.
_str = "";
_str = "    \u062d\u0627\u0644\u062a \u0645\u0639\u0645\u0648\u0644\u06cc  -- NO  ";
mostCurrent._combo_in_mode.Add(_str);
_str = "    \u062d\u0627\u0644\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc  -- NC  ";
mostCurrent._combo_in_mode.Add(_str);
_str = "    \u062d\u0627\u0644\u062a \u0644\u062d\u0638\u0647 \u0627\u06cc ( \u0634\u0633\u062a\u06cc )  -- NO  ";
mostCurrent._combo_in_mode.Add(_str);
_str = "    \u062d\u0627\u0644\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc / \u0647\u0648\u0634\u0645\u0646\u062f  -- NC  ";
mostCurrent._combo_in_mode.Add(_str);
_str = "    \u062d\u0627\u0644\u062a \u0627\u06cc\u0645\u0646\u06cc  -- NC  ";
mostCurrent._combo_in_mode.Add(_str);
mostCurrent._combo_in_mode.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_in_mode.getObject()),mostCurrent._combo_in_mode.getLeft(),mostCurrent._combo_in_mode.getTop(),mostCurrent._combo_in_mode.getWidth(),mostCurrent._combo_in_mode.getHeight());
mostCurrent._btn_save.Initialize(mostCurrent.activityBA,"btn_Save");
// Square save button, one 6.1th of the screen width: 1080 / 6.1 gives 177 px. The next line copies
// that width to its height.
mostCurrent._btn_save.setWidth((int) (_newscreenwidth/(double)6.1));
mostCurrent._btn_save.setHeight(mostCurrent._btn_save.getWidth());
// Placed at the bottom, above a margin of 3% of the screen height.
mostCurrent._btn_save.setTop((int) (_newscreenheight-mostCurrent._btn_save.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._btn_save.setLeft(mostCurrent._lbl_in_name.getLeft());
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"save.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btn_save.setBackground(mostCurrent._imge.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_save.getObject()),mostCurrent._btn_save.getLeft(),mostCurrent._btn_save.getTop(),mostCurrent._btn_save.getWidth(),mostCurrent._btn_save.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_save.Initialize(mostCurrent.activityBA,"");
// The caption starts a sixth of the way down the button and is 75% as tall as the button. It
// begins 0.5% of the width to the left of the button's right edge and is sent to back, so the
// button stays on top.
mostCurrent._lbl_save.setTop((int) (mostCurrent._btn_save.getTop()+mostCurrent._btn_save.getHeight()/(double)6));
mostCurrent._lbl_save.setHeight((int) (mostCurrent._btn_save.getHeight()*0.75));
if ((dev_main._product_type).equals("1")) { 
// For product "1" the caption runs to the right edge of the name label: 950 - 177 = 773 px. Other
// types use 60% of that width, leaving room for the second button.
mostCurrent._lbl_save.setWidth((int) (mostCurrent._lbl_in_name.getWidth()-mostCurrent._btn_save.getWidth()));
 }else {
mostCurrent._lbl_save.setWidth((int) (mostCurrent._lbl_in_name.getWidth()*0.6));
 };
mostCurrent._lbl_save.setLeft((int) (mostCurrent._btn_save.getLeft()+mostCurrent._btn_save.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0.5),mostCurrent.activityBA)));
mostCurrent._lbl_save.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbl_save.setText(BA.ObjectToCharSequence("   \u0630\u062e\u06cc\u0631\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
mostCurrent._lbl_save.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_save.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_save.setTextSize((float) (_lbl_textsize*2));
mostCurrent._lbl_save.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._lbl_save.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)));
mostCurrent._lbl_save.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_save.getObject()),mostCurrent._lbl_save.getLeft(),mostCurrent._lbl_save.getTop(),mostCurrent._lbl_save.getWidth(),mostCurrent._lbl_save.getHeight());
mostCurrent._lbl_save.SendToBack();
// Product "1" gets no second button. For other types it is half as wide as it is tall, shares the
// save button's bottom edge and sits at the name label's right edge.
if ((dev_main._product_type).equals("1") == false) { 
mostCurrent._btn_add_ask.Initialize(mostCurrent.activityBA,"btn_ASK");
mostCurrent._btn_add_ask.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
mostCurrent._btn_add_ask.setWidth((int) (mostCurrent._btn_add_ask.getHeight()/(double)2));
mostCurrent._btn_add_ask.setTop((int) (mostCurrent._btn_save.getTop()+mostCurrent._btn_save.getHeight()-mostCurrent._btn_add_ask.getHeight()));
mostCurrent._btn_add_ask.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pir.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btn_add_ask.setBackground(mostCurrent._imge.getObject());
mostCurrent._btn_add_ask.setLeft((int) (mostCurrent._lbl_in_name.getLeft()+mostCurrent._lbl_in_name.getWidth()-mostCurrent._btn_add_ask.getWidth()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_add_ask.getObject()),mostCurrent._btn_add_ask.getLeft(),mostCurrent._btn_add_ask.getTop(),mostCurrent._btn_add_ask.getWidth(),mostCurrent._btn_add_ask.getHeight());
// Gives the button a normal and a pressed image from the assets folder. The call returns at once
// because drawing continues after Button_Draw's first yield.
_button_draw(mostCurrent._btn_add_ask,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"pir.png","pirdw.png");
mostCurrent._btn_add_ask.BringToFront();
 };
// Leaves the build state, and the loop continues at state 23.
break;

case 23:
// Keeps polling every 100 ms for as long as the activity is initialized
this.state = -1;
// Once _activity is no longer initialized, state stays -1 and the loop returns, ending this sub.
if (mostCurrent._activity.IsInitialized()) { 
this.state = 25;
}
break;

case 25:
this.state = 23;
// Sleep stores this sub for resumption after 100 ms. The resume enters state 29, which goes back
// to 23.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 29;
return;

case 29:
this.state = 23;
break;

default:
break;
            }
        }
    }
}
/**
 * Back, when no send is in progress, closes the transfer object if it was initialized and finishes
 * the screen. During a send, Back does nothing here. The method always returns true.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_f_request==anywheresoftware.b4a.keywords.Common.False) { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._send_cmd.IsInitialized()) { 
mostCurrent._send_cmd._close();
 };
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * No work on pause. Unsaved spinner choices stay in the static fields until _activity_resume
 * reloads them.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Creates the transfer object on first use, then always returns to input 1 and reloads its stored
 * values from dev_main. Spinner choices that were not saved are replaced.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._send_cmd.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._send_cmd._initialize(processBA);
 };
_channel = (int) (0);
mostCurrent._combo_in_select.setSelectedIndex((int) (0));
_load_in_setting(_channel);
return "";
}
/**
 * Asks for confirmation, and only on a positive answer sends "*AW" with the one-based input
 * number, for example "*AW3#" when _channel is 2.
 */
public static void  _btn_ask_click() throws Exception{
ResumableSub_btn_ASK_Click rsub = new ResumableSub_btn_ASK_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btn_ASK_Click extends BA.ResumableSub {
public ResumableSub_btn_ASK_Click(in_setting parent) {
this.parent = parent;
}
in_setting parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u062f\u0633\u062a\u06af\u0627\u0647 \u0648\u0627\u0631\u062f \u062d\u0627\u0644\u062a \u06cc\u0627\u062f\u06af\u06cc\u0631\u06cc \u062d\u0633\u06af\u0631 \u0628\u06cc \u0633\u06cc\u0645 \u0634\u0648\u062f \u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
// Suspends until the msgbox_result event and resumes in state 5, where result[0] holds the button
// the user chose.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only a positive answer goes through state 3. Every other answer goes straight to state 4 and
// ends.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._send_cmd._to_vr(dev_main._dev_simnumber,"*AW"+BA.NumberToString((_channel+1))+"#",dev_main._app_connection_type);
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
 * Confirms, with the one-based input number in the message, and on a positive answer builds
 * _set_packet and sends it.
 */
public static void  _btn_save_click() throws Exception{
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(in_setting parent) {
this.parent = parent;
}
in_setting parent;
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
_msg = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f\u06cc    "+BA.NumberToString((_channel+1))+"    \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f \u061f";
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u062e\u06cc\u0631",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The packet must be built from the current spinners before _send_packet reads _set_packet.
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
 * Gives a button a two-state background made from asset images with text drawn on them. The
 * drawing happens in the resumable sub after one yield.
 */
public static void  _button_draw(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) throws Exception{
ResumableSub_Button_Draw rsub = new ResumableSub_Button_Draw(null,_btn,_btntxt,_fontsize,_color,_normal_img,_pressed_img);
rsub.resume(processBA, null);
}
/**
 * Yields once with Sleep(0), then draws the normal and pressed images on the helper view in turn
 * and snapshots each as a BitmapDrawable. The button's background becomes a state list built from
 * the two snapshots.
 */
public static class ResumableSub_Button_Draw extends BA.ResumableSub {
public ResumableSub_Button_Draw(in_setting parent,anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) {
this.parent = parent;
this._btn = _btn;
this._btntxt = _btntxt;
this._fontsize = _fontsize;
this._color = _color;
this._normal_img = _normal_img;
this._pressed_img = _pressed_img;
}
in_setting parent;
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
this.state = -1;
_bx = 0;
_by = 0;
_width_ = 0;
// Sleep(0) returns to the caller first, so the drawing runs on a later message, after the code
// that added the button has finished.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
mostCurrent._obj.Target = (Object)(_btn.getObject());
_width_ = (int) (BA.ObjectToNumber(mostCurrent._obj.RunMethod("getWidth")));
mostCurrent._buttonpic.setWidth(_btn.getWidth());
mostCurrent._buttonpic.setHeight(_btn.getHeight());
mostCurrent._buttonpic.setVisible(_btn.getVisible());
_btnenabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_normal_img).getObject()));
mostCurrent._c.Initialize((android.widget.ImageView)(mostCurrent._buttonpic.getObject()));
// The x offset is half the difference between the wrapper's width and the view's getWidth. The y
// baseline is (height + font size) / 2, so a 300 px button with font 16 draws at y = 158.
_bx = (int) ((_btn.getWidth()-_width_)/(double)2);
_by = (int) ((_btn.getHeight()+_fontsize)/(double)2);
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,_bx,_by,(android.graphics.Typeface)(mostCurrent._font.getObject()),_fontsize,_color,BA.getEnumFromString(Paint.Align.class,"LEFT"));
// The bitmap with text drawn on it is captured before the helper view gets the pressed image.
_btnenabled.Initialize((android.graphics.Bitmap)(mostCurrent._buttonpic.getBitmap()));
_btnpressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pressed_img).getObject()));
mostCurrent._c.Initialize((android.widget.ImageView)(mostCurrent._buttonpic.getObject()));
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,_bx,_by,(android.graphics.Typeface)(mostCurrent._font.getObject()),_fontsize,_color,BA.getEnumFromString(Paint.Align.class,"LEFT"));
_btnpressed.Initialize((android.graphics.Bitmap)(mostCurrent._buttonpic.getBitmap()));
_stdbitmap = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_stdbitmap.Initialize();
_states = new int[(int) (2)];
;
// A state list uses the first entry that matches. "Enabled and not pressed" comes first and shows
// the normal image, so the later "enabled" entry, which shows the pressed image, applies only
// while pressed.
_states[(int) (0)] = android.R.attr.state_enabled;
_states[(int) (1)] = -android.R.attr.state_pressed;
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnenabled.getObject()));
_states = new int[(int) (1)];
;
_states[(int) (0)] = android.R.attr.state_enabled;
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnpressed.getObject()));
_btn.setBackground((_stdbitmap.getObject()));
// The helper view is only a drawing surface and is hidden once both images are captured.
mostCurrent._buttonpic.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Target of the WaitFor calls in the two confirmation subs. The answer reaches them through
 * result, so this body stays empty.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Opens the rename dialog for the input now selected.
 */
public static String  _change_input_name_click() throws Exception{
_open_newinputname_dialog(_channel);
return "";
}
public static String  _combo_in_actuate_itemclick(int _position,Object _value) throws Exception{
// Positions go up to 16, so the value fits in a byte. It is only read again when the packet is
// built.
_in_actuate = (byte) (_position);
return "";
}
public static String  _combo_in_alarm_itemclick(int _position,Object _value) throws Exception{
_in_alarm = _position;
return "";
}
/**
 * Changing the input reloads all three spinners from that input's values in dev_main.
 */
public static String  _combo_in_select_itemclick(int _position,Object _value) throws Exception{
_channel = _position;
_load_in_setting(_channel);
return "";
}
/**
 * Creates fresh wrappers for every view and helper and resets all static settings. It must run
 * before activity_create, which initializes these same wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_pscreenwidth = "";
_pscreenheight = "";
_pscale = 0;
// Width and height are turned into strings here and parsed back into integers below.
_pscreenwidth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
_pscale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize();
_newscreenwidth = (int)(Double.parseDouble(_pscreenwidth));
_newscreenheight = (int)(Double.parseDouble(_pscreenheight));
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_lbl_textsize = 0f;
_lbl_textsize = (float) (0);
mostCurrent._lbl_in_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_in_select = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._combo_in_select = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lbl_actuate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._combo_in_actuate = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lbl_alarm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._combo_in_alarm = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lbl_mode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._combo_in_mode = new anywheresoftware.b4a.objects.SpinnerWrapper();
_channel = 0;
_channel = (int) (0);
_in_alarm = 0;
_in_actuate = (byte) (0);
_in_mode_1 = "";
_in_mode_2 = "";
_in_mode_3 = "";
_in_mode_4 = "";
_in_mode_5 = "";
_in_mode_6 = "";
_in_mode_7 = "";
_in_mode_8 = "";
_in_mode_9 = "";
_in_mode_10 = "";
_in_mode_11 = "";
_in_mode_12 = "";
_in_mode_13 = "";
_in_mode_14 = "";
_in_mode_15 = "";
_in_mode_16 = "";
_in_mode_17 = "";
mostCurrent._conv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_f_request = false;
_f_request = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btn_save = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_save = new anywheresoftware.b4a.objects.LabelWrapper();
_set_packet = "";
_set_packet = "";
_lbl_color = 0;
_lbl_color = (int) (0);
mostCurrent._btn_add_ask = new anywheresoftware.b4a.objects.ButtonWrapper();
_max_input = 0;
_max_input = (int) (0);
mostCurrent._obj = new anywheresoftware.b4a.agraham.reflection.Reflection();
mostCurrent._buttonpic = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._buttonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * Copies input _number's alias, actuate, alarm and mode from dev_main into the name label and the
 * three spinners, and sets _in_actuate and _in_alarm to match. _number must be 0 to 7, because
 * other values leave the strings empty and the alarm text cannot be parsed.
 */
public static String  _load_in_setting(int _number) throws Exception{
String _alias = "";
String _act = "";
String _alarm = "";
String _zmode = "";
_alias = "";
_act = "";
_alarm = "";
_zmode = "";
switch (_number) {
case 0:
_alias = dev_main._in1_alias;
_act = dev_main._in1_act;
_alarm = dev_main._in1_alarm;
_zmode = dev_main._in1_zmode;
 break;
case 1:
_alias = dev_main._in2_alias;
_act = dev_main._in2_act;
_alarm = dev_main._in2_alarm;
_zmode = dev_main._in2_zmode;
 break;
case 2:
_alias = dev_main._in3_alias;
_act = dev_main._in3_act;
_alarm = dev_main._in3_alarm;
_zmode = dev_main._in3_zmode;
 break;
case 3:
_alias = dev_main._in4_alias;
_act = dev_main._in4_act;
_alarm = dev_main._in4_alarm;
_zmode = dev_main._in4_zmode;
 break;
case 4:
_alias = dev_main._in5_alias;
_act = dev_main._in5_act;
_alarm = dev_main._in5_alarm;
_zmode = dev_main._in5_zmode;
 break;
case 5:
_alias = dev_main._in6_alias;
_act = dev_main._in6_act;
_alarm = dev_main._in6_alarm;
_zmode = dev_main._in6_zmode;
 break;
case 6:
_alias = dev_main._in7_alias;
_act = dev_main._in7_act;
_alarm = dev_main._in7_alarm;
_zmode = dev_main._in7_zmode;
 break;
case 7:
_alias = dev_main._in8_alias;
_act = dev_main._in8_act;
_alarm = dev_main._in8_alarm;
_zmode = dev_main._in8_zmode;
 break;
}
;
// A stored digit from "0" to "F" gets a leading "0" so that it forms one whole hex byte: "A"
// becomes "0A", which is 10, so actuate position 10 is selected.
if ((_act).equals("G") == false) { 
_in_actuate = mostCurrent._conv.HexToBytes("0"+_act)[(int) (0)];
 }else {
// "G" selects the last actuate entry, which is position 8 when only four outputs are listed and 16
// otherwise.
if ((dev_main._product_type).equals("0") || (dev_main._product_type).equals("1")) { 
_in_actuate = (byte) (8);
 }else {
_in_actuate = (byte) (16);
 };
 };
// The stored alarm is a decimal string, and its value is the alarm spinner position, for example
// "3" selects the fourth entry.
_in_alarm = (int)(Double.parseDouble(_alarm));
mostCurrent._lbl_in_name.setText(BA.ObjectToCharSequence(_alias));
mostCurrent._combo_in_actuate.setSelectedIndex((int) (_in_actuate));
mostCurrent._combo_in_alarm.setSelectedIndex((int)(Double.parseDouble(_alarm)));
// Mode letters N, Y, M, S and F select positions 0 to 4. Any other text falls back to position 0.
switch (BA.switchObjectToInt(_zmode,"N","Y","M","S","F")) {
case 0:
mostCurrent._combo_in_mode.setSelectedIndex((int) (0));
 break;
case 1:
mostCurrent._combo_in_mode.setSelectedIndex((int) (1));
 break;
case 2:
mostCurrent._combo_in_mode.setSelectedIndex((int) (2));
 break;
case 3:
mostCurrent._combo_in_mode.setSelectedIndex((int) (3));
 break;
case 4:
mostCurrent._combo_in_mode.setSelectedIndex((int) (4));
 break;
default:
mostCurrent._combo_in_mode.setSelectedIndex((int) (0));
 break;
}
;
return "";
}
/**
 * Shows a modal text dialog prefilled with the input's current alias. The hint uses the one-based
 * input number.
 */
public static String  _open_newinputname_dialog(int _number) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _in = null;
String _alias = "";
anywheresoftware.b4a.objects.IME _ime = null;
_in = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_in.setHint("\u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u0648\u0631\u0648\u062f\u06cc  "+BA.NumberToString((_number+1)));
_in.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_alias = "";
switch (_number) {
case 0:
_alias = dev_main._in1_alias;
 break;
case 1:
_alias = dev_main._in2_alias;
 break;
case 2:
_alias = dev_main._in3_alias;
 break;
case 3:
_alias = dev_main._in4_alias;
 break;
case 4:
_alias = dev_main._in5_alias;
 break;
case 5:
_alias = dev_main._in6_alias;
 break;
case 6:
_alias = dev_main._in7_alias;
 break;
case 7:
_alias = dev_main._in8_alias;
 break;
}
;
_in.setInput(_alias);
int _result = _in.Show("","\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0648\u0631\u0648\u062f\u06cc","\u0630\u062e\u06cc\u0631\u0647","\u0627\u0646\u0635\u0631\u0627\u0641","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Cancel or empty input leaves the alias, label and database unchanged.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (("")+BA.ObjectToString(_in.getInput())).equals("") == false) { 
_alias = ""+BA.ObjectToString(_in.getInput());
mostCurrent._lbl_in_name.setText(BA.ObjectToCharSequence(_alias));
// The new alias is read back from the label and stored in dev_main's field for that input, so the
// name label and dev_main stay equal.
switch (_number) {
case 0:
dev_main._in1_alias = mostCurrent._lbl_in_name.getText();
 break;
case 1:
dev_main._in2_alias = mostCurrent._lbl_in_name.getText();
 break;
case 2:
dev_main._in3_alias = mostCurrent._lbl_in_name.getText();
 break;
case 3:
dev_main._in4_alias = mostCurrent._lbl_in_name.getText();
 break;
case 4:
dev_main._in5_alias = mostCurrent._lbl_in_name.getText();
 break;
case 5:
dev_main._in6_alias = mostCurrent._lbl_in_name.getText();
 break;
case 6:
dev_main._in7_alias = mostCurrent._lbl_in_name.getText();
 break;
case 7:
dev_main._in8_alias = mostCurrent._lbl_in_name.getText();
 break;
}
;
// The database is opened for this one update and closed right after. The table and column names
// are built from the selected device's name and the one-based input number.
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// The alias is user input, so it is bound as a parameter
main._di3e_sql.ExecNonQuery2("UPDATE "+dev_main._device_selected_name+"_Input"+BA.NumberToString((_number+1))+"_Setting_Table SET IN"+BA.NumberToString((_number+1))+"_Alias = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_alias}));
main._di3e_sql.Close();
 };
// The soft keyboard is hidden after the dialog closes, whatever the user chose.
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _prepare_packet() throws Exception{
// Turns the mode spinner position into its letter. Any position outside 0 to 4 keeps the default
// "N".
String _zmode = "N";
switch (BA.switchObjectToInt(mostCurrent._combo_in_mode.getSelectedIndex(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0:
_zmode = "N";
 break;
case 1:
_zmode = "Y";
 break;
case 2:
_zmode = "M";
 break;
case 3:
_zmode = "S";
 break;
case 4:
_zmode = "F";
 break;
}
;
// Starts with "*SI" and the one-based input number, for example "*SI1" for _channel 0.
_set_packet = "*SI"+BA.NumberToString((_channel+1));
// Actuate index 0 to 15 is sent as one uppercase hex digit and 16 or more as "G". For example
// channel index 2, _in_actuate 10, _in_alarm 3 and mode index 1 give "*SI3A3Y#".
if (_in_actuate<16) { 
_set_packet = _set_packet+(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_in_actuate)).toUpperCase();
 }else {
_set_packet = _set_packet+"G";
 };
// The alarm position is added as a decimal digit, before the mode letter and the closing "#".
_set_packet = _set_packet+BA.NumberToString(_in_alarm);
_set_packet = _set_packet+_zmode+"#";
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Saves the current actuate, alarm and mode of input _number to its table, using the same encoding
 * as the packet. It then reopens the table and copies the last row back into dev_main's fields for
 * that input. The alias is not touched here.
 */
public static String  _refresh_devmain_activity_values(int _number) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _query = "";
String _act = "";
String _alarm = "";
String _zmode = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_act = "";
_alarm = "";
_zmode = "N";
// Same rule as _prepare_packet: positions 0 to 15 become one uppercase hex digit, and 16 or more
// becomes "G".
if (_in_actuate<16) { 
_act = (anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_in_actuate)).toUpperCase();
 }else {
_act = "G";
 };
switch (BA.switchObjectToInt(mostCurrent._combo_in_mode.getSelectedIndex(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0:
_zmode = "N";
 break;
case 1:
_zmode = "Y";
 break;
case 2:
_zmode = "M";
 break;
case 3:
_zmode = "S";
 break;
case 4:
_zmode = "F";
 break;
}
;
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// Each UPDATE has no WHERE clause, so it sets its column on every row of this input's table.
main._di3e_sql.ExecNonQuery("UPDATE "+dev_main._device_selected_name+"_Input"+BA.NumberToString((_number+1))+"_Setting_Table SET IN"+BA.NumberToString((_number+1))+"_Act = '"+_act+"'");
main._di3e_sql.ExecNonQuery("UPDATE "+dev_main._device_selected_name+"_Input"+BA.NumberToString((_number+1))+"_Setting_Table SET IN"+BA.NumberToString((_number+1))+"_Alarm = '"+BA.NumberToString(_in_alarm)+"'");
main._di3e_sql.ExecNonQuery("UPDATE "+dev_main._device_selected_name+"_Input"+BA.NumberToString((_number+1))+"_Setting_Table SET IN"+BA.NumberToString((_number+1))+"_ZMode = '"+_zmode+"'");
main._di3e_sql.Close();
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_query = "SELECT * FROM "+dev_main._device_selected_name+"_Input"+BA.NumberToString((_number+1))+"_Setting_Table";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main._di3e_sql.ExecQuery(_query)));
// With an empty table, dev_main keeps its old values. Otherwise the last row is taken as the
// current setting.
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (_cursor.getRowCount()-1));
_act = _cursor.GetString("IN"+BA.NumberToString((_number+1))+"_Act");
_alarm = _cursor.GetString("IN"+BA.NumberToString((_number+1))+"_Alarm");
_zmode = _cursor.GetString("IN"+BA.NumberToString((_number+1))+"_ZMode");
switch (_number) {
case 0:
dev_main._in1_act = _act;
dev_main._in1_alarm = _alarm;
dev_main._in1_zmode = _zmode;
 break;
case 1:
dev_main._in2_act = _act;
dev_main._in2_alarm = _alarm;
dev_main._in2_zmode = _zmode;
 break;
case 2:
dev_main._in3_act = _act;
dev_main._in3_alarm = _alarm;
dev_main._in3_zmode = _zmode;
 break;
case 3:
dev_main._in4_act = _act;
dev_main._in4_alarm = _alarm;
dev_main._in4_zmode = _zmode;
 break;
case 4:
dev_main._in5_act = _act;
dev_main._in5_alarm = _alarm;
dev_main._in5_zmode = _zmode;
 break;
case 5:
dev_main._in6_act = _act;
dev_main._in6_alarm = _alarm;
dev_main._in6_zmode = _zmode;
 break;
case 6:
dev_main._in7_act = _act;
dev_main._in7_alarm = _alarm;
dev_main._in7_zmode = _zmode;
 break;
case 7:
dev_main._in8_act = _act;
dev_main._in8_alarm = _alarm;
dev_main._in8_zmode = _zmode;
 break;
}
;
 };
_cursor.Close();
main._di3e_sql.Close();
return "";
}
/**
 * Sends the packet that _prepare_packet built, then stores the same values through
 * _refresh_devmain_activity_values. _f_request is true only between these steps, and it blocks
 * Back handling in _activity_keypress.
 */
public static String  _send_packet() throws Exception{
_f_request = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._send_cmd._to_vr(dev_main._dev_simnumber,_set_packet,dev_main._app_connection_type);
_refresh_devmain_activity_values(_channel);
_f_request = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
