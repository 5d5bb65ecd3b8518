/*
 * Plain holder for one row of "situations": a nullable id and two strings, situation and picture,
 * with no logic beyond getters and setters.
 */
package solsaza.kango_roo.app;

/**
 * Entity mapped to table "situations": the lead text shared by the questions of one case.
 */
public class Situation {

    private Long id_;
    private String situation;
    private String picture;

    public Situation() {
    }

    public Situation(Long id_) {
        this.id_ = id_;
    }

    /**
     * Stores the three values as given; either string may be null.
     */
    public Situation(Long id_, String situation, String picture) {
        this.id_ = id_;
        this.situation = situation;
        this.picture = picture;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public String getSituation() {
        return situation;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
