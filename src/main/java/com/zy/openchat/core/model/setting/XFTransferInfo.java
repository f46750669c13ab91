/*
 * One recognized speech segment: its start time, end time and result text, all kept as strings.
 */
package com.zy.openchat.core.model.setting;

public class XFTransferInfo {
    public String bg;//起始时间
    public String ed;//结束时间
    public String onebest; //语音识别结果
}
