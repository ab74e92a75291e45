// Stand-in for the runtime library's SQL: an SQLite database file opened through SQLiteDatabase.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.io.File;

public class SQL {
    private SQLiteDatabase db;

    /** Opens dir/fileName, creating the file if createIfNecessary is set. A handle still open is closed first. */
    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        Close();
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new File(dir, fileName).getPath(), null, flags);
    }

    public void Close() {
        if (db != null && db.isOpen())
            db.close();
        db = null;
    }

    public void ExecNonQuery(String statement) {
        database().execSQL(statement);
    }

    /** Runs the statement with the list's items bound to its '?' parameters in order. */
    public void ExecNonQuery2(String statement, List args) {
        database().execSQL(statement, args.getObject().toArray());
    }

    public Cursor ExecQuery(String query) {
        return database().rawQuery(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return database().rawQuery(query, args);
    }

    private SQLiteDatabase database() {
        if (db == null)
            throw new RuntimeException("SQL should first be initialized.");
        return db;
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        public String GetString(String column) {
            Cursor c = getObject();
            return c.getString(c.getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
