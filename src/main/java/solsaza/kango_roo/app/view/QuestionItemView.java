/*
 * Shows one question: a number label, the question text and, when the question names a picture, an
 * image scaled from assets that opens a zoom dialog when tapped. bind fills everything from a
 * QuestionBean, and onDetachedFromWindow frees the bitmap it loaded. When a picture is shown, the
 * view's context has to be an AppCompatActivity, because the tap handler needs its support
 * fragment manager.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import jp.probsc.commons.utility.AssetsUtil;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.QuestionBean;
import solsaza.kango_roo.app.databinding.ViewQuestionItemBinding;
import solsaza.kango_roo.app.fragment.dialog.ZoomImageDialogFragment;

/**
 * 問題View
 */
public class QuestionItemView extends RelativeLayout {

    private final ViewQuestionItemBinding mBinding = ViewQuestionItemBinding.inflate(LayoutInflater.from(getContext()), this);

    /**
     * Upper bounds on the decoded picture size, passed to the asset reader together with the
     * height limit below.
     */
    private static final int MAX_BITMAP_WIDTH = 1080;

    private static final int MAX_BITMAP_HEIGHT = 1920;

    public QuestionItemView(Context context) {
        this(context, null);
    }

    public QuestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.questionItemStyle);
    }

    public QuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Bitmap held by this view from bind until detach, where it is recycled.
     */
    private Bitmap mQuestionPicture = null;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    public void bind(QuestionBean bean) {

        // The question_label_question string is a format pattern that receives bean.number.
        String number = String.format(getResources().getString(R.string.question_label_question), bean.number);
        mBinding.mTextNumber.setText(number);
        mBinding.mTextQuestion.setText(bean.question);

        // An empty or null picture name skips loading; a failed read is only logged and does not
        // stop the rest of bind.
        if (!TextUtils.isEmpty(bean.question_picture)) {
            try {
                mQuestionPicture = AssetsUtil.readBitmap(bean.question_picture, MAX_BITMAP_WIDTH, MAX_BITMAP_HEIGHT, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mQuestionPicture == null) {
            mBinding.mImageQuestion.setVisibility(View.GONE);

        } else {
            mBinding.mImageQuestion.setVisibility(View.VISIBLE);
            mBinding.mImageQuestion.setImage(mQuestionPicture);

            // This cast throws ClassCastException if the view was built with any other context,
            // such as an application context or a wrapped one.
            AppCompatActivity activity = (AppCompatActivity) getContext();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // The dialog receives the asset file name rather than the decoded bitmap.
            mBinding.mImageQuestion.setOnClickListener(v -> { //
                ZoomImageDialogFragment.builder() //
                        .mArgImageFileName(bean.question_picture) //
                        .build() //
                        .show(fragmentManager, null);
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The drawable is cleared before recycling, so the image view does not draw a recycled
        // bitmap.
        mBinding.mImageQuestion.setImageDrawable(null);
        if (mQuestionPicture != null) {
            mQuestionPicture.recycle();
            mQuestionPicture = null;
        }
    }

    public static QuestionItemView build(Context context) {
        return new QuestionItemView(context);
    }
}
