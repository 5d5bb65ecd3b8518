/*
 * Keeps a local table of feed items in step with a parsed RSS feed and answers the queries the
 * rest of the app makes about it. The list form of save gives every incoming item one shared
 * timestamp and upserts each row. It then deletes rows that this batch did not stamp and trims the
 * table to the 20 newest by pub_date. When the table was empty before the batch, every item is
 * marked read. Read state survives re-fetches because each upsert copies the stored read_flag.
 * loadAll and saveAll move whole rows as entities, while the other loaders read columns by
 * position.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.RssItem;
import solsaza.kango_roo.app.RssItemDao;
import solsaza.kango_roo.app.bean.webview.RssItemBean;

import org.apache.commons.lang3.math.NumberUtils;

public class RssItemsLogic extends BaseLogic<RssItem> {
    public RssItemsLogic() {
        super();
        // loadAll later casts this field to RssItemDao, so it must stay that DAO type.
        mDao = MyApplication.getDaoSession().getRssItemDao();
    }

    public void save(final List<nl.matshofman.saxrssreader.RssItem> rssItems) {
        // Counted before any insert, so the check at the end sees whether the table started empty
        // rather than after this batch filled it.
        final int count = loadCount();
        // One timestamp is shared by the whole batch; deleteRemovedData keys on it to find rows
        // the batch did not touch.
        final String modified = DateUtil.getTimestamp();
        for (final nl.matshofman.saxrssreader.RssItem rssItem : rssItems) {
            final Long id = NumberUtils.createLong(rssItem.getGuid());
            // NumberUtils.createLong returns null for a null guid, so items without a guid are
            // never stored.
            if (id == null) {
                continue;
            }
            // Zero-padded fields running from year down to second compare as plain text in time
            // order, which the ORDER BY pub_date clauses in this class rely on.
            final String pubDate = DateUtil.getString(rssItem.getPubDate(), "yyyy-MM-dd HH:mm:ss");
            save(id, rssItem.getTitle(), rssItem.getLink(), pubDate, rssItem.getDescription(), modified);
        }
        // Rows refreshed by this batch carry the new timestamp; anything older has left the feed
        // and is dropped. With an empty list, this removes every row whose modified sorts before
        // the new timestamp.
        deleteRemovedData(modified);
        deleteOverMax();
        // On a first fill nothing has been seen yet, so every item is flagged read instead of all
        // showing as unread.
        if (count == 0) {
            updateReadFlag();
        }
    }

    public void save(final long id, final String title, final String link, final String pubDate,
            final String description, final String modified) {
        // REPLACE overwrites the row for this id, and the subselect reads the old read_flag before
        // the write, so re-fetching an item keeps its read state.
        final String sql = "REPLACE INTO rss_items(id_, title, link, pub_date, description, read_flag, modified) " +
                "VALUES(?, ?, ?, ?, ?, (SELECT read_flag FROM rss_items WHERE id_ = ?), ?);";
        execSQL(sql, id, title, link, pubDate, description, id, modified);
    }

    public void deleteRemovedData(final String modified) {
        final String sql = "DELETE FROM rss_items WHERE modified < ?;";
        execSQL(sql, modified);
    }

    public void deleteOverMax() {
        // Keeps only rows that appear in the 20 newest by pub_date and deletes the rest.
        final String sql = "DELETE FROM rss_items WHERE NOT EXISTS( " +
                "SELECT * FROM (SELECT * FROM rss_items ORDER BY pub_date DESC LIMIT " +
                "20) AS r2 WHERE rss_items.id_ = r2.id_);";
        execSQL(sql);
    }

    public int loadUnreadNumber() {
        final String sql = "SELECT COUNT(*) AS count FROM rss_items WHERE read_flag = 0;";
        final Cursor cursor = rawQuery(sql);
        int count = 0;
        // An empty result leaves the count at 0.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public String loadLatestTitle() {
        final String sql = "SELECT title FROM rss_items ORDER BY pub_date DESC LIMIT 1;";
        final Cursor cursor = rawQuery(sql);
        String title = null;
        // Returns null when the table is empty.
        if (cursor.moveToFirst()) {
            title = cursor.getString(0);
        }
        cursor.close();
        return title;
    }

    public List<RssItem> loadRssItems() {
        // id_ DESC breaks ties between items with equal pub_date, so the order is stable.
        final String sql = "SELECT id_, pub_date, title, read_flag FROM rss_items ORDER BY pub_date DESC, id_ DESC;";
        final Cursor cursor = rawQuery(sql);
        final List<RssItem> rssItems = new ArrayList<RssItem>(cursor.getCount());
        while (cursor.moveToNext()) {
            //<id_>:0, <pubDate>:1, <title>:2, <readFlag>:3
            final RssItem rssItem = new RssItem();
            rssItem.setId_(cursor.getLong(0));
            rssItem.setPub_date(cursor.getString(1));
            rssItem.setTitle(cursor.getString(2));
            rssItem.setRead_flag(toBoolean(cursor.getInt(3)));
            rssItems.add(rssItem);
        }
        cursor.close();
        return rssItems;
    }

    public void updateReadFlag(final long id) {
        final String sql = "UPDATE rss_items SET read_flag = 1 WHERE id_ = ?;";
        execSQL(sql, id);
    }

    public RssItemBean getRssItem(final int rssId) {
        final String sql = "SELECT pub_date, title, description FROM rss_items WHERE id_ = ?;";
        final Cursor cursor = rawQuery(sql, rssId);
        RssItemBean rssItemBean = null;
        if (cursor.moveToFirst()) {
            //pubDate:0, title:1, description:2
            rssItemBean = new RssItemBean(cursor.getString(1), cursor.getString(0), cursor.getString(2));
        }
        cursor.close();
        return rssItemBean;
    }

    public int loadCount() {
        final String sql = "SELECT COUNT(*) AS count FROM rss_items;";
        final Cursor cursor = rawQuery(sql);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public void updateReadFlag() {
        final String sql = "UPDATE rss_items SET read_flag = 1;";
        execSQL(sql);
    }

    @Override
    public List<RssItem> loadAll() {
        final String sql = "SELECT id_, title, link, description, pub_date, read_flag, modified FROM rss_items;";
        final Cursor cursor = rawQuery(sql);
        final List<RssItem> rssItems = new ArrayList<RssItem>(cursor.getCount());
        while (cursor.moveToNext()) {
            // readEntity reads by position from offset 0, so the SELECT column order must match
            // the order RssItemDao reads.
            final RssItem rssItem = ((RssItemDao) mDao).readEntity(cursor, 0);
            rssItems.add(rssItem);
        }
        cursor.close();
        return rssItems;
    }

    public void saveAll(final List<RssItem> rssItems) {
        for (final RssItem rssItem : rssItems) {
            save(rssItem);
        }
    }

    public void save(final RssItem rssItem) {
        // Plain INSERT writes read_flag and modified exactly as given, unlike the REPLACE above,
        // which keeps the stored read_flag.
        final String sql = "INSERT INTO rss_items (id_, title, link, pub_date, description, read_flag, modified) " +
                "VALUES(?, ?, ?, ?, ?, ?, ?);";
        execSQL(sql, rssItem.getId_(), rssItem.getTitle(), rssItem.getLink(),
                rssItem.getPub_date(), rssItem.getDescription(), rssItem.getRead_flag(), rssItem.getModified());
    }
}
