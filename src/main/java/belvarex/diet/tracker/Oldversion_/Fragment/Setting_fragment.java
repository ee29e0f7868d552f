/*
 * Builds the settings screen, where each row opens its own activity: sync, profile or goal. The
 * logout icon opens a full-screen confirmation popup. Confirming removes the sign-in and user keys
 * from the "ProTracker" preferences, deletes the app database through Database_App, starts Sign_in
 * and finishes the host activity. The database helper and the preferences editor are created once
 * per onCreateView, and the logout listeners capture and reuse them.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;

import belvarex.diet.tracker.Oldversion_.activity.Setting_mygoal;
import belvarex.diet.tracker.Oldversion_.activity.Setting_myprofile;
import belvarex.diet.tracker.Oldversion_.activity.Sign_in;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Fit_sync;
import belvarex.diet.tracker.update_version.Fragment.BaseFragment;

public class Setting_fragment extends BaseFragment {
    ButtonBarLayout onlineForumLayout, myProfileLayout, goalLayout;
    ImageView logoutButton;
    ButtonBarLayout syncForumLayout;
    Database_App database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootview = inflater.inflate(R.layout.setting_fragment, container, false);
        // A new helper is made each time the view is inflated; only the logout confirmation uses
        // it.
        database = new Database_App(getContext());

        TextView title = (TextView) rootview.findViewById(R.id.toolbar_title2);
        title.setText("Setting");

        onlineForumLayout = (ButtonBarLayout) rootview.findViewById(R.id.online_forurm);
        myProfileLayout = (ButtonBarLayout) rootview.findViewById(R.id.myprofile_lay);
        goalLayout = (ButtonBarLayout) rootview.findViewById(R.id.goal_lay);
        syncForumLayout = (ButtonBarLayout) rootview.findViewById(R.id.sync_forurm);


        syncForumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Fit_sync.class);
                startActivity(intent);
            }
        });

        myProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Setting_myprofile.class);
                startActivity(intent);
            }
        });

        goalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Setting_mygoal.class);
                startActivity(intent);
            }
        });

        // One editor is shared by the OK listener below, and its removals take effect only when
        // apply() runs.
        final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        onlineForumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        logoutButton = (ImageView) rootview.findViewById(R.id.logout_button);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is inflated with a null parent because the PopupWindow, not a view
                // group, holds it; its size comes from the PopupWindow constructor.
                View popup = ((LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_logout, null);
                Button okButton = (Button) popup.findViewById(R.id.ok_button);
                Button cancelButton = (Button) popup.findViewById(R.id.cancel_button);


                // Passing true makes the window focusable, so it takes input while shown.
                // MATCH_PARENT in both directions makes it cover the screen.
                final PopupWindow popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.showAtLocation(popup, Gravity.CENTER, 0, 0);

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the keys listed here are removed, so any other key in "ProTracker",
                        // such as online_forum_tab, survives logout.
                        editor.remove("Log_in");
                        editor.remove("day_Select");
                        editor.remove("Weight");
                        editor.remove("Goal_weight");
                        editor.remove("mail_id");
                        editor.remove("Username");
                        editor.remove("Breckfast");
                        editor.remove("Lunch_check");
                        editor.remove("Dinner_check");
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk in the background, so Sign_in already reads the keys as gone.
                        editor.apply();
                        database.delete_database();
                        Intent intent = new Intent(getContext(), Sign_in.class);
                        // This flag alone does not clear the back stack; the finish() call below
                        // removes the host activity, so Back does not return to it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        rootview.getContext().startActivity(intent);
                        getActivity().finish();
                        popupWindow.dismiss();
                        Runtime.getRuntime().gc();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }
        });

        return rootview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

}
