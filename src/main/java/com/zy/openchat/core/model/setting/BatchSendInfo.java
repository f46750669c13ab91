/*
 * Holds an id, a list of user ids and a message text in private fields.
 */
package com.zy.openchat.core.model.setting;

import java.util.ArrayList;

/**
 * 群组消息
 */
public class BatchSendInfo {
    private long id;
    private ArrayList<Long> users;
    private String message;
}
