/*
 * Holds one public, non-final static string whose value is "lang".
 */
package com.ja.openchat.http;

public class HttpConstants {
    public static String LANGUAGE = "lang";
}
