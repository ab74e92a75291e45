// Stand-in for the runtime library's designer-script support: scales the views of a loaded layout.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class LayoutBuilder {
    /** Screen diagonal, in inches, at which views keep their designed size. */
    static final double STANDARD_SIZE = 4.5;
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final View view;

        public ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** The factor for this screen: 1 at the standard size, changing with the diagonal by the scale rate. */
    private static double getScale() {
        LayoutValues lv = LayoutValues.of(BA.applicationContext.getResources().getDisplayMetrics());
        return 1 + scaleRate * (lv.getApproximateScreenSize() / STANDARD_SIZE - 1);
    }

    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double s = getScale();
        for (ViewWrapperAndAnchor v : views.values()) {
            android.view.ViewGroup.LayoutParams p = v.view.getLayoutParams();
            if (p instanceof BALayout.LayoutParams) {
                BALayout.LayoutParams lp = (BALayout.LayoutParams) p;
                lp.left = (int) Math.round(lp.left * s);
                lp.top = (int) Math.round(lp.top * s);
            }
            if (p != null) {
                if (p.width > 0)
                    p.width = (int) Math.round(p.width * s);
                if (p.height > 0)
                    p.height = (int) Math.round(p.height * s);
                v.view.setLayoutParams(p);
            }
            if (v.view instanceof TextView) {
                TextView t = (TextView) v.view;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
            }
        }
    }
}
