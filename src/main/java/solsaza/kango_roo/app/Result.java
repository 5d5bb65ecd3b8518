/*
 * Holds one row of the "results" table as a plain mutable object. ResultDao reads and writes it
 * column by column, while the Gson @Expose marks and toArray let MyOpenHelper's backup path carry
 * the same seven values. The boxed id_ and result_status, and the String fields, map to columns
 * that may hold NULL. The primitive type and question_id map to NOT NULL columns and default to 0
 * when never set.
 */
package solsaza.kango_roo.app;

import com.google.gson.annotations.Expose;

/**
 * Entity mapped to table "results": one row per question of a study mode, told apart by type.
 */
public class Result implements MyOpenHelper.BackupInterface {

    @Expose
    private Long id_;
    @Expose
    private int type;
    @Expose
    private long question_id;
    @Expose
    private String answer;
    @Expose
    private Integer result_status;
    @Expose
    private String result_datetime;
    @Expose
    private String modified;

    public Result() {
    }

    public Result(Long id_) {
        this.id_ = id_;
    }

    /**
     * Arguments follow the table's column order, which ResultDao.readEntity relies on when it
     * builds an entity from a cursor row.
     */
    public Result(Long id_, int type, long question_id, String answer, Integer result_status, String result_datetime, String modified) {
        this.id_ = id_;
        this.type = type;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    @Override
    public Object[] toArray() {
        // Same order as the columns of the restore INSERT in MyOpenHelper.
        return new Object[]{getId_(), getType(), getQuestion_id(), getAnswer(), getResult_status(), getResult_datetime(), getModified()};
    }

}
