/*
 * Gson model of the app version response: a code and a message, plus data with the general
 * version, download links and force-update flag. It also holds an optional per-vendor block keyed
 * huawei, vivo, oppo and xiaomi. Each vendor entry has its own version, force-update flag,
 * download address and version code.
 */
package com.ja.openchat.data;

import com.google.gson.annotations.SerializedName;

public class AppVersionResult {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public String version;
        public String downloadUrl;
        public String versionCode;

        /**
         * Boxed Boolean, so a missing forceUpdate stays null instead of becoming false.
         */
        @SerializedName("forceUpdate")
        public Boolean forceUpdate;

        @SerializedName("downLoadAddress")
        public String downLoadAddress;

        @SerializedName("deviceConfig")
        public DeviceConfig deviceConfig;


    }

    public static class DeviceConfig {
        @SerializedName("huawei")
        public VendorConfig huawei;

        @SerializedName("vivo")
        public VendorConfig vivo;

        @SerializedName("oppo")
        public VendorConfig oppo;

        @SerializedName("xiaomi")
        public VendorConfig xiaomi;
    }

    public static class VendorConfig {

        @SerializedName("version")
        public String version;

        @SerializedName("forceUpdate")
        public Boolean forceUpdate;

        @SerializedName("downLoadAddress")
        public String downLoadAddress;

        @SerializedName("versionCode")
        public String versionCode;
    }

}
