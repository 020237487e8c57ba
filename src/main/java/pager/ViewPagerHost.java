package pager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The launcher's pager.
 */
public class ViewPagerHost extends ViewPager {
    public ViewPagerHost(Context context) {
        super(context);
    }
}
