/*
 * Backs the profile page of the signed-in user. Observable fields bound to the layout are filled
 * from UserInfo.getUserInfo() by resetUI, which runs at construction, after loadFullInfo returns
 * and on user-info events. Clicks become type codes 1, 2 and 3 posted by the nick, name and
 * signature commands, and long clicks become maps holding the text to show; all of these go out
 * through UIChangeLiveData for the view to act on. changeMyPhoto sends a new photo through
 * TelegramManager. The events in mUC exist only once the view has called their getters, so those
 * getters must run before any command fires.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.me.QrCodeFragment;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPickFragment;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditHomePageViewModel extends BaseViewModel {

    /**
     * Read once in the constructor; while null, showRigthArrow keeps its default and
     * nameOnClickCommand always emits.
     */
    private AppConfigInfo appConfigInfo = null;
    /**
     * Null until loadFullInfo succeeds; while null, resetUI leaves the signature placeholder
     * untouched.
     */
    private UserFullInfo userFullInfo;

    public ObservableField<String> userName = new ObservableField<>(UserInfo.getUserInfo().displayName());
    /**
     * This prefixed form lasts only until the constructor's resetUI replaces it with the bare
     * username or an empty string.
     */
    public ObservableField<String> userNameSub = new ObservableField<>(StringUtils.isEmpty(UserInfo.getUserInfo().username)?"":" - @"+UserInfo.getUserInfo().username);
    public ObservableField<String> userPhone = new ObservableField<>(Common.formatPhoneNumber(UserInfo.getUserInfo().phone_number));
    public ObservableField<String> userSignature = new ObservableField<>(App.getInstanse().getString(R.string.no_signature_hint));
    public ObservableField<Boolean> showRigthArrow = new ObservableField<>(true);
    /**
     * Country code 86 with the China label is the default until setCountry replaces it.
     */
    public ObservableField<Country> country = new ObservableField<>(new Country(86,App.getInstanse().getString(R.string.china_text), "CN", 0));
    public ObservableField<UserInfo> userAvatar = new ObservableField<>(UserInfo.getUserInfo());

    //UI事件(通知)
    public UIChangeLiveData mUC;

    public EditHomePageViewModel(@NonNull Application application) {
        super(application);
        mUC = new UIChangeLiveData();
        appConfigInfo = AppConfigInfo.getAppConfigInfo();
        // Runs after all field initializers, so the fields follow resetUI's rules from the start.
        resetUI();
    }

    /**
     * The string must be Country JSON in the form Country.fromJson reads.
     */
    public void setCountry(String str){
        country.set( Country.fromJson(str));
    }

    private void resetUI(){

        UserInfo userInfo = UserInfo.getUserInfo();

        userAvatar.set(userInfo);

        // ObservableField.set notifies only when the reference changes, and the same UserInfo
        // instance is usually set again, so notifyChange forces the avatar binding to redraw.
        userAvatar.notifyChange();

        userName.set(userInfo.displayName());
        String username = !StringUtils.isEmpty(userInfo.username)?userInfo.username:"";
        userPhone.set(Common.formatPhoneNumber(userInfo.phone_number));
        userNameSub.set(username);

        if(appConfigInfo!=null){
            // The arrow shows when renaming is permitted or no username is set yet; e.g.
            // permitModifyUserName false with username "bob" hides it, and false with "" shows it.
            if((appConfigInfo.permitModifyUserName) || TextUtils.isEmpty(username)){
                showRigthArrow.set(true);
            }else{
                showRigthArrow.set(false);
            }
        }

        if(userFullInfo !=null ) {
            // An empty bio falls back to the no-signature hint.
            userSignature.set(TextUtils.isEmpty(userFullInfo.bio)?getApplication().getString(R.string.no_signature_hint): userFullInfo.bio);
        }

    }

    public void loadFullInfo() {
        TelegramManager.getTelegramManager().getUserFullInfo(getApplication(), UserInfo.getUserInfo().id, new TgResultBlock<UserFullInfo>() {
            // Timeouts are ignored, so the signature keeps its earlier value.
            @Override
            public void onTimeout(Map<String, Object> request) {

            }
            @Override
            public void onResult(Map<String, Object> request, JsonObject response , UserFullInfo obj) {
                userFullInfo = obj;
                resetUI();
            }
        });
    }


    public void changeMyPhoto(String bitmap_local_path){
        // The progress indicator is hidden on both the timeout path and the result path.
        showProgress();
        TelegramManager.getTelegramManager().setMyPhoto(getApplication(), bitmap_local_path, new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip("头像设置失败，请稍后重试");
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // On success nothing is updated here; the avatar changes only when resetUI next
                // runs.
                if ( !obj.ok) {
                    showErrorTip("头像设置失败，请稍后重试, " + obj.errString);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Contact_Photo_Ok: {

                UserInfo userInfo = (UserInfo) tg_event.data;
                // Only photo updates for the signed-in user's id refresh the page.
                if (userInfo.id == UserInfo.getUserInfo().id){
                    resetUI();
                }
                break;
            }
            case EUser_Td_UpdateUserInfo: {
                // Any user-info update refreshes unconditionally by re-reading the shared
                // UserInfo.
                resetUI();
                break;
            }
        }
    }

    public BindingCommand countryOnClickCommand = new BindingCommand(() -> {
        // Request code 1 identifies this result when it comes back.
        startContainerActivityForResult(CountryPickFragment.class.getCanonicalName(), 1);
    });

    public BindingCommand qrOnClickCommand = new BindingCommand(() -> {
        startContainerActivity(QrCodeFragment.class.getCanonicalName());
    });

    public BindingCommand btnOnClickCommand = new BindingCommand(() -> {
        ToastUtils.showShort("点击事件");
    });
    /**
     * Each long-click command posts a map with the shown text under "content" and a source code
     * under "type": 1 for the nickname, 2 for the username, 3 for the phone.
     */
    public BindingCommand nickOnLongClickCommand = new BindingCommand(() -> {
        Map<String, Object> map = new HashMap<>();
        map.put("content",userName.get());
        map.put("type",1);
        mUC.showLongClickDialogEvent.setValue(map);
    });
    public BindingCommand nameOnLongClickCommand = new BindingCommand(() -> {
        Map<String, Object> map = new HashMap<>();
        map.put("content",userNameSub.get());
        map.put("type",2);
        mUC.showLongClickDialogEvent.setValue(map);
    });

    public BindingCommand phoneOnLongClickCommand = new BindingCommand(() -> {
        Map<String, Object> map = new HashMap<>();
        map.put("content",userPhone.get());
        map.put("type",3);
        mUC.showLongClickDialogEvent.setValue(map);
    });

    public BindingCommand headerOnClickCommand = new BindingCommand(() -> {
        // call() fires the event with no payload.
        mUC.selectPic.call();
    });

    public BindingCommand nameOnClickCommand = new BindingCommand(() -> {
        // Username editing opens only when config is missing, renaming is permitted or the
        // username is still empty; otherwise the click does nothing, the same rule resetUI applies
        // to the arrow.
        if(appConfigInfo!=null && !appConfigInfo.permitModifyUserName) {
            if (TextUtils.isEmpty(userNameSub.get())) {
                 mUC.type.setValue(2);
            }
        }else{
            mUC.type.setValue(2);
        }
    });

    public BindingCommand nickOnClickCommand = new BindingCommand(() -> {
         mUC.type.setValue(1);
    });

    public BindingCommand signatureOnClickCommand = new BindingCommand(() -> {
         mUC.type.setValue(3);
    });

    /**
     * Each getter replaces its field with a new SingleLiveEvent and returns it. Observers must
     * therefore attach to the instance from the latest call, and the getter must run before the
     * matching command posts, because the fields start out null.
     */
    public final class UIChangeLiveData extends SingleLiveEvent {

        private SingleLiveEvent<Integer> type;

        public SingleLiveEvent<Integer> getType() {
            type = new SingleLiveEvent<>();
            return type;
        }
        private SingleLiveEvent<Void> selectPic;

        public SingleLiveEvent<Void> getSelectPic() {
            selectPic = new SingleLiveEvent<>();
            return selectPic;
        }

        private SingleLiveEvent<Map<String, Object>> showLongClickDialogEvent;

        /**
         * Creates showLongClickDialogEvent, the event all three long-click commands post to.
         */
        public SingleLiveEvent<Map<String, Object>> getShowPaymentPasswordDialogEvent() {
            showLongClickDialogEvent = new SingleLiveEvent<>();
            return showLongClickDialogEvent;
        }
    }

}
