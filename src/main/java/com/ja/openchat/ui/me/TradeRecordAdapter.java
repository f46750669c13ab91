/*
 * Renders a paged list of wallet orders, each row showing a date, a signed amount, a colored
 * remark and a title that is extended with a person's or chat's name when the order links to a red
 * packet or a transfer. Linked details are fetched lazily during binding: convert asks the caches,
 * which return null or an empty string on a miss and start an async query. When the reply arrives
 * it is cached and only the rows that refer to it are redrawn, so convert runs again and finds the
 * data. Neither cache is cleared anywhere in this class.
 */
package com.ja.openchat.ui.me;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.core.model.remittance.RemittanceDetailInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.wallet.WalletExtData;
import com.zy.openchat.core.model.wallet.WalletOrderInfo;
import com.zy.openchat.util.TimeConvertUtils;

import java.util.HashMap;
import java.util.Map;

public class TradeRecordAdapter extends BaseQuickAdapter<WalletOrderInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Details fetched per order, keyed by the order's related id; values are RedPacketInfo or
     * RemittanceDetailInfo, which the typed getters below tell apart with instanceof.
     */
    private Map<Long, Object> extraDatas = new HashMap<Long, Object>();
    /**
     * Resolved names per chat id: either a local user's display name or a chat title returned by
     * the server.
     */
    private Map<Long, String> chatDatas = new HashMap<Long, String>();
    public TradeRecordAdapter() {
        super(R.layout.item_transaction_record);
    }

    /**
     * Returns a cached name, then a locally known user's display name (caching it), and otherwise
     * an empty string while a server query runs in the background.
     */
    private String getChatInfo(long chatId) {
        if (chatDatas.containsKey(chatId)) {
            return chatDatas.get(chatId);
        }
        UserInfo userInfo = UserInfo.getUserInfo(chatId);
        if(userInfo != null) {
            chatDatas.put(chatId, userInfo.displayName());
            return chatDatas.get(chatId);
        }
        // The name comes back empty this time, and nothing is stored until the reply, so another
        // bind of the same row before then sends another request.
        TelegramManager.getTelegramManager().requestChatInfoByChatId(getContext(), ChatInfo.toLocalChatId(chatId), new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                if (obj!=null) {
                    // Stored under the id the caller passed, not the converted local id, so the
                    // next lookup with the same id hits the cache.
                    chatDatas.put(chatId, obj.title());
                    // Redraw only rows whose cached red packet belongs to this chat; rows whose
                    // packet details have not arrived yet get the name when they are redrawn
                    // later.
                    int size = getData().size();
                    for(int i=0;i<size; i++) {
                        Object cached = extraDatas.get(getItem(i).related);
                        RedPacketInfo rpInfo = cached instanceof RedPacketInfo ? (RedPacketInfo) cached : null;
                        if (rpInfo!=null && rpInfo.chatId == chatId) {
                            notifyItemChanged(i);
                        }

                    }
                } else {
                    // No chat came back, so the id is requested as a user; nothing here waits for
                    // it, and the name appears only after a later redraw.
                    TelegramManager.getTelegramManager().getUserSimpleInfo(chatId);
                }
            }

            // A timeout caches nothing, so the next bind of such a row queries again.
            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
        return "";
    }

    private Object getExtraData(long extraId, int type){
        if (extraDatas.containsKey(extraId)) {
            return extraDatas.get(extraId);
        }
        // Types 5 and 6 are queried as red packets, 12 and 13 as transfers; any other type starts
        // no query and keeps returning null.
        if (type == 5 || type == 6) {
            TelegramManager.getTelegramManager().queryRp(getContext(), extraId, new TgResultBlock<RedPacketInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, RedPacketInfo obj) {
                    if (obj != null) {
                        putExtraData(extraId, obj);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        } else if(type == 12 || type == 13){//转账
            TelegramManager.getTelegramManager().queryTransferMoney(getContext(), extraId, new TgResultBlock<RemittanceDetailInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, RemittanceDetailInfo obj) {
                    if (obj != null) {
                        putExtraData(extraId, obj);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }

        // Reached on every miss, including while a query is still in flight; callers show the
        // plain title until putExtraData redraws the row.
        return null;
    }

    /**
     * Stores a fetched result and redraws every row whose related id matches, so two orders that
     * share related id 42 both refresh and convert then finds the entry.
     */
    private void putExtraData(long extraId, Object data) {
        extraDatas.put(extraId, data);
        int size = getData().size();
        for(int i=0;i<size;i++) {
            if (getItem(i).related == extraId) {
                notifyItemChanged(i);
            }
        }
    }

    private RemittanceDetailInfo getExtraRemittanceData(long extraId) {
        // Passing 12 forces the transfer query regardless of the item's own type, so orders of
        // types 14 and 15 are fetched the same way.
        Object data = getExtraData(extraId, 12);
        if (data!=null && data instanceof  RemittanceDetailInfo) {
            return (RemittanceDetailInfo)data;
        }
        return null;
    }

    private RedPacketInfo getExtraRedPacketData(long extraId) {
        // Passing 5 forces the red-packet query, so type 7 orders are fetched the same way.
        Object data = getExtraData(extraId, 5);
        if (data!=null && data instanceof  RedPacketInfo) {
            return (RedPacketInfo)data;
        }
        return null;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WalletOrderInfo item) {
        String title = item.getTypeContent();
        // createAt is in seconds; it is multiplied as a long to give milliseconds for the
        // formatter.
        helper.setText(R.id.trade_date, TimeConvertUtils.formatDate9(item.createAt*1000L));
        // Only positive amounts get a leading "+"; negative ones already carry "-", and zero is
        // shown bare.
        helper.setText(R.id.trade_value, item.amount > 0?String.format("+%s", item.amount):String.valueOf(item.amount));
        // Zero is colored like income: CG1 for any amount of zero or more, CG2 only below zero.
        helper.setTextColor(R.id.trade_status, ContextCompat.getColor(getContext(), item.amount >= 0? R.color.CG1 :R.color.CG2));
        helper.setText(R.id.trade_status, item.remarks);

        //转账
        if (item.extData != null && item.extData.remittanceInfo != null) {
            RemittanceDetailInfo data = item.extData.remittanceInfo;
            // Seeds the cache so a later getExtraRemittanceData for this order finds the transfer
            // without a query.
            extraDatas.put(item.related, data);
            // Type 13 names the payer; every other type reaching this branch names the payee.
            if (item.type == 13) {
                UserInfo userInfo = UserInfo.getUserInfo(data.payerUID);
                if(userInfo != null) {
                    title = title+ "-" + getContext().getString(R.string.from_text) + userInfo.displayName();
                } else {
                    // User not known locally: request it and keep the bare type title; the
                    // fragment redraws the list on a contact-info update.
                    TelegramManager.getTelegramManager().getUserSimpleInfo(data.payerUID);
                }
            } else {
                UserInfo userInfo = UserInfo.getUserInfo(data.payeeUID);
                if(userInfo != null) {
                    title = title + "-" + getContext().getString(R.string.transfer_to_text) + userInfo.displayName();
                } else {
                    TelegramManager.getTelegramManager().getUserSimpleInfo(data.payeeUID);
                }
            }
            helper.setText(R.id.trade_title, title);
            // Returning here keeps the type-based lookups below from running and overwriting the
            // title.
            return;
        }

        // Without embedded transfer data the source is picked by type, with the plain title shown
        // while details are still loading.
        if (item.type == 5 || item.type==6 || item.type == 7) {
            RedPacketInfo rpInfo = getExtraRedPacketData(item.related);
            if(rpInfo != null) {
                loadRedInfo(helper, item, rpInfo);
            } else {
                helper.setText(R.id.trade_title, title);
            }
        } else if (item.type == 13 || item.type == 12 || item.type == 14 || item.type == 15) {
            RemittanceDetailInfo info = getExtraRemittanceData(item.related);
            if (info!=null) {
                // Wraps the fetched transfer in the order's extData and runs convert again on the
                // same holder.
                item.extData = new WalletExtData(info);
                this.convert(helper, item);
            } else {
                helper.setText(R.id.trade_title, title);
            }
        } else {
            helper.setText(R.id.trade_title, title);
        }
    }

    /**
     * Type 6 appends the sender's name; other types (5 and 7 reach here) append the name of the
     * chat the packet belongs to. An unknown name leaves only the label part, to be filled by a
     * later redraw.
     */
    private void loadRedInfo(BaseViewHolder helper, WalletOrderInfo item,  RedPacketInfo red) {
        String title = item.getTypeContent();
        if (red!=null) {
            if (item.type == 6) {
                UserInfo userInfo = UserInfo.getUserInfo(red.from);
                if(userInfo != null) {
                    title = title + "-" + getContext().getString(R.string.from_text) + userInfo.displayName();
                } else {
                    TelegramManager.getTelegramManager().getUserSimpleInfo(red.from);
                }
            } else {
                // getChatInfo may return an empty string while its query is pending, so the chat
                // already held in local Telegram data is tried next.
                String chatTitle = getChatInfo(red.chatId);
                if (TextUtils.isEmpty(chatTitle)) {
                    ChatInfo info = TelegramManager.getTelegramManager().getTgData().chatInfo(ChatInfo.toLocalChatId(red.chatId));
                    if (info!=null) {
                        chatTitle = info.title;
                    }
                }
                // If neither lookup yields a name, the title ends right after the label text.
                title = title+ "-"+ getContext().getString(R.string.transfer_to_text) + chatTitle;
            }
        }
        helper.setText(R.id.trade_title, title);
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
