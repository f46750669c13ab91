/*
 * Lets the user write a greeting and send it to another user from the title bar's right button.
 * Sending first asks TelegramManager for a private chat with the target user. Once the chat
 * arrives, it posts the text from the view model into that chat and opens the chat screen.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSayHelloBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.viewmodels.SayHelloViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SayHelloFragment extends BaseFragment<FragmentSayHelloBinding, SayHelloViewModel> {

    /**
     * Target user id; it falls back to the current user's id when no argument supplies one.
     */
    private long mUserId;
    private MessageViewModel messageViewModel;

    /**
     * Left empty, so nothing is read from the arguments at this stage; initData reads them
     * instead.
     */
    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if(bundle != null){
            mUserId = bundle.getLong("userId", UserInfo.getUserInfo().id);
        }else{
            mUserId = UserInfo.getUserInfo().id;
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setOnRightListener(v->{
            sendMsg();
        });
    }

    void sendMsg(){
        // Created on the first send and scoped to this fragment, so later sends reuse it.
        if(messageViewModel == null){
            messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        }
        TelegramManager.getTelegramManager().createPrivateChat(getContext(), mUserId, new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                // The text is sent before the chat screen opens. With a null chat or a timeout,
                // nothing is sent and no screen opens.
                if(obj != null){
                    messageViewModel.sendTextMsg(obj,viewModel.content.get());
                    ChatActivity.startActivity(getContext(),obj);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_say_hello;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
