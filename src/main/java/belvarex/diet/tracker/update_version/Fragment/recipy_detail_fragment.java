/*
 * Shows one recipe's detail screen: a collapsing header with image and title, an ingredient list
 * ending in an instructions button, a nutrition table, macro share bars and a per-serving calorie
 * or points label. The Recipe travels serialized in the fragment arguments set by newInstance and
 * is read back in onCreate. onActivityCreated then binds every view through the root that
 * onCreateView stored, so it relies on that lifecycle order. The favourite icon inserts or deletes
 * a database row keyed by the recipe URI. Instructions, the nutrition tab and tracking check a
 * "Purchase" preference first and otherwise open the subscription screen.
 */
package belvarex.diet.tracker.update_version.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_subscription;
import belvarex.diet.tracker.update_version.Custom_food_MainActivity_food_show;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Recipy.Datamodel_recipy_fav;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.edmom.Recipe;

public class recipy_detail_fragment extends Fragment {

    private static final String TAG = "test_fragment";
    /**
     * Deserialized in onCreate from the "someInt" argument; every label, table cell and tracked
     * value is read from it.
     */
    private Recipe recipe;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * header receives the recipe image through Glide; iv_fav_select shows and toggles the
     * favourite state.
     */
    private ImageView header, iv_fav_select;
    /**
     * Table cells filled by set_value with whole-recipe totals, plus the three macro labels under
     * the progress bars.
     */
    private TextView food_name_tv, calorie_tv, calor_t_tv, serving_tv, time_tv, total_fat_tv,total_fat_per_tv,
            total_s_fat_tv,total_s_fat_per_tv,total_trans_fat_tv,total_trans_fat_per_tv,total_cholestrol_tv,
            total_cholestrol_per_tv, total_sodium_tv,total_sodium_per_tv,total_carb_tv,total_carb_per_tv,
            total_fiber_fat_tv,total_fiber_per_tv,total_sugar_tv,total_sugar_per_tv, protein_tv, fat_tv, carbs_tv;
    /**
     * button is not found in the layout: add_textview creates it and appends it under the
     * ingredients, so it is only set once add_textview has run.
     */
    private Button ingrediant_button, nutrition_button, button, track_button;
    /**
     * Content panels for the two tabs; set_button_click keeps exactly one of them visible.
     */
    private LinearLayout nutri_lay, ingridiant_lay;
    private ProgressBar carbs_progressbar,fat_progressbar,protein_progressbar;
    /**
     * Root view saved by onCreateView; onActivityCreated finds all children through it.
     */
    private View view;
    private CustomSharedPreference Pref;
    /**
     * Hidden until a purchased user taps the instructions button; the back-key listener hides it
     * again.
     */
    private WebView webview;
    /**
     * Click state of the favourite icon: 0 means the next click deletes the stored favourite, 1
     * means the next click inserts one. onActivityCreated sets it to 1 when the recipe is not yet
     * stored.
     */
    private int fav=0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is filled only when the fragment is built through newInstance, which writes
        // the Recipe under this same key.
        recipe = (Recipe) getArguments().getSerializable("someInt");
    }

    /**
     * Created in onActivityCreated and used only for the favourite lookup, insert and delete.
     */
    Database_App database;

    /**
     * Wires the whole screen once the layout exists: binds views, sets the favourite state, fills
     * the ingredients, nutrition table, macro bars and header texts, and attaches the click, key
     * and scroll listeners. Work that needs the activity (Glide, building the ingredient list,
     * picking the first tab) runs only when getActivity is non-null.
     */
    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        database = new Database_App(getActivity());
        Pref = new CustomSharedPreference(getActivity());
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout);
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        food_name_tv = view.findViewById(R.id.food_name_tv);
        calorie_tv = view.findViewById(R.id.calorie_tv);
        header = view.findViewById(R.id.header);
        calor_t_tv = view.findViewById(R.id.calor_t_tv);
        serving_tv = view.findViewById(R.id.serving_tv);
        time_tv = view.findViewById(R.id.time_tv);
        ingrediant_button = view.findViewById(R.id.ingrediant_button);
        nutrition_button = view.findViewById(R.id.nutrition_button);
        ingridiant_lay = view.findViewById(R.id.ingridiant_lay);


        carbs_progressbar = view.findViewById(R.id.carbs_progressbar);
        fat_progressbar = view.findViewById(R.id.fat_progressbar);
        protein_progressbar = view.findViewById(R.id.protein_progressbar);
        carbs_tv = view.findViewById(R.id.carbs_tv);
        fat_tv = view.findViewById(R.id.fat_tv);
        protein_tv = view.findViewById(R.id.protein_tv);
        nutri_lay = view.findViewById(R.id.nutri_lay);
        iv_fav_select = view.findViewById(R.id.iv_fav_select);
        total_fat_tv = view.findViewById(R.id.total_fat_tv);
        total_fat_per_tv = view.findViewById(R.id.total_fat_per_tv);
        total_s_fat_tv = view.findViewById(R.id.total_s_fat_tv);
        total_s_fat_per_tv = view.findViewById(R.id.total_s_fat_per_tv);
        total_trans_fat_tv = view.findViewById(R.id.total_trans_fat_tv);
        total_trans_fat_per_tv = view.findViewById(R.id.total_trans_fat_per_tv);
        total_cholestrol_tv = view.findViewById(R.id.total_cholestrol_tv);
        total_cholestrol_per_tv = view.findViewById(R.id.total_cholestrol_per_tv);
        total_sodium_tv = view.findViewById(R.id.total_sodium_tv);
        total_sodium_per_tv = view.findViewById(R.id.total_sodium_per_tv);
        total_carb_tv = view.findViewById(R.id.total_carb_tv);
        total_carb_per_tv = view.findViewById(R.id.total_carb_per_tv);
        total_fiber_fat_tv = view.findViewById(R.id.total_fiber_fat_tv);
        total_fiber_per_tv = view.findViewById(R.id.total_fiber_per_tv);
        total_sugar_tv = view.findViewById(R.id.total_sugar_tv);
        total_sugar_per_tv = view.findViewById(R.id.total_sugar_per_tv);
        track_button = view.findViewById(R.id.track_button);


        webview = view.findViewById(R.id.webview);


        // The root must be focusable and focused, or it receives no key events and the back-key
        // listener below never fires.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

                // The first image and the click state follow whether the recipe's URI is already
                // stored as a favourite, so the first click removes a favourite and adds any other.
                // Later clicks change the image and the database row together.
                if(database.check_fav(recipe.getUri())){
                    iv_fav_select.setImageResource(R.drawable.ic_fav_red);
                } else {
                    fav = 1;
                }

                // Each click flips the icon, writes the change to the database right away and
                // flips fav, so icon and stored row stay in step.
                iv_fav_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fav == 0) {
                            iv_fav_select.setImageResource(R.drawable.ic_fav1);
                            database.delete_fav_recipy(recipe.getUri());
                            fav = 1;
                        }else {
                            iv_fav_select.setImageResource(R.drawable.ic_fav_red);

                            // Builds the row that stores a snapshot of the recipe's whole-recipe
                            // totals as strings, so the favourites list can show it without the
                            // Recipe object.
                            Datamodel_recipy_fav s = new Datamodel_recipy_fav();
                            s.setName(recipe.getLabel());
                            s.setR_brand(recipe.getSource());
                            s.setR_uri(recipe.getUri());
                            s.setR_cal(recipe.getCalories().toString());


                            // Carbs need a present nutrient, a non-null quantity and a string that
                            // Utils.check_null_string accepts; otherwise "0" is stored. Fiber
                            // below uses the same test, while fat, saturated fat and sugar only
                            // check that the nutrient is present.
                            if(recipe.getTotalNutrients().getCHOCDF() != null && recipe.getTotalNutrients().getCHOCDF().getQuantity() != null && Utils.check_null_string(recipe.getTotalNutrients().getCHOCDF().getQuantity().toString()) ){
                                s.setR_carbs(recipe.getTotalNutrients().getCHOCDF().getQuantity().toString());
                            }else {
                                s.setR_carbs("0");
                            }

                            s.setR_fat(recipe.getTotalNutrients().getFAT() != null ? recipe.getTotalNutrients().getFAT().getQuantity().toString() : "0");

                            if(recipe.getTotalNutrients().getFIBTG() != null && recipe.getTotalNutrients().getFIBTG().getQuantity() != null  && Utils.check_null_string(recipe.getTotalNutrients().getFIBTG().getQuantity().toString())){
                                s.setR_fiber(recipe.getTotalNutrients().getFIBTG().getQuantity().toString());
                            }else {
                                s.setR_fiber("0");
                            }


                            s.setR_fasat(recipe.getTotalNutrients().getFASAT() != null ? recipe.getTotalNutrients().getFASAT().getQuantity().toString() : "0");
                            s.setR_sugar(recipe.getTotalNutrients().getSUGAR() != null ? recipe.getTotalNutrients().getSUGAR().getQuantity().toString() : "0");
                            s.setR_procnt(recipe.getTotalNutrients().getPROCNT().getQuantity().toString());
                            s.setR_image(recipe.getImage());

                            // Inserted under the recipe URI, the same key check_fav and
                            // delete_fav_recipy use.
                            database.insert_fav_recipy(s);

                            fav = 0;
                        }
                    }
                });


                // Reacts only on key release so one press is handled once. If the web view is
                // showing, back hides it and consumes the event; otherwise returning false passes
                // the key on to the default back handling.
                view.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if (webview.getVisibility() == View.VISIBLE) {
                                webview.setVisibility(View.GONE);
                            } else {
                                return false;
                            }
                            return true;
                        }
                        return false;
                    }
                });


                // Glide loads the image into the header, add_textview builds the ingredient rows
                // and the instructions button, and set_button_click(0) opens the ingredients tab
                // first.
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(recipe.getImage()).into(header);
                    add_textview(getActivity(), ingridiant_lay, recipe.getIngredientLines());

                    set_button_click(0,getActivity());
                }

                // Fills the nutrition table, which stays hidden until the nutrition tab is chosen.
                set_value();


                // dv is the gram sum of carbs, fat and protein, with a missing nutrient counted as
                // 0. Each bar therefore shows a share of macro weight, not of calories. Example:
                // carbs 60 g, fat 20 g and protein 20 g give dv = 100, so the bars read 60%, 20%
                // and 20%.
                double dv = (recipe.getTotalNutrients().getCHOCDF() != null ? recipe.getTotalNutrients().getCHOCDF().getQuantity() : 0.0) + (recipe.getTotalNutrients().getFAT() != null ? recipe.getTotalNutrients().getFAT().getQuantity() : 0.0) + (recipe.getTotalNutrients().getPROCNT() != null ? recipe.getTotalNutrients().getPROCNT().getQuantity() : 0.0);
                if (recipe.getTotalNutrients().getCHOCDF() != null) {
                    double d = recipe.getCalories().doubleValue();
                    double temp = recipe.getTotalNutrients().getCHOCDF().getQuantity() * 100 / dv;
                    // The bar takes the rounded share and the label takes the %.0f text, so three
                    // equal shares of 33.3 each show 33, and the three labels need not add up to
                    // 100.
                    carbs_progressbar.setProgress((int) Math.round(temp));
                    carbs_tv.setText("Carbs\n" + Utils.replacement(String.format("%.0f", temp)) + "%");
                }

                if (recipe.getTotalNutrients().getFAT() != null) {
                    double d = recipe.getCalories().doubleValue();
                    double temp = recipe.getTotalNutrients().getFAT().getQuantity() * 100 / dv;
                    fat_progressbar.setProgress((int) Math.round(temp));
                    fat_tv.setText("Fat\n" + Utils.replacement(String.format("%.0f", temp)) + "%");
                }

                if (recipe.getTotalNutrients().getPROCNT() != null) {
                    double d = recipe.getCalories().doubleValue();
                    double temp = recipe.getTotalNutrients().getPROCNT().getQuantity() * 100 / dv;
                    protein_progressbar.setProgress((int) Math.round(temp));
                    protein_tv.setText("Protein\n" + Utils.replacement(String.format("%.0f", temp)) + "%");
                }


                // Header texts use whole-recipe values; the title runs the translate animation
                // once on entry.
                food_name_tv.setText(recipe.getLabel());
                food_name_tv.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.translate));
                serving_tv.setText(Utils.replacement(String.format("%.0f", recipe.getYield())) + " Serving");
                // longValue drops any fractional minutes, so 12.7 becomes "12 min".
                time_tv.setText(recipe.getTotalTime().longValue() + " min");
                calor_t_tv.setText(Utils.replacement(String.format("%.0f", recipe.getCalories())) + " Calories");

                // The diet program chooses the label. CALORIE shows calories divided by yield, so
                // 800 kcal with yield 4 gives "200 Cal/Serving". PLUS, CLASSIC and the SMART/FLEX
                // group pass per-serving nutrients to their Utils points functions. Any other
                // program value leaves the layout's own text in place.
                if (Utils.program(getActivity()).equals("CALORIE")) {
                    calorie_tv.setText(String.format("%.0f", recipe.getCalories().doubleValue()/recipe.getYield()) + " Cal/Serving");
                } else if (Utils.program(getActivity()).equals("PLUS")) {
                    calorie_tv.setText(Utils.calcPlusPoints(String.valueOf(recipe.getTotalNutrients().getPROCNT() != null ? recipe.getTotalNutrients().getPROCNT().getQuantity().doubleValue()/recipe.getYield() : 0.0),
                            String.valueOf(recipe.getTotalNutrients().getCHOCDF() != null ? recipe.getTotalNutrients().getCHOCDF().getQuantity().doubleValue()/recipe.getYield() : 0.0),
                            String.valueOf(recipe.getTotalNutrients().getFAT() != null ? recipe.getTotalNutrients().getFAT().getQuantity().doubleValue()/recipe.getYield() : 0.0),
                            String.valueOf(recipe.getTotalNutrients().getFIBTG() != null ? recipe.getTotalNutrients().getFIBTG().getQuantity().doubleValue()/recipe.getYield() : 0.0)) + " pts/Serving");
                } else if (Utils.program(getActivity()).equals("CLASSIC")) {
                    calorie_tv.setText(Utils.clacClassic(String.valueOf(recipe.getCalories().doubleValue()/recipe.getYield()),
                            String.valueOf(recipe.getTotalNutrients().getFAT() != null ? recipe.getTotalNutrients().getFAT().getQuantity().doubleValue()/recipe.getYield() : 0.0),
                            String.valueOf(recipe.getTotalNutrients().getFIBTG() != null ? recipe.getTotalNutrients().getFIBTG().getQuantity().doubleValue()/recipe.getYield() : 0.0)) + " pts/Serving");
                } else if (Utils.program(getActivity()).equals("SMART") || Utils.program(getActivity()).equals("FLEX") || Utils.program(getActivity()).equals("SMART PLUS (GREEN)") || Utils.program(getActivity()).equals("FLEX PRO (PURPLE)")) {
                    // This group takes energy from getENERCKCAL instead of getCalories, along with
                    // saturated fat, sugar and protein per serving.
                    calorie_tv.setText(Utils.calcSmartPoints(String.valueOf(recipe.getTotalNutrients().getENERCKCAL().getQuantity().doubleValue()/recipe.getYield()),
                            String.valueOf(recipe.getTotalNutrients().getFASAT() != null ? recipe.getTotalNutrients().getFASAT().getQuantity().doubleValue()/recipe.getYield() : 0.0),
                            String.valueOf(recipe.getTotalNutrients().getSUGAR() != null ? recipe.getTotalNutrients().getSUGAR().getQuantity().doubleValue()/recipe.getYield() : 0.0),
                            String.valueOf(recipe.getTotalNutrients().getPROCNT() != null ? recipe.getTotalNutrients().getPROCNT().getQuantity().doubleValue()/recipe.getYield() : 0.0)) + " pts/Serving");
                }

                // Shows the recipe name only while the app bar is fully collapsed and clears it as
                // soon as it starts to expand.
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

                    // a is true while the title may need clearing; b caches the total scroll
                    // range, with -1 meaning not yet read.
                    boolean a = true;
                    int b = -1;

                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                        // The range is read on the first callback only, after layout has given the
                        // bar its size.
                        if (b == -1) {
                            b = appBarLayout.getTotalScrollRange();
                        }

                        // The offset runs from 0 when expanded down to minus the range when
                        // collapsed. Example: with range 300, an offset of -300 sums to 0 and
                        // shows the title, and -299 clears it once.
                        if (b + verticalOffset == 0) {
                            collapsingToolbarLayout.setTitle(recipe.getLabel());
                            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor("#ffffff"));
                            a = true;
                        } else if (a == true) {
                            // A single space rather than an empty string is what the title is set
                            // to while expanded. The a flag makes this run once per expansion
                            // instead of on every scroll step.
                            collapsingToolbarLayout.setTitle(" ");
                            a = false;
                        }

                    }
                });
                // Runs only when Utils.check_null_string accepts the recipe URI. Purchased users
                // get the instructions page in the embedded web view; everyone else is sent to the
                // subscription screen.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.check_null_string(recipe.getUri())) {
                            if (Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false)) {
                                webview.setVisibility(View.VISIBLE);
                                webview.loadUrl(recipe.getUrl());
                                // Returning false after loading the URL in the same view keeps
                                // followed links inside the embedded web view instead of handing
                                // them to another app.
                                webview.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        view.loadUrl(url);
                                        return false;
                                    }
                                });
                            } else {
                                getContext().startActivity(new Intent(getActivity(), Inapp_purchase_subscription.class));
                            }
                        }
                    }
                });

        // The nutrition tab is gated behind the purchase flag, while the ingredients tab below is
        // always open.
        nutrition_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false)) {
                    set_button_click(1, getActivity());
                } else {
                    getContext().startActivity(new Intent(getActivity(), Inapp_purchase_subscription.class));
                }
            }
        });

                ingrediant_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        set_button_click(0, getActivity());
                    }
                });

                // For purchased users send_data opens the food screen with per-serving values, and
                // onBackPressed then leaves this detail screen.
                track_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false)) {
                            send_data();
                            getActivity().onBackPressed();
                        } else {
                            getContext().startActivity(new Intent(getActivity(), Inapp_purchase_subscription.class));
                        }
                    }
                });

    }


    /**
     * Adds one grey, regular-font row per ingredient line, each prefixed with a bullet, in list
     * order, then appends the "View Instruction" button to the same layout and keeps it in the
     * button field. An empty list yields just the button. Each call adds new rows and replaces the
     * field, so it is called once per onActivityCreated.
     */
    private void add_textview(Context context, LinearLayout linearLayout, List<String> list) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.sfregular);
        for (String s : list) {
            LinearLayout.LayoutParams   textparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv_subject = new TextView(context);
            tv_subject.setText("•  " + s);
            tv_subject.setTextColor(Color.parseColor("#616161"));
            textparams.setMargins(0, 4, 0, 0);
            tv_subject.setTypeface(typeface);
            linearLayout.addView(tv_subject);
           }

        Typeface typeface1 = ResourcesCompat.getFont(context, R.font.sfsemibold);

        button = new Button(context);
        button.setText("View Instruction");
        button.setAllCaps(false);
        button.setTextColor(Color.parseColor("#616161"));
        LinearLayout.LayoutParams  textparams
                = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 50);
        textparams.setMargins(24, 24, 24, 8);
        button.setTypeface(typeface1);
        linearLayout.addView(button);

    }

    /**
     * Factory to use instead of the constructor. The arguments bundle survives fragment
     * recreation, so onCreate can read the Recipe back under "someInt". The Recipe must be
     * Serializable for putSerializable.
     */
    public static recipy_detail_fragment newInstance(Recipe recipe) {
        recipy_detail_fragment someFragment = new recipy_detail_fragment();
        Bundle args = new Bundle();
        args.putSerializable("someInt", recipe);
        someFragment.setArguments(args);
        return someFragment;
    }

    /**
     * Turns whole-recipe totals into per-serving strings by dividing each by the yield q, using
     * "0.0" for any missing nutrient, then starts Custom_food_MainActivity_food_show with them.
     * Example: 60 g protein with yield 4 gives "15.0". The values are plain String.valueOf output,
     * not rounded, unlike the calories extra.
     */
    private void send_data() {

        String protein, carbs, fat, fiber, saturated_Fat, sugar, poly, mono, calcium, colestrol, sodium, potasium, vitamin_a, vitamin_c, iron;
        double q = recipe.getYield();

        if (recipe.getTotalNutrients().getPROCNT() != null) {
            protein = String.valueOf(recipe.getTotalNutrients().getPROCNT().getQuantity().doubleValue() / q);
        } else {
            protein = "0.0";
        }

        if (recipe.getTotalNutrients().getCHOCDF() != null) {
            carbs = String.valueOf(recipe.getTotalNutrients().getCHOCDF().getQuantity().doubleValue() / q);
        } else {
            carbs = "0.0";
        }

        if (recipe.getTotalNutrients().getFAT() != null) {
            fat = String.valueOf(recipe.getTotalNutrients().getFAT().getQuantity().doubleValue() / q);
        } else {
            fat = "0.0";
        }

        if (recipe.getTotalNutrients().getFIBTG() != null) {
            fiber = String.valueOf(recipe.getTotalNutrients().getFIBTG().getQuantity().doubleValue() / q);
        } else {
            fiber = "0.0";
        }

        if (recipe.getTotalNutrients().getFASAT() != null) {
            saturated_Fat = String.valueOf(recipe.getTotalNutrients().getFASAT().getQuantity().doubleValue() / q);
        } else {
            saturated_Fat = "0.0";
        }

        if (recipe.getTotalNutrients().getSUGAR() != null) {
            sugar = String.valueOf(recipe.getTotalNutrients().getSUGAR().getQuantity().doubleValue() / q);
        } else {
            sugar = "0.0";
        }

        if (recipe.getTotalNutrients().getFAPU() != null) {
            poly = String.valueOf(recipe.getTotalNutrients().getFAPU().getQuantity().doubleValue() / q);
        } else {
            poly = "0.0";
        }

        if (recipe.getTotalNutrients().getFAMS() != null) {
            mono = String.valueOf(recipe.getTotalNutrients().getFAMS().getQuantity().doubleValue() / q);
        } else {
            mono = "0.0";
        }

        if (recipe.getTotalNutrients().getCA() != null) {
            calcium = String.valueOf(recipe.getTotalNutrients().getCA().getQuantity().doubleValue() / q);
        } else {
            calcium = "0.0";
        }

        if (recipe.getTotalNutrients().getCHOLE() != null) {
            colestrol = String.valueOf(recipe.getTotalNutrients().getCHOLE().getQuantity().doubleValue() / q);
        } else {
            colestrol = "0.0";
        }

        if (recipe.getTotalNutrients().getNA() != null) {
            sodium = String.valueOf(recipe.getTotalNutrients().getNA().getQuantity().doubleValue() / q);
        } else {
            sodium = "0.0";
        }

        if (recipe.getTotalNutrients().getK() != null) {
            potasium = String.valueOf(recipe.getTotalNutrients().getK().getQuantity().doubleValue() / q);
        } else {
            potasium = "0.0";
        }

        if (recipe.getTotalNutrients().getVITARAE() != null) {
            vitamin_a = String.valueOf(recipe.getTotalNutrients().getVITARAE().getQuantity().doubleValue() / q);
        } else {
            vitamin_a = "0.0";
        }

        if (recipe.getTotalNutrients().getVITC() != null) {
            vitamin_c = String.valueOf(recipe.getTotalNutrients().getVITC().getQuantity().doubleValue() / q);
        } else {
            vitamin_c = "0.0";
        }

        if (recipe.getTotalNutrients().getFE() != null) {
            iron = String.valueOf(recipe.getTotalNutrients().getFE().getQuantity().doubleValue() / q);
        } else {
            iron = "0.0";
        }


        // The extra key strings are what the receiving activity reads, so renaming one here breaks
        // that hand-off. The entry is one "Serving", and all extras are strings except the int
        // from_recipy.
        Intent intent = new Intent(getActivity(), Custom_food_MainActivity_food_show.class);
        intent.putExtra("item_name", recipe.getLabel());
        intent.putExtra("item_id", "1");
        intent.putExtra("brand_name", recipe.getSource());
        intent.putExtra("serving_qty", "1");
        intent.putExtra("serving_unit", "Serving");
        // The points come from the same Utils functions and per-serving inputs as the header
        // label, so tracked points match what the screen showed for each program.
        intent.putExtra("classic_points", String.valueOf(Utils.clacClassic(String.valueOf(recipe.getCalories().doubleValue() / q),
                fat,
                fiber)));
        intent.putExtra("plus_points", String.valueOf(Utils.calcPlusPoints(protein, carbs, fat, fiber)));
        intent.putExtra("smart_points", String.valueOf(Utils.calcSmartPoints(String.valueOf(recipe.getTotalNutrients().getENERCKCAL().getQuantity().doubleValue() / q), saturated_Fat, sugar, protein)));
        // Calories are formatted to one decimal before Utils.replacement, so 800 kcal with yield 3
        // gives "266.7".
        intent.putExtra("calories", Utils.replacement(String.format("%.1f", recipe.getCalories().doubleValue() / q)));
        intent.putExtra("total_fat", fat);
        intent.putExtra("saturatedfat", saturated_Fat);
        intent.putExtra("polysaturatedfat", poly);
        intent.putExtra("monosaturatedfat", mono);
        // Trans fat is always sent as "0", whatever the recipe holds.
        intent.putExtra("transfat", "0");
        intent.putExtra("carbs", carbs);
        intent.putExtra("fiber", fiber);
        intent.putExtra("sugar", sugar);
        intent.putExtra("cholesterol", colestrol);
        intent.putExtra("sodium", sodium);
        intent.putExtra("potassium", potasium);
        intent.putExtra("protein",protein);
        intent.putExtra("vitaminA", vitamin_a);
        intent.putExtra("vitaminC", vitamin_c);
        intent.putExtra("calcium", calcium);
        intent.putExtra("iron", iron);
        intent.putExtra("custom_food","Y");


        intent.putExtra("from_recipy",222);
        getActivity().startActivity(intent);
    }

    /**
     * Switches tabs: a == 0 shows the ingredient panel, and any other value shows the nutrition
     * panel. The selected button gets the rounded highlight and white text, and the other gets a
     * transparent background and grey text.
     */
    private void set_button_click(int a, Context context) {
        if (a == 0) {
            ingridiant_lay.setVisibility(View.VISIBLE);
            nutri_lay.setVisibility(View.GONE);
            // setBackground only exists from API 16, so older devices use the older
            // setBackgroundDrawable call.
            if (Build.VERSION.SDK_INT < 16) {
                ingrediant_button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.round_recipy_button_click));
                nutrition_button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
            } else {
                ingrediant_button.setBackground(ContextCompat.getDrawable(context, R.drawable.round_recipy_button_click));
                nutrition_button.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
            }
            ingrediant_button.setTextColor(Color.parseColor("#ffffff"));
            nutrition_button.setTextColor(Color.parseColor("#616161"));
        } else {
            ingridiant_lay.setVisibility(View.GONE);
            nutri_lay.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < 16) {
                nutrition_button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.round_recipy_button_click_right));
                ingrediant_button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
            } else {
                nutrition_button.setBackground(ContextCompat.getDrawable(context, R.drawable.round_recipy_button_click_right));
                ingrediant_button.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
            }
            ingrediant_button.setTextColor(Color.parseColor("#616161"));
            nutrition_button.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * The layout is kept in view because onActivityCreated, which the framework calls after this,
     * finds every child through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recipy_detail_fragment, container, false);
        return view;
    }

    /**
     * Fills the nutrition table with whole-recipe totals, not per-serving ones, rounded to whole
     * numbers with %.0f: grams or milligrams from getTotalNutrients, daily percent from
     * getTotalDaily. A missing nutrient shows "0 g", "0 mg" or "0 %". Trans fat and sugar get no
     * percent here.
     */
    private void set_value(){
        if(recipe.getTotalNutrients().getFAT() != null) {
            total_fat_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalNutrients().getFAT().getQuantity())) + " g");
        }else {
            total_fat_tv.setText("0 g");
        }

        if(recipe.getTotalDaily().getFAT() != null) {
            total_fat_per_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalDaily().getFAT().getQuantity())) + " %");
        }else {
            total_fat_per_tv.setText("0 %");
        }

        if(recipe.getTotalNutrients().getFASAT() != null) {
            total_s_fat_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalNutrients().getFASAT().getQuantity())) + " g");
        }else {
            total_s_fat_tv.setText("0 g");
        }

        if(recipe.getTotalDaily().getFASAT() != null) {
            total_s_fat_per_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalDaily().getFASAT().getQuantity())) + " %");
        }else {
            total_s_fat_per_tv.setText("0 %");
        }


            // Trans fat comes from getfATRN, which is spelled in lower camel case unlike the other
            // nutrient getters.
            if(recipe.getTotalNutrients().getfATRN() != null) {
            total_trans_fat_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalNutrients().getfATRN().getQuantity())) + " g");
        }else {
            total_trans_fat_tv.setText("0 g");
        }

        if(recipe.getTotalNutrients().getCHOLE() != null) {
            total_cholestrol_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalNutrients().getCHOLE().getQuantity())) + " mg");
        }else {
            total_cholestrol_tv.setText("0 mg");
        }

        if(recipe.getTotalDaily().getCHOLE() != null) {
            total_cholestrol_per_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalDaily().getCHOLE().getQuantity())) + " %");
        }else {
            total_cholestrol_per_tv.setText("0 %");
        }

        if(recipe.getTotalNutrients().getNA() != null) {
            total_sodium_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalNutrients().getNA().getQuantity())) + " mg");
        }else {
            total_sodium_tv.setText("0 mg");
        }

        if(recipe.getTotalDaily().getNA() != null) {
            total_sodium_per_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalDaily().getNA().getQuantity())) + " %");
        }else {
            total_sodium_per_tv.setText("0 %");
        }

        if(recipe.getTotalNutrients().getCHOCDF() != null) {
            total_carb_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalNutrients().getCHOCDF().getQuantity())) + " g");
        }else {
            total_carb_tv.setText("0 g");
        }

        if(recipe.getTotalDaily().getCHOCDF() != null) {
            total_carb_per_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalDaily().getCHOCDF().getQuantity())) + " %");
        }else {
            total_carb_per_tv.setText("0 %");
        }

        if(recipe.getTotalNutrients().getFIBTG() != null)  {
            total_fiber_fat_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalNutrients().getFIBTG().getQuantity())) + " g");
        }else {
            total_fiber_fat_tv.setText("0 g");
        }

        if(recipe.getTotalDaily().getFIBTG() != null) {
            total_fiber_per_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalDaily().getFIBTG().getQuantity())) + " %");
        }else {
            total_fiber_per_tv.setText("0 %");
        }


        if(recipe.getTotalNutrients().getSUGAR() != null) {
            total_sugar_tv.setText(Utils.replacement(String.format("%.0f",recipe.getTotalNutrients().getSUGAR().getQuantity())) + " g");
        }else {
            total_sugar_tv.setText("0 g");
        }

    }

}
