/*
 * Data binding adapter that lets a layout attach pull-to-refresh and load-more commands to a
 * SmartRefreshLayout through the onRefreshCommand and onLoadMoreCommand attributes.
 */
package me.goldze.mvvmhabit.binding.viewadapter.smartrefreshlayout;

import androidx.databinding.BindingAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    /**
     * 刷新和加载更多的监听
     *
     * @param refreshLayout SmartRefreshLayout控件
     * @param onRefreshCommand   下拉刷新的绑定命令
     * @param onLoadMoreCommand  上啦加载的绑定命令
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(SmartRefreshLayout refreshLayout, final BindingCommand onRefreshCommand,
                                                   final BindingCommand onLoadMoreCommand) {
        // One listener object serves both gestures. Because requireAll is false, a layout may bind
        // only one of the attributes and the other command arrives as null.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more gesture with no bound command does nothing rather than throwing.
                if(onLoadMoreCommand != null){
                    onLoadMoreCommand.execute();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The same null guard applies to refresh.
                if(onRefreshCommand != null){
                    onRefreshCommand.execute();
                }
            }
        });
    }
}
