package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.SystemMessageView;
import com.calrero.freebird.modle.ChatSystemMessageInfo;

import java.util.ArrayList;

/**
 * Presenter for the system message list; the list it shows is built locally, without any request.
 */
public class SystemMessagePresenter extends BaseNavigator {
    private SystemMessageView view;

    public SystemMessagePresenter(SystemMessageView view) {
        this.view = view;
    }

    /**
     * 加载系统消息列表
     */
    public void loadSystemMessages() {

        // 模拟数据
        ArrayList<ChatSystemMessageInfo> testMessageList = buildMockMessages();
        // The list is handed to the view at once, on the caller's thread.
        view.showSystemMessages(testMessageList);
    }


    // 模拟数据
    private ArrayList<ChatSystemMessageInfo> buildMockMessages() {
        // Builds 20 messages named "测试0" to "测试19" that share the same content, time and image.
        ArrayList<ChatSystemMessageInfo> testMessageList = new ArrayList<ChatSystemMessageInfo>();
        for (int i = 0; i < 20; i++) {
            ChatSystemMessageInfo msg = new ChatSystemMessageInfo();
            msg.setName("测试" + i);
            msg.setContent("分解为甲方收到甲方收到甲方");
            msg.setTime("2013/01/09");
            msg.setImg("https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png");
            testMessageList.add(msg);
        }
        return testMessageList;
    }

}
