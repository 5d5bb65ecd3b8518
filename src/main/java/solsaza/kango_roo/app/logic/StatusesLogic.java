/*
 * Reads per-question status rows. One aggregate query counts active questions whose statuses row
 * has result_status 2, split by top-level category type, and both public counters use it.
 * loadExportDate reads every statuses row into Status entities through the DAO.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.Status;
import solsaza.kango_roo.app.StatusDao;
import solsaza.kango_roo.app.bean.config.QuestionTypeCountBean;

public class StatusesLogic extends BaseLogic<Status> {
    public StatusesLogic() {
        super();
        mDao = MyApplication.getDaoSession().getStatusDao();
    }

    /**
     * Returns [total, count where type is 0, count where type is 1]. Rows with any other type are
     * counted only in the total.
     */
    private int[] loadIncorrectQuestionCount() {
        final String sql = "SELECT COUNT(*) AS count, " +
                "SUM(CASE type WHEN 0 THEN 1 ELSE 0 END) AS required, " +
                "SUM(CASE type WHEN 1 THEN 1 ELSE 0 END) AS general " +
                "FROM categories_1 " +
                "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN statuses ON questions.id_ = statuses.id_ " +
                "WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 " +
                "AND categories_3.delete_flag = 0 AND questions.delete_flag = 0 " +
                "AND result_status = 2;";
        Cursor cursor = rawQuery(sql);
        // The array starts at zeros, so these are the values if no row comes back.
        final int[] count = new int[3];
        if (cursor.moveToFirst()) {
            count[0] = cursor.getInt(0);
            count[1] = cursor.getInt(1);
            count[2] = cursor.getInt(2);
        }
        cursor.close();
        return count;
    }

    public boolean hasIncorrect() {
        // Uses the total, so rows with any type count here.
        return (loadIncorrectQuestionCount()[0] > 0);
    }

    public QuestionTypeCountBean loadIncorrectCount() {
        final int count[] = loadIncorrectQuestionCount();
        // Builds the bean from the two per-type counts only; index 0 is not passed on.
        return new QuestionTypeCountBean(count[1], count[2]);
    }

    @Override
    public List<Status> loadExportDate() {
        final String sql = "SELECT id_, question_status, result_status, result_datetime, modified FROM statuses;";
        final Cursor cursor = rawQuery(sql);
        final List<Status> statuses = new ArrayList<Status>();
        while (cursor.moveToNext()) {
            // readEntity reads by position from offset 0, so the SELECT column order must match
            // the order StatusDao reads.
            final Status status = ((StatusDao) mDao).readEntity(cursor, 0);
            statuses.add(status);
        }
        cursor.close();
        return statuses;
    }
}
