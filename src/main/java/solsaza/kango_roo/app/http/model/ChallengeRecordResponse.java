/*
 * Carries total answer and correct counts and a current record beside the shared code and message.
 */
package solsaza.kango_roo.app.http.model;

public class ChallengeRecordResponse extends MyResponse {
    public int total_answer_count;
    public int total_correct_count;
    public int current_record;
}
