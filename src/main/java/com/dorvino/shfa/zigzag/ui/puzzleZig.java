/*
 * Runs one round of a picture puzzle. onCreate starts looping music when sound is on and picks a
 * countdown length from the chosen level. It then places a banner or native ad, adds a
 * PuzzleBoardView to the puzzle card, and loads the selected remote picture into the board,
 * shuffling it once the image arrives. The static fields and static score methods let code outside
 * this instance reach the sound players, the current activity and the score labels. When the
 * countdown runs out, a dialog closes the activity and shows a full-screen ad. Best scores are
 * stored per level, and a lower score counts as better.
 */
package com.dorvino.shfa.zigzag.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.aliendroid.alienads.AlienOpenAds;
import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;
import com.aliendroid.alienads.AliendroidNative;
import com.dorvino.shfa.R;
import com.dorvino.shfa.zigzag.config.PuzzleBoardView;
import com.dorvino.shfa.zigzag.config.Settings;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.TimeUnit;

public class puzzleZig extends AppCompatActivity {
    CountDownTimer timer;
    private TextView text1;
    /**
     * Created again on every onCreate, so the static reference always points at the players of the
     * most recently created activity.
     */
    public static MediaPlayer mpsound;
    public static MediaPlayer wrongsound, finissound;
/**
 * Holds the most recently created instance, and onDestroy compares against it before releasing the
 * shared players.
 */
public static Activity fa;
    private PuzzleBoardView boardView;
    private Bitmap imageBitmap = null;
    // Picasso keeps its Target only weakly, so the activity holds it while the picture loads.
    private Target imageTarget;


    /**
     * Hours, minutes and seconds, each padded to two digits.
     */
    private static final String FORMAT = "%02d:%02d:%02d";
    /**
     * Request code that onActivityResult checks to recognise the camera result.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    /**
     * Countdown length in milliseconds. It stays 0 when Mainzig.LEVEL matches none of the three
     * levels, and a zero-length CountDownTimer finishes at once.
     */
    private int timerku;

    /**
     * Static so setScore and setBestScore can run without an instance. Both need onCreate to have
     * assigned these views first.
     */
    private static TextView score, bestScore;
    private static SharedPreferences sharedpreferences;
    private RelativeLayout layAds;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_zig);
        mpsound= MediaPlayer.create(this, R.raw.backsound);
        wrongsound = MediaPlayer.create(this,R.raw.game_over);
        finissound  = MediaPlayer.create(this, R.raw.end);
        fa = this;
        // Music plays only when Mainzig.numsound is 1. onStop, onResume and onDestroy test the
        // same flag.
        if(Mainzig.numsound==1){
            mpsound.start();
            mpsound.setLooping(true);
        }

        //timer
        text1 = findViewById(R.id.txttimer);
        // Three separate checks with no else. If the levels do not match, the last matching check
        // wins and timerku keeps its default of 0.
        if (Mainzig.LEVEL ==  Settings.LEVEL_EASY) {
            timerku = Settings.TIME_EASY;
        }
        if (Mainzig.LEVEL ==  Settings.LEVEL_MEDIUM) {
            timerku = Settings.TIME_MEDIUM;
        }
        if (Mainzig.LEVEL ==  Settings.LEVEL_HARD) {
            timerku = Settings.TIME_HARD;
        }
        // Without the timer flag the timer field stays null, which is why onDestroy checks it
        // before cancelling.
        if(Mainzig.numtime==1){
            // A 1000 ms interval gives one onTick per second, counting down from timerku.
            timer = new CountDownTimer( timerku, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into parts. For example, 125000 gives 0
                    // hours, 2 − 0 = 2 minutes and 125 − 120 = 5 seconds, shown as 00:02:05.
                    text1.setText(String.format(FORMAT,
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }

                public void onFinish() {
                    // The music is stopped even when sound is off; only the game-over sound
                    // depends on numsound.
                    mpsound.stop();
                    if(Mainzig.numsound==1){
                        wrongsound.start();
                    }
                    text1.setText("00:00:00");
                    AlertDialog.Builder builder = new AlertDialog.Builder(puzzleZig.this);
                    //set icon
                    builder.setCancelable(true);
                    builder.setIcon(R.drawable.ic_baseline_timer_24x);
                    builder.setTitle("Time out!");
                    //set message untuk alert dialog
                    builder.setMessage("Time out!");
                    // Pressing Ok finishes the activity first and then shows a full-screen ad,
                    // using this activity as the context.
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            munculinterbaru();
                        }
                    });
                    // membuat alert dialog dari builder
                    AlertDialog alertDialog = builder.create();
                    // menapilkan alert dialog
                    alertDialog.show();
                }
            }.start();}
        else{text1.setText("00:00:00");
        }


        //banner dan Native Ads
        RelativeLayout PrimaryLayout = findViewById(R.id.layAds);
        FrameLayout nativeAdContainer = findViewById(R.id.fl_adplaceholder);

        // SELECT_ADS picks the ad network. FACEBOOK places nothing here, and any value not listed
        // leaves both ad containers empty.
        switch (com.dorvino.shfa.config.Settings.SELECT_ADS){
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(this,PrimaryLayout, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_BANNER, com.dorvino.shfa.config.Settings.BACKUP_ADS_BANNER);
                break;
            case "IRON":
                AliendroidBanner.SmallBannerIron(this, PrimaryLayout, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_BANNER, com.dorvino.shfa.config.Settings.BACKUP_ADS_BANNER);
                break;
            case "ADMOB":
                // For AdMob, the LAWAS value "BANNER" selects a banner in layAds. Any other value
                // puts a native ad in fl_adplaceholder instead.
                if(com.dorvino.shfa.config.Settings.LAWAS.equals("BANNER")){
                    AliendroidBanner.SmallBannerAdmob(this,PrimaryLayout,com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_BANNER, com.dorvino.shfa.config.Settings.BACKUP_ADS_BANNER, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD1, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD2, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD3, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD4, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD5);
                }
                else{
                    AliendroidNative.SmallNativeAdmob(this,com.dorvino.shfa.config.Settings.SELECT_ADS, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, nativeAdContainer,com.dorvino.shfa.config.Settings.ADMOB_NATIVE, com.dorvino.shfa.config.Settings.BACKUP_ADS_BANNER, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD1, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD2, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD3, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD4, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD5);
                }

                break;
            case "UNITY":
                AliendroidBanner.SmallBannerUnity(this,PrimaryLayout, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_BANNER, com.dorvino.shfa.config.Settings.BACKUP_ADS_BANNER);
                break;
            case "GAD":
                AliendroidNative.SmallNativeGoogleAds(this, com.dorvino.shfa.config.Settings.SELECT_ADS, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, nativeAdContainer,com.dorvino.shfa.config.Settings.ADMOB_NATIVE, com.dorvino.shfa.config.Settings.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(this,PrimaryLayout, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_BANNER, com.dorvino.shfa.config.Settings.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(this,PrimaryLayout, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_BANNER, com.dorvino.shfa.config.Settings.BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(this,PrimaryLayout, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_BANNER, com.dorvino.shfa.config.Settings.BACKUP_ADS_BANNER);
                break;
        }



        score = findViewById(R.id.score2);
        bestScore = findViewById(R.id.bestscore2);
        final CardView puzzleContainer = findViewById(R.id.puzzle_container);
        // The board is built in code and sized to fill the card, so the layout file supplies only
        // the container.
        boardView = new PuzzleBoardView(this);
        boardView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        puzzleContainer.addView(boardView);
        // The "BestScore" preferences file keys each best score by the level number as a string.
        sharedpreferences = getSharedPreferences("BestScore", Context.MODE_PRIVATE);
        // Passing −1 only shows the stored best score for the current level and writes nothing.
        setBestScore(-1);


        // Posting to the container's queue delays the image load until after onCreate has
        // returned.
        puzzleContainer.post(new Runnable() {
            @Override
            public void run() {
                // The picture URL comes from the SplashActivityZig.webLists entry at
                // Mainzig.position, so that index must be valid for the list.
                Picasso.get().load(SplashActivityZig.webLists.get(Mainzig.position).getAvatar_url()).into(imageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The board must be initialised with the bitmap before it can be shuffled.
                        boardView.initialize(bitmap);
                        boardView.shuffle();
                    }

                    // A failed load is ignored, so the board is never initialised and stays as
                    // created.
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });

            }
        });
    }



    /**
     * Starts the camera only if some activity can handle the capture intent; otherwise the tap
     * does nothing.
     */
    public void dispatchTakePictureIntent(View view) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled capture, shows the "Image not selected" toast.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // Without EXTRA_OUTPUT, the camera returns only a small thumbnail under "data". This
            // local variable shadows the field, which stays null. Unlike a remote load, the new
            // image is not shuffled here.
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            boardView.initialize(imageBitmap);
        } else {
            Toast.makeText(getApplicationContext(),"Image not selected",Toast.LENGTH_SHORT).show();
        }
    }

    public void shuffleImage(View view){
        boardView.shuffle();
    }

    /**
     * After the board is solved, the board view stops being clickable.
     */
    public void solve(View view){
        boardView.solve();
        boardView.setClickable(false);
    }
    /**
     * Goes back to the main screen and finishes this activity, which triggers onDestroy's cleanup.
     */
    public void home(View view){
        startActivity(new Intent(this, Mainzig.class));
        finish();
    }



    /**
     * Writes through the static label, so it only works after onCreate has set score.
     */
    public static void setScore(int score1) {
        score.setText(""+score1);
    }

    /**
     * Shows the stored best score for the current level, or "--" if none is stored. For any value
     * other than −1, it keeps the lower of the stored and new scores. For example, with 40 stored,
     * 35 replaces it, while 50 leaves 40 in place.
     */
    public static void setBestScore(int score2) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String lvl = Integer.toString(Mainzig.LEVEL);
        int bestscore = sharedpreferences.getInt(lvl,-1);
        if (bestscore == -1) {
            bestScore.setText("--");
        } else {
            bestScore.setText(""+bestscore);
        }
        if (score2 == -1) {
            return;
        }
        // Reads back the label that was just set from the preferences, so it is either "--" or the
        // stored number.
        String angkasekarang = bestScore.getText().toString();
        if (angkasekarang.equals("--")) {
            bestScore.setText(""+score2);
            editor.putInt(lvl,score2);
            // commit writes synchronously, so the new best score is saved before this method
            // returns.
            editor.commit();
        } else if (Integer.parseInt(angkasekarang) > score2) {
            bestScore.setText(""+score2);
            editor.putInt(lvl,score2);
            editor.commit();
        }
    }
    /**
     * Cleans up the timer and the sound players when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // a running countdown would otherwise show its dialog on a finished activity
        if (timer != null) {
            timer.cancel();
        }
        // Stops the music only when sound is on. The release below happens either way, but only on
        // the instance recorded in fa.
        if(Mainzig.numsound==1){
            mpsound.stop();
        }
        // The players are shared, so only the instance that made them releases them.
        if (fa == this) {
            mpsound.release();
            wrongsound.release();
            finissound.release();
        }
    }

    /**
     * Pauses the looping music whenever the activity leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Do something when user minimize this app
        if(Mainzig.numsound==1){
            mpsound.pause();
        }
    }

    /**
     * Resumes the music each time the activity comes back to the foreground. On the first run,
     * onCreate has already started it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Mainzig.numsound==1){
            mpsound.start();
        }
    }

    /**
     * Shows a full-screen ad from the network named by SELECT_ADS. It is called from the time-out
     * dialog just after finish(). Values not listed show nothing.
     */
    private void munculinterbaru() {
        switch (com.dorvino.shfa.config.Settings.SELECT_ADS){
            case "MOPUB":
                AliendroidIntertitial.ShowIntertitialMopub(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL);
                break;
            case "IRON":
                AliendroidIntertitial.ShowIntertitialIron(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL);
                break;
            case "ADMOB":
                // For AdMob, OPEN_ONLY chooses the ad type. "YES" always shows an app-open ad and
                // loads the next one. "NO" always shows an interstitial. "MIX" alternates between
                // the two.
                if(com.dorvino.shfa.config.Settings.OPEN_ONLY.equals("YES")){
                    AlienOpenAds.ShowOpen(this);
                    AlienOpenAds.LoadOpenAds(com.dorvino.shfa.config.Settings.ADMOB_OPEN2);
                }
                else if(com.dorvino.shfa.config.Settings.OPEN_ONLY.equals("NO")){
                    AliendroidIntertitial.ShowIntertitialAdmob(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD1, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD2, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD3, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD4, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD5);
                }else if(com.dorvino.shfa.config.Settings.OPEN_ONLY.equals("MIX"))
                {if(com.dorvino.shfa.config.Settings.OPEN){
                    // In MIX mode, the static Settings.OPEN flag alternates the ad type across
                    // calls. For example, when it is true, an open ad shows and the flag becomes
                    // false. The next call shows an interstitial and sets the flag back to true.
                    AlienOpenAds.ShowOpen(this);
                    AlienOpenAds.LoadOpenAds(com.dorvino.shfa.config.Settings.ADMOB_OPEN2);
                    com.dorvino.shfa.config.Settings.OPEN = false;
                }
                else{
                    AliendroidIntertitial.ShowIntertitialAdmob(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD1, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD2, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD3, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD4, com.dorvino.shfa.config.Settings.HIGH_PAYING_KEYWORD5);
                    com.dorvino.shfa.config.Settings.OPEN = true;
                }}
                break;
            case "UNITY":
                AliendroidIntertitial.ShowIntertitialUnity(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL);
                break;
            case "GAD":
                AliendroidIntertitial.ShowIntertitialGoogleAds(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL);
                break;
            case "APPLOVIN-D":
                AliendroidIntertitial.ShowIntertitialApplovinDis(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL);
                break;
            case "APPLOVIN-M":
                AliendroidIntertitial.ShowIntertitialApplovinMax(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL);
                break;
            case "FACEBOOK":
                // Facebook gets an interstitial here even though onCreate gives it no banner.
                AliendroidIntertitial.ShowIntertitialFAN(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL);
                break;
            case "STARTAPP":
                AliendroidIntertitial.ShowIntertitialSartApp(this, com.dorvino.shfa.config.Settings.SELECT_BACKUP_ADS, com.dorvino.shfa.config.Settings.MAIN_ADS_INTER, com.dorvino.shfa.config.Settings.BACKUP_ADS_INTER, com.dorvino.shfa.config.Settings.INTERVAL);
                break;


        }
    }
}
