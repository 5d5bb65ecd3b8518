package solsaza.kango_roo.app;

import com.google.firebase.FirebaseApp;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import jp.probsc.commons.BaseApplication;

import solsaza.kango_roo.app.utility.NotificationUtil;

/**
 * @brief アプリケーション。DB（MyOpenHelper）と Volley のキューを一つずつ持つ
 */
public class MyApplication extends BaseApplication {
    private MyOpenHelper mOpenHelper;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // The AARs' manifests are not merged here, so Firebase's init provider does not run.
        FirebaseApp.initializeApp(this);
        NotificationUtil.createChannels();
    }

    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.getInstance();
    }

    /**
     * The helper is made on first use; its constructor copies the bundled database if absent.
     */
    private synchronized MyOpenHelper getOpenHelper() {
        if (mOpenHelper == null) {
            mOpenHelper = new MyOpenHelper(this, null);
        }
        return mOpenHelper;
    }

    /**
     * Not cached here: recreateDatabase makes the helper start a new session.
     */
    public static DaoSession getDaoSession() {
        return getInstance().getOpenHelper().getDaoSession();
    }

    public static void addVolleyRequest(Request<?> request) {
        MyApplication app = getInstance();
        synchronized (app) {
            if (app.mRequestQueue == null) {
                app.mRequestQueue = Volley.newRequestQueue(app);
            }
        }
        app.mRequestQueue.add(request);
    }

    /** バックアップ用に各テーブルを書き出す */
    public static boolean export() {
        return getInstance().getOpenHelper().export();
    }

    /** path のバックアップから復元する */
    public static boolean restore(int dbVersion, String path) {
        return getInstance().getOpenHelper().restore(dbVersion, path);
    }

    /** 同梱 DB で作り直す */
    public static void recreateDatabase() {
        getInstance().getOpenHelper().recreateDatabase();
    }
}
