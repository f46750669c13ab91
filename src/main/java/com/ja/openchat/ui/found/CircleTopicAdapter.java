/*
 * Binds topic rows for a quick adapter: each row shows '#name' and a five-view rank indicator
 * whose visible count follows the item's ranking.
 */
package com.ja.openchat.ui.found;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.zy.openchat.core.model.circle.CircleTopicInfo;

import java.util.List;

public class CircleTopicAdapter extends BaseQuickAdapter<CircleTopicInfo, BaseViewHolder> {

    public CircleTopicAdapter(List<CircleTopicInfo> data) {
        super(R.layout.item_circle_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleTopicInfo item) {
        helper.setText(R.id.titleText,String.format("#%s",item.name));

        View tag1View = helper.getView(R.id.tag1);
        View tag2View = helper.getView(R.id.tag2);
        View tag3View = helper.getView(R.id.tag3);
        View tag4View = helper.getView(R.id.tag4);
        View tag5View = helper.getView(R.id.tag5);

        // Every view is hidden first because rows are recycled, so a row that earlier showed a
        // higher ranking would otherwise keep stale views visible.
        tag1View.setVisibility(View.GONE);
        tag2View.setVisibility(View.GONE);
        tag3View.setVisibility(View.GONE);
        tag4View.setVisibility(View.GONE);
        tag5View.setVisibility(View.GONE);

        // Views fill from tag5 backwards: ranking 3 shows tag3 to tag5, ranking 1 only tag5, 5 or
        // more shows all five, and 0 or a negative value shows none.
        if(item.ranking >= 5){
            tag1View.setVisibility(View.VISIBLE);
            tag2View.setVisibility(View.VISIBLE);
            tag3View.setVisibility(View.VISIBLE);
            tag4View.setVisibility(View.VISIBLE);
            tag5View.setVisibility(View.VISIBLE);
        } else {
            if(item.ranking == 4){
                tag2View.setVisibility(View.VISIBLE);
                tag3View.setVisibility(View.VISIBLE);
                tag4View.setVisibility(View.VISIBLE);
                tag5View.setVisibility(View.VISIBLE);
            } else if(item.ranking == 3){
                tag3View.setVisibility(View.VISIBLE);
                tag4View.setVisibility(View.VISIBLE);
                tag5View.setVisibility(View.VISIBLE);
            } else if(item.ranking == 2){
                tag4View.setVisibility(View.VISIBLE);
                tag5View.setVisibility(View.VISIBLE);
            } else if(item.ranking == 1){
                tag5View.setVisibility(View.VISIBLE);
            }
        }
    }
}
