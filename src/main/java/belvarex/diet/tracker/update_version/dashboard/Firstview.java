/*
 * Activity that lists diet programs, saves the tapped one in shared preferences and then either
 * finishes or waits through a 3.5 second loading countdown before opening the next screen.
 * Purchase state from Google Play Billing is copied into a "Purchase" boolean preference.
 * VerifyPurchase does this on create and resume, and onPurchasesUpdated does it for purchase
 * flows. HideShow reads that flag to show or hide three pro badges, while Utils.Premium decides
 * whether the last three programs can be chosen. A "selectP" value of 13 switches every selection
 * to a plain finish with no countdown. A separate method signs in anonymously with Firebase,
 * creates a Firestore user document, optionally credits a referrer, and opens the dashboard.
 */
package belvarex.diet.tracker.update_version.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.one_time_purchase;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.ProgramCustomSP;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.loader.Loader_signin;

/**
 * Listens for clicks on the seven program buttons and, as the listener passed to the BillingClient
 * built in VerifyPurchase, receives results of purchase flows run through that client.
 */
public class Firstview extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener {

    //All Top Levels Buttons Allocations;
    private RelativeLayout calories_button, plus_button, classic_button, smart_points_button, flex_button
            , smartplus_button, flexpro_button;

    //Program Storing Through Shared Preferences.
    private ProgramCustomSP Pref;
    private Database_App database_app;

    /**
     * Shown on every countdown tick while the activity waits before moving on.
     */
    private Loader_signin loader;

    /**
     * Pro badges whose visibility HideShow sets from the stored Purchase flag.
     */
    private ImageView ic_pro1, ic_pro2, ic_pro3;

    /**
     * Assigned in onCreate and read in the anonymous sign-in success callback to get the signed-in
     * user.
     */
    private FirebaseAuth mAuth;


    /**
     * Must run after setContentView, since every findViewById here depends on the inflated layout.
     */
    private void Init() {
        calories_button = findViewById(R.id.calories_button);
        plus_button = findViewById(R.id.plus_button);
        classic_button = findViewById(R.id.classic_button);
        smart_points_button = findViewById(R.id.smartpoints_button);
        flex_button = findViewById(R.id.flex_button);
        smartplus_button = findViewById(R.id.smartplus_button);
        flexpro_button = findViewById(R.id.flexpro_button);

        ic_pro1 = findViewById(R.id.ic_pro1);
        ic_pro2 = findViewById(R.id.ic_pro2);
        ic_pro3 = findViewById(R.id.ic_pro3);

        // Badges start hidden, and HideShow at the end of Init then sets their real visibility
        // from the Purchase flag.
        ic_pro1.setVisibility(View.GONE);
        ic_pro2.setVisibility(View.GONE);
        ic_pro3.setVisibility(View.GONE);


        calories_button.setOnClickListener(this);
        plus_button.setOnClickListener(this);
        classic_button.setOnClickListener(this);
        smart_points_button.setOnClickListener(this);
        flex_button.setOnClickListener(this);
        smartplus_button.setOnClickListener(this);
        flexpro_button.setOnClickListener(this);
        // Runs on every onCreate, including recreation, not only on the first launch.
        Utils.log_an_event(Firstview.this,"first_open","","");

        HideShow();

    }

    /**
     * Signs in anonymously and writes a User document keyed by the new uid with 200 points, a
     * refer_install_count of 0 and a server timestamp. When isReferred is true it also credits the
     * document refferId with 100 points and one more install. Whether the write succeeds or fails,
     * it waits 5 seconds, stores the Lbs unit and Guest_u username, opens maindashboard and
     * finishes. If sign-in itself fails, it does the same at once.
     */
    private void createAnonymousAccountWithReferrerInfo(String refferId, boolean isReferred) {
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {

                        // FirebaseAuth.getInstance returns the same default instance held in
                        // mAuth, so after signInAnonymously succeeds it holds the new anonymous
                        // user.
                        FirebaseUser user = mAuth.getCurrentUser();
                        Map<String, Object> newUser = new HashMap<>();
                        newUser.put("points", 200);
                        newUser.put("refer_install_count", 0);
                        // Placeholder that Firestore replaces with the server's time when it
                        // applies the write.
                        newUser.put("Date", FieldValue.serverTimestamp());

                        // set replaces the whole document at User/<uid> with these three fields.
                        FirebaseFirestore.getInstance().collection("User").document(user.getUid())
                                .set(newUser)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task1) {
                                        if (task1.isSuccessful()) {
                                            // Referrer credit starts only after the new user's own
                                            // document is written, and runs alongside the delayed
                                            // navigation below, which does not wait for it.
                                            if (isReferred) {
                                                DocumentReference docRef = FirebaseFirestore.getInstance().collection("User").document(refferId);
                                                docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                        // A referrer document without refer_install_count is
                                                        // treated as a first referral, so the count is set
                                                        // to 1 instead of being incremented.
                                                        if (task.getResult().get("refer_install_count") == null) {
                                                            docRef.update("refer_install_count", 1);
                                                            // Firestore returns whole numbers as Long, hence the
                                                            // cast. For example, a snapshot with 300 points is
                                                            // updated to 400.
                                                            long points = (long) task.getResult().get("points");
                                                            docRef.update("points", points + 100).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<Void> task) {
                                                                    Log.d("scanne_result", "not scanner");
                                                                }
                                                            });
                                                        } else {
                                                            long points = (long) task.getResult().get("points");
                                                            // For example, count 4 and points 500 become 5 and
                                                            // 600. The two fields are written by separate update
                                                            // calls, each based on this one earlier snapshot.
                                                            long refer_install_count = (long) task.getResult().get("refer_install_count");
                                                            docRef.update("refer_install_count", refer_install_count + 1);
                                                            docRef.update("points", points + 100).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<Void> task) {
                                                                    Log.d("scanne_result", "not scanner");
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            }

                                            // Handler with no arguments binds to the current
                                            // thread's looper, the main thread where Task
                                            // listeners run by default, so the activity is started
                                            // on the UI thread after 5 seconds.
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent i = new Intent(Firstview.this, maindashboard.class);
                                                    // The unit is saved with apply (asynchronous) and
                                                    // the username with commit (synchronous), both
                                                    // before the dashboard starts.
                                                    Utils.sharedPreferences_editer(Firstview.this).putString("unit_of_measure", "Lbs").apply();
                                                    Utils.sharedPreferences_editer(Firstview.this).putString("username", "Guest_u").commit();
                                                    startActivity(i);
                                                    finish();
                                                    Log.d("done_exception", "done");
                                                }
                                            }, 5 * 1000);

                                        } else {
                                            // Same 5 second delay and defaults as the success
                                            // path, so a failed write still lands on the
                                            // dashboard. The task's exception message is logged.
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent i = new Intent(Firstview.this, maindashboard.class);
                                                    Utils.sharedPreferences_editer(Firstview.this).putString("unit_of_measure", "Lbs").apply();
                                                    Utils.sharedPreferences_editer(Firstview.this).putString("username", "Guest_u").commit();
                                                    startActivity(i);
                                                    finish();
                                                    Log.d("done_exception", task1.getException().getMessage());
                                                }
                                            }, 5 * 1000);

                                        }
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // onComplete above also fires for a failed write, so navigation
                                // still happens there and this listener only logs.
                                Log.d("skip_exception", e.getMessage());
                            }
                        });

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On sign-in failure the dashboard opens at once, with no delay and no
                        // Firestore document.
                        Intent i = new Intent(Firstview.this, maindashboard.class);
                        Utils.sharedPreferences_editer(Firstview.this).putString("unit_of_measure", "Lbs").apply();
                        Utils.sharedPreferences_editer(Firstview.this).putString("username", "Guest_u").apply();
                        startActivity(i);
                        finish();
                        e.getMessage();
                    }
                });

    }


    //Back Pressed Override
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. Unless selectP is 13, finishAffinity also
        // finishes the activities below it in the task, so Back leaves the app instead of
        // returning to an earlier screen.
        super.onBackPressed();
        if (Pref.getintkeyvalue("selectP") != 13)
            finishAffinity();
    }

    /**
     * The four free programs share one flow: store the program, log it, then finish, count down to
     * maindashboard, or show an offline toast. The three premium programs check Utils.Premium;
     * premium users go through passtonextactivity, and everyone else is sent to one_time_purchase
     * without the program being saved.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.calories_button:
                // The program is stored before the selectP and connectivity checks, so it stays
                // saved even when the offline toast keeps the user on this screen.
                store_program("CALORIE");
                Utils.log_an_event(Firstview.this,"Program","calorie","");

                // In selectP 13 mode the value is reset to 0 so the next visit uses the normal
                // flow, and the activity just finishes back to whatever opened it.
                if (Pref.getintkeyvalue("selectP") == 13) {
                    Pref.setintkeyvalue("selectP", 0);
                    Pref.setintkeyvalue("body_value_first", 33);
                    finish();
                } else if (Utils.isConnected(Firstview.this)) {

                    // onTick fires right away and then about once a second, so loader.show is
                    // called several times during the 3500 ms; onFinish runs once the full time
                    // has passed.
                    CountDownTimer timer = new CountDownTimer(3500, 1000) {
                        @Override
                        public void onTick(long l) {
                            loader.show();
                        }

                        @Override
                        public void onFinish() {
                            Pref.setintkeyvalue("body_value_first", 33);

                            Intent intent = new Intent(Firstview.this, maindashboard.class);
                            // Only the free-program path sends the new_inapp extra;
                            // passtonextactivity opens its screen without extras.
                            intent.putExtra("new_inapp", "new_inapp");
                            startActivity(intent);

                            finish();
                        }
                    };
                    timer.start();

                } else {
                    // Offline the program stays stored, but no timer starts and the activity stays
                    // open.
                    Utils.toast_set(Firstview.this, "No Internet Connection!");
                }

                break;

            case R.id.plus_button:
                // Same flow as the calorie case, storing PLUS.
                store_program("PLUS");
                Utils.log_an_event(Firstview.this,"Program","plus","");

                if (Pref.getintkeyvalue("selectP") == 13) {
                    Pref.setintkeyvalue("selectP", 0);
                    Pref.setintkeyvalue("body_value_first", 33);
                    finish();
                } else if (Utils.isConnected(Firstview.this)) {

                    CountDownTimer timer = new CountDownTimer(3500, 1000) {
                        @Override
                        public void onTick(long l) {
                            loader.show();
                        }

                        @Override
                        public void onFinish() {
                            Pref.setintkeyvalue("body_value_first", 33);

                            Intent intent = new Intent(Firstview.this, maindashboard.class);
                            intent.putExtra("new_inapp", "new_inapp");
                            startActivity(intent);

                            finish();
                        }
                    };
                    timer.start();

                } else {
                    Utils.toast_set(Firstview.this, "No Internet Connection!");
                }
                break;

            case R.id.classic_button :
                // Same flow as the calorie case, storing CLASSIC.
                store_program("CLASSIC");
                Utils.log_an_event(Firstview.this,"Program","classic","");
                
                if (Pref.getintkeyvalue("selectP") == 13) {
                    Pref.setintkeyvalue("selectP", 0);
                    Pref.setintkeyvalue("body_value_first", 33);
                    finish();
                } else if (Utils.isConnected(Firstview.this)) {

                    CountDownTimer timer = new CountDownTimer(3500, 1000) {
                        @Override
                        public void onTick(long l) {
                            loader.show();
                        }

                        @Override
                        public void onFinish() {
                            Pref.setintkeyvalue("body_value_first", 33);

                            Intent intent = new Intent(Firstview.this, maindashboard.class);
                            intent.putExtra("new_inapp", "new_inapp");
                            startActivity(intent);

                            finish();
                        }
                    };
                    timer.start();

                } else {
                    Utils.toast_set(Firstview.this, "No Internet Connection!");
                }
                break;
            case R.id.smartpoints_button:
                // Same flow as the calorie case, storing SMART.
                store_program("SMART");
                Utils.log_an_event(Firstview.this,"Program","smart","");

                if (Pref.getintkeyvalue("selectP") == 13) {
                    Pref.setintkeyvalue("selectP", 0);
                    Pref.setintkeyvalue("body_value_first", 33);
                    finish();
                } else if (Utils.isConnected(Firstview.this)) {

                    CountDownTimer timer = new CountDownTimer(3500, 1000) {
                        @Override
                        public void onTick(long l) {
                            loader.show();
                        }

                        @Override
                        public void onFinish() {
                            Pref.setintkeyvalue("body_value_first", 33);

                            Intent intent = new Intent(Firstview.this, maindashboard.class);
                            intent.putExtra("new_inapp", "new_inapp");
                            startActivity(intent);

                            finish();
                        }
                    };
                    timer.start();

                } else {
                    Utils.toast_set(Firstview.this, "No Internet Connection!");
                }
                break;
            case R.id.flex_button:
                // Only when Utils.Premium reports true is the program saved and the normal
                // transition run.
                if (Utils.Premium(Firstview.this)) {
                    store_program("FLEX");
                    passtonextactivity();

                } else {
                    // Non-premium path: nothing is stored, and the purchase screen opens with the
                    // not_premium extra while this activity stays on the back stack.
                    Intent intent = new Intent(this, one_time_purchase.class);
                    intent.putExtra("not_premium","not_premium");
                    startActivity(intent);
                }
                break;
            case R.id.smartplus_button:
                if (Utils.Premium(Firstview.this)) {
                    store_program("SMART PLUS (GREEN)");
                    passtonextactivity();

                } else {
                    Intent intent = new Intent(this, one_time_purchase.class);
                    intent.putExtra("not_premium","not_premium");
                    startActivity(intent);
                }
                break;
            case R.id.flexpro_button:
                // Logs the premium check result before the same check decides the branch.
                Log.d("vbjdfhbvkjsdhfv", "onClick: " + Utils.Premium(Firstview.this));
                if (Utils.Premium(Firstview.this)) {
                    // Program names are stored verbatim, colour suffix included, and store_program
                    // compares only against CALORIE.
                    store_program("FLEX PRO (PURPLE)");
                    passtonextactivity();

                } else {
                    Intent intent = new Intent(this, one_time_purchase.class);
                    intent.putExtra("not_premium","not_premium");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pref, mAuth and loader are set before Init because click handlers and callbacks use
        // them. VerifyPurchase only starts an asynchronous billing connection, so the HideShow
        // inside Init reads the flag as it stands before that query finishes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstview);
        Pref = new ProgramCustomSP(this);
        mAuth = FirebaseAuth.getInstance();
        loader = new Loader_signin(this);

        VerifyPurchase();
        Init();
        database_app = new Database_App(this);
    }

    /**
     * Used by the premium buttons. It follows the same selectP 13 / connectivity / countdown
     * branches as the free programs, but the countdown ends on one_time_purchase with no extras.
     */
    private void passtonextactivity() {
        if (Pref.getintkeyvalue("selectP") == 13) {
            Pref.setintkeyvalue("selectP", 0);
            Pref.setintkeyvalue("body_value_first", 33);
            finish();
        } else if (Utils.isConnected(Firstview.this)) {

            CountDownTimer timer = new CountDownTimer(3500, 1000) {
                @Override
                public void onTick(long l) {
                    loader.show();
                }

                @Override
                public void onFinish() {
                    Pref.setintkeyvalue("body_value_first", 33);

                    // Even premium users reach one_time_purchase after the countdown, and this
                    // activity is finished.
                    Intent intent = new Intent(Firstview.this, one_time_purchase.class);
                    startActivity(intent);

                    finish();
                }
            };
            timer.start();

        } else {
            Utils.toast_set(Firstview.this, "No Internet Connection!");
        }
    }

    /**
     * Saves the program with commit, which writes synchronously before Utils.program is read just
     * after. health_checks is false only when that value is CALORIE; for example, PLUS gives true.
     */
    private void store_program(String program) {
        Utils.sharedPreferences_editer(Firstview.this).putString("body_program", program).commit();
        if (Utils.program(Firstview.this).equals("CALORIE")) {
            Utils.sharedPreferences_editer(Firstview.this).putBoolean("health_checks", false).commit();
        } else {
            Utils.sharedPreferences_editer(Firstview.this).putBoolean("health_checks", true).commit();
        }
    }

    /**
     * Called by the BillingClient from VerifyPurchase when a purchase flow ends. Only
     * USER_CANCELED writes false here. The badges are not refreshed here; they change on the next
     * HideShow, such as in onResume.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<com.android.billingclient.api.Purchase> list) {

        if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK && list != null){
            // The success toast appears for any OK result with a list, but the flag is set only
            // when hasPurchased finds a PURCHASED item, so a list with only pending purchases
            // leaves it unchanged.
            Toast.makeText(this, "Purchase Successful", Toast.LENGTH_SHORT).show();
            if (hasPurchased(list)) {
                Utils.sharedPreferences_editer(Firstview.this).putBoolean("Purchase", true).apply();
            }
        } else if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "Purchase Cancelled", Toast.LENGTH_SHORT).show();
            Utils.sharedPreferences_editer(Firstview.this).putBoolean("Purchase", false).apply();
        } else if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Toast.makeText(this, "Already Purchased", Toast.LENGTH_SHORT).show();
            // An already owned item counts as purchased even though no purchase list is checked.
            Utils.sharedPreferences_editer(Firstview.this).putBoolean("Purchase", true).apply();
        } else {
            // Any other response code shows the billing debug message and leaves the flag
            // untouched.
            Toast.makeText(this, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the Purchase flag, which defaults to false when unset: true hides all three badges,
     * and false shows them.
     */
    public void HideShow() {
        Log.d("purchase_check_log", Utils.sharedPreferences(this).getBoolean("Purchase", false)+"");

        if (Utils.sharedPreferences(this).getBoolean("Purchase", false)) {
            int visibility = ic_pro1.getVisibility();
            ic_pro1.setVisibility(View.GONE);

            int visibo = ic_pro2.getVisibility();
            ic_pro2.setVisibility(View.GONE);

            int visibo2 = ic_pro3.getVisibility();
            ic_pro3.setVisibility(View.GONE);
        } else {
            ic_pro1.setVisibility(View.VISIBLE);
            ic_pro2.setVisibility(View.VISIBLE);
            ic_pro3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new BillingClient on each call (from onCreate and onResume). When setup finishes it
     * queries subscriptions and in-app purchases cached by Play. This path can only set the flag
     * to true, never back to false.
     */
    public void VerifyPurchase(){
        BillingClient billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Both queries run inside the setup callback because they need the connected
                // client.
                Purchase.PurchasesResult subscriptionsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                // Any PURCHASED subscription marks the user as having purchased.
                if (hasPurchased(subscriptionsResult.getPurchasesList())){
                    Utils.sharedPreferences_editer(Firstview.this).putBoolean("Purchase", true).apply();
                }

                // In-app purchases are checked only when Utils.Premium reports false at this
                // point.
                if (!Utils.Premium(Firstview.this) && hasPurchased(queryPurchases.getPurchasesList())){
                    Utils.sharedPreferences_editer(Firstview.this).putBoolean("Purchase", true).apply();
                }
            }
        });
    }

    /**
     * Returns false for null or empty lists and true at the first non-null purchase in PURCHASED
     * state. For example, [PENDING, PURCHASED] gives true, while [PENDING] alone gives false.
     */
    private static boolean hasPurchased(@Nullable List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on each return to this screen, such as coming back from one_time_purchase.
        // HideShow right after reads the flag left by earlier queries or purchase results, because
        // this new query completes asynchronously.
        VerifyPurchase();
        HideShow();
    }
}
