package com.zy.openchat.core.model.message;

import android.text.Editable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The unsent input of a chat, kept as JSON by ChatDraftManager: the text, its mentions (from the
 * MentionSpans in the text), the emoji count and the quoted message.
 */
public class Draft {
    private String content;
    private int emojiCount;
    private int destroyTime;
    private List<Mention> mentions;
    private MessageInfo quoteInfo;

    public static String toDraftJson(Editable text, int emojiCount, int destroyTime, MessageInfo quoteInfo) {
        Draft draft = new Draft();
        draft.content = text.toString();
        draft.emojiCount = emojiCount;
        draft.destroyTime = destroyTime;
        draft.quoteInfo = quoteInfo;
        draft.mentions = new ArrayList<>();
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            draft.mentions.add(new Mention(span.getUid(), text.getSpanStart(span), text.getSpanEnd(span),
                    span.isMentionAll(), span.isDmType()));
        }
        return new Gson().toJson(draft);
    }

    /**
     * Null when the JSON can't be read.
     */
    public static Draft fromDraftJson(String json) {
        try {
            return new Gson().fromJson(json, Draft.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getContent() {
        return content;
    }

    public int getEmojiCount() {
        return emojiCount;
    }

    public List<Mention> getMentions() {
        return mentions;
    }

    public MessageInfo getQuoteInfo() {
        return quoteInfo;
    }
}
