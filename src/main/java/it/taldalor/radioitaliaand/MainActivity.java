/*
 * Hosts one fragment area, the navigation drawer, the action bar and an on-air bar showing the
 * current song. openFragmentSection clears the back stack and replaces the fragment area with a
 * section. Search replaces the area without clearing the stack, and openChildFragment adds details
 * on top and pushes them onto the back stack. currentFragment tracks whichever of these was last
 * committed, and back-button handling relies on it. Broadcast receivers registered in onCreate and
 * removed in onDestroy refresh the on-air bar, and each onResume opens a section named by a
 * deep-link URI or by intent extras.
 */
package it.taldalor.radioitaliaand;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.inmobi.choice.ChoiceCmp;

import it.taldalor.ApplicationDS;
import it.taldalor.handlers.response.MenuObj;
import it.taldalor.handlers.response.OnAirObj;
import it.taldalor.radioitaliaand.drawer.DrawerContainer;
import it.taldalor.radioitaliaand.drawer.DrawerContainerAdapter;
import it.taldalor.radioitaliaand.section.SectionContainer;
import it.taldalor.radioitaliaand.section.fragment.Search;
import it.taldalor.radioitaliaand.section.fragment.WebHome;
import it.taldalor.utility.AnimationUtils;
import it.taldalor.utility.Utility;
import it.taldalor.webtrekk.WebtrekkHandler;

import java.util.LinkedList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements DrawerContainerAdapter.OnDrawerItemClick {

    /**
     * Keys read by openFromPush as URI query parameters or as intent extras; a section opens only
     * when both are present.
     */
    public final static String SECTION_ID = "sectionId";
    public final static String MENU_ID = "menuId";

    /**
     * Static, so it outlives any one activity instance; in this class it is only ever set to true,
     * on each play-button tap.
     */
    public static Boolean isPlayingOnAir = false;
    /**
     * Set to true in onCreate; this class never sets it back to false.
     */
    public static boolean ACTIVE = false;

    private EditText            mActionBarSearchText;
    private DrawerContainer     mDrawerContainer;
    private ImageView           mActionBarMenu;
    private ImageButton mActionBarSearch;
    private ImageView           mActionBarLogo;
    private Fragment            currentFragment;
    private View mOnAirContainer;
    private TextView mOnAirAuthor;
    private TextView mOnAirTitle;
    private ImageView           mOnAirImage;
    private ImageView           mOnAirPlay;
    private ProgressBar         mOnAirProgress;
    /**
     * Records whether showOnAirContainer has already refreshed the bar; hideOnAirContainer only
     * clears this flag and changes no view.
     */
    private boolean visible = false;
    private boolean pushOpened = false;
    /**
     * Fires on RELOAD_ONAIR_PLAY and redraws only the play icon and progress bar.
     */
    private BroadcastReceiver onAirReceiverPlay = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshOnAirPlay();
        }
    };

    /**
     * Fires on RELOAD_ONAIR and reloads author, title and image from the application's current
     * OnAirObj.
     */
    private BroadcastReceiver onAirReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshOnAir();
        }
    };
    /**
     * WEBVIEW_COMPLETED leads to an on-air refresh only while visible is false; repeats are
     * skipped.
     */
    private BroadcastReceiver webViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showOnAirContainer();
        }
    };
    /**
     * Tapping the logo reopens the drawer's first section, which also empties the back stack, as
     * every section change does.
     */
    private View.OnClickListener logoOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AnimationUtils.fadeIn(view);
            openFragmentSection(mDrawerContainer.getFirstSection());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All findViewById lookups below depend on this layout being set first.
        setContentView(R.layout.activity_main);
        ACTIVE = true;

        mOnAirContainer = findViewById(R.id.main_onair_container);
        mOnAirAuthor = (TextView) findViewById(R.id.main_onair_author);
        mOnAirTitle = (TextView) findViewById(R.id.main_onair_title);
        mOnAirImage = (ImageView) findViewById(R.id.main_onair_image);
        mOnAirPlay = (ImageView) findViewById(R.id.main_onair_play);
        mOnAirProgress = (ProgressBar) findViewById(R.id.main_onair_progress);


        // The drawer must exist before createActionBar and openFragmentSection, which both read
        // from it.
        mDrawerContainer = new DrawerContainer(this);
        mDrawerContainer.setOnDrawerItemClick(this);

        createActionBar();
        // The first section opens at tab position 0.
        openFragmentSection(mDrawerContainer.getFirstSection());
        // The hardware volume keys then adjust the music stream, even when nothing is playing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // On API 33 and up the overload with a flag is used; RECEIVER_NOT_EXPORTED keeps other
        // apps from delivering these three actions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(onAirReceiver, new IntentFilter(ApplicationDS.RELOAD_ONAIR), RECEIVER_NOT_EXPORTED);
            registerReceiver(onAirReceiverPlay, new IntentFilter(ApplicationDS.RELOAD_ONAIR_PLAY), RECEIVER_NOT_EXPORTED);
            registerReceiver(webViewReceiver, new IntentFilter(WebHome.WEBVIEW_COMPLETED), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(onAirReceiver, new IntentFilter(ApplicationDS.RELOAD_ONAIR));
            registerReceiver(onAirReceiverPlay, new IntentFilter(ApplicationDS.RELOAD_ONAIR_PLAY));
            registerReceiver(webViewReceiver, new IntentFilter(WebHome.WEBVIEW_COMPLETED));
        }
        mOnAirPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils.fadeIn(view, 250);
                // The application switches playback, and refreshOnAirPlay then redraws the icon
                // from the state it reports.
                ApplicationDS.getApplication().onOnAirToggleClick();
                refreshOnAirPlay();
                isPlayingOnAir = true;
            }
        });
        // Sets the icon's first state when the activity is created.
        refreshOnAirPlay();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
    }

    public void refreshOnAirPlay() {
        // The application sets both the play icon and the progress bar from its own playback
        // state.
        ApplicationDS.getApplication().setOnAirIcon(mOnAirPlay, mOnAirProgress);
    }

    /**
     * A null author hides its view until an update brings one again. A null title leaves the
     * previous text. Glide falls back to the app-bar logo on error. A null image URL instead gets
     * the full logo, centred without cropping.
     */
    private void refreshOnAir() {
        OnAirObj onAirObj = ApplicationDS.getApplication().getOnAirObj();
        if (onAirObj.getAutore() != null) {
            mOnAirAuthor.setText(onAirObj.getAutore());
            mOnAirAuthor.setVisibility(View.VISIBLE);
        } else
            mOnAirAuthor.setVisibility(View.GONE);
        if (onAirObj.getTitolo_brano() != null)
            mOnAirTitle.setText(onAirObj.getTitolo_brano());
        Glide.with(mOnAirImage.getContext())
                .load(onAirObj.getPng_autore())
                .error(R.drawable.logo_appbar).into(mOnAirImage);
        if (onAirObj.getPng_autore() == null) {
            mOnAirImage.setImageResource(R.drawable.logo);
            mOnAirImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            mOnAirImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Only clears the flag, so the next showOnAirContainer call refreshes the bar again.
     */
    public void hideOnAirContainer() {
        if (visible) {
            visible = false;
        }
    }

    /**
     * The refresh runs once per change from hidden to visible, so repeated WEBVIEW_COMPLETED
     * broadcasts do not reload the image each time.
     */
    public void showOnAirContainer() {
        if (!visible) {
            refreshOnAir();
            visible = true;
        }
    }

    private void createActionBar() {
        mActionBarMenu = (ImageView) findViewById(R.id.main_menu);
        mActionBarLogo = (ImageView) findViewById(R.id.actionbar_logo);
        mActionBarSearch = (ImageButton) findViewById(R.id.actionbar_search);

        mActionBarLogo.setOnClickListener(logoOnClick);
        mActionBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerContainer.toggleMenu();
            }
        });
        mActionBarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens from drawer item ("1", "2") with no query; once its view exists,
                // refreshSearch shows the keyboard on its search field.
                MenuObj.Item searchItem = mDrawerContainer.getItem("1", "2");
                MainActivity.this.openFragmentSearch(searchItem.getParent(), searchItem.getPosition(), null);
                // commit is asynchronous, and running pending transactions now creates the Search
                // fragment's view; without this requireView would throw.
                getSupportFragmentManager().executePendingTransactions();
                // currentFragment is the Search fragment that openFragmentSearch just stored.
                mActionBarSearchText = currentFragment.requireView().findViewById(R.id.search_editext);
                refreshSearch();
            }
        });
    }

    /**
     * Does nothing until the search button has found the field at least once.
     */
    private void refreshSearch() {
        if (mActionBarSearchText != null) {
            Utility.showSoftKeyboard(this, mActionBarSearchText);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Opens the item at tab 0, with no search text and no detail.
     */
    private void openFragmentSection(MenuObj.Item item) {
        openFragmentSection(item, 0);
    }

    private void openFragmentSection(MenuObj.Item item, int parentPos) {
        openFragmentSection(item, parentPos, null, null);
    }

    private void openFragmentSection(MenuObj.Item item, int parentPos, String searchParam) {
        openFragmentSection(item, parentPos, searchParam, null);
    }
    /**
     * Arguments carry the menu item, the tab index, and the optional search text and detail id; a
     * null search or detail leaves its key out of the bundle.
     */
    public void openFragmentSection(MenuObj.Item item, int parentPos, String searchParam, String detail) {
        SectionContainer container = new SectionContainer();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SectionContainer.SECTION_ITEM, item);
        bundle.putInt(SectionContainer.SECTION_ITEM_POSITION, parentPos);
        if (searchParam != null)
            bundle.putString(SectionContainer.SECTION_SEARCH, searchParam);
        if (detail != null)
            bundle.putString(SectionContainer.SECTION_DETAIL, detail);
        container.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, including details from
        // openChildFragment. The pop is queued before the replace, so it runs first.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, container);
        transaction.commit();
        // Set at once, before the queued commit has actually run.
        currentFragment = container;
    }

    /**
     * Unlike openFragmentSection, this leaves the back stack as it is and passes no detail
     * argument.
     */
    public void openFragmentSearch(MenuObj.Item item, int parentPos, String searchParam) {
        Search fragment = new Search();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SectionContainer.SECTION_ITEM, item);
        bundle.putInt(SectionContainer.SECTION_ITEM_POSITION, parentPos);
        if (searchParam != null)
            bundle.putString(SectionContainer.SECTION_SEARCH, searchParam);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        // Matches the three registrations in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterReceiver(onAirReceiver);
        unregisterReceiver(onAirReceiverPlay);
        unregisterReceiver(webViewReceiver);
        super.onDestroy();
    }

    @Override
    public void ItemClick(final MenuObj.Item item) {
        final MenuObj.Item parent;
        int position = 0;
        if (item.getParent() == null) {
            parent = item;
        } else {
            parent = item.getParent();
            position = item.getPosition();
        }
        // Copied into a final local so the anonymous listener can read it.
        final int finalPosition = position;
        if (parent.getId().equals("0") || parent.getId().equals("1") || parent.getId().equals("2")) {
            mDrawerContainer.closeMenu();
            mDrawerContainer.setOnDrawerClosed(new DrawerContainer.OnDrawerClosed() {
                @Override
                public void closed() {
                    // finalPosition indexes the full child list, but a section is opened by the
                    // child's index among the local children. With local children [A, C], a child
                    // C at full position 2 opens tab 1.
                    MenuObj.Item child = parent.getChild().get(finalPosition);

                    if (child.getRemoteUrl() == null) {
                        LinkedList<MenuObj.Item> localChildren = parent.getLocalChildren();
                        // If the child is not among the local children, localIndex stays 0 and the
                        // first tab opens.
                        int localIndex = 0;
                        for (int i = 0; i < localChildren.size(); i++) {
                            if (Objects.equals(localChildren.get(i).getId(), child.getId())) {
                                localIndex = i;
                                break;
                            }
                        }
                        openFragmentSection(parent, localIndex);
                    } else {
                        // A child with a remote URL is logged with WebtrekkHandler and handed to
                        // another app through ACTION_VIEW instead of opening a section.
                        WebtrekkHandler.open_altro_sezione(child.getLocal());
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(child.getRemoteUrl()));
                        startActivity(i);
                    }
                    // The listener removes itself, so a later close, such as a swipe, does not
                    // repeat this navigation.
                    mDrawerContainer.setOnDrawerClosed(null);
                }
            });
        } else {
            if (parent.getName().equalsIgnoreCase("Privacy")) {
                mDrawerContainer.closeMenu();
                // Privacy closes the drawer without waiting for it and shows the consent UI at
                // once.
                ChoiceCmp.forceDisplayUI(MainActivity.this);
            }
        }
    }

    /**
     * Adds the fragment on top of the current one instead of replacing it, and records a back
     * stack entry named Detail so a back press removes it.
     */
    public void openChildFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so move_in_right serves
        // both ways in and move_out_right both ways out.
        transaction.setCustomAnimations(R.anim.move_in_right, R.anim.move_in_right, R.anim.move_out_right, R.anim.move_out_right);
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack("Detail");
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Armed by a first back press, or at once by a non-empty back stack, so that the next press
     * reaches super; a 2000 ms timer disarms it.
     */
    private boolean closeApp = false;

    /**
     * A SectionContainer may consume back through goBack(). Otherwise the first press shows a
     * toast and arms closeApp for 2000 ms, and a second press within that time calls super. A
     * non-empty back stack arms closeApp at once, so that press goes straight to super; once super
     * has popped the detail, the screen beneath it is current again and closeApp is disarmed.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null && currentFragment.getFragmentManager() != null &&
                currentFragment.getFragmentManager().getBackStackEntryCount() > 0)
            closeApp = true;
        if ((currentFragment.getClass().equals(SectionContainer.class) && !((SectionContainer) currentFragment).goBack()) ||
                !currentFragment.getClass().equals(SectionContainer.class)) {
            if (closeApp) {
                super.onBackPressed();
                // After super pops or finishes, currentFragment is read again from the fragment
                // area, so the next back press sees the fragment now shown.
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                closeApp = false;
            } else {
                closeApp = true;
                Toast.makeText(getApplicationContext(), "Premere ancora per uscire.", Toast.LENGTH_SHORT).show();
                // The reset runs on the window's message queue after 2000 ms; if super has already
                // run, closeApp is already false and the reset changes nothing.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeApp = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes openFromPush, which runs next in onResume, read this new intent instead
        // of the one the activity started with.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so openFromPush clears the keys it uses; otherwise the same
        // section would reopen each time the activity returns.
        openFromPush();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void openFromPush() {
        Intent intent = getIntent();
        if (intent != null) {
            String idSection;
            String idMenu;
            // URI data wins; extras are checked only when the intent has no data.
            if (intent.getData() != null) {
                Uri data = getIntent().getData();
                idSection = data.getQueryParameter(SECTION_ID);
                idMenu = data.getQueryParameter(MENU_ID);
                if (idSection != null && idMenu != null) {
                    // If the lookup gives null or an item without a parent, the
                    // NullPointerException is swallowed and the current screen stays.
                    try {
                        // The found item's section opens at the item's tab, its index among the local children.
                        MenuObj.Item item = mDrawerContainer.getItem(idSection, idMenu);
                        openFragmentSection(item.getParent(), item.getParent().getLocalChildren().indexOf(item));
                    } catch (NullPointerException e) {
                    }
                    // Cleared even when the lookup failed, so each link is tried once.
                    intent.setData(null);
                }
            } else {
                if (intent.getExtras() != null) {
                    idSection = intent.getExtras().getString(SECTION_ID);
                    idMenu = intent.getExtras().getString(MENU_ID);
                    if (idSection != null && idMenu != null) {
                        try {
                            MenuObj.Item item = mDrawerContainer.getItem(idSection, idMenu);
                            // indexOf gives -1 when the item is not among its parent's local
                            // children, and that -1 is passed on as the tab position.
                            openFragmentSection(item.getParent(), item.getParent().getLocalChildren().indexOf(item));
                        } catch (NullPointerException e) {
                        }
                        // Removing both extras marks the push as handled, as clearing the data
                        // does for links.
                        intent.removeExtra(SECTION_ID);
                        intent.removeExtra(MENU_ID);
                    }
                }
            }
        }
    }
}
