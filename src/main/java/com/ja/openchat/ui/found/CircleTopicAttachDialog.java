/*
 * Anchored popup that lists topics through CircleTopicAdapter at full app width and reports a
 * tapped row to a listener before closing itself. The topic list and the listener are set from
 * outside; the list is read once, when onCreate builds the adapter.
 */
package com.ja.openchat.ui.found;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ja.openchat.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.model.circle.CircleTopicInfo;

import java.util.List;

public class CircleTopicAttachDialog extends AttachPopupView {

    public CircleTopicAttachDialog(Context context) {
        super(context);
    }

    private OnItemSelectListener<CircleTopicInfo> mListener;
    private List<CircleTopicInfo> mTopicInfos;
    /**
     * Must be called before the popup is created, since onCreate hands this list to the adapter
     * and later calls do not reach it.
     */
    public void setTopicInfos(List<CircleTopicInfo> infos){
      this.mTopicInfos = infos;
    }

    public void setListener(OnItemSelectListener<CircleTopicInfo> mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CircleTopicAdapter circleTopicAdapter = new CircleTopicAdapter(mTopicInfos);
        recyclerView.setAdapter(circleTopicAdapter);
        // The popup dismisses on every tap, whether or not a listener was set; the listener
        // receives the item and its position.
        circleTopicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if(mListener != null){
                    mListener.onItemSelect(circleTopicAdapter.getItem(position),position);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getPopupWidth() {
        // Width and maximum width both use the full app width, so the popup spans the screen.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_circle_top_attach_popu;
    }
}
