/*
 * Profile screen for the stored email. profile_detail fetches the name, email, picture URL and
 * that user's forum questions from profile.php, fills a Profile_profile_adapter, then binds the
 * header and the list. Picking a gallery image shows a preview, and when both a bitmap and a file
 * are resolved, upload_data posts it to Photos.php. Both tasks open the non-cancelable progress
 * dialog in onPreExecute and close it through dismissDialog when they finish.
 */
package belvarex.diet.tracker.update_version.online_forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_question;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.online_forum.Adapter.Profile_profile_adapter;

public class Profile extends AppCompatActivity {

    /**
     * Request code that pairs the gallery launch from addImageButton with onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView profileImage;
    TextView nameText;
    RecyclerView questionList;
    Profile_profile_adapter adapter;
    TextView emailText, titleText;
    ImageButton addImageButton, editButton;
    Bitmap bitmap;
    Uri imageUri;
    String email;
    /**
     * showOnlyProgressDialog sets this field and dismissDialog closes it; each show replaces the
     * reference with a new dialog.
     */
    Dialog progressDialog;
    File imageFile;

    /**
     * Does nothing when no dialog was created or it is already closed. Any exception from dismiss
     * is printed and swallowed.
     */
    public void dismissDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 40 has no effect and the upload holds the whole
        // bitmap re-encoded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return byteArray;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            imageUri = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
                // A decode failure leaves bitmap null. That blocks the upload below, while the
                // preview still loads from the URI.
                bitmap = null;
            }
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
            // The path stays null when the query returns no cursor, no row or no DATA column. The
            // cursor is closed whenever one was returned.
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
            // A missing path falls back to the same placeholder that onCreate sets.
            imageFile = picturePath != null ? new File(picturePath) : new File("");
            Picasso.with(this).load(imageUri).into(profileImage);
            // The upload starts only with a decoded bitmap and a resolved file of non-zero length.
            // For example, a decode failure shows the preview but sends nothing.
            if (bitmap != null && imageFile.length() != 0) {
                new upload_data().execute();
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
        setContentView(R.layout.activity_profile);
        titleText = (TextView) findViewById(R.id.toolbar_title2);
        Button editButtoon = (Button) findViewById(R.id.toolbar_track);
        editButtoon.setVisibility(View.VISIBLE);
        editButtoon.setText("Update");
        titleText.setText("Profile");
        // The toolbar button ends up GONE, so its Update text and listener are not reachable on
        // screen.
        editButtoon.setVisibility(View.GONE);
        emailText = (TextView) findViewById(R.id.emil_id_show);
        addImageButton = (ImageButton) findViewById(R.id.add_image);
        nameText = (TextView) findViewById(R.id.profile_name_textview);
        profileImage = (ImageView) findViewById(R.id.profile_image_show);
        questionList = (RecyclerView) findViewById(R.id.question_list);
        editButton = (ImageButton) findViewById(R.id.edit_button);
        // The stored email drives both the profile.php query and the email field of the upload.
        email = Utils.email_id(this);
        Utils.username(this);
        imageFile = new File("");
        editButtoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });
        // Only the layout manager is set now; the adapter is attached after profile_detail has
        // loaded the data.
        questionList.setLayoutManager(new LinearLayoutManager(this));
        new profile_detail().execute();

    }

    /**
     * Loads the profile data, and the order matters: onPreExecute creates the adapter,
     * doInBackground adds each question to it, and onPostExecute binds the header and attaches the
     * adapter to the list.
     */
    private class profile_detail extends AsyncTask {
        /**
         * name and email shadow the activity fields, so the request names Profile.this.email
         * explicitly while onPostExecute shows the server's values.
         */
        String name, email, profileUrl, responseJson, rawResponse;

        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient client = new OkHttpClient();
            Request request;
            request = new Request.Builder()
                    .url(Config.FORUM_URL + "profile.php?email=" + Uri.encode(Profile.this.email))
                    .build();
            try {
                rawResponse = client.newCall(request).execute().body().string();
                JSONObject jsonObject = new JSONObject(rawResponse);
                this.name = jsonObject.getString("Name");
                this.email = jsonObject.getString("Email");

                this.profileUrl = jsonObject.getString("profile");
                // The response field holds the question list as a JSON array string, which is
                // parsed separately below.
                this.responseJson = jsonObject.getString("response");
                JSONArray questionArray = new JSONArray(this.responseJson);
                // A JSON error on any item stops the loop. Questions already added stay in the
                // adapter, and the header fields read above keep their values.
                for (int i = 0; i < questionArray.length(); i++) {
                    JSONObject question_json = questionArray.getJSONObject(i);
                    Datamodel_question questionData = new Datamodel_question();
                    String q_id = question_json.getString("Qid");
                    String topic = question_json.getString("topic");
                    String description = question_json.getString("description");
                    String question_name = question_json.getString("name");
                    String question_email = question_json.getString("email");
                    String qtype = question_json.getString("Qtype");
                    String q_datetime = question_json.getString("Datetime");
                    String reply = question_json.getString("reply");
                    String profile = question_json.getString("profile");
                    String question_image = question_json.getString("q_image");
                    // An empty q_image is stored as "1"; any non-empty value passes unchanged.
                    if (question_image.length() == 0) {
                        question_image = "1";
                    }
                    questionData.setQuestion_image(question_image);
                    questionData.setReply(reply);
                    questionData.setDate_time(q_datetime);
                    questionData.setImage(profile);
                    questionData.setQuestion(q_id);
                    questionData.setTopic(topic);
                    questionData.setDescription(description);
                    questionData.setProfile_name(question_name);
                    questionData.setEmail(question_email);
                    // Qtype and Qid are parsed as integers, and Qid is stored both as text and as
                    // the parsed number.
                    questionData.setQ_type(Integer.parseInt(qtype));
                    questionData.setQ_id(Integer.parseInt(q_id));

                    adapter.add_question_profile(questionData);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // emailText always gets the server's email first, and the branch below decides whether
            // it stays visible.
            emailText.setText(email);

            // When Utils.check_null_string accepts the optional username stored on the device,
            // that name replaces the server name and the email line is hidden.
            if (Utils.check_null_string(Utils.username_optional(Profile.this))) {
                nameText.setText(Utils.username_optional(Profile.this));
                emailText.setVisibility(View.GONE);
            } else {
                nameText.setText(name);
                emailText.setVisibility(View.VISIBLE);
            }
            dismissDialog();
            // the server's default picture counts as no profile image
            if (Utils.check_null_string(profileUrl) && !profileUrl.equals(Config.forum_default_picture())) {
                RequestCreator requestCreator;
                requestCreator = Picasso.with(Profile.this).load(profileUrl);
                requestCreator.into(profileImage);
            } else if (Utils.check_null_string(Utils.email_id(Profile.this))) {
                // The fallback avatar is a drawable named after the first letter of the lowercased
                // email, so an email starting with "K" looks up "k". getIdentifier returns 0 when
                // no such drawable exists, and then the fallback drawable is loaded.
                String mDrawableName = String.valueOf(Utils.email_id(Profile.this).toLowerCase().charAt(0));
                int resId = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                if (resId != 0) {
                    Drawable drawable = getResources().getDrawable(resId);
                    profileImage.setImageDrawable(drawable);
                } else {
                    Picasso.with(Profile.this).load(R.drawable.g).into(profileImage);
                }
            } else {
                RequestCreator requestCreator = Picasso.with(Profile.this).load(R.drawable.g);
                requestCreator.into(profileImage);
            }
            // Attaching the adapter after loading means the list is first drawn with every parsed
            // question already in it.
            questionList.setAdapter(adapter);
            super.onPostExecute(o);
        }

        @Override
        protected void onPreExecute() {
            showOnlyProgressDialog(Profile.this);
            // A placeholder icon shows until onPostExecute picks the real picture.
            Picasso.with(Profile.this).load(R.drawable.ic_image_black_24dp).into(profileImage);
            adapter = new Profile_profile_adapter(Profile.this);
            super.onPreExecute();
        }
    }

    /**
     * Each call builds a new title-less, non-cancelable dialog, so the user cannot back out of it
     * and only dismissDialog closes it. Any failure while building or showing it is printed and
     * ignored.
     */
    public void showOnlyProgressDialog(Context context) {
        try {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setContentView(R.layout.custom_only_progress_dialog);
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uploads the picked picture as a multipart POST to Photos.php: the email plus the bitmap's
     * PNG bytes under "image", named after the picked file. The progress dialog shows for the
     * whole upload.
     */
    private class upload_data extends AsyncTask {
        String response;

        @Override
        protected Object doInBackground(Object[] objects) {
            OkHttpClient client = new OkHttpClient();
            RequestBody requestBody;

            requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("email", email)
                    .addFormDataPart("image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), getFileDataFromDrawable(bitmap)))
                    .build();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "Photos.php")
                    .post(requestBody)
                    .build();
            try {
                response = client.newCall(request).execute().body().string();
                JSONObject json = new JSONObject(response);
                // Parsing only checks that the reply is JSON with a status_message. A missing key
                // throws before the log line, and either way onPostExecute only closes the dialog.
                json.getString("status_message");
                Log.d("response_image", response);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            dismissDialog();
            super.onPostExecute(o);
        }

        @Override
        protected void onPreExecute() {
            showOnlyProgressDialog(Profile.this);
            super.onPreExecute();
        }
    }
}
