/*
 * Part of the stand-in backend (see FreebirdServer): the system notices with who has read them, the push
 * client ids the devices registered, the push messages they acknowledged, and the staff invited to open
 * an account. The seed's "notices" key fills it.
 */
package com.calrero.freebird.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NoticeState {

    public static class Notice {
        public String id;
        public String title;
        /** yyyy-MM-dd HH:mm */
        public String time;
        public String logoUrl;
        /** The phones of the users who have read it. */
        public List<String> readBy = new ArrayList<String>();

        public long millis() {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
            } catch (ParseException e) {
                throw new IllegalStateException("bad notice time " + time, e);
            }
        }
    }

    public List<Notice> messages = new ArrayList<Notice>();
    /** The push client id each user last registered, by phone. */
    public final transient Map<String, String> pushTokens = new LinkedHashMap<String, String>();
    /** The push message ids whose delivery a device acknowledged. */
    public final transient List<String> acknowledged = new ArrayList<String>();
    /** The staffIds invited to open an account, one entry per invite. */
    public final transient List<Long> invited = new ArrayList<Long>();

    /** The notices, newest first. */
    public synchronized List<Notice> newestFirst() {
        List<Notice> sorted = new ArrayList<Notice>(messages);
        sorted.sort((a, b) -> Long.compare(b.millis(), a.millis()));
        return sorted;
    }
}
