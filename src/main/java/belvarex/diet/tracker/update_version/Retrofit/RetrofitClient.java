package belvarex.diet.tracker.update_version.Retrofit;

import android.os.Handler;
import android.os.Looper;

import belvarex.diet.tracker.update_version.Utils.Config;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the nutrition service at Config.BASE_URL. Replies are delivered on the main
 * thread, since every caller updates views or the database from its callback.
 */
public class RetrofitClient {

    private static RetrofitClient mInstance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * The client is built again when the Config.BASE_URL setting has changed since the last call.
     */
    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null || !mInstance.baseUrl.equals(Config.BASE_URL)) {
            mInstance = new RetrofitClient(Config.BASE_URL);
        }
        return mInstance;
    }

    public Api getApi() {
        return retrofit.create(Api.class);
    }
}
