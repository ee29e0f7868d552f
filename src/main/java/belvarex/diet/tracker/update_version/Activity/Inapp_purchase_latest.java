/*
 * Shows the premium plans screen with three subscription periods and one lifetime purchase, fills
 * in their prices from the Play billing library, and starts purchases through it. onCreate counts
 * visits, preselects the 12-month plan and opens two billing connections: one for subscriptions
 * and one for the one-time product. Because startTag is 1 at that point, their detail queries only
 * fill the price texts. Plan taps change inappTag and clear startTag; the start button or the
 * one-time text then reconnects and queries again, this time launching the purchase flow. Both
 * clients report to onPurchasesUpdated, which logs an event, stores the "Purchase" flag in shared
 * preferences, acknowledges purchases and on success opens the dashboard.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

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

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;

/**
 * Both billing clients pass this activity as their listener, so every purchase result,
 * subscription or one-time, arrives in the same onPurchasesUpdated.
 */
public class Inapp_purchase_latest extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Tappable rows for the three periods; the selected row gets the yellow gradient background
     * and the others the white one.
     */
    LinearLayout layout12Months, layout3Months, layout1Month;
    /**
     * Cards around the rows; the selected card is raised to elevation 4 and the others are set to
     * 2.
     */
    CardView card12Months, card3Months, card1Month;
    /**
     * Each period has a full-price text and a per-month text; textOnetimePurchase and
     * textStartPlan also act as buttons.
     */
    TextView textOnetimePurchase, textStartPlan, text12Months, text12PerMonth, text3Months, text3PerMonth, text1Month, text1PerMonth;

    private static final String TAG = "google_billing_sam";
    /**
     * Client for the three subscription products; each run of Google_SubscriptionPurchase replaces
     * it with a new one.
     */
    private BillingClient billingClient;
    /**
     * Client for the lifetime product, created by Google_inAppPurchase and also used by
     * handlePurchase.
     */
    private BillingClient billingClient1;
    /**
     * Product IDs of the last subscription query. It is cleared when a response launches no flow
     * and at the end of onPurchasesUpdated, so it holds the three IDs only while a launched
     * subscription flow is pending; onPurchasesUpdated reads it to choose the event to log.
     */
    private ArrayList<String> skuList = new ArrayList<>();
    /**
     * Same role as skuList, for the single lifetime product ID.
     */
    private ArrayList<String> skuList1 = new ArrayList<>();
    private CustomSharedPreference Pref;
    /**
     * How many times this screen has been opened; onCreate reads it from preferences and writes it
     * back.
     */
    private int screen_count;
    private List<String> countries_code_list = new ArrayList<>();
    /**
     * 1 while only prices are being loaded (set in onCreate), 0 after a plan or one-time tap. A
     * detail response launches a flow only when it is 0, or for subscriptions also when
     * start12monthTag is 1.
     */
    private int startTag = 0;
    /**
     * Selected period in months: 12, 3 or 1. It picks which entry of the detail list is bought
     * and, together with skuList, which success or failure event is logged.
     */
    private int inappTag;
    /**
     * Set to 1 by the start button and never reset here, so every later subscription query on this
     * screen launches the flow.
     */
    private int start12monthTag = 0;
    private int tagforonetime = 0;


    /**
     * Builds a new subscription client, connects, and once the client is ready queries details for
     * the three subscription IDs. The response fills the price texts and, depending on startTag
     * and start12monthTag, launches the billing flow for the plan that inappTag selects.
     */
    private void Google_SubscriptionPurchase() {
        // Enabling pending purchases is required before the builder can build the client.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous, so nothing below runs until setup finishes; a non-OK
        // setup result changes no text and launches nothing.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "billing process connected");
                    if (billingClient.isReady()) {
                        Log.e(TAG, "billing client ready");
                        // The IDs are added on every successful connection, which is why the list
                        // is emptied when no flow is launched and again after each purchase
                        // result.
                        skuList.add("belvarex.diet.tracker.premium1month");
                        skuList.add("belvarex.diet.tracker.premium3month");
                        skuList.add("belvarex.diet.tracker.premium");
                        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                        builder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                // the billing library answers on its own thread; the views are set on the main one
                                runOnUiThread(() -> {
                                    Log.e(TAG, "skuDetailsList process connected");
                                    SkuDetails skuDetails = null;
                                    if (list != null && !list.isEmpty()) {
                                        // The code reads index 0 as the 12-month product, 2 as the
                                        // 3-month one and 1 as the 1-month one, and writes only
                                        // the chosen period's texts; skuDetails is set only in
                                        // these three cases.
                                        switch (inappTag) {
                                            case 12:
                                                String sku_12 = list.get(0).getSku();
                                                String product_price_12 = list.get(0).getOriginalPrice();
                                                String product_cost_12 = list.get(0).getPrice();
                                                long product_cost_micraminus_12 = list.get(0).getOriginalPriceAmountMicros();
                                                skuDetails = list.get(0);
                                                // The full price is the original price text with
                                                // commas turned into dots (e.g. "1,99 €" becomes
                                                // "1.99 €"); the per-month figure comes from
                                                // SplitPrice dividing the micros amount of getPrice.
                                                text12Months.setText(product_price_12.replace(",", "."));
                                                text12PerMonth.setText(Utils.replacement(SplitPrice(list.get(0).getPriceAmountMicros(), list.get(0).getPriceCurrencyCode(), 12)));
                                                break;
                                            case 3:
                                                String sku_3 = list.get(2).getSku();
                                                String product_price_3 = list.get(2).getOriginalPrice();
                                                long product_cost_microns_3 = list.get(2).getOriginalPriceAmountMicros();
                                                skuDetails = list.get(2);
                                                text3Months.setText(product_price_3.replace(",", "."));
                                                text3PerMonth.setText(Utils.replacement(SplitPrice(list.get(2).getPriceAmountMicros(), list.get(2).getPriceCurrencyCode(), 3)));
                                                Log.d("vbjhdbjdshbcds", "three");
                                                break;
                                            case 1:
                                                String sku_1 = list.get(1).getSku();
                                                String product_price_1 = list.get(1).getOriginalPrice();
                                                long product_cost_microns_1 = list.get(1).getOriginalPriceAmountMicros();
                                                skuDetails = list.get(1);
                                                text1Month.setText(product_price_1.replace(",", "."));
                                                text1PerMonth.setText(Utils.replacement(SplitPrice(list.get(1).getPriceAmountMicros(), list.get(1).getPriceCurrencyCode(), 1)));
                                                Log.d("vbjhdbjdshbcds", "one");
                                                break;
                                        }
                                        // On the first load (startTag 1) all three periods are
                                        // written regardless of the selection, so every card shows
                                        // a price before any tap.
                                        if (startTag == 1) {

                                            text1Month.setText(list.get(1).getOriginalPrice().replace(",", "."));
                                            text1PerMonth.setText(Utils.replacement(SplitPrice(list.get(1).getPriceAmountMicros(), list.get(1).getPriceCurrencyCode(), 1)));
                                            text3Months.setText(list.get(2).getOriginalPrice().replace(",", "."));
                                            text3PerMonth.setText(Utils.replacement(SplitPrice(list.get(2).getPriceAmountMicros(), list.get(2).getPriceCurrencyCode(), 3)));
                                            text12Months.setText(list.get(0).getOriginalPrice().replace(",", "."));
                                            text12PerMonth.setText(SplitPrice(list.get(0).getPriceAmountMicros(), list.get(0).getPriceCurrencyCode(), 12));
                                            Log.d("vbjhdbjdshbcds", list.get(0).getOriginalPriceAmountMicros() + " and " + list.get(0).getPriceAmountMicros() + " and " + list.get(0).getOriginalPrice() + " and " + list.get(0).getPrice());
                                        }
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails)
                                                .build();
                                        // A flow starts after a tap that set startTag to 0, or
                                        // once the start button has been pressed; on the first
                                        // load neither holds, so only the prices change and the ID
                                        // list is emptied.
                                        if (startTag == 0 || start12monthTag == 1) {
                                            billingClient.launchBillingFlow(Inapp_purchase_latest.this, billingFlowParams);
                                        } else {
                                            skuList.clear();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        Log.e(TAG, "billing client not ready");
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "billing process disconnected");
            }
        });
    }

    /**
     * Works like Google_SubscriptionPurchase for the single lifetime product, with its own client
     * and list. It connects, queries the product as an in-app item, shows its price on the
     * one-time text, and launches the flow only when startTag is 0.
     */
    private void Google_inAppPurchase() {
        billingClient1 = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient1.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "billing process connected");
                    if (billingClient1.isReady()) {
                        Log.e(TAG, "billing client ready");

                        // Added on each successful connection; the list is cleared when no flow is
                        // launched and at the end of onPurchasesUpdated.
                        skuList1.add("belvarex.diet.tracker.premiumlifetime");
                        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                        builder.setSkusList(skuList1).setType(BillingClient.SkuType.INAPP);
                        billingClient1.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                // the billing library answers on its own thread; the views are set on the main one
                                runOnUiThread(() -> {
                                    if (list != null && !list.isEmpty()) {
                                        Log.e(TAG, "skuDetailsList process connected");
                                        // The label shows the original price text as returned,
                                        // without the comma replacement used for the subscription
                                        // prices.
                                        textOnetimePurchase.setText("One Time Purchase " + list.get(0).getOriginalPrice());
                                        SkuDetails skuDetails = list.get(0);
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails)
                                                .build();
                                        // The one-time text sets startTag to 0 just before calling
                                        // this method, so a tap launches the flow; the call from
                                        // onCreate (startTag 1) only fills the label.
                                        if (startTag == 0) {
                                            tagforonetime = 1;
                                            billingClient1.launchBillingFlow(Inapp_purchase_latest.this, billingFlowParams);
                                        } else {
                                            skuList1.clear();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        Log.e(TAG, "billing client not ready");
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Binds the view fields; it must run after setContentView and before any select method, price
     * response or click listener touches them.
     */
    private void Init() {
        layout12Months = findViewById(R.id.ll_12months);
        layout3Months = findViewById(R.id.ll_3months);
        layout1Month = findViewById(R.id.ll_1month);

        card12Months = findViewById(R.id.cv_12months);
        card3Months = findViewById(R.id.cv_3months);
        card1Month = findViewById(R.id.cv_1month);

        textOnetimePurchase = findViewById(R.id.tv_onetime_purchase);
        textStartPlan = findViewById(R.id.tv_start_plan);

        text12Months = findViewById(R.id.tv_12_months);
        text12PerMonth = findViewById(R.id.tv_12_per_month);

        text3Months = findViewById(R.id.tv_3_months);
        text3PerMonth = findViewById(R.id.tv_3_per_month);

        text1Month = findViewById(R.id.tv_1_month);
        text1PerMonth = findViewById(R.id.tv_1_per_month);

    }

    /**
     * Turns a price in micros (millionths of the currency unit, as the billing library reports it)
     * into a per-month string with the currency symbol. Example: 59,990,000 micros in USD over 12
     * months gives 59.99 / 12 = 4.999…, formatted as "5.00", so "$ 5.00" where the default locale
     * shows USD as "$". Callers pass only 12, 3 or 1 for month.
     */
    @SuppressLint("DefaultLocale")
    private String SplitPrice(long price, String currencyCode, int month) {
        /*
         * SplitPrice -> calculate the monthly price
         * */
        Currency currency = Currency.getInstance(currencyCode);
        // "%.2f" rounds half-up and uses the default locale, so the decimal mark may be a comma,
        // e.g. "5,00".
        String finalPrice = String.format("%.2f", (((double) price / (double) 1000000) / month));
        return currency.getSymbol() + " " + finalPrice;
    }

    /**
     * Sets up the views, bumps the visit counter, preselects the 12-month plan and starts both
     * price queries before wiring the click listeners. The queries answer asynchronously, so a tap
     * can arrive before the prices are shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_purchase_latest);
        Pref = new CustomSharedPreference(this);
        Init();

        // Both branches store the old count plus one and log it, e.g. 0 becomes 1 and 4 becomes 5.
        screen_count = Pref.getintkeyvalue("screen_count");
        if (screen_count == 0) {
            screen_count = 1;
            Utils.log_an_event(this, "subscription_screen", "subscription screen count", String.valueOf(screen_count));
        } else {
            screen_count = screen_count + 1;
            Utils.log_an_event(this, "subscription_screen", "subscription screen count", String.valueOf(screen_count));
        }
        Pref.setintkeyvalue("screen_count", screen_count);
        Log.d("sahjfbvjsfhbvjsdf", "" + screen_count);

        // These steps must come before the queries: startTag 1 keeps the responses from launching
        // a flow, and inappTag 12 matches the card highlighted next.
        startTag = 1;
        inappTag = 12;
        selectCv12Months();

        Google_SubscriptionPurchase();

        Google_inAppPurchase();

        // Plan taps only change the selection and clear startTag; no billing call happens until
        // the start button or the one-time text is pressed.
        layout12Months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.log_an_event(Inapp_purchase_latest.this, "subscriptionPlan12", "", "");
                startTag = 0;
                inappTag = 12;
                selectCv12Months();
            }
        });

        layout3Months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.log_an_event(Inapp_purchase_latest.this, "subscriptionPlan3", "", "");
                startTag = 0;
                inappTag = 3;
                selectCv3Months();
            }
        });

        layout1Month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.log_an_event(Inapp_purchase_latest.this, "subscriptionPlan1", "", "");
                startTag = 0;
                inappTag = 1;
                selectCv1Month();
            }
        });

        // Clears startTag and then reconnects with a fresh lifetime client, so the new response
        // launches the lifetime purchase flow.
        textOnetimePurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.log_an_event(Inapp_purchase_latest.this, "subscriptionPlanOneTime", "", "");
                startTag = 0;
                Google_inAppPurchase();

            }
        });

        // Leaves startTag unchanged; the flow launches because start12monthTag is set, and it buys
        // the plan that inappTag points to, which is 12 months if no plan was tapped.
        textStartPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.log_an_event(Inapp_purchase_latest.this, "subscriptionPlanStartTap", "", "");
                start12monthTag = 1;
                Google_SubscriptionPurchase();

            }
        });
    }

    /**
     * Acknowledges a completed purchase that is not yet acknowledged; pending or already
     * acknowledged purchases are left alone. The same request goes through both clients, and each
     * shows a toast when its call returns OK, so both clients must already exist, which onCreate
     * ensures.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Toast.makeText(Inapp_purchase_latest.this, "Purchase Acknowledged", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            billingClient1.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Toast.makeText(Inapp_purchase_latest.this, "Purchase Acknowledged", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }


    /**
     * Receives results from either client. OK with a list logs a success event, records the
     * "Purchase" flag, acknowledges each purchase and moves to the dashboard. A cancel logs a
     * failure and clears the flag, already owned sets the flag and stays here, and any other code
     * shows the library's debug message.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

            Toast.makeText(Inapp_purchase_latest.this, "Purchase Successful", Toast.LENGTH_SHORT).show();

            // The ID lists are non-empty only while a launched flow is pending, so together with
            // inappTag they identify the plan. At most one subscription event is logged, while the
            // lifetime check is separate; e.g. inappTag 3 with skuList holding the three IDs logs
            // "3months".
            if (skuList.contains("belvarex.diet.tracker.premium1month") && inappTag == 1) {
                Utils.log_an_event(Inapp_purchase_latest.this, "purchase", "purchase_success", "1month");
            } else if (skuList.contains("belvarex.diet.tracker.premium3month") && inappTag == 3) {
                Utils.log_an_event(Inapp_purchase_latest.this, "purchase", "purchase_success", "3months");
            } else if (skuList.contains("belvarex.diet.tracker.premium") && inappTag == 12) {
                Utils.log_an_event(Inapp_purchase_latest.this, "purchase", "purchase_success", "12months");
            }
            if (skuList1.contains("belvarex.diet.tracker.premiumlifetime")) {
                Utils.log_an_event(Inapp_purchase_latest.this, "purchase", "purchase_success", "onetime");
            }

            // The flag is set only when at least one purchase is PURCHASED; a list with only
            // pending purchases leaves the stored value as it was.
            boolean purchased = false;
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            if (purchased) {
                Utils.sharedPreferences_editer(this).putBoolean("Purchase", true).apply();
            }

            // Acknowledgement is only requested here, before the activity finishes; its callbacks
            // arrive later.
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
            skuList.clear();
            skuList1.clear();
            // finish() takes this screen off the back stack, so going back from the dashboard does
            // not show the plans again.
            startActivity(new Intent(Inapp_purchase_latest.this, maindashboard.class));
            finish();

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(Inapp_purchase_latest.this, "Purchase Cancelled", Toast.LENGTH_SHORT).show();

            if (skuList.contains("belvarex.diet.tracker.premium1month") && inappTag == 1) {
                Utils.log_an_event(Inapp_purchase_latest.this, "purchase", "purchase_failed", "");
            } else if (skuList.contains("belvarex.diet.tracker.premium3month") && inappTag == 3) {
                Utils.log_an_event(Inapp_purchase_latest.this, "purchase", "purchase_failed", "");
            } else if (skuList.contains("belvarex.diet.tracker.premium") && inappTag == 12) {
                Utils.log_an_event(Inapp_purchase_latest.this, "purchase", "purchase_failed", "");
            }
            if (skuList1.contains("belvarex.diet.tracker.premiumlifetime")) {
                Utils.log_an_event(Inapp_purchase_latest.this, "purchase", "purchase_failed", "");
            }

            // A cancel overwrites the stored flag with false.
            Utils.sharedPreferences_editer(this).putBoolean("Purchase", false).apply();

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The flag is set to true, but unlike the success path the screen stays open.
            Toast.makeText(Inapp_purchase_latest.this, "Already Purchased", Toast.LENGTH_SHORT).show();
            Utils.sharedPreferences_editer(this).putBoolean("Purchase", true).apply();

        } else {
            Toast.makeText(Inapp_purchase_latest.this, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
        // Runs after every branch, so the next query starts from empty lists.
        skuList.clear();
        skuList1.clear();
    }

    /**
     * Marks the 12-month plan as selected: yellow background and elevation 4 for it, white and 2
     * for the other two, and the start button text set to match.
     */
    @SuppressLint("NewApi")
    private void selectCv12Months() {
        layout12Months.setBackground(ContextCompat.getDrawable(this, R.drawable.gradiant_yellow));
        card12Months.setCardElevation(4);
        card3Months.setCardElevation(2);
        card1Month.setCardElevation(2);

        layout3Months.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_white));
        layout1Month.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_white));
        textStartPlan.setText("START 12 MONTHS PLAN");
    }

    /**
     * Same highlighting as selectCv12Months, with the 1-month plan raised and named on the start
     * button.
     */
    @SuppressLint("NewApi")
    private void selectCv1Month() {
        layout12Months.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_white));
        layout3Months.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_white));
        layout1Month.setBackground(ContextCompat.getDrawable(this, R.drawable.gradiant_yellow));

        card12Months.setCardElevation(2);
        card3Months.setCardElevation(2);
        card1Month.setCardElevation(4);
        textStartPlan.setText("START 1 MONTH PLAN");
    }

    /**
     * Same highlighting as selectCv12Months, with the 3-month plan raised and named on the start
     * button.
     */
    @SuppressLint("NewApi")
    private void selectCv3Months() {
        layout12Months.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_white));
        layout3Months.setBackground(ContextCompat.getDrawable(this, R.drawable.gradiant_yellow));

        card12Months.setCardElevation(2);
        card3Months.setCardElevation(4);
        card1Month.setCardElevation(2);

        layout1Month.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_white));
        textStartPlan.setText("START 3 MONTHS PLAN");
    }

}
