/*
 * Keeps the signed-in user's record in the login table. save clears the table and inserts one row,
 * delete clears it, and the load methods and isLogin read it back. The password is stored in the
 * hash column after CipherUtil.encrypt, and loadHash returns it through CipherUtil.desEncrypt.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import solsaza.kango_roo.app.Login;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.utility.CipherUtil;

/*******************************************************************************
 * ログイン情報 Logic
 */
public class LoginLogic extends BaseLogic<Login> {

    /***************************************************************************
     * ログイン情報 Logicコンストラクタ
     */
    public LoginLogic() {
        mDao = MyApplication.getDaoSession().getLoginDao();
    }

    /***************************************************************************
     * 認証情報を保存（削除後 挿入）
     *
     * @param userId ユーザーID
     * @param mailAddr メールアドレス
     * @param nickname ニックネーム
     * @param password パスワード
     * @param authDate 認証日付
     */
    public void save(String userId, String mailAddr, String nickname, String password, String authDate) {
        // Deleting first leaves the table holding only the row inserted next.
        delete();
        execSQL("INSERT INTO login(user_id, mail_addr, nickname, hash, auth_date) VALUES(?, ?, ?, ?, ?);",
                userId, mailAddr, nickname, CipherUtil.encrypt(password), authDate);
    }

    /***************************************************************************
     * 認証情報を削除
     */
    public void delete() {
        execSQL("DELETE FROM login;");
    }

    /***************************************************************************
     * ニックネームを取得
     *
     * @return ニックネーム
     */
    public String loadNickname() {
        // An empty string is returned when no login row exists.
        String nickname = "";

        Cursor cursor = rawQuery("SELECT nickname FROM login;");

        if (cursor.moveToFirst()) {
            nickname = cursor.getString(0);
        }

        cursor.close();

        return nickname;
    }

    /***************************************************************************
     * パスワードハッシュ値を取得
     *
     * @return パスワードハッシュ値
     */
    public String loadHash() {
        String hash = "";

        Cursor cursor = rawQuery("SELECT hash FROM login;");
        if (cursor.moveToFirst()) {
            hash = cursor.getString(0);
        }

        cursor.close();

        // The stored hash column is passed through desEncrypt before it is returned.
        return CipherUtil.desEncrypt(hash);
    }

    /***************************************************************************
     * ログイン状態かチェック
     *
     * @return true ログイン済
     */
    public boolean isLogin() {
        int count = 0;
        Cursor cursor = rawQuery("SELECT COUNT(*) FROM login;");

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        // Any row at all counts as logged in. After delete the count is 0, so this returns false.
        return count > 0;
    }
}
