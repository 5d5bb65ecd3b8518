/*
 * Callback through which a fragment reports an error to its host.
 */
package solsaza.kango_roo.app.activity.listener;

import androidx.fragment.app.Fragment;

public interface FragmentErrorCallbacks {
	void onError(Fragment fragment);
}
