/*
 * Runs an array of SequentialAsyncTask steps one after another. Each task is kicked with this
 * runner and reports back through onCurrentTaskFinished, which advances the index while the
 * finished task's result is continuable. The listener's onSuccess fires when the last task
 * succeeds or when a task exits early. A failed or stopped task ends the chain without any
 * callback.
 */
package solsaza.kango_roo.app.http.task.base;

import jp.probsc.commons.utility.LogUtil;

public class AsyncTasksRunner {
    private SequentialAsyncTask[] mTasks;
    private int mCurrentIndex = 0;
    private OnTaskFinishedListener mListener;

    public AsyncTasksRunner(OnTaskFinishedListener listener, SequentialAsyncTask... tasks) {
        mListener = listener;
        mTasks = tasks;
    }

    public void begin() {
        // With no tasks nothing runs and the listener is never called.
        if (mTasks.length > 0) {
            log("タスク開始");
            executeCurrentTask();
        }
    }

    private void executeCurrentTask() {
        log("タスク実行 -> " + mCurrentIndex);
        getCurrentTask().kickByRunner(this);
    }

    private SequentialAsyncTask getCurrentTask() {
        return mTasks[mCurrentIndex];
    }

    public void onCurrentTaskFinished() {
        onCurrentTaskFinished(false);
    }

    public void onCurrentTaskFinished(boolean withExit) {
        if (withExit) {
            // Nextのタスクへは移動しない
            log("次のタスクへ移動しない");
            if (mListener != null) {
                mListener.onSuccess();
            }
        } else if (canMoveToNextTask()) {
            log("次のタスクへ移動する");
            executeNextTask();
        } else {
            log("次のタスクへ移動しない");
            // Reached when the current task failed or stopped, or when the last one finished. For
            // example, with three tasks, index 0 succeeds and the index moves to 1; a failure at
            // index 1 then lands here, is not last, and makes no callback.
            if (mListener != null && isLastTask() && getCurrentTask().tasksContinuable()) {
                mListener.onSuccess();
            }
        }
    }

    private boolean isLastTask() {
        return (mCurrentIndex == mTasks.length - 1);
    }

    private boolean canMoveToNextTask() {
        return !isLastTask() && getCurrentTask().tasksContinuable();
    }

    private void executeNextTask() {
        mCurrentIndex++;
        executeCurrentTask();
    }

    private void log(String message) {
        solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, message);
    }

    public interface OnTaskFinishedListener {
        void onSuccess();
    }
}
