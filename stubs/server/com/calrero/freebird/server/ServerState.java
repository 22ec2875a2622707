/*
 * Part of the stand-in backend (see FreebirdServer): everything it knows, in memory.
 */
package com.calrero.freebird.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServerState {

    public static class User {
        public final String phone;
        public String password;
        public String sessionKey;
        public final List<String> feedback = new ArrayList<String>();

        User(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }

    private final Map<String, User> usersByPhone = new LinkedHashMap<String, User>();

    public synchronized User addUser(String phone, String password) {
        User user = new User(phone, password);
        usersByPhone.put(phone, user);
        return user;
    }

    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** A new session key for the user; the old one stops working. */
    public synchronized String signIn(User user) {
        user.sessionKey = UUID.randomUUID().toString().replace("-", "");
        return user.sessionKey;
    }

    public synchronized User userBySessionKey(String sessionKey) {
        if (sessionKey == null || sessionKey.isEmpty()) {
            return null;
        }
        for (User user : usersByPhone.values()) {
            if (sessionKey.equals(user.sessionKey)) {
                return user;
            }
        }
        return null;
    }
}
