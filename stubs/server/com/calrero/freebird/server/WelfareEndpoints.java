/*
 * Part of the stand-in backend (see FreebirdServer): the welfare tab's items and their pages (a page
 * served marks its item read for the user whose session cookie comes with it), the paperwork uploaded by
 * phone for a category and handed in, and the PC upload page's sign-in by the phone scanning its code.
 */
package com.calrero.freebird.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WelfareEndpoints {

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        // ShebaoFragment (getCategoryList): the company's welfare items; readFlag marks those not yet opened
        server.route(api + "categoryList", call -> AccountEndpoints.open(call, () -> {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (WelfareState.Item item : call.state.welfare.items) {
                if (item.compId.equals(call.user.compId)) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("itemName", item.itemName);
                    row.put("itemUrl", item.itemUrl);
                    row.put("readFlag", !item.readBy.contains(call.user.phone));
                    items.add(row);
                }
            }
            return Reply.ok(Map.of("welfareItemList", items));
        }));
        // The web host's page of a welfare item, as the web view loads it
        server.route("/app/welfare/item/", call -> {
            WelfareState.Item item = call.state.welfare.item(call.param("itemId"));
            if (item == null) {
                return Reply.http(404, "no such item");
            }
            if (call.user != null && !item.readBy.contains(call.user.phone)) {
                item.readBy.add(call.user.phone);
            }
            return Reply.file(("<html><head><title>" + item.itemName + "</title></head><body></body></html>")
                    .getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
        });
        // ChoiceUploadPicturesActivity (queryCategory): the category's paperwork, fileId set once uploaded
        server.route(api + "category", call -> AccountEndpoints.open(call, () -> {
            List<Map<String, String>> files = new ArrayList<Map<String, String>>();
            for (WelfareState.Material material : materials(call)) {
                String fileId = call.state.shebao.lastFile(call.user.phone, material.fileType);
                files.add(Map.of("fileTitle", material.fileTitle, "stringDesc", material.stringDesc,
                        "fileType", material.fileType, "fileId", fileId == null ? "" : fileId));
            }
            return Reply.ok(Map.of("fileList", files));
        }));
        // uploadTypedImage: a picture from the phone, kept under its type
        server.route(api + "uploadTypedImage", call -> AccountEndpoints.open(call, () -> {
            if (call.param("image") == null) {
                return Reply.error("0001", "请选择照片");
            }
            return Reply.ok(Map.of("fileId", call.state.shebao.store(call.user.phone, call.param("type"),
                    call.param("image"))));
        }));
        // queryCategoryDetail: the category's paperwork handed in, once every picture is uploaded
        server.route(api + "categoryDetail", call -> AccountEndpoints.open(call, () -> {
            for (WelfareState.Material material : materials(call)) {
                if (call.state.shebao.lastFile(call.user.phone, material.fileType) == null) {
                    return Reply.error("0001", "请先上传" + material.fileTitle);
                }
            }
            ShebaoState.Process process = call.state.shebao.process(call.user.phone, category(call));
            if (process == null) {
                return Reply.error("0001", "暂无办理信息");
            }
            process.handIn();
            return Reply.ok(null);
        }));
        // verifySign: the phone scanned a PC upload page's code; checkAuth while the page still shows it
        server.route(api + "verifySign", call -> AccountEndpoints.open(call, () -> {
            WelfareState.PcPage page = call.state.welfare.pcPage(call.param("uuid"), call.param("sign"));
            if (page != null) {
                page.scannedBy = call.user.phone;
            }
            return Reply.ok(Map.of("checkAuth", page != null));
        }));
        // verifySignByCategory: the phone that scanned confirms the PC's sign-in for the category
        server.route(api + "verifySignCategory", call -> AccountEndpoints.open(call, () -> {
            WelfareState.PcPage page = call.state.welfare.pcPage(call.param("uuid"), call.param("sign"));
            boolean confirmed = page != null && call.user.phone.equals(page.scannedBy);
            if (confirmed) {
                page.signedIn = call.user.phone;
                page.category = category(call);
            }
            return Reply.ok(Map.of("checkAuth", confirmed));
        }));
    }

    /** The answer for a signed-in user the gate lets through, else the gate's. */
    private static int category(Call call) {
        return call.param("category") == null ? 1 : Integer.parseInt(call.param("category"));
    }

    private static List<WelfareState.Material> materials(Call call) {
        List<WelfareState.Material> materials = new ArrayList<WelfareState.Material>();
        for (WelfareState.Material material : call.state.welfare.materials) {
            if (material.category == category(call)) {
                materials.add(material);
            }
        }
        return materials;
    }
}
