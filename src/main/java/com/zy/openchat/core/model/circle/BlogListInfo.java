/*
 * Holds a list of blogs with its total count; unlike BlogInfo, it is not parcelable.
 */
package com.zy.openchat.core.model.circle;

import java.util.ArrayList;

public class BlogListInfo {
    public int total_count;
    public ArrayList<BlogInfo> blogs;
}
