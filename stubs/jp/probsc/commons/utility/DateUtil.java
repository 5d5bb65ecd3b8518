// Stands in for the maker's own jp.probsc.commons library, which is not served: only what the app calls.
package jp.probsc.commons.utility;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Locale;

/**
 * @brief 日時の文字列変換。null を渡すと null を返す
 */
public class DateUtil {
    private static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
    /** DB の "yyyy-MM-dd HH:mm:ss" とサーバの "yyyy-MM-dd HH:mm" の両方を読む */
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]", Locale.JAPAN);

    protected DateUtil() {
    }

    /** 現在日時（yyyy-MM-dd HH:mm:ss） */
    public static String getString() {
        return getString(TIMESTAMP);
    }

    /** 現在日時を pattern で */
    public static String getString(String pattern) {
        return getString(LocalDateTime.now(), pattern);
    }

    public static String getString(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.JAPAN).format(date);
    }

    public static String getString(LocalDate date, String pattern) {
        return date == null ? null : date.format(DateTimeFormatter.ofPattern(pattern, Locale.JAPAN));
    }

    public static String getString(LocalDateTime dateTime, String pattern) {
        return dateTime == null ? null : dateTime.format(DateTimeFormatter.ofPattern(pattern, Locale.JAPAN));
    }

    /** DB 用の現在日時（yyyy-MM-dd HH:mm:ss） */
    public static String getTimestamp() {
        return getString(TIMESTAMP);
    }

    /** 本日（yyyy-MM-dd） */
    public static String getYmdString() {
        return getString("yyyy-MM-dd");
    }

    /** "yyyy-MM-dd" を読む。読めなければ null */
    public static LocalDate parseLocalDate(String text) {
        try {
            return text == null ? null : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "yyyy-MM-dd HH:mm[:ss]" を読む。読めなければ null */
    public static LocalDateTime parseLocalDateTime(String text) {
        try {
            return text == null ? null : LocalDateTime.parse(text, DATETIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
