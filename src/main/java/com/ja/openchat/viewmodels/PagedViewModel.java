/*
 * Base class for paged lists bound to a RecyclerView through itemBinding. A subclass implements
 * requestData(page) and passes each result to finishRefreshAndLoad. Page 1 replaces the list,
 * adding an empty placeholder when nothing came back; other pages are appended. uc events then
 * tell the view to stop refreshing or loading and whether more can be loaded. Each data element is
 * wrapped by reflection into an item view model of the given class, built from (this view model,
 * element).
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.ja.openchat.R;

import java.lang.reflect.Constructor;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public abstract class PagedViewModel<T extends ItemViewModel, K> extends BaseViewModel {
    /**
     * These item-type tags are read in onItemBind. addData tags content items, and
     * finishRefreshAndLoad tags the placeholder.
     */
    public static final String MULTIRECYCLETYPE_CONTENT = "multirecycletype_content";
    public static final String MULTIRECYCLETYPE_EMPTY = "multirecycletype_empty";
    public static final String MULTIRECYCLETYPE_EMPTY_WRAP = "multirecycletype_empty_wrap";


    /**
     * 当前页的索引
     */
    public int currentPage = 1;
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * 下拉刷新
     */
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The reset comes before the request, so a non-empty first page moves currentPage to 2
            // through addData.
            currentPage = 1;
            requestData(1);
        }
    });
    /**
     * 加载更多
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // currentPage is the next page to fetch. For example, after a page 1 with 20 items it
            // is 2, so load-more asks for page 2.
            requestData(currentPage);
        }
    });

    /**
     * Implementations in this package call finishRefreshAndLoad with the same page from every
     * result and timeout path, which ends the refresh or load through uc.
     */
    public abstract void requestData(int page);


    /**
     * 每页条数
     */
    public int PAGE_COUNT() {
        // A page with at least this many items keeps load-more enabled.
        return 20;
    }

    /**
     * Subclasses return false to leave an empty first page with no placeholder.
     */
    public boolean showEmpty() {
        return true;
    }

    /**
     * 暂无数据时是否使用 item_multi_empty_wrap 布局
     */
    public boolean showEmptyWrap() {
        return false;
    }

    /**
     * 加载布局文件
     *
     * @return 布局文件的资源id
     */
    public abstract int initContentView();


    /**
     * Holds content items and, after an empty first page, the placeholder. Subclasses may replace
     * its contents, as a search filter does.
     */
    public ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * ObservableList的绑定方式
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            //多布局支持，3 为绑定变量 id
            String recyclerViewItem = (String) item.getItemType();
            if (MULTIRECYCLETYPE_CONTENT.equals(recyclerViewItem)) {
                // Content rows use the subclass's layout from initContentView.
                itemBinding.set(3, initContentView());
            } else if (MULTIRECYCLETYPE_EMPTY_WRAP.equals(recyclerViewItem)) {
                itemBinding.set(3, R.layout.item_multi_empty_wrap);
            } else if (MULTIRECYCLETYPE_EMPTY.equals(recyclerViewItem)) {
                itemBinding.set(3, R.layout.item_multi_empty);
            } else {
                // Any other item type goes to the onMutilItemBind hook. That hook does nothing by
                // default, so such items get no layout unless a subclass overrides it.
                onMutilItemBind(itemBinding, position, item);
            }
        }
    });

    public void onMutilItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {

    }


    /**
     * Returns -1 if the item is not in the list.
     */
    public int getItemPosition(T netWorkItemViewModel) {
        return observableList.indexOf(netWorkItemViewModel);
    }


    /**
     * 刷新及加载更多完成处理
     */
    public void finishRefreshAndLoad(int page, List<K> data, Class<T> t) {
        // Page 1 clears the list even when data is null, so a failed refresh shows the placeholder
        // instead of stale rows.
        if (page == 1) {
            observableList.clear();
            addData(data, t);

            if (showEmpty() == true && (data == null || data.size() == 0)) {
                EmptyViewModel emptyViewModel = new EmptyViewModel(this, "暂无数据");
                if (showEmptyWrap()) {
                    emptyViewModel.multiItemType(MULTIRECYCLETYPE_EMPTY_WRAP);
                } else {
                    emptyViewModel.multiItemType(MULTIRECYCLETYPE_EMPTY);
                }
                observableList.add(emptyViewModel);
            }


            uc.finishRefreshing.call();

        } else {
            // The load-more event fires before the new items are appended.
            uc.finishLoadmore.call();
            addData(data, t);
        }

        // Example with PAGE_COUNT 20: a page of 20 keeps load-more on, a page of 7 or a null page
        // turns it off.
        if (data != null && data.size() >= PAGE_COUNT()) {
            uc.enableFinishLoadmore.setValue(true);
        } else {
            uc.enableFinishLoadmore.setValue(false);
        }

    }


    /**
     * 添加数据
     */
    public void addData(List<K> data, Class<T> t) {
        // currentPage only advances on non-empty data, so after an empty or failed page the same
        // page is requested again.
        if (data != null && data.size() > 0) {
            currentPage = currentPage + 1;

            for (K k : data) {
                try {
                    // The constructor arguments are this view model and the element, in that
                    // order.
                    T itemViewModel = newInstance(t.getName(), new Object[]{this, k});
                    if (itemViewModel instanceof MultiItemViewModel) {
                        ((MultiItemViewModel) itemViewModel).multiItemType(MULTIRECYCLETYPE_CONTENT);
                    }
                    observableList.add((MultiItemViewModel) itemViewModel);

                } catch (Exception e) {
                    // A failed construction skips only that element and logs the stack trace. The
                    // rest of the page is still added.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据ItemViewModel的类名动态实例化T
     */
    private T newInstance(String className, Object[] args) throws Exception {
        Class newClass = Class.forName(className);
        Class[] clsArray = new Class[args.length];
        //生成Class数组对象
        for (int i = 0, size = args.length; i < size; i++) {
            // getConstructor matches these runtime classes exactly. The item class therefore needs
            // a public constructor declared with the concrete view model class and element class,
            // such as NearbyItemViewModel(NearbyViewModel, ChatNearbyInfo). A null element throws
            // here and is skipped by the catch in addData.
            clsArray[i] = args[i].getClass();
        }
        //获取构造方法
        Constructor constructor = newClass.getConstructor(clsArray);
        //返回创建对象
        return (T) constructor.newInstance(args);
    }


    /**
     * 列表刷新、加载相关的UI事件
     */
    public class UIChangeObservable {
        /**
         * 结束刷新
         */
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        /**
         * 结束加载更多
         */
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();

        /**
         * 设置是否可以加载更多
         */
        public SingleLiveEvent<Boolean> enableFinishLoadmore = new SingleLiveEvent<>();

    }

    public PagedViewModel(Application application) {
        super(application);
    }
}
