// Stand-in for Android-PickerView (com.bigkoo.pickerview), a library no registry serves: a dialog
// with the given layout above one wheel (the platform's NumberPicker) per date field shown; it starts
// at the current time and keeps the fields it doesn't show.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final LinearLayout container;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        FrameLayout root = new FrameLayout(options.context);
        container = new LinearLayout(options.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            LayoutInflater.from(options.context).inflate(options.layoutRes, container, true);
        }
        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type[i]) {
                wheels[i] = new NumberPicker(options.context);
                wheels[i].setMinValue(RANGES[i][0]);
                wheels[i].setMaxValue(RANGES[i][1]);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        container.addView(row);
        if (options.customListener != null) {
            options.customListener.customLayout(container);
        }
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The cancel listener runs here when the dialog itself is cancelled, with a null view,
        // whereas the library calls it from its own cancel button, passing that button.
        dialog.setOnCancelListener(d -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(null);
            }
        });
        showDate();
    }

    public void setDate(Calendar calendar) {
        date.setTime(calendar.getTime());
        showDate();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        options.timeSelectListener.onTimeSelect(date.getTime(), null);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    private void showDate() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    wheels[i].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                // Calendar counts months from 0 and the month wheel from 1, so month values are
                // shifted by one each way.
                wheels[i].setValue(date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
    }

    /**
     * The day is parked at 1 while the other wheels are read, so a new month cannot roll the date
     * over. For example, 31 March with the month wheel turned to 2 becomes 28 February (29 in a
     * leap year), not early March.
     */
    private void onWheelChanged() {
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                date.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        showDate();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(date.getTime());
        }
    }
}
