/*
 * Shows text with line breaks that the view inserts itself, so that no line starts with 。 or 、 and
 * runs of ASCII letters, digits, commas and periods are not split across lines. setText keeps the
 * raw text and clears the cached result. The next onMeasure, once a width is known, runs format,
 * which grows each line one character at a time, measures it with tags ignored and writes a
 * newline where it would overflow. The built string is parsed as HTML with spaces turned into
 * &nbsp;, and web URLs found by Linkify are turned back into clickable spans.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.utility.HtmlUtil;

import org.apache.commons.lang3.RegExUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 改行を{@link String#matches(String) }で指定した文字で始ませないようにしたTextViewクラス
 */
public class NoWrapTextView extends TextView {

    /**
     * Unprocessed text from the last setText call; format always works from this, not from the
     * displayed text.
     */
    private CharSequence mOrgText;

    private BufferType mOrgBufferType;

    private static final String HYPHENATION_HEAD_REGEX = "[。、]";

    /**
     * Characters that count as part of a word: when a line would end inside a run of these, the
     * whole run moves to the next line.
     */
    private static final String HYPHENATION_MID_REGEX = "[a-zA-Z0-9,.]";

    private static final char NEWLINE_CHARA = '\n';

    /**
     * Simple formatting tags that take no width; they are skipped while measuring and are not left
     * at a line end.
     */
    private static final String EX_TAG_REGEX = "(?i)(<u>|</u>|<b>|</b>|<i>|</i>|<sub>|</sub>|<sup>|</sup>)";

    /**
     * Cached result of format for the current text; null means it is rebuilt on the next measure.
     */
    private CharSequence mFormattedText = null;

    public NoWrapTextView(Context context) {
        this(context, null);
    }

    public NoWrapTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.noWrapTextViewStyle);
    }

    public NoWrapTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Autofillの対象外にする
            setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
        }
        // リンクを押下する設定
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Formatting needs the available width, which is only known here, and the cache keeps
        // later measure passes from redoing it. If the width is 0, format returns null and the
        // cache stays empty, so the next pass tries again.
        if (mFormattedText == null) {

            // 幅が決まったら文字数をカウントし、1行分に収まる改行を追加した文字に変換する
            int wsize = MeasureSpec.getSize(widthMeasureSpec);
            // The result is set through super.setText, not this class's setText, so mOrgText is
            // kept and the cache is not reset.
            mFormattedText = format(wsize, mOrgText);

            // 改行文字を追加した文字を設定する
            // BufferTypeをSPANNABLEにしてHTMLタグを使えるようにする
            super.setText(mFormattedText, BufferType.SPANNABLE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // 加工前の文字を保持
        mOrgText = text;
        mOrgBufferType = type;
        // Dropping the cache makes the next onMeasure format the new text against the current
        // width; the unformatted text is shown until then.
        mFormattedText = null;

        super.setText(text, type);
    }

    /**
     * {@link TextView#setText(CharSequence)}で設定した文字を返す
     * <p>
     * {@link #format(int, CharSequence)}で改行文字などを追加する前の文字を返す
     */
    public CharSequence getOriginalText() {
        return mOrgText;
    }

    public int originalLength() {
        // Length of the unprocessed text, which differs from the displayed length once newlines
        // are added and the HTML is parsed.
        return mOrgText.length();
    }

    /**
     * <p>改行を{@link String#matches(String) }で指定した文字で始ませないようにTextViewに設定する文字を加工
     *
     * @param width 幅
     * @param text 加工する文字
     * @return 改行を追加してHTMLとして変換した文字、幅が0の場合はnull
     */
    private Spannable format(int width, CharSequence text) {
        Spannable ret = null;

        // A zero width, such as the size of an unspecified measure spec, gives null so that
        // onMeasure retries later.
        if (width == 0) {
            return ret;
        }

        try {
            TextPaint paint = getPaint();
            // Usable line width: the view width minus the compound padding on both sides and a
            // further 6 pixels.
            int wrapWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight() - 6;
            String newLine = "\n";
            SpannableStringBuilder strBuff = new SpannableStringBuilder();
            String targetText = text.toString();
            int start = 0;
            // start marks the first character of the current line; each step takes the text from
            // start through cursor, so the line grows until it overflows.
            for (int cursor = 0; cursor < targetText.length(); cursor++) {
                // 解析対象の文字列を取得
                String targetStr = targetText.substring(start, cursor + 1);

                // URLがある場合はそのまま表示する
                if (StringUtils.contains(targetStr, "http")) {
                    // 後続のlinkify処理でリンクにする
                    break;
                }

                Character c = targetText.charAt(cursor);
                boolean isExTag;
                // A '<' counts as a tag only when the text from here starts with one of the listed
                // tags, case ignored; [\s\S]* lets the rest include newlines. For a tag, cursor
                // jumps to its '>' and the loop step moves past it, so tag characters are never
                // measured or broken.
                if (c.equals('<')) {
                    isExTag = targetText.substring(cursor).matches(EX_TAG_REGEX + "[\\s\\S]*");
                } else {
                    isExTag = false;
                }

                // An explicit newline ends the current line where it stands, without measuring;
                // start + cursor - start is just cursor, so the text before the newline is copied.
                if (c.equals(NEWLINE_CHARA)) {
                    // 改行文字の場合は直前までの文字を出力
                    targetStr = targetText.substring(start, start + cursor - start);
                    strBuff.append(targetStr);
                    strBuff.append(newLine);
                    // 改行位置より後ろ（改行文字の次の文字）を始点とする
                    start = cursor + 1;

                } else if (isExTag) {
                    // 現在位置がタグの開始文字で次以降がタグの場合は文字の解析を行わない

                    // タグの開始を解析対象から外す
                    cursor = targetText.indexOf('>', cursor);

                } else if (Layout.getDesiredWidth(getTargetString(targetStr), paint) > wrapWidth) {
                    // 指定した文字の幅（初期値：端末の幅）を超えた場合は

                    Character nowStr = targetText.charAt(cursor);
                    // An overflowing 。 or 、 is dropped together with trailing tags. The
                    // nothing-trimmed step below then moves the character before it down too. For
                    // example, a line ending in あ。 is emitted without あ, and the next line starts
                    // with あ。.
                    if (String.valueOf(nowStr).matches(HYPHENATION_HEAD_REGEX)) {
                        // それが禁止文字である場合は直前の文字を出力

                        // 文字数を1つ減らす
                        targetStr = targetStr.substring(0, targetStr.length() - 1);

                        // タグは行末に来ないようにする
                        targetStr = RegExUtils.removeAll(targetStr, EX_TAG_REGEX + "+$");
                    }

                    // len1 holds the length before word trimming, so the check below can tell
                    // whether trimming changed anything.
                    int len1 = targetStr.length();
                    String trimmedStr = targetStr;
                    // 行末が英数字・記号の間は次の行に送る
                    while (trimmedStr.matches(".*" + HYPHENATION_MID_REGEX)) {
                        // Each pass strips the trailing run of word characters, then any tags
                        // before it, repeating while the line still ends in a word character. For
                        // example, 今日はhello overflowing on its o trims to 今日は, moving hello to the
                        // next line.
                        String target = RegExUtils.removeAll(trimmedStr, HYPHENATION_MID_REGEX + "+$");
                        // 行末のタグを削除
                        trimmedStr = RegExUtils.removeAll(target, EX_TAG_REGEX + "+$");
                    }
                    // If the whole line is one word, trimming leaves nothing, so the line is kept
                    // and only its last character moves down, splitting the word.
                    if (trimmedStr.length() > 0) {
                        // 確定した位置に変更
                        targetStr = trimmedStr;
                    }
                    // Nothing was trimmed, so only the overflowing character moves down, unless it
                    // is the only character on the line.
                    if (len1 == targetStr.length() && len1 != 1) {
                        // 幅を超えた文字は次の行に送る
                        targetStr = targetStr.substring(0, targetStr.length() - 1);
                    }
                    strBuff.append(targetStr);
                    strBuff.append(newLine);
                    // 出力した文字の次から解析を再開する
                    cursor = start + targetStr.length() - 1;
                    // cursor was set to the last emitted character, so after the loop step the
                    // next line starts at the first character moved down. This works because
                    // trimming only cuts from the end, leaving targetStr a prefix of the text from
                    // start.
                    start = cursor + 1;
                }
            }
            // Appends whatever remains unbroken, including everything from a line containing http
            // onward, since the loop stops there.
            if (start < targetText.length()) {
                strBuff.append(targetText.substring(start));
            }
            // HTMLとして変換する
            ret = (Spannable) HtmlUtil.fromHtml(strBuff.toString().replaceAll(" ", "&nbsp;"));
            // URLのLINKを有効にする
            ArrayList<LinkSpec> linkSpecs = gatherLinks(ret);
            applyLink(linkSpecs, ret);
        } catch (Exception ignore) {
            // Any failure while formatting falls back to the raw text parsed as HTML, with no
            // inserted breaks and no relinking.
            ret = (Spannable) HtmlUtil.fromHtml(text.toString());
        }

        return ret;
    }

    /**
     * タグを削除した文字列を返す。
     *
     * @param targetStr タグがある文字列
     * @return String タグを削除した文字列
     */
    private String getTargetString(final String targetStr) {
        // Tags are removed before measuring, so only visible characters count toward the line
        // width.
        return RegExUtils.removePattern(targetStr, EX_TAG_REGEX);
    }

    /**
     * One URL and its span range found by Linkify, kept so the span can be put on the final text.
     */
    private static class LinkSpec {

        String url;

        int start;

        int end;
    }

    /**
     * 文字列にURLがあるとリストにURLの並びを保持する
     *
     * @return Linkリスト リストの中身：URL文字列, スタート位置, エンド位置
     */
    private ArrayList<LinkSpec> gatherLinks(CharSequence text) {
        ArrayList<LinkSpec> links = null;
        Spannable s = new SpannableString(text);

        // リンクがあるかを調べる
        if (Linkify.addLinks(s, Linkify.WEB_URLS)) {

            // リンクがある場合はArrayListを用意する
            links = new ArrayList<LinkSpec>();

            // リンクの数だけloop
            URLSpan[] urlSpans = s.getSpans(0, s.length(), URLSpan.class);
            for (URLSpan span : urlSpans) {
                LinkSpec link = new LinkSpec();
                link.url = span.getURL();
                link.start = s.getSpanStart(span);
                link.end = s.getSpanEnd(span);
                links.add(link);
            }
        }

        return links;
    }

    /**
     * 指定した範囲にリンクをつける
     *
     * @param links 範囲の指定とURL文字列
     */
    private void applyLink(ArrayList<LinkSpec> links, Spannable s) {
        if (links != null) {
            for (LinkSpec link : links) {
                URLSpan urlSpan = new URLSpan(link.url);
                // Spans are exclusive at both ends, so text inserted at a link's edges does not
                // join the link.
                s.setSpan(urlSpan, link.start, link.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
