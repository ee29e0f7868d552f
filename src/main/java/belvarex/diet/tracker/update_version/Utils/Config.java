package belvarex.diet.tracker.update_version.Utils;

public class Config {
    /**
     * Empty base URL; every Retrofit request built on it depends on it being set to a real
     * address.
     */
    public static final String BASE_URL ="" ;
}
