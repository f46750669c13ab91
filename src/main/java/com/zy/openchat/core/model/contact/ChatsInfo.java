/*
 * Plain data holder pairing a list of chat ids with a total count.
 */
package com.zy.openchat.core.model.contact;

import java.util.List;

public class ChatsInfo {

    public List<Long> chat_ids;

    public int total_count;
}
