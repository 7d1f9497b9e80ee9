/*
 * Robolectric tests of the puzzleZig screen. Each test builds the activity, reads its boardView
 * and the board's private fields by reflection, and drives it with taps and button clicks. It then
 * checks the score, best and timer labels, the BestScore preferences keyed by level number, the
 * static sounds, and the ad requests logged under the tag alienads. setUp fills
 * SplashActivityZig.webLists from the assets and turns the countdown off; tearDown puts back the
 * static menu and ad settings that tests change.
 */
package com.dorvino.shfa.zigzag.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorvino.shfa.R;
import com.dorvino.shfa.zigzag.config.PuzzleBoardView;
import com.dorvino.shfa.zigzag.config.Settings;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleZigTest {
    private static final int[] IN_ORDER = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    private ActivityController<puzzleZig> controller;
    private puzzleZig activity;
    private PuzzleBoardView boardView;

    @Before
    public void setUp() {
        // Picasso, which loads the picture, takes its context from this provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Sounds last longer than any test, so that no looping sound reaches its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // The splash fills webLists. Clearing the Mainzig intent it started keeps that intent from
        // being read as one started by the screen under test.
        shadowOf(Robolectric.buildActivity(SplashActivityZig.class).setup().get()).clearNextStartedActivities();
        // The countdown is off, so tests that don't set it back to 1 never reach the time-out
        // dialog.
        Mainzig.numtime = 0;
    }

    @After
    public void tearDown() {
        // These are the declared starting values; static fields would otherwise carry a test's
        // changes into the next test.
        Mainzig.LEVEL = Settings.LEVEL_EASY;
        Mainzig.numsound = Mainzig.numtime = 1;
        Mainzig.position = 0;
        com.dorvino.shfa.config.Settings.LAWAS = "BANNER";
        com.dorvino.shfa.config.Settings.OPEN_ONLY = "NO";
    }

    /** Opens the puzzle screen and waits until Picasso has handed over the picture. */
    private void open() throws InterruptedException {
        controller = Robolectric.buildActivity(puzzleZig.class).setup();
        activity = controller.get();
        boardView = ReflectionHelpers.getField(activity, "boardView");
        // Up to 300 rounds, each running the main-looper tasks due in the next 20 ms and then
        // sleeping so Picasso's background load can finish. board turns non-null once initialize
        // has run.
        for (int i = 0; i < 300 && board() == null; i++) {
            // The screen itself must keep Picasso's weakly held Target alive through a collection.
            System.gc();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private int[] board() {
        int[] board = ReflectionHelpers.getField(boardView, "board");
        // A copy, so a snapshot taken before a tap stays as it was.
        return board == null ? null : board.clone();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tap(int cell) {
        // Assumes 3 equal cells across the width: a width of 300 gives 100, so cell 5 is touched
        // at (250, 150).
        int size = boardView.getWidth() / 3;
        boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell % 3 * size + size / 2f, cell / 3 * size + size / 2f, 0));
    }

    private void click(String button) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        // The text search matches any view whose text contains the string, ignoring case; the
        // first match is clicked.
        found.get(0).performClick();
    }

    private static int emptyCell(int[] board) {
        int cell = 0;
        while (board[cell] != 8) {
            cell++;
        }
        return cell;
    }

    @Test
    public void opensChosenPictureAsShuffledBoard() throws Exception {
        Mainzig.position = 1;
        open();
        int[] board = board();
        int[] sorted = board.clone();
        java.util.Arrays.sort(sorted);
        // The sorted board holds the same numbers as the ordered one, so it is a permutation; the
        // board itself is not in order, so it was shuffled.
        assertArrayEquals(IN_ORDER, sorted);
        assertFalse(java.util.Arrays.equals(IN_ORDER, board));
        Bitmap piece = ((Bitmap[]) ReflectionHelpers.getField(boardView, "pieces"))[0];
        // A pixel near the corner of piece 0 must have the expected colour of the second picture.
        assertEquals(0xFFB8F0B0, piece.getPixel(1, 1));
        assertEquals("0", text(R.id.score2));
        assertEquals("--", text(R.id.bestscore2));
        assertEquals("00:00:00", text(R.id.txttimer));
    }

    @Test
    public void onlyATileBesideTheEmptyCellSlides() throws Exception {
        open();
        int[] before = board();
        int empty = emptyCell(before);
        // Cells 0, 1 and 3 are far from 8, and any other blank cell is far from 0: a blank at 4
        // gives 0, two steps away.
        int far = empty == 0 || empty == 1 || empty == 3 ? 8 : 0;
        tap(far);
        assertArrayEquals(before, board());
        assertEquals("0", text(R.id.score2));

        // Picks the left neighbour, or the right one from the left column: a blank at 3 gives 4,
        // and a blank at 5 gives 4.
        int beside = empty % 3 == 0 ? empty + 1 : empty - 1;
        tap(beside);
        // The tapped piece moved into the old blank, and the blank moved to the tapped cell.
        assertEquals(before[beside], board()[empty]);
        assertEquals(8, board()[beside]);
        assertEquals("1", text(R.id.score2));
    }

    @Test
    public void solvedBoardStoresOnlyALowerBestForItsLevel() throws Exception {
        Mainzig.LEVEL = Settings.LEVEL_MEDIUM;
        Mainzig.numsound = 1;
        // Key 2 is the medium level; 5 is the best to beat.
        RuntimeEnvironment.getApplication().getSharedPreferences("BestScore", Context.MODE_PRIVATE).edit().putInt("2", 5).commit();
        open();
        assertEquals("5", text(R.id.bestscore2));
        boardView.solve();
        boardView.setClickable(true);
        tap(7);
        // With the blank in cell 8, tapping 7 slides piece 7 over and tapping 8 slides it back.
        // The board is then solved in 2 moves, below 5.
        tap(8);
        assertEquals("2", text(R.id.bestscore2));
        assertEquals(2, activity.getSharedPreferences("BestScore", Context.MODE_PRIVATE).getInt("2", -1));
        assertTrue(puzzleZig.finissound.isPlaying());

        boardView.setClickable(true);
        tap(7);
        tap(8);
        // The count goes on from 2 to 4, which is not lower than the best of 2, so the stored best
        // stays.
        assertEquals("4", text(R.id.score2));
        assertEquals(2, activity.getSharedPreferences("BestScore", Context.MODE_PRIVATE).getInt("2", -1));
    }

    @Test
    public void solveShowsOrderAndShuffleMakesItPlayableAgain() throws Exception {
        open();
        int empty = emptyCell(board());
        tap(empty % 3 == 0 ? empty + 1 : empty - 1);
        click("Solve");
        assertArrayEquals(IN_ORDER, board());
        // After Solve a tap moves nothing, so Solve also stops touches.
        tap(7);
        assertArrayEquals(IN_ORDER, board());

        click("Shuffle");
        assertFalse(java.util.Arrays.equals(IN_ORDER, board()));
        assertTrue(boardView.isClickable());
        assertEquals("0", text(R.id.score2));
    }

    @Test
    public void homeGoesBackToTheMenu() throws Exception {
        open();
        click("Home");
        assertEquals(Mainzig.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoRebuildsTheBoard() throws Exception {
        open();
        click("Camera");
        // With no app for the capture intent, Camera starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE so that the intent now resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click("Camera");
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // A camera thumbnail comes back as a Bitmap in the data extra.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, photo);
        // The photo is laid out in order, not shuffled.
        assertArrayEquals(IN_ORDER, board());

        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("Image not selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownRunsOutIntoTimeOutAndAnInterstitial() throws Exception {
        Mainzig.numtime = 1;
        Mainzig.numsound = 1;
        Mainzig.LEVEL = Settings.LEVEL_HARD;
        open();
        // Hard gives 90000 ms, so just after start the display reads one minute and some seconds.
        assertTrue(text(R.id.txttimer).matches("00:01:\\d\\d"));
        // Moving the main-looper clock on by the whole time runs the countdown out.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Settings.TIME_HARD));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("00:00:00", text(R.id.txttimer));
        assertFalse(puzzleZig.mpsound.isPlaying());
        assertTrue(puzzleZig.wrongsound.isPlaying());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // With SELECT_ADS at ADMOB and OPEN_ONLY at NO, the time-out asks for an interstitial with
        // the main unit.
        assertEquals("ADMOB interstitial main-interstitial-unit", ShadowLog.getLogsForTag("alienads").get(0).msg);
    }

    @Test
    public void musicLoopsPausesOnStopAndPlaysOnResume() {
        // There is no open() here: only the music is checked, so the picture need not arrive.
        controller = Robolectric.buildActivity(puzzleZig.class).setup();
        assertTrue(puzzleZig.mpsound.isPlaying());
        assertTrue(puzzleZig.mpsound.isLooping());
        controller.pause().stop();
        assertFalse(puzzleZig.mpsound.isPlaying());
        controller.restart().resume();
        assertTrue(puzzleZig.mpsound.isPlaying());
        // Destroy releases all three players, which leaves each one in END.
        controller.pause().stop().destroy();
        for (MediaPlayer player : new MediaPlayer[] {puzzleZig.mpsound, puzzleZig.wrongsound, puzzleZig.finissound}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void adsGoToTheirPlacesAndMixAlternatesOpenAndInterstitial() {
        activity = Robolectric.buildActivity(puzzleZig.class).setup().get();
        // A LAWAS of BANNER puts one banner in layAds.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layAds)).getChildCount());

        com.dorvino.shfa.config.Settings.LAWAS = "NATIVE";
        activity = Robolectric.buildActivity(puzzleZig.class).setup().get();
        // Any other LAWAS puts a native ad in fl_adplaceholder instead.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layAds)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());

        com.dorvino.shfa.config.Settings.OPEN_ONLY = "MIX";
        for (int i = 0; i < 2; i++) {
            // With MIX, successive calls alternate: first an open ad, then an interstitial.
            ReflectionHelpers.callInstanceMethod(activity, "munculinterbaru");
        }
        List<ShadowLog.LogItem> asked = ShadowLog.getLogsForTag("alienads");
        // The open ad's log ends with whatever unit was loaded beforehand, so only its prefix is
        // checked.
        assertTrue(asked.get(0).msg.startsWith("ADMOB open"));
        assertEquals("ADMOB interstitial main-interstitial-unit", asked.get(1).msg);
        assertEquals(2, asked.size());
    }
}
