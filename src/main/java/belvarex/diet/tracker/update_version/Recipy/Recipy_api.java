package belvarex.diet.tracker.update_version.Recipy;

import java.util.List;

import belvarex.diet.tracker.update_version.datamodel.edmom.Edamom;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The recipe search of the Edamam-shaped service at Config.RECIPE_BASE_URL. The filter keys of
 * filter_recipy_latest go out as query parameters: every "Health", "Diet" and "mealType" value as
 * its own health=, diet= or mealType= parameter, "calories" as a range ("min-max", "min+" or "max")
 * and "ingr" as the largest number of ingredients. from/to select a page of the hits; a null or
 * empty value sends no parameter.
 */
public interface Recipy_api {

    /**
     * from and to are primitive ints, so they are always sent. Only the list and string filters
     * can be left out, by passing null.
     */
    @GET("search")
    Call<Edamom> search(@Query("q") String q,
                        @Query("from") int from,
                        @Query("to") int to,
                        @Query("health") List<String> health,
                        @Query("diet") List<String> diet,
                        @Query("mealType") List<String> mealType,
                        @Query("calories") String calories,
                        @Query("ingr") String ingr);
}
