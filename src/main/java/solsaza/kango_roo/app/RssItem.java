/*
 * Holds one row of the "rss_items" table as a plain mutable object: an id, four text fields for
 * title, link, description and publication date, a read flag and a modified stamp. It has no logic
 * beyond getters and setters. Unlike Result, it neither marks fields for Gson nor offers toArray.
 */
package solsaza.kango_roo.app;

/**
 * Entity mapped to table "rss_items".
 */
public class RssItem {

    /**
     * Null until a key is assigned; a new item has no id.
     */
    private Long id_;
    private String title;
    private String link;
    private String description;
    private String pub_date;
    /**
     * A primitive, so a new item starts as false, and a null can never be stored here.
     */
    private boolean read_flag;
    private String modified;

    public RssItem() {
    }

    public RssItem(Long id_) {
        this.id_ = id_;
    }

    /**
     * Sets all seven fields at once with no checks; null strings are kept as given.
     */
    public RssItem(Long id_, String title, String link, String description, String pub_date, boolean read_flag, String modified) {
        this.id_ = id_;
        this.title = title;
        this.link = link;
        this.description = description;
        this.pub_date = pub_date;
        this.read_flag = read_flag;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public boolean getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(boolean read_flag) {
        this.read_flag = read_flag;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

}
