/*
 * Wires a ConversationFragment to its inflated layout. The constructor looks up each required view
 * by id under the given root, casts it to the type of the fragment's field and stores it there. It
 * also attaches listeners that forward touches and clicks back to fragment methods. Views that get
 * a listener are also kept in private fields so that unbind can detach those listeners later.
 * unbind clears every bound field and listener, and a second call throws instead of running again.
 */
package com.ja.openchat.ui.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.ConversationInputPanel;
import com.ja.openchat.views.InputAwareLayout;
import com.ja.openchat.views.RecyclerHeaderView;

public class ConversationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private ConversationFragment target;

  /**
   * These private references cover every view that received a listener. unbind needs them because
   * it clears the fragment's fields first. addUserBtn and contentLayout have no fragment field at
   * all, so these are their only references.
   */
  private View msgRecyclerViewRef;
  private View unreadCountViewRef;
  private View unreadMentionCountViewRef;
  private View pingbiUserBtnRef;
  private View addUserBtnRef;
  private View contentLayoutRef;

  public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
    this.target = target;

    // Each Utils.findRequired call throws if the id is missing under source, with the quoted
    // description in the message. A layout that lacks any of these views therefore fails here
    // rather than later with a null field.
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout, "field 'rootLinearLayout'", InputAwareLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The message list is both stored and given a touch listener. It is looked up once as a plain
    // View, then cast for the field, and the uncast reference is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.msgRecyclerView, "field 'recyclerView' and method 'onTouch'");
    target.recyclerView = Utils.castView(view, R.id.msgRecyclerView, "field 'recyclerView'", RecyclerView.class);
    msgRecyclerViewRef = view;
    // The fragment's onTouch result is returned as is, so the fragment decides whether the touch
    // is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.groupSendLayout = Utils.findRequiredViewAsType(source, R.id.group_send_layout, "field 'groupSendLayout'", LinearLayout.class);
    target.titleUsers = Utils.findRequiredViewAsType(source, R.id.title_users, "field 'titleUsers'", TextView.class);
    target.reciveUsersName = Utils.findRequiredViewAsType(source, R.id.recive_users_name, "field 'reciveUsersName'", TextView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.inputPanelFrameLayout, "field 'inputPanel'", ConversationInputPanel.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    target.layoutAnnouncement = Utils.findRequiredViewAsType(source, R.id.layout_announcement, "field 'layoutAnnouncement'", ConstraintLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'imgClose'", ImageView.class);
    target.multiMessageActionContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.multiMessageActionContainerLinearLayout, "field 'multiMessageActionContainerLinearLayout'", LinearLayout.class);
    target.unreadCountLinearLayout = Utils.findRequiredViewAsType(source, R.id.unreadCountLinearLayout, "field 'unreadCountLinearLayout'", LinearLayout.class);
    target.unreadCountTextView = Utils.findRequiredViewAsType(source, R.id.unreadCountTextView, "field 'unreadCountTextView'", TextView.class);
    target.unreadMentionCountTextView = Utils.findRequiredViewAsType(source, R.id.unreadMentionCountTextView, "field 'unreadMentionCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unreadCountView, "field 'unreadCountView' and method 'onUnreadCountTextViewClick'");
    target.unreadCountView = view;
    unreadCountViewRef = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the unread badge
    // calls the handler once; the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnreadCountTextViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.unreadMentionCountView, "field 'unreadMentionCountView' and method 'onUnreadMentionCountTextViewClick'");
    target.unreadMentionCountView = view;
    unreadMentionCountViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnreadMentionCountTextViewClick();
      }
    });
    target.groupHintText = Utils.findRequiredViewAsType(source, R.id.group_hint_text, "field 'groupHintText'", TextView.class);
    target.recycler_header = Utils.findRequiredViewAsType(source, R.id.recycler_header, "field 'recycler_header'", RecyclerHeaderView.class);
    target.chat_secret_tip_text = Utils.findRequiredViewAsType(source, R.id.chat_secret_tip_text, "field 'chat_secret_tip_text'", TextView.class);
    // No type is requested for this id, so any view class in the layout is accepted and the
    // fragment sees it only as a View.
    target.moshengLayout = Utils.findRequiredView(source, R.id.moshengLayout, "field 'moshengLayout'");
    view = Utils.findRequiredView(source, R.id.pingbiUserBtn, "field 'pingbiUserBtn' and method 'onPingbiUserBtnClick'");
    target.pingbiUserBtn = Utils.castView(view, R.id.pingbiUserBtn, "field 'pingbiUserBtn'", TextView.class);
    pingbiUserBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPingbiUserBtnClick();
      }
    });
    target.secretStatusView = Utils.findRequiredView(source, R.id.secret_status_view, "field 'secretStatusView'");
    target.secretStatusText = Utils.findRequiredViewAsType(source, R.id.secret_status_text, "field 'secretStatusText'", TextView.class);
    target.secretView = Utils.findRequiredView(source, R.id.secretView, "field 'secretView'");
    target.secret_title_text = Utils.findRequiredViewAsType(source, R.id.secret_title_text, "field 'secret_title_text'", TextView.class);
    // This button has only a click handler and no fragment field; addUserBtnRef is the only place
    // it is held.
    view = Utils.findRequiredView(source, R.id.addUserBtn, "method 'onAddUserBtnClick'");
    addUserBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddUserBtnClick();
      }
    });
    // The content layout shares the fragment's onTouch handler with the message list, so the
    // fragment can tell the two apart only by the view argument.
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'onTouch'");
    contentLayoutRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before any other work, so a second unbind throws even if a later step in
    // this one fails.
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLinearLayout = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.groupSendLayout = null;
    target.titleUsers = null;
    target.reciveUsersName = null;
    target.inputPanel = null;
    target.tvNotification = null;
    target.layoutAnnouncement = null;
    target.imgClose = null;
    target.multiMessageActionContainerLinearLayout = null;
    target.unreadCountLinearLayout = null;
    target.unreadCountTextView = null;
    target.unreadMentionCountTextView = null;
    target.unreadCountView = null;
    target.unreadMentionCountView = null;
    target.groupHintText = null;
    target.recycler_header = null;
    target.chat_secret_tip_text = null;
    target.moshengLayout = null;
    target.pingbiUserBtn = null;
    target.secretStatusView = null;
    target.secretStatusText = null;
    target.secretView = null;
    target.secret_title_text = null;

    // Listeners are removed through the saved references because the fragment fields are already
    // null by this point, and two of these views never had fields.
    msgRecyclerViewRef.setOnTouchListener(null);
    msgRecyclerViewRef = null;
    unreadCountViewRef.setOnClickListener(null);
    unreadCountViewRef = null;
    unreadMentionCountViewRef.setOnClickListener(null);
    unreadMentionCountViewRef = null;
    pingbiUserBtnRef.setOnClickListener(null);
    pingbiUserBtnRef = null;
    addUserBtnRef.setOnClickListener(null);
    addUserBtnRef = null;
    contentLayoutRef.setOnTouchListener(null);
    contentLayoutRef = null;
  }
}
