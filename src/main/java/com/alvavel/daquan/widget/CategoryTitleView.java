package com.alvavel.daquan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvavel.daquan.R;

/**
 * A title tab over the category pages: setType picks its title (0 wallpapers, 1 avatars); the
 * selected state marks the current tab.
 */
public class CategoryTitleView extends AppCompatTextView {
    public CategoryTitleView(Context context) {
        super(context);
    }

    public CategoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        setText(getResources().getStringArray(R.array.category_titles)[type]);
    }
}
