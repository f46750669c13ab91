/*
 * Gson model of a page-list response: a code, a message and entries with id, site name, URL, logo,
 * status and string timestamps.
 */
package com.ja.openchat.data;

import java.util.List;

public class TabExMenuResult {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String site_name;
        public String site_url;
        public String site_logo;
        public int status;
        public String created_at;
        public String updated_at;
    }
}
