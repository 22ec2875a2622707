/*
 * Part of the stand-in backend (see FreebirdServer): the me tab. The avatar, changing the password or
 * the phone (proved by an SMS code to the new one), leaving the company, the message and privacy
 * settings, the invite links with their QR codes, and logging out.
 */
package com.calrero.freebird.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class MineEndpoints {

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        String baseUrl = server.getBaseUrl();
        // uploadPhoto (MineFragment): the new avatar, kept as a file whose URL is the user's photo
        signedIn(server, api + "uploadPhoto", call -> {
            byte[] photo = Base64.getMimeDecoder().decode(call.param("photo"));
            call.user.photo = call.state.onboarding.storeFile("avatar-" + UUID.randomUUID() + ".jpg", photo);
            return Reply.ok(Map.of("result", true, "photoUrl", call.user.photo));
        });
        // changePassword: the old one must match; the sessions end
        signedIn(server, api + "changePassword", call -> {
            if (!call.user.password.equals(call.param("password"))) {
                return Reply.error("0001", "原密码错误");
            }
            call.user.password = call.param("newPassword");
            call.user.sessionKey = null;
            return Reply.ok(null);
        });
        // checkPhoneBound (PhoneChangePresenter): a code to the new phone, which has no account yet
        signedIn(server, api + "phoneBound", call -> {
            String phone = call.param("phoneNumber");
            if (call.state.user(phone) != null) {
                return Reply.error("0001", "该手机号已注册");
            }
            call.state.sendSmsCode(phone);
            return Reply.ok(null);
        });
        // changePhoneNumber: the new phone, proved by its code, signs in from now on; the sessions end
        signedIn(server, api + "changePhone", call -> {
            String phone = call.param("newPhoneNumber");
            if (call.state.user(phone) != null) {
                return Reply.error("0001", "该手机号已注册");
            }
            if (!call.state.takeSmsCode(phone, call.param("verifyCode"))) {
                return Reply.error("0001", "验证码错误");
            }
            call.user.phone = phone;
            call.user.sessionKey = null;
            return Reply.ok(Map.of("result", "ok"));
        });
        // getRecordDetail (AccountRemoveActivity): the user leaves the company, its staff number and job info
        signedIn(server, api + "recordDetail", call -> {
            call.user.compId = null;
            call.user.staffId = 0;
            call.user.workInfoSaved = false;
            return Reply.ok(null);
        });
        // getJobList (MessageNotifyPresenter): the message settings, 0 on and 1 off
        signedIn(server, api + "jobList", call -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("newMessageNotify", call.user.newMessageNotify);
            data.put("soundNotify", call.user.soundNotify);
            data.put("vibrationNotify", call.user.vibrationNotify);
            data.put("nightNotify", call.user.nightNotify);
            return Reply.ok(data);
        });
        // updateNotifySettings and updateMobileDisplay: whichever settings are sent
        signedIn(server, api + "notifySettings", call -> {
            ServerState.User user = call.user;
            user.newMessageNotify = number(call, "newMessageNotify", user.newMessageNotify);
            user.soundNotify = number(call, "soundNotify", user.soundNotify);
            user.vibrationNotify = number(call, "vibrationNotify", user.vibrationNotify);
            user.nightNotify = number(call, "nightNotify", user.nightNotify);
            user.mobileDisplay = number(call, "mobileDisplay", user.mobileDisplay);
            return Reply.ok(null);
        });
        // getRecordList (PrivacyNotifyPresenter): whether the company lets mobiles show, and the user's choice
        signedIn(server, api + "recordList", call -> {
            boolean allowed = !call.state.company(call.user.compId).privacyMode;
            return Reply.ok(Map.of("displayMobile", Map.of("compFlag", allowed, "userFlag", call.user.mobileDisplay == 1)));
        });
        // sendInvite (WXEntryActivity): the link to share, inviteType 0 to colleagues and 1 to friends,
        // and the QR codes of both links
        signedIn(server, api + "invite", call -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("downloadUrl", inviteLink(call, baseUrl, "0".equals(call.param("inviteType"))));
            data.put("friendQrUrl", baseUrl + "/qr/?text=" + encode(inviteLink(call, baseUrl, false)));
            data.put("workerQrUrl", baseUrl + "/qr/?text=" + encode(inviteLink(call, baseUrl, true)));
            return Reply.ok(data);
        });
        server.route("/qr/", call -> Reply.file(qr(call.param("text")), "image/png"));
        // registerDevicePushToken (LogoutDialogListener): logging out; the session ends, the device's push
        // id is let go
        server.route(api + "devicePushToken", call -> {
            if (call.user != null) {
                call.state.notices.pushTokens.remove(call.user.phone, call.param("pushToken"));
                call.user.sessionKey = null;
            }
            return Reply.ok(null);
        });
    }

    /** Whether colleagues see the user's mobile: the user shows it and the company allows it. */
    static boolean showsMobile(ServerState state, ServerState.User user) {
        ServerState.Company company = user.compId == null ? null : state.company(user.compId);
        return user.mobileDisplay == 1 && (company == null || !company.privacyMode);
    }

    /** The gate's answer when it holds the user back, else the endpoint's. */
    private static void signedIn(FreebirdServer server, String path, Endpoint endpoint) {
        server.route(path, call -> {
            Reply held = AccountEndpoints.gated(call, null);
            return held != null ? held : endpoint.handle(call);
        });
    }

    private static int number(Call call, String key, int otherwise) {
        return call.param(key) == null ? otherwise : Integer.parseInt(call.param(key));
    }

    /** The app's download from this user; a colleague's carries the company code to join with. */
    private static String inviteLink(Call call, String baseUrl, boolean colleague) {
        return baseUrl + "/apk/freebird-" + call.state.release.versionName + ".apk?inviter=" + call.user.staffId
                + (colleague ? "&compCode=" + call.state.company(call.user.compId).code : "");
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static byte[] qr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
