/*
 * Backs a list of activity entries held as Datamodel_App rows, drawing each row from the
 * single_exercies layout with the activity name and its stored intensity text. A tap opens
 * Activity_activity with the row's MET, name and intensity as extras. A long press opens a
 * full-screen confirmation popup. Confirming passes the name to one of two Database_App delete
 * calls, chosen by a mode number read from the App object, then starts Activity_favourite with a
 * matching send_Activity extra. The adapter keeps the caller's list by reference and never adds to
 * it or removes from it itself.
 */
package belvarex.diet.tracker.Oldversion_.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.Oldversion_.activity.Activity_activity;
import belvarex.diet.tracker.Oldversion_.onboardscreen.Activity_favourite;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;

public class List_activity_fev extends BaseAdapter {
    private Context mContext;
    private List<Datamodel_App> datamodel_exercies;
    /**
     * Overwritten on each getView call and used only to style the name text of the row being
     * built.
     */
    Typeface typeface;
    /**
     * Set in getView from the inflated view's application context, so it stays null until the
     * first row is drawn; the OK handler reads it when a delete is confirmed.
     */
    App app;
    /**
     * Replaced by a new Database_App on every getView call, so a delete handler uses whichever
     * instance was created last, not one tied to its own row.
     */
    private Database_App database_app;
    public List_activity_fev(Context context, List<Datamodel_App> datamodel_exercies){
        mContext=context;
        this.datamodel_exercies=datamodel_exercies;

    }

    @Override
    public int getCount() {
        return datamodel_exercies.size();
    }

    @Override
    public Object getItem(int i) {
        // The unary plus leaves the index unchanged; this returns the Datamodel_App at that
        // position.
        return datamodel_exercies.get(+i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the index and not the item if the list
        // is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call and ignores the recycled view argument, so each call
        // builds new views and new listeners.
        View view1 = View.inflate(mContext, R.layout.single_exercies,null);
        app=(App) view1.getContext().getApplicationContext();
        database_app=new Database_App(view1.getContext());
        TextView name_text=(TextView)view1.findViewById(R.id.name_text);
        typeface=Typeface.createFromAsset(view1.getContext().getAssets(),"font/MyriadPro-Regular.ttf");
        name_text.setTypeface(typeface);
        TextView intenstiy_text =(TextView)view1.findViewById(R.id.count_text);
        // The count_text view shows the model's intensity string, not its MET value.
        String met=datamodel_exercies.get(position).getActivity_intensity();
        name_text.setText(datamodel_exercies.get(position).getActivity_name());
        intenstiy_text.setText(met);
        view1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Held in a final local so the OK handler can still read it after this listener
                // returns.
                final String activity_name=datamodel_exercies.get(position).getActivity_name();
                LayoutInflater layoutInflater
                        = (LayoutInflater)view.getContext()
                        .getSystemService(view.getContext().LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_delete, null);
                // The fourth argument makes the popup focusable, and MATCH_PARENT on both sides
                // lets it cover the window until it is dismissed.
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT, true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0,0 );
                View shadowLayout=popupView.findViewById(R.id.shadowView);
                shadowLayout.setVisibility(View.VISIBLE);
                Button okButton=(Button)popupView.findViewById(R.id.ok_button);
                Button cancelButton=(Button)popupView.findViewById(R.id.cancel_button);
                TextView noContainPopup=(TextView) popupView.findViewById(R.id.name_contain_popup);
                noContainPopup.setText(activity_name);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode 1 calls deletefavourite_activity and reopens Activity_favourite
                        // with send_Activity "1", and mode 2 calls delete_track_activity and sends
                        // "2". Any other value calls neither and starts no activity, yet the toast
                        // below still shows.
                        if(app.getDelete_fev_track_activity()==1){
                            database_app.deletefavourite_activity(activity_name);
                            Intent intent=new Intent(view.getContext(), Activity_favourite.class);
                            intent.putExtra("send_Activity","1");
                            view.getContext().startActivity(intent);
                        }else if(app.getDelete_fev_track_activity()==2){
                            database_app.delete_track_activity(activity_name);
                            Intent intent=new Intent(view.getContext(), Activity_favourite.class);
                            intent.putExtra("send_Activity","2");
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
                // Returning true consumes the long press, so the view does not also handle it
                // as a normal click afterwards.
                return true;
            }
        });


        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(view.getContext(), Activity_activity.class);
                // Unlike List_exercies_Adapter, the intensity sent here is the model's stored
                // string rather than a label worked out from the MET value.
                intent.putExtra("MET", datamodel_exercies.get(position).getMET());
                intent.putExtra("activity_name", datamodel_exercies.get(position).getActivity_name());
                intent.putExtra("Intensity",datamodel_exercies.get(position).getActivity_intensity());

                view.getContext().startActivity(intent);
            }
        });
        return view1;
    }

}
