/*
 * Centered popup that shows one red packet and lets the user open it. onCreate binds the views and
 * wires the close button, then stops if no RedPacketInfo was given. Otherwise it sets the sender
 * title and branches on the packet's state. For a packet still to get, tapping the open button
 * plays RedPacketAnim, and openRed runs when the animation ends. For an expired or finished
 * packet, the callback fires straight away. openRed calls gotRp; on success it fills the packet's
 * users, fires the callback and, after closing, opens RedPacketDetailActivity.
 */
package com.ja.openchat.ui.chat.redpacket;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.listener.OnRedPacketCallback;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.RedPacketManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.RedPacketAnim;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class GetRedPacketDialog extends CenterPopupView {
    private ImageView open_red_btn;
    private TextView red_packet_title, red_packet_content, look_detail_btn;

    /**
     * May be null; onCreate then wires only the close button.
     */
    private RedPacketInfo mRedPacketInfo;
    private OnRedPacketCallback mCallback;
    public GetRedPacketDialog(Context context, RedPacketInfo info, OnRedPacketCallback callback) {
        super(context);

        mRedPacketInfo = info;
        mCallback = callback;
    }

    @Override
    protected int getPopupWidth() {
        // Width is 72% of the app width, truncated: an app width of 1080 gives 777.6, which
        // becomes 777.
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.72f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_get_red_packet;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        open_red_btn = findViewById(R.id.open_red_btn);
        red_packet_title = findViewById(R.id.red_packet_title);
        red_packet_content = findViewById(R.id.red_packet_content);
        look_detail_btn = findViewById(R.id.look_detail_btn);
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With no packet info, the popup keeps the layout's default text and only the close button
        // responds.
        if (mRedPacketInfo == null) {
            return;
        }
        look_detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPacketDetailActivity.startActivity(getContext(), mRedPacketInfo);
            }
        });

        // The title is set only when the sender's UserInfo can be found; otherwise the layout's
        // default text stays.
        UserInfo userInfo = UserInfo.getUserInfo(mRedPacketInfo.from);
        if (userInfo != null) {
            red_packet_title.setText(String.format("%s发出的现金红包", userInfo.displayName()));
        }
        TelegramManager.RpState rpState = mRedPacketInfo.getRpState();
        // States not listed here leave the views as the layout defines them.
        switch (rpState) {
            case RpState_To_Get:
                red_packet_content.setText(mRedPacketInfo.title);
                // The detail button is shown only when the current user sent the packet.
                look_detail_btn.setVisibility(mRedPacketInfo.from == UserInfo.getUserInfo().id ? VISIBLE : GONE);
                open_red_btn.setVisibility(VISIBLE);
                open_red_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is registered with RedPacketManager at tap time, before the
                        // request; openRed runs only after the animation ends.
                        RedPacketManager.getRedPacketManager().appendId(mRedPacketInfo.redPacketId);
                        RedPacketAnim anim = new RedPacketAnim();
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                openRed();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        open_red_btn.startAnimation(anim);
                    }
                });
                break;
            // An expired packet makes no request: the id is registered and the callback fires as
            // soon as the popup is built.
            case RpState_Expire:
                red_packet_content.setText("已过期\n红包已超过24小时");
                look_detail_btn.setVisibility(GONE);
                open_red_btn.setVisibility(GONE);
                RedPacketManager.getRedPacketManager().appendId(mRedPacketInfo.redPacketId);

                if (mCallback != null) {
                    mCallback.onResult(mRedPacketInfo);
                }
                break;
            // A finished packet keeps the detail button visible, so the claim list can still be
            // viewed.
            case RpState_Done:
                red_packet_content.setText("红包已领完\n很抱歉, 你来晚了");
                look_detail_btn.setVisibility(VISIBLE);
                open_red_btn.setVisibility(GONE);
                RedPacketManager.getRedPacketManager().appendId(mRedPacketInfo.redPacketId);

                if (mCallback != null) {
                    mCallback.onResult(mRedPacketInfo);
                }
                break;
        }
    }

    private void openRed() {
        // Progress is shown only when the popup's context is a BaseActivity, matching the hide
        // calls in both callbacks.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity)getContext()).showProgress();
        }

        TelegramManager.getTelegramManager().gotRp(getContext(), mRedPacketInfo.redPacketId, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> query, JsonObject result, TgResponse ret) {
                // A non-ok response shows its errString as a toast; a null response shows nothing.
                if (ret != null && !ret.ok) {
                    ToastUtils.showShort(ret.errString);
                }
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity)getContext()).hideProgress();
                }
                // Any failure closes the popup without firing the callback.
                if (mRedPacketInfo == null || ret == null || !ret.ok) {
                    dismiss();
                } else {
                    if (ret != null && ret.ok) {
                        // users is replaced only when the response data is a List; otherwise the
                        // existing list is kept.
                        if (ret.data != null && ret.data instanceof List) {
                            mRedPacketInfo.users = (List) ret.data;
                        }
                    }
                    // The callback fires before closing, so the listener sees the updated users.
                    if (mCallback != null) {
                        mCallback.onResult(mRedPacketInfo);
                    }
                    // dismissWith runs the Runnable after the popup has finished closing, so the
                    // detail screen opens once it is gone.
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            RedPacketDetailActivity.startActivity(getContext(), mRedPacketInfo);
                        }
                    });
                }
            }

            @Override
            public void onTimeout(Map<String, Object> query) {
                if (getContext() instanceof BaseActivity) {
                    ToastUtils.showShort("请求超时，请稍后重试");
                    ((BaseActivity)getContext()).hideProgress();
                }
                dismiss();
            }
        });
    }

}
