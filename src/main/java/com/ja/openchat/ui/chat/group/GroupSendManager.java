/*
 * Keeps the group-send entries as a process-wide singleton. The list is loaded once from ACache
 * under a fixed key and written back in full after every add or remove. Ids stay unique through a
 * counter that init moves past the highest stored id, and appendGroupSendInfo renumbers any entry
 * whose id is already present. getGroupSendInfos hands out the live list that the activity's
 * adapter displays.
 */
package com.ja.openchat.ui.chat.group;

import com.zy.openchat.App;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.util.ACache;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class GroupSendManager {

    /**
     * Next id to hand out; starts at 1, and init sets it to the largest stored id plus one, e.g.
     * stored ids 2, 5, 9 give 10.
     */
    private long Group_Send_Id = 1;

    public long createGroupSendId() {
        return Group_Send_Id++;
    }

    private  GroupSendManager() {
        init();
    }

    private static volatile GroupSendManager manager;

    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads
     * that skip the lock.
     */
    public static GroupSendManager getInstance() {
        if (manager == null) {
            synchronized (GroupSendManager.class) {
                if (manager == null) {
                    manager = new GroupSendManager();
                }
            }
        }
        return manager;
    }

    private final String KEY = "GroupSendInfos";
    private ArrayList<GroupSendInfo> mGroupSendInfo = new ArrayList<>();

    private ACache mACache;

    private void init() {
        mACache = ACache.get(App.getInstanse());
        Object obj = mACache.getAsObject(KEY);
        // With no cached value or a non-list value, the list stays empty and the counter stays at
        // 1.
        if (obj == null || !(obj instanceof ArrayList))
            return;

        ArrayList<GroupSendInfo> groupSendInfos = (ArrayList<GroupSendInfo>) obj;

        if (Common.isEmpty(groupSendInfos))
            return;

        // Sorts ascending by id, so the last element holds the largest id and the list shows in
        // creation order.
        Collections.sort(groupSendInfos, new Comparator<GroupSendInfo>() {
            @Override
            public int compare(GroupSendInfo o1, GroupSendInfo o2) {
                return (int) (o1.id-o2.id);
            }
        });

        mGroupSendInfo = groupSendInfos;

        Group_Send_Id=mGroupSendInfo.get(mGroupSendInfo.size()-1).id+1;
    }

    public void appendGroupSendInfo(GroupSendInfo groupSendInfo) {
        if (groupSendInfo==null)
            return;

        if (mGroupSendInfo==null)
            mGroupSendInfo=new ArrayList<>();

        // Matches entries by id, not by object identity.
        boolean isContain=false;
        if (!Common.isEmpty(mGroupSendInfo)){
            Iterator<GroupSendInfo> iterator=mGroupSendInfo.iterator();
            while (iterator.hasNext()){
                GroupSendInfo groupSendInfo1=iterator.next();
                if (groupSendInfo1.id==groupSendInfo.id){
                    isContain=true;
                    break;
                }
            }
        }

        // With stored ids 1 to 3 and a counter of 4, an incoming entry with id 2 becomes id 4 and
        // the counter moves to 5.
        if (isContain){
            groupSendInfo.id=createGroupSendId();
        }

        mGroupSendInfo.add(groupSendInfo);


        // Each change rewrites the whole list under KEY.
        mACache.put(KEY, mGroupSendInfo);

    }


    public void removeGroupSendInfo(GroupSendInfo groupSendInfo) {
        if (groupSendInfo==null)
            return;

        if (mGroupSendInfo==null)
            mGroupSendInfo=new ArrayList<>();

        if (!Common.isEmpty(mGroupSendInfo)){
            Iterator<GroupSendInfo> iterator=mGroupSendInfo.iterator();
            while (iterator.hasNext()){
                GroupSendInfo groupSendInfo1=iterator.next();
                if (groupSendInfo1.id==groupSendInfo.id){
                    // The list is changed outside the iterator, so the loop must break at once
                    // rather than advance the iterator again.
                    mGroupSendInfo.remove(groupSendInfo1);
                    break;
                }
            }
        }
        mACache.put(KEY, mGroupSendInfo);

    }


    /**
     * Returns the live list, not a copy; changes through it reach storage at the next put.
     */
    public ArrayList<GroupSendInfo> getGroupSendInfos() {
        return mGroupSendInfo;
    }

    /**
     * Empties storage and drops the in-memory list; the next append or remove creates a new list.
     */
    public void clean() {
        mGroupSendInfo=null;
        mACache.put(KEY, new ArrayList<GroupSendInfo>());
    }

}
