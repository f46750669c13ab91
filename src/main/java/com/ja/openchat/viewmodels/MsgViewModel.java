package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.hjq.permissions.XXPermissions;
import com.ja.openchat.R;
import com.ja.openchat.ui.contact.search.PublicSearchFragment;
import com.ja.openchat.ui.message.MsgFragment;
import com.ja.openchat.ui.message.adapter.RecentMessageListAdapter;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.ChatComparator;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgViewModel extends BaseViewModel {

    public ObservableField<String>    fragmentTitle = new ObservableField<>("");
    public ObservableField<String>    connect_state = new ObservableField<>("");
    public ObservableField<Boolean>  isShowState = new ObservableField<>(false);
    public ObservableField<Boolean>  isEmptyView = new ObservableField<>(false);
    public ObservableField<List<ChatInfo>> chatList = new ObservableField<>(new ArrayList());
    public BindingCommand searchClick;
    public BindingCommand noticeLayoutClick;

    private Context mContext;
    private RecentMessageListAdapter               recentMessageListAdapter;
    private Timer timerRefreshTask = null;
    private ChatComparator chatComparator = null;

    public MsgViewModel(Application application, BaseModel model) {
        super(application, model);
        searchClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                startContainerActivity(PublicSearchFragment.class.getCanonicalName());
            }
        });

        noticeLayoutClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                if (mContext != null) {
                    XXPermissions.startPermissionActivity((Activity)mContext, "android.permission.NOTIFICATION_SERVICE");
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Connection_State_Changed:
                refreshConnectionState();
                break;
            case EUser_Td_Chat_List_Changed:
            case EUser_Td_Chat_Last_Message_Changed:
            case EUser_Td_UpdateContactInfo:
            case EUser_Td_Chat_Changed:

                stopRefreshTimer();
                startRefreshTimer();
                break;
            case EUser_Td_Chat_Title_Changed:
            case EUser_Td_Chat_Photo_Changed:
            case EUser_Td_Chat_Permissions_Changed:
                recentMessageListAdapter.notifyDataSetChanged();
                break;
            case EUser_Td_Contact_Photo_Ok:
            case EUser_Td_Group_Photo_Ok:
            case EUser_Td_AddNewContactInfo:
            case EUser_Td_Chat_OutMessage_Readed:
                recentMessageListAdapter.notifyDataSetChanged();
                break;
            case EUser_Td_Group_User_Nick_Name_GET:
                if (tg_event.data != null && tg_event.data instanceof Long) {
                    long chatId = (long)tg_event.data;
                    List<ChatInfo>msg_list = recentMessageListAdapter.getData();
                    int size = msg_list.size();
                    for (int i = 0; i < size; i++) {
                        ChatInfo chat = recentMessageListAdapter.getItem(i);
                        if (chat.chatId() == chatId) {
                            recentMessageListAdapter.notifyItemChanged(i, 666);
                            break;
                        }
                    }
                }
                break;
            case EUser_Td_Remove_Contact:  {
                if (tg_event.data != null && tg_event.data instanceof Long) {
                    long contactId = (long)tg_event.data;
                    List<ChatInfo> msg_list = recentMessageListAdapter.getData();
                    int size = msg_list.size();
                    for (int i = 0; i < size; i++) {
                        ChatInfo chat = recentMessageListAdapter.getItem(i);
                        if (!chat.isGroup() && chat.userId() == contactId) {
                            doDeleteChat(null, chat);
                        }
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    public void startRefreshTimer() {
        if (timerRefreshTask == null) {
            timerRefreshTask = new Timer();
            timerRefreshTask.schedule(new TimerTask() {
                @Override
                public void run() {
                    recentMessageListAdapter.getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            stopRefreshTimer();
                            resetChatList();
                        }
                    });
                }
            }, 100);
        }
    }

    public void stopRefreshTimer() {
        if (timerRefreshTask != null) {
            timerRefreshTask.cancel();
            timerRefreshTask = null;
        }
    }

    public void refreshConnectionState () {
        TelegramManager.GoUserConnectionState connection_state = TelegramManager.getTelegramManager().getTgData().getUserConnectionState();
        switch (connection_state) {
            case GoUserConnectionState_StateReady:
                isShowState.set(false);
                fragmentTitle.set(getApplication().getResources().getString(R.string.fragment_title));
                break;
            case GoUserConnectionState_Updating:
                isShowState.set(true);
                connect_state.set(getApplication().getResources().getString(R.string.tg_connection_state_updating));
                break;
            case GoUserConnectionState_Connecting:
                isShowState.set(true);
                connect_state.set(getApplication().getResources().getString(R.string.tg_connection_state_connecting));
                break;
            default:
                break;
        }
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void resetChatList () {

        chatList.get().clear();

        List<ChatInfo> chats = TelegramManager.getTelegramManager().getTgData().getChatList();
        if (!Common.isEmpty(chats)) {
            Iterator<ChatInfo> it = chats.iterator();
            while (it.hasNext()) {
                ChatInfo chat = it.next();
                if (!chat.isGroup() && chat.id == UserInfo.getUserInfo().id) {
                    it.remove();
                    continue;
                }
                if (chat.lastMessage == null && !chat.isSecretChat()) {
                    it.remove();
                    continue;
                }
                if (chat.isSuperGroup()) {
                    if (TelegramManager.getTelegramManager().getTgData().isInNotMemberSuperGroups(chat)) {
                        it.remove();
                        continue;
                    }
                }
            }

            if (!Common.isEmpty(chats)) {
                if (chatComparator == null) {
                    chatComparator = new ChatComparator();
                }
                Collections.sort(chats, chatComparator);
            }
            chatList.get().addAll(chats);
        }

        if (recentMessageListAdapter!=null){
            recentMessageListAdapter.notifyDataSetChanged();
        }



        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (chatList.get().size()==0){
                    isEmptyView.set(true);
                }else {
                    isEmptyView.set(false);
                }
            }
        }, 500);

        refreshTotalUnreadCount();
    }

    public void refreshTotalUnreadCount() {
        int total_msg_count = 0;
        for (ChatInfo chat : chatList.get()) {
            if (chat.unread_count > 0) {
                total_msg_count += chat.unread_count;

                TelegramManager.getTelegramManager().getChatMessageCount(mContext, chat.id, new TgResultBlock<Integer>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, Integer obj) {
                        int unread_mention = chat.unread_mention_count;
                            chat.unread_mention_count = obj;
                        if (unread_mention != obj) {
                            recentMessageListAdapter.notifyChat(chat);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {

                    }
                });
            }else{
                chat.unread_mention_count=0;
            }

        }
        UserInfo.getUserInfo().msgUnreadTotalCount = total_msg_count;
        EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.EUser_Td_Message_Total_Unread_Changed, total_msg_count));
    }



    public void clickDelete (MsgFragment fragment, final ChatInfo chat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.dialog_title_tip).setMessage(App.getInstanse().getString(R.string.delete_msg_question));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doDeleteChat(fragment, chat);
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void doDeleteChat (final MsgFragment fragment, final ChatInfo chat) {
        if (fragment != null) {
            fragment.showDialog();
        }
        if (chat.isSecretChat()) {
            TelegramManager.getTelegramManager().closeSecretChat(mContext, chat.secretChatId(), new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    doRealDeleteChat(fragment, chat);
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    doRealDeleteChat(fragment, chat);
                }
            });
        } else if (chat.isSuperGroup()) {
            TelegramManager.getTelegramManager().getSuperGroupInfo(mContext, chat.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, SuperGroupInfo obj) {
                    if (obj != null && !TextUtils.isEmpty(obj.username)) {
                        TelegramManager.getTelegramManager().leaveGroup(mContext, chat.id, new TgResultBlock<TgResponse>() {
                            @Override
                            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                                if (fragment != null) {
                                    fragment.dismissDialog();
                                }
                                if (!obj.ok) {
                                    showErrorTip(App.getInstanse().getString(R.string.request_error) + obj.errString);
                                }
                            }

                            @Override
                            public void onTimeout(Map<String, Object> request) {
                                if (fragment != null) {
                                    fragment.dismissDialog();
                                }
                                showErrorTip(App.getInstanse().getString(R.string.request_error));
                            }
                        });
                    } else {
                        doRealDeleteChat(fragment, chat);
                    }

                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    doRealDeleteChat(fragment, chat);
                }
            });
        } else {
            doRealDeleteChat(fragment, chat);
        }
    }

    private void doRealDeleteChat (final MsgFragment fragment, final ChatInfo chat) {
        TelegramManager.getTelegramManager().deleteChatHistory(mContext, chat.id, true, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                if (fragment != null) {
                    fragment.dismissDialog();
                }
                if (!obj.ok) {
                    showErrorTip(App.getInstanse().getString(R.string.request_error) + obj.errString);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                if (fragment != null) {
                    fragment.dismissDialog();
                }
                showErrorTip(App.getInstanse().getString(R.string.request_error));
            }
        });
    }

    public void clickPin (final MsgFragment fragment, final ChatInfo chat) {
        fragment.showDialog();
        TelegramManager.getTelegramManager().toggleChatIsPinned(mContext, chat.id, !chat.is_pinned, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                fragment.dismissDialog();
                if (!obj.ok) {
                    showErrorTip(App.getInstanse().getString(R.string.request_error) + obj.errString);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                fragment.dismissDialog();
                showErrorTip(App.getInstanse().getString(R.string.request_error));
            }
        });
    }

    public void clickMute (final MsgFragment fragment, final ChatInfo chat) {
        fragment.showDialog();
        TelegramManager.getTelegramManager().toggleChatDisableNotification(mContext, chat.id, !chat.default_disable_notification, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                fragment.dismissDialog();
                if (!obj.ok) {
                    showErrorTip(App.getInstanse().getString(R.string.request_error) + obj.errString);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                fragment.dismissDialog();
                showErrorTip(App.getInstanse().getString(R.string.request_error));
            }
        });
    }

    public void setadapter(RecentMessageListAdapter adapter) {
        this.recentMessageListAdapter=adapter;
    }

}
