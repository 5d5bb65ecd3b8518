/*
 * Turns app text into styled Spanned values and attaches a clickable span to the first regex match
 * in a string. The String variant of fromHtml rewrites newlines to <br>, renames sub/sup tags to
 * sub-c/sup-c, escapes every other tag, and then has HtmlCompat parse the result with
 * CustomTagHandler. The framework does not know the renamed tags, so it passes them to the
 * handler. On an opening tag the handler drops a zero-length marker at the end of the output, and
 * on the closing tag it replaces the latest marker with a span that draws text at 80%. The
 * resource-id variant skips both the escaping and the handler.
 */
package solsaza.kango_roo.app.utility;

import android.os.Parcel;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import solsaza.kango_roo.app.MyApplication;

import org.xml.sax.XMLReader;

public class HtmlUtil {
    private HtmlUtil(){
    }

    /**
     * Htmlタグを修飾した文字列
     *
     * @param string String
     * @return Spanned
     */
    public static Spanned fromHtml(final String string) {
        // Order matters here. Newlines become <br> first so they survive as line breaks, and
        // sub/sup are renamed next so the escape step's whitelist lets them through. The last
        // regex then swaps the angle brackets of any other tag for entities. Example:
        // "H<sub>2</sub>O<script>" becomes "H<sub-c>2</sub-c>O&lt;script&gt;", which renders H₂O
        // followed by a literal <script>.
        return HtmlCompat.fromHtml(string
                        .replaceAll("\n", "<br>")
                        // 上下付き文字タグのみ別の文字に一時的に置換
                        .replaceAll("(?i)<(/?(sub|sup))>", "<$1-c>")
                        // それ以外のタグはエスケープする
                        .replaceAll("(?i)(?!</?(br|[biu]|sub-c|sup-c)>)<((</?(br|[biu]|sub-c|sup-c)>|.)*?)>", "&lt;$2&gt;")
                , HtmlCompat.FROM_HTML_MODE_COMPACT
                , null
                , new HtmlUtil.CustomTagHandler());
    }

    /**
     * Resource strings get only the newline-to-<br> rewrite. Their markup reaches HtmlCompat
     * unchanged, with no escaping and no CustomTagHandler, so sub and sup get the framework's own
     * spans rather than the 80% ones.
     */
    public static Spanned fromHtml(@StringRes final int stringId) {
        return HtmlCompat.fromHtml(MyApplication.getInstance().getString(stringId).replaceAll("\n", "<br>")
                , HtmlCompat.FROM_HTML_MODE_COMPACT
        );
    }

    /**
     * Only the first match of regex gets the span. With no match, start and end stay 0, so the
     * span covers the empty range 0..0 and nothing is clickable. Example: string "Read the terms"
     * with regex "terms" gives start 9 and end 14.
     */
    public static SpannableString createSpannableString(String string, String regex, ClickableSpan cs) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(string);
        int start = 0;
        int end = 0;
        if(m.find()){
            start = m.start();
            end = m.end();
        }
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(cs, start, end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    private static class CustomTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Only the renamed sub-c and sup-c tags are handled; any other unknown tag falls
            // through with no effect.
            if (tag.equalsIgnoreCase("sup-c")) {
                if (opening) {
                    start(output, new Super());
                } else {
                    end(output, Super.class, new CustomTagHandler.CustomSuperscriptSpan());
                }
            } else if (tag.equalsIgnoreCase("sub-c")) {
                if (opening) {
                    start(output, new Sub());
                } else {
                    end(output, Sub.class, new CustomTagHandler.CustomSubscriptSpan());
                }
            }
        }

        /**
         * SPAN_MARK_MARK keeps the zero-length marker at its offset while the tagged text is
         * appended after it, so the marker's start still shows where that text began.
         */
        private static void start(Editable text, Object mark) {
            int len = text.length();
            text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
        }

        private static void end(Editable text, Class kind,
                                Object repl) {
            Object obj = getLast(text, kind);
            if (obj != null) {
                setSpanFromMark(text, obj, repl);
            }
        }

        /**
         * Returns the last element that getSpans gives for this marker class over the whole text.
         * It returns null when there is none, as for a closing tag without a matching opening one.
         */
        private static <T> T getLast(Spanned text, Class<T> kind) {
            T[] objs = text.getSpans(0, text.length(), kind);
            if (objs.length == 0) {
                return null;
            }
            return objs[objs.length - 1];
        }

        /**
         * The marker's start and the current end of the text bound the tagged content. The marker
         * is removed in every case, but when the range is empty, as with <sub-c></sub-c>, no span
         * is added.
         */
        private static void setSpanFromMark(Spannable text, Object mark, Object... spans) {
            int where = text.getSpanStart(mark);
            text.removeSpan(mark);
            int len = text.length();
            if (where != len) {
                for (Object span : spans) {
                    text.setSpan(span, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * Super and Sub carry no data; their class alone tells end() which kind of marker to look
         * up.
         */
        private static class Super {
        }

        private static class Sub {
        }

        /**
         * sup is drawn at 80% of the surrounding text size,
         * preserving the original lineheight.
         */
        private static class CustomSuperscriptSpan extends SuperscriptSpan {
            private static final float TEXT_SIZE_PROPORTION = 0.80f;

            public CustomSuperscriptSpan() {
                super();
            }

            public CustomSuperscriptSpan(Parcel src) {
                super(src);
            }

            /**
             * Shrinks the paint before the superclass raises the baseline, so the shift is
             * computed from the smaller size. Example: 20px text is drawn at 16px.
             */
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setTextSize(tp.getTextSize() * TEXT_SIZE_PROPORTION);
                super.updateDrawState(tp);
            }

            /**
             * Measurement is left untouched, so the line is laid out at full size and its line
             * height does not change.
             */
            @Override
            public void updateMeasureState(TextPaint textPaint) {
                // Keep using updateDrawState() method to update sizes/shifts
            }
        }

        /**
         * sub is drawn at 80% of the surrounding text size,
         * preserving the original lineheight.
         */
        private static class CustomSubscriptSpan extends SubscriptSpan {
            private static final float TEXT_SIZE_PROPORTION = 0.80f;

            public CustomSubscriptSpan() {
                super();
            }

            public CustomSubscriptSpan(Parcel src) {
                super(src);
            }

            /**
             * Does not call the superclass. Instead it shrinks the text and lowers it by a third
             * of the new ascent. Ascent is negative above the baseline, so subtracting it moves
             * the glyphs down: at 16px with an ascent of -15, (int)(-15/3) is -5, and
             * baselineShift grows by 5.
             */
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setTextSize(tp.getTextSize() * TEXT_SIZE_PROPORTION);
                // subクラスではascentが負の値の時があり、それを利用する
                tp.baselineShift -= (int) (tp.ascent() / 3);
            }

            @Override
            public void updateMeasureState(TextPaint textPaint) {
                // Keep using updateDrawState() method to update sizes/shifts
            }
        }
    }
}
