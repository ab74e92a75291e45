// Stand-in for the runtime library's sliding menu: a panel over the activity, on the left or the
// right, that ShowMenu shows and HideMenus hides.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SlidingMenuWrapper {
    public static final int LEFT = Gravity.LEFT;
    public static final int RIGHT = Gravity.RIGHT;
    private PanelWrapper menu;
    private int behindOffset;
    private int mode = LEFT;

    public void Initialize(BA ba, String eventName) {
        menu = new PanelWrapper();
        menu.Initialize(ba, "");
        menu.getObject().setVisibility(View.GONE);
        menu.getObject().setClickable(true);
        ViewGroup content = (ViewGroup) ba.activity.findViewById(android.R.id.content);
        content.addView(menu.getObject(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        place();
    }

    private void place() {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) menu.getObject().getLayoutParams();
        p.gravity = mode;
        p.leftMargin = mode == LEFT ? 0 : behindOffset;
        p.rightMargin = mode == LEFT ? behindOffset : 0;
        menu.getObject().setLayoutParams(p);
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        place();
    }

    public void setMode(int mode) {
        this.mode = mode;
        place();
    }

    public PanelWrapper getMenu() {
        return menu;
    }

    /**
     * Shows or hides the panel at once over the content, with no slide animation or drag gesture,
     * unlike the library's sliding menu, which slides the content aside and follows the user's
     * swipe.
     */
    public void ShowMenu() {
        menu.getObject().setVisibility(View.VISIBLE);
        menu.getObject().bringToFront();
    }

    public void HideMenus() {
        menu.getObject().setVisibility(View.GONE);
    }

    public boolean getVisible() {
        return menu.getObject().getVisibility() == View.VISIBLE;
    }
}
