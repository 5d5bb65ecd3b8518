/*
 * Holds title, description and pub_date strings; the three-argument constructor takes pub_date
 * before description, unlike the field order, so arguments must follow that order.
 */
package solsaza.kango_roo.app.bean.webview;

public class RssItemBean {

    public String title;
    public String description;
    public String pub_date;

    public RssItemBean(){
    }

    public RssItemBean(String title, String pub_date, String description) {
        super();
        this.title = title;
        this.pub_date = pub_date;
        this.description = description;
    }
}
