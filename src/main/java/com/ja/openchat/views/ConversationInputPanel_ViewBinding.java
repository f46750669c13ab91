/*
 * Binds the views of a ConversationInputPanel layout to the panel's fields and wires their click
 * and text events to the panel's methods, then undoes all of it on unbind. The constructor looks
 * up each view by resource id under a source view and stores it on the target. For each
 * interactive view it also keeps its own reference, so the listener can be detached later. The
 * target field doubles as the bound state: unbind clears it first, so bindings are released only
 * once and a second call throws. Construct once after the layout is inflated, and call unbind
 * before the panel's views are discarded.
 */
package com.ja.openchat.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.ViewPagerFixed;

public class ConversationInputPanel_ViewBinding implements Unbinder {
    /**
     * Panel being bound; unbind sets this to null, which is how a repeated unbind is detected.
     */
    private ConversationInputPanel target;

    /**
     * Views that received a listener are kept apart from the target's fields so unbind can still
     * detach listeners after those fields are nulled; clearRefImageButtonRef has no matching
     * target field at all.
     */
    private View audioImageViewRef;
    private View editTextRef;
    /**
     * Kept so unbind can remove this exact watcher instance; removeTextChangedListener matches by
     * instance, so passing a new watcher would leave this one attached.
     */
    private TextWatcher editTextWatcher;
    private View emotionImageViewRef;
    private View extImageViewRef;
    private View sendButtonRef;
    private View chatReadBtnRef;
    private View clearRefImageButtonRef;

    /**
     * Uses the panel itself as the search root, which works because the panel is passed where a
     * View is expected.
     */
    public ConversationInputPanel_ViewBinding(ConversationInputPanel target) {
        this(target, target);
    }

    /**
     * Every lookup here is a required one, so a layout missing any of these ids fails in this
     * constructor with an exception naming the field or method, rather than leaving a null field
     * behind.
     */
    public ConversationInputPanel_ViewBinding(final ConversationInputPanel target, View source) {
        this.target = target;

        target.inputContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.inputContainerLinearLayout, "field 'inputContainerLinearLayout'", LinearLayout.class);
        target.disableInputTipTextView = Utils.findRequiredViewAsType(source, R.id.disableInputTipTextView, "field 'disableInputTipTextView'", TextView.class);
        View view;
        // The view is found once as a plain View and then cast for the field, so the same
        // reference can carry the listener and be stored for unbind.
        view = Utils.findRequiredView(source, R.id.audioImageView, "field 'audioImageView' and method 'showRecordPanel'");
        target.audioImageView = Utils.castView(view, R.id.audioImageView, "field 'audioImageView'", ImageView.class);
        audioImageViewRef = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just
        // delivered, so a quick double tap reaches showRecordPanel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRecordPanel();
            }
        });
        target.audioButton = Utils.findRequiredViewAsType(source, R.id.audioButton, "field 'audioButton'", AppCompatButton.class);
        view = Utils.findRequiredView(source, R.id.editText, "field 'editText', method 'onInputTextChanged', and method 'afterInputTextChanged'");
        target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
        editTextRef = view;
        // Only onTextChanged and afterTextChanged are forwarded; beforeTextChanged stays empty
        // because no panel method is bound to it.
        editTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onInputTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterInputTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(editTextWatcher);
        view = Utils.findRequiredView(source, R.id.emotionImageView, "field 'emotionImageView' and method 'onEmotionImageViewClick'");
        target.emotionImageView = Utils.castView(view, R.id.emotionImageView, "field 'emotionImageView'", ImageView.class);
        emotionImageViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmotionImageViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.extImageView, "field 'extImageView' and method 'onExtImageViewClick'");
        target.extImageView = Utils.castView(view, R.id.extImageView, "field 'extImageView'", ImageView.class);
        extImageViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExtImageViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendMessage'");
        target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", TextView.class);
        sendButtonRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        // Plain field bindings with no listeners; unbind only has to null these, so they need no
        // separate reference field.
        target.seekBarOpenReadTime = Utils.findRequiredViewAsType(source, R.id.seekBar_open_readTime, "field 'seekBarOpenReadTime'", Switch.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.readTimeSetComplete = Utils.findRequiredViewAsType(source, R.id.read_time_set_complete, "field 'readTimeSetComplete'", TextView.class);
        target.readTimeTitle = Utils.findRequiredViewAsType(source, R.id.read_time_title, "field 'readTimeTitle'", TextView.class);
        target.chatReadLayout = Utils.findRequiredViewAsType(source, R.id.chat_read_layout, "field 'chatReadLayout'", LinearLayout.class);

        target.emotionContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.emotionContainerFrameLayout, "field 'emotionContainerFrameLayout'", KeyboardHeightFrameLayout.class);
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotionLayout, "field 'emotionLayout'", EmotionLayout.class);

        target.extContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.extContainerContainerLayout, "field 'extContainerFrameLayout'", KeyboardHeightFrameLayout.class);
        target.extViewPager = Utils.findRequiredViewAsType(source, R.id.conversationExtViewPager, "field 'extViewPager'", ViewPagerFixed.class);

        target.refRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refRelativeLayout, "field 'refRelativeLayout'", RelativeLayout.class);
        target.refEditText = Utils.findRequiredViewAsType(source, R.id.refEditText, "field 'refEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.chatReadBtn, "field 'chatReadBtn' and method 'showChatReading'");
        target.chatReadBtn = Utils.castView(view, R.id.chatReadBtn, "field 'chatReadBtn'", ImageView.class);
        chatReadBtnRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChatReading();
            }
        });

        // Bound for its click only; the panel gets no field for this button, so
        // clearRefImageButtonRef is the only handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.clearRefImageButton, "method 'onClearRefImageButtonClick'");
        clearRefImageButtonRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearRefImageButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared before any other work, so the null check
        // catches a second unbind.
        ConversationInputPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the panel's fields drops its references to the views so they can be collected
        // along with the layout.
        target.inputContainerLinearLayout = null;
        target.disableInputTipTextView = null;
        target.audioImageView = null;
        target.audioButton = null;
        target.editText = null;
        target.emotionImageView = null;
        target.extImageView = null;
        target.sendButton = null;
        target.seekBarOpenReadTime = null;
        target.seekBar = null;
        target.readTimeSetComplete = null;
        target.readTimeTitle = null;
        target.chatReadLayout = null;

        target.emotionContainerFrameLayout = null;
        target.emotionLayout = null;

        target.extContainerFrameLayout = null;
        target.extViewPager = null;

        target.refRelativeLayout = null;
        target.refEditText = null;

        target.chatReadBtn = null;

        // Listeners are detached through the stored reference fields, because the panel's own
        // fields were just cleared; without this, clicks on a still-attached view would call into
        // the released panel.
        audioImageViewRef.setOnClickListener(null);
        audioImageViewRef = null;
        ((TextView) editTextRef).removeTextChangedListener(editTextWatcher);
        // The watcher reference is dropped only after removal, since removeTextChangedListener
        // needs the same instance that was added.
        editTextWatcher = null;
        editTextRef = null;
        emotionImageViewRef.setOnClickListener(null);
        emotionImageViewRef = null;
        extImageViewRef.setOnClickListener(null);
        extImageViewRef = null;
        sendButtonRef.setOnClickListener(null);
        sendButtonRef = null;
        chatReadBtnRef.setOnClickListener(null);
        chatReadBtnRef = null;
        clearRefImageButtonRef.setOnClickListener(null);
        clearRefImageButtonRef = null;
    }
}
