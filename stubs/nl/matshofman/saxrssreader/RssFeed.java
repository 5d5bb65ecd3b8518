// Stands in for nl.matshofman.saxrssreader's RssFeed (SAX RSS reader: not served here): the items of a
// feed in document order.
package nl.matshofman.saxrssreader;

import java.util.ArrayList;

public class RssFeed {
    private final ArrayList<RssItem> rssItems = new ArrayList<>();

    public ArrayList<RssItem> getRssItems() {
        return rssItems;
    }
}
