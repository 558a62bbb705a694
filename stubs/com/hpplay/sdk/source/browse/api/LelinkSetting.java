// Stand-in of the Lebo casting SDK: the app's credentials for the casting service.
package com.hpplay.sdk.source.browse.api;

import android.text.TextUtils;

public class LelinkSetting {

    private final String appId;
    private final String appSecret;

    private LelinkSetting(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    boolean isAuthorised() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret);
    }

    public static class LelinkSettingBuilder {

        private final String appId;
        private final String appSecret;

        public LelinkSettingBuilder(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }

        public LelinkSetting build() {
            return new LelinkSetting(appId, appSecret);
        }
    }
}
