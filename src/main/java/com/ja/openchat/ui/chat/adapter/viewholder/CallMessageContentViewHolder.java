/*
 * Shows a finished audio or video call record, with a video or hang-up icon chosen by isVideo and
 * the call's detail text. Tapping the record starts a new one-to-one call of the same kind with
 * the other party, found in the local user cache.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.call.LocalCallInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.user.UserInfo;

@EnableContextMenu
@MessageContentType(TelegramManager.MessageType.MessageType_Text_AudioAVideo_Done)
public class CallMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.call_status)
    TextView contentTextView;

    public CallMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        LocalCallInfo callInfo = message.message.callInfo;
        // A message without call info leaves the view as it was from the previous bind.
        if(callInfo == null) return;
        int drawable;
        if(callInfo.isVideo){
            drawable = R.mipmap.chat_icon_shipin;
        }else {
            drawable = R.mipmap.chat_icon_guaduan;
        }
        // The icon sits at the start edge, so it moves to the right in right-to-left layouts.
        contentTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(fragment.getContext(), drawable), null, null, null);

        contentTextView.setText(callInfo.displayDetailDesc());
    }

    @OnClick(R.id.call_status)
    public void onClick(View view) {
        LocalCallInfo callInfo = message.message.callInfo;
        if(callInfo == null) return;
        UserInfo userInfo = null;
        // Only the first entry of to is used, so a call with several recipients redials just that
        // one. An empty or null list leaves userInfo null.
        if(callInfo.from == UserInfo.getUserInfo().id){    //我发起的
            if(callInfo.to != null && callInfo.to.size() > 0)
                userInfo = UserInfo.getUserInfo(callInfo.to.get(0));
        }else { //对方发起的
            userInfo = UserInfo.getUserInfo(callInfo.from);
        }
        // No call starts when the peer is not in the local cache.
        if(userInfo != null)
            CallManager.startC2CNewCall(fragment.getActivity() , userInfo , callInfo.isVideo);
    }
}
