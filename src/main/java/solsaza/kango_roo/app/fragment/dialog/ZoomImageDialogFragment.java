/*
 * Shows one image from the app's assets in an undimmed dialog that can be zoomed and has a close
 * button. FragmentBuilder_ stores the file name in the arguments, injectFragmentArguments_ copies
 * it into a field, and onCreateView passes it to ZoomImageView. That view loads the image while it
 * is constructed and sends close clicks back to the fragment, which dismisses itself.
 */
package solsaza.kango_roo.app.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.DialogZoomImageBinding;
import solsaza.kango_roo.app.fragment.FragmentBuilder;

/** イメージ拡大ダイアログフラグメント */
public class ZoomImageDialogFragment extends DialogFragmentAbstract {

    private static final String M_ARG_IMAGE_FILE_NAME = "mArgImageFileName";

    /** イメージファイル名 */
    private String mArgImageFileName;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Only the window theme is set here; the content comes from onCreateView.
        return new Dialog(getActivity(), R.style.NoDimDialog);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The name is null when the builder never set it, and the view then shows no image.
        final ZoomImageView view = ZoomImageView.build(getActivity(), mArgImageFileName);
        // Close is the only button wired in the view, so any forwarded click dismisses the dialog.
        view.setOnButtonClickListener(clickedView -> dismiss());
        return view;
    }

    /**
     * ビルダーを生成する。
     *
     * @return FragmentBuilder_
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        final Bundle arguments = getArguments();
        // The field is set only when the key exists, so without it the name stays null.
        if (arguments != null && arguments.containsKey("mArgImageFileName")) {
            mArgImageFileName = arguments.getString("mArgImageFileName");
        }
    }

    /** カスタムビュー */
    @SuppressLint("ViewConstructor")
    private static class ZoomImageView extends FrameLayout {

        /** DataBinding */
        @NonNull
        private final DialogZoomImageBinding mBinding = DialogZoomImageBinding.inflate(LayoutInflater.from(getContext()), this, true);
        /** イメージファイル名 */
        @Nullable
        private String mImageFileName;
        /** OnButtonClickListener */
        private OnButtonClickListener mListener;

        /**
         * コンストラクタ。
         *
         * @param context       Context
         * @param imageFileName イメージファイル名
         */
        public ZoomImageView(@NonNull final Context context, @Nullable final String imageFileName) {
            this(context, null, imageFileName);
        }

        /**
         * コンストラクタ。
         *
         * @param context       Context
         * @param attrs         AttributeSet
         * @param imageFileName イメージファイル名
         */
        public ZoomImageView(
                @NonNull final Context context,
                @Nullable final AttributeSet attrs,
                @Nullable final String imageFileName
        ) {
            this(context, attrs, 0, imageFileName);
        }

        /**
         * コンストラクタ。
         *
         * @param context       Context
         * @param attrs         AttributeSet
         * @param defStyleAttr  スタイル属性
         * @param imageFileName イメージファイル名
         */
        public ZoomImageView(
                @NonNull final Context context,
                @Nullable final AttributeSet attrs,
                final int defStyleAttr,
                @Nullable final String imageFileName
        ) {
            // After super returns, the mBinding field initializer inflates the layout before the
            // next lines, so calledAfterViews finds the image view ready.
            super(context, attrs, defStyleAttr);
            mImageFileName = imageFileName;
            // Must follow the assignment, since calledAfterViews reads mImageFileName.
            calledAfterViews();
        }

        /**
         * クリックリスナーを設定する。
         *
         * @param listener OnButtonClickListener
         */
        public void setOnButtonClickListener(final OnButtonClickListener listener) {
            mListener = listener;
        }

        /**
         * 画像と閉じるボタンのリスナーを設定する。
         */
        private void calledAfterViews() {
            // A null name skips loading and leaves the image view empty instead of passing null to
            // ImageSource.
            if (mImageFileName != null) {
                // ImageSource.asset resolves the name inside the app's assets folder; for example
                // "img/a.png" loads assets/img/a.png.
                mBinding.mImage.setImage(ImageSource.asset(mImageFileName));
            }
            // mListener is looked up at click time, so a listener set after construction, as
            // onCreateView does, still gets the click.
            mBinding.mButtonClose.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onClick(view);
                }
            });
        }

        /** コールバックリスナー */
        public interface OnButtonClickListener {
            /**
             * ボタン押下
             *
             * @param view クリックしたView
             */
            void onClick(View view);
        }

        @NonNull
        public static ZoomImageView build(@NonNull final Context context, @Nullable final String imageFileName) {
            // The same as calling the two-argument constructor; the attribute set and the style
            // are left as null and 0.
            return new ZoomImageView(context, imageFileName);
        }
    }

    /** フラグメントビルダー */
    public static class FragmentBuilder_ extends FragmentBuilder<ZoomImageDialogFragment> {
        @Override
        public ZoomImageDialogFragment build() {
            final ZoomImageDialogFragment fragment = new ZoomImageDialogFragment();
            fragment.setArguments(args);
            // Hands over the Bundle filled by mArgImageFileName; injectFragmentArguments_ reads it
            // back under the same key.
            return fragment;
        }

        public FragmentBuilder_ mArgImageFileName(final String imageFileName) {
            // The key must match the "mArgImageFileName" string read in injectFragmentArguments_.
            args.putString("mArgImageFileName", imageFileName);
            return this;
        }
    }
}
