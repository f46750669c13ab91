/*
 * Gson model of the user level response. Its data has level, permissionName and permissionGroup
 * fields that match the arguments of DataStorage.saveData.
 */
package com.ja.openchat.data;

public class UserLevelResult {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public int level;
        public String permissionName;
        public String[] permissionGroup;
        public int baned;
        public String agoraAppId;
        public String created_at;
        public String updated_at;
    }
}
