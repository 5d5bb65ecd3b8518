/*
 * Base for per-activity intent builders: it hands a context and the target activity class to
 * IntentBuilder, and the fragment form uses the fragment's host activity as that context.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class ActivityIntentBuilder extends IntentBuilder {

    public ActivityIntentBuilder(Context context, Class<?> class_) {
        super(context, class_);
    }

    public ActivityIntentBuilder(Fragment fragment, Class<?> class_) {
        this(fragment.getActivity(), class_);
    }
}
