/*
 * Binds the post-circle screen's views into PostCircleActivity fields and routes five clickable
 * views to the activity's single onClick. The activity calls one constructor when its content is
 * set, and unbind() must run once on teardown. The binder keeps its own references to the clicked
 * views so their listeners can be removed even after the activity's fields are nulled.
 */
package com.ja.openchat.ui.found;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class PostCircleActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); a null value marks bindings that are already
     * released.
     */
    private PostCircleActivity target;

    /**
     * These five references exist only so unbind() can detach the click listeners; three of them
     * duplicate activity fields.
     */
    private View addUserBtnView;
    private View fouceBtnView;
    private View topicBtnView;
    private View whoLookBtnView;
    private View locationBtnView;

    /**
     * Binding against the window's decor view lets every id be found anywhere in the activity's
     * content hierarchy.
     */
    public PostCircleActivity_ViewBinding(PostCircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostCircleActivity_ViewBinding(final PostCircleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error message.
        target.post_content = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'post_content'", EditText.class);
        target.photos_view_group = Utils.findRequiredViewAsType(source, R.id.photos_view_group, "field 'photos_view_group'", RecyclerView.class);
        target.user_view_group = Utils.findRequiredViewAsType(source, R.id.user_view_group, "field 'user_view_group'", RecyclerView.class);
        target.add_user_btn = Utils.findRequiredView(source, R.id.add_user_btn, "field 'add_user_btn' and method 'onClick'");
        addUserBtnView = target.add_user_btn;
        // DebouncingOnClickListener drops repeat clicks until the main looper re-enables it. Every
        // bound button forwards the clicked view to target.onClick, which must switch on the view
        // id.
        addUserBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        
        target.who_look_tx = Utils.findRequiredViewAsType(source, R.id.who_look_tx, "field 'who_look_tx'", TextView.class);
        target.title_look = Utils.findRequiredViewAsType(source, R.id.title_look, "field 'title_look'", TextView.class);

        target.location_tx = Utils.findRequiredViewAsType(source, R.id.location_tx, "field 'location_tx'", TextView.class);
        target.tv_ok_right = Utils.findRequiredViewAsType(source, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);

        // The view is looked up first and then cast to TextView. Its error text names both the
        // field and the onClick method because both depend on this id.
        target.fouceBtn = Utils.castView(Utils.findRequiredView(source, R.id.fouceBtn, "field 'fouceBtn' and method 'onClick'"), R.id.fouceBtn, "field 'fouceBtn'", TextView.class);
        fouceBtnView = target.fouceBtn;
        fouceBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.topicBtn = Utils.castView(Utils.findRequiredView(source, R.id.topicBtn, "field 'topicBtn' and method 'onClick'"), R.id.topicBtn, "field 'topicBtn'", TextView.class);
        topicBtnView = target.topicBtn;
        topicBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The who-look and location buttons have no activity field; only their click listeners are
        // bound, so they are reachable only through the binder's own references.
        whoLookBtnView = Utils.findRequiredView(source, R.id.who_look_btn, "method 'onClick'");
        whoLookBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        locationBtnView = Utils.findRequiredView(source, R.id.location_btn, "method 'onClick'");
        locationBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PostCircleActivity target = this.target;
        // A second unbind() fails fast instead of silently touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields drops the view references so the activity can no longer
        // reach detached views.
        target.post_content = null;
        target.photos_view_group = null;
        target.user_view_group = null;
        target.add_user_btn = null;
        target.who_look_tx = null;
        target.title_look = null;
        target.location_tx = null;
        target.tv_ok_right = null;
        target.fouceBtn = null;
        target.topicBtn = null;

        // Listeners are removed through the binder's own references because target.add_user_btn
        // was nulled just above.
        addUserBtnView.setOnClickListener(null);
        addUserBtnView = null;

        fouceBtnView.setOnClickListener(null);
        fouceBtnView = null;

        topicBtnView.setOnClickListener(null);
        topicBtnView = null;

        whoLookBtnView.setOnClickListener(null);
        whoLookBtnView = null;

        locationBtnView.setOnClickListener(null);
        locationBtnView = null;
    }
}
