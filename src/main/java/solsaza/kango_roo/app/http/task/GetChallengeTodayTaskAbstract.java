/*
 * Common base for the two today-question tasks, holding the no-data event both post.
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.task.base.TaskAbstract;

public abstract class GetChallengeTodayTaskAbstract extends TaskAbstract {
    /**
     * 今日の問題が配信されていない時のイベント
     */
    public static class ChallengeTodayNoDataEvent {
    }
}
