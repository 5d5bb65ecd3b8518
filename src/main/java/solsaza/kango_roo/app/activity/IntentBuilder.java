package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the screens' static intent(...) builders: they put their extras on intent, and get()
 * hands it over.
 */
public abstract class IntentBuilder {
    protected final Context context;
    protected final Intent intent;

    public IntentBuilder(Context context, Class<?> class_) {
        this.context = context;
        this.intent = new Intent(context, class_);
    }

    public Intent get() {
        return intent;
    }
}
