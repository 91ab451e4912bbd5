/*
 * Chooses an action by comparing the clicked item's title with fixed strings, so the menu titles
 * must match them exactly. An unmatched title does nothing, but the click is still reported as
 * handled.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * The launcher's more menu: shares or opens the store link, or opens the privacy policy.
 */
class MoreMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final StartActivity activity;

    MoreMenuItemClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The store link is built from the running app's package name, so it names whatever
        // package the app is installed under.
        String link = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        String title = item.getTitle().toString();
        if (title.equals("Share")) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "I make photo using this app\n" + link);
            // createChooser makes the system show its app picker each time rather than go straight
            // to a default app.
            activity.startActivity(Intent.createChooser(share, "Share via"));
        } else if (title.equals("Rate Us")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else if (title.equals("Privacy Policy")) {
            activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
        }
        return true;
    }
}
