/*
 * Holds the full topic list as a plain object with no parceling.
 */
package com.zy.openchat.core.model.circle;

import java.util.List;

//获取所有的topic
public class BlogTopics {
    public List<CircleTopicInfo> topics;
}
