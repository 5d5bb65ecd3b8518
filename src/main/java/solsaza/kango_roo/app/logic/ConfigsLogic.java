/*
 * Holds app-wide constants (web addresses, a contact-mail template and a fixed date) and reads and
 * writes user settings through PrefUtil. Boolean settings are stored directly under KeyBool keys.
 * The bean-valued settings are serialized to JSON by JsonUtil on save and parsed back on load
 * under the matching KeyStr key. The class has no instance state; each load reads from PrefUtil
 * again.
 */
package solsaza.kango_roo.app.logic;

import java.time.LocalDate;

import jp.probsc.commons.utility.JsonUtil;

import solsaza.kango_roo.app.bean.config.AnswerStatusCountBean;
import solsaza.kango_roo.app.bean.config.QuestionTypeBean;
import solsaza.kango_roo.app.bean.config.QuestionTypeCountBean;
import solsaza.kango_roo.app.bean.config.ResultStatusBean;
import solsaza.kango_roo.app.bean.config.UnitBean;
import solsaza.kango_roo.app.utility.PrefUtil;

public class ConfigsLogic {

    public static final int REVIEW_INTERVAL = 10;

    public static final String URL_LIVE_LOGIN = "https://www.nurse-portal.example/live_login/app/";
    public static final String URL_COMMUNITY = "https://www.nurse-portal.example/";
    public static final String URL_KEIJIBAN = "https://www.nurse-portal.example/ca/year/4/";
    public static final String URL_MOVIE = "https://www.nurse-portal.example/mv/";
    public static final String URL_KAITO = "https://www.nurse-portal.example/solsaza/kaitou";

    public static final String URL_EDIT_PROFILE = "https://www.nurse-portal.example/member/profile_edit/";
    public static final String URL_POINT = "https://www.nurse-portal.example/member/point/";
    public static final String URL_POINT_DESCRIPTION = "https://www.nurse-portal.example/excp_about/";
    public static final String URL_EXCHANGE_POINTS = "https://www.nurse-portal.example/member/excp_select/";

    public static final String URL_BOOK_INFO = "https://www.nurse-portal.example/work/8341/?utm_source=solsaza&utm_medium=appli&utm_campaign=book-banner";
    /**
     * Read once when the class is initialised: the system property solsaza.url_rss overrides it,
     * and the literal is used only when that property is absent.
     */
    public static final String URL_RSS = System.getProperty("solsaza.url_rss", "https://img.nurse-portal.example/upload/xml/solsaza_app_info_android.xml");
    public static final String URL_EDIT_EMAIL = "https://www.nurse-portal.example/member/email/";
    public static final String URL_PRIVACY_POLICY = "https://www.nurse-portal.example/privacy/";
    public static final String URL_DELETE_ACCOUNT = "https://www.nurse-portal.example/member/withdraw/";
    public static final String URL_USER_POLICY = "https://www.nurse-portal.example/rule/";
    public static final String URL_FAQ = "https://faq.nurse-portal.example/app/p239";
    public static final String URL_FAQ_TRIAL = "https://faq.nurse-portal.example/app/p286";
    public static final String URL_FAQ_LOGIN = "https://faq.nurse-portal.example/category/app/login";
    public static final String URL_FAQ_STUDY = "https://faq.nurse-portal.example/category/app/past-questions";
    public static final String URL_FAQ_BACKUP = "https://faq.nurse-portal.example/category/app/backup";

    public static final LocalDate SOLSAZA_DATE = LocalDate.parse("2024-02-11");

    public static final String EMAIL_ADDRESS = "support@nurse-portal.example";
    public static final String EMAIL_SUBJECT = "【看護roo!国試】ご意見・ご要望";
    /**
     * The mail body is built from shared blocks. EMAIL_TEXT_1 carries the *OS_VER*, *APP_VER* and
     * *Device* tokens, and EMAIL_TEXT_2 closes the text.
     */
    private static final String EMAIL_TEXT_1 = "お問い合わせ情報\n"
            + "◆OSバージョン:*OS_VER*\n"
            + "◆アプリバージョン:*APP_VER*\n"
            + "◆利用端末:*Device*\n";
    private static final String EMAIL_TEXT_2 = "件名・お問い合わせ情報は修正せずに、このまま本文をご入力の上、送信してください。\n";
    public static final String EMAIL_TEXT = EMAIL_TEXT_1 + EMAIL_TEXT_2;
    /**
     * Same as EMAIL_TEXT but with an extra *DISPLAY_ID* line between the two blocks.
     */
    public static final String EMAIL_TEXT_QUESTION = EMAIL_TEXT_1 + "◆問題ID:*DISPLAY_ID*\n" + EMAIL_TEXT_2;

    /**
     * Passes false as the fallback value to PrefUtil.get.
     */
    public boolean loadSound() {
        return PrefUtil.get(PrefUtil.KeyBool.sound_setting, false);
    }

    public void saveSound(boolean sound) {
        PrefUtil.put(PrefUtil.KeyBool.sound_setting, sound);
    }

    /**
     * Parses the JSON string written by saveLastUnit back into a UnitBean.
     */
    public UnitBean loadLastUnit() {
        return JsonUtil.parse(
                PrefUtil.get(PrefUtil.KeyStr.last_unit, "")
                , UnitBean.class
        );
    }

    /**
     * Stores the whole bean as a single JSON string under the last_unit key.
     */
    public void saveLastUnit(UnitBean unitBean) {
        String json = JsonUtil.serialize(unitBean);
        PrefUtil.put(PrefUtil.KeyStr.last_unit, json);
    }

    /**
     * True exactly when loadLastUnit yields a non-null bean, so it parses the stored JSON again on
     * every call.
     */
    public boolean hasLastUnit() {
        return loadLastUnit() != null;
    }

    /**
     * The incorrect-type and incorrect-count pairs, and the exam and correct-rate pairs below,
     * follow the same pattern. Each save serializes its bean to JSON under one KeyStr key, and the
     * matching load parses that key back into the same bean class.
     */
    public QuestionTypeBean loadIncorrectType() {
        return JsonUtil.parse(
                PrefUtil.get(PrefUtil.KeyStr.incorrect_type, "")
                , QuestionTypeBean.class
        );
    }

    public void saveIncorrectType(QuestionTypeBean incorrectType) {
        String json = JsonUtil.serialize(incorrectType);
        PrefUtil.put(PrefUtil.KeyStr.incorrect_type, json);
    }

    public QuestionTypeCountBean loadIncorrectCount() {
        return JsonUtil.parse(
                PrefUtil.get(PrefUtil.KeyStr.incorrect_count, "")
                , QuestionTypeCountBean.class
        );
    }

    public void saveIncorrectCount(QuestionTypeCountBean incorrectCount) {
        String json = JsonUtil.serialize(incorrectCount);
        PrefUtil.put(PrefUtil.KeyStr.incorrect_count, json);
    }

    public QuestionTypeBean loadExamType() {
        return JsonUtil.parse(
                PrefUtil.get(PrefUtil.KeyStr.exam_question_type, "")
                , QuestionTypeBean.class
        );
    }

    public void saveExamType(QuestionTypeBean type) {
        String json = JsonUtil.serialize(type);
        PrefUtil.put(PrefUtil.KeyStr.exam_question_type, json);
    }

    /**
     * Exam counts and correct-rate counts share AnswerStatusCountBean but are kept under separate
     * keys.
     */
    public AnswerStatusCountBean loadExamCount() {
        return JsonUtil.parse(
                PrefUtil.get(PrefUtil.KeyStr.exam_question_count, "")
                , AnswerStatusCountBean.class
        );
    }

    public void saveExamCount(AnswerStatusCountBean count) {
        String json = JsonUtil.serialize(count);
        PrefUtil.put(PrefUtil.KeyStr.exam_question_count, json);
    }

    public ResultStatusBean loadCorrectRateResultStatus() {
        return JsonUtil.parse(
                PrefUtil.get(PrefUtil.KeyStr.correct_rate_result_status, "")
                , ResultStatusBean.class
        );
    }

    public void saveCorrectRateResultStatus(ResultStatusBean status) {
        String json = JsonUtil.serialize(status);
        PrefUtil.put(PrefUtil.KeyStr.correct_rate_result_status, json);
    }

    public AnswerStatusCountBean loadCorrectRateCount() {
        return JsonUtil.parse(
                PrefUtil.get(PrefUtil.KeyStr.correct_rate_question_count, "")
                , AnswerStatusCountBean.class
        );
    }

    public void saveCorrectRateCount(AnswerStatusCountBean count) {
        String json = JsonUtil.serialize(count);
        PrefUtil.put(PrefUtil.KeyStr.correct_rate_question_count, json);
    }

    /**
     * Also passes false as the fallback, like loadSound.
     */
    public boolean loadShuffleChoicesDefault() {
        return PrefUtil.get(PrefUtil.KeyBool.shuffle_choices_default, false);
    }

    public void saveShuffleChoicesDefault(boolean shuffle) {
        PrefUtil.put(PrefUtil.KeyBool.shuffle_choices_default, shuffle);
    }

}
