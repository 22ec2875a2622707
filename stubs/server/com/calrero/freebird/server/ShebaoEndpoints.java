/*
 * Part of the stand-in backend (see FreebirdServer): social insurance and housing fund. The status of
 * each category, the enrolment or transfer form and its saving and handing in, the materials mailed to
 * the service staff, the health record (address, first work date, hospitals, photos) the web-launched
 * form fills, pictures uploaded and fetched, hospitals by area, and the dictionaries the forms choose from.
 */
package com.calrero.freebird.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShebaoEndpoints {

    /** The form keys that are dictionary choices, with their dictionary list. */
    private static final Map<String, String> CHOICES = Map.of("householdKind", "household", "marriageKind",
            "marriage", "nation", "national", "degree", "degree", "shengyuKind", "shengyu", "jobTitle", "jobTitle");

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        // WuXianYiJinActivity: each category's process, as its row shows it
        server.route(api + "outtingList", call -> AccountEndpoints.open(call, () -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("wux", row(call, 1));
            data.put("gjj", row(call, 2));
            return Reply.ok(data);
        }));
        // ShebaoFormPresenter: the form of a category and kind with what is saved in it
        server.route(api + "attendanceCategories", call -> AccountEndpoints.open(call, () -> {
            ShebaoState.Process process = process(call);
            if (process == null) {
                return Reply.error("0001", "暂无办理信息");
            }
            ShebaoState.Form form = call.state.shebao.form(process.category, number(call, "kind", process.kind()));
            JsonObject data = new JsonObject();
            data.addProperty("editFlag", process.status == 1 || process.status == 2);
            data.addProperty("establishFlag", process.establish);
            data.add("materialList", FreebirdServer.GSON.toJsonTree(form.materialList));
            data.add("reasonList", FreebirdServer.GSON.toJsonTree(process.reasons));
            JsonObject values = process.values.deepCopy();
            if (form.offlineUrl != null) {
                values.addProperty("offlineUrl", form.offlineUrl);
            }
            data.add("shebaoData", values);
            data.addProperty("citycode", form.citycode);
            data.addProperty("pageTitle", form.pageTitle);
            return Reply.ok(data);
        }));
        // ShebaoFormPresenter.submit (queryAttendanceByMap): the form's values, choices by their codes
        server.route(api + "attendanceByMap", call -> AccountEndpoints.open(call, () -> {
            ShebaoState.Process process = process(call);
            if (process == null) {
                return Reply.error("0001", "暂无办理信息");
            }
            for (Map.Entry<String, String> param : call.params.entrySet()) {
                String key = param.getKey();
                if (CHOICES.containsKey(key)) {
                    process.values.add(key, word(param.getValue(),
                            call.state.word(CHOICES.get(key), param.getValue())));
                } else if (key.equals("hospital")) {
                    JsonArray hospitals = new JsonArray();
                    for (JsonElement code : JsonParser.parseString(param.getValue()).getAsJsonArray()) {
                        ShebaoState.Hospital hospital = call.state.shebao.hospital(code.getAsString());
                        hospitals.add(word(code.getAsString(), hospital == null ? null : hospital.name));
                    }
                    process.values.add(key, hospitals);
                } else if (!key.equals("category") && !key.equals("kind")) {
                    process.values.addProperty(key, param.getValue());
                }
            }
            return Reply.ok(null);
        }));
        // SubmitShebaoCallback (queryAttendanceSummary): the saved form handed in
        server.route(api + "attendanceSummary", call -> AccountEndpoints.open(call, () -> {
            ShebaoState.Process process = process(call);
            if (process == null) {
                return Reply.error("0001", "暂无办理信息");
            }
            process.handIn();
            return Reply.ok(null);
        }));
        // The web form's submit (FreebirdRequests.sendEmailCode): the materials mailed to the service staff
        server.route(api + "sendEmail", call -> AccountEndpoints.open(call, () -> {
            ShebaoState.Process process = process(call);
            if (process == null) {
                return Reply.error("0001", "暂无办理信息");
            }
            ShebaoState state = call.state.shebao;
            String subject = call.user.name + (process.category == 1 ? "的五险材料" : "的公积金材料");
            state.mail(state.serviceEmail, subject, process.values.toString());
            process.handIn();
            return Reply.ok(null);
        }));
        // DisposeSheBaoActivity, IgnoreSheBaoPresenter: the health record of a process
        server.route(api + "transferDetail", call -> AccountEndpoints.open(call, () -> {
            ShebaoState.Process process = call.state.shebao.process(call.user.phone, call.param("transferId"));
            return process == null ? Reply.error("0001", "暂无办理信息") : Reply.ok(detail(call, process));
        }));
        // DisposeSheBaoActivity opened from the web page: the company's reply is read
        server.route(api + "transferApproval", call -> AccountEndpoints.open(call, () -> {
            ShebaoState.Process process = call.state.shebao.process(call.user.phone, call.param("transferId"));
            if (process == null) {
                return Reply.error("0001", "暂无办理信息");
            }
            process.unread = false;
            return Reply.ok(null);
        }));
        // ShiftWebClickListener: an account the company holds is to be transferred in
        server.route(api + "transferHistory", call -> AccountEndpoints.open(call, () -> {
            ShebaoState.Process process = call.state.shebao.process(call.user.phone, call.param("transferId"));
            if (process == null || !process.establish) {
                return Reply.error("0001", "暂无可转移的账户");
            }
            process.status = 2;
            return Reply.ok(null);
        }));
        // DisposeSheBaoActivity, IgnoreSheBaoPresenter submit: address, first work date and hospitals
        server.route(api + "healthInfo", call -> AccountEndpoints.open(call, () -> {
            ShebaoState.Process process = call.state.shebao.process(call.user.phone, 1);
            if (process == null) {
                return Reply.error("0001", "暂无办理信息");
            }
            process.cityCode = call.param("cityCode");
            process.address = call.param("address");
            process.zipcode = call.param("zipcode");
            process.firstTimeToWork = call.param("firstTimeToWork");
            process.hospitalCodes = FreebirdServer.GSON.fromJson(call.param("hospitalCodes"), List.class);
            process.handIn();
            return Reply.ok(null);
        }));
        // PhotoHuKouActivity: the household register's pages, or the own page of a collective one
        server.route(api + "householdInfo", call -> AccountEndpoints.open(call, () -> {
            ShebaoState state = call.state.shebao;
            if (state.process(call.user.phone, 1) == null) {
                return Reply.error("0001", "暂无办理信息");
            }
            int flag = number(call, "collectionHouseholdFlag", 2);
            if (flag == 2) {
                state.store(call.user.phone, "accountBookPhoto", call.param("accountBookPhoto"));
            }
            state.store(call.user.phone, "accountBookSelfPhoto", call.param("accountBookSelfPhoto"));
            state.process(call.user.phone, 1).collectionHouseholdFlag = flag;
            return Reply.ok(null);
        }));
        // PhotoCardActivity, PhotoCardIDActivity: a picture kept under its type
        server.route(api + "uploadImage", call -> AccountEndpoints.open(call, () -> {
            if (call.param("image") == null) {
                return Reply.error("0001", "请选择照片");
            }
            return Reply.ok(Map.of("fileId", call.state.shebao.store(call.user.phone, call.param("type"),
                    call.param("image"))));
        }));
        // FreebirdRequests.deleteFile: a picture of the user's, fetched by its id
        server.route(api + "deleteFile", call -> AccountEndpoints.open(call, () -> {
            ShebaoState.StoredFile file = call.state.shebao.files.get(call.param("fileId"));
            if (file == null || !file.phone.equals(call.user.phone)) {
                return Reply.error("0001", "文件不存在");
            }
            return Reply.ok(Map.of("file", file.image));
        }));
        // HospitalFragmentFactory: the areas that have designated hospitals
        server.route(api + "transferStatus", call -> AccountEndpoints.open(call, () -> {
            List<Map<String, String>> areas = new ArrayList<Map<String, String>>();
            for (ShebaoState.Area area : call.state.shebao.areas) {
                areas.add(Map.of("code", area.code, "name", area.name));
            }
            return Reply.ok(Map.of("areas", areas));
        }));
        // HospitalListFragment: an area's hospitals
        server.route(api + "areaCode", call -> AccountEndpoints.open(call, () -> {
            for (ShebaoState.Area area : call.state.shebao.areas) {
                if (area.code.equals(call.param("areaCode"))) {
                    return Reply.ok(Map.of("hospitals", area.hospitals));
                }
            }
            return Reply.error("0001", "该地区没有定点医院");
        }));
    }

    /** The answer for a signed-in user the gate lets through, else the gate's. */
    /** The process a form call names: by its transfer id, else by its category. */
    private static ShebaoState.Process process(Call call) {
        ShebaoState.Process process = call.state.shebao.process(call.user.phone, call.param("tranferId"));
        return process != null ? process : call.state.shebao.process(call.user.phone, number(call, "category", 1));
    }

    private static int number(Call call, String key, int otherwise) {
        return call.param(key) == null ? otherwise : Integer.parseInt(call.param(key));
    }

    private static Map<String, Object> row(Call call, int category) {
        ShebaoState.Process process = call.state.shebao.process(call.user.phone, category);
        int status = process == null ? 0 : process.status;
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("transferId", process == null ? 0 : process.transferId);
        row.put("shebaoProcessStatus", status);
        row.put("enableFlag", status != 0);
        row.put("readFlag", process != null && process.unread);
        row.put("showText", call.state.shebao.statusTexts.get(String.valueOf(status)));
        return row;
    }

    private static JsonObject word(String code, String name) {
        JsonObject word = new JsonObject();
        word.addProperty("name", name);
        word.addProperty("code", code);
        return word;
    }

    private static Map<String, Object> detail(Call call, ShebaoState.Process process) {
        ShebaoState state = call.state.shebao;
        String phone = call.user.phone;
        String[] city = process.cityCode == null ? null : call.state.city(process.cityCode);
        List<JsonObject> hospitals = new ArrayList<JsonObject>();
        for (String code : process.hospitalCodes) {
            ShebaoState.Hospital hospital = state.hospital(code);
            hospitals.add(word(code, hospital == null ? null : hospital.name));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("provinceName", city == null ? null : city[0]);
        data.put("cityName", city == null ? null : city[1]);
        data.put("cityCode", process.cityCode);
        data.put("address", process.address);
        data.put("zipcode", process.zipcode);
        data.put("firstTimeToWork", process.firstTimeToWork);
        data.put("establishFlag", String.valueOf(process.establish));
        data.put("reasons", process.reasons);
        data.put("hospitalFormList", hospitals);
        data.put("hospitalCodes", process.hospitalCodes);
        data.put("collectionHouseholdFlag", process.collectionHouseholdFlag);
        data.put("selfPhotoId", state.lastFile(phone, "selfPhoto"));
        data.put("frontIdcardPhotoId", state.lastFile(phone, "frontIdcardPhoto"));
        data.put("backIdcardPhotoId", state.lastFile(phone, "backIdcardPhoto"));
        data.put("accountPhotoId", process.collectionHouseholdFlag == 1 ? null : state.lastFile(phone, "accountBookPhoto"));
        data.put("selfAccountPhotoId", state.lastFile(phone, "accountBookSelfPhoto"));
        data.put("isSelfPhotoUpload", data.get("selfPhotoId") != null);
        data.put("isIdcardPhotoUpload", data.get("frontIdcardPhotoId") != null);
        data.put("isAccountPhotoUpload", data.get("selfAccountPhotoId") != null
                && (process.collectionHouseholdFlag == 1 || data.get("accountPhotoId") != null));
        return data;
    }
}
