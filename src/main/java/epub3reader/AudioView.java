/*
 * Lists the file names of a book's audio URLs in a ListView and plays the tapped one through one
 * MediaPlayer. setAudioList may come before or after the view exists, because show rebuilds the
 * adapter from the current array either way. play releases any earlier player first, so only one
 * plays at a time, and onDestroy releases the last one.
 */
package epub3reader;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;

/**
 * A panel that lists a book's audio files (file URLs); a tap plays one.
 */
public class AudioView extends SplitPanel {
    /**
     * Starts empty so show can build an empty list before setAudioList is called.
     */
    private String[] audio = new String[0];
    private MediaPlayer player;

    public void setAudioList(String[] audio) {
        this.audio = audio;
        View view = getView();
        if (view != null)
            show((ListView) view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes audio directly, which works because show builds the names
                // from the same array in the same order.
                play(audio[position]);
            }
        });
        show(list);
        return list;
    }

    private void show(ListView list) {
        String[] names = new String[audio.length];
        for (int i = 0; i < audio.length; i++)
            names[i] = new File(audio[i]).getName();
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    private void play(String url) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(url.substring("file://".length()));
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e("AudioView", "cannot play " + url, e);
            // Releases the half-prepared player so a failed file holds nothing.
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
