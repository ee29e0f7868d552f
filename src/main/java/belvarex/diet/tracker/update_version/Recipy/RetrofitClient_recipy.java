package belvarex.diet.tracker.update_version.Recipy;

import belvarex.diet.tracker.update_version.Retrofit.RetrofitClient;
import belvarex.diet.tracker.update_version.Utils.Config;

/**
 * Retrofit client of the recipe search service at Config.RECIPE_BASE_URL, read on each call;
 * replies come on the main thread (RetrofitClient.retrofit).
 */
public class RetrofitClient_recipy {

    private static final RetrofitClient_recipy mInstance = new RetrofitClient_recipy();

    public static RetrofitClient_recipy getInstance() {
        return mInstance;
    }

    /**
     * A new Retrofit and a new API object are built on every call, so two calls never return the
     * same instance.
     */
    public Recipy_api getApi() {
        return RetrofitClient.retrofit(Config.RECIPE_BASE_URL).create(Recipy_api.class);
    }
}
