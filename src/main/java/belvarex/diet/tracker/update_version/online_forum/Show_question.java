/*
 * Shows one forum question with its paged answers and lets the user post a text or image reply to
 * the forum server. onCreate reads the question from the intent extras, wires the views and starts
 * Answer_show, which resets to page 1 and reloads the list. Scrolling to the end runs
 * Answer_show_page for each later page, and swipe-to-refresh runs new_message, which reloads only
 * when the server's answer count has changed. Replies go through Answer_send, which posts a plain
 * form unless an image was picked in onActivityResult and sent from its preview popup. The tasks
 * share page_no, total_page, the answer counts, file, bitmap and send_message, so each one reads
 * what the others last wrote.
 */
package belvarex.diet.tracker.update_version.online_forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_answer;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.Signupscreen;
import belvarex.diet.tracker.update_version.loader.Loader;
import belvarex.diet.tracker.update_version.online_forum.Adapter.MessageAdapter;

public class Show_question extends AppCompatActivity {

    /**
     * total_page is the server's page count as a string, set to "1" before each full reload.
     * total_answer_old and total_answer_new hold the answer counts that new_message compares.
     */
    private String Question_id, total_page, total_answer_old,total_answer_new;
    private RecyclerView listView;
    /**
     * total_answser_int_old is the count from the last full reload; total_answer_int_new is the
     * count from the last refresh check, and it stays 0 until one succeeds.
     */
    private int total_answser_int_old,total_answer_int_new;
    private MessageAdapter messageAdapter;
    private Dialog m_dialog;
    private TextView send_button;
    /**
     * send_message holds the reply text, read on the UI thread before each post.
     */
    private String pass_value, Question_Description,Question_image, Email_return, Username_return, answer_send,send_message;
    private EditText type_message;
    /**
     * Page currently loaded, starting at 1; Answer_show resets it and load-more raises it.
     */
    private int page_no = 1;
    /**
     * A zero-length file means no image is attached; Answer_send picks form or multipart on this
     * alone.
     */
    private File file;
    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private Uri selectedImage;
    private Bitmap bitmap;
    private ArrayAdapter<Datamodel_answer> Chatmesage;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout question_layout;
    private ImageView send_image_button, Question_imageview;
    private CircleImageView profile_image_question;
    /**
     * One field serves both the question popup and the image preview popup, so it refers to
     * whichever opened last.
     */
    private PopupWindow pw;

    /**
     * Re-encodes the picked bitmap as PNG for the multipart upload. PNG is lossless, so the
     * quality of 80 has no effect. The bitmap must be non-null.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful gallery pick with data is handled; a cancel leaves file as it was
        // before the pick, which the picker button reset to empty.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            selectedImage = data.getData();
            try {
                // A decode failure leaves bitmap null, which stops file from getting a real path
                // below.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
            // The file path comes from the MediaStore DATA column. It stays null if the cursor is
            // null, has no rows or lacks that column.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picturePath = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
            // The file gets the real path only when both the decode and the path lookup worked.
            // Otherwise it is new File(""), and no preview opens.
            file = new File(bitmap != null && picturePath != null ? picturePath : "");
            // File.length() is 0 for a missing or empty file, so the preview opens only for a
            // readable, non-empty image.
            if (file.length() != 0) {
                final ImageView gif, image_send;
                LayoutInflater inflater = (LayoutInflater) Show_question.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.popup_image_send, null);
                image_send = (ImageView) customView.findViewById(R.id.imgae_send_show);
                gif = (ImageView) customView.findViewById(R.id.image_send_button);
                Glide.with(Show_question.this).load(selectedImage).into(image_send);
                // The popup is full screen and focusable. Its send icon posts at once, and
                // Answer_send takes the multipart branch because file is non-empty.
                pw = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                pw.showAtLocation(customView, Gravity.CENTER, 0, 0);
                gif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Answer_send().execute();
                        pw.dismiss();
                    }
                });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_question);
        question_layout = (RelativeLayout) findViewById(R.id.question_lay);
        send_image_button = (ImageView) findViewById(R.id.image_send_button);
        profile_image_question = (CircleImageView) findViewById(R.id.profile_image_question);
        TextView toolbar = (TextView) findViewById(R.id.toolbar_title2);
        Question_imageview = (ImageView) findViewById(R.id.question_image);
        // Tapping the question header opens a full-screen popup with the description and question
        // image. Tapping the shadow view closes it.
        question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView image_send;
                final TextView text_question;
                LayoutInflater inflater = (LayoutInflater) Show_question.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.popup_image_show, null);
                image_send = (ImageView) customView.findViewById(R.id.imgae_send_show);
                text_question = (TextView) customView.findViewById(R.id.text_question);
                View shadow = (View) customView.findViewById(R.id.shadowView);
                text_question.setText(Question_Description);
                Glide.with(Show_question.this).load(Question_image).into(image_send);
                pw = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                pw.showAtLocation(customView, Gravity.CENTER, 0, 0);
                shadow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pw.dismiss();
                    }
                });
            }
        });
        toolbar.setTextColor(Color.parseColor("#FFFFFF"));
        send_button = (TextView) findViewById(R.id.btn_chat_send);
        // Starting with an empty file makes the first post a text form.
        file = new File("");
        type_message = (EditText) findViewById(R.id.msg_type);
        listView = (RecyclerView) findViewById(R.id.list_msg);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swip_layout);
        // new_message ends the refresh spinner itself, whether or not it reloads.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                new new_message().execute();
            }
        });
        send_image_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing file before each pick means a cancelled or failed pick can't leave an
                // earlier image attached.
                file = new File("");
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
            }
        });
        // The extras question_type, pass_value, question_image_url and Description are read with
        // equals or length below, so they must be present.
        Question_id = getIntent().getStringExtra("Question_id");
        String Profile_image = getIntent().getStringExtra("image_url");
        String question_type = getIntent().getStringExtra("question_type");
        String name = getIntent().getStringExtra("profile_name");
        String imagestr = getIntent().getStringExtra("profile_image_url");
        Log.d("question_type", question_type);

        // "1" shows Story and "2" shows Progress; any other value shows Discussion.
        if (question_type.equals("1")) {
            toolbar.setText("Story");
        } else if (question_type.equals("2")) {
            toolbar.setText("Progress");
        } else {
            toolbar.setText("Discussion");
        }
        Question_image = getIntent().getStringExtra("question_image_url");
        pass_value = getIntent().getStringExtra("pass_value");
        Question_Description = getIntent().getStringExtra("Description");
        TextView progile_name_question = (TextView) findViewById(R.id.profile_name_question);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also gets the question's image, text, poster name and profile image url from
        // the extras.
        messageAdapter = new MessageAdapter(listView, this,Question_image,Question_Description,name,imagestr);
        listView.setAdapter(messageAdapter);
        TextView question_show = (TextView) findViewById(R.id.Question_show);
        question_show.setText(Question_Description);
        messageAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested 1000 ms after the adapter asks for more.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // total_page must be a numeric string. For example, with a total of 3,
                        // page_no goes 1 to 2 to 3, and at 3 the else branch only re-arms the
                        // adapter.
                        int Total_page = Integer.parseInt(total_page);
                        if (page_no != Total_page) {
                            page_no = page_no + 1;
                            new Answer_show_page().execute(String.valueOf(page_no));
                        } else {
                            Log.d("no_more", "no_more_data");
                            // Lets the adapter fire load-more again on the next scroll. A fetched
                            // page does this in Answer_show_page once it is in.
                            messageAdapter.setLoaded();
                        }
                    }
                }, 1000);
            }

            @Override
            public void topposition() {

            }
        });
        // First load: page 1, the answer-count baseline and total_page all come from this task.
        new Answer_show().execute();
        Email_return = Utils.email_id(Show_question.this);
        Username_return = Utils.username(Show_question.this);
        if (pass_value.equals("2")) {

            Email_return = Utils.email_id(Show_question.this);
            Username_return = Utils.username(Show_question.this);
        }
        progile_name_question.setText(Utils.username(Show_question.this));
        // An empty question image url hides the image view; any other url is loaded by Glide.
        if (Question_image.length()==0 && Question_image.equals("")){
            Question_imageview.setVisibility(View.GONE);
        }else {
            Question_imageview.setVisibility(View.VISIBLE);
            Glide.with(Show_question.this).load(Question_image).into(Question_imageview);
        }
        Glide.with(Show_question.this).load(Profile_image).into(profile_image_question);
        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The username "Guest_u" stands for a guest, who is sent to the sign-up screen
                    // with the forum_signup preference set instead of posting.
                    if (Utils.username(Show_question.this).equals("Guest_u")) {

                        new CustomSharedPreference(Show_question.this).setintkeyvalue("forum_signup", 11);
                        Intent Signup = new Intent(Show_question.this, Signupscreen.class);
                        startActivity(Signup);
                    } else {
                        send_message = type_message.getText().toString();
                        // A picked image is sent only from its preview popup. One whose preview was
                        // closed without sending is dropped here, so this post needs typed text.
                        file = new File("");
                        // Because file was cleared just above, this test reduces to empty text,
                        // which shows a prompt instead of posting.
                        if (send_message.isEmpty() && file.length() <= 0) {

                            Toast.makeText(Show_question.this, "Add message", Toast.LENGTH_SHORT).show();

                        } else {

                            new Answer_send().execute();
                        }
                    }
                }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Posts one reply to add_answer.php. responseBody stays null when the call throws, and
     * onPostExecute treats that as a failure.
     */
    public class Answer_send extends AsyncTask<Object, Object, Object> {
        String responseBody;
        RequestBody requestBody;


        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient okHttpClient = new OkHttpClient();
            // A zero-length file means no image was picked. The field is reset to new File("")
            // after every successful post, before each new pick and on each tap of the text send
            // button. A text reply is then sent as a plain form.
            if (file.length() == 0) {
                // Text reply: question id, the user's name and email, and the answer text.
                requestBody = new FormBody.Builder()
                        .add("id", Question_id)
                        .add("a_name", Username_return)
                        .add("a_email", Email_return)
                        .add("a_answer", send_message)
                        .build();
            }else {
                // Image reply: the same ids plus the image, named after the picked file and
                // encoded from bitmap. This body has no a_answer field, so typed text is not sent
                // with an image.
                requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", Question_id)
                        .addFormDataPart("a_name",Username_return)
                        .addFormDataPart("a_email",Email_return)
                        .addFormDataPart("a_image", file.getName(), RequestBody.create(MediaType.parse("image/*"), getFileDataFromDrawable(bitmap)))
                        .build();
            }

            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "add_answer.php")
                    .post(requestBody)
                    .build();
            try {
                // This call blocks, which is fine because doInBackground runs off the UI thread.
                Response response = okHttpClient.newCall(request).execute();
                responseBody = response.body().string();

            }catch (IOException e){
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPreExecute() {
            new Loader(Show_question.this);
            // The text is captured here on the UI thread, so doInBackground posts what was typed
            // when the task started.
            send_message = type_message.getText().toString();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            // A null or empty reply body shows the generic error toast.
            if (responseBody != null && responseBody.length() > 0){
                // The server's "Not Registered" text is the one refusal handled; any other
                // non-empty body counts as success.
                if (responseBody.equals("Not Registered")){
                    Toast.makeText(Show_question.this, "Add user name", Toast.LENGTH_SHORT).show();
                }else {
                    Utils.log_an_event(Show_question.this,"forum","forum_reply","");
                    type_message.setText("");
                    // Clearing file after success means the next post is text until a new image is
                    // picked and sent.
                    file = new File("");
                    messageAdapter.clear();
                    Toast.makeText(Show_question.this, "comment posted", Toast.LENGTH_SHORT).show();
                    // After a post the whole list is reloaded from page 1, which also refreshes
                    // total_page and the count baseline.
                    new Answer_show().execute();
                }

            }else {
                Toast.makeText(Show_question.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();

            }
            super.onPostExecute(o);
        }
    }

    /**
     * Appends one further page of answers. The URL uses the page_no field, already raised by the
     * load-more handler, not the execute argument.
     */
    public class Answer_show_page extends AsyncTask<Object, Object, Object> {
        String responseBody;
        String answersJson;

        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "anspagination.php?qid=" + Question_id + "&page=" + page_no)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                responseBody = response.body().string();
                JSONObject contacts = new JSONObject(responseBody);
                answersJson = contacts.getString("response");
                JSONArray cast = new JSONArray(answersJson);
                // Each row is added on the UI thread as it is parsed. A JSON error part-way keeps
                // the rows already added.
                for (int i = 0; i < cast.length(); i++) {
                    JSONObject castObject = cast.getJSONObject(i);
                    final Datamodel_answer answer = new Datamodel_answer();
                    String id = castObject.getString("a_id");
                    String description = castObject.getString("answer");
                    String username = castObject.getString("name");
                    String Profile = castObject.getString("profile");
                    String Date_and_time = castObject.getString("Datetime");
                    String Email = castObject.getString("email");
                    String answer_image = castObject.getString("a_image");
                    // An empty a_image is stored as "1", the same value the placeholder row in
                    // Answer_show gets.
                    if (answer_image.length() == 0) {
                        answer_image = "1";
                    }
                    answer.setAnswer_image(answer_image);
                    answer.setImage(Profile);
                    answer.setEmail(Email);
                    answer.setDate_and_Time(Date_and_time);
                    answer.setId(id);
                    answer.setComment(description);
                    answer.setUsername(username);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageAdapter.add_answer(answer);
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
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            // Rows are added without notifying, so one notify here redraws the whole page.
            messageAdapter.notifyDataSetChanged();
            // Only now may load-more fire again, so no later page is asked for while this one loads.
            messageAdapter.setLoaded();
            super.onPostExecute(o);

        }
    }

    /**
     * Full reload: clears the list, then fetches page 1 and stores the page total and the
     * answer-count baseline.
     */
    public class Answer_show extends AsyncTask<Object, Object, Object> {
        String responseBody;
        String answersJson;

        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "anspagination.php?qid=" + Question_id + "&page=" + page_no)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                responseBody = response.body().string();
                JSONObject contacts = new JSONObject(responseBody);
                answersJson = contacts.getString("response");
                // These two values drive paging and refresh. If parsing fails before this,
                // total_page stays "1" from onPreExecute.
                total_page = contacts.getString("totalpage");
                total_answer_old = contacts.getString("total_ans");
                // This count is the baseline that new_message compares against.
                total_answser_int_old = Integer.parseInt(total_answer_old);
                JSONArray cast = new JSONArray(answersJson);
                for (int i = 0; i < cast.length(); i++) {
                    JSONObject castObject = cast.getJSONObject(i);
                    final Datamodel_answer answer = new Datamodel_answer();
                    String id = castObject.getString("a_id");
                    String description = castObject.getString("answer");
                    String username = castObject.getString("name");
                    String Profile = castObject.getString("profile");
                    String Date_and_time = castObject.getString("Datetime");
                    String Email = castObject.getString("email");
                    String answer_image = castObject.getString("a_image");
                    if (answer_image.length() == 0) {
                        answer_image = "1";
                    }
                    answer.setAnswer_image(answer_image);
                    answer.setImage(Profile);
                    answer.setEmail(Email);
                    answer.setDate_and_Time(Date_and_time);
                    answer.setId(id);
                    answer.setComment(description);
                    answer.setUsername(username);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageAdapter.add_answer(answer);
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
        protected void onPreExecute() {
            // This runs on the UI thread before the fetch, so the list is empty and page_no is 1
            // before any row arrives.
            page_no = 1;
            messageAdapter.clear();
            messageAdapter.notifyDataSetChanged();
            // A blank row with empty fields and answer image "1" always comes first in the list,
            // ahead of the fetched answers.
            Datamodel_answer answer = new Datamodel_answer();
            answer.setAnswer_image("1");
            answer.setImage("");
            answer.setEmail("");
            answer.setDate_and_Time("");
            answer.setId("");
            answer.setComment("");
            answer.setUsername("");
            // With total_page at "1" until the server answers, a load-more in the meantime sees
            // page_no 1 equal to 1 and asks for nothing.
            total_page = "1";
            messageAdapter.add_answer(answer);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            // Setting the adapter again after the fetch makes the list redraw with every row
            // added.
            listView.setAdapter(messageAdapter);
            super.onPostExecute(o);

        }
    }

    /**
     * Refresh check: fetches the current page only to read total_ans, parsing no answers.
     */
    public class new_message extends AsyncTask<Object, Object, Object> {
        String responseBody;

        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "anspagination.php?qid=" + Question_id + "&page=" + page_no)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                responseBody = response.body().string();
                JSONObject contacts = new JSONObject(responseBody);
                total_answer_new = contacts.getString("total_ans");
                total_answer_int_new = Integer.parseInt(total_answer_new);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // A changed count triggers a full reload. For example, a baseline of 12 and a server
            // count of 13 reloads, while 12 and 12 only stops the spinner. If the fetch fails, the
            // count keeps its last value, which is 0 before any check succeeds.
            if (total_answer_int_new != total_answser_int_old) {
                Log.d("cehck_this","check_done");
                swipeRefreshLayout.setRefreshing(false);
                new Answer_show().execute();

            }
            // Stops the spinner in both branches, including after a failed fetch.
            swipeRefreshLayout.setRefreshing(false);

        }
    }
}
