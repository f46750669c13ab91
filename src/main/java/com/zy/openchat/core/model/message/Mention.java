package com.zy.openchat.core.model.message;

/**
 * A mention kept in a draft: the range of its text and whom it names (the same data as MentionSpan).
 */
public class Mention {
    private String uid;
    private int start;
    private int end;
    private boolean mentionAll;
    private boolean dmType;

    public Mention(String uid, int start, int end, boolean mentionAll, boolean dmType) {
        this.uid = uid;
        this.start = start;
        this.end = end;
        this.mentionAll = mentionAll;
        this.dmType = dmType;
    }

    public String getUid() {
        return uid;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isMentionAll() {
        return mentionAll;
    }

    public boolean isDmType() {
        return dmType;
    }
}
