/*
 * Drives the add-contact screen: it searches users or groups in two passes, merges the ids,
 * fetches each chat's details and fills a list shown by SearchContactAdapter. doSearch starts a
 * search and bumps searchSeq; firstSearchResult adds the public search; initSearchResult merges
 * the two id lists and asks for each ChatInfo; reloadListUI appends finished entries to
 * totalContactsList, which the adapter wraps. setActivity must be called before initList, because
 * the org lookup, dialogs and popups use that activity. Contact events from the event bus refresh
 * matching rows.
 */
package com.ja.openchat.viewmodels;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.MobileContactFragment;
import com.ja.openchat.ui.me.QrCodeFragment;
import com.ja.openchat.ui.message.ScanActivity;
import com.ja.openchat.ui.message.SearchAvatarDiffCallBack;
import com.ja.openchat.ui.message.adapter.SearchContactAdapter;
import com.ja.openchat.views.ChatUserDialog;
import com.ja.openchat.views.ExLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.KeyValueTriple;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddContactFragmentViewModel extends BaseViewModel {

    private final Application mApplication;
    /**
     * Shows "@" plus the username, or an empty string when the user has no username.
     */
    public ObservableField<String> userNameSub = new ObservableField<>(StringUtils.isEmpty(UserInfo.getUserInfo().username)?"":"@"+UserInfo.getUserInfo().username);
    public ObservableField<String> my_user_value = new ObservableField<>("我的用户名：");
    public ObservableField<Boolean> noData = new ObservableField<>(true);

    public BindingCommand scan_btn = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Request code 100 identifies the scan result when it comes back to the host.
            startActivityForResult(ScanActivity.class,100);
        }
    });

    public BindingCommand my_user_value_click = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(QrCodeFragment.class.getCanonicalName());
        }
    });
    public BindingCommand add_phone_contact = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(MobileContactFragment.class.getCanonicalName());
        }
    });
    public AddContactFragmentViewModel(Application application, BaseModel mRepository) {
        super(application);
        this.mApplication = application;
    }
    private FragmentActivity activity;

    /**
     * Shared with the adapter as its data list, so adding to it and then notifying the adapter is
     * how rows appear.
     */
    private List<ChatInfo> totalContactsList = new ArrayList<>();
    /**
     * Generation counter for searches; each async callback captures the value at start and drops
     * its result if a newer search has begun.
     */
    private int searchSeq;
    private SearchContactAdapter publicSearchSectionAdapter;

    /**
     * positon 0 runs the general chat search, any other value searches the user's own chats; both
     * then continue in firstSearchResult. Example: searching "a" sets searchSeq to 1 and then "ab"
     * sets it to 2, so any late reply tagged 1 is ignored and cannot mix into the "ab" results.
     */
    public void doSearch(String sub, int positon) {
        // The list is cleared at once, but the adapter is only told in reloadListUI, after the
        // searches answer.
        totalContactsList.clear();
        final int seq = ++searchSeq;
        if (positon == 0) {
            TelegramManager.getTelegramManager().searchChatsList(getApplication(), sub, new TgResultBlock<List<Long>>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, List<Long> obj) {
                    if (seq != searchSeq) return;
                    firstSearchResult(sub, obj, positon);
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (seq != searchSeq) return;
                    // A timeout still moves on with a null list, so the public search runs and the
                    // screen gets updated.
                    firstSearchResult(sub, null, positon);
                }
            });
        } else {
            TelegramManager.getTelegramManager().searchMyChatsList(getApplication(), sub, new TgResultBlock<List<Long>>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, List<Long> obj) {
                    if (seq != searchSeq) return;
                    firstSearchResult(sub, obj, positon);
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (seq != searchSeq) return;
                    firstSearchResult(sub, null, positon);
                }
            });
        }

    }

    /**
     * Runs the public search second and hands both lists to initSearchResult; despite the
     * parameter name, privateChats holds the result of the first search, whichever kind it was.
     */
    private void firstSearchResult(String sub, List<Long> privateChats, int positon) {
        final int seq = searchSeq;
        TelegramManager.getTelegramManager().searchPublicChatsList(getApplication(), sub, new TgResultBlock<List<Long>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<Long> obj) {
                if (seq != searchSeq) return;
                initSearchResult(obj, privateChats, positon);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (seq != searchSeq) return;
                initSearchResult(null, privateChats, positon);
            }
        });
    }

    /**
     * Merges ids into one map so a chat found by both searches is fetched and shown once. In each
     * triple, first is true for ids found only by the public search, second is true while the
     * entry has not yet been added to the list, and third will hold the fetched ChatInfo.
     */
    private void initSearchResult(List<Long> publicChats, List<Long> myPrivateChats, int positon) {
        if (Common.isEmpty(publicChats) && Common.isEmpty(myPrivateChats)) {
            // With no ids from either search, the cleared list is redrawn empty.
            reloadListUI(null, positon);
        } else {
            HashMap<Long, KeyValueTriple<Boolean, Boolean, ChatInfo>> hashMap = new HashMap<>();
            if (!Common.isEmpty(publicChats)) {
                for (Long id : publicChats) {
                    hashMap.put(id, new KeyValueTriple<Boolean, Boolean, ChatInfo>(true, true, null));
                }
            }

            if (!Common.isEmpty(myPrivateChats)) {
                for (Long id : myPrivateChats) {
                    KeyValueTriple<Boolean, Boolean, ChatInfo> value = hashMap.get(id);
                    if (value != null) {
                        // An id found by both searches is marked as not public-only.
                        value.first = false;
                        hashMap.put(id, value);
                    } else {
                        hashMap.put(id, new KeyValueTriple<Boolean, Boolean, ChatInfo>(false, true, null));
                    }
                }
            }

            if (hashMap.size() > 0) {
                final int seq = searchSeq;
                for (Long chatId : hashMap.keySet()) {
                    // One detail request per id; each reply redraws the list, so rows appear one
                    // by one as answers arrive. A chat whose request times out is never shown.
                    TelegramManager.getTelegramManager().requestChatInfoByChatId(getApplication(), chatId, new TgResultBlock<ChatInfo>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                            if (seq != searchSeq) return;
                            KeyValueTriple<Boolean, Boolean, ChatInfo> value = hashMap.get(chatId);
                            if (value != null) {
                                value.third = obj;
                            }
                            hashMap.put(chatId, value);
                            reloadListUI(hashMap, positon);
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Binds the adapter to totalContactsList and wires row clicks, then loads the login user's org
     * info for the adapter. The activity must already be set by setActivity.
     */
    public void initList(RecyclerView rv_list) {
        LinearLayoutManager myPublicLayouManager = new ExLinearLayoutManager(getApplication());
        myPublicLayouManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(myPublicLayouManager);
        publicSearchSectionAdapter = new SearchContactAdapter(totalContactsList);
        rv_list.setAdapter(publicSearchSectionAdapter);

        publicSearchSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChatInfo chatInfo = (ChatInfo) publicSearchSectionAdapter.getItemOrNull(position);

                if (chatInfo != null) {
                    // Groups open the chat directly; for a private chat the user record is looked
                    // up and a user popup anchored at the tapped row is shown.
                    if (chatInfo.isGroup()) {
                        ChatActivity.startActivity(getApplication(), chatInfo);
                    } else {
                        UserInfo userInfo = UserInfo.getUserInfo(chatInfo.type.user_id);

                        if (userInfo != null) {
                            // Whispering counts as banned when the chat has no permissions object
                            // or its banWhisper flag is set.
                            boolean isban = chatInfo.permissions == null || chatInfo.permissions.banWhisper;

                            ChatUserDialog chatPopupWindow = new ChatUserDialog(activity, userInfo, isban, new ChatUserDialog.OnItemClickListner() {
                                @Override
                                public void clickPostion(int postion, ChatInfo chatInfo) {
                                }
                            });
                            new XPopup.Builder(activity)
                                    .hasShadowBg(true)
                                    .isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(true)
                                    .borderRadius(10)
                                    .atView(view)
                                    .asCustom(chatPopupWindow)
                                    .show();


                        }
                    }
                }
            }
        });

        publicSearchSectionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatInfo chatInfo = (ChatInfo) publicSearchSectionAdapter.getItemOrNull(position);
                if (chatInfo != null) {
                    // A child view tap opens a group, or for a user asks for confirmation before
                    // adding them as a contact.
                    if (chatInfo.isGroup()) {
                        ChatActivity.startActivity(getApplication(), chatInfo);
                    } else {
                        UserInfo userInfo = UserInfo.getUserInfo(chatInfo.type.user_id);
                        if (userInfo != null) {
                            clickAdd(userInfo);
                        }
                    }
                }
            }
        });

        getLoginOrgUserInfo();

    }

    private void getLoginOrgUserInfo() {
        TelegramManager.getTelegramManager().requestOrgContactInfo(activity, UserInfo.getUserInfo().id, new TgResultBlock<OrgUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo org) {
                publicSearchSectionAdapter.setLoginOrgUserInfo(org);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    private void clickAdd(UserInfo userInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog text is formatted with the user's display name.
        builder.setTitle(R.string.dialog_title_tip).setMessage(String.format(activity.getString(R.string.want_to_add_somebody_friend), userInfo.displayName()));

        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doAddContact(userInfo);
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

    private void doAddContact(UserInfo userInfo) {
        showProgress();
        // On success a tip names the added user and a befriend message is sent; its outcome is
        // ignored.
        TelegramManager.getTelegramManager().addContact(getApplication(), userInfo, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    showErrorTip("添加好友失败，请稍后重试, "+obj.errString);
                } else {
                    showWarnTip(String.format("[%s]已被添加到您的好友列表中", userInfo.displayName()));

                    TelegramManager.getTelegramManager().sendBeFriendMessage(getApplication(), userInfo.id, new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                            //发送消息不管成功失败都无所谓，不需要处理
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                            //发送消息不管成功失败都无所谓，不需要处理
                        }
                    });
                }

            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip("添加好友失败，请稍后重试");
            }
        });
    }

    /**
     * Adds each entry whose ChatInfo has arrived and whose second flag is still true, then clears
     * that flag so later redraws for other replies do not add it again. For positon 0 only
     * non-group chats are kept; otherwise only supergroups, with isMine set to whether the id came
     * from the first search. Example: ids 5 and 7 requested; the reply for 5 adds it, the reply
     * for 7 adds only 7 because 5's flag is already false.
     */
    private void reloadListUI(HashMap<Long, KeyValueTriple<Boolean, Boolean, ChatInfo>> hashMap, int positon) {
        if (hashMap != null && hashMap.size() > 0) {
            for (Long id : hashMap.keySet()) {
                KeyValueTriple<Boolean, Boolean, ChatInfo> value = hashMap.get(id);
                if (value != null && value.third != null) {
                    ChatInfo chatInfo = value.third;
                    if (positon == 0) {
                        if (chatInfo != null && !chatInfo.isGroup() && value.second) {
                            value.second = false;
                            totalContactsList.add(((ChatInfo) value.third));
                        }

                    } else {
                        if (chatInfo != null && chatInfo.isSuperGroup() && value.second) {
                            value.second = false;
                            ((ChatInfo) value.third).isMine = !value.first;
                            totalContactsList.add(((ChatInfo) value.third));
                        }

                    }

                }


            }
        }
        publicSearchSectionAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        // Runs on the main thread. Contact events carrying a UserInfo refresh the rows; group
        // photo events redraw the whole list.
        if (tg_event == null) return;
        switch (tg_event.event) {
            case EUser_Td_Contact_Photo_Ok:
            case EUser_Td_UpdateContactInfo:
            case EUser_Td_AddNewContactInfo:
                if (tg_event.data instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) tg_event.data;
                    // A copy is handed to the diff, which runs on the computation scheduler and is
                    // dispatched to the adapter on the main thread, so later changes to the live
                    // list do not affect the background work.
                    List<ChatInfo> snapshot = new ArrayList<>(totalContactsList);
                    Observable observable = Observable.create((ObservableOnSubscribe<DiffUtil.DiffResult>) e -> {
                        DiffUtil.Callback diffResult = new SearchAvatarDiffCallBack(snapshot, snapshot);
                        DiffUtil.DiffResult diffresult1 = DiffUtil.calculateDiff(diffResult, false);
                        e.onNext(diffresult1);
                    });

                    Consumer<DiffUtil.DiffResult> consumer2 = aBoolean ->
                            aBoolean.dispatchUpdatesTo(publicSearchSectionAdapter);

                    observable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer2);
                    // Updates only the first row whose user id matches the event's user, syncing
                    // isMine with the user's contact flag.
                    for (int i = 0, size = publicSearchSectionAdapter.getData().size(); i < size; i++) {
                        ChatInfo chatInfo = (ChatInfo) publicSearchSectionAdapter.getItemOrNull(i);
                        if (chatInfo != null) {
                            if (chatInfo.userId() == userInfo.id) {
                                chatInfo.isMine = userInfo.is_contact;
                                publicSearchSectionAdapter.notifyItemChanged(i);
                                break;
                            }
                        }

                    }
                }

                break;
            case EUser_Td_Group_Photo_Ok:
                publicSearchSectionAdapter.notifyDataSetChanged();

                break;
        }


    }


    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }
}
