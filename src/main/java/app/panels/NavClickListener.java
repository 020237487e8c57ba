/*
 * Handles taps on the home screen navigation buttons, choosing an action from the button index
 * fixed at construction. Indices 1, 6, 7 and 8 move the launcher's ViewPager to page 0,
 * panel.quotesPage or panel.sidePage, and 4 and 5 both call ViewUtils.handleNavClick. Indices 2
 * and 3 switch between the home group (homePanel, statusPanel, bottomPanel with the two animated
 * buttons) and the weather or music panel. They use static views of HomeScreenBuilder together
 * with fields of the given HomeScreenBuilder instance, and save the resulting screen under
 * "LAYOUT_VISIBLE" in panel.prefs. Any other index does nothing.
 */
package app.panels;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lw.hitechlauncher3.Launcher;

import common.ViewUtils;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Button index from 1 to 8; a value outside that range matches no case and the tap is ignored.
     */
    public final int navButton;
    /**
     * Supplies the instance views, the preferences and the page indices used by the cases below.
     */
    public final HomeScreenBuilder panel;

    public NavClickListener(HomeScreenBuilder homeLayout, int buttonIndex) {
        this.navButton = buttonIndex;
        this.panel = homeLayout;
    }

    @Override
    public final void onClick(View v) {

        switch (navButton) {
            // Each pager case skips the jump when Launcher.instance.viewPager is null.
            case 1:
                ViewPager viewPagerObject = Launcher.instance.viewPager;
                if (viewPagerObject != null) {
                    viewPagerObject.setCurrentItem(0);
                }
                break;
            // Weather button: from home it shows weather, from music it shows weather, and from
            // weather it returns to home.
            case 2:
                if (HomeScreenBuilder.homePanel.getVisibility() == View.GONE) {
                    HomeScreenBuilder.slideInFromBottomLeft(panel.topButton);
                    HomeScreenBuilder.slideInFromTopRight(panel.bottomButton);
                    HomeScreenBuilder.homePanel.setVisibility(View.VISIBLE);
                    panel.statusPanel.setVisibility(View.VISIBLE);
                    panel.bottomPanel.setVisibility(View.VISIBLE);
                    HomeScreenBuilder.weatherPanel.setVisibility(View.GONE);
                    panel.leftLabel.applyColor("FFFFFF");
                    // Home was hidden because music was showing, so the home group just revealed
                    // is hidden again and weather is shown instead, including slide-out calls
                    // right after the slide-in calls on the same buttons.
                    if (HomeScreenBuilder.musicPanel.getVisibility() == View.VISIBLE) {
                        HomeScreenBuilder.musicPanel.setVisibility(View.GONE);
                        HomeScreenBuilder.weatherPanel.setVisibility(View.VISIBLE);
                        panel.leftLabel.applyColor("FFFFFF");
                        panel.rightLabel.applyColor("FFFFFF");

                        HomeScreenBuilder.slideOutToBottomLeft(panel.topButton);
                        HomeScreenBuilder.slideOutUp(panel.bottomButton);
                        HomeScreenBuilder.homePanel.setVisibility(View.GONE);
                        panel.statusPanel.setVisibility(View.GONE);
                        panel.bottomPanel.setVisibility(View.GONE);
                    }
                    // The saved value follows the outcome: "weather" after leaving music, "home"
                    // after leaving weather.
                    panel.prefs.edit().putString("LAYOUT_VISIBLE", HomeScreenBuilder.weatherPanel.getVisibility() == View.VISIBLE ? "weather" : "home").apply();
                } else {
                    // Home was showing, so it goes straight to weather and also hides music in
                    // case both were set visible.
                    HomeScreenBuilder.slideOutToBottomLeft(panel.topButton);
                    HomeScreenBuilder.slideOutUp(panel.bottomButton);
                    HomeScreenBuilder.homePanel.setVisibility(View.GONE);
                    panel.statusPanel.setVisibility(View.GONE);
                    panel.bottomPanel.setVisibility(View.GONE);
                    HomeScreenBuilder.musicPanel.setVisibility(View.GONE);
                    HomeScreenBuilder.weatherPanel.setVisibility(View.VISIBLE);
                    panel.leftLabel.applyColor("FFFFFF");
                    panel.prefs.edit().putString("LAYOUT_VISIBLE", "weather").apply();
                }
                break;
            // Music button mirrors the weather button with the two panels swapped: home to music,
            // weather to music, music back to home.
            case 3:
                if (HomeScreenBuilder.homePanel.getVisibility() == View.GONE) {
                    HomeScreenBuilder.slideInFromBottomLeft(panel.topButton);
                    HomeScreenBuilder.slideInFromTopRight(panel.bottomButton);
                    HomeScreenBuilder.homePanel.setVisibility(View.VISIBLE);
                    panel.statusPanel.setVisibility(View.VISIBLE);
                    panel.bottomPanel.setVisibility(View.VISIBLE);
                    HomeScreenBuilder.musicPanel.setVisibility(View.GONE);
                    panel.rightLabel.applyColor("FFFFFF");

                    if (HomeScreenBuilder.weatherPanel.getVisibility() == View.VISIBLE) {
                        HomeScreenBuilder.weatherPanel.setVisibility(View.GONE);
                        HomeScreenBuilder.musicPanel.setVisibility(View.VISIBLE);
                        panel.rightLabel.applyColor("FFFFFF");
                        panel.leftLabel.applyColor("FFFFFF");

                        HomeScreenBuilder.slideOutToBottomLeft(panel.topButton);
                        HomeScreenBuilder.slideOutUp(panel.bottomButton);
                        HomeScreenBuilder.homePanel.setVisibility(View.GONE);
                        panel.statusPanel.setVisibility(View.GONE);
                        panel.bottomPanel.setVisibility(View.GONE);
                    }
                    // Saves "music" when coming from weather, otherwise "home".
                    panel.prefs.edit().putString("LAYOUT_VISIBLE", HomeScreenBuilder.musicPanel.getVisibility() == View.VISIBLE ? "music" : "home").apply();
                } else {
                    HomeScreenBuilder.slideOutToBottomLeft(panel.topButton);
                    HomeScreenBuilder.slideOutUp(panel.bottomButton);
                    HomeScreenBuilder.musicPanel.setVisibility(View.VISIBLE);
                    panel.rightLabel.applyColor("FFFFFF");
                    HomeScreenBuilder.weatherPanel.setVisibility(View.GONE);

                    HomeScreenBuilder.homePanel.setVisibility(View.GONE);
                    panel.statusPanel.setVisibility(View.GONE);
                    panel.bottomPanel.setVisibility(View.GONE);
                    panel.prefs.edit().putString("LAYOUT_VISIBLE", "music").apply();
                }
                break;
            // Buttons 4 and 5 share the same action.
            case 4:
                ViewUtils.handleNavClick();
                break;
            case 5:
                ViewUtils.handleNavClick();
                break;
            // Buttons 6 and 8 both jump to the quotes page; 7 goes to the side page.
            case 6:
                ViewPager viewPagerObject1 = Launcher.instance.viewPager;
                if (viewPagerObject1 != null) {
                    viewPagerObject1.setCurrentItem(panel.quotesPage);
                }
                break;
            case 7:
                ViewPager viewPagerObject3 = Launcher.instance.viewPager;
                if (viewPagerObject3 != null) {
                    viewPagerObject3.setCurrentItem(panel.sidePage);
                }
                break;
            case 8:
                ViewPager viewPagerObject2 = Launcher.instance.viewPager;
                if (viewPagerObject2 != null) {
                    viewPagerObject2.setCurrentItem(panel.quotesPage);
                }
                break;
        }
    }
}
