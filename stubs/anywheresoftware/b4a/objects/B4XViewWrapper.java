// Stand-in for the runtime library's cross-platform view wrapper, over any view.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void setTextSize(float size) {
        ((TextView) getObject()).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
