/*
 * Plain holder of a total_count and a list of UserTags named groups.
 */
package com.zy.openchat.core.model.circle;

import java.util.List;

public class UserTagListInfo {
    public int total_count;
    public List<UserTags> groups;
}
