package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Layout managers for the layoutManager binding. Each factory makes a new manager for the
 * RecyclerView it is bound to, since a manager can serve only one RecyclerView.
 */
public class LayoutManagers {

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }

    /**
     * 竖直方向的列表
     */
    public static LayoutManagerFactory linear() {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext());
    }

    /**
     * 竖直方向、spanCount 列的网格
     */
    public static LayoutManagerFactory grid(final int spanCount) {
        return recyclerView -> new GridLayoutManager(recyclerView.getContext(), spanCount);
    }

    /**
     * 瀑布流；orientation 取 StaggeredGridLayoutManager.HORIZONTAL(0) 或 VERTICAL(1)
     */
    public static LayoutManagerFactory staggeredGrid(final int spanCount, final int orientation) {
        return recyclerView -> new StaggeredGridLayoutManager(spanCount, orientation);
    }
}
