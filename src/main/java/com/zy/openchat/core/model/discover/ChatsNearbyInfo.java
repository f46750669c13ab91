/*
 * Groups nearby entries into two lists, one for users and one for supergroups.
 */
package com.zy.openchat.core.model.discover;

import java.util.List;

public class ChatsNearbyInfo {


    public List<ChatNearbyInfo> users_nearby;

    public List<ChatNearbyInfo> supergroups_nearby;
}
