/*
 * Drives a forum screen with three paged lists of posts. The lists are requested by type "1", "2"
 * and "3" and shown in the story, progress and discussion RecyclerViews, and a segmented control
 * picks which list is visible. onCreateView inflates the layout, wires the views through Init and
 * attaches listeners. onResume then reloads the first page of each list through Retrofit, and each
 * list's scroll listener asks for later pages after a 1500 ms delay. Each list has its own page
 * counter, total-page count, loading flag and last-page flag, which the Retrofit loaders and
 * scroll listeners read and write on the main thread. Add buttons send guests to sign-up and
 * others to Add_question with the chosen type; AsyncTask classes fetch the profile picture and
 * hold an OkHttp and org.json path that parses the same pages into Datamodel_question lists.
 */
package belvarex.diet.tracker.update_version.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_question;
import belvarex.diet.tracker.Oldversion_.activity.PaginationScrollListener;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Retrofit.Pixster_datamodel.Question;
import belvarex.diet.tracker.update_version.Retrofit.Pixster_datamodel.Response;
import belvarex.diet.tracker.update_version.Retrofit.RetrofitClient_pixster;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.GetStartedActivity;
import belvarex.diet.tracker.update_version.dashboard.Signupscreen;
import belvarex.diet.tracker.update_version.online_forum.Adapter.QuestionAdapter;
import belvarex.diet.tracker.update_version.online_forum.Add_question;
import belvarex.diet.tracker.update_version.online_forum.Profile;

/**
 * All state lives in instance fields. Every view reference stays null until onCreateView has run
 * Init, and the paging fields only hold server values after onResume has started the first loads.
 */
public class online_forum_fragment extends Fragment{
    /**
     * Shown together with curve_contain_layout while the add menu is open, and clicking it closes
     * the menu again. add_question also hides it before opening Add_question.
     */
    private View onlineforum_view;

    /**
     * Root view inflated in onCreateView. Init looks up every other view on it, so Init must not
     * run before the inflate.
     */
    private View view;
    private CircleImageView profile_button;
    private ImageButton add_button;
    private ImageButton add_question_imagebutton;
    /**
     * The visibility of curve_contain_layout is the only record of whether the add menu is open.
     * Both toggle listeners and add_question read or set it to decide between the open and closed
     * states.
     */
    private LinearLayout curve_contain_layout;
    private RelativeLayout curve_layout;
    private LinearLayout story_question_layout,progress_question_layout,disscussion_question_layout;
    /**
     * Chooses which of the three RecyclerViews is visible. Positions 0, 1 and 2 map to the story,
     * progress and discussion lists in both its listener and onResume.
     */
    private SegmentedButtonGroup segmentedButtonGroup;
    private RecyclerView story_recycleview,progress_recycleview,discussion_recycleview;
    /**
     * One adapter per list, each fed only by its own pair of loaders. Clearing or paging one list
     * therefore never changes the other two.
     */
    private QuestionAdapter question_adapter,question_adapter_progress,question_adapter_discussion;
    /**
     * Three managers are needed because a layout manager can be attached to only one RecyclerView
     * at a time. Each is also handed to that list's PaginationScrollListener.
     */
    private LinearLayoutManager linearLayoutManager,linearLayoutManager_progress,linearLayoutManager_discussion;
    /**
     * These Datamodel_question lists are filled only by the AsyncTask classes below. The Retrofit
     * loaders keep their items in the Response lists instead.
     */
    private List<Datamodel_question> discussion_list = new ArrayList<>();
    private List<Datamodel_question> progress_list= new ArrayList<>();
    private List<Datamodel_question> story_list = new ArrayList<>();
    /**
     * Items received through Retrofit. The first-page loader replaces the list with the page it
     * got, and the next-page loader appends each further page.
     */
    private List<Response> story_list_retro = new ArrayList<>();
    private List<Response> progress_list_retro= new ArrayList<>();
    private List<Response> discussion_list_retro= new ArrayList<>();
    private ProgressBar pbProcessing;
    /**
     * Story paging state. isLoading_r and isLastPage_r are what the story scroll listener's
     * overrides return, and currentPage_r is the page number sent with the next story request.
     */
    private boolean isLoading_r = false;
    private boolean isLastPage_r = false;
    private int offset_resturant = 0;
    /**
     * Starts at 10 and is reported by getTotalPageCount until the first story response overwrites
     * it with the server's totalpage.
     */
    private int TOTAL_PAGES_r = 10;
    /**
     * Reading PAGE_START_r before its declaration is legal because it is a static final constant,
     * set before any instance field initializer runs.
     */
    private int currentPage_r = PAGE_START_r;
    private static final int PAGE_START_r = 1;
    /**
     * Progress paging state, with the same roles as the story fields. It has no offset counter,
     * and its loaders never touch the spinner.
     */
    private boolean isLoading_progress = false;
    private boolean isLastPage_progress = false;
    private int TOTAL_PAGES_progress = 10;
    private int currentPage_progress = PAGE_START_progress;
    private static final int PAGE_START_progress = 1;
    /**
     * Discussion paging state, with the same roles as the story fields.
     */
    private boolean isLoading_discussion = false;
    private boolean isLastPage_discussion = false;
    private int TOTAL_PAGES_discussion = 10;
    private int currentPage_discussion = PAGE_START_discussion;
    private static final int PAGE_START_discussion = 1;
    /**
     * Created in onCreateView and also read by onResume. This works because a fragment's
     * onCreateView runs before its onResume.
     */
    private CustomSharedPreference Pref;

    @SuppressLint("WrongConstant")
    private void Init(){
        profile_button = view.findViewById(R.id.profile_button);
        // Starts with the bundled forum_profile image. profile_detail replaces it later, and it is
        // started only for signed-in users.
        profile_button.setImageResource(R.drawable.forum_profile);
        onlineforum_view = view.findViewById(R.id.onlineforum_view);
        curve_contain_layout = view.findViewById(R.id.curve_contain_layout);
        curve_layout = view.findViewById(R.id.cureve_imageview);
        add_button = view.findViewById(R.id.add_button);
        story_question_layout = view.findViewById(R.id.share_story_layout);
        progress_question_layout = view.findViewById(R.id.progress_layout);
        disscussion_question_layout = view.findViewById(R.id.discussion_layout);
        add_question_imagebutton = view.findViewById(R.id.add_question_imagebutton);
        segmentedButtonGroup = view.findViewById(R.id.segmentedButtonGroup);
        story_recycleview = view.findViewById(R.id.story_recycleview);
        progress_recycleview = view.findViewById(R.id.progress_recycleview);
        progress_recycleview.setVisibility(View.GONE);
        discussion_recycleview = view.findViewById(R.id.discussion_recycleview);
        discussion_recycleview.setVisibility(View.GONE);
        //story RecyclerView

        question_adapter = new QuestionAdapter(getContext());
        // Vertical and not reversed, so items appear top to bottom in adapter order and later
        // pages land below earlier ones.
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        story_recycleview.setLayoutManager(linearLayoutManager);
        story_recycleview.setItemAnimator(new DefaultItemAnimator());
        story_recycleview.setAdapter(question_adapter);
        story_recycleview.setVisibility(View.VISIBLE);

        //progress RecyclerView
        question_adapter_progress = new QuestionAdapter(getContext());
        linearLayoutManager_progress = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        progress_recycleview.setLayoutManager(linearLayoutManager_progress);
        progress_recycleview.setItemAnimator(new DefaultItemAnimator());
        progress_recycleview.setAdapter(question_adapter_progress);
        progress_recycleview.setVisibility(View.GONE);

        // The spinner is shown and hidden only by the story loaders. The progress and discussion
        // loaders leave it alone.
        pbProcessing = view.findViewById(R.id.pbProcessing);

        //discussion Recycleview
        question_adapter_discussion = new QuestionAdapter(getContext());
        linearLayoutManager_discussion = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        discussion_recycleview.setLayoutManager(linearLayoutManager_discussion);
        discussion_recycleview.setItemAnimator(new DefaultItemAnimator());
        discussion_recycleview.setAdapter(question_adapter_discussion);
        discussion_recycleview.setVisibility(View.GONE);
    }
    //question type popup
    private void popup_view_question(View v1){
        final Dialog dialog = new Dialog(getActivity());
        // The title feature has to be requested before setContentView, because window features
        // can't be requested once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_online_forum_question);
        // Width fills the screen and height wraps the content. requireNonNull fails fast with a
        // NullPointerException if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background removes the default dialog background, so only the
        // layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Besides the buttons and the question_view tap, the back key can also close the dialog.
        dialog.setCancelable(true);
        //get id
        View v = dialog.findViewById(R.id.question_view);
        CircleImageView profile_image = dialog.findViewById(R.id.profile_image);
        final Button share_your_story_button = dialog.findViewById(R.id.share_your_story_button);
        final Button share_your_progress_button = dialog.findViewById(R.id.share_your_progress_button);
        final Button discussion_button = dialog.findViewById(R.id.discussion_button);
        share_your_story_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_your_story_button.setTextColor(Color.parseColor("#0076ff"));
                // "1" is the code question_story sends when it loads the story list.
                add_question("1");
                dialog.dismiss();
            }
        });
        share_your_progress_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_your_progress_button.setTextColor(Color.parseColor("#0076ff"));
                // "2" is the code the progress loaders send.
                add_question("2");
                dialog.dismiss();
            }
        });
        discussion_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discussion_button.setTextColor(Color.parseColor("#0076ff"));
                // "3" is the code the discussion loaders send.
                add_question("3");
                dialog.dismiss();
            }
        });
        // Tapping the question_view area closes the dialog without choosing a type.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //api hit show question
    private void question_discussion(){
        // Loads the first discussion page and replaces the list. Page, last-page flag, backing
        // list and adapter are reset before the request, so a reload from onResume starts again at
        // page 1 even after scrolling had reached later pages.
        currentPage_discussion = PAGE_START_discussion;
        isLastPage_discussion = false;
        discussion_list_retro = new ArrayList<>();
        question_adapter_discussion.clear_data();
        // Asks the API's question call for type "3" at the current page. enqueue sends the request
        // off the main thread, and Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the callbacks can change the adapter directly.
        RetrofitClient_pixster.getInstance()
                .getApi()
                .question("3",String.valueOf(currentPage_discussion))
                .enqueue(new Callback<Question>() {
                    @Override
                    public void onResponse(Call<Question> call, retrofit2.Response<Question> response) {
                        // Retrofit gives a null body for a non-success HTTP status. In that case
                        // the adapter stays empty and the previous total page count is kept.
                        if (response.body() != null){
                            // The server's count replaces the initial 10 and is what
                            // getTotalPageCount returns from then on.
                            TOTAL_PAGES_discussion = response.body().getTotalpage();
                            Log.d("test_user",""+response);
                            discussion_list_retro = response.body().getResponse();
                            question_adapter_discussion.addAll(discussion_list_retro);
                            // A loading footer is kept while the current page is below the
                            // server's total page count. With totalpage 3 and page 1, the footer
                            // is added and scrolling can request page 2; page 3 is the last.
                            if (currentPage_discussion < TOTAL_PAGES_discussion) {
                                question_adapter_discussion.addLoadingFooter();
                            }else {
                                isLastPage_discussion = true;
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<Question> call, Throwable t) {
                        // A failed first request is only logged. The adapter stays cleared and no
                        // footer is added.
                        Log.d("retro_resopnse",""+t.getMessage());
                    }
                });
    }
    /**
     * Appends the next discussion page. It runs from the delayed Runnable in the discussion scroll
     * listener, after loadMoreItems has already advanced currentPage_discussion, so it asks for
     * that new number.
     */
    private void question_discussion_2(){
        // Sends nothing once the page has passed the known total. For example, with totalpage 3 a
        // page number of 4 makes no request.
        if (currentPage_discussion <= TOTAL_PAGES_discussion) {
            // The footer comes off before the request, so the new items are appended after the
            // last real item. The callback adds it back only while more pages remain.
            question_adapter_discussion.removeLoadingFooter();
                    RetrofitClient_pixster.getInstance()
                            .getApi()
                            .question("3",String.valueOf(currentPage_discussion))
                            .enqueue(new Callback<Question>() {
                                @Override
                                public void onResponse(Call<Question> call, retrofit2.Response<Question> response) {
                                    // isLoading stays set until the request ends, so the scroll
                                    // listener asks for no further page while this one loads.
                                    isLoading_discussion = false;
                                    if (response.body() != null){
                                        Log.d("test_user",""+response);
                                        // The page goes into both the backing list and the
                                        // adapter, so the backing list holds everything shown
                                        // across all pages.
                                        discussion_list_retro.addAll(response.body().getResponse());
                                        question_adapter_discussion.addAll(response.body().getResponse());
                                        // With totalpage 3, loading page 2 gives 2 < 3 and the
                                        // footer returns. Loading page 3 gives 3 < 3 false, so
                                        // isLastPage() now reports true.
                                        if (currentPage_discussion < TOTAL_PAGES_discussion) {
                                            question_adapter_discussion.addLoadingFooter();
                                        }else {
                                            isLastPage_discussion = true;
                                        }
                                    }
                                }
                                @Override
                                public void onFailure(Call<Question> call, Throwable t) {
                                    // The flag is cleared on failure too, so isLoading() stops
                                    // reporting true. The footer removed before the request is not
                                    // put back on this path.
                                    isLoading_discussion = false;
                                    Log.d("retro_resopnse",""+t.getMessage());
                                }
                            });
        }
    }
    /**
     * First-page loader for the progress list with type "2". It uses the same reset-then-enqueue
     * order as question_discussion, so a reload replaces the list rather than adding to it.
     */
    private void question_progress(){
        currentPage_progress = PAGE_START_progress;
        isLastPage_progress = false;
        progress_list_retro= new ArrayList<>();
        question_adapter_progress.clear_data();
        RetrofitClient_pixster.getInstance()
                .getApi()
                .question("2",String.valueOf(currentPage_progress))
                .enqueue(new Callback<Question>() {
                    @Override
                    public void onResponse(Call<Question> call, retrofit2.Response<Question> response) {
                        if (response.body() != null){
                            Log.d("test_user",""+response);
                            // Replaces the initial 10 with the server's page count, which the
                            // progress scroll listener reports.
                            TOTAL_PAGES_progress = response.body().getTotalpage();
                            Log.d("test_user",""+response);
                            progress_list_retro = response.body().getResponse();
                            question_adapter_progress.addAll(progress_list_retro);
                            // The footer is added only while page 1 is below the total. A
                            // totalpage of 1 marks the list as finished at once.
                            if (currentPage_progress < TOTAL_PAGES_progress) {
                                question_adapter_progress.addLoadingFooter();
                            }else {
                                isLastPage_progress = true;
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<Question> call, Throwable t) {
                        // A failure is only logged, and the adapter stays cleared.
                        Log.d("retro_resopnse",""+t.getMessage());
                    }
                });
    }
    /**
     * Next-page loader for the progress list. It is called from the delayed Runnable after
     * currentPage_progress has been advanced, and sends nothing once that page is past the known
     * total.
     */
    private void question_progress_2(){
        if (currentPage_progress <= TOTAL_PAGES_progress) {
            // The footer is removed first, so new items follow the last real one.
            question_adapter_progress.removeLoadingFooter();
            RetrofitClient_pixster.getInstance()
                    .getApi()
                    .question("2",String.valueOf(currentPage_progress))
                    .enqueue(new Callback<Question>() {
                        @Override
                        public void onResponse(Call<Question> call, retrofit2.Response<Question> response) {
                            // Cleared before the body check, so a response without a body still
                            // ends the loading state.
                            isLoading_progress = false;
                            if (response.body() != null){
                                Log.d("test_user",""+response);
                                progress_list_retro.addAll(response.body().getResponse());
                                question_adapter_progress.addAll(response.body().getResponse());
                                // Same last-page test as the other loaders: the footer returns
                                // only while the page just loaded is below the total.
                                if (currentPage_progress < TOTAL_PAGES_progress) {
                                    question_adapter_progress.addLoadingFooter();
                                }else {
                                    isLastPage_progress = true;
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<Question> call, Throwable t) {
                            // Clearing the flag on failure lets isLoading() report false again.
                            isLoading_progress = false;
                            Log.d("retro_resopnse",""+t.getMessage());
                        }
                    });
        }
    }
    //Api 1st hit
    private void question_story(){
        // First-page story loader. It resets paging, clears the adapter and shows the spinner
        // before the request. Unlike the other two first-page loaders, it also clears isLoading_r
        // and hides the spinner once a body arrives.
        currentPage_r = PAGE_START_r;
        isLastPage_r = false;
        story_list = new ArrayList<>();
        question_adapter.clear_data();
        pbProcessing.setVisibility(View.VISIBLE);
        RetrofitClient_pixster.getInstance()
                .getApi()
                .question("1",String.valueOf(currentPage_r))
                .enqueue(new Callback<Question>() {
            @Override
            public void onResponse(Call<Question> call, retrofit2.Response<Question> response) {
                if (response.body() != null){
                    // The server's totalpage becomes what the story listener's getTotalPageCount
                    // returns.
                    TOTAL_PAGES_r = response.body().getTotalpage();
                    Log.d("test_user",""+response);
                    story_list_retro = response.body().getResponse();
                    question_adapter.addAll(story_list_retro);
                    // With totalpage 5, page 1 gets a footer. With totalpage 1, the list is marked
                    // last right away.
                    if (currentPage_r < TOTAL_PAGES_r) {
                        question_adapter.addLoadingFooter();
                    }else {
                        isLastPage_r = true;
                    }
                    // The first page is now in the adapter, so the loading flag is cleared and the
                    // spinner is hidden.
                    isLoading_r = false;
                    pbProcessing.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<Question> call, Throwable t) {
                Log.d("retro_resopnse",""+t.getMessage());
            }
        });
    }
    //Api 2nd hit
    private void question_story_2(){
        if (currentPage_r <= TOTAL_PAGES_r) {
            // Removing the footer first keeps it from ending up between the old and new items.
            question_adapter.removeLoadingFooter();

            RetrofitClient_pixster.getInstance()
                    .getApi()
                    .question("1",String.valueOf(currentPage_r))
                    .enqueue(new Callback<Question>() {
                        @Override
                        public void onResponse(Call<Question> call, retrofit2.Response<Question> response) {
                            // Cleared before the body check, so a response without a body still
                            // ends the loading state.
                            isLoading_r = false;
                            if (response.body() != null){
                                Log.d("test_user",""+response);
                                // The page is appended to story_list_retro, on top of the
                                // first-page list that question_story stored there.
                                story_list_retro.addAll(response.body().getResponse());
                                question_adapter.addAll(response.body().getResponse());
                                if (currentPage_r < TOTAL_PAGES_r) {
                                    question_adapter.addLoadingFooter();
                                }else {
                                    // Reached once the page just loaded equals the total. For
                                    // example, page 4 of 4 sets the last-page flag and no footer
                                    // is added.
                                    isLastPage_r = true;
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<Question> call, Throwable t) {
                            // Clearing the flag on failure lets isLoading() report false again.
                            isLoading_r = false;
                            Log.d("retro_resopnse",""+t.getMessage());
                        }
                    });
        }
    }
    //show case
    private void show_case_view(){
            // Sets the online_show preference to true with apply(), which saves in the background,
            // then shows a spotlight on the add-question button. onCreateView calls this only when
            // Utils.online_show returns false.
            Utils.sharedPreferences_editer(getActivity()).putBoolean("online_show",true).apply();
            FancyShowCaseView viewPager = new FancyShowCaseView.Builder(getActivity())
                    .focusOn(add_question_imagebutton)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .roundRectRadius(90)
                    .title("Share story, progress or discuss any topic & get inspiration and motivation to help you through your journey")
                    .titleSize(22, 2)
                    .build();
            viewPager.show();
    }
    //add questions
    public void add_question(String type){
        if (Utils.username(getContext()).equals("Guest_u")){
            Pref.setintkeyvalue("forum_signup",11);
            Intent intent = new Intent(getContext(), Signupscreen.class);
            startActivity(intent);
        }else {
            curve_contain_layout.setVisibility(View.GONE);
            add_button.setImageResource(R.drawable.ic_add_black_online_24dp);
            onlineforum_view.setVisibility(View.GONE);
            Intent intent = new Intent(getContext(), Add_question.class);
            intent.putExtra("q_type",type);
            // onResume reloads all three lists when the user comes back from Add_question.
            startActivity(intent);
        }
    }
    /**
     * Builds the screen but fetches no forum posts; the lists are first loaded by onResume, which
     * runs afterwards. Pref is created before Init and the listeners because several click
     * handlers use it. Init must run before any listener is attached, since it fills the view
     * fields those listeners use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_online_forum_fragment,container,false);
        // requireNonNull makes a fragment with no activity fail here with a NullPointerException.
        Pref = new CustomSharedPreference(Objects.requireNonNull(getActivity()));
        //Initializing all Id's
        Init();
        // A value of 11 left over from an earlier guest redirect is reset to 0 whenever the screen
        // is built.
        if (Pref.getintkeyvalue("forum_signup") == 11){
            Pref.setintkeyvalue("forum_signup",0);
        }
        //Initializing show case view
        if (!Utils.online_show(getContext())){
            // Runs only while Utils.online_show returns false.
            show_case_view();
        }
        //Initializing Profile pic hit Api
        if (!Utils.username(getContext()).equals("Guest_u")){
            // Started only for non-guest users. AsyncTask runs doInBackground on a background
            // thread and onPostExecute back on the main thread.
            new online_forum_fragment.profile_detail().execute();
        }
        //Add Button Question
        add_question_imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_view_question(view);
            }
        });
        //Add profile button
        profile_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests go to GetStartedActivity and get the same forum_signup value of 11 that
                // add_question sets. Signed-in users go to Profile.
                Intent mainIntent;
                if (Utils.username(getContext()).equals("Guest_u")){
                    Pref.setintkeyvalue("forum_signup",11);
                    mainIntent = new Intent(getContext(), GetStartedActivity.class);
                }else {
                    mainIntent = new Intent(getContext(), Profile.class);
                }
                startActivity(mainIntent);
            }
        });
        //onclick questions
        story_question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three layout rows open the editor directly with a type and skip the chooser
                // dialog. This row sends "1", the discussion row "3" and the progress row "2".
                add_question("1");
            }
        });
        disscussion_question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_question("3");
            }
        });
        progress_question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_question("2");
            }
        });
        // Both this overlay and add_button run the same toggle, and the visibility of
        // curve_contain_layout decides its direction. Opening shows the menu and overlay and
        // switches the icon to the remove image. Closing hides both and restores the add image.
        onlineforum_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (curve_contain_layout.getVisibility() == View.GONE){
                    curve_contain_layout.setVisibility(View.VISIBLE);
                    add_button.setImageResource(R.drawable.ic_remove_black_online_24dp);
                    onlineforum_view.setVisibility(View.VISIBLE);
                }else {
                    curve_contain_layout.setVisibility(View.GONE);
                    add_button.setImageResource(R.drawable.ic_add_black_online_24dp);
                    onlineforum_view.setVisibility(View.GONE);
                }
            }
        });
        // Runs the same toggle as the overlay listener, so either control can close a menu the
        // other one opened.
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (curve_contain_layout.getVisibility() == View.GONE){
                    curve_contain_layout.setVisibility(View.VISIBLE);
                    add_button.setImageResource(R.drawable.ic_remove_black_online_24dp);
                    onlineforum_view.setVisibility(View.VISIBLE);
                }else {
                    curve_contain_layout.setVisibility(View.GONE);
                    add_button.setImageResource(R.drawable.ic_add_black_online_24dp);
                    onlineforum_view.setVisibility(View.GONE);
                }
            }
        });
        // Positions 0, 1 and 2 show the story, progress and discussion lists and hide the other
        // two; any other position changes nothing. Hidden lists keep their loaded items, so
        // switching does not fetch again.
        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                if (position == 0){
                    story_recycleview.setVisibility(View.VISIBLE);
                    progress_recycleview.setVisibility(View.GONE);
                    discussion_recycleview.setVisibility(View.GONE);
                }else if (position == 1){
                    story_recycleview.setVisibility(View.GONE);
                    progress_recycleview.setVisibility(View.VISIBLE);
                    discussion_recycleview.setVisibility(View.GONE);
                }else if (position == 2){
                    story_recycleview.setVisibility(View.GONE);
                    progress_recycleview.setVisibility(View.GONE);
                    discussion_recycleview.setVisibility(View.VISIBLE);
                }
            }
        });
        // The overrides read the story paging fields each time they are called, so values the
        // loaders change take effect without registering the listener again.
        story_recycleview.addOnScrollListener(new PaginationScrollListener(linearLayoutManager){

            @Override
            public int getTotalPageCount() {
                // Returns 10 at first, then the server's totalpage once question_story has had a
                // response.
                return TOTAL_PAGES_r;
            }
            @Override
            public boolean isLastPage() {
                return isLastPage_r;
            }
            @Override
            public boolean isLoading() {
                return isLoading_r;
            }
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the delayed fetch, so the scroll listener does not
                // schedule another page during the 1500 ms wait or the request that follows.
                isLoading_r = true;
                // The page is advanced before the delayed fetch, so question_story_2 requests the
                // new number. After page 1, the first scroll to the end asks for page 2.
                currentPage_r += 1;
                offset_resturant +=20;
                // load the next page after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        question_story_2();
                    }
                }, 1500);
            }
        });
        // Progress listener with the same scheme: loadMoreItems sets isLoading_progress, advances
        // the page and calls question_progress_2 after 1500 ms.
        progress_recycleview .addOnScrollListener(new PaginationScrollListener(linearLayoutManager_progress) {

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES_progress;
            }
            @Override
            public boolean isLastPage() {
                return isLastPage_progress;
            }
            @Override
            public boolean isLoading() {
                return isLoading_progress;
            }
            @Override
            protected void loadMoreItems() {
                isLoading_progress = true;
                currentPage_progress += 1;
                // load the next page after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        question_progress_2();
                    }
                }, 1500);
            }
        });
        //Discussion Recycleview Pagination
        discussion_recycleview.addOnScrollListener(new PaginationScrollListener(linearLayoutManager_discussion) {

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES_discussion;
            }
            @Override
            public boolean isLastPage() {
                return isLastPage_discussion;
            }
            @Override
            public boolean isLoading() {
                return isLoading_discussion;
            }
            @Override
            protected void loadMoreItems() {
                isLoading_discussion = true;
                // Advanced before the delayed call, so question_discussion_2 requests the next
                // page. With page 2 loaded, this becomes 3.
                currentPage_discussion += 1;
                // load the next page after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        question_discussion_2();
                    }
                }, 1500);
            }
        });
        // The root is returned with every listener attached. Posts arrive once onResume starts the
        // loaders.
        return view;
    }
    @Override
    public void onPause(){
        super.onPause();
    }
    /**
     * Runs after onCreateView on first display, and again each time the user returns here, for
     * example from Add_question, Profile or sign-up.
     */
    @Override
    public void onResume(){
        super.onResume();
        // The same reset as in onCreateView, also covering returns where the view was not rebuilt.
        if (Pref.getintkeyvalue("forum_signup") == 11){
            Pref.setintkeyvalue("forum_signup",0);
        }
        // When offline, no request is made and the adapters keep whatever they already showed;
        // only a toast is given.
        if(Utils.isConnected(getContext())){
            // All three lists are reloaded on every resume, so posts added in Add_question appear
            // when the user comes back. Each loader first resets its page to 1 and its last-page
            // mark and clears its adapter, so a reload replaces the list instead of duplicating it.
            question_story();
            question_progress();
            question_discussion();
        }else{
            Utils.toast_set(getActivity(),"No Internet Connection !");
        }
        // Applies the selected segment's visibility again, so the list shown matches the segment
        // after returning to the screen.
        if (segmentedButtonGroup.getPosition() == 0){
            story_recycleview.setVisibility(View.VISIBLE);
            progress_recycleview.setVisibility(View.GONE);
            discussion_recycleview.setVisibility(View.GONE);
        }else if (segmentedButtonGroup.getPosition() == 1){
            story_recycleview.setVisibility(View.GONE);
            progress_recycleview.setVisibility(View.VISIBLE);
            discussion_recycleview.setVisibility(View.GONE);
        }else if (segmentedButtonGroup.getPosition() == 2){
            story_recycleview.setVisibility(View.GONE);
            progress_recycleview.setVisibility(View.GONE);
            discussion_recycleview.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Story first-page loader using OkHttp and org.json. onPreExecute resets the page, story list,
     * adapter and spinner on the main thread. doInBackground fetches Qpagination.php with qtype 1
     * and the current page, reads totalpage and builds one Datamodel_question per item into
     * story_list. onPostExecute then sets the footer or last-page state and hides the spinner.
     */
    private class question_list extends AsyncTask {
        /**
         * rawJson holds the whole body text. responseArray holds the response field as a string,
         * which is parsed again into a JSONArray below.
         */
        String rawJson,responseArray;
        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "Qpagination.php?qtype=1&page="+currentPage_r)
                    .build();
            try {
                // execute() blocks until the reply arrives, which is why it runs inside
                // doInBackground. body().string() reads the whole reply into memory.
                rawJson = okHttpClient.newCall(request).execute().body().string();
                JSONObject jsonObject_main = new JSONObject(rawJson);
                responseArray = jsonObject_main.getString("response");
                // totalpage is read as text and parsed. A non-numeric value throws
                // NumberFormatException, which neither of the IOException and JSONException
                // handlers below catches.
                TOTAL_PAGES_r = Integer.parseInt(jsonObject_main.getString("totalpage"));
                currentPage_r = TOTAL_PAGES_r ;
                JSONArray jsonArray = new JSONArray(responseArray);
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject jsonObject_innner = jsonArray.getJSONObject(i);
                    Datamodel_question user = new Datamodel_question();
                    String question_id = jsonObject_innner.getString("Qid");
                    String topic = jsonObject_innner.getString("topic");
                    String description  = jsonObject_innner.getString("description");
                    String profile_name = jsonObject_innner.getString("name");
                    String email_id = jsonObject_innner.getString("email");
                    String q_type = jsonObject_innner.getString("Qtype");
                    String date_time = jsonObject_innner.getString("Datetime");
                    String reply = jsonObject_innner.getString("reply");
                    String profile_img = jsonObject_innner.getString("profile");
                    String question_img = jsonObject_innner.getString("q_image");
                    // An empty q_image is replaced by "1" before it is stored in the model.
                    if (question_img.length() == 0) question_img = "1";
                    user.setQuestion_image(question_img);
                    user.setReply(reply);
                    user.setDate_time(date_time);
                    user.setImage(profile_img);
                    user.setQuestion(question_id);
                    user.setTopic(topic);
                    user.setDescription(description);
                    user.setProfile_name(profile_name);
                    user.setEmail(email_id);
                    // Qtype and Qid arrive as text and are stored as ints through
                    // Integer.parseInt.
                    user.setQ_type(Integer.parseInt(q_type));
                    user.setQ_id(Integer.parseInt(question_id));
                    //Add question to list
                    story_list.add(user);
                }
            } catch (IOException e) {
                // An IO or JSON error ends the loop early. Items parsed before it stay in
                // story_list, and doInBackground still returns, so onPostExecute runs.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts, so the adapter is cleared and
            // the spinner shown before the request goes out.
            currentPage_r = PAGE_START_r;
            story_list = new ArrayList<>();
            question_adapter.clear_data();
            pbProcessing.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread after doInBackground returns, which is where adapter and
            // view changes are allowed.
            if (currentPage_r <= TOTAL_PAGES_r) {
                question_adapter.addLoadingFooter();
            }else {
                isLastPage_r = true;
            }
            if (currentPage_r <= TOTAL_PAGES_r) question_adapter.removeLoadingFooter();
            isLoading_r = false;
            pbProcessing.setVisibility(View.GONE);
            super.onPostExecute(o);
        }
    }
    /**
     * Story next-page loader on the same OkHttp path. It requests currentPage_r without reading
     * totalpage, so the count from the first page stays in force, and it appends the parsed items
     * to story_list.
     */
    private class question_list_2 extends AsyncTask<String,String,String>{
        String rawJson,responseArray;
        @Override
        protected String doInBackground(String... strings) {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "Qpagination.php?qtype=1&page="+currentPage_r)
                    .build();
            try {
                // The same blocking fetch and per-item parsing as question_list, only without the
                // totalpage read.
                rawJson = okHttpClient.newCall(request).execute().body().string();
                JSONObject jsonObject_main = new JSONObject(rawJson);
                responseArray = jsonObject_main.getString("response");
                JSONArray jsonArray = new JSONArray(responseArray);
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject jsonObject_innner = jsonArray.getJSONObject(i);
                    Datamodel_question user = new Datamodel_question();
                    String question_id = jsonObject_innner.getString("Qid");
                    String topic = jsonObject_innner.getString("topic");
                    String description  = jsonObject_innner.getString("description");
                    String profile_name = jsonObject_innner.getString("name");
                    String email_id = jsonObject_innner.getString("email");
                    String q_type = jsonObject_innner.getString("Qtype");
                    String date_time = jsonObject_innner.getString("Datetime");
                    String reply = jsonObject_innner.getString("reply");
                    String profile_img = jsonObject_innner.getString("profile");
                    String question_img = jsonObject_innner.getString("q_image");
                    if (question_img.length() == 0) question_img = "1";
                    user.setQuestion_image(question_img);
                    user.setReply(reply);
                    user.setDate_time(date_time);
                    user.setImage(profile_img);
                    user.setQuestion(question_id);
                    user.setTopic(topic);
                    user.setDescription(description);
                    user.setProfile_name(profile_name);
                    user.setEmail(email_id);
                    user.setQ_type(Integer.parseInt(q_type));
                    user.setQ_id(Integer.parseInt(question_id));
                    //Add question to list
                    story_list.add(user);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            // The footer is removed and the loading flag cleared on the main thread before the
            // request starts.
            question_adapter.removeLoadingFooter();
            isLoading_r = false;
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String s) {
            if (currentPage_r <= TOTAL_PAGES_r) {
                question_adapter.addLoadingFooter();
            }else {
                isLastPage_r = true;
            }
            super.onPostExecute(s);
        }
    }
    //progress 1st hit
    private class question_list_progress extends AsyncTask {
        String rawJson,responseArray;
        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "Qpagination.php?qtype=2&page="+currentPage_progress)
                    .build();
            try {
                rawJson = okHttpClient.newCall(request).execute().body().string();
                JSONObject jsonObject_main = new JSONObject(rawJson);
                responseArray = jsonObject_main.getString("response");
                // A missing response or totalpage field throws JSONException, which is caught
                // below, and the previous total is kept.
                TOTAL_PAGES_progress = Integer.parseInt(jsonObject_main.getString("totalpage"));
                currentPage_progress = TOTAL_PAGES_progress;
                JSONArray jsonArray = new JSONArray(responseArray);
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject jsonObject_innner = jsonArray.getJSONObject(i);
                    Datamodel_question user = new Datamodel_question();
                    String question_id = jsonObject_innner.getString("Qid");
                    String topic = jsonObject_innner.getString("topic");
                    String description  = jsonObject_innner.getString("description");
                    String profile_name = jsonObject_innner.getString("name");
                    String email_id = jsonObject_innner.getString("email");
                    String q_type = jsonObject_innner.getString("Qtype");
                    String date_time = jsonObject_innner.getString("Datetime");
                    String reply = jsonObject_innner.getString("reply");
                    String profile_img = jsonObject_innner.getString("profile");
                    String question_img = jsonObject_innner.getString("q_image");
                    if (question_img.length() == 0) question_img = "1";
                    user.setQuestion_image(question_img);
                    user.setReply(reply);
                    user.setDate_time(date_time);
                    user.setImage(profile_img);
                    user.setQuestion(question_id);
                    user.setTopic(topic);
                    user.setDescription(description);
                    user.setProfile_name(profile_name);
                    user.setEmail(email_id);
                    user.setQ_type(Integer.parseInt(q_type));
                    user.setQ_id(Integer.parseInt(question_id));
                    //Add question to list
                    progress_list.add(user);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            // On the main thread before the request: the progress page is reset to 1 and the list
            // and adapter are emptied.
            currentPage_progress = PAGE_START_progress;
            progress_list = new ArrayList<>();
            question_adapter_progress.clear_data();
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(Object o) {
            if (currentPage_progress <= TOTAL_PAGES_progress) {
                question_adapter_progress.addLoadingFooter();
            }else {
                isLastPage_progress = true;
            }
            super.onPostExecute(o);
        }
    }
    //progress 2nd hit
    private class question_list_progress2 extends AsyncTask<String,String,String>{
        String rawJson,responseArray;
        @Override
        protected String doInBackground(String... strings) {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "Qpagination.php?qtype=2&page="+currentPage_progress)
                    .build();
            try {
                rawJson = okHttpClient.newCall(request).execute().body().string();
                JSONObject jsonObject_main = new JSONObject(rawJson);
                responseArray = jsonObject_main.getString("response");
                JSONArray jsonArray = new JSONArray(responseArray);
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject jsonObject_innner = jsonArray.getJSONObject(i);
                    Datamodel_question user = new Datamodel_question();
                    String question_id = jsonObject_innner.getString("Qid");
                    String topic = jsonObject_innner.getString("topic");
                    String description  = jsonObject_innner.getString("description");
                    String profile_name = jsonObject_innner.getString("name");
                    String email_id = jsonObject_innner.getString("email");
                    String q_type = jsonObject_innner.getString("Qtype");
                    String date_time = jsonObject_innner.getString("Datetime");
                    String reply = jsonObject_innner.getString("reply");
                    String profile_img = jsonObject_innner.getString("profile");
                    String question_img = jsonObject_innner.getString("q_image");
                    if (question_img.length() == 0) question_img = "1";
                    user.setQuestion_image(question_img);
                    user.setReply(reply);
                    user.setDate_time(date_time);
                    user.setImage(profile_img);
                    user.setQuestion(question_id);
                    user.setTopic(topic);
                    user.setDescription(description);
                    user.setProfile_name(profile_name);
                    user.setEmail(email_id);
                    user.setQ_type(Integer.parseInt(q_type));
                    user.setQ_id(Integer.parseInt(question_id));
                    //Add question to list
                    progress_list.add(user);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            // Footer removal and flag reset happen on the main thread before the background
            // request.
            question_adapter_progress.removeLoadingFooter();
            isLoading_progress = false;
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String s) {
            if (currentPage_progress <= TOTAL_PAGES_progress) {
                question_adapter_progress.addLoadingFooter();
            }else {
                isLastPage_progress = true;
            }
            super.onPostExecute(s);
        }
    }
    //discussion 1st hit
    private class question_list_discussion extends AsyncTask {
        String rawJson,responseArray;
        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "Qpagination.php?qtype=3&page="+currentPage_discussion)
                    .build();
            try {
                rawJson = okHttpClient.newCall(request).execute().body().string();
                JSONObject jsonObject_main = new JSONObject(rawJson);
                responseArray = jsonObject_main.getString("response");
                // Parsed from the totalpage text. A missing field throws JSONException and leaves
                // the old total in place.
                TOTAL_PAGES_discussion = Integer.parseInt(jsonObject_main.getString("totalpage"));
                currentPage_discussion = TOTAL_PAGES_discussion;
                JSONArray jsonArray = new JSONArray(responseArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject_innner = jsonArray.getJSONObject(i);
                    Datamodel_question user = new Datamodel_question();
                    String question_id = jsonObject_innner.getString("Qid");
                    String topic = jsonObject_innner.getString("topic");
                    String description = jsonObject_innner.getString("description");
                    String profile_name = jsonObject_innner.getString("name");
                    String email_id = jsonObject_innner.getString("email");
                    String q_type = jsonObject_innner.getString("Qtype");
                    String date_time = jsonObject_innner.getString("Datetime");
                    String reply = jsonObject_innner.getString("reply");
                    String profile_img = jsonObject_innner.getString("profile");
                    String question_img = jsonObject_innner.getString("q_image");
                    if (question_img.length() == 0) question_img = "1";
                    user.setQuestion_image(question_img);
                    user.setReply(reply);
                    user.setDate_time(date_time);
                    user.setImage(profile_img);
                    user.setQuestion(question_id);
                    user.setTopic(topic);
                    user.setDescription(description);
                    user.setProfile_name(profile_name);
                    user.setEmail(email_id);
                    user.setQ_type(Integer.parseInt(q_type));
                    user.setQ_id(Integer.parseInt(question_id));
                    //Add question to list
                    discussion_list.add(user);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            // On the main thread before the request: the discussion page is reset to 1 and the
            // list and adapter are emptied.
            currentPage_discussion = PAGE_START_discussion;
            discussion_list = new ArrayList<>();
            question_adapter_discussion.clear_data();
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(Object o) {
            if (currentPage_discussion <= TOTAL_PAGES_discussion) {
                question_adapter_discussion.addLoadingFooter();
            }else {
                isLastPage_discussion = true;
            }
            super.onPostExecute(o);
        }
    }
    //discussion 2nd hit
    private class question_list_discussion2 extends AsyncTask<String,String,String>{
        String rawJson,responseArray;
        @Override
        protected String doInBackground(String... strings) {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "Qpagination.php?qtype=3&page="+currentPage_discussion)
                    .build();
            try {
                rawJson = okHttpClient.newCall(request).execute().body().string();
                JSONObject jsonObject_main = new JSONObject(rawJson);
                responseArray = jsonObject_main.getString("response");
                JSONArray jsonArray = new JSONArray(responseArray);
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject jsonObject_innner = jsonArray.getJSONObject(i);
                    Datamodel_question user = new Datamodel_question();
                    String question_id = jsonObject_innner.getString("Qid");
                    String topic = jsonObject_innner.getString("topic");
                    String description  = jsonObject_innner.getString("description");
                    String profile_name = jsonObject_innner.getString("name");
                    String email_id = jsonObject_innner.getString("email");
                    String q_type = jsonObject_innner.getString("Qtype");
                    String date_time = jsonObject_innner.getString("Datetime");
                    String reply = jsonObject_innner.getString("reply");
                    String profile_img = jsonObject_innner.getString("profile");
                    String question_img = jsonObject_innner.getString("q_image");
                    if (question_img.length() == 0) question_img = "1";
                    user.setQuestion_image(question_img);
                    user.setReply(reply);
                    user.setDate_time(date_time);
                    user.setImage(profile_img);
                    user.setQuestion(question_id);
                    user.setTopic(topic);
                    user.setDescription(description);
                    user.setProfile_name(profile_name);
                    user.setEmail(email_id);
                    user.setQ_type(Integer.parseInt(q_type));
                    user.setQ_id(Integer.parseInt(question_id));
                    //Add question to list
                    discussion_list.add(user);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            // The footer comes off and the loading flag is cleared on the main thread before the
            // request starts.
            question_adapter_discussion.removeLoadingFooter();
            isLoading_discussion = false;
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String s) {
            if (currentPage_discussion <= TOTAL_PAGES_discussion) {
                question_adapter_discussion.addLoadingFooter();
            }else {
                isLastPage_discussion = true;
            }
            super.onPostExecute(s);
        }
    }
    /**
     * Fetches the signed-in user's profile picture URL by e-mail and shows it on profile_button.
     * It is started only for non-guest users. Nothing is shown if the user has left the forum
     * (the fragment is detached) before the answer comes.
     */
    private class profile_detail extends AsyncTask{
        /**
         * Raw body text of the profile reply, set on the background thread.
         */
        String responseBody;
        /**
         * Stays null if the request or JSON parsing throws. AsyncTask runs onPostExecute after
         * doInBackground has finished, so the value read there is final.
         */
        String profileUrl;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Object doInBackground(Object[] objects) {
            // A new client for this one call. The request blocks, which is allowed inside
            // doInBackground.
            OkHttpClient okHttpClient = new OkHttpClient();
            // the e-mail is added as an encoded query parameter
            HttpUrl url = HttpUrl.parse(Config.FORUM_URL + "profile.php")
                    .newBuilder()
                    .addQueryParameter("email", Utils.email_id(getContext()))
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            try {
                responseBody = okHttpClient.newCall(request).execute().body().string();
                JSONObject jsonObject = new JSONObject(responseBody);
                // A reply without a profile field throws JSONException, which is caught below, and
                // profileUrl stays null.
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
            if (getContext() == null) {
                return;
            }
            RequestCreator requestCreator;
            // The remote picture is used only when profileUrl passes Utils.check_null_string and
            // differs from Config.forum_default_picture(). Otherwise a local letter image is
            // chosen from the e-mail.
            if (Utils.check_null_string(profileUrl) && !profileUrl.equals(Config.forum_default_picture()) ){
                // Picasso fetches and decodes the image off the main thread and sets it on
                // profile_button when done.
                requestCreator = Picasso.with(getContext()).load(profileUrl);
                requestCreator.into(profile_button);
            }else {
                if (Utils.check_null_string(Utils.email_id(getActivity()))){
                    // The first character of the lowercased e-mail names a drawable when it is a
                    // letter; any other first character uses "a". An e-mail starting with Q gives
                    // "q", and one starting with 7 gives "a".
                    String uri = (Character.isLetter(Utils.email_id(getActivity()).toLowerCase().charAt(0)) ? String.valueOf (Utils.email_id(getActivity()).toLowerCase().charAt(0)) : "a");
                    // getIdentifier looks the name up among the app's drawables at runtime and
                    // returns 0 when no drawable has that name.
                    int imageResource = getResources().getIdentifier(uri, "drawable", Objects.requireNonNull(getActivity()).getPackageName());
                    if (getResources().getDrawable(imageResource) != null) {
                        Drawable res = getResources().getDrawable(imageResource);
                        profile_button.setImageDrawable(res);
                    } else {
                        requestCreator = Picasso.with(getContext()).load(R.drawable.g);
                        requestCreator.into(profile_button);
                    }
                }else {
                    // Without a usable e-mail, the same image is loaded through Picasso as in the
                    // branch above.
                    requestCreator = Picasso.with(getContext()).load(R.drawable.g);
                    requestCreator.into(profile_button);
                }
            }
            super.onPostExecute(o);
        }
    }
}
