// Stand-in for Android-PickerView (com.bigkoo.pickerview), a library no registry serves: gets the
// picker's custom layout once it is inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
