/*
 * Shows circle posts as full-screen vertical pages: every photo of a post gets its own page, and a
 * video or text post gets one page. initData reads the posts, start position and page number from
 * the intent extras, and addData flattens them into mVideoList and the parallel mBlogIndexs that
 * the pager adapter reads. Selecting a page runs startPlay, which binds that page through
 * initCurrentView, fills the title bar and moves the single shared VideoView into the page.
 * Pulling down on the starting page closes the screen, and pulling up on the last page loads the
 * next 20 posts. Like, follow, reply, contact and download events patch the shared list and
 * repaint only the current page.
 */
package com.ja.openchat.ui.found;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import xyz.doikki.videoplayer.player.VideoView;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.ForwardActivity;
import com.ja.openchat.ui.chat.GoChatPicEditActivity;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.ja.openchat.ui.tiktok.TikTokController;
import com.ja.openchat.ui.tiktok.TikTokRenderViewFactory;
import com.ja.openchat.views.BottomSheetBar;
import com.ja.openchat.views.InputAwareLayout;
import com.ja.openchat.views.NoScrollVerticalViewPager;
import com.ja.openchat.views.UserAvatarView;
import com.ja.openchat.views.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.nanchen.compresshelper.CompressHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogListInfo;
import com.zy.openchat.core.model.circle.BlogReplyInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.circle.CircleVisibleType;
import com.zy.openchat.core.model.circle.InputBlogIdType;
import com.zy.openchat.core.model.circle.OnReplyScollEvent;
import com.zy.openchat.core.model.circle.RefreshBlogEvent;
import com.zy.openchat.core.model.circle.RefreshBlogReplyEvent;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.video.UploadMedioInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.SingleMediaScanner;
import com.zy.openchat.util.glide.GlideApp;
import com.zy.openchat.util.share.GoShare;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity also serves as the OnCircleRemarkListener, through showRemarkBar, which opens one
 * reply input bar that is shared by every comment dialog it opens.
 */
public class CircleVerticalActivity extends JaBaseActivity implements OnCircleRemarkListener {
    @BindView(R.id.headerImageView)
    UserAvatarView headerImageView;
    @BindView(R.id.userNameText)
    TextView userNameText;
    @BindView(R.id.mainTitleLayout)
    View mainTitleLayout;
    @BindView(R.id.focus_btn)
    SuperButton focus_btn;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.vvp)
    NoScrollVerticalViewPager mViewPager;


    @BindView(R.id.rootLinearLayout)
    InputAwareLayout rootLinearLayout;




    /**
     * Holds one entry per pager page, and a post with N photos appears N times in a row as the
     * same BlogInfo object. For example, posts [A with 3 photos, B with a video] become [A, A, A,
     * B].
     */
    private List<BlogInfo> mVideoList = new ArrayList<>();
    /**
     * Runs parallel to mVideoList and always has the same size. It holds the photo index inside
     * the post for each page, or 0 for pages without photos, so the example [A, A, A, B] gives [0,
     * 1, 2, 0].
     */
    private List<Integer> mBlogIndexs = new ArrayList<>();


    /**
     * Visibility type read from the "blogType" extra and sent as CircleVisibleType with each
     * load-more request.
     */
    private int mType = 0;

    /**
     * Last page number requested. It starts from the "currentPage" extra and is incremented before
     * each load-more. requestData only checks whether it equals 1, because the cursor is the id of
     * the last post.
     */
    private int mCurrentPage = 1;

    /**
     * index is the post's position in videos, and childIndex is the photo's position inside that
     * post. An empty or missing list makes initData finish the activity at once.
     */
    public static void start(Context context, int circleType, ArrayList<BlogInfo> videos, int index,int  childIndex,int  currentPage) {
        Intent intent = new Intent(context, CircleVerticalActivity.class);
        intent.putExtra("blogs", videos);
        intent.putExtra("index", index);
        intent.putExtra("blogType", circleType);
        intent.putExtra("childIndex", childIndex);
        intent.putExtra("currentPage", currentPage);
        context.startActivity(intent);
    }

    /**
     * The only player. startPlay releases it and re-adds it to whichever page becomes current, so
     * at most one page shows video at a time.
     */
    private VideoView mVideoView;

    /**
     * Page index last bound by startPlay. It starts at 0, which is why onPageSelected ignores page
     * 0 until another page has been bound.
     */
    private int mCurPos;


    private TikTokController mController;
    private Tiktok2Adapter mTiktok2Adapter;


    /**
     * Cache of per-author follow data keyed by user id. Only updateBlogUserInfo fills it.
     * getBlogUserInfo returns null for an author until the reply has arrived.
     */
    private HashMap<Long, BlogUserInfo> blogUserInfoHashMap = new HashMap<>();


    /***     记录当前播放的blog    **/
    private BlogInfo mCurrentBlogInfo = null;
    /**
     * Holder of the page currently bound. Async callbacks compare their captured holder to it by
     * identity, so a late reply repaints the title bar only if the user is still on that page.
     */
    private Tiktok2Adapter.ViewHolder mCurrentViewHolder = null;

    /**
     * A single flag shared by all pages, so an expanded text stays expanded after paging to
     * another post.
     */
    private boolean isDetailMode = false; //文字全部显示


    /**
     * Created on first use in sendMedia.
     */
    private MessageViewModel messageViewModel;

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }


    @Override
    public void initData() {
        // These defaults stay in place when there is no intent, and the null list then closes the
        // screen below.
        ArrayList<BlogInfo> videos=null;
        int index=0;
        int childIndex=0;
        if(getIntent()!=null){
            mType=getIntent().getIntExtra("blogType", 0);
            videos = (ArrayList<BlogInfo>) getIntent().getSerializableExtra("blogs");
            index = getIntent().getIntExtra("index", 0);
            childIndex=getIntent().getIntExtra("childIndex", 0);
            mCurrentPage=getIntent().getIntExtra("currentPage", 1);
        }
        // Returning here skips all view setup, so nothing else in the activity runs against an
        // empty list.
        if (Common.isEmpty(videos)) {
            finish();
            return;
        }

        // Turns the (post index, photo index) pair from the intent into a flat page position. For
        // example, posts [A with 2 photos, B] with index 1 give page 2.
        final int targetIndex=addData(videos,true, index,childIndex);

        // The start page is captured here, and only that page allows the pull-down-to-exit
        // gesture.
        initSmartRefresh(targetIndex);

        initViewPager();
        initVideoView();

        // Posting waits until the pager has laid out its child pages, because startPlay searches
        // those children for the target holder.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                // Page 0 is already the current item, so setCurrentItem(0) would not fire
                // onPageSelected. startPlay is therefore called directly. Any other target goes
                // through onPageSelected.
                if(targetIndex==0) {
                    startPlay(targetIndex);
                }else{
                    mViewPager.setCurrentItem(targetIndex,false);

                }
            }
        });
    }

    /**
     * Appends to both lists and returns the flat page for (index, childIndex) when isSetCus is
     * true. Otherwise, or when no entry matches, it returns 0. In the example [A with 3 photos,
     * B], index 0 with childIndex 2 gives 2, and index 1 gives 3.
     */
    private int addData(ArrayList<BlogInfo> videos,boolean isSetCus,int index,int  childIndex){
        int len = videos.size();
        int currentPos=0;
        int count=0;
        for (int i = 0; i < len; i++) {
            BlogInfo dataBean = videos.get(i);
            // A post with null content or no photos takes exactly one page with photo index 0,
            // whether it has a video or only text.
            if(dataBean.content!=null && !Common.isEmpty(dataBean.content.photos)){ //图片

                int photosize= dataBean.content.photos.size();
                for (int j = 0; j < photosize; j++) {
                    PhotoInfo p=dataBean.content.photos.get(j);
                    // count is the flat position this photo is about to take, so it is captured
                    // before the increment.
                    if(isSetCus && i==index && childIndex == j) {
                        currentPos = count;
                    }
                    mVideoList.add(dataBean);
                    mBlogIndexs.add(j);
                    count++;
                }
            } else {
                if (isSetCus && i == index) {
                    currentPos = count;
                }
                // Here count is incremented before the add, unlike the photo branch, but
                // currentPos was already taken, so the result is the same.
                count++;
                mVideoList.add(dataBean);
                mBlogIndexs.add(0);
            }
        }
        return currentPos;
    }


    private void initSmartRefresh(int targetIndex) {

        // The footer drives load-more. A finish duration of 1 ms removes it almost instantly once
        // loading ends.
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setDrawableProgressSize(21);
        classicsFooter.setTextSizeTitle(14);
        classicsFooter.setAccentColor(Color.parseColor("#ffffff"));
        classicsFooter.setFinishDuration(1);
        smartRefreshLayout.setRefreshFooter(classicsFooter);



        // These are static fields of ClassicsHeader. Assigning them changes the texts of every
        // ClassicsHeader built afterwards in the process, and the header here is built after them.
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.down_to_exit);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.exiting_text);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.release_to_exit);

        ClassicsHeader header = new ClassicsHeader(this);

        // The last-refresh time line is hidden because this header never refreshes anything and
        // only acts as an exit gesture.
        header.setEnableLastTime(false);

        header.setTextSizeTitle(14);
        header.setDrawableProgressSize(21);
        header.setTextSizeTime(10);
        header.setFinishDuration(1);
        header.setAccentColor(Color.parseColor("#ffffff"));


        smartRefreshLayout.setRefreshHeader(header);

        // A load-more asks for the next page. A "refresh" closes the screen, so the pull-down
        // header works as a swipe-to-close.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage++;
                requestData(mCurrentPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                finish();
            }
        });
        // Decides when the gestures may start. Pull-down is only allowed on the starting page and
        // pull-up only on the last page. A single page allows both, because then the pager cannot
        // scroll at all.
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // targetIndex stays fixed after later appends, so exiting is still tied to the
                // page the user started on.
                return (mVideoList.size()==1 ||  mCurPos==targetIndex) ;
            }

            @Override
            public boolean canLoadMore(View content) {
                return (mVideoList.size()==1 ||  mCurPos==mVideoList.size()-1) ;
            }
        });

    }


    protected void requestData(int page) {

        // The request asks for 20 posts older than the cursor from getLastBlogId. Page 1 uses
        // cursor 0.
        TelegramManager.getTelegramManager().getCircleHistory(this, new CircleVisibleType(mType, null), getLastBlogId(page), 20, new TgResultBlock<BlogListInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogListInfo obj) {
                if (null != obj && null != obj.blogs) {
                    // Page 1 replaces everything, including the flattened indexes. Later pages
                    // append, and an empty reply marks the end of the list.
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                        mVideoList.clear();
                        mBlogIndexs.clear();
                        // isSetCus is false, so the returned position is not needed here.
                        addData(obj.blogs,false, 0, 0);
                        smartRefreshLayout.setNoMoreData(Common.isEmpty(obj.blogs));
                    } else {

                        if (Common.isEmpty(obj.blogs)) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        addData(obj.blogs,false, 0, 0);
                    }

                    // Needed so the pager sees the new page count. The adapter holds these same
                    // list objects.
                    mTiktok2Adapter.notifyDataSetChanged();

                } else {
                    // A null reply or a null blog list ends loading for good. A timeout finishes
                    // the footer as failed and shows an error.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            // Marks the footer as failed. mCurrentPage keeps its increment, which only matters if
            // it was 1, because later pages use the last post's id as the cursor.
            @Override
            public void onTimeout(Map<String, Object> request) {
                smartRefreshLayout.finishLoadMore(false);
                showErrorTip(getString(R.string.request_error));
            }
        });

    }


    /**
     * The title bar's follow button and avatar are forwarded to the current page's view, so they
     * do nothing until a page has been bound.
     */
    @OnClick({R.id.focus_btn, R.id.headerImageView,R.id.ivBackBtn})
    void onClick(View v) {
        if (v.getId() == R.id.ivBackBtn) {
            onBackPressed();
        } else if (v.getId() == R.id.focus_btn || v.getId() == R.id.headerImageView) {
            if (null != mCurrentViewHolder) {
                mCurrentViewHolder.mTikTokView.onClick(v);
            }
        }
    }


    /**
     * The cursor for the next page is the id of the post on the last page, which is the last post
     * appended.
     */
    private long getLastBlogId(int page) {
        if (page == 1) {
            return 0;
        } else {
            return mVideoList.get(mVideoList.size() - 1).id;
        }
    }

    private void initVideoView() {
        mVideoView = new VideoView(this);
        // Looping keeps a short video repeating while its page stays current.
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(this);
        mController.addDefaultControlComponent("预览");
        // The controller owns the on-screen controls, and startPlay adds each page's view to it as
        // a control component.
        mVideoView.setVideoController(mController);

    }


    /**
     * Re-sends the known video size so the render view lays itself out again after rotation.
     * Paging is locked in landscape so a swipe does not leave the video.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVideoView != null && mVideoView.getVideoSize() != null) {
            mVideoView.onVideoSizeChanged(mVideoView.getVideoSize()[0], mVideoView.getVideoSize()[1]);
        }
        mViewPager.setNoScroll(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void initViewPager() {
        // The status bar is transparent (see setStatusBar), so the title bar is pushed down by its
        // height, and the adapter gets the same height for its pages.
        int statusHeight = ImmersionBar.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) mainTitleLayout.getLayoutParams();
        titleParams.topMargin = statusHeight;

        // Up to 4 pages on each side stay attached, and startPlay can only find pages that are
        // attached.
        mViewPager.setOffscreenPageLimit(4);
        // The adapter gets the same list references that addData and requestData change.
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList, mBlogIndexs, statusHeight);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            private int mCurItem;
            private boolean mIsReverseScroll;


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Tracks the drag direction compared with the page where the drag began, which is
                // recorded in onPageScrollStateChanged.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stops a page from being rebound when the pager reports the page that is already
                // current.
                if (position == mCurPos) return;
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
            }

        });
    }


    /**
     * Finds the attached page whose holder has the given position and binds it. If that page is
     * not among the pager's children, nothing happens.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            // Each page view carries its holder as its tag, and mPosition is its index into
            // mVideoList and mBlogIndexs.
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) continue;
            BlogInfo videoBean = mVideoList.get(position);
            /**
             * 开始播放
             */
            if (mCurrentViewHolder == viewHolder && videoBean.content != null && videoBean.content.video != null) {//如果已经播放
                // This is the same page, and it has a video. A stopped player that still holds a
                // position is restarted and sought back to that position. A stopped player at 0
                // reloads the URL, which is the path the download handler in onTgEvent triggers. A
                // playing player is left alone.
                long pos = mVideoView.getCurrentPosition();
                if (!mVideoView.isPlaying() && pos > 0) {
                    mVideoView.start();
                    mVideoView.seekTo(pos);
                } else if (!mVideoView.isPlaying()) {
                    String videoPath = videoBean.content.video.localVideoPath();
                    mVideoView.setUrl(videoPath);
                    mVideoView.start();
                }
                return;
            }
            /**
             * 播放下一个视频时候初始化当前视图并移除mVideoView
             */
            initCurrentView(viewHolder);
            mCurPos = position;
            mVideoView.release();

            Utils.removeViewFormParent(mVideoView);

            // Photo and text pages stop here, with the player released and detached, so nothing
            // plays behind them.
            if(videoBean.content==null || videoBean.content.video==null){
                break;
            }

            String videoPath = videoBean.content.video.localVideoPath();
            mVideoView.setUrl(videoPath);
            // The page's view becomes the controller's control component, and the player is
            // inserted at child index 0 so the page's other children are drawn over it.
            mController.addControlComponent(viewHolder.mTikTokView, true);
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            break;
        }
    }

    /**
     * Makes the holder the current page and binds its data. The listener's closures capture this
     * page's BlogInfo and holder, so clicks act on the post the page shows even if a callback
     * finishes later.
     */
    private void initCurrentView(Tiktok2Adapter.ViewHolder localViewHolder) {

        if (localViewHolder == null) {
            return;
        }

        mCurrentViewHolder = localViewHolder;

        BlogInfo blogInfo = mVideoList.get(localViewHolder.mPosition);

        mCurrentBlogInfo = blogInfo;
        localViewHolder.mTikTokView.setListener(new OnCircleVerticalViewHandleListener() {

            @Override
            public void onFocusClick() {
                invokeFocusClick(blogInfo, localViewHolder);
            }

            @Override
            public void onUserHeadCick() {
                Bundle bundle = new Bundle();
                bundle.putLong("userId", blogInfo.user_id);
                // Opens the author's album screen, with the author's id as "userId".
                viewModel.startContainerActivity(MyAlbumFragment.class.getCanonicalName(), bundle);
            }

            /***     更多对话框操作    **/
            @Override
            public void onMoreClick() {
                // Passes the photo index of this page so "more" acts on the photo being shown, not
                // the first photo of the post.
                showMoreDialog(blogInfo,mBlogIndexs.get(localViewHolder.mPosition));

            }

            @Override
            public BlogUserInfo requestBlogUserInfo(long userId)
            {
                // May return null and start a fetch. The reply then repaints the title bar through
                // updateBlogUserInfo.
                return getBlogUserInfo(userId, blogInfo, localViewHolder);
            }

            /***     点赞    **/
            @Override
            public void onLikeClick() {
                invokeLike(blogInfo, localViewHolder);
            }

            /***     评论    **/
            @Override
            public void onCommentClick() {
                invokeComment(blogInfo, localViewHolder);
            }

            @Override
            public void onMoneyClick() {

            }

            @Override
            public boolean isDetailTextMode() {
                return isDetailMode;
            }

            @Override
            public void setDetailMode(boolean isDetailTextMode)
            {
                // Changes the shared flag for all pages and then repaints this page with it.
                isDetailMode = isDetailTextMode;
                localViewHolder.mTikTokView.setData(blogInfo,mBlogIndexs.get(localViewHolder.mPosition));
            }
        });
        localViewHolder.mTikTokView.setData(blogInfo,mBlogIndexs.get(localViewHolder.mPosition));

        setUserView(blogInfo, localViewHolder);
    }


    /**
     * Fills the title bar for the given post. It is called on page bind and again when follow data
     * or a follow result arrives for the current page.
     */
    private void setUserView( BlogInfo blogInfo, Tiktok2Adapter.ViewHolder localViewHolder)
    {
        //设置头像和名字
        UserInfo userInfo = UserInfo.getUserInfo(blogInfo.user_id);

        // If the author is not known locally, a default avatar and an empty name are shown and a
        // fetch is started. This method does not repaint the bar itself when that fetch completes.
        if (null != userInfo) {
            // isAvaterDownloaded is true only when the small profile photo has been downloaded or
            // there is no profile photo.
            if (null != userInfo.profile_photo && !userInfo.profile_photo.isSmallPhotoDownloaded()) {
                blogInfo.isAvaterDownloaded = false;
            } else {
                blogInfo.isAvaterDownloaded = true;
            }

            userNameText.setText(userInfo.displayName());
            headerImageView.showUser(userInfo);

        } else {
            headerImageView.showDefault();
            userNameText.setText("");
            blogInfo.isAvaterDownloaded = false;
            TelegramManager.getTelegramManager().getUserSimpleInfo(blogInfo.user_id);
        }

        //设置关注
        if (blogInfo.user_id == UserInfo.getUserInfo().id) {
            focus_btn.setVisibility(View.GONE);
        } else {
            // On a cache miss this returns null and the button stays hidden. When the fetch reply
            // arrives, updateBlogUserInfo calls this method again for the current page, and the
            // button appears.
            BlogUserInfo blogUserInfo = getBlogUserInfo(blogInfo.user_id,blogInfo,localViewHolder);
            if(blogUserInfo != null)
            {
                focus_btn.setVisibility(View.VISIBLE);

                // Followed authors get a plain, muted "followed" style. Others get the add icon,
                // accent text and stroke on a white fill.
                if (blogUserInfo.followed) {
                    focus_btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    focus_btn.setTextColor(getResources().getColor(R.color.me_nick_name_color_text_sub));
                    focus_btn.setShapeStrokeColor(getResources().getColor(R.color.color_f5f9fa));
                    focus_btn.setShapeSolidColor(getResources().getColor(R.color.color_f5f9fa)).setUseShape();
                    focus_btn.setText(getString(R.string.focused_text));
                } else {
                    focus_btn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.follow_add), null, null, null);
                    focus_btn.setText(getString(R.string.unfocus_text));
                    focus_btn.setTextColor(getResources().getColor(R.color.login_btn_bg_color));
                    focus_btn.setShapeStrokeColor(getResources().getColor(R.color.login_btn_bg_color));
                    focus_btn.setShapeSolidColor(getResources().getColor(R.color.white)).setUseShape();
                }
            }
            else
            {
                focus_btn.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens the comment list for this post. Reply actions inside it come back through
     * showRemarkBar.
     */
    private void invokeComment(BlogInfo blogInfo, Tiktok2Adapter.ViewHolder localViewHolder) {
        new XPopup.Builder(this).moveUpToKeyboard(false).isDestroyOnDismiss(true).
                asCustom(new CircleCommentDialog(this, viewModel, blogInfo, new OnCircleCommentListener() {
                    @Override
                    public void onCircleComment(InputBlogIdType targetId, String hintText, View v) {
                        showRemarkBar(targetId, hintText, v);

                    }
                })).show();
    }

    /**
     * Built the first time a reply is started and reused afterwards, so its send callback is
     * attached only once.
     */
    private BottomSheetBar mBottomSheetBar;

    @Override
    public void showRemarkBar(InputBlogIdType targetId, String hintText, View v) {

        if (mBottomSheetBar == null) {
            mBottomSheetBar = BottomSheetBar.delegation(this, rootLinearLayout);
            mBottomSheetBar.setCallback(new BottomSheetBar.OnBottomCallback() {
                @Override
                public void onShow(int[] result) {
                    // Passes the bar's layout result on as an OnReplyScollEvent, so views
                    // listening on EventBus can scroll to stay visible above the input.
                    EventBus.getDefault().post(new OnReplyScollEvent(result));
                }

                @Override
                public void onClickSend(InputBlogIdType targetId, String inputMessageText) {
                    showProgress();
                    TelegramManager.getTelegramManager().commentBlog(CircleVerticalActivity.this, targetId, inputMessageText, new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                            hideProgress();
                            if (null != obj) {
                                if (obj.ok) {
                                    // On success the input is cleared and a RefreshBlogReplyEvent
                                    // is posted so reply lists reload.
                                    mBottomSheetBar.clean();
                                    EventBus.getDefault().post(new RefreshBlogReplyEvent());
                                } else {
                                    showErrorTip(obj.errString);
                                }
                            } else {
                                showErrorTip(getString(R.string.request_error));
                            }
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                            hideProgress();
                            showErrorTip(getString(R.string.request_error));
                        }

                    });
                }
            });
        }
        // The target and hint are set on every call, so the one reused bar always replies to the
        // item that was tapped last.
        mBottomSheetBar.setTargetId(targetId);
        mBottomSheetBar.show(hintText, v);
    }


    /**
     * Toggles the like state of the post this page was bound to. The local count changes only
     * after the server confirms.
     */
    private void invokeLike(BlogInfo blogInfo, Tiktok2Adapter.ViewHolder localViewHolder)
    {
        if (null == blogInfo ||  null == localViewHolder)
            return;

        InputBlogIdType inputCandidateBlogIdType = new InputBlogIdType(true, blogInfo.id);
        // The request asks for the opposite of the current state. For example, liked false with
        // like_count 5 sends a like, and on success the post becomes liked with 6.
        final boolean isLike = !blogInfo.liked;
        // The position is captured now, so the repaint after the reply uses this page's photo
        // index even if the user has paged away.
        final int position = localViewHolder.mPosition;

        showProgress();
        TelegramManager.getTelegramManager().likeBlog(this,inputCandidateBlogIdType, isLike, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (null != obj) {
                    if (obj.ok) {

                        blogInfo.liked = isLike;
                        blogInfo.like_count = isLike ? blogInfo.like_count + 1 : blogInfo.like_count - 1;
                        localViewHolder.mTikTokView.setData(blogInfo,mBlogIndexs.get(position));

                        // onTgEvent handles ECircle_Like_Update by copying liked and like_count
                        // onto the first list entry with this id, which is the same object here.
                        // The unread count is then asked for again.
                        EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.ECircle_Like_Update, blogInfo));
                        TelegramManager.getTelegramManager().getCircleUnreadCount();
                    } else {
                        showErrorTip(obj.errString);
                    }
                } else {
                    showErrorTip(getString(R.string.request_error));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });

    }

    /**
     * Follow is sent at once. Unfollow first asks for confirmation. If the author's follow data is
     * not cached yet, the tap only starts a fetch and does nothing else.
     */
    private void invokeFocusClick(BlogInfo blogInfo, Tiktok2Adapter.ViewHolder localViewHolder)
    {
        if (null == blogInfo || null == localViewHolder)
            return;

        BlogUserInfo blogUserInfo = getBlogUserInfo(blogInfo.user_id,blogInfo,localViewHolder);
        if(blogUserInfo == null)
            return;

        // followed is the state being requested, the opposite of the cached state.
        final boolean followed = !blogUserInfo.followed;

        if (followed)
        {
            actionFollow(blogInfo,followed,localViewHolder);
        }
        else
        {
            new XPopup.Builder(this).
                    autoDismiss(true).
                    asConfirm(getString(R.string.dialog_title_tip), getString(R.string.unfollow_the_user_text), getString(R.string.cancle_text), getString(R.string.ok_text),
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                    actionFollow(blogInfo,followed,localViewHolder);

                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, false).show();
        }
    }


    /**
     * Sends the follow or unfollow request. On success it updates the cached author entry, which
     * every post by that author shares.
     */
    private void actionFollow(BlogInfo blogInfo, boolean followed,Tiktok2Adapter.ViewHolder localViewHolder)
    {
        showProgress();
        TelegramManager.getTelegramManager().followBlog(this,blogInfo.user_id, followed,
                new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                        hideProgress();

                        if (null != obj) {
                            if (obj.ok) {

                                // The entry normally comes from the cache, which invokeFocusClick
                                // already needed. On a miss it starts a fetch and the update is
                                // skipped.
                                BlogUserInfo blogUserInfo = getBlogUserInfo(blogInfo.user_id,blogInfo,localViewHolder);

                                if (blogUserInfo != null)
                                {
                                    blogUserInfo.followed = followed;

                                    // The title bar shows only the current page, so it is
                                    // repainted only if this page is still current.
                                    if(mCurrentViewHolder == localViewHolder)
                                    {
                                        setUserView(blogInfo,localViewHolder);
                                    }

                                    // onTgEvent routes ECircle_Follow_Update into
                                    // updateBlogUserInfo for the current page.
                                    EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.ECircle_Follow_Update, blogUserInfo));
                                }

                            } else {
                                showErrorTip(obj.errString);
                            }
                        } else {
                            showErrorTip(getString(R.string.request_error));
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        hideProgress();
                        showErrorTip(getString(R.string.request_error));
                    }
                });
    }


    /**
     * Picks the media this page shows: the photo at childIndex for photo posts, or the post's
     * video otherwise. Text-only posts return with no menu.
     */
    private void showMoreDialog(BlogInfo blogInfo,int childIndex) {

        if(blogInfo==null){
            return;
        }
        Object messageInfo=null;
        if(blogInfo.content!=null) {
            if (!Common.isEmpty(blogInfo.content.photos)) {
                messageInfo=blogInfo.content.photos.get(childIndex);
            }else{
                messageInfo=blogInfo.content.video;
            }
        }
        if(messageInfo==null){
            return;
        }

        // Photos get 5 items (save, share, edit, forward, collect) and videos get 4 without edit.
        // The later branches use the list length to map a position to an action, so both arrays
        // must keep this order.
        final String[] popuTitles = messageInfo instanceof PhotoInfo ?
                new String[]{getString(R.string.save_album), getString(R.string.share_text), getString(R.string.edit_text), getString(R.string.forward_text), getString(R.string.collect_text)} :
                new String[]{getString(R.string.save_album), getString(R.string.share_text), getString(R.string.forward_text),getString(R.string.collect_text)};
        XPopup.Builder pop = new XPopup.Builder(this);
        Object finalMessageInfo = messageInfo;
        pop.asBottomList(null, popuTitles, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // filePath is set only once a local file exists. For a photo that means fully
                // downloaded. A video can have a path while it is still downloading, and
                // isDownloadComplete tracks whether it has finished.
                String filePath = null;
                boolean isDownloadComplete = false;

                if (finalMessageInfo instanceof PhotoInfo) {
                    PhotoInfo photoInfo = (PhotoInfo) finalMessageInfo;
                    if (photoInfo.isPhotoDownloaded()) {
                        filePath = photoInfo.getPhotoImagePath();
                        isDownloadComplete = true;
                    }
                } else {
                    VideoInfo videoInfo = (VideoInfo) finalMessageInfo;
                    if (videoInfo.isVideoDownloaded() ) {
                        filePath = videoInfo.localVideoPath();
                    }
                    isDownloadComplete = videoInfo.isVideoDownloadComplete();
                }

                // With no local file at all, every action is refused with a "downloading, try
                // again" toast.
                if(TextUtils.isEmpty(filePath)){
                    ToastUtils.showShort(getString(R.string.downloading_try_again));
                    return;
                }


                // Share and save need the complete file. Edit, forward and collect only need a
                // path.
                if (position == 1) {
                    if(!isDownloadComplete){
                        ToastUtils.showShort(getString(R.string.downloading_try_again));
                        return;
                    }
                    //分享
                    GoShare.FShareBuilder builder = new GoShare.FShareBuilder(CircleVerticalActivity.this, App.getInstanse().getPackageName() + ".utilcode.fileprovider");
                    builder.setFilePath(filePath).setShareSubject(getResources().getString(R.string.app_name)).build().shareByCustom();
                } else if (position == 0) {
                    if(!isDownloadComplete){
                        ToastUtils.showShort(getString(R.string.downloading_try_again));
                        return;
                    }

                    if (finalMessageInfo instanceof PhotoInfo) {
                        try {
                            // The photo is copied into the media store, and a scan of the original
                            // path follows. The success toast waits for that scan to finish.
                            MediaStore.Images.Media.insertImage(getContentResolver(), filePath, getResources().getString(R.string.app_name), getResources().getString(R.string.app_name));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        new SingleMediaScanner(getApplicationContext(), filePath, new SingleMediaScanner.ScanListener() {
                            @Override
                            public void onScanFinish() {
                                ToastUtils.showShort(getString(R.string.save_album_success));
                            }
                        });
                    } else {
                        try {
                            File file=new File(filePath);
                            // Videos are saved through PreviewCircleMediaActivity.saveVideo, and
                            // any failure is only printed.
                            PreviewCircleMediaActivity.saveVideo(CircleVerticalActivity.this, file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (position == 2 && popuTitles.length == 5) {
                    Intent intent = new Intent(CircleVerticalActivity.this, GoChatPicEditActivity.class);
                    intent.putExtra("image_uri", Uri.fromFile(new File(filePath)));
                    intent.putExtra("image_type", 1);
                    startActivity(intent);
                } else if ((position == 2 && popuTitles.length == 4) || (position == 3 && popuTitles.length == 5)) {
                    Intent intent = new Intent(CircleVerticalActivity.this, ForwardActivity.class);

                    // The remote photo or video object is passed, so the forward screen can send
                    // it without uploading the file again.
                    if (finalMessageInfo instanceof PhotoInfo)
                        intent.putExtra("bundle_remote_photo", (PhotoInfo) finalMessageInfo);
                    else if (finalMessageInfo instanceof VideoInfo)
                        intent.putExtra("bundle_remote_video", (VideoInfo) finalMessageInfo);
                    else
                        intent.putExtra("bundle_outer_path", filePath);

                    startActivity(intent);
                } else if ((position == 3 && popuTitles.length == 4) || (position == 4 && popuTitles.length == 5)) {

                    showProgress();

                    // filePath is reassigned above, so it is not effectively final. The copy lets
                    // the anonymous callback capture it.
                    String localPath = filePath;
                    TelegramManager.getTelegramManager().createPrivateChat(CircleVerticalActivity.this, UserInfo.getUserInfo().id, new TgResultBlock<ChatInfo>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                            //发送成功之后同步提示和本地收藏
                            if (null != obj) {
                                sendMedia(finalMessageInfo,localPath,obj);
                            } else {
                                hideProgress();
                                ToastUtils.showShort(getString(R.string.request_error));
                            }
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                            hideProgress();
                            ToastUtils.showShort(getString(R.string.request_error));
                        }
                    });


                }
            }
        }).show();
    }



    /**
     * Returns cached follow data, or null after starting a fetch. Each call made before the reply
     * arrives sends another request. A timeout caches nothing, so the next call tries again.
     */
    private BlogUserInfo getBlogUserInfo(long user_id, final BlogInfo localBlogInfo, final Tiktok2Adapter.ViewHolder localViewHolder)
    {
        if( blogUserInfoHashMap.containsKey(user_id))
        {
            return blogUserInfoHashMap.get(user_id);
        }

        TelegramManager.getTelegramManager().getBlogUser(this,user_id, new TgResultBlock<BlogUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogUserInfo obj) {
                updateBlogUserInfo(obj,localBlogInfo,localViewHolder);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

        return null;
    }

    /**
     * Stores or replaces the author's entry. The title bar is repainted only if the given holder
     * is still current. A null reply is ignored.
     */
    private void updateBlogUserInfo(BlogUserInfo blogUserInfo, final BlogInfo localBlogInfo, final Tiktok2Adapter.ViewHolder localViewHolder)
    {
        if(blogUserInfo == null)
            return;

        blogUserInfoHashMap.put(blogUserInfo.user_id,blogUserInfo);


        if(localBlogInfo != null && localViewHolder != null)
        {
            if(localViewHolder == mCurrentViewHolder)
            {
                setUserView(localBlogInfo,localViewHolder);
            }
        }
    }

    /**
     * Sends the media into the given chat. Photos and videos go out as their remote objects
     * through the view model, and each callback hides the progress and shows the result.
     */
    private void sendMedia(Object messageInfo,String localPah,ChatInfo chatInfo) {
        if (messageViewModel == null)
            messageViewModel = new MessageViewModel();
        if (messageInfo instanceof PhotoInfo) {
            messageViewModel.sendRemotePhoto(chatInfo, (PhotoInfo) messageInfo, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    if (obj.ok) {
                        ToastUtils.showShort(getString(R.string.collection_success));
                    } else {
                        showErrorTip(obj.errString);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    hideProgress();
                    ToastUtils.showShort(getString(R.string.request_error));
                }
            });
        } else if (messageInfo instanceof VideoInfo) {
            messageViewModel.sendVideoMsg(chatInfo, (VideoInfo) messageInfo, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    if (obj.ok) {
                        ToastUtils.showShort(getString(R.string.collection_success));
                    } else {
                        showErrorTip(obj.errString);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    hideProgress();
                    ToastUtils.showShort(getString(R.string.request_error));
                }
            });
        } else {
            // Any other type is prepared on a new thread, and the send calls are issued on the
            // main thread.
            Observable.create(new ObservableOnSubscribe<UploadMedioInfo>() {
                @Override
                public void subscribe(ObservableEmitter<UploadMedioInfo> emitter) throws Exception {
                    if (messageInfo instanceof PhotoInfo) {
                        File compressedImage = new CompressHelper.Builder(CircleVerticalActivity.this)
                                .setMaxWidth(1440).setMaxHeight(2880)
                                .build().compressToFile(new File(localPah));
                        emitter.onNext(UploadMedioInfo.newImage(compressedImage.getAbsolutePath()));
                    }else{
                        emitter.onNext(UploadMedioInfo.newVideo(CircleVerticalActivity.this,localPah));
                    }
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UploadMedioInfo>() {
                        @Override
                        public void accept(UploadMedioInfo uploadMedioInfo) throws Exception {
                            if (uploadMedioInfo.isImage) {
                                GlideApp.with(CircleVerticalActivity.this)
                                        .asBitmap()
                                        .load(uploadMedioInfo.mediaPath)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                messageViewModel.sendImgMsg(chatInfo, uploadMedioInfo.mediaPath, resource, resource.getWidth(), resource.getHeight());
                                            }
                                        });
                            } else {
                                messageViewModel.sendVideoMsg(chatInfo, uploadMedioInfo.mediaPath, uploadMedioInfo.duration, uploadMedioInfo.width, uploadMedioInfo.height);
                            }

                            // This runs right after the send calls are issued. For images the
                            // Glide load is still pending, so the toast appears before sendImgMsg
                            // runs.
                            hideProgress();
                            ToastUtils.showShort(getString(R.string.collection_success));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideProgress();
                            ToastUtils.showShort(getString(R.string.request_error));
                        }
                    });
        }
    }



    /**
     * Photo and video download events fall through to the file-update block after the switch.
     * Like, follow and reply events return inside the switch. Contact events break, but their data
     * is a UserInfo, so the file block skips them.
     */
    @Override
    public void onTgEvent(TgEvent tg_event)
    {
        if (null == tg_event)
            return;

       switch (tg_event.event)
       {
           case EUser_Td_Message_Photo_Ok:
           case EUser_Td_Message_Video_Ok:
               break;

           // All pages of a multi-photo post share one BlogInfo, so updating the first matching
           // entry updates every page of that post.
           case ECircle_Like_Update:{
               if(tg_event.data != null && tg_event.data instanceof BlogInfo)
               {
                   BlogInfo blogInfo = (BlogInfo)tg_event.data;
                   for (int i = 0; i < mVideoList.size() ; i++) {
                       BlogInfo item =  mVideoList.get(i);
                       if (item.id == blogInfo.id) {
                           item.like_count = blogInfo.like_count;
                           item.liked = blogInfo.liked;
                           if (mCurrentBlogInfo != null && mCurrentBlogInfo.id == blogInfo.id)
                           {
                               if (mCurrentViewHolder != null) {
                                   // The current page is repainted from the event's object, which
                                   // carries the new like values.
                                   mCurrentViewHolder.mTikTokView.setData(blogInfo,mBlogIndexs.get(mCurrentViewHolder.mPosition));
                               }
                           }
                           break;
                       }
                   }
               }
           }
           return;

           case ECircle_Follow_Update:{
               if(tg_event.data != null && tg_event.data instanceof BlogUserInfo) {
                   // The current post and holder are passed, so the title bar is repainted when
                   // the event is for the author being shown.
                   updateBlogUserInfo((BlogUserInfo) tg_event.data, mCurrentBlogInfo, mCurrentViewHolder);
               }
           }return;

           /*** 通知详情增加回复数 **/
           case ECircle_Add_Reply:{
               // The reply's post id sits in blog_id.blog_id, so replies without a post id are
               // ignored.
               if(tg_event.data != null && tg_event.data instanceof BlogReplyInfo) {
                   BlogReplyInfo blogReplyInfo = (BlogReplyInfo)tg_event.data;
                   if(blogReplyInfo == null || blogReplyInfo.blog_id == null)
                       return;
                   for (int i = 0; i < mVideoList.size() ; i++) {
                       BlogInfo item = mVideoList.get(i);
                       if (item.id == blogReplyInfo.blog_id.blog_id) {
                           // A single increment covers every page of the post because those pages
                           // share the object. RefreshBlogEvent is then posted for other lists.
                           item.reply_count++;
                           if (mCurrentBlogInfo != null && mCurrentBlogInfo.id == blogReplyInfo.blog_id.blog_id) {

                               if (mCurrentViewHolder != null) {
                                   mCurrentViewHolder.mTikTokView.setData(item,mBlogIndexs.get(mCurrentViewHolder.mPosition));
                               }
                           }
                           EventBus.getDefault().post(new RefreshBlogEvent());
                           break;
                       }
                   }
               }
           }return;

           // The page is repainted only when the changed user is the author of the current post.
           case EUser_Td_Contact_Photo_Ok:
           case EUser_Td_UpdateContactInfo:
               //刷新头像
               if(tg_event.data instanceof UserInfo){
                   UserInfo userInfo=(UserInfo) tg_event.data;
                   if(mCurrentBlogInfo!=null && mCurrentViewHolder!=null
                           && mCurrentBlogInfo.user_id==userInfo.id ){
                       BlogInfo blogInfo = mCurrentBlogInfo;
                       mCurrentViewHolder.mTikTokView.setData(blogInfo,mBlogIndexs.get(mCurrentViewHolder.mPosition));
                   }
               }
               break;

           default:
               return;
       }

        // Links a finished download to its post through the task id. The part after the first "_"
        // is compared with the post id as text, so an id such as "7_42" matches the post with id
        // 42.
        if (tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo) {

            FileInfo newFileInfo = (FileInfo) tg_event.dataEx;
            final String idString = ((FileTaskInfo) tg_event.data).id;


            if (!TextUtils.isEmpty(idString) && idString.contains("_")) {
                String[] idStrings = idString.split("_");

                if (idStrings.length > 1) {
                    for (int i = 0; i < mVideoList.size(); i++) {
                        BlogInfo model =  mVideoList.get(i);
                        // Captured before the file update, so the check below can tell whether the
                        // video was already playable before this event.
                        boolean isVideoDownloadCompleteBefore = model.isVideoDownloadEnough();

                        if (idStrings[1].equals(String.valueOf(model.id))) {

                            switch (tg_event.event) {
                                case EUser_Td_Message_Photo_Ok:
                                    model.updatePhotoFile(newFileInfo);
                                    break;
                                case EUser_Td_Message_Video_Ok:
                                    model.updateVideoFile(newFileInfo);
                                    break;
                            }

                            // If the video was playable before this update or has become playable
                            // now, the current page is restarted and handling stops. Otherwise
                            // only the current page's view is refreshed with the new file state.
                            if (tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Video_Ok && (isVideoDownloadCompleteBefore || model.isVideoDownloadEnough())) {
                                if (mCurrentBlogInfo != null && mCurrentBlogInfo.id == model.id && mCurrentViewHolder !=null) {
                                    startPlay(mCurrentViewHolder.mPosition);
                                }
                                return;
                            } else {
                                if (mCurrentBlogInfo != null && mCurrentBlogInfo.id == model.id && mCurrentViewHolder !=null) {
                                    mCurrentViewHolder.mTikTokView.setData(model,mBlogIndexs.get(mCurrentViewHolder.mPosition));
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * The status bar is transparent with light icons, and initViewPager shifts the title bar below
     * it.
     */
    @Override
    public void setStatusBar() {
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    }


    /**
     * The player follows the activity's lifecycle: it resumes here, pauses in onPause and is
     * released in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoView != null) {

            mVideoView.resume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        if (mVideoView != null) {
            mVideoView.pause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mVideoView != null) {
            mVideoView.release();
        }
    }


    /**
     * The player gets the back press first, and the activity closes only if the player does not
     * consume it.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_circle_vertical;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
