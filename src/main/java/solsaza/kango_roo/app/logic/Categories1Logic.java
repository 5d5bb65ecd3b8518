/*
 * Builds the top-level category list with per-category question counts and answer-status tallies,
 * and looks up one top-level category's type, number and title. Both queries skip rows whose
 * delete_flag is set.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.Category1;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.bean.CategoryBean;
import solsaza.kango_roo.app.bean.CategoryTypeTitleBean;

import org.apache.commons.lang3.ObjectUtils;

public class Categories1Logic extends BaseLogic<Category1> {
    public Categories1Logic() {
        mDao = MyApplication.getDaoSession().getCategory1Dao();
    }

    public List<CategoryBean> load() {
        List<CategoryBean> results = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT categories_1.id_ AS id_, categories_1.number AS number, categories_1.title AS title, ");
        sb.append("COUNT(*) AS count, SUM(unanswered) AS unanswered, SUM(review) AS review, SUM(perfect) AS perfect ");
        sb.append("FROM categories_1 ");
        sb.append("INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id ");
        sb.append("INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id ");
        // Inner joins drop categories that have no live question, or whose questions have no
        // statuses row. Such categories are absent from the list rather than shown with zero.
        sb.append("INNER JOIN questions ON categories_3.id_ = questions.category_3_id ");
        // The derived table turns question_status into three 0/1 flags, so SUM yields counts. For
        // example, three questions with statuses 0, 2 and 2 give count 3, unanswered 1, review 0
        // and perfect 2. A status outside 0 to 2 adds to count only.
        sb.append("INNER JOIN (SELECT id_, CASE question_status WHEN 0 THEN 1 ELSE 0 END AS unanswered, ");
        sb.append("CASE question_status WHEN 1 THEN 1 ELSE 0 END AS review, ");
        sb.append("CASE question_status WHEN 2 THEN 1 ELSE 0 END AS perfect ");
        sb.append("FROM statuses) AS statuses ON questions.id_ = statuses.id_ ");
        sb.append("WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 AND ");
        sb.append("categories_3.delete_flag = 0 AND questions.delete_flag = 0 ");
        sb.append("GROUP BY categories_1.id_, categories_1.number, categories_1.title ");
        sb.append("ORDER BY categories_1.show_order ASC;");
        Cursor cursor = rawQuery(sb.toString());
        CategoryBean bean;

        while (cursor.moveToNext()) {
            // Constructor arguments follow the SELECT column order: id, number, title, count,
            // unanswered, review, perfect.
            bean = new CategoryBean(cursor.getLong(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getInt(4),
                    cursor.getInt(5),
                    cursor.getInt(6));
            results.add(bean);
        }

        cursor.close();

        return results;
    }

    public CategoryTypeTitleBean loadType(long category1Id) {
        String sql = "SELECT type, number, title " +
                "FROM categories_1 " +
                "WHERE delete_flag = 0 AND id_ = ?;";
        Cursor cursor = rawQuery(sql, category1Id);
        CategoryTypeTitleBean bean = null;

        if (cursor.moveToFirst()) {
            bean = new CategoryTypeTitleBean(category1Id,
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2));
        }
        cursor.close();
        // Returns an empty default bean when the id is unknown or deleted, so callers never
        // receive null.
        return ObjectUtils.defaultIfNull(bean, new CategoryTypeTitleBean());
    }
}
