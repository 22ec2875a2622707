/*
 * Shows a one-item menu over the chat and reports the choice only through the result code, with no
 * data intent returned.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;

/**
 * Long-press menu of a chat text message, shown as a dialog over ChatActivity. Picking "复制"
 * answers with result code 1, and the chat screen then copies the pressed message's text.
 */
public class ChatContextMenuActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The caller tells the copy choice apart by this value.
     */
    private static final int RESULT_CODE_COPY = 1;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_chat_context_menu, container, false);
        view.findViewById(R.id.tv_copy).setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            // Backing out instead leaves the platform default RESULT_CANCELED, which is not 1, so
            // the chat screen does not copy.
            setResult(RESULT_CODE_COPY);
            finish();
        }
    }
}
