/*
 * A clickable text span that marks a mention. It holds either a user id with a DM-kind flag, or a
 * mention-all flag.
 */
package com.zy.openchat.core.model.message;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MentionSpan extends ClickableSpan {

    private String uid;
    private boolean isMentionAll;
    private boolean isDmType;

    /**
     * This constructor leaves isMentionAll false. The mention-all constructor leaves uid null and
     * isDmType false.
     */
    public MentionSpan(String uid, boolean isDmType) {
        this.uid = uid;
        this.isDmType = isDmType;
    }

    public MentionSpan(boolean isMentionAll) {
        this.isMentionAll = isMentionAll;
    }

    public boolean isMentionAll() {
        return isMentionAll;
    }

    public String getUid() {
        return uid;
    }

    public boolean isDmType() {
        return isDmType;
    }

    @Override
    public void onClick(View widget) {

    }

    /**
     * The empty override stops ClickableSpan from applying its default link colour and underline
     * to the mention text.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
