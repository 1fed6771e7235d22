/*
 * Shows the vault's home screen with its toolbar title. Each section row (images, video, audio,
 * files, intruder selfies) is wired to start its own screen when tapped.
 */
package com.calculator.calculatorlock.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calculator.calculatorlock.Activity.Image.ImagesActivity;
import com.calculator.calculatorlock.Activity.audio.AudioActivity;
import com.calculator.calculatorlock.Activity.files.FilesActivity;
import com.calculator.calculatorlock.Activity.intruder.IntruderActivity;
import com.calculator.calculatorlock.Activity.video.VideoActivity;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;

import app.resources.Ids;
import app.resources.Layouts;
import app.resources.StringResources;

/** The vault's home: an entry for each section. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_main);
        CenterTitleToolbar toolbar = findViewById(Ids.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setTitle(StringResources.app_name);
        open(Ids.rlImage, ImagesActivity.class);
        open(Ids.rlVideo, VideoActivity.class);
        open(Ids.rlAudio, AudioActivity.class);
        open(Ids.rlFile, FilesActivity.class);
        open(Ids.RL_Intruder_Selfie, IntruderActivity.class);
    }

    private void open(int entry, Class<?> screen) {
        // The home screen is not finished, so pressing back from any section returns to it.
        findViewById(entry).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
