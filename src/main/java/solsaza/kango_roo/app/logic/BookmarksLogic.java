/*
 * Reads and writes the bookmarks table through raw SQL on the greenDAO bookmark DAO. load() lists
 * bookmarked questions whose question and category chain are not flagged deleted, newest bookmark
 * first, each with its latest answer status. update() sets or clears a question's bookmark.
 * hasBookmars() and loadExportDate() work on every row of the table.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.Bookmark;
import solsaza.kango_roo.app.BookmarkDao;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.bean.SearchResultBean;

public class BookmarksLogic extends BaseLogic<Bookmark> {
    public BookmarksLogic() {
        mDao = MyApplication.getDaoSession().getBookmarkDao();
    }

    public List<SearchResultBean> load() {
        List<SearchResultBean> results = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT categories_1.type AS type, categories_3.title AS title3, ");
        sb.append("questions.id_ AS question_id, questions.question AS question, questions.year AS year, ");
        // Takes the status of the most recent history row for the question, or -1 when none
        // exists, before it is mapped through TypeResultStatus.valueOf.
        sb.append("IFNULL((SELECT result_status FROM all_result_histories WHERE question_id = questions.id_ ORDER BY result_datetime DESC LIMIT 1), -1) result_status, ");
        sb.append("display_id FROM bookmarks ");
        sb.append("INNER JOIN questions ON bookmarks.question_id = questions.id_ ");
        sb.append("INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id ");
        sb.append("INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id ");
        sb.append("INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id ");
        sb.append("WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 AND ");
        sb.append("categories_3.delete_flag = 0 AND questions.delete_flag = 0 ");
        sb.append("ORDER BY bookmarks.modified DESC;");
        Cursor cursor = rawQuery(sb.toString());

        while (cursor.moveToNext()) {
            SearchResultBean bean = new SearchResultBean();
            // Column indexes follow the SELECT order, so adding or reordering columns there means
            // changing these indexes too.
            bean.typeQuestion = AppEnum.TypeQuestion.valueOf(cursor.getInt(0));
            bean.category3Title = cursor.getString(1);
            bean.questionId = cursor.getLong(2);
            bean.question = cursor.getString(3);
            bean.year = cursor.getString(4);
            bean.resultStatus = AppEnum.TypeResultStatus.valueOf(cursor.getInt(5));
            bean.displayId = cursor.getString(6);
            results.add(bean);
        }

        cursor.close();

        return results;
    }

    /**
     * Deleting first keeps a single row per question on this path and refreshes modified, which
     * drives load()'s ordering. Passing false only removes the bookmark.
     */
    public void update(long questionId, boolean value) {
        // 存在する場合は一旦削除
        delete(questionId);
        if (value) save(questionId);
    }

    private void save(long questionId) {
        String sql = "INSERT INTO bookmarks(question_id, modified) VALUES(?, ?);";
        execSQL(sql, questionId, DateUtil.getTimestamp());
    }

    private void delete(long questionId) {
        String sql = "DELETE FROM bookmarks WHERE question_id = ?;";
        execSQL(sql, questionId);
    }

    public boolean hasBookmars() {
        // Counts all rows without load()'s delete-flag joins, so this can be true while load()
        // returns an empty list.
        String sql = "SELECT COUNT(*) AS count FROM bookmarks;";
        Cursor cursor = rawQuery(sql);
        int count = 0;

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();

        return count > 0;
    }

    @Override
    public List<Bookmark> loadExportDate() {

        StringBuilder sb = new StringBuilder();
        sb.append("SELECT question_id, modified ");
        sb.append("FROM bookmarks;");

        Cursor cursor = rawQuery(sb.toString());

        List<Bookmark> entities = new ArrayList<>();
        while (cursor.moveToNext()) {
            // readEntity reads columns by position starting at offset 0, so the SELECT column
            // order has to line up with what the DAO's reader expects.
            Bookmark entity = ((BookmarkDao) mDao).readEntity(cursor, 0);
            entities.add(entity);
        }
        cursor.close();
        return entities;
    }

}
