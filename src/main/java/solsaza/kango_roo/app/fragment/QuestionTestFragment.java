/*
 * Concrete test-mode question fragment that adds only a builder; build() creates an instance and
 * attaches the builder's collected argument bundle.
 */
package solsaza.kango_roo.app.fragment;

public class QuestionTestFragment extends QuestionTestFragmentAbstract {

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilderAbstract<FragmentBuilder_, QuestionTestFragment> {
        @Override
        public QuestionTestFragment build() {
            QuestionTestFragment fragment = new QuestionTestFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
