package belvarex.diet.tracker.update_version.Retrofit;

import belvarex.diet.tracker.update_version.Retrofit.Pixster_datamodel.Question;
import belvarex.diet.tracker.update_version.Utils.Config;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client of the forum API at Config.FORUM_URL, read on each call; replies come on the main
 * thread (RetrofitClient.retrofit).
 */
public class RetrofitClient_pixster {

    /** The forum calls made through Retrofit. */
    public interface Pixster_api {
        /** One page of the questions of a type ("1" story, "2" progress, "3" discussion). */
        @GET("Qpagination.php")
        Call<Question> question(@Query("qtype") String qtype, @Query("page") String page);
    }

    private static final RetrofitClient_pixster mInstance = new RetrofitClient_pixster();

    public static RetrofitClient_pixster getInstance() {
        return mInstance;
    }

    /**
     * Config.FORUM_URL is read and a new proxy is created on every call, so a proxy kept by a
     * caller stays bound to the base URL it was made with.
     */
    public Pixster_api getApi() {
        return RetrofitClient.retrofit(Config.FORUM_URL).create(Pixster_api.class);
    }
}
