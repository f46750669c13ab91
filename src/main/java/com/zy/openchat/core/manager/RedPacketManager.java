/*
 * Tracks which red packet ids have been opened, both in memory and in SPUtils storage under
 * "redOpenIds" as one colon-joined string. refresh loads the stored string into the list, appendId
 * extends both, and clean empties both. refresh must run before lookups, since the list starts
 * empty.
 */
package com.zy.openchat.core.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPacketManager {
    private static volatile RedPacketManager redpackManaer = null;
    private String spuRedIds = null;
    private List<Long> openedRedIds = new ArrayList<>();

    private RedPacketManager(){}

    public static RedPacketManager getRedPacketManager(){
        if (redpackManaer == null) {
            synchronized (RedPacketManager.class){
                if (redpackManaer == null){
                    redpackManaer = new RedPacketManager();
                }
            }
        }
        return redpackManaer;
    }
    public void refresh() {
        openedRedIds.clear();
        spuRedIds = SPUtils.getInstance().getString("redOpenIds", "");
        if (!TextUtils.isEmpty(spuRedIds)) {
            // Each segment that does not parse as a long is skipped after its stack trace is
            // printed; for "12:x:34" the list gets 12 and 34.
            String[] ids = spuRedIds.split(":");
            if (ids != null && ids.length > 0) {
                for (String id : ids) {
                    final long openId;
                    try {
                        openId = Long.parseLong(id);
                        openedRedIds.add(openId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public boolean isOpendById(long openedRedId) {
        if (openedRedIds.isEmpty()) {
            return false;
        }
        return openedRedIds.contains(openedRedId);
    }

    public void appendId(long openedRedId) {
        // Zero and negative ids are ignored.
        if (openedRedId <= 0) return;
        // spuRedIds holds the stored string only after refresh; when it is null or empty the id
        // starts a new string. Appending 56 to "12:34" gives "12:34:56".
        if (!TextUtils.isEmpty(spuRedIds)) {
            spuRedIds = spuRedIds + ":" + openedRedId;
        } else {
            spuRedIds = openedRedId + "";
        }
        SPUtils.getInstance().put("redOpenIds", spuRedIds);
        openedRedIds.add(openedRedId);
    }

    public void clean() {
        openedRedIds.clear();
        spuRedIds = null;
        SPUtils.getInstance().put("redOpenIds", "");
    }

}
