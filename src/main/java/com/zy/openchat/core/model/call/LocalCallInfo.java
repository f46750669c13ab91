/*
 * Tracks one call from this device's side: the base call record plus an RTC token, a CallManager
 * state and timestamps in seconds. An incoming call starts through callWithRemote from a
 * RemoteCallInfo, in the Incoming_Waiting state. The display methods then turn state and times
 * into localized labels. In the parcel the base fields come first, then these in declaration
 * order.
 */
package com.zy.openchat.core.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.ja.openchat.R;
import com.zy.openchat.App;
import com.zy.openchat.util.DateHelper;

import java.util.Date;

public class LocalCallInfo extends CallBaseInfo implements Parcelable {
    public String rtcToken;
    /**
     * Times here are epoch seconds, as set from Date().getTime() / 1000.
     */
    public long callTime;
    public long startTime;
    public long endTime;
    public CallManager.CallingState callState;
    public boolean isSendedLocalMsg;
    public long incoming_join_time;

    public String displayDesc() {
        String text = isVideo ? App.getInstanse().getString(R.string.video_call_text) : App.getInstanse().getString(R.string.voice_call_text);

        return String.format("[%s]", text);
    }

    public String displayDetailDesc() {
        // A finished call shows its length: a startTime of 100 and an endTime of 165 pass 65 to
        // the formatter. Otherwise the label depends on how the call ended, and any state other
        // than the two named ones is shown as cancelled.
        if (this.startTime > 0 && this.endTime > 0) {
            return DateHelper.timeFormattedForCall((int) (this.endTime - this.startTime));
        } else if (this.callState == CallManager.CallingState.CallingState_Canceled_2_Timeout) {
            return App.getInstanse().getString(R.string.phone_stats_unresponse);
        } else if (this.callState == CallManager.CallingState.CallingState_C2C_Canceled) {
            return App.getInstanse().getString(R.string.other_cancled_text);
        } else {
            return App.getInstanse().getString(R.string.cancled_text);
        }
    }

    /**
     * Live timer measured from startTime to now in seconds: a call started 75 seconds ago passes
     * 75. Before the call connects it shows 00:00.
     */
    public String displayCallTime() {
        if (this.startTime > 0) {
            long endTime = new Date().getTime() / 1000;
            int duration = (int) (endTime - this.startTime);
            return DateHelper.timeFormattedForCall(duration);
        }

        return "00:00";
    }

    public LocalCallInfo() {
    }

    public static LocalCallInfo callWithRemote(RemoteCallInfo remoteCallInfo) {
        LocalCallInfo localCallInfo = new LocalCallInfo();
        localCallInfo.callId = remoteCallInfo.callId;
        localCallInfo.channelName = remoteCallInfo.channelName;
        localCallInfo.from = remoteCallInfo.from;
        // The same list object is shared with the remote record, not copied.
        localCallInfo.to = remoteCallInfo.to;
        localCallInfo.chatId = remoteCallInfo.chatId;
        localCallInfo.isVideo = remoteCallInfo.isVideo;
        localCallInfo.isMeetingAV = remoteCallInfo.isMeetingAV;
        // rtcToken and the start and end times stay unset; callTime records when the incoming call
        // was received.
        localCallInfo.callState = CallManager.CallingState.CallingState_Incoming_Waiting;
        localCallInfo.callTime = new Date().getTime() / 1000;

        return localCallInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.rtcToken);
        dest.writeLong(this.callTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        // The enum is stored by its ordinal, with -1 for null. The constructor indexes values()
        // with that number, so both sides must use the same enum order.
        dest.writeInt(this.callState == null ? -1 : this.callState.ordinal());
        dest.writeByte(this.isSendedLocalMsg ? (byte) 1 : (byte) 0);
        dest.writeLong(this.incoming_join_time);
    }

    protected LocalCallInfo(Parcel in) {
        super(in);
        this.rtcToken = in.readString();
        this.callTime = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        int tmpCallState = in.readInt();
        this.callState = tmpCallState == -1 ? null : CallManager.CallingState.values()[tmpCallState];
        this.isSendedLocalMsg = in.readByte() != 0;
        this.incoming_join_time = in.readLong();
    }

    public static final Parcelable.Creator<LocalCallInfo> CREATOR = new Parcelable.Creator<LocalCallInfo>() {
        @Override
        public LocalCallInfo createFromParcel(Parcel source) {
            return new LocalCallInfo(source);
        }

        @Override
        public LocalCallInfo[] newArray(int size) {
            return new LocalCallInfo[size];
        }
    };
}
