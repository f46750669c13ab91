/*
 * Shows the saved group-send entries in a list and lets the user create, resend or delete them. A
 * new send starts either from a popup dialog or from ChatActivity returning a result through
 * onActivityResult. Both paths go through doGroupSend, which sends via GroupSendModule and stores
 * the entry in GroupSendManager only after every send completes. The adapter displays the
 * manager's own list, so after each manager change the screen just calls notifyDataSetChanged and
 * shows the create button only when the list is not empty.
 */
package com.ja.openchat.ui.chat.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.group.adapter.GroupSendListAdapter;
import com.ja.openchat.ui.chat.group.adapter.GroupSendModule;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.views.ChooseListDialog;
import com.ja.openchat.views.ContactGroupSendDialog;
import com.ja.openchat.views.OnChooseListListener;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.group.LocalMessageInfo;
import com.zy.openchat.core.model.message.MessageInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class GroupSendActivity extends JaBaseActivity {

    /**
     * Passed to ChatActivity when an existing entry is reopened; onActivityResult matches it
     * before reading back the recipients and message.
     */
    public static final int REQUEST_CODE_FOR_GROUP_SEND=8888;

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GroupSendActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.rv_group_send_msg)
    RecyclerView rvGroupSendMsg;
    @BindView(R.id.tv_create_group_send)
    TextView tvCreateGroupSend;

    private GroupSendListAdapter groupSendListAdapter;



    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_send;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(getString(R.string.group_assistant));

        // The header button and the empty view's send row both open the same compose popup through
        // sendMessage.
        tvCreateGroupSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGroupSendMsg.setLayoutManager(linearLayoutManager);

        groupSendListAdapter = new GroupSendListAdapter();
        rvGroupSendMsg.setAdapter(groupSendListAdapter);

        groupSendListAdapter.setEmptyView(R.layout.status_center_qunfa_empty_view);

        // Read only after setEmptyView, so the inflated empty layout exists and its send row can
        // be wired.
        View emptyView = groupSendListAdapter.getEmptyLayout();

        emptyView.findViewById(R.id.ll_send).setOnClickListener(v->{
            sendMessage();
        });

        groupSendListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Only entries with recipients open ChatActivity; entries whose isEmpty is true
                // ignore the tap.
                GroupSendInfo groupSendInfo=groupSendListAdapter.getItem(position);

                if (!groupSendInfo.isEmpty()){
                    ChatActivity.startActivity(GroupSendActivity.this,groupSendInfo,REQUEST_CODE_FOR_GROUP_SEND);
                }

            }
        });

        groupSendListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                GroupSendInfo groupSendInfo=groupSendListAdapter.getItem(position);

                // chooseLables holds only the delete label and onChoose never checks pos, so
                // picking any option deletes the entry.
                ChooseListDialog.showChooseListDialog(GroupSendActivity.this, chooseLables, -1, new OnChooseListListener() {
                    @Override
                    public void onChoose(int pos, String click) {
                        // The manager removes by id and persists the shortened list; the adapter
                        // shares that list, so notifyDataSetChanged is enough to redraw.
                        GroupSendManager.getInstance().removeGroupSendInfo(groupSendInfo);

                        groupSendListAdapter.notifyDataSetChanged();

                        // The create button is hidden on an empty list because the empty view
                        // offers its own send row.
                        if (groupSendListAdapter.getData().size() == 0) {
                            tvCreateGroupSend.setVisibility(View.GONE);
                        } else {
                            tvCreateGroupSend.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Returning true consumes the long press, so a normal click is not also delivered.
                return true;
            }
        });

        // Deferred to the view's message queue so it runs after initView returns; the adapter gets
        // the manager's list itself, which the later notifyDataSetChanged calls depend on.
        rvGroupSendMsg.post(new Runnable() {
            @Override
            public void run() {
                groupSendListAdapter.setNewInstance(GroupSendManager.getInstance().getGroupSendInfos());

                if (groupSendListAdapter.getData().size() == 0) {
                    tvCreateGroupSend.setVisibility(View.GONE);
                } else {
                    tvCreateGroupSend.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Returns at once for a null or empty entry or a null message. Otherwise it shows progress and
     * builds a module for the entry's userIds. The module's sendMessage emits a list of per-send
     * observables, which are merged. Only when all of them complete is the entry saved with its
     * message and the list scrolled to its end. On any error, progress is hidden, a tip is shown
     * and nothing is stored.
     */
    private  void doGroupSend(GroupSendInfo groupSendInfo,LocalMessageInfo localMessageInfo){
        if (groupSendInfo==null||groupSendInfo.isEmpty()||localMessageInfo==null)
            return;

        showProgress();

        GroupSendModule groupSendModule=new GroupSendModule(GroupSendActivity.this,groupSendInfo.userIds,localMessageInfo);

        // If the progress dialog is dismissed while sending, the module is torn down through this
        // listener.
        if (mProgressDialog!=null){
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    groupSendModule.onDestory();
                }
            });

        }

        groupSendModule.sendMessage()
                .subscribe(new Observer<List<Observable<TgResponse>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<Observable<TgResponse>> observables) {

                        // merge subscribes to every send at once; onComplete fires only after all
                        // of them complete, and the first error ends the merge and goes to
                        // onError.
                        Observable.merge(observables).subscribe(new Observer<TgResponse>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull TgResponse tgResponse) {

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                groupSendModule.onDestory();
                                hideProgress();
                                showErrorTip(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                groupSendModule.onDestory();
                                hideProgress();

                                // The message is attached only after success, so stored entries
                                // carry what was actually sent. If the id is already stored, as
                                // when resending a reopened entry, appendGroupSendInfo assigns a
                                // fresh id and adds a new row.
                                groupSendInfo.messageInfo=localMessageInfo;

                                GroupSendManager.getInstance().appendGroupSendInfo(groupSendInfo);

                                groupSendListAdapter.notifyDataSetChanged();

                                if (groupSendListAdapter.getData().size() == 0) {
                                    tvCreateGroupSend.setVisibility(View.GONE);
                                } else {
                                    tvCreateGroupSend.setVisibility(View.VISIBLE);
                                }

                                // The scroll is posted so it runs after the adapter has handled
                                // the change; size - 1 is the entry just appended at the end.
                                rvGroupSendMsg.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvGroupSendMsg.scrollToPosition(groupSendListAdapter.getData().size() -1);
                                    }
                                });

                            }
                        });
                    }

                    // Failures from building the send list land here, before any merged send runs;
                    // nothing is stored.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgress();
                        showErrorTip(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }

    /**
     * Only the two send-result events are inspected, and only when data is a MessageInfo and
     * dataEx is a Long.
     */
    @Override
    public void onTgEvent(TgEvent tgEvent) {

        switch (tgEvent.event) {
            case EUser_Td_Chat_Send_Message_Success:
            case EUser_Td_Chat_Send_Message_Fail:

                if (tgEvent.data != null && tgEvent.data instanceof MessageInfo
                        && tgEvent.dataEx != null && tgEvent.dataEx instanceof Long) {

                    MessageInfo messageInfo = (MessageInfo) tgEvent.data;


                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Needs both serialized extras, "message" and "groupsend"; otherwise the result is
        // ignored. resultCode is not checked.
        if (requestCode==REQUEST_CODE_FOR_GROUP_SEND){

            if (data!=null&&data.getSerializableExtra("message")!=null&&data.getSerializableExtra("groupsend")!=null){
                LocalMessageInfo localMessageInfo= (LocalMessageInfo) data.getSerializableExtra("message");
                GroupSendInfo groupSendInfo= (GroupSendInfo) data.getSerializableExtra("groupsend");
                doGroupSend(groupSendInfo,localMessageInfo);
            }
        }

    }



    /**
     * Built when the activity is constructed, from the application's string resources; its only
     * entry, at position 0, is delete.
     */
    public List<String> chooseLables = Arrays.asList(
            App.getInstanse().getString(R.string.delete_text));

    /**
     * Opens ContactGroupSendDialog in create-group-send mode as an XPopup anchored at the root
     * view and destroyed on dismiss. Its callback drops null picks and forwards the chosen message
     * and recipients to doGroupSend.
     */
    private void  sendMessage(){
        new XPopup.Builder(this)
                // 给Popup添加半透明背景
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(false)
                // 设置Popup圆角角度
                .borderRadius(10f)
                // 以参照View进行定位
                .atView(binding.getRoot())
                .asCustom(new ContactGroupSendDialog(GroupSendActivity.this, ContactChooseActivity.ContactChooseType.ContactChooseType_CreateGroupSend,new ContactGroupSendDialog.OnItemClickListner(){

                    @Override
                    public void clickPostion(LocalMessageInfo localMessageInfo,GroupSendInfo groupSendInfo) {
                        if (localMessageInfo==null||groupSendInfo==null)
                            return;

                        doGroupSend(groupSendInfo,localMessageInfo);
                    }
                })).show();
    }


}
