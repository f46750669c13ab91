/*
 * Shows the current user's payment QR code and opens ReceivedCodeFragment when the confirm button
 * is tapped.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.databinding.ObservableField;

import com.ja.openchat.ui.me.ReceivedCodeFragment;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import net.glxn.qrgen.android.QRCode;

/**
 * @Description: 二维码收款
 */
public class PaymentReceivedCodeViewModel extends BaseViewModel {
    /**
     * The 800 x 800 bitmap is built once, from the current user's qrString, when this view model
     * is created. Nothing here rebuilds it later.
     */
    public ObservableField<Bitmap> myBitmap = new ObservableField<>(QRCode.from(UserInfo.getUserInfo().qrString()).withSize(800,800).bitmap());

    public BindingCommand confirmOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Confirm opens ReceivedCodeFragment in a container activity without passing any
            // arguments.
            startContainerActivity(ReceivedCodeFragment.class.getCanonicalName());
        }
    });

    public PaymentReceivedCodeViewModel(Application application) {
        super(application);
    }
}
