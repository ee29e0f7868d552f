package belvarex.diet.tracker.update_version.Retrofit;

import com.google.gson.JsonObject;

import belvarex.diet.tracker.update_version.Activity.Datamodel_api_exercise.activity_datamodel;
import belvarex.diet.tracker.update_version.datamodel.Resturant.Datamodel_resturant;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The nutrition service's calls, relative to Config.BASE_URL.
 */
public interface Api {

    /** Nutrients of a food named in plain words ("apple", "1 cup rice"). */
    @FormUrlEncoded
    @POST("natural/nutrients")
    Call<Datamodel_retro> getnutrition(@Field("query") String query);

    /** Nutrients of one branded item, by its item id from the search. */
    @GET("search/item")
    Call<Datamodel_retro> getbrand_nutrition(@Query("nix_item_id") String item_id);

    /** Every food of a spoken sentence ({"query": "2 eggs and 1 apple"}). */
    @POST("natural/nutrients")
    Call<Datamodel_retro> getNatural_Language(@Body JsonObject query);

    /** Every exercise of a spoken sentence ({"query": "30 min running"}). */
    @POST("natural/exercise")
    Call<activity_datamodel> getNatural_Language_exercise(@Body JsonObject query);

    /** Foods whose name matches the typed text: common foods and branded items, with nutrients. */
    @GET("search/instant")
    Call<Datamodel_search> getsearch(@Query("query") String query, @Query("detailed") boolean detailed);

    /** Restaurants within distance (e.g. "5km") of the point ll ("lat,lng"). */
    @GET("locations")
    Call<Datamodel_resturant> getlocations(@Query("ll") String ll, @Query("distance") String distance);
}
