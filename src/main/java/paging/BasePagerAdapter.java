package paging;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter whose subclasses override the short forms of destroyItem and finishUpdate.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract void finishUpdate();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem(container, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        finishUpdate();
    }
}
