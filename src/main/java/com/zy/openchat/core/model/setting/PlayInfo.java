/*
 * Mutable playback state for the item whose id is given at construction; it starts stopped, with
 * position, percentage and total length all 0.
 */
package com.zy.openchat.core.model.setting;

/**
 * 用来保存音频和动画文件的播放信息
 * 用来做播放控制
 */
public class PlayInfo {
    public long groupSendInfoId;
    public boolean isPlaying = false;
    //当前播放进度秒数
    public int currentPosition = 0;
    //播放进度百分比
    public int secendProssed = 0;
    public int totalLenght = 0;

    public PlayInfo(long id){
        this.groupSendInfoId = id;
    }
}
