package com.zy.openchat.core.manager;
import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogLikeInfo;
import com.zy.openchat.core.model.circle.BlogListInfo;
import com.zy.openchat.core.model.circle.BlogReplysInfo;
import com.zy.openchat.core.model.circle.BlogTopics;
import com.zy.openchat.core.model.circle.BlogUnreadsInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.circle.CircleTopicInfo;
import com.zy.openchat.core.model.circle.InputBlogIdType;
import com.zy.openchat.core.model.setting.AccountTtlInfo;
import com.zy.openchat.core.model.user.TotalSessionsInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.SensitiveWordsUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class TelegramManager {

	/**
	 * This is the last unread circle count seen. Only the getCircleUnreadCount callback writes it.
	 * It starts at 0, so a first reply of 0 posts no event.
	 */
	public int mCircleUnreadCount = 0;


	/**
	 * 获取评论的回复
	 */
	public void getReplyReplys(Context context,long comment_id, int limit, int offset, TgResultBlock<BlogReplysInfo> resultBlock) {
		// When the TgData is not valid, the method returns without calling resultBlock. The caller
		// gets neither onResult nor onTimeout. Every request method here follows this rule.
		if (!this.getTgData().isValid()) {
			return;
		}
		// The same id is used as "@extra" in the request map and as the addTask key.
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> blogMap = new HashMap<>();
		// A comment's replies are addressed as an inputBlogIdReply whose reply_id is the
		// comment_id argument.
		blogMap.put("@type", "inputBlogIdReply");
		blogMap.put("reply_id", comment_id);

		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogReplys");
		map.put("id", blogMap);
		map.put("offset", offset);
		map.put("limit", limit);
		map.put("@extra", mRequestId);
		addTask("getBlogReplys", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				// Once the activity behind context is destroyed, the reply is dropped, and
				// onTimeout below does the same. The caller hears nothing in either case.
				if (isActivityDestroy(context)) {
					return;
				}
				// If parsing fails, info stays null but the raw result is still passed on, so
				// callers must handle a null value alongside a non-null result.
				BlogReplysInfo info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogReplysInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, info);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});


	}

	/**
	 * The request type sent is "getBlogMessages", while the task is registered under the name
	 * "getBlogUnreads".
	 */
	public void getBlogUnreads(Context context, int limit, int offset,
							   TgResultBlock<BlogUnreadsInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogMessages");
		map.put("offset", offset);
		map.put("limit", limit);
		map.put("@extra", mRequestId);
		addTask("getBlogUnreads", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogUnreadsInfo unreadsInfo = null;
				try {
					Gson gson = new Gson();
					unreadsInfo = gson.fromJson(result, BlogUnreadsInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, unreadsInfo);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void clearBlogMessages(Context context,  TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "clearBlogMessages");
		map.put("@extra", mRequestId);
		addTask("clearBlogMessages", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				// 200 and 201 are codes built here, not server codes. 201 covers every reply whose
				// "@type" is not "ok", including ones that cannot be read.
				if (isCircleReponseOk(result)) {
					resultBlock.onResult(request, result, new TgResponse(true,200, "清除成功"));
				} else {
					resultBlock.onResult(request, result, new TgResponse(false,201, "清除失败，请稍后重试"));
				}
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getBlogInfo(Context context,long blog_id, TgResultBlock<BlogInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		// getBlogs takes a list. Only one id is sent here and only the first returned blog is
		// used.
		List<Long> ids = new ArrayList<>();
		ids.add(blog_id);
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogs");
		map.put("blog_ids", ids);
		map.put("@extra", mRequestId);
		addTask("getBlogs", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogInfo info = null;
				BlogListInfo blogListInfo = null;
				try {
					Gson gson = new Gson();
					blogListInfo = gson.fromJson(result, BlogListInfo.class);
				} catch (Exception e) {

				}
				// info stays null when parsing fails or the returned blog list is empty.
				if (blogListInfo != null && !Common.isEmpty(blogListInfo.blogs)) {
					info = blogListInfo.blogs.get(0);
				}
				resultBlock.onResult(request, result, info);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void commentBlog(Context context,InputBlogIdType id,String text,  TgResultBlock<TgResponse> resultBlock) {
		// A null id or empty text returns before the validity check, again without calling
		// resultBlock.
		if (id == null||TextUtils.isEmpty(text)){
			return;
		}
		if (!this.getTgData().isValid()) {
			return;
		}
		// Sensitive words are replaced with '*' before sending, so the server receives the masked
		// text, not the original.
		if (SensitiveWordsUtils.contains(text)){
			text=SensitiveWordsUtils.replaceSensitiveWord(text,'*');
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "commentBlog");
		map.put("id", id);
		// The offset is always 0 for a new comment.
		map.put("offset", 0);
		map.put("text", text);
		map.put("@extra", mRequestId);
		addTask("commentBlog", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isCircleReponseOk(result))
					resultBlock.onResult(request, result, new TgResponse(true,200,"评论成功"));
				else
					resultBlock.onResult(request, result, new TgResponse(false,201,"评论失败，请稍后重试"));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void likeBlog(Context context, InputBlogIdType id, boolean liked, TgResultBlock<TgResponse> resultBlock) {
		if (id == null){
			return;
		}
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "likeBlog");
		map.put("id", id);
		map.put("liked", liked);
		map.put("@extra", mRequestId);
		addTask("likeBlog", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isCircleReponseOk(result))
					resultBlock.onResult(request, result, new TgResponse(true,200,"点赞成功"));
				else
					resultBlock.onResult(request, result, new TgResponse(false,201,"点赞失败，请稍后重试"));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void followBlog(Context context,long user_id,boolean followed,  TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "followBlog");
		map.put("user_id", user_id);
		map.put("followed", followed);
		map.put("@extra", mRequestId);
		addTask("followBlog", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isCircleReponseOk(result))
					resultBlock.onResult(request, result, new TgResponse(true,200,"关注成功"));
				else
					resultBlock.onResult(request, result, new TgResponse(false,201,"关注失败，请稍后重试"));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getBlogUser(Context context,long user_id,  TgResultBlock<BlogUserInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogUser");
		map.put("user_id", user_id);
		map.put("@extra", mRequestId);
		addTask("getBlogUser", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogUserInfo info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogUserInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, info);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void deleteBlog(Context context, long blog_id,  TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		// deleteBlog also sends a single-element list under "blog_ids".
		List<Long> ids = new ArrayList<>();
		ids.add(blog_id);
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "deleteBlog");
		map.put("blog_ids", ids);
		map.put("@extra", mRequestId);
		addTask("deleteBlog", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isCircleReponseOk(result)) {
					resultBlock.onResult(request, result, new TgResponse(true, 200, "屏蔽动态成功"));
					// The delete event carries blog_id so other listeners can drop that blog. It
					// is posted only on success and after the caller's callback has run.
					EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Delete_Blog,blog_id));
				}
				else
					resultBlock.onResult(request, result, new TgResponse(false,201,"屏蔽动态失败，请稍后重试"));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getCircleUnreadCount() {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getUnreadCount");
		map.put("@extra", mRequestId);
		// There is no context check and no caller callback here. The reply is applied even when no
		// screen is waiting for it.
		addTask("getUnreadCount", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				// If "count" is absent or not a number, the value falls back to 0.
				int count = 0;
				try {
					count = result.get("count").getAsInt();
				}catch (Exception e){

				}
				// The event is posted only when the count changes, so repeated polls with the same
				// value stay silent. A reply without a readable "count" is treated as 0. For
				// example, with 3 cached, a reply missing "count" sets the field to 0 and posts 0.
				if (mCircleUnreadCount != count){
					mCircleUnreadCount = count;
					EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_update_Circle_Unread_count, mCircleUnreadCount));
				}
			}
			// A timeout is ignored, so the cached count keeps its previous value and no event is
			// posted.
			@Override
			public void onTimeout(Map<String, Object> request) {
			}
		});
	}

	public void getBlogFollows(Context context, long user_id, int limit, int offset,
							   TgResultBlock<BlogLikeInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogFollows");
		map.put("offset", offset);
		map.put("limit", limit);
		map.put("user_id", user_id);
		map.put("@extra", mRequestId);
		addTask("getBlogFollows", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				// Follows and fans share the BlogLikeInfo shape. A parse failure passes null.
				BlogLikeInfo info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogLikeInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, info);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getBlogFans(Context context, long user_id, int limit, int offset,
							TgResultBlock<BlogLikeInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogFans");
		map.put("offset", offset);
		map.put("limit", limit);
		map.put("user_id", user_id);
		map.put("@extra", mRequestId);
		addTask("getBlogFans", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogLikeInfo info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogLikeInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, info);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getHotTopic(Context context, int limit,
							TgResultBlock<List<CircleTopicInfo>> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getHotTopic");
		map.put("limit", limit);
		map.put("@extra", mRequestId);
		addTask("getHotTopic", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogTopics info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogTopics.class);
				} catch (Exception e) {

				}
				// Only the topics list is handed on. It is null when parsing fails, and whatever
				// the parsed object holds otherwise.
				resultBlock.onResult(request, result, info != null ? info.topics : null);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void searchTopic(Context context, String keyword,
							TgResultBlock<List<CircleTopicInfo>> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "searchTopic");
		map.put("keyword", keyword);
		map.put("@extra", mRequestId);
		addTask("searchTopic", mRequestId, map, new TgResultBlock<Object>() {

			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogTopics info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogTopics.class);
				} catch (Exception e) {

				}
				// Same unwrapping as getHotTopic: a parse failure gives null.
				resultBlock.onResult(request, result, info != null ? info.topics : null);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	private boolean isCircleReponseOk(JsonObject result){
		boolean isOk = false;
		try {
			String type = result.get("@type").getAsString();
			isOk = "ok".equals(type);
		}catch (Exception e){
		}
		return isOk;
	}

	public void getActiveSessions(Context context, TgResultBlock<TotalSessionsInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getActiveSessions");
		map.put("@extra", mRequestId);
		addTask("getActiveSessions", mRequestId, map, new TgResultBlock<Object>() {

			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				Gson gson = new Gson();
				TotalSessionsInfo totalSessions = gson.fromJson(result, TotalSessionsInfo.class);
				resultBlock.onResult(request, result, totalSessions);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void terminateAllOtherSessions(Context context, TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "terminateAllOtherSessions");
		map.put("@extra", mRequestId);
		addTask("terminateAllOtherSessions", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				// Session and account calls judge the reply with isResultError and errorMsg, not
				// isCircleReponseOk. An error reply is reported as failure with its message, and
				// any other reply counts as success.
				if (isResultError(result)) {
					resultBlock.onResult(request, result, new TgResponse(false,errorMsg(result)));
					return;
				}

				// On success the message is an empty string.
				resultBlock.onResult(request, result, new TgResponse(true,""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void terminateSession(Context context, long session_id, TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "terminateSession");
		map.put("session_id", session_id);
		map.put("@extra", mRequestId);
		addTask("terminateSession", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isResultError(result)) {
					resultBlock.onResult(request, result, new TgResponse(false,errorMsg(result)));
					return;
				}

				resultBlock.onResult(request, result, new TgResponse(true,""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void setAccountTtl(Context context, AccountTtlInfo ttlInfo, TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "setAccountTtl");
		map.put("ttl", ttlInfo);
		map.put("@extra", mRequestId);
		addTask("setAccountTtl", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isResultError(result)) {
					resultBlock.onResult(request, result, new TgResponse(false,errorMsg(result)));
					return;
				}

				resultBlock.onResult(request, result, new TgResponse(true,""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}
}
