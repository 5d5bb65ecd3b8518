/*
 * Lists the preference keys the app stores, grouped by value type, on top of the shared PrefUtil
 * base class. Each enum implements the base class's key interface for its value type.
 * PermissionUtil, for example, reads and writes a KeyBool through PrefUtil.get and PrefUtil.put,
 * with true as the read default.
 */
package solsaza.kango_roo.app.utility;

public class PrefUtil extends jp.probsc.commons.utility.PrefUtil {

    public  enum KeyLong implements  jp.probsc.commons.utility.PrefUtil._KeyLong {
        /**
         * The lone semicolon makes KeyLong a valid enum with no constants, so there are no long
         * keys.
         */
        ;
    }

    public enum KeyStr implements jp.probsc.commons.utility.PrefUtil._KeyStr {
        user_id,
        receive_url,
        /** 前回選択されていたUnit */
        last_unit,
        /** トレーニング正解率 選択されたtypeIncorrect */
        incorrect_type,
        /** トレーニング正解率 選択されたcount */
        incorrect_count,
        /** 試験 選択されたTypeExamQuestion */
        exam_question_type,
        /** 試験 選択されたExamQuestionCount */
        exam_question_count,
        correct_rate_result_status,
        correct_rate_question_count,
        backup_datetime,
        challenge_date,
        user_prefecture,
        /** 卒業年度 */
        user_graduation,
    }

    public enum KeyInt implements jp.probsc.commons.utility.PrefUtil._KeyInt {
        launch_times,
        send_results_sequence,
        notification_challenge_hour,
        notification_challenge_minute,
    }

    public enum KeyBool implements jp.probsc.commons.utility.PrefUtil._KeyBool {
        /** レビュー依頼を表示するか */
        is_review_dialog_show,
        // 初回起動か
        is_first_launch,
        // 「次へ」ボタンを初めて押した時
        is_first_correct,
        // 試験回答初回を判別
        is_first_exam_answer,
        // 本日のチャレンジの通知が実行されているか 値が True の間は表示しない
        is_challenge_notification,
        /** 音を鳴らすか */
        sound_setting,
        /** 選択肢入れ替えフラグ */
        shuffle_choices_default,
    }

    /**
     * The constructor is private, so the class is used only through its static members and nested
     * key enums.
     */
    private PrefUtil(){

    }
}
