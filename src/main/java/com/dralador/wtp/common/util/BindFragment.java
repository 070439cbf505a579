/*
 * Injects fragments into annotated Activity fields: each field marked with BindFragment receives
 * the Fragment that the activity's fragment manager holds under fragmentId. Call
 * FragmentInjector.injectFragments(activity) only after the fragments have been added, because
 * findFragmentById returns null for an id it does not know and that null is stored in the field.
 */
package com.dralador.wtp.common.util;

import android.app.Activity;
import android.app.Fragment;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * 用于绑定Fragment的注解，类似于Butterknife的@BindView注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface BindFragment {

    public int fragmentId();

    public static class FragmentInjector {
        public static void injectFragments(Activity act) {
            // Only fields declared on the activity's own runtime class are scanned, so annotated
            // fields in a superclass are left unset.
            Field[] declaredFields = act.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                BindFragment annotation = field.getAnnotation(BindFragment.class);
                if (annotation != null) {
                    try {
                        // Throws ClassCastException unless the field type is android.app.Fragment
                        // or a subclass of it, and that skips the field silently.
                        field.getType().asSubclass(Fragment.class);
                    } catch (ClassCastException e) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                    } catch (SecurityException localSecurityException) {
                        continue;
                    }

                    if (field.isAccessible()) {
                        Fragment fragment = act.getFragmentManager().findFragmentById(
                                annotation.fragmentId());
                        try {
                            field.set(act, fragment);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }
}
