/*
 * Lists the device's music, shows one song at a time and plays it through a single MediaPlayer
 * kept for the view's life. The shared state is current, prepared and the seek-bar tick. show only
 * changes the display, while play resets the player, loads the song and starts the tick.
 * togglePlay, next, previous, the list rows and the completion listener all lead to play, and the
 * tick reposts itself only while the player is playing.
 */
package music;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * The music panel's player: the device's songs (MediaStore audio marked as music) played with a
 * MediaPlayer. HomeScreenBuilder sizes and places the parts and adds the icons; this view holds
 * them, in drawing order, and makes the controls work. The song list covers the player while it
 * shows, and the playlist button stays on top to hide it again.
 */
public final class MusicPlayerView extends RelativeLayout {

    /**
     * One song of the list.
     */
    public static final class Song {
        /**
         * id is the MediaStore row id that play appends to the audio URI; duration is in
         * milliseconds.
         */
        public long id;
        public String title;
        public String artist;
        public int duration;
    }

    /**
     * Kept in the same order as the list rows, so a row's position is its index here.
     */
    public final ArrayList<Song> songs = new ArrayList<>();
    public final MediaPlayer player = new MediaPlayer();
    /**
     * Bound to the main looper, so tick always updates the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();
    /**
     * The song shown, -1 with no songs. prepared is true once the player holds it.
     */
    public int current = -1;
    public boolean prepared = false;
    public boolean shuffle = false;
    public boolean repeat = false;

    public final View musicBaseView;
    public final ListView songListView;
    public final RelativeLayout albumButtonView;
    public final RelativeLayout songsListButtonView;
    public final RelativeLayout previousButtonView;
    public final RelativeLayout playButtonView;
    public final RelativeLayout nextButtonView;
    public final RelativeLayout shuffleButtonView;
    public final RelativeLayout repeatButtonView;
    public final SeekBar seekBarView;
    public final TextView songNameView;
    public final TextView singerNameView;
    public final TextView songStartTimeView;
    public final TextView songEndTimeView;

    /**
     * While a song plays, the seek bar and the start time follow it once a second.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // getCurrentPosition is in milliseconds, the same unit as the seek bar maximum that
            // show sets from the song's duration.
            seekBarView.setProgress(player.getCurrentPosition());
            songStartTimeView.setText(formatTime(player.getCurrentPosition()));
            // Stops reposting once playback pauses or ends, so no tick stays queued for a stopped
            // player.
            if (player.isPlaying())
                handler.postDelayed(this, 1000);
        }
    };

    public MusicPlayerView(Context context) {
        super(context);
        musicBaseView = new View(context);
        albumButtonView = new RelativeLayout(context);
        songNameView = new TextView(context);
        singerNameView = new TextView(context);
        seekBarView = new SeekBar(context);
        songStartTimeView = new TextView(context);
        songEndTimeView = new TextView(context);
        previousButtonView = new RelativeLayout(context);
        playButtonView = new RelativeLayout(context);
        nextButtonView = new RelativeLayout(context);
        shuffleButtonView = new RelativeLayout(context);
        repeatButtonView = new RelativeLayout(context);
        songListView = new ListView(context);
        songsListButtonView = new RelativeLayout(context);

        songNameView.setSingleLine(true);
        songNameView.setEllipsize(TextUtils.TruncateAt.END);
        singerNameView.setSingleLine(true);
        singerNameView.setEllipsize(TextUtils.TruncateAt.END);
        // Half opacity marks a toggle that is off.
        shuffleButtonView.setAlpha(0.5f);
        repeatButtonView.setAlpha(0.5f);
        // An alpha of 230 out of 255 gives nearly opaque black, so the player shows only faintly
        // through the list.
        songListView.setBackgroundColor(Color.argb(230, 0, 0, 0));
        songListView.setVisibility(View.GONE);

        // Children draw in the order they are added: songListView covers the controls, and
        // songsListButtonView, added last, stays above it and can still be tapped.
        addView(musicBaseView);
        addView(albumButtonView);
        addView(songNameView);
        addView(singerNameView);
        addView(seekBarView);
        addView(songStartTimeView);
        addView(songEndTimeView);
        addView(previousButtonView);
        addView(playButtonView);
        addView(nextButtonView);
        addView(shuffleButtonView);
        addView(repeatButtonView);
        addView(songListView);
        addView(songsListButtonView);

        // The songs are loaded during construction, so the first one is shown before the view
        // appears.
        showSongs();

        songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is hidden first, so the player controls are back in view as the chosen
                // song starts.
                songListView.setVisibility(View.GONE);
                // position indexes songs directly because the rows were built from songs in the
                // same order.
                play(position);
            }
        });
        songsListButtonView.setOnClickListener(v ->
                songListView.setVisibility(songListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        playButtonView.setOnClickListener(v -> togglePlay());
        previousButtonView.setOnClickListener(v -> previous());
        nextButtonView.setOnClickListener(v -> next());
        shuffleButtonView.setOnClickListener(v -> {
            shuffle = !shuffle;
            shuffleButtonView.setAlpha(shuffle ? 1f : 0.5f);
        });
        repeatButtonView.setOnClickListener(v -> {
            repeat = !repeat;
            repeatButtonView.setAlpha(repeat ? 1f : 0.5f);
        });
        seekBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser skips the setProgress calls made by tick and show, which would
                // otherwise seek to where the player already is; prepared keeps seeks off a player
                // that holds no song.
                if (fromUser && prepared) {
                    player.seekTo(progress);
                    songStartTimeView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        // At a song's end: the same song again with repeat on, otherwise the next one.
        player.setOnCompletionListener(mp -> {
            // Repeat restarts the song through a full reset and prepare, not a seek back to zero.
            if (repeat)
                play(current);
            else
                next();
        });
    }

    /**
     * Reads the songs again, lists them and shows the first.
     */
    public final void showSongs() {
        loadSongs();
        ArrayList rows = new ArrayList();
        for (Song song : songs)
            rows.add(song.title + " - " + song.artist);
        songListView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 has a TextView as its root, so the cast holds; white text
                // stands out on the dark list background.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(Color.WHITE);
                return row;
            }
        });
        // With no songs nothing is shown and current keeps its value; togglePlay, next and
        // previous return early on an empty list.
        if (!songs.isEmpty())
            show(0);
    }

    /**
     * Reads the songs, by title. Without the storage permission the query throws
     * SecurityException, and a device without a media provider returns null: no songs.
     */
    public final void loadSongs() {
        // Cleared first, so reloading replaces the list rather than adding to it.
        songs.clear();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
        Cursor cursor;
        try {
            cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        } catch (SecurityException e) {
            return;
        }
        if (cursor == null)
            return;
        while (cursor.moveToNext()) {
            Song song = new Song();
            // Columns are read by position, matching the order of the columns array.
            song.id = cursor.getLong(0);
            song.title = cursor.getString(1);
            song.artist = cursor.getString(2);
            song.duration = cursor.getInt(3);
            songs.add(song);
        }
        cursor.close();
    }

    /**
     * Shows song i's names and length without playing it.
     */
    public final void show(int i) {
        current = i;
        Song song = songs.get(i);
        songNameView.setText(song.title);
        singerNameView.setText(song.artist);
        songStartTimeView.setText(formatTime(0));
        // A 185000 ms song shows 03:05, and the seek bar then runs from 0 to 185000.
        songEndTimeView.setText(formatTime(song.duration));
        seekBarView.setMax(song.duration);
        seekBarView.setProgress(0);
    }

    /**
     * Shows song i and plays it from the start. A file the player cannot read leaves it stopped.
     */
    public final void play(int i) {
        show(i);
        // Removing the tick first keeps it from reading the player during reset and stops two
        // ticks running once the new start posts one.
        handler.removeCallbacks(tick);
        player.reset();
        // Cleared before loading, so a failed prepare leaves seeking disabled and the next
        // togglePlay tries the load again.
        prepared = false;
        try {
            player.setDataSource(getContext(), ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songs.get(i).id));
            // prepare loads the file on the calling thread and returns only when the player is
            // ready to start.
            player.prepare();
        } catch (IOException e) {
            return;
        }
        prepared = true;
        player.start();
        handler.post(tick);
    }

    /**
     * Pauses a playing song, resumes a paused one, or starts the song shown.
     */
    public final void togglePlay() {
        if (songs.isEmpty())
            return;
        // Not prepared means no song has been loaded yet or the last load failed, so pressing play
        // loads the song shown.
        if (!prepared) {
            play(current);
        } else if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(tick);
        } else {
            // Resuming continues from the position where the pause left the song.
            player.start();
            handler.post(tick);
        }
    }

    /**
     * The next song in the list (after the last comes the first), or any song with shuffle on.
     */
    public final void next() {
        if (songs.isEmpty())
            return;
        // With 5 songs and current 4 the next is 0; shuffle draws from the whole list, so it can
        // pick the same song again.
        play(shuffle ? random.nextInt(songs.size()) : (current + 1) % songs.size());
    }

    /**
     * The song before in the list (before the first comes the last).
     */
    public final void previous() {
        if (songs.isEmpty())
            return;
        // Adding the size before % keeps the result non-negative: current 0 of 5 songs gives 4.
        play((current - 1 + songs.size()) % songs.size());
    }

    /**
     * Milliseconds as mm:ss, e.g. 185000 gives "03:05".
     */
    public static String formatTime(int ms) {
        // Minutes are not capped at 59: 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public final View getMusicBaseView() {
        return musicBaseView;
    }

    /**
     * Returns the song list itself, which serves as the dark backing behind its rows.
     */
    public final View getMusicSongListBackView() {
        return songListView;
    }

    public final RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public final RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public final RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public final RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public final RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public final RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }

    public final RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    public final View getSeekBarView() {
        return seekBarView;
    }

    public final TextView getSongNameView() {
        return songNameView;
    }

    public final TextView getSingerNameView() {
        return singerNameView;
    }

    public final TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public final TextView getSongEndTimeView() {
        return songEndTimeView;
    }
}
