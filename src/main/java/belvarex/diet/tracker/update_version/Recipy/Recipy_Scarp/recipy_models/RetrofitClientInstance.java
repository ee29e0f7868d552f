/*
 * Builds one Retrofit client with a Gson converter on the first call and returns that same static
 * instance afterwards. Services such as GetDataService resolve their relative paths against this
 * base URL.
 */
package belvarex.diet.tracker.update_version.Recipy.Recipy_Scarp.recipy_models;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    private static Retrofit retrofit;
    private static final String BASE_URL = "http://www.webservice.example/RecipeParser-master/scrappers.php?url=https://www.dietdoctor.com/recipes/keto-pizza/";


    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
