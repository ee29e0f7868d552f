/*
 * Runs a paywall screen that sells a lifetime in-app product and two subscriptions, a monthly and
 * a yearly plan, through the Play Billing client. onCreate wires the views, starts a story slider
 * and a five-minute countdown, connects billing, and then loads the product details asynchronously
 * into fields that the purchase button later reads. The plan the user selects is kept in
 * tag_purchase and regular_purchase, and the purchase button turns that choice into purchase_type.
 * onPurchasesUpdated and handlePurchase use purchase_type to write the premium flag and an expiry
 * date locally and to Firestore. The countdown, the close button and the back button all end by
 * finishing the screen, and most paths first open the dashboard.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference_otp;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;

/**
 * The activity is itself the billing client's purchase listener and the listener for
 * acknowledgements, so purchase results come back through onPurchasesUpdated and
 * onAcknowledgePurchaseResponse.
 */
public class one_time_purchase extends AppCompatActivity implements PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener {



    private AppBarLayout appBarLayout;
    private RelativeLayout question_one, question_two,question_three, rl_toolbar, rl_old_one, rl_old_two


            , ll_otp;
    private ImageView iv_story, iv_selected_otp,iv_selected_year, iv_selected_month, iv_close_two;
    private ImageView iv_add_one, iv_remove_one, iv_add_two, iv_remove_two,iv_add_three,iv_remove_three
            ;
    private TextView answer_one, answer_two,answer_three, tv_user_love, tv_faq, tv_too_late_again, tv_happy_users, tv_lost_kg,

            tv_minute, tv_minute_toolbar, tv_second, tv_second_toolbar, year_tv_new,year_m_tv_new,month_tv_new_name,
            month_tv_two, tv_purchase_it,tv_otp_price;


    private LinearLayout tv_timer_seond,subscription_detail;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Each field is null until its matching query answers with OK. The purchase button passes
     * whichever one matches the selected plan straight into BillingFlowParams.
     */
    private SkuDetails skuDeatils_otp,skuDetails_year,skuDetails_month;
    private BillingClient billingClient,billingClient1;

    /**
     * tag_one and tag_two track whether each FAQ answer is expanded (1) or collapsed (0).
     * tag_purchase is 0 for the lifetime card and 1 for a subscription, and regular_purchase picks
     * the month (0) or the year (1). purchase_type is set only when the purchase button is tapped:
     * 0 means month, 1 means year and 2 means lifetime.
     */
    private int tag_one = 0, tag_two = 0,tag_three=0, count = 0,tag_purchase = 0,regular_purchase = 0,purchase_type = 0;
    /**
     * This handler is created while the activity is constructed, so the countdown runnable it
     * posts runs on the main thread and can touch views directly.
     */
    private final Handler handler = new Handler();
    private Runnable runnable;

    /**
     * The same pattern both writes and parses the stored "dateValue", so changing it would make
     * the values saved earlier fail to parse.
     */
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private CustomSharedPreference Pref;
    CustomSharedPreference_otp otpPref;

    /**
     * Marks the start of the countdown window. It is set on the first showing, restored from
     * preferences afterwards, and compared against the current time on every tick.
     */
    private Date current_date;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    Timer sliderTimer;



    /**
     * Holds the next page index for the slider. It cycles through 0 and 1 to match the two story
     * images.
     */
    int slideIndex;



    private boolean rate = false;
    ArrayList<Integer> storyImages;

    /**
     * Queries the single lifetime product as an INAPP item. Each returned entry overwrites
     * skuDeatils_otp and the price label, so with one product id the field ends up holding that
     * product.
     */
    private void Google_inAppPurchase() {
        List<String> skuList = new ArrayList<>();
        skuList.add("belvarex.diet.tracker.premiumlifetime");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // the billing library answers on its own thread; the views are set on the main one
                        runOnUiThread(() -> {
                            // If the result is not OK or the list is null, the price label keeps
                            // its layout text and skuDeatils_otp stays null.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    String sku = skuDetails.getSku();
                                    String price = skuDetails.getPrice();

                                    skuDeatils_otp = skuDetails;
                                    tv_otp_price.setText(price);
                                }

                            }
                        });
                    }
                });



    }


    /**
     * Sets the story adapter and auto-advances the pager every four seconds. The tick also swaps
     * the headline to match the page now shown.
     */
    private void SetViewpagerWithTimer() {


        viewPager.setAdapter(new ViewPagerAdapter(this, storyImages));
        final android.os.Handler handler = new android.os.Handler();
        final Runnable Update = new Runnable() {
            public void run() {

                // When slideIndex reaches 2, it is reset before use. The pages shown therefore go
                // 0, 1, 0, 1 while the index itself goes 0, 1, 2, and then back to 0.
                if (slideIndex == 2) {
                    slideIndex = 0;
                }

               viewPager.setCurrentItem(slideIndex++, true);
                String html;
                // This reads the item after the move, so page 0 gets the "70" headline and page 1
                // gets the "90" headline.
                if (viewPager.getCurrentItem() == 0) {
                   html = getResources().getString(R.string.lost_pound)+"<font color=#0076ff> 70 Pounds </font>"+"with My Diet Daily";
                } else {
                    html = getResources().getString(R.string.lost_pound)+"<font color=#0076ff> 90 Pounds </font>"+"with My Diet Daily";
                }
                tv_lost_kg.setText(Html.fromHtml(html));


            }
        };

        // TimerTask runs on the Timer's background thread, so each tick posts Update to a
        // main-thread handler rather than touching the pager itself. The first tick comes after
        // 200 ms and later ticks every 4000 ms.
        sliderTimer = new Timer();
        sliderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 200, 4000);

        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_time_purchase);


        storyImages = new ArrayList<>();

        // findViews must run first, because it fills storyImages and viewPager (used by
        // SetViewpagerWithTimer) and creates otpPref (used by the close and back handlers).
        findViews();


        Pref = new CustomSharedPreference(one_time_purchase.this);

        SetViewpagerWithTimer();
        viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                bottomProgressDots(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };


        // A stored "count" of 0 means the screen has never been shown. The current time is then
        // saved as the window start, and every later launch parses that saved value back instead.
        if (Pref.getintkeyvalue("count") == 0) {
            count = 1;
            Pref.setintkeyvalue("count", 1);

            current_date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
            String formattedDate = simpleDateFormat.format(current_date);

            Pref.setkeyvalue("dateValue", formattedDate);

        } else {

            try {
                current_date = new SimpleDateFormat(DATE_FORMAT).parse(Pref.getkeyvalue("dateValue"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        // Starts the countdown, measured from the stored start in current_date to the present
        // moment.
        countDownTimer(Calendar.getInstance().getTime());

        // Shows the hurry-up text and the toolbar timer only while the app bar is fully collapsed.
        // The close icon is made visible in both states.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int scrollRange = -1;
            boolean isVisible = true;


            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The scroll range is read lazily on the first callback, once layout has given the
                // bar its size.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset runs from 0 when the bar is expanded to minus the total range when it
                // is collapsed. With a range of 300, an offset of -300 gives 0 here, which means
                // collapsed.
                if (scrollRange + offset == 0) {
                    tv_too_late_again.setVisibility(View.VISIBLE);
                    iv_close_two.setVisibility(View.VISIBLE);
                    tv_timer_seond.setVisibility(View.VISIBLE);
                    isVisible = true;
                } else if (isVisible) {
                    iv_close_two.setVisibility(View.VISIBLE);
                    tv_too_late_again.setVisibility(View.GONE);
                    tv_timer_seond.setVisibility(View.GONE);
                    isVisible = false;
                }

            }
        });


        question_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 0 tag means the answer is collapsed, so the first tap expands it and swaps the
                // plus icon for the minus icon. The next tap reverses this.
                if (tag_one == 0) {
                    tag_one = 1;
                    answer_one.setVisibility(View.VISIBLE);
                    iv_add_one.setVisibility(View.INVISIBLE);
                    iv_remove_one.setVisibility(View.VISIBLE);

                } else {
                    tag_one = 0;
                    answer_one.setVisibility(View.GONE);
                    iv_add_one.setVisibility(View.VISIBLE);
                    iv_remove_one.setVisibility(View.GONE);

                }

            }
        });


        question_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag_two == 0) {
                    tag_two = 1;
                    answer_two.setVisibility(View.VISIBLE);
                    iv_add_two.setVisibility(View.INVISIBLE);
                    iv_remove_two.setVisibility(View.VISIBLE);

                } else {
                    tag_two = 0;
                    answer_two.setVisibility(View.GONE);
                    iv_add_two.setVisibility(View.VISIBLE);
                    iv_remove_two.setVisibility(View.GONE);

                }

            }
        });


    // Both buttons open the same activity. Only the "privacy" extra differs: 0 for this button and
    // 1 for the terms button.
    findViewById(R.id.privacy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(one_time_purchase.this, privacy_policy.class);
                intent.putExtra("privacy",0);
                startActivity(intent);
            }
        });
        findViewById(R.id.terms_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(one_time_purchase.this, privacy_policy.class);
                intent.putExtra("privacy",1);
                startActivity(intent);
            }

        });

        // Purchases started from this client report back to this activity's onPurchasesUpdated.
        // The same client is used for the detail queries and for acknowledgement.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {

                }

                @SuppressLint("WrongConstant")
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                    // Both product queries are issued only after a successful setup. Until they
                    // answer, the detail fields and the price labels stay unset.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is setup successfully

                        sku_detail();
                        Google_inAppPurchase();


                    }
                }
            });

        // Selects the lifetime card. It hides the subscription details, borders only this card and
        // resets tag_purchase to 0, so the purchase button will use skuDeatils_otp.
        ll_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscription_detail.setVisibility(View.GONE);
                tag_purchase = 0;
                ll_otp.setBackground( ContextCompat.getDrawable(one_time_purchase.this, R.drawable.round_ract_border));
                rl_old_two.setBackground( ContextCompat.getDrawable(one_time_purchase.this, R.drawable.round_ract_grey_border));
                rl_old_one.setBackground( ContextCompat.getDrawable(one_time_purchase.this, R.drawable.round_ract_grey_border));

                iv_selected_otp.setVisibility(View.VISIBLE);
                iv_selected_year.setVisibility(View.GONE);
                iv_selected_month.setVisibility(View.GONE);
                tv_purchase_it.setText(R.string.lifetime_purchase);
            }
        });

        // Selects the monthly plan. It sets tag_purchase to 1 and regular_purchase to 0 and
        // highlights this card and its month tick.
        rl_old_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                subscription_detail.setVisibility(View.VISIBLE);
                tag_purchase = 1;
                regular_purchase = 0;
                ll_otp.setBackground( ContextCompat.getDrawable(one_time_purchase.this, R.drawable.round_ract_grey_border));
                rl_old_two.setBackground( ContextCompat.getDrawable(one_time_purchase.this, R.drawable.round_ract_border));
                rl_old_one.setBackground( ContextCompat.getDrawable(one_time_purchase.this, R.drawable.round_ract_grey_border));
                iv_selected_otp.setVisibility(View.GONE);
                iv_selected_year.setVisibility(View.GONE);
                iv_selected_month.setVisibility(View.VISIBLE);
                tv_purchase_it.setText("CONTINUE");

            }
        });

        // Selects the yearly plan. It sets tag_purchase to 1 and regular_purchase to 1 and
        // highlights this card and its year tick.
        rl_old_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                subscription_detail.setVisibility(View.VISIBLE);
                tag_purchase = 1;
                regular_purchase = 1;
                ll_otp.setBackground( ContextCompat.getDrawable(one_time_purchase.this, R.drawable.round_ract_grey_border));
                rl_old_two.setBackground( ContextCompat.getDrawable(one_time_purchase.this, R.drawable.round_ract_grey_border));
                rl_old_one.setBackground( ContextCompat.getDrawable(one_time_purchase.this, R.drawable.round_ract_border));
                iv_selected_otp.setVisibility(View.GONE);
                iv_selected_year.setVisibility(View.VISIBLE);
                iv_selected_month.setVisibility(View.GONE);
                tv_purchase_it.setText("CONTINUE");

            }
        });




        // Maps the current selection to a product and records purchase_type, which handlePurchase
        // and the retry dialog read later. It relies on the matching detail query having already
        // answered.
        tv_purchase_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BillingFlowParams billingFlowParams;
                if (tag_purchase == 0) {

                    //Once in life time(RL)
                    purchase_type = 2;
                    billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDeatils_otp).build();



                } else {
                    if (regular_purchase == 0) {
                       //Monthly Purchase
                        purchase_type = 0;
                        billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails_month).build();

                    } else {
                        //Yearly Purchase
                        purchase_type = 1;
                        billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails_year).build();
                    }
                }


                // The returned BillingResult only reports whether the flow could launch. The
                // purchase outcome itself arrives later in onPurchasesUpdated.
                BillingResult responseCode = billingClient.launchBillingFlow(one_time_purchase.this, billingFlowParams);

            }
        });


        // Closing the screen when opened with "not_premium" set to "not_premium" just finishes and
        // returns to the caller. Every other case, including no extras, sets "check_otp" to 1,
        // opens the dashboard and finishes.
        iv_close_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    String value = extras.getString("not_premium");
                    if(value != null) {

                        if (value.equals("not_premium")) {
                            finish();

                        } else {
                            otpPref.setintkeyvalue("check_otp",1);
                            startActivity(new Intent(one_time_purchase.this,maindashboard.class));
                            Objects.requireNonNull(one_time_purchase.this).finish();
                        }
                    }else {
                        otpPref.setintkeyvalue("check_otp",1);
                        startActivity(new Intent(one_time_purchase.this,maindashboard.class));
                        Objects.requireNonNull(one_time_purchase.this).finish();
                    }
                } else {
                    otpPref.setintkeyvalue("check_otp",1);
                    startActivity(new Intent(one_time_purchase.this,maindashboard.class));
                    Objects.requireNonNull(one_time_purchase.this).finish();
                }



            }
        });

    }

    /**
     * Rebuilds the two 10×10 dots from scratch on each page change. Every dot is tinted blue_300
     * and then the current one is recoloured.
     */
    private void bottomProgressDots(int current_index) {
        LinearLayout dotsLayout = findViewById(R.id.layoutDots);
        ImageView[] mDotsimage_view;
        LinearLayout.LayoutParams params;
         int mDotsCount = 2;
        mDotsimage_view = new ImageView[mDotsCount];
        dotsLayout.removeAllViews();
        for (int i = 0; i < mDotsCount; i++) {
            mDotsimage_view[i] = new ImageView(this);
            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(10, 10));
            params.setMargins(5, 5, 5, 5);
            mDotsimage_view[i].setLayoutParams(params);
            mDotsimage_view[i].setImageResource(R.drawable.shape_circle);
            mDotsimage_view[i].setColorFilter(getResources().getColor(R.color.blue_300), PorterDuff.Mode.SRC_IN);


            dotsLayout.addView(mDotsimage_view[i]);
        }
        // current_index must be 0 or 1, the only indices of the two-element array.
        mDotsimage_view[current_index].setImageResource(R.drawable.shape_circle);
        mDotsimage_view[current_index].setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);

    }

    /**
     * Builds a String from a Unicode code point. A code point above 0xFFFF, such as 0x1F914,
     * becomes two UTF-16 chars (a surrogate pair), which is why Character.toChars is used instead
     * of a plain cast.
     */
    private String addEmoji(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Queries both subscriptions in one SUBS request. The callback then sorts the results by
     * product id into the month and year fields and labels.
     */
    @SuppressLint("WrongConstant")
    private void sku_detail() {
        List<String> skuList = new ArrayList<>();
        skuList.add("belvarex.diet.tracker.premium1month");
        skuList.add("belvarex.diet.tracker.premium");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // the billing library answers on its own thread; the views are set on the main one
                        runOnUiThread(() -> {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {



                                for (SkuDetails skuDetails : skuDetailsList) {
                                    String sku = skuDetails.getSku();
                                    String price = skuDetails.getPrice();
                                    // The entries are matched by id rather than by position,
                                    // because the order of the returned list is not relied on.
                                    if ("belvarex.diet.tracker.premium1month".equals(sku)) {
                                        skuDetails_month = skuDetails;
                                        month_tv_two.setText(price + "/month");
                                        month_tv_new_name.setText(getResources().getString(R.string.one_month));
                                    }
                                    if ("belvarex.diet.tracker.premium".equals(sku)) {
                                        skuDetails_year = skuDetails;
                                        year_m_tv_new.setText(price + "/year");
                                        year_tv_new.setText(getResources().getString(R.string.twelve_months));
                                    }
                                }

                            }
                        });
                    }
                });
    }

    /**
     * Drives the five-minute offer timer from the saved start time. If the window is already over
     * when the screen opens, it redirects at once; otherwise it ticks every second until the
     * minutes run out. If the stored start is later than now, it does nothing.
     */
    private void countDownTimer(final Date event_date) {
        if (!current_date.after(event_date)) {
            // This value is whole minutes left. It uses elapsed minutes modulo 60, so with 2 min
            // 30 s elapsed it gives 4 − 2 = 2, and with 7 minutes elapsed it gives −3, which takes
            // the immediate-exit branch.
            long diffMillis = 4 - (event_date.getTime() - current_date.getTime()) / 1000 / 60 % 60;

            if ((diffMillis) > -1) {

                runnable = new Runnable() {
                    @SuppressLint("DefaultLocale")
                    public void run() {

                        try {

                            // The next tick is posted before any other work, so the loop keeps
                            // going unless a branch below explicitly removes it. Exceptions are
                            // caught so a failing tick does not crash the activity.
                            handler.postDelayed(this, 1000);
                            Date event_date = Calendar.getInstance().getTime();
                            if (!current_date.after(event_date)) {

                                long diff = event_date.getTime() - current_date.getTime();
                                long days = diff / (24 * 60 * 60 * 1000);
                                long hours = (diff / (60 * 60 * 1000)) % 24;
                                long minutes = (diff / (60 * 1000)) % 60;

                                // This shows 60 minus the elapsed seconds within the current
                                // minute. At 2 min 15 s elapsed, it gives minutes 2 and seconds
                                // 45, so the display reads 02:45. At exactly 0 s it shows 60.
                                long seconds = 60 - (diff / 1000) % 60;

                                // Once 5 full minutes have elapsed, minutes becomes 5 and temp
                                // becomes −1, which ends the offer.
                                long temp = 4 - minutes;
                                if (temp > -1) {
                                    tv_minute.setText(String.format("%02d", temp));
                                    tv_minute_toolbar.setText(String.format("%02d", temp));
                                    tv_second.setText(String.format("%02d", seconds));
                                    tv_second_toolbar.setText(String.format("%02d", seconds));

                                } else {


                                    // Removes the already re-posted next tick. A user who is not
                                    // premium is then sent to the dashboard, and a premium user
                                    // just leaves the screen.
                                    handler.removeCallbacks(runnable);
                                    handler.removeMessages(0);
                                    if (!Utils.Premium(one_time_purchase.this)) {
                                        handler.removeCallbacks(runnable);
                                        handler.removeMessages(0);
                                        startActivity(new Intent(one_time_purchase.this, maindashboard.class));
                                       one_time_purchase.this.finish();
                                    } else {
                                        handler.removeCallbacks(runnable);
                                        handler.removeMessages(0);
                                       one_time_purchase.this.finish();
                                    }

                                }


                            } else {

                                // The device clock reads earlier than the stored start, so ticking
                                // stops without changing the display.
                                handler.removeCallbacks(runnable);
                                handler.removeMessages(0);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Runs the first tick immediately, so the timer text is filled in without a
                // one-second blank.
                handler.postDelayed(runnable, 0);


            } else {

                // The window had already passed at entry. A user who is not premium is sent to the
                // dashboard, and the screen closes in either case.
                if (!Utils.Premium(one_time_purchase.this)) {

                    startActivity(new Intent(one_time_purchase.this, maindashboard.class));
                }
                one_time_purchase.this.finish();



            }


        }
    }

    /**
     * Turns a "dd/MM/yyyy" string into a Date at midnight of that day. It does this by
     * round-tripping through an ISO-like text in which 'Z' is a literal, so no time-zone shift is
     * applied. It returns null if the input does not parse.
     */
    private Date date_changer(String Date_to_be_converted) {


        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // The two ISO formatters differ only in locale: default for writing and US for reading.
        // With default locales whose digits are not ASCII, the round trip could fail to parse, and
        // null would then be returned.
        SimpleDateFormat from_formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleDateFormat to_formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        Date Final_from_date = null, Final_to_date = null;
        try {
            Final_from_date = formatter.parse(Date_to_be_converted);

            String from = from_formatter.format(Final_from_date);

            Final_to_date = to_formatter.parse(from);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        return Final_to_date;


    }

    /**
     * Binds every view and sets the static label texts. It also fills the two-image story list,
     * applies the default lifetime selection and creates otpPref, then may redirect straight to
     * the dashboard.
     */
    private void findViews() {


        collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        appBarLayout = findViewById(R.id.appBarLayout);
        rl_toolbar = findViewById(R.id.rl_toolbar);
        question_one = findViewById(R.id.question_one);
        question_two = findViewById(R.id.question_two);


        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);


        iv_add_one = findViewById(R.id.iv_add_one);
        iv_remove_one = findViewById(R.id.iv_remove_one);
        iv_add_two = findViewById(R.id.iv_add_two);
        iv_remove_two = findViewById(R.id.iv_remove_two);


        tv_minute = findViewById(R.id.tv_minute);
        tv_minute_toolbar = findViewById(R.id.tv_minute_toolbar);
        tv_second = findViewById(R.id.tv_second);
        tv_second_toolbar = findViewById(R.id.tv_second_toolbar);


        tv_user_love = findViewById(R.id.tv_users_love);
        // Each heading gets an emoji appended from its code point through addEmoji.
        tv_user_love.setText(getResources().getString(R.string.our_users_love)+addEmoji(0x2764));
        tv_faq = findViewById(R.id.tv_faq);
        tv_faq.setText(getResources().getString(R.string.faq)+addEmoji(0x1F914));
        tv_too_late_again = findViewById(R.id.tv_too_late_again);
        tv_too_late_again.setText(getResources().getString(R.string.hurry_up_before_it_s_too_late)+addEmoji(0x23F3));
        tv_lost_kg = findViewById(R.id.tv_lost_kg);
        String html = getResources().getString(R.string.lost_pound)+"<font color=#0076ff> 70 Pounds </font>"+"with My Diet Daily";
        tv_lost_kg.setText(Html.fromHtml(html));

        tv_happy_users = findViewById(R.id.tv_happy_users);
        tv_happy_users.setText(getResources().getString(R.string.happy_hours)+addEmoji(0x1F917));
        rl_old_one = findViewById(R.id.rl_old_one);
        rl_old_two = findViewById(R.id.rl_old_two);
        year_m_tv_new = findViewById(R.id.year_m_tv_new);
        year_tv_new = findViewById(R.id.year_tv_new);
        month_tv_two = findViewById(R.id.month_tv_new);
        month_tv_new_name = findViewById(R.id.month_tv_new_name);

        ll_otp = findViewById(R.id.ll_otp);
        tv_purchase_it = findViewById(R.id.tv_purchase_it);
        iv_selected_otp = findViewById(R.id.iv_selected_otp);

        iv_selected_year = findViewById(R.id.iv_selected_year);
        iv_selected_month = findViewById(R.id.iv_selected_month);
        iv_close_two = findViewById(R.id.iv_close_two);
        viewPager = findViewById(R.id.first_view_pager);
        tv_timer_seond = findViewById(R.id.tv_timer_seond);
        tv_otp_price = findViewById(R.id.tv_otp_price);
        subscription_detail = findViewById(R.id.subscription_detail);


        // The list has two entries, which matches the two dots in bottomProgressDots and the 0/1
        // cycle in the slider.
        storyImages = new ArrayList<Integer>();

        storyImages.add(R.drawable.story1);
        storyImages.add(R.drawable.story2);


        // tag_purchase is still 0 at this point, so the lifetime card always starts selected. This
        // mirrors the state set by the ll_otp click.
        if (tag_purchase == 0) {
            iv_selected_otp.setVisibility(View.VISIBLE);
            iv_selected_year.setVisibility(View.GONE);
            iv_selected_month.setVisibility(View.GONE);
            subscription_detail.setVisibility(View.GONE);
            tv_purchase_it.setText(getResources().getString(R.string.lifetime_purchase));
        }

        // Created here because the close and back handlers write "check_otp" through it.
        otpPref = new CustomSharedPreference_otp(one_time_purchase.this);

        // When signUpOffer returns 0 the dashboard is opened. finish() does not return from
        // onCreate, so the rest of setup still runs before the activity is torn down.
        if (Utils.signUpOffer(one_time_purchase.this) == 0){

            startActivity(new Intent(one_time_purchase.this, maindashboard.class));
            finish();
        }




    }

    /**
     * Pager adapter that inflates one story page per drawable id and loads the image with Glide.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        ArrayList<Integer> images;

        public ViewPagerAdapter(Context context, ArrayList<Integer> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }



        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // The inflated page is attached manually with addView, because inflate was told not to
            // attach. destroyItem removes that same view.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.layout_success_stories_otp, container, false);

            ImageView iv_success_userpic = view.findViewById(R.id.iv_success_userpic);
            Glide.with(view)
                    .load(images.get(position))
                    .into(iv_success_userpic);

            container.addView(view);
            return view;
        }
    }

    /**
     * Handles the billing result for flows launched from this screen. OK passes each purchase to
     * handlePurchase, a cancel offers Retry or Feedback, and an already-owned item is treated as a
     * restore. Other response codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

            for (Purchase purchase2 : purchases) {
                //if item is purchased
                handlePurchase(purchase2);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The bundle is filled but never passed anywhere. Only the dialog and the log have an
            // effect on this path.
            Bundle params = new Bundle();
            params.putInt("purchase_cancel", 0);
            alert_dialouge();



            Log.d("cancel_purchase", "onPurchasesUpdated: cancel_purchase");
            // The user cancelled the purchase flow; offer retry or feedback.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Sets the same "Purchase" flag as a new purchase, but no expiry is written or
            // Firestore updated on this path.
            Utils.sharedPreferences_editer(one_time_purchase.this).putBoolean("Purchase",true).apply();

            startActivity(new Intent(one_time_purchase.this, maindashboard.class));
            finish();

            // A custom-layout toast centred on screen confirms the restore.
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.row_toast, findViewById(R.id.toastcustom));

            TextView texttoast = layout.findViewById(R.id.texttoast);
            texttoast.setText("Congrats you successfully restored premium pack");
            Toast toast = new Toast(getBaseContext());
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The acknowledgement result is not inspected. handlePurchase has already navigated away by
     * the time it arrives.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

    }


    /**
     * Handles a completed purchase. For a purchase in the PURCHASED state, it marks premium
     * locally and updates the user's Firestore document under "Marketing_user_data". It then
     * stores an expiry date both as "dd/MMM/yyyy" text locally and as a Date through date_changer
     * remotely. Finally it opens the dashboard and acknowledges the purchase if needed.
     */
    void handlePurchase(Purchase purchase) {
        // Purchases in any other state, such as pending ones, fall through with nothing written
        // and no navigation.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // df1 produces the text saved locally under "ex_date". df2 produces the "dd/MM/yyyy"
            // form that date_changer expects.
            SimpleDateFormat df1 = new SimpleDateFormat("dd/MMM/yyyy");
            SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());

            Utils.sharedPreferences_editer(one_time_purchase.this).putBoolean("Purchase", true).apply();
            String date_format = null;

            // The expiry is today plus 30 days for month and plus 365 days for year. The lifetime
            // branch below also adds 365 days. Any other purchase_type writes only the "Purchase"
            // flag.
            if (purchase_type == 0){
                FirebaseFirestore.getInstance().collection("Marketing_user_data").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .update("purchase_receipt","test");
                FirebaseFirestore.getInstance().collection("Marketing_user_data").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .update("user_type","Premium");
                c.add(Calendar.DAY_OF_YEAR,30);
                Date resultdate = c.getTime();
                date_format = df1.format(resultdate);
                FirebaseFirestore.getInstance().collection("Marketing_user_data").document(FirebaseAuth.getInstance().getCurrentUser()
                        .getUid()).update("ex_date",date_changer(df2.format(resultdate)));
                Utils.sharedPreferences_editer(one_time_purchase.this).putString("ex_date",date_format).apply();
            }else if (purchase_type == 1){
                FirebaseFirestore.getInstance().collection("Marketing_user_data").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .update("purchase_receipt","test");
                FirebaseFirestore.getInstance().collection("Marketing_user_data").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .update("user_type","Premium");
                c.add(Calendar.DAY_OF_YEAR,365);
                Date resultdate = c.getTime();
                date_format = df1.format(resultdate);
                FirebaseFirestore.getInstance().collection("Marketing_user_data").document(FirebaseAuth.getInstance().getCurrentUser()
                        .getUid()).update("ex_date",date_changer(df2.format(resultdate)));
                Utils.sharedPreferences_editer(one_time_purchase.this).putString("ex_date",date_format).apply();
            } else if (purchase_type == 2){
                FirebaseFirestore.getInstance().collection("Marketing_user_data").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .update("purchase_receipt","test");
                FirebaseFirestore.getInstance().collection("Marketing_user_data").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .update("user_type","Premium");
                c.add(Calendar.DAY_OF_YEAR,365);
                Date resultdate = c.getTime();
                date_format = df1.format(resultdate);
                FirebaseFirestore.getInstance().collection("Marketing_user_data").document(FirebaseAuth.getInstance().getCurrentUser()
                        .getUid()).update("ex_date",date_changer(df2.format(resultdate)));
                Utils.sharedPreferences_editer(one_time_purchase.this).putString("ex_date",date_format).apply();
            }

            // finish() only schedules teardown, so the acknowledgement below still runs with the
            // same billingClient. A purchase that is already acknowledged is not acknowledged
            // again.
            startActivity(new Intent(one_time_purchase.this, maindashboard.class));
            finish();

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    /**
     * Shown after a cancelled purchase. Retry reselects a plan card, and Feedback opens an email
     * chooser prefilled with device details.
     */
    private void alert_dialouge(){

        AlertDialog.Builder alert = new AlertDialog.Builder(one_time_purchase.this);
        alert.setTitle("Purchase failed");
        alert.setMessage(R.string.retry_or_feedback);
        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry maps purchase_type 0 to the monthly card and any other value, lifetime
                // included, to the yearly card. The user must then tap the purchase button again.
                if (purchase_type == 0)
                    rl_old_two.performClick();
                else
                    rl_old_one.performClick();

            }
        });
        alert.setNegativeButton("Feedback", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // The footer carries the device model and Android release from Build so replies
                // can be matched to a device. The app version is written as −1.
                String product_body = "", model = "", os = "", version = "";
                model = Build.MODEL;
                //getting os(android version)
                os = Build.VERSION.RELEASE;
                Intent emailer = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@app-support.example"));
                product_body = "\n\n\n------------------------------------------------------\n" +
                        "Please do not remove this portion" + "\n\n" + "Product Name: " + " " + "My Diet Daily" +
                        "Device Model: " + " " + model + "\nAndroid Version: " + " " + os + "\n" +
                        "App Version: " + " " + -1;


                emailer.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                emailer.putExtra(Intent.EXTRA_TEXT, (product_body));
                startActivity(Intent.createChooser(emailer, "Send Mail"));

            }
        });
        alert.create().show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Date event_date = Calendar.getInstance().getTime();

    }

    /**
     * Stops the countdown updates when the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    /**
     * The default back handling already finishes this activity. The branching after it mirrors the
     * close button: it either simply leaves, or sets "check_otp" and opens the dashboard.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("not_premium");
            if(value != null) {

                if (value.equals("not_premium")) {
                    finish();

                } else {
                    otpPref.setintkeyvalue("check_otp",1);
                    startActivity(new Intent(one_time_purchase.this,maindashboard.class));
                    one_time_purchase.this.finish();
                }
            }else {
                otpPref.setintkeyvalue("check_otp",1);
                startActivity(new Intent(one_time_purchase.this,maindashboard.class));
                one_time_purchase.this.finish();
            }
        } else {
            otpPref.setintkeyvalue("check_otp",1);
            startActivity(new Intent(one_time_purchase.this,maindashboard.class));
            one_time_purchase.this.finish();
        }
    }
}
