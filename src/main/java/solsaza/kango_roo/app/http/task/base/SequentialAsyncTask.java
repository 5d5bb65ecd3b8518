/*
 * Base for one step in an AsyncTasksRunner chain. kickByRunner registers the task on the default
 * EventBus, remembers the runner and calls exec(). The step ends by calling one of next(), stop(),
 * exit() or fail(). Each of these unregisters the task, records whether the chain may continue and
 * notifies the runner. While registered, the task also reacts to posted TaskEvents, so other code
 * can continue, break or fail it.
 */
package solsaza.kango_roo.app.http.task.base;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class SequentialAsyncTask {

    protected AsyncTasksRunner mParent = null;
    /**
     * Starts true and is read by the runner through tasksContinuable() inside
     * onCurrentTaskFinished.
     */
    private boolean mResult = true;

    @Subscribe
    public void onEvent(TaskEvent event) {

        switch (event.type) {
            case CONTINUE:
                next();
                break;
            case BREAK:
                stop();
                break;
            case ERROR:
                fail("ERROR");
                break;
        }
    }

    public void kickByRunner(AsyncTasksRunner parent) {
        log("タスク開始");
        // Registration comes before exec(), so TaskEvents posted while exec() is still running
        // already reach this task. mParent must be set before exec(), because next(), stop(),
        // exit() and fail() all call it.
        EventBus.getDefault().register(this);
        mParent = parent;
        exec();
    }

    public abstract void exec();

    public void next() {
        log("タスク成功、次のタスクへ");
        EventBus.getDefault().unregister(this);
        mResult = true;
        mParent.onCurrentTaskFinished();
    }

    public void stop() {
        log("タスク中断");
        EventBus.getDefault().unregister(this);
        mResult = false;
        mParent.onCurrentTaskFinished();
    }

    public void exit() {
        log("タスク成功、中断");
        EventBus.getDefault().unregister(this);
        mResult = false;
        mParent.onCurrentTaskFinished(true);
    }

    public void fail(int messageId) {
        String message = MyApplication.getInstance().getString(messageId);
        fail(message);
    }

    public void fail(String message) {
        fail(message, true);
    }

    public void fail(String message, boolean enableNotice) {
        log("タスク失敗");
        EventBus.getDefault().unregister(this);
        // Set before the runner is told, because the runner reads tasksContinuable() during that
        // call. The ErrorEvent is posted only after the runner has handled the failure.
        mResult = false;
        mParent.onCurrentTaskFinished();
        if (enableNotice) {
            EventBus.getDefault().post(new ErrorEvent(message));
        }
    }

    public boolean tasksContinuable() {
        return mResult;
    }

    protected void log(String message) {
        solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, message);
    }

    public static class TaskEvent {
        public final Type type;

        public TaskEvent(Type type) {
            this.type = type;
        }

        public enum Type {
            CONTINUE, // 次のタスクを実行
            BREAK,
            ERROR,
        }
    }

    public static class ErrorEvent {
        public String message;

        public ErrorEvent(String message) {
            this.message = message;
        }
    }

}
