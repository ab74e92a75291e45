/*
 * An Android activity for editing the nine user slots of the selected device. Each slot holds an
 * alias, a SIM number and a call-control flag, and the screen builds all its views in code.
 * onCreate installs a BALayout, and WaitForLayout polls until that layout has a size.
 * afterFirstLayout then raises globals, activity_create and activity_resume through processBA,
 * which dispatches events by name to the matching underscore methods. The add and remove buttons
 * build a "*SU…#" packet, and _send_packet asks for confirmation and sends it through vr_transfer.
 * _save_user_simnumber then writes the slot to the DEI.db table and copies it back into dev_main's
 * static fields. The static fields, mostCurrent and _user_number hold the state that these
 * callbacks share.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;

/**
 * The runtime treats only one instance as live, the one mostCurrent points at. The static fields
 * below outlive any single instance, so a recreated activity reuses processBA and the previous
 * screen values until _globals resets them.
 */
public class user_sim_setting extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is true.
	 * WaitForLayout, afterFirstLayout, ResumeMessage and every UI sub dereference it, so they must
	 * run only while an instance is current.
	 */
	public static user_sim_setting mostCurrent;
	/**
	 * Reset to false by every onCreate and set to true by WaitForLayout. A WaitForLayout that is
	 * still pending after the first one succeeded therefore returns without calling
	 * afterFirstLayout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in the process finishes. It becomes the firsttime
	 * argument of activity_create and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only by the first onCreate in the process, which loads this class's subs into it.
	 * Later instances reuse it and replace only activityBA.
	 */
	public static BA processBA;
	/**
	 * Bound to this instance's layout in afterFirstLayout and null before then. onResume relies on
	 * that null to tell a resume from a creation that is still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that was paused without finishing. The next onCreate finishes it if it is
     * still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it leaves the activity marked as running
     * and keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached subExists results, looked up on the first key event only. Null means the lookup has
     * not happened yet.
     */
    private Boolean onKeyUpSubExist = null;
    private Boolean onKeySubExist = null;
    

	/**
	 * The real create event is deferred: this method only prepares the window and layout, and
	 * afterFirstLayout runs the B4A lifecycle once the layout has a size.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first instance in the process, build processBA and pass the display density to
		// BALayout so that dip values scale to this screen.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.user_sim_setting");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (user_sim_setting).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout clears the flag after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Clears the previous instance's activity BA. afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper. When the helper returns true, polling for the layout
        // starts here after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then fixes the layout params to
	 * the measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so the runnable re-posts itself
			// and tries again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the params to the measured pixels gives the views added later a fixed parent
			// size to be placed against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs globals, then activity_create, then resume. It bails out if another instance became
	 * current while the layout was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.user_sim_setting");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode only, SHELL is raised on the first creation, CREATE is raised with this
        // activity's objects, and _activity is then rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			
            processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.user_sim_setting", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // initializeProcessGlobals runs main's process globals. initializeGlobals raises globals,
        // which rebuilds every view wrapper and resets the screen state through _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (user_sim_setting) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed before it is cleared, so only the first creation in the process sees
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs, so resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (user_sim_setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called reflectively so that
        // onCreateOptionsMenu runs again with the current menuItems.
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler sub exists. Any reflection
            // failure is printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items, returning false keeps Android from showing a menu.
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
            // The event name is lower-cased with BA.cul. A click then raises eventName + "_click"
            // with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and is consumed. Every other item goes to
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
    // The hook's result is ignored, and returning true always lets the menu show.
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
	  * The focus event is raised only when its sub exists, which avoids an event call on every
	  * focus change.
	  */
	 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * One listener per menu item, each carrying that item's lower-cased event name.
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
     * Returns the activity class for callers that need it as an object.
     */
    public static Class<?> getObject() {
		return user_sim_setting.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The subExists lookup runs once per instance, and the Boolean is cached for later keys.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is run on a posted runnable and reported as consumed at
			// once, so the default back action never runs from here. runDirectly decides later
			// whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Keys other than the deferred Back run inline. They fall through to the default
				// handling only when runDirectly returns false.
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
		 * A null or true result from activity_keypress consumes the key, and false on Back
		 * finishes the activity. In this class _activity_keypress always returns true, so Back is
		 * always consumed, and it finishes the activity itself only while no request is pending.
		 */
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
		public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
			// setIntent makes later getIntent calls return the newest intent rather than the one
			// that started the activity.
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
            BA.LogInfo("** Activity (user_sim_setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (user_sim_setting) Pause event (activity is not paused). **");
        // Raises activity_pause with UserClosed equal to isFinishing, before mostCurrent is
        // cleared below.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance is remembered only when it is not finishing, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing previousOne stops a later onCreate from finishing an instance that is already
		// destroyed.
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
      * Holds the activity weakly, so a pending message does not keep a destroyed activity alive.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            // mostCurrent is read once into a local variable, and the message is skipped unless it
            // still equals the activity that posted it.
            user_sim_setting current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (user_sim_setting) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    	 
     }
		@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		  processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises globals, which reaches _globals, with no arguments.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, true when it was granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // grantResults is indexed with the same i as permissions, so the two arrays must have
            // equal length.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Each event carries two arguments: the permission name and whether it was granted.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Finds the app's main class by package name and calls its static initializeProcessGlobals by
 * reflection. Any failure, such as a missing class or method, is rethrown unchecked and aborts
 * creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _globals, initialized in _activity_resume only if it is not initialized yet, used by
 * Send_Packet and closed on Back.
 */
public vr_transfer _send_cmd = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
/**
 * Width and height are stored as strings and parsed back into _newscreenwidth and
 * _newscreenheight, which all horizontal centering and button placement use.
 */
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
public static double _pscale = 0;
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
/**
 * Base text size, computed as 2.15 × _pscale. With _pscale 5 it is 10.75, which gives 21.5 for the
 * select label and 19.35 for the number field and checkbox.
 */
public static float _lbl_textsize = 0f;
public static int _i = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_user_name = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _combo_user_number = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_user_select = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_user_simnumber = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _tel_control = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_add = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_remove = null;
/**
 * Zero-based index (0..8) of the slot selected in the spinner. The packets send it as is, while
 * the database tables, columns and dialog text use _user_number + 1.
 */
public static int _user_number = 0;
public static String _user_sim_number = "";
/**
 * Holds "ADD" or "RMV" and is read by _save_user_simnumber. Any value other than "ADD" takes the
 * clearing branch.
 */
public static String _add_remove = "";
/**
 * True from the confirmed send until Send_Packet ends. While it is set, Back neither closes
 * _send_cmd nor finishes the activity.
 */
public static boolean _f_request = false;
public static String _user_sim_packet = "";
/**
 * Set to 9 in activity_create; it is the number of spinner entries and matches the nine dev_main
 * slots.
 */
public static int _max_user = 0;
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
public size _size = null;
public system_status _system_status = null;

/**
 * The create body runs as a resumable sub with a null parent, so it reaches the activity only
 * through mostCurrent and static fields.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * resume is re-entered by the runtime after each Sleep. Every case sets the next state before it
 * works, and a return from inside the loop suspends the sub until the next call.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(user_sim_setting parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
user_sim_setting parent;
boolean _firsttime;
/**
 * A single ColorDrawable wrapper that is reinitialized with a new colour before each view that
 * uses it. Its corner radius is 12 every time.
 */
anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
this.state = 5;
// Every view below is sized from _pscale and _newscreenwidth, which _globals fills. This state
// must therefore run after _globals, and afterFirstLayout keeps that order.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (61),(int) (61),(int) (61)));
mostCurrent._font.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("BTrafcBd.ttf")));
// Computed from _pscale, which _globals set. For example, _pscale 6 gives 12.9.
_lbl_textsize = (float) (2.15*_pscale);
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Yellow,(int) (12));
mostCurrent._lbl_user_name.Initialize(mostCurrent.activityBA,"Change_User_Name");
mostCurrent._lbl_user_name.setTextSize((float) (21));
mostCurrent._lbl_user_name.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl_user_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lbl_user_name.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// PerYToCurrent and PerXToCurrent take percentages of the activity's height and width, so the
// label is 8% high and 85% wide.
mostCurrent._lbl_user_name.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbl_user_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA));
// Centers horizontally using (_newscreenwidth − width) / 2. With a width of 1080 the label is 918
// wide, so its left edge is 81.
mostCurrent._lbl_user_name.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_user_name.getWidth())/(double)2));
mostCurrent._lbl_user_name.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_user_name.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._lbl_user_name.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_user_name.getObject()),mostCurrent._lbl_user_name.getLeft(),mostCurrent._lbl_user_name.getTop(),mostCurrent._lbl_user_name.getWidth(),mostCurrent._lbl_user_name.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._combo_user_number.Initialize(mostCurrent.activityBA,"Combo_User_Number");
// The spinner takes the left half of the label's width and shares its left edge. With a 918-wide
// label it is 459 wide at left 81.
mostCurrent._combo_user_number.setWidth((int) ((mostCurrent._lbl_user_name.getWidth())/(double)2));
mostCurrent._combo_user_number.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_user_number.setLeft(mostCurrent._lbl_user_name.getLeft());
// Each row's top is the row above's top plus its height plus a gap given as a percentage of the
// height.
mostCurrent._combo_user_number.setTop((int) (mostCurrent._lbl_user_name.getTop()+mostCurrent._lbl_user_name.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._combo_user_number.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._combo_user_number.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._combo_user_number.setTextSize((float) (15));
mostCurrent._combo_user_number.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._combo_user_number.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._combo_user_number.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
// step129 is fixed at 1, so the loop adds entries 1 through 9. Spinner index k therefore stands
// for user k + 1.
_max_user = (int) (9);
{
final int step129 = 1;
final int limit129 = _max_user;
_i = (int) (1) ;
for (;(step129 > 0 && _i <= limit129) || (step129 < 0 && _i >= limit129) ;_i = ((int)(0 + _i + step129)) ) {
mostCurrent._combo_user_number.Add("\u06a9\u0627\u0631\u0628\u0631    "+BA.NumberToString(_i));
 }
};
mostCurrent._combo_user_number.setSelectedIndex((int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_user_number.getObject()),mostCurrent._combo_user_number.getLeft(),mostCurrent._combo_user_number.getTop(),mostCurrent._combo_user_number.getWidth(),mostCurrent._combo_user_number.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_user_select.Initialize(mostCurrent.activityBA,"");
// The select label fills the rest of the row and is right-aligned to the name label's edge. With
// the numbers above it is 918 − 459 = 459 wide, at left 81 + 918 − 459 = 540.
mostCurrent._lbl_user_select.setWidth((int) (mostCurrent._lbl_user_name.getWidth()-mostCurrent._combo_user_number.getWidth()));
mostCurrent._lbl_user_select.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_user_select.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbl_user_select.setText(BA.ObjectToCharSequence("  \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631 :"));
mostCurrent._lbl_user_select.setTop(mostCurrent._combo_user_number.getTop());
mostCurrent._lbl_user_select.setLeft((int) (mostCurrent._lbl_user_name.getLeft()+mostCurrent._lbl_user_name.getWidth()-mostCurrent._lbl_user_select.getWidth()));
mostCurrent._lbl_user_select.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_user_select.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_user_select.setTextSize((float) (2*_lbl_textsize));
mostCurrent._lbl_user_select.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_user_select.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_user_select.getObject()),mostCurrent._lbl_user_select.getLeft(),mostCurrent._lbl_user_select.getTop(),mostCurrent._lbl_user_select.getWidth(),mostCurrent._lbl_user_select.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (134),(int) (97),(int) (97),(int) (97)),(int) (12));
mostCurrent._txt_user_simnumber.Initialize(mostCurrent.activityBA,"");
mostCurrent._txt_user_simnumber.setWidth((int) (mostCurrent._lbl_user_name.getWidth()));
mostCurrent._txt_user_simnumber.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._txt_user_simnumber.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// This start value is replaced by user 1's number when _activity_resume runs.
mostCurrent._txt_user_simnumber.setText(BA.ObjectToCharSequence(main._user_simnumber));
mostCurrent._txt_user_simnumber.setHint("\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u06a9\u0627\u0631\u0628\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
mostCurrent._txt_user_simnumber.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._txt_user_simnumber.setTop((int) (mostCurrent._combo_user_number.getTop()+mostCurrent._combo_user_number.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)));
mostCurrent._txt_user_simnumber.setLeft((int) ((_newscreenwidth-mostCurrent._txt_user_simnumber.getWidth())/(double)2));
mostCurrent._txt_user_simnumber.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txt_user_simnumber.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txt_user_simnumber.setTextSize((float) (_lbl_textsize*1.8));
// A numeric input type limits the keyboard to digits. _btn_add_user_click still checks the length
// and the "09" prefix.
mostCurrent._txt_user_simnumber.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
mostCurrent._txt_user_simnumber.setTypeface(mostCurrent._font.getObject());
mostCurrent._txt_user_simnumber.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txt_user_simnumber.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txt_user_simnumber.getObject()),mostCurrent._txt_user_simnumber.getLeft(),mostCurrent._txt_user_simnumber.getTop(),mostCurrent._txt_user_simnumber.getWidth(),mostCurrent._txt_user_simnumber.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (61),(int) (97),(int) (97),(int) (97)),(int) (12));
mostCurrent._tel_control.Initialize(mostCurrent.activityBA,"");
mostCurrent._tel_control.setWidth((int) (mostCurrent._lbl_user_name.getWidth()));
mostCurrent._tel_control.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._tel_control.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tel_control.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tel_control.setLeft((int) ((_newscreenwidth-mostCurrent._tel_control.getWidth())/(double)2));
mostCurrent._tel_control.setTop((int) (mostCurrent._txt_user_simnumber.getTop()+mostCurrent._txt_user_simnumber.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._tel_control.setText(BA.ObjectToCharSequence("  \u06a9\u0646\u062a\u0631\u0644 \u0628\u0627 \u062a\u0645\u0627\u0633 \u062a\u0644\u0641\u0646\u06cc"));
mostCurrent._tel_control.setTextSize((float) (_lbl_textsize*1.8));
mostCurrent._tel_control.setTypeface(mostCurrent._font.getObject());
mostCurrent._tel_control.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._tel_control.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tel_control.getObject()),mostCurrent._tel_control.getLeft(),mostCurrent._tel_control.getTop(),mostCurrent._tel_control.getWidth(),mostCurrent._tel_control.getHeight());
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Add.png").getObject()));
mostCurrent._btn_add.Initialize(mostCurrent.activityBA,"btn_Add_User");
// Both buttons are _newscreenwidth / 2.7 wide and 2.5 times narrower in height. With 1080 that is
// 400 × 160, placed 160 plus 3% of the height above the bottom.
mostCurrent._btn_add.setWidth((int) (_newscreenwidth/(double)2.7));
mostCurrent._btn_add.setHeight((int) (mostCurrent._btn_add.getWidth()/(double)2.5));
mostCurrent._btn_add.setTop((int) (_newscreenheight-mostCurrent._btn_add.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
// The add button's right edge lines up with the number field's right edge. The remove button below
// shares the field's left edge.
mostCurrent._btn_add.setLeft((int) (mostCurrent._txt_user_simnumber.getLeft()+mostCurrent._txt_user_simnumber.getWidth()-mostCurrent._btn_add.getWidth()));
mostCurrent._btn_add.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_add.getObject()),mostCurrent._btn_add.getLeft(),mostCurrent._btn_add.getTop(),mostCurrent._btn_add.getWidth(),mostCurrent._btn_add.getHeight());
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Remove.png").getObject()));
mostCurrent._btn_remove.Initialize(mostCurrent.activityBA,"btn_Remove_User");
mostCurrent._btn_remove.setWidth((int) (_newscreenwidth/(double)2.7));
mostCurrent._btn_remove.setHeight((int) (mostCurrent._btn_remove.getWidth()/(double)2.5));
mostCurrent._btn_remove.setTop((int) (_newscreenheight-mostCurrent._btn_remove.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._btn_remove.setLeft(mostCurrent._txt_user_simnumber.getLeft());
mostCurrent._btn_remove.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_remove.getObject()),mostCurrent._btn_remove.getLeft(),mostCurrent._btn_remove.getTop(),mostCurrent._btn_remove.getWidth(),mostCurrent._btn_remove.getHeight());
break;
            case 5:
// keeps sleeping in 100 ms steps while the activity is initialized
this.state = -1;
if (mostCurrent._activity.IsInitialized()) {
this.state = 7;
}
break;
            case 7:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
return;
            case 11:
this.state = 5;
break;
        }
    }
}
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Returns an empty string without saving anything; the screen state stays in the static fields.
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes _send_cmd and finishes the activity only while no request is in flight. True is
// returned in every case, so the runtime's own back handling never runs.
if (_f_request==anywheresoftware.b4a.keywords.Common.False) { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._send_cmd.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._send_cmd._close();
 };
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_resume() throws Exception{
// Each resume shows slot 0 and loads user 1's alias, number and call-control flag from dev_main,
// whatever slot was selected before.
mostCurrent._combo_user_number.setSelectedIndex((int) (0));
_user_number = mostCurrent._combo_user_number.getSelectedIndex();
mostCurrent._lbl_user_name.setText(BA.ObjectToCharSequence(dev_main._user1_alias));
mostCurrent._txt_user_simnumber.setText(BA.ObjectToCharSequence(dev_main._user1_simnumber));
if ((dev_main._user1_en_tel_control).equals("Y")) { 
mostCurrent._tel_control.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._tel_control.setChecked(anywheresoftware.b4a.keywords.Common.False);};
// _send_cmd is initialized on the first resume only, and later resumes keep the existing
// connection.
if (mostCurrent._send_cmd.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._send_cmd._initialize(processBA);};
return "";
}
public static String  _btn_add_user_click() throws Exception{
int _number_user = 0;
String _con_by_call = "";
_number_user = _user_number;
_user_sim_number = mostCurrent._txt_user_simnumber.getText();
// A number is accepted only when it is exactly 11 characters long and starts with "09". Anything
// else shows a toast and sends nothing.
if (_user_sim_number.length()==11 && _user_sim_number.startsWith("09")) { 
if (mostCurrent._tel_control.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_con_by_call = "Y";}
else {
_con_by_call = "N";};
// The packet is "*SU", then the zero-based slot index, the number, Y or N for the checkbox, and
// "#". For slot index 2 with the box checked, it is "*SU2" + number + "Y#".
_user_sim_packet = "*SU"+BA.NumberToString(_number_user)+_user_sim_number+_con_by_call+"#";
_add_remove = "ADD";
_send_packet("\u06a9\u0627\u0631\u0628\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u0648\u062f \u061f");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btn_remove_user_click() throws Exception{
// Removal sends "*SU" + index + "-#" with no check; for index 0 that is "*SU0-#".
_user_sim_packet = "*SU"+BA.NumberToString(_user_number)+"-"+"#";
_add_remove = "RMV";
_send_packet("\u06a9\u0627\u0631\u0628\u0631 \u062d\u0630\u0641 \u0634\u0648\u062f \u061f");
return "";
}
public static String  _change_user_name_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _ido = null;
int _number_user = 0;
String _userxalias = "";
String _new_alias = "";
anywheresoftware.b4a.objects.IME _ime = null;
_ido = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// Index 0 is shown to the user as 1 and selects the UserAlias1 column of the _User1_Table.
_number_user = (int) (_user_number+1);
_ido.setHint("\u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u06a9\u0627\u0631\u0628\u0631  "+BA.NumberToString(_number_user));
_ido.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_userxalias = "";
// switchObjectToInt returns the position of _user_number among 0..8, so case k reads dev_main's
// user k + 1. An index outside 0..8 matches no case and leaves the input empty.
switch (BA.switchObjectToInt(_user_number,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8))) {
case 0: {
_userxalias = dev_main._user1_alias;
 break; }
case 1: {
_userxalias = dev_main._user2_alias;
 break; }
case 2: {
_userxalias = dev_main._user3_alias;
 break; }
case 3: {
_userxalias = dev_main._user4_alias;
 break; }
case 4: {
_userxalias = dev_main._user5_alias;
 break; }
case 5: {
_userxalias = dev_main._user6_alias;
 break; }
case 6: {
_userxalias = dev_main._user7_alias;
 break; }
case 7: {
_userxalias = dev_main._user8_alias;
 break; }
case 8: {
_userxalias = dev_main._user9_alias;
 break; }
}
;
_ido.setInput(_userxalias);
int _result = _ido.Show("","\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646","\u0630\u062e\u06cc\u0631\u0647","\u0627\u0646\u0635\u0631\u0627\u0641","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Cancel writes nothing. An empty input writes nothing and only shows a toast. Any other non-empty
// input is stored in the database, the label and dev_main.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && _ido.getInput().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_new_alias = ""+_ido.getInput()+"";
mostCurrent._lbl_user_name.setText(BA.ObjectToCharSequence(_new_alias));
// The table name is the selected device name + "_User" + n + "_Table". For device D and slot 3 the
// statement is UPDATE D_User3_Table SET UserAlias3 = ?. It has no WHERE, so every row of that
// table gets the new alias.
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
main._di3e_sql.ExecNonQuery2("UPDATE "+dev_main._device_selected_name+"_User"+BA.NumberToString(_number_user)+"_Table"+" SET "+"UserAlias"+BA.NumberToString(_number_user)+" = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_new_alias}));
main._di3e_sql.Close();
// The new alias is copied into dev_main so the spinner and resume show it without reading the
// database.
switch (BA.switchObjectToInt(_user_number,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8))) {
case 0: {
dev_main._user1_alias = _new_alias;
 break; }
case 1: {
dev_main._user2_alias = _new_alias;
 break; }
case 2: {
dev_main._user3_alias = _new_alias;
 break; }
case 3: {
dev_main._user4_alias = _new_alias;
 break; }
case 4: {
dev_main._user5_alias = _new_alias;
 break; }
case 5: {
dev_main._user6_alias = _new_alias;
 break; }
case 6: {
dev_main._user7_alias = _new_alias;
 break; }
case 7: {
dev_main._user8_alias = _new_alias;
 break; }
case 8: {
dev_main._user9_alias = _new_alias;
 break; }
}
;
// The keyboard opened for the dialog is hidden once the name is saved.
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(mostCurrent.activityBA);
 }else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _combo_user_number_itemclick(int _position,Object _value) throws Exception{
String _useralias = "";
String _usernumber = "";
String _usercontrolling = "";
// Stores the zero-based position that the add, remove and rename actions use later.
_user_number = _position;
_useralias = "";
_usernumber = "";
_usercontrolling = "";
switch (BA.switchObjectToInt(_user_number,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8))) {
case 0: {
_useralias = dev_main._user1_alias;
_usernumber = dev_main._user1_simnumber;
_usercontrolling = dev_main._user1_en_tel_control;
 break; }
case 1: {
_useralias = dev_main._user2_alias;
_usernumber = dev_main._user2_simnumber;
_usercontrolling = dev_main._user2_en_tel_control;
 break; }
case 2: {
_useralias = dev_main._user3_alias;
_usernumber = dev_main._user3_simnumber;
_usercontrolling = dev_main._user3_en_tel_control;
 break; }
case 3: {
_useralias = dev_main._user4_alias;
_usernumber = dev_main._user4_simnumber;
_usercontrolling = dev_main._user4_en_tel_control;
 break; }
case 4: {
_useralias = dev_main._user5_alias;
_usernumber = dev_main._user5_simnumber;
_usercontrolling = dev_main._user5_en_tel_control;
 break; }
case 5: {
_useralias = dev_main._user6_alias;
_usernumber = dev_main._user6_simnumber;
_usercontrolling = dev_main._user6_en_tel_control;
 break; }
case 6: {
_useralias = dev_main._user7_alias;
_usernumber = dev_main._user7_simnumber;
_usercontrolling = dev_main._user7_en_tel_control;
 break; }
case 7: {
_useralias = dev_main._user8_alias;
_usernumber = dev_main._user8_simnumber;
_usercontrolling = dev_main._user8_en_tel_control;
 break; }
case 8: {
_useralias = dev_main._user9_alias;
_usernumber = dev_main._user9_simnumber;
_usercontrolling = dev_main._user9_en_tel_control;
 break; }
}
;
// Only the exact string "Y" checks the box, and any other value, including empty, unchecks it.
if ((_usercontrolling).equals("Y")) { 
mostCurrent._tel_control.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._tel_control.setChecked(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._lbl_user_name.setText(BA.ObjectToCharSequence(_useralias));
mostCurrent._txt_user_simnumber.setText(BA.ObjectToCharSequence(_usernumber));
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create. It recreates every view wrapper and _send_cmd and resets the shared
// state, so nothing from a previous instance carries over.
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Device layout width and height go through NumberToString and Double.parseDouble before the int
// cast. A width of 1080 becomes "1080" and then 1080.
_pscreenwidth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
// The approximate screen size reported by the device layout values, used only to scale text
// through _lbl_textsize.
_pscale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize();
_newscreenwidth = (int) (Double.parseDouble(_pscreenwidth));
_newscreenheight = (int) (Double.parseDouble(_pscreenheight));
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_lbl_textsize = 0f;
_i = 0;
mostCurrent._lbl_user_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._combo_user_number = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lbl_user_select = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txt_user_simnumber = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tel_control = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btn_add = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btn_remove = new anywheresoftware.b4a.objects.ImageViewWrapper();
_user_number = 0;
_user_sim_number = "";
_add_remove = "";
_f_request = false;
_user_sim_packet = "";
// Reset to 0 here and set to 9 in activity_create.
_max_user = 0;
return "";
}
/**
 * Empty body. Send_Packet receives the dialog result through WaitFor on msgbox_result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Persists the selected slot after a send. ADD writes the label, the trimmed number field and the
 * checkbox. Anything else writes the default alias, an empty number and "N", and unchecks the box.
 * The method then reads the table back to refresh dev_main.
 */
public static String  _save_user_simnumber() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _number_user = 0;
String _useralias_writing = "";
String _simnumber_writing = "";
String _control_simnumber_call = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One-based slot number used in table and column names, for example index 4 gives _User5_Table.
_number_user = (int) (_user_number+1);
_useralias_writing = "";
_simnumber_writing = "";
_control_simnumber_call = "";
if ((_add_remove).equals("ADD")) { 
_useralias_writing = mostCurrent._lbl_user_name.getText();
_simnumber_writing = mostCurrent._txt_user_simnumber.getText().trim();
if (mostCurrent._tel_control.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_control_simnumber_call = "Y";}
else {
_control_simnumber_call = "N";};
 }else {
_useralias_writing = "\u06a9\u0627\u0631\u0628\u0631  "+BA.NumberToString(_number_user);
_simnumber_writing = "";
mostCurrent._tel_control.setChecked(anywheresoftware.b4a.keywords.Common.False);
_control_simnumber_call = "N";
 };
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// These three UPDATE statements have no WHERE, so they set the alias, number and _ETC flag on
// every row of that slot's table.
main._di3e_sql.ExecNonQuery2("UPDATE "+dev_main._device_selected_name+"_User"+BA.NumberToString(_number_user)+"_Table"+" SET "+"UserAlias"+BA.NumberToString(_number_user)+" = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_useralias_writing}));
main._di3e_sql.ExecNonQuery2("UPDATE "+dev_main._device_selected_name+"_User"+BA.NumberToString(_number_user)+"_Table"+" SET "+"UserNum"+BA.NumberToString(_number_user)+" = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_simnumber_writing}));
main._di3e_sql.ExecNonQuery2("UPDATE "+dev_main._device_selected_name+"_User"+BA.NumberToString(_number_user)+"_Table"+" SET "+"User"+BA.NumberToString(_number_user)+"_ETC = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_control_simnumber_call}));
main._di3e_sql.Close();
// The UI shows the written values before they are read back from the database.
mostCurrent._lbl_user_name.setText(BA.ObjectToCharSequence(_useralias_writing));
mostCurrent._txt_user_simnumber.setText(BA.ObjectToCharSequence(_simnumber_writing));
main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
_cur.setObject((android.database.Cursor)(main._di3e_sql.ExecQuery("SELECT * FROM "+dev_main._device_selected_name+"_User"+BA.NumberToString(_number_user)+"_Table")));
// dev_main is updated only when the table has a row, and the alias and number are taken from the
// last row. An empty table leaves dev_main unchanged even though the screen shows the new values.
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (_cur.getRowCount()-1));
_useralias_writing = _cur.GetString("UserAlias"+BA.NumberToString(_number_user));
_simnumber_writing = _cur.GetString("UserNum"+BA.NumberToString(_number_user));
// This switch lists the values 1..9, so the position-based case k maps to user k + 1. For example,
// _number_user 3 lands in case 2 and updates user3. The flag comes from the local value, not from
// the database.
switch (BA.switchObjectToInt(_number_user,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9))) {
case 0: {
dev_main._user1_alias = _useralias_writing;
dev_main._user1_simnumber = _simnumber_writing;
dev_main._user1_en_tel_control = _control_simnumber_call;
 break; }
case 1: {
dev_main._user2_alias = _useralias_writing;
dev_main._user2_simnumber = _simnumber_writing;
dev_main._user2_en_tel_control = _control_simnumber_call;
 break; }
case 2: {
dev_main._user3_alias = _useralias_writing;
dev_main._user3_simnumber = _simnumber_writing;
dev_main._user3_en_tel_control = _control_simnumber_call;
 break; }
case 3: {
dev_main._user4_alias = _useralias_writing;
dev_main._user4_simnumber = _simnumber_writing;
dev_main._user4_en_tel_control = _control_simnumber_call;
 break; }
case 4: {
dev_main._user5_alias = _useralias_writing;
dev_main._user5_simnumber = _simnumber_writing;
dev_main._user5_en_tel_control = _control_simnumber_call;
 break; }
case 5: {
dev_main._user6_alias = _useralias_writing;
dev_main._user6_simnumber = _simnumber_writing;
dev_main._user6_en_tel_control = _control_simnumber_call;
 break; }
case 6: {
dev_main._user7_alias = _useralias_writing;
dev_main._user7_simnumber = _simnumber_writing;
dev_main._user7_en_tel_control = _control_simnumber_call;
 break; }
case 7: {
dev_main._user8_alias = _useralias_writing;
dev_main._user8_simnumber = _simnumber_writing;
dev_main._user8_en_tel_control = _control_simnumber_call;
 break; }
case 8: {
dev_main._user9_alias = _useralias_writing;
dev_main._user9_simnumber = _simnumber_writing;
dev_main._user9_en_tel_control = _control_simnumber_call;
 break; }
}
;
 };
// The cursor is closed before the connection that produced it.
_cur.Close();
main._di3e_sql.Close();
return "";
}
public static void  _send_packet(String _msg) throws Exception{
// Starts the confirmation and send with a null parent, and it returns as soon as the dialog is
// shown.
ResumableSub_Send_Packet rsub = new ResumableSub_Send_Packet(null,_msg);
rsub.resume(processBA, null);
}
/**
 * States: 0 shows the dialog and waits; 9 stores the answer; 1 branches on POSITIVE; 3 sends; 4
 * and 6 both lead to 7; 7 re-enables the buttons and saves; 8 clears _f_request and ends.
 */
public static class ResumableSub_Send_Packet extends BA.ResumableSub {
public ResumableSub_Send_Packet(user_sim_setting parent,String _msg) {
this.parent = parent;
this._msg = _msg;
}
user_sim_setting parent;
String _msg;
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
// The dialog has a positive and a negative button and no middle button. The last argument false
// makes it not cancelable.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
            case 9:
this.state = 1;
// result[0] is the dialog response delivered by msgbox_result.
_result = (Integer) result[0];
break;
            case 1:
this.state = 8;
// Any answer other than POSITIVE goes straight to state 8, so nothing is sent or saved.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;
            case 3:
this.state = 4;
// _f_request is set and the buttons are disabled before sending, so Back and a second tap are
// blocked while _to_vr runs.
_f_request = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btn_add.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_remove.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The packet goes to the device's SIM number over the selected connection type. The sub continues
// to state 4 as soon as _to_vr returns.
mostCurrent._send_cmd._to_vr(dev_main._dev_simnumber,_user_sim_packet,dev_main._app_connection_type);
break;
            case 4:
this.state = 7;
if ((dev_main._app_connection_type).equals("S")) { 
this.state = 6;
}
break;
            case 6:
this.state = 7;
break;
            case 7:
this.state = 8;
mostCurrent._btn_add.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_remove.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Saving follows the send call directly, without waiting for any reply from the device.
_save_user_simnumber();
break;
            case 8:
this.state = -1;
// Reached on both the cancel path and the send path, so _f_request is always cleared when the sub
// ends.
_f_request = anywheresoftware.b4a.keywords.Common.False;
break;
        }
    }
}
}
}
