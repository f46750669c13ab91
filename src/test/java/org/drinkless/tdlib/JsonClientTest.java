package org.drinkless.tdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;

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
