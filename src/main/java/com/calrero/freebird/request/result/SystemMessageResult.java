/*
 * Holds one page of system messages and a flag saying whether more pages follow; the page index
 * itself is not in the reply.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMessageResult extends BaseBeanResult {
    /**
     * Public as well as exposed by getData, so callers may assign it directly.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<SysMessage> messageList;
        /**
         * True means another page can be requested; false, which is also the value when the reply
         * omits it, ends paging.
         */
        private boolean moreFlag;

        public List<SysMessage> getMessageList() {
            return messageList;
        }

        public boolean getMoreFlag() {
            return moreFlag;
        }
    }

    public static class SysMessage implements Serializable {
        private String sys_message_id;
        private String title;
        /**
         * Creation time as a millisecond count in a long, to be converted before display.
         */
        private long createTimeMillSecs;
        private String logo_url;
        private int read_flag;

        public String getTitle() {
            return title;
        }

        public long getCreateTimeMillSecs() {
            return createTimeMillSecs;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public int getRead_flag() {
            return read_flag;
        }

        /**
         * The one setter, so code can mark a message read locally; this class does not define what
         * the int values mean.
         */
        public void setRead_flag(int read_flag) {
            this.read_flag = read_flag;
        }

        public String getSys_message_id() {
            return sys_message_id;
        }
    }
}
