/*
 * Uploads unsent result history in batches on a background thread. start() creates a single-thread
 * executor that runs startTask on the lazily created singleton, and startTask sends only once at
 * least 100 unsent records exist. send() checks connectivity, registers the user first when no
 * user id is stored, then loads up to 1000 records for the current sequence number and posts them.
 * On success both history tables are marked done, the sequence number advances, and after a 5
 * second pause send() runs again until nothing remains. On failure the sending status for that
 * sequence is cleared.
 */
package solsaza.kango_roo.app.service;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.probsc.commons.utility.LogUtil.Level;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.NetworkConnectException;
import solsaza.kango_roo.app.http.api.RankingCreateApi;
import solsaza.kango_roo.app.http.api.ResultHistoryApi;
import solsaza.kango_roo.app.http.model.CreateResponse;
import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.http.model.ResultHistoryBean;
import solsaza.kango_roo.app.logic.ExaminationResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ResultHistoriesLogic;
import solsaza.kango_roo.app.utility.LogUtil;
import solsaza.kango_roo.app.utility.NetworkUtil;
import solsaza.kango_roo.app.utility.PrefUtil;

public class SendResultsService {
    /**
     * Upper bound on the records loaded for one upload request.
     */
    private static final int SEND_MAX_NUMBER = 1000;
    /**
     * Uploading starts only once this many unsent records have built up; smaller counts wait for a
     * later call.
     */
    private static final int SEND_MIN_NUMBER = 100;
    /**
     * Pause in milliseconds between consecutive batch uploads.
     */
    private static final int INTERVAL_TIME = 5000;

    private SendResultsService() {}

    private static SendResultsService mInstance;

    /**
     * Synchronized so that concurrent start() calls share one instance, which matters because
     * startTask locks on that instance.
     */
    private static synchronized SendResultsService getInstance() {
        if (mInstance == null) {
            mInstance = new SendResultsService();
        }
        return mInstance;
    }

    public static void start() {
        // A new executor is made on each call; shutdown right after execute still lets the queued
        // task run, and the thread ends when it finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> getInstance().startTask());
        executor.shutdown();
    }

    /**
     * 送信処理が複数スレッドから同時に実行されないようsynchronizedにしています。
     */
    synchronized private void startTask() {
        LogUtil.save(Level.DBG, "\u6210\u7e3e\u5c65\u6b74\u9001\u4fe1\u51e6\u7406\u958b\u59cb");

        //  未送信結果履歴データの件数取得
        int sendingCount = new ResultHistoriesLogic().loadUnsentDataCount();
        LogUtil.save(Level.DBG, "\u5c65\u6b74\u30c7\u30fc\u30bf\u4ef6\u6570: " + sendingCount);

        // 件数が100以上で送信処理
        if (sendingCount >= SEND_MIN_NUMBER) {
            // For example, 99 unsent records means nothing is sent, while 250 calls send(), which
            // then works through them batch by batch.
            send();
        }
    }

    private void send() {
        if (!NetworkUtil.isConnected()) {
            LogUtil.save(Level.DBG, "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u63a5\u7d9a\u30c1\u30a7\u30c3\u30af: false");
            return;
        }

        String userId = PrefUtil.get(PrefUtil.KeyStr.user_id, null);
        // When registration succeeds, its callback calls send() again, which reads the user id
        // afresh.
        if (TextUtils.isEmpty(userId)) {
            // ユーザーID無い場合は登録を先に行う
            doCreate();
            return;
        }

        // Defaults to 1; the same number names the batch in the request and in the status updates
        // that follow.
        int sequenceNum = PrefUtil.get(PrefUtil.KeyInt.send_results_sequence, 1);
        LogUtil.save(Level.DBG, "\u9001\u4fe1\u30b7\u30fc\u30b1\u30f3\u30b9\u756a\u53f7: " + sequenceNum);

        List<ResultHistoryBean> sendingList = new ResultHistoriesLogic().loadSendTarget(sequenceNum, SEND_MAX_NUMBER);
        LogUtil.save(Level.DBG, "\u9001\u4fe1\u30c7\u30fc\u30bf\u4ef6\u6570: " + sendingList.size());

        // An empty list ends the upload loop.
        if (sendingList.size() == 0) {
            return;
        }

        doSend(userId, sequenceNum, sendingList);
    }

    private void doCreate() {
        try {
            new RankingCreateApi(new ApiBase.OnFinished<CreateResponse>() {
                @Override
                public void onSuccess(CreateResponse response) {
                    LogUtil.save(Level.DBG, "RankingCreateApi Success");

                    send();
                }

                @Override
                public void onError(String errorMessage) {
                    LogUtil.save(Level.DBG, "RankingCreateApi Error: " + errorMessage);
                }
            }).exec(true);
        } catch (NetworkConnectException e) {
            // A connection failure during registration is only logged; nothing is retried here.
            LogUtil.save(e);
        }
    }

    private void doSend(String userId, int sequenceNum, List<ResultHistoryBean> sendingList) {
        LogUtil.save(Level.DBG, "ResultHistoryApi Start");
        try {
            // The callbacks reach the outer onSuccess and onError through SendResultsService.this,
            // because the anonymous class has methods with the same names.
            new ResultHistoryApi(userId, sequenceNum, sendingList, new ApiBase.OnFinished<MyResponse>() {
                @Override
                public void onSuccess(MyResponse response) {
                    LogUtil.save(Level.DBG, "ResultHistoryApi Success: " + sequenceNum);

                    SendResultsService.this.onSuccess(sequenceNum);
                }

                @Override
                public void onError(String errorMessage) {
                    LogUtil.save(Level.DBG, "ResultHistoryApi Error: " + sequenceNum);

                    SendResultsService.this.onError(sequenceNum);
                }
            }).exec();
        } catch (NetworkConnectException e) {
            // A connection failure before the request is handled like a server error, so the
            // batch's sending status is still reset.
            onError(sequenceNum);
        }
    }

    /**
     * Both tables are marked done before the sequence advances, so the next loadSendTarget call
     * uses sequenceNum + 1.
     */
    private void onSuccess(int sequenceNum) {
        // 送信完了に更新
        new ResultHistoriesLogic().updateSendStatusDone(sequenceNum);
        new ExaminationResultHistoriesLogic().updateSendStatusDone(sequenceNum);

        // For example, after batch 3 succeeds the stored value becomes 4.
        PrefUtil.put(PrefUtil.KeyInt.send_results_sequence, sequenceNum + 1);

        // 間隔を置く
        SystemClock.sleep(INTERVAL_TIME);

        // Each batch goes one call deeper (send, doSend, callback, onSuccess, send) on whichever
        // thread delivered the callback. The chain ends on an empty list, a lost connection or an
        // error.
        send();
    }

    /**
     * The stored sequence number is left unchanged, so the next run sends the same sequence again.
     */
    private void onError(int sequenceNum) {
        // 送信中ステータスクリア
        new ResultHistoriesLogic().clearSendStatus(sequenceNum);
        new ExaminationResultHistoriesLogic().clearSendStatus(sequenceNum);
    }
}
