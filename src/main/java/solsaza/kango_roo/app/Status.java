/*
 * Plain value holder for one status record: an id, two integer statuses, a result time string and
 * a modification string. It has no DAO session or relation handling in this code. Its fields carry
 * Gson's Expose marker, and toArray returns them in declaration order for MyOpenHelper's backup
 * interface.
 */
package solsaza.kango_roo.app;

import com.google.gson.annotations.Expose;

public class Status implements MyOpenHelper.BackupInterface {

    @Expose
    private Long id_;
    @Expose
    private int question_status;
    @Expose
    private int result_status;
    @Expose
    private String result_datetime;
    @Expose
    private String modified;

    /**
     * Leaves id_ null, so a new instance has no key yet.
     */
    public Status() {
    }

    public Status(Long id_) {
        this.id_ = id_;
    }

    public Status(Long id_, int question_status, int result_status, String result_datetime, String modified) {
        this.id_ = id_;
        this.question_status = question_status;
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

    public int getQuestion_status() {
        return question_status;
    }

    public void setQuestion_status(int question_status) {
        this.question_status = question_status;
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

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    @Override
    public Object[] toArray() {
        // Order is id, question_status, result_status, result_datetime, modified, the same as the
        // full constructor's parameters.
        return new Object[]{getId_(), getQuestion_status(), getResult_status(), getResult_datetime(), getModified()};
    }

}
