/*
 * Row view model for one message in ChatSearchPageViewModel's results. It stores the MessageInfo
 * in entity for binding and, on construction, looks up the message's chat by chat_id through
 * TelegramManager's data.
 */
package com.ja.openchat.viewmodels;

import androidx.databinding.ObservableField;

import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MsgItemViewModel extends MultiItemViewModel<ChatSearchPageViewModel> {

    public ObservableField<MessageInfo> entity = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<UserInfo> userAvatar = new ObservableField<>();
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public MsgItemViewModel(ChatSearchPageViewModel viewModel, MessageInfo messageInfo) {
        super(viewModel);
        this.entity.set(messageInfo);
        update(messageInfo);
    }

    /**
     * Reads the ChatInfo for messageInfo.chat_id from TelegramManager's shared data. A null
     * messageInfo would throw here.
     */
    private void update(MessageInfo messageInfo) {
        TelegramManager.getTelegramManager().getTgData().chatInfo(messageInfo.chat_id);
    }
}
