/*
 * Shows one avatar as either a rounded photo loaded with Glide or a first-letter tile with a
 * gradient background, together with a name label. The constructors read the corner radius and the
 * tile text size from XML attributes and inflate the layout. The child views are looked up only in
 * onFinishInflate, so most show methods check them for null. The show methods choose between photo
 * and tile: a user or group whose small photo is already on disk gets the image. Otherwise a
 * download is requested through TelegramManager and decoPortrait draws the first letter of the
 * name. Nothing here reacts to the download finishing, so the photo appears only when a show
 * method is called again after the file is on disk.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.user.AbsGroupInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.DensityUtil;
import com.zy.openchat.util.glide.GlideApp;

public class UserAvatarTextView extends FrameLayout {
    public UserAvatarTextView(Context context) {
        super(context);
        init(context,null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children come from view_avatar_text, which init inflated into this view. This runs
        // after the constructor, so avatarTextSize already holds the XML value when it is applied
        // below.
        portraitImageView = findViewById(R.id.portraitImageView);
        portraitTextView = findViewById(R.id.portraitTextView);
        userNameTextView = findViewById(R.id.user_name);
        // The letter tile is a SuperButton used only for display; disabling it and turning off its
        // clicks keeps it from acting as a button inside the avatar.
        portraitTextView.setEnabled(false);
        portraitTextView.setClickable(false);
        portraitTextView.setTextSize(avatarTextSize);
    }

    public UserAvatarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public UserAvatarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Entries 0 and 1 of the UserAvatarView styleable are read as a pixel dimension for
            // the corner radius and a float text size. Without attributes the field defaults of 10
            // and 16 stay.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserAvatarView);
            roundRadius = ta.getDimensionPixelSize(0, 10);
            avatarTextSize = ta.getFloat(1, 16F);
            ta.recycle();
        }
        // The children are attached to this FrameLayout here, but the fields that point at them
        // are set only in onFinishInflate.
        inflate(context, R.layout.view_avatar_text,this);
    }

    /**
     * raduis goes to Glide's RoundedCorners, which takes pixels, and the same number is passed
     * through DensityUtil.px2dip for the tile's corner radius. A null info leaves the view
     * unchanged.
     */
    public void showUser(UserInfo info, int raduis) {
        if (info != null) {
            if (userNameTextView != null) {
                userNameTextView.setText(info.username);
            }
            // A photo is used only once its small size is on disk; its local path is then loaded
            // center-cropped and rounded, with the default avatar as placeholder.
            if (info.profile_photo != null && info.profile_photo.isSmallPhotoDownloaded()) {
                if (portraitImageView != null) {
                    portraitImageView.setVisibility(VISIBLE);
                    GlideApp.with(getContext())
                            .load(info.profile_photo.small.local.path)
                            .transforms(new CenterCrop(),new RoundedCorners(raduis))
                            .placeholder(R.mipmap.avatar_def)
                            .into(portraitImageView);
                }
                if (portraitTextView != null) {
                    portraitTextView.setVisibility(View.GONE);
                }
            } else {
                if (info.profile_photo != null) {
                    // Requests the small photo file, keyed by the user id as a string. This view
                    // is not told when the file arrives.
                    TelegramManager.getTelegramManager().downloadFile(""+info.id,info.profile_photo.fileSmallId(),0L, TelegramManager.FileType.FileType_Photo);
                }
                if (portraitTextView != null && !TextUtils.isEmpty(info.displayName())) {
                    portraitTextView.setVisibility(View.VISIBLE);
                    portraitImageView.setVisibility(View.GONE);
                    portraitTextView.setShapeCornersRadius(DensityUtil.px2dip(raduis));
                    // The letter is the first char of the upper-cased display name, so "bob" gives
                    // 'B'. With an empty name the tile is skipped and the image view keeps its
                    // visibility.
                    decoPortrait(info.displayName().toUpperCase().charAt(0), portraitTextView);
                }
                if (portraitImageView != null) {
                    // Cancels any earlier Glide load into the image view, so a slower request
                    // cannot replace the resource set just below.
                    GlideApp.with(getContext()).clear(portraitImageView);
                }
                // The system notice account gets the notice icon and a hidden tile, even when a
                // letter was drawn above.
                if (info.id == TelegramManager.TG_USERID_SYSTEM_NOTICE) {
                    if (portraitTextView != null) {
                        portraitTextView.setVisibility(View.GONE);
                    }
                    if (portraitImageView != null) {
                        portraitImageView.setVisibility(View.VISIBLE);
                        portraitImageView.setImageResource(R.mipmap.notice);
                    }
                } else if (portraitImageView != null) {
                    portraitImageView.setImageResource(R.mipmap.avatar_def);
                }
            }
        }
    }


    /**
     * Uses the radius from XML rather than a caller's radius, and hides the letter tile.
     */
    public void showDefault () {
        portraitImageView.setVisibility(VISIBLE);
        GlideApp.with(getContext())
                .load("")
                .transforms(new CenterCrop(),new RoundedCorners(roundRadius))
                .placeholder(R.mipmap.avatar_def)
                .into(portraitImageView);
        portraitTextView.setVisibility(View.GONE);
    }

    public void showUser(UserInfo info) {
        showUser(info, roundRadius);
    }

    public void showGroup(AbsGroupInfo info) {
        showGroup(info,roundRadius);
    }

    /**
     * Follows the same photo-or-letter choice as showUser. It uses the group's photo, its chatId
     * as the download key, its title for the letter and the group placeholder.
     */
    public void showGroup(AbsGroupInfo info,int radius) {
        if (info != null) {
            if (info.photo() != null && info.photo().isSmallPhotoDownloaded()) {
                if (portraitImageView != null) {
                    portraitImageView.setVisibility(VISIBLE);
                    GlideApp.with(getContext())
                            .load(info.photo().localSmallPath())
                            .transforms(new CenterCrop(), new RoundedCorners(radius))
                            .placeholder(R.mipmap.avatar_def_group)
                            .into(portraitImageView);
                }
                if (portraitTextView != null) {
                    portraitTextView.setVisibility(View.GONE);
                }
            } else {
                if (info.photo() != null) {
                    TelegramManager.getTelegramManager().downloadFile(""+info.chatId(), info.photo().fileSmallId(),0, TelegramManager.FileType.FileType_Group_Photo);
                }
                if (portraitTextView != null && !TextUtils.isEmpty(info.title())) {
                    portraitTextView.setVisibility(View.VISIBLE);
                    portraitTextView.setShapeCornersRadius(DensityUtil.px2dip(radius));
                    char c = info.title().toUpperCase().charAt(0);
                    decoPortrait(c, portraitTextView);
                }
                // In this branch the image view keeps its visibility; only its resource changes to
                // the group default.
                if (portraitImageView != null) {
                    portraitImageView.setImageResource(R.mipmap.avatar_def_group);
                }
            }
        }
    }

    public void showName(String uname) {
        showName(uname,roundRadius);
    }

    /**
     * Shows only a letter tile. The image view is hidden even when uname is empty, and in that
     * case the tile keeps whatever state it had.
     */
    public void showName(String uname,int radius) {
        if (portraitTextView != null && !TextUtils.isEmpty(uname)) {
            portraitTextView.setVisibility(View.VISIBLE);
            portraitTextView.setShapeCornersRadius(DensityUtil.px2dip(radius));

            char c = uname.toUpperCase().charAt(0);
           this.decoPortrait(c, portraitTextView);
        }
        if (portraitImageView != null) {
            portraitImageView.setVisibility(GONE);
        }
    }

    /**
     * No radius or Glide request is involved; the resource is set directly.
     */
    public void showImage(int resId) {
        if (portraitImageView != null) {
            portraitImageView.setVisibility(VISIBLE);
            portraitImageView.setImageResource(resId);
        }
        if (portraitTextView != null) {
            portraitTextView.setVisibility(GONE);
        }
    }

    /**
     * Overrides the XML text size of the tile. The call has no effect before onFinishInflate,
     * because the tile field is still null then.
     */
    public void setTextSize(int size) {
        if (portraitTextView != null) {
            portraitTextView.setTextSize(size);
        }
    }
    /**
     * 生成首字母头像及渐变背景色
     */
    private void decoPortrait(char c, SuperButton tx) {
        String colorStart="";
        String colorEnd="";
        // The char code modulo 7 picks one of seven fixed gradient pairs, so a letter always gets
        // the same colors. For example, 'A' is 65 and 65 % 7 = 2, which selects the second pair.
        // 'F' is 70, remainder 0, which falls to default.
        switch (c%7) {
            case 1:
                colorStart = "#18ec27";
                colorEnd = "#06b216";
                break;
            case 2:
                colorStart = "#6fd3ff";
                colorEnd = "#2189da";
                break;
            case 3:
                colorStart = "#6fa5ff";
                colorEnd = "#3539ef";
                break;
            case 4:
                colorStart = "#ba61ff";
                colorEnd = "#6d11ae";
                break;
            case 5:
                colorStart = "#c281ff";
                colorEnd = "#7450b1";
                break;
            case 6:
                colorStart = "#fe81ff";
                colorEnd = "#b83683";
                break;
            default:
                colorStart = "#0feebe";
                colorEnd = "#00bb92";
                break;
        }

        // Only the single letter is set as the tile's text.
        tx.setText(String.valueOf(c));
        tx.setShapeGradientStartColor(Color.parseColor(colorStart)).setShapeGradientEndColor(Color.parseColor(colorEnd)).setUseShape();
    }

    /**
     * These fields are package-private and stay null until onFinishInflate has run.
     */
    ImageView portraitImageView;
    SuperButton portraitTextView;
    /**
     * The corner radius in pixels used by the show methods that take no radius; it is 10 unless
     * set in XML.
     */
    private int roundRadius = 10;
    private TextView userNameTextView;
    private float avatarTextSize = 16F;
}
