/*
 * Supplies the pages of a ViewPager by building every page up front in one of the constructors and
 * keeping them in a list held by the host: the Launcher's pageViews, a LauncherPages or
 * AppListHost pages list, or the shared ViewCache.pages. The mode field records which constructor
 * ran, and getCount and instantiateItem use it to pick the list to read and the type to cast owner
 * to. instantiateItem only attaches an already-built view, destroyItem only detaches it, and
 * isViewFromObject matches by identity, so pages survive paging away and back. For the home
 * screen, buildPage chooses each position's page from the theme list type and the builder's page
 * indices.
 */
package app.launcher.pager;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;
import com.lw.hitechlauncher3.customkeyboard.CustomKeyboard;
import com.lw.hitechlauncher3.utils.WrapContentGridLayoutManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import cache.ViewCache;
import common.EmptyClickListener;
import common.NotesStore;
import common.ViewUtils;
import grids.ColorPaletteView;
import grids.IconGridView;
import util.ColorUtil;
import app.panels.HomeScreenBuilder;
import app.panels.NavClickListener;
import items.ItemInfo;
import math.MathUtils;
import notes.IconPaddingListener;
import notes.NotesViewHolder;
import pages.PageFactory;
import panel.PanelController;
import pickers.IconPaddingPicker;
import settingspages.FontSizePageBuilder;
import settingspages.LauncherPages;
import settingspages.PageBuilder;
import settingspages.RadioChangeListener;
import app.weather.GradientShapeView;
import app.tiles.RoundedTabLayout;
import themesettings.AppAdapter;
import themesettings.AppListHost;
import themesettings.PaletteColorListener;
import themesettings.ThemeSettingsFragment;
import app.ui.NoteLabelView;
import app.ui.OutlinedBoxView;
import app.ui.ResourceIconView;

/**
 * One adapter class serves several pagers; which one is fixed at construction by mode and owner,
 * and both fields are final, so they never change afterward.
 */
public final class LauncherPagerAdapter extends PagerAdapter {
    /**
     * Set once by the constructor that ran: 0 for the Launcher, 1 and 4 for the two LauncherPages
     * constructors, 5 for the theme settings fragment and 6 for the app list host. getCount,
     * instantiateItem and the other overrides switch on it.
     */
    public final int mode;
    /**
     * The host whose list backs the pages; its runtime type follows mode, and each use casts it to
     * match, so a mismatched mode and owner would fail with ClassCastException.
     */
    public final Object owner;

    /**
     * Builds every home page eagerly, one per position from 0 to pageCount - 1, so a list index
     * equals the pager position that instantiateItem looks up. mode and owner are assigned first
     * because buildPage casts owner to Launcher. With pageCount 3 the list ends with three entries
     * and lastPageIndex is 2; with pageCount 0 the loop does not run and lastPageIndex keeps its
     * previous value.
     */
    public LauncherPagerAdapter(Launcher mainActivity) {
        this.mode = 0;
        this.owner = mainActivity;
        // Clearing first keeps positions aligned: pages left from an earlier adapter would
        // otherwise sit ahead of the new ones and shift every index.
        mainActivity.pageViews.clear();
        for (int i = 0; i < mainActivity.homeScreenBuilder.pageCount; i++) {
            // buildPage returns null at the noPage position, and that null is stored in the list
            // as it is.
            mainActivity.pageViews.add(buildPage(i));
            // Overwritten on each pass, so after the loop it holds the last position built.
            mainActivity.lastPageIndex = i;
        }
    }

    /**
     * Builds the two theme-settings pages for mode 5 into ViewCache.pages: position 0 is a color
     * palette inside a scroll view and position 1 is an icon-padding picker. Both pages have
     * RoundedTabLayout roots sized to fill the pager.
     */
    public LauncherPagerAdapter(ThemeSettingsFragment themeSettingsFragment, int variant) {
        this.mode = 5;
        this.owner = themeSettingsFragment;
        // ViewCache.pages is reached through the class, so the list is shared by anything else
        // that reads it; clearing it drops pages left by an earlier adapter built this way before
        // the two new ones go in.
        ArrayList arrayList = ViewCache.pages;
        arrayList.clear();
        RoundedTabLayout roundedTabLayout = new RoundedTabLayout(themeSettingsFragment.launcher, themeSettingsFragment.tabColor, 1);
        roundedTabLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        roundedTabLayout.setBackgroundColor(Color.TRANSPARENT);
        ScrollView scrollView = new ScrollView(themeSettingsFragment.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView.setFillViewport(true);
        roundedTabLayout.addView(scrollView);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout linearLayout = new LinearLayout(themeSettingsFragment.launcher);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The top padding centers a square of side paletteWidth within pageHeight: pageHeight 1000
        // and paletteWidth 700 give 150 px. When paletteWidth exceeds pageHeight the value comes
        // out negative.
        linearLayout.setPadding(0, (themeSettingsFragment.pageHeight - themeSettingsFragment.paletteWidth) / 2, 0, 0);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(linearLayout);
        // The gap is 2% of the palette width. Each of the 7 cells is (width - 8 gaps) / 7
        // wide, and the height reserves rows + 1 cells and rows + 2 gaps. With paletteWidth 700
        // and 35 colors: gap 14, cell 84, rows 5, height 14*7 + 6*84 = 602.
        float paletteWidth = themeSettingsFragment.paletteWidth;
        float gap = 0.02f * paletteWidth;
        // Integer division drops a partial row: 38 colors give 5 rows, the same as 35.
        int rows = themeSettingsFragment.themeSettings.colors.size() / 7;
        ColorPaletteView colorPaletteView = new ColorPaletteView(themeSettingsFragment.launcher, themeSettingsFragment.themeSettings, themeSettingsFragment.paletteWidth);
        // Height fits the palette rows plus the gaps between them
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(themeSettingsFragment.paletteWidth,
                (int) (gap * (rows + 2) + (rows + 1) * ((paletteWidth - 8 * gap) / 7)));
        colorPaletteView.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        colorPaletteView.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(colorPaletteView);
        colorPaletteView.setOnColorSelectListener(new PaletteColorListener(themeSettingsFragment, 14));
        // Added first, so the palette tab is position 0 in instantiateItem.
        arrayList.add(roundedTabLayout);
        RoundedTabLayout paddingTabLayout = new RoundedTabLayout(themeSettingsFragment.launcher, themeSettingsFragment.tabColor, 1);
        paddingTabLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        int margin = ViewUtils.dpToPx(20.0f);
        // The picker spans the screen width less one margin on each side and is 16% of that width
        // tall: with screenWidth 1080 and a 60 px margin the width is 960 and the height 960 * 16
        // / 100 = 153.
        int pickerWidth = Launcher.instance.screenWidth - margin * 2;
        IconPaddingPicker iconPaddingPicker = new IconPaddingPicker(themeSettingsFragment.launcher);
        ViewGroup.MarginLayoutParams layoutParams2 = new RelativeLayout.LayoutParams(pickerWidth, pickerWidth * 16 / 100);
        // Only the left and top margins are set, so the left margin alone offsets the picker
        // horizontally.
        layoutParams2.setMargins(margin, ViewUtils.dpToPx(20), 0, 0);
        iconPaddingPicker.setLayoutParams(layoutParams2);
        paddingTabLayout.addView(iconPaddingPicker);
        // The current padding is set before the listener is attached, so seeding the picker cannot
        // reach IconPaddingListener.
        iconPaddingPicker.setIconPaddingValue(themeSettingsFragment.themeSettings.iconPadding);
        iconPaddingPicker.setOnIconPaddingChange(new IconPaddingListener(themeSettingsFragment, 5));
        // Added second, so the padding picker is position 1.
        arrayList.add(paddingTabLayout);
    }

    /**
     * Builds the mode-1 settings pager with two RelativeLayout pages in launcherPages.pages:
     * position 0 from PageBuilder(0), and position 1 a text-size page assembled here from a
     * FontSizePageBuilder. That page is a root RelativeLayout holding a vertical LinearLayout
     * whose child 0 is a header with a preview and a divider, and whose child 1 is a scrolling
     * radio group offering three sizes.
     */
    public LauncherPagerAdapter(LauncherPages launcherPages) {
        this.mode = 1;
        this.owner = launcherPages;
        launcherPages.pages.clear();
        ArrayList arrayList = launcherPages.pages;
        // instantiateItem casts every entry of this list to RelativeLayout in modes 1 and 4, so
        // each page added here must be one.
        arrayList.add((RelativeLayout) new PageBuilder(0).build());
        FontSizePageBuilder builder = new FontSizePageBuilder(3);
        // init() runs before any of the builder's fields, such as launcher, padding and the
        // colors, are read below.
        builder.init();
        RelativeLayout relativeLayout = new RelativeLayout(builder.launcher);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LinearLayout linearLayout = new LinearLayout(builder.launcher);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Color strings from the builder are stored without a leading '#', which is prepended
        // before Color.parseColor; a malformed value makes parseColor throw
        // IllegalArgumentException.
        linearLayout.setBackgroundColor(Color.parseColor("#" + builder.backgroundColor));
        // Setting a click listener makes the background clickable, so taps on empty parts of the
        // page end at this layout instead of passing to views beneath it.
        linearLayout.setOnClickListener(new EmptyClickListener());
        relativeLayout.addView(linearLayout);
        Launcher launcher = builder.launcher;
        // Header with a preview of the selected text size
        RelativeLayout header = new RelativeLayout(launcher);
        // The header is 15% of builder.screenHeight tall: a 2400 px screen gives 360.
        header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, builder.screenHeight * 15 / 100));
        header.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout headerContent = new LinearLayout(launcher);
        headerContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        header.addView(headerContent);
        int padding = builder.padding;
        header.setPadding(padding, padding, padding, padding);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        // The preview is kept on the builder rather than in a local, and the builder is also what
        // the three RadioChangeListener instances below receive.
        builder.previewText = new TextView(launcher);
        builder.previewText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        headerContent.addView(builder.previewText);
        TextView previewText = builder.previewText;
        int basePadding = builder.padding;
        int doublePadding = basePadding * 2;
        // For builder.padding p, left and right padding is 2p, top 3p and bottom 2p; p = 16 gives
        // 32, 48, 32 and 32.
        previewText.setPadding(doublePadding, basePadding * 3, doublePadding, doublePadding);
        ColorUtil.setText(launcher, R.string.sample_text, builder.previewText);
        // The extra line spacing is 10dp, combined with a 0.8 multiplier.
        builder.previewText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, launcher.getResources().getDisplayMetrics()), 0.8f);
        builder.previewText.setGravity(Gravity.CENTER);
        // The preview passes the builder's textSizeOption as the third argument, where each radio
        // button below passes 0, so the preview is the only view here styled with the stored
        // option.
        ViewUtils.applyTextStyle(builder.previewText, 22, builder.textSizeOption, builder.textColor, builder.typeface, 0);
        // Integer.MAX_VALUE lifts the line limit, so the sample text is never cut to fewer lines.
        builder.previewText.setMaxLines(Integer.MAX_VALUE);
        View divider = new RelativeLayout(launcher);
        // The divider is builder.width wide and padding / 6 thick in integer pixels: padding 16
        // gives 2, and any padding below 6 gives 0.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(builder.width, builder.padding / 6);
        divider.setLayoutParams(dividerParams);
        dividerParams.setMargins(0, builder.padding * 3, 0, 0);
        divider.setBackgroundColor(Color.parseColor("#" + builder.dividerColor));
        header.addView(divider);
        // The divider, padding/6 thick, sits on the header's lower edge.
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Index 0 places the header first; the options container is inserted at index 1 later,
        // which works only once this child exists, since ViewGroup.addView throws
        // IndexOutOfBoundsException for an index above the child count.
        linearLayout.addView(header, 0);
        RelativeLayout optionsContainer = new RelativeLayout(builder.launcher);
        RelativeLayout.LayoutParams optionsParams = new RelativeLayout.LayoutParams(builder.width, RelativeLayout.LayoutParams.MATCH_PARENT);
        optionsContainer.setBackgroundColor(Color.TRANSPARENT);
        optionsContainer.setLayoutParams(optionsParams);
        ScrollView scrollView = new ScrollView(builder.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(builder.width, LinearLayout.LayoutParams.MATCH_PARENT));
        optionsContainer.addView(scrollView);
        RelativeLayout scrollContent = new RelativeLayout(builder.launcher);
        scrollContent.setLayoutParams(new RelativeLayout.LayoutParams(builder.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        scrollContent.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(scrollContent);
        RadioGroup radioGroup = new RadioGroup(builder.launcher);
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        // setX shifts the group right by 3 * padding without using a layout margin.
        radioGroup.setX(builder.padding * 3);
        scrollContent.addView(radioGroup);
        AppCompatRadioButton smallButton = new AppCompatRadioButton(builder.launcher);
        smallButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        smallButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + builder.textColor)));
        smallButton.setChecked(false);
        smallButton.setText(builder.launcher.getResources().getString(R.string.small));
        smallButton.setPadding(builder.padding, 0, 0, 0);
        // The second argument rises 12, 14 and 16 across the small, medium and large buttons,
        // while the preview above passes 22.
        ViewUtils.applyTextStyle(smallButton, 12, 0, builder.textColor, builder.typeface, 0);
        radioGroup.addView(smallButton);
        AppCompatRadioButton mediumButton = new AppCompatRadioButton(builder.launcher);
        ViewGroup.MarginLayoutParams mediumParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // The 50 px top margins on medium and large space the three buttons apart; small sits at
        // the top of the group.
        mediumParams.setMargins(0, 50, 0, 0);
        mediumButton.setLayoutParams(mediumParams);
        mediumButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + builder.textColor)));
        mediumButton.setChecked(false);
        mediumButton.setText(builder.launcher.getResources().getString(R.string.medium));
        mediumButton.setPadding(builder.padding, 0, 0, 0);
        ViewUtils.applyTextStyle(mediumButton, 14, 0, builder.textColor, builder.typeface, 0);
        radioGroup.addView(mediumButton);
        AppCompatRadioButton largeButton = new AppCompatRadioButton(builder.launcher);
        ViewGroup.MarginLayoutParams largeParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        largeParams.setMargins(0, 50, 0, 0);
        largeButton.setLayoutParams(largeParams);
        largeButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + builder.textColor)));
        largeButton.setChecked(false);
        largeButton.setText(builder.launcher.getResources().getString(R.string.large));
        largeButton.setPadding(builder.padding, 0, 0, 0);
        ViewUtils.applyTextStyle(largeButton, 16, 0, builder.textColor, builder.typeface, 0);
        radioGroup.addView(largeButton);
        // The initial selection maps textSizeOption 0 to small, 2 to medium, and any other value,
        // such as 1 or 3, to large.
        if (builder.textSizeOption == 0) {
            smallButton.setChecked(true);
        } else if (builder.textSizeOption == 2) {
            mediumButton.setChecked(true);
        } else {
            largeButton.setChecked(true);
        }
        // Listeners are attached only after the initial check, so that setChecked call fires none
        // of them. Each listener receives the builder, the other two buttons and an index 0, 1 or
        // 2 for small, medium or large.
        smallButton.setOnCheckedChangeListener(new RadioChangeListener(builder, largeButton, mediumButton, 0));
        mediumButton.setOnCheckedChangeListener(new RadioChangeListener(builder, smallButton, largeButton, 1));
        largeButton.setOnCheckedChangeListener(new RadioChangeListener(builder, smallButton, mediumButton, 2));
        // The negative attribute matches any state where enabled is not set, and ColorStateList
        // uses the first matching row, so disabled buttons take disabledColor and enabled ones
        // take textColor.
        ColorStateList tintList = new ColorStateList(new int[][]{{-android.R.attr.state_enabled},
                {android.R.attr.state_enabled}},
                new int[]{ColorUtil.parseColor(new StringBuilder("#"), builder.disabledColor), ColorUtil.parseColor(new StringBuilder("#"), builder.textColor)});
        largeButton.setSupportButtonTintList(tintList);
        smallButton.setSupportButtonTintList(tintList);
        mediumButton.setSupportButtonTintList(tintList);
        // Index 1 puts the options below the header that was added at index 0.
        linearLayout.addView(optionsContainer, 1);
        // The text-size page becomes position 1 of the pager.
        arrayList.add(relativeLayout);
    }

    /**
     * Mode 4 takes both pages from other builders: position 0 from PageBuilder(1) and position 1
     * from PageFactory(0). Both are cast to RelativeLayout, the type instantiateItem expects for
     * this mode.
     */
    public LauncherPagerAdapter(LauncherPages launcherPages, int variant) {
        this.mode = 4;
        this.owner = launcherPages;
        launcherPages.pages.clear();
        ArrayList arrayList = launcherPages.pages;
        arrayList.add((RelativeLayout) new PageBuilder(1).build());
        arrayList.add((RelativeLayout) new PageFactory(0).create());
    }

    /**
     * Builds two pages into appListHost.pages for mode 6: position 0 a vertical RecyclerView over
     * the host's appItems and appGroups, and position 1 an IconGridView of gridApps with the
     * host's footer below it. It also assigns appListHost.gridContainer and appListHost.gridView,
     * which stay reachable from the host after construction.
     */
    public LauncherPagerAdapter(AppListHost appListHost, int variant) {
        this.mode = 6;
        this.owner = appListHost;
        appListHost.pages.clear();
        ArrayList arrayList = appListHost.pages;
        RelativeLayout relativeLayout = new RelativeLayout(appListHost.launcher);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RecyclerView recyclerView = new RecyclerView(appListHost.launcher, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setPadding(0, 0, 0, 0);
        // setHasFixedSize(true) lets RecyclerView skip relaying out itself when the adapter's
        // contents change, on the premise that its own size does not depend on them.
        recyclerView.setHasFixedSize(true);
        relativeLayout.addView(recyclerView);
        LinearLayoutManager wrapContentGridLayoutManager = new WrapContentGridLayoutManager(RecyclerView.VERTICAL);
        wrapContentGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(wrapContentGridLayoutManager);
        ArrayList arrayList2 = appListHost.appItems;
        ArrayList arrayList3 = appListHost.appGroups;
        recyclerView.setAdapter(new AppAdapter(arrayList2, arrayList3, 1));
        arrayList.add(relativeLayout);
        RelativeLayout relativeLayout2 = new RelativeLayout(appListHost.launcher);
        relativeLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // A 20 px top padding keeps the grid off the page's top edge.
        relativeLayout2.setPadding(0, 20, 0, 0);
        appListHost.gridContainer = new LinearLayout(appListHost.launcher);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(appListHost.width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        appListHost.gridContainer.setLayoutParams(layoutParams2);
        appListHost.gridContainer.setOrientation(LinearLayout.VERTICAL);
        appListHost.gridContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewGroup viewGroup = appListHost.gridContainer;
        // The grid is 90% of the host width with four equal columns, and its height is three
        // column widths plus a quarter of one: width 1000 gives gridWidth 900, columnWidth 225 and
        // gridHeight 56 + 675 = 731.
        int gridWidth = (appListHost.width * 90) / 100;
        int columnWidth = gridWidth / 4;
        int gridHeight = (columnWidth / 4) + (columnWidth * 3);
        // get(0) throws IndexOutOfBoundsException when appItems is empty, so this constructor
        // needs at least one item.
        ItemInfo firstItem = (ItemInfo) appListHost.appItems.get(0);
        appListHost.gridView = new IconGridView(appListHost.launcher, gridWidth, gridHeight, appListHost.gridApps);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(gridWidth, gridHeight);
        ((IconGridView) appListHost.gridView).setLayoutParams(layoutParams3);
        layoutParams3.setMargins(0, 0, 0, 0);
        ((IconGridView) appListHost.gridView).setBackgroundColor(Color.TRANSPARENT);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The grid goes in at index 0 and the footer at index 1, which needs the grid already in
        // place; gridContainer's CENTER_HORIZONTAL gravity centers the narrower grid.
        viewGroup.addView((IconGridView) appListHost.gridView, 0);
        appListHost.gridContainer.addView(appListHost.buildFooter(), 1);
        relativeLayout2.addView(appListHost.gridContainer);
        arrayList.add(relativeLayout2);
    }

    /**
     * Every mode only detaches the view; the page stays in its owner's list, so a later
     * instantiateItem re-adds the same object instead of rebuilding it.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        View view = (View) obj;
        switch (this.mode) {
            case 0:
                viewGroup.removeView(view);
                return;
            case 1:
                viewGroup.removeView(view);
                return;
            case 2:
                viewGroup.removeView(view);
                return;
            case 3:
                viewGroup.removeView(view);
                return;
            case 4:
                viewGroup.removeView(view);
                return;
            case 5:
                viewGroup.removeView(view);
                return;
            default:
                viewGroup.removeView(view);
                return;
        }
    }

    /**
     * Mode 0 reads pageCount at call time; every other mode reports 2, matching the two pages that
     * each of the other constructors adds.
     */
    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return ((Launcher) this.owner).homeScreenBuilder.pageCount;
            default:
                return 2;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
    }

    /**
     * Each case takes the prebuilt page at position from the list its constructor filled, adds it
     * to the container, and returns the view itself as the key that isViewFromObject compares.
     * Modes 1 and 4 read LauncherPages, modes 2 and 5 read ViewCache.pages, and modes 3 and 6, the
     * latter through default, read AppListHost.
     */
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        switch (this.mode) {
            case 0:
                // The page must have no parent here, since addView throws IllegalStateException
                // for a view that already has one; destroyItem's removeView is what lets a page be
                // added again.
                View homePage = (RelativeLayout) ((Launcher) this.owner).pageViews.get(position);
                viewGroup.addView(homePage);
                // setOnTouchListener replaces any earlier listener, so re-instantiating a home
                // page leaves one PageTouchListener on it, not several.
                homePage.setOnTouchListener(new PageTouchListener(this, Launcher.instance, 1));
                return homePage;
            case 1:
                RelativeLayout settingsPage = (RelativeLayout) ((LauncherPages) this.owner).pages.get(position);
                viewGroup.addView(settingsPage);
                return settingsPage;
            case 2:
                View themePage = (View) ViewCache.pages.get(position);
                viewGroup.addView(themePage);
                return themePage;
            case 3:
                RelativeLayout appListPage = (RelativeLayout) ((AppListHost) this.owner).pages.get(position);
                viewGroup.addView(appListPage);
                return appListPage;
            case 4:
                RelativeLayout settingsPage2 = (RelativeLayout) ((LauncherPages) this.owner).pages.get(position);
                viewGroup.addView(settingsPage2);
                return settingsPage2;
            case 5:
                View themePage2 = (View) ViewCache.pages.get(position);
                viewGroup.addView(themePage2);
                return themePage2;
            default:
                RelativeLayout appListPage2 = (RelativeLayout) ((AppListHost) this.owner).pages.get(position);
                viewGroup.addView(appListPage2);
                return appListPage2;
        }
    }

    /**
     * Because instantiateItem returns the page view itself, a reference comparison is all each
     * mode needs; z stays false, so any non-identical pair returns false.
     */
    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        boolean z = false;
        switch (this.mode) {
            case 0:
                if (view == obj) {
                    return true;
                }
                return z;
            case 1:
                if (view == obj) {
                    return true;
                }
                return z;
            case 2:
                if (view == obj) {
                    return true;
                }
                return z;
            case 3:
                if (view == obj) {
                    return true;
                }
                return z;
            case 4:
                if (view == obj) {
                    return true;
                }
                return z;
            case 5:
                if (view == obj) {
                    return true;
                }
                return z;
            default:
                if (view == obj) {
                    return true;
                }
                return z;
        }
    }

    /**
     * Builds the home page for one position; within this class it is called only from the Launcher
     * constructor, and it casts owner to Launcher throughout. Besides returning the page, the dock
     * branch stores slidingPanel, allAppsLayout and panelController on the Launcher, the side
     * branch stores panelController, and the notes branch resizes and refills views owned by the
     * notes holder. The result is null only for the noPage position.
     */
    public final RelativeLayout buildPage(int position) {
        // The inflater comes from the application context, so the dock layout is inflated with
        // that context rather than with the activity.
        LayoutInflater layoutInflater = (LayoutInflater) ((Launcher) this.owner).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The checks run in order and the first match wins: the dock or side page at sidePage for
        // the matching list type, the main layout at homePage, the notes page at 0, the quotes
        // page at quotesPage, null at noPage, and a blank white page otherwise. Position 0
        // becomes the notes page only if none of the first three checks claim it.
        if (((Launcher) this.owner).homeScreenBuilder.themeListType.equals("THEME_APP_LIST_TYPE_DOCK") && ((Launcher) this.owner).homeScreenBuilder.sidePage == position) {
            // Dock page with a sliding all-apps panel
            RelativeLayout relativeLayout2 = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_default_dock, (ViewGroup) null);
            Launcher launcher = (Launcher) this.owner;
            RelativeLayout relativeLayout3 = (RelativeLayout) relativeLayout2.findViewById(R.id.dockSeat);
            // The dock seat is dockHeight tall, the same value given to setPanelHeight below, so
            // the collapsed panel shows exactly the seat.
            relativeLayout3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, launcher.dockHeight));
            ImageView imageView = new ImageView(Launcher.instance);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(Launcher.instance.fontBoundary * 2, Launcher.instance.fontBoundary * 2);
            // The arrow is a 2*basePadding square, 3*basePadding below the seat's top, and
            // centered horizontally.
            layoutParams2.setMargins(0, Launcher.instance.fontBoundary * 3, 0, 0);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageView.setLayoutParams(layoutParams2);
            imageView.setImageResource(R.drawable.arrow_down);
            // Rotating arrow_down by 180 degrees makes it point up.
            imageView.setRotation(180.0f);
            relativeLayout3.addView(imageView);
            launcher.slidingPanel = (SlidingUpPanelLayout) relativeLayout2.findViewById(R.id.sliding_layout_base);
            launcher.slidingPanel.setPanelHeight(launcher.dockHeight);
            launcher.slidingPanel.setShadowHeight(0);
            if (launcher.slidingPanel != null) {
                // Starting collapsed leaves only the dockHeight strip of the panel showing.
                launcher.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            launcher.allAppsLayout = (RelativeLayout) relativeLayout2.findViewById(R.id.slidingLayoutAllApps);
            // The all-apps layout starts fully transparent; this method does not change its alpha
            // again.
            launcher.allAppsLayout.setAlpha(0.0f);
            RelativeLayout relativeLayout4 = (RelativeLayout) relativeLayout2.findViewById(R.id.fragmentHomeBase);
            PanelSlideListener panelSlideListener = new PanelSlideListener(launcher, relativeLayout3);
            launcher.slidingPanel.addPanelSlideListener(panelSlideListener);
            // In the dock branch the controller wraps the all-apps layout; in the side branch it
            // wraps an empty page instead.
            launcher.panelController = new PanelController(launcher.allAppsLayout);
            // The dock page hosts the result of buildMainLayout; when homePage names a different
            // position, buildMainLayout is called again for that position.
            View buildMainLayout = launcher.homeScreenBuilder.buildMainLayout();
            relativeLayout4.addView(buildMainLayout);
            // This touch listener is built with the Launcher and a final 0, where instantiateItem
            // uses the adapter and 1.
            buildMainLayout.setOnTouchListener(new PageTouchListener(launcher, Launcher.instance, 0));
            return relativeLayout2;
        } else if (((Launcher) this.owner).homeScreenBuilder.themeListType.equals("THEME_APP_LIST_TYPE_SIDE") && ((Launcher) this.owner).homeScreenBuilder.sidePage == position) {
            // The side page is an empty full-screen layout handed to a new PanelController.
            RelativeLayout relativeLayout5 = new RelativeLayout(Launcher.instance);
            ColorUtil.setLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, relativeLayout5);
            ((Launcher) this.owner).panelController = new PanelController(relativeLayout5);
            return relativeLayout5;
        } else if (((Launcher) this.owner).homeScreenBuilder.homePage == position) {
            // When neither list-type check claims this position, homePage gets the main layout
            // returned directly.
            return ((Launcher) this.owner).homeScreenBuilder.buildMainLayout();
        } else {
            if (position == 0) {
                // Notes page
                HomeScreenBuilder homeScreenBuilder = ((Launcher) this.owner).homeScreenBuilder;
                Context context = homeScreenBuilder.context;
                RelativeLayout relativeLayout6 = new RelativeLayout(context);
                // The notes page root is fixed to the screen size in pixels rather than
                // MATCH_PARENT.
                relativeLayout6.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));
                View backgroundLayer = HomeScreenBuilder.createRightButton(Launcher.instance.screenWidth, Launcher.instance.screenHeight, Launcher.instance.fontBoundary, homeScreenBuilder.context, Launcher.instance.getButtonColorCode());
                relativeLayout6.addView(backgroundLayer);
                View overlayLayer = HomeScreenBuilder.createBottomButton(Launcher.instance.screenWidth, Launcher.instance.screenHeight, Launcher.instance.fontBoundary, homeScreenBuilder.context, Launcher.instance.getButtonColorCode());
                // Children are drawn in the order they were added, so the bottom-button layer
                // added second is drawn over the right-button layer.
                relativeLayout6.addView(overlayLayer);
                // setX and setY run before the first layout, while left and top are still 0, so
                // they become translations; after ALIGN_PARENT_BOTTOM places the shape, it ends up
                // screenHeight / 40 above the bottom edge and shapeX from the left. With
                // screenWidth 1080, screenHeight 2400 and fontBoundary 12: shapeY = -60, shapeX =
                // 810 - 48 = 762 and shapeSize = 135.
                float shapeY = -(Launcher.instance.screenHeight / 40);
                float shapeX = ((Launcher.instance.screenWidth * 3) / 4) - (Launcher.instance.fontBoundary * 4);
                Context context3 = homeScreenBuilder.context;
                Launcher launcher4 = Launcher.instance;
                int shapeSize = launcher4.screenWidth / 8;
                String themeColor = launcher4.getButtonColorCode();
                GradientShapeView gradientShapeView = new GradientShapeView(shapeSize, shapeSize, context3, themeColor);
                RelativeLayout.LayoutParams shapeParams = ColorUtil.layoutParamsWithRule(shapeSize, shapeSize, RelativeLayout.ALIGN_PARENT_BOTTOM);
                gradientShapeView.setX(shapeX);
                gradientShapeView.setY(shapeY);
                gradientShapeView.setBackgroundColor(Color.TRANSPARENT);
                gradientShapeView.setLayoutParams(shapeParams);
                Launcher.viewRegistry.addThemedView(gradientShapeView);
                int iconPadding = Launcher.instance.fontBoundary * 2;
                float iconSize = shapeSize;
                // The icon is as large as its shape, shapeSize both ways, with 2 * fontBoundary
                // padding on every side; fontBoundary 12 leaves a 135 - 48 = 87 px drawing area.
                ResourceIconView resourceIconView = new ResourceIconView(iconSize, iconSize, 1, context3, themeColor);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(shapeSize, shapeSize);
                resourceIconView.setLayoutParams(layoutParams3);
                layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
                resourceIconView.setBackgroundColor(Color.TRANSPARENT);
                resourceIconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                Launcher.viewRegistry.addThemedView(resourceIconView);
                gradientShapeView.addView(resourceIconView);
                resourceIconView.setOnClickListener(new NavClickListener(homeScreenBuilder, 9));
                relativeLayout6.addView(gradientShapeView);
                // The quotes button follows the same placement rule, 10 * fontBoundary to the
                // right of the first shape: with the numbers above, quoteX = 810 + 72 = 882.
                float quoteY = -(Launcher.instance.screenHeight / 40);
                float quoteX = ((Launcher.instance.screenWidth * 3) / 4) + (Launcher.instance.fontBoundary * 6);
                Launcher launcher5 = Launcher.instance;
                int i15 = launcher5.screenWidth;
                int quoteSize = i15 / 8;
                GradientShapeView gradientShapeView2 = new GradientShapeView(quoteSize, quoteSize, context, launcher5.getButtonColorCode());
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(quoteSize, quoteSize);
                layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                gradientShapeView2.setX(quoteX);
                gradientShapeView2.setY(quoteY);
                gradientShapeView2.setBackgroundColor(Color.TRANSPARENT);
                gradientShapeView2.setLayoutParams(layoutParams4);
                Launcher.viewRegistry.addThemedView(gradientShapeView2);
                int quoteIconPadding = Launcher.instance.fontBoundary * 2;
                ImageView imageView2 = new ImageView(context);
                imageView2.setLayoutParams(new RelativeLayout.LayoutParams(i15 / 7, i15 / 7));
                imageView2.setBackgroundColor(Color.TRANSPARENT);
                imageView2.setPadding(quoteIconPadding, quoteIconPadding, quoteIconPadding, quoteIconPadding);
                imageView2.setImageResource(R.drawable.quotes);
                // The white color filter draws the quotes icon in white, whatever its own colors.
                imageView2.setColorFilter(Color.WHITE);
                gradientShapeView2.addView(imageView2);
                imageView2.setOnClickListener(new NavClickListener(homeScreenBuilder, 8));
                relativeLayout6.addView(gradientShapeView2);
                View notesFullScreenBV2 = homeScreenBuilder.notesController.holder.getNotesFullScreenBV();
                notesFullScreenBV2.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));
                // The full-screen notes view is owned by the holder and may still be attached from
                // an earlier build; it is detached first because addView throws
                // IllegalStateException for a view that already has a parent.
                if (homeScreenBuilder.notesController.holder.getNotesFullScreenBV().getParent() != null) {
                    ((ViewGroup) homeScreenBuilder.notesController.holder.getNotesFullScreenBV().getParent()).removeView(homeScreenBuilder.notesController.holder.getNotesFullScreenBV());
                }
                relativeLayout6.addView(notesFullScreenBV2);
                // The holder's containers are emptied before being refilled, so rebuilding this
                // page does not stack a second set of children in them; the save button, title,
                // description and heading-button containers are cleared the same way below.
                homeScreenBuilder.notesController.holder.getAddNoteStartButtonBV().removeAllViews();
                RelativeLayout addNoteStartButtonBV = homeScreenBuilder.notesController.holder.getAddNoteStartButtonBV();
                // The start button is a square a quarter of the screen width on a side: 1080 gives
                // 270.
                RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((Launcher.instance.screenWidth * 25) / 100, (Launcher.instance.screenWidth * 25) / 100);
                layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT);
                addNoteStartButtonBV.setLayoutParams(layoutParams5);
                LinearLayout linearLayout2 = new LinearLayout(context);
                linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                linearLayout2.setGravity(Gravity.CENTER);
                linearLayout2.setPadding(Launcher.instance.fontBoundary, Launcher.instance.fontBoundary, Launcher.instance.fontBoundary, Launcher.instance.fontBoundary);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                addNoteStartButtonBV.addView(linearLayout2);
                TextView textView = new TextView(context);
                RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams6.addRule(RelativeLayout.CENTER_IN_PARENT);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams6);
                textView.setPadding(5, Launcher.instance.fontBoundary, 5, 5);
                textView.setText(context.getResources().getString(R.string.addnote));
                ViewUtils.applyTextStyle(textView, 20, Launcher.instance.getLineHeight(), Launcher.instance.textColorCode, Launcher.instance.getAppTypeface(), 1);
                linearLayout2.addView(textView);
                GradientShapeView gradientShapeView3 = new GradientShapeView((Launcher.instance.screenWidth * 10) / 100, (Launcher.instance.screenWidth * 10) / 100, Launcher.instance.fontBoundary / 3, homeScreenBuilder.context, Launcher.instance.getButtonColorCode());
                RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams((Launcher.instance.screenWidth * 10) / 100, (Launcher.instance.screenWidth * 10) / 100);
                layoutParams7.addRule(RelativeLayout.CENTER_IN_PARENT);
                gradientShapeView3.setLayoutParams(layoutParams7);
                int startIconPadding = Launcher.instance.fontBoundary;
                linearLayout2.addView(gradientShapeView3);
                Launcher.viewRegistry.addThemedView(gradientShapeView3);
                gradientShapeView3.setBackgroundColor(Color.TRANSPARENT);
                ImageView imageView3 = new ImageView(context);
                RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams((Launcher.instance.screenWidth * 10) / 100, (Launcher.instance.screenWidth * 10) / 100);
                layoutParams8.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView3.setLayoutParams(layoutParams8);
                imageView3.setImageResource(R.drawable.add);
                imageView3.setPadding(startIconPadding, startIconPadding, startIconPadding, startIconPadding);
                gradientShapeView3.addView(imageView3);
                // rowHeight, the add-note dialog's row height, is a tenth of the screen height. The
                // label row starts at 0, the title at rowHeight and the description at 2*rowHeight.
                // On a 2400 px screen these are 0, 240 and 480.
                int rowHeight = Launcher.instance.screenHeight / 10;
                RelativeLayout addNotesDialogBV = homeScreenBuilder.notesController.holder.getAddNotesDialogBV();
                addNotesDialogBV.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));
                // The dialog background behind the outline.
                addNotesDialogBV.setBackgroundColor(Color.BLACK);
                OutlinedBoxView outlinedBoxView = new OutlinedBoxView(context, Launcher.instance.getButtonColorCode(), "000000");
                outlinedBoxView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // Added at index 0, the outline is drawn beneath every view added to the dialog
                // later.
                addNotesDialogBV.addView(outlinedBoxView, 0);
                outlinedBoxView.setBackgroundColor(Color.TRANSPARENT);
                Launcher.viewRegistry.addThemedView(outlinedBoxView);
                // The label takes the row width left beside the save button: 1080 - 240 = 840 on a
                // 1080 by 2400 screen.
                int labelWidth = Launcher.instance.screenWidth - rowHeight;
                Typeface typeface = Launcher.instance.getAppTypeface();
                NoteLabelView noteLabelView2 = new NoteLabelView(context);
                noteLabelView2.text = "";
                noteLabelView2.attached = false;
                noteLabelView2.typeface = typeface;
                // The view's drawing fields are filled only when its size is not 0 by 0; in that
                // case text stays empty and no path or textPaint is created here.
                if (!(labelWidth == 0 && rowHeight == 0)) {
                    noteLabelView2.context = context;
                    noteLabelView2.width = labelWidth;
                    noteLabelView2.height = rowHeight;
                    noteLabelView2.path = new Path();
                    noteLabelView2.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    noteLabelView2.text = context.getResources().getString(R.string.addnote);
                }
                noteLabelView2.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth - rowHeight, rowHeight));
                noteLabelView2.setGravity(Gravity.CENTER_VERTICAL);
                int labelPadding = Launcher.instance.fontBoundary;
                noteLabelView2.setBackgroundColor(Color.TRANSPARENT);
                noteLabelView2.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
                addNotesDialogBV.addView(noteLabelView2);
                Launcher.viewRegistry.addThemedView(noteLabelView2);
                homeScreenBuilder.notesController.holder.getSaveNoteButtonBV().removeAllViews();
                RelativeLayout saveNoteButtonBV = homeScreenBuilder.notesController.holder.getSaveNoteButtonBV();
                // The save button is a rowHeight square aligned right, filling the row beside
                // the label, which is screenWidth - rowHeight wide.
                RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(rowHeight, rowHeight);
                saveNoteButtonBV.setLayoutParams(layoutParams9);
                layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ImageView imageView4 = new ImageView(context);
                RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams10.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView4.setLayoutParams(layoutParams10);
                imageView4.setImageResource(R.drawable.right_check);
                int saveIconPadding = Launcher.instance.fontBoundary;
                imageView4.setPadding(saveIconPadding, saveIconPadding, saveIconPadding, saveIconPadding);
                saveNoteButtonBV.addView(imageView4);
                homeScreenBuilder.notesController.holder.getTitleEditTextBV().removeAllViews();
                RelativeLayout titleEditTextBV = homeScreenBuilder.notesController.holder.getTitleEditTextBV();
                titleEditTextBV.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, rowHeight));
                // Translated down one row before layout, the title sits under the label row, and
                // the description below sits two rows down.
                titleEditTextBV.setY(rowHeight);
                OutlinedBoxView outlinedBoxView2 = new OutlinedBoxView(context, Launcher.instance.getButtonColorCode(), "00000000");
                outlinedBoxView2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                titleEditTextBV.addView(outlinedBoxView2, 0);
                outlinedBoxView2.setBackgroundColor(Color.TRANSPARENT);
                Launcher.viewRegistry.addThemedView(outlinedBoxView2);
                EditText editText3 = new EditText(context);
                editText3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                editText3.setHint(context.getResources().getString(R.string.title));
                editText3.setHintTextColor(Color.LTGRAY);
                // A quarter of fontBoundary, as a float, nudges the text down inside its outline:
                // fontBoundary 12 gives 3 px.
                editText3.setY(Launcher.instance.fontBoundary / 4.0f);
                editText3.setTypeface(Launcher.instance.getAppTypeface());
                editText3.setBackgroundColor(Color.TRANSPARENT);
                editText3.setGravity(Gravity.CENTER_VERTICAL);
                int titlePadding = Launcher.instance.fontBoundary * 2;
                editText3.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
                editText3.setTextColor(Color.WHITE);
                outlinedBoxView2.addView(editText3, 0);
                // Either the custom keyboard is registered or the text input type is set, not both.
                boolean useCustomKeyboard = ViewUtils.useCustomKeyboard();
                Activity activity = homeScreenBuilder.activity;
                if (useCustomKeyboard) {
                    // Each registration builds a separate CustomKeyboard from the same qwerty
                    // layout, one for the title field and one for the description field.
                    new CustomKeyboard(activity, context, R.xml.qwerty_layout).registerEditText(editText3);
                } else {
                    editText3.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                homeScreenBuilder.notesController.holder.getDescriptionEditTextBV().removeAllViews();
                RelativeLayout descriptionEditTextBV = homeScreenBuilder.notesController.holder.getDescriptionEditTextBV();
                descriptionEditTextBV.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
                // setY puts the description two rows down, under the label and title rows; on a
                // 2400 px screen it starts at 480 and is at least 480 tall.
                descriptionEditTextBV.setY(rowHeight + rowHeight);
                descriptionEditTextBV.setMinimumHeight(rowHeight + rowHeight);
                // The description box height is MathUtils.scale applied to the screen width, 55,
                // 100 and 71% of the screen height, less the status bar height; the same value
                // caps the EditText's height below.
                int descriptionHeight = MathUtils.scale(Launcher.instance.screenWidth, 55, 100, (Launcher.instance.screenHeight * 71) / 100) - ViewUtils.getStatusBarHeight();
                RelativeLayout relativeLayout7 = new RelativeLayout(context);
                ColorUtil.setLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, descriptionHeight, relativeLayout7);
                descriptionEditTextBV.addView(relativeLayout7, 0);
                relativeLayout7.setBackgroundColor(Color.TRANSPARENT);
                EditText editText4 = new EditText(context);
                editText4.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                editText4.setHint(context.getResources().getString(R.string.description));
                editText4.setTypeface(Launcher.instance.getAppTypeface());
                editText4.setHintTextColor(Color.LTGRAY);
                editText4.setBackgroundColor(Color.TRANSPARENT);
                // Description text starts at the top-leading corner rather than centered.
                editText4.setGravity(Gravity.START);
                int descriptionPadding = Launcher.instance.fontBoundary * 2;
                editText4.setPadding(descriptionPadding, descriptionPadding, descriptionPadding, descriptionPadding);
                editText4.setTextColor(Color.WHITE);
                // Between these two bounds, the field is never shorter than two rows and never
                // taller than descriptionHeight.
                editText4.setMinimumHeight(rowHeight + rowHeight);
                editText4.setMaxHeight(descriptionHeight);
                relativeLayout7.addView(editText4, 0);
                editText4.setBackgroundColor(Color.TRANSPARENT);
                if (ViewUtils.useCustomKeyboard()) {
                    new CustomKeyboard(activity, context, R.xml.qwerty_layout).registerEditText(editText4);
                } else {
                    editText4.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // The heading add button is a square one eighteenth of the screen height on a
                // side: 2400 gives 133.
                int headingButtonSize = Launcher.instance.screenHeight / 18;
                View showNotesBV = homeScreenBuilder.notesController.holder.getShowNotesBV();
                RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight);
                showNotesBV.setLayoutParams(layoutParams11);
                // showNotesBV is screen-sized and shifted left by fontBoundary.
                showNotesBV.setX(-Launcher.instance.fontBoundary);
                layoutParams11.addRule(RelativeLayout.CENTER_HORIZONTAL);
                homeScreenBuilder.notesController.holder.getAddNoteHeadingButtonBV().removeAllViews();
                RelativeLayout addNoteHeadingButtonBV = homeScreenBuilder.notesController.holder.getAddNoteHeadingButtonBV();
                RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(headingButtonSize, headingButtonSize);
                addNoteHeadingButtonBV.setLayoutParams(layoutParams12);
                layoutParams12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Set before layout, setX and setY act as translations: ALIGN_PARENT_RIGHT places
                // the button at the right edge, then it moves 5 * fontBoundary left and
                // screenHeight / 35 down, 60 and 68 px with fontBoundary 12 and a 2400 px screen.
                addNoteHeadingButtonBV.setY((float) (Launcher.instance.screenHeight / 35));
                addNoteHeadingButtonBV.setBackgroundColor(Color.TRANSPARENT);
                addNoteHeadingButtonBV.setX(-(Launcher.instance.fontBoundary * 5));
                GradientShapeView gradientShapeView4 = new GradientShapeView(headingButtonSize, headingButtonSize, Launcher.instance.fontBoundary / 3, homeScreenBuilder.context, Launcher.instance.getButtonColorCode());
                RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(headingButtonSize, headingButtonSize);
                gradientShapeView4.setLayoutParams(layoutParams13);
                layoutParams13.addRule(RelativeLayout.CENTER_IN_PARENT);
                addNoteHeadingButtonBV.addView(gradientShapeView4);
                gradientShapeView4.setBackgroundColor(Color.TRANSPARENT);
                Launcher.viewRegistry.addThemedView(gradientShapeView4);
                ImageView imageView5 = new ImageView(context);
                RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams14.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams14.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                imageView5.setLayoutParams(layoutParams14);
                imageView5.setImageResource(R.drawable.add);
                int headingIconPadding = Launcher.instance.fontBoundary;
                imageView5.setPadding(headingIconPadding, headingIconPadding, headingIconPadding, headingIconPadding);
                addNoteHeadingButtonBV.addView(imageView5, 0);
                // Visibility is only raised here, never lowered: an empty notes list shows the
                // start button, a non-empty one shows the notes list, and a null list changes
                // neither, leaving both as they were.
                ArrayList notes = NotesStore.notes;
                if (notes != null) {
                    if (notes.size() == 0) {
                        homeScreenBuilder.notesController.holder.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
                    } else {
                        homeScreenBuilder.notesController.holder.getShowNotesBV().setVisibility(View.VISIBLE);
                    }
                }
                return relativeLayout6;
            }
            HomeScreenBuilder homeScreenBuilder = ((Launcher) this.owner).homeScreenBuilder;
            if (homeScreenBuilder.quotesPage == position) {
                return homeScreenBuilder.buildQuotePanel();
            } else if (homeScreenBuilder.noPage == position) {
                // No page is built for the noPage position; the caller receives null.
                return null;
            } else {
                // A position claimed by none of the builder's indices gets a plain white page, so
                // positions left unassigned still show a page.
                RelativeLayout relativeLayout9 = new RelativeLayout(Launcher.instance);
                relativeLayout9.setBackgroundColor(Color.WHITE);
                return relativeLayout9;
            }
        }
    }
}
