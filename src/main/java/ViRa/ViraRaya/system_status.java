/*
 * Runs an Android screen that shows one status row per device input plus a power row, each with a
 * status image and an editable name, a refresh button and a last-update label. The class follows
 * the B4A activity pattern: Android lifecycle callbacks hand off to a shared process BA and a
 * per-instance activity BA, which raise the lower-case event subs further down (activity_create,
 * activity_resume, activity_keypress and so on). Creation waits for the first real layout, then
 * runs Globals and Activity_Create before Activity_Resume. Views, drawables and the vr_transfer
 * link are held on the current instance and reached through the static mostCurrent. update_status
 * repaints the status images from dev_main on every resume.
 */
package ViRa.ViraRaya;

import android.app.Activity;
import android.content.Intent;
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live at a time: onCreate finishes any earlier instance still
 * recorded in previousOne, and most handlers return early when this is not mostCurrent.
 */
public class system_status extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen; every static event sub reaches views and
	 * globals through it, so it must be non-null whenever one of them runs. onPause clears it
	 * unless dontPause is set.
	 */
	public static system_status mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, so the layout step runs at most once per
	 * onCreate; onCreate resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to it as
	 * FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept across instances, so later onCreates
	 * reuse its loaded subs and hooks.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Points at an instance that paused without finishing; the next onCreate finishes it if it is
     * a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;

    /**
     * Builds the window, then defers all event work until the layout has a measured size. When
     * processBA is null this is the first instance in the process, so subs are loaded and the
     * device density is recorded; otherwise an older paused instance is finished.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.system_status");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (system_status).");
				previous.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the resume event, so nothing treats the
        // activity as running during the wait.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The title feature has to be requested before setContentView adds content, which is why
		// this comes first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Cleared so nothing reaches an activity BA until afterFirstLayout creates and publishes
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset per instance so the new WaitForLayout runs even after an earlier instance already
		// completed its layout.
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The runnable is handed to the starter helper; only when the helper returns true is it
        // also posted here with a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true))
		    BA.handler.postDelayed(waitForLayout, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a width, then fixes the layout params to the measured
	 * size and runs afterFirstLayout once. It stops if another run already finished or no instance
	 * is current.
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
			// Pinning width and height to the measured values keeps the size that percentage-based
			// positions in Activity_Create are computed from.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Completes creation once sizes are known: it builds the activity BA, runs process globals and
	 * then Globals, raises activity_create and finally activity_resume. It returns without doing
	 * anything if a newer instance has taken over.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.system_status");
        // Held weakly so the shared process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.system_status", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must run after activityBA exists because it reads GetDeviceLayoutValues through
        // it, and before activity_create, which uses every view it allocates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (system_status) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create starts ResumableSub_Activity_Create, which returns here at its first
        // Sleep inside the polling loop while leaving the views already built.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because creation may have started another instance or cleared mostCurrent;
		// if so, resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (system_status) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items added during activity_create exist only now, so the options menu is rebuilt
        // through a reflective call on API 11 and later.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items for onCreateOptionsMenu, creating the list on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from the collected items. A registered hook that returns true
	 * replaces this logic; with no items, false is returned so no menu is shown. The home button
	 * is enabled only when an activity_actionbarhomeclick sub exists.
	 */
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
		for (B4AMenuItem item : menuItems) {
			MenuItem menuItem = menu.add(item.title);
			if (item.drawable != null)
				menuItem.setIcon(item.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar are asked, through reflection, to appear in the action
                    // bar; other items stay in the overflow menu.
                    if (item.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased because subs are looked up by lower-case names, and
			// the listener raises name + "_click" with the item title as sender.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    /**
     * The home button raises activity_actionbarhomeclick and consumes the selection; every other
     * item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
    /**
     * Always reports the menu as ready to show, after letting a hook adjust it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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
     * Raises activity_windowfocuschanged only when that sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<event>_click" on the UI thread for one menu item and always consumes the click.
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

	/**
	 * Skins a button with two asset images by drawing the same text onto each and joining them in
	 * a state-list background, using the shared buttonpic view and canvas c as a scratch surface.
	 * Callers run it through button_draw; it suspends once with Sleep(0) so the button has real
	 * sizes before drawing.
	 */
	public static class ResumableSub_Button_Draw extends BA.ResumableSub {
		public ResumableSub_Button_Draw(ViRa.ViraRaya.system_status parent,ButtonWrapper _btn,String _btntxt,int _fontsize,int _color, String _normal_img, String _pressed_img) {
			this.parent = parent;
			this._btn = _btn;
			this._btntxt = _btntxt;
			this._fontsize = _fontsize;
			this._color = _color;
			this._normal_img = _normal_img;
			this._pressed_img = _pressed_img;
		}
		ViRa.ViraRaya.system_status parent;
		ButtonWrapper _btn;
		String _btntxt;
		int _fontsize;
		int _color;
		String _normal_img;
		String _pressed_img;
		/**
		 * Text origin and measured width, kept on the object because they must survive the
		 * suspension.
		 */
		int _bx = 0;
		int _by = 0;
		int _width_ = 0;
		anywheresoftware.b4a.objects.drawable.BitmapDrawable _btnenabled = null;
		anywheresoftware.b4a.objects.drawable.BitmapDrawable _btnpressed = null;
		anywheresoftware.b4a.objects.drawable.StateListDrawable _stdbitmap = null;
		int[] _states = null;

		/**
		 * Runs the sub as a state machine: state 0 runs up to Sleep, state 1 does the drawing, and
		 * -1 means finished.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        switch (state) {
            case -1:
        return;

            case 0:
this.state = -1;
 //BA.debugLine="bx = 0";
_bx = (int) (0);
 //BA.debugLine="by = 0";
_by = (int) (0);
 //BA.debugLine="width_ = 0";
_width_ = (int) (0);
 //BA.debugLine="Sleep(0)";
Common.Sleep(mostCurrent.activityBA, this, 0);
// Sleep has already queued this object to be resumed, so returning here yields control; the next
// call to resume enters state 1.
this.state = 1;
return;

            // Example for the text origin: a 200×200 button with font size 16 gives by = (200 +
            // 16) / 2 = 108, and bx = (200 − width_) / 2, which is 0 when the reflected getWidth
            // also returns 200.
            case 1:
this.state = -1;
 //BA.debugLine="obj.Target = btn";
mostCurrent._obj.Target = (Object)(_btn.getObject());
 //BA.debugLine="width_ = obj.RunMethod(\"getWidth\")";
_width_ = (int)(BA.ObjectToNumber(mostCurrent._obj.RunMethod("getWidth")));
 //BA.debugLine="buttonpic.Width = btn.Width";
mostCurrent._buttonpic.setWidth(_btn.getWidth());
 //BA.debugLine="buttonpic.Height = btn.Height";
mostCurrent._buttonpic.setHeight(_btn.getHeight());
 //BA.debugLine="buttonpic.Visible = btn.Visible";
mostCurrent._buttonpic.setVisible(_btn.getVisible());
// The normal image is loaded into buttonpic, the text is drawn onto it and the result is captured.
// The canvas is re-initialized on the view each time its bitmap changes, so each pass draws onto
// the current image.
_btnenabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLine="buttonpic.Bitmap = LoadBitmap(File.DirAssets, normal_img)";
mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_normal_img).getObject()));
 //BA.debugLine="c.Initialize(buttonpic)";
mostCurrent._c.Initialize((android.view.View)(mostCurrent._buttonpic.getObject()));
 //BA.debugLine="bx = (btn.Width - width_)/2";
_bx = (int) ((_btn.getWidth()-_width_)/(double)2);
 //BA.debugLine="by = (btn.Height + fontsize)/2";
_by = (int) ((_btn.getHeight()+_fontsize)/(double)2);
 //BA.debugLine="c.DrawText(btntxt,bx,by,font,fontsize,color, T";
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (_fontsize),_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 //BA.debugLine="btnenabled.Initialize(buttonpic.Bitmap)";
_btnenabled.Initialize(mostCurrent._buttonpic.getBitmap());
// The pressed image goes through the same load, draw and capture, reusing the same bx and by, so
// the text sits in the same place in both states.
_btnpressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLine="buttonpic.Bitmap = LoadBitmap(File.DirAssets, pressed_img)";
mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pressed_img).getObject()));
 //BA.debugLine="c.Initialize(buttonpic)";
mostCurrent._c.Initialize((android.view.View)(mostCurrent._buttonpic.getObject()));
 //BA.debugLine="c.DrawText(btntxt,bx,by,font,fontsize,color, T";
mostCurrent._c.DrawText(mostCurrent.activityBA,_btntxt,(float) (_bx),(float) (_by),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (_fontsize),_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 //BA.debugLine="btnpressed.Initialize(buttonpic.Bitmap)";
_btnpressed.Initialize(mostCurrent._buttonpic.getBitmap());
 //BA.debugLine="stdbitmap.Initialize";
_stdbitmap = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
// A state list uses the first entry whose states match, so the enabled-and-not-pressed entry must
// come before the broader enabled entry, which then catches only the pressed case.
_stdbitmap.Initialize();
// enabled and not pressed
_states = new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed};
 //BA.debugLine="stdbitmap.AddState2(states, btnenabled)";
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnenabled.getObject()));
// buttonpic is hidden once done because it was only needed as a drawing surface.
_states = new int[]{android.R.attr.state_enabled};
 //BA.debugLine="stdbitmap.AddState2(states, btnpressed)";
_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnpressed.getObject()));
 //BA.debugLine="btn.Background = stdbitmap";
_btn.setBackground((android.graphics.drawable.Drawable)(_stdbitmap.getObject()));
 //BA.debugLine="buttonpic.Visible = False";
mostCurrent._buttonpic.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="End Sub";
if (true) break;
            }
        }
    }
}
/**
 * Lays out the whole status screen and then stays suspended. It sets background and fonts, builds
 * one background band per row, an LED image per row and a name label per row, then the update
 * button and the time label, and finally loops with Sleep(100) while the activity wrapper is
 * initialized. The three loops share _inx and each run 0 to max_in inclusive.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
		public ResumableSub_Activity_Create(ViRa.ViraRaya.system_status parent,boolean _firsttime) {
			this.parent = parent;
			this._firsttime = _firsttime;
		}
		ViRa.ViraRaya.system_status parent;
		boolean _firsttime;
		/**
		 * Loop index shared by all three row loops; each loop sets it back to 0 before it starts.
		 */
		int _inx = 0;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;
		String _temp_str = "";
		/**
		 * Step and limit pairs hold the For loop bounds while the sub jumps between states.
		 */
		int step19;
		int limit19;
		int step36;
		int limit36;
		int step47;
		int limit47;

		@Override
		public void resume(final BA ba, Object[] result) throws Exception{

        while (true) {
        switch (state) {
            case -1:
        return;

            case 0:
// Each case sets the next state before running its statements; `if (true) break` leaves the switch
// and the while loop re-enters at that state.
this.state = 1;
 //BA.debugLine="font = Typeface.LoadFromAssets(\"BTrafcBd.ttf\")";
mostCurrent._font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
 //BA.debugLine="imge.Initialize(LoadBitmap(File.DirAssets,\"back2";
mostCurrent._imge.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back2.png").getObject()));
 //BA.debugLine="imge.Gravity = Gravity.FILL";
mostCurrent._imge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLine="Activity.Background = imge";
mostCurrent._activity.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge.getObject()));
 //BA.debugLine="imge_on.Initialize(LoadBitmap(File.DirAssets,\"";
mostCurrent._imge_on.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LED_R.png").getObject()));
 //BA.debugLine="imge_off.Initialize(LoadBitmap(File.DirAssets,";
mostCurrent._imge_off.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LED_S.png").getObject()));
 //BA.debugLine="buttonlabel.Initialize(\"\")";
mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="buttonpic.Initialize(\"\")";
mostCurrent._buttonpic.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="buttonpic.Gravity = Gravity.FILL";
mostCurrent._buttonpic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLine="Activity.AddView(buttonpic, buttonpic.Left, but";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._buttonpic.getObject()),mostCurrent._buttonpic.getLeft(),mostCurrent._buttonpic.getTop(),mostCurrent._buttonpic.getWidth(),mostCurrent._buttonpic.getHeight());
 //BA.debugLine="Dim inx As Int";
_inx = 0;
 //BA.debugLine="back.Initialize(Colors.ARGB(50,255,255,255),21";
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// One translucent white drawable (alpha 50 of 255) is shared by every row background band.
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (255),(int) (255),(int) (255)),(int) (21));
if (true) break;

            // Row count depends on product type: types "0" and "1" use max_in 4, giving rows 0–4,
            // and any other value uses 8, giving rows 0–8. The arrays from Globals hold 9 entries,
            // so index 8 is the highest that fits.
            case 1:
this.state = 6;
 //BA.debugLine="If dev_main.product_type = \"0\" Or dev_main.product_type = \"1\" Then";
if (mostCurrent._dev_main._product_type.equals("0") || mostCurrent._dev_main._product_type.equals("1")) {
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
 //BA.debugLine="max_in = 4";
_max_in = (int) (4);
if (true) break;

case 5:
this.state = 6;
 //BA.debugLine="max_in = 8";
_max_in = (int) (8);
if (true) break;

// First loop: background bands. Control passes through state 62, the bound test, to 8 for the body
// and 63 for the increment, and leaves to 15.
case 6:
this.state = 15;
 //BA.debugLine="For inx = 0 To max_in";
step19 = 1;
limit19 = _max_in;
_inx = 0;
this.state = 62;
if (true) break;

// Band height is 12% of the width, not the height, so rows stay proportional to the screen width.
case 8:
this.state = 9;
 //BA.debugLine="lbl_inx_back(inx).Initialize(\"\")";
mostCurrent._lbl_inx_back[_inx].Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl_inx_back(inx).Width = newscreenwitdth";
mostCurrent._lbl_inx_back[_inx].setWidth(_newscreenwidth);
 //BA.debugLine="lbl_inx_back(inx).Height = PerXToCurrent(12,Ac";
mostCurrent._lbl_inx_back[_inx].setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
 //BA.debugLine="If inx = 0 Then";
if (true) break;

// Example on a 1000×2000 screen: band height 120; row 0 top = 3% of 2000 = 60; row 1 top = 60 +
// 120 + 40 = 220; row 2 top = 380.
case 9:
this.state = 14;
if (_inx==0) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
 //BA.debugLine="lbl_inx_back(inx).Top = PerYToCurrent(3,Activi";
mostCurrent._lbl_inx_back[_inx].setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 //BA.debugLine="Else";
if (true) break;

case 13:
this.state = 14;
 //BA.debugLine="lbl_inx_back(inx).Top = lbl_inx_back(inx - 1).";
mostCurrent._lbl_inx_back[_inx].setTop((int) (mostCurrent._lbl_inx_back[(int) (_inx-1)].getTop()+mostCurrent._lbl_inx_back[(int) (_inx-1)].getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
 //BA.debugLine="End If";
if (true) break;

// SendToBack keeps each band behind the image and label added over it later.
case 14:
this.state = 63;
 //BA.debugLine="lbl_inx_back(inx).Left = 0";
mostCurrent._lbl_inx_back[_inx].setLeft((int) (0));
 //BA.debugLine="lbl_inx_back(inx).Text = \"\"";
mostCurrent._lbl_inx_back[_inx].setText(BA.ObjectToCharSequence(""));
 //BA.debugLine="lbl_inx_back(inx).Background = back";
mostCurrent._lbl_inx_back[_inx].setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
 //BA.debugLine="Activity.AddView(lbl_inx_back(inx), lbl_inx_ba";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_inx_back[_inx].getObject()),mostCurrent._lbl_inx_back[_inx].getLeft(),mostCurrent._lbl_inx_back[_inx].getTop(),mostCurrent._lbl_inx_back[_inx].getWidth(),mostCurrent._lbl_inx_back[_inx].getHeight());
 //BA.debugLine="lbl_inx_back(inx).SendToBack";
mostCurrent._lbl_inx_back[_inx].SendToBack();
if (true) break;

// imge_on and imge_off are reloaded from a second pair of files, replacing the pair loaded in
// state 0, so the LED rows and update_status use this pair.
case 15:
this.state = 16;
 //BA.debugLine="imge_on.Initialize(LoadBitmap(File.DirAssets, \"";
mostCurrent._imge_on.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"led_g.png").getObject()));
 //BA.debugLine="imge_off.Initialize( LoadBitmap(File.DirAssets,";
mostCurrent._imge_off.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"led_s.png").getObject()));
if (true) break;

// Second loop: LED images, one per row, via states 64, 18 and 65.
case 16:
this.state = 19;
 //BA.debugLine="For inx = 0 To max_in";
step36 = 1;
limit36 = _max_in;
_inx = 0;
this.state = 64;
if (true) break;

// Example: with band height 120 the LED is 80×80 at top = band top + 20 and left 50 on a 1000-wide
// screen. Every LED starts with imge_off until update_status runs.
case 18:
this.state = 65;
 //BA.debugLine="img_inx_state(inx).Initialize(\"\")";
mostCurrent._img_inx_state[_inx].Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="img_inx_state(inx).Width = lbl_inx_back(inx).H";
mostCurrent._img_inx_state[_inx].setWidth((int) (mostCurrent._lbl_inx_back[_inx].getHeight()/(double)1.5));
 //BA.debugLine="img_inx_state(inx).Height = img_inx_state(inx).";
mostCurrent._img_inx_state[_inx].setHeight(mostCurrent._img_inx_state[_inx].getWidth());
 //BA.debugLine="img_inx_state(inx).Top = lbl_inx_back(inx).Top+";
mostCurrent._img_inx_state[_inx].setTop((int) (mostCurrent._lbl_inx_back[_inx].getTop()+(mostCurrent._lbl_inx_back[_inx].getHeight()-mostCurrent._img_inx_state[_inx].getHeight())/(double)2));
 //BA.debugLine="img_inx_state(inx).Gravity = Gravity.FILL";
mostCurrent._img_inx_state[_inx].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLine="img_inx_state(inx).Background = imge_off";
mostCurrent._img_inx_state[_inx].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 //BA.debugLine="img_inx_state(inx).Left =PerXToCurrent(5,Activi";
mostCurrent._img_inx_state[_inx].setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
 //BA.debugLine="Activity.AddView(img_inx_state(inx), img_inx_st";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img_inx_state[_inx].getObject()),mostCurrent._img_inx_state[_inx].getLeft(),mostCurrent._img_inx_state[_inx].getTop(),mostCurrent._img_inx_state[_inx].getWidth(),mostCurrent._img_inx_state[_inx].getHeight());
if (true) break;

// Third loop: name labels, via states 66, 22, then the alias choice and 56, and 67.
case 19:
this.state = 20;
 //BA.debugLine="Dim temp_str As String = \"\"";
_temp_str = "";
if (true) break;

case 20:
this.state = 57;
 //BA.debugLine="For inx = 0 To max_in";
step47 = 1;
limit47 = _max_in;
_inx = 0;
this.state = 66;
if (true) break;

case 22:
this.state = 23;
 //BA.debugLine="Select Case inx";
if (true) break;

// Row index n takes input alias n+1 for rows 0–7; row 8 takes the fixed power-row text. Any case
// not listed goes straight on to state 42.
case 23:
this.state = 42;
switch (_inx) {
case 0: {
this.state = 25;
if (true) break;
}
case 1: {
this.state = 27;
if (true) break;
}
case 2: {
this.state = 29;
if (true) break;
}
case 3: {
this.state = 31;
if (true) break;
}
case 4: {
this.state = 33;
if (true) break;
}
case 5: {
this.state = 35;
if (true) break;
}
case 6: {
this.state = 37;
if (true) break;
}
case 7: {
this.state = 39;
if (true) break;
}
case 8: {
this.state = 41;
if (true) break;
}
}
if (true) break;

case 25:
this.state = 42;
 //BA.debugLine="temp_str = dev_main.in1_alias";
_temp_str = mostCurrent._dev_main._in1_alias;
 if (true) break;

case 27:
this.state = 42;
 //BA.debugLine="temp_str = dev_main.in2_alias";
_temp_str = mostCurrent._dev_main._in2_alias;
 if (true) break;

case 29:
this.state = 42;
 //BA.debugLine="temp_str = dev_main.in3_alias";
_temp_str = mostCurrent._dev_main._in3_alias;
 if (true) break;

case 31:
this.state = 42;
 //BA.debugLine="temp_str = dev_main.in4_alias";
_temp_str = mostCurrent._dev_main._in4_alias;
 if (true) break;

case 33:
this.state = 42;
 //BA.debugLine="temp_str = dev_main.in5_alias";
_temp_str = mostCurrent._dev_main._in5_alias;
 if (true) break;

case 35:
this.state = 42;
 //BA.debugLine="temp_str = dev_main.in6_alias";
_temp_str = mostCurrent._dev_main._in6_alias;
 if (true) break;

case 37:
this.state = 42;
 //BA.debugLine="temp_str = dev_main.in7_alias";
_temp_str = mostCurrent._dev_main._in7_alias;
 if (true) break;

case 39:
this.state = 42;
 //BA.debugLine="temp_str = dev_main.in8_alias";
_temp_str = mostCurrent._dev_main._in8_alias;
 if (true) break;

case 41:
this.state = 42;
 //BA.debugLine="temp_str = \"ولتاژ اصلی\"";
_temp_str = "ولتاژ اصلی";
 if (true) break;

// For types "0" and "1", row 4 is the power row, so its alias is replaced with the fixed text;
// this matches update_status, which drives row 4 from power_state for those types.
case 42:
this.state = 49;
 //BA.debugLine="If dev_main.product_type = \"0\" Or dev_main.product_type = \"1\" Then";
if (mostCurrent._dev_main._product_type.equals("0") || mostCurrent._dev_main._product_type.equals("1")) {
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
 //BA.debugLine="If inx = 4 Then";
if (true) break;

case 45:
this.state = 48;
if (_inx==4) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
 //BA.debugLine="temp_str = \"ولتاژ اصلی\"";
_temp_str = "ولتاژ اصلی";
 if (true) break;

case 48:
this.state = 49;
if (true) break;

// For types "2" and "3" row 8 is the power row; it already holds the fixed text from the switch
// and is set again here.
case 49:
this.state = 56;
 //BA.debugLine="If dev_main.product_type = \"2\" Or dev_main.product_type = \"3\" Then";
if (mostCurrent._dev_main._product_type.equals("2") || mostCurrent._dev_main._product_type.equals("3")) {
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
 //BA.debugLine="If inx = 8 Then";
if (true) break;

case 52:
this.state = 55;
if (_inx==8) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
 //BA.debugLine="temp_str = \"ولتاژ اصلی\"";
_temp_str = "ولتاژ اصلی";
 if (true) break;

case 55:
this.state = 56;
if (true) break;

// The label's event name "lbl_In_<n>_Name" ties clicks to the lbl_in_<n>_name_click subs below.
// Example on a 1000-wide screen: width 800, left = 1000 − 800 − 50 = 150, top = band top + 12 for
// a 120 band.
case 56:
this.state = 67;
 //BA.debugLine="lbl_in_x(inx).Initialize(\"lbl_In_\"&inx&\"_Name\")";
mostCurrent._lbl_in_x[_inx].Initialize(mostCurrent.activityBA,"lbl_In_"+BA.NumberToString(_inx)+"_Name");
 //BA.debugLine="lbl_in_x(inx).Width = PerXToCurrent(80,Activit";
mostCurrent._lbl_in_x[_inx].setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
 //BA.debugLine="lbl_in_x(inx).Height = lbl_inx_back(inx).Heigh";
mostCurrent._lbl_in_x[_inx].setHeight(mostCurrent._lbl_inx_back[_inx].getHeight());
 //BA.debugLine="lbl_in_x(inx).Left = newscreenwitdth-lbl_in_x(";
mostCurrent._lbl_in_x[_inx].setLeft((int) (_newscreenwidth-mostCurrent._lbl_in_x[_inx].getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)));
 //BA.debugLine="lbl_in_x(inx).Top = lbl_inx_back(inx).Top + lb";
mostCurrent._lbl_in_x[_inx].setTop((int) (mostCurrent._lbl_inx_back[_inx].getTop()+mostCurrent._lbl_inx_back[_inx].getHeight()*0.1));
 //BA.debugLine="lbl_in_x(inx).Text = temp_str";
mostCurrent._lbl_in_x[_inx].setText(BA.ObjectToCharSequence(_temp_str));
 //BA.debugLine="lbl_in_x(inx).TextSize = 17";
mostCurrent._lbl_in_x[_inx].setTextSize((float) (17));
 //BA.debugLine="lbl_in_x(inx).Color = Colors.Transparent";
mostCurrent._lbl_in_x[_inx].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="lbl_in_x(inx).TextColor  = Colors.Blue";
mostCurrent._lbl_in_x[_inx].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 //BA.debugLine="lbl_in_x(inx).Typeface = font";
mostCurrent._lbl_in_x[_inx].setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
 //BA.debugLine="lbl_in_x(inx).Gravity = Gravity.RIGHT";
mostCurrent._lbl_in_x[_inx].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
 //BA.debugLine="lbl_in_x(inx).SingleLine = True";
mostCurrent._lbl_in_x[_inx].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Activity.AddView(lbl_in_x(inx), lbl_in_x(inx)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_in_x[_inx].getObject()),mostCurrent._lbl_in_x[_inx].getLeft(),mostCurrent._lbl_in_x[_inx].getTop(),mostCurrent._lbl_in_x[_inx].getWidth(),mostCurrent._lbl_in_x[_inx].getHeight());
if (true) break;

case 57:
// With a 1000×2000 screen the button is 200×200 at left 790 (1000 - 200 - 10) and top 1790 (2000 -
// 200 - 10). The time label to its left is 750 wide and 140 tall, at left 50 and top 1860.
this.state = 58;
 //BA.debugLine="btn_Update.Initialize(\"btn_Update\")";
mostCurrent._btn_update.Initialize(mostCurrent.activityBA,"btn_Update");
 //BA.debugLine="btn_Update.Height = PerYToCurrent(10,Activity)";
mostCurrent._btn_update.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
 //BA.debugLine="btn_Update.Width = btn_Update.Height";
mostCurrent._btn_update.setWidth(mostCurrent._btn_update.getHeight());
 //BA.debugLine="btn_Update.Top = newscreenheight-btn_Update.Hei";
mostCurrent._btn_update.setTop((int) (_newscreenheight-mostCurrent._btn_update.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)));
 //BA.debugLine="btn_Update.Left = newscreenwitdth-btn_Update.Wi";
mostCurrent._btn_update.setLeft((int) (_newscreenwidth-mostCurrent._btn_update.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
 //BA.debugLine="btn_Update.BringToFront";
mostCurrent._btn_update.BringToFront();
 //BA.debugLine="Activity.AddView(btn_Update, btn_Update.Left ,b";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_update.getObject()),mostCurrent._btn_update.getLeft(),mostCurrent._btn_update.getTop(),mostCurrent._btn_update.getWidth(),mostCurrent._btn_update.getHeight());
 //BA.debugLine="button_draw(btn_Update,\"\",16,Colors.White,\"upd.png\",\"upddw.png\")";
_button_draw(mostCurrent._btn_update,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"upd.png","upddw.png");
 //BA.debugLine="lbl_devtime.Initialize(\"\")";
mostCurrent._lbl_devtime.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl_devtime.Width = newscreenwitdth - btn_Upda";
mostCurrent._lbl_devtime.setWidth((int) (_newscreenwidth-mostCurrent._btn_update.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)));
 //BA.debugLine="lbl_devtime.Height = PerYToCurrent(7,Activity)";
mostCurrent._lbl_devtime.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
 //BA.debugLine="lbl_devtime.Top = newscreenheight - lbl_devtime";
mostCurrent._lbl_devtime.setTop((int) (_newscreenheight-mostCurrent._lbl_devtime.getHeight()));
 //BA.debugLine="lbl_devtime.Left = PerXToCurrent(5,Activity)";
mostCurrent._lbl_devtime.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
 //BA.debugLine="lbl_devtime.Typeface = font";
mostCurrent._lbl_devtime.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
 //BA.debugLine="lbl_devtime.Color = Colors.Transparent";
mostCurrent._lbl_devtime.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="lbl_devtime.TextColor  = Colors.Blue";
mostCurrent._lbl_devtime.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 //BA.debugLine="lbl_devtime.TextSize = 15";
mostCurrent._lbl_devtime.setTextSize((float) (15));
 //BA.debugLine="lbl_devtime.Gravity = Gravity.LEFT";
mostCurrent._lbl_devtime.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 //BA.debugLine="lbl_devtime.SingleLine = True";
mostCurrent._lbl_devtime.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Activity.AddView(lbl_devtime, lbl_devtime.Left";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_devtime.getObject()),mostCurrent._lbl_devtime.getLeft(),mostCurrent._lbl_devtime.getTop(),mostCurrent._lbl_devtime.getWidth(),mostCurrent._lbl_devtime.getHeight());
 //BA.debugLine="Do While Activity.IsInitialized";
if (true) break;

// The sub stays alive while the activity wrapper is initialized, waking every 100 ms; when it
// reports not initialized, control reaches state 61 and the sub ends.
case 58:
this.state = 61;
if (mostCurrent._activity.IsInitialized()) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 58;
 //BA.debugLine="Sleep(100)";
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 68;
return;
// Sleep returns to the caller, and resume re-enters here before jumping back to the test in state
// 58.
case 68:
this.state = 58;
 //BA.debugLine="Loop";
if (true) break;

case 61:
this.state = -1;
 //BA.debugLine="End Sub";
if (true) break;

// Loop test shared by the three For loops: with a positive step it keeps going while _inx <=
// limit, so limit 4 gives five passes.
case 62:
this.state = 15;
if ((step19 > 0 && _inx <= limit19) || (step19 < 0 && _inx >= limit19)) this.state = 8;
if (true) break;

// Increment, then back to the test; states 63, 65 and 67 play this role for the three loops.
case 63:
this.state = 62;
_inx = _inx + step19;
if (true) break;

case 64:
this.state = 19;
if ((step36 > 0 && _inx <= limit36) || (step36 < 0 && _inx >= limit36)) this.state = 18;
if (true) break;

case 65:
this.state = 64;
_inx = _inx + step36;
if (true) break;

case 66:
this.state = 57;
if ((step47 > 0 && _inx <= limit47) || (step47 < 0 && _inx >= limit47)) this.state = 22;
if (true) break;

case 67:
this.state = 66;
_inx = _inx + step47;
if (true) break;
            }
        }
    }
}
/**
 * Returns the class, which B4A code uses to refer to this activity.
 */
public static Class<?> getObject() {
		return system_status.class;
	}
	/**
	 * Cached on first key event so subExists is looked up only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
/**
 * Hook first; then, if activity_keypress exists, Back on API 18 and later is posted to the handler
 * and consumed now, so the sub runs after this callback returns. Other keys run the sub at once.
 * Without the sub, the default handling applies.
 */
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either posted through run or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity here, and any other key with false is passed on.
			if (res == null || res == true) {

				return true;
			}
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
/**
 * Same pattern as onKeyDown for activity_keyup, without the Back special case.
 */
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
/**
 * setIntent makes getIntent return the newest intent before any hook reads it.
 */
@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Runs only for the current, fully created instance: _activity is null until afterFirstLayout.
     * It dismisses any open message box and raises activity_pause with UserClosed taken from
     * isFinishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause the event is raised but the process is not marked paused and mostCurrent
        // is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (system_status) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (system_status) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is recorded so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so no later onCreate tries to finish an instance that is already gone.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Resume is posted instead of raised directly, and skipped while activityBA is null, because
     * in that case afterFirstLayout raises it itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, holding the activity weakly so a queued message does not keep
     * a replaced activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the message if another instance became current or this one was paused
			// meanwhile.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (system_status) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Results go to processBA first; the hook receives only the two codes, not the data intent.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals and allocates this instance's views and
     * fields.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Each entry in the two arrays is reported on its own; an empty permissions array raises
     * nothing.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, and the two arrays are read in
        // parallel by index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs the process globals of the package's main class by reflection; any failure is rethrown
     * unchecked and aborts creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Per-instance globals, set by _globals each time an instance is created; the static ones below
 * are shared by every instance.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public vr_transfer _send_cmd = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lbl_inx_back = null;
/**
 * Highest row index: 4 or 8, set by Activity_Create from the product type.
 */
public static int _max_in = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _img_inx_state = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lbl_in_x = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_update = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge_on = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imge_off = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_devtime = null;
/**
 * While true, activity_keypress ignores Back; activity_resume resets it to false.
 */
public static boolean _f_request = false;
/**
 * Reflection target used by button drawing to call getWidth on a button.
 */
public anywheresoftware.b4a.agraham.reflection.Reflection _obj = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _buttonpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonlabel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
/**
 * Layout width and height kept as text and parsed back into the int fields newscreenwidth and
 * newscreenheight below.
 */
public static String _pscreenwidth = "";
public static String _pscreenheight = "";
public static int _newscreenwidth = 0;
public static int _newscreenheight = 0;
public ViRa.ViraRaya.main _main = null;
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
public ViRa.ViraRaya.user_sim_setting _user_sim_setting = null;
/**
 * Starts the resumable create sub; it runs until its first Sleep and then returns to
 * afterFirstLayout.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Returns true for every key, so runDirectly consumes all keys and the default Back handling never
 * runs. Back closes the link, if open, and finishes the screen only while f_request is false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean";
 //BA.debugLine="If f_request = False Then";
if (_f_request==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="If KeyCode = KeyCodes.KEYCODE_BACK Then";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLine="If send_cmd.IsInitialized Then";
if (mostCurrent._send_cmd.IsInitialized()) { 
 //BA.debugLine="send_cmd.close";
mostCurrent._send_cmd._close();
 };
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 };
 };
 //BA.debugLine="End Sub";
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs on every resume, including right after create: repaints the LEDs, clears f_request and
 * opens the vr_transfer link if it is not yet initialized.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLine="Sub Activity_Resume";
 //BA.debugLine="update_status";
_update_status();
 //BA.debugLine="f_request = False";
_f_request = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="If send_cmd.IsInitialized = False Then";
if (mostCurrent._send_cmd.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="send_cmd.initialize";
mostCurrent._send_cmd._initialize(processBA);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Click sub wired by the "btn_Update" event name given in Activity_Create.
 */
public static String  _btn_update_click() throws Exception{
 //BA.debugLine="Sub btn_Update_Click";
 //BA.debugLine="Send_Request_Update";
_send_request_update();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Starts ResumableSub_Button_Draw; it returns at Sleep(0), and the drawing finishes on a later
 * resume.
 */
public static void  _button_draw(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) throws Exception{
ResumableSub_Button_Draw rsub = new ResumableSub_Button_Draw(null,_btn,_btntxt,_fontsize,_color,_normal_img,_pressed_img);
rsub.resume(processBA, null);
}
/**
 * Allocates fresh wrappers for all per-instance globals and records the screen size. Row arrays
 * have 9 slots, enough for rows 0–8.
 */
public static String  _globals() throws Exception{
 //BA.debugLine="Sub Globals";
 //BA.debugLine="Private send_cmd As vr_transfer";
mostCurrent._send_cmd = new vr_transfer();
 //BA.debugLine="Dim font As Typeface";
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
 //BA.debugLine="Dim lbl_inx_back(9) As Label";
mostCurrent._lbl_inx_back = new anywheresoftware.b4a.objects.LabelWrapper[(int) (9)];
{
// Each slot gets its own empty wrapper; Activity_Create initializes only rows 0 to max_in.
int d0 = mostCurrent._lbl_inx_back.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lbl_inx_back[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
 //BA.debugLine="Dim img_inx_state(9) As ImageView";
mostCurrent._img_inx_state = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (9)];
{
int d0 = mostCurrent._img_inx_state.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._img_inx_state[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
 //BA.debugLine="Dim lbl_in_x(9) As Label";
mostCurrent._lbl_in_x = new anywheresoftware.b4a.objects.LabelWrapper[(int) (9)];
{
int d0 = mostCurrent._lbl_in_x.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lbl_in_x[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
 //BA.debugLine="Dim max_in As Int = 0";
_max_in = (int) (0);
 //BA.debugLine="Dim btn_Update As Button";
mostCurrent._btn_update = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Dim imge ,imge_on, imge_off As BitmapDrawable";
mostCurrent._imge = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._imge_on = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._imge_off = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLine="Dim lbl_devtime As Label";
mostCurrent._lbl_devtime = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim f_request As Boolean = False";
_f_request = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="Dim obj As Reflector";
mostCurrent._obj = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLine="Dim buttonpic As ImageView";
mostCurrent._buttonpic = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLine="Dim buttonlabel As Label";
mostCurrent._buttonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim c As Canvas";
mostCurrent._c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
 //BA.debugLine="pscreenwidth = GetDeviceLayoutValues.Width";
_pscreenwidth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
 //BA.debugLine="pscreenheight = GetDeviceLayoutValues.Height";
_pscreenheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
 //BA.debugLine="newscreenwitdth = pscreenwidth";
_newscreenwidth = (int) (Double.parseDouble(_pscreenwidth));
 //BA.debugLine="newscreenheight = pscreenheight";
_newscreenheight = (int) (Double.parseDouble(_pscreenheight));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Label n opens the dialog for input n+1; for example, label 0 edits input "1".
 */
public static String  _lbl_in_0_name_click() throws Exception{
 //BA.debugLine="Sub lbl_In_0_Name_Click";
 //BA.debugLine="Open_NewInputName_Dialog(\"1\")";
_open_newinputname_dialog("1");
 //BA.debugLine="End Sub";
return "";
}
public static String  _lbl_in_1_name_click() throws Exception{
 //BA.debugLine="Sub lbl_In_1_Name_Click";
 //BA.debugLine="Open_NewInputName_Dialog(\"2\")";
_open_newinputname_dialog("2");
 //BA.debugLine="End Sub";
return "";
}
public static String  _lbl_in_2_name_click() throws Exception{
 //BA.debugLine="Sub lbl_In_2_Name_Click";
 //BA.debugLine="Open_NewInputName_Dialog(\"3\")";
_open_newinputname_dialog("3");
 //BA.debugLine="End Sub";
return "";
}
public static String  _lbl_in_3_name_click() throws Exception{
 //BA.debugLine="Sub lbl_In_3_Name_Click";
 //BA.debugLine="Open_NewInputName_Dialog(\"4\")";
_open_newinputname_dialog("4");
 //BA.debugLine="End Sub";
return "";
}
/**
 * Row 4 is an input only for types "2" and "3"; for types "0" and "1" it is the power row, so
 * clicks on it do nothing.
 */
public static String  _lbl_in_4_name_click() throws Exception{
 //BA.debugLine="Sub lbl_In_4_Name_Click";
 //BA.debugLine="If dev_main.product_type = \"2\" Or dev_main.product";
if (mostCurrent._dev_main._product_type.equals("2") || mostCurrent._dev_main._product_type.equals("3")) { 
 //BA.debugLine="Open_NewInputName_Dialog(\"5\")";
_open_newinputname_dialog("5");
 };
 //BA.debugLine="End Sub";
return "";
}
public static String  _lbl_in_5_name_click() throws Exception{
 //BA.debugLine="Sub lbl_In_5_Name_Click";
 //BA.debugLine="Open_NewInputName_Dialog(\"6\")";
_open_newinputname_dialog("6");
 //BA.debugLine="End Sub";
return "";
}
public static String  _lbl_in_6_name_click() throws Exception{
 //BA.debugLine="Sub lbl_In_6_Name_Click";
 //BA.debugLine="Open_NewInputName_Dialog(\"7\")";
_open_newinputname_dialog("7");
 //BA.debugLine="End Sub";
return "";
}
public static String  _lbl_in_7_name_click() throws Exception{
 //BA.debugLine="Sub lbl_In_7_Name_Click";
 //BA.debugLine="Open_NewInputName_Dialog(\"8\")";
_open_newinputname_dialog("8");
 //BA.debugLine="End Sub";
return "";
}
/**
 * Shows a rename dialog for input "1" to "8" prefilled with the current alias. Save with a non-empty
 * entry updates the row label, the alias field and the stored table.
 */
public static String  _open_newinputname_dialog(String _inputno) throws Exception{
// The dialog is prefilled with the current alias of the chosen input and edits only that one
// input.
anywheresoftware.b4a.agraham.dialogs.InputDialog _ind = null;
String _tmp_alias = "";
anywheresoftware.b4a.objects.IME _ime = null;
 //BA.debugLine="Sub Open_NewInputName_Dialog(inputNo As String)";
 //BA.debugLine="Dim ind As InputDialog";
_ind = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
 //BA.debugLine="Dim tmp_alias As String";
_tmp_alias = "";
 //BA.debugLine="ind.Hint = \"نام دلخواه ورودی  \" & inputNo";
_ind.setHint("نام دلخواه ورودی  "+_inputno);
 //BA.debugLine="ind.HintColor  = Colors.LightGray";
_ind.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 //BA.debugLine="Select Case inputNo";
switch (BA.switchObjectToInt(_inputno,"1","2","3","4","5","6","7","8")) {
// Input "1" maps to index 0, up to input "8" at index 7; any other text matches no case and leaves
// tmp_alias empty.
case 0:
 //BA.debugLine="tmp_alias = dev_main.in1_alias";
_tmp_alias = mostCurrent._dev_main._in1_alias;
 break;
case 1:
 //BA.debugLine="tmp_alias = dev_main.in2_alias";
_tmp_alias = mostCurrent._dev_main._in2_alias;
 break;
case 2:
 //BA.debugLine="tmp_alias = dev_main.in3_alias";
_tmp_alias = mostCurrent._dev_main._in3_alias;
 break;
case 3:
 //BA.debugLine="tmp_alias = dev_main.in4_alias";
_tmp_alias = mostCurrent._dev_main._in4_alias;
 break;
case 4:
 //BA.debugLine="tmp_alias = dev_main.in5_alias";
_tmp_alias = mostCurrent._dev_main._in5_alias;
 break;
case 5:
 //BA.debugLine="tmp_alias = dev_main.in6_alias";
_tmp_alias = mostCurrent._dev_main._in6_alias;
 break;
case 6:
 //BA.debugLine="tmp_alias = dev_main.in7_alias";
_tmp_alias = mostCurrent._dev_main._in7_alias;
 break;
case 7:
 //BA.debugLine="tmp_alias = dev_main.in8_alias";
_tmp_alias = mostCurrent._dev_main._in8_alias;
 break;
}
// Show blocks until the user answers. A positive answer with non-empty text updates the label, the
// dev_main alias and the table; cancel or blank input changes none of them.
;
 //BA.debugLine="ind.Input = tmp_alias";
_ind.setInput(_tmp_alias);
 //BA.debugLine="ind.Show(\"\",\"تغییر نام ورودی\",\"ذخیره\",\"انصراف\",\"\",Ac";
int _result = _ind.Show("","تغییر نام ورودی","ذخیره","انصراف","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 //BA.debugLine="If ind.Input <> \"\" Then";
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (""+_ind.getInput()).equals("") == false) { 
 //BA.debugLine="tmp_alias = ind.Input";
_tmp_alias = ""+_ind.getInput();
 //BA.debugLine="Select Case inputNo";
switch (BA.switchObjectToInt(_inputno,"1","2","3","4","5","6","7","8")) {
// Input k updates label k−1 and field in<k>_alias, so the label on screen, the field in dev_main
// and the stored table stay in step.
case 0:
 //BA.debugLine="lbl_In_x(0).Text = tmp_Alias";
mostCurrent._lbl_in_x[(int) (0)].setText(BA.ObjectToCharSequence(_tmp_alias));
 //BA.debugLine="dev_main.in1_alias = tmp_alias";
mostCurrent._dev_main._in1_alias = _tmp_alias;
 break;
case 1:
 //BA.debugLine="lbl_In_x(1).Text = tmp_Alias";
mostCurrent._lbl_in_x[(int) (1)].setText(BA.ObjectToCharSequence(_tmp_alias));
 //BA.debugLine="dev_main.in2_alias = tmp_alias";
mostCurrent._dev_main._in2_alias = _tmp_alias;
 break;
case 2:
 //BA.debugLine="lbl_In_x(2).Text = tmp_Alias";
mostCurrent._lbl_in_x[(int) (2)].setText(BA.ObjectToCharSequence(_tmp_alias));
 //BA.debugLine="dev_main.in3_alias = tmp_alias";
mostCurrent._dev_main._in3_alias = _tmp_alias;
 break;
case 3:
 //BA.debugLine="lbl_In_x(3).Text = tmp_Alias";
mostCurrent._lbl_in_x[(int) (3)].setText(BA.ObjectToCharSequence(_tmp_alias));
 //BA.debugLine="dev_main.in4_alias = tmp_alias";
mostCurrent._dev_main._in4_alias = _tmp_alias;
 break;
case 4:
 //BA.debugLine="lbl_In_x(4).Text = tmp_Alias";
mostCurrent._lbl_in_x[(int) (4)].setText(BA.ObjectToCharSequence(_tmp_alias));
 //BA.debugLine="dev_main.in5_alias = tmp_alias";
mostCurrent._dev_main._in5_alias = _tmp_alias;
 break;
case 5:
 //BA.debugLine="lbl_In_x(5).Text = tmp_Alias";
mostCurrent._lbl_in_x[(int) (5)].setText(BA.ObjectToCharSequence(_tmp_alias));
 //BA.debugLine="dev_main.in6_alias = tmp_alias";
mostCurrent._dev_main._in6_alias = _tmp_alias;
 break;
case 6:
 //BA.debugLine="lbl_In_x(6).Text = tmp_Alias";
mostCurrent._lbl_in_x[(int) (6)].setText(BA.ObjectToCharSequence(_tmp_alias));
 //BA.debugLine="dev_main.in7_alias = tmp_alias";
mostCurrent._dev_main._in7_alias = _tmp_alias;
 break;
case 7:
 //BA.debugLine="lbl_In_x(7).Text = tmp_Alias";
mostCurrent._lbl_in_x[(int) (7)].setText(BA.ObjectToCharSequence(_tmp_alias));
 //BA.debugLine="dev_main.in8_alias = tmp_alias";
mostCurrent._dev_main._in8_alias = _tmp_alias;
 break;
}
// Table and column names are built from the selected device and the input number; for input "3" on
// device D the statement is UPDATE D_Input3_Setting_Table SET IN3_Alias = ?, with no WHERE, so
// every row of that table is updated.
;
 //BA.debugLine="di3e_sql.Initialize(File.DirInternal,\"DEI.db\",Tr";
mostCurrent._main._di3e_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DEI.db",anywheresoftware.b4a.keywords.Common.True);
// the alias is bound as a parameter so quotes in user input cannot break the statement
mostCurrent._main._di3e_sql.ExecNonQuery2("UPDATE "+mostCurrent._dev_main._device_selected_name+"_Input"+_inputno+"_Setting_Table SET IN"+_inputno+"_Alias = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tmp_alias)}));
 //BA.debugLine="di3e_sql.Close";
mostCurrent._main._di3e_sql.Close();
 };
 //BA.debugLine="Dim ime As IME";
_ime = new anywheresoftware.b4a.objects.IME();
 //BA.debugLine="ime.Initialize(\"\")";
_ime.Initialize("");
 //BA.debugLine="ime.HideKeyboard(Activity) ' hide keyboard dialog";
_ime.HideKeyboard(mostCurrent.activityBA);
 //BA.debugLine="End Sub";
return "";
}
/**
 * No process-wide globals are declared for this screen.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sends the fixed status request string to the device number over its chosen connection type
 * through vr_transfer.
 */
public static String  _send_request_update() throws Exception{
 //BA.debugLine="Sub Send_Request_Update";
 //BA.debugLine="send_cmd.to_vr(dev_main.dev_simnumber, \"*GS#\", dev_main.app_connection_type)";
mostCurrent._send_cmd._to_vr(mostCurrent._dev_main._dev_simnumber,"*GS#",mostCurrent._dev_main._app_connection_type);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sets each LED to imge_on when its state string equals "1" and to imge_off for any other value.
 * Rows 0–3 always follow in1–in4; rows 4–7 follow in5–in8 only for types "2" and "3". The power
 * row follows power_state, and the time label shows io_lastupdate from main.
 */
public static String  _update_status() throws Exception{
// Example: product type "1" with power_state "1" puts imge_on on row 4; type "2" would put it on
// row 8.
int _power_row = 0;
 //BA.debugLine="Sub update_status";
 //BA.debugLine="If (dev_main.product_type = \"0\" Or dev_main.produc";
if ((mostCurrent._dev_main._product_type.equals("0") || mostCurrent._dev_main._product_type.equals("1"))) { 
 //BA.debugLine="nol = 4";
_power_row = (int) (4);
 }else {
 //BA.debugLine="nol = 8";
_power_row = (int) (8);
 };
 //BA.debugLine="If dev_main.in1_state = \"1\" Then";
if (mostCurrent._dev_main._in1_state.equals("1")) { 
 //BA.debugLine="img_inx_state(0).Background = imge_on";
mostCurrent._img_inx_state[(int) (0)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
 //BA.debugLine="img_inx_state(0).Background = imge_off";
mostCurrent._img_inx_state[(int) (0)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 //BA.debugLine="If dev_main.in2_state = \"1\" Then";
if (mostCurrent._dev_main._in2_state.equals("1")) { 
 //BA.debugLine="img_inx_state(1).Background = imge_on";
mostCurrent._img_inx_state[(int) (1)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
 //BA.debugLine="img_inx_state(1).Background = imge_off";
mostCurrent._img_inx_state[(int) (1)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 //BA.debugLine="If dev_main.in3_state = \"1\" Then";
if (mostCurrent._dev_main._in3_state.equals("1")) { 
 //BA.debugLine="img_inx_state(2).Background = imge_on";
mostCurrent._img_inx_state[(int) (2)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
 //BA.debugLine="img_inx_state(2).Background = imge_off";
mostCurrent._img_inx_state[(int) (2)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 //BA.debugLine="If dev_main.in4_state = \"1\" Then";
if (mostCurrent._dev_main._in4_state.equals("1")) { 
 //BA.debugLine="img_inx_state(3).Background = imge_on";
mostCurrent._img_inx_state[(int) (3)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
 //BA.debugLine="img_inx_state(3).Background = imge_off";
mostCurrent._img_inx_state[(int) (3)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 //BA.debugLine="If dev_main.product_type = \"2\" Or dev_main.produc";
if (mostCurrent._dev_main._product_type.equals("2") || mostCurrent._dev_main._product_type.equals("3")) { 
 //BA.debugLine="If dev_main.in5_state = \"1\" Then";
if (mostCurrent._dev_main._in5_state.equals("1")) { 
 //BA.debugLine="img_inx_state(4).Background = imge_on";
mostCurrent._img_inx_state[(int) (4)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
 //BA.debugLine="img_inx_state(4).Background = imge_off";
mostCurrent._img_inx_state[(int) (4)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 //BA.debugLine="If dev_main.in6_state = \"1\" Then";
if (mostCurrent._dev_main._in6_state.equals("1")) { 
 //BA.debugLine="img_inx_state(5).Background = imge_on";
mostCurrent._img_inx_state[(int) (5)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
 //BA.debugLine="img_inx_state(5).Background = imge_off";
mostCurrent._img_inx_state[(int) (5)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 //BA.debugLine="If dev_main.in7_state = \"1\" Then";
if (mostCurrent._dev_main._in7_state.equals("1")) { 
 //BA.debugLine="img_inx_state(6).Background = imge_on";
mostCurrent._img_inx_state[(int) (6)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
 //BA.debugLine="img_inx_state(6).Background = imge_off";
mostCurrent._img_inx_state[(int) (6)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 //BA.debugLine="If dev_main.in8_state = \"1\" Then";
if (mostCurrent._dev_main._in8_state.equals("1")) { 
 //BA.debugLine="img_inx_state(7).Background = imge_on";
mostCurrent._img_inx_state[(int) (7)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
 //BA.debugLine="img_inx_state(7).Background = imge_off";
mostCurrent._img_inx_state[(int) (7)].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 };
 //BA.debugLine="If dev_main.power_state = \"1\" Then";
if (mostCurrent._dev_main._power_state.equals("1")) { 
 //BA.debugLine="img_inx_state(nol).Background = imge_on";
mostCurrent._img_inx_state[_power_row].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_on.getObject()));
 }else {
 //BA.debugLine="img_inx_state(nol).Background = imge_off";
mostCurrent._img_inx_state[_power_row].setBackground((android.graphics.drawable.Drawable)(mostCurrent._imge_off.getObject()));
 };
 //BA.debugLine="lbl_devtime.Text = \"آخرین به روز رسانی       \" & io";
mostCurrent._lbl_devtime.setText(BA.ObjectToCharSequence("آخرین به روز رسانی       "+mostCurrent._main._io_lastupdate));
 //BA.debugLine="End Sub";
return "";
}
}
