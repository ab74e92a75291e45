// Stand-in for the runtime library's Dexter permission helper: asks for runtime permissions and reports the outcome.
package com.porya.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DexterWrapper {
    private static final int REQUEST_CODE = 0xDE7;
    private static final String RESULT_EVENT = "activity_permissionresult";
    private BA ba;
    private BA.Listener pending;

    /**
     * Raises eventName_onpermissionsgranted(true, granted) when every permission is held, after asking
     * for the missing ones if needed; otherwise eventName_onpermissionsdenied(isPermanentlyDenied, denied).
     */
    public void Initialize2(final BA ba, String eventName, final String[] permissions) {
        if (pending != null)
            this.ba.removeListener(RESULT_EVENT, pending);
        pending = null;
        this.ba = ba;
        final String prefix = eventName.toLowerCase(BA.cul);
        final Activity activity = ba.findActivity();
        final Map<String, Boolean> results = new LinkedHashMap<String, Boolean>();
        final ArrayList<String> missing = new ArrayList<String>();
        for (String p : permissions) {
            boolean granted = activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
            results.put(p, granted ? Boolean.TRUE : null);
            if (!granted)
                missing.add(p);
        }
        if (missing.isEmpty()) {
            BA.handler.post(new Runnable() {
                public void run() {
                    report(ba, prefix, activity, results);
                }
            });
            return;
        }
        pending = new BA.Listener() {
            public void onEvent(Object[] args) {
                String p = (String) args[0];
                if (!missing.remove(p))
                    return;
                results.put(p, (Boolean) args[1]);
                if (missing.isEmpty()) {
                    ba.removeListener(RESULT_EVENT, this);
                    pending = null;
                    report(ba, prefix, activity, results);
                }
            }
        };
        ba.addListener(RESULT_EVENT, pending);
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    private static void report(BA ba, String prefix, Activity activity, Map<String, Boolean> results) {
        List granted = new List();
        granted.Initialize();
        List denied = new List();
        denied.Initialize();
        boolean permanently = false;
        for (Map.Entry<String, Boolean> e : results.entrySet()) {
            if (Boolean.TRUE.equals(e.getValue())) {
                granted.Add(e.getKey());
            } else {
                denied.Add(e.getKey());
                if (!activity.shouldShowRequestPermissionRationale(e.getKey()))
                    permanently = true;
            }
        }
        if (denied.getObject().isEmpty())
            ba.raiseEvent(null, prefix + "_onpermissionsgranted", true, granted);
        else
            ba.raiseEvent(null, prefix + "_onpermissionsdenied", permanently, denied);
    }
}
