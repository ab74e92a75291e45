// Stand-in for the runtime library's vertical scroll view, holding one panel of a given height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private PanelWrapper panel;

    public void Initialize(BA ba, int height) {
        ScrollView s = new ScrollView(ba.context);
        s.setId(++lastId);
        setObject(s);
        panel = new PanelWrapper();
        panel.Initialize(ba, "");
        s.addView(panel.getObject(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
