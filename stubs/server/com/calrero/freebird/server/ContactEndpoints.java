/*
 * Part of the stand-in backend (see FreebirdServer): the address book (the company's staff by initial
 * with its md5, the company and department tree, a department's people, search, colleagues by chat id,
 * inviting a colleague), the system notices with their unread summary, and the push client id and push
 * acknowledgements.
 */
package com.calrero.freebird.server;

import com.calrero.swift.util.Md5Util;
import com.calrero.swift.widget.sortlist.CharacterParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class ContactEndpoints {

    /** System notices per page of listByPage. */
    static final int PAGE_SIZE = 5;

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        // getNotifyList: the whole company's address book by initial; contactsType 2 = company
        server.route(api + "notifyList", call -> {
            Reply held = held(call);
            if (held != null) {
                return held;
            }
            List<ServerState.User> staff = staff(call.state, call.user.compId, null);
            Map<String, Object> data = byInitial(call.state, staff);
            data.put("md5", md5(call.state, staff));
            data.put("contactsType", 2);
            return Reply.ok(data);
        });
        // getNotifyDetail: the md5 the app compares with the one kept with its copy
        server.route(api + "notifyDetail", call -> {
            Reply held = held(call);
            return held != null ? held
                    : Reply.ok(Map.of("md5", md5(call.state, staff(call.state, call.user.compId, null))));
        });
        // getNotifyCount: the company (pid -1) and its departments, each with its head count
        server.route(api + "notifyCount", call -> {
            Reply held = held(call);
            if (held != null) {
                return held;
            }
            ServerState.Company company = call.state.company(call.user.compId);
            int compId = Integer.parseInt(company.compId);
            List<Map<String, Object>> nodes = new ArrayList<Map<String, Object>>();
            nodes.add(node(compId, -1, company.name, staff(call.state, company.compId, null).size()));
            for (ServerState.Department dept : company.departments) {
                nodes.add(node((int) dept.deptId, dept.parentId == 0 ? compId : (int) dept.parentId, dept.name,
                        staff(call.state, company.compId, dept.deptId).size()));
            }
            return Reply.ok(Map.of("compContactInfoList", nodes));
        });
        // queryDeptInCompany: the people of a department and the departments under it
        server.route(api + "deptInCompany", call -> {
            Reply held = held(call);
            if (held != null) {
                return held;
            }
            long deptId = Long.parseLong(call.param("deptId"));
            return Reply.ok(byInitial(call.state, staff(call.state, call.user.compId, deptId)));
        });
        // searchKeyword: colleagues whose name or phone holds the keyword
        server.route(api + "search", call -> {
            Reply held = held(call);
            if (held != null) {
                return held;
            }
            String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (ServerState.User user : staff(call.state, call.user.compId, null)) {
                if (!keyword.isEmpty() && (user.name.contains(keyword) || user.phone.contains(keyword))) {
                    found.add(contact(call.state, user));
                }
            }
            return Reply.ok(Map.of("searchList", found));
        });
        // queryChatUsers: the people behind chat ids (a JSON array), in the order asked
        server.route(api + "chatUsers", call -> {
            Reply held = held(call);
            if (held != null) {
                return held;
            }
            List<String> hxIds = FreebirdServer.GSON.fromJson(call.param("hxIds"),
                    new TypeToken<List<String>>() { }.getType());
            List<Map<String, Object>> contacts = new ArrayList<Map<String, Object>>();
            for (String hxId : hxIds == null ? List.<String>of() : hxIds) {
                for (ServerState.User user : call.state.users) {
                    if (hxId != null && hxId.equals(user.hxId)) {
                        contacts.add(contact(call.state, user));
                    }
                }
            }
            return Reply.ok(Map.of("contactsList", contacts));
        });
        // listByPage (SystemMessageActivity): the notices newest first, currentPage from 0
        server.route(api + "listPage", call -> {
            Reply held = held(call);
            if (held != null) {
                return held;
            }
            List<NoticeState.Notice> all = call.state.notices.newestFirst();
            int from = Math.min(all.size(), PAGE_SIZE * Integer.parseInt(call.param("currentPage")));
            int to = Math.min(all.size(), from + PAGE_SIZE);
            List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
            for (NoticeState.Notice notice : all.subList(from, to)) {
                Map<String, Object> message = new LinkedHashMap<String, Object>();
                message.put("sys_message_id", notice.id);
                message.put("title", notice.title);
                message.put("createTimeMillSecs", notice.millis());
                message.put("logo_url", notice.logoUrl);
                message.put("read_flag", notice.readBy.contains(call.user.phone) ? 1 : 0);
                page.add(message);
            }
            return Reply.ok(Map.of("messageList", page, "moreFlag", to < all.size()));
        });
        // getCompanyStaffs (ConversationListFragment): the unread count and the newest notice
        server.route(api + "companyStaffs", call -> {
            Reply held = held(call);
            if (held != null) {
                return held;
            }
            List<NoticeState.Notice> all = call.state.notices.newestFirst();
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("messageCount", all.stream().filter(n -> !n.readBy.contains(call.user.phone)).count());
            if (!all.isEmpty()) {
                data.put("lastMessageTitle", all.get(0).title);
                data.put("lastMessageMillisecond", all.get(0).millis());
            }
            return Reply.ok(data);
        });
        // registerPushToken (PushMessageReceiver): the push client id of the signed-in user's device
        server.route(api + "pushToken", call -> {
            if (call.user == null) {
                return Reply.loginRequired();
            }
            call.state.notices.pushTokens.put(call.user.phone, call.param("pushToken"));
            return Reply.ok(null);
        });
        // MessageCallbackTask: the device got the push message msgid
        server.route("/app/callback", call -> {
            call.state.notices.acknowledged.add(call.param("msgid"));
            return Reply.ok(null);
        });
    }

    /** The gate's answer when it holds the user back, else null. */
    private static Reply held(Call call) {
        return call.state.gate(call.user) == null ? null : AccountEndpoints.gated(call, null);
    }

    /** The company's staff still working there, in the department and those under it when given. */
    private static List<ServerState.User> staff(ServerState state, String compId, Long deptId) {
        List<ServerState.User> staff = new ArrayList<ServerState.User>();
        for (ServerState.User user : state.users) {
            if (compId.equals(user.compId) && user.staffId != 0 && user.userStatus != 2 && user.workInfoSaved
                    && (deptId == null || within(state.company(compId), user.deptId, deptId))) {
                staff.add(user);
            }
        }
        return staff;
    }

    private static boolean within(ServerState.Company company, long deptId, long ancestor) {
        while (deptId != 0 && deptId != ancestor) {
            ServerState.Department dept = department(company, deptId);
            deptId = dept == null ? 0 : dept.parentId;
        }
        return deptId == ancestor;
    }

    static ServerState.Department department(ServerState.Company company, long deptId) {
        for (ServerState.Department dept : company.departments) {
            if (dept.deptId == deptId) {
                return dept;
            }
        }
        return null;
    }

    private static Map<String, Object> node(int id, int pid, String name, int people) {
        Map<String, Object> node = new LinkedHashMap<String, Object>();
        node.put("id", id);
        node.put("pid", pid);
        node.put("compname", name);
        node.put("peoplecount", String.valueOf(people));
        return node;
    }

    /** deptContactList: the staff grouped under the initials of their names' pinyin, A to Z, then #. */
    private static Map<String, Object> byInitial(ServerState state, List<ServerState.User> staff) {
        Map<String, List<Map<String, Object>>> groups = new TreeMap<String, List<Map<String, Object>>>(
                Comparator.comparing((String key) -> key.equals("#")).thenComparing(key -> key));
        List<ServerState.User> sorted = new ArrayList<ServerState.User>(staff);
        sorted.sort(Comparator.comparing(user -> CharacterParser.getInstance().getPinyin(user.name)));
        for (ServerState.User user : sorted) {
            String pinyin = CharacterParser.getInstance().getPinyin(user.name).toUpperCase();
            String key = !pinyin.isEmpty() && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z'
                    ? pinyin.substring(0, 1) : "#";
            groups.computeIfAbsent(key, k -> new ArrayList<Map<String, Object>>()).add(contact(state, user));
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            list.add(Map.of("key", group.getKey(), "contactsList", group.getValue()));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("deptContactList", list);
        return data;
    }

    /** The address book's fingerprint: it changes with anything the list shows. */
    private static String md5(ServerState state, List<ServerState.User> staff) {
        return Md5Util.md5(FreebirdServer.GSON.toJson(byInitial(state, staff)));
    }

    /** A ContactsForm; userId is 0 for staff without an account of their own. */
    private static Map<String, Object> contact(ServerState state, ServerState.User user) {
        Map<String, Object> form = new LinkedHashMap<String, Object>();
        form.put("staffId", user.staffId);
        form.put("userId", user.password == null ? 0 : state.users.indexOf(user) + 1);
        form.put("name", user.name);
        form.put("hxId", user.hxId);
        form.put("photo", user.photo);
        form.put("mobile", MineEndpoints.showsMobile(state, user) ? user.phone : null);
        form.put("email", user.email);
        for (ServerState.User leader : state.users) {
            if (user.leaderId != 0 && leader.staffId == user.leaderId && user.compId.equals(leader.compId)) {
                form.put("leaderName", leader.name);
            }
        }
        form.put("jobTitle", user.jobTitle);
        ServerState.Company company = user.compId == null ? null : state.company(user.compId);
        ServerState.Department dept = company == null ? null : department(company, user.deptId);
        form.put("deptName", dept == null ? null : dept.name);
        form.put("status", user.userStatus);
        return form;
    }
}
