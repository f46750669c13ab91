/*
 * Runs the message composer of a chat screen as one view: a text field with group mentions, an
 * emoji picker, an extension pager, a hold-to-talk voice button, a quoted-message bar and a
 * burn-after-reading timer. init inflates and binds the views, then creates the extension, the
 * audio recorder and the fragment-scoped MessageViewModel, so it must run before
 * setupConversation, which binds the chat and restores its saved draft. Text changes drive the
 * mention chooser, the typing notice and the swap between the send and voice buttons. sendMessage
 * turns the text, its mention spans, the quote and the burn time into a send request. State shared
 * across these paths is the chat, the quoted message, the emoji count and the burn seconds.
 */
package com.ja.openchat.views;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.ui.chat.audio.AudioRecorderPanel;
import com.ja.openchat.ui.chat.ext.core.ConversationExtension;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionExtClickListener;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;
import com.lqr.emoji.ViewPagerFixed;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.ChatDraftManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.group.LocalMessageInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.Draft;
import com.zy.openchat.core.model.message.Mention;
import com.zy.openchat.core.model.message.MentionSpan;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.TextEntity;
import com.zy.openchat.core.model.sticker.StickerInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ConversationInputPanel extends FrameLayout implements IEmotionSelectedListener {
    /**
     * Limit on emoji inserted through the picker, checked in onEmojiSelected against
     * messageEmojiCount.
     */
    private static final int MAX_EMOJI_PER_MESSAGE = 50;
    private FragmentActivity activity;
    private Fragment fragment;
    private InputAwareLayout rootLinearLayout;
    private MessageViewModel messageViewModel;
    private ChatInfo conversation;
    private MessageInfo quoteInfo;
    private String draftString;
    /**
     * Counts picker insertions only: incremented per emoji, decremented by the picker's delete key
     * but not by keyboard deletion, reset at each send attempt, and saved with and restored from
     * the draft.
     */
    private int messageEmojiCount = 0;

    /**
     * Burn seconds last set by initSwitchBtn; sendMessage uses it as the destroy time only while
     * chatReadBtn is activated, and setDraft reads it to restore the hint.
     */
    private int currentProgress;

    @BindView(R.id.inputContainerLinearLayout)
    LinearLayout inputContainerLinearLayout;
    @BindView(R.id.disableInputTipTextView)
    TextView disableInputTipTextView;

    @BindView(R.id.emotionContainerFrameLayout)
    KeyboardHeightFrameLayout emotionContainerFrameLayout;
    @BindView(R.id.emotionLayout)
    EmotionLayout emotionLayout;

    @BindView(R.id.extContainerContainerLayout)
    KeyboardHeightFrameLayout extContainerFrameLayout;
    @BindView(R.id.conversationExtViewPager)
    ViewPagerFixed extViewPager;
    /**
     * Created in init; setupConversation and onDestroy call into it, so both need init to have run
     * first.
     */
    public ConversationExtension extension;

    @BindView(R.id.audioImageView)
    ImageView audioImageView;
    @BindView(R.id.emotionImageView)
    ImageView emotionImageView;
    @BindView(R.id.editText)
    public EditText editText;
    @BindView(R.id.sendButton)
    TextView sendButton;

    @BindView(R.id.extImageView)
    ImageView extImageView;
    @BindView(R.id.audioButton)
    AppCompatButton audioButton;

    @BindView(R.id.refRelativeLayout)
    RelativeLayout refRelativeLayout;
    @BindView(R.id.refEditText)
    EditText refEditText;

    private OnConversationInputPanelStateChangeListener onConversationInputPanelStateChangeListener;

    private AudioRecorderPanel audioRecorderPanel;

    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.seekBar_open_readTime)
    Switch seekBarOpenReadTime;
    @BindView(R.id.read_time_title)
    TextView readTimeTitle;
    @BindView(R.id.read_time_set_complete)
    TextView readTimeSetComplete;
    @BindView(R.id.chatReadBtn)
    ImageView chatReadBtn;
    @BindView(R.id.chat_read_layout)
    LinearLayout chatReadLayout;

    /**
     * Wall-clock millis of the last typing notice; starts at zero, so the first notice is always
     * sent.
     */
    private long lastTypingTime;
    private static final int TYPING_INTERVAL_IN_SECOND = 10;

    public ConversationInputPanel(Context context) {
        super(context);
    }

    public ConversationInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConversationInputPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnConversationInputPanelStateChangeListener(OnConversationInputPanelStateChangeListener onConversationInputPanelStateChangeListener) {
        this.onConversationInputPanelStateChangeListener = onConversationInputPanelStateChangeListener;
    }

    /**
     * Stores the chat, binds the extension to the view model and chat, shows the burn button when
     * no config is loaded or the config enables it, then restores the chat's draft. Any exception
     * is printed and swallowed, so a failure part-way leaves the later steps undone.
     */
    public void setupConversation(ChatInfo conversation) {
        try {
            this.conversation = conversation;
            extension.bind(messageViewModel, conversation);
            if (conversation != null) {
                //判断是否显示阅后即焚按钮
                AppConfigInfo appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
                if (appConfigInfo == null || appConfigInfo.enabled_destroy_after_reading) {
                    chatReadBtn.setVisibility(View.VISIBLE);
                } else {
                    chatReadBtn.setVisibility(View.GONE);
                }
            } else {
                chatReadBtn.setVisibility(View.GONE);
            }
            setDraft();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Keeps the message until it is sent, cleared or replaced, and shows it in the quote bar as
     * "sender name: message text".
     */
    public void quoteMessage(MessageInfo messageInfo) {
        this.quoteInfo = messageInfo;
        refRelativeLayout.setVisibility(View.VISIBLE);
        refEditText.setText(UserInfo.userDisplayName(messageInfo.sender_user_id()) + ": " + messageInfo.toString());
    }

    /**
     * Hides the quote bar only if it is visible, but always drops the stored quote so the next
     * send carries no reply id.
     */
    private void clearQuoteMessage() {
        if (refRelativeLayout.getVisibility() == View.VISIBLE) {
            refEditText.setText("");
            refRelativeLayout.setVisibility(View.GONE);
        }
        this.quoteInfo = null;
    }

    /**
     * Collapses any open emoji or extension panel first so nothing stays expanded behind the tip
     * text.
     */
    public void disableInput(String tip) {
        closeConversationInputPanel();
        inputContainerLinearLayout.setVisibility(View.GONE);
        disableInputTipTextView.setVisibility(View.VISIBLE);
        disableInputTipTextView.setText(tip);
    }

    public void enableInput() {
        inputContainerLinearLayout.setVisibility(View.VISIBLE);
        disableInputTipTextView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        extension.onDestroy();
        emotionLayout.destory();
    }

    /**
     * Must be called once before the other methods: the layout is inflated into this view and
     * ButterKnife then fills the bound fields, which stay null until this runs. The extension is
     * built after binding because it needs extViewPager.
     */
    public void init(Fragment fragment, InputAwareLayout rootInputAwareLayout) {
        LayoutInflater.from(getContext()).inflate(R.layout.conversation_input_panel, this, true);
        ButterKnife.bind(this, this);
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.rootLinearLayout = rootInputAwareLayout;
        this.extension = new ConversationExtension(fragment, this, extViewPager);

        emotionLayout.setEmotionAddVisiable(false);
        emotionLayout.setEmotionSettingVisiable(false);

        audioRecorderPanel = new AudioRecorderPanel(getContext());
        audioRecorderPanel.setRecordListener(new AudioRecorderPanel.OnRecordListener() {
            @Override
            public void onRecordStateChanged(AudioRecorderPanel.RecordState state) {
                if (state == AudioRecorderPanel.RecordState.START) {
                }
            }

            @Override
            public void onRecordSuccess(String audioFile, int audioDuration) {
                // A missing file is dropped silently. Group-send chats return the audio to the
                // calling activity as a local message with the view model's burn countdown; other
                // chats send it right away.
                if (new File(audioFile).exists()) {
                    if (conversation.isGroupSendChat()) {
                        LocalMessageInfo.setResultIntent(activity, ((ConversationFragment) fragment).getGroupSendInfo(), LocalMessageInfo.buildMediaLocalMessage(TelegramManager.MessageType.MessageType_Audio, audioFile, messageViewModel.getBurnAfterCountDown(), 0, 0, audioDuration));
                    } else {
                        messageViewModel.sendAudioFile(conversation, Uri.parse(audioFile), audioDuration);
                    }
                }
            }

            @Override
            public void onRecordFail(String err) {
                Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
            }
        });


        emotionLayout.setEmotionSelectedListener(this);
        emotionLayout.setEmotionExtClickListener(new IEmotionExtClickListener() {
            @Override
            public void onEmotionAddClick(View view) {
                Toast.makeText(activity, "add", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmotionSettingClick(View view) {
                Toast.makeText(activity, "setting", Toast.LENGTH_SHORT).show();
            }
        });

        // Scoped to the fragment, so this panel shares the view model instance with anything else
        // that asks the same fragment for it.
        messageViewModel = ViewModelProviders.of(fragment).get(MessageViewModel.class);

        // Only swaps the button label between press and release; returning false leaves the touch
        // unconsumed so other handling on the button still receives it.
        audioButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        audioButton.setText(getResources().getString(R.string.loosen_to_send));
                        break;
                    case MotionEvent.ACTION_UP:
                        audioButton.setText(getResources().getString(R.string.please_to_talk));
                        break;
                    default:
                        break;
                }
                return false;
            }

        });

        // Enter-to-send defaults to on. Single-line mode makes the keyboard offer a send action,
        // while unlimited max lines and disabled horizontal scrolling let long text still wrap
        // over several lines.
        if (SPUtils.getBoolean(activity, "spu_enter_key_for_send", true)) {
            editText.setSingleLine(true);
            editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setMaxLines(Integer.MAX_VALUE);
            editText.setHorizontallyScrolling(false);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // IME_NULL and a KEYCODE_ENTER event cover hardware Enter; returning true
                    // consumes the action so no newline is inserted.
                    if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        sendMessage();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * A non-null tag on the audio button blocks the toggle. When the extension panel is the
     * current input it is collapsed and the soft keyboard shown; otherwise the panel is opened.
     */
    @OnClick(R.id.extImageView)
    void onExtImageViewClick() {
        if (audioButton.getTag() != null) {
            return;
        }

        if (rootLinearLayout.getCurrentInput() == extContainerFrameLayout) {
            hideConversationExtension();
            rootLinearLayout.showSoftkey(editText);
        } else {
            showConversationExtension();
        }
    }

    /**
     * Ignored while the recorder overlay is showing; otherwise toggles between the emoji panel and
     * the soft keyboard, leaving voice mode when opening emoji.
     */
    @OnClick(R.id.emotionImageView)
    void onEmotionImageViewClick() {
        if (audioRecorderPanel.isShowingRecorder()) {
            return;
        }

        if (rootLinearLayout.getCurrentInput() == emotionContainerFrameLayout) {
            hideEmotionLayout();
            rootLinearLayout.showSoftkey(editText);
        } else {
            hideAudioButton();
            showEmotionLayout();
        }
    }

    /**
     * Saves the draft right away so the removed quote does not come back when the draft is
     * reloaded.
     */
    @OnClick(R.id.clearRefImageButton)
    void onClearRefImageButtonClick() {
        clearQuoteMessage();
        updateConversationDraft();
    }

    /**
     * Ignores changes while the field lacks focus, and does mention handling only in group chats.
     */
    @OnTextChanged(value = R.id.editText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onInputTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.getCurrentFocus() != editText) {
            return;
        }

        //输入@法，
        if (conversation.isGroup()) {
            // A single typed '@' (nothing replaced, one char added) opens the member chooser.
            // Otherwise, when the change reaches offset 2 or more and the whole text ends with
            // "dm" in any case, the chooser opens in DM mode. The whole text is checked, not the
            // cursor position.
            if (before == 0 && count == 1 && s.charAt(start) == '@') {
                mentionGroupMember(false);
            } else {
                if (start + count >= 2) {
                    String inputString = editText.getText().toString();
                    if (!TextUtils.isEmpty(inputString) && inputString.length() >= Constants.DM_TEXT_LENGTH) {
                        boolean isDmType = "dm".equalsIgnoreCase(inputString.substring(inputString.length() - Constants.DM_TEXT_LENGTH, inputString.length()));
                        if (isDmType) {
                            mentionGroupMember(true);
                        }
                    }
                }
            }
            //退格到艾特末尾时整体删除艾特，删到艾特中间时取消艾特
            if (before == 1 && count == 0) {
                Editable editable = editText.getText();
                MentionSpan[] userSpans = editable.getSpans(0, editable.length(), MentionSpan.class);
                if (userSpans != null) {
                    for (MentionSpan userSpan : userSpans) {
                        if (editable.getSpanEnd(userSpan) == start && editable.getSpanFlags(userSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                            editable.delete(editable.getSpanStart(userSpan), editable.getSpanEnd(userSpan));
                            editable.removeSpan(userSpan);
                            break;
                        }
                        if (start >= editable.getSpanStart(userSpan) && start < editable.getSpanEnd(userSpan)) {
                            editable.removeSpan(userSpan);
                            break;
                        }
                    }
                }
            }
            //在艾特中间输入时取消艾特
            if (before == 0 && count > 0) {
                Editable editable = editText.getText();
                MentionSpan[] userSpans = editable.getSpans(0, editable.length(), MentionSpan.class);
                if (userSpans != null) {
                    for (MentionSpan userSpan : userSpans) {
                        if (start >= editable.getSpanStart(userSpan) && start < editable.getSpanEnd(userSpan)) {
                            editable.removeSpan(userSpan);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a chat or activity. The DM path first asks a ConversationFragment
     * whether DMs are allowed and stops if not; both paths open the contact chooser with the chat
     * id and super-group id.
     */
    private void mentionGroupMember(boolean isDm) {
        if (conversation == null || activity == null) {
            return;
        }

        if (isDm) {
            // 受保护内容，不可以私聊
            if (fragment != null && fragment instanceof ConversationFragment) {
                if (!((ConversationFragment) fragment).canDm()) return;
            }

            ContactChooseActivity.startWithDmAtSomeone(activity, conversation.id, conversation.superGroupId());
        } else {
            System.out.println("测试监听@");
            ContactChooseActivity.startWithAtSomeone(activity, conversation.id, conversation.superGroupId());
        }
    }

    /**
     * Non-blank text outside voice mode shows send and hides the voice and burn buttons, and sends
     * a throttled typing notice only while the field has focus. Blank text or voice mode restores
     * the voice button and sets the burn button from the config, shown when no config is loaded.
     */
    @OnTextChanged(value = R.id.editText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterInputTextChanged(Editable editable) {
        if (editText.getText().toString().trim().length() > 0 && !audioButton.isShown()) {
            if (activity.getCurrentFocus() == editText) {
                notifyTyping();
            }
            sendButton.setVisibility(View.VISIBLE);
            audioImageView.setVisibility(View.GONE);
            chatReadBtn.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.GONE);
            audioImageView.setVisibility(View.VISIBLE);
            //判断是否显示阅后即焚按钮
            AppConfigInfo appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
            if (appConfigInfo == null || appConfigInfo.enabled_destroy_after_reading) {
                chatReadBtn.setVisibility(View.VISIBLE);
            } else {
                chatReadBtn.setVisibility(View.GONE);
            }
        }
    }


    /**
     * On Android M and later, a missing RECORD_AUDIO permission is requested with request code 100
     * and the tap ends, so the user must tap again after granting. Otherwise toggles voice mode:
     * leaving it refocuses the field and shows the keyboard, entering it hides the keyboard and
     * both panels.
     */
    @OnClick(R.id.audioImageView)
    public void showRecordPanel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.RECORD_AUDIO};
            if (!EasyPermissions.hasPermissions(activity, perms)) {
                EasyPermissions.requestPermissions(activity, String.format(activity.getResources().getString(R.string.permission_basic_tip), activity.getResources().getString(R.string.app_name)), 100, perms);
                return;
            }
        }
        if (audioButton.isShown()) {
            //隐藏语音按钮
            hideAudioButton();
            //显示键盘
            editText.requestFocus();
            rootLinearLayout.showSoftkey(editText);
        } else {
            showAudioButton();
            hideEmotionLayout();
            //隐藏键盘
            rootLinearLayout.hideSoftkey(editText, null);
            hideConversationExtension();
        }
    }


    /**
     * Toggles the burn settings strip. When the view model already holds seconds above zero, the
     * switch is checked and the seek bar moved to that value. The three listeners are set again on
     * every tap, each replacing the last.
     */
    @OnClick(R.id.chatReadBtn)
    public void showChatReading() {
        //隐藏键盘
        rootLinearLayout.hideSoftkey(editText, null);

        if (!chatReadLayout.isShown()) {
            chatReadLayout.setVisibility(View.VISIBLE);
            //判断当前是否开启
            if (messageViewModel.getCurrentProgress() > 0) {
                seekBarOpenReadTime.setChecked(true);
                seekBar.setProgress(messageViewModel.getCurrentProgress());
            }

        } else {
            chatReadLayout.setVisibility(View.GONE);
        }


        readTimeSetComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                chatReadLayout.setVisibility(View.GONE);
            }
        });

        // Checking the switch starts the timer at 5 seconds; unchecking runs the off path of
        // initSwitchBtn.
        seekBarOpenReadTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                initSwitchBtn(5);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                initSwitchBtn(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Applies one timer value to all views and the view model. Off: the thumb is removed, the bar
     * reset to 0, the hint cleared, the view model given -1 seconds and the button deactivated;
     * the reset can call back here through the seek bar listener with 0. On: e.g. 30 activates the
     * button, puts 30 into the title and hint, and stores 30 seconds. currentProgress is stored in
     * both branches, but sendMessage reads it only while the button is activated.
     */
    private void initSwitchBtn(int progress) {
        currentProgress = progress;
        messageViewModel.setCurrentProgress(progress);
        if (!seekBarOpenReadTime.isChecked()) {
            seekBar.setThumb(null);
            readTimeTitle.setText(this.getContext().getString(R.string.burn_count_down_close));
            seekBar.setProgress(0);
            editText.setHint("");
            messageViewModel.setBurnAfterAfterReadSeconds(-1);
            chatReadBtn.setActivated(false);
        } else {
            chatReadBtn.setActivated(true);
            seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
            readTimeTitle.setText(String.format(this.getContext().getString(R.string.msg_time_burn), progress));
            editText.setHint(String.format(this.getContext().getString(R.string.msg_time_delete), progress));
            messageViewModel.setBurnAfterAfterReadSeconds(progress);
        }
    }


    @OnClick(R.id.sendButton)
    void sendMessage() {
        messageEmojiCount = 0;
        Editable editable = editText.getText();
        if (TextUtils.isEmpty(editable.toString().trim())) {
            return;
        }
        String rawText = editable.toString();
        int leading = 0;
        while (leading < rawText.length() && rawText.charAt(leading) <= ' ') {
            leading++;
        }

        List<TextEntity> textEntities = null;
        //超级群艾特人
        if (conversation.isSuperGroup()) {
            MentionSpan[] userSpans = editable.getSpans(0, editable.length(), MentionSpan.class);
            if (userSpans != null && userSpans.length > 0) {
                textEntities = new ArrayList<>();
                for (MentionSpan userSpan : userSpans) {
                    int start = editable.getSpanStart(userSpan);
                    int end = editable.getSpanEnd(userSpan);
                    if (userSpan.isDmType()) {
                        start = start + Constants.DM_TEXT_LENGTH;
                    }
                    textEntities.add(new TextEntity(end - start - 1, start - leading, Long.valueOf(userSpan.getUid())));
                }
            }
        }

        // Entity offsets above are shifted by the leading whitespace that trimming removes from
        // the content sent.
        String content = editable.toString().trim();

        //判断是否阅后即焚及焚毁时间
        int destroyTime = -1;
        // -1 means no burn; otherwise the seconds last chosen in initSwitchBtn.
        if (chatReadBtn.isActivated()) {
            destroyTime = currentProgress;
        }

        // Group-send chats hand the text back to the calling activity without the quote or mention
        // entities. Other chats send with the quoted message id, or 0 when there is none, and
        // clear the quote afterwards.
        if (conversation.isGroupSendChat()) {
            editText.setText("");
            LocalMessageInfo.setResultIntent(activity, ((ConversationFragment) fragment).getGroupSendInfo(), LocalMessageInfo.buildTextLocalMessage(content, destroyTime));
        } else {
            if (quoteInfo != null) {
                messageViewModel.sendTextMsg(conversation, content, quoteInfo.id, textEntities, destroyTime);
                clearQuoteMessage();
            } else {
                messageViewModel.sendTextMsg(conversation, content, 0L, textEntities, destroyTime);
            }
            editText.setText("");
        }


    }

    /**
     * Only tells the listener that the panel collapsed; the emoji panel itself is hidden through
     * rootLinearLayout.
     */
    public void onKeyboardShown() {
        hideEmotionLayout();
    }

    public void onKeyboardHidden() {

    }


    /**
     * Removes leftover mention spans first so spans from the previous chat do not stay in the
     * field. Without a saved draft it returns without touching the text. Otherwise it restores the
     * emoji count, the burn hint from currentProgress (a negative value resets the view model
     * position to -1) and the quote bar, then rebuilds the text with exclusive-exclusive mention
     * spans, which the backspace handling depends on.
     */
    private void setDraft() {
        if (conversation == null) {
            return;
        }
        MentionSpan[] oldSpans = editText.getText().getSpans(0, editText.getText().length(), MentionSpan.class);
        if (oldSpans != null) {
            for (MentionSpan oldSpan : oldSpans) {
                editText.getText().removeSpan(oldSpan);
            }
        }
        String jsonString = ChatDraftManager.getInstance().getChatDraft(conversation.id);
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        Draft draft = Draft.fromDraftJson(jsonString);
        draftString = draft.getContent();
        messageEmojiCount = draft.getEmojiCount();

        if (currentProgress >= 0) {
            chatReadBtn.setActivated(currentProgress > 0);
            if (currentProgress > 0) {
                editText.setHint(String.format(this.getContext().getString(R.string.msg_time_delete), currentProgress));
            }
        } else {
            messageViewModel.setBurnAfterReadPosition(-1);
        }

        this.quoteInfo = draft.getQuoteInfo();
        if (quoteInfo != null) {
            refRelativeLayout.setVisibility(View.VISIBLE);
            refEditText.setText(UserInfo.userDisplayName(quoteInfo.sender_user_id()) + ": " + quoteInfo.toString());
        }

        if (TextUtils.isEmpty(draft.getContent())) {
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(draftString);
        List<Mention> mentionList = draft.getMentions();
        if (mentionList != null) {
            for (Mention mention : mentionList) {
                if (mention.isMentionAll()) {
                    spannableString.setSpan(new MentionSpan(true), mention.getStart(), mention.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new MentionSpan(mention.getUid(), mention.isDmType()), mention.getStart(), mention.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        editText.setText(spannableString);
    }

    /**
     * Empty text is ignored. Otherwise replaces the field's content, puts the cursor at the end
     * and opens the keyboard.
     */
    public void setInputText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        editText.setText(text);
        editText.setSelection(text.length());
        editText.requestFocus();
        rootLinearLayout.showSoftkey(editText);
    }

    public void bind(FragmentActivity activity, InputAwareLayout rootInputAwareLayout) {

    }

    /**
     * Saves the current text, mentions, emoji count and quote so setDraft can restore them later.
     */
    public void onActivityPause() {
        updateConversationDraft();
    }

    /**
     * Serialises the editable with its spans, the emoji count and the quote, and stores the result
     * under the chat id.
     */
    private void updateConversationDraft() {
        if (conversation == null) {
            return;
        }
        String jsonDraft = Draft.toDraftJson(editText.getText(), messageEmojiCount, 0, this.quoteInfo);
        ChatDraftManager.getInstance().saveDraft(conversation.id, jsonDraft);
    }

    /**
     * Swaps the text field for the hold-to-talk button, attaches the recorder to it and turns the
     * voice icon into a keyboard icon. Any open keyboard or panel is then collapsed.
     */
    private void showAudioButton() {
        audioButton.setVisibility(View.VISIBLE);
        audioRecorderPanel.attach(rootLinearLayout, audioButton);
        editText.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        audioImageView.setVisibility(View.VISIBLE);
        audioImageView.setImageResource(R.drawable.input_icon_keyboard);

        //show empty container
        rootLinearLayout.hideCurrentInput(editText);
        rootLinearLayout.hideAttachedInput(true);
    }

    /**
     * Reverses showAudioButton; whether the field is empty decides between the voice icon and the
     * send button.
     */
    private void hideAudioButton() {
        audioButton.setVisibility(View.GONE);
        audioRecorderPanel.deattch();
        editText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(editText.getText())) {
            audioImageView.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            audioImageView.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
        audioImageView.setImageResource(R.drawable.input_icon_voice);
    }

    /**
     * Opens the emoji container through the root layout in place of the keyboard and reports the
     * expansion.
     */
    private void showEmotionLayout() {
        audioButton.setVisibility(View.GONE);
        rootLinearLayout.show(editText, emotionContainerFrameLayout);
        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener.onInputPanelExpanded();
        }
    }

    /**
     * Changes no visibility itself; callers hide the container through rootLinearLayout, and this
     * only reports the collapse.
     */
    private void hideEmotionLayout() {
        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener.onInputPanelCollapsed();
        }
    }

    /**
     * Leaves voice mode if it is on so the extension panel and the hold-to-talk button are never
     * shown together.
     */
    private void showConversationExtension() {
        rootLinearLayout.showConversationExt(editText, extContainerFrameLayout);
        if (audioButton.isShown()) {
            hideAudioButton();
        }
        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener.onInputPanelExpanded();
        }
    }

    private void hideConversationExtension() {
        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener.onInputPanelCollapsed();
        }
    }

    /**
     * Resets the extension's state and hides the attached panel and the keyboard.
     */
    public void closeConversationInputPanel() {
        extension.reset();
        rootLinearLayout.hideAttachedInput(true);
        rootLinearLayout.hideCurrentInput(editText);
    }


    /**
     * Sends at most one typing notice per 10 seconds. Example: a notice at t=0, none at t=5s, then
     * another only when more than 10000 ms have passed, such as at t=10.001s.
     */
    private void notifyTyping() {
        long now = System.currentTimeMillis();
        if (now - lastTypingTime > TYPING_INTERVAL_IN_SECOND * 1000) {
            lastTypingTime = now;
            if (conversation != null) {
                TelegramManager.getTelegramManager().sendChatAction(conversation.id);
            }
        }
    }


    /**
     * "/DEL" lowers the count, clamped at 0, and sends a DEL key press to the field. Any other key
     * is decoded by Integer.decode as a Unicode code point; Character.toChars returns one char, or
     * two for a surrogate pair, and they are joined into the emoji string. The count is raised
     * before decoding. The emoji replaces the current selection, with negative selection bounds
     * clamped to 0. The whole text is then re-rendered with emoticon images, and the cursor is put
     * back at the selection end read just after the insert.
     */
    @Override
    public void onEmojiSelected(String key) {
        Editable editable = editText.getText();
        if (key.equals("/DEL")) {
            messageEmojiCount--;
            messageEmojiCount = messageEmojiCount < 0 ? 0 : messageEmojiCount;
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            if (messageEmojiCount >= MAX_EMOJI_PER_MESSAGE) {
                Toast.makeText(activity, String.format(this.getContext().getString(R.string.emji_max_hint), MAX_EMOJI_PER_MESSAGE), Toast.LENGTH_SHORT).show();
                return;
            }
            messageEmojiCount++;

            int code = Integer.decode(key);
            char[] chars = Character.toChars(code);
            String emoji = Character.toString(chars[0]);
            for (int i = 1; i < chars.length; i++) {
                emoji += Character.toString(chars[i]);
            }

            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();

            start = start < 0 ? 0 : start;
            end = end < 0 ? 0 : end;

            editable.replace(start, end, emoji);

            end = editText.getSelectionEnd();

            MoonUtils.replaceEmoticons(LQREmotionKit.getContext(), editable, 0, editable.toString().length());

            editText.setSelection(end);
        }

    }

    /**
     * Stickers go out right away as their own message; the text in the field is left as it is.
     */
    @Override
    public void onStickerSelected(StickerInfo stickerInfo) {
        messageViewModel.sendStickerMsg(conversation, stickerInfo);
    }

    @Override
    public void onStickerRemoved(StickerInfo stickerInfo) {
        messageViewModel.removeSticker(stickerInfo);

    }


    /**
     * Expanded fires when the emoji or extension panel opens; collapsed fires on their hide paths
     * and when the keyboard is shown.
     */
    public interface OnConversationInputPanelStateChangeListener {
        void onInputPanelExpanded();

        void onInputPanelCollapsed();
    }
}
