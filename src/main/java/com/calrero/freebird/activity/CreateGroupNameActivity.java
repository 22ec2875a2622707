/*
 * Lets the user edit a group name. The field is prefilled from the "name" extra, focused, and the
 * keyboard is requested after 300 ms on a Timer. saveGroupName sets an OK result carrying the text
 * only when it is not blank. A later OK result from another screen shows the progress dialog and
 * runs CreateGroupRunnable on a new thread.
 */
package com.calrero.freebird.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.swift.util.StringUtil;

import java.util.Timer;

public class CreateGroupNameActivity extends BaseActivity {
    EditText nameEdit;
    private TextView saveText;
    
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
    	setSwipeBackEnable(true);
    	ActionBarHelper.setupTitleBarWithLayout(this, getSupportActionBar(), "群聊名称",
    			R.layout.activity_actionbar_chat);
    	saveText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_menu);
		View backText = getSupportActionBar().getCustomView().findViewById(R.id.ib_menu_back);
		saveText.setText("保存");
		saveText.setOnClickListener(new CreateGroupNameClickListener(this));
		
		String name = getIntent().getStringExtra("name");
    	view = inflater.inflate(R.layout.activity_create_group_name, container, false);
    
    	nameEdit = (EditText) view.findViewById(R.id.create_group_et);
        nameEdit.setText(name);
        // Puts the cursor at the end of the text; the blank check also skips a null name before
        // length() is called.
        if (!StringUtil.isBlank(name)) {
        	nameEdit.setSelection(name.length());
        }
        return view;
    }

	@Override
	public void initData() {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested before the delayed keyboard request so the keyboard attaches to this
		// field.
		nameEdit.requestFocus();
		showKeyboard(nameEdit, im, 0);
	}

	/**
     * 弹出框
     * @param mEditText
     * @param inputmanager
     * @param delaySec
     */
    private static void showKeyboard(final View mEditText,final InputMethodManager inputmanager,int delaySec){
		// Fires once after a fixed 300 ms; delaySec is handed to the task and is not the schedule
		// delay.
		Timer timer = new Timer();  
		timer.schedule(new ShowSoftInputTask(inputmanager, delaySec, mEditText), 300);   
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The dialog is shown before the thread starts; the runnable is given this activity
            // and the result intent.
            setDialogShowOrCancle(true);
            new Thread(new CreateGroupRunnable(this, data)).start();
        }
    }
    
    final void saveGroupName(){
        // With blank text no result is set, so the caller gets the default RESULT_CANCELED, and
        // CreateGroupActivity then keeps its label.
        if(nameEdit.getText()!=null && !StringUtil.isBlank(nameEdit.getText().toString())){
            Intent intent = new Intent();
            intent.putExtra("name", nameEdit.getText().toString());
            setResult(RESULT_OK, intent);
        }
    }
}
