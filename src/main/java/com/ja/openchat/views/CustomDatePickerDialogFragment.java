package com.ja.openchat.views;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker that reports the picked date (month from 0) to the fragment, or else the activity,
 * that shows it when that one is an OnSelectedDateListener.
 */
public class CustomDatePickerDialogFragment extends DialogFragment {

    public interface OnSelectedDateListener {
        void onSelectedDate(int year, int monthOfYear, int dayOfMonth);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Object host = getParentFragment() != null ? getParentFragment() : getActivity();
            if (host instanceof OnSelectedDateListener) {
                ((OnSelectedDateListener) host).onSelectedDate(year, month, day);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }
}
