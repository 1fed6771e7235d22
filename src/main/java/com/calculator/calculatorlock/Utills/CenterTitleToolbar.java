package com.calculator.calculatorlock.Utills;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class CenterTitleToolbar extends Toolbar {

    /**
     * The title is shown in this added child, not in the built-in title view. setTitle writes only
     * here. It has no initializer, since the base constructor may already have set a title in it.
     */
    public TextView addFab;


    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);


    }


    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (addFab == null) {
            addFab = new TextView(context);
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, new int[]{androidx.appcompat.R.attr.titleTextAppearance}, defStyleAttr, 0);
        int textAppearanceId = 0;
        try {
            // Zero when the theme sets no title text appearance, and the TextView then keeps its
            // default style.
            textAppearanceId = a.getResourceId(0, 0);
        } finally {
            // Recycling happens in finally, so the TypedArray is returned even if reading throws.
            a.recycle();
        }
        if (textAppearanceId > 0) {
            addFab.setTextAppearance(context, textAppearanceId);
        }
        addView(addFab, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT));

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public void setTitle(CharSequence title) {
        if (addFab == null) {
            addFab = new TextView(getContext());
        }
        addFab.setText(title);
    }


}
