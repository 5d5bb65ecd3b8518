/*
 * Holds one row of the trials_past table as plain fields, each with a getter and setter, and has
 * no logic of its own. TrialPastDao builds instances through the full constructor when reading
 * rows and fills existing instances through the setters. It reads every field back through the
 * getters when binding insert and update statements. Primitive-typed fields map to NOT NULL
 * columns, while the Boolean, Integer and Float fields map to nullable columns, where null stands
 * for SQL NULL.
 */
package solsaza.kango_roo.app;

public class TrialPast {

    /**
     * Primary key; null marks an entity not yet inserted, and TrialPastDao writes the new row id
     * here after an insert.
     */
    private Long id_;
    private String title;
    /**
     * Date-time values are kept as strings, exactly as stored in their TEXT columns; nothing in
     * this class parses them.
     */
    private String start_datetime;
    private String end_datetime;
    /**
     * Primitive int fields start at 0 on a new instance, so a row saved without setting them
     * stores 0 rather than NULL.
     */
    private int question_count;
    private int time_limit;
    private String question_list;
    private int db_version;
    private int score_required;
    private int score_general;
    /**
     * Three-state: null when no value is stored, otherwise written by the DAO as 1 for true and 0
     * for false.
     */
    private Boolean result;
    /**
     * This field through points are nullable; the DAO skips binding them when null, which leaves
     * the column NULL.
     */
    private Integer borderline_required;
    private Integer borderline_required_rate;
    private Integer borderline_general;
    private Integer borderline_general_rate;
    /**
     * Kept as Float but written with bindDouble into a REAL column and read back with getFloat, so
     * only float precision survives a round trip.
     */
    private Float average_general;
    private Integer rank;
    private Integer answerer_count;
    private Integer points;
    private String score_general_distribution;
    /**
     * Like title, the two date-times and question_list, this must be non-null before insert or
     * update, since the DAO binds it without a null check into a NOT NULL column.
     */
    private String modified;

    /**
     * Leaves every reference field null and every int 0.
     */
    public TrialPast() {
    }

    public TrialPast(Long id_) {
        this.id_ = id_;
    }

    /**
     * Parameter order follows the column order 0 to 20 that TrialPastDao.readEntity passes
     * positionally. Reordering parameters here without changing the DAO would silently swap
     * same-typed values such as the int scores.
     */
    public TrialPast(Long id_, String title, String start_datetime, String end_datetime, int question_count, int time_limit, String question_list, int db_version, int score_required, int score_general, Boolean result, Integer borderline_required, Integer borderline_required_rate, Integer borderline_general, Integer borderline_general_rate, Float average_general, Integer rank, Integer answerer_count, Integer points, String score_general_distribution, String modified) {
        this.id_ = id_;
        this.title = title;
        this.start_datetime = start_datetime;
        this.end_datetime = end_datetime;
        this.question_count = question_count;
        this.time_limit = time_limit;
        this.question_list = question_list;
        this.db_version = db_version;
        this.score_required = score_required;
        this.score_general = score_general;
        this.result = result;
        this.borderline_required = borderline_required;
        this.borderline_required_rate = borderline_required_rate;
        this.borderline_general = borderline_general;
        this.borderline_general_rate = borderline_general_rate;
        this.average_general = average_general;
        this.rank = rank;
        this.answerer_count = answerer_count;
        this.points = points;
        this.score_general_distribution = score_general_distribution;
        this.modified = modified;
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

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public String getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(String question_list) {
        this.question_list = question_list;
    }

    public int getDb_version() {
        return db_version;
    }

    public void setDb_version(int db_version) {
        this.db_version = db_version;
    }

    public int getScore_required() {
        return score_required;
    }

    public void setScore_required(int score_required) {
        this.score_required = score_required;
    }

    public int getScore_general() {
        return score_general;
    }

    public void setScore_general(int score_general) {
        this.score_general = score_general;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Integer getBorderline_required() {
        return borderline_required;
    }

    public void setBorderline_required(Integer borderline_required) {
        this.borderline_required = borderline_required;
    }

    public Integer getBorderline_required_rate() {
        return borderline_required_rate;
    }

    public void setBorderline_required_rate(Integer borderline_required_rate) {
        this.borderline_required_rate = borderline_required_rate;
    }

    public Integer getBorderline_general() {
        return borderline_general;
    }

    public void setBorderline_general(Integer borderline_general) {
        this.borderline_general = borderline_general;
    }

    public Integer getBorderline_general_rate() {
        return borderline_general_rate;
    }

    public void setBorderline_general_rate(Integer borderline_general_rate) {
        this.borderline_general_rate = borderline_general_rate;
    }

    public Float getAverage_general() {
        return average_general;
    }

    public void setAverage_general(Float average_general) {
        this.average_general = average_general;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getAnswerer_count() {
        return answerer_count;
    }

    public void setAnswerer_count(Integer answerer_count) {
        this.answerer_count = answerer_count;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getScore_general_distribution() {
        return score_general_distribution;
    }

    public void setScore_general_distribution(String score_general_distribution) {
        this.score_general_distribution = score_general_distribution;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

}
