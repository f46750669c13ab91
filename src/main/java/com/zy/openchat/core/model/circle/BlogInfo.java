/*
 * Models one blog post for a list adapter: author, text, counts, flags, topics, and a
 * BlogContentInfo with photos, a video or an animation. File updates arrive as FileInfo snapshots
 * and are routed by id into the matching media item. checkMediaDownload asks TelegramManager to
 * fetch whatever is still missing, tagged "blog_" plus the post id. Upload progress and download
 * sufficiency are computed from the same media objects. Only the server fields are parcelled, so
 * the avatar flag and the cached media list start fresh on the receiving side.
 */
package com.zy.openchat.core.model.circle;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;

public class BlogInfo implements MultiItemEntity, Parcelable {
    public long id;
    public long user_id;
    public boolean mentioned;
    public boolean liked;
    public String text;
    public BlogContentInfo content;
    public BlogWrapperLocationInfo location;
    public int like_count;
    public int reply_count;
    public long date;
    public boolean followed;
    public boolean pinned;
    public List<String> topics;
    public String rewarded;
    public TextEntities entities;

    /**
     * Avatar download state recorded for this item and compared by isAvaterDownloadEqual; it is
     * not parcelled.
     */
    public boolean isAvaterDownloaded = false;

    /**
     * 最小视频自动下载大小1MB
     */
    private long mediaEnoughSize = 1024 * 1024;
    /**
     * Lazy cache built by getMedioInfos; it is not parcelled.
     */
    private List<Object> mediaInfos;

    /**
     * Checks the video, then the animation, then each photo, and stops at the first match, so one
     * call updates at most one item. Returns false when fileInfo or content is null or when no id
     * matches.
     */
    public boolean updateFileInfo(FileInfo fileInfo) {
        if (fileInfo != null && content != null) {
            if (content.video != null && content.video.video != null && content.video.video.id == fileInfo.id) {
                content.video.updateVideoFile(fileInfo);
                return true;
            } else if (content.animation != null && content.animation.animation != null && content.animation.animation.id == fileInfo.id) {
                content.animation.updateAnimationFile(fileInfo);
                return true;
            } else if (!Common.isEmpty(content.photos)) {
                for (PhotoInfo photoInfo : content.photos) {
                    if (photoInfo.updatePhotoFile(fileInfo)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Adds up sizes across all media and returns the uploaded fraction. A video of 400 with 100
     * uploaded plus a fully uploaded photo of 100 gives 200 / 500 = 0.4. The video and animation
     * count only when their remote part exists. Returns 0 when there is no content or the total is
     * not positive.
     */
    public double getUploadingRate() {
        long total = 0;
        long uploaded = 0;

        if (content == null) {
            return 0.00;
        }

        if (content.video != null && content.video.video != null && content.video.video.remote != null) {
            total = content.video.totalSize();
            uploaded = content.video.video.remote.uploaded_size;
        }

        if (content.animation != null && content.animation.animation != null && content.animation.animation.remote != null) {
            total += content.animation.totalAnimationSize();
            uploaded += content.animation.animation.remote.uploaded_size;
        }

        if (!Common.isEmpty(content.photos)) {
            for (PhotoInfo photo : content.photos) {
                total += photo.totalSize();
                uploaded += photo.uploadedSize();
            }
        }

        if (total <= 0) {
            return 0.00;
        }

        return (uploaded * 1.0d) / total;
    }

    public BlogInfo() {
    }

    /**
     * The video takes precedence over the animation when both exist. Returns true only when the
     * file counts as downloaded and at least mediaEnoughSize (1,048,576) is downloaded, so 600,000
     * gives false.
     */
    public boolean isVideoDownloadEnough() {
        if (content != null && content.video != null) {
            return content.video.isVideoDownloaded() && content.video.donwloadSize() >= mediaEnoughSize;
        } else if (content != null && content.animation != null) {
            return content.animation.isAnimationDownloaded() && content.animation.donwloadAnimationSize() >= mediaEnoughSize;
        }

        return false;
    }

    public boolean isVideoType() {

        return content != null && content.video != null;
    }

    /**
     * Built once and then returned as is, so later changes to content are not reflected. The order
     * is photos, then video, then animation. Returns null when there is no content or no media; in
     * that case nothing is cached and the next call checks again.
     */
    public List<Object> getMedioInfos() {
        if (mediaInfos != null) {

            return mediaInfos;
        }

        if (content == null) {
            return null;
        }

        if (Common.isEmpty(content.photos) && content.video == null && content.animation == null) {
            return null;
        }

        mediaInfos = new ArrayList<>();

        if (!Common.isEmpty(content.photos)) {
            mediaInfos.addAll(content.photos);
        }

        if (content.video != null) {
            mediaInfos.add(content.video);
        }

        if (content.animation != null) {
            mediaInfos.add(content.animation);
        }

        return mediaInfos;
    }

    public int likeNumber() {
        return like_count;
    }

    public int replyNumber() {
        return reply_count;
    }

    /**
     * Every blog uses the same adapter view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Requests each missing item. Photos and the video thumbnail start at offset 0, while the
     * video and animation resume from their own start offsets. Nothing here records the requests,
     * so each call requests again whatever is still incomplete.
     */
    public void checkMediaDownload(Context context) {
        if (content == null) {
            return;
        }

        if (Common.isEmpty(content.photos) && content.video == null && content.animation == null) {
            return;
        }

        if (!Common.isEmpty(content.photos)) {
            for (PhotoInfo photoInfo : content.photos) {
                if (!photoInfo.isPhotoDownloaded()) {
                    TelegramManager.getTelegramManager().downloadFile("blog_" + id, photoInfo.getPhotoFileId(), 0,
                            TelegramManager.FileType.FileType_Message_Photo);
                }
            }
        }

        if (content.video != null) {
            // The thumbnail is fetched with the photo file type and the video itself with the
            // video type.
            if (content.video.thumbnail != null && content.video.thumbnail.file != null && !content.video.thumbnail.isThumbnailDownloaded()) {
                TelegramManager.getTelegramManager().downloadFile("blog_" + id, content.video.thumbnail.file.id, 0,
                        TelegramManager.FileType.FileType_Message_Photo);
            }

            if (!content.video.isVideoDownloadComplete()) {
                TelegramManager.getTelegramManager().downloadFile("blog_" + id, content.video.getVideoFileId(), content.video.downloadedStart(),
                        TelegramManager.FileType.FileType_Message_Video);
            }
        }

        if (content.animation != null && !content.animation.isAnimationDownloadComplete()) {
            TelegramManager.getTelegramManager().downloadFile("blog_" + id, content.animation.getAnimationFileId(), content.animation.donwloadAnimationStart(),
                    TelegramManager.FileType.FileType_Message_Video);
        }
    }

    /**
     * Matches photos by file id first and returns on the first hit. If no photo matches, the video
     * thumbnail is checked.
     */
    public void updatePhotoFile(FileInfo fileInfo) {
        if (content != null && !Common.isEmpty(content.photos)) {
            for (PhotoInfo photoInfo : content.photos) {
                if (photoInfo.getPhotoFileId() == fileInfo.id) {
                    photoInfo.messagePhoto().photo = fileInfo;
                    return;
                }
            }
        }

        if (content != null && content.video != null
                && content.video.thumbnail != null && content.video.thumbnail.file != null
                && content.video.thumbnail.file.id == fileInfo.id) {
            content.video.thumbnail.file = fileInfo;
        }
    }

    /**
     * Replaces the video file, or the animation file when there is no video. No ids are compared,
     * so the caller must pass the file that belongs to this post.
     */
    public void updateVideoFile(FileInfo fileInfo) {
        if (content != null && content.video != null && content.video.video != null) {
            content.video.video = fileInfo;
        } else if (content != null && content.animation != null && content.animation.animation != null) {
            content.animation.animation = fileInfo;
        }
    }

    /**
     * Identity is the post id alone; other fields may differ.
     */
    public boolean isMessageEqual(BlogInfo fullInfo) {
        if (fullInfo == null) return false;

        return this.id == fullInfo.id;
    }

    /**
     * Tells whether the avatar download state of fullInfo's author equals this item's recorded
     * isAvaterDownloaded. This post's own author is looked up only for the null checks: both
     * missing counts as equal, one missing as different.
     */
    public boolean isAvaterDownloadEqual(BlogInfo fullInfo) {
        if (fullInfo == null) return false;

        UserInfo userInfo = UserInfo.getUserInfo(user_id);
        UserInfo userInfo0 = UserInfo.getUserInfo(fullInfo.user_id);

        if (userInfo == null && userInfo0 == null) return true;

        if (userInfo == null || userInfo0 == null) return false;

        // Counts as downloaded when a profile photo exists and its small photo is downloaded.
        boolean isDownloaded = !(userInfo0.profile_photo == null || !userInfo0.profile_photo.isSmallPhotoDownloaded());

        return isDownloaded == this.isAvaterDownloaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match both readFromParcel and the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeLong(this.user_id);
        dest.writeByte(this.mentioned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.text);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.location, flags);
        dest.writeInt(this.like_count);
        dest.writeInt(this.reply_count);
        dest.writeLong(this.date);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.topics);
        dest.writeString(this.rewarded);
        dest.writeParcelable(this.entities, flags);
    }

    /**
     * Refills an existing instance with the same reads as the constructor. mediaInfos and
     * isAvaterDownloaded keep their current values.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.user_id = source.readLong();
        this.mentioned = source.readByte() != 0;
        this.liked = source.readByte() != 0;
        this.text = source.readString();
        this.content = source.readParcelable(BlogContentInfo.class.getClassLoader());
        this.location = source.readParcelable(BlogWrapperLocationInfo.class.getClassLoader());
        this.like_count = source.readInt();
        this.reply_count = source.readInt();
        this.date = source.readLong();
        this.followed = source.readByte() != 0;
        this.pinned = source.readByte() != 0;
        this.topics = source.createStringArrayList();
        this.rewarded = source.readString();
        this.entities = source.readParcelable(TextEntities.class.getClassLoader());
    }

    protected BlogInfo(Parcel in) {
        this.id = in.readLong();
        this.user_id = in.readLong();
        this.mentioned = in.readByte() != 0;
        this.liked = in.readByte() != 0;
        this.text = in.readString();
        this.content = in.readParcelable(BlogContentInfo.class.getClassLoader());
        this.location = in.readParcelable(BlogWrapperLocationInfo.class.getClassLoader());
        this.like_count = in.readInt();
        this.reply_count = in.readInt();
        this.date = in.readLong();
        this.followed = in.readByte() != 0;
        this.pinned = in.readByte() != 0;
        this.topics = in.createStringArrayList();
        this.rewarded = in.readString();
        this.entities = in.readParcelable(TextEntities.class.getClassLoader());
    }

    public static final Parcelable.Creator<BlogInfo> CREATOR = new Parcelable.Creator<BlogInfo>() {
        @Override
        public BlogInfo createFromParcel(Parcel source) {
            return new BlogInfo(source);
        }

        @Override
        public BlogInfo[] newArray(int size) {
            return new BlogInfo[size];
        }
    };
}
