// Stand-in for the runtime library's list view of single-line rows, each with a value; raises
// ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<CharSequence> texts = new ArrayList<CharSequence>();
    private final ArrayList<Object> values = new ArrayList<Object>();
    private SingleLineLayout singleLine;

    /** The row layout that every single-line row copies. */
    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
    }

    @Override
    protected ListView createView(final Context context) {
        ListView l = new ListView(context);
        singleLine = new SingleLineLayout();
        singleLine.Label.setObject(new TextView(context));
        singleLine.Label.SetLayout(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * context.getResources().getDisplayMetrics().density));
        l.setAdapter(new BaseAdapter() {
            public int getCount() { return texts.size(); }
            public Object getItem(int position) { return values.get(position); }
            public long getItemId(int position) { return position; }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView proto = singleLine.Label.getObject();
                TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                t.setText(texts.get(position));
                t.setGravity(proto.getGravity());
                t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, proto.getTextSize());
                t.setTextColor(proto.getCurrentTextColor());
                t.setTypeface(proto.getTypeface());
                t.setBackground(proto.getBackground());
                t.setPadding(Math.max(0, singleLine.Label.getLeft()), 0, Math.max(0, -singleLine.Label.getLeft()), 0);
                // In this stub a row's height comes from the label's height; in the library the
                // single-line layout sets it through its own ItemHeight field instead.
                t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, singleLine.Label.getHeight()));
                return t;
            }
        });
        return l;
    }

    @Override
    protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (eventName.length() == 0)
            return;
        getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, values.get(position));
            }
        });
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        texts.add(text);
        values.add(value);
        ((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }
}
