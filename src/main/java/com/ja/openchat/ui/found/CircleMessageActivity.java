/*
 * Lists the blog messages returned by TelegramManager.getBlogUnreads in a CircleMessageAdapter,
 * twenty per page by offset. The right title button asks clearBlogMessages to clear them and, on
 * success, reloads page 1; the button is visible only while page 1 has messages. Event-bus
 * callbacks attach finished photo or video downloads to the matching blog and re-diff rows when
 * avatars or contact details change.
 */
package com.ja.openchat.ui.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.adapters.CircleMessageAdapter;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogUnreadsInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CircleMessageActivity extends JaBaseActivity {

    /**
     * Right title button, restyled as a transparent text button in initData and hidden until page
     * 1 returns messages.
     */
    @BindView(R.id.tv_ok_right)
    TextView tv_ok_right;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CircleMessageAdapter mAdapter;
    /**
     * Page number starting at 1; requestReplyInfo turns it into an offset of (page - 1) * 20.
     */
    private int currentPage = 1;

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_circle_reply;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.comment_message));
        // Hidden at start so clearing is offered only after the first page proves there are
        // messages.
        tv_ok_right.setVisibility(View.GONE);
        tv_ok_right.setBackground(ContextCompat.getDrawable(this,R.drawable.transparent_shape));
        tv_ok_right.setTextColor(ContextCompat.getColor(this,R.color.nav_btn_bg));
        tv_ok_right.setText(getString(R.string.empty_text));

        tv_ok_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress indicator is hidden in both the result and the timeout callbacks.
                showProgress();
                TelegramManager.getTelegramManager().clearBlogMessages(CircleMessageActivity.this, new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        hideProgress();
                        // On success the list reloads from page 1 to show the cleared state; on
                        // failure the server's errString is shown, or a generic error when no
                        // response object came back.
                        if(obj != null && obj.ok){
                            currentPage = 1;
                            requestReplyInfo(currentPage);
                        }else{
                            ToastUtils.showShort(obj == null ? getString(R.string.request_error) : obj.errString);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        hideProgress();
                        ToastUtils.showShort(getString(R.string.request_error));
                    }
                });
            }
        });

        mAdapter = new CircleMessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The empty view appears when page 1 comes back empty and setNewInstance(null) clears the
        // list.
        mAdapter.setEmptyView(R.layout.status_center_empty_view);

        requestReplyInfo(currentPage);
    }

    private void requestReplyInfo(final int page){
        // Limit 20 and offset from the page, so page 3 asks for 20 messages starting at offset 40.
        TelegramManager.getTelegramManager().getBlogUnreads(this, 20, (page - 1) * 20, new TgResultBlock<BlogUnreadsInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogUnreadsInfo obj) {
                // A non-empty page 1 replaces the list and shows the clear button, later pages
                // append, an empty page 1 clears the list and hides the button, and an empty later
                // page changes nothing.
                if(obj != null && !Common.isEmpty(obj.messages)){
                    if(page == 1) {
                        if (page == 1) {
                            tv_ok_right.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setNewInstance(obj.messages);
                    }else{
                        mAdapter.addData(obj.messages);
                    }
                }else{
                    if(page == 1) {
                        mAdapter.setNewInstance(null);
                        tv_ok_right.setVisibility(View.GONE);
                    }
                }
                // Load-more is marked as ended after every response and after a timeout.
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        });
    }

    @Override
    public void onTgEvent(TgEvent tg_event) {
        if(tg_event == null){
            return;
        }

        // Any exception in the handler, such as Long.parseLong failing on a non-numeric id part,
        // is printed and swallowed instead of propagating out of the event callback.
        try {

            switch (tg_event.event) {
                case EUser_Td_Message_Photo_Ok:
                case EUser_Td_Message_Video_Ok:
                    if (tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo) {
                        FileInfo fileInfo = (FileInfo) tg_event.dataEx;
                        FileTaskInfo taskInfo = (FileTaskInfo) tg_event.data;
                        String uid = taskInfo.id;
                        if (!TextUtils.isEmpty(uid) && uid.contains("_")) {
                            // The task id's second "_" part is taken as the blog id, so "a_42"
                            // looks up the blog whose id is 42.
                            String[] items = uid.split("_");
                            if (items.length > 1) {
                                // requestBlogInfo returns null when no listed message belongs to
                                // that blog, and the event is then ignored.
                                BlogInfo blogInfo = mAdapter.requestBlogInfo(Long.parseLong(items[1]));
                                if (blogInfo != null) {
                                    switch (tg_event.event) {
                                        case EUser_Td_Message_Photo_Ok:
                                            blogInfo.updatePhotoFile(fileInfo);
                                            break;
                                        case EUser_Td_Message_Video_Ok:
                                            blogInfo.updateVideoFile(fileInfo);
                                            break;
                                    }
                                    // Handing the updated blog back lets the adapter redraw the
                                    // rows that show it.
                                    mAdapter.updateBlogInfo(blogInfo);
                                }
                            }
                        }
                    }
                    break;
                case EUser_Td_Contact_Photo_Ok:
                case EUser_Td_UpdateContactInfo:
                    if (tg_event.data instanceof UserInfo) {
                        final UserInfo userInfo = (UserInfo) tg_event.data;
                        Observable.create(new ObservableOnSubscribe<DiffUtil.DiffResult>() {
                            @Override
                            public void subscribe(ObservableEmitter<DiffUtil.DiffResult> emitter) {
                                // The diff runs on a computation thread and is applied to the
                                // adapter on the main thread.
                                emitter.onNext(DiffUtil.calculateDiff(new BlogMessageAvatarDiffCallBack(mAdapter.getData(), mAdapter.getData()), false));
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
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts the screen with a plain intent, so it carries no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,CircleMessageActivity.class));
    }
}
