/*
 * Holds one row of the "trials_current" table as a mutable object for TrialCurrentDao. Eleven of
 * its fields are object types that may be null, mirroring nullable columns, while next_flag and
 * send_flag are primitive booleans that default to false. All thirteen fields carry Gson's
 * @Expose, and toArray lists them in column order.
 */
package solsaza.kango_roo.app;

import com.google.gson.annotations.Expose;

/**
 * Entity mapped to table "trials_current".
 */
public class TrialCurrent implements MyOpenHelper.BackupInterface{

    // core fields
    @Expose
    private Long id_;
    @Expose
    private String title;
    @Expose
    private String start_datetime;
    @Expose
    private String end_datetime;
    /**
     * Integer rather than int, so an unset count stays null and is stored as SQL NULL instead of
     * 0.
     */
    @Expose
    private Integer question_count;
    @Expose
    private Integer time_limit;
    @Expose
    private String question_list;
    @Expose
    private Integer db_version;
    @Expose
    private Integer elapsed;
    @Expose
    private Integer score_required;
    @Expose
    private Integer score_general;
    /**
     * Primitive, so a new TrialCurrent has next_flag false until set; the DAO stores it as 0 or 1.
     */
    @Expose
    private boolean next_flag;
    @Expose
    private boolean send_flag;

    /**
     * Leaves all object fields null and both flags false.
     */
    public TrialCurrent() {
    }

    /**
     * Sets only the key; binding such an entity writes NULL to the ten nullable data columns and 0
     * to both flags.
     */
    public TrialCurrent(Long id_) {
        this.id_ = id_;
    }

    /**
     * Argument order follows column ordinals 0 to 12, and TrialCurrentDao.readEntity passes values
     * by position, so reordering parameters would silently swap fields of the same type.
     */
    public TrialCurrent(Long id_, String title, String start_datetime, String end_datetime, Integer question_count, Integer time_limit, String question_list, Integer db_version, Integer elapsed, Integer score_required, Integer score_general, boolean next_flag, boolean send_flag) {
        this.id_ = id_;
        this.title = title;
        this.start_datetime = start_datetime;
        this.end_datetime = end_datetime;
        this.question_count = question_count;
        this.time_limit = time_limit;
        this.question_list = question_list;
        this.db_version = db_version;
        this.elapsed = elapsed;
        this.score_required = score_required;
        this.score_general = score_general;
        this.next_flag = next_flag;
        this.send_flag = send_flag;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public Integer getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(Integer question_count) {
        this.question_count = question_count;
    }

    public Integer getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(Integer time_limit) {
        this.time_limit = time_limit;
    }

    public String getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(String question_list) {
        this.question_list = question_list;
    }

    public Integer getDb_version() {
        return db_version;
    }

    public void setDb_version(Integer db_version) {
        this.db_version = db_version;
    }

    public Integer getElapsed() {
        return elapsed;
    }

    public void setElapsed(Integer elapsed) {
        this.elapsed = elapsed;
    }

    public Integer getScore_required() {
        return score_required;
    }

    public void setScore_required(Integer score_required) {
        this.score_required = score_required;
    }

    public Integer getScore_general() {
        return score_general;
    }

    public void setScore_general(Integer score_general) {
        this.score_general = score_general;
    }

    public boolean getNext_flag() {
        return next_flag;
    }

    public void setNext_flag(boolean next_flag) {
        this.next_flag = next_flag;
    }

    public boolean getSend_flag() {
        return send_flag;
    }

    public void setSend_flag(boolean send_flag) {
        this.send_flag = send_flag;
    }

    @Override
    public Object[] toArray() {
        // Returns the thirteen values in table column order; the flags are boxed to Boolean, and
        // null fields stay null in the array.
        return new Object[]{getId_(),getTitle(),getStart_datetime(),getEnd_datetime(),getQuestion_count(),getTime_limit(),getQuestion_list(),getDb_version(),getElapsed(),getScore_required(),getScore_general(),getNext_flag(),getSend_flag()};
    }
}
