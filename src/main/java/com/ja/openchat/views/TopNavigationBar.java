/*
 * Shows a Toolbar with a data-bound layout holding a back button, title, right text and right
 * icon. The constructor sets them from the TopNavigationBar styleable attributes, and later
 * changes go through the setters or the two data-binding adapters. By default the back button
 * finishes the hosting activity, so the context has to be an Activity unless setOnBackListener
 * replaces that handler.
 */
package com.ja.openchat.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.ja.openchat.R;
import com.ja.openchat.databinding.TopnavigationbarBinding;

import me.goldze.mvvmhabit.utils.KLog;

public class TopNavigationBar extends Toolbar {
    /**
     * Created in the constructor; every setter goes through it.
     */
    TopnavigationbarBinding binding ;


    public TopNavigationBar(final Context context, AttributeSet attrs ) {
        super(context, attrs);

        //非常重要，去掉 Toolbar 默认的内容边距
        setContentInsetsRelative(0,0);

        binding  = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.topnavigationbar, this, true);

        // The indexes are positions within the styleable array, so they must match its declared
        // attribute order; both colors fall back to color_text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopNavigationBar);
        Drawable iconLeft = ta.getDrawable(0);
        Drawable iconRight = ta.getDrawable(1);
        String title = ta.getString(4);
        String tvRight = ta.getString(2);
        int tvRightColor = ta.getColor(3,getResources().getColor(R.color.color_text));
        int titleColor = ta.getColor(5, getResources().getColor(R.color.color_text));

        // The values are already copied into locals, so the typed array can be returned here.
        ta.recycle();
        // The cast throws if the view's context is not an Activity; setOnBackListener replaces
        // this handler.
        binding.ivBack.setOnClickListener(v -> ((Activity)context).finish());
        binding.tvTitle.setText(title);
        binding.tvNavigationRight.setText(tvRight);
        // An exception in the icon or color setup is printed, and the steps after it in this block
        // are skipped.
        try {
            if (iconLeft!=null) {
                binding.ivBack.setImageDrawable(iconLeft);
            }

            // The right icon shows only when the layout supplied one.
            if (iconRight!=null) {
                binding.ivRight.setImageDrawable(iconRight);
                binding.ivRight.setVisibility(VISIBLE);
            } else {
                binding.ivRight.setVisibility(GONE);
            }
           binding.tvTitle.setTextColor(titleColor);
           binding.tvNavigationRight.setTextColor(tvRightColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setTitleAlpha(float alpha) {
        binding.tvTitle.setAlpha(alpha);

    }
    /**
     * 设置返回按钮是否展示
     */
    public void setBackVisibility(boolean isShow) {
        // INVISIBLE rather than GONE, so the back button keeps its space in the layout.
        binding.ivBack.setVisibility(isShow ? VISIBLE : View.INVISIBLE);
    }

    public void setOnBackListener(View.OnClickListener listener) {
        binding.ivBack.setOnClickListener(listener);
    }

    public void setOnIconRightListener(OnClickListener listener) {
        binding.ivRight.setOnClickListener(listener);
    }

    public void setRightIconVisibility(boolean isShow) {
        binding.ivRight.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * A null drawable hides the icon; a non-null one shows it and sets the image.
     */
    public void setRightIcon(Drawable drawable) {
        if(drawable==null){
            binding.ivRight.setVisibility(GONE);
        }else {
            binding.ivRight.setVisibility(VISIBLE);
            binding.ivRight.setImageDrawable(drawable);
        }
    }

    /**
     * Sets the click handler for the right text; setOnIconRightListener sets the one for the right
     * icon.
     */
    public void setOnRightListener(View.OnClickListener listener) {
        binding.tvNavigationRight.setOnClickListener(listener);
    }

    /**
     * An overload of Toolbar.setTitle(CharSequence): String arguments reach the bound title view,
     * while CharSequence calls go to the Toolbar's own title.
     */
    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Turns the right text into a white button with 12dp by 4dp padding, and replaces its layout
     * params with wrap-content ones placed right and centered vertically with a 15dp right margin.
     */
    public void setOnRightBgListener(View.OnClickListener listener) {

        binding.tvNavigationRight.setTextColor(getResources().getColor(R.color.white));
        binding.tvNavigationRight.setBackgroundResource(R.drawable.found_circle_publish_btn_bg);
        binding.tvNavigationRight.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), SizeUtils.dp2px(4));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layoutParams.rightMargin = SizeUtils.dp2px(15);
        binding.tvNavigationRight.setLayoutParams(layoutParams);

        binding.tvNavigationRight.setOnClickListener(listener);
    }

    /**
     * Lets layouts set the right icon through data binding; a null drawable hides the icon through
     * setRightIcon.
     */
    @BindingAdapter(value = "topnavigation_icon_right")
    public static void setTopnavigationIconRight(TopNavigationBar view,Drawable drawable) {
        KLog.d("setTopnavigationIconRight"+drawable);
        view.setRightIcon(drawable);
    }
    /**
     * Lets layouts set the title through data binding, using the String overload of setTitle.
     */
    @BindingAdapter(value = "topnavigation_title")
    public static void setTopnavigationTitle(TopNavigationBar view,String title) {
        KLog.d("topnavigation_title"+title);
        view.setTitle(title);
    }
}
