// Stand-in for the runtime library's wrapper of the last caught exception.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        String m = getObject().getMessage();
        return m == null ? getObject().toString() : m;
    }
}
