package solsaza.kango_roo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import server.LocalServer;

/**
 * Plays Android's part for the app under Robolectric: starts activities as the app asks, hands
 * results and permission answers back, lets the main looper run, and draws screens to PNG files.
 */
public class Host {

    /** The server replacement, started once per JVM; the app's setting points at it. */
    public static final LocalServer SERVER = LocalServer.start();

    static {
        SERVER.useForApp();
    }

    private final Deque<ActivityController<? extends Activity>> mStack = new ArrayDeque<>();
    /** For each activity on the stack, the intent it was started for result with, else null. */
    private final Deque<Intent> mForResult = new ArrayDeque<>();
    private boolean mGrantPermissions = true;
    private boolean mScreens = false;
    private ShadowActivity.PermissionsRequest mAnswered;
    private boolean mShotPending = false;

    /**
     * As in a new app process, the EventBus starts empty: a screen that an earlier test of this JVM
     * left started would otherwise take (and cancel) the events meant for this test's screens.
     */
    public Host() {
        // Work that an earlier test left running (a feed read, a server answer) ends first: it
        // goes through the static MyApplication.getInstance(), so into this test's app.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the manifest's LAUNCHER activity as a tap on the home screen does. */
    public Host launch() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        return start(pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    public Host start(Intent intent) {
        return start(intent, null);
    }

    private Host start(Intent intent, Intent forResult) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!mStack.isEmpty()) {
                mStack.peek().pause().stop();
            }
            mStack.push(Robolectric.buildActivity(type, intent).setup());
            mForResult.push(forResult == null ? new Intent() : forResult);
            mShotPending = mScreens;
            return this;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws every screen the app reaches to a PNG file (see shot). */
    public Host screens(boolean screens) {
        mScreens = screens;
        return this;
    }

    public Host grantPermissions(boolean grant) {
        mGrantPermissions = grant;
        return this;
    }

    public Activity top() {
        return mStack.peek().get();
    }

    /** Runs the main looper for the given time, then follows what the app started or finished. */
    public Host run(Duration duration) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(duration);
            if (mShotPending && !mStack.isEmpty()) {
                mShotPending = false;
                shot(top().getClass().getSimpleName());
            }
            if (!step()) {
                return this;
            }
        }
        return this;
    }

    public Host run() {
        return run(Duration.ofMillis(500));
    }

    private boolean step() {
        if (mStack.isEmpty()) {
            return false;
        }
        Activity activity = top();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != mAnswered) {
            mAnswered = request;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = mGrantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                if (mGrantPermissions) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
                }
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return true;
        }
        Intent next = shadow.getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("Host: " + next.getComponent().getShortClassName());
            ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(next)) {
                shadow.getNextStartedActivityForResult();
            } else {
                forResult = null;
            }
            if (activity.isFinishing()) {
                finishTop(false);
            }
            if (!clearTop(next)) {
                start(next, forResult == null ? null : next);
            }
            return true;
        }
        if (activity.isFinishing()) {
            finishTop(true);
            return true;
        }
        return false;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with an activity of the intent's class on the stack: the ones above it
     * finish; with FLAG_ACTIVITY_SINGLE_TOP it gets the intent through onNewIntent, else it is
     * started anew. Returns false when the flag or such an activity is missing.
     */
    private boolean clearTop(Intent intent) {
        String name = intent.getComponent().getClassName();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0
                || mStack.stream().noneMatch(c -> c.get().getClass().getName().equals(name))) {
            return false;
        }
        boolean resumed = true;
        while (!top().getClass().getName().equals(name)) {
            finishTop(false);
            resumed = false;
        }
        ActivityController<? extends Activity> target = mStack.peek();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            finishTop(false);
            start(intent);
        } else if (resumed) {
            target.pause().newIntent(intent).resume();
        } else {
            target.restart().newIntent(intent).resume();
        }
        return true;
    }

    private void finishTop(boolean resumeParent) {
        ActivityController<? extends Activity> child = mStack.pop();
        Intent childIntent = mForResult.pop();
        ShadowActivity childShadow = shadowOf(child.get());
        child.pause().stop().destroy();
        if (mStack.isEmpty()) {
            return;
        }
        Activity parent = top();
        if (childIntent.getComponent() != null) {
            shadowOf(parent).receiveResult(childIntent, childShadow.getResultCode(), childShadow.getResultIntent());
        }
        if (resumeParent && !parent.isFinishing()) {
            mStack.peek().restart().resume();
        }
    }

    /**
     * Ends every activity still on the stack, top first, as leaving the app does, so that none
     * stays registered (EventBus, listeners) into the next test of the JVM.
     */
    public void close() {
        while (!mStack.isEmpty()) {
            ActivityController<? extends Activity> controller = mStack.pop();
            mForResult.pop();
            Lifecycle lifecycle = ((LifecycleOwner) controller.get()).getLifecycle();
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) controller.pause();
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) controller.stop();
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) controller.destroy();
        }
    }

    /** Draws the top screen into target/screens/NAME.png and prints its path. */
    public File shot(String name) {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("Host: screen " + file.getAbsolutePath());
        return file;
    }

    /** The first fragment of that type in fm or its children's managers, else null. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The first column of the query's first row, as an int, in the running app's database. */
    public static int count(String sql) {
        try (Cursor c = MyApplication.getDaoSession().getDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
