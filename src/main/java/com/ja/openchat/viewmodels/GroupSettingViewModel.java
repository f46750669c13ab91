/*
 * Provides a lazily created LiveData holding a list of group members. The first call to
 * groupInfoLiveData creates it, and every later call returns that same instance, so all observers
 * share one stream.
 */
package com.ja.openchat.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zy.openchat.core.model.group.GroupMemberInfo;

import java.util.List;

public class GroupSettingViewModel extends ViewModel {
    private MutableLiveData<List<GroupMemberInfo>> membersLiveData;
    public MutableLiveData<List<GroupMemberInfo>> groupInfoLiveData() {
        if (membersLiveData == null) {
            membersLiveData = new MutableLiveData<>();
        }
        return membersLiveData;
    }

}
