/*
 * Sets a fixed layout scale rate, then scales the views in the given user scaling rules map.
 */
package ViRa.ViraRaya.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_analog_out {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View _view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> userScalingRules, int changesId, int iterator, float percentageOfChange) throws Exception{
// The rate is set first, so the scaling call that follows works with 0.3.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(userScalingRules);
    }
}
