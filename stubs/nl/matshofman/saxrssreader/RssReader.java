// Stands in for nl.matshofman.saxrssreader's RssReader (SAX RSS reader: not served here): reads the
// <item>s of an RSS 2.0 feed with the JDK's SAX parser.
package nl.matshofman.saxrssreader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssReader {
    private RssReader() {
    }

    public static RssFeed read(URL url) throws SAXException, IOException {
        RssFeed feed = new RssFeed();
        try (InputStream stream = url.openStream()) {
            SAXParserFactory.newInstance().newSAXParser().parse(stream, new DefaultHandler() {
                private final StringBuilder text = new StringBuilder();
                private RssItem item;

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    if ("item".equals(qName)) {
                        item = new RssItem();
                    }
                    text.setLength(0);
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    text.append(ch, start, length);
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    // Elements outside an item return here, so the feed's own title, link and
                    // description are never set and the returned RssFeed holds only its items; the
                    // library's handler also fills those channel fields on the RssFeed.
                    if (item == null) {
                        return;
                    }
                    String value = text.toString().trim();
                    switch (qName) {
                        case "item":
                            feed.getRssItems().add(item);
                            item = null;
                            break;
                        case "title":
                            item.title = value;
                            break;
                        case "link":
                            item.link = value;
                            break;
                        case "guid":
                            item.guid = value;
                            break;
                        case "description":
                            item.description = value;
                            break;
                        case "pubDate":
                            try {
                                item.pubDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(value);
                            } catch (ParseException e) {
                                // left null, as in the original library
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        return feed;
    }
}
