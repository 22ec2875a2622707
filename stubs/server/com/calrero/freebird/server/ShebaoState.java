/*
 * Part of the stand-in backend (see FreebirdServer): social insurance (五险, category 1) and housing fund
 * (公积金, category 2). Each user's process per category with its form values, address, hospitals and
 * photos; the forms to fill, the hospitals by area, the
 * files uploaded and the mails sent to the service staff. First read from the seed's "shebao" key.
 */
package com.calrero.freebird.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShebaoState {

    public List<Area> areas = new ArrayList<Area>();
    public List<Form> forms = new ArrayList<Form>();
    public List<Process> processes = new ArrayList<Process>();
    /** The text each process status shows on the status screen. */
    public Map<String, String> statusTexts = new LinkedHashMap<String, String>();
    /** Where handed-in materials are mailed: the service staff. */
    public String serviceEmail;
    /** Files uploaded, by id. */
    public final transient Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
    public final transient List<Mail> mails = new ArrayList<Mail>();

    public static class Area {
        public String code;
        public String name;
        public List<Hospital> hospitals = new ArrayList<Hospital>();
    }

    public static class Hospital {
        public String code;
        public String name;
    }

    /** What a user fills for a category and kind (1 new enrolment, 2 transfer). */
    public static class Form {
        public int category;
        public int kind;
        public String pageTitle;
        public String citycode;
        /** The form's fields, by ShebaoInfoPo's keys. */
        public List<String> materialList = new ArrayList<String>();
        /** A web form that takes over after saving, if any. */
        public String offlineUrl;
    }

    public static class Process {
        public int transferId;
        public String phone;
        public int category;
        /**
         * 0 not open; 1 new enrolment and 2 transfer, to hand in; 3 and 4 the same, handed in; 5 and 6
         * done.
         */
        public int status;
        /** Something from the company the user hasn't read yet. */
        public boolean unread;
        /** The company already holds an account that can be transferred. */
        public boolean establish;
        /** Why the last hand-in was turned back. */
        public List<String> reasons = new ArrayList<String>();
        /** The form's values, by ShebaoInfoPo's keys; choices as {name, code}. */
        public JsonObject values = new JsonObject();
        public String cityCode;
        public String address;
        public String zipcode;
        public String firstTimeToWork;
        public List<String> hospitalCodes = new ArrayList<String>();
        /** 1 collective household register, 2 own. */
        public int collectionHouseholdFlag;

        /** 1 new enrolment (statuses 1 and 3), 2 transfer (2 and 4). */
        public int kind() {
            return status == 2 || status == 4 ? 2 : 1;
        }

        /** Handed in: a status to hand in moves to its handed-in one, and old reasons go. */
        public void handIn() {
            if (status == 1 || status == 2) {
                status += 2;
            }
            reasons.clear();
        }
    }

    public static class StoredFile {
        public String phone;
        /** What the picture is, e.g. selfPhoto, frontIdcardPhoto; may be null. */
        public String type;
        /** The picture, base64. */
        public String image;
    }

    public static class Mail {
        public String to;
        public String subject;
        public String body;
    }

    public synchronized Process process(String phone, int category) {
        for (Process process : processes) {
            if (process.phone.equals(phone) && process.category == category) {
                return process;
            }
        }
        return null;
    }

    public synchronized Process process(String phone, String transferId) {
        for (Process process : processes) {
            if (process.phone.equals(phone) && String.valueOf(process.transferId).equals(transferId)) {
                return process;
            }
        }
        return null;
    }

    public synchronized Form form(int category, int kind) {
        for (Form form : forms) {
            if (form.category == category && form.kind == kind) {
                return form;
            }
        }
        return null;
    }

    public synchronized String store(String phone, String type, String image) {
        StoredFile file = new StoredFile();
        file.phone = phone;
        file.type = type;
        file.image = image;
        String fileId = "f" + (files.size() + 1);
        files.put(fileId, file);
        return fileId;
    }

    /** The id of the user's last file of that type, or null. */
    public synchronized String lastFile(String phone, String type) {
        String last = null;
        for (Map.Entry<String, StoredFile> entry : files.entrySet()) {
            if (entry.getValue().phone.equals(phone) && type.equals(entry.getValue().type)) {
                last = entry.getKey();
            }
        }
        return last;
    }

    public synchronized Hospital hospital(String code) {
        for (Area area : areas) {
            for (Hospital hospital : area.hospitals) {
                if (hospital.code.equals(code)) {
                    return hospital;
                }
            }
        }
        return null;
    }

    /** The mail gateway: kept and printed. */
    public synchronized Mail mail(String to, String subject, String body) {
        Mail mail = new Mail();
        mail.to = to;
        mail.subject = subject;
        mail.body = body;
        mails.add(mail);
        System.out.println("Mail to " + to + ": " + subject);
        return mail;
    }
}
