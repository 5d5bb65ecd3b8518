/*
 * Gives the second-level categories under one top-level category, each with question and
 * answer-status tallies, and the same tallies summed over all of them. Both queries filter only on
 * the delete flags of categories_2, categories_3 and questions, not on the parent categories_1
 * row.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.Category2;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.bean.CategoryBean;

public class Categories2Logic extends BaseLogic<Category2> {
    public Categories2Logic() {
        mDao = MyApplication.getDaoSession().getCategory2Dao();
    }

    public List<CategoryBean> load(long category1Id) {
        List<CategoryBean> results = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT categories_2.id_ AS id_, categories_2.number AS number, categories_2.title AS title, ");
        sb.append("COUNT(*) AS count, SUM(unanswered) AS unanswered, SUM(review) AS review, SUM(perfect) AS perfect ");
        sb.append("FROM categories_2 ");
        sb.append("INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id ");
        sb.append("INNER JOIN questions ON categories_3.id_ = questions.category_3_id ");
        // Each question's question_status becomes 0/1 flags for the values 0, 1 and 2, so the
        // grouped SUMs count unanswered, review and perfect questions per category.
        sb.append("INNER JOIN (SELECT id_, CASE question_status WHEN 0 THEN 1 ELSE 0 END AS unanswered, ");
        sb.append("CASE question_status WHEN 1 THEN 1 ELSE 0 END AS review, ");
        sb.append("CASE question_status WHEN 2 THEN 1 ELSE 0 END AS perfect ");
        sb.append("FROM statuses) AS statuses ON questions.id_ = statuses.id_ ");
        sb.append("WHERE categories_2.delete_flag = 0 AND categories_3.delete_flag = 0 AND ");
        // The parent id is the only bind value. A second-level category with no live question is
        // left out by the inner joins.
        sb.append("questions.delete_flag = 0 AND categories_2.category_1_id = ? ");
        sb.append("GROUP BY categories_2.id_, categories_2.number, categories_2.title ");
        sb.append("ORDER BY categories_2.show_order ASC;");
        Cursor cursor = rawQuery(sb.toString(), category1Id);
        CategoryBean bean;

        while (cursor.moveToNext()) {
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

    public CategoryBean loadSumInCategory2(long category1Id) {
        CategoryBean bean = new CategoryBean();
        StringBuilder sb = new StringBuilder();
        // Without GROUP BY this aggregate always yields one row, so moveToFirst succeeds even when
        // no question matches; COUNT is then 0 and the SUMs are NULL.
        sb.append("SELECT COUNT(*) AS count, SUM(unanswered) AS unanswered, SUM(review) AS review, SUM(perfect) AS perfect ");
        sb.append("FROM categories_2 ");
        sb.append("INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id ");
        sb.append("INNER JOIN questions ON categories_3.id_ = questions.category_3_id ");
        sb.append("INNER JOIN (SELECT id_, CASE question_status WHEN 0 THEN 1 ELSE 0 END AS unanswered, ");
        sb.append("CASE question_status WHEN 1 THEN 1 ELSE 0 END AS review, ");
        sb.append("CASE question_status WHEN 2 THEN 1 ELSE 0 END AS perfect ");
        sb.append("FROM statuses) AS statuses ON questions.id_ = statuses.id_ ");
        sb.append("WHERE categories_2.delete_flag = 0 AND categories_3.delete_flag = 0 AND ");
        sb.append("questions.delete_flag = 0 AND categories_2.category_1_id = ?;");
        Cursor cursor = rawQuery(sb.toString(), category1Id);

        if (cursor.moveToFirst()) {
            // These totals equal the sums of load()'s rows for the same parent, because both
            // queries use the same joins and filters. For example, rows with counts 4 and 6 give
            // questionCount 10.
            bean.questionCount = cursor.getInt(0);
            bean.unansweredCount = cursor.getInt(1);
            bean.reviewCount = cursor.getInt(2);
            bean.perfectCount = cursor.getInt(3);
        }

        cursor.close();

        return bean;
    }
}
