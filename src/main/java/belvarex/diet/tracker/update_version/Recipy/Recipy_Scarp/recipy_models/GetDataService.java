/*
 * Declares a Retrofit GET call whose JSON array body is parsed into a list of Example objects.
 */
package belvarex.diet.tracker.update_version.Recipy.Recipy_Scarp.recipy_models;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetDataService {

    @GET("keto-pizza")
    Call<List<Example>> getRecipy();

}
