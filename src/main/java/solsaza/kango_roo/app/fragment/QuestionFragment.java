/*
 * Concrete question screen: inflates FragmentQuestionBinding into QuestionFragmentAbstract and
 * adds a builder that copies the collected arguments onto a new instance.
 */
package solsaza.kango_roo.app.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import solsaza.kango_roo.app.databinding.FragmentQuestionBinding;

public class QuestionFragment extends QuestionFragmentAbstract<FragmentQuestionBinding> {

    @Override
    protected FragmentQuestionBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentQuestionBinding.inflate(inflater, container, false);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilderAbstract<FragmentBuilder_, QuestionFragment> {
        @Override
        public QuestionFragment build() {
            QuestionFragment fragment = new QuestionFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
