/*
 * Screen for posting a forum entry of the type given by the q_type extra, with an optional
 * picture. Tapping the image opens the gallery, and onActivityResult keeps the decoded bitmap,
 * resolves a file for it and shows a preview. The Post button runs the add_question task. That
 * task reads the description on the UI thread, sends a form or multipart POST to add_topic.php,
 * and closes the screen once the server returns any status message.
 */
package belvarex.diet.tracker.update_version.online_forum;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.loader.Loader;

public class Add_question extends AppCompatActivity {
    /**
     * Request code that links the gallery launch in onCreate to the check in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView questionImage;
    EditText descriptionEdit;
    String userName;
    String userEmail;
    String questionType;
    /**
     * onActivityResult sets imageFile together with bitmap. The length of imageFile decides
     * whether a post carries a picture, while the uploaded bytes come from bitmap.
     */
    File imageFile;
    Uri imageUri;
    Bitmap bitmap;
    TextView headerTypeText;

    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality value of 80 and re-encodes the
        // whole bitmap in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return byteArray;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves any earlier image untouched.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            imageUri = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
                // Decoding failed, so nothing else changes and no preview is shown.
                return;
            }
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // The path comes from the media store DATA column. A missing cursor, row, column or
            // path ends the method early, and at that point bitmap already holds the new picture
            // while imageFile still points to the earlier choice.
            String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            if (picturePath == null) {
                cursor.close();
                return;
            }
            imageFile = new File(picturePath);
            cursor.close();
            Log.d("test_new_data", picturePath);
            // Only a file with non-zero length gets a preview. Picasso loads it from the content
            // URI, not from the file path.
            if (imageFile.length() > 0) {
                Picasso.with(this).load(imageUri).into(questionImage);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question);
        TextView title = (TextView) findViewById(R.id.toolbar_title2);
        questionImage = (ImageView) findViewById(R.id.question_image);
        // Placeholder so the length checks in the click handler and in the task have a file to
        // test before any image is picked.
        imageFile = new File("");
        headerTypeText = (TextView) findViewById(R.id.headrer_question_type);
        getSharedPreferences("ProTracker", MODE_PRIVATE);
        title.setText("Questions");
        LinearLayout add_image_lay = (LinearLayout) findViewById(R.id.add_image_lay);
        questionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);

            }
        });
        Button toolbar_save = (Button) findViewById(R.id.toolbar_track);
        toolbar_save.setVisibility(View.VISIBLE);


        descriptionEdit = (EditText) findViewById(R.id.decription_edittext);
        userName = Utils.username(this);
        userEmail = Utils.email_id(this);
        // The extra picks the header text: "1", "2" and "3" each set a header, and any other value
        // leaves the layout's default text.
        questionType = getIntent().getStringExtra("q_type");
        if (questionType.equals("1")) {
            headerTypeText.setText("Share your Success Story");
        } else if (questionType.equals("2")) {
            headerTypeText.setText("Share your Progress");
        } else if (questionType.equals("3")) {
            headerTypeText.setText("Post your Question/Discuss any topic");
        }
        toolbar_save.setText("Post");
        toolbar_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A post is refused only when the description is empty and no image file is set.
                // For example, an empty description with a picked image still posts.
                if (descriptionEdit.getText().toString().isEmpty() && imageFile.length() <= 0) {
                    Toast.makeText(Add_question.this, "Please Field Reqired Field", Toast.LENGTH_SHORT).show();
                } else {
                    new add_question().execute();
                }
            }
        });
    }

    /**
     * Network task for one post. onPreExecute shows the Loader and captures the inputs,
     * doInBackground sends the request, and onPostExecute acts on the status and then dismisses
     * the Loader in every branch.
     */
    public class add_question extends AsyncTask {
        String response;
        String description;
        Loader loader;
        RequestBody requestBody;

        /**
         * statusMessage starts empty and stays empty when the request or the JSON parsing fails;
         * onPostExecute treats that as failure.
         */
        String statusMessage = "", topic;

        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient client = new OkHttpClient();
            // With no image the body is a URL-encoded form with five fields. Otherwise it is a
            // multipart form with the same fields plus q_image, which takes the picked file's name
            // but carries the bitmap's PNG bytes.
            if (imageFile.length() == 0) {
                requestBody = new FormBody.Builder()
                        .add("topic", topic)
                        .add("description", description)
                        .add("qtype", questionType)
                        .add("name", userName)
                        .add("email", userEmail)
                        .build();
            } else {
                requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("topic", topic)
                        .addFormDataPart("description", description)
                        .addFormDataPart("qtype", questionType)
                        .addFormDataPart("name", userName)
                        .addFormDataPart("email", userEmail)
                        .addFormDataPart("q_image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), getFileDataFromDrawable(bitmap)))
                        .build();
            }


            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "add_topic.php")
                    .post(requestBody)
                    .build();
            try {
                // The call blocks, which doInBackground allows because it runs off the main
                // thread. A reply without status_message throws JSONException, which leaves
                // statusMessage empty.
                response = client.newCall(request).execute().body().string();
                JSONObject json = new JSONObject(response);
                statusMessage = json.getString("status_message");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Any non-empty status closes the screen, and only the exact text "update
            // Successfully." also logs the forum_post event. An empty status shows the error toast
            // and keeps the screen open.
            if (statusMessage.length() > 0) {
                if (!statusMessage.equals(null) && !statusMessage.isEmpty()) {
                    if (statusMessage != null) {
                        if (statusMessage.equals("update Successfully.")) {
                            Utils.log_an_event(Add_question.this, "forum", "forum_post", "");
                        }
                        finish();
                    }
                }
            } else {
                Toast.makeText(Add_question.this, "Something Went Wrong !", Toast.LENGTH_SHORT).show();
            }
            loader.dismiss();
            super.onPostExecute(o);
        }

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread, so the EditText can be read here, and doInBackground
            // uses the captured values. The topic is always the fixed text "testing".
            topic="testing";
            loader = new Loader(Add_question.this);
            loader.show();
            description = descriptionEdit.getText().toString();
            super.onPreExecute();
        }
    }
}
