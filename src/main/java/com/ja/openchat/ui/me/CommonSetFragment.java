/*
 * Settings fragment whose teen-mode switch is tied to the "qingshaonian_mode" SharedPreferences
 * flag. Turning the switch on stores true at once. Turning it off leaves the flag alone and opens
 * a password dialog, which sends the MD5 of the typed password to HttpUtil.checkPwd. The flag
 * becomes false only when the server's msg is exactly "success". Cancelling, a wrong password, a
 * network error or an exception all set the switch and the flag back to true.
 */
package com.ja.openchat.ui.me;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.Observable;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentCommonSetBinding;
import com.ja.openchat.http.HttpUtil;
import com.ja.openchat.viewmodels.CommonSetViewModel;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.SPUtils;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 公共设置
 *
 */
public class CommonSetFragment extends BaseFragment<FragmentCommonSetBinding, CommonSetViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.color_f6f6f6));
        return R.layout.fragment_common_set;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 注册青少年模式开关按钮监听
        viewModel.qingshaonianIsChecked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The field can hold null, for example before it is first set, and then nothing is
                // stored.
                Boolean isChecked = viewModel.qingshaonianIsChecked.get();
                if (isChecked == null) {
                    return;
                }

                if (isChecked) {
                    // 打开青少年模式，设置SharedPreferences值
                    SPUtils.put(getActivity(), "qingshaonian_mode", true);
                } else {
                    // 关闭青少年模式，需要密码确认，传递密码postPwd()
                    //弹出对话框  字段是密码  传递给接口checkPwd(user_id, pwd)
                    showPasswordConfirmDialogInFragment();
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so it ends only through confirm or
     * cancel. Each failed empty attempt builds and shows a fresh dialog rather than reusing this
     * one.
     */
    private void showPasswordConfirmDialogInFragment() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); // 注意使用getActivity()
        builder.setTitle("关闭青少年模式");
        builder.setMessage("请输入密码以确认关闭青少年模式");

        final EditText editText = new EditText(getActivity()); // 同样使用getActivity()
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setHint("请输入您的密码");

        // 可选：设置一些布局参数以控制EditText的显示方式
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        int margin = dpToPx(50); // 定义一个50dp的边距
        lp.setMargins(margin, dpToPx(20), margin, dpToPx(20)); // 设置EditText在LinearLayout中的外边距
        editText.setLayoutParams(lp);

        LinearLayout container = new LinearLayout(getActivity()); // 使用getActivity()
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(editText); // 将EditText添加到LinearLayout

        builder.setView(container); // 将LinearLayout设置为对话框视图

        builder.setPositiveButton("确认", (dialog, which) -> {
            String password = editText.getText().toString().trim();
            // Only whitespace counts as empty because of the trim above.
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show(); // 使用getActivity()
                showPasswordConfirmDialogInFragment();
                return;
            }
            // 提交密码的MD5进行校验
            postPwd(Common.MD5(password));
        });

        // Setting the field back to true changes it from false, so the property callback above
        // also runs and stores true. The explicit put below stores the same value again.
        builder.setNegativeButton("取消", (dialog, which) -> {
            // 用户取消操作，保持开关为打开状态
            viewModel.qingshaonianIsChecked.set(true); // 恢复开关状态
            SPUtils.put(getActivity(), "qingshaonian_mode", true); // 同步更新SharedPreferences
            dialog.dismiss();
        });

        builder.setCancelable(false); // 如果你希望用户必须做出选择而不是简单地通过点击对话框外部来关闭它
        builder.show();
    }


    /**
     * 辅助方法，用于将dp值转换为px值
     * @param dp 需要转换的dp值
     * @return 对应的px值
     */
    private int dpToPx(int dp) {
        // Rounds rather than truncates. Example: at density 2.75, 50 dp gives 137.5, stored as 138
        // px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }



    /**
     * Gson fills this from the response body. Only msg decides the outcome; code and data are
     * parsed but never read.
     */
    public class checkPwdResult {

        public int code;
        public String msg;
        public String data;
    }
    private void postPwd(String pwd) {
        try {
            // The id comes from UserInfo.getUserInfo(), and only the MD5 hash of the password is
            // sent. Any exception thrown while setting up the call lands in the catch below.
            HttpUtil.checkPwd((UserInfo.getUserInfo().id), pwd, new AbsCallback<checkPwdResult>() {
                @Override
                public void onSuccess(Response<checkPwdResult> response) {
                    checkPwdResult result = response.body();
                    // The match is exact and case-sensitive, so any other msg, or a null body,
                    // counts as a wrong password.
                    if (result != null && TextUtils.equals("success", result.msg)) {
                        // 如果响应中的msg为"success"，则密码正确
                        Log.d("checkPwdResult", "密码正确");
                        SPUtils.put(getActivity(), "qingshaonian_mode", false); // 关闭青少年模式
                        Toast.makeText(getActivity(), "已关闭青少年模式", Toast.LENGTH_LONG).show(); // 提示信息
                    } else {
                        // 如果msg不是"success"，则密码错误
                        Log.d("checkPwdResult", "密码错误");

                        Toast.makeText(getActivity(), "密码错误，请重新输入", Toast.LENGTH_SHORT).show(); // 提示信息
                        viewModel.qingshaonianIsChecked.set(true); // 保持开关打开
                        SPUtils.put(getActivity(), "qingshaonian_mode", true); // 同步SharedPreferences
                    }
                }

                @Override
                public checkPwdResult convertResponse(okhttp3.Response response) throws Throwable {
                    // 使用Gson解析JSON响应
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    return gson.fromJson(jsonData, checkPwdResult.class);
                }

                @Override
                public void onError(Response<checkPwdResult> response) {
                    super.onError(response);
                    // 处理网络错误等异常情况
                    Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
                    viewModel.qingshaonianIsChecked.set(true); // 保持开关打开状态
                    SPUtils.put(getActivity(), "qingshaonian_mode", true); // 同步SharedPreferences
                }
            });
        } catch (Exception e) {
            // Reached when building the request throws, for example when UserInfo.getUserInfo()
            // returns null. The same wrong-password toast is shown and the mode stays on.
            Toast.makeText(getActivity(), "密码错误，请重新输入", Toast.LENGTH_SHORT).show();
            viewModel.qingshaonianIsChecked.set(true); // 保持开关打开
            SPUtils.put(getActivity(), "qingshaonian_mode", true); // 同步SharedPreferences
        }
    }
}
