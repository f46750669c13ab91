/*
 * Holds the server base address and the API endpoint paths that are appended to it. The host list
 * comes from the build configuration. IP takes its first entry, or an empty string when the list
 * is empty, and URL puts plain http in front of it.
 */
package com.ja.openchat.api;

import com.ja.openchat.BuildConfig;

public class ApiUtils {


    public static final String[] host = BuildConfig.ServerHosts;
    public static final String IP = host.length > 0 ? host[0] : "";
    public static final String URL = "http://" + IP;

    public static final String REGISTER_URL = "/api/toRegisterNew";


    public static final String GET_MIDDLE_MENU_INFO = "/api/get_custom_page_list";

    //获取等级信息的URL地址
    public static final String GET_USER_LEVEL = "/api/user_level";

    public static final String GET_APP_VERSION = "/api/get-version";

    //发送验证码接口
    public static final String SENDT_CODE = "/api/sendCode";

    public static final String checkPwd = "/api/checkPwd";


}
