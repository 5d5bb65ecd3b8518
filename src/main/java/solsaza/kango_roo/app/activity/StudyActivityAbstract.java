/*
 * Runs a quiz session in one container. It loads an ordered array of question ids and shows a
 * question fragment, then swaps to an explanation fragment when the fragment reports an answer. It
 * moves to the next id when asked, and after the last one it finishes with a result code. The
 * 1-based counter mCurrentQuestion is shared by the title, the fragment builders and the
 * back-press logic. Unless simple animation is set, advancing snapshots the container onto a curl
 * view, and once the new fragment resumes a synthetic swipe curls the old page away before the
 * title updates.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ActivityStudyBinding;
import solsaza.kango_roo.app.fragment.ExplanationFragment;
import solsaza.kango_roo.app.fragment.ExplanationFragmentAbstract;
import solsaza.kango_roo.app.fragment.QuestionFragment;
import solsaza.kango_roo.app.fragment.QuestionFragmentAbstract;
import solsaza.kango_roo.app.fragment.StudyFragmentAbstract;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.view.curl.CurlPage;
import solsaza.kango_roo.app.view.curl.CurlView;

/**
 * Implements the three fragment callback interfaces so the hosted fragments can drive answering,
 * advancing and the choice order.
 */
public abstract class StudyActivityAbstract extends SubSystemActivityAbstract<ActivityStudyBinding> implements QuestionFragmentAbstract.OnQuestionListener, ExplanationFragmentAbstract.OnExplanationListener, StudyFragmentAbstract.OnChoicesOrderListener {

    /**
     * Extra keys shared by injectExtras_ and ActivityIntentBuilderAbstract; a key changed in only
     * one place stops intents from being read back.
     */
    private static final String M_ARG_IS_COLLECTIVE_EXTRA = "mArgIsCollective";
    private static final String M_ARG_IS_SHUFFLE_CHOICES_EXTRA = "mArgIsShuffleChoices";
    private static final String M_ARG_TYPE_WAY_EXTRA = "mArgTypeWay";

    /**
     * Defaults used when the launching intent omits an extra: category mode, collective on,
     * shuffle off.
     */
    ResultsLogic.TypeWay mArgTypeWay = ResultsLogic.TypeWay.CATEGORY;
    boolean mArgIsCollective = true;
    boolean mArgIsShuffleChoices;
    /**
     * False selects the curl page turn when advancing; true selects a plain fragment transition.
     */
    boolean mIsSimpleAnimation = false;

    int mQuestionCount;
    /**
     * 1-based position into mQuestions, from 1 to mQuestionCount, and the number shown in the
     * title.
     */
    int mCurrentQuestion;

    long[] mQuestions;

    /**
     * Choice order last reported by the question fragment and handed to the explanation fragment;
     * reset to null whenever a new question is shown.
     */
    int[] mChoicesOrder;

    /**
     * Set when advancing so the next fragment resume starts the curl; cleared on that resume so
     * later resumes do not repeat it.
     */
    private boolean isNext = false;

    //効果音
    private int[] mSoundId = new int[2];
    /**
     * Created in onResume only when sound is enabled in the configs, and released in onPause;
     * onSound returns early if it was never created.
     */
    private SoundPool mSoundPool;

    /**
     * Order matters: setQuestion must fill mQuestions and the counters before the title reads them
     * and before the first fragment calls getCurrentQuestionId.
     */
    @Override
    protected void calledAfterViews() {
        setQuestion();
        setActionBar();
        showFirst();
    }

    /**
     * The first fragment is tagged "Fragment" and later ones "QuestionFragment", so any lookup of
     * the current question has to try both tags.
     */
    void showFirst() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, getFirstFragment(), "Fragment");
        transaction.commit();
    }

    Fragment getFirstFragment() {
        return getQuestionFragment();
    }

    QuestionFragmentAbstract getQuestionFragment() {
        return QuestionFragment.builder()
                .mArgTypeWay(mArgTypeWay)
                .mArgIsCollective(mArgIsCollective)
                .mArgIsShuffleChoices(mArgIsShuffleChoices)
                .mArgQuestionId(getCurrentQuestionId())
                .build();
    }

    /**
     * Unlike the question fragment, this one also receives mChoicesOrder, which is null if the
     * question fragment never reported an order.
     */
    ExplanationFragmentAbstract getExplanationFragment() {
        return ExplanationFragment.builder()
                .mArgTypeWay(mArgTypeWay)
                .mArgIsCollective(mArgIsCollective)
                .mArgIsShuffleChoices(mArgIsShuffleChoices)
                .mArgChoicesOrder(mChoicesOrder)
                .mArgQuestionId(getCurrentQuestionId())
                .build();
    }

    void showQuestion() {
        // Cleared before the new question is built so the previous question's order cannot reach
        // the next explanation.
        mChoicesOrder = null;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only simple mode animates the swap; in curl mode the curl view shows the movement
        // instead.
        if (mIsSimpleAnimation) {
            transaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit);
        }
        transaction.replace(R.id.container, getQuestionFragment(), "QuestionFragment");
        transaction.commit();
    }

    void setActionBar() {
        // For example, with mCurrentQuestion 3 and mQuestionCount 10 the format string receives 3
        // and 10.
        setActionBarTitle(String.format(getString(R.string.question_title), mCurrentQuestion, mQuestionCount));
        setMenuEnd();
    }

    /**
     * Always restarts at position 1, which maps to index 0; mQuestionCount is simply the array
     * length.
     */
    void setQuestion() {
        ResultsLogic resultsLogic = new ResultsLogic();
        mQuestions = resultsLogic.loadQuestionIds(mArgTypeWay);
        mQuestionCount = mQuestions.length;
        mCurrentQuestion = 1;
    }

    /**
     * Converts the 1-based position to an index: position 1 reads mQuestions[0], and position
     * mQuestionCount reads the last element.
     */
    long getCurrentQuestionId() {
        return mQuestions[mCurrentQuestion - 1];
    }

    void setAnimationType(boolean isSimpleAnimation) {
        mIsSimpleAnimation = isSimpleAnimation;
    }

    @Override
    public void onChoicesOrderChanged(int[] choicesOrder) {
        mChoicesOrder = choicesOrder;
    }

    @Override
    public void onAnswer() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit);
        transaction.replace(R.id.container, getExplanationFragment(), "ExplanationFragment");
        // commitAllowingStateLoss performs the swap even if the answer arrives after state was
        // saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Ignores the given listener and shows this class's own end-of-study confirmation instead.
     */
    @Override
    protected void showConfirmFinish(OnConfirmFinishListener listener) {
        confirm();
    }

    @Override
    public void onMenuClick(View view) {
        // The end button in the action bar takes the same path as the back key.
        if (view.getId() == R.id.mButtonEnd) {
            onBackPressed();
        } else {
            super.onMenuClick(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Once the last question's explanation is shown, leaving counts as completion: RESULT_OK
        // with no confirmation.
        if (mCurrentQuestion == mQuestionCount && getSupportFragmentManager().findFragmentByTag("ExplanationFragment") != null) {
            finishStudy(true);
            return;
        }

        // Category mode asks first; other modes leave at once with RESULT_CANCELED.
        if (mArgTypeWay == ResultsLogic.TypeWay.CATEGORY) {
            confirm();
        } else {
            finishStudy(false);
        }
    }

    private void confirm() {
        // Only the positive button finishes; any other button leaves the study running.
        showConfirmDialog(R.string.dialog_title_end_study, R.string.dialog_msg_end_study, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                finishStudy(false);
            }
        });
    }

    @Override
    public void onNextQuestion() {
        // On the last question, advancing ends the study instead of moving past mQuestionCount.
        if (mCurrentQuestion == mQuestionCount) {
            afterLastQuestion();
            return;
        }

        isNext = true;
        mCurrentQuestion++;

        // The snapshot must be taken here, before showQuestion replaces the container's fragment,
        // so the curl shows the old page. In curl mode the title updates only when the curl ends.
        if (!mIsSimpleAnimation) {
            mBinding.mCurlView.setVisibility(View.VISIBLE);
            mBinding.mCurlView.setPageProvider(new PageProvider(getViewBitmap(mBinding.container)));
            mBinding.mCurlView.setCurrentIndex(0);
        } else {
            setActionBar();
        }

        showQuestion();
    }

    void afterLastQuestion() {
        finishStudy(true);
    }

    /**
     * RESULT_OK marks a completed study and RESULT_CANCELED an abandoned one; subclasses override
     * this to change the exit transition.
     */
    protected void finishStudy(boolean isEnd) {
        setResult(isEnd ? RESULT_OK : RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }

    //----------------------------------------------
    // 音再生
    //----------------------------------------------
    @Override
    public void onSound(boolean isCorrect) {
        if (mSoundPool == null) {
            return;
        }

        //通常モード時のみ鳴らす
        AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate ringer modes suppress the sound.
        if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Plays at full volume on both channels with priority 0, no loop and normal rate; the
            // correct-answer sample is at index 0, the other at index 1.
            mSoundPool.play(isCorrect ? mSoundId[0] : mSoundId[1], 1.0f, 1.0f, 0, 0, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The curl view is paused and resumed together with the activity.
        mBinding.mCurlView.onResume();

        // The pool is rebuilt on every resume because onPause releases it; it plays at most two
        // streams at once.
        if (new ConfigsLogic().loadSound()) {
            AudioAttributes attrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            mSoundPool = new SoundPool.Builder().setAudioAttributes(attrs).setMaxStreams(2).build();
            // SoundPool loads samples asynchronously, so a play call issued before loading
            // finishes may make no sound.
            mSoundId[0] = mSoundPool.load(MyApplication.getInstance().getApplicationContext(), R.raw.seikai01, 1);
            mSoundId[1] = mSoundPool.load(MyApplication.getInstance().getApplicationContext(), R.raw.audiostock_52605, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mCurlView.onPause();

        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }

    //----------------------------------------------
    // カールアニメーション
    //----------------------------------------------
    private class PageProvider implements CurlView.PageProvider {

        /**
         * Container snapshot taken before the fragment swap; each updatePage hands the page a
         * fresh copy, and a null snapshot leaves the page without a texture.
         */
        private Bitmap frontImage;

        public PageProvider(Bitmap frontImage) {
            this.frontImage = frontImage;
        }

        @Override
        public int getPageCount() {
            // One page is enough because only the old snapshot is curled.
            return 1;
        }

        @Override
        public void updatePage(CurlPage page, int width, int height, int index) {
            // 3: 表裏両面, 2: 裏面
            page.setTexture(frontImage != null ? frontImage.copy(frontImage.getConfig(), false) : null, 3);
            page.setColor(ContextCompat.getColor(StudyActivityAbstract.this, R.color.page_side_back), 2);
        }
    }

    @Override
    public void onFragmentResumed(Fragment fragment) {
        super.onFragmentResumed(fragment);
        // Runs only in curl mode and only on the first resume after onNextQuestion; the 50 ms
        // delay posts the curl as a later message on this thread.
        if (!mIsSimpleAnimation && isNext) {
            isNext = false;
            new Handler().postDelayed(this::nextPage, 50);
        }
    }

    /**
     * Fakes a swipe from the bottom-right corner toward the upper left: one down event, ten moves
     * and one up event, fed straight to the curl view. For example, on a 1000x2000 view each step
     * moves 60 px left and 60 px up, ending at (400, 1400). The sleeps block the calling thread
     * for about 200 ms in total.
     */
    private void nextPage() {
        CurlView curlView = mBinding.mCurlView;
        MotionEvent e;

        long currentTime = 0;
        float x = curlView.getWidth();
        float y = curlView.getHeight();
        float stepX = (float)(x * 0.6 / 10);
        float stepY = (float)(y * 0.3 / 10);

        // Event times are synthetic: they start at 0 and rise by 10 with each move.
        e = MotionEvent.obtain(currentTime, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        curlView.onTouch(null, e);
        e.recycle();

        for (int i = 0; i < 10; i++) {
            currentTime += 10;
            x -= stepX;
            y -= stepY;
            e = MotionEvent.obtain(currentTime, 0, MotionEvent.ACTION_MOVE, x, y, 0);
            curlView.onTouch(null, e);
            e.recycle();
            SystemClock.sleep(10);
        }

        e = MotionEvent.obtain(currentTime, 0, MotionEvent.ACTION_UP, x, y, 0);
        curlView.onTouch(null, e);
        e.recycle();

        // Waits 100 ms after the release before detaching the provider and refreshing the title.
        SystemClock.sleep(100);

        curlView.setPageProvider(null);

        onCurlfinished();
    }

    //Viewからbitmapを取得
    private Bitmap getViewBitmap(View view) {
        // The bitmap takes the view's current size, so the view must be laid out; a zero width or
        // height makes createBitmap throw.
        Bitmap viewbmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewbmp);
        view.draw(canvas);
        return viewbmp;
    }

    /**
     * In curl mode this is the only place the title refreshes, so the number changes after the
     * page turn.
     */
    private void onCurlfinished() {
        setActionBar();
    }

    /**
     * Each extra replaces its field default only when its key is present.
     */
    @Override
    protected void injectExtras_() {
        super.injectExtras_();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(M_ARG_TYPE_WAY_EXTRA)) {
                mArgTypeWay = (ResultsLogic.TypeWay) extras.getSerializable(M_ARG_TYPE_WAY_EXTRA);
            }
            if (extras.containsKey(M_ARG_IS_COLLECTIVE_EXTRA)) {
                mArgIsCollective = extras.getBoolean(M_ARG_IS_COLLECTIVE_EXTRA);
            }
            if (extras.containsKey(M_ARG_IS_SHUFFLE_CHOICES_EXTRA)) {
                mArgIsShuffleChoices = extras.getBoolean(M_ARG_IS_SHUFFLE_CHOICES_EXTRA);
            }
        }
    }

    @Override
    protected ActivityStudyBinding inflate(LayoutInflater inflater) {
        return ActivityStudyBinding.inflate(inflater);
    }

    /**
     * Saves the position, loaded ids, animation mode and choice order; restoreSavedInstanceState_
     * reads the same literal keys, so the names must match in both.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("mQuestionCount", mQuestionCount);
        bundle.putInt("mCurrentQuestion", mCurrentQuestion);
        bundle.putLongArray("mQuestions", mQuestions);
        bundle.putBoolean("mIsSimpleAnimation", mIsSimpleAnimation);
        bundle.putIntArray("mChoicesOrder", mChoicesOrder);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle bundle) {
        super.restoreSavedInstanceState_(bundle);
        // A null bundle means nothing to restore, and the fields keep their current values.
        if (bundle == null) {
            return;
        }
        mQuestionCount = bundle.getInt("mQuestionCount");
        mCurrentQuestion = bundle.getInt("mCurrentQuestion");
        mQuestions = bundle.getLongArray("mQuestions");
        mIsSimpleAnimation = bundle.getBoolean("mIsSimpleAnimation");
        mChoicesOrder = bundle.getIntArray("mChoicesOrder");
    }

    public abstract static class ActivityIntentBuilderAbstract<I> extends ActivityIntentBuilder {
        public ActivityIntentBuilderAbstract(Context context, Class<?> activityClass) {
            super(context, activityClass);
        }

        public ActivityIntentBuilderAbstract(Fragment fragment, Class<?> activityClass) {
            super(fragment, activityClass);
        }

        public I mArgTypeWay(ResultsLogic.TypeWay typeWay) {
            this.intent.putExtra(M_ARG_TYPE_WAY_EXTRA, typeWay);
            return (I) this;
        }

        public I mArgIsCollective(boolean isCollective) {
            this.intent.putExtra(M_ARG_IS_COLLECTIVE_EXTRA, isCollective);
            return (I) this;
        }

        public I mArgIsShuffleChoices(boolean isShuffleChoices) {
            this.intent.putExtra(M_ARG_IS_SHUFFLE_CHOICES_EXTRA, isShuffleChoices);
            return (I) this;
        }
    }
}
