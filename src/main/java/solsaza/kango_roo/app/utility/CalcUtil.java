/*
 * Percentage helpers for correct-answer rates. Integer and one-decimal percentages come from
 * success and trial counts, and a 0 to 1 rate can be converted to a percentage. Each has a string
 * form with a % sign that shows "-" when there is no data.
 */
package solsaza.kango_roo.app.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalcUtil {

    private CalcUtil() {
    }

    /**
     * 正当率を％として取得（ex. 20%は20）
     */
    public static int getCorrectRate(int success, int trial) {
        // Zero trials returns 0 instead of dividing by zero.
        if (0 == trial) {
            return 0;
        }

        BigDecimal successBd = new BigDecimal(success);
        BigDecimal trialBd = new BigDecimal(trial);

        // The ratio is rounded half-up to two decimals before scaling, so 2/3 gives 0.67 and then
        // 67, and 1/8 gives 0.125, then 0.13, then 13.
        int rate = successBd.divide(trialBd, 2, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(100)).intValue();

        return rate;
    }

    /**
     * 小数を含む正当率(%)を返却
     * @param success 正解数
     * @param trial 実行数
     * @return 小数を含む正当率(%)
     */
    public static BigDecimal getDecimalCorrectRate(int success, int trial) {
        if (0 == trial) {
            return new BigDecimal(0);
        }

        BigDecimal successBd = new BigDecimal(success);
        BigDecimal trialBd = new BigDecimal(trial);

        // Rounds to three decimals, then cuts to one: 2/3 gives 0.667, then 66.700, then 66.7, and
        // 1/3 gives 33.3.
        BigDecimal percentCorrectRate = successBd.divide(trialBd, 3, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(100));

        return percentCorrectRate.setScale(1, RoundingMode.DOWN);
    }

    /**
     * 小数を含む正当率(%)を文字列で返却
     * @param success 正解数
     * @param trial 実行数
     * @return 小数を含む正当率(%)
     */
    public static String getCorrectRateStr(int success, int trial) {
        String str;

        // Zero trials yields "-%"; one success in three trials yields "33.3%".
        if (0 == trial) {
            str = "-";
        } else {
            str = getDecimalCorrectRate(success, trial).toString();
        }

        return str + "%";
    }

    /**
     * 正解率をパーセントに変換した値を返す
     * @param correctRate 0.0〜1.0の間の正解率
     * @return %に変換した正解率 ex.0.35の場合35が返る
     */
    public static BigDecimal toPercentCorrectRate(float correctRate) {
        // Going through Float.toString keeps the float's short decimal form, so 0.35f gives 35.00
        // rather than a long binary expansion; setScale then gives 35.0.
        BigDecimal percentCorrectRate = new BigDecimal(Float.toString(correctRate))
                .multiply(new BigDecimal(100));

        return percentCorrectRate.setScale(1, RoundingMode.DOWN);
    }

    /**
     * 正解率をパーセントに変換したものを文字列で返す
     * @param correctRate 0.0〜1.0の間の正解率
     * @return %記号付きの正解率 ex.0.35の場合35%が返る
     */
    public static String toCorrectRateStr(Float correctRate) {
        String str;

        // A null rate means no data and prints "-%".
        if (correctRate != null) {
            str = toPercentCorrectRate(correctRate).toString();
        } else {
            str = "-";
        }

        return str + "%";
    }
}
