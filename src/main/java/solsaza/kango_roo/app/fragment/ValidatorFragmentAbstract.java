/*
 * Adds form validation with the Saripaar library to a view-binding fragment. The custom rule
 * annotations are registered once the fragment is injected, and each onResume builds a new
 * Validator for this fragment. That Validator gets adapters that turn the app's own input views
 * into String or Boolean values, and its results are routed back into this class. Subclasses call
 * validate() and implement onValidationSucceeded. On failure the class unlocks, puts an error on
 * each failing view and shows every message in one error dialog. validate() works only after
 * onResume has run, because the Validator doesn't exist before then.
 */
package solsaza.kango_roo.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;
import com.mobsandgeeks.saripaar.exception.ConversionException;
import com.mobsandgeeks.saripaar.rule.CheckedRule;
import com.mobsandgeeks.saripaar.rule.PatternRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.utility.validator.Date;
import solsaza.kango_roo.app.utility.validator.DateRule;
import solsaza.kango_roo.app.utility.validator.Length;
import solsaza.kango_roo.app.utility.validator.LengthRule;
import solsaza.kango_roo.app.utility.validator.NotContainSpace;
import solsaza.kango_roo.app.utility.validator.NotEmpty;
import solsaza.kango_roo.app.utility.validator.NotEmptyRule;
import solsaza.kango_roo.app.utility.validator.NotOnlySpace;
import solsaza.kango_roo.app.utility.validator.NotOnlySpaceRule;
import solsaza.kango_roo.app.view.InputBirthdayView;
import solsaza.kango_roo.app.view.InputEditText;
import solsaza.kango_roo.app.view.LicenseTogglesView;
import solsaza.kango_roo.app.view.SexRadioGroupView;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * バリデート機能を付与したFragment基底クラス
 */
@SuppressWarnings("rawtypes")
public abstract class ValidatorFragmentAbstract<T extends ViewBinding> extends BaseFragmentAbstract<T> {
	/**
	 * Built anew in each onResume and null before the first one, so validate() must not be called
	 * earlier.
	 */
	private Validator validator;

	//エラー表示する必要のあるバリデータ実装用のIF
	public interface ValidatorInterface {
		void setError(final String errMsg);
		String getTitle(); //エラーメッセージのフォーマット引数用
	}

	@Override
	void calledAfterInject() {
		super.calledAfterInject();
		//各注釈を保持したアノテーションをバリデータに登録
		Validator.registerAnnotation(NotEmpty.class);
		Validator.registerAnnotation(NotOnlySpace.class);
		Validator.registerAnnotation(NotContainSpace.class);
		Validator.registerAnnotation(Length.class);
		Validator.registerAnnotation(Date.class);
	}



	@SuppressWarnings("unchecked")
	@Override
	public void onResume() {
		super.onResume();
		//Validatorインスタンス生成
		validator = new Validator(this);
		validator.registerAdapter(InputEditText.class,
				new ViewDataAdapter<InputEditText,String>() {
			@Override
			public String getData(final InputEditText inputView) throws ConversionException {
				return inputView.getText();
			}
		});

		//ライセンス選択アダプタ
		validator.registerAdapter(LicenseTogglesView.class,
				new ViewDataAdapter<LicenseTogglesView,Boolean>() {
			@Override
			public Boolean getData(LicenseTogglesView licenseLayout) throws ConversionException {
				return ArrayUtils.getLength(licenseLayout.getCheckedType()) > 0;
			}
		});

		//性別選択アダプタ
		validator.registerAdapter(SexRadioGroupView.class,
				new ViewDataAdapter<SexRadioGroupView,Boolean>() {
			@Override
			public Boolean getData(SexRadioGroupView sexView) throws ConversionException {
				// A negative checked type means no sex is selected, so only values of 0 or more
				// pass.
				return sexView.getCheckedType() >= 0;
			}
		});

		//生年月日入力View
		validator.registerAdapter(InputBirthdayView.class,
				new ViewDataAdapter<InputBirthdayView,String>() {
			@Override
			public String getData(InputBirthdayView InputBirthdayView) throws ConversionException {
				return InputBirthdayView.getText();
			}
		});

		//バリデーションListenrセット
		validator.setValidationListener(new Validator.ValidationListener() {
			@Override
			public void onValidationSucceeded() {
				//成功時
				ValidatorFragmentAbstract.this.onValidationSucceeded();
			}
			@Override
			public void onValidationFailed(List<ValidationError> errors) {
				//失敗時
				ValidatorFragmentAbstract.this.onValidationFailed(errors);
			}
		});
	}

	//バリデーション 検証
	void validate() {
		// Runs every registered rule and then calls onValidationSucceeded or onValidationFailed
		// through the listener set in onResume.
		validator.validate();
	}

	//バリデーション成功時
	abstract void onValidationSucceeded();

	//バリデーション失敗時
	private void onValidationFailed(final List<ValidationError> errors) {
		//バリデーションに失敗した場合、アンロックする
		unlock();

		//表示用エラーメッセージ
		List<String> dispErrMsgs = new ArrayList<>();

		//エラー表示＆エラーメッセージセット
		for (final ValidationError error : errors) {
			final View view = error.getView(); //SaripearFormがバリデーション保持しているView
			// Only the first failed rule of each view is reported; any further rules that failed
			// on the same view are ignored.
			final Rule failedRule = error.getFailedRules().get(0);
			final String errMsg = error.getFailedRules().get(0).getMessage(getActivity());
			// Rules with an empty message are skipped, so their view gets no error and adds no
			// line to the dialog.
			if(StringUtils.isNotEmpty(errMsg)){
				//＜エラーメッセージあり＞
				if (view instanceof ValidatorInterface) {
					//＜カスタムエラーViewあり＞
					String msg = errMsg;
					//エラー文章のフォーマットが引数必須なRule
					if(failedRule instanceof NotEmptyRule
							|| failedRule instanceof CheckedRule
							|| failedRule instanceof NotOnlySpaceRule
							|| failedRule instanceof LengthRule
							|| failedRule instanceof PatternRule
							|| failedRule instanceof DateRule){
						//エラー文言フォーマット
						msg = String.format(Locale.getDefault(),errMsg, ((ValidatorInterface) view).getTitle());
					}
					//カスタムエラーViewの表示
					((ValidatorInterface) view).setError(msg);
					dispErrMsgs.add(msg);
				} else if (view instanceof TextView) {
					((TextView) view).setError(errMsg);
					dispErrMsgs.add(errMsg);
				}
			}
		}

		//エラーメッセージ表示
		showErrorMessage(StringUtils.join(dispErrMsgs.toArray(),"\n"));
	}

	//エラーメッセージ表示
	private void showErrorMessage(final String errorMessage) {
		showAlertDialog(getString(R.string.dialog_title_err), errorMessage);
	}
}
