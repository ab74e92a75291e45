// Stand-in for the runtime library's message-box bookkeeping: dismisses open dialogs on pause.
package anywheresoftware.b4a;

import android.app.Dialog;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    /** Remembers a shown dialog, so that pausing its activity dismisses it. */
    public static void track(final Dialog d) {
        open.add(d);
        d.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            public void onDismiss(android.content.DialogInterface di) {
                open.remove(d);
            }
        });
    }

    /** Shows the dialog and runs the main thread's messages until it is dismissed. */
    public static void showModal(Dialog d) {
        final boolean[] done = {false};
        track(d);
        d.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            public void onDismiss(android.content.DialogInterface di) {
                done[0] = true;
            }
        });
        d.show();
        try {
            android.os.MessageQueue q = android.os.Looper.myQueue();
            java.lang.reflect.Method next = android.os.MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            java.lang.reflect.Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
            head.setAccessible(true);
            while (!done[0]) {
                // Waits for the first message to fall due, as the queue itself would.
                android.os.Message first = (android.os.Message) head.get(q);
                if (first != null && first.getWhen() > android.os.SystemClock.uptimeMillis())
                    android.os.SystemClock.sleep(first.getWhen() - android.os.SystemClock.uptimeMillis());
                android.os.Message m = (android.os.Message) next.invoke(q);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (Exception e) {
            throw BA.rethrow(e);
        } finally {
            open.remove(d);
        }
    }

    public static void dismiss(boolean onPause) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(open))
            if (d.isShowing())
                d.dismiss();
        open.clear();
    }
}
