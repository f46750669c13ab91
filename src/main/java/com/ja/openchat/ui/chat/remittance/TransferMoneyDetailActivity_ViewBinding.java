/*
 * Links TransferMoneyDetailActivity's view fields to views found under a root view, and sends
 * clicks on four views to the activity's onClick. unbind reverses this by nulling the fields and
 * removing the listeners. The private View fields keep the clickable views for that purpose,
 * including iv_bar_back and hintTransferBtn, which the activity has no field for.
 */
package com.ja.openchat.ui.chat.remittance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class TransferMoneyDetailActivity_ViewBinding implements Unbinder {
  private TransferMoneyDetailActivity target;

  private View reciveTransferBtnView;

  private View backTransferBtnView;

  private View ivBarBackView;

  private View hintTransferBtnView;

  public TransferMoneyDetailActivity_ViewBinding(TransferMoneyDetailActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public TransferMoneyDetailActivity_ViewBinding(final TransferMoneyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that uses the description string when the id is
    // missing or the view has the wrong type.
    target.topIcon = Utils.findRequiredViewAsType(source, R.id.topIcon, "field 'topIcon'", ImageView.class);
    target.transferTopLable = Utils.findRequiredViewAsType(source, R.id.transferTopLable, "field 'transferTopLable'", TextView.class);
    target.transferAmountText = Utils.findRequiredViewAsType(source, R.id.transferAmountText, "field 'transferAmountText'", TextView.class);
    target.transferDescritonText = Utils.findRequiredViewAsType(source, R.id.transferDescritonText, "field 'transferDescritonText'", TextView.class);
    target.transferTimeText = Utils.findRequiredViewAsType(source, R.id.transferTimeText, "field 'transferTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reciveTransferBtn, "field 'reciveTransferBtn' and method 'onClick'");
    target.reciveTransferBtn = view;
    reciveTransferBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap can't start two receive requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomTextLayout = Utils.findRequiredView(source, R.id.bottomTextLayout, "field 'bottomTextLayout'");
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.backTransferBtn, "field 'backTransferBtn' and method 'onClick'");
    target.backTransferBtn = view;
    backTransferBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hintTextLayout = Utils.findRequiredView(source, R.id.hintTextLayout, "field 'hintTextLayout'");
    // This view is only bound to a method, so the target gets no field for it. The binding keeps
    // it here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_bar_back, "method 'onClick'");
    ivBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hintTransferBtn, "method 'onClick'");
    hintTransferBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferMoneyDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topIcon = null;
    target.transferTopLable = null;
    target.transferAmountText = null;
    target.transferDescritonText = null;
    target.transferTimeText = null;
    target.reciveTransferBtn = null;
    target.bottomTextLayout = null;
    target.tvBarTitle = null;
    target.backTransferBtn = null;
    target.hintTextLayout = null;

    // Removing the listeners drops the anonymous DebouncingOnClickListener objects that hold the
    // activity. After unbind, the views no longer reach it.
    reciveTransferBtnView.setOnClickListener(null);
    reciveTransferBtnView = null;
    backTransferBtnView.setOnClickListener(null);
    backTransferBtnView = null;
    ivBarBackView.setOnClickListener(null);
    ivBarBackView = null;
    hintTransferBtnView.setOnClickListener(null);
    hintTransferBtnView = null;
  }
}
