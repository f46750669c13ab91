/*
 * Bottom popup that shows a wheel of burn-after-read durations and, when OK is tapped, reports the
 * chosen index, its label and its length in seconds to the callback before closing. The static
 * show builds it over a shadowed background, the constructor stores the starting wheel index, and
 * onCreate applies that index once the layout's views exist.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ja.openchat.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

//限时消息模式
public class ChooseReadTimeDialog extends BottomPopupView {
    private OnChooseReadTimeCallback mCallback;
    public ChooseReadTimeDialog(@NonNull Context context,OnChooseReadTimeCallback callback,int position) {
        super(context);
        this.mCallback = callback;
        choosePosition = position;
    }
    public static void show(Context context, OnChooseReadTimeCallback callback, int position) {
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(new ChooseReadTimeDialog(context, callback, position))
                .show();
    }
    private int choosePosition = 0;
    /**
     * Labels line up by index with the cases of getSecondByIndex, so a label added or moved here
     * needs the matching seconds there.
     */
    public static String[] Burn_After_Read_Array = new String[]{"关", "5秒", "10秒", "30秒", "1分钟", "5分钟", "10分钟"};
    @Override
    protected void onCreate() {
        super.onCreate();
        LoopView loopView = findViewById(R.id.loopView);
        final List<String> list = new ArrayList<>();
        for (String str: Burn_After_Read_Array) {
            list.add(str);
        }
        loopView.setItems(list);
        // The position comes from the constructor, so a caller can reopen the wheel on the
        // previously chosen entry.
        loopView.setInitPosition(choosePosition);
        findViewById(R.id.okBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel returns an index into list, which is why both the label and the
                // seconds are looked up by that same index.
                int position  = loopView.getSelectedItem();
                if (mCallback != null) {
                    mCallback.onSuccess(position, list.get(position), getSecondByIndex(position));
                }
                dismiss();
            }
        });
    }
    @Override
    protected int getPopupWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_chat_read_time;
    }

    /**
     * Every branch overwrites the initial 5, so it is never returned; index 4 gives 60, and index
     * 6 ("10分钟") or any index outside 0 to 5, negative included, falls to default and gives 600.
     */
    public static int getSecondByIndex(int position) {
        int second = 5;
        switch (position) {
            case 0:
                second = 0;
                break;
            case 1:
                second = 5;
                break;
            case 2:
                second = 10;
                break;
            case 3:
                second = 30;
                break;
            case 4:
                second = 60;
                break;
            case 5:
                second = 300;
                break;
            default:
                second = 300 + 300;
                break;
        }
        return second;
    }
}
