/*
 * Builds intents for SendResultsService and dispatches them. IntentBuilder_.sendAction sets the
 * action "sendAction", and onHandleIntent runs the parent's handling first, then calls the
 * parent's sendAction only when the intent carries that action.
 */
package solsaza.kango_roo.app.service;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * 受験結果を送信するサービス
 * 
 */
public final class SendResultsService_ extends SendResultsService{

    public final static String ACTION_SEND_ACTION = "sendAction";

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        final String action = intent.getAction();
        // Calling equals on the constant lets an intent with no action skip the call without a
        // NullPointerException.
        if (ACTION_SEND_ACTION.equals(action)) {
            super.sendAction();
        }
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SendResultsService_.class);
        }

        public IntentBuilder_ sendAction() {
            action(ACTION_SEND_ACTION);
            return this;
        }

    }

}
