/*
 * Shows how full the phone's storage is, this app's cache size and the free space. A button clears
 * the cache and records when that happened. Two stepped seek bars pick how long the cache is kept
 * and how large it may grow. Each choice is saved as an index string in SPUtils the moment a drag
 * ends.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityMemoryDosageBinding;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.zy.openchat.Constants;
import com.zy.openchat.util.CacheDataManager;
import com.zy.openchat.util.FileUtils;
import com.zy.openchat.util.SPUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 存储空间使用情况：手机存储占用、本应用缓存与清理，缓存保留时间和最大缓存的选择
 */
public class MemoryDosageActivity extends JaBaseActivity<ActivityMemoryDosageBinding, BaseViewModel> {

    // Indexed by Constants.CACHE_FOR_3_DAYS .. CACHE_FOR_PERMANENT.
    private static final String[] CACHE_SAVE_TIMES = {"3天", "1周", "1个月", "永久"};
    /**
     * Indexed by the seek bar position; the last entry is unlimited and is also the default.
     */
    private static final String[] MAX_CACHE_SIZES = {"5GB", "16GB", "32GB", "不限"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_memory_dosage;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("存储空间使用情况");
        showUsage();
        binding.cleanMemoryBtn.setOnClickListener(v -> {
            CacheDataManager.clearAllCache(this);
            // The clean time is stored as a millisecond count in text; the display is refreshed
            // afterwards so the new cache size shows.
            SPUtils.putString(this, Constants.SPU_FOR_CACHE_LAST_CLEAN_TIME, String.valueOf(System.currentTimeMillis()));
            showUsage();
        });
        // Without a stored value the bar starts at CACHE_FOR_PERMANENT.
        initChoice(binding.cacheTimeSeekBar, Constants.SPU_FOR_CACHE_SAVE_TIME, CACHE_SAVE_TIMES, Constants.CACHE_FOR_PERMANENT);
        // The default here is index 3, the unlimited entry.
        initChoice(binding.maxCacheSeekBar, Constants.SPU_FOR_MAX_CACHE_OCCUPY, MAX_CACHE_SIZES, MAX_CACHE_SIZES.length - 1);
    }

    /**
     * The bar is the share of the phone's storage in use; the text gives this app's cache and the
     * space left.
     */
    private void showUsage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        long free = statFs.getAvailableBytes();
        binding.progressBar.setMax(100);
        // Example: 64 GB total and 16 GB free gives (48 * 100) / 64 = 75. Multiplying before
        // dividing keeps whole-percent precision in long, and a total of zero shows 0 instead of
        // dividing by zero.
        binding.progressBar.setProgress(total > 0 ? (int) ((total - free) * 100 / total) : 0);
        binding.appMemoryText.setText(String.format("缓存 %s，手机可用 %s",
                CacheDataManager.getTotalCacheSize(this), FileUtils.getReadableFileSize(free)));
    }

    /**
     * One step of the bar per label; the chosen index is stored as a string under spuKey.
     */
    private void initChoice(SeekBar seekBar, String spuKey, String[] labels, int defIndex) {
        // Four labels give positions 0 to 3, so every position has a label.
        seekBar.setMax(labels.length - 1);
        // The stored value is parsed as an int; this screen only ever writes it with
        // String.valueOf of a position.
        seekBar.setProgress(Integer.parseInt(SPUtils.getString(this, spuKey, String.valueOf(defIndex))));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only when the drag stops, not on every intermediate position, then the
                // chosen label is shown as a toast.
                SPUtils.putString(MemoryDosageActivity.this, spuKey, String.valueOf(seekBar.getProgress()));
                ToastUtils.showShort(labels[seekBar.getProgress()]);
            }
        });
    }
}
