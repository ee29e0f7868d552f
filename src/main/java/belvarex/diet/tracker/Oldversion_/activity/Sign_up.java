/*
 * Runs the sign-up screen: it styles the form, checks the four inputs on a tap of the sign-up
 * image, and posts them to the server's registration endpoint in a background task. Entered values
 * are copied into activity fields so that both background tasks can read them later. A
 * registration counts as successful only when the reply's status_message equals one exact text. On
 * success it starts a second request to the mail endpoint, stores the login state and user details
 * in the "ProTracker" preferences, and closes the screen. The loader is created before each
 * request and dismissed when its result comes back.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import belvarex.diet.tracker.Oldversion_.views.Aleart_toast;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.loader.Loader;
import belvarex.diet.tracker.update_version.Utils.Config;

public class Sign_up extends AppCompatActivity {

    private  EditText fullname,email_id,password,re_password;
    private ImageView sign_up;
    /**
     * Set on the UI thread when the button is tapped, then read by the signup and mail_send tasks
     * on background threads, so they must hold the values of the current attempt before either
     * task starts.
     */
    private String email,username,Password,Re_password;
    /**
     * Created by showOnlyProgressDialog and closed by dismissDialog; it stays null until the first
     * of these runs.
     */
    private Dialog m_dialog;
    /**
     * Taken from the "ProTracker" preferences in onCreate; it is written to only after a
     * successful registration.
     */
    private SharedPreferences.Editor editor;

    /**
     * Replaced with a new Loader in each signup task's onPreExecute and dismissed in that task's
     * onPostExecute.
     */
    private Loader loader;
    private Aleart_toast aleart_toast;




    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }



    /**
     * Does nothing if the dialog was never created or is already hidden; any exception from
     * dismissing is printed and swallowed.
     */
    public void dismissDialog() {
        try {
            if (m_dialog != null && m_dialog.isShowing()) {
                m_dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens Sign_in explicitly and finishes this screen before the default back handling
        // runs.
        startActivity(new Intent(Sign_up.this,Sign_in.class));
        finish();

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        TextView first_name=(TextView)findViewById(R.id.first_name_text);
        TextView email_text=(TextView)findViewById(R.id.email_text);
        aleart_toast = new Aleart_toast(Sign_up.this);

        TextView re_password_text=(TextView)findViewById(R.id.Re_password_text);

        // One typeface loaded from assets is shared by all labels and input fields below.
        Typeface face=Typeface.createFromAsset(getAssets(),"font/MyriadPro-Regular.ttf");

        first_name.setTypeface(face);
        email_text.setTypeface(face);
        re_password_text.setTypeface(face);

        TextView header_text=(TextView)findViewById(R.id.header_text);
        header_text.setTypeface(face);

        SharedPreferences sp=getSharedPreferences("ProTracker",MODE_PRIVATE);

         editor=sp.edit();


         fullname=(EditText)findViewById(R.id.full_name_edit_text);

        email_id=(EditText)findViewById(R.id.email_edittext);

        password=(EditText)findViewById(R.id.password_edittext);

        this.re_password=(EditText)findViewById(R.id.Re_password_edittext);


        // Each of these four listeners clears the field's hint while it has focus and restores its
        // label text once focus leaves.
        fullname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                fullname.setHint(b ? "" : "Full Name");

            }
        });

        email_id.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                email_id.setHint(b ? "" : "Email ID");

            }
        });

        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                password.setHint(b ? "" : "password");

            }
        });

        this.re_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                re_password.setHint(b ? "" : "Re-Enter Password");

            }
        });

               fullname.setTypeface(face);
               email_id.setTypeface(face);
               password.setTypeface(face);
               this.re_password.setTypeface(face);





      sign_up=(ImageView) findViewById(R.id.sign_up_button);
      sign_up.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              isValidEmail(email);
                  // Values are copied into fields because the signup task reads them later on a
                  // background thread.
                  username = fullname.getText().toString();
                  email = email_id.getText().toString();
                  Password = password.getText().toString();
                  Re_password = re_password.getText().toString();

              // Checks run in a fixed order: all four fields non-empty, then email format, then
              // matching passwords; the first check that fails picks the toast. Text isn't
              // trimmed, so a field of spaces counts as filled.
              if (!email.equals("") && !username.equals("") && !Password.equals("") && !Re_password.equals("")) {

                  if (isValidEmail(email)) {

                      if (Password.equals(Re_password)) {

                           // A new task is created for each valid tap, since an AsyncTask instance
                           // can be executed only once.
                           new signup().execute();
                      } else {

                          aleart_toast.aleart("Password not match !");

                      }
                  } else {

                      aleart_toast.aleart("Enter Valid Email Address !");
                  }
              } else {
                   aleart_toast.aleart("Enter Required field !");

              }
          }
      });


    }



    /**
     * Sends a GET to Proemail.php with the email as a query parameter and parses the JSON reply
     * for status_message; I/O and JSON errors are printed, and the task returns null either way.
     */
    private class mail_send extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object[] objects) {

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "Proemail.php?email="+email)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                String responseBody = response.body().string();
                JSONObject object=new JSONObject(responseBody);

                   String statusMessage = object.getString("status_message");


            }catch (IOException e)
            {
               e.printStackTrace();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }




    /**
     * Posts Name, Email, Password and Re_Password as a form to registration.php; on any I/O or
     * JSON failure statusMessage stays null, which onPostExecute reports as "Something Went
     * Wrong!".
     */
    public class signup extends AsyncTask
    {
        /**
         * Written on the background thread and read in onPostExecute on the UI thread after
         * doInBackground has returned.
         */
        String statusMessage,responseBody;

        @Override
        protected Object doInBackground(Object[] objects) {

            OkHttpClient client = new OkHttpClient();

            RequestBody requestBody = new FormBody.Builder()
                    .add("Name",username)
                    .add("Email",email)
                    .add("Password",Password)
                    .add("Re_Password",Re_password)
                    .build();


            Request request = new Request.Builder()
                    .url(Config.FORUM_URL + "registration.php")
                    .post(requestBody)
                    .build();

            try {
                 Response response = client.newCall(request).execute();
                 responseBody = response.body().string();
                JSONObject object=new JSONObject(responseBody);

                statusMessage = object.getString("status_message");


            }catch (IOException e)
            {
               e.printStackTrace();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            // Null, empty, or the literal text "null" (what org.json's getString gives for a JSON
            // null) all count as failure.
            if(statusMessage!=null && !statusMessage.isEmpty() && !statusMessage.equals("null")) {
                // Only this exact text counts as success; any other server message is shown as a
                // toast and the user stays on the form.
                if (statusMessage.equals("Registration Successfully.")) {
                    aleart_toast.aleart(statusMessage);

                    // The mail request is started and not awaited; the screen finishes without its
                    // result.
                    new mail_send().execute();

                    editor.putString("Log_in", "yes");
                    editor.putString("Username", username);
                    editor.putString("mail_id", email);

                    // commit writes the preferences synchronously, so the login flag is stored
                    // before finish closes the activity.
                    editor.commit();
                    finish();

                } else {


                    aleart_toast.aleart(statusMessage);


                }

                // The loader is dismissed on both the success and the server-message branches.
                loader.dismiss();
            }
            else {

                loader.dismiss();
                aleart_toast.aleart("Something Went Wrong!");

            }

            super.onPostExecute(o);
        }

        @Override
        protected void onPreExecute() {

            // Created on the UI thread before the background request, so it is visible while the
            // request runs.
            loader = new Loader(Sign_up.this);
            loader.show();
            super.onPreExecute();
        }
    }


    /**
     * Builds a titleless, non-cancelable dialog with a transparent background, stretched to full
     * width; any exception while building or showing it is printed and swallowed.
     */
    public void showOnlyProgressDialog(Context context) {
        try {
            m_dialog = new Dialog(context);
            m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            m_dialog.setCancelable(false);
            m_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            m_dialog.setContentView(R.layout.custom_only_progress_dialog);
            m_dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            m_dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
