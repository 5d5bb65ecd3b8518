/*
 * Base for list screens. The fragment reports its scroll position through onSaveListViewPosition.
 * When a launched activity returns, onActivityResult refreshes the fragment tagged
 * ListFragmentAbstract.TAG and puts it back at that position. The position also survives
 * recreation through the saved-state bundle.
 */
package solsaza.kango_roo.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import solsaza.kango_roo.app.databinding.ActivitySubSystemBinding;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.ListFragmentAbstract;

public abstract class ListActivityAbstract extends SubSystemActivityAbstract<ActivitySubSystemBinding> implements ListFragmentAbstract.OnListListener {

    /**
     * The index of the top visible item, and below it that item's pixel offset. Both stay 0 until
     * the fragment reports them.
     */
    int mTopPosition;

    int mTopPositionY;

    @Override
    protected ActivitySubSystemBinding inflate(LayoutInflater layoutInflater) {
        return ActivitySubSystemBinding.inflate(layoutInflater);
    }

    @Override
    public void onSaveListViewPosition(int topPosition, int topPositionY) {

        mTopPosition = topPosition;
        mTopPositionY = topPositionY;
    }

    @Override
    protected void onActivityResult(ActivityResult result) {

        FragmentManager fm = getSupportFragmentManager();
        // If no fragment carries this tag, the result is ignored.
        Fragment fragment = fm.findFragmentByTag(ListFragmentAbstract.TAG);
        if (fragment != null) {
            if (fragment instanceof BaseFragmentAbstract.FragmentDisplayInterface) {
                ((BaseFragmentAbstract.FragmentDisplayInterface) fragment).refresh();
            }
            // This runs after refresh so that the saved position is applied to the refreshed list.
            if (fragment instanceof ListFragmentAbstract) {
                ((ListFragmentAbstract) fragment).setListViewPosition(mTopPosition, mTopPositionY);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mTopPosition", mTopPosition);
        outState.putInt("mTopPositionY", mTopPositionY);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
        super.restoreSavedInstanceState_(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        mTopPosition = savedInstanceState.getInt("mTopPosition");
        mTopPositionY = savedInstanceState.getInt("mTopPositionY");
    }
}
