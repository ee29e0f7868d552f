/*
 * Shows the forum screen with three tabs, Story, Progress and Discussion, backed by a ViewPager.
 * Each page loads the first page of topics of one type from the forum server. The last chosen tab
 * is stored in "ProTracker" under "online_forum_tab", and on inflate it sets both the tab styling
 * and the pager position. A background task fetches the user's profile by the stored mail_id and
 * loads its picture into the toolbar image; tapping that image opens Profile. The floating button
 * shows a popup of three question types, and picking one goes through add_question to
 * Add_question.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvarex.diet.tracker.Oldversion_.Adapter.Question_adapter;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_question;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Fragment.BaseFragment;
import belvarex.diet.tracker.update_version.online_forum.Add_question;
import belvarex.diet.tracker.update_version.online_forum.Profile;
import belvarex.diet.tracker.update_version.Utils.Config;

public class online_forum_fragment extends BaseFragment {

    View rootView;
    TabLayout tabLayout;
    Typeface helveticaTypeface;
    /**
     * This field is replaced each time the floating button is tapped; add_question dismisses
     * whichever popup it holds.
     */
    PopupWindow popupWindow;
    CircleImageView profileImage;
    /**
     * This is set from preferences before profile_detail starts, and the task reads it on its
     * background thread.
     */
    String email;

    /**
     * s is "1", "2" or "3" from the popup rows, the same numbering the pages use as qtype. The
     * popup is dismissed and the host activity finished after Add_question is started.
     */
    public void add_question(String s) {
        Intent intent = new Intent(getContext(), Add_question.class);
        intent.putExtra("q_type", s);
        startActivity(intent);
        popupWindow.dismiss();
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the view inflated earlier
        if (rootView != null) {
            // Returning early keeps the three tabs and all listeners from being added a second
            // time to the same views.
            return rootView;
        }
        rootView = inflater.inflate(R.layout.activity_online_forum_new, container, false);

        profileImage = (CircleImageView) rootView.findViewById(R.id.toolbar_track);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The default 0 selects Story when no tab has been stored yet.
        final int tab_selected = sharedPreferences.getInt("online_forum_tab", 0);
        email = sharedPreferences.getString("mail_id", "");
        Log.d("tab_selected", String.valueOf(tab_selected));
        // The task reads the email field, so it must start after the assignment above.
        new profile_detail().execute();

        String userId = sharedPreferences.getString("mail_id", "");
        String username = sharedPreferences.getString("Username", "");

        profileImage.setVisibility(View.VISIBLE);

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(online_forum_fragment.this.getContext(), Profile.class);
                intent.putExtra("profile_refer", "1");
                startActivity(intent);
                // Finishing the host activity leaves it off the back stack, so Back from Profile
                // does not return here.
                getActivity().finish();
            }
        });

        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab_add_question);
        TextView toolbar_title = (TextView) rootView.findViewById(R.id.toolbar_title2);

        Typeface helveticaBoldTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/helvetica_bold.ttf");
        Typeface myriadTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/MyriadProBold.ttf");
        helveticaTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/Helvetica-Regular.ttf");

        toolbar_title.setText("Activity");
        toolbar_title.setTextColor(Color.parseColor("#121212"));
        toolbar_title.setTypeface(helveticaBoldTypeface);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabbar);
        tabLayout.addTab(tabLayout.newTab().setText("Story"));
        tabLayout.addTab(tabLayout.newTab().setText("Progress"));
        tabLayout.addTab(tabLayout.newTab().setText("Discussion"));


        // Each tab gets a custom TextView. The stored tab is bold at 16sp and the others are 14sp
        // at half alpha. For example, with tab_selected 1, index 1 is bold and indexes 0 and 2 are
        // dimmed. A stored value outside 0 to 2 hits continue, which leaves every label unstyled
        // and without the white color.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tv = new TextView(getContext());
                tab.setCustomView(tv);
                // setCustomView adds tv to the tab's view, which is what gives it the layout
                // params changed here.
                tv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setText(tab.getText());
                if (tab_selected == 0) {
                    if (i != 0) {
                        tv.setAlpha(0.5f);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }
                } else if (tab_selected == 1) {
                    if (i != 1) {
                        tv.setAlpha(0.5f);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }

                } else if (tab_selected == 2) {
                    if (i != 2) {
                        tv.setAlpha(0.5f);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }

                } else {
                    continue;
                }
                tv.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // With only three pages, a limit of 3 keeps every page alive, so each tab's list is built
        // and fetched once while the pager keeps it.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new topic_pages());
        // Swiping pages selects the matching tab, and that runs the tab listener below, which
        // restyles the labels and stores the position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        // This runs before the tab listener is attached, so restoring the position does not write
        // the preference again; the labels were already styled in the loop above.
        if (tab_selected == 0) {
            viewPager.setCurrentItem(0);
        } else if (tab_selected == 1) {
            viewPager.setCurrentItem(1);
        } else if (tab_selected == 2) {
            viewPager.setCurrentItem(2);
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager, restores the tab's full style and saves its
                // position so the next inflate opens on it.
                viewPager.setCurrentItem(tab.getPosition());
                TextView tv = (TextView) tab.getCustomView();
                tv.setAlpha(1);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                if (tab.getPosition() == 0) {
                    // commit() writes synchronously on the UI thread, and each branch stores the
                    // same value as the tab position.
                    editor.putInt("online_forum_tab", 0).commit();
                } else if (tab.getPosition() == 1) {
                    editor.putInt("online_forum_tab", 1).commit();
                } else if (tab.getPosition() == 2) {
                    editor.putInt("online_forum_tab", 2).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // This reverses the selected style: dim, 14sp, normal weight.
                TextView tv = (TextView) tab.getCustomView();
                tv.setAlpha((float) 0.5);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTypeface(null, Typeface.NORMAL);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup and window are made on every tap, and the field keeps the latest one
                // for add_question and the shadow listener.
                View popup = ((LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_add_question, null);
                popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.showAtLocation(popup, Gravity.CENTER, 0, 0);
                View shadowView = popup.findViewById(R.id.shadowView);
                shadowView.setVisibility(View.VISIBLE);


                TextView quest1 = (TextView) popup.findViewById(R.id.first_q);
                TextView quest2 = (TextView) popup.findViewById(R.id.second_q);
                TextView quest3 = (TextView) popup.findViewById(R.id.third_q);


                quest1.setTypeface(helveticaTypeface);
                quest2.setTypeface(helveticaTypeface);
                quest3.setTypeface(helveticaTypeface);

                LinearLayout quest1Layout = (LinearLayout) popup.findViewById(R.id.first_question_type);
                LinearLayout quest2Layout = (LinearLayout) popup.findViewById(R.id.Second_question_type);
                LinearLayout quest3Layout = (LinearLayout) popup.findViewById(R.id.third_question_type);


                // Tapping the shaded backdrop closes the popup without choosing a type.
                shadowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                // Types 1, 2 and 3 match the tabs at positions 0, 1 and 2, since the pages request
                // qtype as position + 1.
                quest1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        add_question("1");
                    }
                });

                quest2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        add_question("2");
                    }
                });

                quest3Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        add_question("3");
                    }
                });

            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /** The tabs' pages: each lists the newest topics of its type (1 story, 2 progress, 3 discussion). */
    private class topic_pages extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the tab count, which is three after onCreateView.
            return tabLayout.getTabCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the RecyclerView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets its own RecyclerView and Question_adapter and starts its own load.
            // For example, Progress at position 1 requests qtype "2".
            RecyclerView list = new RecyclerView(getContext());
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            Question_adapter adapter = new Question_adapter(list, getActivity());
            list.setAdapter(adapter);
            new topic_list(adapter).execute(String.valueOf(position + 1));
            container.addView(list);
            return list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing object works because instantiateItem returned the added view itself.
            container.removeView((View) object);
        }
    }

    /** Loads the first page of one type of topic from the forum into a tab's list. */
    private class topic_list extends AsyncTask<String, Void, List<Datamodel_question>> {

        Question_adapter adapter;

        topic_list(Question_adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected List<Datamodel_question> doInBackground(String... qtype) {
            // On a network or parse failure this list is still returned, so the tab shows whatever
            // was parsed before the failure, possibly nothing.
            List<Datamodel_question> topics = new ArrayList<>();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "Qpagination.php?qtype=" + qtype[0] + "&page=1")
                    .build();
            try {
                // The body must be a JSON object with a "response" array. A missing key in any
                // item throws and ends the loop, but items already added are kept.
                JSONArray response = new JSONObject(new OkHttpClient().newCall(request).execute().body().string())
                        .getJSONArray("response");
                for (int i = 0; i < response.length(); i++) {
                    JSONObject item = response.getJSONObject(i);
                    Datamodel_question topic = new Datamodel_question();
                    topic.setQ_id(item.getInt("Qid"));
                    topic.setQ_type(item.getInt("Qtype"));
                    topic.setTopic(item.getString("topic"));
                    topic.setDescription(item.getString("description"));
                    topic.setProfile_name(item.getString("name"));
                    topic.setEmail(item.getString("email"));
                    topic.setImage(item.getString("profile"));
                    topic.setQuestion_image(item.getString("q_image"));
                    topic.setDate_time(item.getString("Datetime"));
                    topic.setReply(item.getString("reply"));
                    topics.add(topic);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return topics;
        }

        @Override
        protected void onPostExecute(List<Datamodel_question> topics) {
            // This runs on the UI thread, adds every fetched topic to the page's adapter, then
            // refreshes the list once.
            for (Datamodel_question topic : topics) {
                adapter.add_data_common_food(topic);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class profile_detail extends AsyncTask{

        String json;
        String profileUrl;

        @Override
        protected Object doInBackground(Object[] params) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "profile.php?email=" + Uri.encode(email))
                    .build();

            try {
                json = client.newCall(request).execute().body().string();
                JSONObject jsonObject = new JSONObject(json);
                // getString throws if Name or Email is missing, before profileUrl is assigned, so
                // the picture is then not loaded.
                String username = jsonObject.getString("Name");
                String email_id = jsonObject.getString("Email");
                 profileUrl = jsonObject.getString("profile");

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The context check skips loading when the fragment has been detached by the time the
            // request finishes. A null or empty URL leaves the image as it was.
            if (getContext() != null && profileUrl != null && !profileUrl.isEmpty()) {
                Picasso.with(getContext()).load(profileUrl).into(profileImage);
            }
            super.onPostExecute(o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
