// Stand-in for LoopView (com.weigan.loopview), a library no registry serves: a wheel of text items
// to pick one from, the platform's NumberPicker.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {

    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
    }

    public void setInitPosition(int position) {
        setValue(position);
    }

    /** Index of the item on the wheel. */
    public int getSelectedItem() {
        return getValue();
    }
}
