/*
 * Feeds a RecyclerView with forum questions, one row per Response object held in the movies list.
 * Callers fill the list through add, addAll and clear_data, and onBindViewHolder copies each
 * item's name, text, answer count, time and picture into a MovieVH row. Taps on the row, its text
 * or its reply button open Show_question with the question fields as extras, and a tap on the name
 * opens Profile. The report button opens a popup whose three choices each start a Report task.
 * That task sends the question id saved in questionId and the user's email to the forum server,
 * then shows a toast with the outcome.
 */
package belvarex.diet.tracker.update_version.online_forum.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Retrofit.Pixster_datamodel.Response;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.online_forum.Profile;
import belvarex.diet.tracker.update_version.online_forum.Show_question;

public class Question_Adapter_retro extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private boolean isLoadingAdded = false;
    private Context context;
    /**
     * Backing list for every row; getItemCount returns its size and add appends to it, so row
     * positions are list indices.
     */
    private List<Response> movies;
    /**
     * Read once in the constructor from Utils; mail_id is appended to the report URL in
     * Report.doInBackground.
     */
    private String mail_id, username;
    /**
     * Qid of the row whose report button was tapped last, parsed to int when the popup opens and
     * read later by Report off the main thread; it is shared by the whole adapter, so each new
     * popup overwrites it.
     */
    int questionId;
    private Database_App database_app;
    /**
     * Kept as a field so the option and shadow listeners created inside the report click handler
     * can dismiss this popup.
     */
    PopupWindow reportPopup;

    public Question_Adapter_retro(Context context) {
        this.context = context;
        movies = new ArrayList<>();
        database_app = new Database_App(context);
        mail_id = Utils.email_id(context);
        this.username = Utils.username(context);
    }

    /**
     * viewType is not consulted: every row, whatever its type, is inflated from R.layout.question
     * into a MovieVH.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        viewHolder = getViewHolder(parent, inflater);

        return viewHolder;
    }
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from the XML apply.
        View v1 = inflater.inflate(R.layout.question, parent, false);
        viewHolder = new MovieVH(v1);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getViewHolder only ever creates MovieVH.
        MovieVH viewHolder = (MovieVH) holder;
            viewHolder.userName.setText(movies.get(position).getName());
            viewHolder.questionText.setText(movies.get(position).getDescription());
            // For example a reply value of 3 is shown as "3 Answers".
            viewHolder.numberOfAnswer.setText(movies.get(position).getReply() +" Answers");
            viewHolder.dateTime.setText(movies.get(position).getDatetime());
       // The question picture is loaded only when Utils.check_null_string accepts it and it
       // differs from Config.forum_default_picture(); otherwise the letter drawable branch below
       // is tried.
       if (Utils.check_null_string(movies.get(position).getQImage())
               && !movies.get(position).getQImage().equals(Config.forum_default_picture())) {
               RequestOptions options = new RequestOptions();
               Glide.with(context)
                       .load(movies.get(position).getQImage())
                       .apply(options).listener(new RequestListener<Drawable>() {
                   @Override
                   public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                       // Returning false lets Glide carry on with its normal failure handling; the
                       // progress bar is left as it is.
                       return false;

                   }

                   @Override
                   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                       // The spinner is hidden once the image arrives; returning false below lets
                       // Glide still put the drawable into profileImage.
                       viewHolder.progressBar.setVisibility(View.GONE);
                       return false;
                   }
               }).into(viewHolder.profileImage);
       }else if (Utils.check_null_string(movies.get(position).getName())){
           // fall back to a drawable named after the first letter of the user name
           String mDrawableName = String.valueOf(movies.get(position).getName().toLowerCase().charAt(0));
           // getIdentifier looks the letter up by name, so a name "Tom" looks for a drawable
           // called t in this package; it returns 0 when none exists, and then the image view is
           // not touched.
           int resID = context.getResources().getIdentifier(mDrawableName, "drawable", context.getPackageName());
           if (resID != 0) {
               Drawable drawable = context.getResources().getDrawable(resID );
               viewHolder.profileImage.setImageDrawable(drawable );
           }
       }
    }


    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * notifyItemInserted gets the new last index, e.g. with 5 items already held the new one is
     * reported at position 5, so only that row is bound.
     */
    public void add(Response r) {
        movies.add(r);
        notifyItemInserted(movies.size() - 1);
    }

    /**
     * Each result goes through add, so the adapter sends one insert notification per item rather
     * than one for the whole range.
     */
    public void addAll(List<Response> moveResults) {
        for (Response result : moveResults) {
            add(result);
        }
    }
    /**
     * Empties the list and redraws everything, since no single item range is reported for the
     * removal.
     */
    public void clear_data() {
        movies.clear();
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one question row; its listeners are set once in the constructor and look
     * up the item through getAdapterPosition at click time, so a recycled holder acts on the row
     * it currently shows.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        CircleImageView profileImage;
        TextView userName, numberOfAnswer, dateTime, questionText;
        ImageButton replyButton, reportButton;
        ProgressBar progressBar;

        public MovieVH(View itemView) {
            super(itemView);

            profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            numberOfAnswer = (TextView) itemView.findViewById(R.id.number_of_answer);
            dateTime = (TextView) itemView.findViewById(R.id.date_time);
            questionText = (TextView) itemView.findViewById(R.id.question_textview);
            replyButton = (ImageButton) itemView.findViewById(R.id.Reply);
            reportButton = (ImageButton) itemView.findViewById(R.id.report_textview);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);

            userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(itemView.getContext(), Profile.class);
                    i.putExtra("profile_refer", "2");
                    // Name and email come from the item under the tapped row, the email passed
                    // under the key mail_id.
                    i.putExtra("profile_name", movies.get(getAdapterPosition()).getName());
                    i.putExtra("mail_id", movies.get(getAdapterPosition()).getEmail());
                    itemView.getContext().startActivity(i);

                }
            });

            questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(itemView.getContext(), Show_question.class);
                    movies.get(getAdapterPosition()).getQImage();
                    i.putExtra("profile_image_url", movies.get(getAdapterPosition()).getProfile());
                    i.putExtra("question_image_url", movies.get(getAdapterPosition()).getQImage());
                    // Qtype and Qid are turned into strings with String.valueOf; the reply button
                    // and the whole-row handler below build the same set of extras.
                    i.putExtra("question_type", String.valueOf(movies.get(getAdapterPosition()).getQtype()));
                    i.putExtra("image_url", movies.get(getAdapterPosition()).getProfile());
                    i.putExtra("profile_name", movies.get(getAdapterPosition()).getName());
                    i.putExtra("Description", movies.get(getAdapterPosition()).getDescription());

                    i.putExtra("pass_value", "1");

                    i.putExtra("Question_id", String.valueOf(movies.get(getAdapterPosition()).getQid()));
                    itemView.getContext().startActivity(i);
                }
            });

            // Starts the same screen with the same extras as a tap on the question text.
            replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(itemView.getContext(), Show_question.class);
                    i.putExtra("profile_image_url", movies.get(getAdapterPosition()).getProfile());
                    i.putExtra("question_image_url", movies.get(getAdapterPosition()).getQImage());
                    i.putExtra("image_url", movies.get(getAdapterPosition()).getProfile());
                    i.putExtra("question_type", String.valueOf(movies.get(getAdapterPosition()).getQtype()));
                    i.putExtra("profile_name", movies.get(getAdapterPosition()).getName());
                    i.putExtra("Description", movies.get(getAdapterPosition()).getDescription());
                    i.putExtra("Question_id", String.valueOf(movies.get(getAdapterPosition()).getQid()));
                    i.putExtra("pass_value", "1");
                    itemView.getContext().startActivity(i);
                }
            });



          reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LayoutInflater inflater = (LayoutInflater) view.getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater.inflate(R.layout.popup_add_question, null);

                    int width = LinearLayout.LayoutParams.MATCH_PARENT;
                    int height = LinearLayout.LayoutParams.MATCH_PARENT;
                    boolean focusable = true;
                    // MATCH_PARENT in both directions makes the popup cover the whole window, and
                    // focusable true lets it receive focus.
                    reportPopup = new PopupWindow(popupView, width, height, focusable);
                    reportPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    final View shadowView = popupView.findViewById(R.id.shadowView);
                    final ImageView firstQImage = popupView.findViewById(R.id.first_image);
                    final ImageView SQImage = popupView.findViewById(R.id.second_image);
                    final ImageView tQImage = popupView.findViewById(R.id.third_image);
                    final TextView firstQuetionText = popupView.findViewById(R.id.first_q);
                    final TextView SQuetionText = popupView.findViewById(R.id.second_q);
                    final TextView TQuetionText = popupView.findViewById(R.id.third_q);

                    // shadowView is made visible behind the options; a tap on it, handled below,
                    // dismisses the popup without sending a report.
                    shadowView.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(R.drawable.ic_error_black_24dp).into(firstQImage);
                    Picasso.with(context).load(R.drawable.ic_error_black_24dp).into(SQImage);
                    Picasso.with(context).load(R.drawable.ic_error_black_24dp).into(tQImage);
                    // These three labels are the report reasons offered; the option picked is not
                    // passed to Report, which sends only questionId and the email.
                    firstQuetionText.setText("it's spam !");
                    SQuetionText.setText("it's inappropriate !");
                    TQuetionText.setText("Explicit content !");
                    final LinearLayout firstQuestionType = popupView.findViewById(R.id.first_question_type);
                    final LinearLayout secondQuestionType = popupView.findViewById(R.id.Second_question_type);
                    final LinearLayout thirdQuestionType = popupView.findViewById(R.id.third_question_type);
                    shadowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportPopup.dismiss();
                        }
                    });

                    firstQuestionType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // execute() runs doInBackground off the main thread to send the report.
                            new Report().execute();

                            // Dismissing right after execute() does not wait for the task; the
                            // toast from onPostExecute appears on its own later.
                            reportPopup.dismiss();

                        }
                    });

                    secondQuestionType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                             new Report().execute();

                            reportPopup.dismiss();
                        }
                    });

                    thirdQuestionType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new Report().execute();
                            reportPopup.dismiss();
                        }
                    });
                    // questionId is set here, after the option listeners are wired but before any
                    // of them can be tapped, so a Report started from this popup reads this row's
                    // id; for example a Qid of "42" becomes 42.
                    questionId = Integer.parseInt(movies.get(getAdapterPosition()).getQid());
                    Log.d("test_this","clicked_report");

                }
            });

            // Tapping anywhere else on the row opens Show_question with the same extras as the
            // text and reply handlers.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(itemView.getContext(), Show_question.class);
                    i.putExtra("profile_image_url", movies.get(getAdapterPosition()).getProfile());
                    i.putExtra("question_image_url", movies.get(getAdapterPosition()).getQImage());
                    i.putExtra("image_url", movies.get(getAdapterPosition()).getProfile());
                    i.putExtra("question_type", String.valueOf(movies.get(getAdapterPosition()).getQtype()));
                    i.putExtra("profile_name", movies.get(getAdapterPosition()).getName());
                    i.putExtra("Description", movies.get(getAdapterPosition()).getDescription());
                    i.putExtra("Question_id", String.valueOf(movies.get(getAdapterPosition()).getQid()));
                    i.putExtra("pass_value", "1");
                    itemView.getContext().startActivity(i);
                }
            });

        }
    }

    /**
     * Sends one report request for the current questionId; a new instance is made for each tap,
     * since an AsyncTask can be executed only once.
     */
    public class Report extends AsyncTask{


        String responseBody;
        /**
         * Starts false for each new task and becomes true only after the reply parses as a JSON
         * object with a status_message key.
         */
        boolean reported;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            OkHttpClient client = new OkHttpClient();
            // Both values go straight into the query string: for a question id of 42 the URL is
            // Config.FORUM_URL followed by report1.php?id=42&email= and the stored email.
            String url_post_questionType = Config.FORUM_URL + "report1.php?id="+questionId+"&email="+mail_id;
            Request request = new Request.Builder()
                    .url(url_post_questionType)
                    .build();
            try {
                // execute() blocks this background thread until the server answers; network errors
                // land in the IOException branch and leave reported false.
                responseBody = client.newCall(request).execute().body().string();

                JSONObject data_string_post_question_type = new JSONObject(responseBody);
                // getString throws JSONException when status_message is absent, so reported is set
                // only for replies that carry that key; its value is not inspected.
                data_string_post_question_type.getString("status_message");
                reported = true;

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The return value is not used; onPostExecute decides from the reported field instead.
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

}
