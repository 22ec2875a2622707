/*
 * Part of the stand-in backend (see FreebirdServer): what joining a company and filling in the profile
 * rest on besides users and companies: the dictionaries the forms choose from, the staff records a
 * company's HR entered before the person registered, and the mail service's stand-in, which keeps
 * each mail it sends and prints its link.
 */
package com.calrero.freebird.server;


import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class OnboardingState {

    /** At most this many mails to one address a day; past it the app hears 0017. */
    static final int MAILS_A_DAY = 5;

    /** One verification mail: opening its link proves the address, and the sender may join compId. */
    public static class Mail {
        public String id;
        public String to;
        public String compId;
        public String phone;
        public String link;
        public String day;
        public boolean opened;
    }

    /** Staff records entered by a company before their people registered, found by phone. */
    public List<ServerState.User> staffRecords = new ArrayList<ServerState.User>();
    public final transient List<Mail> mails = new ArrayList<Mail>();
    /** Where the server keeps the files it is sent (photos). */
    private transient Path files;

    public synchronized ServerState.User staffRecord(String compId, String phone) {
        for (ServerState.User record : staffRecords) {
            if (record.compId.equals(compId) && record.phone.equals(phone)) {
                return record;
            }
        }
        return null;
    }

    /** The mail service: a new mail with the link that proves the address, kept and printed. */
    public synchronized Mail sendMail(String id, String to, String compId, String phone, String baseUrl) {
        Mail mail = new Mail();
        mail.id = id == null ? UUID.randomUUID().toString().replace("-", "") : id;
        mail.to = to;
        mail.compId = compId;
        mail.phone = phone;
        mail.link = baseUrl + "/mail/open?id=" + mail.id;
        mail.day = today();
        mails.add(mail);
        System.out.println("Mail to " + to + ": " + mail.link);
        return mail;
    }

    public synchronized boolean tooManyMails(String to) {
        int count = 0;
        for (Mail mail : mails) {
            if (mail.to.equalsIgnoreCase(to) && mail.day.equals(today())) {
                count++;
            }
        }
        return count >= MAILS_A_DAY;
    }

    /** The last mail sent with this id, or null. */
    public synchronized Mail mail(String id) {
        Mail found = null;
        for (Mail mail : mails) {
            if (mail.id.equals(id)) {
                found = mail;
            }
        }
        return found;
    }

    /** The last mail sent, or null. */
    public synchronized Mail lastMail() {
        return mails.isEmpty() ? null : mails.get(mails.size() - 1);
    }

    /** Stores a file the server was sent and gives the URL it can be read from. */
    public synchronized String storeFile(String name, byte[] content) {
        try {
            if (files == null) {
                files = Files.createTempDirectory("freebird-server");
            }
            Path file = files.resolve(name);
            Files.write(file, content);
            return file.toUri().toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
