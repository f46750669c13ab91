package org.drinkless.tdlib.server;

/** A transfer of the chat-server stand-in between the two users of a private chat; status 0 pending, 1 received, 2 refunded. */
public final class Remittance {
    public final long id, payer, payee, amount, chatId, remittedAt;
    public final String description;
    public long receivedAt, refundedAt;
    public int status;

    Remittance(long id, long payer, long payee, long amount, String description, long chatId, long remittedAt) {
        this.id = id;
        this.payer = payer;
        this.payee = payee;
        this.amount = amount;
        this.description = description;
        this.chatId = chatId;
        this.remittedAt = remittedAt;
    }
}
