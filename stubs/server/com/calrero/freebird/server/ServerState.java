/*
 * Part of the stand-in backend (see FreebirdServer): everything it knows, in memory, first read from the
 * seed file stubs/server/seed.json.
 */
package com.calrero.freebird.server;

import com.calrero.swift.util.Md5Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ServerState {

    /** The seed the server starts from, relative to the project's root. */
    public static final String SEED = "stubs/server/seed.json";

    public static class Company {
        public String compId;
        public String code;
        public String name;
        /** The domain of the company's mail addresses; a sub-company names its parent. */
        public String emailSuffix;
        public String parentCompId;
        /** The administrator's privacy mode: no staff member's mobile shows to colleagues. */
        public boolean privacyMode;
        public List<Department> departments = new ArrayList<Department>();
    }

    public static class Department {
        public long deptId;
        /** 0 for the company's top department. */
        public long parentId;
        public String name;
    }

    /** The app's latest release; forced, it holds every older app back (0015) until updated. */
    public static class Release {
        public int versionCode;
        public String versionName;
        public String changeLog;
        public boolean forceUpdate;
    }

    /** A switch for the whole service: while on, every signed-in call answers 0018. */
    public boolean maintenance;
    public Release release;

    public static class User {
        public String phone;
        /** As the app sends it (PasswordUtil.encrypt); the seed gives it in plain text. */
        public String password;
        public String name;
        public long staffId;
        public long deptId;
        public String jobTitle;
        public String photo;
        public String email;
        /** Personal info (dictionary codes, birth date yyyyMMdd) and job info (entry date yyyyMMdd). */
        public int sex;
        public int country;
        public int household;
        public int nation;
        public int degree;
        public int marriage;
        public String birthDate;
        public String entryDate;
        public int userKind;
        public String hxId;
        public String hxPassword;
        /** The staffId of the staff member's leader; 0 for none. */
        public long leaderId;
        /** The company the user works in; none yet means the app must ask for one (0012). */
        public String compId;
        /** The steps after joining: personal info saved (else 0013), then job info (else 0014). */
        public boolean personalInfoSaved;
        public boolean workInfoSaved;
        /** A disabled account gets 0003. */
        public boolean disabled;
        /** 在职状态 as on the work info: 0 试用, 1 正式; 2 离职 (left the company; home then offers joining a new one). */
        public int userStatus = 1;
        /** Red tips on the home card: news on the user's leave, expenses, insurance or outings not yet seen. */
        public boolean holidayUnread, expenseUnread, shebaoUnread, outUnread;
        /** Message settings (new message, sound, vibration, quiet at night): 0 on, 1 off. */
        public int newMessageNotify, soundNotify, vibrationNotify, nightNotify;
        /** 1 while colleagues may see the user's mobile. */
        public int mobileDisplay = 1;
        public transient String sessionKey;
        public final transient List<String> feedback = new ArrayList<String>();

        User() {
        }

        User(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }

    /** The dictionaries (sex, national, ..., provinceList), as the app's DictionaryAndMD5Result carries them. */
    public JsonObject dictionary;
    public List<Company> companies = new ArrayList<Company>();
    public List<User> users = new ArrayList<User>();
    public OnboardingState onboarding = new OnboardingState();
    public AttendanceState attendance = new AttendanceState();
    public NoticeState notices = new NoticeState();
    /** Social insurance and housing fund. */
    public ShebaoState shebao = new ShebaoState();
    /** The welfare tab's items, the paperwork uploaded by phone and the PC upload pages. */
    public WelfareState welfare = new WelfareState();
    /** Outing sign-ins, leave and business trips. */
    public AwayState away = new AwayState();
    /** The last code the SMS gateway sent to each phone. */
    public final transient Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    /** Device uuids handed out, by the ids the device reported. */
    public final transient Map<String, String> devices = new LinkedHashMap<String, String>();
    private final transient Random random = new Random();

    /** The state the seed file describes, with its passwords as the app sends them. */
    public static ServerState seeded(Path seed) {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            ServerState state = FreebirdServer.GSON.fromJson(reader, ServerState.class);
            for (User user : state.users) {
                user.password = Md5Util.md5(user.password);
            }
            state.attendance.seeded();
            state.away.seeded(state.attendance.today());
            return state;
        } catch (IOException e) {
            throw new IllegalStateException("can't read the seed " + seed, e);
        }
    }

    /** The dictionaries' MD5: it changes when they do. */
    public synchronized String dictionaryMd5() {
        return Md5Util.md5(dictionary.toString());
    }

    /** The name of a code in one of the dictionary's lists, or null. */
    public synchronized String word(String list, String code) {
        for (JsonElement word : dictionary.getAsJsonArray(list)) {
            if (word.getAsJsonObject().get("code").getAsString().equals(code)) {
                return word.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** The province and the city of a city code, or null. */
    public synchronized String[] city(String cityCode) {
        for (JsonElement province : dictionary.getAsJsonArray("provinceList")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("childs")) {
                if (city.getAsJsonObject().get("code").getAsString().equals(cityCode)) {
                    return new String[] {province.getAsJsonObject().get("chName").getAsString(),
                            city.getAsJsonObject().get("chName").getAsString()};
                }
            }
        }
        return null;
    }

    public synchronized User addUser(String phone, String password) {
        User user = new User(phone, password);
        users.add(user);
        return user;
    }

    public synchronized User user(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public synchronized Company company(String compId) {
        for (Company company : companies) {
            if (company.compId.equals(compId)) {
                return company;
            }
        }
        return null;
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
        for (User user : users) {
            if (sessionKey.equals(user.sessionKey)) {
                return user;
            }
        }
        return null;
    }

    /** The SMS gateway: a new six-digit code for the phone, kept and printed. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The text of the SMS that carries the last code sent to the phone, signed as the app expects. */
    public synchronized String smsText(String phone) {
        return "【乐班班】您的验证码是" + smsCodes.get(phone) + "，请勿泄露给他人。";
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    public synchronized boolean takeSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /**
     * The redirect code that holds a user back from the app's own screens, or null: 0002 without a
     * valid session, 0003 disabled, 0018 maintenance, then 0012, 0013, 0014 for the steps not yet done.
     */
    public synchronized String gate(User user) {
        if (user == null) {
            return "0002";
        }
        if (user.disabled) {
            return "0003";
        }
        if (maintenance) {
            return "0018";
        }
        if (user.compId == null) {
            return "0012";
        }
        if (!user.personalInfoSaved) {
            return "0013";
        }
        return user.workInfoSaved ? null : "0014";
    }
}
