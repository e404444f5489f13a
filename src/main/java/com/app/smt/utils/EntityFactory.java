package com.app.smt.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Fills a form from a bean by name: a TextView under the parent whose id is a prefix, "_", then
 * a field name of the bean shows that field. For example et_car_num shows car_num and
 * sp_car_brands shows car_brands; a null field shows "". Views with no matching field are left
 * as they are.
 */
public class EntityFactory {

    public static void setObject2UI(LinearLayout parent, Object object, Context context) {
        setViews(parent, object, context);
    }

    private static void setViews(ViewGroup parent, Object object, Context context) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                setViews((ViewGroup) child, object, context);
            } else if (child instanceof TextView && child.getId() != View.NO_ID) {
                String idName = context.getResources().getResourceEntryName(child.getId());
                String fieldName = idName.substring(idName.indexOf('_') + 1);
                try {
                    Field field = object.getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    Object value = field.get(object);
                    ((TextView) child).setText(value == null ? "" : String.valueOf(value));
                } catch (NoSuchFieldException e) {
                    // not a field of this bean
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
