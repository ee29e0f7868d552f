// Stand-in for the Play Store's billing service: the service in com.android.vending that the real
// billing library (com.android.billingclient:billing 4.0.0) binds to with the action
// com.android.vending.billing.InAppBillingService.BIND and calls through the binder interface
// com.android.vending.billing.IInAppBillingService. The store can't be had here. This one answers the
// library's calls from the request: billing is supported for the "inapp" and "subs" types at every API
// version; SKU details give each SKU id asked, of the type asked, a US dollar price (MONTH_MICROS for each
// month its id names, 12 months for a subscription that names none, LIFETIME_MONTHS for a one-time
// item), in the order of the ids; nobody owns anything; and every purchase answers USER_CANCELED, as no
// payment can be taken here: no purchase can succeed through it. The start command and the tests
// register it with the host (Robolectric) as the service behind bindIntent().
package servers;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BillingService extends Binder {

    public static final ComponentName COMPONENT = new ComponentName("com.android.vending", BillingService.class.getName());

    /** Transaction codes of the calls the library makes. */
    private static final int IS_BILLING_SUPPORTED = 1, GET_SKU_DETAILS = 2, GET_BUY_INTENT = 3, GET_PURCHASES = 4,
            GET_BUY_INTENT_EXTRA_PARAMS = 8, IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10, GET_PURCHASES_EXTRA_PARAMS = 11,
            GET_SKU_DETAILS_EXTRA_PARAMS = 901;

    private static final long MONTH_MICROS = 4_990_000;
    private static final int LIFETIME_MONTHS = 20;
    private static final Pattern MONTHS = Pattern.compile("(\\d+)month");

    /** The intent the library binds with. */
    public static Intent bindIntent() {
        return new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage(COMPONENT.getPackageName()).setComponent(COMPONENT);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.android.vending.billing.IInAppBillingService");
        data.readInt();    // API version
        data.readString(); // the app's package name
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BillingResponseCode.OK);
        switch (code) {
            case IS_BILLING_SUPPORTED:
            case IS_BILLING_SUPPORTED_EXTRA_PARAMS:
                String type = data.readString();
                reply.writeNoException();
                reply.writeInt(SkuType.INAPP.equals(type) || SkuType.SUBS.equals(type)
                        ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE);
                return true;
            case GET_SKU_DETAILS:
            case GET_SKU_DETAILS_EXTRA_PARAMS:
                type = data.readString();
                ArrayList<String> details = new ArrayList<>();
                // in the order of the ids (Inapp_purchase_latest reads them so)
                for (String sku : new TreeSet<>(readBundle(data).getStringArrayList("ITEM_ID_LIST"))) {
                    details.add(details(sku, type));
                }
                answer.putStringArrayList("DETAILS_LIST", details);
                break;
            case GET_BUY_INTENT:
            case GET_BUY_INTENT_EXTRA_PARAMS:
                answer.putInt("RESPONSE_CODE", BillingResponseCode.USER_CANCELED);
                answer.putString("DEBUG_MESSAGE", "No payment can be taken here; " + data.readString() + " is not bought");
                break;
            case GET_PURCHASES:
            case GET_PURCHASES_EXTRA_PARAMS:
                for (String list : new String[]{"INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST", "INAPP_DATA_SIGNATURE_LIST"}) {
                    answer.putStringArrayList(list, new ArrayList<>());
                }
                break;
            default:
                return false;
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    /** A Bundle as the library writes it: 1, then the Bundle. */
    private static Bundle readBundle(Parcel data) {
        data.readInt();
        return Bundle.CREATOR.createFromParcel(data);
    }

    private static String details(String sku, String type) {
        Matcher months = MONTHS.matcher(sku);
        long micros = MONTH_MICROS * (months.find() ? Integer.parseInt(months.group(1))
                : SkuType.SUBS.equals(type) ? 12 : LIFETIME_MONTHS);
        try {
            return new JSONObject().put("productId", sku).put("type", type).put("price_amount_micros", micros)
                    .put("price_currency_code", "USD").put("price", String.format(Locale.US, "$%.2f", micros / 1e6))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
