/*
 * Wraps the WeChat open SDK to share either a web page link or an image. A single lazily built
 * instance holds the registered IWXAPI. Both share paths fill a WXMediaMessage, attach a square
 * thumbnail and hand it to send, which wraps it in a request for the chosen scene. The URL variant
 * first downloads its thumbnail on a new thread.
 */
package com.drabeto.learncenter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

/** Shares to WeChat: toTimeline false sends to a chat, true to Moments. */
public class WXShareUtil {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Thumbnails are scaled to this width and height whatever the source's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private static WXShareUtil instance;
    private IWXAPI api;

    private WXShareUtil(Context context) {
        // The application context keeps the long-lived instance from holding on to an activity.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static WXShareUtil getInstance(Context context) {
        // Only the first caller's context builds the instance; contexts passed later are ignored.
        if (instance == null) {
            instance = new WXShareUtil(context);
        }
        return instance;
    }

    /** Downloads the thumbnail off the main thread, then shares; a failed download shares without it. */
    public void shareWebPage(final String thumbUrl, final String title, final String description,
                             final String webpageUrl, final boolean toTimeline) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = null;
                try (InputStream in = new URL(thumbUrl).openStream()) {
                    thumb = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    LogUtil.MyLog("WXShareUtil", "thumb " + thumbUrl + ": " + e);
                }
                // Runs on the download thread, so the message is also built and sent off the main
                // thread.
                shareWebPage(thumb, title, description, webpageUrl, toTimeline);
            }
        }).start();
    }

    public void shareWebPage(Bitmap thumb, String title, String description, String webpageUrl, boolean toTimeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // With no thumbnail the page is still shared, just without a preview image.
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send("webpage", msg, toTimeline);
    }

    public void sharePicBitmap(Bitmap image, boolean toTimeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(image));
        // image must be non-null, because it is scaled here for the thumbnail.
        msg.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
        send("img", msg, toTimeline);
    }

    private void send(String type, WXMediaMessage msg, boolean toTimeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current millis gives each request its own transaction tag.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
