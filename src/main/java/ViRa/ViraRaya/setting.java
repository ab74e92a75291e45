/*
 * Shows a full-screen settings menu of image buttons, each of which opens another settings screen,
 * and runs the Android activity lifecycle for it through the BA event runtime. onCreate installs a
 * BALayout, and WaitForLayout polls until that layout has a size. afterFirstLayout then builds the
 * activity's BA, raises globals and activity_create, and finally activity_resume. The create sub
 * lays out a title label and six or seven stacked buttons, depending on dev_main's product type,
 * and starts one Button_Draw sub per button to paint its normal and pressed images. The static
 * mostCurrent is the live instance every static handler reads its views from, and the helper
 * objects _buttonpic, _c and _obj are shared by all draws in turn.
 */
package ViRa.ViraRaya;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class setting extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static handlers use. It is set in onCreate and onResume, and
	 * cleared in onPause unless dontPause is set.
	 */
	public static setting mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero layout width. Each onCreate resets it, so a new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as that
	 * event's first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by later instances; it raises every
	 * event and runs every hook in this class.
	 */
	public static BA processBA;
	/**
	 * Built in afterFirstLayout and null before that. onResume uses the null value to tell the
	 * first create from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that was paused without finishing. The next onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Gate for the back key in _activity_keypress: back closes the screen only while this is
     * False. Both the create sub and _globals reset it to False.
     */
    public static boolean _f_request = false;
    /**
     * Vertical gap in pixels between stacked buttons. The create sub computes it from the product
     * type.
     */
    public static int _btn_space = 0;

	// Builds a pressed/normal state background for a button from two asset images.
	public static class ResumableSub_Button_Draw extends BA.ResumableSub {
		/**
		 * parent arrives as null from _button_draw. parent.mostCurrent still works because
		 * mostCurrent is static, and Java reads a static field through a null reference without
		 * dereferencing it.
		 */
		public ResumableSub_Button_Draw(ViRa.ViraRaya.setting parent, anywheresoftware.b4a.objects.ButtonWrapper _btn, String _btntxt, int _fontsize, int _color, String _normal_img, String _pressed_img) {
			this.parent = parent;
			this._btn = _btn;
			this._btntxt = _btntxt;
			this._fontsize = _fontsize;
			this._color = _color;
			this._normal_img = _normal_img;
			this._pressed_img = _pressed_img;
		}
		ViRa.ViraRaya.setting parent;
		anywheresoftware.b4a.objects.ButtonWrapper _btn;
		String _btntxt;
		int _fontsize;
		int _color;
		String _normal_img;
		String _pressed_img;
		/**
		 * _bx and _by are the text origin on the canvas; _width_ is the width read back from the
		 * button through reflection.
		 */
		int _bx = 0;
		int _by = 0;
		int _width_ = 0;
		anywheresoftware.b4a.objects.drawable.BitmapDrawable _btnenabled = null;
		anywheresoftware.b4a.objects.drawable.BitmapDrawable _btnpressed = null;
		anywheresoftware.b4a.objects.drawable.StateListDrawable _stdbitmap = null;
		/**
		 * Holds the state attributes for one StateListDrawable entry. A negative attribute means
		 * that state must be absent.
		 */
		int[] _states = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// State 0 yields once through Sleep, state 1 does all the drawing in one pass, and -1
			// ends the sub.
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						_bx = (int) (0);
						_by = (int) (0);
						_width_ = (int) (0);
						// Sleep(0) hands control back to the caller and continues at state 1 on a
						// later pass of the message loop. As a result, the create sub queues every
						// draw and finishes its own layout before any image is painted.
						anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						// State 1 runs to its end without yielding. Several draw subs can be
						// pending at once, but their use of the shared _obj, _buttonpic and _c
						// never interleaves.
						parent.mostCurrent._obj.Target = (Object)(_btn.getObject());
						_width_ = (int)(BA.ObjectToNumber(parent.mostCurrent._obj.RunMethod("getWidth")));
						// Sizes the shared helper view like this button before loading the normal
						// image from assets into it and opening the canvas on it.
						parent.mostCurrent._buttonpic.setWidth(_btn.getWidth());
						parent.mostCurrent._buttonpic.setHeight(_btn.getHeight());
						parent.mostCurrent._buttonpic.setVisible(_btn.getVisible());
						_btnenabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
						parent.mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_normal_img).getObject()));
						parent.mostCurrent._c.Initialize((android.view.View)(parent.mostCurrent._buttonpic.getObject()));
						// _width_ is this button's own width read through reflection, so _bx is
						// 0 and the text starts at the left edge.
						_bx = (int) (((_btn.getWidth()-_width_)/(double)2));
						// _by puts the text baseline half a font size below the vertical middle.
						// For example, font size 16 on a 120-pixel button gives (16 + 120) / 2 =
						// 68.
						_by = (int) (((_fontsize+_btn.getHeight())/(double)2));
						parent.mostCurrent._c.DrawText(parent.mostCurrent.activityBA,_btntxt,_bx,_by,parent.mostCurrent._font.getObject(),(float) (_fontsize),_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
						// The normal-state drawable wraps whatever bitmap the helper view holds at
						// this point.
						_btnenabled.Initialize(parent.mostCurrent._buttonpic.getBitmap());
						_btnpressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
						// The same steps repeat with the pressed image, reusing _bx and _by from
						// above.
						parent.mostCurrent._buttonpic.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pressed_img).getObject()));
						parent.mostCurrent._c.Initialize((android.view.View)(parent.mostCurrent._buttonpic.getObject()));
						parent.mostCurrent._c.DrawText(parent.mostCurrent.activityBA,_btntxt,_bx,_by,parent.mostCurrent._font.getObject(),(float) (_fontsize),_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
						_btnpressed.Initialize(parent.mostCurrent._buttonpic.getBitmap());
						_stdbitmap = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
						_stdbitmap.Initialize();
						_states = new int[2];
						// The first entry matches enabled and not pressed, and shows the normal
						// image.
						_states[0] = android.R.attr.state_enabled;
						_states[1] = -android.R.attr.state_pressed;
						_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnenabled.getObject()));
						// The second entry matches any enabled state. A StateListDrawable uses the
						// first entry that matches, so this one is chosen only when the first
						// fails, which is while the button is pressed. Swapping the two AddState2
						// calls would show the pressed image at all times.
						_states = new int[1];
						_states[0] = android.R.attr.state_enabled;
						_stdbitmap.AddState2(_states,(android.graphics.drawable.Drawable)(_btnpressed.getObject()));
						_btn.setBackground((android.graphics.drawable.Drawable)(_stdbitmap.getObject()));
						// The helper view is hidden after each draw. It stays in the activity as a
						// scratch view for the next button.
						parent.mostCurrent._buttonpic.setVisible(anywheresoftware.b4a.keywords.Common.False);
						if (true) break;
				}
			}
		}
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Builds the settings screen in code. Every size is a percentage of the screen, so the layout
	 * scales with the device. The event caller gets control back at the first Sleep of the polling
	 * loop at the end; the button draws run as their own resumable subs.
	 */
	public static class ResumableSub_Activity_Create extends BA.ResumableSub {
		/**
		 * parent is null here too; all view access goes through the static mostCurrent.
		 */
		public ResumableSub_Activity_Create(ViRa.ViraRaya.setting parent, boolean _firsttime) {
			this.parent = parent;
			this._firsttime = _firsttime;
		}
		ViRa.ViraRaya.setting parent;
		boolean _firsttime;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						// Sets an opaque dark grey background, then loads from assets the font
						// used by the title and the button text.
						parent.mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (61),(int) (61),(int) (61)));
						parent.mostCurrent._font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("BTrafcBd.ttf"));
						_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
						_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (15));
						// The Button_Draw helpers are initialized with no event name. _buttonpic
						// is added with its current bounds and is only sized later, once per
						// button, inside Button_Draw.
						parent.mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA,"");
						parent.mostCurrent._buttonpic.Initialize(mostCurrent.activityBA,"");
						parent.mostCurrent._buttonpic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
						parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._buttonpic.getObject()),parent.mostCurrent._buttonpic.getLeft(),parent.mostCurrent._buttonpic.getTop(),parent.mostCurrent._buttonpic.getWidth(),parent.mostCurrent._buttonpic.getHeight());
						_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
						// The title background is grey at alpha 121 of 255, with corner radius 12.
						_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (121),(int) (97),(int) (97),(int) (97)),(int) (12));
						parent.mostCurrent._lbl.Initialize(mostCurrent.activityBA,"");
						parent.mostCurrent._lbl.setTextSize((float) (21));
						parent.mostCurrent._lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
						parent.mostCurrent._lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
						parent.mostCurrent._lbl.setText(BA.ObjectToCharSequence("تنظیمات"));
						// The title bar spans the full width and 7% of the height at the top. The
						// first button's top is measured from its height.
						parent.mostCurrent._lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
						parent.mostCurrent._lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
						parent.mostCurrent._lbl.setLeft((int) (0));
						parent.mostCurrent._lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._font.getObject()));
						parent.mostCurrent._lbl.setTop((int) (0));
						parent.mostCurrent._lbl.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
						parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._lbl.getObject()),parent.mostCurrent._lbl.getLeft(),parent.mostCurrent._lbl.getTop(),parent.mostCurrent._lbl.getWidth(),parent.mostCurrent._lbl.getHeight());
						// The name passed to Initialize, lower-cased and followed by _click,
						// selects the tap handler; here that is _btn_device_click.
						parent.mostCurrent._btn_device.Initialize(mostCurrent.activityBA,"btn_Device");
						parent.mostCurrent._btn_device.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
						// The width follows the height at 4.1 to 1, not the screen width. On a
						// 1920-pixel-tall screen, 10% is 192, and 192 * 4.1 = 787.2 becomes 787
						// after the int cast.
						parent.mostCurrent._btn_device.setWidth((int) ((parent.mostCurrent._btn_device.getHeight()*4.1)));
						if (true) break;

					case 1:
						this.state = 6;
						// Product types "1" and "3" get the tighter layout with the extra analogs
						// button. Any other value goes to state 5.
						if (parent.mostCurrent._dev_main._product_type.equals("1") || parent.mostCurrent._dev_main._product_type.equals("3")) { 
							this.state = 3;
						}
						else {
							this.state = 5;
						}if (true) break;

					case 3:
						this.state = 6;
						// In the tight layout, the first button starts 2.5% of the height below
						// the title. On a 1920-pixel-tall screen that is 134 + 48 = 182.
						parent.mostCurrent._btn_device.setTop(parent.mostCurrent._lbl.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA));
						if (true) break;

					case 5:
						this.state = 6;
						// Otherwise the gap under the title is 5% of the height.
						parent.mostCurrent._btn_device.setTop(parent.mostCurrent._lbl.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
						if (true) break;

					case 6:
						this.state = 7;
						// Centers the button horizontally. On a 1080-pixel-wide screen with width
						// 787, left = (1080 - 787) / 2 = 146.5, truncated to 146.
						parent.mostCurrent._btn_device.setLeft((int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-parent.mostCurrent._btn_device.getWidth())/(double)2)));
						parent.mostCurrent._btn_device.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
						parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._btn_device.getObject()),parent.mostCurrent._btn_device.getLeft(),parent.mostCurrent._btn_device.getTop(),parent.mostCurrent._btn_device.getWidth(),parent.mostCurrent._btn_device.getHeight());
						if (true) break;

					case 7:
						this.state = 12;
						if (parent.mostCurrent._dev_main._product_type.equals("1") || parent.mostCurrent._dev_main._product_type.equals("3")) { 
							this.state = 9;
						}
						else {
							this.state = 11;
						}if (true) break;

					case 9:
						this.state = 12;
						// The smaller gap, 2.85% of the height, goes with the layout that has
						// seven buttons; the six-button layout uses 4.55%.
						_btn_space = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2.85),mostCurrent.activityBA);
						if (true) break;

					case 11:
						this.state = 12;
						_btn_space = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.55),mostCurrent.activityBA);
						if (true) break;

					case 12:
						this.state = 13;
						// Each following button copies the first button's size and left edge and
						// sits _btn_space below the previous one. Every top therefore depends on
						// the previous button's top and height, so the order of these blocks fixes
						// the order on screen.
						parent.mostCurrent._btn_otheruser.Initialize(mostCurrent.activityBA,"btn_Other_User");
						parent.mostCurrent._btn_otheruser.setWidth(parent.mostCurrent._btn_device.getWidth());
						parent.mostCurrent._btn_otheruser.setHeight(parent.mostCurrent._btn_device.getHeight());
						parent.mostCurrent._btn_otheruser.setTop(parent.mostCurrent._btn_device.getTop()+parent.mostCurrent._btn_device.getHeight()+_btn_space);
						parent.mostCurrent._btn_otheruser.setLeft(parent.mostCurrent._btn_device.getLeft());
						parent.mostCurrent._btn_otheruser.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
						parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._btn_otheruser.getObject()),parent.mostCurrent._btn_otheruser.getLeft(),parent.mostCurrent._btn_otheruser.getTop(),parent.mostCurrent._btn_otheruser.getWidth(),parent.mostCurrent._btn_otheruser.getHeight());
						parent.mostCurrent._btn_in.Initialize(mostCurrent.activityBA,"btn_InPuts_Setting");
						parent.mostCurrent._btn_in.setWidth(parent.mostCurrent._btn_device.getWidth());
						parent.mostCurrent._btn_in.setHeight(parent.mostCurrent._btn_device.getHeight());
						parent.mostCurrent._btn_in.setTop(parent.mostCurrent._btn_otheruser.getTop()+parent.mostCurrent._btn_otheruser.getHeight()+_btn_space);
						parent.mostCurrent._btn_in.setLeft(parent.mostCurrent._btn_device.getLeft());
						parent.mostCurrent._btn_in.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
						parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._btn_in.getObject()),parent.mostCurrent._btn_in.getLeft(),parent.mostCurrent._btn_in.getTop(),parent.mostCurrent._btn_in.getWidth(),parent.mostCurrent._btn_in.getHeight());
						parent.mostCurrent._btn_out.Initialize(mostCurrent.activityBA,"btn_OutPuts_Setting");
						parent.mostCurrent._btn_out.setWidth(parent.mostCurrent._btn_device.getWidth());
						parent.mostCurrent._btn_out.setHeight(parent.mostCurrent._btn_device.getHeight());
						parent.mostCurrent._btn_out.setTop(parent.mostCurrent._btn_in.getTop()+parent.mostCurrent._btn_in.getHeight()+_btn_space);
						parent.mostCurrent._btn_out.setLeft(parent.mostCurrent._btn_device.getLeft());
						parent.mostCurrent._btn_out.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
						parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._btn_out.getObject()),parent.mostCurrent._btn_out.getLeft(),parent.mostCurrent._btn_out.getTop(),parent.mostCurrent._btn_out.getWidth(),parent.mostCurrent._btn_out.getHeight());
						parent.mostCurrent._btn_sensor.Initialize(mostCurrent.activityBA,"btn_Sensor_Setting");
						parent.mostCurrent._btn_sensor.setWidth(parent.mostCurrent._btn_device.getWidth());
						parent.mostCurrent._btn_sensor.setHeight(parent.mostCurrent._btn_device.getHeight());
						parent.mostCurrent._btn_sensor.setTop(parent.mostCurrent._btn_out.getTop()+parent.mostCurrent._btn_out.getHeight()+_btn_space);
						parent.mostCurrent._btn_sensor.setLeft(parent.mostCurrent._btn_device.getLeft());
						parent.mostCurrent._btn_sensor.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
						parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._btn_sensor.getObject()),parent.mostCurrent._btn_sensor.getLeft(),parent.mostCurrent._btn_sensor.getTop(),parent.mostCurrent._btn_sensor.getWidth(),parent.mostCurrent._btn_sensor.getHeight());
						if (true) break;

					case 13:
						this.state = 16;
						// The analogs button is created only for product types 1 and 3. Otherwise
						// _btn_analogs stays uninitialized.
						if (parent.mostCurrent._dev_main._product_type.equals("1") || parent.mostCurrent._dev_main._product_type.equals("3")) { 
							this.state = 15;
						}if (true) break;

					case 15:
						this.state = 16;
						parent.mostCurrent._btn_analogs.Initialize(mostCurrent.activityBA,"btn_Analogs_Setting");
						parent.mostCurrent._btn_analogs.setWidth(parent.mostCurrent._btn_device.getWidth());
						parent.mostCurrent._btn_analogs.setHeight(parent.mostCurrent._btn_device.getHeight());
						parent.mostCurrent._btn_analogs.setTop(parent.mostCurrent._btn_sensor.getTop()+parent.mostCurrent._btn_sensor.getHeight()+_btn_space);
						parent.mostCurrent._btn_analogs.setLeft(parent.mostCurrent._btn_device.getLeft());
						parent.mostCurrent._btn_analogs.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
						parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._btn_analogs.getObject()),parent.mostCurrent._btn_analogs.getLeft(),parent.mostCurrent._btn_analogs.getTop(),parent.mostCurrent._btn_analogs.getWidth(),parent.mostCurrent._btn_analogs.getHeight());
						if (true) break;

					case 16:
						this.state = 17;
						parent.mostCurrent._btn_other.Initialize(mostCurrent.activityBA,"btn_Other");
						parent.mostCurrent._btn_other.setWidth(parent.mostCurrent._btn_device.getWidth());
						parent.mostCurrent._btn_other.setHeight(parent.mostCurrent._btn_device.getHeight());
						if (true) break;

					case 17:
						this.state = 22;
						if (parent.mostCurrent._dev_main._product_type.equals("1") || parent.mostCurrent._dev_main._product_type.equals("3")) { 
							this.state = 19;
						}
						else {
							this.state = 21;
						}if (true) break;

					case 19:
						this.state = 22;
						// With the analogs button present, btn_other goes under it. The else
						// branch places it under the sensor button instead, because in that case
						// _btn_analogs was never laid out.
						parent.mostCurrent._btn_other.setTop(parent.mostCurrent._btn_analogs.getTop()+parent.mostCurrent._btn_analogs.getHeight()+_btn_space);
						if (true) break;

					case 21:
						this.state = 22;
						parent.mostCurrent._btn_other.setTop(parent.mostCurrent._btn_sensor.getTop()+parent.mostCurrent._btn_sensor.getHeight()+_btn_space);
						if (true) break;

					case 22:
						this.state = 23;
						parent.mostCurrent._btn_other.setLeft(parent.mostCurrent._btn_device.getLeft());
						parent.mostCurrent._btn_other.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
						parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._btn_other.getObject()),parent.mostCurrent._btn_other.getLeft(),parent.mostCurrent._btn_other.getTop(),parent.mostCurrent._btn_other.getWidth(),parent.mostCurrent._btn_other.getHeight());
						// Clears the back-key gate before the draws start.
						_f_request = anywheresoftware.b4a.keywords.Common.False;
						// Each draw gets empty text, size 16, white, and a normal/pressed asset
						// pair. These calls only start the subs; each one stops at Sleep(0) and
						// paints later.
						parent.mostCurrent._button_draw(parent.mostCurrent._btn_device,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"btn_dev.png","btn_dev_d.png");
						parent.mostCurrent._button_draw(parent.mostCurrent._btn_otheruser,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"other_user.png","other_user_d.png");
						parent.mostCurrent._button_draw(parent.mostCurrent._btn_in,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"s_in.png","s_in_d.png");
						parent.mostCurrent._button_draw(parent.mostCurrent._btn_out,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"s_out.png","s_out_d.png");
						parent.mostCurrent._button_draw(parent.mostCurrent._btn_sensor,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"sensors.png","sensors_d.png");
						if (true) break;

					case 23:
						this.state = 26;
						if (parent.mostCurrent._dev_main._product_type.equals("1") || parent.mostCurrent._dev_main._product_type.equals("3")) { 
							this.state = 25;
						}if (true) break;

					case 25:
						this.state = 26;
						// The analogs button is painted only where it was created, under the same
						// product test.
						parent.mostCurrent._button_draw(parent.mostCurrent._btn_analogs,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"s_analog.png","s_analog_d.png");
						if (true) break;

					case 26:
						this.state = 27;
						parent.mostCurrent._button_draw(parent.mostCurrent._btn_other,"",(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,"s_other.png","s_other_d.png");
						if (true) break;

					case 27:
						// keep this sub alive while the activity exists
						this.state = 30;
						while (parent.mostCurrent._activity.IsInitialized()) {
							this.state = 29;
							if (true) break;
						}
						if (true) break;

					// States 27, 29 and 31 form the loop. State 27 tests the activity, 29 sleeps
					// 100 ms and returns with state 31, and 31 sends control back to 27. Once the
					// activity is no longer initialized, 27 moves to 30 and the sub ends.
					case 29:
						this.state = 27;
						anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
						this.state = 31;
						return;
					case 31:
						this.state = 27;
						if (true) break;

					case 30:
						this.state = -1;
						if (true) break;
				}
			}
		}
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and afterFirstLayout can check they still serve this
        // instance.
        mostCurrent = this;
		// processBA is created once per process. Later instances reuse it and instead finish any
		// previous instance that onPause left behind.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ViRa.ViraRaya", "ViRa.ViraRaya.setting");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setting).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has run the create event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the shared activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the layout wait runs for this instance even if an earlier instance already
		// set the flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is posted here only when startFromActivity returns true; wl is
        // also passed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout params to
	 * the measured size and runs afterFirstLayout once. It stops early if the flag is already set
	 * or no instance is current.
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
	/**
	 * Runs only for the current instance. It builds activityBA, publishes it weakly in
	 * sharedProcessBA, wraps the activity, and runs process and activity globals. It then raises
	 * activity_create with isFirst, and finally marks the activity running and raises
	 * activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ViRa.ViraRaya", "ViRa.ViraRaya.setting");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ViRa.ViraRaya.setting", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _globals creates the view wrappers that
        // the create sub then initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setting) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked after activity_create. If another instance has become current, or mostCurrent
		// was cleared meanwhile, this one is not marked running and no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection, and any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);				
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items for onCreateOptionsMenu; the list is created on the first item.
	 */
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Any reflection failure is printed and menu building goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }		
        // A hook that returns true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items the method returns false, so Android shows no menu.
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
			// Each item raises its event name, lower-cased with BA.cul and followed by _click,
			// with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home item is handled here; it raises activity_actionbarhomeclick and consumes
        // the selection.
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	public static Class<?> getObject() {
		return setting.class;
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The handler lookup runs once and is cached; null means it has not been checked yet.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up, back is consumed at once and handled by a posted HandleKeyDelayed,
			// so activity_keypress runs after onKeyDown returns. Other keys run it directly and
			// fall back to the default handling when it returns false.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False on back finishes the activity, and
			// false on any other key leaves the key unconsumed.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Cached the same way as the key-down lookup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key; otherwise default
			// handling runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during the first layout
        // wait raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (setting) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the activity stays marked running and remains mostCurrent.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the link so that a later onCreate does not try to finish an instance that is
		// already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here. ResumeMessage holds the activity weakly
        	// and does nothing if another instance has become current by the time it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (setting) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	   @Override
		protected void onActivityResult(int requestCode, int resultCode,
		      android.content.Intent data) {
          // Results go to processBA first, then to the onactivityresult hook with only the two
          // codes.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	    }
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and builds fresh view wrappers on
		// mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static void initializeProcessGlobals() {
             try {
                // Process globals live in the class named after the package plus ".main" and are
                // run by reflection. Any failure, such as a missing class, is rethrown as an
                // unchecked RuntimeException, which stops the create path.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_device = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_otheruser = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_in = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_out = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_sensor = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_analogs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_other = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
/**
 * _obj, _buttonpic, _buttonlabel and _c are scratch objects shared by every Button_Draw sub.
 */
public anywheresoftware.b4a.agraham.reflection.Reflection _obj = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _buttonpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonlabel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
/**
 * References to the program's other modules; the click handlers pass their getObject results to
 * StartActivity.
 */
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
public ViRa.ViraRaya.size _size = null;
public ViRa.ViraRaya.system_status _system_status = null;
public ViRa.ViraRaya.user_sim_setting _user_sim_setting = null;
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * This module does no pause or resume work, but the lifecycle code above still raises both events.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * While _f_request is False, back closes the screen; while it is True, back is swallowed.
 * Returning True consumes every key, so runDirectly never reaches its own finish branch.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_f_request==anywheresoftware.b4a.keywords.Common.False) { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Each click handler only opens its matching settings activity through processBA; this screen's
 * views stay unchanged.
 */
public static String  _btn_analogs_setting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._analog_in_setting.getObject()));
return "";
}
public static String  _btn_device_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main_sim_setting.getObject()));
return "";
}
public static String  _btn_inputs_setting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._in_setting.getObject()));
return "";
}
public static String  _btn_other_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._other_setting.getObject()));
return "";
}
public static String  _btn_other_user_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._user_sim_setting.getObject()));
return "";
}
public static String  _btn_outputs_setting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._out_setting.getObject()));
return "";
}
public static String  _btn_sensor_setting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sensor_setting.getObject()));
return "";
}
/**
 * Starts one draw sub, which returns at Sleep(0). The button keeps its old background until the
 * sub resumes.
 */
public static void  _button_draw(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _btntxt,int _fontsize,int _color,String _normal_img,String _pressed_img) throws Exception{
ResumableSub_Button_Draw rsub = new ResumableSub_Button_Draw(null,_btn,_btntxt,_fontsize,_color,_normal_img,_pressed_img);
rsub.resume(processBA, null);
}
public static String  _globals() throws Exception{
// Recreates every view wrapper and resets the two statics. This runs on each create, so views from
// an earlier instance are never reused.
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._btn_device = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_otheruser = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_in = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_out = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_sensor = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_analogs = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_other = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_f_request = anywheresoftware.b4a.keywords.Common.False;
_btn_space = (int) (0);
mostCurrent._obj = new anywheresoftware.b4a.agraham.reflection.Reflection();
mostCurrent._buttonpic = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._buttonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * This module keeps no process-wide state.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
