/*
 * Concrete study screen that takes all of its behavior from StudyActivityAbstract and adds only an
 * intent builder bound to this class.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class StudyActivity extends StudyActivityAbstract {

    public static class IntentBuilder_ extends StudyActivityAbstract.ActivityIntentBuilderAbstract<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, StudyActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, StudyActivity.class);
        }
    }

    /**
     * Entry point callers use to build the intent that opens this study screen.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

}
