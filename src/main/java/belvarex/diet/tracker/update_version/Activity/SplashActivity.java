/*
 * Launch screen that shows an image loaded with Glide, waits about two seconds on a background
 * thread, then sends the user to one screen and usually closes itself. The target depends on three
 * things read in order: whether a username is stored, whether the launch intent carries
 * "specialOffer" or "review" extras equal to "1", and the integer preference "body_value_first".
 * Each check is made only once the delay ends, so the values are read at that moment, not when the
 * activity is created.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.ProgramCustomSP;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.Firstview;
import belvarex.diet.tracker.update_version.dashboard.GetStartedActivity;
import belvarex.diet.tracker.update_version.dashboard.OnBoardActivity;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;

public class SplashActivity extends AppCompatActivity {

    private Database_App database_app;
    private ProgramCustomSP Pref;

    public void forceCrash() {
        throw new RuntimeException("This is a crash");
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this and the fullscreen
        // flag come ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);


        // Created here but read only later, on the delay thread, to choose the onboarding target.
        Pref = new ProgramCustomSP(SplashActivity.this);

        database_app = new Database_App(this);

        ImageView splash_image = findViewById(R.id.splash_image);

        Glide.with(this).load(R.raw.mydietdaily).into(splash_image);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // The delay runs off the main thread so the image keeps drawing; navigation is started
        // from this thread once the sleep ends.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The routing sits in finally, so an interrupted sleep only logs the exception
                    // and still moves on to the next screen.
                    sleep(2100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // When Utils.check_null_string accepts the stored username, the user goes
                    // straight to the main dashboard and no extras or preferences are checked.
                    if (Utils.check_null_string(Utils.username(SplashActivity.this))) {

                        Intent intent = new Intent(SplashActivity.this, maindashboard.class);
                        startActivity(intent);
                        finish();


                    } else {
                        // Extras are present when the app is opened from an intent that carries
                        // them; "specialOffer" is checked before "review", so if both are "1" the
                        // offer screen wins.
                        if (getIntent().getExtras() != null) {

                            Log.d("splash_database","1");


                            String specialOfferBoolean = getIntent().getExtras().getString("specialOffer");

                            String reviewBoolean = getIntent().getExtras().getString("review");

                            if (specialOfferBoolean != null && specialOfferBoolean.equals("1")) {
                                Log.d("splash_database","2");
                                Log.d("splash_log", "onCreate: special offer :");

                                // Unlike the other branches, this one and the review branch below
                                // do not call finish, so the splash stays under the opened screen.
                                Intent intent = new Intent(SplashActivity.this, one_time_purchase.class);
                                intent.putExtra("specialOffer", "specialOffer");
                                startActivity(intent);


                            } else if (reviewBoolean != null && reviewBoolean.equals("1")) {

                                Log.d("splash_database","3");
                                Log.d("splash_log", "onCreate: review :");

                                Intent intent = new Intent(SplashActivity.this, review_screen.class);
                                intent.putExtra("review_screen", "review_screen");
                                startActivity(intent);


                            }else {


                                Intent intent;

                                // Stage values for "body_value_first": 11 opens
                                // GetStartedActivity, 22 Firstview, 33 maindashboard, and any
                                // other value OnBoardActivity.
                                if (Pref.getintkeyvalue("body_value_first") == 11) {

                                    intent = new Intent(SplashActivity.this, GetStartedActivity.class);


                                } else if (Pref.getintkeyvalue("body_value_first") == 22) {


                                    intent = new Intent(SplashActivity.this, Firstview.class);


                                } else {
                                    if (Pref.getintkeyvalue("body_value_first") == 33) {

                                        intent = new Intent(SplashActivity.this, maindashboard.class);

                                    } else {

                                        intent = new Intent(SplashActivity.this, OnBoardActivity.class);

                                    }

                                }

                                startActivity(intent);
                                finish();


                            }


                        } else {

                            // Same stage chain as in the extras branch above, used when the intent
                            // has no extras; a change to the routing has to be made in both
                            // places.
                            Intent intent;

                            if (Pref.getintkeyvalue("body_value_first") == 11) {

                                intent = new Intent(SplashActivity.this, GetStartedActivity.class);


                            } else if (Pref.getintkeyvalue("body_value_first") == 22) {


                                intent = new Intent(SplashActivity.this, Firstview.class);


                            } else {
                                if (Pref.getintkeyvalue("body_value_first") == 33) {

                                    intent = new Intent(SplashActivity.this, maindashboard.class);

                                } else {

                                    intent = new Intent(SplashActivity.this, OnBoardActivity.class);

                                }

                            }

                            startActivity(intent);
                            finish();


                        }


                    }


                }
            }
        };
        thread.start();

    }
}
