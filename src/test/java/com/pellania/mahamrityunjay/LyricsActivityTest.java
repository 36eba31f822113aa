/*
 * Drives LyricsActivity through the shared default preferences and the real resources. One test
 * follows the intent a player's lyrics button starts into the lyrics screen. The other picks
 * languages in both dialogs and expects each choice to be saved and shown at once.
 */
package com.pellania.mahamrityunjay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LyricsActivityTest {

    /**
     * These are the same default preferences the activities read, so values written here are what
     * they load.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * Expected lyrics come from the string arrays themselves, so the assertions copy no text.
     */
    private String lyrics(int array, int item) {
        return res.getStringArray(array)[item];
    }

    @Test
    public void lyricsButtonOpensTheItemInTheSavedLanguages() {
        // commit writes synchronously, so the values are stored before any activity is built.
        // Column two gets position 1 and column three gets position 0, the reverse of the
        // defaults.
        prefs.edit().putInt("selected2LanguagePos", 1).putInt("selected3LanguagePos", 0).commit();
        Player player = Robolectric.buildActivity(Player.class, new Intent().putExtra("ITEM_POS", 1)).setup().get();
        player.lyricsImage.performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(LyricsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Om Namah Shivay Dhun", intent.getStringExtra("title"));
        assertEquals(1, intent.getIntExtra("itemPos", -1));

        // The intent captured from the player becomes the lyrics screen's launch intent, so title
        // and itemPos travel the real path.
        LyricsActivity lyrics = Robolectric.buildActivity(LyricsActivity.class, intent).setup().get();
        assertEquals("Om Namah Shivay Dhun", lyrics.titleText.getText().toString());
        assertEquals("English", lyrics.languageTwoText.getText().toString());
        assertEquals("Hindi", lyrics.languageThreeText.getText().toString());
        assertEquals(lyrics(R.array.lyrics_english, 1), lyrics.lyricsTwoText.getText().toString());
        assertEquals(lyrics(R.array.lyrics_hindi, 1), lyrics.lyricsThreeText.getText().toString());
    }

    private static void pick(TextView label, int item) {
        label.performClick();
        // The label click shows the dialog, so the latest dialog shown is that one.
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A freshly made row view is enough for performItemClick to call the dialog's choice
        // listener with the given index.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    @Test
    public void eachLanguageDialogSavesAndShowsAtOnce() {
        // No positions are saved, so the defaults 0 and 1 put Hindi in column two and English in
        // column three for item 2.
        LyricsActivity lyrics = Robolectric.buildActivity(LyricsActivity.class,
                new Intent().putExtra("title", "Maha Mrityunjay Mantra").putExtra("itemPos", 2)).setup().get();
        assertEquals(lyrics(R.array.lyrics_hindi, 2), lyrics.lyricsTwoText.getText().toString());
        assertEquals(lyrics(R.array.lyrics_english, 2), lyrics.lyricsThreeText.getText().toString());

        pick(lyrics.languageTwoText, 1);
        // The getInt default 0 differs from the expected 1, so a pass proves the pick was written.
        assertEquals(1, prefs.getInt("selected2LanguagePos", 0));
        assertEquals("English", lyrics.languageTwoText.getText().toString());
        assertEquals(lyrics(R.array.lyrics_english, 2), lyrics.lyricsTwoText.getText().toString());

        pick(lyrics.languageThreeText, 0);
        // Here the default 1 differs from the expected 0 for the same reason.
        assertEquals(0, prefs.getInt("selected3LanguagePos", 1));
        assertEquals("Hindi", lyrics.languageThreeText.getText().toString());
        assertEquals(lyrics(R.array.lyrics_hindi, 2), lyrics.lyricsThreeText.getText().toString());
    }
}
