// Stands in for nl.matshofman.saxrssreader's RssItem (SAX RSS reader: not served here). One <item> of
// an RSS 2.0 feed, filled by RssReader.
package nl.matshofman.saxrssreader;

import java.util.Date;

public class RssItem {
    String title;
    String link;
    String guid;
    String description;
    Date pubDate;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getGuid() {
        return guid;
    }

    public String getDescription() {
        return description;
    }

    /** null when the feed's pubDate is missing or not RFC 822. */
    public Date getPubDate() {
        return pubDate;
    }
}
