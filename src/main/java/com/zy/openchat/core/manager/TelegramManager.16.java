package com.zy.openchat.core.manager;
import android.content.Context;
import android.text.TextUtils;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ja.openchat.data.NotShowPoiItem;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogListInfo;
import com.zy.openchat.core.model.circle.BlogPrivacyInfo;
import com.zy.openchat.core.model.circle.BlogReplysInfo;
import com.zy.openchat.core.model.circle.MediaInfo;
import com.zy.openchat.core.model.circle.SubmitWrapperFileInfo;
import com.zy.openchat.core.model.circle.TextEntities;
import com.zy.openchat.core.model.circle.UserTagListInfo;
import com.zy.openchat.core.model.circle.UserTags;
import com.zy.openchat.core.model.circle.VisibleTypeInfo;
import com.zy.openchat.core.model.message.TextEntity;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.SensitiveWordsUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class TelegramManager {

    //获取动态隐私设置
    public void getCircleAllPrivacy(Context context, TgResultBlock<List<BlogPrivacyInfo>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "sendCustomRequest");
        query.put("method", "blogs.getAllPrivacy");
        // The empty params map serializes as "{}", because the request expects a JSON string
        // rather than a nested object.
        query.put("parameters", new Gson().toJson(params));
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                // If the context reports destroyed, neither onResult nor onTimeout of resultBlock
                // runs. The reply is dropped.
                if (isActivityDestroy(context)) {
                    return;
                }
                List<BlogPrivacyInfo> resultInfo = null;
                try {
                    if (response.has("result")) {
                        String result = response.get("result").getAsString();
                        JsonObject jsonObject = new Gson().fromJson(result, JsonObject.class);
                        // The reply carries a second JSON document as a string under "result". The
                        // list is read only when code is 200 and data.privacyList is an array.
                        // Otherwise null reaches onResult, which also happens when parsing throws.
                        if (jsonObject.has("code") && jsonObject.get("code").getAsInt()==200 && jsonObject.has("data") && jsonObject.get("data").isJsonObject()
                                && jsonObject.get("data").getAsJsonObject().has("privacyList") && jsonObject.get("data").getAsJsonObject().get("privacyList").isJsonArray()){
                            resultInfo = new Gson().fromJson(jsonObject.get("data").getAsJsonObject().get("privacyList").getAsJsonArray(), new TypeToken<List<BlogPrivacyInfo>>() {
                            }.getType());
                        }
                    }
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // Timeouts are also dropped once the context is destroyed, so a caller cannot rely
                // on receiving exactly one callback.
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("getCircleAllPrivacy", requestId, query, mResultBlock);
    }

    //设置动态隐私
    public void setCircleAllPrivacy(Context context, BlogPrivacyInfo blogPrivacyInfo, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> params = new HashMap<>();
        params.put("privacy", blogPrivacyInfo);
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "sendCustomRequest");
        query.put("method", "blogs.setPrivacy");
        query.put("parameters", new Gson().toJson(params));
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                // Any code other than 200, including a missing code, is reported as a failed
                // TgResponse. It does not go to onTimeout.
                if (customResultCode(response) != 200) {
                    resultBlock.onResult(request, response, new TgResponse(false, "设置失败"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(true, ""));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("getCircleAllPrivacy", requestId, query, mResultBlock);
    }

    //获取发布中的动态
    public void getSendingBlogs(Context context, TgResultBlock<BlogListInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "getSendingBlogs");
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                BlogListInfo resultInfo = null;
                try {
                    // Conversion errors are swallowed. The callback then receives null together
                    // with the raw response, and the caller must handle that null.
                    resultInfo = new Gson().fromJson(response, BlogListInfo.class);
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("getSendingBlogs", requestId, query, mResultBlock);
    }

    //重新发布动态
    public void resendBlog(Context context, long blogId, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "resendBlog");
        query.put("blog_id", blogId);
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                // Success is decided by isCircleReponseOk. On failure the caller gets code 201 and
                // a retry message.
                if (isCircleReponseOk(response)) {
                    resultBlock.onResult(request, response, new TgResponse(true,200,"重新发布动态成功"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(false,201,"重新发布动态失败，请稍后重试"));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("resendBlog", requestId, query, mResultBlock);
    }

    //发布动态
    public void sendBlog(Context context, String message, List<TextEntity> textEntities, List<MediaInfo> medias, List<Long> mentionIds, List<String> topicList,
                         PoiItem choosePoiItem, VisibleTypeInfo visibleTypeInfo, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        Map<String, Object> contents = new HashMap<>();
        // Only the sensitive-word check reads st. The text that is sent is the masked message,
        // with each sensitive word replaced by '*'.
        String st = message;
        if (SensitiveWordsUtils.contains(st)) {
            message = SensitiveWordsUtils.replaceSensitiveWord(st, '*');
        }

        // When medias is null or empty, contents stays an empty map and is still sent under
        // "contents".
        if (!Common.isEmpty(medias)) {
            // A video is sent as video content only when it is the sole media item. In every other
            // case only photos are kept and any videos are dropped, so a list of several videos
            // yields an empty photos list.
            if (medias.size() == 1 && medias.get(0).isVideo()) {
                Map<String, Object> fileVideo = new HashMap<>();
                MediaInfo mediaInfo = medias.get(0);
                fileVideo.put("@type", "inputFileLocal");
                fileVideo.put("path", mediaInfo.getMediaPath());

                Map<String, Object> inputVideo = new HashMap<>();
                inputVideo.put("@type", "inputBlogVideo");
                inputVideo.put("file", fileVideo);
                inputVideo.put("duration", mediaInfo.getDuration());
                inputVideo.put("width", mediaInfo.getWidth());
                inputVideo.put("height",mediaInfo.getHeight());
                // The thumbnail block is attached only when a thumbnail path exists. It reuses the
                // video's width and height.
                if (!TextUtils.isEmpty(mediaInfo.getThumbnail())) {
                    Map<String, Object> fileThumbnail = new HashMap<>();
                    fileThumbnail.put("@type", "inputFileLocal");
                    fileThumbnail.put("path", mediaInfo.getThumbnail());

                    Map<String, Object> thumbnail = new HashMap<>();
                    thumbnail.put("@type", "inputThumbnail");
                    thumbnail.put("width",mediaInfo.getWidth());
                    thumbnail.put("height",mediaInfo.getHeight());
                    thumbnail.put("thumbnail", fileThumbnail);

                    inputVideo.put("thumbnail", thumbnail);
                }

                contents.put("@type", "inputBlogContentVideo");
                contents.put("video", inputVideo);
            } else {
                List<SubmitWrapperFileInfo> inputPhotos = new ArrayList<>();
                for (MediaInfo mediaInfo : medias) {
                    if (!mediaInfo.isVideo()) {
                        inputPhotos.add(new SubmitWrapperFileInfo("inputBlogPhoto", mediaInfo.getWidth(), mediaInfo.getHeight(), "inputFileLocal", mediaInfo.getMediaPath()));
                    }
                }
                contents.put("@type", "inputBlogContentPhoto");
                contents.put("photos", inputPhotos);
            }
        }

        Map<String,Object> location=new HashMap<>();
        // A NotShowPoiItem means the user chose to hide the location. In that case, as with a null
        // POI, an empty location map is sent.
        if (choosePoiItem != null && !(choosePoiItem instanceof NotShowPoiItem)) {
            Map<String,Object> latLon=new HashMap<>();
            latLon.put("latitude",choosePoiItem.getLatLonPoint().getLatitude());
            latLon.put("longitude",choosePoiItem.getLatLonPoint().getLongitude());
            location.put("location",latLon);
            location.put("address",choosePoiItem.getTitle());
        }

        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "sendBlog");
        // Null mention and topic lists become empty lists, so these keys are always present in the
        // request.
        query.put("mention_ids",mentionIds==null?new ArrayList<>():mentionIds);
        query.put("topics",topicList==null?new ArrayList<>():topicList);
        query.put("entities", new TextEntities(textEntities));
        // A null or empty message is sent as "".
        query.put("text", TextUtils.isEmpty(message) ? "" : message);
        query.put("location",location);
        query.put("contents",contents);
        query.put("visible",visibleTypeInfo);
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                BlogInfo blogInfo = null;
                try {
                    // Success is decided only by whether the reply converts to a BlogInfo. A
                    // conversion exception counts as failure.
                    blogInfo = new Gson().fromJson(response, BlogInfo.class);
                } catch (Exception e) {
                }
                if (blogInfo != null) {
                    // The start event is posted before the caller's callback runs, so subscribers
                    // see the new blog first.
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.ECircle_Send_Blog_Start, blogInfo));
                    resultBlock.onResult(request, response, new TgResponse(true, 200, "发布动态成功"));
                } else {
                    resultBlock.onResult(request, response, new TgResponse(false, 201, "发布动态失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("sendBlog", requestId, query, mResultBlock);
    }

    //创建分组
    public void createBlogUserGroup(Context context, String name, List<UserInfo> userInfos, TgResultBlock<UserTags> resultBlock) {
        // An empty or null user list returns without calling resultBlock. Only each user's id is
        // sent.
        if (!getTgData().isValid() || Common.isEmpty(userInfos)) {
            return;
        }
        List<Long> users = new ArrayList<>();
        for (UserInfo userInfo : userInfos) {
            users.add(userInfo.id);
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "createBlogUserGroup");
        query.put("title", name);
        query.put("users",users);
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                UserTags resultInfo = null;
                try {
                    // A failed conversion passes null rather than calling onTimeout.
                    resultInfo = new Gson().fromJson(response, UserTags.class);
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("createBlogUserGroup", requestId, query, mResultBlock);
    }

    //编辑分组
    public boolean editBlogUserGroup(Context context,UserTags preUserTags,UserTags userTags,TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid() || userTags == null  || preUserTags == null || Common.isEmpty(userTags.users) || Common.isEmpty(preUserTags.users)){
            return false;
        }
        // Returns false when nothing was sent: invalid state, a null group, an empty member list
        // on either side, or no change at all. Returns true once a rename or member request has
        // been issued. Because empty member lists are rejected, this method cannot empty a group.
        if (userTags.isEqualUsers(preUserTags)){
            //分组成员没有变化，修改分组名
            if (userTags.isEqualName(preUserTags)){
                //分组名不变
                return false;
            }
            editBlogUserName(context,userTags.id,userTags.name,resultBlock);
            return true;
        }
        //分组内成员有变化
        List<Long> preUser=preUserTags.users;
        List<Long> user=userTags.users;
        List<Long> deleteUser=new ArrayList<>();
        List<Long> addUser=new ArrayList<>();
        // Computes the two set differences with nested loops, so the cost is size(preUser) *
        // size(user). For example, pre [1,2,3] and new [2,3,4] give deleteUser [1] and addUser
        // [4]. Elements are unboxed to long, so a null id in either list throws
        // NullPointerException.
        for (long temp:preUser){
            boolean isContains = false;
            for (long deleteTemp:user){
                if (temp==deleteTemp){
                    isContains=true;
                    break;
                }
            }
            // A repeated id in preUser that is absent from user is added to deleteUser once per
            // repeat.
            if (!isContains){
                deleteUser.add(temp);
            }
        }
        for (long temp:user){
            boolean isContains = false;
            for (long addTemp:preUser){
                if (temp==addTemp){
                    isContains=true;
                    break;
                }
            }
            if (!isContains){
                addUser.add(temp);
            }
        }

        //先添加新成员
        if (!Common.isEmpty(addUser)){
            editBlogUserGroupMember(context,userTags.id,true,addUser,resultBlock);
        }else {
            //没有新成员时删除原成员
            if (!Common.isEmpty(deleteUser)){
                editBlogUserGroupMember(context,userTags.id,false,deleteUser,resultBlock);
            }else {
                //级联修改成员
                editBlogUserGroupMember(context, userTags.id, true, addUser, new TgResultBlock<TgResponse>() {
                    // The delete request is sent only when the add request reports ok. Any other
                    // result, or a timeout, is passed straight to the caller's resultBlock. There
                    // is no destroyed-context check here because both inner calls already do that
                    // check.
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {
                        if (result != null && result.ok){
                            editBlogUserGroupMember(context,userTags.id,false,deleteUser,resultBlock);
                        }else {
                            resultBlock.onResult(request,response,result);
                        }
                    }
                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        resultBlock.onTimeout(request);
                    }
                });
            }
        }
        return true;
    }

    //编辑分组名
    public void editBlogUserName(Context context,long groupId,String name,TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()){
            return;
        }
        // An empty or null name returns without calling resultBlock. A caller waiting on the
        // callback gets no reply.
        if(TextUtils.isEmpty(name)){
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String,Object> query=new HashMap<>();
        query.put("group_id",groupId);
        query.put("@type","editBlogUserGroup");
        query.put("title",name);
        query.put("@extra",requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isCircleReponseOk(response)) {
                    resultBlock.onResult(request, response, new TgResponse(true,200,"编辑用户分组成功"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(false,201,"编辑用户分组失败，请稍后重试"));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("editBlogUserName", requestId, query, mResultBlock);
    }

    //删除分组
    public void deleteBlogUserGroup(Context context,long groupId,TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()){
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String,Object> query=new HashMap<>();
        // The request takes a list of group ids, so this single id is wrapped in a one-element
        // list.
        List<Long> groups=new ArrayList<>();
        groups.add(groupId);
        query.put("groups",groups);
        query.put("@type","deleteBlogUserGroup");
        query.put("@extra",requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isCircleReponseOk(response)) {
                    resultBlock.onResult(request, response, new TgResponse(true,200,"删除用户分组成功"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(false,201,"删除用户分组失败，请稍后重试"));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("editBlogUserName", requestId, query, mResultBlock);
    }

    //添加或删除分组成员
    public void editBlogUserGroupMember(Context context,long groupId,boolean isAdd,List<Long> users,TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()){
            return;
        }
        // An empty or null user list returns without calling resultBlock. This is why a chained
        // call with an empty list never reaches its callback.
        if (Common.isEmpty(users)){
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String,Object> query=new HashMap<>();
        query.put("group_id",groupId);
        // Add and delete differ only in "@type". Both send the ids under "users".
        if (isAdd){
            query.put("@type","addBlogUserGroupMember");
            query.put("users",users);
        }else {
            query.put("@type","deleteBlogUserGroupMember");
            query.put("users",users);
        }
        query.put("@extra",requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isCircleReponseOk(response)) {
                    resultBlock.onResult(request, response, new TgResponse(true,200,"编辑用户分组成功"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(false,201,"编辑用户分组失败，请稍后重试"));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("editBlogUserGroupMember", requestId, query, mResultBlock);
    }

    //获取所有用户分组
    public void getBlogUserGroups(Context context, TgResultBlock<UserTagListInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "getBlogUserGroups");
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                UserTagListInfo resultInfo = null;
                try {
                    // A conversion failure gives null to onResult.
                    resultInfo = new Gson().fromJson(response, UserTagListInfo.class);
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("createBlogUserGroup", requestId, query, mResultBlock);
    }

    //获取评论
    public void getBlogReplys(Context context, long blog_id, int limit, int offset,TgResultBlock<BlogReplysInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();

        // The blog id goes inside a typed id object rather than at the top level of the request.
        Map<String, Object> id = new HashMap<>();
        id.put("@type", "inputBlogIdBlog");
        id.put("blog_id", blog_id);

        Map<String, Object> query = new HashMap<>();
        query.put("@type", "getBlogReplys");
        query.put("id", id);
        // offset and limit are passed through unchanged, with no range check here.
        query.put("offset", offset);
        query.put("limit", limit);
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                BlogReplysInfo resultInfo = null;
                try {
                    resultInfo = new Gson().fromJson(response, BlogReplysInfo.class);
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("getBlogReplys", requestId, query, mResultBlock);
    }
}
