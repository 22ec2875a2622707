/*
 * Part of the stand-in backend (see FreebirdServer): a new account joins a company (by its code, by
 * creating it, or by proving a company mail address), or takes over the staff record the company
 * entered for its phone; then it fills in personal and job info from the dictionaries. These answer
 * in the onboarding gate's states (0012, 0013, 0014), which they lead out of.
 */
package com.calrero.freebird.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class OnboardingEndpoints {

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        String baseUrl = server.getBaseUrl();
        // CompanyAddPresenter "input": the company a code names, and whether it holds a record of this phone
        signedIn(server, api + "company/code", call -> {
            ServerState.Company company = null;
            for (ServerState.Company each : call.state.companies) {
                if (each.code != null && each.code.equalsIgnoreCase(call.param("compCode"))) {
                    company = each;
                }
            }
            if (company == null) {
                return Reply.error("0001", "企业码不存在，请核对后重新输入");
            }
            Map<String, Object> data = brief(call.state, company);
            data.put("staffExists", call.state.onboarding.staffRecord(company.compId, call.user.phone) != null);
            return Reply.ok(data);
        });
        // CompanyAddPresenter "add": a company not yet known, made with its top department and this user in it
        signedIn(server, api + "company/name", call -> {
            String name = call.param("compName");
            long compId = 1000;
            long deptId = 0;
            for (ServerState.Company each : call.state.companies) {
                if (each.name.equals(name)) {
                    return Reply.error("0001", "该企业已存在，请通过企业码加入");
                }
                compId = Math.max(compId, Long.parseLong(each.compId));
                for (ServerState.Department department : each.departments) {
                    deptId = Math.max(deptId, department.deptId);
                }
            }
            ServerState.Company company = new ServerState.Company();
            company.compId = String.valueOf(compId + 1);
            company.name = name;
            company.code = newCode(call.state);
            ServerState.Department top = new ServerState.Department();
            top.deptId = deptId + 1;
            top.name = name;
            company.departments.add(top);
            call.state.companies.add(company);
            return Reply.ok(join(call.state, call.user, company.compId));
        });
        // SaveCompCodePresenter (AddCompanySucessActivity) and CheckSucceedPresenter: join the company
        Endpoint saveCompCode = call -> call.state.company(call.param("compId")) == null
                ? Reply.error("0001", "企业不存在")
                : Reply.ok(join(call.state, call.user, call.param("compId")));
        signedIn(server, api + "company/saveCode", saveCompCode);
        signedIn(server, api + "company/saveUserRelation", saveCompCode);
        // PersonMsgCheckedActivity: the record the company entered for this phone
        signedIn(server, api + "companyDetail", call -> {
            ServerState.User record = call.state.onboarding.staffRecord(call.param("compId"), call.user.phone);
            if (record == null) {
                return Reply.error("0001", "未找到您在该企业的员工信息");
            }
            Map<String, Object> data = personal(call.state, record);
            data.putAll(job(call.state, record));
            data.put("birthDate", record.birthDate);
            data.put("email", record.email);
            return Reply.ok(data);
        });
        // PersonMsgCheckedClickListener: the record is confirmed; it becomes this user's, onboarding done
        signedIn(server, api + "companyBrief", call -> {
            ServerState.User record = call.state.onboarding.staffRecord(call.param("compId"), call.user.phone);
            if (record == null) {
                return Reply.error("0001", "未找到您在该企业的员工信息");
            }
            ServerState.User user = call.user;
            user.name = record.name;
            user.staffId = record.staffId;
            user.photo = record.photo;
            user.email = record.email;
            user.sex = record.sex;
            user.country = record.country;
            user.household = record.household;
            user.nation = record.nation;
            user.degree = record.degree;
            user.marriage = record.marriage;
            user.birthDate = record.birthDate;
            user.deptId = record.deptId;
            user.jobTitle = record.jobTitle;
            user.entryDate = record.entryDate;
            user.userKind = record.userKind;
            user.userStatus = record.userStatus;
            user.personalInfoSaved = true;
            user.workInfoSaved = true;
            call.state.onboarding.staffRecords.remove(record);
            return Reply.ok(join(call.state, user, record.compId));
        });
        // InputEmailPresenter: the company whose mail addresses end so
        signedIn(server, api + "emailSuffix", call -> {
            String email = call.param("email");
            if (call.state.onboarding.tooManyMails(email)) {
                return tooManyMails();
            }
            for (ServerState.Company company : call.state.companies) {
                if (company.parentCompId == null && company.emailSuffix != null
                        && company.emailSuffix.equalsIgnoreCase(call.param("emailSuffix"))) {
                    Map<String, Object> data = brief(call.state, company);
                    data.put("email", email);
                    return Reply.ok(data);
                }
            }
            return Reply.error("0001", "该邮箱后缀没有对应的企业，请通过企业码加入");
        });
        // CheckSucceedPresenter.sendEmail: the mail whose link proves the address; url is where the app asks
        signedIn(server, api + "company/sendEmail", call -> {
            String email = call.param("email");
            if (call.state.company(call.param("compId")) == null) {
                return Reply.error("0001", "请选择公司");
            }
            if (call.state.onboarding.tooManyMails(email)) {
                return tooManyMails();
            }
            OnboardingState.Mail mail = call.state.onboarding.sendMail(null, email, call.param("compId"),
                    call.user.phone, baseUrl);
            return Reply.ok(mailSent(mail));
        });
        // ResendEmailClickListener (validateEmail): the same link once more
        signedIn(server, api + "emailValidate", call -> {
            OnboardingState.Mail sent = call.state.onboarding.mail(call.param("emailValidateId"));
            if (sent == null || !sent.phone.equals(call.user.phone)) {
                return Reply.error("0001", "请返回重新发送验证邮件");
            }
            if (call.state.onboarding.tooManyMails(sent.to)) {
                return tooManyMails();
            }
            return Reply.ok(mailSent(call.state.onboarding.sendMail(sent.id, sent.to, sent.compId, sent.phone, baseUrl)));
        });
        // CheckEmailHandler's poll at the url above: once the link is opened, the user joins the company
        signedIn(server, api + "emailStatus", call -> {
            OnboardingState.Mail mail = call.state.onboarding.mail(call.param("emailValidateId"));
            if (mail == null || !mail.opened || !mail.phone.equals(call.user.phone)) {
                return Reply.error("0011", "邮箱未激活");
            }
            call.user.email = mail.to;
            return Reply.ok(join(call.state, call.user, mail.compId));
        });
        // the link in the mail, opened from the mailbox
        server.route("/mail/open", call -> {
            OnboardingState.Mail mail = call.state.onboarding.mail(call.param("id"));
            if (mail == null) {
                return Reply.error("0001", "链接无效");
            }
            for (OnboardingState.Mail each : call.state.onboarding.mails) {
                each.opened |= each.id.equals(mail.id);
            }
            return Reply.ok(Map.of("email", mail.to));
        });
        // the dictionaries (getAccountInfo) and their MD5 alone (getBaseInfo)
        signedIn(server, api + "accountInfo", call -> Reply.ok(Map.of("md5", call.state.dictionaryMd5(),
                "dictionary", call.state.dictionary)));
        signedIn(server, api + "baseInfo", call -> Reply.ok(Map.of("md5", call.state.dictionaryMd5())));
        // PersonalInfoActivity (getLeaveTypes): the personal info saved, none before
        signedIn(server, api + "leaveTypes", call -> {
            if (!call.user.personalInfoSaved) {
                return Reply.ok(null);
            }
            Map<String, Object> data = personal(call.state, call.user);
            data.put("birthDate", reformat(call.user.birthDate, "yyyyMMdd", "yyyy年MM月dd日"));
            data.put("photoUrl", call.user.photo);
            return Reply.ok(data);
        });
        // saveResumeBasicInfo: the personal info, the photo kept as a file; job info comes next
        signedIn(server, api + "resumeBasic", call -> {
            ServerState.User user = call.user;
            user.name = call.param("name");
            user.country = number(call, "country");
            user.household = number(call, "household");
            user.nation = number(call, "nation");
            user.degree = number(call, "degree");
            user.marriage = number(call, "marriage");
            user.sex = number(call, "sex");
            user.birthDate = call.param("birthDate");
            if (call.param("photo") != null) {
                byte[] photo = Base64.getMimeDecoder().decode(call.param("photo"));
                user.photo = call.state.onboarding.storeFile("photo-" + UUID.randomUUID() + ".jpg", photo);
            }
            user.personalInfoSaved = true;
            return Reply.ok(null);
        });
        // WorkInfoActivity (getStaffInfo with -1): the job info saved, none before
        // with another staff member's id it is PersonDetailActivity's invite: that colleague is invited
        signedIn(server, api + "staffInfo", call -> {
            ServerState.User user = call.user;
            if (!"-1".equals(call.param("staffId"))) {
                user = null;
                for (ServerState.User each : call.state.users) {
                    if (String.valueOf(each.staffId).equals(call.param("staffId"))
                            && each.compId != null && each.compId.equals(call.user.compId)) {
                        user = each;
                    }
                }
                if (user == null) {
                    return Reply.error("0001", "没有找到这位同事");
                }
                call.state.notices.invited.add(user.staffId);
                System.out.println("Invite to " + user.phone + " from " + call.user.name);
            }
            return Reply.ok(user.workInfoSaved ? job(call.state, user) : null);
        });
        // WorkInfoActivity: the user's company, and its department tree, flat
        signedIn(server, api + "companyInfo", call -> {
            ServerState.Company company = call.state.company(String.valueOf(call.user.compId));
            return company == null ? Reply.error("0012", "请先加入企业")
                    : Reply.ok(Map.of("showCompName", company.name));
        });
        signedIn(server, api + "deptList", call -> {
            ServerState.Company company = call.state.company(String.valueOf(call.user.compId));
            return company == null ? Reply.error("0012", "请先加入企业") : Reply.ok(company.departments);
        });
        // saveStaffEntryInfo: the job info; onboarding done
        signedIn(server, api + "staffEntry", call -> {
            ServerState.User user = call.user;
            user.deptId = Long.parseLong(call.param("deptId"));
            user.jobTitle = call.param("jobTitle");
            user.entryDate = call.param("entryDate");
            user.userKind = number(call, "userKind");
            user.userStatus = number(call, "userStatus");
            if (call.param("email") != null) {
                user.email = call.param("email");
            }
            user.workInfoSaved = true;
            return Reply.ok(null);
        });
    }

    /** Routes an endpoint that needs a signed-in user; without one the app logs out. */
    private static void signedIn(FreebirdServer server, String path, Endpoint endpoint) {
        server.route(path, call -> call.user == null ? Reply.loginRequired() : endpoint.handle(call));
    }

    /** The user joins the company (a staff number comes with it); the answer the join calls give. */
    private static Map<String, Object> join(ServerState state, ServerState.User user, String compId) {
        user.compId = compId;
        if (user.staffId == 0) {
            for (ServerState.User each : state.users) {
                user.staffId = Math.max(user.staffId, each.staffId);
            }
            for (ServerState.User each : state.onboarding.staffRecords) {
                user.staffId = Math.max(user.staffId, each.staffId);
            }
            user.staffId++;
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("result", true);
        data.put("userToken", user.sessionKey);
        return data;
    }

    /** A company as the join screens show it, with its sub-companies to choose from. */
    private static Map<String, Object> brief(ServerState state, ServerState.Company company) {
        List<Map<String, String>> comps = new ArrayList<Map<String, String>>();
        comps.add(Map.of("compId", company.compId, "compName", company.name));
        for (ServerState.Company each : state.companies) {
            if (company.compId.equals(each.parentCompId)) {
                comps.add(Map.of("compId", each.compId, "compName", each.name));
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("compId", company.compId);
        data.put("showCompName", company.name);
        data.put("defaultCompId", company.compId);
        data.put("defaultCompName", company.name);
        data.put("hasSubComp", comps.size() > 1);
        data.put("comps", comps);
        return data;
    }

    private static Map<String, Object> personal(ServerState state, ServerState.User user) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("name", user.name);
        data.put("sex", user.sex);
        data.put("sexName", state.word("sex", String.valueOf(user.sex)));
        data.put("country", user.country);
        data.put("countryName", state.word("country", String.valueOf(user.country)));
        data.put("household", user.household);
        data.put("householdName", state.word("household", String.valueOf(user.household)));
        data.put("nation", user.nation);
        data.put("nationName", state.word("national", String.valueOf(user.nation)));
        data.put("degree", user.degree);
        data.put("degreeName", state.word("degree", String.valueOf(user.degree)));
        data.put("marriage", user.marriage);
        data.put("marriageName", state.word("marriage", String.valueOf(user.marriage)));
        return data;
    }

    private static Map<String, Object> job(ServerState state, ServerState.User user) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("entryDate", user.entryDate == null ? "00000000" : user.entryDate);
        data.put("jobTitle", user.jobTitle);
        data.put("deptId", user.deptId);
        ServerState.Company company = state.company(String.valueOf(user.compId));
        for (ServerState.Department department : company == null
                ? new ArrayList<ServerState.Department>() : company.departments) {
            if (department.deptId == user.deptId) {
                data.put("deptName", department.name);
            }
        }
        data.put("userKind", user.userKind);
        data.put("userKindName", state.word("userKind", String.valueOf(user.userKind)));
        data.put("userStatus", user.userStatus);
        data.put("userStatusName", state.word("userStatus", String.valueOf(user.userStatus)));
        return data;
    }

    private static Map<String, Object> mailSent(OnboardingState.Mail mail) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("email", mail.to);
        data.put("url", "/api/emailStatus?emailValidateId=" + mail.id);
        data.put("emailValidateId", mail.id);
        data.put("compId", mail.compId);
        return data;
    }

    private static Reply tooManyMails() {
        return Reply.error("0017", "今天发送的验证邮件太多了，请明天再试");
    }

    /** A new company code: eight letters and digits that no company has yet. */
    private static String newCode(ServerState state) {
        Random random = new Random();
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                code.append(letters.charAt(random.nextInt(letters.length())));
            }
            boolean taken = false;
            for (ServerState.Company company : state.companies) {
                taken |= code.toString().equals(company.code);
            }
            if (!taken) {
                return code.toString();
            }
        }
    }

    private static int number(Call call, String key) {
        return call.param(key) == null ? 0 : Integer.parseInt(call.param(key));
    }

    private static String reformat(String date, String from, String to) {
        try {
            return date == null ? null : new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
