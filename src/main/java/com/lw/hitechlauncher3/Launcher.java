/*
 * Home-screen activity and the shared entry point for the app's views. onCreate records the
 * display size, derives fontBoundary, and creates settings, notes, the sorted app list and the
 * long-lived screen views. It hands these to HomeScreenBuilder before showHome builds the pager,
 * so the builder must exist before any showHome call. instance and viewRegistry are static and
 * read by helpers and views elsewhere. A broadcast receiver keeps the current registry's battery
 * and clock views up to date. openTab swaps in a settings pager and sets viewPager to null, which
 * is how the back key knows to return home.
 */
package com.lw.hitechlauncher3;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import app.launcher.pager.LauncherPagerAdapter;
import app.panels.HomeScreenBuilder;
import app.panels.ScreenViews;
import common.AppSettings;
import common.NotesStore;
import core.ViewRegistry;
import items.ItemInfo;
import music.MusicPlayerView;
import notes.NotesViewHolder;
import panel.PanelController;
import quotes.QuoteViewHolder;

/**
 * The home-screen activity: it sizes everything from the display, builds the pages once and
 * shows them in a pager on the home page (2). openTab shows the settings screens in its place.
 */
public class Launcher extends Activity {
    /**
     * AppSettings opens this preferences file, so both classes share one store.
     */
    public static final String PREFS_NAME = "launcher_prefs";
    /**
     * Set in onCreate. Helpers such as ButtonFactory and WrapContentGridLayoutManager read it, so
     * they can only run after onCreate has started.
     */
    public static Launcher instance;
    /**
     * Replaced on every showHome, so it only holds views built for the pages now shown.
     */
    public static ViewRegistry viewRegistry;
    public AppSettings settings;
    public int screenWidth;
    public int screenHeight;
    public int fontBoundary;
    public String textColorCode = "FFFFFF";
    public String iconColorCode = "FFFFFF";
    public ArrayList<ItemInfo> appList = new ArrayList<>();
    public HomeScreenBuilder homeScreenBuilder;
    public ArrayList pageViews = new ArrayList();
    public int lastPageIndex;
    /**
     * Null while a settings tab is shown; onBackPressed relies on this.
     */
    public ViewPager viewPager;
    public PanelController panelController;
    public int dockHeight;
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout allAppsLayout;
    /**
     * Loaded on first use by getAppTypeface and kept afterwards.
     */
    private Typeface appTypeface;

    /** Keeps the battery and clock views current. */
    private final BroadcastReceiver updates = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A battery broadcast refreshes the battery view. Any other registered action, a time
            // tick or a time change, refreshes the clock. The null checks cover registries whose
            // views have not been built.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                if (viewRegistry.batteryView != null) {
                    viewRegistry.batteryView.updateBatteryState();
                    viewRegistry.batteryView.invalidate();
                }
            } else if (viewRegistry.dateTimeView != null) {
                viewRegistry.dateTimeView.updateDateTime();
                viewRegistry.dateTimeView.invalidate();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set first, so constructors called below that read Launcher.instance find this
        // activity.
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // 20 px on a 1080 px wide screen.
        fontBoundary = screenWidth / 54;
        viewRegistry = new ViewRegistry();
        // Constructing AppSettings also makes it the static AppSettings.prefs.
        settings = new AppSettings(this);
        NotesStore.load(this);
        loadApps();
        ScreenViews screenViews = new ScreenViews();
        screenViews.musicView = new MusicPlayerView(this);
        screenViews.quoteViews = new QuoteViewHolder(this);
        screenViews.holder = new NotesViewHolder(this);
        // The builder gets this activity as both arguments, and one ScreenViews object serves as
        // both its screen views and its notes controller.
        homeScreenBuilder = new HomeScreenBuilder(this, this, settings);
        homeScreenBuilder.screenViews = screenViews;
        homeScreenBuilder.notesController = screenViews;
        // showHome reads homeScreenBuilder.homePage, so it has to come after the builder is set
        // up.
        showHome();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Time ticks arrive once a minute and only reach receivers registered in code like this,
        // which is why the clock listens here.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(updates, filter);
        // The music panel reads the device's songs only with this permission.
        String audio = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Runtime permission requests exist only from API 23. Earlier versions grant the
        // permission at install, and request code 1 is the only one used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(audio) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{audio}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only one permission is asked for, so the first result decides. On denial nothing happens
        // and the music view shows no songs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            homeScreenBuilder.screenViews.musicView.showSongs();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate so the receiver does not outlive the
        // activity.
        unregisterReceiver(updates);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the home pager the key does nothing. Because super is not called, the activity is
        // never finished by back.
        if (viewPager == null) {
            showHome();
        }
    }

    /** items.ItemInfo for each launchable activity, sorted by label. */
    private void loadApps() {
        PackageManager packageManager = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        appList.clear();
        // Every activity answering MAIN with the launcher category gets an entry, so a package
        // with two such activities appears twice.
        for (ResolveInfo info : packageManager.queryIntentActivities(main, 0)) {
            ItemInfo app = new ItemInfo();
            app.label = String.valueOf(info.loadLabel(packageManager));
            app.packageName = info.activityInfo.packageName;
            app.icon = info.loadIcon(packageManager);
            appList.add(app);
        }
        // The sort ignores case, so "apple" sorts before "Banana".
        appList.sort((a, b) -> a.label.compareToIgnoreCase(b.label));
    }

    /** Builds the home pages again and shows them on the home page. */
    public void showHome() {
        // A fresh registry means views built for the new pages do not mix with the old pages'
        // views.
        viewRegistry = new ViewRegistry();
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new LauncherPagerAdapter(this));
        viewPager.setCurrentItem(homeScreenBuilder.homePage);
        setContentView(viewPager);
    }

    public void openTab(int tab) {
        // 1 general settings and text size, 2 temperature unit and city, 3 theme colour and icon
        // padding, 4 the app list, each in a pager of its own; 5 (or any other) goes home.
        LauncherPagerAdapter adapter;
        switch (tab) {
            case 1:
                adapter = new LauncherPagerAdapter(new settingspages.LauncherPages());
                break;
            case 2:
                adapter = new LauncherPagerAdapter(new settingspages.LauncherPages(), 1);
                break;
            case 3:
                adapter = new LauncherPagerAdapter(new themesettings.ThemeSettingsFragment(this), 0);
                break;
            case 4:
                adapter = new LauncherPagerAdapter(new themesettings.AppListHost(this), 0);
                break;
            default:
                showHome();
                return;
        }
        // Clearing this marks that a settings screen is shown, so the next back press calls
        // showHome.
        viewPager = null;
        ViewPager settingsPager = new ViewPager(this);
        settingsPager.setAdapter(adapter);
        setContentView(settingsPager);
    }

    /** The theme colour as hex digits without '#'. */
    public String getButtonColorCode() {
        // This falls back to the builder's accent colour when no theme colour has been saved.
        return settings.getString(R.string.pref_key__theme_color, homeScreenBuilder.accentColorCode);
    }

    public Typeface getAppTypeface() {
        if (appTypeface == null) {
            appTypeface = Typeface.createFromAsset(getAssets(), homeScreenBuilder.fontPath);
        }
        return appTypeface;
    }

    /** The text-size option: 0 small, 2 medium, anything else large. */
    public int getLineHeight() {
        // When nothing is stored, the option defaults to 2, medium.
        return settings.getInt(R.string.pref_key__text_size, 2);
    }

    public String getPrefsName() {
        return PREFS_NAME;
    }

    public float getTileSize() {
        // This comes from HomeScreenBuilder; ButtonFactory truncates it to whole pixels for tiles.
        return homeScreenBuilder.tileSize;
    }
}
