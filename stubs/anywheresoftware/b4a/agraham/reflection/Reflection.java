// Stand-in for the runtime library's Reflection: calls methods by name on a target object.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /** Calls the no-argument method of that name on Target, looking in its class and superclasses. */
    public Object RunMethod(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name);
                m.setAccessible(true);
                return m.invoke(Target);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                throw t instanceof Exception ? (Exception) t : e;
            }
        }
        throw new NoSuchMethodException(Target.getClass().getName() + "." + name + "()");
    }
}
