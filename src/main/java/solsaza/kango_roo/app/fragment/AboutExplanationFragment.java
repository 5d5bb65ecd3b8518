/*
 * A fragment screen whose two buttons start an email or show book information, built through a
 * nested builder that carries a question display ID as a fragment argument. The builder stores the
 * ID in the argument bundle, injectFragmentArguments_ copies it back into a field, and the email
 * button passes that field to sendEMail. Both button handlers act only when lock() returns true.
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import solsaza.kango_roo.app.databinding.FragmentAboutExplanationBinding;

public class AboutExplanationFragment extends BaseFragmentAbstract<FragmentAboutExplanationBinding> {
    private static final String M_ARG_QUESTION_DISPLAY_ID_ARG = "mArgQuestionDisplayId";
    private String mArgQuestionDisplayId;

    @Override
    protected FragmentAboutExplanationBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the view to the container to the fragment machinery.
        return FragmentAboutExplanationBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        mBinding.mButtonEmail.setOnClickListener(view -> mButtonEmail());
        mBinding.mButtonBook.setOnClickListener(view -> mButtonBook());
    }

    void mButtonEmail() {
        if (!lock()) {
            return;
        }

        sendEMail(mArgQuestionDisplayId);
    }

    void mButtonBook() {
        if (!lock()) {
            return;
        }

        showBookInfo();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle arguments = getArguments();
        // If the key is absent the field keeps its prior value, which is null for a new fragment,
        // so sendEMail can receive null.
        if (arguments != null && arguments.containsKey(M_ARG_QUESTION_DISPLAY_ID_ARG)) {
            mArgQuestionDisplayId = arguments.getString(M_ARG_QUESTION_DISPLAY_ID_ARG);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<AboutExplanationFragment> {
        @Override
        public AboutExplanationFragment build() {
            AboutExplanationFragment fragment = new AboutExplanationFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgQuestionDisplayId(String mArgQuestionDisplayId) {
            args.putString(M_ARG_QUESTION_DISPLAY_ID_ARG, mArgQuestionDisplayId);
            return this;
        }
    }
}
