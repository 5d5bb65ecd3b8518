/*
 * Runs one step of a two-step user registration over the HTTP API, choosing the step-one or
 * step-two request from the TypeStep given to the constructor. start() builds a one-element task
 * array, hands it to AsyncTasksRunner and begins it. The chosen request's callbacks call next() on
 * success and fail() on error. Validation errors are also posted on the default EventBus as a
 * ValidationErrorEvent before failing, so subscribers receive the individual errors and not only
 * joined text.
 */
package solsaza.kango_roo.app.http.task;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.http.api.UserCreateApiAbstract;
import solsaza.kango_roo.app.http.api.UserCreateStep1Api;
import solsaza.kango_roo.app.http.api.UserCreateStep2Api;
import solsaza.kango_roo.app.http.model.CreateUserBean;
import solsaza.kango_roo.app.http.model.UserCreateResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class RegisterTask extends TaskAbstract {

    private CreateUserBean mCreateUserBean;
    /**
     * Read only in start(). Any value other than STEP1, including null, selects the step-two
     * request.
     */
    private TypeStep mStep;

    public enum TypeStep {
        STEP1,
        STEP2,
    }
    public RegisterTask(CreateUserBean createUserBean, TypeStep step){
        mCreateUserBean = createUserBean;
        mStep = step;
    }

    @Override
    public void start() {
        // The ternary puts exactly one request into the array, so a single run never sends both
        // registration steps.
        new AsyncTasksRunner(mListener, new SequentialAsyncTask[]{mStep == TypeStep.STEP1 ?
            new ApiAsyncTask<UserCreateStep1Api>() {
            @Override
            public UserCreateStep1Api getApi() {
                return new UserCreateStep1Api(mCreateUserBean, new UserCreateApiAbstract.OnFinishedUserCreate() {
                    @Override
                    public void onSuccess(UserCreateResponse response) {
                        log("会員登録1成功");
                        next();
                    }
                    @Override
                    public void onError(String message) {
                        log("会員登録1失敗");
                        fail(message);
                    }
                    @Override
                    public void onValidationError(List<UserCreateResponse.Error> errors) {
                        log("会員登録1失敗");
                        // Subscribers get the raw error list here, while fail() below receives
                        // only a flattened text form of the same errors.
                        EventBus.getDefault().post(new ValidationErrorEvent(errors));
                        // Joins each error's toString() with newlines, so two errors give
                        // "first\nsecond". A null list gives a null message, while the event above
                        // still carries an empty list.
                        String message = errors != null? StringUtils.join(errors.toArray(), "\n") : null;
                        fail(message);
                    }
                });
            }
        }:
            new ApiAsyncTask<UserCreateStep2Api>() {
                @Override
                public UserCreateStep2Api getApi() {
                    return new UserCreateStep2Api(mCreateUserBean, new UserCreateApiAbstract.OnFinishedUserCreate() {
                        @Override
                        public void onSuccess(UserCreateResponse response) {
                            log("会員登録2成功");
                            next();
                        }
                        @Override
                        public void onError(String message) {
                            log("会員登録2失敗");
                            fail(message);
                        }
                        @Override
                        public void onValidationError(List<UserCreateResponse.Error> errors) {
                            log("会員登録2失敗");
                            // Same handling as step one: the event carries the list, and fail()
                            // gets the newline-joined text, or null when errors is null.
                            EventBus.getDefault().post(new ValidationErrorEvent(errors));
                            String message = errors != null? StringUtils.join(errors.toArray(), "\n") : null;
                            fail(message);
                        }
                    });
                }
            }
        }).begin();
    }


    public static class ValidationErrorEvent{
        public List<UserCreateResponse.Error> errors;
        public ValidationErrorEvent(List<UserCreateResponse.Error> errors){
            // Null is replaced by a new empty list, so subscribers can iterate errors without a
            // null check.
            this.errors = errors != null? errors : new ArrayList<UserCreateResponse.Error>();
        }
    }

}
