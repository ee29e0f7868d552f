// Stand-in for the Edamam-shaped recipe search service that the recipe tab (Fragment/recipy_fragment)
// calls through Recipy/Recipy_api at Config.RECIPE_BASE_URL: GET search?q=&from=&to=&health=&diet=
// &mealType=&calories=&ingr=, answered in the shape of datamodel/edmom (Edamom -> Hit -> Recipe with
// totalNutrients, totalDaily and digest). The real service is not named in the app and can't be had
// here. This one searches a small recipe set held below: every word of q must occur in the label or
// an ingredient line, each health/diet value must be one of the recipe's labels, a mealType value one
// of its meal types, calories ("min-max", "min+" or "max") bounds the kcal per serving and ingr the
// number of ingredient lines; from/to pick the page. It also serves each recipe's instructions page
// (the recipe's url, opened by the detail screen) and a placeholder image. Loopback only.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The search route keeps the public recipe API's response shape but simplifies its content. search
 * parses the query, filters the fixed recipe list, slices the matches by from/to and builds each
 * hit with recipe. Credentials are not checked. Images, source and url are the same for all
 * recipes or point back to this server, and cautions is always empty. Each ingredient carries only
 * its text.
 */
public class RecipeServer {

    /** Nutrient codes, labels and units, in the order of each recipe's NUTRIENTS row. */
    private static final String[][] NUTRIENTS = {
            {"ENERC_KCAL", "Energy", "kcal"}, {"FAT", "Fat", "g"}, {"FASAT", "Saturated", "g"},
            {"FATRN", "Trans", "g"}, {"FAMS", "Monounsaturated", "g"}, {"FAPU", "Polyunsaturated", "g"},
            {"CHOCDF", "Carbs", "g"}, {"FIBTG", "Fiber", "g"}, {"SUGAR", "Sugars", "g"},
            {"PROCNT", "Protein", "g"}, {"CHOLE", "Cholesterol", "mg"}, {"NA", "Sodium", "mg"},
            {"CA", "Calcium", "mg"}, {"K", "Potassium", "mg"}, {"FE", "Iron", "mg"},
            {"VITA_RAE", "Vitamin A", "µg"}, {"VITC", "Vitamin C", "mg"}};

    /** Daily values for a 2000 kcal diet, per nutrient code; the ones without a value get no totalDaily entry. */
    private static final Map<String, Double> DAILY = new LinkedHashMap<>();

    static {
        DAILY.put("ENERC_KCAL", 2000.0);
        DAILY.put("FAT", 65.0);
        DAILY.put("FASAT", 20.0);
        DAILY.put("CHOCDF", 300.0);
        DAILY.put("FIBTG", 25.0);
        DAILY.put("PROCNT", 50.0);
        DAILY.put("CHOLE", 300.0);
        DAILY.put("NA", 2400.0);
        DAILY.put("CA", 1000.0);
        DAILY.put("K", 3500.0);
        DAILY.put("FE", 18.0);
        DAILY.put("VITA_RAE", 900.0);
        DAILY.put("VITC", 90.0);
    }

    private static final List<String> VEGAN = Arrays.asList("Vegan", "Vegetarian", "Dairy-Free", "Egg-Free",
            "Fish-Free", "Shellfish-Free", "Peanut-Free", "Tree-Nut-Free", "Soy-Free", "Gluten-Free", "Wheat-Free",
            "Alcohol-Free");

    /** One recipe of the data set. Nutrient totals are for the whole recipe (all servings). */
    private static final class Entry {
        final String id, label;
        final double yield;
        final long totalTime;
        final List<String> mealType, health, diet, ingredientLines;
        final double[] nutrients;
        final String steps;

        Entry(String id, String label, double yield, long totalTime, List<String> mealType, List<String> health,
              List<String> diet, List<String> ingredientLines, double[] nutrients, String steps) {
            this.id = id;
            this.label = label;
            this.yield = yield;
            this.totalTime = totalTime;
            this.mealType = mealType;
            this.health = health;
            this.diet = diet;
            this.ingredientLines = ingredientLines;
            this.nutrients = nutrients;
            this.steps = steps;
        }

        double calories() {
            return nutrients[0];
        }
    }

    // kcal, fat, sat, trans, mono, poly, carbs, fiber, sugar, protein, chol, sodium, calcium, potassium, iron, vit A, vit C
    private static final List<Entry> RECIPES = Arrays.asList(
            new Entry("chicken_caesar_salad", "Chicken Caesar Salad", 2, 20, Arrays.asList("lunch"),
                    Arrays.asList("Peanut-Free", "Tree-Nut-Free", "Soy-Free", "Shellfish-Free", "Alcohol-Free"),
                    Arrays.asList("High-Protein", "Low-Carb", "Low-Sugar"),
                    Arrays.asList("2 chicken breasts", "1 head romaine lettuce", "1/4 cup caesar dressing",
                            "1/4 cup grated parmesan", "1 cup croutons"),
                    new double[]{832, 40, 10, 0.2, 16, 10, 30, 5, 5, 88, 230, 1400, 400, 1500, 4, 600, 30},
                    "Grill the chicken, slice it and toss it with the lettuce, dressing, parmesan and croutons."),
            new Entry("vegan_lentil_soup", "Vegan Lentil Soup", 4, 45, Arrays.asList("lunch", "dinner"), VEGAN,
                    Arrays.asList("High-Fiber", "Low-Fat"),
                    Arrays.asList("1 1/2 cups dried lentils", "1 onion", "2 carrots", "2 celery stalks",
                            "1 can diced tomatoes", "6 cups vegetable broth", "1 tbsp olive oil"),
                    new double[]{1122, 18, 2.5, 0, 11, 3, 170, 60, 20, 70, 0, 1900, 300, 3200, 20, 900, 60},
                    "Soften the vegetables in the oil, add lentils, tomatoes and broth and simmer for 35 minutes."),
            new Entry("banana_oat_pancakes", "Banana Oat Pancakes", 4, 25, Arrays.asList("breakfast"),
                    Arrays.asList("Vegetarian", "Peanut-Free", "Tree-Nut-Free", "Fish-Free", "Shellfish-Free",
                            "Soy-Free", "Alcohol-Free"),
                    Arrays.asList("Balanced"),
                    Arrays.asList("2 ripe bananas", "2 eggs", "1 1/2 cups rolled oats", "1 cup milk",
                            "1 tsp baking powder", "1 tbsp butter"),
                    new double[]{1030, 30, 12, 0.5, 9, 5, 150, 16, 45, 40, 400, 700, 500, 1600, 7, 350, 20},
                    "Blend everything but the butter and fry small pancakes in the butter."),
            new Entry("grilled_salmon_asparagus", "Grilled Salmon with Asparagus", 2, 30, Arrays.asList("dinner"),
                    Arrays.asList("Paleo", "Dairy-Free", "Egg-Free", "Gluten-Free", "Wheat-Free", "Peanut-Free",
                            "Tree-Nut-Free", "Soy-Free", "Shellfish-Free", "Alcohol-Free"),
                    Arrays.asList("Low-Carb", "High-Protein", "Low-Sugar", "Low-Sodium"),
                    Arrays.asList("2 salmon fillets", "1 bunch asparagus", "2 tbsp olive oil", "1 lemon",
                            "2 cloves garlic"),
                    new double[]{908, 60, 10, 0.1, 30, 16, 16, 7, 6, 76, 190, 300, 120, 2300, 6, 170, 35},
                    "Brush salmon and asparagus with oil and garlic, grill 10 minutes, finish with lemon."),
            new Entry("greek_yogurt_parfait", "Greek Yogurt Parfait", 1, 5, Arrays.asList("breakfast", "snack"),
                    Arrays.asList("Vegetarian", "Peanut-Free", "Egg-Free", "Fish-Free", "Shellfish-Free", "Soy-Free",
                            "Alcohol-Free"),
                    Arrays.asList("Balanced"),
                    Arrays.asList("1 cup greek yogurt", "1/2 cup mixed berries", "1/4 cup granola", "1 tbsp honey"),
                    new double[]{376, 8, 4, 0, 2, 1.5, 50, 4, 36, 26, 25, 100, 280, 420, 1.5, 40, 15},
                    "Layer yogurt, berries and granola in a glass and drizzle with honey."),
            new Entry("chicken_stir_fry", "Chicken Stir-Fry", 3, 25, Arrays.asList("dinner"),
                    Arrays.asList("Dairy-Free", "Egg-Free", "Peanut-Free", "Tree-Nut-Free", "Fish-Free",
                            "Shellfish-Free", "Alcohol-Free"),
                    Arrays.asList("Balanced"),
                    Arrays.asList("1 lb chicken breast", "2 bell peppers", "1 head broccoli", "3 tbsp soy sauce",
                            "1 tbsp sesame oil", "2 cups cooked rice"),
                    new double[]{1310, 30, 6, 0.1, 11, 9, 140, 10, 14, 120, 330, 2800, 200, 2600, 7, 400, 400},
                    "Stir-fry the chicken in the oil, add the vegetables and soy sauce and serve over the rice."),
            new Entry("hummus_veggie_plate", "Hummus Veggie Snack Plate", 2, 10, Arrays.asList("snack"), VEGAN,
                    Arrays.asList("High-Fiber"),
                    Arrays.asList("1 cup hummus", "2 carrots", "1 cucumber", "1 red bell pepper"),
                    new double[]{480, 24, 3, 0, 10, 9, 50, 16, 14, 16, 0, 900, 150, 1200, 5, 900, 150},
                    "Cut the vegetables into sticks and serve them around the hummus."),
            new Entry("quinoa_veggie_bowl", "Quinoa Veggie Bowl", 2, 30, Arrays.asList("lunch"), VEGAN,
                    Arrays.asList("Balanced", "High-Fiber"),
                    Arrays.asList("1 cup quinoa", "1 can chickpeas", "1 avocado", "1 cup cherry tomatoes",
                            "2 cups spinach", "2 tbsp lemon juice"),
                    new double[]{1084, 36, 5, 0, 20, 8, 150, 35, 12, 40, 0, 800, 250, 2400, 12, 500, 60},
                    "Cook the quinoa, top it with chickpeas, avocado, tomatoes and spinach, dress with lemon."),
            new Entry("turkey_avocado_wrap", "Turkey Avocado Wrap", 1, 10, Arrays.asList("lunch"),
                    Arrays.asList("Egg-Free", "Peanut-Free", "Tree-Nut-Free", "Fish-Free", "Shellfish-Free",
                            "Soy-Free", "Alcohol-Free"),
                    Arrays.asList("Balanced"),
                    Arrays.asList("1 whole wheat tortilla", "3 oz sliced turkey", "1/2 avocado", "1 cup lettuce",
                            "1 tomato"),
                    new double[]{452, 20, 4, 0, 11, 3, 38, 10, 4, 30, 50, 1100, 80, 900, 3, 150, 20},
                    "Fill the tortilla with turkey, avocado, lettuce and tomato and roll it up."),
            new Entry("veggie_omelette", "Veggie Omelette", 1, 15, Arrays.asList("breakfast"),
                    Arrays.asList("Vegetarian", "Gluten-Free", "Wheat-Free", "Peanut-Free", "Tree-Nut-Free",
                            "Fish-Free", "Shellfish-Free", "Soy-Free", "Alcohol-Free"),
                    Arrays.asList("Low-Carb", "Low-Sugar"),
                    Arrays.asList("3 eggs", "1/2 cup spinach", "1/4 cup diced bell pepper", "2 tbsp feta cheese",
                            "1 tsp olive oil"),
                    new double[]{330, 24, 8, 0.1, 9, 4, 6, 2, 3, 22, 560, 450, 180, 450, 3, 400, 40},
                    "Whisk the eggs, pour them over the softened vegetables and fold in the feta."),
            new Entry("beef_chili", "Beef Chili", 6, 90, Arrays.asList("dinner"),
                    Arrays.asList("Dairy-Free", "Egg-Free", "Gluten-Free", "Wheat-Free", "Peanut-Free",
                            "Tree-Nut-Free", "Fish-Free", "Shellfish-Free", "Soy-Free", "Alcohol-Free"),
                    Arrays.asList("High-Fiber", "High-Protein"),
                    Arrays.asList("2 lb ground beef", "2 cans kidney beans", "1 can crushed tomatoes", "1 onion",
                            "2 tbsp chili powder", "1 tsp cumin"),
                    new double[]{2478, 110, 42, 4, 46, 5, 150, 52, 24, 222, 620, 2900, 400, 5200, 36, 300, 60},
                    "Brown the beef with the onion, add spices, beans and tomatoes and simmer for an hour."),
            new Entry("apple_peanut_butter", "Apple with Peanut Butter", 1, 5, Arrays.asList("snack"),
                    Arrays.asList("Vegan", "Vegetarian", "Dairy-Free", "Egg-Free", "Fish-Free", "Shellfish-Free",
                            "Tree-Nut-Free", "Soy-Free", "Gluten-Free", "Wheat-Free", "Alcohol-Free"),
                    Arrays.asList("Balanced"),
                    Arrays.asList("1 apple", "2 tbsp peanut butter"),
                    new double[]{284, 16, 3, 0, 8, 4, 31, 6, 22, 8, 0, 140, 20, 400, 0.7, 5, 8},
                    "Slice the apple and serve it with the peanut butter."));

    /** A 1x1 grey PNG, the image of every recipe. */
    private static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4cOAAAASEAkHhja8nAAAAAElFTkSuQmCC");

    private final HttpServer server;

    private RecipeServer(HttpServer server) {
        this.server = server;
    }

    public static RecipeServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            RecipeServer recipeServer = new RecipeServer(server);
            server.createContext("/", recipeServer::handle);
            server.start();
            return recipeServer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base address, ending in "/", for Config.RECIPE_BASE_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "application/json", error("Only GET is served").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/search")) {
                search(exchange);
            } else if (path.startsWith("/recipes/") && find(path.substring("/recipes/".length())) != null) {
                send(exchange, 200, "text/html; charset=utf-8",
                        page(find(path.substring("/recipes/".length()))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", IMAGE);
            } else {
                send(exchange, 404, "application/json", error("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void search(HttpExchange exchange) throws IOException {
        // The public service needs an app_id and app_key and answers 401 without them, but nothing
        // here reads either key, so any request gets results and the keys only appear in the
        // echoed params.
        Map<String, List<String>> params = parseQuery(exchange.getRequestURI().getRawQuery());
        String q = first(params, "q", "");
        int from, to;
        Double[] calories;
        Integer ingr;
        try {
            from = Integer.parseInt(first(params, "from", "0"));
            to = Integer.parseInt(first(params, "to", String.valueOf(from + 10)));
            calories = range(first(params, "calories", null));
            ingr = params.containsKey("ingr") ? Integer.valueOf(first(params, "ingr", null)) : null;
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "application/json", error("Bad parameter: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<Entry> matches = new ArrayList<>();
        for (Entry entry : RECIPES) {
            if (matchesText(entry, q)
                    && containsAll(entry.health, params.get("health"))
                    && containsAll(entry.diet, params.get("diet"))
                    && containsAny(entry.mealType, params.get("mealType"))
                    && (calories == null || inRange(entry.calories() / entry.yield, calories))
                    && (ingr == null || entry.ingredientLines.size() <= ingr)) {
                matches.add(entry);
            }
        }
        int start = Math.max(0, Math.min(from, matches.size()));
        int end = Math.max(start, Math.min(to, matches.size()));

        String base = url();
        JsonObject body = new JsonObject();
        body.addProperty("q", q);
        body.addProperty("from", start);
        body.addProperty("to", end);
        JsonObject echo = new JsonObject();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            echo.add(param.getKey(), strings(param.getValue()));
        }
        echo.add("sane", new JsonArray());
        body.add("params", echo);
        body.addProperty("count", matches.size());
        body.addProperty("more", end < matches.size());
        JsonArray hits = new JsonArray();
        for (Entry entry : matches.subList(start, end)) {
            JsonObject hit = new JsonObject();
            hit.add("recipe", recipe(entry, base));
            hit.addProperty("bookmarked", false);
            hit.addProperty("bought", false);
            hits.add(hit);
        }
        body.add("hits", hits);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject recipe(Entry entry, String base) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("uri", "http://www.edamam.com/ontologies/edamam.owl#recipe_" + entry.id);
        recipe.addProperty("label", entry.label);
        // All recipes get the same 1x1 grey PNG from this server, whereas the public service links
        // each recipe to its own photo.
        recipe.addProperty("image", base + "images/" + entry.id + ".png");
        // Every recipe has the same fixed source text, whereas the public service names the
        // publisher the recipe comes from.
        recipe.addProperty("source", "Recipe stand-in");
        // url and shareAs both lead to the short page built by page on this server, not to a
        // publisher's recipe page.
        recipe.addProperty("url", base + "recipes/" + entry.id);
        recipe.addProperty("shareAs", base + "recipes/" + entry.id);
        recipe.addProperty("yield", entry.yield);
        recipe.add("dietLabels", strings(entry.diet));
        recipe.add("healthLabels", strings(entry.health));
        // cautions is always an empty array here, while the public service lists caution labels
        // that depend on the recipe.
        recipe.add("cautions", new JsonArray());
        recipe.add("mealType", strings(entry.mealType));
        recipe.add("ingredientLines", strings(entry.ingredientLines));
        JsonArray ingredients = new JsonArray();
        for (String line : entry.ingredientLines) {
            JsonObject ingredient = new JsonObject();
            // Each ingredient object has only its text, whereas the public service also gives a
            // weight in grams for each ingredient.
            ingredient.addProperty("text", line);
            ingredients.add(ingredient);
        }
        recipe.add("ingredients", ingredients);
        recipe.addProperty("calories", entry.calories());
        recipe.addProperty("totalTime", entry.totalTime);
        JsonObject totalNutrients = new JsonObject();
        JsonObject totalDaily = new JsonObject();
        JsonArray digest = new JsonArray();
        for (int i = 0; i < NUTRIENTS.length; i++) {
            String tag = NUTRIENTS[i][0];
            totalNutrients.add(tag, nutrient(NUTRIENTS[i][1], entry.nutrients[i], NUTRIENTS[i][2]));
            JsonObject line = new JsonObject();
            line.addProperty("label", NUTRIENTS[i][1]);
            line.addProperty("tag", tag);
            line.addProperty("total", entry.nutrients[i]);
            line.addProperty("hasRDI", DAILY.containsKey(tag));
            line.addProperty("unit", NUTRIENTS[i][2]);
            if (DAILY.containsKey(tag)) {
                double percent = entry.nutrients[i] * 100 / DAILY.get(tag);
                totalDaily.add(tag, nutrient(NUTRIENTS[i][1], percent, "%"));
                line.addProperty("daily", percent);
            }
            digest.add(line);
        }
        recipe.add("totalNutrients", totalNutrients);
        recipe.add("totalDaily", totalDaily);
        recipe.add("digest", digest);
        return recipe;
    }

    private static JsonObject nutrient(String label, double quantity, String unit) {
        JsonObject nutrient = new JsonObject();
        nutrient.addProperty("label", label);
        nutrient.addProperty("quantity", quantity);
        nutrient.addProperty("unit", unit);
        return nutrient;
    }

    private static String page(Entry entry) {
        StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(entry.label)).append("</h1><ul>");
        for (String line : entry.ingredientLines) {
            html.append("<li>").append(escape(line)).append("</li>");
        }
        return html.append("</ul><p>").append(escape(entry.steps)).append("</p></body></html>").toString();
    }

    private static Entry find(String id) {
        for (Entry entry : RECIPES) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private static boolean matchesText(Entry entry, String q) {
        StringBuilder text = new StringBuilder(entry.label);
        for (String line : entry.ingredientLines) {
            text.append('\n').append(line);
        }
        String haystack = text.toString().toLowerCase(Locale.ROOT);
        for (String word : q.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Every wanted value must be one of the labels (case does not matter). */
    private static boolean containsAll(List<String> labels, List<String> wanted) {
        if (wanted == null) {
            return true;
        }
        for (String value : wanted) {
            if (!containsIgnoreCase(labels, value)) {
                return false;
            }
        }
        return true;
    }

    /** One of the wanted values must be one of the labels; no value asked for matches all. */
    private static boolean containsAny(List<String> labels, List<String> wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (String value : wanted) {
            if (containsIgnoreCase(labels, value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsIgnoreCase(List<String> labels, String value) {
        for (String label : labels) {
            if (label.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** "min-max", "min+" or "max" as {min, max}, either null when open; null for no range. */
    private static Double[] range(String value) {
        if (value == null) {
            return null;
        }
        if (value.endsWith("+")) {
            return new Double[]{Double.valueOf(value.substring(0, value.length() - 1)), null};
        }
        int dash = value.indexOf('-');
        if (dash >= 0) {
            return new Double[]{Double.valueOf(value.substring(0, dash).trim()), Double.valueOf(value.substring(dash + 1).trim())};
        }
        return new Double[]{null, Double.valueOf(value)};
    }

    private static boolean inRange(double value, Double[] range) {
        return (range[0] == null || value >= range[0]) && (range[1] == null || value <= range[1]);
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
            String value = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static String first(Map<String, List<String>> params, String key, String fallback) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values == null ? Collections.<String>emptyList() : values) {
            array.add(value);
        }
        return array;
    }

    private static String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", "error");
        error.addProperty("message", message);
        return error.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
