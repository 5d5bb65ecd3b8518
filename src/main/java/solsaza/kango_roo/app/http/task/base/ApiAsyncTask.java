/*
 * Runs one API call as a step of a sequential task chain and turns its outcomes into task results
 * and EventBus events. exec() gets the API object from the subclass and runs it. A
 * NetworkConnectException ends the step as failed without the generic error notice and posts a
 * NetworkConnectExceptionEvent instead. OnFinishedUserContinue handles the continue-login API. On
 * success it publishes the user's points, stores prefecture and graduation year in Firebase
 * properties and preferences (or clears them when the response is null), and then advances the
 * chain.
 */
package solsaza.kango_roo.app.http.task.base;

import jp.probsc.commons.BaseApplication;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.NetworkConnectException;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.UserContinueResponse;
import solsaza.kango_roo.app.utility.FirebaseUtil;
import solsaza.kango_roo.app.utility.PrefUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class ApiAsyncTask<T extends ApiBase> extends SequentialAsyncTask {
    private T mApi;

    public abstract T getApi();

    @Override
    public void exec() {
        T api;
        try {
            api = getApi();
            mApi = api;
            api.exec();

        } catch (NetworkConnectException e) {
            log("NetworkConnectException");
            // Passing false suppresses the generic ErrorEvent, so listeners see only the network
            // event posted next. fail() has already reported to the runner, so the chain has
            // stopped before that event is posted.
            fail("NetworkConnectException", false);
            onNetworkConnectException();

        }
    }

    /**
     * ネットワークエラーをポストする
     */
    protected void onNetworkConnectException() {
        EventBus.getDefault().post(new NetworkConnectExceptionEvent());
    }

    private void failCertification(String errorMessage) {
        log("CertificationException");
        fail(errorMessage, false);
        EventBus.getDefault().post(new CertificationExceptionEvent(errorMessage));
    }

    /**
     * ネットワークエラーEvent。
     */
    public static class NetworkConnectExceptionEvent {

    }

    public static class CertificationExceptionEvent {
        public String message;

        public CertificationExceptionEvent(String message) {
            this.message = message;
        }
    }

    /**
     * Non-static so its callbacks can call next() and fail() on the enclosing task, which is how
     * this step finishes once the API answers.
     */
    public class OnFinishedUserContinue implements UserContinueApi.OnFinishedUserContinue<UserContinueResponse> {

        @Override
        public void onSuccess(UserContinueResponse response) {
            log("ログイン成功");

            BaseApplication app = MyApplication.getInstance();

            if (response != null) {
                EventBus.getDefault().post(new UserPointEvent(response.point));

                FirebaseUtil.setPrefProperty(app, response.pref);
                FirebaseUtil.setGraduateYearProperty(app, response.graduation);

                PrefUtil.put(PrefUtil.KeyStr.user_prefecture, response.pref);
                PrefUtil.put(PrefUtil.KeyStr.user_graduation, response.graduation);

            } else {
                FirebaseUtil.setPrefProperty(app, null);
                FirebaseUtil.setGraduateYearProperty(app, null);
                PrefUtil.remove(PrefUtil.KeyStr.user_prefecture);
                PrefUtil.remove(PrefUtil.KeyStr.user_graduation);
            }
            // Runs after both branches, so a null response still counts as success and the runner
            // moves on.
            next();
        }

        @Override
        public void onError(String errorMessage) {
            log("ログイン失敗");
            fail(errorMessage);
        }

        @Override
        public void onCertificationError(String errorMessage) {
            // Certification errors skip the generic ErrorEvent and post a dedicated
            // CertificationExceptionEvent carrying the message.
            failCertification(errorMessage);
        }
    }

    public static class UserPointEvent {
        public int point;

        public UserPointEvent(int point) {
            this.point = point;
        }
    }

}
