/*
 * Loads the choices of one question from the choices table with raw SQL through BaseLogic and the
 * Choice DAO, returning them as Choice objects in show_order.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.Choice;
import solsaza.kango_roo.app.MyApplication;

public class ChoicesLogic extends BaseLogic<Choice> {

    public ChoicesLogic() {
        mDao = MyApplication.getDaoSession().getChoiceDao();
    }

    /**
     * Reads each row into a new Choice by column position, converting the integer correct_flg with
     * the inherited toBoolean. The list is pre-sized from the cursor's row count, and a question
     * with no choices gives an empty list.
     */
    public List<Choice> loadChoices(long questionId) {
        Cursor cursor = rawQuery(
                "SELECT "
                        + "id_, "
                        + "number, "
                        + "title, "
                        + "correct_flg, "
                        + "correct_text, "
                        + "explanation, "
                        + "choice_correct_type "
                        + "FROM choices "
                        + "WHERE question_id = ? "
                        + "ORDER BY show_order ASC;"
                , questionId);
        List<Choice> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Choice choice = new Choice();
            choice.setId_(cursor.getLong(0));
            choice.setNumber(cursor.getString(1));
            // The display number starts out equal to the stored number.
            choice.setDisplayNumber(choice.getNumber());
            choice.setTitle(cursor.getString(2));
            choice.setCorrect_flg(toBoolean(cursor.getInt(3)));
            choice.setCorrect_text(cursor.getString(4));
            choice.setExplanation(cursor.getString(5));
            choice.setChoice_correct_type(cursor.getInt(6));
            list.add(choice);
        }
        cursor.close();
        return list;
    }

}
