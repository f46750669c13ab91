package org.drinkless.tdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Drives the chat-server stand-in with JSON the way TelegramManager sends it. */
public class JsonClientTest {
    private final ChatServer server = ChatServer.get();
    private long client;

    @Test
    public void signInByCodeThenSendAndReceive() {
        server.reset();
        long alice = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        client = JsonClient.create();
        await("authorizationStateWaitTdlibParameters");
        send(1, "setTdlibParameters", "\"parameters\":{\"database_directory\":\"" + System.getProperty("java.io.tmpdir") + "/td-a\"}");
        await("authorizationStateWaitEncryptionKey");
        send(2, "checkDatabaseEncryptionKey", "\"encryption_key\":\"\"");
        await("authorizationStateWaitPhoneNumber");
        await("connectionStateReady");
        send(3, "setAuthenticationPhoneNumber", "\"phone_number\":\"+86 13800000001\"");
        await("authorizationStateWaitCode");
        send(4, "checkAuthenticationCode", "\"code\":\"1\"");
        assertEquals("PHONE_CODE_INVALID", await("\"@extra\":4").get("message").getAsString());
        send(5, "checkAuthenticationCode", "\"code\":\"" + server.lastCode("8613800000001") + "\"");
        assertEquals(alice, await("\"my_id\"").getAsJsonObject("value").get("value").getAsLong());
        await("authorizationStateReady");

        send(6, "createPrivateChat", "\"user_id\":" + bob + ",\"force\":true");
        await("\"@type\":\"updateNewChat\"");  // the chat is announced before the reply names it
        assertEquals(bob, await("\"@extra\":6").get("id").getAsLong());
        send(7, "sendMessage", "\"chat_id\":" + bob + ",\"input_message_content\":{\"@type\":\"inputMessageText\","
                + "\"text\":{\"@type\":\"formattedText\",\"text\":\"hi bob\",\"entities\":[]}}");
        long pending = await("\"@extra\":7").get("id").getAsLong();
        JsonObject sent = await("updateMessageSendSucceeded");
        assertEquals(pending, sent.get("old_message_id").getAsLong());
        assertEquals("hi bob", server.history(bob, alice).get(0).text());

        server.sendText(bob, alice, "hi alice");
        JsonObject got = await("\"hi alice\"").getAsJsonObject("message");
        assertEquals(bob, got.getAsJsonObject("sender").get("user_id").getAsLong());
        assertEquals(bob, got.get("chat_id").getAsLong());
        assertFalse(got.get("is_outgoing").getAsBoolean());
    }

    @Test
    public void momentPostedLikedAndCommented() throws Exception {
        server.reset();
        long alice = server.addUser("Alice", "alice01", "+86 13800000001", null);
        Session a = server.as(alice), b = server.as(server.addUser("Bob", "bobby01", "+86 13800000002", null));
        Path photo = Files.write(Files.createTempFile("moment", ".jpg"), new byte[]{1, 2, 3});
        long id = a.call("{\"@type\":\"sendBlog\",\"text\":\"hi\",\"mention_ids\":[],\"topics\":[\"trip\"],\"location\":{},"
                + "\"contents\":{\"@type\":\"inputBlogContentPhoto\",\"photos\":[{\"@type\":\"inputBlogPhoto\",\"file\":{\"@type\":"
                + "\"inputFileLocal\",\"path\":\"" + photo + "\"},\"width\":1,\"height\":1}]},\"visible\":{\"@type\":\"visibleTypePublic\"}}")
                .get("id").getAsLong();
        String blogId = "{\"@type\":\"inputBlogIdBlog\",\"blog_id\":" + id + ",\"reply_id\":0}";
        assertEquals("ok", b.call("{\"@type\":\"likeBlog\",\"liked\":true,\"id\":" + blogId + "}").get("@type").getAsString());
        assertEquals("ok", b.call("{\"@type\":\"commentBlog\",\"offset\":0,\"text\":\"nice\",\"id\":" + blogId + "}").get("@type").getAsString());

        JsonObject seen = b.call("{\"@type\":\"getHistory\",\"visible\":{\"@type\":\"visibleTypeTopic\",\"topic\":\"trip\",\"tab\":2},"
                + "\"from_blog_id\":0,\"limit\":20,\"offset\":0}").getAsJsonArray("blogs").get(0).getAsJsonObject();
        assertEquals(1, seen.get("like_count").getAsInt());
        assertEquals(1, seen.get("reply_count").getAsInt());
        assertTrue(seen.get("liked").getAsBoolean());
        assertEquals(3, seen.getAsJsonObject("content").getAsJsonArray("photos").get(0).getAsJsonObject().getAsJsonArray("sizes")
                .get(0).getAsJsonObject().getAsJsonObject("photo").get("size").getAsInt());
        assertEquals("nice", a.call("{\"@type\":\"getBlogReplys\",\"offset\":0,\"limit\":20,\"id\":" + blogId + "}")
                .getAsJsonArray("replys").get(0).getAsJsonObject().get("text").getAsString());
        assertEquals(2, a.call("{\"@type\":\"getUnreadCount\"}").get("count").getAsInt());  // the like and the comment
    }

    @Test
    public void redPacketSplitBetweenTwoMembers() {
        server.reset();
        long alice = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null), carol = server.addUser("Carol", "carol01", null, null);
        Session a = server.as(alice);
        long chatId = a.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"g\",\"is_channel\":false}").get("id").getAsLong();
        a.call("{\"@type\":\"addChatMembers\",\"chat_id\":" + chatId + ",\"user_ids\":[" + bob + "," + carol + "]}");
        assertEquals(200, custom(a, "web.account.setWalletPassword", "{\"new_password\":\"e10adc3949ba59abbe56e057f20f883e\"}").get("code").getAsInt());
        server.setBalance(alice, 100);
        String packet = "{\"chatId\":" + server.chat(alice, chatId).supergroupId + ",\"type\":2,\"title\":\"hb\",\"price\":5.0,"
                + "\"total_price\":10.0,\"count\":2,\"from\":0,\"password\":\"";
        assertEquals(404, custom(a, "redpacket.create", packet + "000000\"}").get("code").getAsInt());
        long id = custom(a, "redpacket.create", packet + "123456\"}").getAsJsonObject("data").get("redPacketId").getAsLong();

        for (long taker : new long[]{bob, carol}) {
            assertEquals(200, custom(server.as(taker), "redpacket.get", "{\"redPacketId\":" + id + "}").get("code").getAsInt());
        }
        assertEquals(405, custom(a, "redpacket.get", "{\"redPacketId\":" + id + "}").get("code").getAsInt());
        assertEquals(90, server.balance(alice), 1e-9);
        assertEquals(10, server.balance(bob) + server.balance(carol), 1e-9);
        List<Message> h = server.history(bob, chatId);
        assertTrue(h.get(h.size() - 3).text().matches("ct!\\w{32}!2!100!.*\"redPacketId\":" + id + ".*"));
        assertTrue(h.get(h.size() - 1).text().matches("ct!\\w{32}!2!200!.*\"isLast\":true.*"));
    }

    @Test
    public void transferReceivedAndOneRefunded() {
        server.reset();
        long alice = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        Session a = server.as(alice), b = server.as(bob);
        custom(a, "web.account.setWalletPassword", "{\"new_password\":\"e10adc3949ba59abbe56e057f20f883e\"}");
        server.setBalance(alice, 50);
        String remit = "{\"chatId\":" + bob + ",\"description\":\"\",\"password\":\"123456\",\"type\":1,\"payee\":" + bob + ",\"amount\":";
        long first = custom(a, "remittance.remit", remit + "20.0}").getAsJsonObject("data").get("remittanceId").getAsLong();
        long second = custom(a, "remittance.remit", remit + "5.0}").getAsJsonObject("data").get("remittanceId").getAsLong();

        assertEquals(403, custom(a, "remittance.receive", "{\"remittanceId\":" + first + "}").get("code").getAsInt());
        assertEquals(200, custom(b, "remittance.receive", "{\"remittanceId\":" + first + "}").get("code").getAsInt());
        assertEquals(200, custom(b, "remittance.refund", "{\"remittanceId\":" + second + "}").get("code").getAsInt());
        assertEquals(409, custom(b, "remittance.refund", "{\"remittanceId\":" + second + "}").get("code").getAsInt());
        assertEquals(30, server.balance(alice), 1e-9);
        assertEquals(20, server.balance(bob), 1e-9);
        assertEquals(2, custom(a, "remittance.getRecord", "{\"remittanceId\":" + second + "}").getAsJsonObject("data").get("status").getAsInt());
        List<Message> h = server.history(alice, bob);
        assertTrue(h.get(h.size() - 1).text().matches("ct!\\w{32}!5!300!.*"));
        assertTrue(h.get(h.size() - 2).text().matches("ct!\\w{32}!5!200!.*"));
    }

    /** Calls one of the operator's own methods as TelegramManager does, and returns its {code, data}. */
    private static JsonObject custom(Session s, String method, String parameters) {
        JsonObject r = new JsonObject();
        r.addProperty("@type", "sendCustomRequest");
        r.addProperty("method", method);
        r.addProperty("parameters", parameters);
        return JsonParser.parseString(s.call(r.toString()).get("result").getAsString()).getAsJsonObject();
    }

    private void send(int extra, String type, String fields) {
        JsonClient.send(client, "{\"@type\":\"" + type + "\",\"@extra\":" + extra + "," + fields + "}");
    }

    /** The next message from the server whose JSON contains the text. */
    private JsonObject await(String text) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            String s = JsonClient.receive(client, 1.0);
            if (s != null && s.contains(text)) {
                return JsonParser.parseString(s).getAsJsonObject();
            }
        }
        throw new AssertionError("no message with " + text);
    }
}
