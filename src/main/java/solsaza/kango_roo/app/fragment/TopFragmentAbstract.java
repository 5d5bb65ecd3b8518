/*
 * Base for top-level menu screens: it turns a tapped menu view into a TypeMenu and passes it to
 * the hosting activity, if that activity implements OnMenuClickListener. onAttach captures the
 * listener. clicedMenu takes the lock first. It then checks bookmarks, result history or login
 * state for the menu items that depend on them. refresh just reruns calledAfterViews.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.AppEnum.TypeMenu;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.logic.BookmarksLogic;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.ResultHistoriesLogic;

/**
 * TOPテーブル以上の階層画面の親Fragment
 * 
 */
public abstract class TopFragmentAbstract<T extends ViewBinding>
		extends BaseFragmentAbstract<T> implements BaseFragmentAbstract.FragmentDisplayInterface {

	/**
	 * Set in onAttach from the hosting activity, and null when that activity does not implement
	 * OnMenuClickListener; clicedMenu then does nothing past taking the lock.
	 */
	protected OnMenuClickListener mListener;

	@Override
	public void refresh() {
		calledAfterViews();
	}

	/**
	 * 各種メニューが押されたときの処理
	 */
	void clicedMenu(final View view) {
		// When lock() returns false the tap is ignored, so no second menu action is started.
		if (!lock()) {
			return;
		}

		if (mListener != null) {
			// An id matching no case leaves typeMenu null, and that null is still passed to
			// onMenuClick.
			AppEnum.TypeMenu typeMenu = null;
			switch (view.getId()) {
			case R.id.mMenuUnit:
				typeMenu = TypeMenu.CATEGORY;
				break;
			case R.id.mMenuExamYear:
				typeMenu = TypeMenu.EXAM_YEAR;
				break;
			case R.id.mMenuExamReview:
				typeMenu = TypeMenu.EXAM_REVIEW;
				break;
			case R.id.mMenuExamAnalysis:
				typeMenu = TypeMenu.EXAM_ANALYSIS;
				break;
			case R.id.mMenuBookmark:
				BookmarksLogic bookmarksLogic = new BookmarksLogic();
				// The bookmark menu opens only when at least one bookmark exists. Otherwise an
				// alert is shown and the lock is released here, since no screen change follows.
				if (bookmarksLogic.hasBookmars()) {
					typeMenu = TypeMenu.BOOKMARK;
				} else {
					showAlertDialog(R.string.bookmark_title, R.string.dialog_msg_no_bookmark);
					unlock();
					return;
				}
				break;
			case R.id.mMenuCorrectRateReview:
				typeMenu = TypeMenu.CORRECT_RATE_REVIEW;
				break;
			case R.id.mMenuCorrectRateCategory:
				typeMenu = TypeMenu.CORRECT_RATE_CATEGORY;
				break;
			case R.id.mMenuExam:
				typeMenu = TypeMenu.EXAM;
				break;
			case R.id.mMenuTrialPast:
				typeMenu = TypeMenu.TRIAL_PAST;
				break;
			case R.id.mMenuHistory:
				// Same rule as bookmarks: with no saved result history the user gets an alert
				// instead of the history screen, and the lock is released.
				if (new ResultHistoriesLogic().hasResultHistory()) {
					typeMenu = TypeMenu.HISTORY;
				} else {
					showAlertDialog(R.string.history_title, R.string.dialog_msg_no_history);
					unlock();
					return;
				}
				break;
			case R.id.mMenuSetting:
				typeMenu = TypeMenu.SETTING;
				break;
			case R.id.mMenuLocalSummary:
				typeMenu = TypeMenu.LOCAL_SUMMARY;
				break;
			case R.id.mMenuMyPage:
				LoginLogic loginLogic = new LoginLogic();
				// The same menu item leads to MY_PAGE when logged in and to LOGIN otherwise.
				if (loginLogic.isLogin()) {
					typeMenu = TypeMenu.MY_PAGE;
				} else {
					typeMenu = TypeMenu.LOGIN;
				}
				break;
			default:
				break;
			}
			mListener.onMenuClick(typeMenu);
		}
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// The listener is taken from getActivity(), not from the passed context.
		if (getActivity() instanceof OnMenuClickListener) {
			mListener = (OnMenuClickListener) getActivity();
		} else {
			mListener = null;
		}
	}

	public interface OnMenuClickListener {
		void onMenuClick(TypeMenu typeMenu);
	}
}
