/*
 * Shows a swipeable full-screen gallery of images bundled with the app, looked up by resource
 * name, with a "current/total" title. previewMedia and previewImage store the names and the start
 * index in static fields and then start the activity, and initView hands them to MMPagerAdapter.
 * Each page is inflated from preview_photo and kept in views under its position mod 3. Selecting a
 * page fetches that view and loads the image by name, trying mipmap before drawable.
 */
package com.ja.openchat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PreviewLocalImageActivity extends JaBaseActivity {

    private TextView tv_bar_title;
    private MMPagerAdapter adapter;
    /**
     * Pages keyed by position % 3. With an offscreen limit of 1, the live pages are the current
     * one and its neighbours, three consecutive positions whose keys differ. For example, 4, 5 and
     * 6 map to 1, 2 and 0.
     */
    private SparseArray<View> views;
    private ViewPager viewPager;
    /**
     * Static, set by previewMedia just before the activity starts and read in initView, so the
     * values from the most recent call are used.
     */
    private static List<String> entries;
    private static int currentPosition = -1;
    /**
     * Set only when opening at a non-zero index; from then on instantiateItem loads each page's
     * image as it creates the page.
     */
    private boolean pendingPreviewInitialMedia;

    private class MMPagerAdapter extends PagerAdapter {

        private List<String> entries;


        public MMPagerAdapter(List<String> entries) {
            this.entries = entries;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String entry = entries.get(position);
            // Inflated without a parent and then added to the container, which the pager needs for
            // the page to display.
            View inflate = LayoutInflater.from(PreviewLocalImageActivity.this).inflate(R.layout.preview_photo, null);
            inflate.setTag(position);
            container.addView(inflate);
            // Stored so onPageSelected can find this view by the same position % 3 key; a later
            // page with that key overwrites it.
            views.put(position % 3, inflate);
            if (pendingPreviewInitialMedia) {
                preview(inflate, entry);
            }
            return inflate;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public String getEntry(int position) {
            return entries.get(position);
        }
    }

    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // No view is stored for a page that has not been instantiated yet, so neither the
            // title nor the image changes in that case.
            View view = views.get(position % 3);

            if (view == null) {
                return;
            }
            setCurrentTitle(position);
            String entry = adapter.getEntry(position);
            preview(view, entry);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void setStatusBar() {
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    }

    private void preview(final View view, String entry) {
        PhotoView photoView = view.findViewById(R.id.photoView);
        photoView.setImageResource(getImageResource(entry));
    }

    /**
     * Returns the mipmap id for the name, else the drawable id, else 0 when neither exists.
     */
    public int getImageResource(String imageName) {
        int resource = getResources().getIdentifier(imageName, "mipmap", getPackageName());
        if (resource == 0) {
            resource = getResources().getIdentifier(imageName, "drawable", getPackageName());
        }
        return resource;
    }

    @Override
    public void initView() {
        super.initView();
        views = new SparseArray<>(3);
        viewPager = findViewById(R.id.viewPager);
        adapter = new MMPagerAdapter(entries);
        viewPager.setAdapter(adapter);
        // Keeping at most three pages alive is what makes the position % 3 keys in views unique.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(pageChangeListener);

        tv_bar_title = findViewById(R.id.tv_bar_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.transparent_shape);
        ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin = ImmersionBar.getStatusBarHeight(this);
        tv_bar_title.setTextColor(ContextCompat.getColor(this, R.color.white));
        AppCompatImageView backImageView = findViewById(R.id.iv_bar_back);
        backImageView.setImageResource(R.mipmap.com_nav_ic_back_white_normal);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // At index 0 there is no page change to report, so selection is called directly. It is
        // posted so it runs after initView, by which time the pager may have created page 0.
        if (currentPosition == 0) {
            viewPager.post(() -> pageChangeListener.onPageSelected(viewPager.getCurrentItem()));
            setCurrentTitle(0);
        } else {
            // Jumping to a non-zero index relies on pendingPreviewInitialMedia, so the pages built
            // for that position load their images as they are created.
            viewPager.setCurrentItem(currentPosition);
            pendingPreviewInitialMedia = true;
            setCurrentTitle(currentPosition);
        }
    }

    private void setCurrentTitle(int currentIndex) {
        // Index 2 of 5 entries shows "3/5"; an index past the end clears the title.
        if (entries != null && entries.size() > currentIndex) {
            tv_bar_title.setText(String.format("%d/%d", currentIndex + 1, entries.size()));
        } else {
            tv_bar_title.setText("");
        }
    }


    /**
     * A null or empty list only logs a warning and starts nothing; otherwise the static fields are
     * overwritten before the start.
     */
    public static void previewMedia(Context context, List<String> list, int index) {
        if (list == null || list.isEmpty()) {
            Log.w(PreviewLocalImageActivity.class.getSimpleName(), "message is null or empty");
            return;
        }
        PreviewLocalImageActivity.entries = list;
        PreviewLocalImageActivity.currentPosition = index;
        context.startActivity(new Intent(context, PreviewLocalImageActivity.class));
    }

    /**
     * Wraps one resource name in a list and opens it at index 0.
     */
    public static void previewImage(Context context, String imageMms) {
        List<String> entries = new ArrayList<>();
        entries.add(imageMms);
        previewMedia(context, entries, 0);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mm_preview;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
