/*
 * Runs an Android screen that shows one analog input reading and, for one product type, lets the
 * user set one analog output. onCreate waits until the layout has a size, then afterFirstLayout
 * builds the per-instance context, runs _globals to create the view wrappers and read the screen
 * size, and raises activity_create and activity_resume. The create routine lays out the labels,
 * seek bar and update button from values kept in static dev_main fields, then idles in a 100 ms
 * sleep loop while the activity stays initialized. Resuming refreshes the input display as a 4~20
 * reading. Moving the seek bar arms a 500 ms timer whose tick asks for confirmation, then saves
 * the value to DEI.db and sends an "*AO" command through _send_cmd. Tapping either title label
 * opens a rename dialog that updates the alias in memory, on screen and in the database.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class analog_io extends Activity implements B4AActivity{
	/**
	 * The instance event code acts on. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. The static handlers and resumable routines below reach every view through
	 * it, so they always act on whichever instance it names at that moment.
	 */
	public static analog_io mostCurrent;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	/**
	 * Weak link to an instance that paused without finishing. A later onCreate on a fresh instance
	 * finishes it, so only one copy of this screen stays alive. onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA paused.
     */
    public static boolean dontPause;
    /**
     * True until the first activity_create has been raised. It is passed to that event as its
     * first-time flag and also decides whether the SHELL event is raised.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun;
	
    /**
     * Shared by every instance in the process. onCreate builds it only when it is still null, so
     * it outlives activity instances and keeps the static timer and handlers usable across
     * re-creation.
     */
    public static BA processBA;
    /**
     * Per-instance context. It stays null until afterFirstLayout runs, and onResume relies on that
     * to skip its posted resume while creation is still waiting for layout.
     */
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem. When it is null, onCreateOptionsMenu returns false and no menu is
     * shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first creation in a process builds processBA and sets the device scale. A
        // re-creation instead finishes any older instance that is still remembered.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.analog_io");
            processBA.loadHtSubs(this.getClass());
            // The display density is handed to BALayout before any layout is built, so later
            // scaled sizes use it.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check p != this keeps the new instance from finishing itself when the weak link
			// already points to it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (analog_io).");
				p.finish();
			}
		}
        // processBA stays marked paused until afterFirstLayout sets it back to false, once the
        // views and activityBA exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android only accepts requestFeature before setContentView, which is why the window
        	// flags come before the layout is set.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
        // Drops the link to the previous instance's context, so nothing reaches it until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the static flag lets WaitForLayout poll again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The WaitForLayout runnable is handed to the starter helper. When that call returns true,
        // the poll is also posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	static boolean afterFirstLayout;
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width. It then pins the layout
	 * params to the measured size and calls afterFirstLayout once. The static flag stops repeat
	 * runs, and a null mostCurrent stops it after a pause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
	        if (mostCurrent == null)
	            return;
	            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Copies the measured height and width into the layout params, so the size views
				// are built against stays fixed from here on.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	/**
	 * Order matters here. activityBA and _activity are made first, then process globals and
	 * _globals, so the wrappers and the screen size exist before activity_create uses them, and
	 * only then is resume raised. The mostCurrent checks stop an instance that has been replaced
	 * from going on, including a replacement made while activity_create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.analog_io");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised once per process, then CREATE is raised with the
        // package, contexts, wrapper and density, and the wrapper is re-initialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.analog_io", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (analog_io) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (analog_io) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt with items added during create. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are only collected here. onCreateOptionsMenu turns them into Android menu items later,
	 * in the order they were added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
        // The action-bar home button is enabled through reflection only when an
        // activity_actionbarhomeclick sub exists. Failures are printed and the menu is still
        // built.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
            		getClass().getMethod("getActionBar").invoke(this), true);
        }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation, and the collected items are not
        // added.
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
                    // setShowAsAction is called through reflection, so this still works when that
                    // method is missing. Items without addToBar stay in the overflow.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a click raises "<name>_click" in lower
			// case and passes the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here. Every other item goes to its own click listener or to
    // the default handling.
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
    // The hook can change the menu, but the method always returns true, so the menu is always
    // shown.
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
       // The focus change is raised only when a matching sub exists, so screens without one pay no
       // event cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		return analog_io.class;
	}
	/**
	 * Lookups are cached: null means not looked up yet, and after the first key event the result
	 * is reused.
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
			// On API 18 and later, Back is handled in a posted runnable and true is returned at
			// once. The event result then decides later whether finish() is called. Other keys run
			// directly, and a false result falls through to the default handling.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
		 * A null or true result from activity_keypress means the key was consumed. A false result
		 * on Back finishes the activity. A false result on any other key returns false, so the
		 * caller passes it on to super.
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
		// Works like onKeyDown but has no Back-key case. A null or true result from activity_keyup
		// consumes the key.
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
		// Stores the new intent, so later getIntent calls see it rather than the intent that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is nothing to report as
        // paused.
        if (_activity == null)
            return; 
		if (this != mostCurrent)
			return;
		// Any open Msgbox is dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (analog_io) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (analog_io) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA paused and clears mostCurrent. Handlers running after
        // that find mostCurrent null, as WaitForLayout and ResumeMessage check.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so a fresh onCreate can finish
        // it.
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
        	// Resume is posted, not raised here. The runnable checks, when it runs, that this
        	// instance is still mostCurrent, so a quickly replaced instance raises nothing.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly, so a pending message does not keep a finished activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (analog_io) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA gets the full result first. The hook then gets only the request and result
		// codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with the permission name and
     * whether it was granted.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Both arrays are read at the same index, so they must be of equal length.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls the static initializeProcessGlobals of the package's "main" class through reflection.
     * Any failure, including a missing class, is rethrown unchecked and ends afterFirstLayout
     * there.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * Created in _globals and initialized in _activity_resume only if it is not yet initialized. The
 * update button and the timer tick send commands through it.
 */
public vr_transfer _send_cmd = null;
public TypefaceWrapper _font = null;
public TypefaceWrapper _font_an = null;
public LabelWrapper _lbl_analog_in = null;
public LabelWrapper _lbl_analog_invlt = null;
public LabelWrapper _lbl_analog_in420 = null;
public LabelWrapper _lbl_analog_out = null;
public LabelWrapper _lbl_analog_outvlt = null;
public SeekBarWrapper _dac_seekbar = null;
public ButtonWrapper _btn_update = null;
public LabelWrapper _lbl_devtime = null;
/**
 * Static, so it survives re-creation. It is created in _process_globals and, in the create
 * routine, initialized with a 500 ms interval and left disabled until the seek bar is moved.
 */
public static Timer _dac_timer;
public BitmapDrawable _imge = null;
/**
 * Reflection helper that Button_Draw uses to read the button view's width.
 */
public Reflection _obj = null;
/**
 * Image view used as a scratch surface. Button_Draw draws both button images into it, then hides
 * it.
 */
public ImageViewWrapper _buttonpic = null;
public LabelWrapper _buttonlabel = null;
public CanvasWrapper _c = null;
/**
 * Device width and height as strings. _globals parses them into the two int fields below, and
 * those ints size and position every view.
 */
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
public main _main = null;
public vr_service _vr_service = null;
public dev_main _dev_main = null;
public main_sim_setting _main_sim_setting = null;
public other_setting _other_setting = null;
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
 * Starts the create routine with a null parent. The routine reaches all views through mostCurrent
 * instead.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
	new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
/**
 * State machine driven by repeated resume calls. State 0 builds the whole screen. State 1 checks
 * the product type, and state 3 hides the output controls. States 4, 6 and 8 loop through a 100 ms
 * sleep while the activity is initialized. State 7 ends it.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(analog_io parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
analog_io parent;
boolean _firsttime;
/**
 * One drawable is re-initialized with the same arguments before each label background is set.
 */
ColorDrawable _pcd = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Both fonts come from assets. _font is used for the titles and the time label, and _font_an for
// the value labels.
mostCurrent._font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
mostCurrent._font_an = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("digital-7.ttf"));
mostCurrent._imge.Initialize(Common.LoadBitmap(File.getDirAssets(),"back2.png").getObject());
mostCurrent._imge.setGravity(Common.Gravity.FILL);
mostCurrent._activity.setBackground(mostCurrent._imge.getObject());
mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.setGravity(Common.Gravity.FILL);
// The scratch image view is added at its default position and size. Button_Draw later matches it
// to the button.
mostCurrent._activity.AddView(mostCurrent._buttonpic.getObject(),mostCurrent._buttonpic.getLeft(),mostCurrent._buttonpic.getTop(),mostCurrent._buttonpic.getWidth(),mostCurrent._buttonpic.getHeight());
_pcd = new ColorDrawable();
// A white fill at alpha 50 of 255, so the labels are translucent over the background image.
_pcd.Initialize(Common.Colors.ARGB(50,255,255,255),21);
mostCurrent._lbl_analog_in.Initialize(mostCurrent.activityBA,"lbl_Analog_In");
mostCurrent._lbl_analog_in.setWidth(_newscreenwidth);
// Heights and gaps are percentages of the activity height. At 1000 px, this label is 80 px tall at
// top 30. The value label sits at 30+80+20=130 and the 4~20 label at 230. The output title sits at
// 230+80+150=460 and its value at 560, and the seek bar at 670, 100 px tall.
mostCurrent._lbl_analog_in.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbl_analog_in.setTop(Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
// With the width equal to _newscreenwidth, this centering gives a left of 0. The two value labels
// below use this label's width, which is the same as theirs.
mostCurrent._lbl_analog_in.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_analog_in.getWidth())/(double)2));
mostCurrent._lbl_analog_in.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_analog_in.setTextSize((float) (19));
mostCurrent._lbl_analog_in.setTextColor(Common.Colors.Blue);
mostCurrent._lbl_analog_in.setGravity(Common.Gravity.CENTER);
mostCurrent._lbl_analog_in.setSingleLine(Common.True);
mostCurrent._lbl_analog_in.setText(BA.ObjectToCharSequence(dev_main._analog_in_alias));
mostCurrent._lbl_analog_in.setBackground(_pcd.getObject());
mostCurrent._activity.AddView(mostCurrent._lbl_analog_in.getObject(),mostCurrent._lbl_analog_in.getLeft(),mostCurrent._lbl_analog_in.getTop(),mostCurrent._lbl_analog_in.getWidth(),mostCurrent._lbl_analog_in.getHeight());
_pcd.Initialize(Common.Colors.ARGB(50,255,255,255),21);
mostCurrent._lbl_analog_invlt.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_analog_invlt.setWidth(_newscreenwidth);
mostCurrent._lbl_analog_invlt.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbl_analog_invlt.setTop((int) (mostCurrent._lbl_analog_in.getTop()+mostCurrent._lbl_analog_in.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._lbl_analog_invlt.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_analog_in.getWidth())/(double)2));
mostCurrent._lbl_analog_invlt.setTypeface(mostCurrent._font_an.getObject());
mostCurrent._lbl_analog_invlt.setTextSize((float) (43));
mostCurrent._lbl_analog_invlt.setTextColor(Common.Colors.Blue);
mostCurrent._lbl_analog_invlt.setGravity(Common.Gravity.CENTER);
mostCurrent._lbl_analog_invlt.setSingleLine(Common.True);
// The stored input value is shown as text here and parsed back from this label by
// _update_analag_input on every resume.
mostCurrent._lbl_analog_invlt.setText(BA.ObjectToCharSequence(dev_main._analog_in_last_value));
mostCurrent._lbl_analog_invlt.setBackground(_pcd.getObject());
mostCurrent._activity.AddView(mostCurrent._lbl_analog_invlt.getObject(),mostCurrent._lbl_analog_invlt.getLeft(),mostCurrent._lbl_analog_invlt.getTop(),mostCurrent._lbl_analog_invlt.getWidth(),mostCurrent._lbl_analog_invlt.getHeight());
_pcd.Initialize(Common.Colors.ARGB(50,255,255,255),21);
mostCurrent._lbl_analog_in420.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_analog_in420.setWidth(_newscreenwidth);
mostCurrent._lbl_analog_in420.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// No text is set on this label here. _update_analag_input fills it on each resume.
mostCurrent._lbl_analog_in420.setTop((int) (mostCurrent._lbl_analog_invlt.getTop()+mostCurrent._lbl_analog_invlt.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._lbl_analog_in420.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_analog_in.getWidth())/(double)2));
mostCurrent._lbl_analog_in420.setTypeface(mostCurrent._font_an.getObject());
mostCurrent._lbl_analog_in420.setTextSize((float) (34));
mostCurrent._lbl_analog_in420.setTextColor(Common.Colors.Blue);
mostCurrent._lbl_analog_in420.setGravity(Common.Gravity.CENTER);
mostCurrent._lbl_analog_in420.setSingleLine(Common.True);
mostCurrent._lbl_analog_in420.setBackground(_pcd.getObject());
mostCurrent._activity.AddView(mostCurrent._lbl_analog_in420.getObject(),mostCurrent._lbl_analog_in420.getLeft(),mostCurrent._lbl_analog_in420.getTop(),mostCurrent._lbl_analog_in420.getWidth(),mostCurrent._lbl_analog_in420.getHeight());
mostCurrent._lbl_analog_in.BringToFront();
mostCurrent._lbl_analog_invlt.BringToFront();
mostCurrent._lbl_analog_in420.BringToFront();
_pcd.Initialize(Common.Colors.ARGB(50,255,255,255),21);
mostCurrent._lbl_analog_out.Initialize(mostCurrent.activityBA,"lbl_Analog_Out");
mostCurrent._lbl_analog_out.setWidth(_newscreenwidth);
mostCurrent._lbl_analog_out.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// A 15% gap sets the output block apart from the three input labels.
mostCurrent._lbl_analog_out.setTop((int) (mostCurrent._lbl_analog_in420.getTop()+mostCurrent._lbl_analog_in420.getHeight()+Common.PerYToCurrent((float) (15),mostCurrent.activityBA)));
mostCurrent._lbl_analog_out.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_analog_out.getWidth())/(double)2));
mostCurrent._lbl_analog_out.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_analog_out.setTextSize((float) (19));
mostCurrent._lbl_analog_out.setTextColor(Common.Colors.Blue);
mostCurrent._lbl_analog_out.setGravity(Common.Gravity.CENTER);
mostCurrent._lbl_analog_out.setSingleLine(Common.True);
mostCurrent._lbl_analog_out.setText(BA.ObjectToCharSequence(dev_main._analog_out_alias));
mostCurrent._lbl_analog_out.setBackground(_pcd.getObject());
mostCurrent._activity.AddView(mostCurrent._lbl_analog_out.getObject(),mostCurrent._lbl_analog_out.getLeft(),mostCurrent._lbl_analog_out.getTop(),mostCurrent._lbl_analog_out.getWidth(),mostCurrent._lbl_analog_out.getHeight());
_pcd.Initialize(Common.Colors.ARGB(50,255,255,255),21);
mostCurrent._lbl_analog_outvlt.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_analog_outvlt.setWidth(_newscreenwidth);
mostCurrent._lbl_analog_outvlt.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbl_analog_outvlt.setTop((int) (mostCurrent._lbl_analog_out.getTop()+mostCurrent._lbl_analog_out.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._lbl_analog_outvlt.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_analog_outvlt.getWidth())/(double)2));
mostCurrent._lbl_analog_outvlt.setTypeface(mostCurrent._font_an.getObject());
mostCurrent._lbl_analog_outvlt.setTextSize((float) (43));
mostCurrent._lbl_analog_outvlt.setTextColor(Common.Colors.Blue);
mostCurrent._lbl_analog_outvlt.setGravity(Common.Gravity.CENTER);
mostCurrent._lbl_analog_outvlt.setSingleLine(Common.True);
mostCurrent._lbl_analog_outvlt.setText(BA.ObjectToCharSequence(dev_main._analog_out_last_value));
mostCurrent._lbl_analog_outvlt.setBackground(_pcd.getObject());
mostCurrent._activity.AddView(mostCurrent._lbl_analog_outvlt.getObject(),mostCurrent._lbl_analog_outvlt.getLeft(),mostCurrent._lbl_analog_outvlt.getTop(),mostCurrent._lbl_analog_outvlt.getWidth(),mostCurrent._lbl_analog_outvlt.getHeight());
mostCurrent._dac_seekbar.Initialize(mostCurrent.activityBA,"DAC_SeekBar");
// 95% of the activity width, centred on _newscreenwidth. At 720 px the bar is 684 px wide with a
// left of (720-684)/2=18.
mostCurrent._dac_seekbar.setWidth(Common.PerXToCurrent((float) (95),mostCurrent.activityBA));
mostCurrent._dac_seekbar.setLeft((int) ((_newscreenwidth-mostCurrent._dac_seekbar.getWidth())/(double)2));
mostCurrent._dac_seekbar.setTop((int) (mostCurrent._lbl_analog_outvlt.getTop()+mostCurrent._lbl_analog_outvlt.getHeight()+Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._dac_seekbar.setHeight(Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// The range is 0 to 1023. The "*AO" command in the tick routine pads this value to four digits.
mostCurrent._dac_seekbar.setMax(1023);
// seek bar position from the stored output voltage
mostCurrent._dac_seekbar.setValue((int) (Double.parseDouble(dev_main._analog_out_last_value)*102.04081632653062));
// The stored value is multiplied by 102.04081632653062 and truncated: "2.50" gives 255.1 and so
// 255. A stored text that is not a number makes parseDouble throw and stops the create routine
// here.
mostCurrent._activity.AddView(mostCurrent._dac_seekbar.getObject(),mostCurrent._dac_seekbar.getLeft(),mostCurrent._dac_seekbar.getTop(),mostCurrent._dac_seekbar.getWidth(),mostCurrent._dac_seekbar.getHeight());
mostCurrent._lbl_analog_out.BringToFront();
mostCurrent._dac_seekbar.BringToFront();
mostCurrent._btn_update.Initialize(mostCurrent.activityBA,"btn_Update");
mostCurrent._btn_update.setHeight(Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// Width equals height, so the button is square.
mostCurrent._btn_update.setWidth(mostCurrent._btn_update.getHeight());
// The button is square, 10% of the activity height on each side, placed just above the bottom edge
// and 1% in from the right edge of _newscreenwidth.
mostCurrent._btn_update.setTop((int) (_newscreenheight-mostCurrent._btn_update.getHeight()-Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)));
// At 1000 px high and 720 px wide, the 100 px button sits at top 1000-100-5=895 and left
// 720-100-7=613.
mostCurrent._btn_update.setLeft((int) (_newscreenwidth-mostCurrent._btn_update.getWidth()-Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._btn_update.BringToFront();
mostCurrent._activity.AddView(mostCurrent._btn_update.getObject(),mostCurrent._btn_update.getLeft(),mostCurrent._btn_update.getTop(),mostCurrent._btn_update.getWidth(),mostCurrent._btn_update.getHeight());
// Empty button text, 16 px size, white colour, and two asset images for the normal and pressed
// looks.
_button_draw(mostCurrent._btn_update,"",16,Common.Colors.White,"upd.png","upddw.png");
mostCurrent._lbl_devtime.Initialize(mostCurrent.activityBA,"");
// The time label fills the width left of the button, minus 6% of the width, and starts 5% in from
// the left.
mostCurrent._lbl_devtime.setWidth((int) (_newscreenwidth-mostCurrent._btn_update.getWidth()-Common.PerXToCurrent((float) (6),mostCurrent.activityBA)));
mostCurrent._lbl_devtime.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_devtime.setTop((int) (_newscreenheight-mostCurrent._lbl_devtime.getHeight()));
mostCurrent._lbl_devtime.setLeft(Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._lbl_devtime.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_devtime.setColor(Common.Colors.Transparent);
mostCurrent._lbl_devtime.setTextColor(Common.Colors.Blue);
mostCurrent._lbl_devtime.setTextSize((float) (15));
mostCurrent._lbl_devtime.setGravity(Common.Gravity.LEFT);
mostCurrent._lbl_devtime.setSingleLine(Common.True);
// Fixed prefix plus dev_main._analog_io_last_upd. _save_dac_value and _update_analag_input build
// the same text, so the three must be kept alike.
mostCurrent._lbl_devtime.setText(BA.ObjectToCharSequence("\u0622\u062e\u0631\u06cc\u0646 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc       "+dev_main._analog_io_last_upd));
mostCurrent._activity.AddView(mostCurrent._lbl_devtime.getObject(),mostCurrent._lbl_devtime.getLeft(),mostCurrent._lbl_devtime.getTop(),mostCurrent._lbl_devtime.getWidth(),mostCurrent._lbl_devtime.getHeight());
// A 500 ms timer raising DAC_Timer, left disabled. Only a user move of the seek bar enables it.
_dac_timer.Initialize(processBA,"DAC_Timer",(long) (500));
_dac_timer.setEnabled(Common.False);
break;

case 1:
this.state = 4;
// analog output controls only on product type 3
if (!dev_main._product_type.equals("3")) { 
// Any value other than the string "3", including an empty one, leads to state 3.
this.state = 3;
}
break;

case 3:
this.state = 4;
// The output views are hidden and disabled, and the timer is switched off again, so no output send
// can start on this product type.
mostCurrent._lbl_analog_out.setVisible(Common.False);
mostCurrent._lbl_analog_out.setEnabled(Common.False);
mostCurrent._lbl_analog_outvlt.setVisible(Common.False);
mostCurrent._lbl_analog_outvlt.setEnabled(Common.False);
mostCurrent._dac_seekbar.setVisible(Common.False);
mostCurrent._dac_seekbar.setEnabled(Common.False);
_dac_timer.setEnabled(Common.False);
break;

case 4:
// poll every 100 ms while the activity stays initialized
this.state = 7;
// Each pass does no work. It only keeps the routine alive until the activity wrapper is no longer
// initialized, and then state 7 ends it.
if (mostCurrent._activity.IsInitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 4;
// Sleep records this routine and return leaves resume. State 8 replaces the 4 set just above, so
// the next resume call goes through case 8 back to the check in state 4.
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 8;
return;

case 8:
this.state = 4;
break;

case 7:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Nothing is saved on pause. The timer is not stopped here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// _send_cmd is initialized only once per instance. The input display is refreshed on every resume,
// including the first one right after create.
if (Common.Not(mostCurrent._send_cmd.IsInitialized())) { 
mostCurrent._send_cmd._initialize(processBA);};
_update_analag_input();
return "";
}
public static String  _btn_update_click() throws Exception{
// Sends the fixed "*GA#" request to dev_main._dev_simnumber over dev_main._app_connection_type.
// This method changes no label itself.
mostCurrent._send_cmd._to_vr(dev_main._dev_simnumber,"*GA#",dev_main._app_connection_type);
return "";
}
public static void  _button_draw(ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) throws Exception{
// Starts the drawing routine. Its first state sleeps for 0 ms, so the drawing happens in a later
// resume call, not before this returns.
new ResumableSub_Button_Draw(null,_btn,_btntxt,_fontsize,_color,_normal_img,_pressed_img).resume(processBA, null);
}
/**
 * Draws the button text onto the normal and pressed images in the scratch image view. It then
 * makes a state list from the two results, sets it as the button background and hides the scratch
 * view again.
 */
public static class ResumableSub_Button_Draw extends BA.ResumableSub {
public ResumableSub_Button_Draw(analog_io parent,ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) {
this.parent = parent;
this._btn = _btn;
this._btntxt = _btntxt;
this._fontsize = _fontsize;
this._color = _color;
this._normal_img = _normal_img;
this._pressed_img = _pressed_img;
}
analog_io parent;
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
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
_bx = 0;
_by = 0;
_width_ = 0;
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 1;
return;

case 1:
this.state = -1;
mostCurrent._obj.Target = _btn.getObject();
// _width_ is the button view's own width read through reflection. With both widths at 100, _bx is
// (100-100)/2=0. With height 100 and font size 16, _by is (100+16)/2=58.
_width_ = (int) BA.ObjectToNumber(mostCurrent._obj.RunMethod("getWidth"));
mostCurrent._buttonpic.setWidth(_btn.getWidth());
mostCurrent._buttonpic.setHeight(_btn.getHeight());
// The scratch view takes the button's size and visibility, so the images are drawn at the button's
// size.
mostCurrent._buttonpic.setVisible(_btn.getVisible());
_btnenabled = new BitmapDrawable();
mostCurrent._buttonpic.setBitmap(Common.LoadBitmap(File.getDirAssets(),_normal_img).getObject());
mostCurrent._c.Initialize(mostCurrent._buttonpic.getObject());
_bx = (int) ((_btn.getWidth()-_width_)/(double)2);
_by = (int) ((_btn.getHeight()+_fontsize)/(double)2);
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),mostCurrent._font.getObject(),(float) (_fontsize),_color,BA.getEnumFromString(Paint.Align.class,"LEFT"));
// The drawn image is captured before the pressed image replaces it, so each drawable keeps its own
// bitmap.
_btnenabled.Initialize(mostCurrent._buttonpic.getBitmap());
_btnpressed = new BitmapDrawable();
mostCurrent._buttonpic.setBitmap(Common.LoadBitmap(File.getDirAssets(),_pressed_img).getObject());
mostCurrent._c.Initialize(mostCurrent._buttonpic.getObject());
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),mostCurrent._font.getObject(),(float) (_fontsize),_color,BA.getEnumFromString(Paint.Align.class,"LEFT"));
_btnpressed.Initialize(mostCurrent._buttonpic.getBitmap());
_stdbitmap = new StateListDrawable();
_stdbitmap.Initialize();
_states = new int[2];
// Android uses the first entry whose states match. A pressed button fails the first entry, which
// requires not pressed, and gets the pressed image from the second. Swapping the two entries would
// show the pressed image all the time.
_states[0] = android.R.attr.state_enabled;
_states[1] = -android.R.attr.state_pressed;
_stdbitmap.AddState2(_states,_btnenabled.getObject());
_states = new int[1];
_states[0] = android.R.attr.state_enabled;
_stdbitmap.AddState2(_states,_btnpressed.getObject());
_btn.setBackground(_stdbitmap.getObject());
mostCurrent._buttonpic.setVisible(Common.False);
break;

            }
        }
    }
}
/**
 * "I" selects the input alias and "O" the output alias. With any other string, the hint and title
 * follow startsWith("I"), the input starts empty, and no alias or label changes. The database is
 * still opened and closed with no update.
 */
public static String  _change_analog_name(String _analog_io_type) throws Exception{
InputDialog _inp = null;
int _result = 0;
String _new_name = "";
IME _ime = null;
_inp = new InputDialog();
_inp.setHint((_analog_io_type.startsWith("I")?"\u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u0648\u0631\u0648\u062f\u06cc \u0622\u0646\u0627\u0644\u0648\u06af":"\u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u062e\u0631\u0648\u062c\u06cc \u0622\u0646\u0627\u0644\u0648\u06af"));
_inp.setHintColor(Common.Colors.LightGray);
// The dialog starts with the current alias. switchObjectToInt maps "I" to 0 and "O" to 1.
_inp.setInput(BA.switchObjectToInt(_analog_io_type,"I","O")==0 ? dev_main._analog_in_alias : BA.switchObjectToInt(_analog_io_type,"I","O")==1 ? dev_main._analog_out_alias : "");
if (_analog_io_type.startsWith("I")) { 
_result = _inp.Show("","\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0648\u0631\u0648\u062f\u06cc \u0622\u0646\u0627\u0644\u0648\u06af","\u0630\u062e\u06cc\u0631\u0647","\u0627\u0646\u0635\u0631\u0627\u0641","",mostCurrent.activityBA,(Bitmap)(Common.Null));
 }else {
_result = _inp.Show("","\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u062e\u0631\u0648\u062c\u06cc \u0622\u0646\u0627\u0644\u0648\u06af","\u0630\u062e\u06cc\u0631\u0647","\u0627\u0646\u0635\u0631\u0627\u0641","",mostCurrent.activityBA,(Bitmap)(Common.Null));
 };
// Cancel returns at once. An empty entry only shows a message and returns. Nothing is stored and the
// keyboard is left as it is.
if (_result!=Common.DialogResponse.POSITIVE) { 
return "";
 };
if (_inp.getInput().equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),Common.False);
return "";
 };
_new_name = ""+_inp.getInput();
// Updates the static alias and the matching title label, so the new name shows at once and is
// reused on the next create.
switch (BA.switchObjectToInt(_analog_io_type,"I","O")) {
case 0: {
dev_main._analog_in_alias = _new_name;
mostCurrent._lbl_analog_in.setText(BA.ObjectToCharSequence(_new_name));
 break; }
case 1: {
dev_main._analog_out_alias = _new_name;
mostCurrent._lbl_analog_out.setText(BA.ObjectToCharSequence(_new_name));
 break; }
}
;
// Opens DEI.db in the internal folder each time, with the create flag set. The table name is the
// selected device name plus a fixed suffix. The UPDATE has no WHERE, so every row of that table
// gets the new alias, which is passed as a bound parameter.
main._di3e_sql.Initialize(File.getDirInternal(),"DEI.db",Common.True);
switch (BA.switchObjectToInt(_analog_io_type,"I","O")) {
case 0: {
main._di3e_sql.ExecNonQuery2("UPDATE "+dev_main._device_selected_name+"_Analog_IO_Setting_Table SET AIn_Alias = ?",Common.ArrayToList(new Object[]{_new_name}));
 break; }
case 1: {
main._di3e_sql.ExecNonQuery2("UPDATE "+dev_main._device_selected_name+"_Analog_IO_Setting_Table SET AOut_Alias = ?",Common.ArrayToList(new Object[]{_new_name}));
 break; }
}
;
main._di3e_sql.Close();
_ime = new IME();
// The keyboard is hidden only on the save path.
_ime.Initialize("");
_ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _dac_seekbar_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
// restart the delay before asking to send the new value
_dac_timer.setEnabled(Common.False);
_dac_timer.setEnabled(Common.True);
 };
// Shown as value/200*1.96 with two fixed decimals. 255 gives 2.499, shown as "2.50", and 1023
// gives 10.03. This runs for user and code changes alike, including setValue in create.
mostCurrent._lbl_analog_outvlt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_value/(double)200*1.96,1,2,2,Common.False)));
return "";
}
public static void  _dac_timer_tick() throws Exception{
new ResumableSub_DAC_Timer_tick(null).resume(processBA, null);
}
/**
 * Turns the timer off, shows an async yes/cancel box and waits for msgbox_result. When resume is
 * called again in state 5, result[0] is read as the response. Only a positive answer saves the
 * value and sends it.
 */
public static class ResumableSub_DAC_Timer_tick extends BA.ResumableSub {
public ResumableSub_DAC_Timer_tick(analog_io parent) {
this.parent = parent;
}
analog_io parent;
String _cmd_packet = "";
String _msg = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_cmd_packet = "";
_msg = "";
_msg = "\u0645\u0642\u062f\u0627\u0631 \u062c\u062f\u06cc\u062f \u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c\u06cc \u0622\u0646\u0627\u0644\u0648\u06af \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f \u061f";
// Disabled before the dialog opens, so the 500 ms timer does not tick again while the user
// decides.
_dac_timer.setEnabled(Common.False);
Common.Msgbox2Async(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The value is saved before the command is handed to _send_cmd, so the stored value and time label
// change first.
_save_dac_value();
// The seek-bar integer is padded to four digits with no grouping: 255 gives "*AO0255#" and 1023
// gives "*AO1023#".
_cmd_packet = "*AO"+Common.NumberFormat2(mostCurrent._dac_seekbar.getValue(),4,0,0,Common.False)+"#";
mostCurrent._send_cmd._to_vr(dev_main._dev_simnumber,_cmd_packet,dev_main._app_connection_type);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
public static String  _globals() throws Exception{
// Creates every view wrapper the create routine initializes, so it has to run before
// activity_create.
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new TypefaceWrapper();
mostCurrent._font_an = new TypefaceWrapper();
_pscreenwidth = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
// The layout width becomes a string, then a double, then an int: 720 gives "720" and then 720.
_newscreenwidth = (int) (Double.parseDouble(_pscreenwidth));
_newscreenheight = (int) (Double.parseDouble(_pscreenheight));
mostCurrent._lbl_analog_in = new LabelWrapper();
mostCurrent._lbl_analog_invlt = new LabelWrapper();
mostCurrent._lbl_analog_in420 = new LabelWrapper();
mostCurrent._lbl_analog_out = new LabelWrapper();
mostCurrent._lbl_analog_outvlt = new LabelWrapper();
mostCurrent._dac_seekbar = new SeekBarWrapper();
mostCurrent._btn_update = new ButtonWrapper();
mostCurrent._lbl_devtime = new LabelWrapper();
mostCurrent._imge = new BitmapDrawable();
mostCurrent._obj = new Reflection();
mostCurrent._buttonpic = new ImageViewWrapper();
mostCurrent._buttonlabel = new LabelWrapper();
mostCurrent._c = new CanvasWrapper();
return "";
}
public static String  _lbl_analog_in_click() throws Exception{
// Runs on a tap on the input title, whose event name lbl_Analog_In is set in the create routine.
_change_analog_name("I");
return "";
}
public static String  _lbl_analog_out_click() throws Exception{
_change_analog_name("O");
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so the same Timer instance is shared by every activity instance.
_dac_timer = new Timer();
return "";
}
public static String  _save_dac_value() throws Exception{
// The timestamp is main._shamsi_date.getDate(0,0,0,"/"), three spaces, then the current time.
dev_main._analog_io_last_upd = main._shamsi_date.getDate(0,0,0,"/")+"   "+DateTime.Time(DateTime.getNow());
main._di3e_sql.Initialize(File.getDirInternal(),"DEI.db",Common.True);
// Stores the label text, such as "2.50", not the seek-bar integer. The create routine parses that
// text back, so 255 is stored as "2.50" and comes back as 255. Both UPDATEs have no WHERE and
// affect every row of the device's table.
main._di3e_sql.ExecNonQuery("UPDATE "+dev_main._device_selected_name+"_Analog_IO_Setting_Table"+" SET "+"AOut_Last_Value = '"+mostCurrent._lbl_analog_outvlt.getText()+"'");
main._di3e_sql.ExecNonQuery("UPDATE "+dev_main._device_selected_name+"_Analog_IO_Setting_Table"+" SET "+"LAST_UPD = '"+dev_main._analog_io_last_upd+"'");
main._di3e_sql.Close();
mostCurrent._lbl_devtime.setText(BA.ObjectToCharSequence("\u0622\u062e\u0631\u06cc\u0646 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc       "+dev_main._analog_io_last_upd));
return "";
}
public static String  _update_analag_input() throws Exception{
double _iinval = 0;
double _valincurrent4_20 = 0;
double _valinpercent4_20 = 0;
mostCurrent._lbl_analog_invlt.setText(BA.ObjectToCharSequence(dev_main._analog_in_last_value));
// The label text is divided by 250 and multiplied by 1000. "2" gives 8.0, and the percent is
// (8-4)/16*100=25, shown as "4~20: 8.0    25.0  %". Text that is not a number makes parseDouble
// throw.
_iinval = Double.parseDouble(mostCurrent._lbl_analog_invlt.getText())/(double)250*1000;
// clamp the current to the 4..20 range
_valincurrent4_20 = Common.Max(Common.Min(_iinval,20),4);
_valinpercent4_20 = ((_valincurrent4_20-4)/(double)16)*100;
// The current shown is the unclamped value, and only the percent uses the clamped one. "0.5" gives
// 2.0, which shows as 2.0 with 0.0%.
mostCurrent._lbl_analog_in420.setText(BA.ObjectToCharSequence("4~20: "+Common.NumberFormat2(_iinval,1,1,1,Common.False)+"    "+Common.NumberFormat2(_valinpercent4_20,1,1,1,Common.False)+"  %"));
mostCurrent._lbl_devtime.setText(BA.ObjectToCharSequence("\u0622\u062e\u0631\u06cc\u0646 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc       "+dev_main._analog_io_last_upd));
return "";
}
/**
 * The body is empty. The tick routine gets the dialog result through its WaitFor on this event
 * name.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
