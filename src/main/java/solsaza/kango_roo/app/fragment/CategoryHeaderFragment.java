/*
 * Header that shows a flow image and a message for the current step of category selection. The
 * step index comes from the arguments bundle, and calledAfterInject copies it into mIndex unless
 * saved state already set it. onSaveInstanceState saves it again, and setFlow can be called later
 * to move to another step. This screen does not send statistics.
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.FragmentCategoryHeaderBinding;

public class CategoryHeaderFragment extends BaseFragmentAbstract<FragmentCategoryHeaderBinding> {
    private static final String M_ARG_INDEX_ARG = "mArgIndex";

    private int mArgIndex = 0;
    /**
     * -1 marks the index as not yet set, so calledAfterInject knows to take the argument value.
     */
    private int mIndex = -1;
    /**
     * Indexed by step, so setFlow works for 0 to 3; any other index sets the text and then throws
     * ArrayIndexOutOfBoundsException here.
     */
    private final int[] flows = new int[]{R.drawable.flow01,
            R.drawable.flow02,
            R.drawable.flow03,
            R.drawable.flow04};

    @Override
    protected FragmentCategoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCategoryHeaderBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterInject() {
        if (mIndex == -1) {
            mIndex = mArgIndex;
        }
        super.calledAfterInject();
    }

    @Override
    void calledAfterViews() {
        this.setFlow(mIndex);
    }

    public void setFlow(int index) {
        mIndex = index;
        // Only step 2 shows the confirmation message; steps 0, 1 and 3 show the selection message.
        mBinding.mTextMessage.setText((index == 2) ? R.string.category_confirm_msg_confirm
                                                   : R.string.category_msg_select);
        mBinding.mImageFlow.setImageResource(flows[index]);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(M_ARG_INDEX_ARG)) {
            mArgIndex = arguments.getInt(M_ARG_INDEX_ARG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("mIndex", mIndex);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle bundle) {
        super.restoreSavedInstanceState_(bundle);
        if (bundle == null) {
            return;
        }
        // getInt returns 0 when the key is absent, so such a bundle sets step 0 rather than
        // leaving -1.
        mIndex = bundle.getInt("mIndex");
    }

    @Override
    protected boolean isScreenSendStatistics() {
        return false;
    }

    public static class FragmentBuilder_ extends FragmentBuilder<CategoryHeaderFragment> {
        @Override
        public CategoryHeaderFragment build() {
            CategoryHeaderFragment fragment = new CategoryHeaderFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgIndex(int index) {
            args.putInt(M_ARG_INDEX_ARG, index);
            return this;
        }
    }
}
