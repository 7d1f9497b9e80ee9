/*
 * Robolectric tests of the way into the game. The first test checks that the app's launch intent
 * names SplashActivityZig. It also checks that the splash fills webLists with three entries whose
 * pictures exist in the assets, then starts Mainzig and finishes. The second test checks that
 * clicks on the menu's controls reach Mainzig's static fields, and that a puzzle button sets
 * position and starts puzzleZig.
 */
package com.dorvino.shfa.zigzag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;


import com.dorvino.shfa.R;
import com.dorvino.shfa.zigzag.config.Settings;
import com.dorvino.shfa.zigzag.model.WebList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherFillsPuzzleListAndOpensMenu() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivityZig.class.getName(), launch.getComponent().getClassName());

        SplashActivityZig splash = Robolectric.buildActivity(SplashActivityZig.class, launch).setup().get();
        assertEquals(3, SplashActivityZig.webLists.size());
        for (WebList puzzle : SplashActivityZig.webLists) {
            String url = puzzle.getAvatar_url();
            assertTrue(url.startsWith("file:///android_asset/"));
            // Opening throws if the file is missing, which fails the test.
            app.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
        assertEquals(Mainzig.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuChoicesReachTheGameAndAPuzzleOpensIt() {
        // Fills webLists so that the menu has puzzle buttons.
        Robolectric.buildActivity(SplashActivityZig.class).setup();
        Mainzig menu = Robolectric.buildActivity(Mainzig.class).setup().get();
        CheckBox sound = menu.findViewById(R.id.sound);
        CheckBox timer = menu.findViewById(R.id.timer);
        // These are the declared defaults: easy, sound on, timer on.
        assertTrue(((android.widget.RadioButton) menu.findViewById(R.id.easy)).isChecked() && sound.isChecked() && timer.isChecked());

        menu.findViewById(R.id.hard).performClick();
        sound.performClick();
        // Each click flips a box from on to off.
        timer.performClick();
        ((android.view.ViewGroup) menu.findViewById(R.id.puzzles)).getChildAt(1).performClick();
        try {
            assertEquals(Settings.LEVEL_HARD, Mainzig.LEVEL);
            assertEquals(0, Mainzig.numsound);
            assertEquals(0, Mainzig.numtime);
            assertEquals(1, Mainzig.position);
            assertEquals(puzzleZig.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Mainzig.LEVEL = Settings.LEVEL_EASY;
            Mainzig.numsound = Mainzig.numtime = 1;
            Mainzig.position = 0;
        }
    }
}
