/*
 * Plays the page's half of the JS bridge against a BridgeWebView. send builds the message a page
 * would post, passes it to the WebView client as a bridge URL and drains the main looper so the
 * app's handler has run. What the app sends back is read from the last script it evaluated: last
 * parses it, answer matches a reply to a call and called matches a call the app made. loaded must
 * come first so that calls the app queued reach the page.
 */
package com.talnelin.customermanager.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page side of the JS bridge in a test. A WebView runs no script under Robolectric, so the
 * test does what the page script does: it sends each message through the bridge URL the page
 * navigates to, and reads what the app gave WebViewJavascriptBridge._handleMessageFromNative.
 */
public final class BridgePage {
    private final BridgeWebView web;
    /**
     * Counter behind the callback ids, so each send on one page gets a distinct cb_N and replies
     * cannot be mixed up.
     */
    private int ids;

    public BridgePage(BridgeWebView web) {
        this.web = web;
    }

    public String url() {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The page has loaded: the bridge script goes in and the app's waiting calls reach the page. */
    public BridgePage loaded() {
        client().onPageFinished(web, url());
        idle();
        return this;
    }

    /** The page calls the app's handler; returns the id its answer comes back under. */
    public String send(String handler, String data) {
        JSONObject message = new JSONObject();
        // The pre-increment makes the first id cb_1; the app's reply names this id as responseId,
        // which is what answer compares.
        String callbackId = "cb_" + (++ids);
        try {
            message.put("handlerName", handler);
            message.put("callbackId", callbackId);
            // A null data leaves the key out altogether, which is how a test sends a message with
            // no data.
            if (data != null) {
                message.put("data", data);
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        // The JSON is URL-encoded into the message address, and the client's URL override hook is
        // where the bridge picks messages up.
        client().shouldOverrideUrlLoading(web, "yy://message/" + Uri.encode(message.toString()));
        idle();
        return callbackId;
    }

    /** The app's answer to that call, if it is the last thing the page got; else null. */
    public String answer(String callbackId) {
        JSONObject last = last();
        return last != null && callbackId.equals(last.optString("responseId")) ? last.optString("responseData", null) : null;
    }

    /** The data of the app's last call to the page, if it called that handler; else null. */
    public String called(String handler) {
        JSONObject last = last();
        return last != null && handler.equals(last.optString("handlerName")) ? last.optString("data", null) : null;
    }

    /** The last message the app gave the page. */
    public JSONObject last() {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        if (script == null || !script.startsWith(prefix)) {
            return null;
        }
        try {
            // The argument between the prefix and the last closing parenthesis is a quoted JSON
            // string, so wrapping it in an array lets JSONArray unquote it before the inner object
            // is parsed; a quoted string holding {"responseId":"cb_1"} becomes that object.
            String literal = script.substring(prefix.length(), script.lastIndexOf(')'));
            return new JSONObject(new JSONArray("[" + literal + "]").getString(0));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** What the backend replacement serves at that address (through the JVM proxy, as a page loads). */
    public static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Stops when read returns -1 at end of stream; a read of zero bytes also stops it.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** A small JPEG photo written in dir, as the album hands one back. */
    public static File jpeg(File dir, String name) throws IOException {
        File photo = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** Taps the view showing that text in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must show the text, so a missing or repeated label fails with the text
        // as the message.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        idle();
    }

    private WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
