/*
 * Drives the paywall, review and sharing screens under Robolectric and checks what each one shows
 * and which unlock flag it sets. Before each test, startTheStore registers BillingService as the
 * service the billing library binds to, so price queries and buy flows get answers from it.
 * Screens are opened through open, which runs setup and then idles the main looper. awaitShown
 * keeps idling until answers from billing threads reach a text view. Most tests end by reading the
 * Purchase flag in the ProTracker preferences through paid(); it turns true only after a purchase
 * answer, an already-owned answer or a rating.
 */
package belvarex.diet.tracker.update_version.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.Supplier;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.sharing.SharingActivity1;
import servers.BillingService;

@RunWith(RobolectricTestRunner.class)
public class PaywallsTest {

    /**
     * Shared by every test and helper; ProTracker is where the screens keep the Purchase flag and
     * the counters that the tests preset.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences proTracker = context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);

    @Before
    public void startTheStore() {
        // The intent the billing library binds with; its action becomes the filter below, so an
        // implicit bind resolves to the component.
        Intent bind = BillingService.bindIntent();
        // The package manager must know the component before a filter can be attached to it.
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(BillingService.COMPONENT);
        shadowOf(context.getPackageManager()).addIntentFilterForService(BillingService.COMPONENT, new IntentFilter(bind.getAction()));
        // Binding with this intent now connects to a new BillingService; this runs before any
        // screen is opened, because each open call runs the screen's full setup.
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(bind, BillingService.COMPONENT, new BillingService());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and visible in order, so the views exist on return.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // lets the billing library give its answer
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Takes the next started intent; if the screen started nothing, the call throws a
     * NullPointerException, which fails the test.
     */
    private String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the main looper while the billing library's threads ask the store, until shown gives text. */
    private static void awaitShown(String text, Supplier<CharSequence> shown) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds and idles the main looper each round, so
        // callbacks posted from billing threads can set the text; the loop stops early once the
        // text matches.
        for (long end = System.currentTimeMillis() + 10000; !text.equals(String.valueOf(shown.get())) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks again after the loop, so a timeout fails with the last text that was shown.
        assertEquals(text, String.valueOf(shown.get()));
    }

    /**
     * Clicks a buy button, runs the callbacks it posted and returns the newest dialog's message;
     * if no dialog with a message view appeared, this throws.
     */
    private String buyFailedMessage(Activity paywall, int buyButton) {
        paywall.findViewById(buyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private boolean paid() {
        return proTracker.getBoolean("Purchase", false);
    }

    @Test
    public void oneTimeOfferShowsPricesABuyEndsUnpaidAndItsLinksAndCloseWork() throws Exception {
        // Stored before the screen is opened, so it is in place from the first lifecycle call.
        proTracker.edit().putInt("signUpOffer", 1).apply();
        one_time_purchase offer = open(one_time_purchase.class, new Intent(context, one_time_purchase.class));
        awaitShown("$4.99/month", () -> offer.<TextView>findViewById(R.id.month_tv_new).getText());
        awaitShown("$59.88/year", () -> offer.<TextView>findViewById(R.id.year_m_tv_new).getText());
        // Three prices must arrive: monthly, yearly and the lifetime price on tv_otp_price; $59.88
        // is 12 × $4.99.
        awaitShown("$99.80", () -> offer.<TextView>findViewById(R.id.tv_otp_price).getText());
        assertEquals(context.getString(R.string.lifetime_purchase), ((TextView) offer.findViewById(R.id.tv_purchase_it)).getText().toString());
        // The buy does not complete, so the screen shows the retry dialog and the flag stays
        // false.
        assertEquals(context.getString(R.string.retry_or_feedback), buyFailedMessage(offer, R.id.tv_purchase_it));
        assertFalse(paid());

        offer.findViewById(R.id.terms_button).performClick();
        // The terms link's intent is used to build privacy_policy, which checks that the intent
        // selects the terms text.
        Intent terms = shadowOf(offer).getNextStartedActivity();
        privacy_policy page = Robolectric.buildActivity(privacy_policy.class, terms).setup().get();
        assertEquals(context.getString(R.string.terms_text), ((TextView) page.findViewById(R.id.tv_privacy)).getText().toString());

        // Closing the offer sends the user to the dashboard and finishes the offer itself.
        offer.findViewById(R.id.iv_close_two).performClick();
        assertEquals(maindashboard.class.getName(), nextScreen(offer));
        assertTrue(offer.isFinishing());
        assertFalse(paid());
    }

    @Test
    public void subscriptionAsksForARatingOnlyAfterTheConfiguredCloses() {
        // With a count of 2, the first close just finishes; the second close shows the rating
        // popup instead of finishing.
        proTracker.edit().putInt("dismissCount", 2).apply();
        Inapp_purchase_subscription first = open(Inapp_purchase_subscription.class, null);
        first.findViewById(R.id.close_iv).performClick();
        assertTrue(first.isFinishing());

        Inapp_purchase_subscription second = open(Inapp_purchase_subscription.class, null);
        second.findViewById(R.id.close_iv).performClick();
        assertFalse(second.isFinishing());
        // The popup is added straight to the window manager, so it is found as the last view the
        // shadow recorded rather than as a dialog.
        ShadowWindowManagerImpl windows = Shadow.extract(second.getWindowManager());
        View popup = windows.getViews().get(windows.getViews().size() - 1);
        assertNotNull(popup.findViewById(R.id.may_be_later_tv));
        assertFalse(paid());
    }

    @Test
    public void subscriptionBuyEndsUnpaidAndAPurchaseAnswerSetsPremiumAndAMonthsExpiry() throws Exception {
        // Signs in and creates an empty user document, so the purchase handler has a
        // Marketing_user_data entry on which to set user_type.
        FirebaseAuth.getInstance().signInAnonymously();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("Marketing_user_data").document(uid).set(new HashMap<String, Object>());
        Inapp_purchase_subscription paywall = open(Inapp_purchase_subscription.class, null);
        // This screen appends the localised month and year suffixes to the price.
        awaitShown("$4.99" + context.getString(R.string.month), () -> paywall.<TextView>findViewById(R.id.month_tv_new).getText());
        awaitShown("$59.88" + context.getString(R.string.year), () -> paywall.<TextView>findViewById(R.id.year_m_tv_new).getText());
        // Tapping the monthly row starts the buy; as on the offer screen it ends in a retry
        // dialog, but with a different string.
        assertEquals(context.getString(R.string.would_you_like_to_retry_or_provide_feedback), buyFailedMessage(paywall, R.id.month_rl));
        assertFalse(paid());

        // Calls the billing listener directly with one purchase; purchaseState 1 is PURCHASED in
        // the billing library.
        paywall.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "sig")));

        assertTrue(paid());
        // The expected expiry is today plus 30 days in dd/MMM/yyyy; a purchase on 10 Jan gives
        // 09/Feb, and Calendar carries over the month and the year.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_YEAR, 30);
        assertEquals(new SimpleDateFormat("dd/MMM/yyyy").format(expiry.getTime()), proTracker.getString("ex_date", ""));
        // The purchase also marks the user Premium in Firestore and opens the dashboard.
        DocumentSnapshot user = FirebaseFirestore.getInstance().collection("Marketing_user_data").document(uid).get().getResult();
        assertEquals("Premium", user.get("user_type"));
        assertEquals(maindashboard.class.getName(), nextScreen(paywall));
    }

    @Test
    public void latestPaywallShowsPricesABuyEndsUnpaidAndAnAlreadyOwnedAnswerRestoresPremium() throws Exception {
        // The controller is kept so that the later listener call and the back press reach this
        // same instance.
        ActivityController<Inapp_purchase_latest> controller = Robolectric.buildActivity(Inapp_purchase_latest.class).setup();
        Inapp_purchase_latest paywall = controller.get();
        awaitShown("$59.88", () -> paywall.<TextView>findViewById(R.id.tv_12_months).getText());
        // The 3-month price is 3 × $4.99 = $14.97, and the 12-month price is 12 × $4.99 = $59.88.
        awaitShown("$14.97", () -> paywall.<TextView>findViewById(R.id.tv_3_months).getText());
        awaitShown("$4.99", () -> paywall.<TextView>findViewById(R.id.tv_1_month).getText());
        awaitShown("One Time Purchase $99.80", () -> paywall.<TextView>findViewById(R.id.tv_onetime_purchase).getText());
        // The 12-month plan is preselected, so the start button's label names it.
        assertEquals("START 12 MONTHS PLAN", ((TextView) paywall.findViewById(R.id.tv_start_plan)).getText().toString());
        paywall.findViewById(R.id.tv_start_plan).performClick();
        // The buy started from the start button ends in a cancelled answer, which is reported by
        // toast.
        awaitShown("Purchase Cancelled", ShadowToast::getTextOfLatestToast);
        assertFalse(paid());

        // ITEM_ALREADY_OWNED with a null purchase list still sets the flag, restoring premium
        // without any Purchase object.
        controller.get().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build(), null);
        assertTrue(paid());

        // Back goes through the dispatcher, so any registered callback runs; afterwards the screen
        // is finishing.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void reviewScreenGoesToTheDashboardOnLaterAndRatesThisAppsStorePage() {
        // Both opens below use this same intent with its review_screen extra.
        Intent fromSplash = new Intent(context, review_screen.class).putExtra("review_screen", "review_screen");
        review_screen later = open(review_screen.class, fromSplash);
        // Later moves to the dashboard and leaves the flag unset.
        later.findViewById(R.id.may_be_later_tv).performClick();
        assertEquals(maindashboard.class.getName(), nextScreen(later));
        assertFalse(paid());

        review_screen rate = open(review_screen.class, fromSplash);
        rate.findViewById(R.id.proceed).performClick();
        // Rating opens the store page for the app's own package through a market: URI.
        assertEquals("market://details?id=belvarex.diet.tracker", shadowOf(rate).getNextStartedActivity().getDataString());
        // rate-to-unlock is the app's own reward
        assertTrue(paid());
    }

    @Test
    public void sharingThreeTimesShowsTheProRowAndDoneUnlocksIt() {
        // A chat app package is installed so that the share row has an app to target.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        ActivityController<SharingActivity1> controller = Robolectric.buildActivity(SharingActivity1.class).setup();
        SharingActivity1 sharing = controller.get();
        View proRow = sharing.findViewById(R.id.linearPro);

        // The pro row stays hidden through the first three shares; the pause and resume after each
        // share act as the return from the chat app, and only after the third share does the row
        // show.
        for (int share = 1; share <= 3; share++) {
            assertEquals(View.GONE, proRow.getVisibility());
            sharing.findViewById(R.id.linearwa).performClick();
            assertEquals("com.whatsapp", shadowOf(sharing).getNextStartedActivity().getPackage());
            controller.pause().resume();
        }
        assertEquals(View.VISIBLE, proRow.getVisibility());

        sharing.findViewById(R.id.btnDone).performClick();
        // Done stores its unlock as valueCheck in unlaockPro, apart from the Purchase flag, which
        // stays false.
        assertTrue(context.getSharedPreferences("unlaockPro", Context.MODE_PRIVATE).getBoolean("valueCheck", false));
        assertTrue(sharing.isFinishing());
        assertFalse(paid());
    }
}
