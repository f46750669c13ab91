/*
 * Renders a red-packet chat message as a bubble and opens it on tap. onBind chooses normal or
 * selected styling by whether RedPacketManager has recorded the packet id as opened. For opened
 * packets it shows a status line from the RedPacketInfo cached on the message, or fetches one with
 * queryRp and applies it only if the holder still shows that message. When the message carries
 * rpInfo, onClick re-queries the packet and caches the result on the message. It then opens either
 * the detail screen, marking the id opened, or the claim dialog, and rebinds so the bubble shows
 * the new state.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.ui.chat.listener.OnRedPacketCallback;
import com.ja.openchat.ui.chat.redpacket.GetRedPacketDialog;
import com.ja.openchat.ui.chat.redpacket.RedPacketDetailActivity;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.RedPacketManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Registers this holder for the new red-packet message type and enables its context menu.
 */
@EnableContextMenu
@MessageContentType(TelegramManager.MessageType.MessageType_Text_New_Rp)
public class RedPacketContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    /**
     * Status line for expired, finished, received or pending; visible only once the packet id is
     * marked opened.
     */
    @BindView(R.id.contentTextView2)
    TextView contentTextView2;
    @BindView(R.id.redContentView)
    View redContentView;
    /**
     * Switched between the normal and selected icons by opened state.
     */
    @BindView(R.id.iv_red_packet_icon)
    ImageView ivRedPacketIcon;

    public RedPacketContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    /**
     * The progress indicator is shown only when the fragment's context is a BaseActivity, and both
     * result paths hide it under the same check, so show and hide stay paired. Without rpInfo a
     * tap does nothing.
     */
    @OnClick(R.id.redContentView)
    public void onClick(View view) {
        if (message.message.rpInfo != null && fragment.getContext() instanceof BaseActivity) {
            ((BaseActivity) fragment.getContext()).showProgress();
        }

        if (message.message.rpInfo != null) {
            TelegramManager.getTelegramManager().queryRp(fragment.getContext(), message.message.rpInfo.redPacketId, new TgResultBlock<RedPacketInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, RedPacketInfo obj) {
                    if (fragment.getContext() instanceof BaseActivity) {
                        ((BaseActivity) fragment.getContext()).hideProgress();
                    }

                    TelegramManager.RpState rpState = obj.getRpState();

                    // Caching the fresh info lets the next onBind show its state without a second
                    // query.
                    message.message.setRedPacketInfo(obj);
                    // Own packets in private chats and already received packets open the detail page
                    if ((fragment != null && !fragment.isGroupChat() && obj.from == UserInfo.getUserInfo().id) || rpState == TelegramManager.RpState.RpState_GotADone || rpState == TelegramManager.RpState.RpState_Got) {
                        // Marking the id opened before onBind makes the rebind take the selected
                        // branch and show the status text.
                        RedPacketManager.getRedPacketManager().appendId(message.message.rpInfo.redPacketId);
                        RedPacketDetailActivity.startActivity(fragment.getContext(), obj);
                        onBind(message);
                    } else {
                        // Otherwise the claim dialog opens, and its callback rebinds the holder
                        // once the dialog reports a result.
                        new XPopup.Builder(fragment.getContext()).asCustom(new GetRedPacketDialog(fragment.getContext(), obj, new OnRedPacketCallback() {
                            @Override
                            public void onResult(RedPacketInfo redPacketInfo) {
                                message.message.setRedPacketInfo(obj);
                                onBind(message);
                            }
                        })).show();
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (fragment.getContext() instanceof BaseActivity) {
                        ((BaseActivity) fragment.getContext()).hideProgress();
                    }

                    // A timeout leaves the message untouched and only shows a short failure toast.
                    ToastUtils.showShort("打开红包失败");
                }
            });
        }
    }

    @Override
    protected void onBind(UiMessage message) {
        if (message.message.rpInfo != null) {
            contentTextView.setText(message.message.rpInfo.title);
            // Opened state comes from RedPacketManager's set of ids, not from the packet info;
            // after onClick calls appendId, the next bind takes this branch.
            if (RedPacketManager.getRedPacketManager().isOpendById(message.message.rpInfo.redPacketId)) {
                contentTextView2.setVisibility(View.VISIBLE);
                // Cleared first so a recycled holder does not show the previous message's status
                // while a query runs.
                contentTextView2.setText("");

                // Outgoing messages use the right-side bubble shapes, incoming ones the left-side
                // shapes.
                if (message.message.isOutgoing()) {
                    redContentView.setBackgroundResource(R.drawable.shape_red_packet_right_selected);
                } else {
                    redContentView.setBackgroundResource(R.drawable.shape_red_packet_left_selected);
                }
                ivRedPacketIcon.setImageResource(R.mipmap.icon_redpacket_selected);
                if (message.message.getRedPacketInfo() != null) {
                    setRedState(message.message.getRedPacketInfo());
                } else {
                    // The reply may arrive after the holder has been recycled, so the info is
                    // always cached on the message. Views update only when the holder is still
                    // bound to this same UiMessage instance.
                    TelegramManager.getTelegramManager().queryRp(fragment.getContext(), message.message.rpInfo.redPacketId, new TgResultBlock<RedPacketInfo>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, RedPacketInfo obj) {
                            message.message.setRedPacketInfo(obj);
                            if (RedPacketContentViewHolder.this.message == message) {
                                setRedState(message.message.getRedPacketInfo());
                            }
                        }

                        // A timeout here is silent, and the status line stays empty.
                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });
                }
            } else {
                contentTextView2.setVisibility(View.GONE);

                ivRedPacketIcon.setImageResource(R.mipmap.icon_redpacket_normal);
                if (message.message.isOutgoing()) {
                    redContentView.setBackgroundResource(R.drawable.shape_red_packet_right_normal);
                } else {
                    redContentView.setBackgroundResource(R.drawable.shape_red_packet_left_normal);
                }
            }
        }
    }

    /**
     * Maps the packet state to a status string, and null hides the line. Got and GotADone share
     * the received text, and a state not listed leaves the text unchanged.
     */
    private void setRedState(RedPacketInfo obj) {
        if (obj == null) {
            contentTextView2.setVisibility(View.GONE);
        } else {
            TelegramManager.RpState rpState = obj.getRpState();
            switch (rpState) {
                case RpState_Expire:
                    contentTextView2.setText(R.string.rp_expired_text);
                    break;
                case RpState_Done:
                    contentTextView2.setText(R.string.rp_finished_text);
                    break;
                case RpState_GotADone:
                case RpState_Got:
                    contentTextView2.setText(R.string.rp_received_text);
                    break;
                case RpState_To_Get:
                    contentTextView2.setText(R.string.rp_pending_text);
                    break;
            }
        }
    }
}
