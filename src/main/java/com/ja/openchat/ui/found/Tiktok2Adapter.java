/*
 * Pages blog entries full-screen in a ViewPager, each page a TikTokView bound to one BlogInfo. A
 * pool keeps page views that were removed so they can be reused. instantiateItem takes a pooled
 * view with its holder from the view tag, or inflates a new one. It then offsets the fullscreen
 * button by the status-bar height, starts the blog's media download check and binds the data.
 * destroyItem detaches the view and returns it to the pool for the next page.
 */
package com.ja.openchat.ui.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ja.openchat.R;
import com.ja.openchat.views.TikTokView;
import com.zy.openchat.core.model.circle.BlogInfo;

import java.util.ArrayList;
import java.util.List;

//抖音的Pager缓存池适配器
public class Tiktok2Adapter extends PagerAdapter {

    private List<BlogInfo> mVideoBeans;
    /**
     * Read by the same position as mVideoBeans, so it needs at least as many entries; getCount
     * counts only the blogs.
     */
    private List<Integer> mVideoIndexs;
    /**
     * Holds views that destroyItem detached. They are reused first-in-first-out and never trimmed.
     */
    private List<View> mViewPool = new ArrayList<>();
    private int statusHeight = 0;
    public Tiktok2Adapter(List<BlogInfo> videoBeans, List<Integer> mVideoIndexs, int statusHeight) {
        this.mVideoBeans = videoBeans;
        this.mVideoIndexs = mVideoIndexs;
        this.statusHeight = statusHeight;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = null;
        // Reusing a pooled view skips inflation; its old data is overwritten by the setData call
        // below.
        if (mViewPool != null && mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            holder = new ViewHolder(view);
        } else {
            // The holder was stored as the view's tag by the ViewHolder constructor, so a pooled
            // view always has one.
            holder = (ViewHolder) view.getTag();
        }
        ViewGroup.MarginLayoutParams mp =(ViewGroup.MarginLayoutParams)  holder.fullscreenBtn.getLayoutParams();
        // Pushes the fullscreen button below the status bar, so it stays tappable when the page is
        // drawn under the status bar.
        mp.topMargin = statusHeight;

        BlogInfo videoBean = mVideoBeans.get(position);
        videoBean.checkMediaDownload(context);

        // The position's index entry is passed as the second argument, e.g. position 2 binds
        // mVideoBeans.get(2) with mVideoIndexs.get(2).
        holder.mTikTokView.setData(videoBean, mVideoIndexs.get(position).intValue());
        holder.mPosition = position;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Pooled views stay attached to their holder and last data until the next instantiateItem
        // rebinds them.
        mViewPool.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == o;
    }


    public static class ViewHolder {
        public TikTokView mTikTokView;
        public View fullscreenBtn;
        public FrameLayout mPlayerContainer;
        public int mPosition;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            fullscreenBtn = mTikTokView.findViewById(R.id.fullscreenBtn);
            mPlayerContainer = itemView.findViewById(R.id.container);
            // Storing the holder as the tag is what lets instantiateItem recover it from a pooled
            // view.
            itemView.setTag(this);
        }
    }
}
