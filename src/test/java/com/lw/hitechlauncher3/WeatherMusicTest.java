/*
 * Robolectric tests that start the Launcher activity, press its left or right side button and
 * check what the weather panel and the music player show. Weather values are written into the
 * launcher's shared preferences before the activity starts, so the views read them while being
 * built. Songs come from a stub content provider registered under the "media" authority, plus a
 * shadow MediaPlayer duration. The helpers share state: start() builds the activity and runs the
 * main looper, and collect()/one() search the views of the static HomeScreenBuilder.weatherPanel
 * set up by that start.
 */
package com.lw.hitechlauncher3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.panels.HomeScreenBuilder;
import app.ui.ForecastView;
import app.ui.SunIconView;
import app.ui.TemperatureGaugeView;
import app.ui.TemperatureView;
import common.ViewUtils;
import music.MusicPlayerView;

/**
 * The weather panel (the left side button) shows the stored weather, and the music panel (the
 * right side button) plays the device's songs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WeatherMusicTest {

    /** Three songs as MediaStore lists them, by title. */
    public static class Songs extends ContentProvider {
        /**
         * Values are added by column name into a cursor built from the caller's projection. The
         * selection, arguments and sort order are ignored, so the rows always come back in this
         * fixed order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The durations are milliseconds: 185000 is 3:05, 61000 is 1:01 and 5000 is 0:05.
            // Alpha is index 0, which the tests expect as the first selected song.
            Object[][] rows = {{1L, "Alpha", "Ann", 185000}, {2L, "Beta", "Bob", 61000}, {3L, "Gamma", "Cy", 5000}};
            for (Object[] row : rows) {
                cursor.newRow().add("_id", row[0]).add("title", row[1]).add("artist", row[2]).add("duration", row[3]);
            }
            return cursor;
        }

        /**
         * Returning true lets the provider count as started; the other overrides are inert because
         * the tests only query.
         */
        @Override
        public boolean onCreate() { return true; }
        @Override
        public String getType(Uri uri) { return null; }
        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override
        public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The media provider as it answers without the storage permission. */
    public static class Denied extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The player must catch this exception, since aRefusedSongQueryMeansNoSongs expects an
            // empty song list rather than a crash.
            throw new SecurityException("no permission");
        }

        @Override
        public boolean onCreate() { return true; }
        @Override
        public String getType(Uri uri) { return null; }
        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override
        public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Application context used for the preferences file and for resolving string resources in the
     * assertions.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static void idle(long ms) {
        // Advances the main looper's simulated clock by ms and runs every task due within that
        // window, such as delayed view fills and the player's once-a-second updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Today 25 (12-19), then 3-9, 20-27 and -1-0; sunrise 06:12, sunset 18:40. */
    private void storeWeather(String unit) {
        // commit() writes synchronously, so the values are in place before the Launcher reads them
        // at start. Day 1 (12-19) also feeds both min/max labels.
        app.getSharedPreferences(Launcher.PREFS_NAME, 0).edit()
                .putString(app.getString(R.string.pref_key__temperature_unit), unit)
                .putInt(app.getString(R.string.pref_key__temperature), 25)
                .putInt(app.getString(R.string.pref_key__min_temp_1), 12)
                .putInt(app.getString(R.string.pref_key__max_temp_1), 19)
                .putInt(app.getString(R.string.pref_key__min_temp_2), 3)
                .putInt(app.getString(R.string.pref_key__max_temp_2), 9)
                .putInt(app.getString(R.string.pref_key__min_temp_3), 20)
                .putInt(app.getString(R.string.pref_key__max_temp_3), 27)
                .putInt(app.getString(R.string.pref_key__min_temp_4), -1)
                .putInt(app.getString(R.string.pref_key__max_temp_4), 0)
                .putString(app.getString(R.string.pref_key__sunrise), "06:12")
                .putString(app.getString(R.string.pref_key__sunset), "18:40")
                .commit();
    }

    private static Launcher start() {
        // setup() takes the activity through create, start and resume. The 500 ms idle then runs
        // the work the launcher posted on the main looper.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(500);
        return launcher;
    }

    /**
     * Depth-first, pre-order walk that includes the starting view itself, so matches are found in
     * layout order.
     */
    private static void collect(View view, Class type, ArrayList found) {
        if (type.isInstance(view))
            found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), type, found);
    }

    /**
     * Returns the first match in layout order. If no view of that type is in the weather panel,
     * get(0) throws and the test fails.
     */
    private static Object one(Class type) {
        ArrayList found = new ArrayList();
        collect(HomeScreenBuilder.weatherPanel, type, found);
        return found.get(0);
    }

    /** The left side button shows the weather panel, where the views wait 350 ms to fill. */
    private static Launcher openWeather() {
        Launcher launcher = start();
        // 400 ms is longer than the panel's 350 ms fill delay, so the views hold the stored values
        // when checked.
        launcher.homeScreenBuilder.leftButton.performClick();
        idle(400);
        assertEquals(View.VISIBLE, HomeScreenBuilder.weatherPanel.getVisibility());
        assertEquals(View.GONE, HomeScreenBuilder.homePanel.getVisibility());
        return launcher;
    }

    @Test
    public void weatherPanelShowsTheStoredWeather() {
        storeWeather("C");
        openWeather();

        TemperatureGaugeView gauge = (TemperatureGaugeView) one(TemperatureGaugeView.class);
        assertEquals("25°C", gauge.temperatureLabel);
        // 25 * 90 / 80 on the -80..80 scale.
        assertEquals(28.125f, gauge.sweepAngle, 0.001f);
        // The fourth tick label marks the scale's upper end: 80 for Celsius, and 160 once the unit
        // is Fahrenheit.
        assertEquals("80", gauge.tickPos4);

        ForecastView forecast = (ForecastView) one(ForecastView.class);
        // The expected day labels come from ViewUtils itself, so the test does not depend on
        // today's date.
        assertEquals(ViewUtils.dayLabel(1), forecast.firstDayLabel);
        assertEquals(ViewUtils.dayLabel(4), forecast.fourthDayLabel);
        assertEquals("12-19°C", forecast.firstTemps);
        assertEquals("3-9°C", forecast.secondTemps);
        assertEquals("20-27°C", forecast.thirdTemps);
        assertEquals("-1-0°C", forecast.fourthTemps);

        ArrayList labels = new ArrayList();
        collect(HomeScreenBuilder.weatherPanel, TemperatureView.class, labels);
        // The panel holds exactly two TemperatureView instances, and both show day 1's range.
        assertEquals(2, labels.size());
        for (Object label : labels) {
            assertEquals(app.getString(R.string.min) + " : 12°C", ((TemperatureView) label).minLabel);
            assertEquals(app.getString(R.string.max) + " : 19°C", ((TemperatureView) label).maxLabel);
        }

        SunIconView sun = (SunIconView) one(SunIconView.class);
        // topText holds the sunrise and bottomText the sunset.
        assertEquals("06:12", sun.topText);
        assertEquals("18:40", sun.bottomText);
    }

    @Test
    public void fahrenheitConvertsEveryStoredCelsiusValue() {
        storeWeather("F");
        openWeather();

        TemperatureGaugeView gauge = (TemperatureGaugeView) one(TemperatureGaugeView.class);
        // 25 * 9 / 5 + 32 = 77, on the -160..160 scale: 77 * 90 / 160.
        assertEquals("77°F", gauge.temperatureLabel);
        assertEquals(43.3125f, gauge.sweepAngle, 0.001f);
        // The Fahrenheit scale is twice as wide, so the same angle formula divides by 160.
        assertEquals("160", gauge.tickPos4);
        ForecastView forecast = (ForecastView) one(ForecastView.class);
        // To the nearest degree: 12 gives 54 (53.6), 27 gives 81 (80.6), -1 gives 30 (30.2).
        assertEquals("54-66°F", forecast.firstTemps);
        // 20 gives exactly 68.
        assertEquals("68-81°F", forecast.thirdTemps);
        // 0 gives exactly 32, so the range reads 30-32.
        assertEquals("30-32°F", forecast.fourthTemps);
        // Only the first TemperatureView is checked here, since both show the same range.
        assertEquals(app.getString(R.string.min) + " : 54°F", ((TemperatureView) one(TemperatureView.class)).minLabel);
    }

    @Test
    public void unitAndDataChangesReachEveryWeatherView() {
        storeWeather("C");
        Launcher launcher = openWeather();

        // The new unit is written and then the registry is called directly. No idle follows, so
        // the views must update synchronously inside onUnitChanged.
        launcher.settings.putString(R.string.pref_key__temperature_unit, "F");
        Launcher.viewRegistry.onUnitChanged();
        assertEquals("77°F", ((TemperatureGaugeView) one(TemperatureGaugeView.class)).temperatureLabel);
        // Day 1's max of 19 gives 66.2, shown as 66.
        assertEquals("54-66°F", ((ForecastView) one(ForecastView.class)).firstTemps);
        ArrayList labels = new ArrayList();
        collect(HomeScreenBuilder.weatherPanel, TemperatureView.class, labels);
        // The list gathered here is reused below, which checks that the registry updates these
        // same view objects rather than replacing them.
        for (Object label : labels)
            assertEquals(app.getString(R.string.max) + " : 66°F", ((TemperatureView) label).maxLabel);

        launcher.settings.putString(R.string.pref_key__temperature_unit, "C");
        launcher.settings.putInt(R.string.pref_key__temperature, -10);
        launcher.settings.putInt(R.string.pref_key__max_temp_1, 21);
        launcher.settings.putString(R.string.pref_key__sunrise, "05:50");
        // A single onDataChanged picks up both the unit switch back to C and the new values, so
        // the data refresh also reads the unit.
        Launcher.viewRegistry.onDataChanged();
        TemperatureGaugeView gauge = (TemperatureGaugeView) one(TemperatureGaugeView.class);
        assertEquals("-10°C", gauge.temperatureLabel);
        // -10 * 90 / 80 = -11.25, so the sweep turns the other way for temperatures below zero.
        assertEquals(-11.25f, gauge.sweepAngle, 0.001f);
        // The stored min of 12 is unchanged, so only the max moves to 21.
        assertEquals("12-21°C", ((ForecastView) one(ForecastView.class)).firstTemps);
        for (Object label : labels)
            assertEquals(app.getString(R.string.max) + " : 21°C", ((TemperatureView) label).maxLabel);
        assertEquals("05:50", ((SunIconView) one(SunIconView.class)).topText);
    }

    /** The right side button shows the music panel, which holds the player. */
    private static MusicPlayerView openMusic() {
        Launcher launcher = start();
        // Visibility is checked right after the click, with no idle, so the panel switch happens
        // synchronously.
        launcher.homeScreenBuilder.rightButton.performClick();
        assertEquals(View.VISIBLE, HomeScreenBuilder.musicPanel.getVisibility());
        MusicPlayerView player = launcher.homeScreenBuilder.screenViews.musicView;
        // The player view must sit directly inside the music panel.
        assertEquals(HomeScreenBuilder.musicPanel, player.getParent());
        return player;
    }

    private static ListView list(MusicPlayerView player) {
        // The song list sits behind the player and is reached through this getter, cast to
        // ListView.
        return (ListView) player.getMusicSongListBackView();
    }

    @Test
    public void musicPanelPlaysTheDeviceSongs() {
        // "media" is the MediaStore authority, so the player's song query reaches Songs.
        Robolectric.setupContentProvider(Songs.class, "media");
        // Every data source reports 185000 ms, so the shadow MediaPlayer can prepare and play
        // whatever the player loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        MusicPlayerView player = openMusic();

        // Each list item is "title - artist" in the provider's order.
        assertEquals(3, list(player).getAdapter().getCount());
        assertEquals("Alpha - Ann", list(player).getAdapter().getItem(0));
        // The first song is selected and labelled on load, before anything plays.
        assertEquals("Alpha", player.getSongNameView().getText().toString());
        assertEquals("Ann", player.getSingerNameView().getText().toString());

        player.getPlayButtonView().performClick();
        assertTrue(player.player.isPlaying());
        // 185000 ms is shown as mm:ss, 03:05.
        assertEquals("03:05", player.getSongEndTimeView().getText().toString());
        idle(65500);
        // The seek bar and the start time follow the song once a second: now past 1:04.
        int progress = ((SeekBar) player.getSeekBarView()).getProgress();
        assertTrue(progress >= 64000 && progress <= 65500);
        // The start-time label is built with formatTime from the same progress value, so the seek
        // bar and the label agree.
        assertEquals(MusicPlayerView.formatTime(progress), player.getSongStartTimeView().getText().toString());

        // The play button toggles: the second press pauses and the third resumes.
        player.getPlayButtonView().performClick();
        assertFalse(player.player.isPlaying());
        player.getPlayButtonView().performClick();
        assertTrue(player.player.isPlaying());

        player.getNextButtonView().performClick();
        assertEquals("Beta", player.getSongNameView().getText().toString());
        assertEquals("Bob", player.getSingerNameView().getText().toString());
        // The end time is 01:01 from Beta's 61000 ms row, not the 185000 ms the shadow player
        // reports, so the label uses the song's listed duration.
        assertEquals("01:01", player.getSongEndTimeView().getText().toString());
        // Moving to another song resets the start time, and playback continues.
        assertEquals("00:00", player.getSongStartTimeView().getText().toString());
        assertTrue(player.player.isPlaying());
        player.getPreviousButtonView().performClick();
        // From Beta, previous goes to Alpha, then wraps from index 0 to the last song, Gamma.
        player.getPreviousButtonView().performClick();
        assertEquals("Gamma", player.getSongNameView().getText().toString());
        player.getNextButtonView().performClick();
        // Next from the last song wraps to index 0.
        assertEquals("Alpha", player.getSongNameView().getText().toString());
    }

    @Test
    public void theSongsShowOnceTheAudioPermissionIsGranted() {
        Launcher launcher = start();
        MusicPlayerView player = launcher.homeScreenBuilder.screenViews.musicView;
        // Starting the launcher requests the audio permission, and the request code is reused for
        // the callbacks below.
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, request.requestedPermissions);

        // The provider is registered only after start, so songs can appear only if the grant
        // callback reloads them.
        Robolectric.setupContentProvider(Songs.class, "media");
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result leaves the list empty.
        assertEquals(0, list(player).getAdapter().getCount());
        // The shadow application grants the permission before the granted callback, so any
        // permission check made during the reload passes.
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant reloads the songs and selects the first, as on a normal start.
        assertEquals(3, list(player).getAdapter().getCount());
        assertEquals("Alpha", player.getSongNameView().getText().toString());
        assertEquals("Ann", player.getSingerNameView().getText().toString());
        assertEquals("03:05", player.getSongEndTimeView().getText().toString());
    }

    @Test
    public void playlistRepeatAndShuffleDoWhatTheySay() {
        Robolectric.setupContentProvider(Songs.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        MusicPlayerView player = openMusic();

        player.getSongsListButtonView().performClick();
        assertEquals(View.VISIBLE, list(player).getVisibility());
        // Position 2 with id 3 picks Gamma. The click hides the list and starts playing the chosen
        // song.
        list(player).performItemClick(null, 2, 3);
        assertEquals(View.GONE, list(player).getVisibility());
        assertEquals("Gamma", player.getSongNameView().getText().toString());
        assertTrue(player.player.isPlaying());

        // At a song's end the next one plays (after the last the first); with repeat, the same.
        shadowOf(player.player).invokeCompletionListener();
        assertEquals("Alpha", player.getSongNameView().getText().toString());
        player.getRepeatButtonView().performClick();
        assertTrue(player.repeat);
        // With repeat on, the finished song starts again instead of advancing.
        shadowOf(player.player).invokeCompletionListener();
        assertEquals("Alpha", player.getSongNameView().getText().toString());
        assertTrue(player.player.isPlaying());
        player.getRepeatButtonView().performClick();
        assertFalse(player.repeat);

        player.getShuffleButtonView().performClick();
        assertTrue(player.shuffle);
        // The shuffle button shows its state through alpha: 1 when on, 0.5 when off.
        assertEquals(1f, player.getShuffleButtonView().getAlpha(), 0f);
        for (int i = 0; i < 5; i++) {
            player.getNextButtonView().performClick();
            // Shuffle picks at random, so only the range of indexes 0 to 2 and continued playback
            // are checked.
            assertTrue(player.current >= 0 && player.current < 3);
            assertTrue(player.player.isPlaying());
        }
        player.getShuffleButtonView().performClick();
        assertFalse(player.shuffle);
        assertEquals(0.5f, player.getShuffleButtonView().getAlpha(), 0f);
    }

    @Test
    public void withNoSongsTheListIsEmptyAndTheControlsDoNoHarm() {
        // No media provider is set up here, and the player ends with no songs.
        MusicPlayerView player = openMusic();

        assertEquals(0, list(player).getAdapter().getCount());
        player.getSongsListButtonView().performClick();
        assertEquals(View.VISIBLE, list(player).getVisibility());
        player.getSongsListButtonView().performClick();
        assertEquals(View.GONE, list(player).getVisibility());
        // Every control is pressed with an empty list, and none of them may throw or start
        // playback.
        player.getPlayButtonView().performClick();
        player.getNextButtonView().performClick();
        player.getPreviousButtonView().performClick();
        player.getShuffleButtonView().performClick();
        player.getRepeatButtonView().performClick();
        assertFalse(player.player.isPlaying());
        // -1 means no song is selected.
        assertEquals(-1, player.current);
        assertEquals("", player.getSongNameView().getText().toString());
        assertEquals("00:00", player.getSongEndTimeView().getText().toString());
        // Shuffle and repeat start off and still flip on one press each, even with no songs.
        assertTrue(player.shuffle && player.repeat);
    }

    @Test
    public void aRefusedSongQueryMeansNoSongs() {
        Robolectric.setupContentProvider(Denied.class, "media");
        // The player is built straight from the application context without a Launcher, so its
        // constructor runs the song query itself.
        MusicPlayerView player = new MusicPlayerView(app);
        assertEquals(0, player.songs.size());
        // With no songs, play does nothing.
        player.getPlayButtonView().performClick();
        assertFalse(player.player.isPlaying());
    }
}
