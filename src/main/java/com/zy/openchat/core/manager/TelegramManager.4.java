package com.zy.openchat.core.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ja.openchat.BuildConfig;
import com.zy.openchat.Constants;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.HtmlDocumentInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TelegramManager {
	private Disposable						tdLibCountdownDisposable;

	public enum MessageType {
		MessageType_Unkown,
		MessageType_Text,
		MessageType_Text_AudioAVideo_Done,	/// 处理完视频音频
		MessageType_Text_New_Rp,			/// 新的红包
		MessageType_Text_Got_Rp,			/// 领取红包
		MessageType_Animation,
		MessageType_Audio,
		MessageType_Document,
		MessageType_Photo,
		MessageType_Sticker,
		MessageType_Video,
		MessageType_Poll,
		MessageType_Location,
		MessageType_Call,
		MessageType_Pinned,
		MessageType_Text_Screenshot,		/// 截屏
		MessageType_Text_BeFriend,			/// 添加好友
		MessageType_Contact,
		MessageType_Text_New_Tm,			/// 新的转账
		MessageType_Text_Got_Tm,			/// 领取转账
		MessageType_Text_Refund_Tm,			/// 退回转账
		MessageType_Contact_Registered,
		MessageType_Group_Kick,				/// 被踢出群聊
		MessageType_Voice_Note,				/// 语音消息
	}

	/// 5秒倒计时结束后切换到下一个服务器并重启tdlib
	public void startTdlibCountDown(boolean isCancleLast) {
		if(isCancleLast) {
			cancletdlibCountDown();
		} else {
			if(tdLibCountdownDisposable != null && !tdLibCountdownDisposable.isDisposed()) {
				return;
			}
		}
		tdLibCountdownDisposable = Flowable
				.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(new Action() {
					@Override
					public void run() throws Exception {
						tdLibCountdownDisposable = null;
						startIndex = (startIndex + 1);
						if(startIndex >= BuildConfig.ServerHosts.length) {
							startIndex = 0;
						}
						com.blankj.utilcode.util.SPUtils.getInstance().put("startIndex5", startIndex);
						reStart();
					}
				})
				.subscribe();
	}

	public void closeTd() {
		if(!getTgData().isValid()) {
			return;
		}
		int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "close");
		funMap.put("@extra", rtId);
		addTask("close", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				EventBus.getDefault().register(TelegramManager.this);
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				destroy();
				cleanCurrentData();
				Activity activity = ActivityUtils.getTopActivity();
				if(activity != null) {
					ActivityUtils.finishAllActivities();
					ActivityUtils.startLauncherActivity(activity.getApplication().getPackageName());
				}
			}
		});
	}

	private void reStart() {
		closeTd();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTgEvent(final TgEvent tg_event) {
		if(tg_event != null && tg_event.event == EUser_TgEvent.EUser_Td_Closed) {
			EventBus.getDefault().unregister(this);
			destroy();
			cleanCurrentData();
			Activity activity = ActivityUtils.getTopActivity();
			if(activity != null) {
				ActivityUtils.finishAllActivities();
				ActivityUtils.startLauncherActivity(activity.getApplication().getPackageName());
			}
		}
	}

	/// 取消tdlib倒计时
	public void cancletdlibCountDown() {
		if(tdLibCountdownDisposable != null && !tdLibCountdownDisposable.isDisposed()) {
			tdLibCountdownDisposable.dispose();
		}
	}

	/// 初始化setTdlibParameters
	public void setTdlibParameters(final Context context, String data_directory, int index, final TgResultBlock<TgResponse> block) {
		UserInfo.getUserInfo().data_directory = data_directory;
		if(!getTgData().isValid()) {
			return;
		}
		final int rtId = getTgData().getNextRequestId();

		Map<String, Object> map = new HashMap<>();
		map.put("database_directory", AuthUserManager.data_directoryPath(data_directory));
		map.put("use_file_database", true);
		map.put("use_chat_info_database", true);
		map.put("use_message_database", true);
		map.put("use_secret_chats", true);
		map.put("api_id", 0);
		map.put("api_hash", "YOUR_API_HASH");
		map.put("system_language_code", com.zy.openchat.util.System.getAppLanguageEnv());
		map.put("device_model", com.zy.openchat.util.System.getModel());
		map.put("application_version", com.zy.openchat.util.System.getAppVersionName());
		map.put("dc_host_idx", index);
		map.put("dc_host_list", BuildConfig.ServerHosts);
		map.put("system_version", com.zy.openchat.util.System.getSysVersion());
		map.put("enable_storage_optimizer", false);

		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "setTdlibParameters");
		funMap.put("@extra", rtId);
		funMap.put("parameters", map);

		addTask("setTdlibParameters", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				startTdlibCountDown(true);
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				startTdlibCountDown(true);
				block.onTimeout(task);
			}
		});
	}

	/// 设置checkDatabaseEncryptionKey
	public void checkDatabaseEncryptionKey(final Context context, final TgResultBlock<TgResponse>block) {
		if(!getTgData().isValid()) {
			return;
		}
		final int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "checkDatabaseEncryptionKey");
		funMap.put("@extra", rtId);
		funMap.put("encryption_key", "");

		addTask("checkDatabaseEncryptionKey", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	/// 设置setAuthenticationPhoneNumber
	public void setAuthenticationPhoneNumber(final Context context, String phoneNum, TgResultBlock<TgResponse> block) {
		setAuthenticationPhoneNumber(context, false, phoneNum, null, null, null, null, block);
	}

	/// 设置setAuthenticationPhoneNumber,注册时以json形式携带注册信息
	public void setAuthenticationPhoneNumber(final Context context,
											 boolean signup,
											 String phoneNum,
											 String userName,
											 String password,
											 String channel,
											 String inviteCode,
											 final TgResultBlock<TgResponse> block
	) {
		if(!getTgData().isValid()) {
			return;
		}
		final int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "setAuthenticationPhoneNumber");
		funMap.put("@extra", rtId);
		if (signup) {
			Map<String, Object> signUpMap = new HashMap<>();
			signUpMap.put("isSignup", signup);
			signUpMap.put("phoneNumber", phoneNum);
			if(!TextUtils.isEmpty(userName)) {
				signUpMap.put("userName", userName);
			}
			if(!TextUtils.isEmpty(password)) {
				signUpMap.put("password", Common.MD5(password));
			}
			try {
				if(!TextUtils.isEmpty(inviteCode)) {
					signUpMap.put("inviteCode", Long.parseLong(inviteCode));
				}
			} catch (Exception e) {
				if(!TextUtils.isEmpty(inviteCode)) {
					signUpMap.put("inviteCode", inviteCode);
				}
			}
			try {
				if(!TextUtils.isEmpty(channel)) {
					signUpMap.put("channelId", Long.parseLong(channel));
				}
			} catch (Exception e) {
				if(!TextUtils.isEmpty(channel)) {
					signUpMap.put("channelId", channel);
				}
			}
			funMap.put("phone_number", new Gson().toJson(signUpMap));
		} else {
			funMap.put("phone_number", phoneNum);
		}

		addTask("setAuthenticationPhoneNumber", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorCode(result), errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	/// 校验验证码checkAuthenticationCode
	public void checkAuthenticationCode(final Context context, String authCode, final TgResultBlock<TgResponse> block) {
		if(!getTgData().isValid()) {
			return;
		}

		final int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "checkAuthenticationCode");
		funMap.put("@extra", rtId);
		funMap.put("code", authCode);

		addTask("checkAuthenticationCode", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorCode(result), errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	/// 注册用户registerUser
	public void registerUser(final Context context, String firstName, String lastName, final TgResultBlock<TgResponse> block) {
		if(!getTgData().isValid()) {
			return;
		}
		final int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "registerUser");
		funMap.put("@extra", rtId);
		funMap.put("first_name", firstName);
		funMap.put("last_name", lastName);

		addTask("registerUser", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	//// MARK : Message
	public static void parseMessageContent(JsonObject contentDic, MessageInfo msg) {
		MessageType messageType = MessageType.MessageType_Unkown;
		if(contentDic != null) {
			String type = contentDic.get("@type").getAsString();
			if ("messageText".equals(type)) {
				messageType = MessageType.MessageType_Text;
				JsonObject text = contentDic.getAsJsonObject("text");
				if(text != null) {
					if(text.has("text")) {
						String textString = text.get("text").getAsString();
						msg.textTypeContent = textString;
						if(text.has("web_page")) {
							HtmlDocumentInfo htmlDocumentInfo = new HtmlDocumentInfo();
							msg.setHtmlDocumentInfo(htmlDocumentInfo);
							JsonObject webPage = text.get("web_page").getAsJsonObject();
							if(webPage != null) {
								htmlDocumentInfo.setDisplay_url(webPage.get("display_url").getAsString());
								htmlDocumentInfo.setTitle(webPage.get("title").getAsString());
								if(webPage.has("description")) {
									JsonObject description = webPage.get("description").getAsJsonObject();
									if(description != null) {
										htmlDocumentInfo.setContent(description.get("text").getAsString());
									}
								}
								if(webPage.has("photo")) {
									webPage.get("photo").getAsJsonObject();
								}
							}
						}
					}
				}
				try {
					msg.parseTextToExMessage();
				} catch (Exception e) {
					Constants.Loge("TelegramManager",e.getLocalizedMessage());
				}
			} else if ("messageAnimation".equals(type)) {
				messageType = MessageType.MessageType_Animation;
			} else if ("messageAudio".equals(type)) {
				messageType = MessageType.MessageType_Audio;
			} else if ("messageVoiceNote".equals(type)) {
				messageType = MessageType.MessageType_Voice_Note;
			} else if ("messageDocument".equals(type)) {
				messageType = MessageType.MessageType_Document;
				if(msg.content != null && msg.content.document != null) {
					String title = null;
					if(contentDic.has("caption")) {
						JsonObject caption = contentDic.getAsJsonObject("caption");
						if(caption != null) {
							if(caption.has("text")) {
								title = caption.get("text").getAsString();
							}
						}
					}
					if(StringUtils.isEmpty(title)) {
						title = msg.content.document.file_name;
					}
					if(StringUtils.isEmpty(title)) {
						title = "未知文件名";
					}
					msg.content.title = title;
				}
			} else if ("messagePhoto".equals(type)) {
				messageType = MessageType.MessageType_Photo;
			} else if ("messagePinMessage".equals(type)) {
				messageType = MessageType.MessageType_Pinned;
			} else if ("messageSticker".equals(type)) {
				messageType = MessageType.MessageType_Sticker;
			} else if ("messageVideo".equals(type)) {
				messageType = MessageType.MessageType_Video;
			} else if ("messagePoll".equals(type)) {
				messageType = MessageType.MessageType_Poll;
			} else if ("messageLocation".equals(type)) {
				messageType = MessageType.MessageType_Location;
			} else if ("messageCall".equals(type)) {
				messageType = MessageType.MessageType_Call;
			} else if ("messageContact".equals(type)) {
				messageType = MessageType.MessageType_Contact;
			} else if ("messageContactRegistered".equals(type)) {
				messageType = MessageType.MessageType_Contact_Registered;
			} else {
				messageType = MessageType.MessageType_Unkown;
			}
			msg.messageType = messageType;
		}
	}

	/// 获取当前用户的chat
	public void getChatListIds(final Context context, final TgResultBlock<Object> block) {
		if(!getTgData().isValid()) {
			return;
		}

		int rtId = getTgData().getNextRequestId();
		Map<String, Object> chatList = new HashMap<>();
		chatList.put("@type", "chatListMain");

		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getChats");
		funMap.put("chat_list", chatList);
		funMap.put("offset_order", Long.MAX_VALUE);
		funMap.put("offset_chat_id", 0);
		funMap.put("limit", 2000);
		funMap.put("@extra", rtId);

		addTask("getChatListIds", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				block.onResult(task, result, data);
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	/// 获取group未读消息数量
	public void getChatMessageCount(final Context context, long chat_id, final TgResultBlock<Integer> block) {
		if(!getTgData().isValid()) {
			return;
		}

		int rtId = getTgData().getNextRequestId();

		Map<String, Object> filter = new HashMap<>();
		filter.put("@type", "searchMessagesFilterUnreadMention");

		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getChatMessageCount");
		funMap.put("filter", filter);
		funMap.put("chat_id", chat_id);
		funMap.put("return_local", false);
		funMap.put("@extra", rtId);

		addTask("getChatMessageCount", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				block.onResult(task, result, result.get("count") == null ? 0 : result.get("count").getAsInt());
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onResult(task, null, 0);
			}
		});
	}

	/// 搜索公共的chat的列表(即搜索用户名)
	public int searchPublicChatsList(final Context context, String username, final TgResultBlock<List<Long>> block) {
		if(StringUtils.isEmpty(username)) return 0;
		if(!getTgData().isValid()) {
			return 0;
		}

		int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "searchPublicChats");
		funMap.put("query", username);
		funMap.put("@extra", rtId);

		addTask("searchPublicChatsList", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				List<Long> chat_ids = null;
				if(result != null && result.has("chat_ids") && !isResultError(result)) {
					JsonArray chat_id_JsonArrays = result.getAsJsonArray("chat_ids");
					if(chat_id_JsonArrays != null) {
						chat_ids = new Gson().fromJson(chat_id_JsonArrays,new TypeToken<List<Long>>(){}.getType());
					}
				}
				block.onResult(task, result, chat_ids);
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});

		return rtId;
	}

	/// 创建私密聊天
	public void createNewSecretChat(final Context context, long userId,final TgResultBlock<ChatInfo> block) {
		List<ChatInfo> chatInfoList = getTelegramManager().getTgData().getChatList();
		boolean isNeedNewCreateChatInfo = true;

		if(!Common.isEmpty(chatInfoList)) {
			for (ChatInfo chatInfo: chatInfoList) {
				if(chatInfo.order > 0) {
					if(chatInfo.isSecretChat()) {
						 if(chatInfo.userId() == userId) {
							 if(block != null) {
								 block.onResult(null, null, chatInfo);
							 }
							 isNeedNewCreateChatInfo = false;
							 break;
						 }
					}
				}
			}
		}

		if(!isNeedNewCreateChatInfo) return;
		if(!getTgData().isValid()) {
			return;
		}

		int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "createNewSecretChat");
		funMap.put("user_id", userId);
		funMap.put("@extra", rtId);

		addTask("searchPublicChatsList", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				ChatInfo chatInfo = null;
				try {
					chatInfo = new Gson().fromJson(result, ChatInfo.class);
				} catch (Exception e) {
				}
				block.onResult(task, result, chatInfo);
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	public int	startIndex = 0;
}
