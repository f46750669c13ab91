/*
 * Shows one chat by hosting a single ConversationFragment. The chat comes either from a ChatInfo
 * extra or from a GroupSendInfo recipient list, which builds a ChatInfo when none is passed.
 * initView reads the extras, wires the toolbar and hands the same extras to the fragment. It then
 * marks the chat open through TelegramManager.handleChat; onDestroy, or a switch to another chat
 * in onNewIntent, marks it closed. The current chat id is set in the shared Tg data on resume and
 * reset to 0 on destroy. A screenshot listener runs between onResume and onPause and forwards each
 * detection to the fragment.
 */
package com.ja.openchat.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityChatBinding;
import com.ja.openchat.ui.OuterShareActivity;
import com.ja.openchat.ui.chat.group.GroupChatSettingsNewActivity;
import com.ja.openchat.ui.chat.group.GroupChatSettingsSingleActivity;
import com.ja.openchat.ui.contact.ContactChatSettingsActivity;
import com.ja.openchat.viewmodels.ChatViewmodel;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.ScreenShotListenManager;
import com.zy.openchat.util.ScreenshotListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ChatActivity extends BaseActivity<ActivityChatBinding, ChatViewmodel> implements ScreenShotListenManager.OnScreenShotListener {
    /**
     * Created in initView; the toolbar listeners and onShot null-check it before use.
     */
    private ConversationFragment conversationFragment;
    private ScreenshotListener screenShotListenManager;
    /**
     * Stays null when neither extra supplies a chat; handleChat and handleTitleBtns then do
     * nothing.
     */
    private ChatInfo conversation;
    /**
     * Non-null and non-empty marks group-send mode, which hides both toolbar avatars and the
     * regular subtitle.
     */
    private GroupSendInfo groupSendInfo = null;
    @Override
    public void setStatusBar() {
        // Light status-bar mode (dark icons) only takes effect from API 23, so older devices get a
        // black bar to keep their light icons readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BarUtils.setStatusBarColor(this, Color.WHITE);
        } else {
            BarUtils.setStatusBarColor(this, Color.BLACK);
        }
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public ChatViewmodel initViewModel() {
//使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(ChatViewmodel.class);
    }
    @Override
    public int initVariableId() {
        return 3;
    }

    public static void startActivity(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversation", chatInfo);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    public static void startActivity(Activity context, GroupSendInfo userInfos, int requestCode) {
    	// A null or empty recipient list starts nothing, so the caller's onActivityResult never
    	// fires for this requestCode.
    	if (null == userInfos || userInfos.isEmpty()) {
    		return;
    	}
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userInfos", userInfos);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        super.initView();
        OuterShareActivity.isStartMain = true;
        // The keys must match the startActivity overloads: "conversation" as a Parcelable and
        // "userInfos" as a Serializable.
        conversation = getIntent().getParcelableExtra("conversation");
        if (null != getIntent().getSerializableExtra("userInfos")) {
        	groupSendInfo = (GroupSendInfo) getIntent().getSerializableExtra("userInfos");
		}
        binding.toolbar.ivBarRight.setVisibility(View.GONE);
        // In group-send mode a chat is built from the recipients when no conversation was passed,
        // and both avatars are hidden; otherwise the second avatar is shown.
        if (null != groupSendInfo && !groupSendInfo.isEmpty()) {
            if (conversation == null) {
				conversation = groupSendInfo.buildChat();
			}
            binding.toolbar.userAvatarRight.setVisibility(View.GONE);
            binding.toolbar.userAvatarRight1.setVisibility(View.GONE);
		}else {
			binding.toolbar.userAvatarRight1.setVisibility(View.VISIBLE);
		}
        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.finish();
            }
        });
        // This button is labelled with the cancel text and switches the fragment's conversation
        // mode; changeCancleBtnVisiable controls when it is visible.
        binding.toolbar.tvOkRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conversationFragment != null) {conversationFragment.toggleConversationMode();}
            }
        });
        
        // This avatar opens GroupChatSettingsNewActivity for groups, while userAvatarRight1 opens
        // GroupChatSettingsSingleActivity; both open ContactChatSettingsActivity for any other
        // chat.
        binding.toolbar.userAvatarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != conversation) {
					if (conversation.isGroup()) {
						GroupChatSettingsNewActivity.start(ChatActivity.this, conversation);
					}else {
		        	    ContactChatSettingsActivity.start(ChatActivity.this, conversation);
					}
				}

			}
		});
         
        binding.toolbar.userAvatarRight1.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				if (null != conversation) {
 					if (conversation.isGroup()) {
 						GroupChatSettingsSingleActivity.start(ChatActivity.this, conversation);
 					}else {
 		        	    ContactChatSettingsActivity.start(ChatActivity.this, conversation);
 					}
 				}
 			}
 		});
        
        binding.toolbar.ivBarRight1.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				if (conversationFragment != null) {
 					conversationFragment.toggleToCall();
				}

 			}
 		});
        
        binding.toolbar.tvOkRight.setText(getString(R.string.cancle_text));
        // The fragment must exist before it gets its arguments and before the view model receives
        // it.
        conversationFragment = new ConversationFragment();
        
        handleChat(true);
        
        Bundle bundle = new Bundle();
        // The fragment gets the possibly built conversation, not the raw extra, together with the
        // group-send info.
        bundle.putParcelable("conversation", conversation);
        bundle.putSerializable("userInfos", groupSendInfo);
        conversationFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, conversationFragment, "content").commit();
        viewModel.setConversationFragment(conversationFragment);
        // The unread badge is seeded from the global total held on the current UserInfo.
        setChatUnReadNum(UserInfo.getUserInfo().msgUnreadTotalCount);
        handleTitleBtns();
        registerScreenShotListener();
    }
    
    /**
     * Does nothing without a conversation. isOpen is true when a chat is shown and false when it
     * is left, both on destroy and when switching chats. Both callbacks are empty, so failures and
     * timeouts pass silently.
     */
    private void handleChat(boolean isOpen) {
        if(null == conversation) {
        	return;
        }
        long chatId = conversation.id;
        TelegramManager.getTelegramManager().handleChat(this, chatId, isOpen, new TgResultBlock<TgResponse>() {

			@Override
			public void onResult(Map<String, Object> reqParam, JsonObject resultJson, TgResponse result) {
				
			}

			@Override
			public void onTimeout(Map<String, Object> reqParam) {
				
			}
		});
    }
    
    private void handleTitleBtns() {
        if (conversation != null) {
        	// The chat flagged by isMyFovChat shows no avatars and no call button.
        	if(conversation.isMyFovChat()) {
                binding.toolbar.userAvatarRight.setVisibility(View.GONE);
                binding.toolbar.userAvatarRight1.setVisibility(View.GONE);
                binding.toolbar.ivBarRight1.setVisibility(View.GONE);
        	}else {
	        	if (conversation.isGroup()) {
	        		binding.toolbar.userAvatarRight.showGroup(conversation);
				}else if(conversation.isPrivateChat() || conversation.isSecretChat()){
					// When the user is not cached, a fetch is started and the avatar stays unset
					// for now.
					UserInfo user = UserInfo.getUserInfo(conversation.userId());
					if (user != null) {
						binding.toolbar.userAvatarRight.showUser(user);
					}else {
					    TelegramManager.getTelegramManager().getUserSimpleInfo(conversation.userId());
					}
				}
	        	
	        	binding.toolbar.ivBarRight1.setVisibility(View.GONE);
        	}
        	
        	// The icon is cleared for other chats because onNewIntent calls this again after a
        	// switch, and the title view may still carry the previous chat's icon.
        	if (conversation.isSecretChat()) {
        		binding.toolbar.tvBarTitle.setCompoundDrawablePadding(XPopupUtils.dp2px(this, 5));
                binding.toolbar.tvBarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.icon_private), null);
			}else {
				binding.toolbar.tvBarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}
    }
    

    /**
     * Zero or negative counts hide the badge; for example, 12 shows the text "12".
     */
    public void setChatUnReadNum(long unReadNum) {
        if (unReadNum > 0) {
            binding.toolbar.unreadNumText.setVisibility(View.VISIBLE);
            binding.toolbar.unreadNumText.setText(String.valueOf(unReadNum));
        } else {
            binding.toolbar.unreadNumText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShot(String imagePath) {
        // The image path is ignored; the fragment is only told that a screenshot happened.
        if (conversationFragment != null) {
            conversationFragment.sendScreenshot();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marks this chat as current each time the activity returns to the foreground.
        if(conversation != null) {
            TelegramManager.getTelegramManager().getTgData().setCurChatId(conversation.id);
        }
        // The listener is null until initView registers it; start and stop are paired with resume
        // and pause.
        if (screenShotListenManager != null) screenShotListenManager.startListening();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (screenShotListenManager != null) screenShotListenManager.stopListening();
    }

    /**
     * The config flag shown_online_members being false hides the subtitle, and so do empty text
     * and group-send mode. A non-empty subtitle also hides the blue input subtitle. In the
     * config-hidden case the blue subtitle is left unchanged.
     */
    public void setSubTitle(String subTitle) {
        AppConfigInfo appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appConfigInfo != null && !appConfigInfo.shown_online_members) {
            binding.toolbar.tvBarBottomTitle.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(subTitle)) {
                binding.toolbar.tvBarBottomTitle.setVisibility(View.GONE);
            } else {
                binding.toolbar.tvBarBottomTitle.setText(subTitle);
                binding.toolbar.tvBarBottomTitle.setVisibility(View.VISIBLE);
                binding.toolbar.tvBarBottomBlueTitle.setVisibility(View.GONE);
            }
            if (null != groupSendInfo && !groupSendInfo.isEmpty()) {
            	binding.toolbar.tvBarBottomTitle.setVisibility(View.GONE);
			}
        }
    }

    /**
     * The blue input subtitle and the regular subtitle are shown one at a time. An empty value
     * brings the regular one back, unless setSubTitle's rules keep it hidden.
     */
    public void setInputSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            binding.toolbar.tvBarBottomBlueTitle.setVisibility(View.GONE);
            AppConfigInfo appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
            // Repeats setSubTitle's hide conditions; the regular subtitle is shown again with
            // whatever text it last had.
            boolean hideRegular = (appConfigInfo != null && !appConfigInfo.shown_online_members)
                    || (null != groupSendInfo && !groupSendInfo.isEmpty());
            binding.toolbar.tvBarBottomTitle.setVisibility(hideRegular ? View.GONE : View.VISIBLE);
        } else {
            binding.toolbar.tvBarBottomBlueTitle.setText(subTitle);
            binding.toolbar.tvBarBottomBlueTitle.setVisibility(View.VISIBLE);
            binding.toolbar.tvBarBottomTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the chat and resetting the current id to 0 leaves no chat marked current once
        // this screen is gone.
        handleChat(false);
        TelegramManager.getTelegramManager().getTgData().setCurChatId(0L);
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListening();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
    	 // Writes only to the toolbar title view, not to the window title.
    	 binding.toolbar.tvBarTitle.setText(title);
    }    
    
    public void setRightTitle(String value){
    	if(TextUtils.isEmpty(value)){
    		binding.toolbar.tvBarRightTitle.setVisibility(View.GONE);
    	}else{
    		binding.toolbar.tvBarRightTitle.setText(value);
    		binding.toolbar.tvBarRightTitle.setVisibility(View.VISIBLE);
    	}
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; the activity handles it only when the fragment returns
        // false.
        if (!conversationFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChatInfo conversation1 = intent.getParcelableExtra("conversation");
        // A switch happens when either chat is null or the ids differ. For example, with chat 5
        // open and an intent for chat 7, chat 5 is closed and chat 7 is opened, made current and
        // loaded into the fragment. An intent without a conversation finishes the activity.
        if (conversation1 == null || conversation == null || conversation1.id != conversation.id) {
            handleChat(false); 
            conversation = conversation1;
            if (conversation != null && conversationFragment != null) {
                handleChat(true);
                TelegramManager.getTelegramManager().getTgData().setCurChatId(conversation.id);
                conversationFragment.setupConversation(conversation);
                handleTitleBtns();
            } else {
                finish();
            }
        } else {
            // 0 means the extra is absent. For the same chat, the scroll waits 500 ms so the
            // fragment can settle first.
            final long localMediaId = intent.getLongExtra("messageId", 0);
            if (localMediaId != 0 && conversationFragment != null) {
                binding.containerFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.containerFrameLayout == null) return;
                        conversationFragment.scrollToMessagePositionById(localMediaId, true);
                    }
                }, 500);
            }
        }
    }

    /**
     * true shows the cancel button and hides the second avatar and, for non-group chats, the call
     * button. false hides cancel and shows the avatar unless group-send mode or isMyFovChat
     * applies. For a private chat, false makes ivBarRight1 visible even though handleTitleBtns hid
     * it.
     */
    public void changeCancleBtnVisiable(boolean visiable) {
        binding.toolbar.tvOkRight.setVisibility(visiable ? View.VISIBLE : View.GONE);
        binding.toolbar.ivBarRight.setVisibility(View.GONE);
    	boolean hideAvatar = (null != groupSendInfo && !groupSendInfo.isEmpty())
    	        || (conversation != null && conversation.isMyFovChat());
    	binding.toolbar.userAvatarRight1.setVisibility(visiable || hideAvatar ? View.GONE : View.VISIBLE);
        if(conversation != null && !conversation.isGroup()) {
        	binding.toolbar.ivBarRight1.setVisibility(visiable ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * SDK above LOLLIPOP_MR1 means API 23 or later, where permissions are granted at runtime.
     * Listening starts at once only if WRITE_EXTERNAL_STORAGE is already granted; otherwise it is
     * requested with code 0. Below API 23 it starts directly. Later onResume calls also start it.
     */
    private void registerScreenShotListener() {
        screenShotListenManager = new ScreenshotListener() {
            @Override
            public void onScreenshotDetected(String data) {
                ChatActivity.this.onShot(data);
            }
        };
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<String> permissionList = new ArrayList<>();
            int readExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                screenShotListenManager.startListening();
            }
            if (permissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 0);
            }
        } else {
            screenShotListenManager.startListening();
        }
    }
    /**
     * Delegates straight to the view model.
     */
    public void goProfileActivity() {
		viewModel.goProfileActivity();
	}
}
