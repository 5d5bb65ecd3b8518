/*
 * Describes one challenge question with overall answer and correct counts. my_correct_flag is an
 * Integer, so it can be null, unlike the int counts.
 */
package solsaza.kango_roo.app.http.model;

public class ChallengeTodayResponse extends MyResponse {
    public int question_id;
    public String released;
    public int answer_count;
    public int correct_count;
    public Integer my_correct_flag;
    public String my_choice_id;
}
