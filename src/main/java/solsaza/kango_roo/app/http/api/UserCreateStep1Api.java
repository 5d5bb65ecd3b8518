/*
 * Builds the first registration step's form from a CreateUserBean. It maps selected license
 * positions to server IDs, splits the birthday into year, month and day fields, and leaves out the
 * second address line and the phone number when they are empty.
 */
package solsaza.kango_roo.app.http.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.http.model.CreateUserBean;
import solsaza.kango_roo.app.http.model.UserCreateResponse;

public class UserCreateStep1Api extends UserCreateApiAbstract {

    /**
     * Does not set mCreateUserBean, so the caller must assign it before exec builds the
     * parameters.
     */
    UserCreateStep1Api(String url, OnFinished<UserCreateResponse> finished) {
        super(url, finished);
    }

    public UserCreateStep1Api(CreateUserBean createUserBean, OnFinishedUserCreate finished) {
        super("/alt/user/createstep1/", finished);

        mCreateUserBean = createUserBean;
    }

    @Override
    Map<String, String> createParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeyParam.mailAddr.toString(), mCreateUserBean.mailAddr);
        params.put(KeyParam.password.toString(), mCreateUserBean.password);

        // 資格 (pos→id)
        for (int i = 0; i < mCreateUserBean.licenses.length; i++) {
            // Each selected license gets an indexed key, e.g. licenses {0, 4} gives
            // license[0]=nurse and license[1]=student. A position outside LICENSES throws.
            params.put(KeyParam.license.toString() + '[' + i + ']', LICENSES[mCreateUserBean.licenses[i]]);
        }
        // 氏名
        params.put(KeyParam.realNameFirst.toString(), mCreateUserBean.firstName);
        params.put(KeyParam.realNameLast.toString(), mCreateUserBean.lastName);
        // 性別
        params.put(KeyParam.sex.toString(), String.valueOf(mCreateUserBean.sex));
        // 生年月日 (yyyymmdd→y,m,d)
        params.put(KeyParam.year.toString(), TextUtils.substring(mCreateUserBean.birthday, 0, 4));
        params.put(KeyParam.month.toString(), TextUtils.substring(mCreateUserBean.birthday, 4, 6));
        params.put(KeyParam.day.toString(), TextUtils.substring(mCreateUserBean.birthday, 6, 8));
        // 住所 (都道府県→市区町村)
        params.put(KeyParam.pref.toString(), String.valueOf(mCreateUserBean.prefecture));
        params.put(KeyParam.addr1.toString(), mCreateUserBean.address1);
        // Optional fields that are null or empty are left out of the form entirely rather than
        // sent empty.
        if (!TextUtils.isEmpty(mCreateUserBean.address2)) {
            params.put(KeyParam.addr2.toString(), mCreateUserBean.address2);
        }
        // 電話番号
        if (!TextUtils.isEmpty(mCreateUserBean.tel)) {
            params.put(KeyParam.tel.toString(), mCreateUserBean.tel);
        }
        return params;
    }
}
