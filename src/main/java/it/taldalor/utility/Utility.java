/*
 * Static helpers over Android framework services: the input method manager for the soft keyboard,
 * the package manager for the version name, the resource configuration for screen size, and
 * measuring a list's rows.
 */
package it.taldalor.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Keyboard, screen size and version helpers.
 */
public final class Utility {

    private Utility() {
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        // The view takes focus first, because showSoftInput opens the keyboard for the view that
        // will receive the input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token hides the keyboard no matter which view in the window has
        // focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The versionName of the installed app, "" if the package manager does not know it.
     */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isTablet(Context context) {
        // The smallest width stays the same when the screen rotates.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen(Context context) {
        // Masks the size bits out of screenLayout, so both large and xlarge screens count.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Makes the list as tall as all its rows, for a list inside a scrolling page.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // AT_MOST the list's width lets each row wrap as it would on screen. The UNSPECIFIED
        // height lets each row report its full natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no recycled view, so the cost grows with the number of
            // rows.
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Example: 4 rows of 100 px with 2 px dividers give 400 +
        // 2 * 3 = 406; an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
