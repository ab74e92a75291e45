// Stand-in for the runtime library's canvas: draws on a view's image or background bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    private Canvas canvas;
    private View target;

    /** Draws on the view's image (an ImageView) or background, copied to a mutable bitmap of the view's size. */
    public void Initialize(View view) {
        target = view;
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = Math.max(1, lp != null && lp.width > 0 ? lp.width : view.getWidth());
        int h = Math.max(1, lp != null && lp.height > 0 ? lp.height : view.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        android.graphics.drawable.Drawable old = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        if (old != null) {
            old.setBounds(0, 0, w, h);
            old.draw(c);
        }
        if (view instanceof ImageView)
            ((ImageView) view).setImageBitmap(bmp);
        else
            view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bmp));
        canvas = c;
    }

    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, BA.applicationContext.getResources().getDisplayMetrics()));
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
        // This stub invalidates the target view after every DrawText, so each drawing shows at
        // once; with the B4A library, drawings appear only after the code calls the view's
        // Invalidate.
        target.invalidate();
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws java.io.IOException {
            InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
                    : new FileInputStream(new java.io.File(dir, fileName));
            try {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null)
                    throw new java.io.IOException("Error loading bitmap: " + fileName);
                setObject(b);
            } finally {
                in.close();
            }
        }
    }
}
