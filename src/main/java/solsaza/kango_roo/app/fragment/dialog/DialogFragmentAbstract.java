/*
 * Base for dialog fragments. In onCreate it copies fragment arguments into subclass fields and
 * then restores saved state; both hooks do nothing by default.
 */
package solsaza.kango_roo.app.fragment.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * ダイアログ用Fragment基底クラス
 */
public abstract class DialogFragmentAbstract extends DialogFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both hooks run before super.onCreate, so the fields are filled before any later step
		// such as onCreateDialog reads them.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	private void init_(Bundle savedInstanceState) {
		injectFragmentArguments_();
		restoreSavedInstanceState_(savedInstanceState);
	}

	protected void injectFragmentArguments_() {}

	protected void restoreSavedInstanceState_(Bundle savedInstanceState) {}
}
