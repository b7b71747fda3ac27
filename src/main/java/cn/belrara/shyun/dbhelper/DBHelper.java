/*
 * Opens the app's SQLite database, creating the search_data table of auto-numbered id and title
 * rows when the database is first created, and reads rows back through getAll. An upgrade leaves
 * the schema unchanged.
 */
package cn.belrara.shyun.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String Search_DATA = "search_data";
    private static final String DB_NAME = "shihuiyun";

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory,version);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + Search_DATA +
                " (id INTEGER primary key AUTOINCREMENT," +
                "title vchar(300))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }


    private static final int VERSION = 1;

    /**
     * Appends each clause only when its argument is non-null and inserts it as raw SQL text with
     * no bound arguments; for example ("title LIKE 'a%'", "id DESC") gives SELECT id, title FROM
     * search_data WHERE title LIKE 'a%' ORDER BY id DESC. The caller must close the returned
     * cursor.
     */
    public Cursor getAll(String selections, String orderBy) {
        StringBuilder selectQuery = new StringBuilder();
        selectQuery.append("SELECT id, title FROM ").append(Search_DATA);
        if (selections != null) {
            selectQuery.append(" WHERE ").append(selections);
        }
        if (orderBy != null) {
            selectQuery.append(" ORDER BY ").append(orderBy);
        }

        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery(selectQuery.toString(),null);
    }


}
