/*
 * Lets the user pick a chat background from built-in images, the album or the camera, either for
 * one chat passed in the Intent or, with no chat, as the global background stored under id -1.
 * Clicks start the pickers for a result, and onActivityResult stores the chosen path through
 * ChatExCacheManager. For a single chat it then reopens that chat and finishes; in the global case
 * the screen stays open. Only global mode shows the button that applies the global background to
 * every chat.
 */
package com.ja.openchat.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.ChatExCacheManager;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.util.CaptureStrategy;
import com.zy.openchat.util.MediaStoreCompat;
import com.zy.openchat.util.MediaUtils;

import java.util.List;

/**
 * 设置聊天背景
 */
public class SettingBackgroudActivity extends JaBaseActivity {
    /**
     * Request codes told apart in onActivityResult; album results come back under a code handled
     * by MediaUtils in the last branch.
     */
    public final static int REQUEST_CHOOSE_CODE = 1011;
    public final static int REQUEST_CAMERA_CODE = 1012;
    @BindView(R.id.bgAllBtn)
    View bgAllBtn;

    private ChatInfo chatInfo;

    private MediaStoreCompat mediaStoreCompat;


    public static void start(Activity activity) {
        // No chat means global mode.
        start(activity, null);
    }

    public static void start(Activity activity, ChatInfo chatInfo) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingBackgroudActivity.class);
        intent.putExtra("chat", chatInfo);

        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_setting_backgound;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveBackButton() {
        return true;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }
    @Override
    public void initData() {
        if (getIntent() != null) {
            // A missing extra leaves chatInfo null, which selects global mode.
            chatInfo = getIntent().getParcelableExtra("chat");
        }

        if (chatInfo == null) {
            setTitle(getString(R.string.chat_background));
            bgAllBtn.setVisibility(View.VISIBLE);
        } else {
            setTitle(getString(R.string.set_current_chat_bg));
            bgAllBtn.setVisibility(View.GONE);
        }

        // Wires the toolbar back button; isHaveBackButton always returns true here.
        doButtonClick();
    }

    @Override
    public void setTitle(String title) {
        TextView tv = findViewById(R.id.tv_bar_title);
        if (tv != null) tv.setText(title);
    }

    private void doButtonClick() {
        View tv = findViewById(R.id.iv_bar_back);
        if (tv != null) {
            if (isHaveBackButton()) {
                tv.setVisibility(View.VISIBLE);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.chooseBgLayout, R.id.albumBgLayout, R.id.cameraBgLayout,R.id.bgAllBtn})
    void onClick(View v){
        switch (v.getId()){
            case R.id.bgAllBtn:
                ChatExCacheManager.getChatExCacheManager().applyGlobalBgToAllChatView();
                ToastUtils.showShort(getString(R.string.all_chat_bg_success));
                break;
            case R.id.cameraBgLayout:
                // Kept in a field because onActivityResult asks this same instance for the
                // captured file's path.
                if (mediaStoreCompat == null) {
                    mediaStoreCompat = new MediaStoreCompat(this );
                }
                // The authority is the app package plus ".utilcode.fileprovider", and photos are
                // saved under the user image path.
                mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true,App.getInstanse().getPackageName() + ".utilcode.fileprovider", Constants.userImagePath()));
                Intent intent1 = mediaStoreCompat.dispatchCaptureImageIntent(this);
                startActivityForResult(intent1, REQUEST_CAMERA_CODE);
                break;
            case R.id.albumBgLayout:
                MediaUtils.choosePhoto(this,true);
                break;
            case R.id.chooseBgLayout:
                Intent intent = new Intent(this,ChooseBackgoundActivity.class);
                startActivityForResult(intent,REQUEST_CHOOSE_CODE);
                break;
        }
    }

    /**
     * 内置背景/相册/相机结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty path from the built-in picker clears the background instead of setting one.
        if(requestCode==REQUEST_CHOOSE_CODE && resultCode==Activity.RESULT_OK){//内置背景选取返回
            String path=data.getStringExtra("result");
            if(chatInfo!=null){
                if(!TextUtils.isEmpty(path)){
                    ChatExCacheManager.getChatExCacheManager().setChatBg(chatInfo.id, path);
                }else{
                    ChatExCacheManager.getChatExCacheManager().cleanChatBgWithChatId(chatInfo.id);
                }
                ChatActivity.startActivity(this,chatInfo);
                finish();
            }else{
                if(!TextUtils.isEmpty(path)){
                    ChatExCacheManager.getChatExCacheManager().setChatBg(-1, path);
                }else{
                    ChatExCacheManager.getChatExCacheManager().cleanChatBgWithChatId(-1);
                }
            }
        }else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {//相机取得的图像
            // A null mediaStoreCompat yields no path, so nothing is stored.
            String path = mediaStoreCompat == null ? null : mediaStoreCompat.onActivityResultForImage(data);
            if (!TextUtils.isEmpty(path)) {
                if(chatInfo!=null){
                    ChatExCacheManager.getChatExCacheManager().setChatBg(chatInfo.id, path);
                    ChatActivity.startActivity(this,chatInfo);
                    finish();
                }else{
                    ChatExCacheManager.getChatExCacheManager().setChatBg(-1, path);
                }
            }
        } else {
            // Any other request is passed to MediaUtils, which returns the album picks; only the
            // first path is used.
            List<String> result = MediaUtils.getResultAlbumData(this, requestCode, resultCode, data);
            if (result != null && result.size() > 0) {
                if(chatInfo!=null){
                    ChatExCacheManager.getChatExCacheManager().setChatBg(chatInfo.id, result.get(0));
                    ChatActivity.startActivity(this,chatInfo);
                    finish();
                }else{
                    ChatExCacheManager.getChatExCacheManager().setChatBg(-1, result.get(0));
                }
            }
        }
    }
}
