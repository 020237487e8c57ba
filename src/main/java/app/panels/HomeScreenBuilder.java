/*
 * Builds the launcher's home screen in code. buildMainLayout stacks status, home, bottom, weather
 * and music panels inside one full-screen container, and buildQuotePanel builds a separate quote
 * screen. Sizes and positions mostly come from Launcher.instance's screenWidth, screenHeight and
 * fontBoundary by integer division, so the proportions follow the screen. Most drawn views are
 * registered with Launcher.viewRegistry as they are built. The constructor stores "home" under
 * LAYOUT_VISIBLE, and the build methods read that key to choose which panel starts visible.
 * screenViews must be assigned before either build method runs, and buildMusicPanel also needs
 * homePanel, which buildMainLayout creates first.
 */
package app.panels;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import buttons.ButtonFactory;
import colors.ColorStrings;
import common.AlbumArtView;
import common.ViewTouchListener;
import common.AppSettings;
import core.IconSlot;
import common.NotesStore;
import core.ViewRegistry;
import common.ViewUtils;
import handlers.ClickHandler;
import music.MusicPlayerView;
import app.launcher.pager.PageTouchListener;
import quotes.QuoteViewHolder;
import app.ui.ArcSpinnerView;
import app.ui.BatteryGestureHandler;
import app.ui.BatteryView;
import app.ui.CurvedTextView;
import app.ui.DateTimeView;
import app.ui.EmptyView;
import app.ui.ForecastView;
import app.ui.FrameIconView;
import app.ui.GlowRingView;
import app.ui.IndicatorView;
import app.ui.PatternView;
import app.ui.ResourceIconView;
import app.ui.SunIconView;
import app.ui.TemperatureGaugeView;
import app.ui.TemperatureView;
import app.ui.ThermometerView;
import util.ColorUtil;
import app.weather.GradientShapeView;

/**
 * The built panels and buttons are kept in public fields. homePanel, musicPanel and weatherPanel
 * are static, so every builder shares them, and a later build by any instance overwrites what an
 * earlier one stored.
 */
public final class HomeScreenBuilder {

    /**
     * Assigned in buildMainLayout and read again in buildMusicPanel, which re-applies its
     * visibility. It stays null until some builder has run buildMainLayout up to the home panel
     * step.
     */
    public static RelativeLayout homePanel;
    public static RelativeLayout musicPanel;
    public static RelativeLayout weatherPanel;
    /**
     * Nothing in this class assigns it. The caller must set it before building, because
     * buildMusicPanel dereferences screenViews.musicView and buildQuotePanel dereferences
     * screenViews.quoteViews.
     */
    public ScreenViews screenViews;
    public ScreenViews notesController;
    public RelativeLayout contentRoot;
    public RelativeLayout statusPanel;
    public RelativeLayout bottomPanel;
    public RelativeLayout weatherContent;
    public RelativeLayout appGrid;
    public PatternView leftButton;
    public PatternView rightButton;
    public PatternView topButton;
    public PatternView bottomButton;
    public EmptyView mainContainer;
    public CurvedTextView leftLabel;
    public CurvedTextView rightLabel;
    public final String themeListType = "THEME_APP_LIST_TYPE_SIDE";
    public final int pageCount = 4;
    public final int homePage = 2;
    public final int sidePage = 3;
    public final int quotesPage = 1;
    public final int noPage = 5;
    public final String accentColorCode = "00FFC1";
    public final String fontPath = "fonts/Alata-Regular.ttf";
    public final String labelColorCode = "FFFFFF";
    public final int labelTextSize = 12;
    public final int labelTextColor = -1;
    public final int quoteTextSize = 15;
    public final int headingTextSize = 20;
    public final int panelWidth = 100;
    public final int panelHeight = 100;
    public final int buttonWidth = 55;
    public final int buttonHeight = 55;
    public final int tileSize = 100;
    public final int iconStyle = 1;
    public final String lineColorCode = "00FFC1";
    /**
     * Field initializers run before the constructor body, so Launcher.instance must already be set
     * when a builder is created. If it is still null, this line throws NullPointerException before
     * anything else happens.
     */
    public final String launcherKey = Launcher.instance.getPrefsName();
    public final int iconAlpha = 33;
    public final float glowRatio = 0.1F;
    public final Context context;
    public final Activity activity;
    public final AppSettings settings;
    /**
     * Opened in the constructor under the same name as launcherKey, in private mode. The build
     * methods read LAYOUT_VISIBLE from it to decide which panels start visible.
     */
    public final SharedPreferences prefs;

    public HomeScreenBuilder(Launcher context, Launcher activity, AppSettings settings){
        this.context = context;
        this.activity = activity;
        this.settings = settings;

        prefs = context.getSharedPreferences(Launcher.instance.getPrefsName(), Context.MODE_PRIVATE);
        // Every construction resets LAYOUT_VISIBLE to "home". apply() updates the in-memory
        // preferences at once and writes to disk in the background. So the getString calls in the
        // build methods already see "home": the home panel starts visible and the weather and
        // music panels start GONE.
        prefs.edit().putString("LAYOUT_VISIBLE", "home").apply();

        // Stores defaults through settings: the app's own name, an empty icon-pack name, both
        // color-on-icon flags true, and the hex code ffffff for the white and line icon colors.
        // These writes repeat on each construction.
        String _name = context.getString(R.string.app_name);
        settings.putString(R.string.pref_key__app_name, _name);
        settings.putString(R.string.pref_key__iconpack_xml_name, "");
        boolean defaultValueBool = true;
        settings.putBoolean(R.string.pref_key__is_color_set_on_white_icon, defaultValueBool);
        settings.putBoolean(R.string.pref_key__is_color_set_on_line_icon, defaultValueBool);
        String iconColorCode = "ffffff";
        settings.putColor(R.string.pref_key__white_icon_color, iconColorCode);
        settings.putColor(R.string.pref_key__line_icon_color, iconColorCode);
    }

    /**
     * TranslateAnimation moves only the drawing; the view's layout bounds and touch area stay
     * where they were. On a 1080x2400 screen, toX = 1080/8 = 135, quarterOffset = 1200 - 600 = 600
     * and toY = -(75 + 600 - 80) = -595. The divisions are done on ints before the float
     * conversion, so remainders are dropped. setFillAfter keeps the view drawn at the end offset
     * after the 400 ms run.
     */
    public static void slideOutUp(PatternView _view) {
        Launcher launcher = Launcher.instance;
        float toX = launcher.screenWidth / 8;
        int screenHeight = launcher.screenHeight;
        int quarterOffset = screenHeight / 2 - screenHeight / 4;
        float toY = -(screenHeight / 32 + quarterOffset - screenHeight / 30);

        Animation animation;
        animation = new TranslateAnimation(0.0F, toX, 0.0F, toY);

        animation.setDuration(400);
        animation.setRepeatMode(0);
        animation.setFillAfter(true);

        _view.startAnimation(animation);
    }

    /**
     * Animates from an offset back to the view's own position over 200 ms. The start offset is x =
     * screenWidth/8 and y = -screenHeight/4 + fontBoundary. On 1080x2400 with fontBoundary 20 that
     * is (135, -580).
     */
    public static void slideInFromTopRight(PatternView _view) {
        Launcher launcher = Launcher.instance;
        Animation animation;
        animation = new TranslateAnimation(launcher.screenWidth / 8, 0.0F, -launcher.screenHeight / 4 + launcher.fontBoundary, 0.0F);

        animation.setDuration(200);
        animation.setRepeatMode(0);
        animation.setFillAfter(true);

        _view.startAnimation(animation);
    }

    /**
     * Slides the view to (-screenWidth/8, screenHeight/4 - 2*fontBoundary) over 400 ms and keeps
     * it there. On 1080x2400 with fontBoundary 20 the target is (-135, 560).
     */
    public static void slideOutToBottomLeft(PatternView _view) {
        Launcher launcher = Launcher.instance;
        Animation animation;
        animation = new TranslateAnimation(0.0F, -launcher.screenWidth / 8, 0.0F, launcher.screenHeight / 4 - launcher.fontBoundary * 2);

        animation.setDuration(400);
        animation.setRepeatMode(0);
        animation.setFillAfter(true);

        _view.startAnimation(animation);
    }

    /**
     * Starts at exactly the offset where slideOutToBottomLeft ends, (-screenWidth/8,
     * screenHeight/4 - 2*fontBoundary), and returns to zero in 200 ms. Calling it after that
     * method brings the view back without a jump.
     */
    public static void slideInFromBottomLeft(PatternView _view) {
        Launcher launcher = Launcher.instance;
        Animation animation;
        animation = new TranslateAnimation(-launcher.screenWidth / 8, 0.0F, launcher.screenHeight / 4 - launcher.fontBoundary * 2, 0.0F);

        animation.setDuration(200);
        animation.setRepeatMode(0);
        animation.setFillAfter(true);

        _view.startAnimation(animation);
    }

    /**
     * Builds a PatternView one third of the width less fontBoundary wide and a quarter of the
     * height high, rotated 180 degrees and pinned to the parent's bottom. On 1080x2400 with
     * fontBoundary 20 it is 340x600. The alignment rule only takes effect once the caller adds it
     * to a RelativeLayout. It is registered with addThemedView before it is returned.
     */
    public static PatternView createBottomButton(int _screenWidth, int _screenHeight, int _fontBoundary, Context _context, String _buttonColorCode) {
        int width = _screenWidth / 3 - _fontBoundary;
        int height = _screenHeight / 4;
        PatternView frameView = new PatternView(width, height, 0, _context, _buttonColorCode);
        RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(width, height);
        frameView.setLayoutParams(frameLayoutParams);
        frameView.setRotation(180);
        // The rule is added after setLayoutParams. This still works because the view holds the
        // same params object, and the rule is read at the next layout pass. The same order appears
        // in many places below.
        frameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        frameView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(frameView);
        return frameView;
    }

    /**
     * Same 340x600 size as createBottomButton (1080x2400, fontBoundary 20), but unrotated and
     * aligned to the parent's right edge. Before layout a new view's top is 0, so
     * setY(fontBoundary/2) acts as a plain 10 px downward translation from the position the rule
     * gives.
     */
    public static PatternView createRightButton(int gScreenWidth, int gScreenHeight, int gFontBoundary, Context context, String gButtonColorCode) {
        int width = gScreenWidth / 3 - gFontBoundary;
        int height = gScreenHeight / 4;
        PatternView rightView = new PatternView(width, height, 0, context, gButtonColorCode);
        RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(width, height);
        rightView.setLayoutParams(frameLayoutParams);
        frameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightView.setY(gFontBoundary / 2);
        rightView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(rightView);
        return rightView;
    }

    /**
     * Builds the whole home screen into a new contentRoot, returns it, and stores the panels and
     * buttons in fields. Children go into mainContainer in this order: status, home, bottom panel,
     * corner patterns, side buttons, weather, music. Later ones draw over earlier ones where they
     * overlap. It calls buildMusicPanel, so screenViews must be set first. Each call creates fresh
     * views and reassigns every field.
     */
    public final RelativeLayout buildMainLayout(){
        contentRoot = new RelativeLayout(context);
        // Root is exactly the screen width wide and as tall as its parent allows; mainContainer
        // inside it is given the full screen height.
        contentRoot.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Screen Views
        Launcher launcher = Launcher.instance;
        // Local copies of the launcher metrics. Every dimension below is derived from them with
        // integer division, so results are floored; for example, 1080/7 = 154.
        int gScreenWidth = launcher.screenWidth;
        int gScreenHeight = launcher.screenHeight;
        int gFontBoundary = launcher.fontBoundary;
        String gButtonColorCode = launcher.getButtonColorCode();

        // Main Container
        EmptyView emptyView = new EmptyView(context);
        // Touches that no child consumes reach this full-screen EmptyView and go to a
        // PageTouchListener built with the view, the context and the value 2.
        emptyView.setOnTouchListener(new PageTouchListener(emptyView, context, 2));
        mainContainer = emptyView;
        mainContainer.setLayoutParams(new RelativeLayout.LayoutParams(gScreenWidth, gScreenHeight));
        mainContainer.setBackgroundColor(Color.TRANSPARENT);
        contentRoot.addView(mainContainer);

        // Status Panel
        int metrics = gScreenHeight / 4;
        // metrics is a quarter of the screen height (600 on 2400). It sets the status panel height
        // and is the base for the bottom panel, the corner patterns and the low-temperature
        // offset.
        statusPanel = new RelativeLayout(context);
        statusPanel.setLayoutParams(new RelativeLayout.LayoutParams(gScreenWidth, metrics));
        statusPanel.setBackgroundColor(Color.TRANSPARENT);

        // Battery View
        int unit = gScreenWidth / 7;
        // Battery geometry on 1080x2400: unit = 154, statusThird = 200, batteryHeight = 600 - 200
        // = 400, batteryWidth = 462. unit is reused later for the bottom circle buttons.
        int statusThird = metrics / 3;
        int batteryHeight = metrics - statusThird;
        int batteryWidth = unit * 3;
        Typeface font_face = Launcher.instance.getAppTypeface();
        BatteryView _batteryView = new BatteryView(context);
        // BatteryView is configured by direct field writes. The paint, path and drawable objects
        // are created here and handed to it, and attached starts false.
        _batteryView.attached = false;
        _batteryView.typeface = font_face;
        _batteryView.context = context;
        _batteryView.colorCode = gButtonColorCode;
        _batteryView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _batteryView.path = new Path();
        _batteryView.icon = context.getResources().getDrawable(R.drawable.battery);
        _batteryView.width = batteryWidth;
        _batteryView.height = batteryHeight;
        // The chained assignments set two fields at once: iconCenterX = 231 and startX = 115 here,
        // then lineY = 200 and midY = 100 on the next line.
        _batteryView.startX = (_batteryView.iconCenterX = batteryWidth / 2) / 2;
        _batteryView.midY = (_batteryView.lineY = batteryHeight / 2) / 2;
        // strokeSize = 462/40 = 11 and stepY = 462/120 = 3. left = 154*6/3 = 308; multiplying
        // before dividing keeps it exact. iconSize = 462/7 = 66.
        _batteryView.strokeSize = batteryWidth / 40;
        _batteryView.stepY = batteryWidth / 120;
        _batteryView.left = unit * 6 / 3;
        _batteryView.iconSize = batteryWidth / 7;
        BatteryGestureHandler batteryGestureHandler = new BatteryGestureHandler(_batteryView, context, batteryWidth, batteryHeight, context);
        // Both a touch listener and a click listener are installed. If BatteryGestureHandler's
        // onTouch returns true for a gesture, the view's own click handling is skipped and the
        // ClickHandler does not fire for it.
        _batteryView.setOnTouchListener(batteryGestureHandler);
        RelativeLayout.LayoutParams layoutParams = new
                RelativeLayout.LayoutParams(batteryWidth, batteryHeight);
        _batteryView.setLayoutParams(layoutParams);
        // The view is right-aligned, and its left is still 0 before layout. So setX(-1080/11 =
        // -98) becomes a translation that leaves the battery 98 px in from the right edge.
        // setY(133) lowers it by a third of its height.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        _batteryView.setX(-gScreenWidth / 11);
        _batteryView.setY(batteryHeight / 3);
        _batteryView.setBackgroundColor(Color.TRANSPARENT);
        // Stored on the shared registry; a later build replaces this reference with its new
        // battery view.
        Launcher.viewRegistry.batteryView = _batteryView;
        ClickHandler clickHandler = new ClickHandler(9, this, context);
        _batteryView.setOnClickListener(clickHandler);
        statusPanel.addView(_batteryView);

        // Date View
        int halfWidth = gScreenWidth / 2;
        // halfWidth = 540 is reused later for the ring and the side buttons. The date view is 540
        // - 20 = 520 wide and 600 - 150 - 40 = 410 high, and is placed at (10, 10).
        int dateWidth = halfWidth - gFontBoundary;
        int doubleBoundary = gFontBoundary * 2;
        int dateHeight = metrics - (metrics / 4) - doubleBoundary;
        font_face = Launcher.instance.getAppTypeface();
        DateTimeView _dateTimeView = new DateTimeView(context);
        // All text fields start as empty strings, not null. calendar is captured once here, at
        // build time.
        _dateTimeView.dayOfWeek = "";
        _dateTimeView.dayOfMonth = "";
        _dateTimeView.monthName = "";
        _dateTimeView.year = "";
        _dateTimeView.hour = "";
        _dateTimeView.minute = "";
        _dateTimeView.amPm = "";
        _dateTimeView.attached = false;
        _dateTimeView.context = context;
        _dateTimeView.typeface = font_face;
        _dateTimeView.colorCode = gButtonColorCode;
        _dateTimeView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _dateTimeView.path = new Path();
        _dateTimeView.calendar = Calendar.getInstance();
        _dateTimeView.width = dateWidth;
        _dateTimeView.height = dateHeight;
        _dateTimeView.midY = dateHeight / 2;
        _dateTimeView.lineY = dateHeight / 4;
        // The chained assignment sets unit = 520/40 = 13. Text size is six units, 78 px;
        // Paint.setTextSize takes pixels.
        int dateUnit = _dateTimeView.unit = dateWidth / 40;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _dateTimeView.textPaint = textPaint;
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(dateUnit * 6);
        textPaint.setColor(Color.WHITE);
        // This replaces the LEFT alignment set three lines up, so the date text is drawn centred
        // on its x coordinate.
        textPaint.setTextAlign(Paint.Align.CENTER);
        _dateTimeView.setOnTouchListener(new ViewTouchListener(_dateTimeView, context, dateWidth, dateHeight, 3));
        _dateTimeView.setLayoutParams(new RelativeLayout.LayoutParams(dateWidth, dateHeight));
        int halfBoundary = gFontBoundary / 2;
        // fontBoundary/2 is floored before the float conversion. A fontBoundary of 21 gives 10,
        // not 10.5, for this and every later use of halfBoundary.
        float halfBoundaryF = halfBoundary;
        _dateTimeView.setX(halfBoundaryF);
        _dateTimeView.setY(halfBoundaryF);
        _dateTimeView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.dateTimeView = _dateTimeView;
        statusPanel.addView(_dateTimeView);

        // statusPanel is added only after both of its children are in place. It has no alignment
        // rule, so it sits at the top-left of mainContainer.
        mainContainer.addView(statusPanel);

        // Layout Panel
        int homeHeight = gScreenHeight / 13 + gScreenHeight / 3;
        // homeHeight = 2400/13 + 2400/3 = 184 + 800 = 984. The app grid at the end uses the same
        // formula, so both fill the same centred band.
        homePanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(gScreenWidth, homeHeight);
        homePanel.setLayoutParams(layoutParams3);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        homePanel.setBackgroundColor(Color.TRANSPARENT);

        // Center - Circle
        GlowRingView glowRingView = new GlowRingView(context);
        // The glow ring is a 540x540 container centred in homePanel. The spinner below is its
        // child and shares its centre, radius and stroke.
        glowRingView.attached = false;
        glowRingView.colorHex = gButtonColorCode;
        glowRingView.path = new Path();
        glowRingView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowRingView.bounds = new RectF();
        // ringStroke = 540/30 = 18, ringCenter = 270 and radius = 270 - 18 = 252, which keeps the
        // stroke inside the square. The blur radius is 18/2 + 36 = 45.
        int ringStroke = halfWidth / 30;
        glowRingView.baseStroke = ringStroke;
        int ringCenter = halfWidth / 2;
        glowRingView.centerX = ringCenter;
        glowRingView.centerY = ringCenter;
        int ringRadius = glowRingView.radius = ringCenter - ringStroke;
        // Two dash patterns are prepared: 2 px on and 2 px off starting 5 px into the pattern, and
        // 10 on and 10 off with phase 10.
        glowRingView.dotEffect = new DashPathEffect(new float[]{2.0F, 2.0F}, 5.0F);
        glowRingView.dashEffect = new DashPathEffect(new float[]{10.0F, 10.0F}, 10.0F);
        glowRingView.blurFilter = new BlurMaskFilter(ringStroke / 2 + ringStroke * 2, BlurMaskFilter.Blur.NORMAL);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(halfWidth, halfWidth);
        glowRingView.setLayoutParams(layoutParams2);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        glowRingView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(glowRingView);

        // Defaults to true when the animation preference has never been stored.
        boolean animationStatus = settings.getBoolean(R.string.pref_key__animation_status, true);
        // pivot = 1080/4 = 270 equals ringCenter for any width, because floor(floor(w/2)/2) =
        // floor(w/4). The spinner therefore rotates about its own centre.
        int quarterWidth = gScreenWidth / 4;
        float pivot = quarterWidth;
        ArcSpinnerView arcSpinnerView = new ArcSpinnerView(context);
        arcSpinnerView.attached = false;
        arcSpinnerView.colorCode = gButtonColorCode;
        arcSpinnerView.bounds = new RectF();
        arcSpinnerView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcSpinnerView.strokeWidth = ringStroke;
        arcSpinnerView.centerX = ringCenter;
        arcSpinnerView.centerY = ringCenter;
        arcSpinnerView.radius = ringRadius;
        arcSpinnerView.animating = animationStatus;
        // One full turn every 20 s, linear and repeating forever. The animation is only created
        // and stored here, not started. animating records the preference value.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, pivot, pivot);
        arcSpinnerView.spinAnimation = rotateAnimation;
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(20000L);
        arcSpinnerView.setOnTouchListener(new ViewTouchListener(arcSpinnerView, context, halfWidth, halfWidth, 1));
        arcSpinnerView.setLayoutParams(new RelativeLayout.LayoutParams(halfWidth, halfWidth));
        arcSpinnerView.setBackgroundColor(Color.TRANSPARENT);
        // The spinner is added inside the glow ring, so it is laid out in the ring's 540x540
        // bounds and drawn over the ring's own content.
        glowRingView.addView(arcSpinnerView);
        Launcher.viewRegistry.addThemedView(arcSpinnerView);
        // Keep track of views whose animation is toggled later
        ViewRegistry registry = Launcher.viewRegistry;
        // animatedViews is created on first use. Each build appends one more spinner, and nothing
        // here removes entries added by earlier builds.
        if (registry.animatedViews == null) {
            registry.animatedViews = new ArrayList<>();
        }
        registry.animatedViews.add(arcSpinnerView);
        // Clicks on the ring go to a NavClickListener built with this builder and the value 4. The
        // other home buttons use 2, 3, 5, 6 and 7.
        glowRingView.setOnClickListener(new NavClickListener(this, 4));
        // Index 0 puts the ring beneath every other child of homePanel, including appGrid, which
        // is added at the end of this method.
        homePanel.addView(glowRingView, 0);

        // Any stored value other than "home" (compared ignoring case) hides the panel. GONE also
        // removes it from layout, so it takes no space.
        String layout_id = prefs.getString("LAYOUT_VISIBLE", "home");
        if ("home".equalsIgnoreCase(layout_id))
            homePanel.setVisibility(View.VISIBLE);
        else
            homePanel.setVisibility(View.GONE);
        mainContainer.addView(homePanel);

        // Bottom Panel
        int _bottomPanelHeight = metrics - halfBoundary;
        // Bottom panel: full width and 600 - 10 = 590 high, pinned to the bottom of mainContainer.
        bottomPanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(gScreenWidth, _bottomPanelHeight);
        bottomPanel.setLayoutParams(layoutParams5);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomPanel.setBackgroundColor(Color.TRANSPARENT);

        // Bottom Left Button
        int _bvWidth = gScreenWidth * 3 / 4;
        // On 1080x2400 with fontBoundary 20: _bvWidth = 810, x = 90, y = 590/3 + 20 = 216, and
        // settingsSize = 810/5 - 10 = 152. The settings button is rotated -90.
        int _xPos = gScreenWidth / 12;
        int _yPos = _bottomPanelHeight / 3 + gFontBoundary;
        int settingsSize = _bvWidth / 5 - halfBoundary;
        GradientShapeView gradientShapeView = new GradientShapeView(settingsSize, settingsSize, context, gButtonColorCode);
        gradientShapeView.setLayoutParams(new RelativeLayout.LayoutParams(settingsSize, settingsSize));
        gradientShapeView.setBackgroundColor(Color.TRANSPARENT);
        gradientShapeView.setRotation(-90);
        gradientShapeView.setX(_xPos);
        gradientShapeView.setY(_yPos);
        Launcher.viewRegistry.addThemedView(gradientShapeView);

        // Settings
        int settingsPadding = halfBoundary * 4;
        ImageView imageView = new ImageView(context);
        // The settings image is given 810x810 layout params centred in the 152 px
        // GradientShapeView, with 40 px padding (halfBoundary*4) on each side.
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(_bvWidth, _bvWidth);
        layoutParams10.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams10);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        gradientShapeView.addView(imageView);
        imageView.setImageResource(R.drawable.settings);
        // The image has no listener and an ImageView is not clickable by default. So taps on it
        // fall through to this NavClickListener with the value 5.
        gradientShapeView.setOnClickListener(new NavClickListener(this, 5));
        bottomPanel.addView(gradientShapeView);

        // Bottom Weather Button
        int quarterBoundary = gFontBoundary / 4;
        // quarterBoundary = 5 and tripleBoundary = 60. The weather button is 154x154 and
        // bottom-aligned, then translated to x = 810 - 140 = 670 and moved down 60.
        int tripleBoundary = gFontBoundary * 3;
        GradientShapeView bottomCenterSolid = new GradientShapeView(unit, unit, quarterBoundary, context, gButtonColorCode);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(unit, unit);
        bottomCenterSolid.setLayoutParams(layoutParams4);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomCenterSolid.setX(_bvWidth - (gFontBoundary * 7));
        bottomCenterSolid.setY(tripleBoundary);
        bottomCenterSolid.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(bottomCenterSolid);

        // The indicator is thirdUnit = 51 less 20, so 31 wide, and 40 + 51 = 91 high. It is
        // horizontally centred in its button, rotated -90 and lowered by 10. The button itself
        // gets 5 px padding.
        int thirdUnit = unit / 3;
        int indicatorWidth = thirdUnit - gFontBoundary;
        int indicatorHeight = doubleBoundary + thirdUnit;
        IndicatorView indicatorViewWeather = new IndicatorView(indicatorWidth, indicatorHeight, 1, context, gButtonColorCode);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(indicatorWidth, indicatorHeight);
        indicatorViewWeather.setLayoutParams(indicatorParams);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomCenterSolid.setPadding(quarterBoundary, quarterBoundary, quarterBoundary, quarterBoundary);
        indicatorViewWeather.setRotation(-90);
        indicatorViewWeather.setY(halfBoundaryF);
        indicatorViewWeather.setBackgroundColor(Color.TRANSPARENT);
        bottomCenterSolid.addView(indicatorViewWeather);
        Launcher.viewRegistry.addThemedView(indicatorViewWeather);
        bottomCenterSolid.setOnClickListener(new NavClickListener(this, 6));
        bottomPanel.addView(bottomCenterSolid);

        // Bottom Right Button
        int rightY = _bottomPanelHeight / 2 - gFontBoundary;
        // rightY = 295 - 20 = 275 and x = 1080 - 100 = 980. The local bottomCenterSolid is reused
        // for this second button. The first one is already attached to bottomPanel, so only the
        // variable changes.
        bottomCenterSolid = new GradientShapeView(unit, unit, quarterBoundary, context, gButtonColorCode);
        bottomCenterSolid.setLayoutParams(new RelativeLayout.LayoutParams(unit, unit));
        bottomCenterSolid.setRotation(-90);
        bottomCenterSolid.setX(gScreenWidth - (gFontBoundary * 5));
        bottomCenterSolid.setY(rightY);
        bottomCenterSolid.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(bottomCenterSolid);
        IndicatorView indicatorViewAlarm = new IndicatorView(indicatorWidth, indicatorHeight, 1, context, gButtonColorCode);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(indicatorWidth, indicatorHeight);
        indicatorViewAlarm.setLayoutParams(layoutParams7);
        layoutParams7.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomCenterSolid.setPadding(quarterBoundary, quarterBoundary, quarterBoundary, quarterBoundary);
        indicatorViewAlarm.setRotation(-90);
        indicatorViewAlarm.setY(halfBoundaryF);
        indicatorViewAlarm.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(indicatorViewAlarm);
        bottomCenterSolid.addView(indicatorViewAlarm);
        bottomCenterSolid.setOnClickListener(new NavClickListener(this, 7));
        bottomPanel.addView(bottomCenterSolid);

        // bottomPanel joins mainContainer after the status and home panels, so it draws over them
        // where they overlap.
        mainContainer.addView(bottomPanel);

        // Move Panel
        int sideWidth = gScreenWidth / 3 - gFontBoundary;
        // Corner patterns are 340 wide and 600 high. The top one is right-aligned and lowered 10.
        // The bottom one is rotated 180 and placed on the left edge at y = 2400 - 600 - 80 = 1720,
        // ending 80 px above the screen bottom.
        topButton = new PatternView(sideWidth, metrics, 0, context, gButtonColorCode);
        RelativeLayout.LayoutParams topButtonParams = new RelativeLayout.LayoutParams(sideWidth, metrics);
        topButton.setLayoutParams(topButtonParams);
        topButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topButton.setY(halfBoundaryF);
        topButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(topButton);
        mainContainer.addView(topButton);

        bottomButton = new PatternView(sideWidth, metrics, 0, context, gButtonColorCode);
        RelativeLayout.LayoutParams bottomButtonParams = new RelativeLayout.LayoutParams(sideWidth, metrics);
        bottomButton.setLayoutParams(bottomButtonParams);
        bottomButton.setRotation(180);
        bottomButton.setY(gScreenHeight - metrics - gScreenHeight / 30);
        bottomButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(bottomButton);
        mainContainer.addView(bottomButton);

        // Side buttons are 108 + 540 = 648 wide and 2400/14 = 171 high. Labels are half that width
        // (324) and 171*3/4 = 128 high, with 20/3 = 6 px padding.
        int tenthWidth = gScreenWidth / 10;
        int sideButtonWidth = tenthWidth + halfWidth;
        int sideButtonHeight = gScreenHeight / 14;
        int labelPadding = gFontBoundary / 3;
        leftButton = new PatternView(sideButtonWidth, sideButtonHeight, 1, context, gButtonColorCode);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(sideButtonWidth, sideButtonHeight);
        leftButton.setLayoutParams(leftParams);
        int fifthHeight = gScreenHeight / 5;
        // leftButton y = 60/4 + 480 = 495. It has no alignment rule, so it starts at the left
        // edge. fifthHeight (480) is reused for the sun view.
        leftButton.setY(tripleBoundary / 4 + fifthHeight);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(leftButton);

        int labelWidth = sideButtonWidth / 2;
        int labelHeight = sideButtonHeight * 3 / 4;
        leftLabel = new CurvedTextView(labelWidth, labelHeight, 4, context, Launcher.instance.getAppTypeface());
        RelativeLayout.LayoutParams leftLabelParams = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
        leftLabel.setLayoutParams(leftLabelParams);
        leftLabelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftLabel.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
        leftLabel.setGravity(Gravity.CENTER);
        leftLabel.setBackgroundColor(Color.TRANSPARENT);
        leftButton.addView(leftLabel);
        Launcher.viewRegistry.addThemedView(leftLabel);

        leftButton.setOnClickListener(new NavClickListener(this, 2));

        mainContainer.addView(leftButton);

        // rightButton is right-aligned, rotated 180 and placed at y = 1800 - 160 = 1640.
        rightButton = new PatternView(sideButtonWidth, sideButtonHeight, 1, context, gButtonColorCode);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(sideButtonWidth, sideButtonHeight);
        rightButton.setLayoutParams(rightParams);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightButton.setRotation(180);
        rightButton.setY(gScreenHeight * 3 / 4 - gScreenHeight / 15);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(rightButton);

        rightLabel = new CurvedTextView(labelWidth, labelHeight, 0, context, Launcher.instance.getAppTypeface());
        RelativeLayout.LayoutParams rightLabelParams = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
        rightLabel.setLayoutParams(rightLabelParams);
        rightLabelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightLabel.setGravity(Gravity.CENTER);
        rightLabel.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
        // The label carries both CENTER_VERTICAL and ALIGN_PARENT_LEFT. Because its parent is
        // rotated 180 degrees, the left-aligned label appears at the right end on screen. Its own
        // 180 degree rotation cancels the parent's, so the text reads upright.
        rightLabelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightLabel.setRotation(180);
        rightLabel.setBackgroundColor(Color.TRANSPARENT);
        rightButton.addView(rightLabel);
        Launcher.viewRegistry.addThemedView(rightLabel);

        rightButton.setOnClickListener(new NavClickListener(this, 3));

        mainContainer.addView(rightButton);

        // Weather Panel
        weatherPanel = new RelativeLayout(context);
        // Full-screen overlay centred in mainContainer. It is visible only when LAYOUT_VISIBLE is
        // "weather" in any case, so after the constructor's reset it starts GONE.
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(gScreenWidth, gScreenHeight);
        weatherPanel.setLayoutParams(weatherParams);
        weatherParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherPanel.setBackgroundColor(Color.TRANSPARENT);

        layout_id = prefs.getString("LAYOUT_VISIBLE", "home");
        if ("weather".equalsIgnoreCase(layout_id))
            weatherPanel.setVisibility(View.VISIBLE);
        else
            weatherPanel.setVisibility(View.GONE);

        // _boundary = 1080/64 = 16 is the spacing unit for the weather layout.
        int _boundary = gScreenWidth / 64;
        weatherContent = new RelativeLayout(context);
        weatherContent.setLayoutParams(new RelativeLayout.LayoutParams(gScreenWidth, gScreenHeight));
        weatherContent.setBackgroundColor(Color.TRANSPARENT);
        weatherPanel.addView(weatherContent);

        // Temperature
        int thermometerHeight = gScreenHeight - gScreenHeight / 10;
        // thermometerHeight = 2400 - 240 = 2160, and the view is bottom-aligned. originX = 1080,
        // secondX = 540, heightUnit = 1080. The chained assignments also set tempViewWidth =
        // offset = 270 and weatherUnit = size = 27, which the temperature and forecast views
        // reuse.
        ThermometerView thermometerView = new ThermometerView(context);
        thermometerView.attached = false;
        // The button color code is stored in the field named text.
        thermometerView.text = gButtonColorCode;
        new RectF();
        thermometerView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thermometerView.path = new Path();
        thermometerView.originX = gScreenWidth;
        thermometerView.baseY = thermometerHeight;
        thermometerView.secondX = halfWidth;
        int tempViewWidth = thermometerView.offset = quarterWidth;
        thermometerView.heightUnit = thermometerHeight / 2;
        int weatherUnit = thermometerView.size = gScreenWidth / 40;
        RelativeLayout.LayoutParams bvLayout_temperature = new RelativeLayout.LayoutParams(gScreenWidth, thermometerHeight);
        thermometerView.setLayoutParams(bvLayout_temperature);
        thermometerView.setBackgroundColor(Color.TRANSPARENT);
        bvLayout_temperature.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherContent.addView(thermometerView);
        Launcher.viewRegistry.addThemedView(thermometerView);

        // Center - Circle
        int _bvSize = _bvWidth - tenthWidth;
        // _bvSize = 810 - 108 = 702. The gauge's centre is (351, 351) and strokeBase is 702/40 =
        // 17, and it is centred in weatherContent. It, the sun, the forecast and both temperature
        // views are registered through addWeatherView instead of addThemedView.
        Typeface typeface = Launcher.instance.getAppTypeface();
        TemperatureGaugeView temperatureGaugeView = new TemperatureGaugeView(context);
        // All label and tick strings start empty and temperature starts at 0. weatherData is the
        // same AppSettings passed to the constructor.
        temperatureGaugeView.temperatureLabel = "";
        temperatureGaugeView.tickZero = "";
        temperatureGaugeView.tickPos1 = "";
        temperatureGaugeView.tickPos2 = "";
        temperatureGaugeView.unit = "";
        temperatureGaugeView.tickPos3 = "";
        temperatureGaugeView.tickPos4 = "";
        temperatureGaugeView.tickNegZero = "";
        temperatureGaugeView.tickNeg1 = "";
        temperatureGaugeView.tickNeg2 = "";
        temperatureGaugeView.tickNeg3 = "";
        temperatureGaugeView.tickNeg4 = "";
        temperatureGaugeView.temperature = 0;
        temperatureGaugeView.attached = false;
        temperatureGaugeView.colorCode = gButtonColorCode;
        temperatureGaugeView.weatherData = settings;
        temperatureGaugeView.bounds = new RectF();
        temperatureGaugeView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        temperatureGaugeView.textPath = new Path();
        temperatureGaugeView.typeface = typeface;
        temperatureGaugeView.size = _bvSize;
        temperatureGaugeView.height = _bvSize;
        temperatureGaugeView.centerY = temperatureGaugeView.centerX = _bvSize / 2;
        temperatureGaugeView.strokeBase = _bvSize / 40;
        temperatureGaugeView.setOnTouchListener(new ViewTouchListener(temperatureGaugeView, context, _bvSize, _bvSize, 2));
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(_bvSize, _bvSize);
        temperatureGaugeView.setLayoutParams(gaugeParams);
        gaugeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        temperatureGaugeView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addWeatherView(temperatureGaugeView);
        weatherContent.addView(temperatureGaugeView);

        // Wallpaper Button
        int wallpaperAreaWidth = gScreenWidth - gScreenWidth / 8;
        // wallpaperAreaWidth = 1080 - 135 = 945 and the height is 400 + 16 = 416. The frame is 472
        // - 48 = 424 wide and 416*3/4 = 312 high, lowered by 416/3 = 138, at the left edge.
        int wallpaperAreaHeight = gScreenHeight / 6 + _boundary;
        int halfWallpaperWidth = wallpaperAreaWidth / 2;
        int tripleWeatherBoundary = _boundary * 3;
        int bvWidth = halfWallpaperWidth - tripleWeatherBoundary;
        int boundary2 = wallpaperAreaHeight * 3 / 4;
        FrameIconView frameIconView = new FrameIconView(bvWidth, boundary2, 0, context, gButtonColorCode);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(bvWidth, boundary2);
        frameIconView.setY(wallpaperAreaHeight / 3);
        frameIconView.setLayoutParams(frameParams);
        frameIconView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(frameIconView);

        // The album art is 945/3 = 315 by 945/7 = 135, centred in the frame.
        int sideLength = wallpaperAreaWidth / 3;
        int artHeight = wallpaperAreaWidth / 7;
        AlbumArtView albumArtView = new AlbumArtView(context, sideLength, artHeight, gButtonColorCode);
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(sideLength, artHeight);
        layoutParams13.addRule(RelativeLayout.CENTER_IN_PARENT);
        albumArtView.setLayoutParams(layoutParams13);
        albumArtView.setBackgroundColor(Color.TRANSPARENT);
        frameIconView.addView(albumArtView);
        Launcher.viewRegistry.addThemedView(albumArtView);
        // The frame is added after the gauge, so it draws over the gauge where they overlap.
        weatherContent.addView(frameIconView);

        // Sunrise
        Typeface sunTypeface = Launcher.instance.getAppTypeface();
        // The sun view is full width and a fifth of the height (480) high, with strokeUnit 1080/60
        // = 18, at the top-left of weatherContent.
        int screenWidth = Launcher.instance.screenWidth;
        SunIconView sunIconView = new SunIconView(context);
        sunIconView.topText = "";
        sunIconView.bottomText = "";
        sunIconView.attached = false;
        sunIconView.weatherData = settings;
        sunIconView.text = gButtonColorCode;
        new RectF();
        sunIconView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunIconView.path = new Path();
        sunIconView.typeface = sunTypeface;
        sunIconView.width = gScreenWidth;
        sunIconView.height = fifthHeight;
        sunIconView.strokeUnit = gScreenWidth / 60;
        sunIconView.setOnTouchListener(new ViewTouchListener(sunIconView, context, gScreenWidth, fifthHeight, 7));
        sunIconView.setLayoutParams(new RelativeLayout.LayoutParams(gScreenWidth, fifthHeight));
        sunIconView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addWeatherView(sunIconView);
        weatherContent.addView(sunIconView);

        // Forecast
        Typeface forecastTypeface = Launcher.instance.getAppTypeface();
        // The forecast view is 32 + 200 = 232 high, full width and bottom-aligned. Its textSize
        // reuses weatherUnit (27).
        int forecastHeight = _boundary * 2 + statusThird;
        ForecastView forecastView = new ForecastView(context);
        forecastView.firstDayLabel = "";
        forecastView.secondDayLabel = "";
        forecastView.thirdDayLabel = "";
        forecastView.fourthDayLabel = "";
        forecastView.firstTemps = "";
        forecastView.secondTemps = "";
        forecastView.thirdTemps = "";
        forecastView.fourthTemps = "";
        forecastView.unit = "";
        forecastView.temperature = 0;
        forecastView.attached = false;
        forecastView.weatherData = settings;
        forecastView.context = context;
        new RectF();
        forecastView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        forecastView.path = new Path();
        forecastView.typeface = forecastTypeface;
        forecastView.width = gScreenWidth;
        forecastView.height = forecastHeight;
        forecastView.textSize = weatherUnit;
        forecastView.setOnTouchListener(new ViewTouchListener(forecastView, context, gScreenWidth, forecastHeight, 4));
        RelativeLayout.LayoutParams forecastParams = new RelativeLayout.LayoutParams(gScreenWidth, forecastHeight);
        forecastParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        forecastView.setLayoutParams(forecastParams);
        forecastView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addWeatherView(forecastView);
        weatherContent.addView(forecastView);

        // High Temperature
        Typeface tempTypeface = Launcher.instance.getAppTypeface();
        // tempViewHeight = 64 and the width is 270, taken from the thermometer's offset. x = 48/2
        // + _bvWidth uses _bvWidth = 810 from the bottom-panel section, not the local bvWidth =
        // 424, so x = 834. y = 342 + 1200 = 1542. The last constructor argument is 1 here and 0
        // for the low view.
        int tempViewHeight = _boundary * 4;
        TemperatureView temperatureView = new TemperatureView(context, tempViewWidth, tempViewHeight, Launcher.instance.getButtonColorCode(), tempTypeface, settings, 1);
        temperatureView.setLayoutParams(new RelativeLayout.LayoutParams(tempViewWidth, tempViewHeight));
        temperatureView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addWeatherView(temperatureView);
        temperatureView.setX(tripleWeatherBoundary / 2 + _bvWidth);
        temperatureView.setY(gScreenHeight / 7 + gScreenHeight / 2);
        weatherContent.addView(temperatureView);

        // Low Temperature
        TemperatureView temperatureViewLeft = new TemperatureView(context, tempViewWidth, tempViewHeight, Launcher.instance.getButtonColorCode(), tempTypeface, settings, 0);
        // Low view at x = 48/4 = 12 and y = metrics + 64 = 664.
        temperatureViewLeft.setLayoutParams(new RelativeLayout.LayoutParams(tempViewWidth, tempViewHeight));
        temperatureViewLeft.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addWeatherView(temperatureViewLeft);
        temperatureViewLeft.setX(tripleWeatherBoundary / 4);
        temperatureViewLeft.setY(metrics + tempViewHeight);
        weatherContent.addView(temperatureViewLeft);

        // weatherPanel goes above everything added so far. The music panel follows it;
        // buildMusicPanel re-applies homePanel's visibility, which works here because homePanel
        // was created above.
        mainContainer.addView(weatherPanel);

        // Music Panel
        mainContainer.addView(buildMusicPanel(gScreenWidth, gScreenHeight, gFontBoundary, context, gButtonColorCode));

        // Application Panel
        Launcher appLauncher = Launcher.instance;
        // topMargin repeats homeHeight (984). appGrid is centred with that height, so it covers
        // the same band as homePanel, which it is added to.
        List iconSlots_appList = appLauncher.appList;
        int _panelWidth = appLauncher.screenWidth;
        int appScreenHeight = appLauncher.screenHeight;
        int topMargin = appScreenHeight / 13 + appScreenHeight / 3;
        int appFontBoundary = appLauncher.fontBoundary;
        appGrid = new RelativeLayout(context);
        RelativeLayout.LayoutParams slayoutParams = new RelativeLayout.LayoutParams(_panelWidth, topMargin);
        appGrid.setLayoutParams(slayoutParams);
        slayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appGrid.setBackgroundColor(Color.TRANSPARENT);

        // 0
        int iconSize = _panelWidth / 7;
        // iconSize = 1080/7 = 154 and the left column is at x = 40. Slot 0 sits at (40, 20) on
        // 1080x2400 with fontBoundary 20.
        int _xPosition = appFontBoundary * 2;
        // Each slot is built whether or not an app exists. hasAppAt decides whether an icon view
        // is created from appList at that index.
        IconSlot iconSlot0 = createIconSlot(iconSize, iconSize, _xPosition, appFontBoundary);
        if (ViewUtils.hasAppAt(0, iconSlots_appList)) {
            appGrid.addView(ViewUtils.createAppIcon(iconSlots_appList, 0, iconSlot0));
        }

        // 1
        int qCircleRadius = topMargin / 4;
        // qCircleRadius = 984/4 = 246, so slot 1 is at (40, 256) and slot 2 at (40, 984/2 = 492).
        int halfAppBoundary = appFontBoundary / 2;
        IconSlot iconSlot1 = createIconSlot(iconSize, iconSize, _xPosition, qCircleRadius + halfAppBoundary);
        if (ViewUtils.hasAppAt(1, iconSlots_appList)) {
            appGrid.addView(ViewUtils.createAppIcon(iconSlots_appList, 1, iconSlot1));
        }

        // 2
        int halfMargin = topMargin / 2;
        IconSlot iconSlot2 = createIconSlot(iconSize, iconSize, _xPosition, halfMargin);
        if (ViewUtils.hasAppAt(2, iconSlots_appList)) {
            appGrid.addView(ViewUtils.createAppIcon(iconSlots_appList, 2, iconSlot2));
        }

        // 3
        int rightColumnX = _panelWidth - _panelWidth / 6 + halfAppBoundary;
        // rightColumnX = 1080 - 180 + 10 = 910. Slot 3 y = 20/8 + 984/3 - 40 = 2 + 328 - 40 = 290;
        // here _xPosition (40) is subtracted as a vertical offset. Slot 4 y = 60 + 492 - 40 = 512.
        IconSlot iconSlot3 = createIconSlot(iconSize, iconSize, rightColumnX, appFontBoundary / 8 + topMargin / 3 - _xPosition);
        if (ViewUtils.hasAppAt(3, iconSlots_appList)) {
            appGrid.addView(ViewUtils.createAppIcon(iconSlots_appList, 3, iconSlot3));
        }

        // 4
        IconSlot iconSlot4 = createIconSlot(iconSize, iconSize, rightColumnX, appFontBoundary * 3 + halfMargin - _xPosition);
        if (ViewUtils.hasAppAt(4, iconSlots_appList)) {
            appGrid.addView(ViewUtils.createAppIcon(iconSlots_appList, 4, iconSlot4));
        }

        // 5
        int lowerRowY = topMargin - qCircleRadius + _xPosition;
        // lowerRowY = 984 - 246 + 40 = 778. Slot 5 y = 20/6 + 778 - 40 = 3 + 738 = 741.
        IconSlot iconSlot5 = createIconSlot(iconSize, iconSize, rightColumnX, appFontBoundary / 6 + lowerRowY - _xPosition);
        if (ViewUtils.hasAppAt(5, iconSlots_appList)) {
            appGrid.addView(ViewUtils.createAppIcon(iconSlots_appList, 5, iconSlot5));
        }
        // appGrid is added last, so its icons draw above the glow ring placed at index 0.
        homePanel.addView(appGrid);

        return contentRoot;
    }

    /**
     * Returns a new IconSlot for one grid position; callers pass the icon size as both width and
     * height. It sets widthPercent/heightPercent 95, iconWidthPercent/iconHeightPercent 50,
     * textSizePercent 80 and padding fontBoundary. Both label and icon are shown, listMode is off
     * and iconDrawable is null. Line height, colour and typeface are read from Launcher.instance
     * at call time.
     */
    public final IconSlot createIconSlot(int _panelWidth, int _panelHeight, int _xPosition, int _yPosition) {
        IconSlot iconSlot = new IconSlot();
        iconSlot.width = _panelWidth;
        iconSlot.height = _panelHeight;
        Launcher launcher = Launcher.instance;
        iconSlot.padding = launcher.fontBoundary;
        iconSlot.widthPercent = 95;
        iconSlot.heightPercent = 95;
        iconSlot.iconWidthPercent = 50;
        iconSlot.iconHeightPercent = 50;
        iconSlot.lineHeight = launcher.getLineHeight();
        iconSlot.textColorCode = "FFFFFF";
        iconSlot.typeface = Launcher.instance.getAppTypeface();
        iconSlot.iconColorCode = Launcher.instance.iconColorCode;
        iconSlot.listMode = false;
        iconSlot.x = _xPosition;
        iconSlot.y = _yPosition;
        iconSlot.textSizePercent = 80;
        iconSlot.iconDrawable = null;
        iconSlot.showLabel = true;
        iconSlot.showIcon = true;
        return iconSlot;
    }

    /**
     * Builds a full-screen musicPanel and moves the views owned by screenViews.musicView into it,
     * resizing and positioning each one. Containers from musicView are emptied with removeAllViews
     * before new children go in, so a second call does not stack duplicates. The context parameter
     * is used for the panel; this.context is used for the new child views.
     */
    public final RelativeLayout buildMusicPanel(int gScreenWidth, int gScreenHeight, int gFontBoundary, Context context, String gButtonColorCode) {
        // Music Panel
        musicPanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(gScreenWidth, gScreenHeight);
        musicPanel.setLayoutParams(panelParams);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPanel.setBackgroundColor(Color.TRANSPARENT);
        // This GONE is overwritten by the preference check that follows.
        musicPanel.setVisibility(View.GONE);
        String layout_id = prefs.getString("LAYOUT_VISIBLE", "home");
        if ("music".equalsIgnoreCase(layout_id))
            musicPanel.setVisibility(View.VISIBLE);
        else
            musicPanel.setVisibility(View.GONE);
        // homePanel's visibility is re-derived from the same key. Calling this while homePanel is
        // still null throws NullPointerException.
        layout_id = prefs.getString("LAYOUT_VISIBLE", "home");
        if ("home".equalsIgnoreCase(layout_id))
            homePanel.setVisibility(View.VISIBLE);
        else
            homePanel.setVisibility(View.GONE);

        int halfWidth = gScreenWidth / 2;
        View _musicView = screenViews.musicView;
        RelativeLayout.LayoutParams layoutParams_bvNavBar = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams_bvNavBar.addRule(RelativeLayout.CENTER_IN_PARENT);
        _musicView.setLayoutParams(layoutParams_bvNavBar);
        _musicView.setBackgroundColor(Color.TRANSPARENT);
        // A view can have only one parent, and addView throws IllegalStateException otherwise. So
        // musicView is first detached from any earlier panel, which lets the panel be rebuilt.
        if (_musicView.getParent() != null) {
            ((ViewGroup) _musicView.getParent()).removeView(_musicView);
        }
        musicPanel.addView(_musicView);

        View musicBaseView = screenViews.musicView.getMusicBaseView();
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicBaseView.setLayoutParams(layoutParams2);
        musicBaseView.setBackgroundColor(Color.TRANSPARENT);

        View musicSongsListBase = screenViews.musicView.getMusicSongListBackView();
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicSongsListBase.setLayoutParams(layoutParams3);

        // Album Image
        screenViews.musicView.getAlbumButtonView().removeAllViews();
        // bvSize = 40 + 1080/3 = 400 on 1080 wide with fontBoundary 20. The album container is
        // centred, and the IndicatorView fills it.
        int thirdWidth = gScreenWidth / 3;
        int bvSize = Launcher.instance.fontBoundary * 2 + thirdWidth;
        RelativeLayout bvLayout = screenViews.musicView.getAlbumButtonView();
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(bvSize, bvSize);
        bvLayout.setLayoutParams(layoutParams4);
        layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT);

        IndicatorView _neumorphismView = new IndicatorView(bvSize, bvSize, 0, this.context, gButtonColorCode);
        RelativeLayout.LayoutParams layoutParams33 = new RelativeLayout.LayoutParams(bvSize, bvSize);
        _neumorphismView.setLayoutParams(layoutParams33);
        layoutParams33.addRule(RelativeLayout.CENTER_IN_PARENT);
        _neumorphismView.setBackgroundColor(Color.TRANSPARENT);
        bvLayout.addView(_neumorphismView);
        Launcher.viewRegistry.addThemedView(_neumorphismView);

        int _padding = Launcher.instance.fontBoundary;
        Context viewContext = this.context;
        ImageView _button = new ImageView(viewContext);
        // imageSize = 400 - 80 = 320, centred and centre-cropped with 20 px padding.
        int imageSize = bvSize - bvSize / 5;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(imageSize, imageSize);
        _button.setLayoutParams(param);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        _button.setImageResource(R.drawable.music_node);
        _button.setPadding(_padding, _padding, _padding, _padding);
        _button.setScaleType(ImageView.ScaleType.CENTER_CROP);
        _button.setAdjustViewBounds(true);
        _neumorphismView.addView(_button);

        // Song Name
        Launcher launcher1 = Launcher.instance;
        // _width = 540, _height = 54 and buttonSize = 135. The song name sits at x = 270 and y =
        // 2400/11 = 218, with 20/5 + 20 = 24 px left padding and 20 px right padding.
        int musicScreenWidth = launcher1.screenWidth;
        int _width = musicScreenWidth / 2;
        int buttonSize = musicScreenWidth / 8;
        TextView songNameView = screenViews.musicView.getSongNameView();
        int _height = _width / 10;
        RelativeLayout.LayoutParams songNameParams = new RelativeLayout.LayoutParams(_width, _height);
        songNameView.setLayoutParams(songNameParams);
        songNameParams.setMargins(Launcher.instance.fontBoundary, 0, Launcher.instance.fontBoundary, 0);
        songNameView.setTextColor(Color.WHITE);
        songNameView.setPadding(Launcher.instance.fontBoundary / 5 + Launcher.instance.fontBoundary, 0, Launcher.instance.fontBoundary, 0);
        songNameView.setTypeface(Launcher.instance.getAppTypeface());
        songNameView.setX(Launcher.instance.screenWidth / 4);
        songNameView.setY(Launcher.instance.screenHeight / 11);

        // Singer Name
        TextView singerNameView = screenViews.musicView.getSingerNameView();
        // Same size and padding as the song name. y = 2400/7 = 342 places it below the song name.
        RelativeLayout.LayoutParams singerParams = new RelativeLayout.LayoutParams(_width, _height);
        singerNameView.setLayoutParams(singerParams);
        singerParams.setMargins(Launcher.instance.fontBoundary, 0, Launcher.instance.fontBoundary, 0);
        singerNameView.setTextColor(Color.WHITE);
        singerNameView.setPadding(Launcher.instance.fontBoundary / 5 + Launcher.instance.fontBoundary, 0, Launcher.instance.fontBoundary, 0);
        singerNameView.setX(Launcher.instance.screenWidth / 4);
        singerNameView.setTypeface(Launcher.instance.getAppTypeface());
        singerNameView.setY(Launcher.instance.screenHeight / 7);

        // Songs List Button
        screenViews.musicView.getSongsListButtonView().removeAllViews();
        // The playlist container is 135x135 at x = 1080 - 360 = 720 and y = 800. thirdHeight is an
        // int division stored in a float, so its fraction is already lost.
        RelativeLayout bvLayout_showPlayList = screenViews.musicView.getSongsListButtonView();
        bvLayout_showPlayList.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        bvLayout_showPlayList.setX(gScreenWidth - thirdWidth);
        float thirdHeight = gScreenHeight / 3;
        bvLayout_showPlayList.setY(thirdHeight);

        Launcher launcher4 = Launcher.instance;
        int listPadding = launcher4.fontBoundary;
        String _buttonColorCode = launcher4.getButtonColorCode();
        // ButtonFactory builds the button background in the button colour. The playlist icon is
        // added on top with fontBoundary padding.
        ViewGroup playListButtonView = ButtonFactory.createButton(viewContext, 2, buttonSize, listPadding, _buttonColorCode);
        bvLayout_showPlayList.addView(playListButtonView);

        int listIconPadding = Launcher.instance.fontBoundary;
        ImageView playListIcon = new ImageView(viewContext);
        playListIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        playListIcon.setImageResource(R.drawable.playlist);
        playListIcon.setPadding(listIconPadding, listIconPadding, listIconPadding, listIconPadding);
        playListButtonView.addView(playListIcon);

        // Previous Button
        screenViews.musicView.getPreviousButtonView().removeAllViews();
        // The previous button sits at x = 270. buttonRowY = 171 + 1800 = 1971 is shared with the
        // next button.
        RelativeLayout bvLayout_previous = screenViews.musicView.getPreviousButtonView();
        bvLayout_previous.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        int quarterWidth = gScreenWidth / 4;
        bvLayout_previous.setX(quarterWidth);
        int threeQuarterHeight = gScreenHeight * 3 / 4;
        float buttonRowY = gScreenHeight / 14 + threeQuarterHeight;
        bvLayout_previous.setY(buttonRowY);

        Launcher launcher6 = Launcher.instance;
        int previousPadding = launcher6.fontBoundary;
        String previousColorCode = launcher6.getButtonColorCode();
        ViewGroup previousButtonView = ButtonFactory.createButton(viewContext, 1, buttonSize, previousPadding, previousColorCode);
        bvLayout_previous.addView(previousButtonView);

        // Icon padding for previous, play and next is 1080/40 = 27 px. addView(..., 0) makes each
        // icon the first child of the factory button, so anything the factory already added draws
        // over it.
        int padding = Launcher.instance.screenWidth / 40;
        ImageView previousIcon = new ImageView(viewContext);
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        previousIcon.setLayoutParams(layoutParams9);
        layoutParams9.addRule(RelativeLayout.CENTER_HORIZONTAL);
        previousIcon.setImageResource(R.drawable.previous);
        previousIcon.setPadding(padding, padding, padding, padding);
        previousButtonView.addView(previousIcon, 0);

        // Play Button
        screenViews.musicView.getPlayButtonView().removeAllViews();
        // playSize = 135 + 20 = 155. The play button is horizontally centred at y = 150 + 1800 =
        // 1950, slightly above the row used by previous and next.
        RelativeLayout bvLayout_play = screenViews.musicView.getPlayButtonView();
        int playSize = buttonSize + gFontBoundary;
        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(playSize, playSize);
        bvLayout_play.setLayoutParams(playParams);
        playParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bvLayout_play.setY(gScreenHeight / 16 + threeQuarterHeight);

        Launcher launcher7 = Launcher.instance;
        int playPadding = launcher7.fontBoundary;
        String playColorCode = launcher7.getButtonColorCode();
        ViewGroup playButtonView = ButtonFactory.createButton(viewContext, 1, playSize, playPadding, playColorCode);
        bvLayout_play.addView(playButtonView);

        ImageView playIcon = new ImageView(viewContext);
        RelativeLayout.LayoutParams playIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        playIcon.setLayoutParams(playIconParams);
        playIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playIcon.setImageResource(R.drawable.play);
        playIcon.setPadding(padding, padding, padding, padding);
        playButtonView.addView(playIcon, 0);

        // Next Button
        screenViews.musicView.getNextButtonView().removeAllViews();
        RelativeLayout bvLayout_next = screenViews.musicView.getNextButtonView();
        bvLayout_next.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        // The next button is at x = 180 + 540 - 60 = 660.
        bvLayout_next.setX(gScreenWidth / 6 + halfWidth - Launcher.instance.fontBoundary * 3);
        bvLayout_next.setY(buttonRowY);

        Launcher launcher8 = Launcher.instance;
        int nextPadding = launcher8.fontBoundary;
        String nextColorCode = launcher8.getButtonColorCode();
        ViewGroup nextButtonView = ButtonFactory.createButton(viewContext, 1, buttonSize, nextPadding, nextColorCode);
        bvLayout_next.addView(nextButtonView);

        ImageView nextIcon = new ImageView(viewContext);
        RelativeLayout.LayoutParams nextIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        nextIcon.setLayoutParams(nextIconParams);
        nextIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextIcon.setImageResource(R.drawable.next);
        nextIcon.setPadding(padding, padding, padding, padding);
        nextButtonView.addView(nextIcon, 0);

        // Shuffle On/Off
        Launcher launcher9 = Launcher.instance;
        // toggleSize = 1080/9 = 120. The shuffle container is at x = 108 and y = 800, level with
        // the playlist button.
        int toggleSize = launcher9.screenWidth / 9;
        int togglePadding = launcher9.fontBoundary;
        screenViews.musicView.getShuffleButtonView().removeAllViews();
        RelativeLayout bvLayout_shuffleOnOff = screenViews.musicView.getShuffleButtonView();
        bvLayout_shuffleOnOff.setLayoutParams(new RelativeLayout.LayoutParams(toggleSize, toggleSize));
        bvLayout_shuffleOnOff.setX(gScreenWidth / 10);
        bvLayout_shuffleOnOff.setY(thirdHeight);

        Launcher launcher10 = Launcher.instance;
        int shufflePadding = launcher10.fontBoundary;
        String shuffleColorCode = launcher10.getButtonColorCode();
        View shuffleButtonView = ButtonFactory.createButton(viewContext, 2, toggleSize, shufflePadding, shuffleColorCode);
        bvLayout_shuffleOnOff.addView(shuffleButtonView);
        // Only the factory background is rotated -90. The icon is added to the outer container as
        // its sibling, so it stays upright; repeat follows the same pattern.
        shuffleButtonView.setRotation(-90);

        ImageView shuffleIcon = new ImageView(viewContext);
        shuffleIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        shuffleIcon.setImageResource(R.drawable.shuffel_image);
        shuffleIcon.setPadding(togglePadding, togglePadding, togglePadding, togglePadding);
        shuffleIcon.setAdjustViewBounds(true);
        bvLayout_shuffleOnOff.addView(shuffleIcon);

        // Repeat On/Off
        screenViews.musicView.getRepeatButtonView().removeAllViews();
        // The repeat container is at x = 1080 - 270 = 810 and y = 2400/22 + 1200 = 109 + 1200 =
        // 1309.
        RelativeLayout bvLayout_repeatOnOff = screenViews.musicView.getRepeatButtonView();
        bvLayout_repeatOnOff.setLayoutParams(new RelativeLayout.LayoutParams(toggleSize, toggleSize));
        bvLayout_repeatOnOff.setX(gScreenWidth - quarterWidth);
        int halfHeight = gScreenHeight / 2;
        bvLayout_repeatOnOff.setY(gScreenHeight / 22 + halfHeight);

        Launcher launcher11 = Launcher.instance;
        int repeatPadding = launcher11.fontBoundary;
        String repeatColorCode = launcher11.getButtonColorCode();
        View repeatButtonView = ButtonFactory.createButton(viewContext, 2, toggleSize, repeatPadding, repeatColorCode);
        bvLayout_repeatOnOff.addView(repeatButtonView);
        repeatButtonView.setRotation(-90);

        ImageView repeatIcon = new ImageView(viewContext);
        RelativeLayout.LayoutParams repeatIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        repeatIcon.setLayoutParams(repeatIconParams);
        repeatIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        repeatIcon.setImageResource(R.drawable.repeate_image);
        repeatIcon.setPadding(togglePadding, togglePadding, togglePadding, togglePadding);
        repeatIcon.setAdjustViewBounds(true);
        bvLayout_repeatOnOff.addView(repeatIcon);

        // Seek Bar
        int seekBarY = gFontBoundary * 3;
        // The seek bar is 65% of the width (702 px), horizontally centred and 60 px down, with its
        // height taken from its content.
        int seekBarWidth = gScreenWidth * 65 / 100;
        RelativeLayout.LayoutParams layoutParamsSeekBar = new RelativeLayout.LayoutParams(seekBarWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        screenViews.musicView.getSeekBarView().setLayoutParams(layoutParamsSeekBar);
        layoutParamsSeekBar.addRule(RelativeLayout.CENTER_HORIZONTAL);
        screenViews.musicView.getSeekBarView().setY(seekBarY);

        // Current Time
        int timeWidth = gScreenWidth / 5;
        // Each time label is 216 px wide and a fixed 100 px high, and starts as "00:00". Longer
        // text is limited to one line and cut with an ellipsis. Both labels sit at y = 60 + 10 =
        // 70.
        RelativeLayout.LayoutParams startTimeParams = new RelativeLayout.LayoutParams(timeWidth, 100);
        screenViews.musicView.getSongStartTimeView().setLayoutParams(startTimeParams);
        screenViews.musicView.getSongStartTimeView().setText("00:00");
        screenViews.musicView.getSongStartTimeView().setTextColor(Color.WHITE);
        screenViews.musicView.getSongStartTimeView().setMaxLines(1);
        screenViews.musicView.getSongStartTimeView().setEllipsize(TextUtils.TruncateAt.END);
        // Multiplying before dividing keeps the half step: a fontBoundary of 21 gives 231/2 = 115,
        // rather than 21/2*11 = 110.
        screenViews.musicView.getSongStartTimeView().setX(Launcher.instance.fontBoundary * 11 / 2);
        float timeY = seekBarY + 10;
        screenViews.musicView.getSongStartTimeView().setY(timeY);
        screenViews.musicView.getSongStartTimeView().setTypeface(Launcher.instance.getAppTypeface());

        // Total time
        RelativeLayout.LayoutParams endTimeParams = new RelativeLayout.LayoutParams(timeWidth, 100);
        screenViews.musicView.getSongEndTimeView().setLayoutParams(endTimeParams);
        screenViews.musicView.getSongEndTimeView().setText("00:00");
        screenViews.musicView.getSongEndTimeView().setTextColor(Color.WHITE);
        screenViews.musicView.getSongEndTimeView().setMaxLines(1);
        screenViews.musicView.getSongEndTimeView().setEllipsize(TextUtils.TruncateAt.END);
        // 1080*84/100 = 907 px, computed on ints.
        screenViews.musicView.getSongEndTimeView().setX(Launcher.instance.screenWidth * 84 / 100);
        screenViews.musicView.getSongEndTimeView().setY(timeY);
        screenViews.musicView.getSongEndTimeView().setTypeface(Launcher.instance.getAppTypeface());

        return musicPanel;
    }

    /**
     * Builds and returns a full-screen quote panel without attaching it. It holds corner patterns,
     * a framed curved label, notes and resource circles, and the views from
     * screenViews.quoteViews, refilled with the quote at settings.getQuoteIndex().
     * NotesStore.quotes must have an entry at that index, or List.get throws
     * IndexOutOfBoundsException.
     */
    public final RelativeLayout buildQuotePanel() {
        // Quote Panel
        int _quoteContentHeight = Launcher.instance.screenHeight / 10;
        // _quoteContentHeight = 2400/10 = 240. It sizes the author image (320) and offsets the
        // image up and the author name down by 360.
        RelativeLayout quotePanel = new RelativeLayout(context);
        Launcher launcher = Launcher.instance;
        quotePanel.setLayoutParams(new RelativeLayout.LayoutParams(launcher.screenWidth, launcher.screenHeight));

        // Right Button
        Launcher launcher1 = Launcher.instance;
        int gScreenWidth = launcher1.screenWidth;
        int gScreenHeight = launcher1.screenHeight;
        String gButtonColorCode = launcher1.getButtonColorCode();
        // The right and bottom corner patterns come from the static factories, 340x600 each on
        // 1080x2400 with fontBoundary 20.
        quotePanel.addView(createRightButton(gScreenWidth, gScreenHeight, Launcher.instance.fontBoundary, context, gButtonColorCode));

        // Bottom Button
        Launcher launcher2 = Launcher.instance;
        int bottomWidth = launcher2.screenWidth;
        int bottomHeight = launcher2.screenHeight;
        String bottomColorCode = launcher2.getButtonColorCode();
        quotePanel.addView(createBottomButton(bottomWidth, bottomHeight, Launcher.instance.fontBoundary, context, bottomColorCode));

        // Center - Frame
        Launcher launcher3 = Launcher.instance;
        int frameScreenWidth = launcher3.screenWidth;
        int bvHeight = launcher3.screenHeight / 4;
        String colorCode = launcher3.getButtonColorCode();
        Launcher launcher4 = Launcher.instance;
        int padding = launcher4.fontBoundary;
        Typeface typeface = launcher4.getAppTypeface();
        // The frame is 540 - 20 = 520 wide and 600 - 150 - 40 = 410 high, placed at (10, 10): the
        // same box as the main layout's date view.
        int _bvWidth = frameScreenWidth / 2 - padding;
        int _bvHeight = bvHeight - bvHeight / 4 - padding * 2;
        FrameIconView _neumorphismView = new FrameIconView(_bvWidth, _bvHeight, 1, context, colorCode);
        _neumorphismView.setLayoutParams(new RelativeLayout.LayoutParams(_bvWidth, _bvHeight));
        float halfPadding = padding / 2;
        _neumorphismView.setX(halfPadding);
        _neumorphismView.setY(halfPadding);
        _neumorphismView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(_neumorphismView);

        // The curved label fills the frame and is centred in it.
        CurvedTextView _tv = new CurvedTextView(_bvWidth, _bvHeight, 3, context, typeface);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(_bvWidth, _bvHeight);
        _tv.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        _tv.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(_tv);
        _neumorphismView.addView(_tv);
        quotePanel.addView(_neumorphismView);

        // Notes - Circle
        Launcher launcher5 = Launcher.instance;
        int notesScreenWidth = launcher5.screenWidth;
        int padding2 = launcher5.fontBoundary;
        // The notes circle sits at x = 810 - 80 = 730 and is 1080/8 = 135 wide. y = -60 raises it
        // from its bottom-aligned position.
        int notesX = notesScreenWidth * 3 / 4 - padding2 * 4;
        int notesY = -launcher5.screenHeight / 40;
        String notesColorCode = launcher5.getButtonColorCode();
        int bvWidth1 = notesScreenWidth / 8;
        GradientShapeView notesButton = new GradientShapeView(bvWidth1, bvWidth1, context, notesColorCode);
        RelativeLayout.LayoutParams notesParams = ColorUtil.layoutParamsWithRule(bvWidth1, bvWidth1, RelativeLayout.ALIGN_PARENT_BOTTOM);
        notesButton.setX(notesX);
        notesButton.setY(notesY);
        notesButton.setBackgroundColor(Color.TRANSPARENT);
        notesButton.setLayoutParams(notesParams);
        Launcher.viewRegistry.addThemedView(notesButton);

        int iconPadding = padding2 * 2;
        ImageView notesIcon = new ImageView(context);
        // The icon box is 1080/7 = 154 px with 40 px padding and a white colour filter.
        int notesIconSize = notesScreenWidth / 7;
        RelativeLayout.LayoutParams notesIconParams = new RelativeLayout.LayoutParams(notesIconSize, notesIconSize);
        notesIcon.setLayoutParams(notesIconParams);
        notesIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        notesIcon.setColorFilter(Color.WHITE);
        notesIcon.setBackgroundColor(Color.TRANSPARENT);
        notesIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        notesIcon.setImageResource(R.drawable.notes);
        notesButton.addView(notesIcon);

        // The listener is on the icon, not on the circle, so taps must land on the icon to reach
        // NavClickListener 1.
        notesIcon.setOnClickListener(new NavClickListener(this, 1));

        quotePanel.addView(notesButton);

        // Resource Icon - Circle
        Launcher launcher6 = Launcher.instance;
        int resourceScreenWidth = launcher6.screenWidth;
        int padding3 = launcher6.fontBoundary;
        // The resource circle is at x = 120 + 810 = 930 and y = -60, 135 px square. The
        // ResourceIconView inside it has 40 px padding and carries NavClickListener 0.
        int resourceX = padding3 * 6 + resourceScreenWidth * 3 / 4;
        int resourceY = -launcher6.screenHeight / 40;
        String resourceColorCode = launcher6.getButtonColorCode();
        int resourceSize = resourceScreenWidth / 8;
        GradientShapeView resourceButton = new GradientShapeView(resourceSize, resourceSize, context, resourceColorCode);
        RelativeLayout.LayoutParams resourceParams = ColorUtil.layoutParamsWithRule(resourceSize, resourceSize, RelativeLayout.ALIGN_PARENT_BOTTOM);
        resourceButton.setX(resourceX);
        resourceButton.setY(resourceY);
        resourceButton.setBackgroundColor(Color.TRANSPARENT);
        resourceButton.setLayoutParams(resourceParams);
        Launcher.viewRegistry.addThemedView(resourceButton);

        int resourcePadding = padding3 * 2;
        float resourceSizeF = resourceSize;
        ResourceIconView iconView = new ResourceIconView(resourceSizeF, resourceSizeF, 0, context, resourceColorCode);
        iconView.setLayoutParams(new RelativeLayout.LayoutParams(resourceSize, resourceSize));
        iconView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setPadding(resourcePadding, resourcePadding, resourcePadding, resourcePadding);
        Launcher.viewRegistry.addThemedView(iconView);
        resourceButton.addView(iconView);
        iconView.setOnClickListener(new NavClickListener(this, 0));

        quotePanel.addView(resourceButton);

        // Quote Full Screen Pattern
        View _view = screenViews.quoteViews.getQuotesFullScreenBV();
        // Detached from any previous parent before adding, because a view can have only one
        // parent. It is added after the buttons, so it draws above them.
        Launcher launcher7 = Launcher.instance;
        _view.setLayoutParams(new RelativeLayout.LayoutParams(launcher7.screenWidth, launcher7.screenHeight));
        if (screenViews.quoteViews.getQuotesFullScreenBV().getParent() != null) {
            ((ViewGroup) screenViews.quoteViews.getQuotesFullScreenBV().getParent())
                    .removeView(screenViews.quoteViews.getQuotesFullScreenBV());
        }
        quotePanel.addView(_view);

        // Quote Heading
        screenViews.quoteViews.getQuoteHeadingBV().removeAllViews();
        // The heading container is full width and 2400/7 = 342 high, at the top. Its text is
        // lowered 1080*2/3/5 = 144 px, and setTextSize(float) gives 77 sp before
        // ViewUtils.applyTextStyle is applied.
        RelativeLayout quoteHeadingBV = screenViews.quoteViews.getQuoteHeadingBV();
        Launcher launcher8 = Launcher.instance;
        RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(launcher8.screenWidth, launcher8.screenHeight / 7);
        quoteHeadingBV.setLayoutParams(headingParams);
        headingParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        TextView mText = new TextView(context);
        Launcher launcher9 = Launcher.instance;
        RelativeLayout.LayoutParams headingTextParams = new RelativeLayout.LayoutParams(launcher9.screenWidth, launcher9.screenHeight / 7);
        headingTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mText.setLayoutParams(headingTextParams);
        mText.setGravity(Gravity.CENTER_HORIZONTAL);
        mText.setY(Launcher.instance.screenWidth * 2 / 3 / 5);
        mText.setTextSize(Launcher.instance.screenWidth / 14);
        int lineHeightDp = Launcher.instance.getLineHeight();
        Launcher launcher10 = Launcher.instance;
        ViewUtils.applyTextStyle(mText, 20, lineHeightDp, launcher10.textColorCode, launcher10.getAppTypeface(), 1);
        quoteHeadingBV.addView(mText);

        // Author Images
        screenViews.quoteViews.getAuthorImageBV().removeAllViews();
        // The author image is 320x320, centred and moved up 360 px. A plain RelativeLayout sits
        // between the container and the image.
        RelativeLayout authorImageBV = screenViews.quoteViews.getAuthorImageBV();
        int authorImageSize = _quoteContentHeight * 4 / 3;
        RelativeLayout.LayoutParams authorImageParams = new RelativeLayout.LayoutParams(authorImageSize, authorImageSize);
        authorImageBV.setLayoutParams(authorImageParams);
        authorImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        authorImageBV.setBackgroundColor(Color.TRANSPARENT);
        authorImageBV.setTranslationY(-_quoteContentHeight * 3 / 2);

        RelativeLayout bvBckgrndLayout = new RelativeLayout(context);
        bvBckgrndLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        authorImageBV.addView(bvBckgrndLayout);

        ImageView _authorImg = new ImageView(context);
        RelativeLayout.LayoutParams authorImgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        authorImgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        _authorImg.setLayoutParams(authorImgParams);
        int authorPadding = Launcher.instance.fontBoundary;
        _authorImg.setPadding(authorPadding, authorPadding, authorPadding, authorPadding);
        bvBckgrndLayout.addView(_authorImg);

        // Reads the current quote's author to choose a portrait.
        int quoteIndex = settings.getQuoteIndex();
        String authorName = NotesStore.quotes.get(quoteIndex).author;
        // Names are compared ignoring case and must otherwise match exactly. A null or unlisted
        // author falls through to the contacts drawable.
        if ("A. P. J. Abdul Kalam".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_apj);
        } else if ("William Shakespeare".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_william_shakespeare);
        } else if ("Swami Vivekananda".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_swami_vivekanand);
        } else if ("Abraham Lincoln".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_abraham_lincoln);
        } else if ("Buddha".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_buddha);
        } else if ("Nelson Mandela".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_nelson_mandela);
        } else if ("Albert Einstein".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_albert_einstein);
        } else if ("Aristotle".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_aristotle);
        } else if ("Henry Ford".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_henry_ford);
        } else if ("Plato".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_plato);
        } else if ("Thomas Edison".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_thomas_edison);
        } else if ("Oscar Wilde".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_oscar_wilde);
        } else if ("Martin Luther King Jr".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_martin_luther);
        } else if ("Mahatma Gandhi".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_gandhi);
        } else if ("Mother Teresa".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_mother_teresa);
        } else if ("Walt Whitman".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_walt_whitman);
        } else if ("Stephen King".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_stephen_king);
        } else if ("Napoleon Hill".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_napoleon_hill);
        } else if ("Jim Rohn".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_jim_rohn);
        } else if ("Robert Frost".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_robert_frost);
        } else if ("Steve Jobs".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_steve_jobs);
        } else if ("Benjamin Franklin".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_benjamin_franklin);
        } else if ("Bruce Lee".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_bruce_lee);
        } else if ("Elon Musk".equalsIgnoreCase(authorName)) {
            _authorImg.setImageResource(R.drawable.quote_elon_musk);
        } else {
            _authorImg.setImageResource(R.drawable.contacts);
        }

        // Quote Data
        screenViews.quoteViews.getQuoteDataBV().removeAllViews();
        // The quote text container is full width, takes its height from its content and is
        // vertically centred. Its translationY is reset to 0.
        RelativeLayout quoteDataBV = screenViews.quoteViews.getQuoteDataBV();
        RelativeLayout.LayoutParams quoteDataParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        quoteDataBV.setLayoutParams(quoteDataParams);
        quoteDataParams.addRule(RelativeLayout.CENTER_VERTICAL);
        quoteDataBV.setTranslationY(0);
        RelativeLayout bvLayout1 = new RelativeLayout(context);
        bvLayout1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        quoteDataBV.addView(bvLayout1);

        TextView quoteText = new TextView(context);
        RelativeLayout.LayoutParams quoteTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        quoteTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        quoteText.setGravity(Gravity.CENTER);
        // The quote is limited to five lines, with 120 px side padding and 15 sp text.
        quoteText.setMaxLines(5);
        quoteText.setLayoutParams(quoteTextParams);
        int textIndex = settings.getQuoteIndex();
        quoteText.setText(NotesStore.quotes.get(textIndex).text);
        int textPadding = Launcher.instance.fontBoundary * 6;
        quoteText.setPadding(textPadding, 0, textPadding, 0);
        // The colour is passed as a StringBuilder holding "#" together with textColorCode.
        ColorStrings.setTextColor(new StringBuilder("#"), Launcher.instance.textColorCode, quoteText);
        quoteText.setTypeface(Launcher.instance.getAppTypeface());
        quoteText.setTextSize(15);
        // The extra 10 dp is converted to pixels with the display density, so density 2.75 gives
        // 27.5 px. Each line's height becomes 0.8 of the font's natural height plus that amount.
        float lineSpacingDp = 10;
        float lineSpacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacingDp, context.getResources().getDisplayMetrics());
        quoteText.setLineSpacing(lineSpacingPx, 0.8f);
        bvLayout1.addView(quoteText);

        // Author Name
        screenViews.quoteViews.getAuthorNameBV().removeAllViews();
        // The author name box is full width and 240 high, vertically centred and shifted down.
        // 3/2.0F is a float division, so an odd height keeps the half: 241 gives 361.5.
        RelativeLayout authorNameBV = screenViews.quoteViews.getAuthorNameBV();
        RelativeLayout.LayoutParams authorNameParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, _quoteContentHeight);
        authorNameBV.setLayoutParams(authorNameParams);
        authorNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        authorNameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        authorNameBV.setTranslationY(_quoteContentHeight * 3 / 2.0F);

        RelativeLayout authorNameLayout = new RelativeLayout(context);
        authorNameLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        authorNameBV.addView(authorNameLayout);

        TextView authorText = new TextView(context);
        RelativeLayout.LayoutParams authorTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        authorTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        authorText.setGravity(Gravity.START);
        authorText.setLayoutParams(authorTextParams);
        int authorIndex = settings.getQuoteIndex();
        authorText.setText(NotesStore.quotes.get(authorIndex).author);
        int lineHeight = Launcher.instance.getLineHeight();
        Launcher launcher11 = Launcher.instance;
        ViewUtils.applyTextStyle(authorText, 16, lineHeight, launcher11.textColorCode, launcher11.getAppTypeface(), 0);
        authorNameLayout.addView(authorText);
        Launcher launcher12 = Launcher.instance;
        // Left padding 140 and top padding 60 push the name right and down inside the full-width
        // box.
        authorText.setPadding(launcher12.fontBoundary * 7, launcher12.screenHeight / 40, 0, 0);

        // Share Button
        Launcher launcher13 = Launcher.instance;
        // The share button is 135x135, bottom-aligned at x = 140 and raised 2400/20 = 120 px.
        int bvWidth2 = launcher13.screenWidth / 8;
        screenViews.quoteViews.getShareButtonBV().removeAllViews();
        RelativeLayout shareButtonBV = screenViews.quoteViews.getShareButtonBV();
        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(bvWidth2, bvWidth2);
        shareButtonBV.setLayoutParams(shareParams);
        shareParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        shareButtonBV.setX(Launcher.instance.fontBoundary * 7);
        shareButtonBV.setTranslationY(-Launcher.instance.screenHeight / 20);

        Launcher launcher14 = Launcher.instance;
        int sharePadding = launcher14.fontBoundary;
        String shareColorCode = launcher14.getButtonColorCode();
        ViewGroup shareButtonView = ButtonFactory.createButton(context, 2, bvWidth2, sharePadding, shareColorCode);
        shareButtonBV.addView(shareButtonView);

        ImageView shareIcon = new ImageView(context);
        RelativeLayout.LayoutParams shareIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        shareIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareIcon.setLayoutParams(shareIconParams);
        shareIcon.setImageResource(R.drawable.set_share);
        int _padding2 = Launcher.instance.fontBoundary * 2;
        shareIcon.setPadding(_padding2, _padding2, _padding2, _padding2);
        shareButtonView.addView(shareIcon);

        // Previous Button
        Launcher launcher15 = Launcher.instance;
        // The previous button is 648x171, right-aligned at y = 1640, the same box as the main
        // layout's rightButton. The pattern is rotated 180 and its label -180, so the text reads
        // upright.
        int navScreenWidth = launcher15.screenWidth;
        int navWidth = navScreenWidth / 10 + navScreenWidth / 2;
        int navHeight = launcher15.screenHeight / 14;
        screenViews.quoteViews.getPreviousButtonBV().removeAllViews();
        RelativeLayout previousButtonBV = screenViews.quoteViews.getPreviousButtonBV();
        RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(navWidth, navHeight);
        previousButtonBV.setLayoutParams(previousParams);
        previousParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int screenHeight = Launcher.instance.screenHeight;
        previousButtonBV.setY(screenHeight * 3 / 4 - screenHeight / 15);

        PatternView previousPattern = new PatternView(navWidth, navHeight, 1, context, Launcher.instance.getButtonColorCode());
        previousPattern.setLayoutParams(new RelativeLayout.LayoutParams(navWidth, navHeight));
        previousPattern.setRotation(180);
        previousPattern.setBackgroundColor(Color.TRANSPARENT);
        previousButtonBV.addView(previousPattern);
        Launcher.viewRegistry.addThemedView(previousPattern);

        int navLabelWidth = navWidth / 2;
        CurvedTextView tvPrevious = new CurvedTextView(navLabelWidth, navHeight, 2, context, Launcher.instance.getAppTypeface());
        RelativeLayout.LayoutParams tvPreviousParams = new RelativeLayout.LayoutParams(navLabelWidth, navHeight);
        tvPrevious.setLayoutParams(tvPreviousParams);
        tvPreviousParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvPrevious.setGravity(Gravity.CENTER);
        tvPrevious.setRotation(-180);
        tvPrevious.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(tvPrevious);
        previousPattern.addView(tvPrevious);

        // Next Button
        screenViews.quoteViews.getNextButtonBV().removeAllViews();
        // The next button is right-aligned, then shifted left by 1080 - 648 = 432, so its left
        // edge lands at x = 0. Its y comes from ColorUtil.scaledOffset with fontBoundary, 3, 4 and
        // the fifth height 480.
        RelativeLayout nextButtonBV = screenViews.quoteViews.getNextButtonBV();
        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(navWidth, navHeight);
        nextButtonBV.setLayoutParams(nextParams);
        nextButtonBV.setTranslationX(-(Launcher.instance.screenWidth - navWidth));
        Launcher launcher16 = Launcher.instance;
        int fifthHeight = launcher16.screenHeight / 5;
        nextButtonBV.setY(ColorUtil.scaledOffset(launcher16.fontBoundary, 3, 4, fifthHeight));
        nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        PatternView nextPattern = new PatternView(navWidth, navHeight, 1, context, Launcher.instance.getButtonColorCode());
        nextPattern.setLayoutParams(new RelativeLayout.LayoutParams(navWidth, navHeight));
        nextPattern.setBackgroundColor(Color.TRANSPARENT);
        nextButtonBV.addView(nextPattern);
        Launcher.viewRegistry.addThemedView(nextPattern);

        CurvedTextView tvNext = new CurvedTextView(navLabelWidth, navHeight, 1, context, Launcher.instance.getAppTypeface());
        RelativeLayout.LayoutParams tvNextParams = new RelativeLayout.LayoutParams(navLabelWidth, navHeight);
        tvNext.setLayoutParams(tvNextParams);
        tvNextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvNext.setGravity(Gravity.CENTER);
        tvNext.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemedView(tvNext);
        nextPattern.addView(tvNext);

        // Copy Button
        screenViews.quoteViews.getCopyButtonBV().removeAllViews();
        // The copy button is 135x135, right-aligned, shifted left 100 and placed at y = 160. The
        // button is rotated -90 and its icon +90; these cancel, so the icon stays upright.
        RelativeLayout copyButtonBV = screenViews.quoteViews.getCopyButtonBV();
        RelativeLayout.LayoutParams copyParams = new RelativeLayout.LayoutParams(bvWidth2, bvWidth2);
        copyButtonBV.setLayoutParams(copyParams);
        copyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        copyButtonBV.setTranslationX(-Launcher.instance.fontBoundary * 5);
        copyButtonBV.setY(Launcher.instance.screenHeight / 15);

        Launcher launcher17 = Launcher.instance;
        int copyPadding = launcher17.fontBoundary;
        String copyColorCode = launcher17.getButtonColorCode();
        RelativeLayout copyButtonView = ButtonFactory.createButton(context, 2, bvWidth2, copyPadding, copyColorCode);
        copyButtonBV.addView(copyButtonView);
        copyButtonView.setRotation(-90);

        ImageView copyIcon = new ImageView(context);
        RelativeLayout.LayoutParams copyIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        copyIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        copyIcon.setLayoutParams(copyIconParams);
        copyIcon.setImageResource(R.drawable.copy);
        int copyIconPadding = Launcher.instance.fontBoundary * 2;
        copyIcon.setPadding(copyIconPadding, copyIconPadding, copyIconPadding, copyIconPadding);
        copyButtonView.addView(copyIcon);
        copyIcon.setRotation(90);

        return quotePanel;
    }
}
