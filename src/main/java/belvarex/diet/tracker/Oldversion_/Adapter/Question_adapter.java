/*
 * Feeds a RecyclerView of forum questions; a null entry in question_list is drawn as a
 * progress-bar row by LoadingViewHolder instead of a question card. The constructor attaches a
 * scroll listener that calls the registered OnLoadMoreListener near the end of the list and holds
 * off further calls until setLoaded clears isLoading. Tapping a card, its text or its reply view
 * opens Show_question with the question's fields as string extras and finishes the host activity,
 * and tapping the name opens Profile. The report view opens a popup whose three reasons all start
 * a Report task, which sends reportedQuestionId and the stored user email to the forum server.
 */
package belvarex.diet.tracker.Oldversion_.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_question;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.online_forum.OnLoadMoreListener;
import belvarex.diet.tracker.update_version.online_forum.Profile;
import belvarex.diet.tracker.update_version.online_forum.Show_question;
import belvarex.diet.tracker.update_version.Utils.Config;

public class Question_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity, because every navigation click casts it to Activity to finish it;
     * Report's toasts and the Glide and Picasso calls also use it.
     */
    Context context;
    /**
     * Read from the "ProTracker" preferences in each onCreateViewHolder call, so it is set before
     * any holder exists that could be clicked; it defaults to an empty string, which Report still
     * sends after URL-encoding.
     */
    String userEmail;

    private List<Datamodel_question> question_list;
    private OnLoadMoreListener onLoadMoreListener;


    /**
     * True from the moment onLoadMore is requested until the caller calls setLoaded; while it is
     * true the scroll listener asks for nothing more.
     */
    private boolean isLoading;
    private Activity activity;
    private int lastVisibleItem, totalItemCount;
    /**
     * How many rows from the end the last visible row may be before more rows are requested.
     */
    private int visibleThreshold = 2;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Shared by all holders: it holds the most recently opened report popup, which Report()
     * dismisses.
     */
    PopupWindow reportPopup;

    /**
     * Id of the question whose report view was last tapped; the Report task reads this field when
     * it runs, so it sees whatever value the field holds at that moment.
     */
    int reportedQuestionId;

    /**
     * Starts the request in the background and closes the popup at once, before any reply arrives;
     * the outcome is shown later as a toast.
     */
    public void Report() {

        new Report().execute();
        reportPopup.dismiss();

    }

    /**
     * Appends without notifying the RecyclerView, so the caller decides when to refresh; a null
     * entry is shown as the loading row by getItemViewType.
     */
    public void add_data_common_food(Datamodel_question datamodel_question) {
        question_list.add(datamodel_question);


    }

    /**
     * Looks up its views once and wires all click listeners in the constructor; each listener
     * reads the row's data through getAdapterPosition at click time, so it follows the item
     * currently bound rather than the one bound when the holder was made.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView profileImage;
        TextView answerCount;
        TextView dateTime, userName;
        View replyText;
        View reportText;
        TextView questionText;

        @SuppressLint("WrongViewCast")
        public ViewHolder(final View itemView) {

            super(itemView);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            answerCount = (TextView) itemView.findViewById(R.id.number_of_answer);
            dateTime = (TextView) itemView.findViewById(R.id.date_time);
            questionText = (TextView) itemView.findViewById(R.id.question_textview);
            replyText = itemView.findViewById(R.id.Reply);
            reportText = itemView.findViewById(R.id.report_textview);
            userName = (TextView) itemView.findViewById(R.id.user_name);

            userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i_profile = new Intent(itemView.getContext(), Profile.class);
                    i_profile.putExtra("profile_refer", "2");
                    i_profile.putExtra("profile_name", question_list.get(getAdapterPosition()).getProfile_name());
                    i_profile.putExtra("mail_id", question_list.get(getAdapterPosition()).getEmail());
                    // The host activity is finished right after the launch, so pressing back does
                    // not return to this list.
                    itemView.getContext().startActivity(i_profile);
                    ((Activity) context).finish();

                }
            });

            questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    question_list.get(getAdapterPosition()).getQ_type();
                    Intent i = new Intent(itemView.getContext(), Show_question.class);
                    // Type and id are passed as strings via String.valueOf, matching the form of
                    // the other extras.
                    i.putExtra("question_image_url", question_list.get(getAdapterPosition()).getQuestion_image());
                    i.putExtra("question_type", String.valueOf(question_list.get(getAdapterPosition()).getQ_type()));
                    i.putExtra("image_url", question_list.get(getAdapterPosition()).getImage());
                    i.putExtra("profile_name", question_list.get(getAdapterPosition()).getProfile_name());
                    i.putExtra("Description", question_list.get(getAdapterPosition()).getDescription());
                    i.putExtra("pass_value", "1");
                    i.putExtra("Question_id", String.valueOf(question_list.get(getAdapterPosition()).getQ_id()));
                    itemView.getContext().startActivity(i);

                    ((Activity) context).finish();

                }
            });
            // Sends the same extras as the question-text listener and opens the same screen.
            replyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(itemView.getContext(), Show_question.class);
                    i.putExtra("question_image_url", question_list.get(getAdapterPosition()).getQuestion_image());
                    i.putExtra("image_url", question_list.get(getAdapterPosition()).getImage());
                    i.putExtra("question_type", String.valueOf(question_list.get(getAdapterPosition()).getQ_type()));
                    i.putExtra("profile_name", question_list.get(getAdapterPosition()).getProfile_name());
                    i.putExtra("Description", question_list.get(getAdapterPosition()).getDescription());
                    i.putExtra("Question_id", String.valueOf(question_list.get(getAdapterPosition()).getQ_id()));
                    i.putExtra("pass_value", "1");
                    itemView.getContext().startActivity(i);

                    ((Activity) context).finish();

                }
            });

            // Builds a new popup on each tap and stores it in reportPopup, replacing any earlier
            // reference.
            reportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") View popup_view = inflater.inflate(R.layout.popup_add_question, null);
                    Typeface tf_report = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Helvetica-Regular.ttf");
                    // MATCH_PARENT in both directions plus focusable set to true makes the popup
                    // cover the screen and take touches, so the shadow view serves as the area
                    // outside the choices.
                    reportPopup = new PopupWindow(popup_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    reportPopup.showAtLocation(popup_view, Gravity.CENTER, 0, 0);
                    View v_report = popup_view.findViewById(R.id.shadowView);
                    v_report.setVisibility(View.VISIBLE);

                    ImageView view_one = (ImageView) popup_view.findViewById(R.id.first_image);
                    ImageView view_second = (ImageView) popup_view.findViewById(R.id.second_image);
                    ImageView view_third = (ImageView) popup_view.findViewById(R.id.third_image);
                    TextView q_one = (TextView) popup_view.findViewById(R.id.first_q);
                    TextView q_two = (TextView) popup_view.findViewById(R.id.second_q);
                    TextView q_third = (TextView) popup_view.findViewById(R.id.third_q);
                    Picasso.with(context).load(R.drawable.ic_error_black_24dp).into(view_one);
                    Picasso.with(context).load(R.drawable.ic_error_black_24dp).into(view_second);
                    Picasso.with(context).load(R.drawable.ic_error_black_24dp).into(view_third);
                    q_one.setText("it's spam !");
                    q_two.setText("it's inappropriate !");
                    q_third.setText("Explicit content !");
                    q_one.setTypeface(tf_report);
                    q_two.setTypeface(tf_report);
                    q_third.setTypeface(tf_report);
                    LinearLayout t_one = (LinearLayout) popup_view.findViewById(R.id.first_question_type);
                    LinearLayout t_two = (LinearLayout) popup_view.findViewById(R.id.Second_question_type);
                    LinearLayout t_three = (LinearLayout) popup_view.findViewById(R.id.third_question_type);


                    // Tapping the dimmed background closes the popup without reporting.
                    v_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportPopup.dismiss();

                        }
                    });

                    // Every report reason sends the same report request
                    t_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Report();

                        }
                    });

                    t_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Report();

                        }
                    });
                    t_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Report();

                        }
                    });
                    // Recorded after the listeners are attached but before any of them can fire,
                    // since they run only on a later tap.
                    reportedQuestionId = question_list.get(getAdapterPosition()).getQ_id();

                    Log.d("test_this", "clicked_report");
                }
            });
            // Tapping anywhere else on the card opens the same Show_question screen as the text
            // and reply views.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(itemView.getContext(), Show_question.class);
                    i.putExtra("question_image_url", question_list.get(getAdapterPosition()).getQuestion_image());
                    i.putExtra("image_url", question_list.get(getAdapterPosition()).getImage());
                    i.putExtra("question_type", String.valueOf(question_list.get(getAdapterPosition()).getQ_type()));
                    i.putExtra("profile_name", question_list.get(getAdapterPosition()).getProfile_name());
                    i.putExtra("Description", question_list.get(getAdapterPosition()).getDescription());
                    i.putExtra("Question_id", String.valueOf(question_list.get(getAdapterPosition()).getQ_id()));
                    i.putExtra("pass_value", "1");
                    itemView.getContext().startActivity(i);

                    ((Activity) context).finish();

                }
            });

        }

    }

    /**
     * Must be called by the load-more handler once its items are in; until then the scroll
     * listener stays silent.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return question_list == null ? 0 : question_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are placeholders for the loading row; any real question gets the normal
        // card.
        return question_list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Needs a RecyclerView whose layout manager is already set and is a LinearLayoutManager, since
     * it is cast here and used by the scroll listener.
     */
    public Question_adapter(RecyclerView recyclerView, Context context) {
        this.context = context;
        question_list = new ArrayList<Datamodel_question>();

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Requests more items once the list is scrolled near its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 10 items with the last visible at position 8 and a threshold of 2 gives
                // 10 <= 10, so a load is requested; with the last visible at 7 it gives 10 <= 9
                // and nothing happens.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so without one the flag stays true
                    // until setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder userViewHolder = (ViewHolder) holder;

            // Each bind overwrites every text view, since holders are reused for other positions.
            userViewHolder.userName.setText(question_list.get(position).getProfile_name());

            userViewHolder.questionText.setText(question_list.get(position).getDescription());

            // Example: a reply value of 3 is shown as "3 Answers".
            userViewHolder.answerCount.setText(question_list.get(position).getReply() + " Answers");
            userViewHolder.dateTime.setText(question_list.get(position).getDate_time());

            // getImage() must not be null. An empty value clears the image, so a recycled holder
            // does not keep the image it showed before.
            if (!question_list.get(position).getImage().isEmpty()) {
                Glide.with(context).load(question_list.get(position).getImage()).into(userViewHolder.profileImage);
            } else {
                Glide.with(context).load((String) null).into(userViewHolder.profileImage);
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Raw AsyncTask with no result type; it reads reportedQuestionId and userEmail from the
     * adapter when doInBackground runs, and it passes its outcome to onPostExecute through the
     * reported field.
     */
    public class Report extends AsyncTask {

        String responseBody;
        boolean reported;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            OkHttpClient client = new OkHttpClient();

            // The query carries the question id and the URL-encoded email, so characters such as @
            // or + in the address reach the server intact.
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "report1.php?id=" + reportedQuestionId + "&email=" + Uri.encode(userEmail))
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // The whole body is read as one string and must parse as a JSON object for the
                // report to count as sent.
                responseBody = response.body().string();
                JSONObject jsonObject = new JSONObject(responseBody);
                // Throws JSONException if the key is missing, which leaves reported false.
                jsonObject.getString("status_message");
                reported = true;
            } catch (IOException e) {
                // Network and parse failures are only logged; reported stays false, so the failure
                // toast is shown.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            // The confirmation is shown only when doInBackground read a valid reply.
            if (reported) {
                Toast.makeText(context, "Your concern has been reported successfully!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Could not send your report, please try again.", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(o);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Read on every holder creation, so a report uses the email stored when the most recent
        // holder was created.
        SharedPreferences sp = context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        userEmail = sp.getString("mail_id", "");
        sp.getString("Username", "");

        // Only the two types from getItemViewType occur, so one of the branches assigns
        // viewHolder.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question, parent, false);
            viewHolder = new ViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;
    }


    /**
     * Used for null entries; onBindViewHolder sets its bar to indeterminate.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

        }
    }

    /**
     * The listener is called from the scroll listener on the UI thread when more items are needed;
     * it may be left unset.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
