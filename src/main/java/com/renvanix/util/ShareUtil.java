/*
 * Static helpers that start sharing from the app. The SMS and e-mail helpers hand an intent
 * straight to the system. The app-download share offers a chooser with fixed text. The article
 * share configures a social SDK service for Sina and Tencent and opens its share panel. Each call
 * builds its intent or configuration anew.
 */
package com.renvanix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvanix.bean.Article;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socom.Log;

public class ShareUtil {
    public static void shareMessages(Context context, String msg) {
        // "smsto:" has no number, so the messaging app opens with no recipient and gets the text
        // from the "sms_body" extra.
        Uri smsToUri = Uri.parse("smsto:");
        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        mIntent.putExtra("sms_body", msg);
        context.startActivity(mIntent);
    }

    public static void shareEmail(Context context, String emailReciver) {
        Intent email = new Intent(android.content.Intent.ACTION_SEND);
        email.setType("text/plain");
        // EXTRA_EMAIL takes an array of addresses, so the single receiver is wrapped in a
        // one-element array; no subject or body is set.
        email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { emailReciver });
        context.startActivity(Intent.createChooser(email, "请选择邮件发送软件"));
    }
    
    /**
     * 分享应用下载路径
     * @param context
     * @param appDownloadUrl 应用下载路径
     */
    public static void shareApp(Activity context,String appDownloadUrl) {
        String shareContent = "分享一个很棒的应用：#演示软件#。\n下载地址："+appDownloadUrl+" \n了解详情： http://www.demo-portal.example【演示门户】";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
        intent.setType("text/plain");
        // 设置分享列表的标题，并且每次都显示分享列表
        context.startActivity(Intent.createChooser(intent, "分享到："));
    }
    
    /**
     * 调用新浪微博分享控件
     * @param context
     * @param article
     */
    public static void weiboShare(Activity context, Article article) {
        //关闭Log
        Log.LOG = false;
        final UMSocialService controller = UMServiceFactory.getUMSocialService("Android", RequestType.SOCIAL);
        SocializeConfig config = new SocializeConfig();
        // Only these two platforms are offered, and the config is installed globally on the
        // service obtained above.
        config.setPlatforms(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        controller.setGlobalConfig(config);
        String shareText = "";
        // Content is set only when both name and description are non-empty; otherwise the panel
        // opens without setShareContent being called here.
        if(!(TextUtils.isEmpty(article.getName()) || TextUtils.isEmpty(article.getDescription()))) {
            shareText = "问：" + article.getName() + "答：" + article.getDescription();
            // Text over 120 characters is cut to its first 120, leaving room for the fixed mention
            // and topic wrapped around it; for example 150 characters become 120 plus that
            // wrapper.
            if(shareText.length() > 120) {
                shareText = shareText.substring(0, 120);
            }
            //设置分享内容 
            controller.setShareContent("@sample_account " + shareText + " #示例话题#");
        }
        controller.openShare(context, false);
    }
    
}
