/*
 * Holds one row of more_explanations: a nullable key, the question_id it is grouped under, its
 * show_order, a kind code and its value. The nested TypeExplanation enum maps the stored int kind
 * to TEXT or IMAGE and back.
 */
package solsaza.kango_roo.app;

/**
 * Entity mapped to table "more_explanations": extra text or image lines of an explanation.
 */
public class MoreExplanation {

    private Long id_;
    private long question_id;
    private int show_order;
    /**
     * Holds a raw TypeExplanation id, 0 or 1; TypeExplanation.valueOf(Integer) turns it back into
     * the enum.
     */
    private int type;
    private String value;

    public MoreExplanation() {
    }

    public MoreExplanation(Long id_) {
        this.id_ = id_;
    }

    public MoreExplanation(Long id_, long question_id, int show_order, int type, String value) {
        this.id_ = id_;
        this.question_id = question_id;
        this.show_order = show_order;
        this.type = type;
        this.value = value;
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

    public int getShow_order() {
        return show_order;
    }

    public void setShow_order(int show_order) {
        this.show_order = show_order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Kind of a more_explanations row: value holds the text itself or an asset path of an image.
     */
    public enum TypeExplanation {
        TEXT(0),
        IMAGE(1);

        /**
         * The code stored in the type column; unlike ordinal(), it stays the same if the constants
         * are reordered.
         */
        private int id;

        TypeExplanation(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * A null or unknown id gives null.
         */
        public static TypeExplanation valueOf(Integer id) {
            if (id != null) {
                for (TypeExplanation type : values()) {
                    // The Integer id is unboxed for this comparison, so values are compared rather
                    // than object identity; for example valueOf(1) walks past TEXT and returns
                    // IMAGE.
                    if (type.getId() == id) {
                        return type;
                    }
                }
            }
            return null;
        }
    }

}
