/*
 * Lets the user enter a company code to join an existing company. initUI binds the widgets and
 * hands this activity to text watchers and click listeners. initData then creates the presenter,
 * switches to input mode and validates the code field once before any typing. Through TitledView,
 * setTitleEnabled arms or disarms the next button, and getTitleText and getSubtitleText expose the
 * two fields. initData depends on the fields that initUI binds, so initUI must run first.
 */
package com.calrero.freebird.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contactview.TitledView;
import com.calrero.freebird.presenter.CompanyAddPresenter;

public class CompanyCodeActivity extends BaseActivity implements TitledView {

	/**
	 * The two tab labels; the selected mode is shown by which one carries the company_code
	 * background.
	 */
	private TextView inputCompanyText;
	private TextView addCompanyText;

	private LinearLayout textLayout;
	private Button nextButton;

	EditText passwordEdit;
	EditText companyNameEdit;

	/**
	 * Holds "add" or "input" and is changed only by showAddMode and showInputMode; it starts as
	 * "add", but initData switches it to "input".
	 */
	String mode = "add";

	/**
	 * Created lazily in initData, so a repeated initData call reuses the same presenter.
	 */
	CompanyAddPresenter presenter;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(false);
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "加入已有企业", true, R.layout.activity_actionbar_none);
		view = inflater.inflate(R.layout.activity_company_code, container, false);

		nextButton = (Button) view.findViewById(R.id.btn_next);
		// The next button starts inert; only setTitleEnabled(true) makes it clickable and attaches
		// the submit listener.
		nextButton.setClickable(false);
		companyNameEdit = (EditText) view.findViewById(R.id.company_name);
		passwordEdit = (EditText) view.findViewById(R.id.password);
		addCompanyText = (TextView) view.findViewById(R.id.add_company);
		inputCompanyText = (TextView) view.findViewById(R.id.input_company);
		TextView checkEmail = (TextView) view.findViewById(R.id.check_email);
		textLayout = (LinearLayout) view.findViewById(R.id.text_layout);
		// The code field (passwordEdit) and the name field each get their own watcher, both bound
		// to this activity.
		passwordEdit.addTextChangedListener(new CompanyCodeSearchWatcher(this));
		companyNameEdit.addTextChangedListener(new CompanyCodeInputWatcher(this));
		checkEmail.setOnClickListener(new InputEmailClickListener(this));
		addCompanyText.setOnClickListener(new CreateCompanyClickListener(this));
		inputCompanyText.setOnClickListener(new JoinCompanyClickListener(this));
		// Must run after inputCompanyText is bound, because it writes into that view.
		buildHintText();

		return view;
	}

	/**
	 * Highlights the create tab and clears the other tab's background. It hides the soft keyboard
	 * through showRetry, hides textLayout and relabels the button.
	 */
	final void showAddMode() {
		addCompanyText.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.company_code));
		inputCompanyText.setBackgroundResource(0);
		mode = "add";
		showRetry();
		textLayout.setVisibility(View.GONE);
		nextButton.setText("创建新企业");
	}

	/**
	 * Mirror of showAddMode for the join tab, except that textLayout is shown; of the two setText
	 * calls, the last one decides the label.
	 */
	final void showInputMode() {
		inputCompanyText.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.company_code));
		addCompanyText.setBackgroundResource(0);
		mode = "input";
		showRetry();
		textLayout.setVisibility(View.VISIBLE);
		nextButton.setText("加入已有企业");
		nextButton.setText("验证");
	}

	/**
	 * Splits the hint into two styled spans at the first "(". The six characters plus the newline
	 * put "(" at index 7 of a 16-character string, so first_line covers 0 to 7 and second_line
	 * covers 7 to 16.
	 */
	private void buildHintText() {
		String text = "加入已有企业\n(我有企业邀请码)";
		SpannableString spanText = new SpannableString(text);
		spanText.setSpan(new TextAppearanceSpan(this, R.style.first_line), 0,
				text.indexOf("("), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new TextAppearanceSpan(this, R.style.second_line), text.indexOf("("), text
				.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		inputCompanyText.setText(spanText, TextView.BufferType.SPANNABLE);
	}

	@Override
	public void initData() {
		if(presenter == null){
			presenter = new CompanyAddPresenter(this);
			super.initPresenter(presenter);
		}
		// Only the code field is visible; the name field stays hidden, yet getSubtitleText still
		// reads whatever it holds.
		companyNameEdit.setVisibility(View.GONE);
		passwordEdit.setVisibility(View.VISIBLE);
		showInputMode();
		// Validates the code field's current text once, so the button state is set before the
		// first keystroke.
		presenter.validateCompCode((CharSequence) passwordEdit.getText().toString());
		// The title bar is rebuilt here after initUI. The back button is then looked up in its
		// custom view, so this lookup must follow the setup.
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "加入已有企业", true, R.layout.activity_actionbar_none);
		ImageButton back = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.ib_menu_back);
		back.setOnClickListener(new LoginRedirectClickListener(this));
	}

	/**
	 * Switches both the look and the behaviour of the button. When disabled, the click listener is
	 * removed as well as clickability, so a click cannot submit.
	 */
	@Override
	public void setTitleEnabled(boolean enabled) {
		if (enabled) {
			nextButton.setBackgroundResource(R.drawable.black_btn_selector);
			nextButton.setClickable(true);
			nextButton.setOnClickListener(new CompanyCodeSubmitListener(this));
		} else {
			nextButton.setBackgroundResource(R.drawable.black_default_selector);
			nextButton.setClickable(false);
			nextButton.setOnClickListener(null);
		}
	}

	/**
	 * Only forces the soft keyboard hidden through the window's soft input mode; both mode
	 * switches call it.
	 */
	@Override
	public void showRetry() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Returns the company code typed into the visible field.
	 */
	@Override
	public String getTitleText() {
		return passwordEdit.getText().toString();
	}

	/**
	 * Returns the text of the hidden company name field.
	 */
	@Override
	public String getSubtitleText() {
		return companyNameEdit.getText().toString();
	}
}
