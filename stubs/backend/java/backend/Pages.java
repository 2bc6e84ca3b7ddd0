/*
 * Stand-in backend (see Backend): the H5 pages the screens open (plain pages that call the JS
 * bridge handlers the screens register, and show what the app calls back), the images (captchas
 * show their code; other pictures are one solid colour) and the app download.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Builds the bodies this stub backend serves. The HTML page picks a handler set by path
 * ("/credit/", then "/unite/", else the general app set) and offers one button per handler, each
 * calling the JS bridge with fixed sample data. It also registers the app's callback names and
 * logs every call that arrives. The PNG is one solid colour, or, when digits are given, shows them
 * as dark 3x5 block glyphs, as a captcha. The download is a zip archive holding one version line.
 */
final class Pages {

    /** Handlers a page offers, with the data it sends: the app's hybrid pages, credit pages, IM pages. */
    private static final String[][] APP_HANDLERS = {
            {"getAppInfo", "{}"}, {"getNewAppInfo", "{}"}, {"getPhoneNumber", "{}"}, {"getClipContent", "{}"},
            {"descriptionIndex", "{\"isShow\":\"Y\",\"h5Url\":\"http://api.example/h5-web/description\",\"h5Text\":\"说明\"}"},
            {"selectPhotos", "{\"data\":{\"fileType\":1,\"uploadType\":2}}"},
            {"printOrder", "[{\"logisticNo\":\"LN202401001\"}]"}, {"isPrintConneted", "{}"},
            {"rechargeH5ToApp", "{\"isAMode\":false,\"kCode\":\"K10001\",\"kName\":\"示例商贸\",\"hasYTOCod\":1,\"platformCode\":\"TB\",\"platformName\":\"淘宝\",\"shopId\":\"S5001\",\"shopName\":\"示例商贸淘宝店\"}"},
            {"needCreateOrder", "{\"url\":\"http://api.example/h5-web/createOrder\",\"waybillNo\":\"YT8800000000001\",\"flag\":\"1\"}"},
            {"createChatRoom", "{\"userCode\":\"ST1001\",\"wayBill\":\"YT8800000000001\"}"},
            {"openP2PSession", "{\"userCode\":\"ST1001\",\"wayBill\":\"YT8800000000001\"}"},
            {"setP2PSessionColor", "{\"userCode\":\"ST1001\"}"},
            {"gotoWaitPrintList", "{}"}, {"gotoRetrievalOrderList", "{}"}, {"gotoSmsRecharge", "{}"}, {"gotoKCodeList", "{}"},
            {"modifyAliPayAccount", "{}"}, {"openAMapAction", "{}"}, {"confirmWaybillForScan", "{}"},
            {"savePicToAlbum", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="},
            {"toYTOCashierDesk", "http://api.example/h5-web/cashier?orderId=RO9001"},
            {"toAlipayAuthorization", "http://api.example/h5-web/alipay/auth"},
            {"backNativePage", "{}"}, {"tokenInvalid", "{}"}};
    private static final String[][] CREDIT_HANDLERS = {
            {"descriptionIndex", "{\"isShow\":\"Y\",\"h5Url\":\"http://api.example/h5-web/credit/help\",\"h5Text\":\"帮助\"}"},
            {"selectPhotos", "{\"data\":{\"fileType\":1,\"uploadType\":1}}"},
            {"toAlipayAuthorization", "http://api.example/h5-web/alipay/auth"}, {"backNativePage", "{}"}, {"tokenInvalid", "{}"}};
    private static final String[][] IM_HANDLERS = {
            {"getAppInfo", "{}"}, {"getUserInfo", "{}"}, {"getNewAppInfo", "{}"},
            {"createChatRoom", "{\"userCode\":\"ST1001\"}"},
            {"createGroupChatRoom", "[{\"userCode\":\"ST1001\",\"userName\":\"浦东揽收员甲\",\"stationCode\":\"B021001\",\"stationName\":\"上海浦东分部\"}]"},
            {"getGroupChatRoomMember", "{}"}, {"cancleSearchUser", "{}"}};
    /** What the app calls on a page: each is shown when it arrives. */
    private static final String APP_CALLS = "['getloginPhoneNumber','getLocationFromApp','getPhotosInfo','getVideoUrl','freshDetail','pageShareMsg']";

    static String html(String host, String path, String query, String signedIn) {
        String[][] handlers = path.contains("/credit/") ? CREDIT_HANDLERS : path.contains("/unite/") ? IM_HANDLERS : APP_HANDLERS;
        StringBuilder buttons = new StringBuilder();
        for (String[] h : handlers) {
            buttons.append("['").append(h[0]).append("',").append(quote(h[1])).append("],");
        }
        String title = path.replaceFirst("^/(h5-web/)?", "");
        String params = query == null ? "" : decode(query).replace("&", "\n");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title.isEmpty() ? host : title) + "</title></head><body>"
                + "<h3>" + escape(title.isEmpty() ? host : title) + "</h3><p>" + escape(signedIn) + "</p><pre>" + escape(params) + "</pre>"
                + "<div id=\"buttons\"></div><pre id=\"log\"></pre><script>"
                + "function log(s){document.getElementById('log').textContent+=s+'\\n';}"
                + "function connect(cb){if(window.WebViewJavascriptBridge){cb(window.WebViewJavascriptBridge);}"
                + "else{document.addEventListener('WebViewJavascriptBridgeReady',function(){cb(window.WebViewJavascriptBridge);},false);}}"
                + "connect(function(bridge){"
                + APP_CALLS + ".forEach(function(n){bridge.registerHandler(n,function(data,reply){log(n+': '+data);if(reply){reply('ok');}});});"
                + "[" + buttons + "].forEach(function(h){var b=document.createElement('button');b.textContent=h[0];"
                + "b.onclick=function(){bridge.callHandler(h[0],h[1],function(r){log(h[0]+' -> '+r);});};"
                + "document.getElementById('buttons').appendChild(b);});"
                + "bridge.callHandler('getAppInfo','{}',function(r){log('getAppInfo -> '+r);});});"
                + "</script></body></html>";
    }

    /** A PNG of one colour; digits, when given, are drawn on it in dark blocks (the captcha). */
    static byte[] png(int rgb, String digits) {
        int scale = 6, width = digits.isEmpty() ? 96 : 12 + digits.length() * 4 * scale, height = digits.isEmpty() ? 96 : 5 * scale + 12;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        for (int i = 0; i < digits.length(); i++) {
            String glyph = GLYPHS[digits.charAt(i) - '0'];
            for (int cell = 0; cell < 15; cell++) {
                if (glyph.charAt(cell) == '#') {
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            image.setRGB(6 + i * 4 * scale + cell % 3 * scale + dx, 6 + cell / 3 * scale + dy, 0x1F2D4D);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A colour per picture name, so pictures tell apart. */
    static int colourOf(String path) {
        int[] palette = {0x4C84FF, 0xF5A623, 0x7ED321, 0xD0021B, 0x9013FE, 0x50E3C2, 0x8B572A};
        return palette[Math.abs(path.hashCode() % palette.length)];
    }

    /** The downloadable app: an archive naming its version. */
    static byte[] apk(String version) {
        // The archive holds only version.txt. A real Android package must also carry
        // AndroidManifest.xml and compiled code, so this one cannot be installed.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("customermanager " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 3x5 block digits 0-9. */
    private static final String[] GLYPHS = {
            "####.##.##.####", "..#..#..#..#..#", "###..#####..###", "###..####..####", "#.##.####..#..#",
            "####..###..####", "####..####.####", "###..#..#..#..#", "####.#####.####", "####.####..####"};

    private static String quote(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }
}
