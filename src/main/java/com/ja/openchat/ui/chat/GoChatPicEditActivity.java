/*
 * Extends the picture editor with an emoji and sticker panel and decides what to do with the saved
 * image. When the intent's image_type is 1, pressing done opens a menu and stores the chosen row
 * in clickDonePosition before saving. onSaveSuccess then reads that row to forward the image to a
 * friend or add it to the gallery. The choice lives in a field because onSaveSuccess receives only
 * the saved path. For any other type, the saved file's URI is returned to the caller as the
 * activity result.
 */
package com.ja.openchat.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.R;
import com.lqr.emoji.EmojiManager;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.StickerManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.vachel.editor.PictureEditActivity;
import com.zy.openchat.core.model.sticker.StickerInfo;
import com.zy.openchat.util.SingleMediaScanner;

import java.io.File;
import java.io.FileNotFoundException;

public class GoChatPicEditActivity extends PictureEditActivity {
    /**
     * Stays 0 unless the starting intent passes image_type; only the value 1 enables the done
     * menu.
     */
    private int mImageType = 0;
    /**
     * -1 means no menu row was chosen. It is reset on every done press before the menu shows, so
     * only a row picked for this press is acted on.
     */
    private int clickDonePosition = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Pushes the cancel button down by the status bar height, because the translucent status
        // flag lets the layout draw under the bar.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) findViewById(R.id.tv_cancel).getLayoutParams();
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        mImageType = getIntent().getIntExtra("image_type", 0);
    }

    @Override
    public void initData() {
        mSupportEmoji = true;
    }

    @Override
    public View getStickerLayout() {
        EmotionLayout emotionLayout = new EmotionLayout(this);
        emotionLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        emotionLayout.setEmotionSelectedListener(new IEmotionSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                // Emoji keys are parsed with Integer.decode, so both decimal and 0x-prefixed hex
                // keys work. Each emoji is placed as a 40dp square image, while stickers below are
                // placed at 60dp.
                onImage(XPopupUtils.dp2px(GoChatPicEditActivity.this,40), XPopupUtils.dp2px(GoChatPicEditActivity.this, 40))
                        .setImageDrawable(EmojiManager.getDrawable(GoChatPicEditActivity.this, Integer.decode(key)));
            }
            @Override
            public void onStickerSelected(StickerInfo stickerInfo) {
                String stickerBitmapUri = StickerManager.getInstance().getStickerBitmapUri(stickerInfo);
                // onImage creates the image view first, and the loader then fills it from the
                // sticker's bitmap URI.
                LQREmotionKit.getImageLoader().displayImage(GoChatPicEditActivity.this, stickerBitmapUri, onImage(XPopupUtils.dp2px(GoChatPicEditActivity.this, 60), XPopupUtils.dp2px(GoChatPicEditActivity.this, 60)));
            }

            @Override
            public void onStickerRemoved(StickerInfo stickerInfo) {

            }
        });
        return emotionLayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void clickDone() {
        clickDonePosition = -1;
        if(mImageType == 1) {
            new XPopup.Builder(this).asBottomList(null, new String[]{getString(R.string.send_to_friend), getString(R.string.save_picture), getString(R.string.cancle_text)}, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    clickDonePosition = position;
                    mPictureEditView.saveEdit(GoChatPicEditActivity.this);
                }
            }).show();
        } else {
            mPictureEditView.saveEdit(this);
        }
    }

    @Override
    public void onSaveSuccess(String mainPath) {
        if(mImageType == 1) {
            // Position 2 is the cancel row and matches no case, so the edit is still saved but
            // nothing further happens.
            switch (clickDonePosition) {
                case 0: // to friend
                    Intent intent = new Intent(this, ForwardActivity.class);
                    intent.putExtra("bundle_outer_path", mainPath);
                    startActivity(intent);
                    break;
                case 1: // save album
                    // Below Android Q the image is also inserted into MediaStore directly. On
                    // every version the media scanner then indexes the path, and the toast appears
                    // when the scan finishes.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        try {
                            MediaStore.Images.Media.insertImage(getContentResolver(), mainPath, getResources().getString(R.string.app_name), getResources().getString(R.string.app_name));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    new SingleMediaScanner(getApplicationContext(), mainPath, new SingleMediaScanner.ScanListener() {
                        @Override
                        public void onScanFinish() {
                            ToastUtils.showShort(getString(R.string.save_album_success));
                        }
                    });
            }
        } else {
            Intent intent = new Intent();
            // Returns a plain file URI in the image_uri extra and closes the editor.
            Uri uri = Uri.fromFile(new File(mainPath));
            intent.putExtra("image_uri", uri);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
