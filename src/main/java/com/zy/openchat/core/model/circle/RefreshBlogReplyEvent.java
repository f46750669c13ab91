/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.zy.openchat.core.model.circle;

public class RefreshBlogReplyEvent {

}
