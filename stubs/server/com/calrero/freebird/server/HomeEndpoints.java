/*
 * Part of the stand-in backend (see FreebirdServer): the version check with the release's APK, and the
 * maintenance check that SystemMaintenanceActivity repeats.
 */
package com.calrero.freebird.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class HomeEndpoints {

    static void register(FreebirdServer server) {
        String api = FreebirdServer.API;
        // UpdateManager.checkVersion (getTransferList): forceUpdate -1 none, 0 optional, 1 forced
        server.route(api + "transferList", call -> {
            ServerState.Release release = call.state.release;
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("versionName", release.versionName);
            data.put("changeLog", release.changeLog);
            data.put("forceUpdate", call.versionCode >= release.versionCode ? -1 : release.forceUpdate ? 1 : 0);
            data.put("url", server.getBaseUrl() + "/apk/freebird-" + release.versionName + ".apk");
            return Reply.ok(data);
        });
        // the APK of the latest release, as ApkDownloader fetches it
        server.route("/apk/", call -> Reply.file(apk(call.state.release), "application/vnd.android.package-archive"));
        // SystemMaintenancePresenter, from SystemMaintenanceActivity: flag 1 once maintenance is over
        server.route(api + "company/saveCodeStatus", call -> call.state.maintenance
                ? Reply.error("0018", "系统维护中，请稍后再试") : Reply.ok(null));
    }

    /** The release's package: an archive that names its version, with room to show download progress. */
    private static byte[] apk(ServerState.Release release) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Unlike a real APK, this manifest is plain text rather than binary XML and
            // classes.dex is 64 KiB of zeros, stored at level 0 so the archive keeps that size.
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("versionCode=" + release.versionCode + "\nversionName=" + release.versionName + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[64 * 1024]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
