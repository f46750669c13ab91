/*
 * Backs the data-and-storage settings screen. Three switches are stored through SPUtils under
 * spu_auto_save_image, spu_auto_save_edit_image and spu_auto_play_gif, each defaulting to true.
 * Two labels summarise which media kinds load automatically on mobile data and on Wi-Fi. The
 * constructor fills every observable field from the stored values. Each toggle writes the flipped
 * value to storage before updating its field. Commands open the network choice screen (mode 0 or
 * 1) and the storage usage screen. An EventBus LocalSettingEvent for one of the two network keys
 * rebuilds that label, so edits made on the network screen show up here.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.ja.openchat.ui.me.MemoryDosageActivity;
import com.ja.openchat.ui.me.SettingManager;
import com.ja.openchat.ui.me.UseMobileNetworkActivity;
import com.zy.openchat.core.model.setting.LocalSettingEvent;
import com.zy.openchat.util.SPUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataStorageViewModel extends BaseViewModel {
    /**
     * Holds text such as "图片/视频" built by getNetworkValue from spu_use_mobile_network.
     */
    public ObservableField<String> mobileNetworkLables = new ObservableField<>("");
    public ObservableField<String> wifiNetworkLables = new ObservableField<String>("");
    /**
     * Start as true and are overwritten from storage in the constructor, so get() never returns
     * null.
     */
    public ObservableField<Boolean> autoAutoSaveImage = new ObservableField<>(true);
    public ObservableField<Boolean> autoAutoSaveEditImage = new ObservableField<>(true);
    public ObservableField<Boolean> autoAutoPlayGif = new ObservableField<>(true);

    public BindingCommand toggleAutoSaveImage;
    public BindingCommand toggleAutoSaveEditImage;
    public BindingCommand togglAutoPlayGif;

    /**
     * Placed between label parts, never before the first one.
     */
    private final String SPE_LABLE = "/";//分割符
    public BindingCommand btnOnClickMobileNetwork;//设置移动网络
    public BindingCommand btnOnClickWifiNetwork;//设置WIFI网络

    public BindingCommand memoryDosageClick;

    public DataStorageViewModel(Application application) {
        super(application);
        //切换自动保存图片
        toggleAutoSaveImage = new BindingCommand<>(() -> {
            // Flips the shown value, saves it, then updates the field so the switch reflects what
            // is stored.
            boolean b = !autoAutoSaveImage.get();
            SPUtils.put(getApplication(), "spu_auto_save_image", b);
            autoAutoSaveImage.set(b);
        });
        //切换自动保存编辑后的图片
        toggleAutoSaveEditImage = new BindingCommand<>(() -> {
            boolean b = !autoAutoSaveEditImage.get();
            SPUtils.put(getApplication(), "spu_auto_save_edit_image", b);
            autoAutoSaveEditImage.set(b);
        });
        //切换自动播放GIF
        togglAutoPlayGif = new BindingCommand<>(() -> {
            boolean b = !autoAutoPlayGif.get();
            SPUtils.put(getApplication(), "spu_auto_play_gif", b);
            autoAutoPlayGif.set(b);
            // Called after the preference is written, so SettingManager reloads with the new GIF
            // setting.
            SettingManager.getInstance().initPlayGif();
        });

        btnOnClickMobileNetwork = new BindingCommand<>(() ->
                startActivity(UseMobileNetworkActivity.class, UseMobileNetworkActivity.newInstance(0)));

        btnOnClickWifiNetwork = new BindingCommand<>(() ->
                startActivity(UseMobileNetworkActivity.class, UseMobileNetworkActivity.newInstance(1)));

        memoryDosageClick = new BindingCommand<>(() -> startActivity(MemoryDosageActivity.class));

        // Labels are computed once here; afterwards only onLocalSettingEvent refreshes them.
        mobileNetworkLables.set(getNetworkValue("spu_use_mobile_network"));
        wifiNetworkLables.set(getNetworkValue("spu_use_wifi_network"));

        autoAutoSaveImage.set(SPUtils.getBoolean(getApplication(), "spu_auto_save_image", true));
        autoAutoSaveEditImage.set(SPUtils.getBoolean(getApplication(), "spu_auto_save_edit_image", true));
        autoAutoPlayGif.set(SPUtils.getBoolean(getApplication(), "spu_auto_play_gif", true));
    }

    /**
     * Reads the stored string, defaulting to UseMobileNetworkActivity.ALL_OPEN, and adds a label
     * for each of the digits 0, 1 and 2 found anywhere in it, in that fixed order. Example: "20"
     * gives "图片/文件", and an empty stored value gives "".
     */
    private String getNetworkValue(String spuKey) {
        String values = SPUtils.getString(getApplication(), spuKey, UseMobileNetworkActivity.ALL_OPEN);
        String labels = "";
        if (!TextUtils.isEmpty(values)) {
            if (values.contains(String.valueOf(0))) {
                labels += "图片";
            }
            if (values.contains(String.valueOf(1))) {
                // The separator is prefixed only when a label already exists, which avoids a
                // leading "/".
                labels += (TextUtils.isEmpty(labels) ? "" : SPE_LABLE) + "视频";
            }
            if (values.contains(String.valueOf(2))) {
                labels += (TextUtils.isEmpty(labels) ? "" : SPE_LABLE) + "文件";
            }
        }
        return labels;
    }

    /*
     * 配置项信息更新
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalSettingEvent(LocalSettingEvent tg_event){
        // A null event or an empty key returns without doing anything.
        if( tg_event != null && !TextUtils.isEmpty(tg_event.SpuKey) ){
        }else{ return; }

        // Keys other than the two network keys are ignored.
        if( "spu_use_mobile_network".equals(tg_event.SpuKey) ){ // 是否使用移动网络
            mobileNetworkLables.set(getNetworkValue("spu_use_mobile_network"));
        }else if( "spu_use_wifi_network".equals(tg_event.SpuKey) ){ // 是否使用WIFI
            wifiNetworkLables.set(getNetworkValue("spu_use_wifi_network"));
        }
    }
}
