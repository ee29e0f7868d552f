package belvarex.diet.tracker.update_version.Utils;

public class Config {
    /**
     * Base address of the nutrition service (RetrofitClient), ending in "/". The real service is not
     * named in the app, so it is empty until the start command or a test sets it.
     */
    public static String BASE_URL ="" ;

    /**
     * Base address of the recipe search service (Recipy/RetrofitClient_recipy), ending in "/". The
     * app names no recipe service either, so it is empty until the start command or a test sets it.
     */
    public static String RECIPE_BASE_URL ="" ;

    /**
     * Base address of the forum API (mddapi), ending in "/": every forum request and
     * RetrofitClient_pixster are built on it. The start command and the tests point it at the
     * forum server.
     */
    public static String FORUM_URL = "https://api.forumservice.example/mddapi/";

    /**
     * The picture the forum gives a member without a photo of their own; the app shows a letter
     * avatar in its place.
     */
    public static String forum_default_picture() {
        return FORUM_URL + "images/t2.jpg";
    }
}
