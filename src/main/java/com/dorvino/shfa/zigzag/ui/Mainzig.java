/*
 * Runs the menu. Level, sound and timer choices live in public static fields that the puzzle
 * screen and board read, and onCreate checks the matching controls so that earlier choices show
 * again. One button is added per entry of SplashActivityZig.webLists; a click stores its index in
 * position and opens puzzleZig.
 */
package com.dorvino.shfa.zigzag.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvino.shfa.R;
import com.dorvino.shfa.zigzag.config.Settings;

public class Mainzig extends AppCompatActivity {
    public static int LEVEL = Settings.LEVEL_EASY;
    /**
     * 1 turns sound on, and the board checks for exactly 1; numtime uses the same values.
     */
    public static int numsound = 1;
    public static int numtime = 1;
    /**
     * Index into SplashActivityZig.webLists of the picked puzzle.
     */
    public static int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainzig);
        // The menu shows the choices made so far.
        int level = LEVEL == Settings.LEVEL_HARD ? R.id.hard : LEVEL == Settings.LEVEL_MEDIUM ? R.id.medium : R.id.easy;
        ((RadioButton) findViewById(level)).setChecked(true);
        ((CheckBox) findViewById(R.id.sound)).setChecked(numsound == 1);
        ((CheckBox) findViewById(R.id.timer)).setChecked(numtime == 1);

        LinearLayout puzzles = findViewById(R.id.puzzles);
        // The list is empty until SplashActivityZig has read the assets; until then the menu gets
        // no buttons.
        for (int i = 0; i < SplashActivityZig.webLists.size(); i++) {
            // A per-pass copy is needed, since the listener can only capture an effectively final
            // value.
            final int chosen = i;
            Button button = new Button(this);
            button.setText("Puzzle " + (i + 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    position = chosen;
                    startActivity(new Intent(Mainzig.this, puzzleZig.class));
                }
            });
            puzzles.addView(button);
        }
    }

    public void chooseLevel(View view) {
        // Any other view counts as easy.
        LEVEL = view.getId() == R.id.hard ? Settings.LEVEL_HARD : view.getId() == R.id.medium ? Settings.LEVEL_MEDIUM : Settings.LEVEL_EASY;
    }

    public void chooseSound(View view) {
        numsound = ((CheckBox) view).isChecked() ? 1 : 0;
    }

    public void chooseTimer(View view) {
        numtime = ((CheckBox) view).isChecked() ? 1 : 0;
    }
}
