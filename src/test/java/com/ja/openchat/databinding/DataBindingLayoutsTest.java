/*
 * Checks the app's generated data-binding code against its layouts. Each layout resource that
 * DataBinderMapperImpl recognizes is inflated, and its binding class name is compared with one
 * derived from the layout's name. Every public view or nested binding field of the generated
 * binding must be filled, recursing into included bindings. The final count pins how many layouts
 * are covered.
 */
package com.ja.openchat.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.DataBinderMapperImpl;
import com.ja.openchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    /**
     * Every layout the app's mapper knows inflates through DataBindingUtil into its own *BindingImpl,
     * with every view and included binding that the binding class holds in place.
     */
    @Test
    public void everyDataBindingLayoutMapsEveryView() throws Exception {
        // Themed with AppTheme so that layouts referring to theme attributes resolve when
        // inflated.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int checked = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // The mapper's tag for a layout is layout/<name>_0. A result of 0 means it has no
            // binding, so plain layouts are skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertNotNull(name, binding);
            // className turns activity_main into ActivityMain, so the inflated object must be an
            // ActivityMainBindingImpl.
            assertEquals(name, className(name) + "BindingImpl", binding.getClass().getSimpleName());
            assertViewsInPlace(name, binding);
            checked++;
        }
        // Adding or removing a binding layout changes this count, and the test fails until the
        // number is updated.
        assertEquals(151, checked);
    }

    private static void assertViewsInPlace(String layout, ViewDataBinding binding) throws IllegalAccessException {
        // Fields are read from the generated *Binding superclass of the Impl, and only its public
        // ones are checked.
        for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
            if (!Modifier.isPublic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(binding);
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(layout + "." + field.getName(), value);
                assertTrue(layout + "." + field.getName(), field.getType().isInstance(value));
            } else if (ViewDataBinding.class.isAssignableFrom(field.getType())) {
                assertNotNull(layout + "." + field.getName(), value);
                assertViewsInPlace(layout + "." + field.getName(), (ViewDataBinding) value);
            }
        }
    }

    private static String className(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.toString();
    }
}
