/*
 * Payment QR screen: shows the user's qrString as an 800 by 800 QR bitmap and opens the collection
 * record screen on request.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.databinding.ObservableField;

import com.ja.openchat.ui.me.CollectionRecordFragment;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import net.glxn.qrgen.android.QRCode;

/**
 * Description：收付款二维码
 * <p>
 */
public class ReceivedCodeViewModel extends BaseViewModel {
    /**
     * Built once at construction from the current UserInfo.
     */
    public ObservableField<Bitmap> myBitmap = new ObservableField<>(QRCode.from(UserInfo.getUserInfo().qrString()).withSize(800, 800).bitmap());

    public ReceivedCodeViewModel(Application application) {
        super(application);
    }

    public BindingCommand confirmOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public BindingCommand collectionRecordOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens CollectionRecordFragment in a container activity, with no arguments.
            startContainerActivity(CollectionRecordFragment.class.getCanonicalName());
        }
    });
}
