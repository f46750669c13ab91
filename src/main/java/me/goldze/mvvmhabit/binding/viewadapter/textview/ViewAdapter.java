/*
 * Binding adapters that read android:textColor and android:textColorHint as color resource IDs and
 * resolve them with ContextCompat before applying them to the TextView.
 */
package me.goldze.mvvmhabit.binding.viewadapter.textview;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

public class ViewAdapter {
    @BindingAdapter(value = {"android:textColor"})
    public static void bindTextColor(TextView textView, int textColor) {

        // The bound int must be a color resource ID, not an ARGB value.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), textColor));
    }

    @BindingAdapter(value = {"android:textColorHint"})
    public static void bindTextColorHint(TextView textView, int textColor) {

        textView.setHintTextColor(ContextCompat.getColor(textView.getContext(), textColor));
    }
}
