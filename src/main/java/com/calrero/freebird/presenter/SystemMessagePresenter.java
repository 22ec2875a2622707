package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.SystemMessageView;
import com.calrero.freebird.modle.ChatSystemMessageInfo;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SystemMessageResult;

import java.util.ArrayList;

/**
 * Presenter for the system message list: the server's notices page by page, the first page again on
 * a pull down and the next one on a pull up; the view is given the whole list each time.
 */
public class SystemMessagePresenter extends BaseNavigator {
    SystemMessageView view;
    final ArrayList<ChatSystemMessageInfo> messages = new ArrayList<ChatSystemMessageInfo>();
    int currentPage;
    int requestedPage;

    public SystemMessagePresenter(SystemMessageView view) {
        this.view = view;
        subscribe("listByPage", new SystemMessageListCallback(this), SystemMessageResult.class);
    }

    /**
     * 加载系统消息列表
     */
    public void loadSystemMessages() {
        requestedPage = 0;
        FreebirdRequests.listByPage(getTask("listByPage"), requestedPage);
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        requestedPage = currentPage + 1;
        FreebirdRequests.listByPage(getTask("listByPage"), requestedPage);
    }
}
