package com.ja.openchat.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * Base of the user and group sheets that rise from the bottom. Besides the popup it gives them a
 * progress spinner for their requests and a short error tip.
 */
public class BaseBottomDialog extends BottomPopupView {
    private ProgressDialog progressDialog;

    public BaseBottomDialog(Context context) {
        super(context);
    }

    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showErrorTip(String tip) {
        Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        hideProgress();
    }
}
