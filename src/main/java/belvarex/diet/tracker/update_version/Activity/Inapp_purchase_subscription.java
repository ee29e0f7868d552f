/*
 * Shows a subscription paywall that connects to Google Play Billing, looks up a monthly and a
 * yearly subscription, writes their prices into two alternative layouts and starts the purchase
 * flow when a plan is tapped. A finished purchase is recorded in shared preferences and in the
 * signed-in user's Firestore document, then acknowledged, and the dashboard opens. The field
 * purchase_type is shared state: each plan's click handler sets it before launching the flow, and
 * handlePurchase and the retry dialog read it later to tell which plan was bought. When the user
 * closes the screen or presses back, a counter of dismissals decides whether a rating popup
 * appears first. That popup can set premium flags in preferences and send the user to the store
 * listing. A timer-driven pager rotates two promotional images in the background.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;

/**
 * Acts as its own purchases listener and acknowledgement listener, so billing results come back
 * into onPurchasesUpdated and onAcknowledgePurchaseResponse.
 */
public class Inapp_purchase_subscription extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    /**
     * Built and connected near the end of onCreate; purchase flows and acknowledgements both go
     * through this one client.
     */
    private BillingClient billingClient;

    private RelativeLayout month_rl;
    private RelativeLayout month_rl_new;
    private RelativeLayout relLayout;
    private RelativeLayout relLayout_new;
    private RelativeLayout layout_old_purchase;

    private LinearLayout layout_latest_purchase;
    private TextView month_tv, text_one;
    private TextView month_tv_new, month_tv_new_name, text_one_new;
    /**
     * Stays null until the SKU query answers; the monthly click handlers pass it into the billing
     * flow parameters.
     */
    private SkuDetails skuDetails_month;
    private TextView year_tv;
    private TextView tv_recurring, year_tv_new;
    private ImageView close_iv;
    private LinearLayout tems_condition;
    private TextView year_m_tv,tv_save_50;
    private TextView year_m_tv_new;
    /**
     * 0 means the monthly plan and 1 means the yearly plan. A click handler sets it just before
     * launching a flow, and handlePurchase uses it to choose a 30-day or a 365-day expiry.
     */
    private int purchase_type = 0;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    /**
     * Next page the auto-scroll timer moves to; it only takes the values 0 and 1, because it is
     * reset when it reaches 2.
     */
    int slideIndex = 0;
    /**
     * Filled from the yearly SKU in the query response; the yearly click handlers pass it into the
     * billing flow parameters.
     */
    private SkuDetails skuDetails_year;
    private CustomSharedPreference Pref;
    /**
     * Set when the user chooses to rate from the popup; onResume shows the reward dialog only
     * while it is true.
     */
    private boolean rate = false;
    private TextView terms_button;
    private TextView terms_button_new, privacy_button_new;
    private TextView privacy_button;

    /**
     * Drawable resource ids shown by the pager. Init replaces this list, so the adapter must be
     * built after Init.
     */
    ArrayList<Integer> slideImages = new ArrayList<>();
    /**
     * Created by SetViewpagerWithTimer and runs on its own background thread.
     */
    Timer autoScrollTimer;

    /**
     * Binds every view, fills the slide list and chooses which of the two paywall layouts is
     * visible. It must run right after setContentView, and before any listener or the pager is set
     * up.
     */
    private void Init() {
        close_iv = (ImageView) findViewById(R.id.close_iv);
        month_rl = (RelativeLayout) findViewById(R.id.month_rl);
        month_tv = (TextView) findViewById(R.id.month_tv);
        month_rl_new = (RelativeLayout) findViewById(R.id.month_rl_new);
        relLayout = (RelativeLayout) findViewById(R.id.relLayout);
        relLayout_new = (RelativeLayout) findViewById(R.id.relLayout_new);
        year_tv = (TextView) findViewById(R.id.year_tv);
        tv_recurring = (TextView) findViewById(R.id.tv_recurring);
        tems_condition = (LinearLayout) findViewById(R.id.tems_condition);
        year_m_tv = (TextView) findViewById(R.id.year_m_tv);
        viewPager = (ViewPager) findViewById(R.id.first_view_pager);
        // Exactly two slides are added, which matches the hard-coded wrap at 2 in the scroll
        // runnable and the dot count of 2.
        slideImages = new ArrayList<>();
        slideImages.add(R.drawable.story1);
        slideImages.add(R.drawable.story2);
        privacy_button = (TextView) findViewById(R.id.privacy_button);
        privacy_button_new = (TextView) findViewById(R.id.privacy_button_new);
        terms_button = (TextView) findViewById(R.id.terms_button);
        terms_button_new = (TextView) findViewById(R.id.terms_button_new);
        layout_old_purchase = (RelativeLayout) findViewById(R.id.layout_old_purchase);
        layout_latest_purchase = (LinearLayout) findViewById(R.id.layout_latest_purchase);
        year_m_tv_new = (TextView) findViewById(R.id.year_m_tv_new);
        year_tv_new = (TextView) findViewById(R.id.year_tv_new);
        month_tv_new = (TextView) findViewById(R.id.month_tv_new);
        month_tv_new_name = (TextView) findViewById(R.id.month_tv_new_name);
        text_one = (TextView) findViewById(R.id.text_one);
        text_one_new = (TextView) findViewById(R.id.text_one_new);
        tv_save_50 = (TextView) findViewById(R.id.tv_save_50);




        // A subscription type of 0 shows the newer layout with both plans on one card. Any other
        // value shows the older layout, together with its recurring-billing note and its terms
        // block.
        int subscrip = Utils.subsriptionType(Inapp_purchase_subscription.this);
        if (subscrip == 0) {
            layout_old_purchase.setVisibility(View.GONE);
            tv_recurring.setVisibility(View.GONE);
            tems_condition.setVisibility(View.GONE);
            layout_latest_purchase.setVisibility(View.VISIBLE);
        } else {
            layout_old_purchase.setVisibility(View.VISIBLE);
            tv_recurring.setVisibility(View.VISIBLE);
            tems_condition.setVisibility(View.VISIBLE);
            layout_latest_purchase.setVisibility(View.GONE);
        }

    }

    /**
     * Attaches the image adapter and starts a timer that advances the pager. The timer thread only
     * posts the work, and a main-thread Handler changes the page, because ViewPager may only be
     * touched on the UI thread.
     */
    private void SetViewpagerWithTimer() {

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(Inapp_purchase_subscription.this, slideImages);
        viewPager.setAdapter(viewPagerAdapter);
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The post-increment shows the current index and then advances it. Successive
                // ticks show page 0, then page 1, then the index hits 2, is reset, and page 0 is
                // shown again.
                if (slideIndex == 2) {
                    slideIndex = 0;
                }
                viewPager.setCurrentItem(slideIndex++, true);
            }
        };
        // The first tick fires 200 ms after scheduling, and every later tick fires 4000 ms apart.
        autoScrollTimer = new Timer();
        autoScrollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(runnable);

            }
        }, 200, 4000);

        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
    }


    /**
     * Shown after the user cancels a purchase. It offers to rerun the same plan's purchase or to
     * open an email chooser with device details.
     */
    private void alert_dialouge() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Inapp_purchase_subscription.this);
        builder.setTitle(getResources().getString(R.string.purchase_failed));
        builder.setMessage(getResources().getString(R.string.would_you_like_to_retry_or_provide_feedback));
        builder.setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                // Re-triggers the click listener of the plan last attempted, which rebuilds the
                // flow parameters and launches billing again for the same SKU.
                RelativeLayout relative = purchase_type == 0 ? month_rl : relLayout;
                relative.performClick();
            }
        });


        builder.setNegativeButton("Feedback", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Device model and OS release are added under a fixed separator in the email body,
                // so replies carry the device context.
                String model = Build.MODEL;
                String release = Build.VERSION.RELEASE;
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                // requireNonNull means this handler needs a signed-in Firebase user; without one
                // it throws instead of opening the chooser.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n------------------------------------------------------\n" +
                        "Please do not remove this portion\n" +
                        "\n" +
                        "Product Name: " + " My Diet Daily" +
                        "Device Model: " + " " + model + "\n" +
                        "Android Version: " + " " + release + "\n" +
                        "App Version: " + " " + -1 + "\n"
                        + "User id:" + Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid());

                startActivity(Intent.createChooser(emailIntent, "Send Mail"));
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Rebuilds both indicator dots from scratch each time it is called, then recolours the one at
     * current_index. The index must be 0 or 1, because the array holds exactly dotsCount entries.
     */
    private void bottomProgressDots(int current_index) {
        int dotsCount = 2;
        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        ImageView[] dots;
        dots = new ImageView[dotsCount];

        // Old dots are removed first, so repeated page changes do not add more and more
        // indicators.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams lp;
            lp = new LinearLayout.LayoutParams
                    (new ViewGroup.LayoutParams(10,
                            10));
            lp.setMargins(5, 5, 5, 5);
            dots[i].setLayoutParams(lp);
            dots[i].setImageResource(R.drawable.shape_circle);

            dots[i].setColorFilter(this.getResources()
                    .getColor(R.color.blue_300), PorterDuff.Mode.SRC_IN);
            dotsLayout.addView(dots[i]);
        }

        // Every dot is first tinted with the inactive colour, and then only the selected one is
        // overwritten with the primary dark colour.
        dots[current_index].setImageResource(R.drawable.shape_circle);
        dots[current_index].setColorFilter(this.getResources()
                .getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Turns a dd/MM/yyyy string into a Date at midnight. It does so by formatting the parsed date
     * with the ISO-like pattern and parsing that text back with a US-locale formatter. All three
     * formatters use the default time zone, so the result is local midnight of that day. If
     * parsing fails, it logs the exception and returns null.
     */
    private Date date_changer(String fb_date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat firebase_date_format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat firebase_time_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        java.util.Date fb_server_time2 = null;
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        try {
            fb_server_time2 = formatter.parse(firebase_time_format.format(firebase_date_format.parse(fb_date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fb_server_time2;

    }


    /**
     * Inflates the full-screen rating popup. Proceed grants premium flags and opens the store
     * listing, while the later button records a refusal and just closes the popup.
     */
    private void rating_new() {

        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable = true;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Pref = new CustomSharedPreference(Inapp_purchase_subscription.this);
        View popupView = inflater.inflate(R.layout.rating_new_trial, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        TextView descr_text = (TextView) popupView.findViewById(R.id.descr_text);
        TextView proceed = (TextView) popupView.findViewById(R.id.proceed);
        TextView may_be_later_tv = (TextView) popupView.findViewById(R.id.may_be_later_tv);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection nothing is written and the user only gets a toast, so the
                // premium flags are granted only when online.
                if (Utils.isConnected(Inapp_purchase_subscription.this)) {
                    rate = true;
                    CustomSharedPreference mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
                    mpref.setkeyvalue("rate", "true");

                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
                    Log.d("Date)dada", "onClick: " + dateFormat.format(Calendar.getInstance().getTime()));

                    // The rating time is stored as MM/dd/yyyy HH:mm:ss in US locale. Purchase is
                    // set true here just as after a real purchase, and Rated plus Rated_premium
                    // stop later dismissals from showing this popup again.
                    Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putString("rated_date", dateFormat.format(Calendar.getInstance().getTime())).apply();
                    Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putBoolean("Purchase", true).apply();
                    Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putBoolean("Rated", true).apply();
                    Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putBoolean("Rated_premium", true).apply();
                    // The market: URI opens the store app. If no activity can handle it,
                    // ActivityNotFoundException falls through to the web listing. Both paths
                    // finish this screen.
                    try {
                        Uri uri = Uri.parse("market://details?id=belvarex.diet.tracker");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        finish();
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=belvarex.diet.tracker");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        finish();
                    }
                } else
                    Utils.toast_set(Inapp_purchase_subscription.this, "No Internet Connection!");

            }
        });
        may_be_later_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rated_not_premium makes the close and back handlers skip the popup from now on,
                // so it is shown at most once after a refusal.
                Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putBoolean("Rated_not_premium", true).apply();
                CustomSharedPreference mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
                mpref.setkeyvalue("later_dialog", "yes");
                popupWindow.dismiss();

            }
        });

    }


    /**
     * Queries the store for details of the two subscription SKUs and stores the matching
     * SkuDetails objects. It then writes the price text into both layouts. It is called only once
     * billing setup reports success.
     */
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
                            // On a non-OK response or a null list the labels keep their layout
                            // defaults, and the SkuDetails fields stay null.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                if (skuDetailsList != null) {
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        String sku = skuDetails.getSku();
                                        String price = skuDetails.getPrice();

                                        // Each SKU is matched by its exact id string, and SKUs the
                                        // code does not know are ignored, so the order of the
                                        // response does not matter.
                                        if ("belvarex.diet.tracker.premium1month".equals(sku)) {
                                            skuDetails_month = skuDetails;
                                            month_tv.setText(price + getResources().getString(R.string.month));
                                            month_tv_new.setText(price + getResources().getString(R.string.month));
                                            month_tv_new_name.setText(getResources().getString(R.string.billed_monthly));
                                        }
                                        if ("belvarex.diet.tracker.premium".equals(sku)) {
                                            skuDetails_year = skuDetails;
                                            // Shows the yearly price as a monthly figure. Amount
                                            // micros are divided by 12e6, which is 12 months times
                                            // one million micros per unit. For example, 59,990,000
                                            // micros gives 4.9992, and %.2f prints 5.00 with the
                                            // default locale's decimal separator.
                                            year_m_tv.setText(Currency.getInstance(skuDetails.getPriceCurrencyCode()).getSymbol() + String.format("%.2f", skuDetails.getPriceAmountMicros() / 12e6) + getResources().getString(R.string.month));
                                            // The older layout shows a billed-yearly line with the
                                            // full price. The newer layout shows the full yearly
                                            // price on its own, with a separate billed-yearly
                                            // caption.
                                            year_tv.setText(getResources().getString(R.string.billed) + price + getResources().getString(R.string.yearly));

                                            year_m_tv_new.setText(price + getResources().getString(R.string.year));
                                            year_tv_new.setText(getResources().getString(R.string.billed_yearly));

                                        }
                                    }
                                }
                            }
                        });
                    }
                }
        );
    }


    /**
     * Order matters here: the layout is set, then views are bound, then the pager starts, then
     * click listeners are attached, and only then is billing connected. So SKU details arrive
     * after every view they fill already exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_purchase_subscription);
        Init();
        SetViewpagerWithTimer();
        // Redraws the indicator dots whenever a page is selected; the scroll callbacks are not
        // used.
        viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                bottomProgressDots(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };


        // Privacy and terms buttons open the same activity. The int extra "privacy" picks the
        // page: 0 for the privacy buttons and 1 for the terms buttons.
        privacy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Inapp_purchase_subscription.this, privacy_policy.class);
                intent.putExtra("privacy", 0);
                startActivity(intent);
            }
        });
        privacy_button_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Inapp_purchase_subscription.this, privacy_policy.class);
                intent.putExtra("privacy", 0);
                startActivity(intent);
            }
        });
        terms_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Inapp_purchase_subscription.this, privacy_policy.class);
                intent.putExtra("privacy", 1);
                startActivity(intent);
            }
        });
        terms_button_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Inapp_purchase_subscription.this, privacy_policy.class);
                intent.putExtra("privacy", 1);
                startActivity(intent);
            }
        });
        // Counts this dismissal, then decides whether to show the rating popup instead of leaving.
        // The popup shows only when the user has neither rated nor refused, showRating returns 1,
        // and the updated count has reached dismissCount. For example, with a dismissCount of 3,
        // the third close shows the popup and keeps the screen open. Every other path stores
        // later_dialog and rate_test and then finishes.
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count is incremented before the threshold check below, so this same
                // dismissal already counts toward dismissCount.
                Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putInt("In_app_count", Utils.In_app_count(Inapp_purchase_subscription.this) + 1).apply();
                if (!Utils.Rated(Inapp_purchase_subscription.this) && !Utils.Rated_not_premium(Inapp_purchase_subscription.this)) {
                    CustomSharedPreference mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
                    if (Utils.showRating(Inapp_purchase_subscription.this) == 1) {
                        if (Utils.In_app_count(Inapp_purchase_subscription.this) >= Utils.dismissCount(Inapp_purchase_subscription.this)) {
                            rating_new();
                            return;
                        } else {
                            mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
                            mpref.setkeyvalue("later_dialog", "yes");
                        }
                    } else {
                        mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
                        mpref.setkeyvalue("later_dialog", "yes");
                    }
                } else {
                    CustomSharedPreference mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
                    mpref.setkeyvalue("later_dialog", "yes");
                }

                CustomSharedPreference mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
                mpref.setkeyvalue("rate_test", "true");
                finish();
            }
        });


        // Marks the monthly plan and launches the store purchase UI. The result comes back
        // asynchronously in onPurchasesUpdated, not here.
        month_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                purchase_type = 0;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails_month)
                        .build();


                billingClient.launchBillingFlow(Inapp_purchase_subscription.this, billingFlowParams);

            }
        });
        // Does the same as the older layout's monthly handler, for the newer layout's monthly
        // card.
        month_rl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                purchase_type = 0;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails_month)
                        .build();


                billingClient.launchBillingFlow(Inapp_purchase_subscription.this, billingFlowParams);

            }
        });
        // Marks the yearly plan before launching, so that handlePurchase later applies a 365-day
        // expiry.
        relLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                purchase_type = 1;


                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails_year)
                        .build();


                billingClient.launchBillingFlow(Inapp_purchase_subscription.this, billingFlowParams);
            }
        });
        // Does the same as the older layout's yearly handler, for the newer layout's yearly card.
        relLayout_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                purchase_type = 1;


                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails_year)
                        .build();


                billingClient.launchBillingFlow(Inapp_purchase_subscription.this, billingFlowParams);
            }
        });

        // The client reports purchase results to this activity through setListener(this).
        // enablePendingPurchases is needed by this version of the billing library before build()
        // accepts the client.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();


        // Connecting is asynchronous. A response code of 0 is BillingResponseCode.OK, and only
        // then are the SKU details requested.
        billingClient.startConnection(new BillingClientStateListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    sku_detail();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

        });


    }


    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }



    /**
     * Receives every billing-flow result. OK with a list handles each purchase, a user cancel
     * offers retry or feedback, and an item already owned restores premium locally. Any other
     * response code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

        int responseCode = billingResult.getResponseCode();
        // A single update may carry more than one purchase, so each one goes through
        // handlePurchase on its own.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);

            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            int  cancel_purchase=0;
            Bundle bundle = new Bundle();
            bundle.putInt("purchase_cancel", cancel_purchase);
            // The retry option in this dialog reuses purchase_type, which still holds the plan of
            // the flow that was cancelled.
            alert_dialouge();

            Log.d("cancel_purchase", "onPurchasesUpdated: cancel_purchase");

        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An owned subscription only sets the local Purchase flag. No expiry date and no
            // Firestore update are written on this path.
            Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putBoolean("Purchase", true).apply();
            startActivity(new Intent(Inapp_purchase_subscription.this, maindashboard.class));
            finish();
            // The restore toast is built from a custom layout and shown after finish(). A toast
            // belongs to the window system rather than to this activity, so it still appears over
            // the dashboard.
            LayoutInflater inflater = getLayoutInflater();

            View view1 = inflater.inflate(R.layout.row_toast, (ViewGroup) findViewById(R.id.toastcustom));
            TextView text = view1.findViewById(R.id.texttoast);
            text.setText(getResources().getString(R.string.congrats_you_successfully_restored_premium_pack));
            Toast toast = new Toast(getBaseContext());
            toast.setView(view1);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();


        }


    }

    /**
     * Applies the same dismissal counting and rating-popup rule as the close button. It returns
     * early while the popup is shown, so the screen stays open, and otherwise it lets the default
     * back handling close the activity.
     */
    @Override
    public void onBackPressed() {
        Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putInt("In_app_count", Utils.In_app_count(Inapp_purchase_subscription.this) + 1).apply();

        if (!Utils.Rated(Inapp_purchase_subscription.this) && !Utils.Rated_not_premium(Inapp_purchase_subscription.this)) {
            CustomSharedPreference mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
            if (Utils.showRating(Inapp_purchase_subscription.this) == 1) {
                if (Utils.In_app_count(Inapp_purchase_subscription.this) >= Utils.dismissCount(Inapp_purchase_subscription.this)) {
                    rating_new();
                    return;
                } else {
                    mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
                    mpref.setkeyvalue("later_dialog", "yes");
                }
            } else {
                mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
                mpref.setkeyvalue("later_dialog", "yes");
            }
        } else {
            CustomSharedPreference mpref = new CustomSharedPreference(Inapp_purchase_subscription.this);
            mpref.setkeyvalue("later_dialog", "yes");
        }
        super.onBackPressed();
    }

    /**
     * Acts only on purchases in the PURCHASED state, so pending purchases are left untouched. It
     * sets the Purchase flag, writes the receipt marker, the Premium user type and an expiry date
     * to the user's Firestore document, and stores the expiry locally. Then it opens the dashboard
     * and acknowledges the purchase.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // df uses an abbreviated month name and feeds the local ex_date preference. df1 gives
            // the dd/MM/yyyy text that date_changer expects for the Firestore timestamp.
            @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
            @SuppressLint("SimpleDateFormat") DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putBoolean("Purchase", true).apply();
            String formatted;
            // Both branches need a signed-in Firebase user, because getCurrentUser() is
            // dereferenced for the document id. Each Firestore update is a separate asynchronous
            // write on an existing document.
            if (purchase_type == 0) {
                            FirebaseFirestore.getInstance()
                                    .collection("Marketing_user_data")
                                    .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .update("purchase_receipt", "test");

                            FirebaseFirestore.getInstance()
                                    .collection("Marketing_user_data")
                                    .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .update("user_type", "Premium");

                            // DAY_OF_YEAR addition rolls over into later months and years, so 30
                            // days from late December lands in January of the next year.
                            calendar.add(Calendar.DAY_OF_YEAR, 30);
                            Date m_date = calendar.getTime();
                            formatted = df.format(m_date);

                            // date_changer drops the time of day, so Firestore gets the expiry day
                            // at local midnight, while the calendar keeps the current time.
                            FirebaseFirestore.getInstance()
                                    .collection("Marketing_user_data")
                                    .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .update("ex_date", date_changer(df1.format(m_date)));

                            Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putString("ex_date", formatted).apply();

            } else if (purchase_type == 1) {
                        FirebaseFirestore.getInstance()
                        .collection("Marketing_user_data")
                        .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .update("purchase_receipt", "test");

                        FirebaseFirestore.getInstance()
                        .collection("Marketing_user_data")
                        .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .update("user_type", "Premium");

                // Yearly plans expire 365 days after now, with no special handling for leap years.
                calendar.add(Calendar.DAY_OF_YEAR, 365);
                Date m_date = calendar.getTime();
                formatted = df.format(m_date);

                FirebaseFirestore.getInstance()
                        .collection("Marketing_user_data")
                        .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .update("ex_date", date_changer(df1.format(m_date)));

                Utils.sharedPreferences_editer(Inapp_purchase_subscription.this).putString("ex_date", formatted).apply();
            }


            // Navigating and finishing before acknowledging still works, because finish() only
            // schedules the activity to close and the rest of this method keeps running.
            startActivity(new Intent(Inapp_purchase_subscription.this, maindashboard.class));
            finish();
            AcknowledgePurchaseParams
                    acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
            // Only purchases that are not yet acknowledged are acknowledged. Play Billing refunds
            // subscriptions that stay unacknowledged for three days, and the result arrives in
            // onAcknowledgePurchaseResponse.
            if (!purchases.isAcknowledged()) {
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);

            }

}

    }

    /**
     * Pager adapter that inflates one story page per drawable id and loads the image with Glide.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        ArrayList<Integer> imageIds;
        private LayoutInflater layoutInflater;

        public ViewPagerAdapter(Context context, ArrayList<Integer> imageIds) {
            this.imageIds = imageIds;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem returned, because that view is also the
            // key object the pager tracks.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageIds.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The inflater is fetched from the outer activity each time, because the constructor's
            // context argument is not kept.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.layout_success_stories, container, false);
            ImageView stories_imgeview = view.findViewById(R.id.iv_success_userpic);
            // Glide is tied to the page view's lifecycle and loads the drawable resource id
            // straight into the image view.
            Glide.with(view).load(imageIds.get(position)).into(stories_imgeview);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Works because instantiateItem returns the inflated view itself as the page key.
            return view == object;
        }
    }

    /**
     * While rate is true, each resume shows a dialog that cannot be cancelled and grants one month
     * of premium. Its only button opens the dashboard and closes this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (rate) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.congrats)
                    .setMessage(R.string.congrats_you_have_been_awarded_with_1_month_of_premium_membership)

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(Inapp_purchase_subscription.this, maindashboard.class);
                            startActivity(i);
                            finish();
                        }
                    }).show();
        }
    }
}
