/*
 * Holds one row of "trial_result_histories" as a plain mutable object: an id, trial id, question
 * id, answer, status, datetime and modified stamp. It has the same fields as a trial result row,
 * but nothing here links it to a Question or a session, and it carries no logic beyond getters and
 * setters.
 */
package solsaza.kango_roo.app;

/**
 * Entity mapped to table "trial_result_histories": the answers of a past trial.
 */
public class TrialResultHistory {

    /**
     * Null until TrialResultHistoryDao stores the row id after insert; its hasKey treats null as
     * not yet saved.
     */
    private Long id_;
    /**
     * Kept as int, and read back with getInt, although the column is INTEGER; values beyond int
     * range cannot be held.
     */
    private int trial_id;
    private long question_id;
    private String answer;
    /**
     * Boxed so a row with no status reads back as null rather than 0.
     */
    private Integer result_status;
    private String result_datetime;
    /**
     * Must be set before saving: the column is NOT NULL and the DAO binds it with no null check.
     */
    private String modified;

    public TrialResultHistory() {
    }

    public TrialResultHistory(Long id_) {
        this.id_ = id_;
    }

    /**
     * Arguments follow the table's column order, the order TrialResultHistoryDao.readEntity reads
     * the cursor in.
     */
    public TrialResultHistory(Long id_, int trial_id, long question_id, String answer, Integer result_status, String result_datetime, String modified) {
        this.id_ = id_;
        this.trial_id = trial_id;
        this.question_id = question_id;
        this.answer = answer;
        this.result_status = result_status;
        this.result_datetime = result_datetime;
        this.modified = modified;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public int getTrial_id() {
        return trial_id;
    }

    public void setTrial_id(int trial_id) {
        this.trial_id = trial_id;
    }

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getResult_status() {
        return result_status;
    }

    public void setResult_status(Integer result_status) {
        this.result_status = result_status;
    }

    public String getResult_datetime() {
        return result_datetime;
    }

    public void setResult_datetime(String result_datetime) {
        this.result_datetime = result_datetime;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

}
