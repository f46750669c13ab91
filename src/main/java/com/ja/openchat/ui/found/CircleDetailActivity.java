/*
 * Shows one circle post with its replies and lets the user comment, reply or delete. initData
 * reads the blog id and an optional type from the launching Intent and sets up the list adapter.
 * It then calls requestData for page 0, which fetches the post, refills mData with it at index 0
 * and appends replies fetched 20 at a time. One BottomSheetBar, created on first use in
 * showRemarkBar, collects comment text for either the post or a reply, and after a successful send
 * the page reloads from 0. Event-bus events patch the loaded items in place for follow, like,
 * user-info and media-download updates.
 */
package com.ja.openchat.ui.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.adapters.CircleHomeAdapter;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.views.BottomSheetBar;
import com.ja.openchat.views.ExLinearLayoutManager;
import com.ja.openchat.views.InputAwareLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogReplyInfo;
import com.zy.openchat.core.model.circle.BlogReplysInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.circle.InputBlogIdType;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.AndroidBug5497Workaround;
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

/**
 * Acts as the OnCircleRemarkListener: its showRemarkBar opens the shared comment bar for a chosen
 * post or reply target.
 */
public class CircleDetailActivity extends JaBaseActivity implements OnCircleRemarkListener {

    @BindView(R.id.rootLinearLayout)
    InputAwareLayout rootLinearLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Null until the first showRemarkBar call. After that the same bar is reused for every later
     * comment target and released in onDestroy.
     */
    private BottomSheetBar mBottomSheetBar;

    private CircleHomeAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. Index 0 holds the BlogInfo when it loaded, followed by
     * BlogReplyInfo entries in fetch order. The media-download case in onTgEvent relies on the
     * post sitting at index 0.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();
    /**
     * Page index passed to requestData. Page 0 reloads the post and the first reply page; any
     * other page only appends replies.
     */
    private int currentPage = 0;
    /**
     * Id of the post being shown, read from the "blogId" extra and 0 when the Intent is missing or
     * lacks it. It is used for fetching, as the post comment target and to match media downloads.
     */
    private long mBlogId;

    /**
     * Opens the detail screen with type 0, so the comment bar is not opened on its own.
     */
    public static void startDetail(Context context, long blogId) {
        startDetail(context, blogId, 0);
    }
    /**
     * A type of 1 makes initData open the post's comment bar 500 ms after loading starts; any
     * other value leaves the bar closed.
     */
    public static void startDetail(Context context, long blogId, int type) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("blogId", blogId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_circle_detail;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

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
        setTitle(getString(R.string.dynamic_details));
        AndroidBug5497Workaround.assistActivity(this);
        // Defaults to 0, so a missing Intent never triggers the delayed comment bar.
        int type = 0;

        if (getIntent() != null) {
            mBlogId = getIntent().getLongExtra("blogId", 0);
            type = getIntent().getIntExtra("type", 0);
        }

        mAdapter = new CircleHomeAdapter(3, mData, viewModel);

        // With item animations off, notifyItemChanged and the diff updates below redraw rows
        // without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new ExLinearLayoutManager(this));

        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final BlogInfo blogInfo;
                try {

                    // Every child click except comment_btn is first handed to the adapter's own
                    // handler, and comment_btn is handled only here. remark_et and remark_btn
                    // clicks therefore reach both the adapter and the switch below.
                    if (view.getId() != R.id.comment_btn) {
                        mAdapter.onItemChildClick(adapter, view, position);
                    }

                    MultiItemEntity item = mAdapter.getItem(position);
                    // Stops here when the position no longer maps to an item.
                    if (item == null) return;

                    switch (view.getId()) {
                        case R.id.comment_btn:
                        case R.id.remark_et:
                            // The comment button and the input field both target the post itself
                            // (true with mBlogId), whichever row was clicked.
                            showRemarkBar(new InputBlogIdType(true, mBlogId), getString(R.string.comment_text), view);
                            break;
                        case R.id.remark_btn:
                            if (item instanceof BlogReplyInfo) {
                                // A reply is targeted by its own id with false. The button's
                                // parent view, not the button, is passed to the bar.
                                showRemarkBar(new InputBlogIdType(false, ((BlogReplyInfo)item).id), getString(R.string.comment_text), (View) view.getParent());
                            }
                            break;

                        case R.id.delete_btn:
                            // 删除问帖子
                            if (item instanceof BlogInfo) {
                                // Held in a final local so that the confirm and result callbacks
                                // can capture it.
                                blogInfo = ((BlogInfo)item);
                                new XPopup.Builder(CircleDetailActivity.this)
                                        .autoDismiss(true) //确认框消失
                                        .asConfirm(getString(R.string.dialog_title_tip), getString(R.string.delete_post_question),
                                                getString(R.string.cancle_text), getString(R.string.delete_text),
                                                new OnConfirmListener() {
                                                    public void onConfirm() {

                                                        // The delete request is sent only after the user
                                                        // confirms. On success the screen closes, since the
                                                        // post it shows is gone; a false ok or a timeout
                                                        // only shows request_error and keeps the screen
                                                        // open.
                                                        TelegramManager.getTelegramManager().deleteBlog(CircleDetailActivity.this, blogInfo.id, new TgResultBlock<TgResponse>() {
                                                            @Override
                                                            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                                                                if (obj.ok) {
                                                                    // 删除成功
                                                                    ToastUtils.showShort(getString(R.string.successfully_deleted));
                                                                    finish();
                                                                } else {
                                                                    ToastUtils.showShort(getString(R.string.request_error));
                                                                }
                                                            }

                                                            @Override
                                                            public void onTimeout(Map<String, Object> request) {
                                                                ToastUtils.showShort(getString(R.string.request_error));
                                                            }
                                                        });
                                                    }
                                                },
                                                new OnCancelListener() {
                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                }, false)
                                        .show();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // 直接捕获所有的异常
                    e.printStackTrace();
                }
            }
        });

        // Starts loading the post and the first reply page; the list stays empty until those
        // callbacks fire.
        requestData(currentPage);

        if (type == 1) {
            // The bar opens 500 ms later, on the RecyclerView's handler. null is passed as the
            // view because no row was clicked.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRemarkBar(new InputBlogIdType(true, mBlogId), getString(R.string.comment_text), null);
                }
            }, 500);
        }

    }

    /**
     * Resets paging and reloads from scratch. It runs after a comment is sent, so the new reply
     * shows up among the refetched replies.
     */
    private void refreshPage() {

        currentPage = 0;
        requestData(currentPage);

    }

    /**
     * Page 0 chains two requests, the post first and then replies from offset 0, so the post
     * always lands ahead of its replies in mData. Other pages skip the post and only append
     * replies.
     */
    private void requestData(final int page) {

        if (page == 0) {
            TelegramManager.getTelegramManager().getBlogInfo(this, mBlogId, new TgResultBlock<BlogInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, BlogInfo obj) {

                    // The list is cleared inside the callback rather than before the request, so
                    // the old content stays visible until the post arrives. A null post still
                    // clears the list, and replies then load without a post at index 0.
                    mData.clear();
                    if(obj != null){
                        mData.add(0, obj);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Replies are requested only from this callback, so when the post fetch times
                    // out no replies are requested.
                    requestReplyInfo(page);
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        } else {
            requestReplyInfo(page);
        }
    }

    private void requestReplyInfo(final int page) {

        final int page_size = 20;
        // The offset is page times page_size: page 0 asks for items 0 to 19, and page 2 starts at
        // 40.
        TelegramManager.getTelegramManager().getBlogReplys(this, mBlogId, page_size, page * page_size, new TgResultBlock<BlogReplysInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogReplysInfo obj) {

                // An empty or missing result ends load-more. A non-empty one appends the replies
                // and marks the load complete, even when fewer than 20 came back.
                if(obj == null || Common.isEmpty(obj.replys)){
                    mAdapter.notifyDataSetChanged();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }else {
                    mData.addAll(obj.replys);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // A timeout is handled like reaching the end of the list, not as an error.
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only set if showRemarkBar ran at least once.
        if (mBottomSheetBar != null) {
            mBottomSheetBar.destory();
            mBottomSheetBar.dismiss();
        }
    }

    @Override
    public void showRemarkBar(InputBlogIdType blogId, String title, View view) {

        // Built once and then reused: later calls only retarget and reshow it, so the callbacks
        // below stay attached to this activity for its whole life.
        if(mBottomSheetBar == null) {

            mBottomSheetBar = BottomSheetBar.delegation(CircleDetailActivity.this, rootLinearLayout);
            mBottomSheetBar.setCallback(new BottomSheetBar.OnBottomCallback() {
                @Override
                public void onShow(int[] inputViewCoordinatesOnScreen) {

                    // Scrolls the list by the input view's on-screen y coordinate, index 1 of the
                    // array, at a linear pace.
                    recyclerView.smoothScrollBy(0, inputViewCoordinatesOnScreen[1], new LinearInterpolator());
                }

                @Override
                public void onClickSend(InputBlogIdType targetId, String content) {

                    // The progress indicator covers the send and is hidden again in both the
                    // result path and the timeout path.
                    showProgress();
                    TelegramManager.getTelegramManager().commentBlog(CircleDetailActivity.this, targetId, content, new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                            hideProgress();
                            if(obj != null) {
                                if(obj.ok) {
                                    // On success the typed text is cleared and the whole page
                                    // reloads from 0. On a failed response the server's errString
                                    // is shown and the text is kept, so the user can send again.
                                    mBottomSheetBar.clean();
                                    refreshPage();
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

        // The target is set on every call, so a reused bar sends to whichever post or reply was
        // chosen last.
        mBottomSheetBar.setTargetId(blogId);
        mBottomSheetBar.show(title, view);
    }

    @Override
    public void onTgEvent(TgEvent tg_event) {
        // Null events are ignored, and event kinds not listed below fall through to default.
        if (tg_event == null) {
            return;
        }

        switch (tg_event.event) {
            case ECircle_Follow_Update:
                // Hands the updated follow info to the adapter; payloads of any other type are
                // ignored.
                if (tg_event.data != null && (tg_event.data instanceof BlogUserInfo) ) {

                    BlogUserInfo blogUserInfo = (BlogUserInfo) tg_event.data;
                    mAdapter.updateBlogUserInfo(blogUserInfo);
                }
                break;
            case ECircle_Like_Update:

                if (tg_event.data != null) {

                    // Replies and the post go to separate notifyLike overloads; any other payload
                    // type is ignored.
                    if (tg_event.data instanceof BlogReplyInfo) {

                        BlogReplyInfo blogReplyInfo = (BlogReplyInfo) tg_event.data;
                        mAdapter.notifyLike(blogReplyInfo);

                    } else if (tg_event.data instanceof BlogInfo){

                        BlogInfo blogInfo = (BlogInfo) tg_event.data;
                        mAdapter.notifyLike(blogInfo);
                    }

                }

                break;
            case EUser_Td_Contact_Photo_Ok:
            case EUser_Td_UpdateContactInfo:
                if (tg_event.data instanceof UserInfo) {

                    final UserInfo userInfo = (UserInfo) tg_event.data;

                    // The diff is computed on the computation scheduler and dispatched on the main
                    // thread, because dispatchUpdatesTo updates the adapter, which must happen on
                    // the UI thread. The adapter's current data is passed as both lists of the
                    // callback.
                    Observable.create(new ObservableOnSubscribe<DiffUtil.DiffResult>() {
                        @Override public void subscribe(ObservableEmitter<DiffUtil.DiffResult> e) {
                            e.onNext(DiffUtil.calculateDiff(new BlogAvatarDiffCallBack(mAdapter.getData(), mAdapter.getData()), false));
                        }
                    })
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<DiffUtil.DiffResult>() {
                                @Override
                                public void accept(DiffUtil.DiffResult diffResult) {
                                    diffResult.dispatchUpdatesTo(mAdapter);

                                }
                            });
                }
                break;


            case EUser_Td_Message_Photo_Ok:    // 消息更新的时候，需要更新界面
            case EUser_Td_Message_Video_Ok:    // 消息更新的时候，需要更新界面

                // Both payloads must have these types: the task supplies the id to match, and the
                // FileInfo is applied to the post.
                if(tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo) {

                    FileInfo data1  = (FileInfo) tg_event.dataEx;
                    FileTaskInfo file = (FileTaskInfo) tg_event.data;


                    String fileId = file.id;

                    // the second "_"-separated part of the task id is the blog id
                    if(!TextUtils.isEmpty(fileId) && fileId.contains("_")) {

                        // For example, an id of a_42_b splits into three parts and matches only
                        // when mBlogId is 42.
                        String[] ids = fileId.split("_");

                        if(ids.length > 1 && ids[1].equals(String.valueOf(mBlogId))){

                            // Only item 0 is checked, because requestData puts the post there.
                            // When a reply or nothing sits at index 0, the update is skipped.
                            if(mAdapter.getItemCount() > 0) {

                                MultiItemEntity item = mAdapter.getItem(0);
                                if(item != null && item instanceof BlogInfo) {
                                    BlogInfo blogInfo = (BlogInfo) item;

                                    // The id is checked against the loaded post's own id as well
                                    // as against mBlogId before the file is applied.
                                    if (ids[1].equals(String.valueOf(blogInfo.id))) {
                                        switch (tg_event.event) {
                                            case EUser_Td_Message_Photo_Ok:

                                                blogInfo.updatePhotoFile(data1);
                                                break;
                                            case EUser_Td_Message_Video_Ok:

                                                blogInfo.updateVideoFile(data1);
                                                break;
                                        }

                                        // Only row 0 is refreshed after its photo or video file is
                                        // updated.
                                        mAdapter.notifyItemChanged(0);
                                    }

                                }
                            }
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    private void parrelChildReplys() {


    }
}
