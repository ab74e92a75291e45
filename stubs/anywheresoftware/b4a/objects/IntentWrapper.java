// Stand-in for the runtime library's IntentWrapper: holds the Intent an event or a service start carries.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
