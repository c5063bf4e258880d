/*
 * Binds the fragment_section_search layout: a ConstraintLayout root with an
 * EditTextMontserratMedium field, a search ImageView, a ListView, three TextSansBold buttons in a
 * button row and two TextSansBold labels. The inflate overloads create the tree and call bind.
 * bind checks nine required children one after another and throws as soon as one is missing. On
 * success the holder stores final references to all of them and to the root.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.EditTextMontserratMedium;
import it.taldalor.radioitaliaand.customfonts.TextSansBold;

public final class FragmentSectionSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final ListView mediavideoSearchedList;

  @NonNull
  public final TextSansBold playButton2;

  @NonNull
  public final TextSansBold playButton3;

  @NonNull
  public final TextSansBold playButton4;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditTextMontserratMedium searchEditext;

  @NonNull
  public final TextSansBold textView;

  @NonNull
  public final TextSansBold textView1;

  private FragmentSectionSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayoutButtons, @NonNull ListView mediavideoSearchedList,
      @NonNull TextSansBold playButton2, @NonNull TextSansBold playButton3,
      @NonNull TextSansBold playButton4, @NonNull ImageView searchButton,
      @NonNull EditTextMontserratMedium searchEditext, @NonNull TextSansBold textView,
      @NonNull TextSansBold textView1) {
    this.rootView = rootView;
    this.linearLayoutButtons = linearLayoutButtons;
    this.mediavideoSearchedList = mediavideoSearchedList;
    this.playButton2 = playButton2;
    this.playButton3 = playButton3;
    this.playButton4 = playButton4;
    this.searchButton = searchButton;
    this.searchEditext = searchEditext;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching resolves the root's layout params from it. attachToParent
    // true then adds the root via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionSearchBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linearLayoutButtons;
      LinearLayout linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.mediavideo_searched_list;
      ListView mediavideoSearchedList = ViewBindings.findChildViewById(rootView, id);
      if (mediavideoSearchedList == null) {
        break missingId;
      }

      // The three play buttons have separate ids and separate checks, so each missing one is
      // reported by its own name.
      id = R.id.play_button2;
      TextSansBold playButton2 = ViewBindings.findChildViewById(rootView, id);
      if (playButton2 == null) {
        break missingId;
      }

      id = R.id.play_button3;
      TextSansBold playButton3 = ViewBindings.findChildViewById(rootView, id);
      if (playButton3 == null) {
        break missingId;
      }

      id = R.id.play_button4;
      TextSansBold playButton4 = ViewBindings.findChildViewById(rootView, id);
      if (playButton4 == null) {
        break missingId;
      }

      // Example: with search_button absent, the five lookups before it pass and id becomes
      // R.id.search_button. The block then breaks, and the message reads Missing required view
      // with ID: followed by that id's full resource name.
      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_editext;
      EditTextMontserratMedium searchEditext = ViewBindings.findChildViewById(rootView, id);
      if (searchEditext == null) {
        break missingId;
      }

      id = R.id.textView;
      TextSansBold textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextSansBold textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups returned non-null. The root must also be
      // a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentSectionSearchBinding((ConstraintLayout) rootView, linearLayoutButtons,
          mediavideoSearchedList, playButton2, playButton3, playButton4, searchButton,
          searchEditext, textView, textView1);
    }
    // getResourceName is called only on this failure path, so resolving the name adds nothing when
    // binding succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
