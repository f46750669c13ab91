/*
 * Backs the signed-in user's own profile-editing screen. It copies the cached UserInfo, plus the
 * bio from a fetched UserFullInfo, into observable fields that the layout binds to. resetUI is the
 * single refresh path: the constructor, loadFullInfo's callback and the user-update and photo
 * events that EventBus delivers on the main thread all run it. Edit taps and long presses do not
 * act directly; they post a type code or a content map through the events held in mUC, and the
 * view handles them. The view must call mUC's getters before those commands fire, because the
 * events are created only inside the getters.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.me.QrCodeFragment;
import com.sahooz.library.CountryPickFragment;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.util.Common;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDataViewModel extends BaseViewModel {

    public ObservableField<String> userName;
    public ObservableField<UserInfo> userAvatar ;
    public ObservableField<String> userNameSub;
    public ObservableField<String> countryName;
    public ObservableField<String> userPhone;
    public ObservableField<String> userSignature;
    /**
     * Decides whether the username row shows its edit arrow. Only resetUI changes it, and only
     * after an app config has loaded; until then it stays true.
     */
    public ObservableField<Boolean> showRigthArrow;

    /**
     * Read once in the constructor. While it is null, no config rule applies, so the username
     * stays editable.
     */
    private AppConfigInfo appConfigInfo = null;

    /**
     * Filled only by loadFullInfo. Until then resetUI leaves the signature field untouched.
     */
    private UserFullInfo userFullInfo;
    //UI事件
    public PersonalDataViewModel.UIChangeLiveData mUC;
    public BindingCommand countryOnClickCommand;

    public BindingCommand qrOnClickCommand;


    public BindingCommand nickOnLongClickCommand;
    public BindingCommand nameOnLongClickCommand;
    public BindingCommand phoneOnLongClickCommand;

    public BindingCommand headerOnClickCommand;
    public BindingCommand nameOnClickCommand;
    public BindingCommand nickOnClickCommand;
    public BindingCommand signatureOnClickCommand;

    /**
     * Uses the address from the given info as the country label, replacing the localized default
     * set in the constructor.
     */
    public void setCountry(UserMyInfo userMyInfo) {
        countryName.set(userMyInfo.getAddress());
    }

    /**
     * Holds the one-shot events that the view observes. The commands below post to these fields
     * directly.
     */
    public final class UIChangeLiveData extends SingleLiveEvent {
        private SingleLiveEvent<Void> selectPic;

        private SingleLiveEvent<Integer> type;
        private SingleLiveEvent<Map<String, Object>> showLongClickDialogEvent;


        /**
         * Every call builds a new event and stores it, so the commands post to whichever instance
         * was created last. Call this once and observe what it returns before any edit tap.
         */
        public SingleLiveEvent<Integer> getType() {
            type = new SingleLiveEvent<>();
            return type;
        }

        /**
         * Same create-on-call rule as getType. headerOnClickCommand fires this event with no
         * payload.
         */
        public SingleLiveEvent<Void> getSelectPic() {
            selectPic = new SingleLiveEvent<>();
            return selectPic;
        }

        /**
         * Returns the long-press event. Its map carries the keys content (the text to act on) and
         * type (1, 2 or 3).
         */
        public SingleLiveEvent<Map<String, Object>> getShowPaymentPasswordDialogEvent() {
            showLongClickDialogEvent = new SingleLiveEvent<>();
            return showLongClickDialogEvent;
        }

    }

    public PersonalDataViewModel(Application application) {
        super(application);
        this.userName = new ObservableField<>("");
        this.userNameSub=new ObservableField<>("");
        // The country label starts as a localized string resource and changes only through
        // setCountry.
        this.countryName = new ObservableField<>(App.getInstanse().getString(R.string.china_text));
        this.userAvatar = new ObservableField<>(UserInfo.getUserInfo());
        this.userPhone = new ObservableField<>("");
        this.userSignature=new ObservableField<>("");
        this.showRigthArrow=new ObservableField<>(true);
        this.mUC = new PersonalDataViewModel.UIChangeLiveData();
        this.userName.set(UserInfo.getUserInfo().displayName());
        // Shows the username with a " - @" prefix, or an empty string when the user has none;
        // resetUI later stores the bare username in this field.
        this.userNameSub.set(StringUtils.isEmpty(UserInfo.getUserInfo().username)?"":" - @"+UserInfo.getUserInfo().username);
        this.userPhone.set(Common.formatPhoneNumber(UserInfo.getUserInfo().phone_number));
        // Opens the country picker with request code 1 and the isShowChinaProvice flag set to
        // true. The result comes back outside this class.
        this.countryOnClickCommand=new BindingCommand<>(()->{
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowChinaProvice",true);
            startContainerActivityForResult(CountryPickFragment.class.getCanonicalName(), 1, bundle);
        });

        this.qrOnClickCommand=new BindingCommand<>(()->{
            startContainerActivity(QrCodeFragment.class.getCanonicalName());
        });

        // Each long press posts the text currently shown with a type code: 1 for the display name,
        // 2 for the username line, 3 for the phone number.
        this.nickOnLongClickCommand=new BindingCommand(()->{
            Map<String, Object> map = new HashMap<>();
            map.put("content", userName.get());
            map.put("type",1);
            mUC.showLongClickDialogEvent.setValue(map);
        });


        this.nameOnLongClickCommand=new BindingCommand(()->{
            Map<String, Object> map = new HashMap<>();
            map.put("content", userNameSub.get());
            map.put("type",2);
            mUC.showLongClickDialogEvent.setValue(map);
        });


        this.phoneOnLongClickCommand=new BindingCommand(()->{
            Map<String, Object> map = new HashMap<>();
            map.put("content", userPhone.get());
            map.put("type",3);
            mUC.showLongClickDialogEvent.setValue(map);
        });

        this.headerOnClickCommand=new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Fires the picture-selection event; the view decides how to pick an image.
                mUC.selectPic.call();
            }
        });
        // Edit taps post 1 for nickname, 2 for username and 3 for signature. The username edit is
        // refused only when a config exists, renaming is forbidden and a username is already set.
        // Example: with permitModifyUserName false, username "amy" returns early, while an empty
        // username still posts 2.
        this.nameOnClickCommand=new BindingCommand(()->{
            if(appConfigInfo!=null && !appConfigInfo.permitModifyUserName && !TextUtils.isEmpty(userNameSub.get())){
                return;
            }
            mUC.type.setValue(2);
        });
        this.nickOnClickCommand=new BindingCommand(()->{
            mUC.type.setValue(1);
        });
        this.signatureOnClickCommand=new BindingCommand(()->{
            mUC.type.setValue(3);
        });
        // If reading the config or the first refresh throws, the stack trace is printed and
        // construction still completes, keeping whatever values the fields already hold.
        try {
            appConfigInfo= AppConfigInfo.getAppConfigInfo();
            resetUI();
        }catch (Exception e){
            e.printStackTrace();
            System.out.println("TEST##EEE");
        }

    }

    /**
     * Re-reads the cached current user on every call, so it is correct to run it after any update.
     * notifyChange is needed because ObservableField.set does not notify when it receives the same
     * object it already holds.
     */
    private void resetUI() {
        UserInfo userInfo=UserInfo.getUserInfo();
        userAvatar.set(userInfo);
        userAvatar.notifyChange();
        userName.set(userInfo.displayName());
        String username = StringUtils.isEmpty(userInfo.username)?"": userInfo.username;
        userPhone.set(Common.formatPhoneNumber(userInfo.phone_number));
        userNameSub.set(username);
        // Uses the same rule as nameOnClickCommand, so the arrow appears exactly when a tap on the
        // username can open the editor.
        if(appConfigInfo!=null){
            if ( appConfigInfo.permitModifyUserName || TextUtils.isEmpty(username)) {
                showRigthArrow.set(true);
            } else {
                showRigthArrow.set(false);
            }
        }

        // The trimmed bio replaces the signature only when it is non-empty, so an empty bio leaves
        // the earlier text on screen.
        if(userFullInfo!=null&&!TextUtils.isEmpty(userFullInfo.bio)){
            userSignature.set(userFullInfo.bio.trim());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_UpdateUserInfo:
                resetUI();
                break;
            case EUser_Td_Contact_Photo_Ok:{
                final UserInfo user = (UserInfo) tg_event.data;
                // Photo updates for other contacts are ignored; only the current user's own photo
                // triggers a refresh.
                if(user.id==UserInfo.getUserInfo().id){
                    resetUI();
                }
                break;
            }
        }
    }

    public void loadFullInfo(){
       // Stores the full info and refreshes through resetUI. A timeout does nothing, so the
       // previous signature stays.
       TelegramManager.getTelegramManager().getUserFullInfo(getApplication(), UserInfo.getUserInfo().id, new TgResultBlock<UserFullInfo>() {
           @Override
           public void onResult(Map<String, Object> request, JsonObject response, UserFullInfo userFullInfo) {
               PersonalDataViewModel.this.userFullInfo=userFullInfo;
               resetUI();
           }

           @Override
           public void onTimeout(Map<String, Object> request) {

           }
       });
    }

    public void changeMyPhoto(String path){
        // The progress indicator is hidden on both the result path and the timeout path. A failed
        // result appends the server's error string to the tip; success shows nothing here.
        showProgress();
        TelegramManager.getTelegramManager().setMyPhoto(getApplication(), path, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                if (!tgResponse.ok) {
                    showErrorTip(getApplication().getString(R.string.request_error) + tgResponse.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getApplication().getString(R.string.request_error));
            }
        });
    }

}
