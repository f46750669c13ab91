/*
 * Backs the "Me" profile screen. It exposes the current user's name, handle, phone, avatar and
 * wallet balance as bindable fields, and routes the screen's click commands to activities or
 * container fragments. Long-press commands pass a content/type map to the view through mUC.
 * Customer service chains three asynchronous TelegramManager calls (find the service account, load
 * its contact if needed, create a private chat) and then opens ChatActivity. EventBus user-info
 * events on the main thread refresh the bound fields through resetUI.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.me.AboutFragment;
import com.ja.openchat.ui.me.AccountSecurityActivity;
import com.ja.openchat.ui.me.LatestCallActivity;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.ja.openchat.ui.me.PaymentReceivedCodeFragment;
import com.ja.openchat.ui.me.PeopleNearbyViewPagerGroupFragment;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.ui.me.QrCodeFragment;
import com.ja.openchat.ui.me.RechargeFragment;
import com.ja.openchat.ui.me.SetFragment;
import com.ja.openchat.ui.me.WalletFragment;
import com.ja.openchat.ui.me.WithdrawalFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.wallet.WalletInfo;
import com.zy.openchat.util.Common;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeViewModel extends BaseViewModel {

    /**
     * These initializers read UserInfo.getUserInfo() once, at construction; later changes reach
     * the view only through resetUI.
     */
    public ObservableField<String> userName = new ObservableField<>(UserInfo.getUserInfo().displayName());
    /**
     * Placeholder shown until requestWalletInfo gets a non-null WalletInfo.
     */
    public ObservableField<String> walletValue = new ObservableField<>("¥0.00");
    public ObservableField<UserInfo> userAvatar = new ObservableField<>(UserInfo.getUserInfo());
    public ObservableField<String> userNameSub = new ObservableField<>(StringUtils.isEmpty(UserInfo.getUserInfo().username) ? "" : "@" + UserInfo.getUserInfo().username);
    public ObservableField<String> userPhone = new ObservableField<>(Common.formatPhoneNumber(UserInfo.getUserInfo().phone_number));
    /**
     * Channel for one-shot UI events the view observes, here the long-press dialog payload.
     */
    public UIChangeLiveData mUC = new UIChangeLiveData();


    /**
     * Holds the long-press event. The event is created lazily, by the getter, not at construction.
     */
    public final class UIChangeLiveData extends SingleLiveEvent {
        private SingleLiveEvent<Map<String, Object>> showLongClickDialogEvent;

        /**
         * Each call replaces showLongClickDialogEvent with a new event, so the view must observe
         * the instance this returns. It must also call this before any long-press command runs,
         * because those commands dereference the field directly.
         */
        public SingleLiveEvent<Map<String, Object>> getShowPaymentPasswordDialogEvent() {
            return showLongClickDialogEvent = new SingleLiveEvent<>();
        }
    }


    // 账号安全
    public BindingCommand accountSecurityOnClickCommand = new BindingCommand<>(() -> startActivity(AccountSecurityActivity.class));

    // nick long click
    public BindingCommand nickOnLongClickCommand = new BindingCommand<>(() -> {
        // The payload carries the text to act on under "content" and a "type" telling the dialog
        // which field it came from: 1 for the display name, 2 for the @handle, 3 for the phone
        // number.
        Map<String, Object> params = new HashMap<>();
        params.put("content", userName.get());
        params.put("type", 1);
        mUC.showLongClickDialogEvent.setValue(params);
    });

    // username long click
    public BindingCommand nameOnLongClickCommand = new BindingCommand<>(() -> {
        Map<String, Object> params = new HashMap<>();
        params.put("content", userNameSub.get());
        params.put("type", 2);
        mUC.showLongClickDialogEvent.setValue(params);
    });

    // phoneNumber long click
    public BindingCommand phoneOnLongClickCommand = new BindingCommand<>(() -> {
        Map<String, Object> params = new HashMap<>();
        params.put("content", userPhone.get());
        params.put("type", 3);
        mUC.showLongClickDialogEvent.setValue(params);
    });

    // login
    public BindingCommand loginOnClickCommand = new BindingCommand<>(() -> {

    });

    // about us
    public BindingCommand aboutOnClickCommand = new BindingCommand<>(() -> startContainerActivity(AboutFragment.class.getCanonicalName()));

    // settings
    public BindingCommand setOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(SetFragment.class.getCanonicalName());
    });

    // personal data
    public BindingCommand personalDataOnClickCommand = new BindingCommand<>(() -> startContainerActivity(PersonalDataFragment.class.getCanonicalName()));

    // wallet
    public BindingCommand walletOnClickCommand = new BindingCommand<>(() -> startContainerActivity(WalletFragment.class.getCanonicalName()));

    // qr code
    public BindingCommand qrCodeOnClickCommand = new BindingCommand<>(() -> startContainerActivity(QrCodeFragment.class.getCanonicalName()));

    // withdrawal onClick
    public BindingCommand withdrawalOnClickCommand = new BindingCommand<>(() -> startContainerActivity(WithdrawalFragment.class.getCanonicalName()));

    // recharge onClick
    public BindingCommand rechargeOnClickCommand = new BindingCommand<>(() -> startContainerActivity(RechargeFragment.class.getCanonicalName()));

    // payment received code
    public BindingCommand paymentReceivedCodeOnClickCommand = new BindingCommand<>(() -> startContainerActivity(PaymentReceivedCodeFragment.class.getCanonicalName()));

    // nearby onClick
    public BindingCommand nearbyOnClickCommand = new BindingCommand<>(() -> {
        // Nearby and open-group open the same fragment. Only the "type" extra differs: 1 for
        // nearby, 2 for groups.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        startContainerActivity(PeopleNearbyViewPagerGroupFragment.class.getCanonicalName(), bundle);
    });

    // open group onclick
    public BindingCommand openGroupClickCommand = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        startContainerActivity(PeopleNearbyViewPagerGroupFragment.class.getCanonicalName(), bundle);
    });

    // invite
    public BindingCommand inviteOnClickCommand = new BindingCommand<>(() -> {
    });

    // my photo album
    public BindingCommand myAlbumOnClickCommand = new BindingCommand<>(() -> startContainerActivity(MyAlbumFragment.class.getCanonicalName()));

    // latest call
    public BindingCommand latestCallOnClickCommand = new BindingCommand<>(() -> startActivity(LatestCallActivity.class));

    // customer service
    public BindingCommand kefuOnClickCommand = new BindingCommand<>(() -> {
        requestUserService();
    });

    // chat with own account
    public BindingCommand fovCallOnClickCommand = new BindingCommand<>(() -> {
        // Creates, or gets, a private chat with the user's own id. A null chat or a timeout does
        // nothing, with no progress and no error.
        TelegramManager.getTelegramManager().createPrivateChat(getApplication(), UserInfo.getUserInfo().id, new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                if (obj != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("conversation", obj);
                    startActivity(ChatActivity.class, bundle);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    });


    /**
     * Requires the Application so TelegramManager calls can use getApplication() as their context.
     */
    public MeViewModel(Application application) {
        super(application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The progress indicator is hidden when the service lookup answers. It is shown again while
     * the contact and chat are resolved, and toPrivateChat's callbacks hide it. obj.data is cast
     * to a long user id, so an ok response must carry a Long there.
     */
    private void requestUserService() {
        showProgress();
        TelegramManager.getTelegramManager().getOnlineUserService(getApplication(), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj.ok) {
                    long id = (long) obj.data;

                    // If the service account is already in the cached contacts, the chat is opened
                    // right away. Otherwise the contact is fetched first. That fetch's result is
                    // not checked, so toPrivateChat runs whenever it returns without timing out.
                    UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(id);
                    if (userInfo != null) {
                        showProgress();
                        toPrivateChat(id);
                    } else {
                        showProgress();
                        TelegramManager.getTelegramManager().requestContactInfo(getApplication(), id, new TgResultBlock<UserInfo>() {
                            @Override
                            public void onResult(Map<String, Object> request, JsonObject response, UserInfo obj) {
                                toPrivateChat(id);
                            }

                            @Override
                            public void onTimeout(Map<String, Object> request) {
                                hideProgress();
                                showErrorTip("请求超时，请稍后重试");
                            }
                        });
                    }
                } else {
                    showErrorTip("获取客服信息失败，请稍后重试");
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip("获取客服信息失败，请稍后重试");
            }
        });
    }

    /**
     * Ends the chain started by requestUserService. Both callbacks hide progress. A non-null chat
     * is passed to ChatActivity as the "conversation" Parcelable, and a null chat or a timeout
     * shows an error tip.
     */
    private void toPrivateChat(long id) {
        TelegramManager.getTelegramManager().createPrivateChat(getApplication(), id, new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                hideProgress();
                if (obj != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("conversation", obj);
                    startActivity(ChatActivity.class, bundle);
                } else {
                    showErrorTip("请求错误，请稍后重试");
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip("请求超时，请稍后重试");
            }
        });
    }


    /**
     * Runs on the main thread, so the ObservableField updates in resetUI are made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {

            //用户信息更新
            case EUser_Td_UpdateUserInfo:
                resetUI();
                break;

            case EUser_Td_Contact_Photo_Ok:
                // Photo-ready events arrive for any contact. Only the signed-in user's own id
                // triggers a refresh.
                if (((UserInfo) (tg_event.data)).id == UserInfo.getUserInfo().id) {
                    resetUI();
                }
                break;
        }
    }


    /**
     * Re-reads the current user and pushes every profile field to the view. notifyChange is called
     * after set because ObservableField.set notifies only when the reference changes; if
     * getUserInfo() returns the same instance, set alone would not rebind the avatar.
     */
    private void resetUI() {
        UserInfo userInfo = UserInfo.getUserInfo();
        userAvatar.set(userInfo);
        userAvatar.notifyChange();

        userName.set(userInfo.displayName());
        String username;
        if (!StringUtils.isEmpty(userInfo.username)) {
            username = "@" + userInfo.username;
        } else {
            username = "";
        }
        userNameSub.set(username);
        userPhone.set(Common.formatPhoneNumber(userInfo.phone_number));
    }

    /**
     * Balance is formatted to two decimals: 12.5 becomes "¥12.50". A null result or a timeout
     * leaves the shown value unchanged.
     */
    public void requestWalletInfo() {
        TelegramManager.getTelegramManager().queryWalletInfo(getApplication(), new TgResultBlock<WalletInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, WalletInfo walletInfo) {
                if (walletInfo != null) {
                    walletValue.set(String.format("¥%.2f", walletInfo.balance));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }
}
