/*
 * Runs an Android screen that shows four or eight output rows, each with an on button, an off
 * button, an editable name label and a state LED, plus an update button and a last-update label.
 * onCreate sets up the window and posts WaitForLayout, which polls every 5 ms until the root
 * layout has a measured width and then calls afterFirstLayout. afterFirstLayout builds the
 * per-activity BA, runs _globals to allocate every view wrapper, then raises activity_create
 * (which builds the UI) and activity_resume (which refreshes the LEDs). Clicks reach the static
 * subs below by event name through processBA. The static mostCurrent instance and the static
 * _f_request flag are shared by all subs; _f_request blocks new commands while a status request is
 * pending.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Every static sub reaches its views through mostCurrent, so they only work while an instance is
 * current.
 */
public class change_output extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Stale callbacks
	 * compare against it and return early.
	 */
	public static change_output mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout is measured. This
	 * lets the first layout pass run afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create, then cleared, so only the first create
	 * in the process sees true.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it if it is a
     * different instance, so two copies of this screen do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Created once per process by the first onCreate and reused by later instances. Every event,
     * hook and sub lookup in this class goes through it.
     */
    public static BA processBA;

    public change_output() {
    }
		@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.change_output");
			processBA.loadHtSubs(this.getClass());
	        // Display density is stored globally once, together with the process BA, so later
	        // instances skip it.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (change_output).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or a ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before any content is added, so this must stay ahead of
		// setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the previous instance's activity BA reference until afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout posted below polls again for this new instance.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// Only when startFromActivity returns true is the layout poll posted from here, with a 5
		// ms delay.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the layout every 5 ms until it has a nonzero width, then fixes the layout params to
	 * the measured size and hands over to afterFirstLayout. It quits early if the work is already
	 * done or no instance is current, for example after a pause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so the runnable reposts
			// itself instead of building views at zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the params pins the root layout at its
			// first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and raises the create and resume events in order. The identity
	 * check drops calls for an instance that has already been replaced.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.change_output");

        // A weak reference, so the process BA does not keep a destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.change_output",  processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before _globals, and _globals must run before activity_create,
        // because activity_create indexes the wrapper arrays that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (change_output) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is read here and cleared on the next line, so only the first create ever passes
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// During activity_create this instance may have been paused or replaced. In that case the
		// resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (change_output) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection behind a
        // version check. This rebuilds the menu with items added during create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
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
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
            // Reflection keeps the call off API levels that lack ActionBar.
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
            // setShowAsAction is also API 11+, so it is guarded and called reflectively. Failures
            // are only printed, and the item then stays in the overflow menu.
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
       // The event is raised only when a matching sub exists, which avoids dispatch on every focus
       // change.
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries one lowercased event name per menu item. The item title is passed as the sender when
	 * the event is raised.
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
		return change_output.class;
	}
    /**
     * Null means not yet looked up. Each is resolved once per instance and cached for the later
     * key events.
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
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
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
	 * Raises activity_keypress for one key code. A null or true result consumes the key. A false
	 * result on back finishes the activity and also counts as consumed. Anything else returns
	 * false so the caller can pass the key on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// _activity_keypress in this class always returns True, so through it every key ends
			// as consumed here.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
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
		// Stores the new intent so later getIntent calls see it rather than the launching one.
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
            BA.LogInfo("** Activity (change_output) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (change_output) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, mostCurrent is kept so the subs can still reach this instance's
        // views.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets any remembered instance, so the next onCreate has none to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again before the deferred resume message checks identity.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers the resume event until after Android's own onResume sequence has
        	// finished.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	/**
	 * Holds the activity weakly and raises activity_resume only if that same activity is still
	 * current when the message runs. A resume queued before a pause or a replacement is dropped.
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
            BA.LogInfo("** Activity (change_output) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is forwarded first; the hook then receives only the request and result codes,
		// without the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals below and allocates every per-activity
		// wrapper.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds the main class by the app package name and calls its static initializeProcessGlobals.
     * Any failure, such as the class or method not being found, is rethrown unchecked and aborts
     * activity creation.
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
 * Screen size in the device layout values, stored as text. _globals parses it back into the int
 * fields below.
 */
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
public vr_transfer _send_cmd = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
/**
 * Set in activity_create to 4 or 8 and used as the loop bound for every row. The arrays are always
 * sized 8.
 */
public static int _max_out = 0;
public anywheresoftware.b4a.objects.LabelWrapper[] _lbl_outx_back = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lbl_out_x = null;
public anywheresoftware.b4a.objects.ButtonWrapper[] _btn_outx_on = null;
public anywheresoftware.b4a.objects.ButtonWrapper[] _btn_outx_off = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _img_outx_state = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_update = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge_on = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge_off = null;
/**
 * True while an update request is waiting for its delivery window. While it is set, the update
 * button, the output commands and the back key do nothing.
 */
public static boolean _f_request = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_devtime = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _obj = null;
/**
 * Scratch image view, shared by every _button_draw call, whose bitmap is drawn on and copied into
 * button backgrounds. It is hidden after each use.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _buttonpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonlabel = null;
/**
 * Canvas rebound to _buttonpic for each bitmap that _button_draw paints.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
public main _main = null;
public vr_service _vr_service = null;
public dev_main _dev_main = null;
public main_sim_setting _main_sim_setting = null;
public other_setting _other_setting = null;
public analog_io _analog_io = null;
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
 * Starts the create state machine with a null parent; it reaches its views only through
 * mostCurrent.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State 0 builds the whole screen synchronously. States 1 to 3 then loop: while the activity is
 * initialized it sleeps 100 ms and checks again; otherwise it ends.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(change_output parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
change_output parent;
boolean _firsttime;
int _outx = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;
String _temp_str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// The font is loaded from assets once and used by every button and label on the screen.
mostCurrent._font.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("BTrafcBd.ttf")));
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back2.png").getObject()));
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The background image is stretched to fill the activity because its gravity is FILL.
mostCurrent._activity.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Added at the geometry of a freshly initialized view. It is only a drawing surface for
// _button_draw.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._buttonpic.getObject()),mostCurrent._buttonpic.getLeft(),mostCurrent._buttonpic.getTop(),mostCurrent._buttonpic.getWidth(),mostCurrent._buttonpic.getHeight());
_outx = 0;
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A ColorDrawable initialized with an ARGB colour and a corner radius of 21: translucent white
// with rounded corners, shared by all row backgrounds.
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (255),(int) (255),(int) (255)),(int) (21));
// Product type "0" or "1" gives 4 outputs. Any other value, including an unmatched one for which
// switchObjectToInt yields -1, gives 8.
switch (BA.switchObjectToInt(mostCurrent._dev_main._product_type,"0","1")) {
case 0: case 1: {
_max_out = (int) (4);
 break; }
default: {
_max_out = (int) (8);
 break; }
}
{
final int step17 = 1;
final int limit17 = (int) (_max_out-1);
_outx = (int) (0) ;
// Row backgrounds take the full screen width and a height of 14% of the width. Row 0 sits at 3% of
// the height and each later row at the previous top plus its height plus 2% of the height.
// Example: at 600x1000 the row height is 84, so the tops are 30, 134 and 238.
for (;_outx <= limit17 ;_outx = _outx + step17 ) {
mostCurrent._lbl_outx_back[_outx].Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_outx_back[_outx].setWidth(_newscreenwidth);
mostCurrent._lbl_outx_back[_outx].setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14.0),mostCurrent.activityBA));
if (_outx==0) { 
mostCurrent._lbl_outx_back[_outx].setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 }else {
mostCurrent._lbl_outx_back[_outx].setTop((int) (mostCurrent._lbl_outx_back[(int) (_outx-1)].getTop()+mostCurrent._lbl_outx_back[(int) (_outx-1)].getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
 };
mostCurrent._lbl_outx_back[_outx].setLeft((int) (0));
mostCurrent._lbl_outx_back[_outx].setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_outx_back[_outx].setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_outx_back[_outx].getObject()),mostCurrent._lbl_outx_back[_outx].getLeft(),mostCurrent._lbl_outx_back[_outx].getTop(),mostCurrent._lbl_outx_back[_outx].getWidth(),mostCurrent._lbl_outx_back[_outx].getHeight());
// Pushed behind everything, so the buttons, labels and LEDs added later are drawn on top of it.
mostCurrent._lbl_outx_back[_outx].SendToBack();
 }
};
{
final int step32 = 1;
final int limit32 = (int) (_max_out-1);
_outx = (int) (0) ;
for (;_outx <= limit32 ;_outx = _outx + step32 ) {
// Each button's event prefix carries its row index, so row N's clicks go to _btn_on_N_click, which
// sends output N+1.
mostCurrent._btn_outx_on[_outx].Initialize(mostCurrent.activityBA,"btn_On_"+BA.NumberToString(_outx));
// The button is square with a side of 14% of the width. It therefore has the same height as its
// row background and shares the same top formula, so buttons and rows stay aligned.
mostCurrent._btn_outx_on[_outx].setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14.0),mostCurrent.activityBA));
mostCurrent._btn_outx_on[_outx].setHeight(mostCurrent._btn_outx_on[_outx].getWidth());
if (_outx==0) { 
mostCurrent._btn_outx_on[_outx].setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 }else {
mostCurrent._btn_outx_on[_outx].setTop((int) (mostCurrent._btn_outx_on[(int) (_outx-1)].getTop()+mostCurrent._btn_outx_on[(int) (_outx-1)].getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
 };
mostCurrent._btn_outx_on[_outx].setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._btn_outx_on[_outx].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btn_outx_on[_outx].setTypeface(mostCurrent._font.getObject());
mostCurrent._btn_outx_on[_outx].setTextSize((float) (16));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_outx_on[_outx].getObject()),mostCurrent._btn_outx_on[_outx].getLeft(),mostCurrent._btn_outx_on[_outx].getTop(),mostCurrent._btn_outx_on[_outx].getWidth(),mostCurrent._btn_outx_on[_outx].getHeight());
// _button_draw sleeps for 0 ms before drawing, so each button is painted on a later pass of the
// message queue, after this loop has finished adding views.
_button_draw(mostCurrent._btn_outx_on[_outx],"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"o_on.png","o_dis.png");
 }
};
{
final int step48 = 1;
final int limit48 = (int) (_max_out-1);
_outx = (int) (0) ;
for (;_outx <= limit48 ;_outx = _outx + step48 ) {
mostCurrent._btn_outx_off[_outx].Initialize(mostCurrent.activityBA,"btn_Off_"+BA.NumberToString(_outx));
mostCurrent._btn_outx_off[_outx].setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14.0),mostCurrent.activityBA));
mostCurrent._btn_outx_off[_outx].setHeight(mostCurrent._btn_outx_off[_outx].getWidth());
if (_outx==0) { 
mostCurrent._btn_outx_off[_outx].setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 }else {
mostCurrent._btn_outx_off[_outx].setTop((int) (mostCurrent._btn_outx_off[(int) (_outx-1)].getTop()+mostCurrent._btn_outx_off[(int) (_outx-1)].getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
 };
// The off button starts 5% of the width past the on button's right edge. Example at width 600: the
// on button's left is 18 and its width is 84, so the off button's left is 132.
mostCurrent._btn_outx_off[_outx].setLeft((int) (mostCurrent._btn_outx_on[_outx].getLeft()+mostCurrent._btn_outx_on[_outx].getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._btn_outx_off[_outx].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btn_outx_off[_outx].setTypeface(mostCurrent._font.getObject());
mostCurrent._btn_outx_off[_outx].setTextSize((float) (16));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_outx_off[_outx].getObject()),mostCurrent._btn_outx_off[_outx].getLeft(),mostCurrent._btn_outx_off[_outx].getTop(),mostCurrent._btn_outx_off[_outx].getWidth(),mostCurrent._btn_outx_off[_outx].getHeight());
_button_draw(mostCurrent._btn_outx_off[_outx],"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"o_off.png","o_dis.png");
 }
};
_temp_str = "";
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (43),(int) (141),(int) (141),(int) (141)),(int) (15));
{
final int step66 = 1;
final int limit66 = (int) (_max_out-1);
_outx = (int) (0) ;
for (;_outx <= limit66 ;_outx = _outx + step66 ) {
mostCurrent._lbl_out_x[_outx].Initialize(mostCurrent.activityBA,"lbl_Out_"+BA.NumberToString(_outx));
mostCurrent._lbl_out_x[_outx].setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA));
mostCurrent._lbl_out_x[_outx].setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
// The name label starts at the off button's right edge and is 54% of the width wide. It is pushed
// down by 10% of the button height so it sits lower within the row.
mostCurrent._lbl_out_x[_outx].setLeft((int) (mostCurrent._btn_outx_off[_outx].getLeft()+mostCurrent._btn_outx_off[_outx].getWidth()));
mostCurrent._lbl_out_x[_outx].setTop((int) (mostCurrent._btn_outx_off[_outx].getTop()+mostCurrent._btn_outx_off[_outx].getHeight()*0.10));
// Row index 0 to 7 selects alias 1 to 8. _temp_str keeps its previous value for any index outside
// this range.
switch (_outx) {
case 0: {
_temp_str = mostCurrent._dev_main._o1_alias;
 break; }
case 1: {
_temp_str = mostCurrent._dev_main._o2_alias;
 break; }
case 2: {
_temp_str = mostCurrent._dev_main._o3_alias;
 break; }
case 3: {
_temp_str = mostCurrent._dev_main._o4_alias;
 break; }
case 4: {
_temp_str = mostCurrent._dev_main._o5_alias;
 break; }
case 5: {
_temp_str = mostCurrent._dev_main._o6_alias;
 break; }
case 6: {
_temp_str = mostCurrent._dev_main._o7_alias;
 break; }
case 7: {
_temp_str = mostCurrent._dev_main._o8_alias;
 break; }
}
// Clicking this label raises lbl_Out_N_click, which opens the rename dialog for output N+1.
mostCurrent._lbl_out_x[_outx].setText(BA.ObjectToCharSequence(_temp_str));
mostCurrent._lbl_out_x[_outx].setTextSize((float) (20));
mostCurrent._lbl_out_x[_outx].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl_out_x[_outx].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lbl_out_x[_outx].setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_out_x[_outx].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_out_x[_outx].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_out_x[_outx].getObject()),mostCurrent._lbl_out_x[_outx].getLeft(),mostCurrent._lbl_out_x[_outx].getTop(),mostCurrent._lbl_out_x[_outx].getWidth(),mostCurrent._lbl_out_x[_outx].getHeight());
 }
};
mostCurrent._imge_on.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"led_g.png").getObject()));
mostCurrent._imge_off.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"led_s.png").getObject()));
{
final int step101 = 1;
final int limit101 = (int) (_max_out-1);
_outx = (int) (0) ;
for (;_outx <= limit101 ;_outx = _outx + step101 ) {
mostCurrent._img_outx_state[_outx].Initialize(mostCurrent.activityBA,"");
// The LED is half the button size and its top is offset by a quarter of the button height, so it
// sits vertically centred in the row. Example: a button of 84 gives a 42-pixel LED whose top is 21
// below the button's top.
mostCurrent._img_outx_state[_outx].setWidth((int) ((mostCurrent._btn_outx_off[_outx].getWidth()/(double)2)));
mostCurrent._img_outx_state[_outx].setHeight((int) ((mostCurrent._btn_outx_off[_outx].getHeight()/(double)2)));
mostCurrent._img_outx_state[_outx].setTop((int) (mostCurrent._btn_outx_off[_outx].getTop()+mostCurrent._btn_outx_off[_outx].getHeight()*0.25));
mostCurrent._img_outx_state[_outx].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Every LED starts with the off image. _update_status_image, run on resume, sets the real state.
mostCurrent._img_outx_state[_outx].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
// Right-aligned, with a margin of 3% of the width from the screen's right edge.
mostCurrent._img_outx_state[_outx].setLeft((int) (_newscreenwidth-mostCurrent._img_outx_state[_outx].getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img_outx_state[_outx].getObject()),mostCurrent._img_outx_state[_outx].getLeft(),mostCurrent._img_outx_state[_outx].getTop(),mostCurrent._img_outx_state[_outx].getWidth(),mostCurrent._img_outx_state[_outx].getHeight());
 }
};
mostCurrent._btn_update.Initialize(mostCurrent.activityBA,"btn_Update");
// A square of 10% of the height, placed bottom-right with margins of 0.5% of the height and 1% of
// the width.
mostCurrent._btn_update.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btn_update.setWidth(mostCurrent._btn_update.getHeight());
mostCurrent._btn_update.setTop((int) (_newscreenheight-mostCurrent._btn_update.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)));
mostCurrent._btn_update.setLeft((int) (_newscreenwidth-mostCurrent._btn_update.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._btn_update.BringToFront();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_update.getObject()),mostCurrent._btn_update.getLeft(),mostCurrent._btn_update.getTop(),mostCurrent._btn_update.getWidth(),mostCurrent._btn_update.getHeight());
_button_draw(mostCurrent._btn_update,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"upd.png","upddw.png");
mostCurrent._lbl_devtime.Initialize(mostCurrent.activityBA,"");
// The label spans the width left of the update button, minus 5% of the width. It starts 5% in, is
// 7% of the height tall and sits flush with the bottom edge.
mostCurrent._lbl_devtime.setWidth((int) (_newscreenwidth-mostCurrent._btn_update.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._lbl_devtime.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_devtime.setTop((int) (_newscreenheight-mostCurrent._lbl_devtime.getHeight()));
mostCurrent._lbl_devtime.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._lbl_devtime.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_devtime.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl_devtime.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lbl_devtime.setTextSize((float) (15));
mostCurrent._lbl_devtime.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lbl_devtime.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_devtime.getObject()),mostCurrent._lbl_devtime.getLeft(),mostCurrent._lbl_devtime.getTop(),mostCurrent._lbl_devtime.getWidth(),mostCurrent._lbl_devtime.getHeight());
 if (true) break;

case 1:
// keeps this sub alive, sleeping in 100 ms steps while the activity is initialized
this.state = -1;
if (mostCurrent._activity.IsInitialized()) { 
this.state = 2;
}if (true) break;

case 2:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 3;
return;
case 3:
this.state = 1;
 if (true) break;
            }
        }
    }
}
/**
 * Back is acted on only when no request is pending: it closes the transfer object if it was
 * initialized and finishes the activity. The sub always returns True, so every key is reported as
 * consumed, and back is swallowed while a request is pending.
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
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The LED views used here exist by now, because activity_create builds them synchronously in its
 * first state before afterFirstLayout raises this event. Resuming also clears any pending request,
 * and the transfer object is initialized lazily here.
 */
public static String  _activity_resume() throws Exception{
_update_status_image();
_f_request = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._send_cmd.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._send_cmd._initialize(processBA);};
return "";
}
/**
 * Each off handler for row N sends output number N+1 as text with state False. The on handlers
 * below do the same with True.
 */
public static String  _btn_off_0_click() throws Exception{
_send_out_command("1",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_off_1_click() throws Exception{
_send_out_command("2",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_off_2_click() throws Exception{
_send_out_command("3",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_off_3_click() throws Exception{
_send_out_command("4",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_off_4_click() throws Exception{
_send_out_command("5",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_off_5_click() throws Exception{
_send_out_command("6",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_off_6_click() throws Exception{
_send_out_command("7",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_off_7_click() throws Exception{
_send_out_command("8",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_on_0_click() throws Exception{
_send_out_command("1",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_on_1_click() throws Exception{
_send_out_command("2",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_on_2_click() throws Exception{
_send_out_command("3",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_on_3_click() throws Exception{
_send_out_command("4",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_on_4_click() throws Exception{
_send_out_command("5",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_on_5_click() throws Exception{
_send_out_command("6",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_on_6_click() throws Exception{
_send_out_command("7",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_on_7_click() throws Exception{
_send_out_command("8",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the update state machine. The sub returns at its first sleep, and each sleep resumes it
 * later.
 */
public static void  _btn_update_click() throws Exception{
ResumableSub_btn_Update_Click rsub = new ResumableSub_btn_Update_Click(null);
rsub.resume(processBA, null);
}
/**
 * A tap with no pending request sends the "*GS#" packet and sets _f_request. It then sleeps 100 ms
 * per step for wait_for_delivered+1 steps and clears the flag. Example: wait_for_delivered of 50
 * gives 51 sleeps, about 5.1 s. The flag ends by time alone, not by any reply.
 */
public static class ResumableSub_btn_Update_Click extends BA.ResumableSub {
public ResumableSub_btn_Update_Click(change_output parent) {
this.parent = parent;
}
change_output parent;
int _waits = 0;
String _cmd_packet = "";
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_waits = 0;
_cmd_packet = "";
 if (true) break;

case 1:
this.state = 8;
// A tap while a request is pending does nothing. The flag is cleared when the request
// ends (state 7), on create, on resume and after an output command is sent.
if (_f_request==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_cmd_packet = "*GS#";
mostCurrent._send_cmd._to_vr(mostCurrent._dev_main._dev_simnumber,_cmd_packet,mostCurrent._dev_main._app_connection_type);
_f_request = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 4:
this.state = 7;
step7 = 1;
// The limit is read once at loop entry; a later change to wait_for_delivered does not affect this
// run.
limit7 = mostCurrent._dev_main._wait_for_delivered;
_waits = (int) (0) ;
this.state = 9;
if (true) break;

case 6:
this.state = 10;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 11;
return;
case 11:
this.state = 10;
 if (true) break;

case 10:
this.state = 9;
// Counter advance for the delivery-wait loop; the test in state 9 decides whether another sleep
// follows.
_waits = _waits+step7 ;
 if (true) break;

case 7:
this.state = 8;
_f_request = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 8:
this.state = -1;
if (true) break;

case 9:
this.state = 7;
// step7 is always 1, so only the first half of the test applies: it keeps sleeping while _waits <=
// limit7. A negative limit skips the loop and clears the flag at once.
if ((step7 > 0 && _waits <= limit7) || (step7 < 0 && _waits >= limit7)) this.state = 6;
if (true) break;
            }
        }
    }
}
/**
 * Gives a button a two-state background by drawing optional text onto a normal image and a pressed
 * image. Each call first yields with Sleep(0). The drawing step then runs without another yield,
 * so calls sharing _buttonpic and _c do not interleave.
 */
public static void  _button_draw(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) throws Exception{
ResumableSub_Button_Draw rsub = new ResumableSub_Button_Draw(null,_btn,_btntxt,_fontsize,_color,_normal_img,_pressed_img);
rsub.resume(processBA, null);
}
public static class ResumableSub_Button_Draw extends BA.ResumableSub {
public ResumableSub_Button_Draw(change_output parent,anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) {
this.parent = parent;
this._btn = _btn;
this._btntxt = _btntxt;
this._fontsize = _fontsize;
this._color = _color;
this._normal_img = _normal_img;
this._pressed_img = _pressed_img;
}
change_output parent;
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
this.state = 1;
_bx = 0;
_by = 0;
_width_ = 0;
// Yields once. When resumed, state 1 does all the drawing in one pass.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
mostCurrent._obj.Target = (Object)(_btn.getObject());
// The button's width is read through reflection. _bx is half the difference from the wrapper's
// width, which is 0 when the two agree.
_width_ = (int) (BA.ObjectToNumber(mostCurrent._obj.RunMethod("getWidth")));
mostCurrent._buttonpic.setWidth(_btn.getWidth());
mostCurrent._buttonpic.setHeight(_btn.getHeight());
mostCurrent._buttonpic.setVisible(_btn.getVisible());
_btnenabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_normal_img).getObject()));
mostCurrent._c.Initialize((android.view.View)(mostCurrent._buttonpic.getObject()));
_bx = (int) ((_btn.getWidth()-_width_)/(double)2);
// The baseline is centred on height plus font size. Example: a height of 84 with size 16 gives 50.
// With the empty text passed by every call in this class, only the images show.
_by = (int) ((_btn.getHeight()+_fontsize)/(double)2);
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (_fontsize),_color,BA.getEnumFromString(Paint.Align.class,"LEFT"));
// The bitmap drawn on the scratch view is copied into the enabled-state drawable before the view
// is reloaded with the pressed image.
_btnenabled.Initialize((android.graphics.Bitmap)(mostCurrent._buttonpic.getBitmap()));
_btnpressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pressed_img).getObject()));
mostCurrent._c.Initialize((android.view.View)(mostCurrent._buttonpic.getObject()));
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (_fontsize),_color,BA.getEnumFromString(Paint.Align.class,"LEFT"));
_btnpressed.Initialize((android.graphics.Bitmap)(mostCurrent._buttonpic.getBitmap()));
_stdbitmap = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_stdbitmap.Initialize();
// A StateListDrawable uses the first entry that matches. An enabled, unpressed button matches the
// first entry and shows the normal image. The second entry is reached only when the button is
// enabled and pressed. A disabled button matches neither entry.
_states = new int[(int) (2)];
_states[(int) (0)] = android.R.attr.state_enabled;
_states[(int) (1)] = -android.R.attr.state_pressed;
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnenabled.getObject()));
_states = new int[(int) (1)];
_states[(int) (0)] = android.R.attr.state_enabled;
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnpressed.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_stdbitmap.getObject()));
mostCurrent._buttonpic.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Prompts for a new name for output "1" to "8", prefilled with its current alias; any other number
 * starts empty. Show blocks until the dialog closes. A saved non-empty name updates the dev_main
 * alias, the row label and the database, then hides the keyboard.
 */
public static String  _change_output_name(String _out_number) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _in = null;
String _new_name = "";
anywheresoftware.b4a.objects.IME _ime = null;
_in = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_in.setHint("نام دلخواه خروجی  "+_out_number);
_in.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
switch (BA.switchObjectToInt(_out_number,"1","2","3","4","5","6","7","8")) {
case 0: {
_in.setInput(mostCurrent._dev_main._o1_alias);
 break; }
case 1: {
_in.setInput(mostCurrent._dev_main._o2_alias);
 break; }
case 2: {
_in.setInput(mostCurrent._dev_main._o3_alias);
 break; }
case 3: {
_in.setInput(mostCurrent._dev_main._o4_alias);
 break; }
case 4: {
_in.setInput(mostCurrent._dev_main._o5_alias);
 break; }
case 5: {
_in.setInput(mostCurrent._dev_main._o6_alias);
 break; }
case 6: {
_in.setInput(mostCurrent._dev_main._o7_alias);
 break; }
case 7: {
_in.setInput(mostCurrent._dev_main._o8_alias);
 break; }
default: {
_in.setInput("");
 break; }
}
int _result = _in.Show("","تغییر نام خروجی","ذخیره","انصراف","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Cancel saves nothing; empty input saves nothing and only shows a toast.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (_in.getInput()).equals("") == false) { 
_new_name = ""+_in.getInput();
switch (BA.switchObjectToInt(_out_number,"1","2","3","4","5","6","7","8")) {
case 0: {
mostCurrent._dev_main._o1_alias = _new_name;
mostCurrent._lbl_out_x[(int) (0)].setText(BA.ObjectToCharSequence(_new_name));
 break; }
case 1: {
mostCurrent._dev_main._o2_alias = _new_name;
mostCurrent._lbl_out_x[(int) (1)].setText(BA.ObjectToCharSequence(_new_name));
 break; }
case 2: {
mostCurrent._dev_main._o3_alias = _new_name;
mostCurrent._lbl_out_x[(int) (2)].setText(BA.ObjectToCharSequence(_new_name));
 break; }
case 3: {
mostCurrent._dev_main._o4_alias = _new_name;
mostCurrent._lbl_out_x[(int) (3)].setText(BA.ObjectToCharSequence(_new_name));
 break; }
case 4: {
mostCurrent._dev_main._o5_alias = _new_name;
mostCurrent._lbl_out_x[(int) (4)].setText(BA.ObjectToCharSequence(_new_name));
 break; }
case 5: {
mostCurrent._dev_main._o6_alias = _new_name;
mostCurrent._lbl_out_x[(int) (5)].setText(BA.ObjectToCharSequence(_new_name));
 break; }
case 6: {
mostCurrent._dev_main._o7_alias = _new_name;
mostCurrent._lbl_out_x[(int) (6)].setText(BA.ObjectToCharSequence(_new_name));
 break; }
case 7: {
mostCurrent._dev_main._o8_alias = _new_name;
mostCurrent._lbl_out_x[(int) (7)].setText(BA.ObjectToCharSequence(_new_name));
 break; }
}
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// The table and column names are built from the selected device name and the output number; only
// the new name is bound as a parameter. Example: device Dev1 and output "3" give UPDATE
// Dev1_Output3_Setting_Table SET O3_Alias = ?, which sets every row in that table.
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Output"+_out_number+"_Setting_Table SET O"+_out_number+"_Alias = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_new_name}));
// The database is opened for this single update and closed immediately afterwards.
mostCurrent._main._di3e_sql.Close();
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(mostCurrent.activityBA);
 }else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("لطفاً نام دلخواه خروجی را وارد کنید"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _globals() throws Exception{
// Allocates every per-activity wrapper before activity_create runs. Its layout code indexes these
// arrays directly and would fail on nulls.
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_pscreenwidth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
// The stored text is parsed back into pixels. Example: a width of 720 is stored as "720" and
// parsed back to 720.
_newscreenwidth = (int) (Double.parseDouble(_pscreenwidth));
_newscreenheight = (int) (Double.parseDouble(_pscreenheight));
// Each array always has 8 filled slots, so indexes 0 to 7 are valid whatever _max_out turns out to
// be.
mostCurrent._lbl_outx_back = new anywheresoftware.b4a.objects.LabelWrapper[(int) (8)];
{
int d0 = mostCurrent._lbl_outx_back.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lbl_outx_back[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
mostCurrent._lbl_out_x = new anywheresoftware.b4a.objects.LabelWrapper[(int) (8)];
{
int d0 = mostCurrent._lbl_out_x.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lbl_out_x[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
mostCurrent._btn_outx_on = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (8)];
{
int d0 = mostCurrent._btn_outx_on.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btn_outx_on[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
mostCurrent._btn_outx_off = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (8)];
{
int d0 = mostCurrent._btn_outx_off.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btn_outx_off[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
mostCurrent._img_outx_state = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (8)];
{
int d0 = mostCurrent._img_outx_state.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._img_outx_state[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
_max_out = (int) (0);
mostCurrent._btn_update = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._imge_on = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._imge_off = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_f_request = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbl_devtime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._obj = new anywheresoftware.b4a.agraham.reflection.Reflection();
mostCurrent._buttonpic = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._buttonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * Each label handler for row N opens the rename dialog for output N+1 as text.
 */
public static String  _lbl_out_0_click() throws Exception{
_change_output_name("1");
return "";
}
public static String  _lbl_out_1_click() throws Exception{
_change_output_name("2");
return "";
}
public static String  _lbl_out_2_click() throws Exception{
_change_output_name("3");
return "";
}
public static String  _lbl_out_3_click() throws Exception{
_change_output_name("4");
return "";
}
public static String  _lbl_out_4_click() throws Exception{
_change_output_name("5");
return "";
}
public static String  _lbl_out_5_click() throws Exception{
_change_output_name("6");
return "";
}
public static String  _lbl_out_6_click() throws Exception{
_change_output_name("7");
return "";
}
public static String  _lbl_out_7_click() throws Exception{
_change_output_name("8");
return "";
}
// Event target awaited by Send_Out_Command through WaitFor; the result goes to the waiting sub.
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts the command state machine; it returns at the confirmation dialog and resumes when
 * msgbox_result arrives.
 */
public static void  _send_out_command(String _out_number,boolean _state) throws Exception{
ResumableSub_Send_Out_Command rsub = new ResumableSub_Send_Out_Command(null,_out_number,_state);
rsub.resume(processBA, null);
}
/**
 * Builds the packet "*CO" plus the output number, then "1" for on or "0" for off, then "#".
 * Example: output 3 on gives "*CO31#". It shows a confirmation naming the output's alias and sends
 * the packet only on a positive answer. A pending request makes it do nothing.
 */
public static class ResumableSub_Send_Out_Command extends BA.ResumableSub {
public ResumableSub_Send_Out_Command(change_output parent,String _out_number,boolean _state) {
this.parent = parent;
this._out_number = _out_number;
this._state = _state;
}
change_output parent;
String _out_number;
boolean _state;
int _result = 0;
String _cmd_packet = "";
String _out_name = "";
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
_cmd_packet = "";
_out_name = "";
_cmd_packet = "*CO"+_out_number;
if (true) break;

case 1:
this.state = 66;
// Numbers "1" to "8" choose one branch each, which appends the state digit and picks the alias.
// Any other number skips straight to state 66, giving a packet without a state digit and an empty
// name.
switch (BA.switchObjectToInt(_out_number,"1","2","3","4","5","6","7","8")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 19;
if (true) break;
}
case 3: {
this.state = 27;
if (true) break;
}
case 4: {
this.state = 35;
if (true) break;
}
case 5: {
this.state = 43;
if (true) break;
}
case 6: {
this.state = 51;
if (true) break;
}
case 7: {
this.state = 59;
if (true) break;
}
}
 if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_state==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_cmd_packet = _cmd_packet+"1";
 if (true) break;

case 8:
this.state = 9;
_cmd_packet = _cmd_packet+"0";
 if (true) break;

case 9:
this.state = 66;
_out_name = mostCurrent._dev_main._o1_alias;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
if (_state==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
_cmd_packet = _cmd_packet+"1";
 if (true) break;

case 16:
this.state = 17;
_cmd_packet = _cmd_packet+"0";
 if (true) break;

case 17:
this.state = 66;
_out_name = mostCurrent._dev_main._o2_alias;
 if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
if (_state==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
_cmd_packet = _cmd_packet+"1";
 if (true) break;

case 24:
this.state = 25;
_cmd_packet = _cmd_packet+"0";
 if (true) break;

case 25:
this.state = 66;
_out_name = mostCurrent._dev_main._o3_alias;
 if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
if (_state==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
_cmd_packet = _cmd_packet+"1";
 if (true) break;

case 32:
this.state = 33;
_cmd_packet = _cmd_packet+"0";
 if (true) break;

case 33:
this.state = 66;
_out_name = mostCurrent._dev_main._o4_alias;
 if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 41;
if (_state==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
_cmd_packet = _cmd_packet+"1";
 if (true) break;

case 40:
this.state = 41;
_cmd_packet = _cmd_packet+"0";
 if (true) break;

case 41:
this.state = 66;
_out_name = mostCurrent._dev_main._o5_alias;
 if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 49;
if (_state==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
_cmd_packet = _cmd_packet+"1";
 if (true) break;

case 48:
this.state = 49;
_cmd_packet = _cmd_packet+"0";
 if (true) break;

case 49:
this.state = 66;
_out_name = mostCurrent._dev_main._o6_alias;
 if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 57;
if (_state==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 54;
}else {
this.state = 56;
}if (true) break;

case 54:
this.state = 57;
_cmd_packet = _cmd_packet+"1";
 if (true) break;

case 56:
this.state = 57;
_cmd_packet = _cmd_packet+"0";
 if (true) break;

case 57:
this.state = 66;
_out_name = mostCurrent._dev_main._o7_alias;
 if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
this.state = 65;
if (_state==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 62;
}else {
this.state = 64;
}if (true) break;

case 62:
this.state = 65;
_cmd_packet = _cmd_packet+"1";
 if (true) break;

case 64:
this.state = 65;
_cmd_packet = _cmd_packet+"0";
 if (true) break;

case 65:
this.state = 66;
_out_name = mostCurrent._dev_main._o8_alias;
 if (true) break;

case 66:
this.state = 67;
_cmd_packet = _cmd_packet+"#";
if (true) break;

case 67:
this.state = 78;
// The pending check happens only after the packet is built; with a request pending the command is
// dropped silently.
if (_f_request==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_msg = "";
_msg = "تغییر وضعیت برای  "+_out_name+"  ارسال شود ؟";
// The box is asynchronous, and WaitFor parks this sub until the msgbox_result event fires on
// processBA.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(""),"بله","","انصراف",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 79;
return;
case 79:
this.state = 70;
// The first event argument is the dialog response code, compared below with POSITIVE.
_result = (Integer) result[0];
if (true) break;

case 70:
this.state = 77;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
// The same destination number and connection type are used here as for the status request.
mostCurrent._send_cmd._to_vr(mostCurrent._dev_main._dev_simnumber,_cmd_packet,mostCurrent._dev_main._app_connection_type);
if (true) break;

case 73:
this.state = 76;
if (mostCurrent._dev_main._app_connection_type.equals("S")) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
_f_request = anywheresoftware.b4a.keywords.Common.True;
_f_request = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 76:
this.state = 77;
 if (true) break;

case 77:
this.state = 78;
 if (true) break;

case 78:
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * Outputs 1 to 4 are always refreshed. Outputs 5 to 8 are refreshed only for product type "2" or
 * "3", so other 8-output types keep their last image for those rows. A state of "1" shows the on
 * image; any other text shows the off image.
 */
public static String  _update_status_image() throws Exception{
if (mostCurrent._dev_main._out1_state.equals("1")) { 
mostCurrent._img_outx_state[(int) (0)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
mostCurrent._img_outx_state[(int) (0)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
if (mostCurrent._dev_main._out2_state.equals("1")) { 
mostCurrent._img_outx_state[(int) (1)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
mostCurrent._img_outx_state[(int) (1)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
if (mostCurrent._dev_main._out3_state.equals("1")) { 
mostCurrent._img_outx_state[(int) (2)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
mostCurrent._img_outx_state[(int) (2)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
if (mostCurrent._dev_main._out4_state.equals("1")) { 
mostCurrent._img_outx_state[(int) (3)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
mostCurrent._img_outx_state[(int) (3)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
if (mostCurrent._dev_main._product_type.equals("2") || mostCurrent._dev_main._product_type.equals("3")) { 
if (mostCurrent._dev_main._out5_state.equals("1")) { 
mostCurrent._img_outx_state[(int) (4)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
mostCurrent._img_outx_state[(int) (4)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
if (mostCurrent._dev_main._out6_state.equals("1")) { 
mostCurrent._img_outx_state[(int) (5)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
mostCurrent._img_outx_state[(int) (5)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
if (mostCurrent._dev_main._out7_state.equals("1")) { 
mostCurrent._img_outx_state[(int) (6)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
mostCurrent._img_outx_state[(int) (6)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
if (mostCurrent._dev_main._out8_state.equals("1")) { 
mostCurrent._img_outx_state[(int) (7)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
mostCurrent._img_outx_state[(int) (7)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 };
// The last-update label is refreshed every time, using the timestamp held in main.
mostCurrent._lbl_devtime.setText(BA.ObjectToCharSequence("آخرین به روز رسانی       "+mostCurrent._main._io_lastupdate));
return "";
}
}
