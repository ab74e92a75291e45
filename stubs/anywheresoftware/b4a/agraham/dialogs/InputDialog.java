// Stand-in for the runtime library's modal dialogs: InputDialog asks for one line of text and
// CustomDialog shows a given view; Show returns the button pressed (DialogResponse).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
    private String input = "";
    private String hint = "";
    private int hintColor = 0xff808080;

    public void setInput(String input) { this.input = input; }
    public String getInput() { return input; }
    public void setHint(String hint) { this.hint = hint; }
    public void setHintColor(int color) { this.hintColor = color; }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        Activity a = ba.findActivity();
        EditText et = new EditText(a);
        et.setText(input);
        et.setHint(hint);
        et.setHintTextColor(hintColor);
        et.setSingleLine(true);
        int r = show(a, message, title, positive, cancel, negative, icon, et);
        input = et.getText().toString();
        return r;
    }

    static int show(Activity a, String message, String title, String positive, String cancel, String negative, Bitmap icon, View view) {
        final int[] result = {DialogResponse.CANCEL};
        AlertDialog.Builder b = new AlertDialog.Builder(a);
        if (title.length() > 0)
            b.setTitle(title);
        if (message.length() > 0)
            b.setMessage(message);
        if (icon != null)
            b.setIcon(new android.graphics.drawable.BitmapDrawable(a.getResources(), icon));
        b.setView(view);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which;
            }
        };
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        Msgbox.showModal(b.create());
        return result[0];
    }

    public static class CustomDialog {
        private View view;
        private int left, top, width, height;

        public void AddView(View view, int left, int top, int width, int height) {
            this.view = view;
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Activity a = ba.findActivity();
            BALayout l = new BALayout(a);
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            l.addView(view, new BALayout.LayoutParams(left, top, width, height));
            l.setMinimumHeight(Math.max(0, top + height));
            return InputDialog.show(a, "", title, positive, cancel, negative, icon, l);
        }
    }
}
