package org.drinkless.tdlib.server;

import java.util.ArrayList;
import java.util.List;

/**
 * A red packet of the chat-server stand-in: type 1 private, 2 group random split, 3 group fixed
 * share; amounts in cents. Each member takes one share; what is left when it expires goes back.
 */
public final class RedPacket {
    public final long id, from, createAt, total;
    public final int type, count;
    public final Chat chat;
    public final String title;
    public final List<Pick> picks = new ArrayList<>();
    boolean returned;

    public static final class Pick {
        public final long userId, amount, gotAt;

        Pick(long userId, long amount, long gotAt) {
            this.userId = userId;
            this.amount = amount;
            this.gotAt = gotAt;
        }
    }

    RedPacket(long id, Chat chat, long from, int type, String title, int count, long total, long createAt) {
        this.id = id;
        this.chat = chat;
        this.from = from;
        this.type = type;
        this.title = title;
        this.count = count;
        this.total = total;
        this.createAt = createAt;
    }

    public long left() {
        long taken = 0;
        for (Pick p : picks) {
            taken += p.amount;
        }
        return total - taken;
    }

    public boolean done() {
        return picks.size() >= count;
    }
}
