/*
 * A trampoline activity for deep links. It reads the intent's URI and maps http or https paths
 * under PATH_KAKO to a screen launched as a new, cleared task. It finishes itself in every case. A
 * missing URI raises IllegalArgumentException, which onCreate logs as a warning.
 */
package solsaza.kango_roo.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.logic.ResultsLogic;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * <p>DeepLinks から飛んでくることを想定したActivity
 * <p>DeepLinks で受け付けるURLを漏れのないように取得し、
 * {@link org.apache.commons.lang3.StringUtils#startsWith}で判別する
 */
public class LinkDispatcherActivity extends BaseActivity {

    /**
     * Matched as a plain prefix with no trailing slash, so "/solsaza/kakoX/5" also matches; it
     * splits into three segments and opens the top screen.
     */
    private static final String PATH_KAKO = "/solsaza/kako";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            dispatchIntent(getIntent());
        } catch (IllegalArgumentException e) {
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, "Deep links", e);
        } finally {
            // finally guarantees the activity closes whether a target started, nothing matched, or
            // the URI was missing.
            finish();
        }
    }

    /**
     * 渡されたIntentからActivityを起動する
     * @param intent  DeepLinksからのIntent
     * @throws IllegalArgumentException  IntentにUriが無い時
     */
    private void dispatchIntent(Intent intent) {

        Uri uri = intent.getData();

        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be null");
        }

        Intent intentTo = null;
        String scheme = uri.getScheme();

        // Any other scheme leaves intentTo null, so nothing is started.
        if (StringUtils.equalsIgnoreCase(scheme, "http") || StringUtils.equalsIgnoreCase(scheme, "https")) {
            intentTo = parseWebLink(uri);
        }

        if (intentTo != null) {
            startActivity(intentTo);
        }
    }

    /**
     * web用URLからActivityを起動する
     * @param uri  DeepLinksに設定されたURI
     * @return     起動先Activityの {@link Intent}、該当しない時は null
     */
    private Intent parseWebLink(Uri uri) {

        String path = uri.getPath();

        if (StringUtils.startsWith(path, PATH_KAKO)) {

            // split drops empty tokens. For example, "/solsaza/kako/a/123/2" gives [solsaza, kako,
            // a, 123, 2], so segments[3] is 123 and segments[4] is 2.
            String[] segments = StringUtils.split(path, "/");
            // For example, "/solsaza/kako" gives only two segments, so the top screen opens in a
            // fresh task.
            if (ArrayUtils.getLength(segments) < 4) {
                // 問題IDが無い時はトップ画面を起動
                return TopActivity.intent(this).get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            // NumberUtils.toLong returns 0 for non-numeric text, so "abc", "0" and negative ids
            // all return null and launch nothing.
            long questionId = NumberUtils.toLong(segments[3]);
            if (0 >= questionId) {
                return null;
            }

            // 5番目のセグメントが "2" の時は問題ではなく解答を表示
            boolean isQuestion = ArrayUtils.getLength(segments) < 5 || !StringUtils.equals(segments[4], "2");

            // 単一の回答データで問題表示
            return SimpleStudySearchActivity.intent(this)
                    .mArgTypeWay(ResultsLogic.TypeWay.SEARCH)
                    .mArgIsCollective(false)
                    .mArgQuestionId(questionId)
                    .mArgIsQuestion(isQuestion)
                    .get()
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        return null;
    }

}
