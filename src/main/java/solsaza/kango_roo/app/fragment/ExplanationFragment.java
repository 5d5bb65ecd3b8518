/*
 * Concrete explanation fragment whose behaviour all comes from ExplanationFragmentAbstract. Its
 * builder adds only the build step, which creates the fragment and attaches the arguments
 * collected by the abstract builder.
 */
package solsaza.kango_roo.app.fragment;

/**
 * 解説Fragment.
 */
public class ExplanationFragment extends ExplanationFragmentAbstract {

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
            extends ExplanationFragmentAbstract.FragmentExplanationBuilderAbstract<FragmentBuilder_, ExplanationFragment> {
        @Override
        public ExplanationFragment build() {
            final ExplanationFragment fragment = new ExplanationFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
