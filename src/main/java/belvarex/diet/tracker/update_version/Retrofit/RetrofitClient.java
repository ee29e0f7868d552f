package belvarex.diet.tracker.update_version.Retrofit;

import android.os.Handler;
import android.os.Looper;

import belvarex.diet.tracker.update_version.Utils.Config;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the nutrition service at Config.BASE_URL, read on each call so that a changed
 * setting takes effect.
 */
public class RetrofitClient {

    private static final RetrofitClient mInstance = new RetrofitClient();

    public static RetrofitClient getInstance() {
        return mInstance;
    }

    public Api getApi() {
        // The base URL is read and a new Retrofit is built on each call. Retrofit rejects a base
        // URL whose path does not end in "/".
        return retrofit(Config.BASE_URL).create(Api.class);
    }

    /**
     * A Retrofit for a service's base address (also used by the forum and recipe clients). Replies
     * are delivered on the main thread, since every caller updates views or the database from its
     * callback.
     */
    public static Retrofit retrofit(String baseUrl) {
        // A handler on the main looper; callbackExecutor posts each reply callback through it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
