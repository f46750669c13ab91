/*
 * Shows one avatar as a rounded photo loaded with Glide or, when no photo file is on disk yet, as
 * a first-letter tile with a gradient whose colors come from string resources. It works like the
 * text variant without the name label, and adds lookup by user id. showUser(long) uses a cached
 * UserInfo when one exists. Otherwise it records the id in requestedUserId and asks
 * TelegramManager, which calls back onResult with this view as the callback. Each
 * showUser(UserInfo, int) call resets requestedUserId to 0, so only the reply for the latest
 * pending id request is drawn.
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

import com.allen.library.SuperButton;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.AbsGroupInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.DensityUtil;
import com.zy.openchat.util.glide.GlideApp;

import java.util.Map;

public class UserAvatarView extends FrameLayout implements TgResultBlock<UserInfo> {
    public UserAvatarView(Context context) {
        super(context);
        init(context,null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Set only here: on inflation from XML, or when code that builds the view calls this
        // (PriseFlowLayout does).
        portraitImageView = findViewById(R.id.portraitImageView);
        portraitTextView = findViewById(R.id.portraitTextView);
        // The tile is a SuperButton used only for display, so its enabled and click states are
        // turned off. avatarTextSize was already read from XML by init when this runs.
        portraitTextView.setEnabled(false);
        portraitTextView.setClickable(false);
        portraitTextView.setTextSize(avatarTextSize);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public UserAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Entries 0 and 1 give the corner radius in pixels and the tile text size; without
            // attributes the defaults of 10 and 16 stay.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserAvatarView);
            roundRadius = ta.getDimensionPixelSize(0, 10);
            avatarTextSize = ta.getFloat(1, 16F);
            ta.recycle();
        }
        // The children are attached here, but the view fields are assigned only in
        // onFinishInflate.
        inflate(context, R.layout.view_avatar,this);
    }

    public void showUser(UserInfo info, int raduis) {
        // Clearing the pending id first keeps a late reply from replacing what this call draws.
        // After showUser(42) and then showUser(info), a result for user 42 no longer matches 0.
        requestedUserId = 0;
        if (info != null) {
            // Deleted accounts never take this branch, so they get a letter tile or the default
            // avatar even when a photo file is on disk.
            if (!info.isDeleteAccount() && info.profile_photo != null && info.profile_photo.isSmallPhotoDownloaded()) {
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
                if (!info.isDeleteAccount() && info.profile_photo != null) {
                    // Requests the small photo file, keyed by the user id as a string. Deleted
                    // accounts get no request.
                    TelegramManager.getTelegramManager().downloadFile(""+info.id,info.profile_photo.fileSmallId(),0L, TelegramManager.FileType.FileType_Photo);
                }
                if (portraitTextView != null && !TextUtils.isEmpty(info.displayName())) {
                    portraitTextView.setVisibility(View.VISIBLE);
                    portraitImageView.setVisibility(View.GONE);
                    portraitTextView.setShapeCornersRadius(DensityUtil.px2dip(raduis));
                    // The first char of the upper-cased display name becomes the letter, e.g.
                    // "bob" gives 'B'. An empty name skips the tile.
                    decoPortrait(info.displayName().toUpperCase().charAt(0), portraitTextView);
                }
                // Cancels any earlier Glide load into the image view, so it cannot replace the
                // resource set just below.
                GlideApp.with(getContext().getApplicationContext()).clear(portraitImageView);
                // The system notice account shows the notice icon and hides the tile, even when a
                // letter was drawn above.
                if (info.id == TelegramManager.TG_USERID_SYSTEM_NOTICE) {
                    portraitTextView.setVisibility(View.GONE);
                    portraitImageView.setVisibility(View.VISIBLE);
                    portraitImageView.setImageResource(R.mipmap.notice);
                } else {
                    portraitImageView.setImageResource(R.mipmap.avatar_def);
                }
            }
        }
    }


    /**
     * Uses the XML radius rather than a caller's radius and hides the tile.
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

    /**
     * A cached UserInfo is drawn at once with the XML radius; otherwise the lookup is
     * asynchronous.
     */
    public void showUser(long userId) {
        UserInfo userInfo = UserInfo.getUserInfo(userId);
        if (userInfo != null) {
            showUser(userInfo);
        } else {
            // The id must be stored before the request, so that onResult can tell this reply from
            // replies to ids asked for earlier. Until the reply arrives the view keeps its
            // previous content.
            requestedUserId = userId;
            TelegramManager.getTelegramManager().getUserSimpleInfo(userId, this);
        }
    }

    public void showGroup(AbsGroupInfo info) {
        showGroup(info,roundRadius);
    }

    /**
     * Follows the same photo-or-letter choice as showUser, using the group photo, chatId as the
     * download key, the title for the letter and the group placeholder.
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
                if (portraitImageView != null) {
                    // Cancels any pending load before the group default is set. The image view
                    // keeps its visibility in this branch.
                    GlideApp.with(getContext().getApplicationContext()).clear(portraitImageView);
                    portraitImageView.setImageResource(R.mipmap.avatar_def_group);
                }
            }
        }
    }

    public void showName(String uname) {
        showName(uname,roundRadius);
    }

    /**
     * Shows only a letter tile. The image view is hidden even when uname is empty, and then the
     * tile keeps its previous state.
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
     * The resource is set directly, with no radius and no Glide request.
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
     * Overrides the XML tile size. It does nothing before onFinishInflate, because the tile field
     * is null then.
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
        // A remainder of 1 to 6 selects header_bg1 to header_bg6, and a remainder of 0 selects
        // header_bg7. For example, 'A' is 65 with remainder 2, so it uses header_bg2. Each string
        // must be a color that Color.parseColor accepts, or the call throws
        // IllegalArgumentException.
        switch (c%7) {
            case 1:
                colorStart = getResources().getString(R.string.header_bg1_start);
                colorEnd = getResources().getString(R.string.header_bg1_end);
                break;
            case 2:
                colorStart = getResources().getString(R.string.header_bg2_start);
                colorEnd = getResources().getString(R.string.header_bg2_end);
                break;
            case 3:
                colorStart = getResources().getString(R.string.header_bg3_start);
                colorEnd = getResources().getString(R.string.header_bg3_end);
                break;
            case 4:
                colorStart = getResources().getString(R.string.header_bg4_start);
                colorEnd = getResources().getString(R.string.header_bg4_end);
                break;
            case 5:
                colorStart = getResources().getString(R.string.header_bg5_start);
                colorEnd = getResources().getString(R.string.header_bg5_end);
                break;
            case 6:
                colorStart = getResources().getString(R.string.header_bg6_start);
                colorEnd = getResources().getString(R.string.header_bg6_end);
                break;
            default:
                colorStart = getResources().getString(R.string.header_bg7_start);
                colorEnd = getResources().getString(R.string.header_bg7_end);
                break;
        }

        tx.setText(String.valueOf(c));
        tx.setShapeGradientStartColor(Color.parseColor(colorStart)).setShapeGradientEndColor(Color.parseColor(colorEnd)).setUseShape();
    }

    ImageView portraitImageView;
    SuperButton portraitTextView;
    private int roundRadius = 10;
    private float avatarTextSize = 16F;
    /**
     * The user id whose lookup this view still waits for. It is 0 after any showUser(UserInfo,
     * int) call.
     */
    private long requestedUserId;

    /**
     * A timeout draws nothing and leaves requestedUserId as it was, so a reply that still arrives
     * for that id would be shown.
     */
    @Override
    public void onTimeout(Map<String, Object> request) {

    }

    @Override
    public void onResult(Map<String, Object> request, JsonObject response, UserInfo result) {
        // The reply is shown only if this view still waits for that user. A null result changes
        // nothing.
        if (result != null && result.id == requestedUserId) {
            showUser(result);
        }
    }
}
