/*
 * Checks MusicChooseAdapter with three songs. It covers the name line, and the info line that
 * joins singer and album with a hyphen and falls back to fixed texts for an empty singer or a null
 * album. It also checks that each row's checkbox and the adapter's checked list follow each other
 * in both directions. Every getView passes a null convertView, so each check inflates a fresh row.
 */
package com.garberia.sleepaid.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MusicChooseAdapterTest {

	@Test
	public void songChecklistShowsEachSongAndKeepsItsCheck() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		MusicChooseAdapter adapter = new MusicChooseAdapter(activity,
				Arrays.asList(song("Night", "Ana", "Calm"), song("Rain", "Bo", null), song("Sea", "", "Blue")));

		assertEquals("Night", text(adapter, list, 0, R.id.mix_choose_music_name));
		assertEquals("Ana-Calm", text(adapter, list, 0, R.id.mix_choose_music_info));
		// Row 1 has a null album and row 2 an empty singer; each missing part is replaced by its
		// own fixed text while the hyphen stays.
		assertEquals("Bo-未知专辑", text(adapter, list, 1, R.id.mix_choose_music_info));
		assertEquals("歌手未知-未知专辑", text(adapter, list, 2, R.id.mix_choose_music_info));

		((CheckBox) adapter.getView(1, null, list).findViewById(R.id.mix_choose_music_check)).setChecked(true);
		// Checking a box updates the adapter's list at that position only.
		assertEquals(Arrays.asList(false, true, false), adapter.getChecked());
		adapter.checked.set(1, false);
		// Clearing the entry directly and inflating the row again shows it unchecked, so getView
		// binds the box from checked each time.
		CheckBox box = (CheckBox) adapter.getView(1, null, list).findViewById(R.id.mix_choose_music_check);
		assertFalse(box.isChecked());
	}

	private static String text(MusicChooseAdapter adapter, ListView list, int position, int id) {
		return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static Song song(String name, String singer, String album) {
		Song song = new Song();
		song.setSongName(name);
		song.setSinger(singer);
		song.setAlbum(album);
		return song;
	}
}
