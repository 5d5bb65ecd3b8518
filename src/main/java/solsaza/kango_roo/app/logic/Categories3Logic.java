/*
 * Reads third-level categories, and their place in the three-level category tree, from SQLite with
 * raw SQL. It is a data-access layer built on BaseLogic and the Category3 DAO. Each method runs
 * its query through the inherited rawQuery, reads the cursor by column position in SELECT order,
 * closes it, and returns a bean, an id or an id array. The count queries turn each question's
 * question_status of 0, 1 or 2 into unanswered, review and perfect counts. The lookup queries join
 * categories_3 to categories_2 to categories_1 and keep only rows with delete_flag = 0.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.Category3;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.bean.CategoryBean;
import solsaza.kango_roo.app.bean.CategoryTitlesBean;
import solsaza.kango_roo.app.bean.CategoryTypeTitleBean;
import solsaza.kango_roo.app.bean.QuestionStatusCountBean;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

public class Categories3Logic extends BaseLogic<Category3> {

    /**
     * Binds the inherited mDao to the Category3 DAO from the session that
     * MyApplication.getDaoSession() returns at construction time.
     */
    public Categories3Logic() {
        mDao = MyApplication.getDaoSession().getCategory3Dao();
    }

    /**
     * Lists each live third-level category under the given second-level category, with its
     * question count and per-status counts, in show_order. The derived statuses table turns
     * question_status into three 0/1 columns, so each SUM counts one status: questions with
     * statuses 0, 0 and 2 give count 3, unanswered 2, review 0 and perfect 1. Both joins are
     * inner, so questions without a statuses row are left out, and a category with no live
     * questions yields no row.
     */
    public List<CategoryBean> load(long category2Id) {
        List<CategoryBean> list = new ArrayList<>();
        String sql = "SELECT "
                + "categories_3.id_ AS id_, "
                + "categories_3.number AS number, "
                + "categories_3.title AS title, "
                + "COUNT(*)AS count, "
                + "SUM(unanswered) AS unanswered, "
                + "SUM(review) AS review, "
                + "SUM(perfect) AS perfect "
                + "FROM categories_3 "
                + "INNER JOIN questions ON categories_3.id_ = questions.category_3_id "
                + "INNER JOIN ("
                + "SELECT "
                + "id_, "
                + "CASE question_status WHEN 0 THEN 1 ELSE 0 END AS unanswered, "
                + "CASE question_status WHEN 1 THEN 1 ELSE 0 END AS review, "
                + "CASE question_status WHEN 2 THEN 1 ELSE 0 END AS perfect "
                + "FROM statuses"
                + ") AS statuses ON questions.id_ = statuses.id_ "
                + "WHERE categories_3.delete_flag = 0 AND questions.delete_flag = 0 AND categories_3.category_2_id = ? "
                + "GROUP BY categories_3.id_, categories_3.number, categories_3.title "
                + "ORDER BY categories_3.show_order ASC;";
        Cursor cursor = rawQuery(sql, category2Id);
        while (cursor.moveToNext()) {
            // Column indexes follow the SELECT order: id, number, title, then the count and the
            // three status sums.
            CategoryBean item = new CategoryBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * Totals the same counts as load over the whole second-level category by dropping the GROUP
     * BY, so the query yields one aggregate row. A status outside 0 to 2 still adds to
     * questionCount but to none of the three status counts.
     */
    public CategoryBean loadSumInCategory2(long category2Id) {
        CategoryBean item = new CategoryBean();
        String sql = "SELECT "
                + "COUNT(*) AS count, "
                + "SUM(unanswered) AS unanswered, "
                + "SUM(review) AS review, "
                + "SUM(perfect) AS perfect "
                + "FROM categories_3 "
                + "INNER JOIN questions ON categories_3.id_ = questions.category_3_id "
                + "INNER JOIN ("
                + "SELECT "
                + "id_, "
                + "CASE question_status WHEN 0 THEN 1 ELSE 0 END AS unanswered, "
                + "CASE question_status WHEN 1 THEN 1 ELSE 0 END AS review, "
                + "CASE question_status WHEN 2 THEN 1 ELSE 0 END AS perfect "
                + "FROM statuses"
                + ") AS statuses ON questions.id_ = statuses.id_ "
                + "WHERE categories_3.delete_flag = 0 AND questions.delete_flag = 0 AND categories_3.category_2_id = ?;";
        Cursor cursor = rawQuery(sql, category2Id);
        // With no row, the bean keeps the fields set by its no-argument constructor.
        if (cursor.moveToFirst()) {
            item.questionCount = cursor.getInt(0);
            item.unansweredCount = cursor.getInt(1);
            item.reviewCount = cursor.getInt(2);
            item.perfectCount = cursor.getInt(3);
        }
        cursor.close();
        return item;
    }

    /**
     * Fetches the number and title of the given third-level category and of both its parents in
     * one join. If any level is flagged deleted or the id is unknown, no row matches and the bean
     * keeps its default fields.
     */
    public CategoryTitlesBean loadTitles(long category3Id) {
        CategoryTitlesBean item = new CategoryTitlesBean();
        Cursor cursor = rawQuery(
                "SELECT "
                        + "categories_1.number AS number1, "
                        + "categories_1.title AS title1, "
                        + "categories_2.number AS number2, "
                        + "categories_2.title AS title2, "
                        + "categories_3.number AS number3, "
                        + "categories_3.title AS title3 "
                        + "FROM categories_3 "
                        + "INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id "
                        + "INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id "
                        + "WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 AND categories_3.delete_flag = 0 AND categories_3.id_ = ?;"
                , category3Id);
        if (cursor.moveToFirst()) {
            item.number1 = cursor.getString(0);
            item.title1 = cursor.getString(1);
            item.number2 = cursor.getString(2);
            item.title2 = cursor.getString(3);
            item.number3 = cursor.getString(4);
            item.title3 = cursor.getString(5);
        }
        cursor.close();
        return item;
    }

    /**
     * Counts questions by status across several third-level categories, with one placeholder per
     * id so the IN list matches the array length. Unlike load, it joins statuses directly, puts
     * each CASE inside its SUM, and checks only the questions' delete_flag, not that of
     * categories_3.
     */
    public QuestionStatusCountBean loadSumInCategory3(long[] category3Ids) {
        QuestionStatusCountBean item = new QuestionStatusCountBean();
        String sql = "SELECT "
                + "SUM(CASE question_status WHEN 0 THEN 1 ELSE 0 END) AS unanswered, "
                + "SUM(CASE question_status WHEN 1 THEN 1 ELSE 0 END) AS review, "
                + "SUM(CASE question_status WHEN 2 THEN 1 ELSE 0 END) AS perfect "
                + "FROM questions "
                + "INNER JOIN statuses ON questions.id_ = statuses.id_ "
                + "WHERE questions.delete_flag = 0 AND category_3_id IN (" + makePlaceholders(category3Ids.length) + ");";
        Cursor cursor = rawQuery(sql, new Object[]{category3Ids});
        if (cursor.moveToFirst()) {
            item.unansweredCount = cursor.getInt(0);
            item.reviewCount = cursor.getInt(1);
            item.perfectCount = cursor.getInt(2);
        }
        cursor.close();
        return item;
    }

    /**
     * Finds the first-level category (id, type, number, title) that a third-level category belongs
     * to, requiring all three levels to be undeleted.
     */
    public CategoryTypeTitleBean loadType(long category3Id) {
        Cursor cursor = rawQuery(
                "SELECT "
                        + "categories_1.id_ AS id_, "
                        + "categories_1.type AS type, "
                        + "categories_1.number AS number, "
                        + "categories_1.title AS title "
                        + "FROM categories_3 "
                        + "INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id "
                        + "INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id "
                        + "WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 AND categories_3.delete_flag = 0 AND categories_3.id_ = ?;"
                , category3Id);
        CategoryTypeTitleBean item;
        if (cursor.moveToFirst()) {
            item = new CategoryTypeTitleBean(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3));
        } else {
            item = null;
        }
        cursor.close();
        // Never returns null: with no matching row, defaultIfNull hands back a fresh empty bean,
        // which Java builds on every call because arguments are evaluated first.
        return ObjectUtils.defaultIfNull(item, new CategoryTypeTitleBean());
    }

    /**
     * Returns the id that follows the given one in the full display order, which sorts by
     * first-level, then second-level, then third-level show_order, so the next id can sit under a
     * different parent. It scans every live row: with ids ordered A, B, C, passing B yields C,
     * while passing C, or an id not among live rows, yields null.
     */
    public Long getNextCategory3Id(long id) {
        Cursor cursor = rawQuery(
                "SELECT "
                        + "categories_3.id_ AS id_ "
                        + "FROM categories_1 "
                        + "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id "
                        + "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id "
                        + "WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 AND categories_3.delete_flag = 0 "
                        + "ORDER BY categories_1.show_order ASC, categories_2.show_order ASC, categories_3.show_order ASC;"

        );
        Long nextId = null;
        while (cursor.moveToNext()) {
            if (id == cursor.getLong(0)) {
                // the row right after the matching one, if any
                if (cursor.moveToNext()) {
                    nextId = cursor.getLong(0);
                }
                break;
            }
        }
        cursor.close();
        return nextId;
    }

    /**
     * Returns the first-level id at index 0 and the second-level id at index 1. Only the two
     * parent levels are checked for delete_flag here. When nothing matches, both slots stay at
     * Java's default of 0.
     */
    public long[] loadParentCategoryId(long category3Id) {
        long[] ids = new long[2];
        Cursor cursor = rawQuery(
                "SELECT "
                        + "categories_1.id_ AS id_1, "
                        + "categories_2.id_ AS id_2 "
                        + "FROM categories_1 "
                        + "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id "
                        + "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id "
                        + "WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 AND categories_3.id_ = ? "

                , category3Id);
        if (cursor.moveToFirst()) {
            ids[0] = cursor.getLong(0);
            ids[1] = cursor.getLong(1);
        }
        cursor.close();
        return ids;
    }

    /**
     * Returns only the second-level id from loadParentCategoryId, so 0 means no match.
     */
    public long loadCategory2Id(long category3Id) {
        long[] ids = loadParentCategoryId(category3Id);
        return ids[1];
    }

    /**
     * Collects the ids of live third-level categories under any of the given second-level ids,
     * with one placeholder per argument. There is no ORDER BY, so the order is whatever SQLite
     * returns, and no match gives an empty array rather than null.
     */
    public long[] loadCategory3Ids(long... category2Id) {
        long[] idlist = new long[0];
        Cursor cursor = rawQuery(
                "SELECT "
                        + "id_ "
                        + "FROM categories_3 "
                        + "WHERE delete_flag = 0 AND category_2_id IN (" + makePlaceholders(category2Id.length) + ");"
                , new Object[]{category2Id});
        while (cursor.moveToNext()) {
            // ArrayUtils.add returns a new array one element longer, so the array is copied once
            // per row.
            idlist = ArrayUtils.add(idlist, cursor.getLong(0));
        }
        cursor.close();
        return idlist;
    }
}
