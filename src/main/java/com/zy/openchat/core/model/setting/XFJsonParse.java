/*
 * Nested classes mirror the JSON path payload.result.text, so Gson can pull out that one text
 * value.
 */
package com.zy.openchat.core.model.setting;

public class XFJsonParse {

    public static class Result {
        public String text;
    }

    public static class Payload {
        public Result result;
    }
    public Payload payload;

}
