/*
 * Bottom popup listing the replies to one blog post, fetched 20 at a time through TelegramManager
 * and extended by the adapter's load-more. Comment and reply taps are not handled here: they are
 * passed to OnCircleCommentListener with a target id and an anchor view. The popup registers with
 * EventBus while alive to reload replies, refresh the count title, or scroll the list when the
 * input bar moves.
 */
package com.ja.openchat.ui.found;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.adapters.CircleHomeAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogReplyInfo;
import com.zy.openchat.core.model.circle.BlogReplysInfo;
import com.zy.openchat.core.model.circle.InputBlogIdType;
import com.zy.openchat.core.model.circle.OnReplyScollEvent;
import com.zy.openchat.core.model.circle.RefreshBlogEvent;
import com.zy.openchat.core.model.circle.RefreshBlogReplyEvent;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleCommentDialog extends BottomPopupView {

    private BlogInfo mBlogInfo;

    private BaseViewModel mViewModel;

    /**
     * Receives every request to open the comment input; when null, comment taps do nothing.
     */
    private OnCircleCommentListener onCircleCommentListener;

    public CircleCommentDialog(Context context, BaseViewModel mViewModel, BlogInfo mBlogInfo, OnCircleCommentListener onCircleCommentListener) {
        super(context);
        this.mViewModel = mViewModel;
        this.mBlogInfo = mBlogInfo;
        this.onCircleCommentListener = onCircleCommentListener;
    }

    private RecyclerView recyclerView;
    private CircleHomeAdapter mAdapter;
    private List<MultiItemEntity> mData = new ArrayList<>();
    /**
     * Zero-based page of replies last requested; the offset sent is currentPage * 20.
     */
    private int currentPage = 0;

    private TextView top_title;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration happens before the null check, so a popup dismissed for a missing BlogInfo
        // is still unregistered in onDestroy.
        EventBus.getDefault().register(this);
        if (mBlogInfo == null) {
            dismiss();
            return;
        }
        top_title = findViewById(R.id.top_title);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CircleHomeAdapter(3, mData, mViewModel);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.status_center_empty_view_wrap);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and a timeout leaves it advanced.
                currentPage = currentPage + 1;
                requestReplyInfo(currentPage);
            }
        });

        findViewById(R.id.tv_temp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //让输入框显示出来
                showRemarkBar(new InputBlogIdType(true, mBlogInfo.id), getContext().getString(R.string.comment_text), v);
            }
        });

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Child clicks other than comment_btn go to the adapter's own handling first, then
                // fall through to the cases below.
                if (view.getId() != R.id.comment_btn) {
                    mAdapter.onItemChildClick(adapter, view, position);
                }
                MultiItemEntity item = mAdapter.getItem(position);
                if (item == null) return;

                switch (view.getId()) {
                    case R.id.comment_btn:
                    case R.id.remark_et:
                        // A comment targets the blog itself (true, blog id); a reply below targets
                        // the tapped reply (false, reply id), anchored to the row's parent view.
                        showRemarkBar(new InputBlogIdType(true, mBlogInfo.id), getContext().getString(R.string.comment_text), view);
                        break;
                    case R.id.remark_btn:
                        if (item instanceof BlogReplyInfo) {
                            showRemarkBar(new InputBlogIdType(false, ((BlogReplyInfo) item).id), getContext().getString(R.string.comment_text), (View) view.getParent());
                        }
                        break;
                }
            }
        });

        top_title.setText(String.format(getContext().getString(R.string.comment_number_text), mBlogInfo.replyNumber()));
        requestReplyInfo(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onTgEvent(RefreshBlogReplyEvent tg_event) {
        // Reloads from page 0, and the page-0 response clears mData before new replies are added.
        currentPage = 0;
        requestReplyInfo(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onTgEvent(RefreshBlogEvent tg_event) {
        top_title.setText(String.format(getContext().getString(R.string.comment_number_text), mBlogInfo.replyNumber()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onTgEvent(OnReplyScollEvent tg_event) {
        //让列表滚动
        if (tg_event.inputViewCoordinatesOnScreen != null) {
            // Only the vertical screen coordinate is used, as the scroll distance.
            recyclerView.smoothScrollBy(0, tg_event.inputViewCoordinatesOnScreen[1], new LinearInterpolator());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getMaxHeight() {
        // Both the maximum and the fixed height are 70% of the app height.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .7f);
    }

    @Override
    public int getPopupHeight() {
        return (int) (XPopupUtils.getAppHeight(getContext()) * .7f);
    }

    private void showRemarkBar(InputBlogIdType blogIdType, String displayText, View view) {
        if (onCircleCommentListener != null) {
            onCircleCommentListener.onCircleComment(blogIdType, displayText, view);
        }
    }

    private void requestReplyInfo(int page) {
        // Example: page 2 asks for 20 replies at offset 40. The callback uses the captured page,
        // so only a page-0 response clears the list.
        TelegramManager.getTelegramManager().getBlogReplys(getContext(), mBlogInfo.id, 20, page * 20, new TgResultBlock<BlogReplysInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogReplysInfo obj) {
                if (page == 0) {
                    mData.clear();
                }
                // A null or empty response still notifies the adapter, so a cleared page 0 shows
                // the empty view, and paging stops.
                if (obj == null || Common.isEmpty(obj.replys)) {
                    mAdapter.notifyDataSetChanged();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                mData.addAll(obj.replys);
                mAdapter.notifyDataSetChanged();
                // Fewer than 20 replies means the last page; exactly 20 lets load-more ask for the
                // next page.
                if (obj.replys.size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // Paging stops on timeout without touching the list.
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_circle_comment;
    }
}
