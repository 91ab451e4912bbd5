/*
 * Shows the privacy policy, bundled as an HTML asset, in a WebView with JavaScript enabled; the
 * back icon is the only click target and gives normal back navigation.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cah.photo.beforeaftercollagecompare.R;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    WebView webView;

    @Override
    public void onClick(View v) {
        // Matches on the view object itself rather than on its id.
        if (v == backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        backButton = findViewById(R.id.imgP);
        webView = findViewById(R.id.webViewPrivacy);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/privacyoption.html");
        backButton.setOnClickListener(this);
    }
}
