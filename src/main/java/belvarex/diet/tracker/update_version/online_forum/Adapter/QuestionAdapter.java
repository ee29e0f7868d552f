/*
 * Shows forum questions in a RecyclerView with paging. Rows are Response objects; while a page
 * loads, an empty Response is appended as a footer, and getItemViewType draws that footer with the
 * progress layout. onBindViewHolder fills each question row with the author name, text, answer
 * count, date and an avatar, loaded by Glide or taken from a letter drawable. Taps on a row open
 * Show_question or Profile, passing the row's data as Intent extras. The report button opens a
 * popup whose choices start the Report task, which reads the question id that the same tap stored
 * in the shared questionId field.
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

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list for every row, including the loading footer. All the add, remove and clear
     * methods change it and then send the matching notify call.
     */
    private List<Response> movies;
    private String username;
    /**
     * Written by the report button click and read by Report.doInBackground. It therefore holds the
     * id of the question whose report popup was opened most recently.
     */
    int questionId;
    private String mail_id;
    /**
     * View-type codes. They are returned by getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Database_App database_app;
    /**
     * True while the last list entry is the placeholder footer, not a real question.
     */
    private boolean isLoadingAdded = false;
    /**
     * Holds the most recent report popup, so the listeners built inside it can dismiss it.
     */
    PopupWindow reportPopup;


    public QuestionAdapter(Context context) {
        this.context = context;
        movies = new ArrayList<>();
        database_app = new Database_App(context);
        mail_id = Utils.email_id(context);
        username = Utils.username(context);
    }

    public List<Response> getMovies() {
        return movies;
    }

    /**
     * Swaps the list reference without any notify call. The caller must refresh the view itself.
     * getItemCount treats a null list as empty.
     */
    public void setMovies(List<Response> movies) {
        this.movies = movies;
    }

    /**
     * Clears the list in place with one full refresh. It leaves isLoadingAdded unchanged, unlike
     * clear().
     */
    public void clear_data() {

        movies.clear();
        notifyDataSetChanged();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType comes from getItemViewType. ITEM inflates the question row, and LOADING
        // inflates the progress footer.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private  RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.question, parent, false);
        viewHolder = new MovieVH(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Response question = movies.get(position);



        switch (getItemViewType(position)) {
            case ITEM:
                final MovieVH movieVH = (MovieVH) holder;

                movieVH.userName.setText(movies.get(position).getName());
                movieVH.questionText.setText(movies.get(position).getDescription());
                // The answer count is shown with a fixed suffix, so a reply value of 3 displays as
                // "3 Answers".
                movieVH.numberOfAnswers.setText(movies.get(position).getReply()+" Answers");
                movieVH.dateTime.setText(movies.get(position).getDatetime());


                // Glide is used only when Utils.check_null_string accepts the profile URL and that
                // URL is not the forum's default picture. Otherwise the code falls back to a
                // name-based drawable.
                if (Utils.check_null_string(movies.get(position).getProfile()) &&
                        !movies.get(position).getProfile().equals(Config.forum_default_picture())) {

                    RequestOptions requestOptions = new RequestOptions();

                    // The listener returns false in both callbacks, so Glide still sets the image
                    // or error state on the target itself. The row's progress bar is hidden only
                    // after a successful load.
                    Glide.with(context).load(movies.get(position).getProfile()).apply(requestOptions).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            movieVH.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(movieVH.profileImage);

                } else if (Utils.check_null_string(movies.get(position).getName())) {

                    // Fall back to a drawable named after the first letter of the user name
                    String uri = String.valueOf(movies.get(position).getName().toLowerCase().charAt(0));
                    // getIdentifier looks up a drawable whose name is that single letter. For the
                    // name "Maria" it searches for "m". It returns 0 when no such resource exists,
                    // and the avatar is then left as it was.
                    int imageResource = context.getResources().getIdentifier(uri, "drawable", context.getPackageName());
                    if (imageResource != 0) {
                        Drawable res = context.getResources().getDrawable(imageResource);
                        movieVH.profileImage.setImageDrawable(res);
                    }
                }




                break;

            // The footer has no data to bind.
            case LOADING:

                break;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is set. With
        // five questions plus a footer, size is 6, so position 5 returns LOADING and positions 0
        // to 4 return ITEM.
        return (position == movies.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }



    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }


    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Appends one item at a time, so each insert gets its own notifyItemInserted.
     */
    public void addAll(List<Response> moveResults) {
        for (Response result : moveResults) {
            add(result);
        }
    }

    /**
     * Does the same thing as addAll.
     */
    public void addAll_data(List<Response> moveResults) {
        for (Response result : moveResults) {
            add(result);
        }
    }

    /**
     * The new item always goes to the end. The notified position is the new last index.
     */
    public void add(Response r) {
        movies.add(r);
        notifyItemInserted(movies.size() - 1);
    }

    /**
     * Finds the item with indexOf, which uses Response.equals. It does nothing if the item is not
     * in the list.
     */
    public void remove(Response r) {
        int position = movies.indexOf(r);
        if (position > -1) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Resets the footer flag first, then removes from index 0 until the list is empty. This sends
     * one notifyItemRemoved(0) per entry rather than a single full refresh.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Sets the flag before adding, so that when the empty Response is inserted as the last item,
     * getItemViewType already reports it as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Response());
    }

    /**
     * Assumes the last entry is the footer added by addLoadingFooter. Call it before appending the
     * next page; otherwise a real question would be removed instead.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = movies.size() - 1;
        Response result = getItem(position);

        if (result != null) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Response getItem(int position) {
        return movies.get(position);
    }


    /**
     * Holds the question-row views. Click listeners are attached once here, and each one looks up
     * its row through getAdapterPosition when clicked, so a recycled holder acts on the item it
     * currently shows.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        CircleImageView profileImage;
        TextView numberOfAnswers,dateTime;
        TextView questionText,userName;
        ImageButton replyButton,reportButton;
        ProgressBar progressBar;


        public MovieVH(View itemView) {

            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);
            numberOfAnswers = itemView.findViewById(R.id.number_of_answer);
            dateTime = itemView.findViewById(R.id.date_time);
            questionText = itemView.findViewById(R.id.question_textview);
            replyButton = itemView.findViewById(R.id.Reply);
            reportButton = itemView.findViewById(R.id.report_textview);
            userName = itemView.findViewById(R.id.user_name);
            progressBar = itemView.findViewById(R.id.progressbar);

            // Opens the author's profile, passing the author's name and email from the clicked
            // row.
            userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(itemView.getContext(),Profile.class);
                    intent.putExtra("profile_refer","2");
                    intent.putExtra("profile_name", movies.get(getAdapterPosition()).getName());
                    intent.putExtra("mail_id",movies.get(getAdapterPosition()).getEmail());
                    itemView.getContext().startActivity(intent);
                }
            });

            // Tapping the question text opens the question detail screen. The reply button and the
            // whole row do the same, with the same extras. The numeric-looking fields are sent as
            // strings.
            questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(itemView.getContext(),Show_question.class);
                    String URL_QIMAGE= movies.get(getAdapterPosition()).getQImage();
                    intent.putExtra("profile_image_url",movies.get(getAdapterPosition()).getProfile());
                    intent.putExtra("question_image_url",movies.get(getAdapterPosition()).getQImage());
                    intent.putExtra("question_type",String.valueOf(movies.get(getAdapterPosition()).getQtype()));
                    intent.putExtra("image_url",movies.get(getAdapterPosition()).getProfile());
                    intent.putExtra("profile_name", movies.get(getAdapterPosition()).getName());
                    intent.putExtra("Description",movies.get(getAdapterPosition()).getDescription());
                    intent.putExtra("pass_value","1");
                    intent.putExtra("Question_id", String.valueOf(movies.get(getAdapterPosition()).getQid()));

                    itemView.getContext().startActivity(intent);
                }
            });


            replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(itemView.getContext(),Show_question.class);
                    intent.putExtra("profile_image_url",movies.get(getAdapterPosition()).getProfile());
                    intent.putExtra("question_image_url",movies.get(getAdapterPosition()).getQImage());
                    intent.putExtra("image_url",movies.get(getAdapterPosition()).getProfile());
                    intent.putExtra("question_type",String.valueOf(movies.get(getAdapterPosition()).getQtype()));
                    intent.putExtra("profile_name", movies.get(getAdapterPosition()).getName());
                    intent.putExtra("Description",movies.get(getAdapterPosition()).getDescription());
                    intent.putExtra("Question_id", String.valueOf(movies.get(getAdapterPosition()).getQid()));
                    intent.putExtra("pass_value","1");


                   itemView.getContext().startActivity(intent);
                }
            });

            // Builds a new report popup on each tap. The popup is full screen and focusable. Its
            // shadow area dismisses it, and each of the three reason rows starts a Report task and
            // then closes the popup.
            reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LayoutInflater layoutInflater

                            = (LayoutInflater) v.getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Inflated with a null parent because a PopupWindow supplies its own window,
                    // not a place in the row's hierarchy.
                    View popupView = layoutInflater.inflate(R.layout.popup_add_question, null);

                    reportPopup = new PopupWindow(
                            popupView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            true);
                    // The anchor passed here is only used to reach a window token, and the popup
                    // is centred with no offset.
                    reportPopup.showAtLocation(popupView, Gravity.CENTER,0,0);

                    View shadowView = popupView.findViewById(R.id.shadowView);
                    shadowView.setVisibility(View.VISIBLE);


                    ImageView  image_1 = popupView.findViewById(R.id.first_image);
                    ImageView image_2 = popupView.findViewById(R.id.second_image);
                    ImageView  image_3 = popupView.findViewById(R.id.third_image);
                    TextView tv_1 = popupView.findViewById(R.id.first_q);
                    TextView  tv_2= popupView.findViewById(R.id.second_q);
                    TextView tv_3 = popupView.findViewById(R.id.third_q);


                    Picasso.with(context).load(R.drawable.ic_error_black_24dp).into(image_1);
                    Picasso.with(context).load(R.drawable.ic_error_black_24dp).into(image_2);
                    Picasso.with(context).load(R.drawable.ic_error_black_24dp).into(image_3);

                    // The three reason labels are set in code. The request Report sends carries
                    // only the question id and email, so all three choices send the same request.
                    tv_1.setText("it's spam !");
                    tv_2.setText("it's inappropriate !");
                    tv_3.setText("Explicit content !");
                    LinearLayout question_type_1,question_type_2,question_type_3;

                    question_type_1 = popupView.findViewById(R.id.first_question_type);
                    question_type_2 = popupView.findViewById(R.id.Second_question_type);
                    question_type_3 = popupView.findViewById(R.id.third_question_type);

                    shadowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportPopup.dismiss();
                        }
                    });

                    question_type_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new Report().execute();
                            reportPopup.dismiss();
                        }
                    });


                    question_type_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new Report().execute();
                            reportPopup.dismiss();
                        }
                    });

                    question_type_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new Report().execute();
                            reportPopup.dismiss();
                        }
                    });




                    // Stores the id for Report before any reason can be chosen. getQid() must hold
                    // a decimal integer string, or parseInt throws NumberFormatException.
                    questionId = Integer.parseInt(movies.get(getAdapterPosition()).getQid());
                    Log.d("test_this","clicked_report");
                }
            });






            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(),Show_question.class);
                    intent.putExtra("profile_image_url",movies.get(getAdapterPosition()).getProfile());
                    intent.putExtra("question_image_url",movies.get(getAdapterPosition()).getQImage());
                    intent.putExtra("image_url",movies.get(getAdapterPosition()).getProfile());
                    intent.putExtra("question_type",String.valueOf(movies.get(getAdapterPosition()).getQtype()));
                    intent.putExtra("profile_name", movies.get(getAdapterPosition()).getName());
                    intent.putExtra("Description",movies.get(getAdapterPosition()).getDescription());
                    intent.putExtra("Question_id", String.valueOf(movies.get(getAdapterPosition()).getQid()));
                    intent.putExtra("pass_value","1");
                    itemView.getContext().startActivity(intent);

                }
            });
        }
    }

    /**
     * Sends a report for questionId on an AsyncTask. The network call runs in doInBackground off
     * the main thread, and the result toast is shown in onPostExecute on the main thread.
     */
    public class Report extends AsyncTask{
        String responseBody;
        boolean reported;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            OkHttpClient client = new OkHttpClient();
            // Builds a GET request to report1.php with the question id and the signed-in user's
            // email as query parameters. For example, id 42 produces "report1.php?id=42&email="
            // followed by mail_id.
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "report1.php?"+"id=" +questionId+"&email="+mail_id)
                    .build();
            try {

                okhttp3.Response response = client.newCall(request).execute();
                // Reads the whole reply body as a string, then parses it as a JSON object.
                responseBody = response.body().string();
                JSONObject jsonobject = new JSONObject(responseBody);



                // getString throws JSONException if status_message is missing. A reply without it,
                // or one that is not JSON, leaves reported false. Its value is not checked.
                String status = jsonobject.getString("status_message");
                reported = true;


            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The task returns no result. onPostExecute decides what to show from the reported
            // field alone.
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
