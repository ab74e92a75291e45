// Stand-in for the runtime library's module context: finds a module's subs by lower-cased name,
// raises events on them, and carries the activity, service and shared process state.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final BALayout layout;
    public Service service;
    public final String className;
    public final Object eventsTarget;
    public final BA parentBA;
    public HashMap<String, Method> htSubs;
    public final SharedProcessBA sharedProcessBA;

    /** State shared by a module's process BA and its activity BAs. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused = true;
        Exception lastException;
        final HashMap<String, ArrayList<ResumableSub>> waiting = new HashMap<String, ArrayList<ResumableSub>>();
        final HashMap<String, ArrayList<Listener>> listeners = new HashMap<String, ArrayList<Listener>>();
        final ArrayList<Runnable> held = new ArrayList<Runnable>();
    }

    /** Code of this stand-in that takes an event raised on a module, before the module's sub. */
    public interface Listener {
        void onEvent(Object[] args);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** A module's process BA (layout and parent null) or an activity's BA (layout and process BA given). */
    public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
        applicationContext = context.getApplicationContext();
        this.context = context;
        this.activity = (layout != null && context instanceof Activity) ? (Activity) context : null;
        this.layout = layout;
        this.className = className;
        this.eventsTarget = null;
        this.parentBA = processBA;
        if (processBA != null) {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
        } else {
            sharedProcessBA = new SharedProcessBA();
            if (context instanceof Service) {
                service = (Service) context;
                sharedProcessBA.paused = false;
            }
        }
    }

    /** A class instance's BA, raising events on the instance's own methods. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.layout = parent.layout;
        this.service = parent.service;
        this.parentBA = parent;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
        this.sharedProcessBA = new SharedProcessBA();
        sharedProcessBA.paused = false;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        // No library registers hooks in this stand-in, so nothing takes over.
        return false;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        if (!paused) {
            for (Runnable r : sharedProcessBA.held)
                handler.post(r);
            sharedProcessBA.held.clear();
        }
    }

    /** Runs the code, if the module's activity is paused, once it is resumed; never for a finishing one. */
    public void runWhenActive(final Runnable r) {
        if (activity != null && activity.isFinishing())
            return;
        if (sharedProcessBA.paused && service == null && eventsTarget == null)
            sharedProcessBA.held.add(new Runnable() {
                public void run() {
                    runWhenActive(r);
                }
            });
        else
            r.run();
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.paused;
    }

    public void setLastException(Exception e) {
        Throwable t = e;
        while (t instanceof InvocationTargetException && t.getCause() != null)
            t = t.getCause();
        sharedProcessBA.lastException = t instanceof Exception ? (Exception) t : e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /** The activity that shows this module's dialogs: its own, its process's current one, or the creator's. */
    public Activity findActivity() {
        if (activity != null)
            return activity;
        WeakReference<BA> ref = sharedProcessBA.activityBA;
        BA a = ref == null ? null : ref.get();
        if (a != null && a.activity != null)
            return a.activity;
        return parentBA != null ? parentBA.findActivity() : null;
    }

    public void addWaiter(String event, ResumableSub rs) {
        String key = event.toLowerCase(cul);
        ArrayList<ResumableSub> l = sharedProcessBA.waiting.get(key);
        if (l == null)
            sharedProcessBA.waiting.put(key, l = new ArrayList<ResumableSub>());
        l.add(rs);
    }

    public void addListener(String event, Listener listener) {
        String key = event.toLowerCase(cul);
        ArrayList<Listener> l = sharedProcessBA.listeners.get(key);
        if (l == null)
            sharedProcessBA.listeners.put(key, l = new ArrayList<Listener>());
        l.add(listener);
    }

    public void removeListener(String event, Listener listener) {
        ArrayList<Listener> l = sharedProcessBA.listeners.get(event.toLowerCase(cul));
        if (l != null)
            l.remove(listener);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Calls the sub named after the event. A module whose activity is paused takes no events unless
     * allowDuringPause is set. A sub waiting in WaitFor for this event is resumed instead of the sub.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        String key = event.toLowerCase(cul);
        if (params == null)
            params = new Object[0];
        ArrayList<Listener> ls = sharedProcessBA.listeners.get(key);
        if (ls != null)
            for (Listener l : new ArrayList<Listener>(ls))
                l.onEvent(params);
        ArrayList<ResumableSub> w = sharedProcessBA.waiting.get(key);
        if (w != null && !w.isEmpty()) {
            ResumableSub rs = w.remove(0);
            Object old = senderHolder.get();
            senderHolder.set(sender);
            try {
                rs.resume(this, params);
            } catch (Exception e) {
                throw rethrow(e);
            } finally {
                senderHolder.set(old);
            }
            return null;
        }
        if (sharedProcessBA.paused && !allowDuringPause && service == null && eventsTarget == null) {
            LogInfo("ignoring event: " + key);
            return null;
        }
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(key, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
                senderHolder.set(sender);
            }
            Method m = htSubs == null ? null : htSubs.get(key);
            if (m == null) {
                if (throwErrorIfMissing)
                    throw new RuntimeException("Sub " + key + " was not found.");
                return null;
            }
            int n = m.getParameterTypes().length;
            Object[] args = params;
            if (n != params.length) {
                args = new Object[n];
                System.arraycopy(params, 0, args, 0, Math.min(n, params.length));
            }
            return m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
        } catch (Exception e) {
            throw rethrow(e);
        } finally {
            senderHolder.set(old);
        }
    }

    static RuntimeException rethrow(Throwable e) {
        while (e instanceof InvocationTargetException && e.getCause() != null)
            e = e.getCause();
        if (e instanceof RuntimeException)
            return (RuntimeException) e;
        if (e instanceof Error)
            throw (Error) e;
        return new RuntimeException(e);
    }

    public Object raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
        return null;
    }

    public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean allowDuringPause, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, allowDuringPause, event, false, params);
            }
        });
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        raiseEvent2(null, true, "activity_result", false, requestCode, resultCode, data);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return Double.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        if (test instanceof Number) {
            double t = ((Number) test).doubleValue();
            for (int i = 0; i < values.length; i++)
                if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == t)
                    return i;
            return -1;
        }
        for (int i = 0; i < values.length; i++)
            if (values[i] != null && values[i].equals(test))
                return i;
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean isClass) {
        return "[" + o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o)) + "]";
    }
}
