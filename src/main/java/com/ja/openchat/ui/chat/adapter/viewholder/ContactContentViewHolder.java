/*
 * Shows a shared contact as a card with avatar, name and an optional username subtitle. The card
 * width is set to 32% of the app width. The name comes from the contact entry itself, while the
 * avatar and username need the user to be cached. An unknown user triggers a basic-info request.
 * Tapping the card passes the cached user to the fragment's portrait handler.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.views.UserAvatarView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.user.MobileContactInfo;
import com.zy.openchat.core.model.user.UserInfo;

@EnableContextMenu
@MessageContentType(TelegramManager.MessageType.MessageType_Contact)
public class ContactContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.contact_user_img)
    UserAvatarView contact_user_img;
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.sub_title_text)
    TextView sub_title_text;
    @BindView(R.id.content_text_layout)
    LinearLayout content_text_layout;

    public ContactContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @OnClick(R.id.content_text_layout)
    public void onClick(View view) {
        // Any missing link in message, content or contact makes the tap do nothing.
        if(message.message == null || message .message.content == null || message.message.content.contact == null ) {
            return ;
        }
        // Only the local cache is consulted; an uncached contact makes the tap do nothing and
        // requests nothing.
        UserInfo userInfo = UserInfo.getUserInfo(message.message.content.contact.user_id);
        if(userInfo != null){
            fragment.onPortraitClick(userInfo);
        }
    }

    @Override
    protected void onBind(UiMessage message) {
        // Any exception during binding is printed and swallowed, leaving the row partly bound.
        try {
            // Width is set before the null checks, so even empty contact rows get it. An app width
            // of 1080 px gives 345, since 345.6 is cut down by the int cast.
            content_text_layout.getLayoutParams().width = (int) (XPopupUtils.getAppWidth(fragment.getContext()) * 0.32);
            if(message.message == null || message .message.content == null || message.message.content.contact == null ) {
                return ;
            }
            MobileContactInfo contactInfo = message.message.content.contact;
            UserInfo userInfo = UserInfo.getUserInfo(contactInfo.user_id);
            // A cached user with a blank display name is treated as unknown and requested again.
            // The avatar is not set in this branch.
            if(userInfo == null || TextUtils.isEmpty(userInfo.displayName())){
                TelegramManager.getTelegramManager().getUserSimpleInfo(contactInfo.user_id);
                sub_title_text.setVisibility(View.GONE);
            } else {
                // The subtitle shows the username only when it is non-empty.
                if(TextUtils.isEmpty(userInfo.username)){
                    sub_title_text.setVisibility(View.GONE);
                } else {
                    sub_title_text.setVisibility(View.VISIBLE);
                    sub_title_text.setText(userInfo.username);
                }
                contact_user_img.showUser(userInfo);
            }
            // The name comes from the contact entry, so it shows even when the user is not cached.
            contentTextView.setText(contactInfo.displayName());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
