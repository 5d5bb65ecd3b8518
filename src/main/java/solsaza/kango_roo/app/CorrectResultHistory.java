/*
 * Holds one row of correct_rate_result_histories as plain fields with getters and setters. Every
 * field carries Gson's @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
 * serializes all seven. toArray exposes the same values in table column order through
 * MyOpenHelper.BackupInterface.
 */
package solsaza.kango_roo.app;

import com.google.gson.annotations.Expose;

/**
 * Entity mapped to table "correct_rate_result_histories".
 */
public class CorrectResultHistory implements MyOpenHelper.BackupInterface {

    /**
     * Boxed so that null can mean no row has been inserted yet; the DAO's hasKey checks exactly
     * that.
     */
    @Expose
    private Long id_;
    @Expose
    private long question_id;
    @Expose
    private String answer;
    @Expose
    private int result_status;
    @Expose
    private String result_datetime;
    /**
     * An int, so it is 0 unless set; the DAO always binds it, so the column's DEFAULT 0 is never
     * used through the DAO.
     */
    @Expose
    private int send_status;
    @Expose
    private String modified;

    /**
     * Leaves the numeric fields at 0 and the strings at null; modified must be set before an
     * insert because its column is NOT NULL.
     */
    public CorrectResultHistory() {
    }

    /**
     * Only the key is set; every other field keeps its default.
     */
    public CorrectResultHistory(Long id_) {
        this.id_ = id_;
    }

    public CorrectResultHistory(Long id_, long question_id, String answer, int result_status, String result_datetime, int send_status, String modified) {
        this.id_ = id_;
        this.question_id = question_id;
        this.answer = answer;
        this.result_status = result_status;
        this.result_datetime = result_datetime;
        this.send_status = send_status;
        this.modified = modified;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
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

    public int getResult_status() {
        return result_status;
    }

    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }

    public String getResult_datetime() {
        return result_datetime;
    }

    public void setResult_datetime(String result_datetime) {
        this.result_datetime = result_datetime;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    /**
     * Primitives are autoboxed, and id_ may be null in the returned array.
     */
    @Override
    public Object[] toArray() {
        // Same order as the columns of the restore INSERT in MyOpenHelper.
        return new Object[]{getId_(), getQuestion_id(), getAnswer(), getResult_status(), getResult_datetime(), getSend_status(), getModified()};
    }

}
