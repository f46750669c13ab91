/*
 * Builds a comment input bar inside a bottom dialog, with a text field, a send button and an emoji
 * panel, and hands typed comments to a caller-supplied callback. `delegation` inflates the layout,
 * stores the `InputAwareLayout` and wires every listener in `initView`. `show` opens the dialog
 * and raises the keyboard 50 ms later. If an anchor view is given, it also reports the anchor's
 * bottom edge relative to the bar through `onShow` 350 ms later. Sending by IME action or by
 * button passes the raw text and the current target id to `onClickSend`. Emojis inserted from the
 * panel are counted and capped at 50 per message.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ja.openchat.R;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zy.openchat.core.model.circle.InputBlogIdType;
import com.zy.openchat.core.model.sticker.StickerInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.PreventRepeatOnClickListener;

public class BottomSheetBar {
    /**
     * Hosts `mRootView`; created once in `initView` and reused for every `show`/`dismiss` cycle.
     */
    private BottomDialog mDialog;
    private EditText mEditText;
    private View mRootView;
    private Button mBtnCommit;
    private OnBottomCallback mOnBottomCallback;
    /**
     * Passed through unchanged to `onClickSend`; it stays null until `setTargetId` is called.
     */
    private InputBlogIdType mTargetId;
    private ImageView mFaceView;
    /**
     * Emoji panel container that `inputLayout` swaps with the soft keyboard.
     */
    private KeyboardHeightFrameLayout mFrameLayout;
    private EmotionLayout emotionLayout;
    private Context mContext;
    private BottomDialog mPhotoDialog;
    /**
     * Counts emojis inserted from the panel. Panel deletes decrement it and the send button resets
     * it to zero; characters typed on the keyboard never change it.
     */
    private int messageEmojiCount = 0;
    private static final int MAX_EMOJI_PER_MESSAGE = 50;

    public interface OnBottomCallback {
        /**
         * `point[0]` is the bar root's x on screen; `point[1]` is the anchor's bottom minus the
         * bar root's top, in pixels.
         */
        void onShow(int[] point);

        void onClickSend(InputBlogIdType targetId, String comment);
    }

    /**
     * Instances come only from `delegation`, which must set `mRootView` and `inputLayout` before
     * `initView` runs, since `initView` reads both.
     */
    private BottomSheetBar(Context context) {
        this.mContext = context;
    }

    InputAwareLayout inputLayout;

    public static BottomSheetBar delegation(Context context, InputAwareLayout layout) {
        BottomSheetBar bar = new BottomSheetBar(context);
        // Inflated without a parent; `setContentView` on the dialog attaches it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_comment_bar, null, false);
        bar.mRootView = contentView;
        bar.inputLayout = layout;
        bar.initView();
        return bar;
    }

    private void initView() {
        emotionLayout = mRootView.findViewById(R.id.emotionLayout);
        mFrameLayout = mRootView.findViewById(R.id.fl_face);
        mEditText = mRootView.findViewById(R.id.et_comment);
        mFaceView = mRootView.findViewById(R.id.ivEmoj);
        mBtnCommit = mRootView.findViewById(R.id.tvSend);
        // Stays disabled until the text watcher sees at least one character.
        mBtnCommit.setEnabled(false);

        mDialog = new BottomDialog(mContext, false, false);
        mDialog.setContentView(mRootView);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hiding the keyboard and collapsing the emoji panel on dismiss means the next
                // `show` starts from the keyboard, not the panel.
                KeyboardUtils.hideSoftInput(mEditText);
                mFrameLayout.setVisibility(View.GONE);
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables sending, including whitespace only; only
                // `getCommentText` trims.
                mBtnCommit.setEnabled(s.length() > 0);
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send action forwards the untrimmed text and consumes the event by returning
                // true. The text is not cleared here; the caller can clear it with `clean`.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mOnBottomCallback != null) {
                        mOnBottomCallback.onClickSend(mTargetId, mEditText.getText().toString());
                    }
                    KeyboardUtils.showSoftInput(mEditText);
                    return true;
                }
                return false;
            }
        });

        mFaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: if the emoji panel is the current input, switch back to the
                // keyboard; otherwise show the panel.
                if (inputLayout.getCurrentInput() == mFrameLayout) {
                    inputLayout.showSoftkey(mEditText);
                } else {
                    inputLayout.show(mEditText, mFrameLayout);
                }
            }
        });

        mBtnCommit.setOnClickListener(new PreventRepeatOnClickListener() {
            @Override
            public void onClickView(View v) {
                // The counter is reset before the callback runs, so the next message starts again
                // at zero emojis.
                messageEmojiCount = 0;
                if (mOnBottomCallback != null) {
                    mOnBottomCallback.onClickSend(mTargetId, mEditText.getText().toString());
                }
                KeyboardUtils.showSoftInput(mEditText);
            }
        });

        // Hides the add, settings and sticker parts of the panel, leaving only emojis; the sticker
        // callbacks below are left empty.
        emotionLayout.setEmotionAddVisiable(false);
        emotionLayout.setEmotionSettingVisiable(false);
        emotionLayout.setStickerVisible(false);
        emotionLayout.setEmotionSelectedListener(new IEmotionSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                Editable mEditable= mEditText.getText();
                // Deletion is done by sending a DEL key-down to the field, so it removes text
                // exactly as the keyboard's backspace would. The counter is clamped so it never
                // goes below zero.
                if (key.equals("/DEL")) {
                    messageEmojiCount--;
                    messageEmojiCount = messageEmojiCount < 0 ? 0 : messageEmojiCount;
                    mEditText.dispatchKeyEvent(new KeyEvent(
                            KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));

                } else {
                    // The check runs before the increment, so with 50 already inserted the 51st is
                    // refused with a toast and the text is left unchanged.
                    if (messageEmojiCount >= MAX_EMOJI_PER_MESSAGE) {
                        Toast.makeText(mContext, "最多允许输入50个表情符号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    messageEmojiCount++;

                    // the key is the emoji's code point in decimal or hex notation
                    final char[] chars = Character.toChars(Integer.decode(key));
                    // `Integer.decode` accepts both "0x1F600" and "128512". `toChars` then gives
                    // one char for a BMP code point, or a surrogate pair (two chars) above U+FFFF.
                    // Here both chars are joined.
                    String resultEmoji = Character.toString(chars[0]);
                    for (int i = 1; i < chars.length; i++) {
                        resultEmoji += Character.toString(chars[i]);
                    }

                    int start    = mEditText.getSelectionStart();
                    int end      = mEditText.getSelectionEnd();

                    // A selection index of -1 (no cursor) is clamped to 0, so the emoji is
                    // inserted at the start. When `start` < `end`, the selected text is
                    // overwritten.
                    start = (start < 0 ? 0 : start);
                    end   = (end < 0 ? 0 : end);
                    mEditable.replace(start, end, resultEmoji);

                    // The cursor position is read right after the insert, because
                    // `replaceEmoticons` rescans the whole text from 0 to its length. Restoring it
                    // afterwards leaves the cursor just after the new emoji.
                    int editEnd = mEditText.getSelectionEnd();
                    MoonUtils.replaceEmoticons(LQREmotionKit.getContext(), mEditable, 0, mEditable.toString().length());
                    mEditText.setSelection(editEnd);
                }
            }

            @Override
            public void onStickerSelected(StickerInfo info) {

            }

            @Override
            public void onStickerRemoved(StickerInfo info) {

            }
        });
    }

    /**
     * Forwards teardown to the emoji panel; call it when the owner of this bar is destroyed.
     */
    public void destory() {
        emotionLayout.destory();
    }

    public void show(String hint, final View view) {
        mDialog.show();
        // The 50 ms delay lets the dialog show before the keyboard is requested for `mEditText`.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Common.showSoftKeyboard(mEditText);
            }
        }, 50);

        // Without an anchor view, `onShow` is never called.
        if (view == null) return;
        // The anchor's position is captured immediately, while the bar's root position is read 350
        // ms later, after the dialog and keyboard have settled.
        final int[] coord = new int[2];
        if (view != null) {
            view.getLocationOnScreen(coord);
        }
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mOnBottomCallback != null && view != null) {
                    int[] point = new int[2];
                    mRootView.getLocationOnScreen(point);
                    // Example: anchor top 800, anchor height 100, root top 1200 gives 800 + 100 −
                    // 1200 = −300, meaning the anchor's bottom lies 300 px above the bar.
                    point[1] = coord[1] + view.getHeight() - point[1];
                    mOnBottomCallback.onShow(point);
                }
            }
        }, 350);

    }

    /**
     * Empties the field, which disables send through the watcher, then dismisses. The emoji
     * counter is left as it is.
     */
    public void clean() {
        mEditText.setText("");
        dismiss();
    }

    public void dismiss() {
        KeyboardUtils.hideSoftInput(mEditText);
        mDialog.dismiss();
    }

    public void setTargetId(InputBlogIdType targetId) {
        this.mTargetId = targetId;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getCommentText() {
        String comment = mEditText.getText().toString();
        // Example: "  hi " returns "hi"; empty text returns "".
        return TextUtils.isEmpty(comment) ? "" : comment.trim();
    }

    public Button getBtnCommit() {
        return mBtnCommit;
    }

    public void setCallback(OnBottomCallback onBottomCallback) {
        this.mOnBottomCallback = onBottomCallback;
    }
}
