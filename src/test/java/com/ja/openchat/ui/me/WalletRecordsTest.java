package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.redpacket.RedPacketDetailActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {

    /** The wallet's red-packet records list the one I took on the received tab and the one I sent on the other; a row opens its detail. */
    @Test
    public void redPacketRecordsReceivedAndSent() throws Exception {
        ChatServer server = AppRun.freshChatServer();
        long me = moves(server);
        View records = wallet(AppRun.signIn(server, me, "+86 13800000001"), "红包记录");
        View taken = AppRun.awaitText(records, "+5.00元");
        assertNotNull(AppRun.withText((View) taken.getParent(), "单聊红包"));
        ((View) AppRun.awaitText(records, "发出的红包").getParent()).performClick();
        AppRun.row(AppRun.awaitText(records, "-8.80元")).performClick();
        RedPacketDetailActivity detail = AppRun.follow(RedPacketDetailActivity.class);
        AppRun.awaitText(detail.getWindow().getDecorView(), "给你的");
    }

    /** The wallet's transaction history lists the red packets and the transfer with whom and how much. */
    @Test
    public void transactionHistoryListsTheMoves() throws Exception {
        ChatServer server = AppRun.freshChatServer();
        long me = moves(server);
        View history = wallet(AppRun.signIn(server, me, "+86 13800000001"), "交易记录");
        AppRun.awaitText(history, "创建红包-转账给Bob");
        AppRun.awaitText(history, "-8.8");
        AppRun.awaitText(history, "领取红包-来自Bob");
        AppRun.awaitText(history, "+5.0");
        AppRun.awaitText(history, "创建转账-转账给Bob");
        AppRun.awaitText(history, "-20.0");
    }

    /** Alice sends Bob a red packet of 8.80 and takes his of 5.00, then transfers him 20, each as her and his apps send it. */
    private static long moves(ChatServer server) throws Exception {
        AppRun.api();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        server.users.get(me).wallet.passwordMd5 = "e10adc3949ba59abbe56e057f20f883e";  // 123456
        server.users.get(bob).wallet.passwordMd5 = "e10adc3949ba59abbe56e057f20f883e";
        server.setBalance(me, 100);
        server.setBalance(bob, 10);
        long carol = server.addUser("Carol", "carol01", "+86 13800000003", null);  // Bob's packet to her takes id 1, which Alice's transfer has too (the history keeps both kinds under one id)
        own(server.as(bob), "redpacket.create", "{\"chatId\":" + carol + ",\"type\":1,\"count\":1,\"price\":1,\"total_price\":1,\"title\":\"\",\"password\":\"123456\"}");
        own(server.as(me), "redpacket.create", "{\"chatId\":" + bob + ",\"type\":1,\"count\":1,\"price\":8.8,\"total_price\":8.8,\"title\":\"给你的\",\"password\":\"123456\"}");
        long back = own(server.as(bob), "redpacket.create", "{\"chatId\":" + me + ",\"type\":1,\"count\":1,\"price\":5,\"total_price\":5,\"title\":\"回礼\",\"password\":\"123456\"}")
                .getAsJsonObject("data").get("redPacketId").getAsLong();
        own(server.as(me), "redpacket.get", "{\"redPacketId\":" + back + "}");
        own(server.as(me), "remittance.remit", "{\"chatId\":" + bob + ",\"description\":\"\",\"password\":\"123456\",\"type\":1,\"payee\":" + bob + ",\"amount\":20}");
        assertEquals(76.2, server.balance(me), 1e-9);
        return me;
    }

    private static JsonObject own(Session as, String method, String parameters) {
        JsonObject r = new JsonObject();
        r.addProperty("@type", "sendCustomRequest");
        r.addProperty("method", method);
        r.addProperty("parameters", parameters);
        return JsonParser.parseString(as.call(r.toString()).get("result").getAsString()).getAsJsonObject();
    }

    /** Me > wallet, then the wallet menu's entry; the screen it opens. */
    static View wallet(MainActivity main, String entry) {
        AppRun.fragment(main, MeFragment.class).getView().findViewById(R.id.walletView).performClick();
        AppRun.awaitText(AppRun.follow(ContainerActivity.class).getWindow().getDecorView(), entry).performClick();
        return AppRun.follow(ContainerActivity.class).getWindow().getDecorView();
    }
}
