/*
 * Shows a help page for one of two background-delivery problems, chosen by the "problemType"
 * intent extra. The page pairs explanatory text that carries a tappable link with a vertical list
 * of screenshot drawables. onCreate picks the text, the link action and the images. The link's
 * ClickableSpan calls either ignoreBatteryOptimization or goToNotificationSettings, each of which
 * opens a system settings screen. imagesList is filled only in onCreate and decides whether the
 * screenshot frame is shown.
 */
package com.ja.openchat.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.R;

import java.util.ArrayList;
import java.util.List;

public class ProblemDetailActivity extends AppCompatActivity {

    private String problemType;
    /**
     * Drawable resource IDs handed to ImageAdapter in display order; stays empty for a missing or
     * unrecognised problem type.
     */
    List<Integer> imagesList = new ArrayList<>();
    /**
     * The power service comes from this activity, while the package name comes from the argument.
     * Below API 23 (Android 6.0) nothing happens. If the package is already exempt, only a short
     * toast is shown, so repeated taps never reopen the request screen.
     */
    public void ignoreBatteryOptimization(@NonNull Activity activity) {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        boolean hasIgnored = false;
        // 判断当前的手机的系统版本是否为6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            if (!hasIgnored) {
                // This action opens a request for this one package rather than the general
                // optimisation list, and the "package:" URI names that package.
                @SuppressLint("BatteryLife")
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivity(intent);
            } else {
                ToastUtils.showShort("电池优化已忽略");
            }
        }
    }


    /**
     * The notification-settings action and EXTRA_APP_PACKAGE need API 26, so on older versions a
     * tap on the link has no effect.
     */
    public void goToNotificationSettings(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 适用于Android 8.0（Oreo）及以上
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            i.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(i);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_images);
        FrameLayout imagesLayout = findViewById(R.id.frame_layout_images);
        TextView text = findViewById(R.id.problem_text);
        // A missing extra skips both branches, which leaves the layout's own text and an empty
        // image list.
        problemType = getIntent().getStringExtra("problemType");
        if(problemType != null){
            if(problemType.equals("BatteryOptimization")){
                // Character offsets into content for the clickable, coloured and underlined range,
                // with the end exclusive. Editing content shifts the range, and an end past the
                // string length makes setSpan throw.
                int startIndex = 145;
                int endIndex = 151;
                String content = "为什么应用在后台运行没有主动清除，有时却无法接收到好友的消息呢?因为应用运行在后台也是会耗费电量的，所以手机系统一般默认对应用采用智能策略怎样才能使应用在后台常驻运行呢？系统厂商不同叫法不同，有的叫省电策略，也有的叫电池白名单，设置如下，打开app的设置-省电策略（电池白名单等）-无限制，点我立即设置 展示图如下(以小米和三星为例)：";
                SpannableString spannableString = new SpannableString(content);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 处理点击事件
                        ignoreBatteryOptimization(ProblemDetailActivity.this);
                    }
                };
                // The same range carries three spans; EXCLUSIVE_EXCLUSIVE keeps them from growing
                // when text is inserted at either edge.
                spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int color = Color.parseColor("#197bfe");
                spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 给TextView添加下划线
                spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setText(spannableString);
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan,
                // so the link would only look clickable.
                text.setMovementMethod(LinkMovementMethod.getInstance());

                imagesList.add(R.drawable.xiaomi_battery_optimization1);
                imagesList.add(R.drawable.xiaomi_battery_optimization);
                imagesList.add(R.drawable.sanxing_battery_optimization1);

            }else if(problemType.equals("NoticeModal")){
                // Offsets into this branch's own content string, separate from the battery text
                // and under the same exclusive-end rule.
                int startIndex = 120;
                int endIndex = 126;
                String content = "为什么应用在后台运行没有主动清除，接收到消息消息提醒却不明显?只要打开通知权限和通知提醒就可以设置方式如下，打开app的设置-通知管理-找到银讯im，每个手机厂商的叫法不同设置方式不同，打开悬浮通知权限该类型的消息提醒会在手机界面上弹出来,点我立即设置 展示图如下(以小米为例)：";
                SpannableString spannableString = new SpannableString(content);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 处理点击事件
                        goToNotificationSettings(ProblemDetailActivity.this);
                    }
                };
                spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int color = Color.parseColor("#197bfe");
                spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 给TextView添加下划线
                spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setText(spannableString);
                text.setMovementMethod(LinkMovementMethod.getInstance());

                imagesList.add(R.drawable.xiaomi_notice_setting1);
                imagesList.add(R.drawable.xiaomi_notice_setting2);
                imagesList.add(R.drawable.xiaomi_notice_setting3);
            }
        }


        // An unknown type leaves the list empty, so the whole screenshot frame is removed from
        // layout. Otherwise the default vertical LinearLayoutManager stacks the images in the
        // order they were added.
        if (imagesList == null || imagesList.isEmpty()) {
            imagesLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ImageAdapter adapter = new ImageAdapter(imagesList);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            imagesLayout.setVisibility(View.VISIBLE);
        }
    }
}
