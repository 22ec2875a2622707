/*
 * Part of the stand-in backend (see FreebirdServer): the welfare tab's items with who has read them, the
 * paperwork to upload for each category (its pictures are ShebaoState's files, kept under their type), and
 * the PC upload pages waiting for the phone to scan their code. The seed's "welfare" key fills it.
 */
package com.calrero.freebird.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WelfareState {

    /** Where the PC's upload page is; its QR code is this page with the uuid and the sign. */
    public static final String PC_PAGE = "http://m.example/app/shebao/pcUpload/";

    public static class Item {
        public String itemId;
        public String compId;
        public String itemName;
        /** The item's page, on the web host. */
        public String itemUrl;
        /** The phones of the users who have opened it. */
        public List<String> readBy = new ArrayList<String>();
    }

    /** A picture to hand in for a category (1 五险, 2 公积金); fileType is its type among the files. */
    public static class Material {
        public int category;
        public String fileTitle;
        public String stringDesc;
        public String fileType;
    }

    /** A PC's upload page: its code carries the uuid and a sign that changes when the page refreshes it. */
    public static class PcPage {
        public final String uuid = UUID.randomUUID().toString();
        public String sign = UUID.randomUUID().toString().replace("-", "");
        /** Who scanned the code; who confirmed the PC's sign-in, and for which category. */
        public String scannedBy;
        public String signedIn;
        public int category;

        /** What the page's QR code holds. */
        public String code() {
            return PC_PAGE + "?uuid=" + uuid + "&sign=" + sign;
        }
    }

    public List<Item> items = new ArrayList<Item>();
    public List<Material> materials = new ArrayList<Material>();
    public final transient Map<String, PcPage> pcPages = new LinkedHashMap<String, PcPage>();

    public synchronized Item item(String itemId) {
        for (Item item : items) {
            if (item.itemId.equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /** A PC opens its upload page, which shows a new code. */
    public synchronized PcPage openPcPage() {
        PcPage page = new PcPage();
        pcPages.put(page.uuid, page);
        return page;
    }

    /** The page whose code this is, while the code is the one it shows; else null. */
    public synchronized PcPage pcPage(String uuid, String sign) {
        PcPage page = uuid == null ? null : pcPages.get(uuid);
        return page != null && page.sign.equals(sign) ? page : null;
    }
}
