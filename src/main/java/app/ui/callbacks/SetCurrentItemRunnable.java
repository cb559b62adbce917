/*
 * Runnable that moves a ViewPager2 to a fixed page when run, using the smooth scroll that
 * setCurrentItem(int) applies by default.
 */
package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

public final class SetCurrentItemRunnable implements Runnable {
    public final ViewPager2 pager;
    public final int position;

    @Override
    public final void run() {
        this.pager.setCurrentItem(this.position);
    }

    public SetCurrentItemRunnable(ViewPager2 pager, int position) {
        this.pager = pager;
        this.position = position;
    }
}
