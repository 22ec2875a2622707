/*
 * Part of the stand-in backend (see FreebirdServer): the device report, the status gate, registering,
 * logging in and resetting a password, with the SMS codes they need.
 */
package com.calrero.freebird.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

class AccountEndpoints {

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        // LPStarterActivity's first-run report: the same device gets the same uuid
        server.route(api + "deviceInfo", call -> {
            String device = call.param("imei") + "|" + call.param("mac") + "|" + call.param("additionalId");
            String uuid = call.state.devices.computeIfAbsent(device, key -> UUID.randomUUID().toString());
            return Reply.ok(Map.of("deviceUuid", uuid));
        });
        // getRecordSummary: what holds the signed-in user back, if anything
        server.route(api + "recordSummary", call -> gated(call, Reply.ok(null)));
        // RegisterPresenter.sendCode: a code for a phone that has no account yet
        server.route(api + "phoneCode", call -> {
            String phone = call.param("phoneNumber");
            if (call.state.user(phone) != null) {
                return Reply.error("0001", "该手机号已注册，请直接登录");
            }
            call.state.sendSmsCode(phone);
            return Reply.ok(null);
        });
        // RegisterPresenter.register (loginWithPhone): the account, made with the code sent to it
        server.route(api + "login", call -> {
            String phone = call.param("phoneNumber");
            if (call.state.user(phone) != null) {
                return Reply.error("0001", "该手机号已注册，请直接登录");
            }
            if (!call.state.takeSmsCode(phone, call.param("verifyCode"))) {
                return Reply.error("0001", "验证码错误");
            }
            ServerState.User user = call.state.addUser(phone, call.param("password"));
            user.hxId = "hx" + phone;
            user.hxPassword = UUID.randomUUID().toString();
            return Reply.ok(Map.of("userToken", call.state.signIn(user)));
        });
        // LoginPresenter.login: phone and password; approveStatu 1 makes the app ask the gate first
        server.route(api + "user/login", call -> {
            ServerState.User user = call.state.user(call.param("phoneNumber"));
            if (user == null || !user.password.equals(call.param("password"))) {
                return Reply.error("0001", "手机号或密码错误");
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("userToken", call.state.signIn(user));
            data.put("hxId", user.hxId);
            data.put("hxPassword", user.hxPassword);
            data.put("approveStatu", call.state.gate(user) == null ? 0 : 1);
            return Reply.ok(data);
        });
        // SmsCodePresenter.submitValidateCode (queryPhoneStatus): a code for resetting the password
        server.route(api + "phoneStatus", call -> {
            String phone = call.param("phoneNumber");
            if (call.state.user(phone) == null) {
                return Reply.error("0001", "该手机号尚未注册");
            }
            call.state.sendSmsCode(phone);
            return Reply.ok(null);
        });
        // SmsCodePresenter.requestSmsCode (resetPassword): the new password; every session ends
        server.route(api + "resetPassword", call -> {
            ServerState.User user = call.state.user(call.param("phoneNumber"));
            if (user == null) {
                return Reply.error("0001", "该手机号尚未注册");
            }
            if (!call.state.takeSmsCode(user.phone, call.param("verifyCode"))) {
                return Reply.error("0001", "验证码错误");
            }
            user.password = call.param("password");
            user.sessionKey = null;
            return Reply.ok(null);
        });
    }

    /** The answer for a signed-in user who may go on; else the gate's reply. */
    static Reply open(Call call, Supplier<Reply> answer) {
        Reply held = gated(call, null);
        return held != null ? held : answer.get();
    }

    /** The gate's redirect for the signed-in user (0015 first, for an app older than a forced release), or else the given answer. */
    static Reply gated(Call call, Reply open) {
        ServerState.Release release = call.state.release;
        if (release.forceUpdate && call.versionCode < release.versionCode) {
            return Reply.error("0015", "请升级到最新版本");
        }
        String code = call.state.gate(call.user);
        if (code == null) {
            return open;
        }
        switch (code) {
            case "0002":
                return Reply.loginRequired();
            case "0003":
                return Reply.error(code, "您的账号已被禁用");
            case "0018":
                return Reply.error(code, "系统维护中，请稍后再试");
            case "0012":
                return Reply.error(code, "请先加入企业");
            case "0013":
                return Reply.error(code, "请先完善个人信息");
            default:
                return Reply.error(code, "请先完善工作信息");
        }
    }
}
