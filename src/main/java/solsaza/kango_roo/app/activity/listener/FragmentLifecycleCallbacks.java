/*
 * Callback that tells the host which of its fragments has just resumed.
 */
package solsaza.kango_roo.app.activity.listener;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleCallbacks {
	void onFragmentResumed(Fragment fragment);
}
