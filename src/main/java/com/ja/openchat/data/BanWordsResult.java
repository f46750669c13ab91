/*
 * Holds a numeric code, a message and a set of strings.
 */
package com.ja.openchat.data;

import java.util.Set;

public class BanWordsResult {

    public int code;
    public String msg;
    public Set<String> data;
}
