// Stand-in for the runtime library's timer: raises <event>_Tick on the main thread every interval
// while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private Runnable tick;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean on) {
        if (on == enabled)
            return;
        enabled = on;
        if (on) {
            final Runnable me = new Runnable() {
                public void run() {
                    if (tick != this)
                        return;
                    BA.handler.postDelayed(this, interval);
                    ba.raiseEvent(Timer.this, eventName);
                }
            };
            tick = me;
            BA.handler.postDelayed(me, interval);
        } else if (tick != null) {
            BA.handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
