package com.pellania.mahamrityunjay;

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
    public int itemPos;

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
                new AlertDialog.Builder(LyricsActivity.this)
                        .setSingleChoiceItems(languages, prefs.getInt("selected2LanguagePos", 0),
                                new LanguageTwoClickListener(LyricsActivity.this))
                        .create().show();
            }
        });
        languageThreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(LyricsActivity.this)
                        .setSingleChoiceItems(languages, prefs.getInt("selected3LanguagePos", 1),
                                new LanguageThreeClickListener(LyricsActivity.this))
                        .create().show();
            }
        });

        loadLyrics();
    }

    public void loadLyrics() {
        int two = prefs.getInt("selected2LanguagePos", 0);
        int three = prefs.getInt("selected3LanguagePos", 1);
        languageTwoText.setText(languages[two]);
        languageThreeText.setText(languages[three]);
        lyricsTwoText.setText(getResources().getStringArray(lyricsIds[two])[itemPos]);
        lyricsThreeText.setText(getResources().getStringArray(lyricsIds[three])[itemPos]);
    }
}
