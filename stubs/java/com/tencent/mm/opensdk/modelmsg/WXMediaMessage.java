/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose served build (wechat-sdk-android
 * 6.8.34, class files without stack maps) the desktop JVM refuses to load. WeChat cannot be reached
 * here: it is reported as not installed and no request is sent, so sign-in, payment and sharing
 * through it never complete. Only the members the app calls. Written from its callers. */
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The thumbnail goes as JPEG bytes. */
    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
