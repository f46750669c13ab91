/*
 * One list item on the second tab of the red packet record list. It holds one RedPacketInfo and a
 * recordType from its parent RedPacketRecordViewModel, and a tap opens that packet's detail
 * screen.
 */
package com.ja.openchat.viewmodels;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.ja.openchat.ui.chat.redpacket.RedPacketDetailActivity;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * Description：红包记录 页签2实体
 * <p>
 */
public class RedPacketRecordMiddleViewModel extends MultiItemViewModel<RedPacketRecordViewModel> {
    public ObservableField<RedPacketInfo> text = new ObservableField<>();
    /**
     * Set once by the constructor; this class does not read it.
     */
    public int recordType;

    public RedPacketRecordMiddleViewModel(RedPacketRecordViewModel viewModel, RedPacketInfo text, int recordType) {
        super(viewModel);
        this.recordType = recordType;
        this.text.set(text);
    }

    //封装一个IteView的点击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Starts the detail screen from the top activity, not from the parent view model, and
            // passes the record held in text.
            RedPacketDetailActivity.startActivity(ActivityUtils.getTopActivity(), text.get());
        }
    });
}
