/*
 * Reports how many system messages are counted, plus the title and time of the newest one.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Unread count and newest system message.
 */
public class SystemNewResult extends BaseBeanResult {
    private SystemNewMessage data;

    public SystemNewMessage getData() {
        return data;
    }

    public static class SystemNewMessage implements Serializable {
        private int messageCount;
        private String lastMessageTitle;
        /**
         * The time of the newest message as a millisecond count in a long; it is 0 when the reply
         * omits it, so check messageCount or the title before showing a time.
         */
        private long lastMessageMillisecond;

        public int getMessageCount() {
            return messageCount;
        }

        public String getLastMessageTitle() {
            return lastMessageTitle;
        }

        public long getLastMessageMillisecond() {
            return lastMessageMillisecond;
        }
    }
}
