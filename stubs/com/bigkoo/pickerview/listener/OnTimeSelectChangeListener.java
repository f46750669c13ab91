// Stand-in for Android-PickerView (com.bigkoo.pickerview), a library no registry serves: gets the
// date each time a wheel turns.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
