/*
 * Shows the user guide in a WebView that loads one fixed page and keeps any links the user follows
 * inside the same view.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;

public class UserGuideActivity extends AppCompatActivity {


    private WebView wv_user_guide;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);

        wv_user_guide = findViewById(R.id.wv_user_guide);

        wv_user_guide.loadUrl("http://www.app-guide.example/user_guide/");
        // Returning false lets the WebView load each tapped link itself instead of handing it to
        // another app; the client is set right after loadUrl, on the same main-thread call.
        wv_user_guide.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }
}
