/*
 * Holds one row of the "summaries" table as a plain object whose five fields SummaryDao reads and
 * writes by position. Every field carries Gson's @Expose, so a Gson built to skip unannotated
 * fields serializes all five, and toArray returns them in the table's column order.
 */
package solsaza.kango_roo.app;

import com.google.gson.annotations.Expose;

/**
 * Entity mapped to table "summaries".
 */
public class Summary implements MyOpenHelper.BackupInterface{

    // core fields
    @Expose
    private Long id_;
    @Expose
    private String answer_date;
    @Expose
    private int type;
    @Expose
    private int perfect_count;
    @Expose
    private String modified;

    public Summary() {
    }

    public Summary(Long id_) {
        this.id_ = id_;
    }

    /**
     * Full constructor used by SummaryDao.readEntity; the argument order matches column ordinals 0
     * to 4.
     */
    public Summary(Long id_, String answer_date, int type, int perfect_count, String modified) {
        this.id_ = id_;
        this.answer_date = answer_date;
        this.type = type;
        this.perfect_count = perfect_count;
        this.modified = modified;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public String getAnswer_date() {
        return answer_date;
    }

    public void setAnswer_date(String answer_date) {
        this.answer_date = answer_date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPerfect_count() {
        return perfect_count;
    }

    public void setPerfect_count(int perfect_count) {
        this.perfect_count = perfect_count;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    @Override
    public Object[] toArray() {
        // Element order must stay in step with the column order; type and perfect_count are boxed
        // to Integer in the array.
        return new Object[]{getId_(),getAnswer_date(),getType(),getPerfect_count(),getModified()};
    }
}
