package com.app.smt.forg.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.app.smt.forg.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web link through WeChat.
 */
public class WeChatShare {

    /**
     * Sends a link card (title, description, link) to WeChat: flag 1 to a chat with a friend, any
     * other value to Moments. Without WeChat on the phone it only says so.
     */
    public static void shareWeb(Context context, String appId, String webUrl, String description,
            String title, int flag) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.wechat_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(appId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

}
