/*
 * Packs one result-history entry: question type, question id, result status and a datetime string,
 * all set only through the constructor.
 */
package solsaza.kango_roo.app.http.model;

public class ResultHistoryBean {
    public ResultHistoryBean(int questionType, int questionId, int resultStatus, String resultDatetime) {
        this.questionType = questionType;
        this.questionId = questionId;
        this.resultStatus = resultStatus;
        this.resultDatetime = resultDatetime;
    }
    /**
     * These fields are package-private with no getters, so only code in this package can read
     * them.
     */
    int questionType;
    int questionId;
    int resultStatus;
    String resultDatetime;
}
