/*
 * Sends each top-menu choice and each search keyword to the activity that handles it, launching it
 * through mStartForResult so that its result returns to onActivityResult. When a child returns
 * RESULT_FINISH_APP, this activity finishes too. Any other result refreshes the fragment tagged
 * "TopFragmentAbstract" so that it shows current data. Screens are built on
 * ActivitySubSystemBinding.
 */
package solsaza.kango_roo.app.activity;

import android.view.LayoutInflater;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.databinding.ActivitySubSystemBinding;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.TopFragment;
import solsaza.kango_roo.app.fragment.TopFragmentAbstract;

public abstract class TopActivityAbstract
		extends SubSystemActivityAbstract<ActivitySubSystemBinding>
		implements TopFragmentAbstract.OnMenuClickListener, TopFragment.OnSearchListener {

	@Override
	public void onMenuClick(final AppEnum.TypeMenu type) {
		// Most branches call overridePendingTransition(0, 0) right after launching, so the new
		// screen appears without an animation. The trial, exam and correct-rate branches skip that
		// call and keep the default transition. Menu types not listed reach default and start
		// nothing.
		switch (type) {
			case MY_PAGE:
			case REGISTER:
			case LOGIN:
				// The menu type goes into the intent because three different menu entries open the
				// same MemberActivity, and it needs the type to tell them apart.
				mStartForResult.launch(MemberActivity.intent(this).mArgMenu(type).get());
				overridePendingTransition(0, 0);
				break;
			case RSS:
			case SETTING:
				mStartForResult.launch(SettingActivity.intent(this).mArgMenu(type).get());
				overridePendingTransition(0, 0);
				break;
			case CHALLENGE:
				mStartForResult.launch(ChallengeActivity.intent(this).get());
				overridePendingTransition(0, 0);
				break;
			case CATEGORY:
				mStartForResult.launch(CategoryActivity.intent(this).get());
				overridePendingTransition(0, 0);
				break;
			case KEYWORD_SEARCH:
				mStartForResult.launch(SearchActivity.intent(this).get());
				overridePendingTransition(0, 0);
				break;
			case LOCAL_SUMMARY:
				mStartForResult.launch(SummaryActivity.intent(this).get());
				overridePendingTransition(0, 0);
				break;
			case BOOKMARK:
				mStartForResult.launch(BookmarkActivity.intent(this).get());
				overridePendingTransition(0, 0);
				break;
			case INCORRECT:
				mStartForResult.launch(IncorrectActivity.intent(this).get());
				overridePendingTransition(0, 0);
				break;
			case HISTORY:
				mStartForResult.launch(HistoryActivity.intent(this).get());
				overridePendingTransition(0, 0);
				break;
			case EXAM:
				mStartForResult.launch(SubTopActivity.intent(this).mArgMenu(type).get());
				overridePendingTransition(0, 0);
				break;
			case TRIAL:
			case TRIAL_PAST:
				mStartForResult.launch(TrialActivity.intent(this).mArgMenu(type).get());
				break;
			case EXAM_YEAR:
			case EXAM_ANALYSIS:
			case EXAM_REVIEW:
				mStartForResult.launch(ExamActivity.intent(this).mArgMenu(type).get());
				break;
			case CORRECT_RATE_CATEGORY:
			case CORRECT_RATE_REVIEW:
				mStartForResult.launch(CorrectRateActivity.intent(this).mArgMenu(type).get());
				break;
			default:
				break;
		}
	}

	@Override
	public void onSearch(String keyword) {
		// The typed keyword is carried as an extra, while the KEYWORD_SEARCH menu opens the same
		// activity without one.
		mStartForResult.launch(SearchActivity.intent(this).mArgKeyword(keyword).get());
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onActivityResult(final ActivityResult result) {
		// A child finishing with RESULT_FINISH_APP makes this activity finish with it as well,
		// passing the code on to its own caller.
		if (result.getResultCode() == RESULT_FINISH_APP) {
			setResult(RESULT_FINISH_APP);
			finish();
		} else {
			// The lookup depends on the fragment having been added under exactly this tag. Under
			// any other tag it returns null and the refresh is skipped without any error.
			final Fragment fragment = getSupportFragmentManager().findFragmentByTag("TopFragmentAbstract");
			if (fragment instanceof BaseFragmentAbstract.FragmentDisplayInterface) {
				((BaseFragmentAbstract.FragmentDisplayInterface) fragment).refresh();
			}
		}
	}

	@Override
	protected ActivitySubSystemBinding inflate(LayoutInflater inflater) {
		return ActivitySubSystemBinding.inflate(inflater);
	}
}
