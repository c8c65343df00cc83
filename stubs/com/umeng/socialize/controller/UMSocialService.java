// Stand-in for the share service, which needs sign-in and a server: openShare shows a plain dialog
// that names the configured platforms and shows the content that was set; nothing is posted.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
    private SocializeConfig config = new SocializeConfig();
    private String shareContent;

    public void setGlobalConfig(SocializeConfig config) {
        this.config = config;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void openShare(Activity activity, boolean forceLogin) {
        new AlertDialog.Builder(activity)
                .setTitle(TextUtils.join(" / ", config.getPlatforms()))
                .setMessage(shareContent)
                .show();
    }
}
