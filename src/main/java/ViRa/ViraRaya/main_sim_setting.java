/*
 * Builds and runs a screen where the user edits a device's SIM number and serial number, checks
 * both, stores them in the DEI.db SQLite table and sends them to the device as a command string
 * through vr_transfer. The same screen sends factory-reset and two remote-learning commands, each
 * only after a yes/no dialog. onCreate sets up the process-wide BA once, and WaitForLayout polls
 * until the layout has a width. afterFirstLayout then builds the per-instance BA, runs _globals
 * and raises activity_create and activity_resume, which reach the underscore methods below by
 * lowercase name. Handlers that wait (Sleep, WaitFor) are ResumableSub state machines that return
 * and are resumed later by BA. All handlers are static and reach views through mostCurrent, while
 * the current device's values live in dev_main fields.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity shell that forwards Android lifecycle, menu, key and permission callbacks to BA events
 * and hooks. The static fields below keep state across instances of this screen within one
 * process.
 */
public class main_sim_setting extends Activity implements B4AActivity{
	/**
	 * The instance that is in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Every static handler reads its views through this field.
	 */
	public static main_sim_setting mostCurrent;
	/**
	 * Stops WaitForLayout from running afterFirstLayout more than once per onCreate. onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as the
	 * FirstTime argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances. Events and hooks
	 * are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, null until afterFirstLayout runs. onResume relies on that null to tell that
	 * creation is still pending.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Created lazily by addMenuItem, and read by onCreateOptionsMenu to build the menu.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;
    /**
     * Approximate screen size from the device layout values, set in _globals. The text sizes below
     * are derived from it.
     */
    public static double _pscale = 0;
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
/**
 * Screen width in whole pixels. Views are centred with (_newscreenwidth - width) / 2.
 */
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
/**
 * Set in activity_create to 2.2 × _pscale; _txt_textsize is 3.7 × _pscale. With _pscale 5 they are
 * 11 and 18.5.
 */
public static float _lbl_textsize = 0f;
public static float _txt_textsize = 0f;
public Common __c = null;
public vr_transfer _send_cmd = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_dev_serial = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_dev_simcard = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sim = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ser = null;
public anywheresoftware.b4a.objects.ButtonWrapper _reset_factory = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_add_enable_security_remote = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_add_disable_security_remote = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_save = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_save = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
/**
 * While true, _activity_keypress ignores the Back key. It is set only around the send in
 * _update_serial_sim_values.
 */
public static boolean _f_request = false;
/**
 * Reflection helper. Button_Draw points its Target at a button to read the view's width.
 */
public anywheresoftware.b4a.agraham.reflection.Reflection _obj = null;
/**
 * Helper image view that Button_Draw paints into to make button backgrounds. It is hidden after
 * each drawing.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _buttonpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonlabel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
public main _main = null;
public vr_service _vr_service = null;
public dev_main _dev_main = null;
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
 * Caches whether an activity_keypress sub exists. It is null until the first key event, and
 * onKeyUpSubExist does the same for activity_keyup.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
/**
 * Looks up the main class by package name and calls its initializeProcessGlobals by reflection.
 * Any failure, including a missing class or method, is rethrown as a RuntimeException and stops
 * creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    public static Class<?> getObject() {
		return main_sim_setting.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.main_sim_setting");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_sim_setting).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the shared reference to the old activity BA. The new one is stored only after
        // afterFirstLayout has built it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs afterFirstLayout again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poller is posted with a 5 ms delay only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has a real size. A newer instance may have become mostCurrent in the
	 * meantime, in which case this one does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.main_sim_setting");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.main_sim_setting", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: _globals creates the view wrappers and reads the screen size, and
        // activity_create then initialises and positions those wrappers. Raising create first
        // would meet null wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
            BA.LogInfo("** Activity (main_sim_setting) Create " + (isFirst ? "(first time)" : "") + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity, so mostCurrent is checked again
		// before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_sim_setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or higher, so older
        // platforms never resolve the method.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items before the menu is built.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
		for (final B4AMenuItem mi : menuItems) {
			MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
                    // flagged addToBar.
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" whatever
			// the case of the stored name.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises the event only when a matching sub exists, passing the new focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<event>_click" with the item title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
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
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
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
            BA.LogInfo("** Activity (main_sim_setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_sim_setting) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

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
     * Posted by onResume. It is dropped if another instance became current, or none did, before it
     * ran.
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
            BA.LogInfo("** Activity (main_sim_setting) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which reaches _globals and recreates the per-instance wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per entry, each with the permission name and
     * whether it was granted.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// One event is raised per permission, and the loop assumes both arrays have the same length.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
    }

/**
 * Starts the create state machine with a null parent. It reads all state through mostCurrent,
 * never through parent.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
/**
 * State 0 builds the labels, fields and reset button, and state 1 chooses whether to add the two
 * security-remote buttons (state 3). State 4 adds the save button and label. States 5, 7 and 9
 * sleep 100 ms at a time while the activity stays initialised, and state 8 ends.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main_sim_setting parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main_sim_setting parent;
boolean _firsttime;
/**
 * One ColorDrawable wrapper, reinitialised with a new colour and corner radius before each use.
 */
anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (61),(int) (61),(int) (61)));
// The font loaded from assets is used by every text view here and by Button_Draw.
mostCurrent._font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("BTrafcBd.ttf"));
// _pscale was set by _globals, which runs before activity_create.
_lbl_textsize = (float) (2.2*_pscale);
_txt_textsize = (float) (3.7*_pscale);
// The helper view is initialised and added before Button_Draw is called, because Button_Draw
// paints into it.
mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._buttonpic.getObject()),mostCurrent._buttonpic.getLeft(),mostCurrent._buttonpic.getTop(),mostCurrent._buttonpic.getWidth(),mostCurrent._buttonpic.getHeight());
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._lbl_sim.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_sim.setTextSize((float) (17));
mostCurrent._lbl_sim.setText(BA.ObjectToCharSequence("شماره سیم کارت دستگاه"));
mostCurrent._lbl_sim.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl_sim.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_sim.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// PerYToCurrent(7) is 7% of the height. On a 1920-pixel-high screen that is 134.
mostCurrent._lbl_sim.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// 85% of the width. On a 1080-wide screen that is 918, and the left becomes (1080 − 918) / 2 = 81.
mostCurrent._lbl_sim.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA));
mostCurrent._lbl_sim.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_sim.getWidth())/(double)2));
mostCurrent._lbl_sim.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_sim.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_sim.getObject()),mostCurrent._lbl_sim.getLeft(),mostCurrent._lbl_sim.getTop(),mostCurrent._lbl_sim.getWidth(),mostCurrent._lbl_sim.getHeight());
// Background for the SIM field: colour with alpha 134 and corner radius 7.
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (134),(int) (97),(int) (97),(int) (97)),(int) (7));
// The event prefix makes text changes reach _txt_dev_simcard_textchanged. The field sits directly
// under its label.
mostCurrent._txt_dev_simcard.Initialize(mostCurrent.activityBA,"txt_Dev_Simcard");
mostCurrent._txt_dev_simcard.setWidth(mostCurrent._lbl_sim.getWidth());
mostCurrent._txt_dev_simcard.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._txt_dev_simcard.setLeft((int) ((_newscreenwidth-mostCurrent._txt_dev_simcard.getWidth())/(double)2));
mostCurrent._txt_dev_simcard.setTop((int) (mostCurrent._lbl_sim.getTop()+mostCurrent._lbl_sim.getHeight()));
mostCurrent._txt_dev_simcard.setTextSize(_txt_textsize);
mostCurrent._txt_dev_simcard.setHint("شماره دستگاه را وارد کنید");
mostCurrent._txt_dev_simcard.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Number keyboard. Characters that still get through are filtered by the TextChanged handler.
mostCurrent._txt_dev_simcard.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
mostCurrent._txt_dev_simcard.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txt_dev_simcard.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txt_dev_simcard.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txt_dev_simcard.setTypeface(mostCurrent._font.getObject());
mostCurrent._txt_dev_simcard.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txt_dev_simcard.getObject()),mostCurrent._txt_dev_simcard.getLeft(),mostCurrent._txt_dev_simcard.getTop(),mostCurrent._txt_dev_simcard.getWidth(),mostCurrent._txt_dev_simcard.getHeight());
mostCurrent._lbl_ser.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_ser.setTextSize((float) (17));
mostCurrent._lbl_ser.setText(BA.ObjectToCharSequence("شماره سریال دستگاه"));
mostCurrent._lbl_ser.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl_ser.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_ser.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_ser.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_ser.setWidth(mostCurrent._lbl_sim.getWidth());
mostCurrent._lbl_ser.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_ser.getWidth())/(double)2));
mostCurrent._lbl_ser.setTypeface(mostCurrent._font.getObject());
// Leaves a 5% height gap below the SIM field.
mostCurrent._lbl_ser.setTop((int) (mostCurrent._txt_dev_simcard.getTop()+mostCurrent._txt_dev_simcard.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_ser.getObject()),mostCurrent._lbl_ser.getLeft(),mostCurrent._lbl_ser.getTop(),mostCurrent._lbl_ser.getWidth(),mostCurrent._lbl_ser.getHeight());
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (134),(int) (97),(int) (97),(int) (97)),(int) (7));
mostCurrent._txt_dev_serial.Initialize(mostCurrent.activityBA,"txt_Dev_Serial");
mostCurrent._txt_dev_serial.setWidth(mostCurrent._lbl_sim.getWidth());
mostCurrent._txt_dev_serial.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._txt_dev_serial.setLeft((int) ((_newscreenwidth-mostCurrent._txt_dev_serial.getWidth())/(double)2));
mostCurrent._txt_dev_serial.setTop((int) (mostCurrent._lbl_ser.getTop()+mostCurrent._lbl_ser.getHeight()));
mostCurrent._txt_dev_serial.setTextSize(_txt_textsize);
mostCurrent._txt_dev_serial.setHint("شماره سریال دستگاه را وارد کنید");
mostCurrent._txt_dev_serial.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._txt_dev_serial.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
mostCurrent._txt_dev_serial.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txt_dev_serial.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txt_dev_serial.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txt_dev_serial.setTypeface(mostCurrent._font.getObject());
mostCurrent._txt_dev_serial.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txt_dev_serial.getObject()),mostCurrent._txt_dev_serial.getLeft(),mostCurrent._txt_dev_serial.getTop(),mostCurrent._txt_dev_serial.getWidth(),mostCurrent._txt_dev_serial.getHeight());
// The event prefix "Reset_Factory" routes clicks to _reset_factory_click.
mostCurrent._reset_factory.Initialize(mostCurrent.activityBA,"Reset_Factory");
mostCurrent._reset_factory.setWidth(mostCurrent._txt_dev_serial.getWidth());
mostCurrent._reset_factory.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// Same width and left edge as the serial field, placed 8% of the height below it.
mostCurrent._reset_factory.setTop((int) (mostCurrent._txt_dev_serial.getTop()+mostCurrent._txt_dev_serial.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA)));
mostCurrent._reset_factory.setLeft(mostCurrent._txt_dev_serial.getLeft());
mostCurrent._reset_factory.setText(BA.ObjectToCharSequence("بازگشت به تنظیمات کارخانه"));
mostCurrent._reset_factory.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._reset_factory.setTypeface(mostCurrent._font.getObject());
mostCurrent._reset_factory.setTextSize((float) (17));
mostCurrent._reset_factory.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._reset_factory.getObject()),mostCurrent._reset_factory.getLeft(),mostCurrent._reset_factory.getTop(),mostCurrent._reset_factory.getWidth(),mostCurrent._reset_factory.getHeight());
// Button_Draw is called with empty text, so it only builds the normal and pressed backgrounds. Its
// Sleep(0) lets this create sub go on first.
_button_draw(mostCurrent._reset_factory,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"dbtn.png","dbtndw.png");
if (true) break;

case 1:
this.state = 4;
// A product type of exactly "1" skips the security-remote buttons. Any other value, such as "2",
// goes to state 3 and adds them.
if (!(mostCurrent._dev_main._product_type).equals("1")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._btn_add_disable_security_remote.Initialize(mostCurrent.activityBA,"Add_Disable_Security_Remote");
// Width is a sixth of the screen: 1080 / 6.1 gives 177. Height is 1.434 times that, 253.
mostCurrent._btn_add_disable_security_remote.setWidth((int) (_newscreenwidth/(double)6.1));
mostCurrent._btn_add_disable_security_remote.setHeight((int) (mostCurrent._btn_add_disable_security_remote.getWidth()*1.434));
mostCurrent._btn_add_disable_security_remote.setTop((int) (mostCurrent._reset_factory.getTop()+mostCurrent._reset_factory.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._btn_add_disable_security_remote.setLeft(mostCurrent._txt_dev_serial.getLeft());
// The single _imge wrapper is reinitialised with each bitmap before it becomes a background.
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"deactive.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btn_add_disable_security_remote.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_add_disable_security_remote.getObject()),mostCurrent._btn_add_disable_security_remote.getLeft(),mostCurrent._btn_add_disable_security_remote.getTop(),mostCurrent._btn_add_disable_security_remote.getWidth(),mostCurrent._btn_add_disable_security_remote.getHeight());
mostCurrent._btn_add_enable_security_remote.Initialize(mostCurrent.activityBA,"Add_Enable_Security_Remote");
mostCurrent._btn_add_enable_security_remote.setWidth((int) (_newscreenwidth/(double)6.1));
mostCurrent._btn_add_enable_security_remote.setHeight((int) (mostCurrent._btn_add_enable_security_remote.getWidth()*1.434));
mostCurrent._btn_add_enable_security_remote.setTop(mostCurrent._btn_add_disable_security_remote.getTop());
// Right-aligned with the serial field: 81 + 918 − 177 = 822.
mostCurrent._btn_add_enable_security_remote.setLeft((int) (mostCurrent._txt_dev_serial.getLeft()+mostCurrent._txt_dev_serial.getWidth()-mostCurrent._btn_add_disable_security_remote.getWidth()));
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"active.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btn_add_enable_security_remote.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_add_enable_security_remote.getObject()),mostCurrent._btn_add_enable_security_remote.getLeft(),mostCurrent._btn_add_enable_security_remote.getTop(),mostCurrent._btn_add_enable_security_remote.getWidth(),mostCurrent._btn_add_enable_security_remote.getHeight());
 if (true) break;

case 4:
this.state = 5;
// Square save button, 177 × 177 on a 1080-wide screen.
mostCurrent._btn_save.Initialize(mostCurrent.activityBA,"btn_Save");
mostCurrent._btn_save.setWidth((int) (_newscreenwidth/(double)6.1));
mostCurrent._btn_save.setHeight(mostCurrent._btn_save.getWidth());
// Bottom-aligned with a 3% margin. On a 1920-high screen: 1920 − 177 − 57 = 1686.
mostCurrent._btn_save.setTop((int) (_newscreenheight-mostCurrent._btn_save.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._btn_save.setLeft(mostCurrent._txt_dev_serial.getLeft());
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"save.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btn_save.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_save.getObject()),mostCurrent._btn_save.getLeft(),mostCurrent._btn_save.getTop(),mostCurrent._btn_save.getWidth(),mostCurrent._btn_save.getHeight());
// Translucent background with alpha 18 and corner radius 15, used by the save label.
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (15));
mostCurrent._lbl_save.Initialize(mostCurrent.activityBA,"");
// The label ends at the serial field's right edge and extends under the right half of the save
// button. SendToBack keeps the button image on top. With a field 918 wide and a button 177 wide,
// the label is 829 wide.
mostCurrent._lbl_save.setWidth((int) (mostCurrent._txt_dev_serial.getWidth()-mostCurrent._btn_save.getWidth()/(double)2));
// Label height is 0.75 × 177 = 132, and its top is 1686 + 177 / 6 = 1715.
mostCurrent._lbl_save.setHeight((int) (mostCurrent._btn_save.getHeight()*0.75));
// Gravity values are summed so the text is right-aligned and the label is filled.
mostCurrent._lbl_save.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent._lbl_save.setText(BA.ObjectToCharSequence("   ذخیره تنظیمات"));
mostCurrent._lbl_save.setTop((int) (mostCurrent._btn_save.getTop()+(mostCurrent._btn_save.getHeight()/(double)6)));
// Right edge on the field's right edge: 81 + 918 − 829 = 170. The label therefore starts inside
// the button, which spans 81 to 258.
mostCurrent._lbl_save.setLeft((int) (mostCurrent._txt_dev_serial.getLeft()+mostCurrent._txt_dev_serial.getWidth()-mostCurrent._lbl_save.getWidth()));
mostCurrent._lbl_save.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_save.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Twice the label text size, 22 when _pscale is 5.
mostCurrent._lbl_save.setTextSize((float) (2*_lbl_textsize));
mostCurrent._lbl_save.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_save.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_save.getObject()),mostCurrent._lbl_save.getLeft(),mostCurrent._lbl_save.getTop(),mostCurrent._lbl_save.getWidth(),mostCurrent._lbl_save.getHeight());
mostCurrent._lbl_save.SendToBack();
if (true) break;

case 5:
// Loops through state 7 while _activity is initialised. Each pass sleeps 100 ms and returns, and
// BA resumes it at state 9, which jumps back to 5.
this.state = 8;
if (mostCurrent._activity.IsInitialized()) {
this.state = 7;
}
if (true) break;

case 7:
this.state = 5;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 9;
return;
case 9:
this.state = 5;
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Always returns true, so HandleKeyDelayed never finishes the activity itself. Back finishes it
 * only when _f_request is false, after closing _send_cmd if it was initialised. Every other key is
 * consumed with no action.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_f_request==anywheresoftware.b4a.keywords.Common.False) { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._send_cmd.IsInitialized()) { 
mostCurrent._send_cmd._close();};
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Nothing is done on pause. Edits are kept only through the save flow.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The fields are refilled from dev_main on every resume, so unsaved edits are replaced. _send_cmd
 * is initialised on the first resume after _globals creates it.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._txt_dev_serial.setText(BA.ObjectToCharSequence(mostCurrent._dev_main._dev_sernumber));
mostCurrent._txt_dev_simcard.setText(BA.ObjectToCharSequence(mostCurrent._dev_main._dev_simnumber));
if (mostCurrent._send_cmd.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._send_cmd._initialize(processBA);};
return "";
}
/**
 * Shows a yes/cancel dialog and sends "*URA#" to dev_main's SIM number only on a positive answer.
 */
public static void  _add_disable_security_remote_click() throws Exception{
new ResumableSub_Add_Disable_Security_Remote_Click(null).resume(processBA, null);
}
/**
 * State 0 shows the dialog and waits. State 5 takes the answer, state 1 checks it, state 3 sends
 * and state 4 ends.
 */
public static class ResumableSub_Add_Disable_Security_Remote_Click extends BA.ResumableSub {
public ResumableSub_Add_Disable_Security_Remote_Click(main_sim_setting parent) {
this.parent = parent;
}
main_sim_setting parent;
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
Common.Msgbox2Async(BA.ObjectToCharSequence("دستگاه وارد یادگیری ریموت غیر فعالساز حالت امنیتی شود ؟"),BA.ObjectToCharSequence(""),"بله","","انصراف",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
// WaitFor names msgbox_result. The sub returns here and is resumed at state 5 with the button code
// in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._send_cmd._to_vr(mostCurrent._dev_main._dev_simnumber,"*URA#",mostCurrent._dev_main._app_connection_type);
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Same flow as the disable handler, but sends "*UR9#".
 */
public static void  _add_enable_security_remote_click() throws Exception{
new ResumableSub_Add_Enable_Security_Remote_Click(null).resume(processBA, null);
}
/**
 * States follow the disable handler: dialog, wait, check POSITIVE, send, end.
 */
public static class ResumableSub_Add_Enable_Security_Remote_Click extends BA.ResumableSub {
public ResumableSub_Add_Enable_Security_Remote_Click(main_sim_setting parent) {
this.parent = parent;
}
main_sim_setting parent;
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
Common.Msgbox2Async(BA.ObjectToCharSequence("دستگاه وارد یادگیری ریموت فعالساز حالت امنیتی شود ؟"),BA.ObjectToCharSequence(""),"بله","","انصراف",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._send_cmd._to_vr(mostCurrent._dev_main._dev_simnumber,"*UR9#",mostCurrent._dev_main._app_connection_type);
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the save state machine.
 */
public static void  _btn_save_click() throws Exception{
new ResumableSub_btn_Save_Click(null).resume(processBA, null);
}
/**
 * Hides the keyboard, then checks the fields into an error code: 1 empty, 2 bad SIM, 3 bad serial.
 * Code 0 asks for confirmation and saves on yes, and any other code shows a toast.
 */
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(main_sim_setting parent) {
this.parent = parent;
}
main_sim_setting parent;
int _result = 0;
anywheresoftware.b4a.objects.IME _ime_keypad = null;
byte _error = 0;
String _error_str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
_ime_keypad = new anywheresoftware.b4a.objects.IME();
_error = (byte) (0);
_error = (byte) (0);
_error_str = "";
_ime_keypad.Initialize("");
// The keyboard is hidden before any dialog or toast is shown.
_ime_keypad.HideKeyboard(mostCurrent.activityBA);
if (true) break;

case 1:
this.state = 4;
// Either field empty jumps straight to state 13 with code 1.
if ((mostCurrent._txt_dev_simcard.getText()).equals("") || (mostCurrent._txt_dev_serial.getText()).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 13;
_error = (byte) (1);
 if (true) break;

// An empty field skips the checks below, so code 1 stands. Otherwise each check may overwrite
// _error, so when several checks fail, the last one decides the message.
case 4:
this.state = 7;
// The SIM must be 11 characters with no space or dot and start with "09". "09123456789" passes and
// "9123456789" fails on length. The && short-circuit means substring(0, 2) is only reached when
// the length is 11.
if (!(mostCurrent._txt_dev_simcard.getText().length()==11 && mostCurrent._txt_dev_simcard.getText().contains(" ")==anywheresoftware.b4a.keywords.Common.False && (mostCurrent._txt_dev_simcard.getText().substring((int) (0),(int) (2))).equals("09") && mostCurrent._txt_dev_simcard.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_error = (byte) (2);
 if (true) break;

case 7:
this.state = 10;
// The serial must be exactly 15 characters with no space or dot.
if (!(mostCurrent._txt_dev_serial.getText().length()==15 && mostCurrent._txt_dev_serial.getText().contains(" ")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._txt_dev_serial.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_error = (byte) (3);
 if (true) break;

case 10:
this.state = 13;
// the test number is not accepted as a device number
if (mostCurrent._txt_dev_simcard.getText().contains("9000000000")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_error = (byte) (2);
 if (true) break;

case 13:
this.state = 20;
// switchObjectToInt maps codes 1, 2 and 3 to cases 0, 1 and 2. Code 0 matches none, so the state
// stays 20 and no message is set.
switch (BA.switchObjectToInt(_error,(byte) (1),(byte) (2),(byte) (3))) {
case 0: {
this.state = 15;
break; }
case 1: {
this.state = 17;
break; }
case 2: {
this.state = 19;
break; }
}
if (true) break;

case 15:
this.state = 20;
_error_str = "لطفاً همه موارد را وارد کنید";
 if (true) break;

case 17:
this.state = 20;
_error_str = "شماره دستگاه را صحیح وارد کنید";
 if (true) break;

case 19:
this.state = 20;
_error_str = "سریال دستگاه را صحیح وارد کنید";
 if (true) break;

case 20:
this.state = 29;
// Only code 0 reaches the confirmation dialog. Any other code shows the chosen message as a short
// toast.
if (_error==0) { 
this.state = 22;
}else {
this.state = 28;
}if (true) break;

case 22:
this.state = 23;
Common.Msgbox2Async(BA.ObjectToCharSequence("تغییرات ذخیره شود ؟"),BA.ObjectToCharSequence(""),"بله","","خیر",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 30;
return;
case 30:
this.state = 23;
_result = (Integer) result[0];
if (true) break;

case 23:
this.state = 26;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
// Saves and sends only when the answer was yes. "No" ends without changes.
_update_serial_sim_values();
 if (true) break;

case 26:
this.state = 29;
 if (true) break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_error_str),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 29:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the drawing sub. Text, size, colour and the two asset image names are passed through
 * unchanged.
 */
public static void  _button_draw(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) throws Exception{
new ResumableSub_Button_Draw(null,_btn,_btntxt,_fontsize,_color,_normal_img,_pressed_img).resume(processBA, null);
}
/**
 * Draws the same text onto the normal and pressed images and combines them in a StateListDrawable
 * that becomes the button background.
 */
public static class ResumableSub_Button_Draw extends BA.ResumableSub {
public ResumableSub_Button_Draw(main_sim_setting parent,anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) {
this.parent = parent;
this._btn = _btn;
this._btntxt = _btntxt;
this._fontsize = _fontsize;
this._color = _color;
this._normal_img = _normal_img;
this._pressed_img = _pressed_img;
}
main_sim_setting parent;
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
// yield once before measuring and drawing the button
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
// _width_ is read from the button view by reflection, and _bx centres a span that wide inside the
// button. When it equals the button width, _bx is 0 and the text starts at the left edge.
mostCurrent._obj.Target = (Object)(_btn.getObject());
_width_ = (int)(BA.ObjectToNumber(mostCurrent._obj.RunMethod("getWidth")));
mostCurrent._buttonpic.setWidth(_btn.getWidth());
mostCurrent._buttonpic.setHeight(_btn.getHeight());
mostCurrent._buttonpic.setVisible(_btn.getVisible());
_btnenabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The helper view takes the normal image, the canvas wraps that view, the text is drawn on it, and
// the result is captured as the enabled bitmap.
mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),_normal_img).getObject()));
mostCurrent._c.Initialize((android.view.View)(mostCurrent._buttonpic.getObject()));
_bx = (int) (((_btn.getWidth()-_width_)/(double)2));
// The baseline is taken as half of (button height + font size). For example, a button 80
// high with font 16 gives _by = 48.
_by = (int) (((_btn.getHeight()+_fontsize)/(double)2));
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (_fontsize),_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_btnenabled.Initialize((android.graphics.Bitmap)(mostCurrent._buttonpic.getBitmap()));
_btnpressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The pressed image is loaded into the same helper view and drawn the same way, so both bitmaps
// carry identical text placement.
mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),_pressed_img).getObject()));
mostCurrent._c.Initialize((android.view.View)(mostCurrent._buttonpic.getObject()));
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (_fontsize),_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_btnpressed.Initialize((android.graphics.Bitmap)(mostCurrent._buttonpic.getBitmap()));
_stdbitmap = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_stdbitmap.Initialize();
// StateListDrawable uses the first matching entry. "Enabled and not pressed" must come first; with
// the order reversed, the bare "enabled" entry would also match the normal state and the pressed
// image would show all the time.
_states = new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed};
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnenabled.getObject()));
_states = new int[]{android.R.attr.state_enabled};
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnpressed.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_stdbitmap.getObject()));
// The helper view is hidden once both bitmaps are captured.
mostCurrent._buttonpic.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
        }
    }
}
/**
 * The event that WaitFor names. Dialog results reach the waiting subs through it, so the body
 * stays empty.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Confirms the factory reset, sends "*RF#" on yes, then waits before ending.
 */
public static void  _reset_factory_click() throws Exception{
new ResumableSub_Reset_Factory_Click(null).resume(processBA, null);
}
/**
 * State 9 takes the dialog answer, state 3 sends, states 4, 10, 6, 12 and 11 form a counted loop,
 * and state 8 ends.
 */
public static class ResumableSub_Reset_Factory_Click extends BA.ResumableSub {
public ResumableSub_Reset_Factory_Click(main_sim_setting parent) {
this.parent = parent;
}
main_sim_setting parent;
int _result = 0;
int _waits = 0;
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
Common.Msgbox2Async(BA.ObjectToCharSequence("تنظیمات دستگاه به حالت کارخانه برگردد ؟"),BA.ObjectToCharSequence(""),"بله","","انصراف",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 8;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._send_cmd._to_vr(mostCurrent._dev_main._dev_simnumber,"*RF#",mostCurrent._dev_main._app_connection_type);
if (true) break;

case 4:
this.state = 7;
step6 = 1;
// The loop runs _waits from 0 to 10 inclusive: 11 sleeps of 100 ms, about 1.1 s in all.
limit6 = (int) (10);
_waits = (int) (0) ;
this.state = 10;
if (true) break;

case 6:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 12;
return;
case 12:
this.state = 11;
 if (true) break;

case 11:
this.state = 10;
_waits = _waits + 0 + step6;
if (true) break;

case 10:
this.state = 7;
// The test covers both step signs. With step 1 it continues while _waits ≤ 10.
if ((step6 > 0 && _waits <= limit6) || (step6 < 0 && _waits >= limit6)) this.state = 6;
if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Copies the trimmed fields into dev_main and opens DEI.db in the internal directory, creating it
 * if needed. It runs two parameterised UPDATEs keyed on the selected device's Dev_Name and closes
 * the database. If no row has that name nothing changes, and every row sharing the name is
 * updated.
 */
public static String  _update_devmain_values() throws Exception{
mostCurrent._dev_main._dev_sernumber = mostCurrent._txt_dev_serial.getText().trim();
mostCurrent._dev_main._dev_simnumber = mostCurrent._txt_dev_simcard.getText().trim();
mostCurrent._main._di3e_sql.Initialize(File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE Devices_Table SET Dev_Serial = ? WHERE Dev_Name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._dev_main._dev_sernumber,mostCurrent._dev_main._device_selected_name}));
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE Devices_Table SET Dev_SimNumber = ? WHERE Dev_Name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._dev_main._dev_simnumber,mostCurrent._dev_main._device_selected_name}));
mostCurrent._main._di3e_sql.Close();
return "";
}
/**
 * Builds "*SMD" + serial + "," + user SIM + "," + device SIM + "#". For serial S, user SIM U and
 * device SIM D it gives "*SMDS,U,D#". The values are stored before the command is sent.
 */
public static String  _update_serial_sim_values() throws Exception{
String _cmd_x_app = "";
_cmd_x_app = "*SMD"+mostCurrent._txt_dev_serial.getText().trim()+",";
_cmd_x_app = _cmd_x_app+mostCurrent._main._user_simnumber+",";
_cmd_x_app = _cmd_x_app+mostCurrent._txt_dev_simcard.getText().trim()+"#";
_update_devmain_values();
_f_request = anywheresoftware.b4a.keywords.Common.True;
// When the user's SIM equals "09000000000" the device's own connection type is used; for any other
// number the connection type passed is "S".
if ((mostCurrent._main._user_simnumber).equals("09000000000")) { 
mostCurrent._send_cmd._to_vr(mostCurrent._txt_dev_simcard.getText(),_cmd_x_app,mostCurrent._dev_main._app_connection_type);
 }else {
mostCurrent._send_cmd._to_vr(mostCurrent._txt_dev_simcard.getText(),_cmd_x_app,"S");
 };
_f_request = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Runs on every afterFirstLayout, so each instance gets fresh view wrappers and rereads the screen
 * size and scale.
 */
public static String  _globals() throws Exception{
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Width and height are turned into strings and then parsed back, which truncates them to whole
// pixels in _newscreenwidth and _newscreenheight.
_pscreenwidth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
// Approximate screen size from the layout values. activity_create multiplies it to get text sizes.
_pscale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize();
_newscreenwidth = (int) (Double.parseDouble(_pscreenwidth));
_newscreenheight = (int) (Double.parseDouble(_pscreenheight));
_lbl_textsize = (float) (0);
_txt_textsize = (float) (0);
mostCurrent._txt_dev_serial = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_dev_simcard = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_sim = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_ser = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._reset_factory = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_add_enable_security_remote = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btn_add_disable_security_remote = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btn_save = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_save = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_f_request = false;
_f_request = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._obj = new anywheresoftware.b4a.agraham.reflection.Reflection();
mostCurrent._buttonpic = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._buttonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * Nothing here is initialised per process.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Any new text containing - . _ * # + or , is replaced by the previous text, as is text longer
 * than 15 characters. Typing "#" after "12" therefore leaves "12". The comma and # are also the
 * separators in the string built by _update_serial_sim_values.
 */
public static String  _txt_dev_serial_textchanged(String _old,String _new) throws Exception{
if (_new.contains("-") || _new.contains(".") || _new.contains("_") || _new.contains("*") || _new.contains("#") || _new.contains("+") || _new.contains(",")) { 
mostCurrent._txt_dev_serial.setText(BA.ObjectToCharSequence(_old));
 };
if (_new.length()>15) { 
mostCurrent._txt_dev_serial.setText(BA.ObjectToCharSequence(_old));};
return "";
}
/**
 * Same filter for the SIM field, with an 11-character limit to match the save check.
 */
public static String  _txt_dev_simcard_textchanged(String _old,String _new) throws Exception{
if (_new.contains("-") || _new.contains(".") || _new.contains("_") || _new.contains("*") || _new.contains("#") || _new.contains("+") || _new.contains(",")) { 
mostCurrent._txt_dev_simcard.setText(BA.ObjectToCharSequence(_old));
 };
if (_new.length()>11) { 
mostCurrent._txt_dev_simcard.setText(BA.ObjectToCharSequence(_old));};
return "";
}

    /**
     * Raises activity_keypress. A null or true result counts as handled. A false result for Back
     * finishes the activity, and false for any other key is passed back to onKeyDown.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Used directly for non-Back keys, and through run when Back is posted to the handler.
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
    /**
     * Polls every 5 ms until the layout has a nonzero width. It then fixes the layout parameters
     * to the measured size, sets the flag and calls afterFirstLayout. It stops if layout was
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
