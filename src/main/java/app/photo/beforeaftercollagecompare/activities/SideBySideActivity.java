/*
 * Runs the before/after side-by-side collage editor: two image frames filled from the gallery
 * picker, a background picked from a list or a colour bar, text stickers and image stickers
 * layered over a fixed-ratio editor area, and a save step. onCreate finds the views, starts the
 * interstitial ad, sizes the editor, then starts the background-loading task and builds the font
 * and sticker lists. Every toolbar button goes through onClick, which uses onBackPressed as the
 * single way to close a panel before it opens or toggles its own. Picked photos come back through
 * onActivityResult and go to a load task with their request code. The three inner adapters read
 * the path lists and font settings held in this activity's fields.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.CustomImgFrame;
import cah.photo.beforeaftercollagecompare.other.BackgroundFactory;
import cah.photo.beforeaftercollagecompare.sticker.DeleteIconHandler;
import cah.photo.beforeaftercollagecompare.sticker.ResizeIconHandler;
import cah.photo.beforeaftercollagecompare.sticker.StickerIcon;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SideBySideActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Returns a new ImageDoubleTapListener on each call, so the background and both photo frames
     * each get their own instance.
     */
    private View.OnTouchListener createImageTouchListener() {
        return new ImageDoubleTapListener(this);
    }
    double lastTapTime = 0.0D;
    int screenWidth;
    /**
     * Holds the display height only until onCreate replaces it with the editor height derived from
     * the width.
     */
    int screenHeight;
    RelativeLayout editorLayout;
    FrameLayout editorFrame;
    FrameLayout editorTextFrame;
    ImageView backgroundView;
    TextView subjectText;
    ImageView borderBefore;
    ImageView addImage1;
    CustomImgFrame beforeFrame;
    ImageView borderAfter;
    ImageView addImage2;
    CustomImgFrame afterFrame;
    ImageView backButton;
    ImageView doneButton;
    ImageView addStickerButton;
    ImageView addTextButton;
    ImageView bgColorButton;
    ImageView changeBgButton;
    LinearLayout backgroundPanel;
    LinearLayout backgroundColorPanel;
    LinearLayout addTextPanel;
    LinearLayout stickerPanel;
    RelativeLayout textStickerPanel;
    RelativeLayout mainLayout;
    RecyclerView backgroundList;
    RecyclerView fontList;
    RecyclerView stickerList;

    ColorSeekBar textColorBar;
    ColorSeekBar backgroundColorBar;
    TextStickerView textSticker;
    InterstitialAd interstitialAd;
    ArrayList<String> stickerPaths;
    ArrayList<String> backgroundPaths;
    ArrayList<String> fontPaths;
    /**
     * Indexed by a text sticker's view id; each map's "font" entry holds the chosen font's
     * position in fontPaths. Starts empty, so an entry must exist at textSticker's id before the
     * font list binds, or get throws.
     */
    ArrayList<HashMap<String, Integer>> fontSettings;
    View lastTappedView;
    FontAdapter fontAdapter;
    BackgroundAdapter backgroundAdapter;
    StickerView stickerView;
    /**
     * Handles for the close, resize and rotate corner icons, in the order they are given to
     * stickerView.
     */
    List<StickerIcon> stickerIcons;

    /**
     * Views must all be looked up before setupLists runs, because it sets layout managers and
     * icons on fontList and stickerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side_by_side);
        MobileAds.initialize(this, getString(R.string.app_id));
        // The interstitial starts loading at creation so it can be ready when the editor is
        // finished. Its listener is attached after loadAd is called.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new SideBySideAdListener(this));
        // Fills metrics with the current display size in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        backButton = findViewById(R.id.imgP);
        doneButton = findViewById(R.id.imgD);
        mainLayout = findViewById(R.id.rlMain);
        editorLayout = findViewById(R.id.rlEditor);
        editorFrame = findViewById(R.id.flEditor);
        editorTextFrame = findViewById(R.id.flEditorText);
        stickerView = findViewById(R.id.stickerViewEditor);
        subjectText = findViewById(R.id.txtSuj);
        backgroundView = findViewById(R.id.imgBg);
        changeBgButton = findViewById(R.id.imgChangeBg);
        bgColorButton = findViewById(R.id.imgBgColor);
        addTextButton = findViewById(R.id.imgAddText);
        addStickerButton = findViewById(R.id.imgAddSticker);
        backgroundPanel = findViewById(R.id.llBg);
        textStickerPanel = findViewById(R.id.rlTextSticker);
        backgroundList = findViewById(R.id.rvBg);
        backgroundColorPanel = findViewById(R.id.llBgColor);
        backgroundColorBar = findViewById(R.id.csBgColor);
        addTextPanel = findViewById(R.id.llAddText);
        textColorBar = findViewById(R.id.csTxtColor);
        fontList = findViewById(R.id.rvTextFont);
        stickerPanel = findViewById(R.id.llSticker);
        stickerList = findViewById(R.id.rvSticker);
        borderBefore = findViewById(R.id.imgBorderBefore);
        addImage1 = findViewById(R.id.imgAddImg1);
        beforeFrame = findViewById(R.id.cstImgBefore);
        borderAfter = findViewById(R.id.imgBorderAfter);
        addImage2 = findViewById(R.id.imgAddImg2);
        afterFrame = findViewById(R.id.cstImgAfter);
        addImage1.setOnClickListener(this);
        addImage2.setOnClickListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        changeBgButton.setOnClickListener(this);
        bgColorButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        addStickerButton.setOnClickListener(this);
        // The background and both frames share the same kind of touch listener. The buttons above
        // use this activity's onClick instead.
        backgroundView.setOnTouchListener(createImageTouchListener());
        beforeFrame.setOnTouchListener(createImageTouchListener());
        afterFrame.setOnTouchListener(createImageTouchListener());
        // The editor keeps a 720x900 aspect ratio at full screen width
        screenHeight = (screenWidth * 900) / 720;
        // With a 1080 px wide screen the height is 1080 * 900 / 720 = 1350 px, and the editor
        // fills the full width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        editorLayout.setLayoutParams(layoutParams);
        textColorBar.setOnColorChangeListener(new SideBySideColorListener(this));
        backgroundColorBar.setOnColorChangeListener(new BackgroundColorListener(this));
        // The background task runs asynchronously, so the background list may fill after onCreate
        // returns.
        loadBackgrounds();
        setupLists();
    }

    /**
     * The task is given this activity, so it can reach the activity's views and fields. The lint
     * warning about that reference is suppressed.
     */
    private void loadBackgrounds() {
        @SuppressLint("StaticFieldLeak") LoadSideBySideBackgroundsTask task = new LoadSideBySideBackgroundsTask(this);
        task.execute();
    }

    /**
     * Builds the font and sticker path lists from subfolders of the app cache folder, sets up both
     * horizontal lists, and installs the sticker corner icons. A missing folder leaves its list
     * empty, and its adapter then shows no items.
     */
    private void setupLists() {
        fontSettings = new ArrayList<>();
        fontPaths = new ArrayList<>();
        File fontFiles = new File(AppUtils.cacheFile + "/font");
        if (fontFiles.exists()) {
            // Every file in the font folder is taken with no extension check. Each is later opened
            // with Typeface.createFromFile when its row binds.
            for (String file : AppUtils.listNames(fontFiles)) {
                fontPaths.add(new File(fontFiles.getPath() + "/" + file).getAbsolutePath());
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontList.setLayoutManager(layoutManager);
        fontAdapter = new FontAdapter();
        fontList.setAdapter(fontAdapter);
        // The second constructor argument is passed as given for each icon; the close icon gets
        // DeleteIconHandler and the resize icon gets ResizeIconHandler.
        StickerIcon stickerIconClose = new StickerIcon(getDrawable(R.drawable.ic_sticker_close), 0);
        stickerIconClose.setIconHandler(new DeleteIconHandler());
        StickerIcon stickerIconRotate = new StickerIcon(getDrawable(R.drawable.ic_sticker_rotate), 1);
        // Rotation is handled by this activity's own listener rather than a library handler.
        stickerIconRotate.setIconHandler(new SideBySideStickerTouchListener(this));
        StickerIcon stickerIconResize = new StickerIcon(getDrawable(R.drawable.ic_sticker_resize), 3);
        stickerIconResize.setIconHandler(new ResizeIconHandler());
        stickerIcons = Arrays.asList(stickerIconClose, stickerIconResize, stickerIconRotate);
        stickerView.setIcons(stickerIcons);
        stickerView.setStickerActionListener(new SideBySideStickerActionListener(this));
        stickerPaths = new ArrayList<>();
        File stickerFiles = new File(AppUtils.cacheFile + "/sticker");
        if (stickerFiles.exists()) {
            for (String file : AppUtils.listNames(stickerFiles)) {
                File f = new File(stickerFiles.getPath() + "/" + file);
                // The suffix test has no leading dot, so any name ending in the letters jpg or png
                // is accepted, and other images such as jpeg are skipped.
                if (f.getName().endsWith("jpg") || f.getName().endsWith("png")) {
                    stickerPaths.add(f.getPath());
                }
            }
        }
        LinearLayoutManager stickerLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerList.setLayoutManager(stickerLayout);
        stickerList.setAdapter(new StickerAdapter());
    }

    /**
     * Only a RESULT_OK reply to one of the two picker requests is handled. A cancelled pick or any
     * other request code leaves the editor unchanged.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 = before image, 102 = after image
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            Uri selectedImageUri = data.getData();
            // The request code travels with the URI so the task can tell which frame the photo
            // belongs to.
            LoadSideBySideImageTask loadImageTask = new LoadSideBySideImageTask(this, selectedImageUri, requestCode);
            loadImageTask.execute();
        }
    }

    /**
     * Each press closes at most one panel, checked in this fixed order. The leave dialog only
     * appears once no panel is open.
     */
    @Override
    public void onBackPressed() {
        if (backgroundPanel.getVisibility() == View.VISIBLE) {
            backgroundPanel.setVisibility(View.GONE);
            changeBgButton.setImageResource(R.drawable.img_changebackground_normal);
        } else if (backgroundColorPanel.getVisibility() == View.VISIBLE) {
            backgroundColorPanel.setVisibility(View.GONE);
            bgColorButton.setImageResource(R.drawable.img_changebackgroundcolor_normal);
        } else if (textStickerPanel.getVisibility() == View.VISIBLE) {
            textStickerPanel.setVisibility(View.GONE);
        } else if (addTextPanel.getVisibility() == View.VISIBLE) {
            // This also resets the add-text button icon and hides the keyboard, not just the
            // panel.
            hideTextEditing();
        } else if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
            addStickerButton.setImageResource(R.drawable.img_addsticker_normal);
        } else {
            // This branch is reached only when every checked panel is hidden. So a call with
            // nothing open asks the user whether to leave.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Do you want to leave without saving?");
            alertDialogBuilder.setNegativeButton("Leave", new SideBySideConfirmListener(this));
            // Stay has no listener, so it only dismisses the dialog. Leave goes to
            // SideBySideConfirmListener.
            alertDialogBuilder.setPositiveButton("Stay", null);
            alertDialogBuilder.show();
        }
    }

    /**
     * Each click except add-text first ends text editing, and every click clears the sticker
     * selection. Each case then calls onBackPressed to close another open panel before acting.
     * onBackPressed closes only the first visible panel in its order and shows the leave dialog
     * when none is open. So every call is guarded by a visibility check, and the flow relies on at
     * most one panel being open at a time.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != addTextButton.getId()) {
            hideTextEditing();
        }
        stickerView.clearSelection();
        Intent intent;
        switch (v.getId()) {
            case R.id.imgAddImg1:
                if (backgroundPanel.getVisibility() == View.VISIBLE || backgroundColorPanel.getVisibility() == View.VISIBLE || addTextPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // ACTION_PICK with an image MIME type opens the gallery. Code 101 marks the reply
                // for the before frame.
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 101);
                break;
            case R.id.imgAddImg2:
                if (backgroundPanel.getVisibility() == View.VISIBLE || backgroundColorPanel.getVisibility() == View.VISIBLE || addTextPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Code 102 marks the reply for the after frame, so onActivityResult can route it.
                startActivityForResult(intent, 102);
                break;
            case R.id.imgAddSticker:
                // First any other open panel, the text entry dialog among them, is closed. Then, if
                // the sticker panel is already showing, a second back step hides it, so the button
                // works as a toggle.
                if (backgroundPanel.getVisibility() == View.VISIBLE || backgroundColorPanel.getVisibility() == View.VISIBLE || addTextPanel.getVisibility() == View.VISIBLE || textStickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    break;
                }

                stickerPanel.setVisibility(View.VISIBLE);
                addStickerButton.setImageResource(R.drawable.img_addsticker_press);
                break;
            case R.id.imgAddText:
                // The text entry dialog panel is not in this guard, so an open entry dialog stays
                // open while add-text is handled.
                if (backgroundPanel.getVisibility() == View.VISIBLE || backgroundColorPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                if (addTextPanel.getVisibility() == View.VISIBLE) {
                    // A second press while the panel shows closes it through the back chain
                    // instead of reopening it.
                    onBackPressed();
                    break;
                }

                showAddTextPanel();
                break;
            case R.id.imgBgColor:
                if (backgroundPanel.getVisibility() == View.VISIBLE || addTextPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // Works as a toggle like the sticker button: a second press hides the colour panel
                // and restores its icon.
                if (backgroundColorPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                } else {
                    backgroundColorPanel.setVisibility(View.VISIBLE);
                    bgColorButton.setImageResource(R.drawable.img_changebackgroundcolor_press);
                }
                break;
            case R.id.imgChangeBg:
                if (backgroundColorPanel.getVisibility() == View.VISIBLE || addTextPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // Same toggle for the background list: open shows it with the pressed icon, and a
                // second press hides it.
                if (backgroundPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                } else {
                    backgroundPanel.setVisibility(View.VISIBLE);
                    changeBgButton.setImageResource(R.drawable.img_changebackground_press);
                }
                break;
            case R.id.imgD:
                if (backgroundPanel.getVisibility() == View.VISIBLE || backgroundColorPanel.getVisibility() == View.VISIBLE || addTextPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // Both add buttons still visible means no photo has been picked yet
                if (addImage1.getVisibility() == View.VISIBLE && addImage2.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, "Please add photo and create collage", Toast.LENGTH_SHORT).show();
                } else {
                    saveCollage();
                }
                break;
            case R.id.imgP:
                // The on-screen back button behaves exactly like the hardware back key, panel
                // closing included.
                onBackPressed();
        }
    }

    /**
     * Shares the entry dialog's views with showUpdateTextPanel. The title and confirm icon switch
     * it to add mode, and the field is cleared with any earlier error removed.
     */
    private void showAddTextPanel() {
        textStickerPanel.setVisibility(View.VISIBLE);
        TextView textAddTitle = findViewById(R.id.txtTitleText);
        ImageView closeTextSticker = findViewById(R.id.imgCloseTextSticker);
        EditText edtAddText = findViewById(R.id.edtSticker);
        ImageView confirmText = findViewById(R.id.btnAdd);
        textAddTitle.setText("Add Text");
        confirmText.setImageResource(R.drawable.img_text_add);
        edtAddText.setError(null);
        edtAddText.setText("");
        edtAddText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open for the focused field.
        imm.toggleSoftInputFromWindow(edtAddText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        // setOnClickListener replaces any listener left by update mode, so close and confirm now
        // act as add.
        SideBySideTextAddListener textListener = new SideBySideTextAddListener(this, edtAddText);
        closeTextSticker.setOnClickListener(textListener);
        confirmText.setOnClickListener(textListener);
    }

    /**
     * Needs textSticker to be set, because it prefills the field with that sticker's current text.
     * Example: text "Hello" puts the cursor at index 5, after the last character.
     */
    final void showUpdateTextPanel() {
        textStickerPanel.setVisibility(View.VISIBLE);
        TextView updateTextTitle = findViewById(R.id.txtTitleText);
        ImageView closeUpdateText = findViewById(R.id.imgCloseTextSticker);
        EditText updateTextField = findViewById(R.id.edtSticker);
        ImageView updateConfirm = findViewById(R.id.btnAdd);
        updateTextTitle.setText("Update Text");
        updateConfirm.setImageResource(R.drawable.img_text_update);
        updateTextField.setError(null);
        updateTextField.setText(textSticker.textView.getText().toString());
        updateTextField.setSelection(textSticker.textView.getText().toString().length());
        updateTextField.requestFocus();
        InputMethodManager updateImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        updateImm.toggleSoftInputFromWindow(updateTextField.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        // Replaces the add-mode listeners so confirm updates the existing sticker instead of
        // making a new one.
        SideBySideTextEditListener updateListener = new SideBySideTextEditListener(this, updateTextField);
        closeUpdateText.setOnClickListener(updateListener);
        updateConfirm.setOnClickListener(updateListener);
    }

    /**
     * Returns a new listener bound to this activity on each call.
     */
    final TextStickerView.TextStickerListener createTextStickerListener() {
        return new SideBySideTextStickerListener(this);
    }

    /**
     * Goes straight to the platform back handling, skipping this class's panel chain and leave
     * dialog. Calling onBackPressed here would only show the dialog again.
     */
    static void exitWithoutSaving(SideBySideActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * For each text sticker in the text frame, it hides the keyboard and the sticker's controls.
     * An emptied sticker gets placeholder text so it can still be found and double-tapped. The
     * add-text panel and its icon are reset even when the frame holds no stickers.
     */
    public void hideTextEditing() {
        int stickerCount = editorTextFrame.getChildCount();
        for (int i = 0; i < stickerCount; i++) {
            if (editorTextFrame.getChildAt(i) instanceof TextStickerView) {
                View view = getCurrentFocus();
                if (view != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // findViewById searches the whole window and returns the first view with this id,
                // so this relies on each sticker having a distinct id.
                TextStickerView tempTextSticker = findViewById(editorTextFrame.getChildAt(i).getId());
                tempTextSticker.hideControls();
                if (tempTextSticker.textView.getText().toString().isEmpty()) {
                    tempTextSticker.setstring("Double Tap To Enter Text");
                }
            }
        }
        addTextPanel.setVisibility(View.GONE);
        addTextButton.setImageResource(R.drawable.img_addtext_normal);
    }

    @SuppressLint("StaticFieldLeak")
    private void saveCollage() {
        // Saving runs in a background task given this activity, so it can read the editor views.
        SideBySideSaveTask saveTask = new SideBySideSaveTask(this);
        saveTask.execute();
    }

    /**
     * Backs the background picker. Position 0 shows a generated drawable from BackgroundFactory,
     * and later positions load files from backgroundPaths.
     */
    class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {
        /**
         * Gives listeners that receive this adapter a way back to the outer activity.
         */
        final SideBySideActivity activity = SideBySideActivity.this;

        class BackgroundHolder extends RecyclerView.ViewHolder {

            RelativeLayout container;
            FrameLayout border;
            ImageView imageView;

            BackgroundHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.rlSelect);
                border = itemView.findViewById(R.id.flBorder);
                imageView = itemView.findViewById(R.id.imgSticker);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Cells are 60 by 75 density-independent units. At density 3 that is 180 by 225
                // px. The 2 px left margin is raw pixels and is not scaled.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (AppUtils.getDensity(SideBySideActivity.this) * 60), (int) (AppUtils.getDensity(SideBySideActivity.this) * 75));
                params.setMargins(2, 0, 0, 0);
                container.setLayoutParams(params);
            }
        }

        @Override
        public int getItemCount() {
            return backgroundPaths.size();
        }

        @Override
        public void onBindViewHolder(BackgroundHolder holder, final int position) {
            // The path stored at index 0 is never loaded; that slot always shows the generated
            // background.
            if (position == 0) {
                Glide.with(SideBySideActivity.this).load(BackgroundFactory.create()).into(holder.imageView);
            } else {
                Glide.with(SideBySideActivity.this).load(Uri.parse("file://" + backgroundPaths.get(position))).into(holder.imageView);
            }
            // The list's tag holds the selected position
            if (Integer.parseInt(backgroundList.getTag().toString()) == position) {
                holder.border.setBackgroundColor(Color.BLACK);
            } else {
                holder.border.setBackgroundColor(Color.TRANSPARENT);
            }
            // The listener gets the bound position, which it can use to change the selection.
            holder.container.setOnClickListener(new SideBySideBackgroundClickListener(this, position));
        }

        @Override
        public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent drops the root's XML layout params. The holder sizes the
            // inner container in code instead.
            return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_sticker, null));
        }
    }

    /**
     * Lists the cached fonts, each previewed in its own typeface. It highlights the font stored
     * for the text sticker now being edited.
     */
    class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

        final SideBySideActivity activity = SideBySideActivity.this;

        private FontAdapter() {}

        class FontHolder extends RecyclerView.ViewHolder {

            LinearLayout container;
            TextView fontText;

            FontHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.llSelect);
                fontText = itemView.findViewById(R.id.txtFont);
            }
        }

        @Override
        public int getItemCount() {
            return fontPaths.size();
        }

        @Override
        public void onBindViewHolder(FontHolder holder, final int position) {
            // A new Typeface is read from disk on every bind, including when a row is rebound
            // during scrolling.
            holder.fontText.setTypeface(Typeface.createFromFile(fontPaths.get(position)));
            final HashMap<String, Integer> map = fontSettings.get(textSticker.getId());
            // The Integer from the map is unboxed for this comparison, so a map without a "font"
            // key throws NullPointerException.
            if (map.get("font") == position) {
                holder.container.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.container.setBackgroundColor(getResources().getColor(R.color.color_3));
            }
            // The listener gets the sticker's settings map and this row's position, so a tap can
            // change the stored font.
            holder.container.setOnClickListener(new SideBySideFontClickListener(this, map, position));
        }

        @Override
        public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_text_font, null));
        }
    }

    /**
     * Lists cached jpg and png sticker images. It keeps no selection state, so each tap is handled
     * only by its click listener.
     */
    class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

        final SideBySideActivity activity = SideBySideActivity.this;

        private StickerAdapter() {}

        class StickerHolder extends RecyclerView.ViewHolder {

            RelativeLayout container;
            FrameLayout border;
            ImageView imageView;

            StickerHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.rlSelect);
                border = itemView.findViewById(R.id.flBorder);
                imageView = itemView.findViewById(R.id.imgSticker);
                // Cells are square at 55 density-independent units, for example 110 px at density
                // 2, with 1 px raw margins on each side.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (AppUtils.getDensity(SideBySideActivity.this) * 55), (int) (AppUtils.getDensity(SideBySideActivity.this) * 55));
                params.setMargins(1, 0, 1, 0);
                container.setLayoutParams(params);
            }
        }

        @Override
        public int getItemCount() {
            return stickerPaths.size();
        }

        @Override
        public void onBindViewHolder(StickerHolder holder, int position) {
            Glide.with(SideBySideActivity.this).load(Uri.parse("file://" + stickerPaths.get(position))).into(holder.imageView);
            // The listener gets this row's position, which indexes stickerPaths for the chosen
            // image.
            holder.container.setOnClickListener(new SideBySideStickerClickListener(this, position));
        }

        @Override
        public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_sticker, null));
        }
    }

    /**
     * Calls AppCompatActivity's back handling directly, which the overridden onBackPressed never
     * reaches.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
