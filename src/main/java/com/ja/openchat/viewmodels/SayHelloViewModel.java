/*
 * Holds a single greeting text and shows its clear button only while that text is non-empty.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.utils.KLog;

public class SayHelloViewModel extends BaseViewModel {

    //内容的绑定
    public ObservableField<String> content = new ObservableField<>("");
    //内容清除按钮的显示隐藏
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);

    public SayHelloViewModel(@NonNull Application application) {
        super(application);
    }

    //清除内容按钮的点击
    public BindingCommand clearUserNameOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Clearing empties content. Button visibility is changed only by onTextChangeCommand,
            // so the button hides once that command receives the empty text.
            content.set("");
        }
    });

    //内容输入框，文本的监听
    public BindingCommand onTextChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            KLog.d("onTextChangeCommand=="+s);
            // Null or empty text hides the clear button; any other text shows it.
            if (TextUtils.isEmpty(s)){
                clearBtnVisibility.set(View.INVISIBLE);
            } else {
                clearBtnVisibility.set(View.VISIBLE);
            }
        }
    });



}
