/*
 * Displays a text chat message with an optional quoted reply and translation, and supplies copy,
 * copy-link and translate context-menu actions. onBind renders the text and installs a link
 * handler. Invite, mention and transfer links are handled in-app, and any other link opens in a
 * web preview. The replied-to message comes from the cache or from getMessage. A long press on a
 * link stores it in copyUrl and posts a MessageAttachMenuEvent, and onCopyUrl later copies that
 * stored value. Async results are cached on the message objects and applied to views only while
 * the holder still shows the same message.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.OuterShareActivity;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.ui.chat.annotation.MessageContextMenuItem;
import com.ja.openchat.views.LinkClickListener;
import com.ja.openchat.views.LinkTextViewMovementMethod;
import com.lqr.emoji.MoonUtils;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.setting.MessageAttachMenuEvent;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.SpeechRecognizerUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@EnableContextMenu
@MessageContentType(TelegramManager.MessageType.MessageType_Text)
public class TextMessageContentViewHolder extends NormalMessageContentViewHolder {
    public static final int POPU_KEY = R.id.cachePopuViewKey;
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.refTextView)
    TextView refTextView;
    @BindView(R.id.textContentView)
    View textContentView;
    @BindView(R.id.translationView)
    View translationView;
    @BindView(R.id.translationTextView)
    TextView translationTextView;
    @BindView(R.id.translationLable)
    View translationLable;
    @BindView(R.id.translationProgress)
    View translationProgress;

    /**
     * Last long-pressed link in this holder. onBind does not reset it, so it persists until
     * another long press overwrites it.
     */
    public String copyUrl = null;

    public TextMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @OnClick(R.id.contentTextView)
    public void onClick(View view) {

    }

    @Override
    public void onBind(UiMessage message) {
        MessageInfo messageInfo = message.message;
        if (messageInfo == null) {
            return;
        }
        String textTypeContent = messageInfo.textTypeContent;
        // Empty text leaves contentTextView as the previous bind set it.
        if (!TextUtils.isEmpty(textTypeContent)) {
            // A string that starts with < and ends with > is rendered as HTML, so "<b>hi</b>"
            // shows bold. Text such as "a <b>" goes through MoonUtils instead, which gets the
            // message's entities when content and text exist.
            if (textTypeContent.startsWith("<") && textTypeContent.endsWith(">")) {
                contentTextView.setText(Html.fromHtml(textTypeContent));
            } else {
                MoonUtils.identifyFaceExpressionAndAt(fragment.getContext(), contentTextView, textTypeContent, 0, (messageInfo.content != null && messageInfo.content.text != null) ? messageInfo.content.text.entities : null);
            }
        }
        // Replaced on every bind. Returning true from onLinkClick marks the click as handled.
        contentTextView.setMovementMethod(new LinkTextViewMovementMethod(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {
                try {
                    // Invite links, user mentions ("@..." or "dm@...") and transfer links are handled in-app
                    if (!TextUtils.isEmpty(link) && link.contains("link=")) {
                        // Takes everything after the first "link=". For "share?link=abc" it yields
                        // "abc"; an empty remainder falls through to the web preview.
                        String sub_url = link.substring(link.indexOf("link=") + 5);
                        if (!TextUtils.isEmpty(sub_url)) {
                            OuterShareActivity.handleOuterInviteLink(fragment.getActivity(), sub_url);
                            return true;
                        }
                    } else if (!TextUtils.isEmpty(link) && link.contains(":") &&
                            (link.startsWith("@") || link.length() >= (Constants.DM_TEXT_LENGTH + 1) && String.format("%s@", "dm").equalsIgnoreCase(link.substring(0, Constants.DM_TEXT_LENGTH + 1)))) {
                        // Mention links need a colon plus either a leading @ or a case-insensitive
                        // "dm@" matching the first DM_TEXT_LENGTH+1 characters. The user id is the
                        // second colon-separated part, so "@name:42" opens the profile of user 42.
                        String[] parts = link.split(":");
                        if (parts != null && parts.length > 1) {
                            fragment.onPortraitClick(UserInfo.getUserInfo(Long.parseLong(parts[1])));
                        }
                        // Returns true even without an id part, so no web preview opens.
                        return true;
                    } else if (!TextUtils.isEmpty(link) && link.startsWith("转账") && link.contains(":")) {
                        String[] parts = link.split(":");
                        if (parts != null && parts.length > 1) {
                            // For example "转账:7" passes 7 to onRemiitedClick.
                            fragment.onRemiitedClick(Long.parseLong(parts[1]));
                        }
                        return true;
                    }

                } catch (Exception ex) {

                }
                // Reached for ordinary links, for invite links with nothing after "link=", and
                // when parsing an id throws into the empty catch.
                PreviewWebViewActivity.loadOuterUrl(fragment.getContext(), "", link);
                return true;
            }

            @Override
            public void onLongLinkClick(String link) {
                if (!TextUtils.isEmpty(link)) {
                    copyUrl = link;
                    // The menu event is posted only while the text container is attached to a
                    // parent view.
                    if (textContentView.getParent() != null && textContentView.getParent() instanceof View) {
                        EventBus.getDefault().post(new MessageAttachMenuEvent());
                    }
                }
            }
        }));

        if (messageInfo.reply_to_message_id > 0) {
            if (messageInfo.getReplyMessageInfo() != null) {
                initQuoteMessage(messageInfo.getReplyMessageInfo());
            } else {
                TelegramManager.getTelegramManager().getMessage(fragment.getContext(), messageInfo.chat_id, messageInfo.reply_to_message_id, new TgResultBlock<MessageInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, MessageInfo obj) {

                        messageInfo.setReplyMessageInfo(obj);
                        // Identity comparison keeps a late lookup from writing a recycled holder's
                        // quote, though the result is still cached on the original message.
                        if (TextMessageContentViewHolder.this.message != null && TextMessageContentViewHolder.this.message.message == messageInfo) {
                            initQuoteMessage(obj);
                        }
                    }

                    // A timeout leaves the quote line visible but without text.
                    @Override
                    public void onTimeout(Map<String, Object> request) {

                    }
                });
            }
            // The quote line becomes visible as soon as a reply id exists, possibly before its
            // text arrives.
            refTextView.setVisibility(View.VISIBLE);
        } else {
            refTextView.setVisibility(View.GONE);
        }

        // A translation cached on the UiMessage is redrawn on rebind without a new request.
        if (!TextUtils.isEmpty(message.translationText)) {
            translationTextView.setText(message.translationText);
            translationTextView.setVisibility(View.VISIBLE);
            translationView.setVisibility(View.VISIBLE);
            translationLable.setVisibility(View.VISIBLE);
            translationProgress.setVisibility(View.GONE);
        } else {
            translationView.setVisibility(View.GONE);
        }
    }

    /**
     * A null message or one without content shows the deleted-message text. Otherwise the sender's
     * display name is prefixed, as in "Name: hello", and the HTML check applies to the whole
     * combined string.
     */
    private void initQuoteMessage(MessageInfo quoteInfo) {
        if (quoteInfo == null || quoteInfo.content == null) {
            refTextView.setText(fragment.getString(R.string.deleted_message));
        } else {
            String quote = UserInfo.userDisplayName(quoteInfo.sender_user_id()) + ": " + quoteInfo.toString();
            if (quote.startsWith("<") && quote.endsWith(">")) {
                refTextView.setText(Html.fromHtml(quote));
            } else {
                MoonUtils.identifyFaceExpression(fragment.getContext(), refTextView, quote, 0);
            }
        }
    }

    /**
     * Scrolls to the quoted message, passing true as the second argument. It does nothing without
     * a bound message, fragment or reply id.
     */
    @OnClick(R.id.refTextView)
    public void onRefClick(View view) {
        if (message == null || fragment == null) {
            return;
        }

        MessageInfo messageInfo = this.message.message;
        if (messageInfo == null) {
            return;
        }

        if (messageInfo.reply_to_message_id > 0) {
            fragment.scrollToMessagePositionById(messageInfo.reply_to_message_id, true);
        }
    }

    @Override
    public Pair<String, Integer> contextMenuTitle(Context context, String tag) {
        if ("clip".equals(tag)) {
            return new Pair<>(context.getString(R.string.copy_text), R.mipmap.menu_copy);
        }
        if ("clip_url".equals(tag)) {
            return new Pair<>(context.getString(R.string.copy_link_text), R.mipmap.menu_copy);
        }
        return super.contextMenuTitle(context, tag);
    }

    @MessageContextMenuItem(tag = "clip", confirm = false, priority = 2)
    public void clip(View itemView, UiMessage message) {
        ClipboardManager clipboardManager = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) return;
        ClipData mClipData = ClipData.newPlainText("messageContent", message.message.textTypeContent);
        clipboardManager.setPrimaryClip(mClipData);

        ToastUtils.showShort(fragment.getString(R.string.copied_text));
    }

    @MessageContextMenuItem(tag = "voice_translation", confirm = false, priority = 10)
    public void translation(View itemView, UiMessage message) {
        if (!TextUtils.isEmpty(message.translationText)) {
            return;
        }
        String content = message.message.textTypeContent;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Hides the text and label and shows the container with the progress indicator until a
        // result arrives.
        translationTextView.setVisibility(View.GONE);
        translationLable.setVisibility(View.GONE);
        translationView.setVisibility(View.VISIBLE);
        translationProgress.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // observer can update views.
        SpeechRecognizerUtil.getInstance().translation(content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                message.translationText = s;
                // Skips the UI update when unbind has cleared the views before the result arrived,
                // or when the holder now shows another message.
                if (translationProgress != null && TextMessageContentViewHolder.this.message == message) {
                    translationProgress.setVisibility(View.GONE);
                    translationTextView.setVisibility(View.VISIBLE);
                    translationLable.setVisibility(View.VISIBLE);
                    translationTextView.setText(message.translationText);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the original text is shown instead
                message.translationText = content;
                if (translationProgress != null && TextMessageContentViewHolder.this.message == message) {
                    translationProgress.setVisibility(View.GONE);
                    translationTextView.setVisibility(View.VISIBLE);
                    translationLable.setVisibility(View.VISIBLE);
                    translationTextView.setText(message.translationText);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @MessageContextMenuItem(tag = "clip_url", priority = 8)
    public void onCopyUrl(View itemView, UiMessage message) {
        if (!TextUtils.isEmpty(copyUrl)) {
            ClipboardManager clipboardManager = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) return;
            ClipData mClipData = ClipData.newPlainText("messageContent", copyUrl);
            clipboardManager.setPrimaryClip(mClipData);
            ToastUtils.showShort(fragment.getString(R.string.copied_text));
        }
    }
}
