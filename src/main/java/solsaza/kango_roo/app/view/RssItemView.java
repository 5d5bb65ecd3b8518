/*
 * Renders one RSS entry: an unread badge, the title, and the publication date cut down to its date
 * part. Callers create it with build or from a layout and call bind for each item.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.RssItem;
import solsaza.kango_roo.app.databinding.ViewRssItemBinding;

import org.apache.commons.lang3.StringUtils;

/**
 * RSSリスト表示用アイテム
 */
public class RssItemView extends GridLayout {
    private final ViewRssItemBinding mBinding = ViewRssItemBinding.inflate(LayoutInflater.from(getContext()), this);

    public RssItemView(Context context) {
        this(context, null);
    }

    public RssItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.rssItemStyle);
    }

    public RssItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    public void bind(RssItem rssItem) {
        // UI
        mBinding.mImageBadge.setVisibility(rssItem.getRead_flag() ? INVISIBLE : VISIBLE);
        mBinding.mTextTitle.setText(rssItem.getTitle());
        mBinding.mTextDate.setText(datetimeToDate(rssItem.getPub_date()));
    }

    /**
     * yyyy-MM-dd HH:mm形式なら、yyyy-MM-dd形式に変換
     */
    private String datetimeToDate(String pub_datetime){

        // StringUtils.left keeps the first 10 characters. A 16-character value in yyyy-MM-dd HH:mm
        // form becomes its yyyy-MM-dd part, a shorter value comes back whole, and null stays null.
        return StringUtils.left(pub_datetime, 10);
    }

    public static RssItemView build(Context context) {
        return new RssItemView(context);
    }
}
