// Stand-in for the nutrition web service the app calls through update_version/Retrofit/RetrofitClient
// (a Nutritionix-v2-style API whose address the app never names; Utils/Config.BASE_URL points at it).
// A small working HTTP server on loopback: it parses the requests and answers from the food,
// restaurant and exercise tables below, in the JSON shapes the app's models read.
package servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints, relative to {@link #url()}:
 * <ul>
 * <li>POST natural/nutrients, JSON {"query": "2 eggs and 1 apple"} or a form field query=...:
 * {"foods": [...]} with one food for each part of the sentence that names a food in the table;
 * 404 when none does.</li>
 * <li>GET search/item?nix_item_id=...: {"foods": [the branded item]}; 404 for an unknown id.</li>
 * <li>GET search/instant?query=...: {"common": [...], "branded": [...]}, the foods whose name (or
 * brand) holds every word of the query.</li>
 * <li>GET locations?ll=lat,lng&distance=5km: {"locations": [...]}, restaurants within the distance,
 * nearest first.</li>
 * <li>The older UI's searches (Oldversion_ Common_food): GET v1_1/search/&lt;words&gt; and POST
 * v1_1/search, JSON {"query": ..., "filters": {"item_type": 1 restaurant, 2 grocery, else common}}:
 * {"hits": [{"fields": {...}}]}; GET ndb/search/?q=...: {"list": {"q": ..., "item": [{"name",
 * "ndbno"}]}} of the common foods (the table has no USDA numbers: the name stands for one).</li>
 * <li>POST natural/exercise, JSON {"query": "30 min running", "weight_kg": 70}: {"exercises": [...]}
 * with name, met, duration_min and nf_calories (MET x kg x hours); 404 when nothing matches.</li>
 * </ul>
 * Every request body it answers is kept in {@link #requests()} while it runs.
 */
public class NutritionServer {

    /*
     * Food table, one row per food, for the default serving:
     * name | other names | serving qty | serving unit | grams | kcal | fat g | sat. fat g |
     * cholesterol mg | sodium mg | carbs g | fiber g | sugars g | protein g | potassium mg |
     * vitamin A IU | vitamin C mg | calcium mg | iron mg | other measures (measure:qty:grams;...)
     * | brand | item id | brand type (1 restaurant, 2 grocery).
     * Values are close to the USDA figures; the unsaturated fat is split 45/55 into mono/poly.
     */
    static final String[] FOODS = {
            "apple|apples|1|medium|182|95|0.31|0.05|0|1.8|25.13|4.4|18.91|0.47|194.7|98|8.4|10.9|0.22|large:1:223;small:1:149;cup, sliced:1:109",
            "banana|bananas|1|medium|118|105|0.39|0.13|0|1.2|26.95|3.1|14.43|1.29|422|76|10.3|5.9|0.31|large:1:136;small:1:101;cup, sliced:1:150",
            "blueberries|blueberry|1|cup|148|84|0.49|0.04|0|1.5|21.45|3.6|14.74|1.1|114|80|14.4|8.9|0.41|berries:50:34",
            "broccoli||1|cup, chopped|91|31|0.34|0.04|0|30|6.04|2.4|1.55|2.57|288|567|81.2|42.8|0.66|stalk:1:151",
            "cabbage||1|cup, chopped|89|22|0.09|0.03|0|16|5.16|2.2|2.85|1.14|151|87|32.6|35.6|0.42|head:1:908;leaf:1:23",
            "carrot|carrots|1|medium|61|25|0.15|0.02|0|42|5.84|1.7|2.88|0.57|195|10191|3.6|20.1|0.18|large:1:72;cup, chopped:1:128",
            "cauliflower||1|cup|107|27|0.3|0.14|0|32|5.32|2.1|2.04|2.05|320|0|51.6|23.5|0.45|head:1:588;floweret:1:13",
            "celery||1|stalk|40|6|0.07|0.02|0|32|1.19|0.6|0.54|0.28|104|180|1.2|16|0.08|cup, chopped:1:101",
            "chicken breast|chicken breasts,chicken|1|breast|172|284|6.2|1.7|146|127|0|0|0|53.4|440|34|0|26|1.8|oz:1:28.35;cup, diced:1:140",
            "cucumber|cucumbers|1|cup, sliced|104|16|0.11|0.04|0|2|3.78|0.5|1.74|0.68|152|109|2.9|16|0.29|medium:1:201",
            "egg|eggs|1|large|50|72|4.76|1.56|186|71|0.36|0|0.19|6.28|69|270|0|28|0.88|medium:1:44;extra large:1:56",
            "grapefruit|grapefruits|0.5|fruit|123|52|0.17|0.02|0|0|13.11|2|8.47|0.94|166|1415|38.4|15|0.1|cup sections:1:230",
            "grapes|grape|1|cup|151|104|0.24|0.08|0|3|27.33|1.4|23.37|1.09|288|100|4.8|15|0.54|grape:1:5",
            "lettuce||1|cup, shredded|47|8|0.14|0.02|0|4|1.55|1|0.56|0.58|116|4094|1.9|16|0.46|leaf:1:6;head:1:626",
            "mushrooms|mushroom|1|cup, sliced|70|15|0.24|0.04|0|4|2.28|0.7|1.39|2.16|223|0|1.5|2|0.35|mushroom:1:18",
            "orange|oranges|1|medium|131|62|0.16|0.02|0|0|15.39|3.1|12.25|1.23|237|295|69.7|52|0.13|large:1:184;small:1:96;cup sections:1:180",
            "peach|peaches|1|medium|150|59|0.38|0.03|0|0|14.31|2.3|12.59|1.37|285|489|9.9|9|0.38|large:1:175;cup slices:1:154",
            "pear|pears|1|medium|178|101|0.25|0.04|0|2|27.07|5.5|17.4|0.64|206|44|7.6|16|0.32|large:1:230;small:1:148",
            "spinach||1|cup|30|7|0.12|0.02|0|24|1.09|0.7|0.13|0.86|167|2813|8.4|30|0.81|bunch:1:340;leaf:1:10",
            "strawberries|strawberry|1|cup, halves|152|49|0.46|0.02|0|2|11.67|3|7.43|1.02|233|18|89.4|24|0.62|berry:1:12",
            "tomato|tomatoes|1|medium|123|22|0.25|0.03|0|6|4.82|1.5|3.23|1.08|292|1025|16.9|12|0.33|large:1:182;slice:1:20;cup, chopped:1:180",
            "turkey breast|turkey|3|oz|85|125|1.77|0.5|68|42|0|0|0|25.6|249|0|0|9|0.6|slice:1:28",
            "watermelon||1|cup, diced|152|46|0.23|0.02|0|2|11.48|0.6|9.42|0.93|170|865|12.3|11|0.36|wedge:1:286",
            "zucchini||1|medium|196|33|0.63|0.16|0|16|6.08|2|4.9|2.37|512|392|34.9|31|0.73|cup, sliced:1:113",
            "beans|black beans|1|cup|172|227|0.93|0.24|0|2|40.78|15|0.56|15.24|611|10|0|46|3.61|tbsp:1:10.8",
            "brown rice||1|cup|195|218|1.62|0.32|0|2|45.84|3.5|0.68|4.52|84|0|0|20|0.82|oz:1:28.35",
            "lentils|lentil|1|cup|198|230|0.75|0.1|0|4|39.86|15.6|3.56|17.86|731|16|3|38|6.59|tbsp:1:12.4",
            "oatmeal|oats,porridge|1|cup|234|166|3.56|0.72|0|9|28.08|4|0.63|5.94|164|0|0|21|2.11|tbsp:1:15",
            "potato|potatoes|1|medium|173|161|0.22|0.06|0|17|36.59|3.8|2.03|4.33|926|17|16.6|26|1.87|large:1:299;small:1:138",
            "quinoa||1|cup|185|222|3.55|0.42|0|13|39.41|5.2|1.61|8.14|318|9|0|31|2.76|tbsp:1:11.6",
            "sweet potato|sweet potatoes|1|medium|114|103|0.17|0.06|0|41|23.61|3.8|7.39|2.29|542|21907|22.3|43|0.78|cup:1:200",
            "tofu||0.5|cup|124|94|5.9|0.85|0|9|2.33|0.4|0.77|10.02|150|106|0.1|434|6.65|slice:1:84",
            "white rice|rice|1|cup|158|205|0.44|0.12|0|2|44.51|0.6|0.08|4.25|55|0|0|16|1.9|oz:1:28.35",
            "bread|toast,whole wheat bread|1|slice|32|81|1.1|0.22|0|146|13.8|1.9|1.4|3.95|81|0|0|52|0.81|oz:1:28.35",
            "milk||1|cup|244|122|4.81|3.07|20|115|11.71|0|12.35|8.05|342|464|0.5|293|0.05|fl oz:1:30.5;tbsp:1:15.3",
            "cheddar cheese|cheese|1|oz|28|114|9.4|5.3|28|174|0.36|0|0.15|6.45|21|283|0|200|0.04|slice:1:28;cup, shredded:1:113",
            "pizza||1|slice|107|285|10.37|4.78|18|640|35.66|2.5|3.82|12.19|184|342|1.4|201|2.57|pie:8:856",
            "coffee||1|cup|237|2|0.05|0|0|5|0|0|0|0.28|116|0|0|5|0.05|fl oz:1:29.6",
            "almonds|almond|1|oz|28|164|14.15|1.08|0|0|6.12|3.5|1.23|6.02|206|0|0|76|1.05|almond:1:1.2;cup:1:143",
            "salmon||3|oz|85|175|10.5|2.1|54|52|0|0|0|18.8|326|42|3|13|0.29|fillet:1:154",
            "Classic Burger|burger|1|burger|215|540|28|10|80|950|45|3|9|25|400|0|0|100|4.5||Burger Barn|5f1a0b0c0d0e0f1011121301|1",
            "French Fries|fries|1|medium|117|365|17|2.3|0|246|48|4.4|0.3|4|700|0|4.7|20|0.9||Burger Barn|5f1a0b0c0d0e0f1011121302|1",
            "Chicken Sandwich|sandwich|1|sandwich|200|460|19|3.5|60|1100|48|2|6|27|350|0|0|80|2.7||Burger Barn|5f1a0b0c0d0e0f1011121303|1",
            "Beef Taco|taco,tacos|1|taco|78|170|9|3.5|25|310|13|3|1|8|150|0|0|60|1.1||Taco Town|5f1a0b0c0d0e0f1011121304|1",
            "Bean Burrito|burrito|1|burrito|198|350|9|3.5|5|1000|54|9|3|13|400|0|0|190|2.7||Taco Town|5f1a0b0c0d0e0f1011121305|1",
            "Greek Yogurt, Plain|yogurt|1|container|170|100|0|0|10|65|6|0|4|18|240|0|0|200|0||Sunny Farms|5f1a0b0c0d0e0f1011121306|2",
            "Honey Granola Bar|granola bar|1|bar|42|190|7|1|0|160|29|2|12|4|110|0|0|20|1.1||Crunchy Oats|5f1a0b0c0d0e0f1011121307|2",
    };

    /** Restaurants: name | brand id | address | city | lat | lng. */
    static final String[] LOCATIONS = {
            "Burger Barn|brand-burger-barn|12 Main St|Springfield|40.7130|-74.0065",
            "Taco Town|brand-taco-town|48 Market St|Springfield|40.7150|-74.0030",
            "Burger Barn|brand-burger-barn|900 Sunset Blvd|Riverside|34.0500|-118.2400",
    };

    /** Exercises: name | MET | words that name it. */
    static final String[] EXERCISES = {
            "running|9.8|run,ran,running,runs",
            "jogging|7.0|jog,jogged,jogging",
            "walking|3.5|walk,walked,walking,walks",
            "cycling|7.5|bike,biked,biking,cycle,cycled,cycling,bicycling",
            "swimming|6.0|swim,swam,swimming",
            "yoga|2.5|yoga",
            "dancing|5.0|dance,danced,dancing",
            "hiking|6.0|hike,hiked,hiking",
            "weight lifting|3.5|weights,lifting,weightlifting",
            "rowing|7.0|row,rowed,rowing",
    };

    /** USDA nutrient numbers of the columns 5..18 of FOODS (kcal ... iron). */
    private static final int[] ATTR = {208, 204, 606, 601, 307, 205, 291, 269, 203, 306, 318, 401, 301, 303};

    private static final Map<String, Double> WORD_NUMBERS = new LinkedHashMap<>();

    static {
        String[] words = {"a", "an", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve"};
        for (int i = 0; i < words.length; i++) {
            WORD_NUMBERS.put(words[i], (double) Math.max(i - 1, 1));
        }
        WORD_NUMBERS.put("half", 0.5);
        WORD_NUMBERS.put("quarter", 0.25);
    }

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private NutritionServer(HttpServer server) {
        this.server = server;
    }

    public static NutritionServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            NutritionServer nutrition = new NutritionServer(http);
            http.createContext("/", nutrition::handle);
            http.start();
            return nutrition;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base address, ending in "/", as Utils.Config.BASE_URL takes it. */
    public String url() {
        // The address is plain http on the loopback port the system picked at start, where the
        // real service is reached over https.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/";
    }

    public void stop() {
        server.stop(0);
    }

    /** "METHOD path body" of every request answered so far. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * No request header is read here, so the x-app-id and x-app-key credentials are neither
     * required nor checked, unlike the real v2 service, which refuses requests that lack them.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/natural/nutrients") && "POST".equals(exchange.getRequestMethod())) {
                String text = queryOf(body);
                JsonArray foods = new JsonArray();
                for (String part : parts(text)) {
                    JsonObject food = naturalFood(part);
                    if (food != null) {
                        foods.add(food);
                    }
                }
                if (foods.size() == 0) {
                    send(exchange, 404, message("We couldn't match any of your foods"));
                } else {
                    JsonObject reply = new JsonObject();
                    reply.add("foods", foods);
                    send(exchange, 200, reply);
                }
            } else if (path.endsWith("/natural/exercise") && "POST".equals(exchange.getRequestMethod())) {
                JsonObject request = jsonBody(body);
                double kg = request.has("weight_kg") ? request.get("weight_kg").getAsDouble() : 70;
                JsonArray exercises = new JsonArray();
                for (String part : parts(queryOf(body))) {
                    JsonObject exercise = exercise(part, kg);
                    if (exercise != null) {
                        exercises.add(exercise);
                    }
                }
                if (exercises.size() == 0) {
                    send(exchange, 404, message("We couldn't match any of your exercises"));
                } else {
                    JsonObject reply = new JsonObject();
                    reply.add("exercises", exercises);
                    send(exchange, 200, reply);
                }
            } else if (path.endsWith("/search/item") && "GET".equals(exchange.getRequestMethod())) {
                String id = query.getOrDefault("nix_item_id", "");
                for (String row : FOODS) {
                    String[] f = row.split("\\|", -1);
                    if (f.length > 21 && f[21].equals(id)) {
                        JsonArray foods = new JsonArray();
                        foods.add(food(f, Double.parseDouble(f[2]), f[3], Double.parseDouble(f[4])));
                        JsonObject reply = new JsonObject();
                        reply.add("foods", foods);
                        send(exchange, 200, reply);
                        return;
                    }
                }
                send(exchange, 404, message("resource not found"));
            } else if (path.endsWith("/search/instant") && "GET".equals(exchange.getRequestMethod())) {
                send(exchange, 200, instant(query.getOrDefault("query", "")));
            } else if (path.contains("/v1_1/search")) {
                boolean post = "POST".equals(exchange.getRequestMethod());
                JsonObject filters = post && jsonBody(body).has("filters") ? jsonBody(body).getAsJsonObject("filters") : new JsonObject();
                send(exchange, 200, v1Search(post ? queryOf(body) : path.substring(path.indexOf("/v1_1/search") + 12).replace("/", ""),
                        filters.has("item_type") ? filters.get("item_type").getAsInt() : 0));
            } else if (path.endsWith("/ndb/search/") && "GET".equals(exchange.getRequestMethod())) {
                send(exchange, 200, ndbSearch(query.getOrDefault("q", "")));
            } else if (path.endsWith("/locations") && "GET".equals(exchange.getRequestMethod())) {
                send(exchange, 200, locations(query.getOrDefault("ll", ""), query.getOrDefault("distance", "5km")));
            } else {
                send(exchange, 404, message("resource not found"));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, message(String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    /* ---------------------------------------------------------------- foods */

    /** One part of a sentence ("2 cups of rice", "an apple", "100g chicken breast") as a food. */
    private JsonObject naturalFood(String part) {
        String text = " " + part + " ";
        String[] best = null;
        int bestAt = -1;
        int bestLength = 0;
        for (String row : FOODS) {
            String[] f = row.split("\\|", -1);
            List<String> names = new ArrayList<>();
            names.add(f[0].toLowerCase(Locale.ROOT));
            for (String other : f[1].split(",")) {
                if (!other.isEmpty()) {
                    names.add(other.toLowerCase(Locale.ROOT));
                }
            }
            for (String name : names) {
                int at = text.indexOf(" " + name + " ");
                if (at >= 0 && name.length() > bestLength) {
                    best = f;
                    bestAt = at;
                    bestLength = name.length();
                }
            }
        }
        if (best == null) {
            return null;
        }
        // what stands before the food's name: "<quantity> <measure> of"
        String before = text.substring(0, bestAt).trim().replaceAll("\\bof$", "").trim();
        double qty = 1;
        String unitText = before;
        Matcher number = Pattern.compile("^(\\d+(?:\\.\\d+)?(?:/\\d+)?)\\s*(.*)$").matcher(before);
        if (number.matches()) {
            qty = number(number.group(1));
            unitText = number.group(2).trim();
        } else if (!before.isEmpty()) {
            String first = before.split("\\s+")[0];
            if (WORD_NUMBERS.containsKey(first)) {
                qty = WORD_NUMBERS.get(first);
                unitText = before.substring(first.length()).trim();
                if (unitText.startsWith("a ") || unitText.startsWith("an ")) {
                    unitText = unitText.substring(unitText.indexOf(' ') + 1);   // "half a cup"
                }
            }
        }
        double servingQty = Double.parseDouble(best[2]);
        double servingGrams = Double.parseDouble(best[4]);
        if (unitText.isEmpty()) {
            return food(best, qty * servingQty, best[3], qty * servingGrams);
        }
        if (unitText.matches("g|gs|gram|grams")) {
            return food(best, qty, "g", qty);
        }
        for (String[] measure : measures(best)) {
            if (sameWord(unitText, measure[0])) {
                double grams = qty * Double.parseDouble(measure[2]) / Double.parseDouble(measure[1]);
                return food(best, qty, measure[0], grams);
            }
        }
        // a measure the table does not know: the default serving, as many as asked
        return food(best, qty * servingQty, best[3], qty * servingGrams);
    }

    /** The food of row f for a serving of qty unit weighing grams. */
    private JsonObject food(String[] f, double qty, String unit, double grams) {
        double scale = grams / Double.parseDouble(f[4]);
        JsonObject food = new JsonObject();
        food.addProperty("food_name", f.length > 20 ? f[0] : f[0].toLowerCase(Locale.ROOT));
        boolean branded = f.length > 20 && !f[20].isEmpty();
        if (branded) {
            food.addProperty("brand_name", f[20]);
            food.addProperty("nix_item_id", f[21]);
            food.addProperty("brand_name_item_name", f[20] + " " + f[0]);
        } else {
            food.add("brand_name", null);
        }
        food.addProperty("serving_qty", round(qty));
        food.addProperty("serving_unit", unit);
        food.addProperty("serving_weight_grams", round(grams));
        double[] v = values(f);
        food.addProperty("nf_calories", round(v[0] * scale));
        food.addProperty("nf_total_fat", round(v[1] * scale));
        food.addProperty("nf_saturated_fat", round(v[2] * scale));
        food.addProperty("nf_cholesterol", round(v[3] * scale));
        food.addProperty("nf_sodium", round(v[4] * scale));
        food.addProperty("nf_total_carbohydrate", round(v[5] * scale));
        food.addProperty("nf_dietary_fiber", round(v[6] * scale));
        food.addProperty("nf_sugars", round(v[7] * scale));
        food.addProperty("nf_protein", round(v[8] * scale));
        food.addProperty("nf_potassium", round(v[9] * scale));
        food.add("full_nutrients", fullNutrients(v, scale));
        JsonArray alt = new JsonArray();
        int seq = 1;
        List<String[]> all = new ArrayList<>();
        all.add(new String[]{f[3], f[2], f[4]});
        all.addAll(measures(f));
        for (String[] measure : all) {
            JsonObject m = new JsonObject();
            m.addProperty("serving_weight", Double.parseDouble(measure[2]));
            m.addProperty("measure", measure[0]);
            m.addProperty("seq", seq++);
            m.addProperty("qty", Double.parseDouble(measure[1]));
            alt.add(m);
        }
        JsonObject grams100 = new JsonObject();
        grams100.addProperty("serving_weight", 100.0);
        grams100.addProperty("measure", "g");
        grams100.add("seq", null);
        grams100.addProperty("qty", 100.0);
        alt.add(grams100);
        food.add("alt_measures", alt);
        return food;
    }

    /**
     * full_nutrients: first the ten the app's list screens read by position (203 protein, 204
     * fat, 205 carbs, 208 kcal, 269 sugars, 291 fiber, 307 sodium, 601 cholesterol, 605 trans fat,
     * 606 saturated fat), then the others.
     */
    private static JsonArray fullNutrients(double[] v, double scale) {
        double unsaturated = Math.max(v[1] - v[2], 0);
        Object[][] list = {
                {203, v[8]}, {204, v[1]}, {205, v[5]}, {208, v[0]}, {269, v[7]}, {291, v[6]},
                {307, v[4]}, {601, v[3]}, {605, 0.0}, {606, v[2]},
                {301, v[12]}, {303, v[13]}, {306, v[9]}, {318, v[10]}, {320, v[10] * 0.3},
                {401, v[11]}, {645, unsaturated * 0.45}, {646, unsaturated * 0.55},
        };
        JsonArray array = new JsonArray();
        for (Object[] n : list) {
            JsonObject nutrient = new JsonObject();
            nutrient.addProperty("attr_id", (Integer) n[0]);
            nutrient.addProperty("value", round((Double) n[1] * scale));
            array.add(nutrient);
        }
        return array;
    }

    private static double[] values(String[] f) {
        double[] v = new double[ATTR.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = Double.parseDouble(f[5 + i]);
        }
        return v;
    }

    private static List<String[]> measures(String[] f) {
        List<String[]> list = new ArrayList<>();
        if (f.length > 19 && !f[19].isEmpty()) {
            for (String m : f[19].split(";")) {
                list.add(m.split(":"));
            }
        }
        return list;
    }

    private JsonObject instant(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^a-z0-9']+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        JsonArray common = new JsonArray();
        JsonArray branded = new JsonArray();
        for (String row : FOODS) {
            String[] f = row.split("\\|", -1);
            boolean isBranded = f.length > 20 && !f[20].isEmpty();
            String haystack = " " + (f[0] + " " + f[1].replace(',', ' ') + (isBranded ? " " + f[20] : ""))
                    .toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9' ]", " ") + " ";
            boolean all = !words.isEmpty();
            for (String word : words) {
                if (!haystack.contains(" " + word) && !haystack.contains(" " + singular(word))) {
                    all = false;
                }
            }
            if (!all) {
                continue;
            }
            JsonObject food = food(f, Double.parseDouble(f[2]), f[3], Double.parseDouble(f[4]));
            if (isBranded) {
                food.addProperty("nix_brand_id", "brand-" + f[20].toLowerCase(Locale.ROOT).replace(' ', '-'));
                food.addProperty("brand_type", Integer.parseInt(f[22]));
                food.addProperty("region", 1);
                food.addProperty("locale", "en_US");
                food.remove("alt_measures");
                branded.add(food);
            } else {
                food.addProperty("tag_name", f[0]);
                common.add(food);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("common", common);
        reply.add("branded", branded);
        return reply;
    }

    /** The USDA search: the common foods, by name (the name stands for the USDA number). */
    private JsonObject ndbSearch(String text) {
        JsonArray items = new JsonArray();
        for (JsonElement food : instant(text).getAsJsonArray("common")) {
            JsonObject item = new JsonObject();
            item.add("name", food.getAsJsonObject().get("food_name"));
            item.add("ndbno", food.getAsJsonObject().get("tag_name"));
            items.add(item);
        }
        JsonObject list = new JsonObject();
        list.addProperty("q", text);
        list.add("item", items);
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    /** The v1_1 search: the branded foods of that brand type (1, 2), or else the common foods, as hits. */
    private JsonObject v1Search(String text, int itemType) {
        JsonArray hits = new JsonArray();
        boolean branded = itemType == 1 || itemType == 2;
        for (JsonElement element : instant(text).getAsJsonArray(branded ? "branded" : "common")) {
            JsonObject food = element.getAsJsonObject();
            if (branded && food.get("brand_type").getAsInt() != itemType) {
                continue;
            }
            JsonObject fields = new JsonObject();
            fields.add("item_id", food.get(branded ? "nix_item_id" : "tag_name"));
            fields.add("item_name", food.get("food_name"));
            fields.addProperty("brand_name", branded ? food.get("brand_name").getAsString() : "");
            fields.add("nf_serving_size_qty", food.get("serving_qty"));
            fields.add("nf_serving_size_unit", food.get("serving_unit"));
            for (String key : new String[]{"nf_calories", "nf_total_fat", "nf_saturated_fat", "nf_sugars",
                    "nf_total_carbohydrate", "nf_dietary_fiber", "nf_protein"}) {
                fields.add(key, food.get(key));
            }
            JsonObject hit = new JsonObject();
            hit.add("fields", fields);
            hits.add(hit);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total_hits", hits.size());
        reply.add("hits", hits);
        return reply;
    }

    private JsonObject locations(String ll, String distance) {
        String[] at = ll.split(",");
        double lat = Double.parseDouble(at[0].trim());
        double lng = Double.parseDouble(at[1].trim());
        Matcher d = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(km|m|mi)?").matcher(distance);
        double km = 5;
        if (d.find()) {
            km = Double.parseDouble(d.group(1));
            if ("m".equals(d.group(2))) {
                km = km / 1000;
            } else if ("mi".equals(d.group(2))) {
                km = km * 1.609;
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (String row : LOCATIONS) {
            String[] l = row.split("\\|", -1);
            double away = haversineKm(lat, lng, Double.parseDouble(l[4]), Double.parseDouble(l[5]));
            if (away <= km) {
                JsonObject location = new JsonObject();
                location.addProperty("name", l[0]);
                location.addProperty("brand_id", l[1]);
                location.addProperty("address", l[2]);
                location.addProperty("city", l[3]);
                location.addProperty("lat", Double.parseDouble(l[4]));
                location.addProperty("lng", Double.parseDouble(l[5]));
                location.addProperty("distance_km", round(away));
                found.add(location);
            }
        }
        found.sort((a, b) -> Double.compare(a.get("distance_km").getAsDouble(), b.get("distance_km").getAsDouble()));
        JsonArray array = new JsonArray();
        found.forEach(array::add);
        JsonObject reply = new JsonObject();
        reply.add("locations", array);
        return reply;
    }

    /* ------------------------------------------------------------ exercises */

    private JsonObject exercise(String part, double kg) {
        String[] match = null;
        for (String row : EXERCISES) {
            String[] e = row.split("\\|");
            for (String word : e[2].split(",")) {
                if ((" " + part + " ").contains(" " + word + " ")) {
                    match = e;
                }
            }
        }
        if (match == null) {
            return null;
        }
        Matcher time = Pattern.compile("(\\d+(?:\\.\\d+)?|a|an|one|two|three|half)\\s*(?:an\\s+)?(hours?|hrs?|h|minutes?|mins?|m)\\b").matcher(part);
        if (!time.find()) {
            return null;
        }
        double amount = time.group(1).matches("[0-9.]+") ? Double.parseDouble(time.group(1)) : WORD_NUMBERS.get(time.group(1));
        double minutes = time.group(2).startsWith("h") ? amount * 60 : amount;
        double met = Double.parseDouble(match[1]);
        JsonObject exercise = new JsonObject();
        exercise.addProperty("tag_id", Math.abs(match[0].hashCode() % 1000));
        exercise.addProperty("user_input", part);
        exercise.addProperty("duration_min", (int) Math.round(minutes));
        exercise.addProperty("met", met);
        exercise.addProperty("nf_calories", round(met * kg * minutes / 60));
        exercise.addProperty("name", match[0]);
        return exercise;
    }

    /* -------------------------------------------------------------- helpers */

    /** A sentence split into its parts: "2 eggs, toast and 1 apple" -> three parts. */
    private static List<String> parts(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : text.toLowerCase(Locale.ROOT).split("\\s*(?:,|;|&|\\+|\\band\\b|\\bwith\\b|\\bthen\\b)\\s*")) {
            String clean = part.replaceAll("(\\d)(g|kg|oz|min|mins|h|hr|hrs)\\b", "$1 $2").replaceAll("\\s+", " ").trim();
            if (!clean.isEmpty()) {
                parts.add(clean);
            }
        }
        return parts;
    }

    private static String queryOf(String body) {
        if (!body.trim().startsWith("{")) {
            return params(body).getOrDefault("query", "");    // a form: query=...
        }
        JsonObject json = jsonBody(body);
        return json.has("query") ? json.get("query").getAsString() : "";
    }

    private static JsonObject jsonBody(String body) {
        if (body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(body);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static boolean sameWord(String said, String measure) {
        String a = said.toLowerCase(Locale.ROOT).trim();
        String b = measure.toLowerCase(Locale.ROOT).trim();
        return a.equals(b) || singular(a).equals(singular(b))
                || singular(a).equals(b.split(",")[0].trim()) || a.equals(b.split(",")[0].trim() + "s");
    }

    private static String singular(String word) {
        if (word.endsWith("ies") && word.length() > 4) {
            return word.substring(0, word.length() - 3) + "y";
        }
        if (word.endsWith("oes") || word.endsWith("ches") || word.endsWith("shes")) {
            return word.substring(0, word.length() - 2);
        }
        if (word.endsWith("s") && !word.endsWith("ss") && word.length() > 3) {
            return word.substring(0, word.length() - 1);
        }
        return word;
    }

    private static double number(String text) {
        if (text.contains("/")) {
            String[] f = text.split("/");
            return Double.parseDouble(f[0]) / Double.parseDouble(f[1]);
        }
        return Double.parseDouble(text);
    }

    private static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
