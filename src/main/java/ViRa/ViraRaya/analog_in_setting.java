package ViRa.ViraRaya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class analog_in_setting extends Activity implements B4AActivity{
	/**
	 * The instance on screen. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set, and every static handler below reaches its views through it.
	 */
	public static analog_in_setting mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a size and reset in onCreate, so afterFirstLayout
	 * runs at most once for each created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. Its value is passed to
	 * that event as the first-time argument, and in shell mode it also triggers the one-time SHELL
	 * event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate creates it, and because it is static it is
	 * kept for every later instance; handlers are found on it by their lower-case names.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout, made in afterFirstLayout. It stays null until
	 * then, which is how onResume tells the first resume apart from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance so only one copy stays alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the paused flag and mostCurrent
     * unchanged.
     */
    public static boolean dontPause;
    /**
     * Cached results of looking up the activity_keypress and activity_keyup handlers; null means
     * the lookup has not been done yet, so each is looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public Common __c = null;
public vr_transfer _send_cmd = null;
public TypefaceWrapper _font = null;
public TypefaceWrapper _font_an = null;
/**
 * Device layout width and height as strings. _globals converts them to _newscreenwidth and
 * _newscreenheight, the ints against which the views are centred and anchored.
 */
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
/**
 * Approximate screen size from the device layout values. _activity_create multiplies it by 2.21
 * into _lbl_textsize, and the row labels use 1.7 times that: a size of 5 gives 11.05 and a label
 * text size of 18.785.
 */
public static float _pscale;
public static int _newscreenwidth;
public static int _newscreenheight;
/**
 * Holds save.png and serves as the save button's background.
 */
public BitmapDrawable _imge = null;
public static float _lbl_textsize;
public LabelWrapper _lbl_an_name = null;
public LabelWrapper _lbl_ref_vl = null;
public EditTextWrapper _txt_ref_vl = null;
public LabelWrapper _lbl_act_vl = null;
public SpinnerWrapper _combo_act_vl = null;
public LabelWrapper _lbl_ref_vh = null;
public EditTextWrapper _txt_ref_vh = null;
public LabelWrapper _lbl_act_vh = null;
public SpinnerWrapper _combo_act_vh = null;
public SpinnerWrapper _combo_alarm = null;
public LabelWrapper _lbl_alarm = null;
public ImageViewWrapper _btn_save = null;
public LabelWrapper _lbl_save = null;
/**
 * Positions chosen in the low and high action spinners, 0 to 16 at most, so a byte holds them.
 * They index the 9- or 17-entry action list and are turned into one-character codes on save.
 */
public static byte _act_vl_index;
public static byte _act_vh_index;
/**
 * Position in the report spinner, 0 to 7, which is sent and stored as a single decimal digit.
 */
public static int _alarm_index;
/**
 * Working copies of the stored values. _load_analog_setting fills them from _dev_main,
 * _btn_save_click overwrites them, and _update_main_value copies them back.
 */
public static String _an_name = "";
public static String _an_alarm = "";
public static String _an_ref_vl = "";
public static String _an_act_vl = "";
public static String _an_ref_vh = "";
public static String _an_act_vh = "";
/**
 * Spinner captions built in _activity_create. Modes 1 to 16 are two entries per output alias for
 * outputs 1 to 8 in turn, and mode 17 is the disabled entry. List position p belongs to output
 * p/2+1, so position 10 (mode 11) is the first entry of output 6.
 */
public static String _an_mode_1 = "";
public static String _an_mode_2 = "";
public static String _an_mode_3 = "";
public static String _an_mode_4 = "";
public static String _an_mode_5 = "";
public static String _an_mode_6 = "";
public static String _an_mode_7 = "";
public static String _an_mode_8 = "";
public static String _an_mode_9 = "";
public static String _an_mode_10 = "";
public static String _an_mode_11 = "";
public static String _an_mode_12 = "";
public static String _an_mode_13 = "";
public static String _an_mode_14 = "";
public static String _an_mode_15 = "";
public static String _an_mode_16 = "";
public static String _an_mode_17 = "";
public ByteConverter _conv = null;
/**
 * Built by _btn_save_click and read by _send_packet's sub when it sends, so it holds the packet of
 * the last successful validation.
 */
public static String _an_packet = "";
/**
 * Reflection helper that _button_draw points at a button to read its width through getWidth.
 */
public Reflection _obj = null;
/**
 * Helper image view, label and canvas for _button_draw. The text is painted onto _buttonpic's
 * images through _c, and _buttonpic is hidden once both images have been taken.
 */
public ImageViewWrapper _buttonpic = null;
public LabelWrapper _buttonlabel = null;
public CanvasWrapper _c = null;
/**
 * References to other modules. Here _main supplies the database object, and _dev_main supplies the
 * selected device's aliases, stored analog settings, product type, SIM number and connection type.
 */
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
public sensors_values _sensors_values = null;
public setting _setting = null;
public size _size = null;
public system_status _system_status = null;
public user_sim_setting _user_sim_setting = null;

    /**
     * Creates processBA and loads its handler table on the first creation in the process; on later
     * creations it finishes a paused previous instance instead. No views are built here because
     * the layout has no size yet, so WaitForLayout is posted to poll for the size and then call
     * afterFirstLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.analog_in_setting");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (analog_in_setting).");
                previous.finish();
            }
        }
        // Events are treated as paused until afterFirstLayout has created activityBA and raised
        // the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, so the no-title feature and the
        // full-screen flag are set ahead of it.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the earlier instance's activity dispatcher until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // WaitForLayout is posted only when startFromActivity returns true; otherwise this method
        // posts nothing.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the layout has a size. It skips a stale instance, builds activityBA and the
     * activity wrapper, and raises globals and activity_create. Then, if this instance is still
     * current, it clears the paused flag and raises activity_resume, so _activity_resume runs
     * after _activity_create has built the views.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.analog_in_setting");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.analog_in_setting", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and _globals second, because _activity_create reads the
        // wrappers and screen sizes that _globals sets.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (analog_in_setting) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // mostCurrent can change while activity_create runs, because onPause clears it and a newer
        // instance replaces it. In that case the resume event is left to that other path.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (analog_in_setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11 and is called by reflection, so the menu
        // is rebuilt from the items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items and creates the list on first use; onCreateOptionsMenu turns them into
     * real menu entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<B4AMenuItem>();
        }
        menuItems.add(item);
    }

    /**
     * Returns false, so no menu is shown, when no hook handles the call and no items were added.
     * The action bar's home button is enabled by reflection only when an
     * activity_actionbarhomeclick handler exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bi : menuItems) {
            MenuItem mi = menu.add(bi.title);
            if (bi.drawable != null) {
                mi.setIcon(bi.drawable);
            }
            // setShowAsAction exists only from API 11, so it is reached by reflection. Items
            // marked addToBar go into the action bar when there is room.
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises its lower-cased event name plus "_click", with the item title as
            // the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    /**
     * The home button raises activity_actionbarhomeclick and counts as handled. Other items fall
     * through to the platform, because added items already have their own click listeners.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * The window-focus event is raised only when its handler exists, which spares a dispatch on
     * every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return analog_in_setting.class;
    }

    /**
     * A hook may consume the key first. Then, if an activity_keypress handler exists, the key goes
     * to it and is consumed when the handler returns true or nothing; a back key the handler
     * leaves unhandled finishes the activity. Otherwise the platform default runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and later the back key is handled from a posted runnable and
            // always reported as consumed. The runnable finishes the activity if no sub handles
            // the key.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Follows the same pattern with activity_keyup: a null or true result consumes the key, and
     * false passes it on to the platform.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls return the newest intent instead of the one that
     * created the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Does nothing for an instance that never finished its first layout or is no longer current.
     * Otherwise it dismisses any open message box and raises activity_pause with isFinishing as
     * the user-closed flag; unless dontPause is set, it then marks events paused and clears
     * mostCurrent. An instance that is not finishing is kept in previousOne so the next onCreate
     * can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (analog_in_setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (analog_in_setting) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clears previousOne so the next onCreate has no destroyed instance to finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current again. activityBA is still null on the first resume because
     * afterFirstLayout has not run yet, and that path raises activity_resume itself, so
     * ResumeMessage is posted only for later resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * The result goes to processBA first and then to the hook, which receives only the request and
     * result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event, which reaches _globals and gives this instance new view wrappers
     * and reset values.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Walks permissions and grantResults together by index, as the platform supplies them in
     * pairs. Each grant flag is true only for PERMISSION_GRANTED, and events are raised in the
     * order the permissions are listed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            // One event is raised per permission.
            Object[] args = {permissions[index], grantResults[index] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

/**
 * Runs main's initializeProcessGlobals by reflection, found through the package name. Any failure,
 * including a missing class or method, is rethrown as an unchecked exception and stops creation.
 */
public static void initializeProcessGlobals() {
       try {
           Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
       } catch (Exception e) {
           throw new RuntimeException(e);
       }
        }

/**
 * Entry point for activity_create. It starts the resumable create sub with no parent, so the sub
 * reaches the activity through mostCurrent and keeps its position in state between resumptions.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
}
/**
 * State 0 builds the header, the low reference row and the first eight low action entries. States
 * 1 and 3 add the entries for outputs 5 to 8 only for product types "2" and "3". State 4 closes
 * the low list with the disabled entry and builds the high reference row. States 5 and 7 repeat
 * the product check for the high list, and state 8 builds the report and save rows. States 9 to 13
 * then loop with a 100 ms sleep while the activity stays initialized.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(analog_in_setting parent, boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
analog_in_setting parent;
boolean _firsttime;
/**
 * One ColorDrawable is reused for every rounded background. It is re-initialized with a colour and
 * a corner radius of 12 before each setBackground call that needs those values.
 */
ColorDrawable _back = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the case for the current state. Setting state and then breaking moves on to
    // the next case, and return leaves the loop until the sub is resumed.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
mostCurrent._font_an = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("digital-7.ttf"));
mostCurrent._activity.setColor(Colors.ARGB((int) (255),(int) (61),(int) (61),(int) (61)));
mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.Initialize(mostCurrent.activityBA,"");
mostCurrent._buttonpic.setGravity(Gravity.FILL);
// _buttonpic is added with whatever size its wrapper has at this point; _button_draw later sizes
// it to match the button it paints.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._buttonpic.getObject()),mostCurrent._buttonpic.getLeft(),mostCurrent._buttonpic.getTop(),mostCurrent._buttonpic.getWidth(),mostCurrent._buttonpic.getHeight());
_lbl_textsize = (float) (_pscale*2.21);
_back = new ColorDrawable();
_back.Initialize(Colors.Yellow,(int) (12));
// The event name links taps on the header label to _change_analog_input_name_click.
mostCurrent._lbl_an_name.Initialize(mostCurrent.activityBA,"Change_Analog_Input_Name");
mostCurrent._lbl_an_name.setTextSize((float) (21));
mostCurrent._lbl_an_name.setColor(Colors.Yellow);
mostCurrent._lbl_an_name.setTextColor(Colors.Blue);
mostCurrent._lbl_an_name.setGravity(Gravity.CENTER);
mostCurrent._lbl_an_name.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbl_an_name.setWidth(Common.PerXToCurrent((float) (88),mostCurrent.activityBA));
// The header is centred as left = (width - header width) / 2. On a 1080-pixel screen the header is
// 88% wide, about 950, so its left edge is 65, the numbers used in the save-label note below.
mostCurrent._lbl_an_name.setLeft((int) ((_newscreenwidth-mostCurrent._lbl_an_name.getWidth())/(double)2));
mostCurrent._lbl_an_name.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_an_name.setTop(Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._lbl_an_name.setBackground(_back.getObject());
mostCurrent._lbl_an_name.setText(BA.ObjectToCharSequence(mostCurrent._dev_main._analog_in_alias));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_an_name.getObject()),mostCurrent._lbl_an_name.getLeft(),mostCurrent._lbl_an_name.getTop(),mostCurrent._lbl_an_name.getWidth(),mostCurrent._lbl_an_name.getHeight());
// The txt_Ref_VL prefix links this field's TextChanged event to _txt_ref_vl_textchanged, which
// enforces the character rules.
mostCurrent._txt_ref_vl.Initialize(mostCurrent.activityBA,"txt_Ref_VL");
// The field is a quarter of the header width, 950/4 = 237 after truncation. The caption label then
// gets 950-237 = 713 pixels starting at 65+237 = 302, so field and label together span the
// header's width.
mostCurrent._txt_ref_vl.setWidth((int) (mostCurrent._lbl_an_name.getWidth()/(double)4));
mostCurrent._txt_ref_vl.setHeight(Common.PerYToCurrent((float) (6.7),mostCurrent.activityBA));
mostCurrent._txt_ref_vl.setLeft(mostCurrent._lbl_an_name.getLeft());
// Each row's top is the previous row's bottom plus a share of the screen height: 5% here, 3%
// before each action row, 7% before the high reference row and 8% before the report row.
mostCurrent._txt_ref_vl.setTop((int) (mostCurrent._lbl_an_name.getTop()+mostCurrent._lbl_an_name.getHeight()+Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._txt_ref_vl.setTextSize((float) (21));
mostCurrent._txt_ref_vl.setHintColor(Colors.Gray);
// The phone input type brings up a keypad that can type symbols, so _txt_ref_vl_textchanged puts
// back the old text when _, *, #, + or a comma appears.
mostCurrent._txt_ref_vl.setInputType(EditTextWrapper.INPUT_TYPE_PHONE);
mostCurrent._txt_ref_vl.setSingleLine(Common.True);
mostCurrent._txt_ref_vl.setGravity(Gravity.CENTER);
mostCurrent._txt_ref_vl.setSingleLine(Common.True);
mostCurrent._txt_ref_vl.setTypeface(mostCurrent._font_an.getObject());
mostCurrent._txt_ref_vl.setTextColor(Colors.Green);
// Shows the stored low reference at first; _load_analog_setting sets it again on every resume.
mostCurrent._txt_ref_vl.setText(BA.ObjectToCharSequence(mostCurrent._dev_main._analog_ref_vl));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txt_ref_vl.getObject()),mostCurrent._txt_ref_vl.getLeft(),mostCurrent._txt_ref_vl.getTop(),mostCurrent._txt_ref_vl.getWidth(),mostCurrent._txt_ref_vl.getHeight());
_back.Initialize(Colors.ARGB((int) (21),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_ref_vl.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_ref_vl.setText(BA.ObjectToCharSequence("     ولتاژ مبنای پایین"));
mostCurrent._lbl_ref_vl.setTextSize((float) (_lbl_textsize*1.7));
mostCurrent._lbl_ref_vl.setColor(Colors.Transparent);
mostCurrent._lbl_ref_vl.setTextColor(Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_ref_vl.setGravity(Gravity.FILL+Gravity.RIGHT);
mostCurrent._lbl_ref_vl.setHeight(mostCurrent._txt_ref_vl.getHeight());
mostCurrent._lbl_ref_vl.setWidth((int) (mostCurrent._lbl_an_name.getWidth()-mostCurrent._txt_ref_vl.getWidth()));
mostCurrent._lbl_ref_vl.setLeft((int) (mostCurrent._txt_ref_vl.getLeft()+mostCurrent._txt_ref_vl.getWidth()));
mostCurrent._lbl_ref_vl.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_ref_vl.setTop(mostCurrent._txt_ref_vl.getTop());
mostCurrent._lbl_ref_vl.setBackground(_back.getObject());
mostCurrent._lbl_ref_vl.SendToBack();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_ref_vl.getObject()),mostCurrent._lbl_ref_vl.getLeft(),mostCurrent._lbl_ref_vl.getTop(),mostCurrent._lbl_ref_vl.getWidth(),mostCurrent._lbl_ref_vl.getHeight());
// The captions are rebuilt from _dev_main's output aliases on each create, so an output renamed
// elsewhere shows its new name the next time this screen is created.
_an_mode_1 = "  "+mostCurrent._dev_main._o1_alias+"  را وصل کند";
_an_mode_2 = "  "+mostCurrent._dev_main._o1_alias+"  را قطع کند";
_an_mode_3 = "  "+mostCurrent._dev_main._o2_alias+"  را وصل کند";
_an_mode_4 = "  "+mostCurrent._dev_main._o2_alias+"  را قطع کند";
_an_mode_5 = "  "+mostCurrent._dev_main._o3_alias+"  را وصل کند";
_an_mode_6 = "  "+mostCurrent._dev_main._o3_alias+"  را قطع کند";
_an_mode_7 = "  "+mostCurrent._dev_main._o4_alias+"  را وصل کند";
_an_mode_8 = "  "+mostCurrent._dev_main._o4_alias+"  را قطع کند";
_an_mode_9 = "  "+mostCurrent._dev_main._o5_alias+"  را وصل کند";
_an_mode_10 = "  "+mostCurrent._dev_main._o5_alias+"  را قطع کند";
_an_mode_11 = "  "+mostCurrent._dev_main._o6_alias+"  را وصل کند";
_an_mode_12 = "  "+mostCurrent._dev_main._o6_alias+"  را قطع کند";
_an_mode_13 = "  "+mostCurrent._dev_main._o7_alias+"  را وصل کند";
_an_mode_14 = "  "+mostCurrent._dev_main._o7_alias+"  را قطع کند";
_an_mode_15 = "  "+mostCurrent._dev_main._o8_alias+"  را وصل کند";
_an_mode_16 = "  "+mostCurrent._dev_main._o8_alias+"  را قطع کند";
_an_mode_17 = "  غیر فعال";
_back.Initialize(Colors.Gray,(int) (12));
mostCurrent._combo_act_vl.Initialize(mostCurrent.activityBA,"Combo_Act_VL");
// The spinner takes 70% of the header width, 665 of 950 pixels, and its caption label takes the
// remaining 285 to its right, starting at 65+665 = 730.
mostCurrent._combo_act_vl.setWidth((int) (mostCurrent._lbl_an_name.getWidth()*0.7));
mostCurrent._combo_act_vl.setHeight(mostCurrent._txt_ref_vl.getHeight());
mostCurrent._combo_act_vl.setLeft(mostCurrent._txt_ref_vl.getLeft());
mostCurrent._combo_act_vl.setTop((int) (mostCurrent._lbl_ref_vl.getTop()+mostCurrent._lbl_ref_vl.getHeight()+Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._combo_act_vl.setTextColor(Colors.White);
mostCurrent._combo_act_vl.setColor(Colors.Gray);
mostCurrent._combo_act_vl.setTextSize((float) (15));
mostCurrent._combo_act_vl.setDropdownBackgroundColor(Colors.LightGray);
mostCurrent._combo_act_vl.setDropdownTextColor(Colors.Red);
// These first eight entries cover outputs 1 to 4 and are present for every product type.
mostCurrent._combo_act_vl.Add(_an_mode_1);
mostCurrent._combo_act_vl.Add(_an_mode_2);
mostCurrent._combo_act_vl.Add(_an_mode_3);
mostCurrent._combo_act_vl.Add(_an_mode_4);
mostCurrent._combo_act_vl.Add(_an_mode_5);
mostCurrent._combo_act_vl.Add(_an_mode_6);
mostCurrent._combo_act_vl.Add(_an_mode_7);
mostCurrent._combo_act_vl.Add(_an_mode_8);
if (true) break;

case 1:
//if
this.state = 4;
// Only product types "2" and "3" get the eight entries for outputs 5 to 8, which gives 17 entries
// with the disabled one last. Every other type gets 9 entries.
if ((mostCurrent._dev_main._product_type).equals("2") || (mostCurrent._dev_main._product_type).equals("3")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._combo_act_vl.Add(_an_mode_9);
mostCurrent._combo_act_vl.Add(_an_mode_10);
mostCurrent._combo_act_vl.Add(_an_mode_11);
mostCurrent._combo_act_vl.Add(_an_mode_12);
mostCurrent._combo_act_vl.Add(_an_mode_13);
mostCurrent._combo_act_vl.Add(_an_mode_14);
mostCurrent._combo_act_vl.Add(_an_mode_15);
mostCurrent._combo_act_vl.Add(_an_mode_16);
if (true) break;

case 4:
this.state = 5;
mostCurrent._combo_act_vl.Add(_an_mode_17);
// _globals has just reset the index to 0, so the first entry is selected here. The stored choice
// is applied when activity_resume calls _load_analog_setting.
mostCurrent._combo_act_vl.setSelectedIndex(_act_vl_index);
mostCurrent._combo_act_vl.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_act_vl.getObject()),mostCurrent._combo_act_vl.getLeft(),mostCurrent._combo_act_vl.getTop(),mostCurrent._combo_act_vl.getWidth(),mostCurrent._combo_act_vl.getHeight());
_back.Initialize(Colors.ARGB((int) (21),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_act_vl.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_act_vl.setWidth((int) (mostCurrent._lbl_an_name.getWidth()-mostCurrent._combo_act_vl.getWidth()));
mostCurrent._lbl_act_vl.setHeight(mostCurrent._txt_ref_vl.getHeight());
mostCurrent._lbl_act_vl.setGravity(Gravity.FILL+Gravity.RIGHT);
mostCurrent._lbl_act_vl.setText(BA.ObjectToCharSequence("     عملکرد"));
mostCurrent._lbl_act_vl.setTop(mostCurrent._combo_act_vl.getTop());
mostCurrent._lbl_act_vl.setLeft((int) (mostCurrent._combo_act_vl.getLeft()+mostCurrent._combo_act_vl.getWidth()));
mostCurrent._lbl_act_vl.setTextColor(Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_act_vl.setSingleLine(Common.True);
mostCurrent._lbl_act_vl.setTextSize((float) (_lbl_textsize*1.7));
mostCurrent._lbl_act_vl.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_act_vl.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_act_vl.getObject()),mostCurrent._lbl_act_vl.getLeft(),mostCurrent._lbl_act_vl.getTop(),mostCurrent._lbl_act_vl.getWidth(),mostCurrent._lbl_act_vl.getHeight());
mostCurrent._txt_ref_vh.Initialize(mostCurrent.activityBA,"txt_Ref_VH");
mostCurrent._txt_ref_vh.setWidth((int) (mostCurrent._lbl_an_name.getWidth()/(double)4));
mostCurrent._txt_ref_vh.setHeight(mostCurrent._txt_ref_vl.getHeight());
mostCurrent._txt_ref_vh.setLeft(mostCurrent._lbl_an_name.getLeft());
mostCurrent._txt_ref_vh.setTop((int) (mostCurrent._lbl_act_vl.getTop()+mostCurrent._lbl_act_vl.getHeight()+Common.PerYToCurrent((float) (7),mostCurrent.activityBA)));
mostCurrent._txt_ref_vh.setTextSize((float) (21));
mostCurrent._txt_ref_vh.setHintColor(Colors.Gray);
mostCurrent._txt_ref_vh.setInputType(EditTextWrapper.INPUT_TYPE_PHONE);
mostCurrent._txt_ref_vh.setSingleLine(Common.True);
mostCurrent._txt_ref_vh.setGravity(Gravity.CENTER);
mostCurrent._txt_ref_vh.setSingleLine(Common.True);
mostCurrent._txt_ref_vh.setTypeface(mostCurrent._font_an.getObject());
mostCurrent._txt_ref_vh.setTextColor(Colors.Green);
mostCurrent._txt_ref_vh.setText(BA.ObjectToCharSequence(mostCurrent._dev_main._analog_ref_vh));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txt_ref_vh.getObject()),mostCurrent._txt_ref_vh.getLeft(),mostCurrent._txt_ref_vh.getTop(),mostCurrent._txt_ref_vh.getWidth(),mostCurrent._txt_ref_vh.getHeight());
_back.Initialize(Colors.ARGB((int) (21),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_ref_vh.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_ref_vh.setText(BA.ObjectToCharSequence("     ولتاژ مبنای بالا"));
mostCurrent._lbl_ref_vh.setTextSize((float) (_lbl_textsize*1.7));
mostCurrent._lbl_ref_vh.setColor(Colors.Transparent);
mostCurrent._lbl_ref_vh.setTextColor(Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_ref_vh.setGravity(Gravity.FILL+Gravity.RIGHT);
mostCurrent._lbl_ref_vh.setHeight(mostCurrent._txt_ref_vl.getHeight());
mostCurrent._lbl_ref_vh.setWidth((int) (mostCurrent._lbl_an_name.getWidth()-mostCurrent._txt_ref_vh.getWidth()));
mostCurrent._lbl_ref_vh.setLeft((int) (mostCurrent._txt_ref_vh.getLeft()+mostCurrent._txt_ref_vh.getWidth()));
mostCurrent._lbl_ref_vh.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_ref_vh.setTop(mostCurrent._txt_ref_vh.getTop());
mostCurrent._lbl_ref_vh.setBackground(_back.getObject());
mostCurrent._lbl_ref_vh.SendToBack();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_ref_vh.getObject()),mostCurrent._lbl_ref_vh.getLeft(),mostCurrent._lbl_ref_vh.getTop(),mostCurrent._lbl_ref_vh.getWidth(),mostCurrent._lbl_ref_vh.getHeight());
_back.Initialize(Colors.Gray,(int) (12));
mostCurrent._combo_act_vh.Initialize(mostCurrent.activityBA,"Combo_Act_VH");
mostCurrent._combo_act_vh.setWidth((int) (mostCurrent._lbl_an_name.getWidth()*0.7));
mostCurrent._combo_act_vh.setHeight(mostCurrent._txt_ref_vl.getHeight());
mostCurrent._combo_act_vh.setLeft(mostCurrent._lbl_an_name.getLeft());
mostCurrent._combo_act_vh.setTop((int) (mostCurrent._lbl_ref_vh.getTop()+mostCurrent._lbl_ref_vh.getHeight()+Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._combo_act_vh.setTextColor(Colors.White);
mostCurrent._combo_act_vh.setColor(Colors.Gray);
mostCurrent._combo_act_vh.setTextSize((float) (15));
mostCurrent._combo_act_vh.setDropdownBackgroundColor(Colors.LightGray);
mostCurrent._combo_act_vh.setDropdownTextColor(Colors.Red);
mostCurrent._combo_act_vh.Add(_an_mode_1);
mostCurrent._combo_act_vh.Add(_an_mode_2);
mostCurrent._combo_act_vh.Add(_an_mode_3);
mostCurrent._combo_act_vh.Add(_an_mode_4);
mostCurrent._combo_act_vh.Add(_an_mode_5);
mostCurrent._combo_act_vh.Add(_an_mode_6);
mostCurrent._combo_act_vh.Add(_an_mode_7);
mostCurrent._combo_act_vh.Add(_an_mode_8);
if (true) break;

case 5:
//if
this.state = 8;
// The high list follows the same product-type rule as the low list, so both lists hold the same
// entries at the same positions.
if ((mostCurrent._dev_main._product_type).equals("2") || (mostCurrent._dev_main._product_type).equals("3")) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
mostCurrent._combo_act_vh.Add(_an_mode_9);
mostCurrent._combo_act_vh.Add(_an_mode_10);
mostCurrent._combo_act_vh.Add(_an_mode_11);
mostCurrent._combo_act_vh.Add(_an_mode_12);
mostCurrent._combo_act_vh.Add(_an_mode_13);
mostCurrent._combo_act_vh.Add(_an_mode_14);
mostCurrent._combo_act_vh.Add(_an_mode_15);
mostCurrent._combo_act_vh.Add(_an_mode_16);
if (true) break;

case 8:
this.state = 9;
mostCurrent._combo_act_vh.Add(_an_mode_17);
mostCurrent._combo_act_vh.setSelectedIndex(_act_vh_index);
mostCurrent._combo_act_vh.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_act_vh.getObject()),mostCurrent._combo_act_vh.getLeft(),mostCurrent._combo_act_vh.getTop(),mostCurrent._combo_act_vh.getWidth(),mostCurrent._combo_act_vh.getHeight());
_back.Initialize(Colors.ARGB((int) (21),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_act_vh.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_act_vh.setWidth((int) (mostCurrent._lbl_an_name.getWidth()-mostCurrent._combo_act_vh.getWidth()));
mostCurrent._lbl_act_vh.setHeight(mostCurrent._txt_ref_vl.getHeight());
mostCurrent._lbl_act_vh.setGravity(Gravity.FILL+Gravity.RIGHT);
mostCurrent._lbl_act_vh.setText(BA.ObjectToCharSequence("     عملکرد"));
mostCurrent._lbl_act_vh.setTop(mostCurrent._combo_act_vh.getTop());
mostCurrent._lbl_act_vh.setLeft((int) (mostCurrent._combo_act_vh.getLeft()+mostCurrent._combo_act_vh.getWidth()));
mostCurrent._lbl_act_vh.setTextColor(Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_act_vh.setSingleLine(Common.True);
mostCurrent._lbl_act_vh.setTextSize((float) (_lbl_textsize*1.7));
mostCurrent._lbl_act_vh.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_act_vh.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_act_vh.getObject()),mostCurrent._lbl_act_vh.getLeft(),mostCurrent._lbl_act_vh.getTop(),mostCurrent._lbl_act_vh.getWidth(),mostCurrent._lbl_act_vh.getHeight());
// Raises the two reference fields to the top of the drawing order after all the row labels have
// been added.
mostCurrent._txt_ref_vl.BringToFront();
mostCurrent._txt_ref_vh.BringToFront();
_back.Initialize(Colors.Gray,(int) (12));
mostCurrent._combo_alarm.Initialize(mostCurrent.activityBA,"Combo_Alarm");
mostCurrent._combo_alarm.setWidth((int) (mostCurrent._lbl_an_name.getWidth()*0.7));
mostCurrent._combo_alarm.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._combo_alarm.setLeft(mostCurrent._lbl_an_name.getLeft());
mostCurrent._combo_alarm.setTop((int) (mostCurrent._lbl_act_vh.getTop()+mostCurrent._lbl_act_vh.getHeight()+Common.PerYToCurrent((float) (8),mostCurrent.activityBA)));
mostCurrent._combo_alarm.setTextColor(Colors.White);
mostCurrent._combo_alarm.setColor(Colors.Gray);
mostCurrent._combo_alarm.setTextSize((float) (15));
mostCurrent._combo_alarm.setDropdownBackgroundColor(Colors.LightGray);
mostCurrent._combo_alarm.setDropdownTextColor(Colors.Red);
// There are eight report choices. Position 0 has the same text as the disabled action entry, and
// the position itself, 0 to 7, is what save sends.
mostCurrent._combo_alarm.Add("غیر فعال");
mostCurrent._combo_alarm.Add("تماس برقرار شود");
mostCurrent._combo_alarm.Add("پیامک ارسال شود");
mostCurrent._combo_alarm.Add("تماس و پیامک هم ارسال شود");
mostCurrent._combo_alarm.Add("تماس و آلارم هم پخش شود");
mostCurrent._combo_alarm.Add("پیامک و آلارم هم پخش شود");
mostCurrent._combo_alarm.Add("تماس ، پیامک و آلارم هم پخش شود");
mostCurrent._combo_alarm.Add("فقط آلارم پخش شود");
// As with the action spinners, this selects position 0 reset by _globals until
// _load_analog_setting applies the stored choice.
mostCurrent._combo_alarm.setSelectedIndex(_alarm_index);
mostCurrent._combo_alarm.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._combo_alarm.getObject()),mostCurrent._combo_alarm.getLeft(),mostCurrent._combo_alarm.getTop(),mostCurrent._combo_alarm.getWidth(),mostCurrent._combo_alarm.getHeight());
_back.Initialize(Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_alarm.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_alarm.setWidth((int) (mostCurrent._lbl_an_name.getWidth()-mostCurrent._combo_alarm.getWidth()));
mostCurrent._lbl_alarm.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_alarm.setGravity(Gravity.FILL+Gravity.RIGHT);
mostCurrent._lbl_alarm.setText(BA.ObjectToCharSequence("  گزارش"));
mostCurrent._lbl_alarm.setTop(mostCurrent._combo_alarm.getTop());
mostCurrent._lbl_alarm.setLeft((int) (mostCurrent._combo_alarm.getLeft()+mostCurrent._combo_alarm.getWidth()));
mostCurrent._lbl_alarm.setTextColor(Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_alarm.setSingleLine(Common.True);
mostCurrent._lbl_alarm.setTextSize((float) (_lbl_textsize*1.7));
mostCurrent._lbl_alarm.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_alarm.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_alarm.getObject()),mostCurrent._lbl_alarm.getLeft(),mostCurrent._lbl_alarm.getTop(),mostCurrent._lbl_alarm.getWidth(),mostCurrent._lbl_alarm.getHeight());
mostCurrent._btn_save.Initialize(mostCurrent.activityBA,"btn_Save");
// The save button is square, one 6.1th of the screen width (177 pixels on a 1080-pixel screen),
// and is anchored 3% of the screen height above the bottom edge. Its image is save.png from the
// assets.
mostCurrent._btn_save.setWidth((int) (_newscreenwidth/(double)6.1));
mostCurrent._btn_save.setHeight(mostCurrent._btn_save.getWidth());
mostCurrent._btn_save.setTop((int) ((_newscreenheight-mostCurrent._btn_save.getHeight())-Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._btn_save.setLeft(mostCurrent._lbl_an_name.getLeft());
mostCurrent._imge.Initialize((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"save.png").getObject()));
mostCurrent._imge.setGravity(Gravity.FILL);
mostCurrent._btn_save.setBackground(mostCurrent._imge.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_save.getObject()),mostCurrent._btn_save.getLeft(),mostCurrent._btn_save.getTop(),mostCurrent._btn_save.getWidth(),mostCurrent._btn_save.getHeight());
_back.Initialize(Colors.ARGB((int) (18),(int) (255),(int) (255),(int) (0)),(int) (12));
mostCurrent._lbl_save.Initialize(mostCurrent.activityBA,"");
// The save label ends at the row's right edge, so it overlaps the right half of the button. With
// 950 and 177 the width is 861 and the left is 65+950-861 = 154. SendToBack below keeps the button
// above it.
mostCurrent._lbl_save.setWidth((int) (mostCurrent._lbl_an_name.getWidth()-(mostCurrent._btn_save.getWidth()/(double)2)));
mostCurrent._lbl_save.setHeight((int) (mostCurrent._btn_save.getHeight()*0.75));
mostCurrent._lbl_save.setGravity(Gravity.FILL+Gravity.RIGHT);
mostCurrent._lbl_save.setText(BA.ObjectToCharSequence(" ذخیره تنظیمات"));
// The label starts a sixth of the button's height below the button's top and is three quarters as
// tall, so it sits within the button's height: for 177 pixels it is 132 tall and starts about 29
// lower.
mostCurrent._lbl_save.setTop((int) (mostCurrent._btn_save.getTop()+(mostCurrent._btn_save.getHeight()/(double)6)));
mostCurrent._lbl_save.setLeft((int) (mostCurrent._lbl_an_name.getLeft()+mostCurrent._lbl_an_name.getWidth()-mostCurrent._lbl_save.getWidth()));
mostCurrent._lbl_save.setSingleLine(Common.True);
mostCurrent._lbl_save.setTextSize((float) (_lbl_textsize*1.7));
mostCurrent._lbl_save.setTypeface(mostCurrent._font.getObject());
mostCurrent._lbl_save.setTextColor(Colors.ARGB((int) (255),(int) (100),(int) (149),(int) (237)));
mostCurrent._lbl_save.setBackground(_back.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_save.getObject()),mostCurrent._lbl_save.getLeft(),mostCurrent._lbl_save.getTop(),mostCurrent._lbl_save.getWidth(),mostCurrent._lbl_save.getHeight());
mostCurrent._lbl_save.SendToBack();
if (true) break;

case 9:
//do while the activity is initialized, sleeping 100 ms per pass
this.state = 12;
if (mostCurrent._activity.IsInitialized()) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 9;
// Sleep arranges a resumption after 100 ms, and the return hands control back. The sub resumes in
// state 13, which leads back to the check in state 9.
Common.Sleep(mostCurrent.activityBA, this, 100);
this.state = 13;
return;

case 13:
this.state = 9;
if (true) break;

// The loop ends once _activity is no longer initialized, and state -1 finishes the sub.
case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Raised after create and on every later resume. It initializes the packet sender when needed and
 * reloads every field from _dev_main, so edits that were not saved are replaced by the stored
 * values.
 */
public static String  _activity_resume() throws Exception{
if (!mostCurrent._send_cmd.IsInitialized()) { 
mostCurrent._send_cmd._initialize(processBA);};
_load_analog_setting();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The low reference is checked first, then the high one; the first failure shows a toast and
 * returns before anything is sent. On success the packet is "*AI", a 3-character low reference, a
 * 1-character low action, a 3-character high reference, a 1-character high action, a 1-digit
 * report and "#", 13 characters in all. For example, 2.5, position 3, 7.0, disabled and report 1
 * give *AI2.537.0G1#.
 */
public static String  _btn_save_click() throws Exception{
byte _index = 0;
double _vlval = 0;
double _vhval = 0;
String _vlstr = "";
String _vhstr = "";
// packet layout: *AI<low ref><low action><high ref><high action><alarm>#
_an_packet = "*AI";
// Position of the first dot. _txt_ref_vl_textchanged keeps the field to three characters, so the
// position fits in a byte.
_index = (byte) (mostCurrent._txt_ref_vl.getText().indexOf("."));
// indexOf searching from just after the first dot returns -1 when there is no second dot, so only
// a real second dot is greater than _index. "1.." and "..5" are both refused.
if (_index>=0 && mostCurrent._txt_ref_vl.getText().indexOf(".",(int) (_index+1))>_index) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("ولتاژ مبنای پایین را به صورت صحیح وارد کنید"),Common.True);
return "";
 };
// An empty field counts as -1, so the range check below refuses it. A non-numeric field makes
// parseDouble throw NumberFormatException, which leaves the method before anything is sent.
_vlval = (mostCurrent._txt_ref_vl.getText().trim().equals(""))?(-1):(Double.parseDouble(""+mostCurrent._txt_ref_vl.getText().trim()));
// Both bounds are inclusive: 0.0 and 9.9 pass, 10 fails. The three-character limit in
// txt_ref_vl_textchanged leaves room for the widest accepted value, "9.9".
if (_vlval<0 || _vlval>9.9) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("ولتاژ مبنای پایین باید بین 0.0 تا 9.9 ولت باشد"),Common.True);
return "";
 };
// The raw text, with ".0" added when it has no dot, is what goes to _dev_main later: "5" becomes
// "5.0", while ".5" stays ".5".
_an_ref_vl = mostCurrent._txt_ref_vl.getText().trim();
if (_an_ref_vl.contains(".")) { 
 }else {
_an_ref_vl = _an_ref_vl+".0";
 };
// NumberFormat gives at least one integer digit and at most one fraction digit, so ".5" becomes
// "0.5". A whole value comes out without a dot and gets ".0", so "5" gives "5.0". Writing this
// form back to the field means the database later receives it.
_vlstr = Common.NumberFormat(_vlval,(int) (1),(int) (1));
if (_vlstr.contains(".")) { 
 }else {
_vlstr = _vlstr+".0";
 };
mostCurrent._txt_ref_vl.setText(BA.ObjectToCharSequence(_vlstr));
_an_packet = _an_packet+_vlstr;
// The action code is one uppercase hex digit for the output entries and "G" for the disabled entry,
// the last of the list. Index 10 becomes "A". In the 17-entry list the disabled entry is index 16;
// in the 9-entry list (product types 0 and 1) it is index 8. Both are sent as "G".
_an_act_vl = ((_act_vl_index<((mostCurrent._dev_main._product_type.equals("0") == true || mostCurrent._dev_main._product_type.equals("1") == true)?(8):(16)))?(Bit.ToHexString(_act_vl_index).toUpperCase()):("G"));
_an_packet = _an_packet+_an_act_vl;
// The high reference goes through the same dot check, range check and formatting as the low one.
_index = (byte) (mostCurrent._txt_ref_vh.getText().indexOf("."));
if (_index>=0 && mostCurrent._txt_ref_vh.getText().indexOf(".",(int) (_index+1))>_index) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("ولتاژ مبنای بالا را به صورت صحیح وارد کنید"),Common.True);
return "";
 };
_vhval = (mostCurrent._txt_ref_vh.getText().trim().equals(""))?(-1):(Double.parseDouble(""+mostCurrent._txt_ref_vh.getText().trim()));
if (_vhval<0 || _vhval>9.9) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("ولتاژ مبنای بالا باید بین 0.0 تا 9.9 ولت باشد"),Common.True);
return "";
 };
_an_ref_vh = mostCurrent._txt_ref_vh.getText().trim();
if (_an_ref_vh.contains(".")) { 
 }else {
_an_ref_vh = _an_ref_vh+".0";
 };
_vhstr = Common.NumberFormat(_vhval,(int) (1),(int) (1));
if (_vhstr.contains(".")) { 
 }else {
_vhstr = _vhstr+".0";
 };
mostCurrent._txt_ref_vh.setText(BA.ObjectToCharSequence(_vhstr));
_an_packet = _an_packet+_vhstr;
_an_act_vh = ((_act_vh_index<((mostCurrent._dev_main._product_type.equals("0") == true || mostCurrent._dev_main._product_type.equals("1") == true)?(8):(16)))?(Bit.ToHexString(_act_vh_index).toUpperCase()):("G"));
_an_packet = _an_packet+_an_act_vh;
// The report position becomes a single decimal digit, because the report spinner has only
// positions 0 to 7.
_an_alarm = BA.NumberToString(_alarm_index);
_an_packet = _an_packet+_an_alarm+"#";
// _send_packet only shows the confirmation and returns. Sending and saving happen later in its
// resumable sub, after this method has already returned.
_send_packet();
return "";
}
/**
 * Paints text onto a normal image and a pressed image and installs them on the given button as a
 * state-list background. Sleep(0) first hands control back once, so the button's size is read when
 * the sub resumes in state 1.
 */
public static void  _button_draw(ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) throws Exception{
new ResumableSub_Button_Draw(null, _btn, _btntxt, _fontsize, _color, _normal_img, _pressed_img).resume(processBA, null);
}
public static class ResumableSub_Button_Draw extends BA.ResumableSub {
public ResumableSub_Button_Draw(analog_in_setting parent, ButtonWrapper _btn, String _btntxt, int _fontsize, int _color, String _normal_img, String _pressed_img) {
this.parent = parent;
this._btn = _btn;
this._btntxt = _btntxt;
this._fontsize = _fontsize;
this._color = _color;
this._normal_img = _normal_img;
this._pressed_img = _pressed_img;
}
analog_in_setting parent;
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
Common.Sleep(mostCurrent.activityBA, this, 0);
this.state = 1;
return;

case 1:
this.state = -1;
mostCurrent._obj.Target = _btn.getObject();
_width_ = (int)(BA.ObjectToNumber(mostCurrent._obj.RunMethod("getWidth")));
mostCurrent._buttonpic.setWidth(_btn.getWidth());
mostCurrent._buttonpic.setHeight(_btn.getHeight());
mostCurrent._buttonpic.setVisible(_btn.getVisible());
_btnenabled = new BitmapDrawable();
mostCurrent._buttonpic.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),_normal_img).getObject()));
mostCurrent._c.Initialize(mostCurrent._buttonpic.getObject());
// The text starts at half the difference between the wrapper's width and the width read through
// reflection. The baseline is at half of the height plus the font size, so size-20 text on a
// 100-pixel button has its baseline at 60.
_bx = (int) ((_btn.getWidth()-_width_)/(double)2);
_by = (int) ((_btn.getHeight()+_fontsize)/(double)2);
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,_bx,_by,mostCurrent._font.getObject(),_fontsize,_color,BA.getEnumFromString(Paint.Align.class,"LEFT"));
_btnenabled.Initialize(mostCurrent._buttonpic.getBitmap());
_btnpressed = new BitmapDrawable();
mostCurrent._buttonpic.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),_pressed_img).getObject()));
mostCurrent._c.Initialize(mostCurrent._buttonpic.getObject());
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,_bx,_by,mostCurrent._font.getObject(),_fontsize,_color,BA.getEnumFromString(Paint.Align.class,"LEFT"));
_btnpressed.Initialize(mostCurrent._buttonpic.getBitmap());
_stdbitmap = new StateListDrawable();
_stdbitmap.Initialize();
// State sets are matched in the order they were added. Enabled and not pressed picks the normal
// image, and the enabled-only set then catches enabled and pressed with the pressed image;
// swapped, the enabled-only set would match every enabled state.
_states = new int[(int) (2)];
_states[(int) (0)] = android.R.attr.state_enabled;
_states[(int) (1)] = -android.R.attr.state_pressed;
_stdbitmap.AddState2(_states,_btnenabled.getObject());
_states = new int[]{android.R.attr.state_enabled};
_stdbitmap.AddState2(_states,_btnpressed.getObject());
_btn.setBackground(_stdbitmap.getObject());
// _buttonpic is hidden once both bitmaps have been taken from it.
mostCurrent._buttonpic.setVisible(Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Opens a dialog filled with the current alias. On confirm with non-empty text, the new alias goes
 * to the header label, to _dev_main and to the AIn_Alias column of the device's table. The
 * keyboard is hidden in every case.
 */
public static String  _change_analog_input_name_click() throws Exception{
InputDialog _inputdlg = null;
IME _ime = null;
_inputdlg = new InputDialog();
_inputdlg.setHint("نام دلخواه ورودی آنالوگ");
_inputdlg.setHintColor(Colors.LightGray);
// This assignment also resets _an_name to the stored alias, so after a cancelled dialog it still
// matches _dev_main.
_inputdlg.setInput(_an_name = mostCurrent._dev_main._analog_in_alias);
int _result = _inputdlg.Show("","تغییر نام ورودی آنالوگ","ذخیره","انصراف","",mostCurrent.activityBA,(Bitmap)(Common.Null));
// Any non-empty input compares greater than "", so only cancel or an empty entry leaves the alias
// unchanged.
if (_result==DialogResponse.POSITIVE && ((_inputdlg.getInput()+"").compareTo("")>0)) { 
_an_name = ""+_inputdlg.getInput();
mostCurrent._lbl_an_name.setText(BA.ObjectToCharSequence(_an_name));
mostCurrent._dev_main._analog_in_alias = mostCurrent._lbl_an_name.getText();
// The table name is the selected device's name plus _Analog_IO_Setting_Table, and only the alias
// is bound as a parameter. With no WHERE clause, the column is set in every row of that table.
mostCurrent._main._di3e_sql.Initialize(File.getDirInternal(),"DEI.db",Common.True);
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Analog_IO_Setting_Table SET AIn_Alias = ?",Common.ArrayToList(new Object[]{_an_name}));
mostCurrent._main._di3e_sql.Close();
 };
_ime = new IME();
_ime.Initialize("");
_ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * The item-click handlers only record positions. Nothing is sent or stored until save turns these
 * positions into codes.
 */
public static String  _combo_act_vh_itemclick(int _position,Object _value) throws Exception{
_act_vh_index = (byte) (_position);
return "";
}
public static String  _combo_act_vl_itemclick(int _position,Object _value) throws Exception{
_act_vl_index = (byte) (_position);
return "";
}
public static String  _combo_alarm_itemclick(int _position,Object _value) throws Exception{
_alarm_index = _position;
return "";
}
/**
 * Runs before each create. It makes new wrappers for this instance, reads the screen size, and
 * resets every index and working string. Because the indexes go back to 0, the spinners show the
 * stored choices only after _load_analog_setting has run.
 */
public static String  _globals() throws Exception{
mostCurrent._send_cmd = new vr_transfer();
mostCurrent._font = new TypefaceWrapper();
mostCurrent._font_an = new TypefaceWrapper();
_pscreenwidth = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_pscreenheight = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
_pscale = (float) (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize());
_newscreenwidth = (int) (Double.parseDouble(_pscreenwidth));
_newscreenheight = (int) (Double.parseDouble(_pscreenheight));
mostCurrent._imge = new BitmapDrawable();
_lbl_textsize = (float) (0);
mostCurrent._lbl_an_name = new LabelWrapper();
mostCurrent._lbl_ref_vl = new LabelWrapper();
mostCurrent._txt_ref_vl = new EditTextWrapper();
mostCurrent._lbl_act_vl = new LabelWrapper();
mostCurrent._combo_act_vl = new SpinnerWrapper();
mostCurrent._lbl_ref_vh = new LabelWrapper();
mostCurrent._txt_ref_vh = new EditTextWrapper();
mostCurrent._lbl_act_vh = new LabelWrapper();
mostCurrent._combo_act_vh = new SpinnerWrapper();
mostCurrent._combo_alarm = new SpinnerWrapper();
mostCurrent._lbl_alarm = new LabelWrapper();
mostCurrent._btn_save = new ImageViewWrapper();
mostCurrent._lbl_save = new LabelWrapper();
_act_vl_index = (byte) (0);
_act_vh_index = (byte) (0);
_alarm_index = 0;
_an_name = "";
_an_alarm = "";
_an_ref_vl = "";
_an_act_vl = "";
_an_ref_vh = "";
_an_act_vh = "";
_an_mode_1 = "";
_an_mode_2 = "";
_an_mode_3 = "";
_an_mode_4 = "";
_an_mode_5 = "";
_an_mode_6 = "";
_an_mode_7 = "";
_an_mode_8 = "";
_an_mode_9 = "";
_an_mode_10 = "";
_an_mode_11 = "";
_an_mode_12 = "";
_an_mode_13 = "";
_an_mode_14 = "";
_an_mode_15 = "";
_an_mode_16 = "";
_an_mode_17 = "";
mostCurrent._btn_save = new ImageViewWrapper();
mostCurrent._lbl_save = new LabelWrapper();
mostCurrent._conv = new ByteConverter();
_an_packet = "";
mostCurrent._obj = new Reflection();
mostCurrent._buttonpic = new ImageViewWrapper();
mostCurrent._buttonlabel = new LabelWrapper();
mostCurrent._c = new CanvasWrapper();
return "";
}
/**
 * Copies the stored values from _dev_main into the working fields and the views. Action codes are
 * single hex digits read back into list positions; "G" becomes the disabled entry's position,
 * which is 8 for product types "0" and "1" and 16 otherwise.
 */
public static String  _load_analog_setting() throws Exception{
_an_name = mostCurrent._dev_main._analog_in_alias;
_an_alarm = mostCurrent._dev_main._analog_alarm;
_an_ref_vl = mostCurrent._dev_main._analog_ref_vl;
_an_act_vl = mostCurrent._dev_main._analog_act_vl;
_an_ref_vh = mostCurrent._dev_main._analog_ref_vh;
_an_act_vh = mostCurrent._dev_main._analog_act_vh;
mostCurrent._lbl_an_name.setText(BA.ObjectToCharSequence(_an_name));
mostCurrent._txt_ref_vl.setText(BA.ObjectToCharSequence(_an_ref_vl));
// "G" marks the disabled entry, which is the last item of the list
byte _act_vl = (byte) ((_an_act_vl.equals("G") == false)?(mostCurrent._conv.HexToBytes("0"+_an_act_vl)[(int) (0)]):((mostCurrent._dev_main._product_type.equals("0") == true || mostCurrent._dev_main._product_type.equals("1") == true)?(8):(16)));
mostCurrent._combo_act_vl.setSelectedIndex(_act_vl);
_act_vl_index = _act_vl;
mostCurrent._txt_ref_vh.setText(BA.ObjectToCharSequence(_an_ref_vh));
byte _act_vh = (byte) ((_an_act_vh.equals("G") == false)?(mostCurrent._conv.HexToBytes("0"+_an_act_vh)[(int) (0)]):((mostCurrent._dev_main._product_type.equals("0") == true || mostCurrent._dev_main._product_type.equals("1") == true)?(8):(16)));
mostCurrent._combo_act_vh.setSelectedIndex(_act_vh);
_act_vh_index = _act_vh;
// The stored report value is parsed as a number, and empty text would throw NumberFormatException.
// The index is then read back from the spinner rather than taken from the parsed value.
mostCurrent._combo_alarm.setSelectedIndex((int) (Double.parseDouble(""+_an_alarm)));
_alarm_index = mostCurrent._combo_alarm.getSelectedIndex();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _send_packet() throws Exception{
new ResumableSub_Send_Packet(null).resume(processBA, null);
}
/**
 * State 0 shows a yes/cancel message box and waits for msgbox_result, and state 9 stores the
 * answer. State 1 goes on to 3 only for a positive answer; state 3 sends, states 4 and 6 check for
 * connection type "S" with no extra step, state 7 re-enables the button and saves, and state 8
 * ends. A cancel leaves the database and _dev_main unchanged.
 */
public static class ResumableSub_Send_Packet extends BA.ResumableSub {
public ResumableSub_Send_Packet(analog_in_setting parent) {
this.parent = parent;
}
analog_in_setting parent;
int _result = 0;
String _msg_str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_result = 0;
_msg_str = "";
_msg_str = "تنظیمات جدید برای ورودی آنالوگ ارسال شود ؟";
Common.Msgbox2Async(BA.ObjectToCharSequence(_msg_str),BA.ObjectToCharSequence(""),"بله","","انصراف",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,Common.False);
// WaitFor hands control back, and the sub resumes in state 9 with the dialog's result in
// result[0].
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
//C
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 8;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Save stays disabled until the packet has been handed to _to_vr.
mostCurrent._btn_save.setEnabled(Common.False);
// _to_vr receives the device's SIM number, the packet and the connection type.
mostCurrent._send_cmd._to_vr(mostCurrent._dev_main._dev_simnumber,_an_packet,mostCurrent._dev_main._app_connection_type);
if (true) break;

case 4:
//if
this.state = 7;
if ((mostCurrent._dev_main._app_connection_type).equals("S")) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
 if (true) break;

case 7:
//C
this.state = 8;
;
// Every connection type reaches this point. Storing happens as soon as _to_vr returns; this sub
// waits for no reply from the device.
mostCurrent._btn_save.setEnabled(Common.True);
_update_main_value();
 if (true) break;

case 8:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Puts back the old text when the new text contains _, *, #, + or a comma, or is longer than three
 * characters. Three characters fit "9.9", so "10.5" cannot be typed. setText raises this event
 * again with the old text, which normally passes both checks.
 */
public static String  _txt_ref_vh_textchanged(String _old,String _new) throws Exception{
if ((_new.contains("_") || _new.contains("*") || _new.contains("#") || _new.contains("+") || _new.contains(",")) == Common.True) { 
mostCurrent._txt_ref_vh.setText(BA.ObjectToCharSequence(_old));
 };
if (_new.length()>3) { 
mostCurrent._txt_ref_vh.setText(BA.ObjectToCharSequence(_old));};
return "";
}
/**
 * Applies the same character and length rules to the low reference field.
 */
public static String  _txt_ref_vl_textchanged(String _old,String _new) throws Exception{
if ((_new.contains("_") || _new.contains("*") || _new.contains("#") || _new.contains("+") || _new.contains(",")) == Common.True) { 
mostCurrent._txt_ref_vl.setText(BA.ObjectToCharSequence(_old));
 };
if (_new.length()>3) { 
mostCurrent._txt_ref_vl.setText(BA.ObjectToCharSequence(_old));};
return "";
}
/**
 * Opens the database, writes five columns of the device's table in turn, closes it, and then
 * copies the working values to _dev_main so the next resume shows them. The reference columns get
 * the text fields in the form save wrote back, such as "5.0", while _dev_main gets _an_ref_vl.
 */
public static String  _update_main_value() throws Exception{
mostCurrent._main._di3e_sql.Initialize(File.getDirInternal(),"DEI.db",Common.True);
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Analog_IO_Setting_Table SET AIn_Ref_VL = ?",Common.ArrayToList(new Object[]{mostCurrent._txt_ref_vl.getText()}));
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Analog_IO_Setting_Table SET AIn_Act_VL = ?",Common.ArrayToList(new Object[]{_an_act_vl}));
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Analog_IO_Setting_Table SET AIn_Ref_VH = ?",Common.ArrayToList(new Object[]{mostCurrent._txt_ref_vh.getText()}));
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Analog_IO_Setting_Table SET AIn_Act_VH = ?",Common.ArrayToList(new Object[]{_an_act_vh}));
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Analog_IO_Setting_Table SET AIn_Alarm = ?",Common.ArrayToList(new Object[]{BA.NumberToString(_alarm_index)}));
mostCurrent._main._di3e_sql.Close();
mostCurrent._dev_main._analog_ref_vl = _an_ref_vl;
mostCurrent._dev_main._analog_act_vl = _an_act_vl;
mostCurrent._dev_main._analog_ref_vh = _an_ref_vh;
mostCurrent._dev_main._analog_act_vh = _an_act_vh;
mostCurrent._dev_main._analog_alarm = _an_alarm;
return "";
}

    /**
     * Raises activity_resume on later resumes. It holds the activity weakly and does nothing if
     * that activity is no longer the current one when it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            analog_in_setting current = mostCurrent;
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (analog_in_setting) Resume **");
            if (current != mostCurrent) {
                return;
            }
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * run serves the back key posted on API 18 and later, and runDirectly serves every other key.
     * A null or true handler result consumes the key, and a back key left unhandled finishes the
     * activity.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a nonzero width, then fixes its layout parameters to
     * the measured size and calls afterFirstLayout once. It stops early if there is no current
     * instance or the flag is already set.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
