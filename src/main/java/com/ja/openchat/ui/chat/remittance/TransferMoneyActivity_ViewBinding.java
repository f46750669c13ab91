/*
 * Connects TransferMoneyActivity's view fields to the views in its layout and clears them again.
 * Each binding is single-use, because unbind empties its target reference and refuses a second
 * call.
 */
package com.ja.openchat.ui.chat.remittance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;

public class TransferMoneyActivity_ViewBinding implements Unbinder {
  private TransferMoneyActivity target;

  public TransferMoneyActivity_ViewBinding(TransferMoneyActivity target) {
    // Without an explicit source view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TransferMoneyActivity_ViewBinding(TransferMoneyActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type; the description string
    // names the field in the error raised when a view is missing or has another type.
    target.transferMoneyEditText = Utils.findRequiredViewAsType(source, R.id.transferMoneyEditText, "field 'transferMoneyEditText'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", UserAvatarView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
    target.transferRemarkEditText = Utils.findRequiredViewAsType(source, R.id.transferRemarkEditText, "field 'transferRemarkEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    TransferMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferMoneyEditText = null;
    target.toolbar = null;
    target.user_image = null;
    target.userNameText = null;
    target.transferRemarkEditText = null;
  }
}
