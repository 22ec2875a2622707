/*
 * Fragment that shows the chat conversation list with a system-message row, a search box that
 * filters rows, and an error bar for lost connections. initUI inflates the layout, then runs
 * initViews before bindListeners, because bindListeners uses the views it finds. bindListeners
 * loads the conversations, hands them to the list view and registers click, context-menu, touch,
 * focus and text listeners, plus a chat connection listener. Helper classes hold a reference to
 * this fragment and read or write its package-visible fields. onResume schedules a system-message
 * request 500 ms later using the request built in initData, and onDestroy removes the connection
 * listener.
 */
package com.calrero.freebird.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.SystemMessageActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.modle.SystemMessageAndConversation;
import com.calrero.freebird.request.result.SystemNewResult;
import com.calrero.freebird.widget.ConversationListView;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ConversationListFragment extends BaseFragment {

    // 账号在别处登录
    protected boolean conflict;
    /**
     * Filled in bindListeners from loadConversations and handed to the list view; it always holds
     * one system-message placeholder entry.
     */
    protected List<SystemMessageAndConversation> conversations = new ArrayList<SystemMessageAndConversation>();
    protected ConversationListView conversationList;

    /**
     * Registered with the chat manager in bindListeners and removed again in onDestroy.
     */
    protected EMConnectionListener connectionListener = new ConnectionStateListener(this);
    protected FrameLayout errorContainer;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment. The handler carries error-bar messages 0 and 1, the delayed poll runnables and the
     * new-message runnables.
     */
    protected Handler handler = new ErrorBarHandler(this);
    /**
     * Mirrors the last onHiddenChanged value so that onResume skips refreshing a hidden list.
     */
    protected boolean hidden;
    protected InputMethodManager inputMethodManager;
    /**
     * Built once in initData and reused by every poll, so initData must run before the first poll
     * fires.
     */
    BaseRequest<?> request;
    /**
     * Set by SystemNewCallback to whether the last system-message response reported a message
     * count above 0.
     */
    boolean hasUnread;

    public ConversationListFragment() {
        super();
    }

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        initViews();
        bindListeners();
        return rootView;
    }

    @Override
    public void initData() {
        // Keeps an existing request when initData runs again, so only one callback per fragment is
        // created.
        if (request == null) {
            request = RequestFactory.getInstance().createRequest(new SystemNewCallback(this),
                    SystemNewResult.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
    }

    protected void initViews() {
        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        conversationList = (ConversationListView) rootView.findViewById(R.id.list);
        searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
        searchHint = rootView.findViewById(R.id.search_hint);
        // 网络错误的提示Item
        errorContainer = (FrameLayout) rootView.findViewById(R.id.fl_error_item);
        // The error item is inflated and added once; later visibility changes act on the
        // container, not on the item.
        View errorItem = View.inflate(getActivity(), R.layout.chat_neterror_item, null);
        errorContainer.addView(errorItem);
        // Made clickable so that taps reach ErrorItemClickListener, which tries to log in again.
        errorItem.setClickable(true);
        /* 网络错误的提示Item点击事件 */
        errorItem.setOnClickListener(new ErrorItemClickListener(this, errorItem));
    }

    //********************************************
    //**************系统消息**********************
    //********************************************

    final void openSystemMessage() {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }
    //********************************************
    //***********End 系统消息 End*****************
    //********************************************

    // 初始化列表并绑定监听
    protected void bindListeners() {
        // addAll appends to the existing list, so a second bindListeners call would add every row
        // twice.
        conversations.addAll(loadConversations());
        conversationList.init(conversations, this);

        // Registering the list lets long presses reach onCreateContextMenu.
        registerForContextMenu(conversationList);

        conversationList.setOnItemClickListener(new ConversationItemClickListener(this));

        EMChatManager.getInstance().addConnectionListener(connectionListener);

        conversationList.setOnTouchListener(new SearchBoxTouchListener(this));
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEdit.setOnClickListener(new SearchClickListener(this));

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-filters with the whole current text, so clearing the box passes an
                // empty string.
                conversationList.filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // A view holds one touch listener, so this replaces the SearchBoxTouchListener set above,
        // and touching the list then only hides the keyboard.
        conversationList.setOnTouchListener(new ListTouchListener(this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
        AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
        int position = info.position;
        int viewType = conversationList.getAdapter().getItemViewType(position);
        // Only conversation rows get the delete menu; the system-message row gets an empty menu.
        if (viewType != 0) {
            getActivity().getMenuInflater().inflate(R.menu.message_delete_message, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_conversation) {
            // The position refers to the same list view, and only conversation rows offer this
            // item.
            int position = ((AdapterContextMenuInfo) item.getMenuInfo()).position;
            EMConversation conversation = conversationList.getItem(position).getConversation();
            EMChatManager.getInstance().deleteConversation(conversation.getUserName(),
                    conversation.isGroup(), false);
            // The refresh runs after the deletion so the row disappears. The host activity must be
            // a TabHomeFragmentActivity for the dot update cast.
            refreshList();
            ((TabHomeFragmentActivity) getActivity()).updateNewMsgDot();
        }
        // Returns true for every item, so the selection counts as handled.
        return true;
    }

    protected void hideKeyboard() {
        // The hide call is skipped when the window's soft input mode is already the hidden state,
        // and also when nothing has focus, since no window token is available then.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * hide the error bar
     */
    protected void hideErrorItem() {
        errorContainer.setVisibility(View.GONE);
    }

    /**
     * show the error bar
     */
    protected void showErrorItem() {
        errorContainer.setVisibility(View.VISIBLE);
    }

    public void refreshList() {
        conversationList.refresh();
    }

    /**
     * 刷新置顶项
     */
    public void refreshTop() {
        conversationList.refreshTop();
    }

    protected List<SystemMessageAndConversation> loadConversations() {
        //获取所有会话
        Hashtable<String, EMConversation> hashtable = EMChatManager.getInstance()
                .getAllConversations();
        //过滤掉messages size为0的conversation
        List<Pair<Long, SystemMessageAndConversation>> sortList = new ArrayList<Pair<Long, SystemMessageAndConversation>>();
        // Locks the chat manager's table during iteration so that its synchronized methods cannot
        // change it while the values are walked.
        synchronized (hashtable) {
            //系统消息占位项
            Pair<Long, SystemMessageAndConversation> systemFake = new Pair<Long, SystemMessageAndConversation>(
                    0L,
                    new SystemMessageAndConversation(new SystemNewResult.SystemNewMessage()));
            // The placeholder has time key 0, so the newest-first sort places it after every
            // conversation with a positive last-message time.
            sortList.add(systemFake);

            for (EMConversation conversation : hashtable.values()) {
                // Conversations with no messages are skipped, so getLastMessage is only called on
                // non-empty ones.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, SystemMessageAndConversation>(conversation
                            .getLastMessage().getMsgTime(), new SystemMessageAndConversation(
                            conversation)));
                }
            }
        }

        // A failing sort is only logged, and the list is still built and returned.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<SystemMessageAndConversation> list = new ArrayList<SystemMessageAndConversation>();
        for (Pair<Long, SystemMessageAndConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     *
     * @param conversationList
     */
    private void sortConversations(List<Pair<Long, SystemMessageAndConversation>> conversationList) {
        // TimeComparator orders the Long keys in descending order, so the most recent last message
        // comes first.
        Collections.sort(conversationList, new TimeComparator(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // After an account conflict, showing the fragment again does not refresh the list.
        if (!hidden && !conflict) {
            refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules one system-message request 500 ms later; the list is refreshed at
        // once only while the fragment is visible.
        handler.postDelayed(new ResumePollRunnable(this), 500);
        if (!hidden) {
            refreshList();
        }
    }

    public void pollDelayed() {
        // Schedules the same system-message request as onResume, 500 ms from now.
        handler.postDelayed(new DelayedPollRunnable(this), 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销连接监听
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
    }

    View searchHint;
    EditText searchEdit;
}
