package belvarex.diet.tracker.update_version.Retrofit;

import android.os.Handler;
import android.os.Looper;

import belvarex.diet.tracker.update_version.Retrofit.Pixster_datamodel.Question;
import belvarex.diet.tracker.update_version.Utils.Config;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client of the forum API at Config.FORUM_URL. Replies are delivered on the main thread,
 * since the forum tab updates its lists from the callback.
 */
public class RetrofitClient_pixster {

    /** The forum calls made through Retrofit. */
    public interface Pixster_api {
        /** One page of the questions of a type ("1" story, "2" progress, "3" discussion). */
        @GET("Qpagination.php")
        Call<Question> question(@Query("qtype") String qtype, @Query("page") String page);
    }

    private static RetrofitClient_pixster mInstance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitClient_pixster(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * The client is built again when the Config.FORUM_URL setting has changed since the last call.
     */
    public static synchronized RetrofitClient_pixster getInstance() {
        if (mInstance == null || !mInstance.baseUrl.equals(Config.FORUM_URL)) {
            mInstance = new RetrofitClient_pixster(Config.FORUM_URL);
        }
        return mInstance;
    }

    public Pixster_api getApi() {
        return retrofit.create(Pixster_api.class);
    }
}
