/*
 * Wraps a UserInfo with a settable item type, so a multi-type list adapter can pick the row layout
 * through getItemType.
 */
package com.ja.openchat.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zy.openchat.core.model.user.UserInfo;

public class UserInfoMultiEntity implements MultiItemEntity {

    public UserInfo userInfo;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
