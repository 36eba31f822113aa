/*
 * Shows one item's lyrics side by side in two languages picked from the languages array. onCreate
 * reads the item index and title from the intent. loadLyrics reads both saved language positions
 * from the default preferences and fills the labels and texts, so calling it again after a choice
 * is saved refreshes the screen. Each language label opens a single-choice dialog whose listener
 * receives this activity.
 */
package com.pellania.mahamrityunjay;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.LanguageThreeClickListener;
import app.ui.LanguageTwoClickListener;

public class LyricsActivity extends AppCompatActivity {

    public SharedPreferences prefs;
    public TextView titleText, languageTwoText, languageThreeText, lyricsTwoText, lyricsThreeText;
    public String[] languages;
    //lyrics arrays in the order of languages, each holding one text per item
    public int[] lyricsIds = {R.array.lyrics_hindi, R.array.lyrics_english};
    /**
     * itemPos selects the text inside each lyrics array. The two language positions index both
     * languages and lyricsIds, so those two arrays must stay in the same order.
     */
    public int itemPos, languageTwoPos, languageThreePos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        languages = getResources().getStringArray(R.array.languages);
        itemPos = getIntent().getIntExtra("itemPos", 0);

        titleText = (TextView) findViewById(R.id.tvTitle);
        languageTwoText = (TextView) findViewById(R.id.tvLanguage2);
        languageThreeText = (TextView) findViewById(R.id.tvLanguage3);
        lyricsTwoText = (TextView) findViewById(R.id.tvLyrics2);
        lyricsThreeText = (TextView) findViewById(R.id.tvLyrics3);
        titleText.setText(getIntent().getStringExtra("title"));

        //language choices open a dialog whose pick is saved and applied at once
        languageTwoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the current position pre-checks that language in the dialog.
                showLanguages(languageTwoPos, new LanguageTwoClickListener(LyricsActivity.this));
            }
        });
        languageThreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguages(languageThreePos, new LanguageThreeClickListener(LyricsActivity.this));
            }
        });

        loadLyrics();
    }

    public void showLanguages(int checked, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setSingleChoiceItems(languages, checked, listener).create().show();
    }

    /**
     * With nothing saved, column two shows position 0 and column three position 1. With 1 and 0
     * saved, as LyricsActivityTest sets, column two shows English over lyrics_english[itemPos] and
     * column three shows Hindi.
     */
    public void loadLyrics() {
        languageTwoPos = prefs.getInt("selected2LanguagePos", 0);
        languageThreePos = prefs.getInt("selected3LanguagePos", 1);
        languageTwoText.setText(languages[languageTwoPos]);
        languageThreeText.setText(languages[languageThreePos]);
        lyricsTwoText.setText(getResources().getStringArray(lyricsIds[languageTwoPos])[itemPos]);
        lyricsThreeText.setText(getResources().getStringArray(lyricsIds[languageThreePos])[itemPos]);
    }
}
