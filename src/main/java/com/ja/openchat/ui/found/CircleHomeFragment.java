/*
 * Shows a paged feed of blog posts, fetched twenty at a time through
 * TelegramManager.getCircleHistory, and auto-plays a video post when the list stops scrolling with
 * that post's player container fully visible. One VideoView is moved between row containers, and
 * mCurPos records which adapter position holds it. releaseVideoView resets mCurPos to -1 before
 * each page load and when the fragment pauses. mBlogInfos mirrors the loaded posts so a media tap
 * can open CircleVerticalActivity with the whole list and the current page. Event-bus callbacks
 * patch rows when downloads finish, likes, follows or replies change, or a post is sent or
 * deleted.
 */
package com.ja.openchat.ui.found;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.adapters.CircleHomeAdapter;
import com.ja.openchat.adapters.CircleHomeViewHolder;
import com.ja.openchat.views.Utils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogListInfo;
import com.zy.openchat.core.model.circle.BlogReplyInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.circle.CircleVisibleType;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.Common;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Rows are MultiItemEntity items, and only BlogInfo items take part in clicks, playback, paging
 * cursors and download updates.
 */
public class CircleHomeFragment extends AbsCircleFragment<MultiItemEntity, CircleHomeViewHolder> {

    /**
     * Created by initVideoView on the first startPlay that reaches it, then detached and
     * reattached to whichever row plays next.
     */
    protected VideoView mVideoView;
    protected CircleStandardVideoController mController;
    /**
     * Adapter position that holds the player, or -1 when none does; startPlay returns early when
     * asked for this same position.
     */
    protected int mCurPos = -1;
    /**
     * Initialised from mCurPos, so it starts at -1, and resume() returns early while it is -1.
     */
    protected int mLastPos = mCurPos;

    /**
     * Feed type from the "type" argument; it is passed to the adapter, the history query and the
     * media viewer, and compared with the pager's current index to decide autoplay.
     */
    private int mType;
    /**
     * Optional topic filter that stays null when newInstance got a null or empty topicId, because
     * the key is then never put in the bundle.
     */
    private String mTopicId = null;
    /**
     * Copy of the blogs loaded so far, cleared on page 1 and appended per page, and pruned
     * alongside the adapter when a delete event arrives.
     */
    private ArrayList<BlogInfo> mBlogInfos = new ArrayList<BlogInfo>();

    /**
     * TextUtils.isEmpty treats null and "" alike, so both produce a bundle with only "type".
     */
    public static CircleHomeFragment newInstance(int type, String topicId){
        CircleHomeFragment fragment = new CircleHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        if(!TextUtils.isEmpty(topicId)){
            bundle.putString("topicId",topicId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CircleHomeFragment newInstance(int type){
        return newInstance(type,null);
    }

    @Override
    protected void initView(View mContentView) {
        // mType and mTopicId are set before super.initView; newIntanceAdapter and requestData both
        // read them.
        if(getArguments() != null){
            mType = getArguments().getInt("type");
            mTopicId = getArguments().getString("topicId");
        }
        super.initView(mContentView);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only BlogInfo rows open the detail screen, and other entity types ignore the
                // tap.
                MultiItemEntity entity = mAdapter.getItem(position);
                if(entity != null && entity instanceof BlogInfo){
                    CircleDetailActivity.startDetail(getContext(), ((BlogInfo)entity).id);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the post text is sent to the whole-row handler so it also opens the
                // detail screen, and every other child view goes to the adapter's own handling.
                if(view.getId() == R.id.post_content){
                    mAdapter.getOnItemClickListener().onItemClick(adapter, view, position);
                }else{
                    ((CircleHomeAdapter)mAdapter).onItemChildClick(adapter, view, position);
                }
            }
        });

        //Open the photo and video preview of a blog
        ((CircleHomeAdapter)mAdapter).setPreviewMediaClickListener(new OnPreviewMediaClickListener() {
            @Override
            public void onPreviewMediaClick(int position, int selected) {
                // position is the blog's adapter index and selected is the media index inside that
                // blog.
                doPreviewMediaClick(position, selected);
            }
        });

        //video play
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    // Autoplay is checked only when scrolling stops, not on every scroll frame.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoPlayVideo(recyclerView);
                        break;
                }
            }

            private void autoPlayVideo(RecyclerView recyclerView){
                if(recyclerView == null) return;
                // Visible children are scanned in order and the first fully visible video
                // container wins; the return stops after one start.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    if (child != null) {
                        // Relies on each row view's tag holding its CircleHomeViewHolder.
                        CircleHomeViewHolder holder = (CircleHomeViewHolder) child.getTag();
                        MultiItemEntity item = mAdapter.getItem(holder.getAdapterPosition());
                        if (holder.mPlayerContainer != null && item != null && item instanceof BlogInfo && ((BlogInfo)item).isVideoType()) {
                            Rect rect = new Rect();
                            holder.mPlayerContainer.getLocalVisibleRect(rect);
                            int videoHeight = holder.mPlayerContainer.getHeight();
                            //Only play when the whole player container is visible
                            if (rect.top == 0 && rect.bottom == videoHeight) {
                                startPlay(holder.getAdapterPosition());
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Passes the full loaded list and currentPage so the vertical viewer can keep paging from
     * where the feed is.
     */
    private void doPreviewMediaClick(final int blogIndex, int selected){
        CircleVerticalActivity.start(getContext(),mType, mBlogInfos, blogIndex, selected, currentPage);
    }

    /**
     * Starting another row first releases the current one, so the single player is attached to at
     * most one row.
     */
    protected void startPlay(int position) {
        if(mCurPos == position){
            return;
        }
        if(mCurPos != -1){
            releaseVideoView();
        }
        final MultiItemEntity item = mAdapter.getItem(position);
        if(item != null && item instanceof BlogInfo && ((BlogInfo)item).isVideoType()){
            BlogInfo blogInfo = (BlogInfo)item;
            VideoInfo info = blogInfo.content.video;
            if (mVideoView == null) {
                initVideoView();
            }

            //Set the playback address
            mVideoView.setUrl(info.localVideoPath());
            // If the row has been recycled off screen, this returns with the URL set but the
            // player neither attached nor started, and mCurPos is left unchanged.
            View itemView = mLinearLayoutManager.findViewByPosition(position);
            if (itemView == null) return;
            CircleHomeViewHolder viewHolder = (CircleHomeViewHolder) itemView.getTag();

            // Rows lacking a prepare view or a player container also stop here without playing.
            if (viewHolder.mPrepareView == null || viewHolder.mPlayerContainer == null) {
                return;
            }

            //Control panel callback
            mController.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the playing video opens the media viewer at this post's first media
                    // item.
                    doPreviewMediaClick(position,0);
                }
            });

            //Show the preparation view
            mController.addControlComponent(viewHolder.mPrepareView, true);

            // The player may still sit in the previous row's container, so it is detached before
            // being added at index 0, beneath the row's other views.
            Utils.removeViewFormParent(mVideoView);
            viewHolder.mPlayerContainer.addView(mVideoView, 0);

            getVideoViewManager().add(mVideoView,"list");

            mVideoView.start();
            // mCurPos changes only after a successful start, so each early return above leaves it
            // as it was.
            mCurPos = position;
        }
    }

    protected xyz.doikki.videoplayer.player.VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * Besides stopping playback, it leaves full screen and forces portrait, so a paused fragment
     * or a reloaded list does not stay in landscape; resetting mCurPos lets startPlay run again
     * for any position.
     */
    private void releaseVideoView() {
        if(mVideoView == null)
            return;
        mVideoView.release();
        //Exit full screen if needed
        if(mVideoView.isFullScreen()){
            mVideoView.stopFullScreen();
        }
        if(getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        releaseVideoView();
    }

    private void resume(){
        if(mLastPos == -1)
            return;
        startPlay(mLastPos);
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, CircleHomeViewHolder> newIntanceAdapter() {
        // The BaseViewModel is scoped to the host activity, so every fragment of that activity
        // gets the same instance.
        BaseViewModel baseViewModel = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        return new CircleHomeAdapter(mType, null, baseViewModel);
    }

    /**
     * Paging cursor is 0 for page 1 and otherwise the id of the last adapter item, and the cast
     * assumes that item is a BlogInfo.
     */
    private long getLastBlogId(int page){
        if(page == 1){
            return 0;
        }
        return ((BlogInfo)mAdapter.getItem(mAdapter.getData().size() - 1)).id;
    }

    @Override
    protected void requestData(final int page) {
        // A later page with no loaded data has no cursor to continue from, so nothing is
        // requested.
        if(page > 1 && Common.isEmpty(mAdapter.getData())){
            return;
        }
        // Playback is released before loading because the rows and their positions are about to
        // change.
        releaseVideoView();
        TelegramManager.getTelegramManager().getCircleHistory(getContext(), new CircleVisibleType(mType, mTopicId),
                getLastBlogId(page), 20, new TgResultBlock<BlogListInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, BlogListInfo obj) {
                        // Page 1 replaces the copy and later pages append, so mBlogInfos stays in
                        // the same order as the loaded blogs.
                        if(page == 1){
                            mBlogInfos.clear();
                        }
                        List<MultiItemEntity> list = new ArrayList<>();
                        // A null or empty blogs list still reaches finishRefreshAndLoad as an
                        // empty list, so the refresh or load state always ends.
                        if(!Common.isEmpty(obj.blogs)){
                            mBlogInfos.addAll(obj.blogs);
                            list.addAll(obj.blogs);
                        }

                        finishRefreshAndLoad(page,list);

                        //If this main page is displayed, try to play video
                        if(getActivity() != null && getActivity() instanceof OnCirclePagerListener && ((OnCirclePagerListener) getActivity()).getCurrentIndex() == mType){
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    startPlay(0);
                                }
                            });
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        // A timeout ends the refresh or load with no items added.
                        finishRefreshAndLoad(page, new ArrayList<MultiItemEntity>());
                    }
                });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_circle_home;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        // Looping is on, and the controller below has orientation switching turned off.
        mVideoView.setLooping(true);

        mController = new CircleStandardVideoController(getActivity());
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void onTgEvent(TgEvent tg_event) {
        if(tg_event == null){
            return;
        }

        switch (tg_event.event){
            // Avatar and contact changes build a diff over the adapter data on a computation
            // thread and apply it on the main thread.
            case EUser_Td_Contact_Photo_Ok:
            case EUser_Td_UpdateContactInfo:
                if(tg_event.data instanceof UserInfo){
                    final UserInfo userInfo = (UserInfo)tg_event.data;
                    Observable.create(new ObservableOnSubscribe<DiffUtil.DiffResult>() {
                        @Override
                        public void subscribe(ObservableEmitter<DiffUtil.DiffResult> emitter) {
                            emitter.onNext(DiffUtil.calculateDiff(new BlogAvatarDiffCallBack(mAdapter.getData(), mAdapter.getData()), false));
                        }
                    }).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<DiffUtil.DiffResult>() {
                                @Override
                                public void accept(DiffUtil.DiffResult diffResult) {
                                    diffResult.dispatchUpdatesTo(mAdapter);
                                }
                            });
                }
            case EUser_Td_Message_Photo_Ok:
            case EUser_Td_Message_Video_Ok:
                if(tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo){
                    FileInfo fileInfo = (FileInfo)tg_event.dataEx;
                    FileTaskInfo taskInfo = (FileTaskInfo)tg_event.data;
                    // The task id is split on "_" and its second part is compared with each blog's
                    // id, so an id such as "a_123" updates the blog whose id is 123.
                    String uid = taskInfo.id;
                    if(!TextUtils.isEmpty(uid) && uid.contains("_")){
                        String[] items = uid.split("_");
                        if(items.length > 1){
                            // Only real items are scanned, and the inner break ends the scan at
                            // the first matching blog.
                            for(int i = 0;i < ((CircleHomeAdapter)mAdapter).getRealItemCount();i++){
                                MultiItemEntity item = mAdapter.getItem(i);
                                if(item != null && item instanceof BlogInfo){
                                    BlogInfo blogInfo = (BlogInfo)item;
                                    // Captured before the file update, so the check below uses the
                                    // state from before this download event.
                                    boolean downloadEnough = blogInfo.isVideoDownloadEnough();
                                    if(items[1].equals(String.valueOf(blogInfo.id))){

                                        switch (tg_event.event){
                                            case EUser_Td_Message_Photo_Ok:
                                                blogInfo.updatePhotoFile(fileInfo);
                                                break;
                                            case EUser_Td_Message_Video_Ok:
                                                blogInfo.updateVideoFile(fileInfo);
                                                break;
                                        }

                                        //The video was already downloaded enough before this update, no refresh needed
                                        if(tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Video_Ok &&
                                                downloadEnough){
                                            break;
                                        }

                                        // Photo updates, and video updates that were not already
                                        // downloaded enough, redraw that one row.
                                        mAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case ECircle_Send_Blog_Success:
                //A blog was sent, refresh the latest data
                onRefresh();
                break;
            case ECircle_Like_Update:
                if(tg_event.data != null && tg_event.data instanceof BlogInfo){
                    BlogInfo blogInfo = (BlogInfo)tg_event.data;
                    //Update the number of likes
                    ((CircleHomeAdapter)mAdapter).notifyLike(blogInfo);
                }
                break;
            case ECircle_Follow_Update:
                if(tg_event.data != null && tg_event.data instanceof BlogUserInfo){
                    BlogUserInfo userInfo = (BlogUserInfo)tg_event.data;
                    //Update the follow information
                   ((CircleHomeAdapter)mAdapter).updateBlogUserInfo(userInfo);
                }
                break;
            case ECircle_Add_Reply:
                if(tg_event.data != null && tg_event.data instanceof BlogReplyInfo){
                    BlogReplyInfo replyInfo = (BlogReplyInfo)tg_event.data;
                    //Update reply information
                    ((CircleHomeAdapter)mAdapter).notifyComment(replyInfo);
                }
                break;
            case EUser_Td_Delete_Blog:
                if(tg_event.data != null && tg_event.data instanceof Long){
                    // Removes the post from the adapter and from mBlogInfos; the loop runs
                    // backwards so each removal shifts only indexes already checked.
                    long blogId = (long)tg_event.data;
                    //Delete a single blog
                    ((CircleHomeAdapter)mAdapter).removeBlog(blogId);
                    for(int i = mBlogInfos.size() - 1; i >= 0; i--){
                        if(mBlogInfos.get(i).id == blogId){
                            mBlogInfos.remove(i);
                        }
                    }
                }
                break;
        }
    }
}
