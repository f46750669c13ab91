/*
 * Multi-select delete action: it asks the bound fragment to show a delete dialog, and applies the
 * user's choice to every selected message through a MessageViewModel. onBind must run first so
 * fragment is set.
 */
package com.ja.openchat.ui.chat.multimsg;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.ui.chat.listener.OnDeleteDialogListener;
import com.zy.openchat.core.model.message.UiMessage;

import java.util.List;

public class DeleteMultiMessageAction extends MultiMessageAction{

  @Override
  public void onClick(List<UiMessage> messages) {
    // ViewModelProvider keyed on the fragment returns the fragment-scoped MessageViewModel
    // instance rather than creating an unrelated one.
    MessageViewModel messageViewModel = new ViewModelProvider(fragment).get(MessageViewModel.class);
    fragment.deleteMessages(new OnDeleteDialogListener() {
      @Override
      public void onDeleteRevoke(boolean onlyUser) {
        for (UiMessage message : messages) {
          // true sends each message to deleteMessage; false sends it to deleteOrRevoke with true
          // as the second argument.
          if (onlyUser) {
            messageViewModel.deleteMessage(message.message);
          } else {
            messageViewModel.deleteOrRevoke(message.message, true);
          }
        }
      }
    });

  }

  @Override
  public String title(Context context) {
    return context.getString(R.string.delete_text);
  }

  @Override
  public boolean confirm() {
    return false;
  }

  @Override
  public int iconResId() {
    return R.drawable.menu_shanchu1_selector;
  }
}
