package com.zy.openchat.core.manager;
import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zy.openchat.core.model.group.ChatOnlineMemberCountInfo;
import com.zy.openchat.core.model.group.GroupManagePermissionInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.ChatPermissions;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.SecretChatInfo;
import com.zy.openchat.util.Common;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class TelegramManager {

	/**
	 * Used to classify messages. forwardMessages relies on these values to decide between native
	 * forwarding and text re-sending.
	 */
	public enum MessageType {
		// 未知消息
		MessageType_Unkown, 
		// 文字
		MessageType_Text,  
		MessageType_Text_AudioAVideo_Done, 
		// 发红包提示
		MessageType_Text_New_Rp,  
		// 领取红包提示
		MessageType_Text_Got_Rp,
		// gif动画
		MessageType_Animation,
		// 音频
		MessageType_Audio,
		// 文件
		MessageType_Document,
		// 图片
		MessageType_Photo,
		// 表情贴纸
		MessageType_Sticker,
		// 视频
		MessageType_Video,
		// 投票
		MessageType_Poll,
		// 定位
		MessageType_Location,
		// 通话
		MessageType_Call,
		// 置顶提示
		MessageType_Pinned,
		// 截屏提醒
		MessageType_Text_Screenshot,
		// 添加好友
		MessageType_Text_BeFriend,
		// 联系人消息
		MessageType_Contact,
		// 转账提示
		MessageType_Text_New_Tm,  
		// 收款提示
		MessageType_Text_Got_Tm,
		// 退回/过期提示
		MessageType_Text_Refund_Tm,
		MessageType_Contact_Registered,
		MessageType_Group_Kick,
		// 语音消息
		MessageType_Voice_Note
	}
	
	/**
	 * Only MessageSendState_Success qualifies a message for native forwarding in forwardMessages.
	 */
	public static enum MessageSendState {
		// 消息发送成功状态
		MessageSendState_Success,
		// 消息正在发送中状态
		MessageSendState_Pending,
		// 消息发送失败状态
		MessageSendState_Fail,
	}

	// 在本地插入一条以指定用户身份发送的文本消息
	public void sendLocalCustomMessage(final Context context, long chatId, long senderUserId, String text, final TgResultBlock<TgResponse> resultBlock) {
		// When the client data is not valid, the method returns without ever invoking resultBlock.
		// The same holds for every request method below.
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> formattedText = new HashMap<>();
		formattedText.put("@type", "formattedText");
		formattedText.put("text", text);
		formattedText.put("entities", new ArrayList<>());
		Map<String, Object> content = new HashMap<>();
		content.put("@type", "inputMessageText");
		content.put("text", formattedText);
		content.put("disable_web_page_preview", false);
		content.put("clear_draft", false);
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "addLocalMessage");
		funMap.put("chat_id", chatId);
		funMap.put("input_message_content", content);
		// The message is inserted locally under the given sender, and notifications are suppressed
		// for it.
		funMap.put("disable_notification", true);
		Map<String, Object> sender = new HashMap<>();
		sender.put("@type", "messageSenderUser");
		sender.put("user_id", senderUserId);
		funMap.put("sender", sender);
		// TDLib echoes @extra back in its response, which lets addTask match the reply to this
		// request id.
		funMap.put("@extra", nextRequestId);
		addTask("sendLocalCustomMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				// Once the context's activity is destroyed, the result is dropped and resultBlock
				// is never called.
				if(isActivityDestroy(context))
					return;
				if(isResultError(result))
					resultBlock.onResult(request, result, new TgResponse(false, errorMsg(result)));
				else
					resultBlock.onResult(request, result, new TgResponse(true, ""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void forwardMessage(long chatId, MessageInfo forwardMsg) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> content = new HashMap<>();
		content.put("@type", "inputMessageForwarded");
		content.put("from_chat_id", forwardMsg.chat_id);
		content.put("message_id", forwardMsg.id);
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "sendMessage");
		funMap.put("chat_id", chatId);
		funMap.put("input_message_content", content);
		funMap.put("@extra", nextRequestId);
		addTask("forwardMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
			}
		});
	}

	public void closeSecretChat(final Context context, long secret_chat_id, final TgResultBlock<TgResponse> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "closeSecretChat");
		funMap.put("secret_chat_id", secret_chat_id);
		funMap.put("@extra", nextRequestId);
		addTask("forwardMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				if(isResultError(result))
					resultBlock.onResult(request, result, new TgResponse(false, errorMsg(result)));
				else
					resultBlock.onResult(request, result, new TgResponse(true, ""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getSecretChat(final Context context, long secret_chat_id, final TgResultBlock<SecretChatInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getSecretChat");
		funMap.put("secret_chat_id", secret_chat_id);
		funMap.put("@extra", nextRequestId);
		addTask("forwardMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// The response is parsed directly into SecretChatInfo. Apart from a destroyed
				// activity, the callback always receives a parsed object.
				SecretChatInfo info = new Gson().fromJson(result, SecretChatInfo.class);
				resultBlock.onResult(request, result, info);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	// 已发送成功的媒体类消息直接转发，其余以文本形式发送
	public void forwardMessages(Context context, long chatId, List<MessageInfo> msgs) {
		// Only messages that were sent successfully and are media, or text with non-empty reply
		// markup, are forwarded natively. Everything else, including pending or failed messages,
		// is re-sent as text built from toString().
		for(MessageInfo info : msgs){
			if(info.sendState() == MessageSendState.MessageSendState_Success){
				boolean isMediaType = info.messageType == MessageType.MessageType_Photo
						|| info.messageType == MessageType.MessageType_Video
						|| info.messageType == MessageType.MessageType_Audio
						|| info.messageType == MessageType.MessageType_Voice_Note
						|| info.messageType == MessageType.MessageType_Document
						|| info.messageType == MessageType.MessageType_Location
						|| info.messageType == MessageType.MessageType_Animation
						|| info.messageType == MessageType.MessageType_Contact;
				boolean isTextWithMarkup = info.messageType == MessageType.MessageType_Text
						&& info.reply_markup != null
						&& !Common.isEmpty(info.reply_markup.getTemp());
				// Each message becomes its own request, and results are discarded in both
				// branches.
				if(isMediaType || isTextWithMarkup){
					forwardMessage(chatId, info);
					continue;
				}
			}
			sendTextMessage(context, chatId, info.toString(), new TgResultBlock<TgResponse>() {
				@Override
				public void onResult(Map<String, Object> request, JsonObject result, TgResponse obj) {
				}
				@Override
				public void onTimeout(Map<String, Object> request) {
				}
			});
		}
	}

	public void setMessagesReaded(long chatId, List<Long> ids) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "viewMessages");
		funMap.put("chat_id", chatId);
		funMap.put("message_ids", ids);
		// force_read marks the messages as read even when the chat is not open.
		funMap.put("force_read", true);
		funMap.put("@extra", nextRequestId);
		addTask("setMessagesReaded", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
			}
		});
	}

	public void deleteP2pMessages(final Context context, long chatId, List<Long> ids, boolean isRevoke, final TgResultBlock<TgResponse> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "deleteMessages");
		funMap.put("chat_id", chatId);
		funMap.put("message_ids", ids);
		// When revoke is true, the messages are deleted for all participants, not only for this
		// user.
		funMap.put("revoke", isRevoke);
		funMap.put("@extra", nextRequestId);
		addTask("deleteP2pMessages", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				if(isResultError(result))
					resultBlock.onResult(request, result, new TgResponse(false, errorMsg(result)));
				else
					resultBlock.onResult(request, result, new TgResponse(true, ""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	/**
	 * A revoking delete uses the regular deleteMessages call. A non-revoking delete goes through
	 * the custom channel.cleanMessages request, which takes server ids.
	 */
	public void deleteSuperGroupMessages(Context context, long chatId, List<Long> ids, boolean isRevoke, TgResultBlock<TgResponse> resultBlock) {
		if(isRevoke)
			deleteP2pMessages(context, chatId, ids, isRevoke, resultBlock);
		else
			deleteSuperGroupMessages(context, chatId, ids, resultBlock);
	}

	public void deleteSuperGroupMessages(final Context context, long chatId, List<Long> ids, final TgResultBlock<TgResponse> resultBlock) {
		if(!getTgData().isValid())
			return;
		// 本地消息id右移20位得到服务端消息id
		List<Long> serverIds = new ArrayList<>();
		for(Long id : ids){
			// Local message ids carry the server id above the low 20 bits, so shifting right by 20
			// recovers it. For example, 3145728 (3 << 20) becomes 3. Ids that are not
			// server-backed map to 0.
			serverIds.add(Long.valueOf(id.longValue() >> 20));
		}
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("channelId", ChatInfo.toServerPeerId(chatId));
		parameters.put("messageIds", serverIds);
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "sendCustomRequest");
		funMap.put("method", "channel.cleanMessages");
		// sendCustomRequest takes its parameters as a JSON string, so the map is serialized with
		// Gson rather than nested.
		funMap.put("parameters", new Gson().toJson(parameters));
		funMap.put("@extra", nextRequestId);
		addTask("deleteSuperGroupMessages", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// Success for this custom request is judged by the custom result code 200, not by
				// a TDLib error object.
				if(customResultCode(result) != 200)
					resultBlock.onResult(request, result, new TgResponse(false, "\u5220\u9664\u5931\u8d25"));
				else
					resultBlock.onResult(request, result, new TgResponse(true, ""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getMessage(final Context context, long chatId, long message_id, final TgResultBlock<MessageInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getMessage");
		funMap.put("chat_id", chatId);
		funMap.put("message_id", message_id);
		funMap.put("@extra", nextRequestId);
		addTask("getMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// A null result leaves info null, and content parsing runs only when an object was
				// parsed.
				MessageInfo info = null;
				if(result != null)
					info = new Gson().fromJson(result, MessageInfo.class);
				if(info != null)
					parseMessageContent(result.getAsJsonObject("content"), info);
				if(customResultCode(result) != 200)
					resultBlock.onResult(request, result, info);
				else
					resultBlock.onResult(request, result, null);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getSuperGroupInfo(final Context context, final long group_id, final TgResultBlock<SuperGroupInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getSupergroup");
		funMap.put("supergroup_id", group_id);
		funMap.put("@extra", nextRequestId);
		addTask("getSuperGroupInfo", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// This is the only request here that tolerates a null resultBlock. On an error the
				// callback gets null, and no event is posted.
				if(isResultError(result)){
					if(resultBlock != null)
						resultBlock.onResult(request, result, null);
				}else{
					SuperGroupInfo info = new Gson().fromJson(result, SuperGroupInfo.class);
					// The event is posted before the callback, so listeners and the caller both
					// see the same parsed info, keyed by group id.
					EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Super_Group_info, info, Long.valueOf(group_id)));
					if(resultBlock != null)
						resultBlock.onResult(request, result, info);
				}
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				if(resultBlock != null)
					resultBlock.onTimeout(request);
			}
		});
	}
	
	// 刷新群权限及过滤关键字
	public void updateChatInfoChatPermession(Context context, ChatInfo chatInfo) {
		// The one-argument forms default to parallel refresh. The first passes no callback, so the
		// result is applied to chatInfo only.
		updateChatInfoChatPermession(context, chatInfo, true, null);
	}
	public void updateChatInfoChatPermession(Context context, ChatInfo chatInfo, final TgResultBlock<GroupManagePermissionInfo> resultBlock) {
		updateChatInfoChatPermession(context, chatInfo, true, resultBlock);
	}
	
	/**
	 * @param isParral 刷新群权限和关键字是否同时进行
	 */
	public void updateChatInfoChatPermession(final Context context, final ChatInfo chatInfo, boolean isParral, final TgResultBlock<GroupManagePermissionInfo> resultBlock) {
		// A null chat or a non-group chat completes at once with all-null arguments, so callers
		// always get one callback in that case.
		if(chatInfo == null) {
			if(resultBlock != null)
				resultBlock.onResult(null, null, null);
			return;
		}
		if((!chatInfo.isGroup())) {
			if(resultBlock != null)
				resultBlock.onResult(null, null, null);
			return;
		}
		
		// A missing permissions object is filled with all-true defaults. Both refresh helpers skip
		// writing when permissions is null, so without this the fetched ban flags and keywords
		// would be dropped.
		if(chatInfo.permissions == null){
			ChatPermissions permission = new ChatPermissions();
			permission.can_send_messages = true;
			permission.can_send_media_messages = true;
			permission.can_send_polls = true;
			permission.can_send_other_messages = true;
			permission.can_add_web_page_previews = true;
			permission.can_change_info = true;
			permission.can_invite_users = true;
			permission.can_pin_messages = true;
			chatInfo.permissions = permission;
		}
		
		// In parallel mode resultBlock is called twice, once by each refresh, and only the
		// permissions call carries a GroupManagePermissionInfo. Callers must tolerate two
		// callbacks and a null payload.
		if(isParral){
			// 刷新群权限
			refreshGroupBannedRightEx(context, chatInfo, resultBlock);
			// 刷新过滤关键字
			refreshFilterKeywords(context, chatInfo, resultBlock);
		}else{
			// In sequential mode keywords are fetched only after the permissions callback. A
			// permissions timeout still reaches this onResult, because refreshGroupBannedRightEx
			// turns onTimeout into onResult with nulls.
			refreshGroupBannedRightEx(context, chatInfo, new TgResultBlock<GroupManagePermissionInfo>() {
				@Override
				public void onResult(Map<String, Object> request, JsonObject result,
						GroupManagePermissionInfo obj) {
					// 刷新过滤关键字
					refreshFilterKeywords(context, chatInfo, resultBlock);
				}
				@Override
				public void onTimeout(Map<String, Object> request) {
				}
			});		
		}
		
	}

	// 刷新群权限
	private void refreshGroupBannedRightEx(Context context, final ChatInfo chatInfo, final TgResultBlock<GroupManagePermissionInfo> resultBlock){
		getGroupBannedRightEx(context, chatInfo.id, new TgResultBlock<GroupManagePermissionInfo>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result,
					GroupManagePermissionInfo obj) {
				// Only the ban-related fields are copied; the can_* flags keep their current
				// values. The change is local and is not sent back to the server.
				if(obj != null && chatInfo.permissions != null){
					// 仅更改本地信息
					chatInfo.permissions.banWhisper = obj.banWhisper;
					chatInfo.permissions.banSendKeyword = obj.banSendKeyword;
					chatInfo.permissions.banSendQRcode = obj.banSendQRcode;
					chatInfo.permissions.banSendWebLink = obj.banSendWebLink;
					chatInfo.permissions.kickWhoSendKeyword = obj.kickWhoSendKeyword;
					chatInfo.permissions.showKickMessage = obj.showKickMessage;
				}
				if(resultBlock != null)
					resultBlock.onResult(request, result, obj);
			}
			// A timeout is reported as onResult with all nulls, so callers of the refresh helpers
			// never see onTimeout from this path.
			@Override
			public void onTimeout(Map<String, Object> request) {
				// 获取群权限失败
				if(resultBlock != null)
					resultBlock.onResult(null, null, null);
			}
		});
	}

	// 刷新群关键词
	private void refreshFilterKeywords(Context context, final ChatInfo chatInfo, final TgResultBlock<GroupManagePermissionInfo> resultBlock){
		getFilterKeywords(context, chatInfo.id, new TgResultBlock<List<String>>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result,
					List<String> obj) {
				if(obj != null && chatInfo.permissions != null){
					// 仅更改本地信息
					chatInfo.permissions.keywords = obj;
				}
				// The keyword refresh always reports a null payload. The updated keywords are read
				// from chatInfo.permissions, not from the callback.
				if(resultBlock != null)
					resultBlock.onResult(request, result, null);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				// 获取群关键词失败
				if(resultBlock != null)
					resultBlock.onResult(null, null, null);
			}
		});
	}

	public void getGroupBannedRightEx(final Context context, long chatId, final TgResultBlock<GroupManagePermissionInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "sendCustomRequest");
		funMap.put("method", "chats.getBannedRightex");
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("chatId", ChatInfo.toServerPeerId(chatId));
		funMap.put("parameters", new Gson().toJson(parameters));
		funMap.put("@extra", nextRequestId);
		addTask("getBannedRightex", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// A missing custom data object, whether from an error or an empty reply, is passed
				// on as a null payload, not as a timeout.
				JsonObject data = customResultData(result);
				if(data != null){
					GroupManagePermissionInfo info = new Gson().fromJson(data, GroupManagePermissionInfo.class);
					resultBlock.onResult(request, result, info);
				}else{
					resultBlock.onResult(request, result, null);
				}
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getGroupOnlineCount(final Context context, long chatId, final TgResultBlock<ChatOnlineMemberCountInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "sendCustomRequest");
		funMap.put("method", "channel.countOnline");
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("channelID", ChatInfo.toServerPeerId(chatId));
		funMap.put("parameters", new Gson().toJson(parameters));
		funMap.put("@extra", nextRequestId);
		addTask("getBannedRightex", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// A null data object yields a null ChatOnlineMemberCountInfo, so callers must
				// check for null before reading counts.
				JsonObject data = customResultData(result);
				if(data != null){
					ChatOnlineMemberCountInfo info = new Gson().fromJson(data, ChatOnlineMemberCountInfo.class);
					resultBlock.onResult(request, result, info);
				}else{
					resultBlock.onResult(request, result, null);
				}
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}
}
