/*
 * Binds food rows (Datamodel_App) into common_food_list views for a RecyclerView, showing name,
 * serving quantity and unit, brand, and either calories or points depending on the Program
 * preference. onCreateViewHolder reads that preference into a shared field, and onBindViewHolder
 * uses it afterwards. Each MyviewHolder sets up its listeners once and looks up its row with
 * getAdapterPosition when the event happens. A tap opens Food_show with the food's fields and
 * refer "3". A long press opens a delete popup whose OK action depends on a mode number read from
 * App: mode 2 calls deletefavourite and reopens Faviourite, and mode 1 calls deletetrack and
 * reopens Track_food.
 */
package belvarex.diet.tracker.Oldversion_.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.Oldversion_.activity.Faviourite;
import belvarex.diet.tracker.Oldversion_.activity.Food_show;
import belvarex.diet.tracker.Oldversion_.activity.Track_food;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;

public class List_faviorite_adapter extends RecyclerView.Adapter<List_faviorite_adapter.MyviewHolder> {
    /**
     * Set by every holder's constructor from the application context.
     */
    App app;
    /**
     * Shared by all holders and set on each long press; the OK handler reads it, so it holds the
     * name from the latest long press.
     */
    String foodName;
    Context context;
    /**
     * Written in onCreateViewHolder and read in onBindViewHolder.
     */
    String programType;
    private List<Datamodel_App> dataset;
    /**
     * Reassigned by each holder's constructor, so all holders use the most recently created
     * instance.
     */
    private Database_App database_app;
    public List_faviorite_adapter(Context context, List<Datamodel_App> rowItm) {
        this.context=context;
        this.dataset=rowItm;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return dataset.size();
    }

    @Override
    public void onBindViewHolder(final List_faviorite_adapter.MyviewHolder holder, final int position) {

        holder.nameText.setText(dataset.get(position).getFood_name());
        holder.servingQuantityText.setText(dataset.get(position).getServing());
        holder.servingUnitText.setText(dataset.get(position).getServing_que());
        holder.brandText.setText(dataset.get(position).getFood_Brand());
        // Unlike List_breakfast_adapter, the calorie text is shown as stored, without rounding up.
        if(programType.equals("Calories")){
            holder.pointsText.setText(dataset.get(position).getFood_Calories()+" "+"C");
        }else {
            holder.pointsText.setText(dataset.get(position).getFood_Points()+" "+ "points");
        }

    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_food_list, parent, false);
        MyviewHolder myView = new MyviewHolder(view);
        // Program is read again on each holder creation. RecyclerView creates a holder before
        // binding it, so the value is set before the first bind.
        SharedPreferences prefs = context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        programType = prefs.getString("Program", null);
        return myView;
    }

    /**
     * An inner (non-static) class, so it can reach the adapter's dataset, app, foodName and
     * database_app fields.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder{
        TextView brandText, nameText, servingQuantityText, servingUnitText, pointsText;
        public MyviewHolder(View itemView) {
            super(itemView);
            // Each new holder replaces the adapter-wide database_app.
            database_app = new Database_App(itemView.getContext());
            brandText = (TextView)itemView.findViewById(R.id.brand_name);
            nameText = (TextView)itemView.findViewById(R.id.item_name);
            Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/MyriadPro-Regular.ttf");
            nameText.setTypeface(typeface);
            app = (App) itemView.getContext().getApplicationContext();
            servingQuantityText = (TextView)itemView.findViewById(R.id.serving_quentity);
            servingUnitText = (TextView)itemView.findViewById(R.id.serving_quentity_unit);
            pointsText = (TextView)itemView.findViewById(R.id.points_unit);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // getAdapterPosition gives the row's current index at press time, not the
                    // index it was bound with, and returns NO_POSITION (-1) while an update is
                    // pending.
                    final int position = getAdapterPosition();
                    // The mode is read when the popup opens, so the OK action keeps that mode even
                    // if App changes before the user confirms.
                    final int delete_fav_track = app.getDelete_fav_track();
                    foodName = dataset.get(position).getFood_name();
                    LayoutInflater layoutInflater
                            = (LayoutInflater) view.getContext()
                            .getSystemService(view.getContext().LAYOUT_INFLATER_SERVICE);
                    final View popupView = layoutInflater.inflate(R.layout.popup_delete, null);
                    final PopupWindow popupWindow = new PopupWindow(
                            popupView,
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT, true);
                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    View shadowLayout=popupView.findViewById(R.id.shadowView);
                    shadowLayout.setVisibility(View.VISIBLE);
                    Button okButton=(Button)popupView.findViewById(R.id.ok_button);
                    Button cancelButton=(Button)popupView.findViewById(R.id.cancel_button);
                    TextView noContainPopup=(TextView) popupView.findViewById(R.id.name_contain_popup);
                    noContainPopup.setText(foodName);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Any mode other than 1 or 2 deletes nothing and starts no activity,
                            // but the toast still shows.
                            if(delete_fav_track == 2){
                                database_app.deletefavourite(foodName);
                                Intent intent = new Intent(view.getContext(), Faviourite.class);
                                view.getContext().startActivity(intent);
                            }else if(delete_fav_track == 1){
                                database_app.deletetrack(foodName);
                                Intent intent = new Intent(view.getContext(), Track_food.class);
                                view.getContext().startActivity(intent);
                            }
                            Toast.makeText(view.getContext(),"Data Delete",Toast.LENGTH_LONG).show();
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });

                    // Returning true consumes the long press, so the click listener below does
                    // not fire as well.
                    return true;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up at click time, as in the long-press handler.
                    int position= getAdapterPosition();
                    String Name = dataset.get(position).getFood_name();
                    Log.d("alex_test_points",Name);
                    Intent intent = new Intent(itemView.getContext(), Food_show.class);
                    // Serving and points are sent as the stored strings; calories are not passed.
                    intent.putExtra("refer", "3");
                    intent.putExtra("food_name", Name);
                    intent.putExtra("food_brand", dataset.get(position).getFood_Brand());
                    intent.putExtra("food_serving_que", dataset.get(position).getServing_que());
                    intent.putExtra("food_serving", dataset.get(position).getServing());
                    intent.putExtra("food_points", dataset.get(position).getFood_Points());
                    itemView.getContext().startActivity(intent);
                }
            });

        }

    }

}
