/*
 * Builds the screen for composing a circle post. The user picks photos or a video, writes text
 * with @-mentions and #topics, and can choose a location, visible-to rules and a list of users
 * before posting. Chosen media are kept in totalMediaInfos, the list handed to ChooseMediaAdapter
 * as its data. The shared addMediaBtnInfo entry is appended last while more media may be added,
 * and the adapter, onSuccess and sendBlog each add or remove that same instance. The static
 * choosePostCircleMedia launches the camera or album under request codes, and
 * onActivityResultForPostCircleMedia turns the result into MediaInfo lists for a
 * PostCircleMediaCallback. A text watcher turns typed or picked mentions and topics into
 * CircleMentionSpan ranges, which sendBlog reads back as text entities; a video is first given a
 * saved thumbnail and compressed on a background thread.
 */
package com.ja.openchat.ui.found;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.data.NotShowPoiItem;
import com.ja.openchat.data.entity.UserInfoMultiEntity;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.MobileContactHomeActivity;
import com.ja.openchat.ui.chat.PreviewLocalMediaActivity;
import com.ja.openchat.views.SimpleTextWatcher;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.CircleTopicInfo;
import com.zy.openchat.core.model.circle.MediaInfo;
import com.zy.openchat.core.model.circle.UserTags;
import com.zy.openchat.core.model.circle.VisibleTypeInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.TextEntity;
import com.zy.openchat.core.model.message.VideoParam;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.video.UploadMedioInfo;
import com.zy.openchat.util.CaptureStrategy;
import com.zy.openchat.util.CircleMentionSpan;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.DensityUtil;
import com.zy.openchat.util.FileUtils;
import com.zy.openchat.util.MediaFile;
import com.zy.openchat.util.MediaStoreCompat;
import com.zy.openchat.util.MediaUtils;
import com.zy.openchat.util.MyItemTouchCallback;
import com.zy.openchat.util.OnRecyclerItemClickListener;
import com.zy.openchat.util.compress.util.VideoProgressListener;
import com.zy.openchat.util.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PostCircleActivity extends JaBaseActivity implements PostCircleMediaCallback{
    /**
     * Called when a media result yields nothing; the current selection is left exactly as it was.
     */
    @Override
    public void onCancle() {

    }

    /**
     * Grid adapter for the chosen media. It keeps the activity so it can reach totalMediaInfos and
     * the shared add-tile instance, and it implements the drag callback used by
     * MyItemTouchCallback.
     */
    public static class ChooseMediaAdapter extends BaseQuickAdapter<MediaInfo,BaseViewHolder> implements MyItemTouchCallback.ItemTouchAdapter{
        private PostCircleActivity activity;
        public ChooseMediaAdapter(PostCircleActivity activity, @Nullable List<MediaInfo> data) {
            super(R.layout.item_circle_media_info, data);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, MediaInfo mediaInfo) {
            // The add tile is drawn as a button only when it is the last row, so the same instance
            // anywhere else would render as normal media.
            boolean isLastItem = getItemCount() == helper.getAdapterPosition()+1;
            ImageView mediaImgV = helper.getView(R.id.photo_image_view);
            // For the add tile, hide the video badge and delete button, show the add icon, and
            // clear the image so a recycled holder does not keep an old thumbnail.
            if (isLastItem&&mediaInfo.isAddBtnType()){
                helper.setGone(R.id.video_tag,true);
                helper.setGone(R.id.delete_button,true);
                helper.setGone(R.id.add_user_btn,false);
                mediaImgV.setImageDrawable(null);
            }else{
                helper.setGone(R.id.delete_button,false);
                helper.setGone(R.id.video_tag,!mediaInfo.isVideo());
                helper.setGone(R.id.add_user_btn,true);
                // Thumbnails are center-cropped and then given 5dp rounded corners, in that order,
                // so the rounding applies to the cropped square.
                GlideApp.with(getContext()).load(mediaInfo.getMediaPath())
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(DensityUtil.dp2px(5)))
                        .into(mediaImgV);
                // The listener is rebound on every bind and reads the holder's position at click
                // time, so a drag that reorders items cannot make it delete a stale index.
                helper.getView(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isVideo = mediaInfo.isVideo();
                        removeAt(helper.getAdapterPosition());
                        // A video selection never carries the add tile (initData and onSuccess
                        // skip it when the first item is a video), so after deleting a video the
                        // tile is appended without checking.
                        if (isVideo){
                            activity.totalMediaInfos.add(activity.addMediaBtnInfo);
                            notifyDataSetChanged();
                        }else{
                            // For photos the tile is added back only if missing; for example,
                            // deleting one of 9 photos brings the tile back as the 9th slot.
                            if (!activity.totalMediaInfos.contains(activity.addMediaBtnInfo)){
                                activity.totalMediaInfos.add(activity.addMediaBtnInfo);
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onMove(int fromPosition, int toPosition) {
            // While the add tile is present it owns the last slot, and any drag from or onto that
            // slot is refused so the tile stays last.
            if (activity.totalMediaInfos.contains(activity.addMediaBtnInfo)){
                if (fromPosition==getData().size()-1||toPosition==getData().size()-1){
                    return;
                }
            }
            // Adjacent swaps shift every item in between by one. Moving from 0 to 2 swaps (0,1)
            // then (1,2), turning A,B,C into B,C,A, which matches what notifyItemMoved animates.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i >toPosition ; i--) {
                    Collections.swap(getData(), i, i-1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * Swiping has no effect; only drag-to-reorder is used.
         */
        @Override
        public void onSwiped(int position) {

        }
    }

    public static void startActivity(Context context, ArrayList<MediaInfo> mediaInfos){
        // The list travels as a serializable extra under "medias", which initData reads back.
        Intent intent = new Intent(context, PostCircleActivity.class);
        intent.putExtra("medias",mediaInfos);
        context.startActivity(intent);
    }

    public static void choosePostCircleMedia(MediaStoreCompat mediaStoreCompat, FragmentActivity activity){
        // Full menu with video capture; the max count of 0 goes unused because only the isOnlyType
        // branches read it.
        choosePostCircleMedia(mediaStoreCompat,activity,false,0);
    }

    //isOnlyType: only shoot photo or pick from album, no video capture
    public static void choosePostCircleMedia(MediaStoreCompat mediaStoreCompat, FragmentActivity activity, boolean isOnlyType, int maxImageCount){
        // The menu has two entries in isOnlyType mode and three otherwise, so the same position
        // means different actions in the two modes.
        String[] items;
        if (isOnlyType){
            items = new String[]{activity.getString(R.string.shoot_text),
                    activity.getString(R.string.select_from_album)};
        }else{
            items = new String[]{String.format("%s-%s",activity.getString(R.string.shoot_text),activity.getString(R.string.photo_text)),
                    String.format("%s-%s",activity.getString(R.string.shoot_text),activity.getString(R.string.video_text)),
                    activity.getString(R.string.select_from_album)};
        }
        new XPopup.Builder(activity).asBottomList(null, items, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (isOnlyType){
                    if (position == 0){
                        // On API 23 and later, a missing camera permission only triggers a
                        // permission request with code 2; nothing is launched in that tap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && activity.checkSelfPermission("android.permission.CAMERA") != 0){
                            activity.requestPermissions(new String[]{"android.permission.CAMERA"},2);
                        }else{
                            // The capture strategy sets the file-provider authority and the user
                            // image folder before the capture intent is built, and the result
                            // returns under 101.
                            mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true,
                                    App.getInstanse().getPackageName()+".utilcode.fileprovider",
                                    Constants.userImagePath()));
                            activity.startActivityForResult(mediaStoreCompat.dispatchCaptureImageIntent(activity),101);
                        }
                    }else{
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0){
                            activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"},1);
                        }else{
                            // The album picker here is limited to maxImageCount, which the caller
                            // derives from the free slots.
                            MediaUtils.chooseAlbum(activity,false,maxImageCount,1,180000);
                        }
                    }
                }else if (position < 2){
                    if (position == 0){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && activity.checkSelfPermission("android.permission.CAMERA") != 0){
                            activity.requestPermissions(new String[]{"android.permission.CAMERA"},2);
                        }else{
                            mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true,
                                    App.getInstanse().getPackageName()+".utilcode.fileprovider",
                                    Constants.userImagePath()));
                            activity.startActivityForResult(mediaStoreCompat.dispatchCaptureImageIntent(activity),101);
                        }
                    }else{
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && activity.checkSelfPermission("android.permission.CAMERA") != 0){
                            activity.requestPermissions(new String[]{"android.permission.CAMERA"},2);
                        }else{
                            // Video capture writes into the user video folder and returns under
                            // 102.
                            mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true,
                                    App.getInstanse().getPackageName()+".utilcode.fileprovider",
                                    Constants.userVideoPath()));
                            activity.startActivityForResult(mediaStoreCompat.dispatchCaptureVideoIntent(activity),102);
                        }
                    }
                }else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0){
                        activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"},1);
                    }else{
                        // This album path always passes a limit of 9 rather than maxImageCount.
                        MediaUtils.chooseAlbum(activity,false,9,1,180000);
                    }
                }
            }
        }).show();
    }

    //album (23), photo capture (101) and video capture (102) results
    public static void onActivityResultForPostCircleMedia(MediaStoreCompat mediaStoreCompat, Activity activity, int requestCode, int resultCode, Intent data, PostCircleMediaCallback callback){
        // Only the photo-capture result may go on without intent data; its path is then read
        // through mediaStoreCompat.
        if (data == null && requestCode != 101){
            return;
        }
        ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
        // Each album path is sorted by file type. Videos are probed for width, height and
        // duration, and if the probe returns null those stay unset. An empty album result falls
        // through and ends in onCancle.
        if (requestCode == 23){
            List<String> paths = MediaUtils.getResultAlbumData(activity,requestCode,resultCode,data);
            if (paths!=null&&paths.size()>0){
                for (String path:paths){
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setMediaPath(path);
                    if (MediaFile.isVideoFileType(MediaFile.getFileType(path).fileType)){
                        mediaInfo.setVideo(true);
                        VideoParam videoParam = MediaUtils.getVideoParam(path);
                        if (videoParam!=null){
                            mediaInfo.setWidth(videoParam.getWidth());
                            mediaInfo.setHeight(videoParam.getHeight());
                            mediaInfo.setDuration(videoParam.getDuration());
                        }
                    }else{
                        mediaInfo.setVideo(false);
                    }
                    mediaInfos.add(mediaInfo);
                }
                callback.onSuccess(mediaInfos);
                return;
            }
        }
        if (mediaStoreCompat!=null){
            // onActivityResultForImage is called once to test and once to use. The result is
            // delivered only if the file exists; otherwise the method returns without calling
            // either onSuccess or onCancle.
            if (requestCode == 101 && !TextUtils.isEmpty(mediaStoreCompat.onActivityResultForImage(data))){
                String path = mediaStoreCompat.onActivityResultForImage(data);
                if (!TextUtils.isEmpty(path) && new File(path).exists()){
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setMediaPath(path);
                    mediaInfo.setVideo(false);
                    mediaInfos.add(mediaInfo);
                    callback.onSuccess(mediaInfos);
                }
                return;
            }
            // The captured video path is used without an existence check, and its size and
            // duration come from the same probe as album videos.
            if (requestCode == 102 && !TextUtils.isEmpty(mediaStoreCompat.onActivityResultForVideo(data))){
                String path = mediaStoreCompat.onActivityResultForVideo(data);
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setMediaPath(path);
                mediaInfo.setVideo(true);
                VideoParam videoParam = MediaUtils.getVideoParam(path);
                if (videoParam!=null){
                    mediaInfo.setWidth(videoParam.getWidth());
                    mediaInfo.setHeight(videoParam.getHeight());
                    mediaInfo.setDuration(videoParam.getDuration());
                }
                mediaInfos.add(mediaInfo);
                callback.onSuccess(mediaInfos);
                return;
            }
        }
        // Every other case ends here, including a null mediaStoreCompat and request codes this
        // helper does not handle.
        callback.onCancle();
    }

    /**
     * The chosen media in display order, plus the add tile at the end while adding is allowed; the
     * add-tile logic keeps real items at 9 or fewer.
     */
    private List<MediaInfo> totalMediaInfos = new ArrayList<>();
    /**
     * Sentinel for the add tile. The same instance is added, found and removed everywhere, and
     * initData flags it with setAddBtnType.
     */
    private MediaInfo addMediaBtnInfo = new MediaInfo();
    /**
     * Built during field initialisation; it only reaches back into the activity when rows are
     * bound or items are deleted or moved.
     */
    private ChooseMediaAdapter chooseAdapter = new ChooseMediaAdapter(this,totalMediaInfos);
    private CircleUserGridAdapter circleUserAdapter;
    /**
     * Created on the first add-tile tap; the static helpers accept null and then simply cancel.
     */
    private MediaStoreCompat mediaStoreCompat;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_post_circle;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @BindView(R.id.photos_view_group)
    RecyclerView photos_view_group;
    @BindView(R.id.user_view_group)
    RecyclerView user_view_group;

    @BindView(R.id.add_user_btn)
    View add_user_btn;

    @BindView(R.id.who_look_tx)
    TextView who_look_tx;
    @BindView(R.id.title_look)
    TextView title_look;

    @BindView(R.id.fouceBtn)
    TextView fouceBtn;
    @BindView(R.id.topicBtn)
    TextView topicBtn;

    @BindView(R.id.post_content)
    EditText post_content;

    @BindView(R.id.tv_ok_right)
    TextView tv_ok_right;
    @BindView(R.id.location_tx)
    TextView location_tx;

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    /**
     * Wires the post button, loads initial media, sets up both grids and the text watcher, and
     * starts loading topics.
     */
    @Override
    public void initData() {
        setTitle(getString(R.string.circle_text));
        tv_ok_right.setVisibility(View.VISIBLE);
        tv_ok_right.setText(getString(R.string.post_text));
        tv_ok_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBlog();
            }
        });
        addMediaBtnInfo.setAddBtnType(true);
        // Media passed at launch get their sizes filled in first. The add tile follows only a
        // photo list under 9; for example, 3 photos give 4 tiles, and a video list gets none.
        if (getIntent().getSerializableExtra("medias")!=null){
            ArrayList<MediaInfo>  mediaInfoList = (ArrayList<MediaInfo>) getIntent().getSerializableExtra("medias");
            if (mediaInfoList!=null&&mediaInfoList.size()>0){
                notifyMediaInfo(mediaInfoList);
                totalMediaInfos.addAll(mediaInfoList);
                if (!mediaInfoList.get(0).isVideo()){
                    if (mediaInfoList.size() < 9 ){
                        totalMediaInfos.add(addMediaBtnInfo);
                    }
                }
            }
        }
        photos_view_group.setLayoutManager(new GridLayoutManager(this,3));
        photos_view_group.setAdapter(chooseAdapter);
        // A tap on the trailing add tile opens the media picker; a tap on any other tile previews
        // the chosen media.
        chooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MediaInfo mediaInfo = chooseAdapter.getItem(position);
                int count = chooseAdapter.getItemCount();
                if (position+1 == count
                        &&mediaInfo.isAddBtnType()){
                    if (mediaStoreCompat == null){
                        mediaStoreCompat = new MediaStoreCompat(PostCircleActivity.this);
                    }
                    boolean isCanAddVideo = true;
                    // When nothing is chosen yet, the flag is false and the full menu with video
                    // capture is shown. Once something is present it is true, and the menu offers
                    // only photo capture and album.
                    if (chooseAdapter.getItemCount() == 1
                            && chooseAdapter.getItem(0).isAddBtnType()) {
                        isCanAddVideo = false;
                    }
                    // Remaining slots are 9 minus the item count plus one, since the count
                    // includes the add tile; 4 photos plus the tile give a count of 5 and a limit
                    // of 5.
                    choosePostCircleMedia(mediaStoreCompat,PostCircleActivity.this,isCanAddVideo,9-chooseAdapter.getItemCount()+1);
                }else{
                    List<MediaInfo> mediaInfos = chooseAdapter.getData();
                    if (mediaInfos.contains(addMediaBtnInfo)){
                        // The preview gets the list without the trailing add tile. Because the
                        // tile is last, the tapped position still indexes the same item.
                        mediaInfos = mediaInfos.subList(0,mediaInfos.size()-1);
                    }
                    PreviewLocalMediaActivity.previewMedia(PostCircleActivity.this,mediaInfos,position);
                }
            }
        });
        // Drags reach ChooseMediaAdapter.onMove through MyItemTouchCallback.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(chooseAdapter));
        itemTouchHelper.attachToRecyclerView(photos_view_group);
        photos_view_group.addOnItemTouchListener(new OnRecyclerItemClickListener(photos_view_group) {

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // A long press starts a drag on any tile except the trailing add tile.
                if (totalMediaInfos.contains(addMediaBtnInfo)){
                    if (vh.getLayoutPosition() != (totalMediaInfos.size() - 1)) {
                        itemTouchHelper.startDrag(vh);
                    }
                }else{
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        user_view_group.setLayoutManager(new GridLayoutManager(this,5));
        // The users grid starts with one itemType 1 entry, the same trailing entry that
        // onActivityResult rebuilds after each user pick.
        mChooseUsersMulti.clear();
        UserInfoMultiEntity userInfoMultiEntity = new UserInfoMultiEntity();
        userInfoMultiEntity.itemType = 1;
        mChooseUsersMulti.add(userInfoMultiEntity);
        circleUserAdapter = new CircleUserGridAdapter(mChooseUsersMulti);
        user_view_group.setAdapter(circleUserAdapter);
        circleUserAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.iv_add){
                    // Opens the contact picker in mode 3 with the current users preselected; the
                    // result comes back as REQUEST_USERS.
                    startActivityForResult(MobileContactHomeActivity.getActivityForResult(PostCircleActivity.this,3,mChooseUsers),REQUEST_USERS);
                }
            }
        });
        fouceBtn.setText(getString(R.string.mention_at_text));
        post_content.setMovementMethod(LinkArrowKeyMovementMethod.getInstance());
        post_content.addTextChangedListener(new SimpleTextWatcher(){
            // Character index where a typed topic must be cut. onTextChanged sets it and
            // afterTextChanged uses it; -1 means nothing pending.
            int input_end = -1;
            @Override
            public void afterTextChanged(Editable s) {
                // A pending cut needs an open topic, an end still inside the text and at least one
                // character after the position. The '#' is checked again in case it was deleted
                // meanwhile.
                if (input_end >= 0&&topicStartIndex>=0&&s.length()>=input_end&&input_end>topicStartIndex){
                    if (s.charAt(topicStartIndex)=='#'){
                        // The text between '#' and the cut becomes a topic with id 0 and is
                        // wrapped in a span, so the name is limited to 10 characters.
                        replaceTopicInfo(new CircleTopicInfo(0,s.subSequence(topicStartIndex+1,input_end).toString()),topicStartIndex,input_end);
                        input_end = -1;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits made while the content field has focus are inspected.
                if (getCurrentFocus()==PostCircleActivity.this.post_content){
                    // Branch for a single typed character: no text removed and exactly one
                    // inserted.
                    if (before == 0 && count == 1) {
                        if (s.charAt(start)=='@'){
                            // Typing '@' opens the single-user picker. The chosen user later
                            // replaces that '@' in onActivityResult under
                            // REQUEST_AT_LOOK_WITH_SIGN.
                            startActivityForResult(MobileContactHomeActivity.getActivityForResult(PostCircleActivity.this,1,null),REQUEST_AT_LOOK_WITH_SIGN);
                        }else if (s.charAt(start)=='#'){
                            // Typing '#' records where the topic starts and shows the topic list
                            // under the field.
                            topicStartIndex = start;
                            showTopicDialog(true,post_content);
                        }else if (topicStartIndex>=0&&(s.charAt(start)==' '||s.charAt(start)=='\n')){
                            // A space or newline closes an open topic when at least one character
                            // follows '#'. With '#' at 0 and a space typed at 4, text 1..4 becomes
                            // the topic and 0..4 is replaced by its span.
                            if (topicStartIndex<s.length()&&topicStartIndex<start-1&&s.charAt(topicStartIndex)=='#'){
                                replaceTopicInfo(new CircleTopicInfo(0,s.subSequence(topicStartIndex+1,start).toString()),topicStartIndex,start);
                            }
                        }else if (topicStartIndex>=0&&start-topicStartIndex>=10){
                            int end = start + count;
                            // Example: with '#' at 5, typing at 15 gives end 16 and ten name
                            // characters, which is kept. Typing at 16 gives 17, which is reduced
                            // to 16, so the 11th character stays outside the span.
                            if (end-1-topicStartIndex>10){
                                end = topicStartIndex + 10 + 1;
                            }
                            input_end = end;
                        }
                    } else {
                        // Pastes, deletions and replacements apply the same 10-character cap to an
                        // open topic; a pure deletion has count 0, so end equals start.
                        if (topicStartIndex>=0){
                            int end = start + count;
                            if (end-1-topicStartIndex>=10){
                                if (end-topicStartIndex-1>10){
                                    end = topicStartIndex + 10 + 1;
                                }
                                input_end = end;
                            }
                        }else{

                            // With no topic open, inserted text of a different length than what it
                            // replaced is searched for '#'. Its first '#' opens a topic, and the
                            // cut is scheduled at once if 10 or more characters already follow it.
                            if (before != count){
                                int end = start + count;
                                String lastStr = s.subSequence(start,end).toString();
                                if (!TextUtils.isEmpty(lastStr) && lastStr.contains("#")){
                                    topicStartIndex = lastStr.indexOf("#") + start;
                                    if (end-1-topicStartIndex>=10){
                                        if (end-topicStartIndex-1>10){
                                            end = topicStartIndex + 10 + 1;
                                        }
                                        input_end = end;
                                    }
                                }
                            }
                        }
                    }
                    // After a one-character delete, a mention span ending exactly at the delete
                    // point is removed with all its text, so one backspace clears a whole @name or
                    // #topic. A delete inside a span only unwraps it and keeps the text.
                    if (before==1&&count==0){
                        Editable editable = post_content.getText(); //获取编辑框内容
                        CircleMentionSpan[] textSpans = editable.getSpans(0, editable.length(), CircleMentionSpan.class);
                        if (textSpans != null) {
                            for (CircleMentionSpan circleMentionSpan : textSpans) {
                                // Both mentionSpannable overloads set SPAN_EXCLUSIVE_INCLUSIVE, so
                                // this flag check matches every span they create.
                                if (editable.getSpanEnd(circleMentionSpan) == start && editable.getSpanFlags(circleMentionSpan)==Spannable.SPAN_EXCLUSIVE_INCLUSIVE) {
                                    editable.delete(editable.getSpanStart(circleMentionSpan), editable.getSpanEnd(circleMentionSpan)); //删除范围的字符
                                    editable.removeSpan(circleMentionSpan); //删除范围的span
                                    break;
                                } else  if (start>=editable.getSpanStart(circleMentionSpan)&&start<editable.getSpanEnd(circleMentionSpan)) {
                                    editable.removeSpan(circleMentionSpan); //删除范围的span
                                    break;
                                }
                            }
                        }
                    }
                    // Any insertion that lands inside a mention turns that mention back into plain
                    // text, so edited names are never sent as entities.
                    if (before==0&&count>0){
                        Editable editable = post_content.getText(); //获取编辑框内容
                        CircleMentionSpan[] textSpans = editable.getSpans(0, editable.length(), CircleMentionSpan.class);
                        if (textSpans != null) {
                            for (CircleMentionSpan circleMentionSpan : textSpans) {
                                if (start>=editable.getSpanStart(circleMentionSpan)&&start<editable.getSpanEnd(circleMentionSpan)) {
                                    editable.removeSpan(circleMentionSpan); //删除范围的span
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
        // Topics are fetched up front so that the first '#' or topic-button tap can show the list.
        loadTopicInfos(false);
    }

    /**
     * Receives media from onActivityResultForPostCircleMedia. Removing the tile first and
     * re-adding it afterwards keeps it last.
     */
    @Override
    public void onSuccess(ArrayList<MediaInfo> mediaInfos) {
        totalMediaInfos.remove(addMediaBtnInfo);
        if (mediaInfos!=null&&mediaInfos.size()>0){
            notifyMediaInfo(mediaInfos);
            totalMediaInfos.addAll(mediaInfos);
            // The tile comes back only below 9 items and when the new batch does not start with a
            // video. For example, 5 photos plus 3 new give 8 and the tile returns; plus 4 give 9
            // and it does not.
            if (!(totalMediaInfos.size()>=9 || mediaInfos.get(0).isVideo())){
                totalMediaInfos.add(addMediaBtnInfo);
            }
            chooseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills in media sizes in place. Videos are probed synchronously; images are decoded by Glide,
     * so their width and height are set asynchronously after this returns.
     */
    private void notifyMediaInfo(ArrayList<MediaInfo> mediaInfos){
        if (Common.isEmpty(mediaInfos)){
            return;
        }
        for (MediaInfo mediaInfo:mediaInfos){
            if (mediaInfo.isVideo()){
                VideoParam videoParam = MediaUtils.getVideoParam(mediaInfo.getMediaPath());
                if (videoParam!=null){
                    mediaInfo.setWidth(videoParam.getWidth());
                    mediaInfo.setHeight(videoParam.getHeight());
                    mediaInfo.setDuration(videoParam.getDuration());
                }
            }else{
                GlideApp.with(this)
                        .asBitmap()
                        .load(mediaInfo.getMediaPath())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mediaInfo.setWidth(resource.getWidth());
                                mediaInfo.setHeight(resource.getHeight());
                            }
                        });
            }
        }
    }

    /**
     * Users chosen through REQUEST_USERS, and the adapter entries that mirror them in order,
     * followed by one trailing itemType 1 entry.
     */
    private ArrayList<UserInfo> mChooseUsers = new ArrayList<>();
    private ArrayList<UserInfoMultiEntity> mChooseUsersMulti = new ArrayList<>();

    /**
     * Request codes for this screen's own pickers; any other code in onActivityResult goes to the
     * media helper.
     */
    private final int REQUEST_USERS = 111;
    private final int REQUEST_LOCATION = 112;
    private final int REQUEST_WHO_LOOK = 113;
    private final int REQUEST_AT_LOOK = 114;
    private final int REQUEST_AT_LOOK_WITH_SIGN = 115;
    /**
     * Index of the '#' of the topic being typed, or -1 when none is open; insertTopicInfo and
     * replaceTopicInfo reset it.
     */
    private int topicStartIndex = -1;
    /**
     * Starts as NotShowPoiItem, which the location handler shows as the hint text; it is sent with
     * the post as it stands.
     */
    private PoiItem choosePoiItem = new NotShowPoiItem();
    private int chooseWhoLookType = 0;//0:公开 1:好友 2:私密 3:不给看 4:给看
    /**
     * The user, group and tag lists for visibility types 3 and 4; onActivityResult sets them only
     * when one of those types is returned.
     */
    private ArrayList<UserInfo> chooseUsers;
    private ArrayList<ChatInfo> groupInfos;
    private ArrayList<UserTags> chooseTags;

    /**
     * Progress dialog for video compression, with progress scaled from 0 to 10000.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Called by the post button. It works on a copy without the add tile, so the grid is not
     * changed. An empty selection returns silently, and a selection holding only the tile shows a
     * tip.
     */
    public void sendBlog(){
        if (Common.isEmpty(totalMediaInfos)){
            return;
        }
        List<MediaInfo> mediaInfos = new ArrayList<>();
        mediaInfos.addAll(totalMediaInfos);
        mediaInfos.remove(addMediaBtnInfo);
        if (Common.isEmpty(mediaInfos)){
            showErrorTip(getString(R.string.select_photo_or_video));
            return;
        }
        // For a video post, the first item is loaded as a bitmap to serve as its thumbnail, and
        // compression starts only after that load.
        if (mediaInfos.get(0).isVideo()){
            showProgress();
            GlideApp.with(this)
                    .asBitmap()
                    .load(mediaInfos.get(0).getMediaPath())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            hideProgress();
                            showErrorTip(getString(R.string.request_error));
                        }
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            hideProgress();
                            progressDialog = null;

                            if (progressDialog == null) {
                                progressDialog = new ProgressDialog(PostCircleActivity.this);
                                progressDialog.setTitle(null);
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setMessage(getString(R.string.compressed_video_text));
                                progressDialog.setIndeterminate(false);
                                progressDialog.setMax(10000);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                progressDialog.setProgress(0);
                                progressDialog.show();
                            }
                            // On a new thread, the thumbnail is saved as a JPEG and its path
                            // stored before compression starts. Each progress callback reuses one
                            // object with the fraction scaled by 10000, so 0.42 becomes 4200.
                            Observable.create(new ObservableOnSubscribe<UploadMedioInfo>() {
                                @Override
                                public void subscribe(ObservableEmitter<UploadMedioInfo> emitter) throws Exception {
                                    mediaInfos.get(0).setThumbnail(saveBitmap(PostCircleActivity.this,resource));
                                    UploadMedioInfo info = UploadMedioInfo.compressVideo(PostCircleActivity.this, mediaInfos.get(0).getMediaPath(), new VideoProgressListener() {
                                        UploadMedioInfo compress = UploadMedioInfo.newVideoProgress();

                                        @Override
                                        public void onProgress(float percent) {
                                            compress.videoCompressProgress = percent * 10000.0F;
                                            emitter.onNext(compress);
                                        }

                                    });
                                    emitter.onNext(info);
                                    emitter.onComplete();
                                }
                            }).subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<UploadMedioInfo>() {
                                        @Override
                                        public void accept(UploadMedioInfo uploadMedioInfo) throws Exception {
                                            // The accept handler tells the final result from
                                            // progress updates by isCompressFinish. It then
                                            // switches the path to the compressed file and posts.
                                            if (uploadMedioInfo.isCompressFinish){
                                                mediaInfos.get(0).setMediaPath(uploadMedioInfo.mediaPath);
                                                showProgress();
                                                sendBlog(mediaInfos);
                                            }else{
                                                if (progressDialog!=null){
                                                    progressDialog.setProgress((int) uploadMedioInfo.videoCompressProgress);
                                                }
                                            }
                                        }
                                    },new Consumer<Throwable>(){
                                        // On an error the post is still sent with the path the
                                        // first item already has.
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            sendBlog(mediaInfos);
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                                progressDialog = null;
                                            }
                                        }
                                    }, new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                                progressDialog = null;
                                            }
                                        }
                                    });
                        }
                    });
        }else{
            // Photo posts skip compression and are sent straight away.
            showProgress();
            sendBlog(mediaInfos);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the user image folder, named by the current
     * formatted time, and creates the folder if needed. The absolute path is returned even when
     * writing throws.
     */
    public static String saveBitmap(Context context,Bitmap bm) {
        String fileName = "image_" + Common.getCurrentFormatTime() + ".jpg";
        File dir = new File(Constants.userImagePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(Constants.userImagePath(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName()
                                + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    private void sendBlog(List<MediaInfo> mediaInfos){
        Editable mEditable = post_content.getText();
        String text = "";
        List<Long> uids = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        List<TextEntity> textEntities = new ArrayList<>();
        if (!TextUtils.isEmpty(mEditable)) {
            text = mEditable.toString();
            int end = mEditable.length();
            CircleMentionSpan[] textSpans = mEditable.getSpans(0, end, CircleMentionSpan.class);
            if (textSpans != null&&textSpans.length>0) {
                for (CircleMentionSpan circleMentionSpan : textSpans) {
                    int start = mEditable.getSpanStart(circleMentionSpan);
                    int length = mEditable.getSpanEnd(circleMentionSpan) - start;
                    if (circleMentionSpan.isUserType()){
                        TextEntity draftEntity = new TextEntity(length,start,circleMentionSpan.getUid());
                        textEntities.add(draftEntity);
                        uids.add(circleMentionSpan.getUid());
                    }else{
                        TextEntity draftEntity = new TextEntity(length,start,"textEntityTypeHashtag");
                        textEntities.add(draftEntity);
                        tags.add(circleMentionSpan.getTopic());
                    }
                }
            }
        }
        // The visibility type and its user, group and tag lists are sent together. On success the
        // screen shows a toast and closes; otherwise it shows the server's error text.
        TelegramManager.getTelegramManager().sendBlog(PostCircleActivity.this, text, textEntities, mediaInfos, uids, tags, choosePoiItem, new VisibleTypeInfo(chooseWhoLookType, chooseUsers, groupInfos, chooseTags), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> r, JsonObject resp, TgResponse obj) {
                hideProgress();
                if (obj.ok){
                    ToastUtils.showShort(getString(R.string.publish_success));
                    finish();
                }else{
                    showErrorTip(obj.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> r) {
                // On timeout, a video post's saved thumbnail is deleted before the error tip is
                // shown.
                if (!Common.isEmpty(mediaInfos)&&mediaInfos.get(0).isVideo()&&!TextUtils.isEmpty(mediaInfos.get(0).getThumbnail())){
                    FileUtils.delete(mediaInfos.get(0).getThumbnail());
                }
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

    @OnClick({R.id.add_user_btn,R.id.who_look_btn,R.id.fouceBtn,R.id.location_btn,R.id.topicBtn})
    void onClick(View v){
        switch (v.getId()){
            case R.id.add_user_btn:
                // Same contact picker as the add icon in the users grid.
                startActivityForResult(MobileContactHomeActivity.getActivityForResult(this,3,mChooseUsers),REQUEST_USERS);
                break;
            case R.id.who_look_btn:
                // The visibility screen receives the current type and lists, so it reopens in the
                // last chosen state.
                WhoLookActivity.chooseWhoLook(this,REQUEST_WHO_LOOK,chooseWhoLookType,chooseUsers,groupInfos,chooseTags);
                break;
            case R.id.fouceBtn:
                // The multi-user mention picker starts with nothing preselected; its users are
                // inserted as mentions under REQUEST_AT_LOOK.
                startActivityForResult(MobileContactHomeActivity.getActivityForResult(this,3,null),REQUEST_AT_LOOK);
                break;
            case R.id.location_btn:
                ChooseLocationActivity.chooseLocation(this,REQUEST_LOCATION,choosePoiItem);
                break;
            case R.id.topicBtn:
                // The topic list is anchored to the button. isSign is false, so the chosen topic
                // is added after a new space rather than over a typed '#'.
                showTopicDialog(false,v);
                break;
        }
    }

    /**
     * Handles this screen's own request codes and passes all others, including the album and
     * camera codes, to the media helper with this activity as the callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_USERS){
            if (data!=null){
                // Both user lists are rebuilt from the returned users, and the trailing itemType 1
                // entry is added again at the end.
                if  (data.getSerializableExtra("users")!=null) {
                    ArrayList<UserInfo> userInfos = (ArrayList<UserInfo>) data.getSerializableExtra("users");
                    mChooseUsers.clear();
                    mChooseUsersMulti.clear();
                    mChooseUsers.addAll(userInfos);
                    for (int i=0;i<mChooseUsers.size();i++){
                        UserInfoMultiEntity userInfoMultiEntity = new UserInfoMultiEntity();
                        userInfoMultiEntity.userInfo = mChooseUsers.get(i);
                        mChooseUsersMulti.add(userInfoMultiEntity);
                    }
                    UserInfoMultiEntity userInfoMultiEntity = new UserInfoMultiEntity();
                    userInfoMultiEntity.itemType = 1;
                    mChooseUsersMulti.add(userInfoMultiEntity);
                    circleUserAdapter.notifyDataSetChanged();
                }
            }
        }else if (requestCode==REQUEST_AT_LOOK){
            if (data!=null){
                if  (data.getSerializableExtra("users")!=null) {
                    ArrayList<UserInfo> userInfos = (ArrayList<UserInfo>) data.getSerializableExtra("users");
                    // Each returned user becomes an @name span written over a space that was just
                    // appended, with a separating space between consecutive mentions; the cursor
                    // then moves to the end of the text.
                    Editable editable = post_content.getEditableText();
                    editable.append(" ");
                    int index = post_content.getSelectionEnd();
                    for (int i=0;i<userInfos.size();i++){
                        if (index>0){
                            index = index-1;
                        }else{
                            index = 0;
                        }
                        editable.append(" ");
                        editable.replace(index,index+1,mentionSpannable(userInfos.get(i)));
                        if (i != userInfos.size() - 1) {
                            editable.append(" ");
                        }
                        index = post_content.getSelectionEnd();
                    }
                    post_content.setSelection(post_content.getEditableText().length());
                }
            }
        }else if (requestCode==REQUEST_AT_LOOK_WITH_SIGN){
            if (data!=null){
                if  (data.getParcelableExtra("user")!=null) {
                    UserInfo userInfo = (UserInfo) data.getParcelableExtra("user");
                    // The cursor is read before appending, so index minus 1 points at the '@' just
                    // typed. For "hi @" with the cursor at 4, the '@' at 3 is replaced, giving "hi
                    // @Ann ".
                    int index = post_content.getSelectionEnd();
                    SpannableString spannableString = mentionSpannable(userInfo);
                    if (index>0){
                        index = index-1;
                    }else{
                        index = 0;
                    }
                    post_content.getEditableText().append(" ");
                    post_content.getEditableText().replace(index,index+1,spannableString);
                    post_content.setSelection(post_content.getEditableText().length());
                }
            }
        }else if (requestCode==REQUEST_LOCATION){
            if (data!=null){
                choosePoiItem = data.getParcelableExtra("location");
                if (choosePoiItem!=null){
                    // NotShowPoiItem and a blank title both show the hint text in the hint color;
                    // a real title is shown in the accent color.
                    if (choosePoiItem instanceof NotShowPoiItem){
                        location_tx.setText(getString(R.string.click_to_choose));
                        location_tx.setTextColor(getResources().getColor(R.color.color_text_hint));
                    }else{
                        if (TextUtils.isEmpty(choosePoiItem.getTitle())){
                            location_tx.setText(getString(R.string.click_to_choose));
                            location_tx.setTextColor(getResources().getColor(R.color.color_text_hint));
                        }else{
                            location_tx.setText(choosePoiItem.getTitle());
                            location_tx.setTextColor(getResources().getColor(R.color.login_btn_bg_color));
                        }
                    }
                }
            }
        }else if (requestCode==REQUEST_WHO_LOOK){
            if (data!=null){
                // A missing type means 0. Types 0 to 2 only change the labels and leave earlier
                // user, group and tag lists untouched.
                chooseWhoLookType = data.getIntExtra("type",0);
                switch (chooseWhoLookType){
                    case 0:
                        title_look.setText(getString(R.string.who_look_text));
                        who_look_tx.setText(getString(R.string.public_text));
                        break;
                    case 1:
                        title_look.setText(getString(R.string.who_look_text));
                        who_look_tx.setText(getString(R.string.only_visible_to_friends));
                        break;
                    case 2:
                        title_look.setText(getString(R.string.who_look_text));
                        who_look_tx.setText(getString(R.string.private_text));
                        break;
                    case 3:
                    case 4:
                        // Each list is taken from the result or cleared to null, so a list missing
                        // from the result never keeps an old value.
                        if (data.getSerializableExtra("users")!=null){
                            chooseUsers = (ArrayList<UserInfo>) data.getSerializableExtra("users");
                        }else{
                            chooseUsers = null;
                        }
                        if (data.getSerializableExtra("groups")!=null){
                            groupInfos = (ArrayList<ChatInfo>) data.getSerializableExtra("groups");
                        }else{
                            groupInfos = null;
                        }
                        if (data.getSerializableExtra("tags")!=null){
                            chooseTags = (ArrayList<UserTags>) data.getSerializableExtra("tags");
                        }else{
                            chooseTags = null;
                        }
                        showTextByList(chooseUsers,groupInfos,chooseTags,who_look_tx);
                        // Type 4 uses the who-can-not-see title; type 3 uses the normal title.
                        if (chooseWhoLookType == 4){
                            title_look.setText(getString(R.string.who_can_not_see));
                        }else{
                            title_look.setText(getString(R.string.who_look_text));
                        }
                        break;
                }
            }
        }else{
            onActivityResultForPostCircleMedia(mediaStoreCompat,this,requestCode,resultCode,data,this);
        }
    }

    /**
     * Builds "@" plus the display name with one span over the whole text. The span holds the user
     * id and no topic, which is how sendBlog tells users from topics.
     */
    private SpannableString mentionSpannable(UserInfo userInfo){
        String content = String.format("@%s", userInfo.displayName());
        SpannableString spannableString = new SpannableString(content);
        CircleMentionSpan span = new CircleMentionSpan(userInfo.id,null);
        spannableString.setSpan(span,0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Builds "#" plus the topic name with a span that holds the topic, so sendBlog reports it as a
     * hashtag; topics typed by hand carry id 0.
     */
    private SpannableString mentionSpannable(CircleTopicInfo topicInfo){
        String content = String.format("#%s", topicInfo.name);
        SpannableString spannableString = new SpannableString(content);
        CircleMentionSpan span = new CircleMentionSpan(topicInfo.id,topicInfo);
        spannableString.setSpan(span,0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Topics from loadTopicInfos; each successful load appends to this list. The dialog below is
     * created once and reused.
     */
    private List<CircleTopicInfo> mTopicInfos = new ArrayList<>();
    private CircleTopicAttachDialog mTopicSelectDialog = null;
    private void showTopicDialog(boolean isSign,View v){
        // If no topics are loaded yet, a load starts and nothing is shown; a later '#' or tap
        // shows the list.
        if (Common.isEmpty(mTopicInfos)){
            loadTopicInfos(false);
            return;
        }
        if (mTopicSelectDialog==null){
            mTopicSelectDialog = new CircleTopicAttachDialog(this);
        }
        mTopicSelectDialog.setTopicInfos(mTopicInfos);
        // The listener is replaced on each call, so the selection uses isSign from the latest
        // caller.
        mTopicSelectDialog.setListener(new OnItemSelectListener<CircleTopicInfo>() {
            @Override
            public void onItemSelect(CircleTopicInfo item, int position) {
                insertTopicInfo(isSign,item);
            }
        });
        if (mTopicSelectDialog.isShow()){
            return;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // The x offset is minus the anchor's window x, which moves the popup to the window's left
        // edge while it stays below the anchor.
        new XPopup.Builder(this).atView(v).hasShadowBg(false).isDestroyOnDismiss(true).offsetX(-location[0])
                .popupAnimation(PopupAnimation.NoAnimation).popupPosition(PopupPosition.Bottom)
                .asCustom(mTopicSelectDialog).show();
    }

    /**
     * Loads hot topics into mTopicInfos. isSign only controls the progress indicator and the error
     * toast, and every call here passes false.
     */
    private void loadTopicInfos(boolean isSign){
        if(isSign){
            showProgress();
        }
        TelegramManager.getTelegramManager().getHotTopic(this, 200, new TgResultBlock<List<CircleTopicInfo>>() {
            @Override
            public void onResult(Map<String, Object> r, JsonObject resp, List<CircleTopicInfo> obj) {
                if (!Common.isEmpty(obj)){
                    mTopicInfos.addAll(obj);
                }else {
                    if (isSign){
                        hideProgress();
                        ToastUtils.showShort(getString(R.string.request_error));
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> r) {
                if (isSign){
                    hideProgress();
                    ToastUtils.showShort(getString(R.string.request_error));
                }
            }
        });
    }

    private void insertTopicInfo(boolean isSign,CircleTopicInfo topicInfo){
        // Closes any topic being typed, so the watcher does not later replace this span.
        topicStartIndex = -1;
        // From the button, a space is appended first so the replace below hits that space and not
        // the user's text. From '#', the character before the cursor is the typed '#', which is
        // replaced; for "go #" that gives "go #name ".
        if (!isSign){
            post_content.getEditableText().append(" ");
        }
        int index = post_content.getSelectionEnd();
        SpannableString spannableString = mentionSpannable(topicInfo);
        if (index>0){
            index = index-1;
        }else{
            index = 0;
        }
        post_content.getEditableText().append(" ");
        post_content.getEditableText().replace(index,index+1,spannableString);
        post_content.setSelection(post_content.getEditableText().length());
    }

    /**
     * Replaces the typed range with the topic span; for example, "#abc" at 0..4 becomes the same
     * text wrapped as a topic. It then moves the cursor to the end.
     */
    private void replaceTopicInfo(CircleTopicInfo topicInfo,int sIndex,int eIndex){
        topicStartIndex = -1;
        SpannableString spannableString = mentionSpannable(topicInfo);
        post_content.getEditableText().replace(sIndex,eIndex,spannableString);
        post_content.setSelection(post_content.getEditableText().length());
    }

    /**
     * Joins names with a full-width comma inside a group and ';' between non-empty groups. Users A
     * and B with tag T give "A，B;T", and if all groups are empty the text is cleared.
     */
    private void showTextByList(List<UserInfo> userInfos,List<ChatInfo> chats,List<UserTags> tags,TextView tx){
        StringBuilder result = new StringBuilder();
        boolean isShowSign = false;
        if (userInfos!=null&& userInfos.size()>0){
            isShowSign = true;
            for (int i=0;i<userInfos.size();i++){
                result.append(userInfos.get(i).displayName());
                if (i != userInfos.size() - 1) {
                    result.append("，");
                }
            }
        }
        if (chats!=null&& chats.size()>0) {
            if (isShowSign){
                result.append(";");
            }
            isShowSign = true;
            for (int i = 0; i < chats.size(); i++) {
                ChatInfo info = chats.get(i);
                result.append(info.title);
                if (i != chats.size() - 1) {
                    result.append("，");
                }
            }
        }
        if (tags!=null&& tags.size()>0) {
            if (isShowSign){
                result.append(";");
            }
            isShowSign = true;
            for (int i = 0; i < tags.size(); i++) {
                UserTags info = tags.get(i);
                result.append(info.name);
                if (i != tags.size() - 1) {
                    result.append("，");
                }
            }
        }
        tx.setText(result.toString());
    }

}
