package belvarex.diet.tracker.update_version.Recipy;

import android.os.Handler;
import android.os.Looper;

import belvarex.diet.tracker.update_version.Utils.Config;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the recipe search service at Config.RECIPE_BASE_URL. Replies are delivered on
 * the main thread, since the recipe list updates its views from the callback.
 */
public class RetrofitClient_recipy {

    private static RetrofitClient_recipy mInstance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitClient_recipy(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * The client is built again when the Config.RECIPE_BASE_URL setting has changed since the last
     * call.
     */
    public static synchronized RetrofitClient_recipy getInstance() {
        if (mInstance == null || !mInstance.baseUrl.equals(Config.RECIPE_BASE_URL)) {
            mInstance = new RetrofitClient_recipy(Config.RECIPE_BASE_URL);
        }
        return mInstance;
    }

    public Recipy_api getApi() {
        return retrofit.create(Recipy_api.class);
    }
}
