/*
 * Shows a centered popup with two radio groups that behave as one exclusive choice, a text field
 * with a watcher, and a confirm button whose label also records which of two sections is showing.
 * Tapping tv_fixed swaps the first section for the second and relabels the button. Tapping the
 * button then either swaps back or, in any other state, shows a toast and closes the popup.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ja.openchat.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class CustomCirclePopup extends CenterPopupView {
    public CustomCirclePopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        AppCompatEditText moneyEditText = findViewById(R.id.et_money);
        TextView tv_ok = findViewById(R.id.tv_ok);
        View ll_1 = findViewById(R.id.ll_1);
        View ll_2 = findViewById(R.id.ll_2);
        RadioGroup rg1 = findViewById(R.id.rg_1);
        RadioGroup rg2 = findViewById(R.id.rg_2);
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_fixed).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.VISIBLE);
                // The label doubles as the mode flag: tv_ok's handler compares against this exact
                // text, so changing one string without the other breaks the toggle.
                tv_ok.setText("其他金额");
            }
        });
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after tv_fixed the label holds this text, so a tap restores ll_1 and
                // relabels the button; a second tap then takes the else branch and closes.
                if (tv_ok.getText().toString().trim().equals("其他金额")) {
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.GONE);
                    tv_ok.setText("确定");
                } else {
                    ToastUtils.showShort("确定");
                    dismiss();
                }
            }
        });
        moneyEditText.addTextChangedListener(new DigitTextWatcher1(moneyEditText));
        // Together with the rg2 listener this makes both groups one exclusive set. Checking a
        // button here clears rg2, whose listener then receives -1 and stops, so the clearing does
        // not bounce back.
        rg1.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId != -1) {//-1表示未选中
                if (radioGroup.getCheckedRadioButtonId() == checkedId) {//单独检查某个按钮是否选中而不是对于整个RadioGroup的监听。
                    RadioButton radioButton = (RadioButton) findViewById(checkedId);
                    if (radioButton.isChecked()) {//选中
                        rg2.clearCheck();
                    }
                }
            }
        });
        rg2.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId != -1) {//-1表示未选中
                if (radioGroup.getCheckedRadioButtonId() == checkedId) {//单独检查某个按钮是否选中而不是对于整个RadioGroup的监听。
                    RadioButton radioButton = (RadioButton) findViewById(checkedId);
                    if (radioButton.isChecked()) {//选中
                        rg1.clearCheck();
                    }
                }
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // A maxWidth of 0 means none was configured, so the popup falls back to 91% of the app
        // width, truncated; on an app 1080 px wide that gives 982 px.
        return popupInfo.maxWidth == 0 ? (int) (XPopupUtils.getAppWidth(getContext()) * 0.91f) : popupInfo.maxWidth;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_circle_popup;
    }
}
