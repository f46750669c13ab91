package org.drinkless.tdlib.server;

import java.util.ArrayList;
import java.util.List;

/** A user's wallet in the chat-server stand-in: balance in cents, the payment password's MD5 and the records. */
public final class Wallet {
    public long balance;
    public String passwordMd5 = "";
    public final List<Record> records = new ArrayList<>();

    /** One movement: type as the app names them (5 red packet sent, 6 taken, 7 returned, 12 transfer sent, 13 received, 14/15 refunded). */
    public static final class Record {
        public final int type;
        public final long amount, related, date;
        public final String remarks;

        Record(int type, long amount, String remarks, long related, long date) {
            this.type = type;
            this.amount = amount;
            this.remarks = remarks;
            this.related = related;
            this.date = date;
        }
    }
}
