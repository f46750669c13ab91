/*
 * Shows a QR code for the user, built at construction from UserInfo.qrString at 800 by 800 pixels.
 * genrateLink replaces it with the invite link of a chat. The save and share commands fire events
 * that the view handles.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.ChatInviteLink;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import net.glxn.qrgen.android.QRCode;

import org.apache.commons.lang3.StringUtils;

/**
 * Description：我的二维码
 * <p>
 */
public class QrCodeModel extends BaseViewModel {
    public QrCodeModel(Application application) {
        super(application);
    }

    //UI事件
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //保存图片的事件
        public SingleLiveEvent<Boolean> onQrCodeSaveEvent = new SingleLiveEvent<>();

        //分享图片的事件
        public SingleLiveEvent<Boolean> onQrCodeShareEvent = new SingleLiveEvent<>();

    }

    /**
     * The name fields and the bitmap are read from the UserInfo singleton once, when the view
     * model is built.
     */
    public ObservableField<String> userName = new ObservableField<>(UserInfo.getUserInfo().displayName());
    /**
     * Shows "@" plus the user name, or an empty string when the name is null or empty.
     */
    public ObservableField<String> userNameSub = new ObservableField<>(StringUtils.isEmpty(UserInfo.getUserInfo().username) ? "" : "@" + UserInfo.getUserInfo().username);

    public ObservableField<Bitmap> myBitmap = new ObservableField<>(QRCode.from(UserInfo.getUserInfo().qrString()).withSize(800, 800).bitmap());

    public BindingCommand saveOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Each tap flips the value: null becomes true, true becomes false, false becomes true.
            uc.onQrCodeSaveEvent.setValue(uc.onQrCodeSaveEvent.getValue() == null || !uc.onQrCodeSaveEvent.getValue());

        }
    });

    public BindingCommand shareOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onQrCodeShareEvent.setValue(uc.onQrCodeShareEvent.getValue() == null || !uc.onQrCodeShareEvent.getValue());
        }
    });

    /**
     * chatInfo must be non-null; if the result is null or the request times out, the previous
     * bitmap stays.
     */
    public void genrateLink(ChatInfo chatInfo) {
        TelegramManager.getTelegramManager().generateChatInviteLink(getApplication(), chatInfo.id, new TgResultBlock<ChatInviteLink>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInviteLink obj) {
                if (obj != null) {
                    // The invite link is encoded at the same 800 by 800 size as the initial code.
                    myBitmap.set(QRCode.from(obj.invite_link).withSize(800, 800).bitmap());
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }
}
