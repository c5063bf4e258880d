/*
 * Builds and shares the framed photo. onCreateView starts a background thread that rotates and
 * crops the captured photo to a square, draws the frame on top, deletes the raw capture and saves
 * the result. When done, the thread posts showImmagine to the UI thread, which fades the image in
 * and sets up the share intent. The share intent pairs the saved image, exposed through a
 * FileProvider, with the text typed in the edit field, and it is rebuilt on each text change.
 * setShareIntent does nothing until both the saved path and the share provider from
 * onCreateOptionsMenu exist.
 */
package it.taldalor.radioitaliaand.section.iocero;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import it.taldalor.radioitaliaand.R;

import java.io.File;

public class IOCeroPreviewFragment extends Fragment implements Runnable {
    private View view;
    private ImageView image_preview;
    private EditText edit_text_share;
    private ProgressBar progressImage;
    /**
     * Path of the composed image: null until the worker thread saves it there, then read on the UI
     * thread.
     */
    private String pathImmagine;

    private ShareActionProvider mShareActionProvider;
    private Thread thread;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the preview as tall as the screen is wide, so the square composite fills it.
        image_preview.getLayoutParams().height = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        image_preview.requestLayout();
        getActivity().openOptionsMenu();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up returns to the camera fragment, which OpenPreview put on the back stack.
                getFragmentManager().popBackStackImmediate();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.share_menu, menu);

        // The provider is created here, so setShareIntent has nothing to attach to before the
        // options menu exists.
        mShareActionProvider = new ShareActionProvider(this.getView().getContext());

        MenuItem shareItem = menu.findItem(R.id.menu_item_share);

        MenuItemCompat.setShowAsAction(shareItem,MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setActionProvider(shareItem, mShareActionProvider);
    }

    public void setShareIntent() {
        if(pathImmagine!=null && mShareActionProvider!=null){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, edit_text_share.getText().toString());
            File imageFile = new File(pathImmagine);
            // The authority is the package name plus .myFileProvider and must match a FileProvider
            // declared for the app; with FLAG_GRANT_READ_URI_PERMISSION, the URI lets the
            // receiving app read the private file.
            Uri uri = FileProvider.getUriForFile(getActivity().getBaseContext(),
                    getActivity().getApplicationContext().getPackageName() +
                            ".myFileProvider", imageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_iocero_preview, null);
        image_preview = (ImageView) view.findViewById(R.id.image_preview);
        progressImage = (ProgressBar) view.findViewById(R.id.progressImage);
        edit_text_share = (EditText) view.findViewById(R.id.edit_text_share);
        edit_text_share.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the share intent so the shared text always matches the field.
                setShareIntent();
            }
        });

        // Composition runs off the UI thread; it reads the fragment's arguments and writes
        // pathImmagine.
        thread = new Thread(this);
        thread.start();

        setHasOptionsMenu(true);
        return view;
    }

    private void showImmagine() {
        Bitmap bitmap = BitmapFactory.decodeFile(pathImmagine);

        image_preview.setImageBitmap(bitmap);


        progressImage.setVisibility(View.INVISIBLE);

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1500);
        fadeIn.setFillAfter(true);
        image_preview.startAnimation(fadeIn);
        setShareIntent();
    }

    @Override
    public void run() {
        // All three arguments set by IOCero.OpenPreview must be present; otherwise nothing is
        // composed and the spinner keeps showing.
        if (getArguments() == null || !getArguments().containsKey("PathImmagine") || !getArguments().containsKey("PathCornice") || !getArguments().containsKey("IsFrontCamera"))
            return;

        String pathFoto = getArguments().getString("PathImmagine");
        String pathCornice = getArguments().getString("PathCornice");
        boolean isCameraFront = getArguments().getBoolean("IsFrontCamera");

        Bitmap bmpImmagine = BitmapFactory.decodeFile(pathFoto);
        Bitmap bmpCornice = BitmapFactory.decodeFile(pathCornice);


        // Rotate into a square, mirrored for the front camera
        Matrix mat = new Matrix();
        // The capture is rotated 90 degrees and a height-by-height square is cut from it. For
        // example, a 1920 by 1080 capture gives 1080 by 1080: the back camera takes the square
        // starting at x 0, and the front camera takes the one starting at x 840, with a horizontal
        // flip applied before the rotation to mirror it.
        mat.postRotate(90);
        Bitmap bmpFoto;
        if (isCameraFront) {
            mat.preScale(-1, 1);
            bmpFoto = Bitmap.createBitmap(bmpImmagine, bmpImmagine.getWidth() - bmpImmagine.getHeight(), 0, bmpImmagine.getHeight(), bmpImmagine.getHeight(), mat, false);
        } else
            bmpFoto = Bitmap.createBitmap(bmpImmagine, 0, 0, bmpImmagine.getHeight(), bmpImmagine.getHeight(), mat, false);

        // The frame is stretched to the side of the square, 1080 by 1080 in that example, and
        // drawn at the origin to cover the whole photo.
        Bitmap bitmap = Bitmap.createScaledBitmap(bmpCornice, bmpImmagine.getHeight(), bmpImmagine.getHeight(), false);

        Canvas canvas = new Canvas(bmpFoto);
        canvas.drawBitmap(bitmap, 0, 0, null);

        //BitmapsDeleteCache
        File fileImmagine = new File(pathFoto);
        // The raw capture is deleted once decoded; only the framed copy is kept.
        fileImmagine.delete();

        // Saved under the name FrameCam through IOCeroUtility; the returned path is what gets
        // shown and shared.
        pathImmagine = IOCeroUtility.SaveBitmap(image_preview.getContext(), bmpFoto, "FrameCam");

        // All four bitmaps are recycled once the result is saved; showImmagine decodes the saved
        // file again rather than reusing them.
        bmpFoto.recycle();
        bitmap.recycle();
        bmpImmagine.recycle();
        bmpCornice.recycle();

        // Posting through the view hands showImmagine to the UI thread, since views cannot be
        // touched from this worker thread.
        image_preview.postDelayed(new Runnable() {
            @Override
            public void run() {
                showImmagine();
            }
        }, 0);

    }

}
