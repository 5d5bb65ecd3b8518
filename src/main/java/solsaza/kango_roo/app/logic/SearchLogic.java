/*
 * Looks up questions two ways, by exact display_id or by full-text search over questions_fts, and
 * maps each hit to a SearchResultBean. Each bean carries the question's top-level category type,
 * third-level category title, text, year and latest result status. User input first goes through
 * normalize, which strips <u> tags and double quotes and folds hiragana, full-width digits, Latin
 * letters and dot, and half-width katakana into one form. For full-text search, parseKeyword
 * splits on whitespace and turns each normalized token into a quoted phrase of space-separated
 * characters. Both queries return only rows where the question and all three category levels have
 * delete_flag 0.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.bean.SearchResultBean;

import org.apache.commons.lang3.RegExUtils;
import org.apache.commons.lang3.StringUtils;

public class SearchLogic extends QuestionsLogic {
    /**
     * Maps half-width katakana to full-width. The two-character voiced forms come before the
     * single characters, so the base character plus its mark matches as a pair first. The empty
     * pair ends the scan in normalize.
     */
    private static final String[][] kanaTable = {
            {"ｶﾞ", "ガ"}, {"ｷﾞ", "ギ"}, {"ｸﾞ", "グ"}, {"ｹﾞ", "ゲ"}, {"ｺﾞ", "ゴ"}, {"ｻﾞ", "ザ"}, {"ｼﾞ", "ジ"}, {"ｽﾞ", "ズ"},
            {"ｾﾞ", "ゼ"}, {"ｿﾞ", "ゾ"}, {"ﾀﾞ", "ダ"}, {"ﾁﾞ", "ヂ"}, {"ﾂﾞ", "ヅ"}, {"ﾃﾞ", "デ"}, {"ﾄﾞ", "ド"},
            {"ﾊﾞ", "バ"}, {"ﾋﾞ", "ビ"}, {"ﾌﾞ", "ブ"}, {"ﾍﾞ", "ベ"}, {"ﾎﾞ", "ボ"}, {"ﾊﾟ", "パ"}, {"ﾋﾟ", "ピ"},
            {"ﾌﾟ", "プ"}, {"ﾍﾟ", "ペ"}, {"ﾎﾟ", "ポ"}, {"ｳﾞ", "ヴ"}, {"ｱ", "ア"}, {"ｲ", "イ"}, {"ｳ", "ウ"},
            {"ｴ", "エ"}, {"ｵ", "オ"}, {"ｶ", "カ"}, {"ｷ", "キ"}, {"ｸ", "ク"}, {"ｹ", "ケ"}, {"ｺ", "コ"},
            {"ｻ", "サ"}, {"ｼ", "シ"}, {"ｽ", "ス"}, {"ｾ", "セ"}, {"ｿ", "ソ"}, {"ﾀ", "タ"}, {"ﾁ", "チ"},
            {"ﾂ", "ツ"}, {"ﾃ", "テ"}, {"ﾄ", "ト"}, {"ﾅ", "ナ"}, {"ﾆ", "ニ"}, {"ﾇ", "ヌ"}, {"ﾈ", "ネ"},
            {"ﾉ", "ノ"}, {"ﾊ", "ハ"}, {"ﾋ", "ヒ"}, {"ﾌ", "フ"}, {"ﾍ", "ヘ"}, {"ﾎ", "ホ"}, {"ﾏ", "マ"},
            {"ﾐ", "ミ"}, {"ﾑ", "ム"}, {"ﾒ", "メ"}, {"ﾓ", "モ"}, {"ﾔ", "ヤ"}, {"ﾕ", "ユ"}, {"ﾖ", "ヨ"},
            {"ﾗ", "ラ"}, {"ﾘ", "リ"}, {"ﾙ", "ル"}, {"ﾚ", "レ"}, {"ﾛ", "ロ"}, {"ﾜ", "ワ"}, {"ｦ", "ヲ"},
            {"ﾝ", "ン"}, {"ｧ", "ァ"}, {"ｨ", "ィ"}, {"ｩ", "ゥ"}, {"ｪ", "ェ"}, {"ｫ", "ォ"}, {"ｬ", "ャ"},
            {"ｭ", "ュ"}, {"ｮ", "ョ"}, {"ｯ", "ッ"}, {"｡", "。"}, {"｢", "「"}, {"｣", "」"}, {"､", "、"},
            {"･", "・"}, {"ｰ", "ー"}, {"", ""}
    };

    public SearchResultBean searchById(String keyword) {
        // Trimming happens before normalize, so a keyword of only spaces, or only <u> tags and
        // quotes, returns null without a query.
        keyword = StringUtils.trim(keyword);
        keyword = normalize(keyword);
        if (StringUtils.isEmpty(keyword)) {
            return null;
        }
        // The result_status subquery takes the newest history row by result_datetime, or -1 when
        // the question has none. The column order is shared with the index mapping in searchBy.
        final String sql = "SELECT categories_1.type AS type, categories_3.title AS title3, questions.id_ AS question_id, " +
                "questions.question AS question, questions.year AS year, " +
                "IFNULL((SELECT result_status FROM all_result_histories WHERE question_id = questions.id_ " +
                "ORDER BY result_datetime DESC LIMIT 1), -1) result_status, display_id " +
                "FROM questions " +
                "INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id " +
                "WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 " +
                "AND categories_3.delete_flag = 0 AND questions.delete_flag = 0 " +
                "AND display_id = ?;";
        // display_id must equal the normalized keyword exactly, so a partial ID finds nothing.
        // Only the first matching row is used.
        final Cursor cursor = rawQuery(sql, keyword);
        SearchResultBean bean = null;
        if (cursor.moveToFirst()) {
            bean = new SearchResultBean();
            bean.typeQuestion = AppEnum.TypeQuestion.valueOf(cursor.getInt(0));
            bean.category3Title = cursor.getString(1);
            bean.questionId = cursor.getLong(2);
            bean.question = cursor.getString(3);
            bean.year = cursor.getString(4);
            bean.resultStatus = AppEnum.TypeResultStatus.valueOf(cursor.getInt(5));
            bean.displayId = cursor.getString(6);
        }
        cursor.close();
        return bean;
    }

    private Cursor getSearchByCursor(String keyword) {
        // A null keyword or one with no searchable token yields null, and callers treat null as
        // "no query" rather than "no hits".
        keyword = parseKeyword(keyword);
        if (StringUtils.isEmpty(keyword)) {
            return null;
        }
        // The MATCH subquery picks question ids from the full-text index, and the outer query
        // keeps the same filters and column order as searchById, sorted by show_order.
        final String sql = "SELECT categories_1.type AS type, categories_3.title AS title3, questions.id_ AS question_id, " +
                "questions.question AS question, questions.year AS year, " +
                "IFNULL((SELECT result_status FROM all_result_histories WHERE question_id = questions.id_ " +
                "ORDER BY result_datetime DESC LIMIT 1), -1) result_status, display_id " +
                "FROM questions " +
                "INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id " +
                "WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 " +
                "AND categories_3.delete_flag = 0 AND questions.delete_flag = 0 " +
                "AND questions.id_ IN (SELECT docid FROM questions_fts WHERE questions_fts MATCH ?) " +
                "ORDER BY questions.show_order;";
        return rawQuery(sql, keyword);
    }

    public List<SearchResultBean> searchBy(final String keyword) {
        final Cursor cursor = getSearchByCursor(keyword);
        if (cursor == null) {
            // Returns null for an unusable keyword but an empty list when the query ran and found
            // nothing.
            return null;
        }
        final List<SearchResultBean> rssItems = new ArrayList<SearchResultBean>();
        while (cursor.moveToNext()) {
            final SearchResultBean bean = new SearchResultBean();
            bean.typeQuestion = AppEnum.TypeQuestion.valueOf(cursor.getInt(0));
            bean.category3Title = cursor.getString(1);
            bean.questionId = cursor.getLong(2);
            bean.question = cursor.getString(3);
            bean.year = cursor.getString(4);
            bean.resultStatus = AppEnum.TypeResultStatus.valueOf(cursor.getInt(5));
            bean.displayId = cursor.getString(6);
            rssItems.add(bean);
        }
        cursor.close();
        return rssItems;
    }

    public boolean exists(final String keyword) {
        final Cursor cursor = getSearchByCursor(keyword);
        if (cursor == null) {
            return false;
        }
        // Only the row count is needed; no row is read.
        final boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    private String parseKeyword(final String keyword) {
        // A null separator splits on runs of whitespace, and a null keyword gives null.
        final String[] keywords = StringUtils.splitByWholeSeparator(keyword, null);
        if (keywords == null) {
            return null;
        }
        final List<String> newKeywords = new ArrayList<String>();
        for (final String value : keywords) {
            final String normalizedValue = normalize(value);
            if (StringUtils.isNotEmpty(normalizedValue)) {
                // normalize has already removed double quotes, so a token cannot close its phrase
                // early. For example, "ＡＢ" becomes A B wrapped in quotes.
                newKeywords.add(String.format("\"%s\"", toPhrase(normalizedValue)));
            }
        }
        // Phrases are joined by a space. If every token normalized to empty, this returns "" and
        // getSearchByCursor returns null.
        return StringUtils.join(newKeywords, " ");
    }

    // Separates every character with a space and spells out dots for the full-text MATCH phrase
    private String toPhrase(final String keyword) {
        // Appends a space after each character and then trims the trailing one. For example,
        // "ab.c" gives "a b . c" and then "a b dot c".
        String newKeyword = RegExUtils.replacePattern(keyword, ".{1}", "$0 ");
        newKeyword = StringUtils.trim(newKeyword);
        newKeyword = StringUtils.replace(newKeyword, ".", "dot");
        return newKeyword;
    }

    private String normalize(String keyword) {
        // For example, "<u>あ</u>" is reduced to "あ" before character folding.
        final Pattern p = Pattern.compile("<u>|</u>|\"");
        final Matcher m = p.matcher(keyword);
        if (m.find()) {
            keyword = m.replaceAll("");
        }
        final StringBuilder sb = new StringBuilder(keyword);
        for (int i = 0; i < sb.length(); i++) {
            char ch = sb.charAt(i);
            // Adds 0x60, moving hiragana ぁ through ん onto katakana: あ (U+3042) becomes ア (U+30A2).
            if (ch >= '\u3041' && ch <= '\u3093') {
                ch -= '\u3041' - '\u30a1';
            } else if (ch >= '\uff10' && ch <= '\uff19') {  //num
                // Full-width digits shift down to ASCII, e.g. U+FF11 becomes '1'. The letter and
                // dot branches below use the same offset idea.
                ch -= '\uff10' - '\u0030';
            } else if (ch >= '\uff21' && ch <= '\uff3a') {  //upper
                ch -= '\uff21' - '\u0041';
            } else if (ch >= '\uff41' && ch <= '\uff5a') {  //lower
                ch -= '\uff41' - '\u0061';
            } else if (ch == '\uff0e') {  //dot
                ch -= '\uff0e' - '\u002e';
            } else if (ch >= '\uff61' && ch <= '\uff9f') {  //kana
                // Matches the table against the text starting at i. For a two-character voiced
                // form, the mark at i+1 is deleted, so the buffer shrinks and the next pass
                // handles the following original character. Characters in this range with no table
                // entry are left as they are.
                final String subString = sb.substring(i);
                for (int j = 0; j < kanaTable.length; j++) {
                    final String fullMatchWord = kanaTable[j][0];
                    if (fullMatchWord.isEmpty()) {
                        break;
                    }
                    if (subString.startsWith(fullMatchWord)) {
                        ch = kanaTable[j][1].charAt(0);
                        if (kanaTable[j][0].length() > 1) {
                            sb.deleteCharAt(i + 1);
                        }
                        break;
                    }
                }
            }
            // Writes back the folded character; characters outside every range are rewritten
            // unchanged.
            sb.setCharAt(i, ch);
        }
        return sb.toString();
    }
}
