package solsaza.kango_roo.app.http.task.base;

/**
 * タスクの基底クラス
 * Task abstract.
 */
public abstract class TaskAbstract {

    /**
     * Success listener. It may stay unset.
     */
    protected AsyncTasksRunner.OnTaskFinishedListener mListener;
    protected OnTaskErrorListener mOnTaskErrorListener;

    /**
     * Start.
     */
    public abstract void start();

    /**
     * Sets task finish listener.
     *
     * @param listener the listener
     * @return the listener
     */
    public TaskAbstract setListener(AsyncTasksRunner.OnTaskFinishedListener listener) {
        // Returns this so the setters can be chained.
        mListener = listener;
        return this;
    }

    /**
     * Sets on task error listener.
     *
     * @param listener the listener
     * @return the on task error listener
     */
    public TaskAbstract setOnTaskErrorListener(OnTaskErrorListener listener) {
        // Error listener. It may stay unset; it is only stored here.
        mOnTaskErrorListener = listener;
        return this;
    }

    /**
     * タスクがエラーのときのイベントリスナー
     * On task error listener.
     */
    public interface OnTaskErrorListener {
        /**
         * On error.
         *
         * @param errorMessage the error message
         */
        public abstract void onError(String errorMessage);
    }
}
