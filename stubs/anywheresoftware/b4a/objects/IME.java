// Stand-in for the runtime library's soft-keyboard helper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    /**
     * The event name is ignored here, while the library's IME keeps it to raise its keyboard
     * events.
     */
    public void Initialize(String eventName) {
    }

    public void HideKeyboard(BA ba) {
        if (ba.activity == null)
            return;
        View v = ba.activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) ba.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
