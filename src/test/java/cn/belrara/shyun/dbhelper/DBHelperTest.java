package cn.belrara.shyun.dbhelper;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void searchHistoryIsReadBackNewestFirstWithASelection() {
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication(), "shihuiyun", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        for (String title : new String[]{"奶粉", "红酒", "奶酪"}) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            db.insert("search_data", null, values);
        }
        List<String> titles = new ArrayList<>();
        try (Cursor cursor = dbHelper.getAll("title LIKE '奶%'", "id desc")) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(cursor.getColumnIndex("title")));
            }
        }
        List<String> expected = new ArrayList<>();
        expected.add("奶酪");
        expected.add("奶粉");
        assertEquals(expected, titles);
    }
}
