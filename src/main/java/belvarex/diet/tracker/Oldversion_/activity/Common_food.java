/*
 * Searches food items online and lists them with a computed points value. onCreate reads the
 * integer in the "send_data" extra into searchType, which sets the icon and, on each search
 * action, picks one of three AsyncTasks: common_food_data (GET), restorant (POST with a JSON body)
 * or food_data (GET, names and ids only). Each task shows a progress dialog, fetches from
 * Config.BASE_URL on a background thread, parses the JSON into the adapter created for that
 * search, then attaches that adapter to the RecyclerView and dismisses the dialog. The points
 * score depends on the "Program" value stored in SharedPreferences.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvarex.diet.tracker.Oldversion_.Adapter.Custom_card_common_food;
import belvarex.diet.tracker.Oldversion_.Adapter.Custom_card_food_search;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_food_search;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_nutinix;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.Utils.Config;

public class Common_food extends AppCompatActivity {
    ImageView searchIcon;

    SharedPreferences prefs;
    /**
     * Read once in onCreate, so a change to "Program" only takes effect when this screen is opened
     * again.
     */
    String program;
    private FloatingSearchView mSearchView;
    RecyclerView recyclerView;
    /**
     * Set once in onCreate. It picks the icon and the task to run, and restorant also sends it as
     * the item_type filter.
     */
    int searchType;
    /**
     * Holds the raw "fields" text of the hit being parsed, written by whichever task is running.
     */
    String fieldsJson;
    /**
     * Filled with the names and ids of the results parsed by food_data.
     */
    ArrayList<String> foodNames=new ArrayList<>();
    ArrayList<String> foodIds=new ArrayList<>();
ArrayList<Datamodel_food_search> foodList=new ArrayList<>();

    /**
     * Holds the latest raw score. Each parsed item writes it and then reads it back for the
     * negative check.
     */
    double points;
/**
 * Both adapters are created anew on every search action, so results from earlier searches are not
 * carried over.
 */
Custom_card_food_search foodSearchAdapter;
Custom_card_common_food commonFoodAdapter;
    @Override
    public void onBackPressed() {
super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_food);
        RelativeLayout rootView=(RelativeLayout) findViewById(R.id.rootView);
        searchIcon=(ImageView)findViewById(R.id.seach_view);
        prefs = getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        // program may be null if "Program" was never saved. The points step then uses the
        // non-SmartPoints formula.
        program = prefs.getString("Program",null);
        // 0 common food, 1 restaurants, 2 grocery, 3 and 4 use the USDA icon
        searchType= Integer.parseInt(getIntent().getStringExtra("send_data"));
if (searchType==0){
    searchIcon.setImageResource(R.drawable.common_food_search);
}
else if (searchType==1){
    searchIcon.setImageResource(R.drawable.restaurants_search);
}
else if (searchType==2){
    searchIcon.setImageResource(R.drawable.grocery_search);
}
else if (searchType==3){
    searchIcon.setImageResource(R.drawable.usda_search);
}
else if (searchType==4){
    searchIcon.setImageResource(R.drawable.usda_search);
}
        Log.d("refrence_Data",String.valueOf(searchType));
         mSearchView = (FloatingSearchView) findViewById(R.id.floating_search_view_common_food);
        recyclerView=(RecyclerView)findViewById(R.id.common_food_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setupSearchBar();


    }


    private void setupSearchBar() {

        // Suggestions are cleared only when the text changes from non-empty to empty, and nothing
        // is fetched while the user types.
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                }
            }
        });
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {
                dismissKeyboard(Common_food.this);
                // New adapters replace the previous ones before a task runs, so the task fills an
                // empty adapter.
                foodSearchAdapter= new Custom_card_food_search(Common_food.this);
                commonFoodAdapter= new Custom_card_common_food(Common_food.this);
                // No task runs without a connection, so the list keeps its previous contents and
                // only the toast appears.
                if (Utils.isConnected(Common_food.this)) {
                    // There is no default case, so any other searchType does nothing on search.
                    // Types 1, 2 and 3 share restorant, which passes the type on as a request
                    // filter.
                    switch (searchType) {
                        case 0:
                            new common_food_data().execute(currentQuery);
                            break;
                        case 1:
                            new restorant().execute(currentQuery);
                            break;
                        case 2:
                            new restorant().execute(currentQuery);
                            break;
                        case 3:
                            new restorant().execute(currentQuery);
                            break;
                        case 4:
                            new food_data().execute(currentQuery);
                            break;
                    }
                }else {
                    Toast.makeText(Common_food.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

            }

        });
        mSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {

            }

            @Override
            public void onFocusCleared() {


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the dialog stored last by showOnlyProgressDialog is dismissed. Errors are printed
     * rather than thrown.
     */
    public  void  dismissDialog(){
        try {

            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    Dialog progressDialog;

    public void showOnlyProgressDialog(Context context) {
        try {
            // Each call makes a new Dialog and overwrites progressDialog, so only the most recent
            // one can be reached through this field.
            progressDialog = new Dialog(context);

            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be cancelled by the user, so it stays until dismissDialog runs in
            // onPostExecute.
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setContentView(R.layout.custom_only_progress_dialog);
            progressDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // If no view has focus there is no window token to use, and the keyboard is left as it is.
        if (null != activity.getCurrentFocus())

            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getApplicationWindowToken(), 0);
    }


    /**
     * Fetches up to 50 items with a GET search, scores each one and adds it to commonFoodAdapter.
     */
    public class common_food_data extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before doInBackground starts, so the dialog is visible for the
            // whole request.
            showOnlyProgressDialog(Common_food.this);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            OkHttpClient client = new OkHttpClient();
            final String params=strings[0];
            Log.d("params_is",String.valueOf(params));
            // Uri.encode escapes the query so that spaces or slashes stay inside one path segment.
            // The results range 0:50 limits the hit count, and the fields list names every field
            // read below.
            Request request = new Request.Builder()
                    .url(Config.BASE_URL + "v1_1/search/"+Uri.encode(params)+"?results=0%3A50&fields=item_name%2Cnf_serving_size_unit%2Cnf_serving_size_qty%2Cbrand_name%2Citem_id%2Cnf_protein%2Cnf_total_carbohydrate%2Cnf_dietary_fiber%2Cnf_total_fat%2Cnf_calories%2Cbrand_id%2Cnf_saturated_fat%2Cnf_sugars&appId=YOUR_APP_ID&appKey=YOUR_APP_KEY")

                    .build();
            try {
                Response response = client.newCall(request).execute();
                // A body that is not valid JSON throws a JSONException, which is caught below.
                // Rows added before the failure stay in the adapter.
                String responseName=response.body().string();
                Log.d("response_data",responseName);
                JSONObject jObjTest = new JSONObject(responseName);
                // The response holds an array "hits", and each hit wraps its values in a "fields"
                // object.
                String hits = jObjTest.getString("hits");
                JSONArray jsonArray = new JSONArray(hits);
                for(int i= 0;i<jsonArray.length();i++)
                {
                    JSONObject jObjTest2 = jsonArray.getJSONObject(i);
                    fieldsJson = jObjTest2.getString("fields");
                    JSONObject jObjTest4 = new JSONObject(fieldsJson);
                    Datamodel_nutinix dataModelNutinix=new Datamodel_nutinix();
                    String item_id = jObjTest4.getString("item_id");
                    String item_name = jObjTest4.getString("item_name");
                    String calories = jObjTest4.getString("nf_calories");

                    String servings_qty = jObjTest4.getString("nf_serving_size_qty");
                    String servings_unit = jObjTest4.getString("nf_serving_size_unit");
                    String brand_name = jObjTest4.getString("brand_name");
                    String total_fat = jObjTest4.getString("nf_total_fat");
                    String saturated_fat = jObjTest4.getString("nf_saturated_fat");
                    String nf_sugar = jObjTest4.getString("nf_sugars");
                    // A JSON null read through getString comes back as the text "null". It is
                    // replaced with "0" so that parseDouble succeeds, while a missing key throws a
                    // JSONException and ends the loop.
                    if (saturated_fat.equals("null")){
                        saturated_fat="0";
                    }
                    if (nf_sugar.equals("null")){
                        nf_sugar="0";
                    }
                    if (calories.equals("null")){
                        calories="0";
                    }
                    if (total_fat.equals("null")){
                        total_fat="0";
                    }
                    String nf_total_carbohydrate = jObjTest4.getString("nf_total_carbohydrate");
                    if (nf_total_carbohydrate.equals("null")){
                        nf_total_carbohydrate="0";
                    }
                    String nf_dietry_fiber = jObjTest4.getString("nf_dietary_fiber");
                    if (nf_dietry_fiber.equals("null")){
                        nf_dietry_fiber="0";
                    }
                    String pro = jObjTest4.getString("nf_protein");
                    String protien=pro;
                    if (protien.equals("null")){
                        protien="0";
                    }
                    double calories_fat=Double.parseDouble(calories);
                    double saturated_Fat=Double.parseDouble(saturated_fat);
                    double nf_Sugar=Double.parseDouble(nf_sugar);
                    double total_Fat=Double.parseDouble(total_fat);
                    double Nf_total_carbohydrate=Double.parseDouble(nf_total_carbohydrate);
                    double nf_dietry_Fiber=Double.parseDouble(nf_dietry_fiber);
                    double protien_int=Double.parseDouble(protien);
                    // Example for SmartPoints with 200 calories, 5 g saturated fat, 10 g sugar and
                    // 8 g protein: 6.1 + 1.375 + 1.2 − 0.784 = 7.891.
                    if ("SmartPoints".equals(program)){
                        points=(calories_fat*0.0305)+(saturated_Fat*0.275)+(nf_Sugar*0.12)-(protien_int*0.098);
                    }
                    else {
                        // Example with 8 g protein, 30 g carbohydrate, 5 g fat and 4 g fibre:
                        // 0.7312 + 3.255 + 1.2855 − 0.32 = 4.9517.
                        points=(protien_int*0.0914)+(Nf_total_carbohydrate*0.1085)+(total_Fat*0.2571)-(nf_dietry_Fiber*0.08);
                    }
                    // "%.0f" rounds to a whole number in the default locale, so 7.891 becomes "8"
                    // and 4.9517 becomes "5".
                    String new_points= String.format("%.0f", points);
                    new_points=Utils.replacement(new_points);
                    // This local points hides the double field, which is why the check below names
                    // Common_food.this.points.
                    String points=new_points+ " pts";
                    // A negative raw score is shown as "0 pts". For example, 20 g of protein alone
                    // under SmartPoints gives −1.96, which would otherwise format as "-2".
                    if (Common_food.this.points<0){
                        points="0"+" pts";
                    }
                    Log.d("points_is",points);
                    dataModelNutinix.setCalories(calories);
                    dataModelNutinix.setItem_name(item_name);
                    dataModelNutinix.setServing_Qty(servings_qty);
                    Log.d("food_quentity",servings_qty);
                    dataModelNutinix.setServing_unit(servings_unit);
                    dataModelNutinix.setItem_id(item_id);
                    dataModelNutinix.setPoints(points);
                    dataModelNutinix.setBrand_name(brand_name);
                    // Rows are only collected here. The adapter is attached to the RecyclerView in
                    // onPostExecute.
                    commonFoodAdapter.add_data_common_food(dataModelNutinix);
                    Log.d("fields_is",item_id+"////"+item_name+"//////"+servings_qty);

                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result is unused, because onPostExecute only reads the fields.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // This runs on the UI thread even if the request or parsing failed, showing whatever
            // rows were added and hiding the search icon.
            recyclerView.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
            recyclerView.setAdapter(commonFoodAdapter);
            dismissDialog();

            super.onPostExecute(s);
        }
    }



    /**
     * Fetches up to 25 items by name with a GET search and lists only their names and ids, with no
     * points.
     */
    public class food_data extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            showOnlyProgressDialog(Common_food.this);
            foodList.clear();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            OkHttpClient client = new OkHttpClient();
            final String params=strings[0];
            Log.d("params_is",String.valueOf(params));
            Request request = new Request.Builder()
                    .url(Config.BASE_URL + "ndb/search/?format=json&q="+Uri.encode(params)+"&sort=n&max=25&offset=0&api_key=YOUR_USDA_API_KEY")

                    .build();
            try {
                Response response = client.newCall(request).execute();
                String responseName=response.body().string();
                Log.d("response_data",responseName);
                JSONObject jObjTest = new JSONObject(responseName);
                // The items sit in list.item, and list.q holds the search text that is logged
                // below.
                String list = jObjTest.getString("list");
                JSONObject jObjTest3 = new JSONObject(list);
                String item = jObjTest3.getString("item");
                String search_name = jObjTest3.getString("q");
                Log.d("search_name",search_name);
                JSONArray jsonArray = new JSONArray(item);
                String Name=list;
                Log.d("jsonarray",Name);
                for(int i= 0;i<jsonArray.length();i++)
                {
                    // Declared final because the runnable below captures it.
                    final   Datamodel_food_search food_search=new Datamodel_food_search();
                    JSONObject jObjTest2 = jsonArray.getJSONObject(i);
                    String food_name = jObjTest2.getString("name");
                    Log.d("name_food",food_name);
                    String food_id = jObjTest2.getString("ndbno");
                    foodNames.add(food_name);
                    foodIds.add(food_id);
                    food_search.setFood_name(food_name);
                    food_search.setFood_id(food_id);
                        // Each item is posted to the main thread to be added to the adapter.
                        // TimerTask serves here only as a Runnable.
                        runOnUiThread(new TimerTask() {
                            @Override
                            public void run() {
                                foodSearchAdapter.adddata_food(food_search);

                            }
                        });

                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            recyclerView.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
            // foodSearchAdapter is the instance created by this search action and filled through
            // the runnables posted above.
            recyclerView.setAdapter(foodSearchAdapter);
            dismissDialog();

            super.onPostExecute(s);
        }
    }



    /**
     * Fetches items with a POST search filtered by searchType, then scores them and fills
     * commonFoodAdapter in the same way as common_food_data.
     */
    public class restorant extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {

            showOnlyProgressDialog(Common_food.this);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            OkHttpClient client = new OkHttpClient();
            final String params=strings[0];
            // JSONObject.quote wraps the query in quotes and escapes any quotes or backslashes in
            // it. The request asks for the same fields that common_food_data reads, sorted by
            // _score in descending order, with item_type set to searchType (1, 2 or 3 from the
            // switch).
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\n" +
                    "  \"appId\":\"YOUR_APP_ID\",\n" +
                    "  \"appKey\":\"YOUR_APP_KEY\",  \n" +
                    "  \"query\":"+JSONObject.quote(params)+",\n" +
                    "  \"fields\":[\"item_id\",\"item_name\",\"brand_name\",\"nf_calories\",\"nf_total_fat\",\"nf_total_carbohydrate\"," +
                        "\"nf_dietary_fiber\",\"nf_protein\",\"nf_serving_size_qty\",\"nf_serving_size_unit\",\"nf_saturated_fat\",\"nf_sugars\"],\n" +
                    "  \"sort\":{\n" +
                    "    \"field\":\"_score\",\n" +
                    "    \"order\":\"desc\"\n" +
                    "  },\n" +
                    "  \"filters\":{\n" +
                    "    \"item_type\":"+searchType+"\n" +
                    "  }\n" +
                    "}");

            // The body goes to the same v1_1/search path that common_food_data uses for GET, but
            // this time as a POST.
            Request request = new Request.Builder()
                    .url(Config.BASE_URL + "v1_1/search")
                    .post(body)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String responseName=response.body().string();
                Log.d("res_for_resto",responseName);
                JSONObject jObjTest = new JSONObject(responseName);
                String total_hits = jObjTest.getString("hits");
                // Each hit is parsed as in common_food_data: the "null" texts become "0" and the
                // same two formulas apply, depending on program.
                JSONArray jsonArray = new JSONArray(total_hits);
                for(int i= 0;i<jsonArray.length();i++)
                {
                    JSONObject jObjTest2 = jsonArray.getJSONObject(i);
                    fieldsJson = jObjTest2.getString("fields");
                    JSONObject jObjTest4 = new JSONObject(fieldsJson);
                    Datamodel_nutinix dataModelNutinix=new Datamodel_nutinix();
                    String item_id = jObjTest4.getString("item_id");
                    String item_name = jObjTest4.getString("item_name");
                    String calories = jObjTest4.getString("nf_calories");
                    Log.d("debug_calories",calories);
                    String servings_qty = jObjTest4.getString("nf_serving_size_qty");
                    String servings_unit = jObjTest4.getString("nf_serving_size_unit");
                    String brand_name = jObjTest4.getString("brand_name");
                    String total_fat = jObjTest4.getString("nf_total_fat");
                    String saturated_fat = jObjTest4.getString("nf_saturated_fat");
                    String nf_sugar = jObjTest4.getString("nf_sugars");
                    if (saturated_fat.equals("null")){
                        saturated_fat="0";
                    }
                    if (nf_sugar.equals("null")){
                        nf_sugar="0";
                    }
                    if (calories.equals("null")){
                        calories="0";
                    }
                    if (total_fat.equals("null")){
                        total_fat="0";
                    }
                    String nf_total_carbohydrate = jObjTest4.getString("nf_total_carbohydrate");
                    if (nf_total_carbohydrate.equals("null")){
                        nf_total_carbohydrate="0";
                    }

                    String nf_dietry_fiber = jObjTest4.getString("nf_dietary_fiber");
                    if (nf_dietry_fiber.equals("null")){
                        nf_dietry_fiber="0";
                    }
                    String protienString = jObjTest4.getString("nf_protein");
                    String protien=protienString;
                    if (protien.equals("null")){
                        protien="0";
                    }
                    double calories_fat=Double.parseDouble(calories);
                    double saturated_Fat=Double.parseDouble(saturated_fat);
                    double nf_Sugar=Double.parseDouble(nf_sugar);
                    double total_Fat=Double.parseDouble(total_fat);
                    double Nf_total_carbohydrate=Double.parseDouble(nf_total_carbohydrate);
                    double nf_dietry_Fiber=Double.parseDouble(nf_dietry_fiber);
                    double protien_int=Double.parseDouble(protien);
                    if ("SmartPoints".equals(program)){
                        points=(calories_fat*0.0305)+(saturated_Fat*0.275)+(nf_Sugar*0.12)-(protien_int*0.098);
                    }
                    else {
                        points=(protien_int*0.0914)+(Nf_total_carbohydrate*0.1085)+(total_Fat*0.2571)-(nf_dietry_Fiber*0.08);
                    }
                   String new_points= String.format("%.0f", points);
                    new_points=Utils.replacement(new_points);
                   String points=new_points+ " pts";
                    // As in common_food_data, a negative raw score is shown as "0 pts" instead of
                    // a negative number.
                    if (Common_food.this.points<0){
                         points="0"+" pts";
                    }
                    Log.d("points_is",points);
                    dataModelNutinix.setCalories(calories);
                    dataModelNutinix.setPoints(points);
                    dataModelNutinix.setItem_name(item_name);
                    dataModelNutinix.setServing_Qty(servings_qty);
                    dataModelNutinix.setServing_unit(servings_unit);
                    dataModelNutinix.setItem_id(item_id);
                    dataModelNutinix.setBrand_name(brand_name);
                    commonFoodAdapter.add_data_common_food(dataModelNutinix);
                    Log.d("fields_is",item_id+"////"+item_name+"//////"+servings_qty);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // Runs on the UI thread after the request, attaching whatever rows were parsed and
            // closing the progress dialog.
            recyclerView.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
            recyclerView.setAdapter(commonFoodAdapter);
            dismissDialog();


            super.onPostExecute(s);
        }
    }
}
