package com.ja.openchat.ui.message;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMessageBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.message.adapter.RecentMessageListAdapter;
import com.ja.openchat.viewmodels.MsgViewModel;
import com.ja.openchat.views.BottomSelectionDialog;
import com.ja.openchat.views.ContactGroupSendDialog;
import com.lxj.xpopup.XPopup;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.group.LocalMessageInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.DensityUtil;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MsgFragment extends BaseFragment<FragmentMessageBinding, MsgViewModel> implements DoubleClickListener {

    public static final String[] PERMISSIONS_BASIC = new String[]{Manifest.permission.CAMERA};

    public static final int REQUEST_BASIC = 100;

    /**
     * 上下文
     */
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    public RecentMessageListAdapter recentMessageListAdapter;
    public final SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) -> {
        ChatInfo chatInfo = recentMessageListAdapter.getItem(viewType);
        String deleteTitle = getString(R.string.delete_text);
        if (chatInfo.isSuperGroup()) {
            SuperGroupInfo superGroupInfo = recentMessageListAdapter.getSuperGroupByChatId(chatInfo);
            if (superGroupInfo != null) {
                if (superGroupInfo.isPublicGroup()) {
                    deleteTitle = getString(R.string.leave_group_text);
                } else if (superGroupInfo.status != null && superGroupInfo.status.isMyCreatorGroup()) {
                    deleteTitle = getString(R.string.disband_the_group);
                }
            }
        }
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                .setBackgroundColorResource(R.color.color_fd4e57) // 点击的背景。
                .setImage(R.mipmap.image_delete) // 图标。
                .setText(deleteTitle) // 文字。
                .setTextColor(Color.WHITE) // 文字颜色。
                .setTextSize(13) // 字体大小。
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 高度，match_parent、具体数值等。
                .setWidth(DensityUtil.dp2px(55));

        SwipeMenuItem topItem = new SwipeMenuItem(mContext)
                .setBackgroundColorResource(R.color.me_nick_name_color_text_sub) // 点击的背景。
                .setImage(chatInfo.is_pinned ? R.mipmap.image_no_top : R.mipmap.image_top) // 图标。
                .setText(getString(chatInfo.is_pinned ? R.string.cancle_top_text : R.string.top_text)) // 文字。
                .setTextColor(Color.WHITE) // 文字颜色。
                .setTextSize(13) // 字体大小。
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 高度，match_parent、具体数值等。
                .setWidth(DensityUtil.dp2px(55));

        SwipeMenuItem noticeItem = new SwipeMenuItem(mContext)
                .setBackgroundColorResource(R.color.color_0DBFC0FF) // 点击的背景。
                .setImage(chatInfo.default_disable_notification ? R.mipmap.image_open_notice : R.mipmap.image_close_notice) // 图标。
                .setText(mContext.getString(chatInfo.default_disable_notification ? R.string.open_notifiy : R.string.close_notifiy)) // 文字。
                .setTextColor(Color.WHITE) // 文字颜色。
                .setTextSize(13) // 字体大小。
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 高度，match_parent、具体数值等。
                .setWidth(DensityUtil.dp2px(55));

        rightMenu.addMenuItem(topItem);
        rightMenu.addMenuItem(noticeItem);
        rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.resetChatList();
    }

    @Override
    public MsgViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        MsgViewModel msgViewModel = ViewModelProviders.of(this, factory).get(MsgViewModel.class);
        msgViewModel.setContext(mContext);
        return msgViewModel;
    }


    @Override
    public void initView() {
        viewModel.refreshConnectionState();

        viewModel.resetChatList();

        linearLayoutManager = new LinearLayoutManager(mContext);
        binding.rv.setLayoutManager(linearLayoutManager);


        recentMessageListAdapter = new RecentMessageListAdapter(R.layout.adapter_history_message_list, viewModel.chatList.get());
        binding.rv.setSwipeMenuCreator(creator);
        viewModel.setadapter(recentMessageListAdapter);

        binding.rv.setOnItemMenuClickListener((menuBridge, pos) -> {
            int direction = menuBridge.getPosition();

            switch (direction) {
                case 0:
                    menuBridge.closeMenu();
                    viewModel.clickPin(this, viewModel.chatList.get().get(pos));
                    break;
                case 1:
                    menuBridge.closeMenu();
                    viewModel.clickMute(this, viewModel.chatList.get().get(pos));
                    break;
                case 2:
                    menuBridge.closeMenu();
                    viewModel.clickDelete(this, viewModel.chatList.get().get(pos));
                    break;
                default:
                    break;
            }


        });

        binding.rv.setAdapter(recentMessageListAdapter);
        recentMessageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChatActivity.startActivity(getContext(),recentMessageListAdapter.getItem(position));
            }
        });
        recentMessageListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChatInfo chatInfo = recentMessageListAdapter.getItem(position);
                String deleteTitle = getString(R.string.delete_text);
                if (chatInfo != null && chatInfo.isSuperGroup()) {
                    SuperGroupInfo superGroupInfo = recentMessageListAdapter.getSuperGroupByChatId(chatInfo);
                    if (superGroupInfo != null) {
                        if (superGroupInfo.isPublicGroup()) {
                            deleteTitle = getString(R.string.leave_group_text);
                        } else if (superGroupInfo.status != null && superGroupInfo.status.isMyCreatorGroup()) {
                            deleteTitle = getString(R.string.disband_the_group);
                        }
                    }
                }
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .dismissOnTouchOutside(true) //点击外部取消弹窗
                        .borderRadius(10f)
                        .atView(view)
                        .asCustom(new BottomSelectionDialog(getContext(), chatInfo, deleteTitle, new BottomSelectionDialog.OnItemClickListner() {
                            @Override
                            public void clickPostion(int postion, ChatInfo chatInfo) {
                                switch (postion) {
                                    case 0:
                                        viewModel.clickPin(MsgFragment.this, chatInfo);
                                        break;
                                    case 1:
                                        viewModel.clickMute(MsgFragment.this, chatInfo);
                                        break;
                                    case 2:
                                        viewModel.clickDelete(MsgFragment.this, chatInfo);
                                        break;
                                }
                            }
                        }))
                        .show();
                return true;
            }
        });

        binding.toolbar.ivBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext)
                        .offsetX(-2)
                        .offsetY(SizeUtils.dp2px(30))
                        .hasShadowBg(false)
                        .isLightStatusBar(true)
                        .atView(binding.toolbar.ivBarRight)
                        .asAttachList(new String[]{getString(R.string.add_friend_text), getString(R.string.create_group), getString(R.string.scan_text)},
                                new int[]{R.mipmap.image_add_buddy, R.mipmap.image_add_group, R.mipmap.image_scan},
                                (position, text) -> {
                                    switch (position) {
                                        case 0:  // 添加好友
                                            startActivity(AddContactActivity.class);
                                            break;
                                        case 1:   // 创建群组
                                            createGroup();
                                            break;
                                        case 2:   // 扫一扫
                                            if (!EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_BASIC)) {
                                                new AlertDialog.Builder(getActivity())
                                                        .setTitle("提示").setMessage("需要相机权限来识别二维码")
                                                        .setPositiveButton("确认", (dialogInterface, i) -> EasyPermissions.requestPermissions(getActivity(), String.format(getString(R.string.permission_basic_tip), getString(R.string.app_name)), REQUEST_BASIC, PERMISSIONS_BASIC))
                                                        .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                                                        .create().show();
                                            } else {
                                                IntentIntegrator intentIntegrator = new IntentIntegrator((Activity) mContext);
                                                intentIntegrator.setPrompt("");
                                                intentIntegrator.setBeepEnabled(false);
                                                intentIntegrator.setBarcodeImageEnabled(false);
                                                intentIntegrator.setOrientationLocked(false);
                                                intentIntegrator.setCaptureActivity(ScanActivity.class);
                                                intentIntegrator.initiateScan();
                                            }
                                            break;
                                    }
                                }, R.layout.dialog_attach_list_popu, R.layout.dialog_attach_item)
                        .show();
            }
        });

        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            binding.noticeLayout.setVisibility(View.VISIBLE);
        }
        binding.noticeCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.noticeLayout.setVisibility(View.GONE);
            }
        });
    }

    private void createGroup() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnTouchOutside(true) //点击外部取消弹窗
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(false)
                .borderRadius(10f)
                .atView(binding.getRoot())
                .asCustom(new ContactGroupSendDialog(getContext(), ContactChooseActivity.ContactChooseType.ContactChooseType_CreateSuperGroup, new ContactGroupSendDialog.OnItemClickListner() {
                    @Override
                    public void clickPostion(LocalMessageInfo localMessageInfo, GroupSendInfo groupSendInfo) {
                    }
                })).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEmptyEvent(String event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            App.getInstanse().startKeepLiveService();
            binding.noticeLayout.setVisibility(View.GONE);
        } else {
            App.getInstanse().initSocket();
        }
        recentMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 272) {
            if (data != null) {
                UserInfo userInfo = data.getParcelableExtra("user");
                if (userInfo != null) {
                    TelegramManager.getTelegramManager().createPrivateChat(getContext(), userInfo.id, new TgResultBlock<ChatInfo>() {
                        @Override
                        public void onResult(Map<String, Object> requestObj, JsonObject resultObj, ChatInfo chatInfo) {
                            if (chatInfo != null) {
                                // 跳到聊天界面
                                ChatActivity.startActivity(getContext(),chatInfo);
                            }
                        }

                        @Override
                        public void onTimeout(Map<String, Object> requestObj) {
                            ToastUtils.showShort(getString(R.string.request_error));
                        }
                    });
                }
            }
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_message;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    private long lastedFindChatId = -1;
    private int lastedFindChatCount = -1;
    @Override
    public void doubleClick() {
        List<ChatInfo> chatInfos = viewModel.chatList.get();
        int position = -1;
        if (chatInfos != null && chatInfos.size()>0){
            int findUnreadCount = 0;
            for (int i = 0; i < chatInfos.size(); i++) {
                ChatInfo chatInfo = chatInfos.get(i);
                if (chatInfo.unread_count > 0){
                    findUnreadCount ++;
                    if (lastedFindChatId != chatInfo.id && findUnreadCount>lastedFindChatCount){
                        if (position == -1){
                            position = i;
                            lastedFindChatId = chatInfo.id;
                            lastedFindChatCount = findUnreadCount;
                        }
                    }
                }
            }
            if (findUnreadCount == lastedFindChatCount || position == -1){
                lastedFindChatCount = -1;
                lastedFindChatId = -1;
            }
        }
        if (position <= 0){
            lastedFindChatId = -1;
            // 回到顶部
            binding.scrollView.smoothScrollTo(0, 0);
        }else {
            View findView = linearLayoutManager.findViewByPosition(position);
            if (findView != null){
                int[] xy = new int[2];
                findView.getLocationInWindow(xy);
                int offset = xy[1] - binding.toolbar.rlToolbar.getHeight() - ImmersionBar.getStatusBarHeight(this);
                // 滚动到下一个未读会话
                binding.scrollView.smoothScrollBy(0, offset);
            }
        }


    }
}
