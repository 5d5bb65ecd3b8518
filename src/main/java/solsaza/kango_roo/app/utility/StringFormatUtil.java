/*
 * Builds display strings for a date range and for exam progress and scores. getTrialPeriod formats
 * two date-times with DateUtil and drops the year from the end date when both dates share a year.
 * The three fraction and score methods go through getString. getString picks an alternate resource
 * when nothing has been answered, then passes the result through HtmlUtil.fromHtml so its limited
 * markup is rendered.
 */
package solsaza.kango_roo.app.utility;

import android.content.Context;
import android.text.Spanned;

import androidx.annotation.StringRes;

import java.time.LocalDateTime;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.R;

public class StringFormatUtil {
    private StringFormatUtil() {

    }

    /**
     * 開始日〜終了日の文字列を作成して返す
     * @param startDateTime 開始日
     * @param endDateTime 終了日
     * @param isLimit 日時で期間を設定する
     * @return 文字列
     */
    public static String getTrialPeriod(LocalDateTime startDateTime, LocalDateTime endDateTime, boolean isLimit) {
        String dateFormatYYYY = "yyyy年M月d日";
        String dateFormatMd = "M月d日";
        // isLimit adds hour and minute, for example turning "M月d日" into "M月d日 H:mm".
        if (isLimit) {
            dateFormatYYYY += " H:mm";
            dateFormatMd += " H:mm";
        }
        // 開始日
        String startDate = DateUtil.getString(startDateTime, dateFormatYYYY);
        // 終了日
        String endDate;
        // Only the years are compared, so a range within one year shows the year once, in the form
        // "yyyy年M月d日～M月d日".
        if (startDateTime.getYear() == endDateTime.getYear()) {
            // 同じ年
            endDate = DateUtil.getString(endDateTime, dateFormatMd);
        } else {
            endDate = DateUtil.getString(endDateTime, dateFormatYYYY);
        }
        return String.format("%s～%s", startDate, endDate);
    }

    /**
     * This passes answeredCount 1, so getString never takes its unanswered branch and never looks
     * up the -1 id.
     */
    public static Spanned getQuestionFraction(Context context, int answeredCount, int allCount) {
        return getString(context
                , R.string.exam_question_fraction
                , -1
                , 1
                , answeredCount, allCount);
    }

    public static Spanned getScoreFraction(Context context, int answeredCount, int correctCount, int allCount) {
        return getString(context
                , R.string.exam_score_fraction
                , R.string.exam_score_fraction_unanswered
                , answeredCount
                , correctCount, allCount);
    }

    public static Spanned getScore(Context context, int answeredCount, int correctCount) {
        return getString(context
                , R.string.exam_score
                , R.string.exam_score_unanswered
                , answeredCount
                , correctCount);
    }

    private static Spanned getString(Context context, @StringRes int strFormatId, @StringRes int strNoFormatId, int answeredCount, Object... replacements) {
        String str;
        // An answeredCount of 0 selects the resource without placeholders and ignores
        // replacements. Example: getScore with 0 answered shows exam_score_unanswered, while 3
        // answered with 2 correct formats exam_score with 2.
        if (answeredCount == 0) {
            str = context.getString(strNoFormatId);
        } else {
            str = context.getString(strFormatId, replacements);
        }
        return HtmlUtil.fromHtml(str);
    }
}
