/*
 * Formats log lines with a caller tag and an optional stack-trace summary, then hands them to
 * logcat, whose body is empty, so nothing is output. The save overloads build the tag from the
 * calling frame as "[File.method:line]". The Throwable variant adds a second line holding a
 * timestamp and up to ten frames. The two overloads that take a level swallow any exception, so a
 * logging failure does not reach their caller.
 */
package solsaza.kango_roo.app.utility;

import java.util.Locale;

import jp.probsc.commons.utility.LogUtil.Level;

public class LogUtil{
    protected LogUtil() {
    }

    /**
     * ログの残し方：ログレベル、メッセージを指定する
     *
     * @param level LogUtil.Level
     * @param message String
     */
    public static void save(final Level level, final String message) {
        try {
            // Index 0 of a freshly built Exception's trace is save itself, so index 1 is the
            // method that called save. If save were called through another helper, the tag would
            // name that helper instead.
            StackTraceElement[] stackTrace = new Exception().getStackTrace();
            logcat(level, getTag(stackTrace[1]), message);
        } catch (Exception ignored) {
        }
    }

    /**
     * エラーレベルのログを残す
     * @param e Throwable
     */
    public static void save(Throwable e){
        // Unlike the other overloads, this one has no try/catch. String.valueOf turns a null
        // message into the text "null".
        logcat(Level.ERR, "exception", String.valueOf(e.getMessage()));
    }

    /**
     * エラー詳細を含めたログの残し方：ログレベル、メッセージ、Throwableを指定する
     *
     * @param level LogUtil.Level
     * @param message String
     * @param e Throwable
     */
    public static void save(final Level level, final String message, final Throwable e) {
        try {
            StackTraceElement[] stackTrace = new Exception().getStackTrace();
            logcat(level, getTag(stackTrace[1]), message);
            logcat(level, "exception", getMessageByThrowable(e));
        } catch (Exception ignored) {
        }
    }

    /**
     * Throwableからメッセージを得る
     *
     * @param throwable Throwable
     * @return String
     */
    private static String getMessageByThrowable(Throwable throwable) {
        // The result is the DateUtil.getString() value, a space, then the exception's toString()
        // followed by its frames.
        return String.format(Locale.JAPAN
                , "%s %s"
                , jp.probsc.commons.utility.DateUtil.getString()
                , parseException(throwable));
    }

    /**
     * Throwableの全体からStackTraceElementを取り出し、Stringで返す
     *
     * @param throwable Throwable
     * @return String
     */
    private static String parseException(Throwable throwable) {
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        StringBuilder stackTrace = new StringBuilder();

        stackTrace.append(throwable + "\r\n");

        // At most ten frames are written, each as "\tat Class.method(File:line)" on its own
        // CRLF-terminated line, so deeper frames are cut off.
        int maxLoop = Math.min(10, stackTraceElements.length);
        for (int i = 0; i < maxLoop; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            stackTrace.append("\tat ").append(stackTraceElement.getClassName()).append(".");
            stackTrace.append(stackTraceElement.getMethodName()).append("(");
            stackTrace.append(stackTraceElement.getFileName()).append(":");
            stackTrace.append(stackTraceElement.getLineNumber()).append(")\r\n");
        }
        return stackTrace.toString();
    }

    /**
     * StackTraceElementを集計してログタグ名を生成する
     *
     * @param stackTraceElement StackTraceElement
     * @return String
     */
    private static String getTag(StackTraceElement stackTraceElement) {
        try {
            return String.format(Locale.JAPAN
                    , "[%s.%s:%d]"
                    , getSimpleClassname(stackTraceElement)
                    , stackTraceElement.getMethodName()
                    , stackTraceElement.getLineNumber());
        } catch (Exception e) {
            e.printStackTrace();
            return  "tag";
        }
    }

    /**
     * StackTraceElementを集計してユーザクラスを実装するファイル名を生成する
     *
     * @param stackTraceElement StackTraceElement
     * @return String
     */
    private static String getSimpleClassname(StackTraceElement stackTraceElement) {
        try {
            // The file name is used instead of the class name, so inner classes report their outer
            // file. A frame with no file name makes replace throw; that is caught and yields
            // "???".
            String filename = stackTraceElement.getFileName();
            return filename.replace(".java", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "???";
        }
    }

    // 出力先なし
    private static void logcat(final Level priority
            , final String tag
            , final String message){
    }
}
