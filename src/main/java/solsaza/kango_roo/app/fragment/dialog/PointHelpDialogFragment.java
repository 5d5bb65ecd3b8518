/*
 * Shows an undimmed dialog explaining how points are earned, with text chosen by help type and by
 * whether the user is logged in. FragmentBuilder_ puts the arguments into a Bundle,
 * injectFragmentArguments_ copies them into fields, and onCreateView then builds PointHelpView
 * from those fields, so the fields must be filled first. The view fills and hides its bound
 * widgets once, while it is being constructed, and passes every button click unchanged to a single
 * listener. The fragment then picks by view id whether to dismiss, tell the host's OnClickListener
 * about login, or open an external page.
 */
package solsaza.kango_roo.app.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.DialogPointHelpBinding;
import solsaza.kango_roo.app.fragment.FragmentBuilder;
import solsaza.kango_roo.app.utility.HtmlUtil;

/** 得点の説明 */
public class PointHelpDialogFragment extends DialogFragmentAbstract {

    /**
     * Key names here must match the literal strings used in injectFragmentArguments_ and in
     * FragmentBuilder_; if one place changes alone, the value is silently never read back.
     */
    private static final String M_ARG_IS_LOGIN_ARG = "mArgIsLogin";
    private static final String M_ARG_TYPE_HELP_ARG = "mArgTypeHelp";

    /** ログインモードかどうか */
    private boolean mArgIsLogin;
    /** 説明の種類 */
    private TypeHelp mArgTypeHelp = TypeHelp.CHALLENGE;
    /** OnClickListener */
    private OnClickListener mListener;

    /**
     * OnClickListenerを設定する。
     *
     * @param listener OnClickListener
     */
    public void setOnClickListener(final OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // The NoDimDialog theme only shapes the window; the visible content comes from the view
        // returned by onCreateView.
        return new Dialog(getActivity(), R.style.NoDimDialog);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Reads fields filled by injectFragmentArguments_; with no arguments at all the view shows
        // the challenge text in the logged-out layout, from the defaults false and CHALLENGE.
        final PointHelpView view = PointHelpView.build(getActivity(), mArgIsLogin, mArgTypeHelp);
        // One handler serves all three buttons, because PointHelpView forwards every click here
        // and the pressed button is told apart by its id.
        view.setOnButtonClickListener(v -> {
            final int id = v.getId();
            if (id == R.id.mButtonClose) {
                dismiss();
            } else if (id == R.id.mButtonLogin) {
                // The host is told before the dialog closes; with no listener set, the login
                // button only closes the dialog.
                if (mListener != null) {
                    mListener.onShowLogin();
                }
                dismiss();
            } else if (id == R.id.mButtonPointDescription) {
                // Opens the page in whatever app handles ACTION_VIEW for this address; the dialog
                // is not dismissed, so it is still there when the user comes back.
                final Uri uri = Uri.parse("https://www.dialog-app.example/excp_about/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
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
        if (arguments != null) {
            // Each key is read only when present, so a missing entry leaves the field default
            // (false, or CHALLENGE) in place.
            if (arguments.containsKey("mArgIsLogin")) {
                mArgIsLogin = arguments.getBoolean("mArgIsLogin");
            }
            if (arguments.containsKey("mArgTypeHelp")) {
                // The enum comes back as a Serializable; the cast holds because the builder stores
                // it with putSerializable.
                mArgTypeHelp = (TypeHelp) arguments.getSerializable("mArgTypeHelp");
            }
        }
    }

    /** 得点説明の種類 */
    public enum TypeHelp {
        CHALLENGE,
        TRIAL
    }

    /** コールバックリスナー */
    public interface OnClickListener {
        /**
         * ログインボタン押下
         */
        void onShowLogin();
    }

    /** カスタムビュー */
    @SuppressLint("ViewConstructor")
    private static class PointHelpView extends FrameLayout {

        /** DataBinding */
        @NonNull
        private final DialogPointHelpBinding mBinding = DialogPointHelpBinding.inflate(LayoutInflater.from(getContext()), this, true);
        /** ログインモードかどうか */
        private final boolean mIsLogin;
        /** 説明の種類 */
        private final TypeHelp mTypeHelp;
        /** OnButtonClickListener */
        private OnButtonClickListener mListener;

        /**
         * コンストラクタ。
         *
         * @param context   Context
         * @param isLogin   ログインモードかどうか
         * @param typeHelp  説明の種類
         */
        public PointHelpView(
                @NonNull final Context context,
                final boolean isLogin,
                final TypeHelp typeHelp
        ) {
            this(context, null, isLogin, typeHelp);
        }

        /**
         * コンストラクタ。
         *
         * @param context   Context
         * @param attrs     AttributeSet
         * @param isLogin   ログインモードかどうか
         * @param typeHelp  説明の種類
         */
        public PointHelpView(
                @NonNull final Context context,
                @Nullable final AttributeSet attrs,
                final boolean isLogin,
                final TypeHelp typeHelp
        ) {
            this(context, attrs, 0, isLogin, typeHelp);
        }

        /**
         * コンストラクタ。
         *
         * @param context       Context
         * @param attrs         AttributeSet
         * @param defStyleAttr  スタイル属性
         * @param isLogin       ログインモードかどうか
         * @param typeHelp      説明の種類
         */
        public PointHelpView(
                @NonNull final Context context,
                @Nullable final AttributeSet attrs,
                final int defStyleAttr,
                final boolean isLogin,
                final TypeHelp typeHelp
        ) {
            // After super returns, the mBinding field initializer inflates the layout before the
            // next lines run, so calledAfterViews can already use the bound widgets.
            super(context, attrs, defStyleAttr);
            mIsLogin  = isLogin;
            mTypeHelp = typeHelp;
            // Must come after both assignments, since calledAfterViews reads mIsLogin and
            // mTypeHelp to decide what to show.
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
         * 表示内容とボタンリスナーを設定する。
         */
        private void calledAfterViews() {
            // 得点説明タイプによって表示内容を変更する
            switch (mTypeHelp) {
                // Challenge help shows all three detail texts; the third is markup turned into
                // styled text by HtmlUtil.fromHtml.
                case CHALLENGE:
                    mBinding.mTextTitle.setText(R.string.point_help_challenge_title);
                    mBinding.mTextDetail1.setText(R.string.point_help_challenge_detail_1);
                    mBinding.mTextDetail2.setText(R.string.point_help_challenge_detail_2);
                    mBinding.mTextPoint.setText(HtmlUtil.fromHtml(R.string.point_help_challenge_detail_3));
                    break;
                // Trial help hides the second detail, the point texts and the point description
                // button, and shows the spacer in their place.
                case TRIAL:
                    mBinding.mTextTitle.setText(R.string.point_help_trial_title);
                    mBinding.mTextDetail1.setText(R.string.point_help_trial_detail_1);
                    mBinding.mTextDetail2.setVisibility(View.GONE);
                    mBinding.mTextPoint.setVisibility(View.GONE);
                    mBinding.mTextPointDetail.setVisibility(View.GONE);
                    mBinding.mButtonPointDescription.setVisibility(View.GONE);
                    mBinding.space.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // This runs after the switch, so when logged out the generic title replaces the type
            // title; for example TRIAL with isLogin false shows point_help_title over the trial
            // detail, with divider and login button visible.
            if (mIsLogin) {
                // ログインモード
                mBinding.mDivider.setVisibility(View.GONE);
                // With the login button gone, the login branch in the fragment's click handler
                // can't be reached in login mode.
                mBinding.mButtonLogin.setVisibility(View.GONE);
            } else {
                // ログインしていない状態
                mBinding.mTextTitle.setText(R.string.point_help_title);
                mBinding.mDivider.setVisibility(View.VISIBLE);
                mBinding.mButtonLogin.setVisibility(View.VISIBLE);
            }
            // ボタンリスナー
            mBinding.mButtonClose.setOnClickListener(this::clickedButton);
            mBinding.mButtonPointDescription.setOnClickListener(this::clickedButton);
            // All three buttons share clickedButton; buttons hidden above still get the listener
            // but can't be tapped.
            mBinding.mButtonLogin.setOnClickListener(this::clickedButton);
        }

        /**
         * 各ボタンのイベントを呼ぶ。
         */
        private void clickedButton(final View view) {
            // Clicks that arrive before setOnButtonClickListener is called are dropped.
            if (mListener != null) {
                mListener.onClick(view);
            }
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
        public static PointHelpView build(
                @NonNull final Context context,
                final boolean isLogin,
                final TypeHelp typeHelp
        ) {
            return new PointHelpView(context, isLogin, typeHelp);
        }
    }

    /** フラグメントビルダー */
    public static class FragmentBuilder_ extends FragmentBuilder<PointHelpDialogFragment> {
        @Override
        public PointHelpDialogFragment build() {
            final PointHelpDialogFragment fragment = new PointHelpDialogFragment();
            // Hands over the Bundle filled by the mArgIsLogin and mArgTypeHelp calls;
            // injectFragmentArguments_ reads it back.
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgIsLogin(final boolean isLogin) {
            args.putBoolean("mArgIsLogin", isLogin);
            return this;
        }

        public FragmentBuilder_ mArgTypeHelp(final TypeHelp typeHelp) {
            // Stored as a Serializable so the enum value survives the Bundle and can be cast back
            // on reading.
            args.putSerializable("mArgTypeHelp", typeHelp);
            return this;
        }
    }
}
