/*
 * Builds the parameters for the second user-creation step, posted to /alt/user/createstep2/,
 * reusing the parent's request flow and adding graduation year, nickname and optional scholarship
 * fields to the parent's parameters.
 */
package solsaza.kango_roo.app.http.api;

import java.util.Map;

import solsaza.kango_roo.app.http.model.CreateUserBean;

public class UserCreateStep2Api extends UserCreateStep1Api {
	public UserCreateStep2Api(CreateUserBean createUserBean, OnFinishedUserCreate onFinished) {
		super("/alt/user/createstep2/", onFinished);
		this.mCreateUserBean = createUserBean;
	}

	@Override
	Map<String, String> createParams() {
		// Starts from the parent's map, so keys set there stay unless a key below repeats them.
		Map<String, String> params = super.createParams();
		// required user param
		params.put(KeyParam.graduateYear.toString(),
				String.valueOf(mCreateUserBean.graduateYear));
		params.put(KeyParam.nickname.toString(), mCreateUserBean.nickname);
		// others user param
		if (mCreateUserBean.scholarship != null) {
			params.put(KeyParam.isReceivedScholarship.toString(),
					String.valueOf(mCreateUserBean.scholarship));
		}
		// Null Integers are left out of the map, because String.valueOf on null would send the
		// text "null".
		if (mCreateUserBean.workingTermForScholarship != null) {
			params.put(
					KeyParam.mustWorkingTermForScholarship.toString(),
					String.valueOf(mCreateUserBean.workingTermForScholarship));
		}
		return params;
	}
}
