/*
 * Search page that keeps a history of entered terms in the local search_data table and shows them,
 * newest first, as tags. onCreate loads the history into titlelist, wires the search key, the tag
 * clicks and the clear button, and then draws the tags. Each search, from the keyboard or from a
 * tag, moves the term to the top of the history by deleting and re-inserting its row. It then
 * opens GoodsClassifyListActivity with the term as the searchkey extra and closes this page. The
 * BaseView loading and result callbacks do nothing here.
 */
package cn.belrara.shyun.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.NoTitleBaseActivty;
import cn.belrara.shyun.dbhelper.DBHelper;
import cn.belrara.shyun.myretrofit.view.BaseView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends NoTitleBaseActivty implements View.OnClickListener, BaseView {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.mHistoryFlowLayout)
    TagFlowLayout mHistoryFlowLayout;
    @BindView(R.id.mHotFlowLayout)
    TagFlowLayout mHotFlowLayout;
    @BindView(R.id.back)
    ImageView back;
    /**
     * History terms in the order of the last query, newest first. The editor listener reads this
     * list to decide whether a term already has a row, so it must be loaded before a search can
     * fire.
     */
    private List<String> titlelist;
    @BindView(R.id.historyLay)
    LinearLayout historyLay;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be set when
        // the base onCreate returns.
        super.onCreate(savedInstanceState);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action falls through to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String title = v.getText().toString();
                    DBHelper dbHelper = new DBHelper(SearchActivity.this, "shihuiyun", null, 1);
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    // Deleting the existing row first means the insert below gives the term a new,
                    // higher id, so the id desc ordering lists it first. For example, with history
                    // [b, a], searching a leaves one row for a, and the history reads [a, b].
                    if (titlelist.contains(title)) {
                        //首先删除history，然后再插入，达到记录刷新的效果
                        db.delete("search_data", "title=?", new String[]{title});
                    }
                    ContentValues values = new ContentValues();
                    values.put("title", title);
                    //插入到数据库中
                    db.insert("search_data", null, values);
                    dbHelper.close();

                    Intent intent=new Intent(SearchActivity.this,GoodsClassifyListActivity.class);
                    intent.putExtra("searchkey",title);
                    startActivity(intent);
                    finish();
                }

                // Returning false does not consume the action, even after a search, so the
                // editor's default handling still runs.
                return false;
            }
        });

        DBHelper dbHelper = new DBHelper(SearchActivity.this, "shihuiyun", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Ordering by id descending puts the most recently inserted term first.
        Cursor cursor = db.query("search_data", new String[]{"title"}, null, null, null, null, "id desc", null);
        titlelist = new ArrayList<>();
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));
            titlelist.add(title);
        }
        cursor.close();
        dbHelper.close();
        // initEvent attaches the clear-history listener before the tags are drawn.
        initEvent();
        initHistoryTag(titlelist);
    }

    private void initEvent() {
        delete.setOnClickListener(this);
        initData();
    }


    @Override
    public void onClick(View view) {
        DBHelper dbHelper;
        SQLiteDatabase db;
        switch (view.getId()) {
            case R.id.delete:
                // Clearing removes every history row. The query that follows then returns nothing,
                // so titlelist becomes empty and initHistoryTag hides the history section.
                dbHelper = new DBHelper(this, "shihuiyun", null, 1);
                db = dbHelper.getReadableDatabase();
                //清空数据库中的历史
                db.delete("search_data", null, null);
                //获取数据库中最新的数据，重新加载历史数据
                Cursor mycursor = db.query("search_data", new String[]{"title"}, null, null, null, null, "id desc", null);
                titlelist = new ArrayList<>();
                while (mycursor.moveToNext()) {
                    String title = mycursor.getString(mycursor.getColumnIndex("title"));
                    titlelist.add(title);
                }
                mycursor.close();
                dbHelper.close();
                initHistoryTag(titlelist);
                break;
        }
    }

    /**
     * 初始化历史词条
     */
    private void initHistoryTag(final List<String> list) {
        // With no terms, the whole history block is hidden and no adapter or tag listener is set.
        // Nothing on this page makes the block visible again.
        if (list == null || list.size()==0) {
            historyLay.setVisibility(View.GONE);
            return;
        }
        mHistoryFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from R.layout.tv without attaching it to a parent, so the
                // flow layout places it.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                        mHistoryFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        // 监听事件
        mHistoryFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                DBHelper dbHelper = new DBHelper(SearchActivity.this, "shihuiyun", null, 1);
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // The tag position indexes the same list that was given to the adapter, so this is
                // the clicked term. It is moved to the top of the history in the same way as in
                // the editor search.
                String title = list.get(position);
                //首先删除history，然后再插入，达到记录刷新的效果
                db.delete("search_data", "title=?", new String[]{title});
                ContentValues values = new ContentValues();
                values.put("title", list.get(position));
                //插入到数据库中
                db.insert("search_data", null, values);
                dbHelper.close();

                Intent intent=new Intent(SearchActivity.this,GoodsClassifyListActivity.class);
                intent.putExtra("searchkey",list.get(position));
                startActivity(intent);
                finish();
                return false;
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailed(String error) {

    }
}
