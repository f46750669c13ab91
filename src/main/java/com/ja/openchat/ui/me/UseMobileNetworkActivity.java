/*
 * Lets the user choose which media types download automatically, on mobile data or on Wi-Fi
 * depending on the "type" extra (0 for mobile data, anything else for Wi-Fi). The choice is stored
 * as a comma-separated list of digits under a per-network preference key: 0 for images, 1 for
 * videos, 2 for files. Four switches share one click listener: a master switch that sets all
 * three, and three per-type switches that keep the master in step. Each click rewrites the
 * preference, reloads download settings and posts an event naming the key.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;

import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.zy.openchat.core.model.setting.LocalSettingEvent;
import com.zy.openchat.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class UseMobileNetworkActivity extends JaBaseActivity {
    @BindView(R.id.autoDownloadMediaSwitch)
    Switch autoDownloadMediaSwitch;
    @BindView(R.id.autoDownloadImageSwitch)
    Switch autoDownloadImageSwitch;
    @BindView(R.id.autoDownloadVideoSwitch)
    Switch autoDownloadVideoSwitch;
    @BindView(R.id.autoDownloadFileSwitch)
    Switch autoDownloadFileSwitch;

    /**
     * Separator placed between stored digits.
     */
    public static final String SPE_LABLE = ",";
    /**
     * Default when nothing is stored yet: "0,1,2", meaning all three types on.
     */
    public static final String ALL_OPEN = String.format(Locale.ROOT, "%d%s%d%s%d", 0, SPE_LABLE, 1, SPE_LABLE, 2);
    /**
     * Preference key for this screen; initData replaces the default according to the intent.
     */
    private String networkType = "spu_use_mobile_network";

    /**
     * Builds the extras for starting this screen: 0 selects mobile data, any other value Wi-Fi.
     */
    public static Bundle newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }

    @Override
    public void initData() {
        int type = 0;
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        setTitle(type == 0 ? getString(R.string.when_using_mobile_data) : getString(R.string.when_using_wifi));
        networkType = type == 0 ? "spu_use_mobile_network" : "spu_use_wifi_network";
        // A missing key yields ALL_OPEN, so a first visit shows everything on, while a stored
        // empty string means all off.
        String openCache = SPUtils.getString(this, networkType, ALL_OPEN);
        // All four are reset first so that only what the stored value names ends up on.
        autoDownloadMediaSwitch.setChecked(false);
        autoDownloadImageSwitch.setChecked(false);
        autoDownloadVideoSwitch.setChecked(false);
        autoDownloadFileSwitch.setChecked(false);
        // Any non-empty value turns the master on; each type is checked with contains, so "1,2"
        // turns on video and file but leaves image off.
        if (!TextUtils.isEmpty(openCache)) {
            autoDownloadMediaSwitch.setChecked(true);
            if (openCache.contains(String.valueOf(0))) {
                autoDownloadImageSwitch.setChecked(true);
            }
            if (openCache.contains(String.valueOf(1))) {
                autoDownloadVideoSwitch.setChecked(true);
            }
            if (openCache.contains(String.valueOf(2))) {
                autoDownloadFileSwitch.setChecked(true);
            }
        }

        // Click listeners rather than change listeners, so the setChecked calls here and inside
        // the listener do not fire it again.
        autoDownloadMediaSwitch.setOnClickListener(switchClick);
        autoDownloadImageSwitch.setOnClickListener(switchClick);
        autoDownloadVideoSwitch.setOnClickListener(switchClick);
        autoDownloadFileSwitch.setOnClickListener(switchClick);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_use_mobile_network;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    /**
     * Runs after the tapped switch has already toggled, so isChecked reads its new state.
     */
    private View.OnClickListener switchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean autoDownloadImageOpen = autoDownloadImageSwitch.isChecked();
            boolean autoDownloadVideoOpen = autoDownloadVideoSwitch.isChecked();
            boolean autoDownloadFileOpen = autoDownloadFileSwitch.isChecked();
            switch (v.getId()) {
                // Master switch: its new state is copied to all three types.
                case R.id.autoDownloadMediaSwitch: {
                    boolean auto = autoDownloadMediaSwitch.isChecked();
                    autoDownloadImageSwitch.setChecked(auto);
                    autoDownloadVideoSwitch.setChecked(auto);
                    autoDownloadFileSwitch.setChecked(auto);
                    autoDownloadImageOpen = auto;
                    autoDownloadVideoOpen = auto;
                    autoDownloadFileOpen = auto;
                }
                break;
                // A type switch turned on forces the master on; turned off, it turns the master
                // off only when the other two are also off. The video and file cases follow the
                // same rule.
                case R.id.autoDownloadImageSwitch: {
                    if (autoDownloadImageOpen) {
                        autoDownloadMediaSwitch.setChecked(true);
                    } else if (!autoDownloadVideoOpen && !autoDownloadFileOpen) {
                        autoDownloadMediaSwitch.setChecked(false);
                    }
                }
                break;
                case R.id.autoDownloadVideoSwitch: {
                    if (autoDownloadVideoOpen) {
                        autoDownloadMediaSwitch.setChecked(true);
                    } else if (!autoDownloadImageOpen && !autoDownloadFileOpen) {
                        autoDownloadMediaSwitch.setChecked(false);
                    }
                }
                break;
                case R.id.autoDownloadFileSwitch: {
                    if (autoDownloadFileOpen) {
                        autoDownloadMediaSwitch.setChecked(true);
                    } else if (!autoDownloadImageOpen && !autoDownloadVideoOpen) {
                        autoDownloadMediaSwitch.setChecked(false);
                    }
                }
                break;
            }
            // Rebuilds the value from the three flags in fixed order, adding a comma only when
            // something precedes it: image off with video and file on gives "1,2", all off gives
            // an empty string.
            String value = "";
            if (autoDownloadImageOpen) {
                value += String.valueOf(0);
            }
            if (autoDownloadVideoOpen) {
                value += TextUtils.isEmpty(value) ? "" : SPE_LABLE;
                value += String.valueOf(1);
            }
            if (autoDownloadFileOpen) {
                value += !TextUtils.isEmpty(value) ? SPE_LABLE : "";
                value += String.valueOf(2);
            }
            // Saved under the key chosen in initData, so mobile-data and Wi-Fi settings stay
            // separate.
            SPUtils.putString(getApplication(), networkType, value);

            // Runs only after the new value has been saved.
            SettingManager.getInstance().initNetworkDownload();
            //通知聊天界面
            EventBus.getDefault().post(new LocalSettingEvent(networkType));
        }
    };

}
