/*
 * Backs the summary row at the top of the red packet record list. It holds the record count text,
 * the amount text and the current user's info, all fixed when the owning list view model builds
 * it.
 */
package com.ja.openchat.viewmodels;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.MultiItemViewModel;

public class RedPacketRecordTopViewModel extends MultiItemViewModel<RedPacketRecordViewModel> {

    public ObservableField<String> text = new ObservableField<>("");
    public ObservableField<String> text_price = new ObservableField<>("");
    public ObservableField<UserInfo> userAvatar = new ObservableField<>(UserInfo.getUserInfo());
    /**
     * The owner passes its own recordType here. For the placeholder header built in the owner's
     * constructor, this is still the default 0.
     */
    public int recordType;

    public RedPacketRecordTopViewModel(@NonNull RedPacketRecordViewModel viewModel, String text, String text_price,int record) {
        super(viewModel);
        recordType = record;
        this.text.set(text);
        this.text_price.set(text_price);
    }

}
