/*
 * Carries the content of one chat message as mapped from JSON, where the @type key fills type.
 * Most fields are optional payloads for one content kind: photo, video, audio, voice note,
 * document, location, animation, text, contact or caption. The rest hold user ids, a message id
 * and a title. The object round-trips through an Android Parcel as a fixed sequence of fifteen
 * values. writeToParcel, readFromParcel and the Parcel constructor must keep that sequence
 * identical, or every later field is read from the wrong slot.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.core.model.audio.AudioInfo;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.location.MsgLocationInfo;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.user.MobileContactInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.core.model.voice.VoiceInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageContent implements Parcelable {

    public MessageContent() {
    }

    @SerializedName("@type")
    public String type;
    public long user_id;
    public List<Long> member_user_ids;
    public long message_id;
    public String title;

    public PhotoInfo photo;
    public VideoInfo video;
    public AudioInfo audio;
    public VoiceInfo voice_note;
    public DocumentInfo document;
    public MsgLocationInfo location;
    /**
     * Animations reuse VideoInfo, so they are parcelled and read back with that class's loader.
     */
    public VideoInfo animation;

    public TextInfo text;
    public MobileContactInfo contact;
    public FormatTextInfo caption;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, user_id, member_user_ids, message_id and title, then the ten
        // nested Parcelables in declaration order. writeParcelable stores a null payload as a null
        // marker, and readParcelable gives it back as null.
        dest.writeString(this.type);
        dest.writeLong(this.user_id);
        dest.writeList(this.member_user_ids);
        dest.writeLong(this.message_id);
        dest.writeString(this.title);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.audio, flags);
        dest.writeParcelable(this.voice_note, flags);
        dest.writeParcelable(this.document, flags);
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.animation, flags);
        dest.writeParcelable(this.text, flags);
        dest.writeParcelable(this.contact, flags);
        dest.writeParcelable(this.caption, flags);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.user_id = source.readLong();
        // A fresh list is created before readList fills it, so unparcelling replaces any earlier
        // member list rather than adding to it.
        this.member_user_ids = new ArrayList<Long>();
        // Long's loader is passed for the boxed ids. writeList stores each element with its own
        // type tag, and readList uses those tags to rebuild the values.
        source.readList(this.member_user_ids, Long.class.getClassLoader());
        this.message_id = source.readLong();
        this.title = source.readString();
        this.photo = source.readParcelable(PhotoInfo.class.getClassLoader());
        this.video = source.readParcelable(VideoInfo.class.getClassLoader());
        this.audio = source.readParcelable(AudioInfo.class.getClassLoader());
        this.voice_note = source.readParcelable(VoiceInfo.class.getClassLoader());
        this.document = source.readParcelable(DocumentInfo.class.getClassLoader());
        this.location = source.readParcelable(MsgLocationInfo.class.getClassLoader());
        this.animation = source.readParcelable(VideoInfo.class.getClassLoader());
        this.text = source.readParcelable(TextInfo.class.getClassLoader());
        this.contact = source.readParcelable(MobileContactInfo.class.getClassLoader());
        this.caption = source.readParcelable(FormatTextInfo.class.getClassLoader());
    }

    /**
     * This follows the same sequence as readFromParcel. The two readers are kept in step by hand,
     * so a change to one must be copied to the other.
     */
    protected MessageContent(Parcel in) {
        this.type = in.readString();
        this.user_id = in.readLong();
        this.member_user_ids = new ArrayList<Long>();
        in.readList(this.member_user_ids, Long.class.getClassLoader());
        this.message_id = in.readLong();
        this.title = in.readString();
        this.photo = in.readParcelable(PhotoInfo.class.getClassLoader());
        this.video = in.readParcelable(VideoInfo.class.getClassLoader());
        this.audio = in.readParcelable(AudioInfo.class.getClassLoader());
        this.voice_note = in.readParcelable(VoiceInfo.class.getClassLoader());
        this.document = in.readParcelable(DocumentInfo.class.getClassLoader());
        this.location = in.readParcelable(MsgLocationInfo.class.getClassLoader());
        this.animation = in.readParcelable(VideoInfo.class.getClassLoader());
        this.text = in.readParcelable(TextInfo.class.getClassLoader());
        this.contact = in.readParcelable(MobileContactInfo.class.getClassLoader());
        this.caption = in.readParcelable(FormatTextInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<MessageContent> CREATOR = new Parcelable.Creator<MessageContent>() {
        @Override
        public MessageContent createFromParcel(Parcel source) {
            return new MessageContent(source);
        }

        @Override
        public MessageContent[] newArray(int size) {
            return new MessageContent[size];
        }
    };
}
