/*
 * Runs a free-form collage editor: picked images become movable views in a fixed-ratio editor
 * area, with text stickers, image stickers, a chosen background image and a background color
 * layered around them. onCreate builds everything: it starts the interstitial ad, sizes the
 * editor, wires the buttons, starts the background loading task and fills the font and sticker
 * lists. The four bottom panels and the text dialog are kept to one open at a time, because
 * onClick closes any other open one through onBackPressed before toggling its own. The helper
 * listeners and tasks get the activity and work on its package-private fields.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.BackgroundFactory;
import cah.photo.beforeaftercollagecompare.sticker.DeleteIconHandler;
import cah.photo.beforeaftercollagecompare.sticker.ResizeIconHandler;
import cah.photo.beforeaftercollagecompare.sticker.StickerIcon;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;
import cah.photo.beforeaftercollagecompare.touch.MultiTouchListener;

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
import java.util.Random;

/**
 * Central screen state. The FreeForm* listeners, adapters and tasks read and write these
 * package-private fields directly, so renaming or retyping one affects those classes too.
 */
@SuppressWarnings("deprecation")
public class FreeFormActivity extends AppCompatActivity implements View.OnClickListener {
    TextView subjectText;
    RelativeLayout mainLayout;
    RelativeLayout editorLayout;
    FrameLayout editorFrame;
    FrameLayout editorTextFrame;
    StickerView stickerView;


    InterstitialAd interstitialAd;

    ImageView backButton;
    ImageView saveButton;
    ImageView backgroundView;
    ImageView addPhotoButton;
    ImageView changeBgButton;
    ImageView bgColorButton;
    ImageView addTextButton;
    ImageView addStickerButton;

    LinearLayout backgroundPanel;
    LinearLayout bgColorPanel;
    LinearLayout addTextPanel;
    LinearLayout stickerPanel;

    RelativeLayout textStickerLayout;
    private ArrayList<String> imagePaths;

    RecyclerView backgroundList;
    BackgroundAdapter backgroundAdapter;

    RecyclerView fontList;
    RecyclerView stickerList;

    ColorSeekBar textColorBar;
    ColorSeekBar bgColorBar;

    /**
     * Starts as the real screen width in pixels and is also used as the editor width.
     */
    int screenWidth;
    /**
     * Holds the display height only until the end of onCreate. After that it is the editor height,
     * width * 900 / 720, so later readers get the editor height, not the screen height.
     */
    int screenHeight;

    View lastTappedView;
    ImageView iconView;

    /**
     * Indexed by a text sticker's view id in FontAdapter. Each map's "font" entry is the index
     * into fontPaths of that sticker's font.
     */
    ArrayList<HashMap<String, Integer>> fontSettings;

    ArrayList<String> fontPaths;
    ArrayList<String> stickerPaths;
    ArrayList<String> backgroundPaths;

    /**
     * Text sticker that showUpdateTextPanel and FontAdapter work on. It must be non-null before
     * either runs, since both dereference it without a check.
     */
    TextStickerView selectedTextSticker;

    FontAdapter fontAdapter;

    List<StickerIcon> stickerIcons;
    /**
     * Size of one image slot, recomputed for every image in loadEditorImages from the editor
     * frame's current size.
     */
    int cellWidth;
    int cellHeight;
    int padding;

    double lastTapTime = 0.0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_form);


        //////////////////////////////////////// open AdMob Ids ////////////////////////////////
        MobileAds.initialize(this, getString(R.string.app_id));
        // The interstitial is requested as soon as the screen is created, so it can already be
        // loaded when it is needed. FreeFormAdReloadListener handles the ad's events.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = (new AdRequest.Builder())
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new FreeFormAdReloadListener(this));


        // Read before any layout exists. Only the width is kept as a pixel size, because the
        // height is overwritten below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;

        backButton = findViewById(R.id.imgP);
        this.saveButton = findViewById(R.id.imgD);

        this.mainLayout = findViewById(R.id.rlMain);
        this.editorLayout = findViewById(R.id.rlEditor);

        this.editorFrame = findViewById(R.id.flEditor);

        this.editorTextFrame = findViewById(R.id.flEditorText);
        this.stickerView = findViewById(R.id.stickerViewEditor);

        subjectText = findViewById(R.id.txtSuj);
        this.backgroundView = findViewById(R.id.imgBg);

        this.addPhotoButton = findViewById(R.id.imgAddPhoto);
        this.changeBgButton = findViewById(R.id.imgChangeBg);
        this.bgColorButton = findViewById(R.id.imgBgColor);
        this.addTextButton = findViewById(R.id.imgAddText);
        this.addStickerButton = findViewById(R.id.imgAddSticker);


        this.backgroundPanel = findViewById(R.id.llBg);
        this.textStickerLayout = findViewById(R.id.rlTextSticker);
        this.backgroundList = findViewById(R.id.rvBg);
        this.bgColorPanel = findViewById(R.id.llBgColor);
        this.bgColorBar = findViewById(R.id.csBgColor);
        this.addTextPanel = findViewById(R.id.llAddText);
        this.textColorBar = findViewById(R.id.csTxtColor);
        this.fontList = findViewById(R.id.rvTextFont);
        this.stickerPanel = findViewById(R.id.llSticker);
        this.stickerList = findViewById(R.id.rvSticker);


        backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.addPhotoButton.setOnClickListener(this);
        this.changeBgButton.setOnClickListener(this);
        this.bgColorButton.setOnClickListener(this);
        this.addTextButton.setOnClickListener(this);
        this.addStickerButton.setOnClickListener(this);
        // The background gets the touch listener directly, while each picked image gets a new one
        // wrapped in a MultiTouchListener in loadEditorImages.
        this.backgroundView.setOnTouchListener(getTouchListener());


        // Fixes the editor at a 720:900 ratio of the full width. For example, a 1080 px wide
        // screen gives 1080 * 900 / 720 = 1350 px of height, whatever the real screen height is.
        this.screenHeight = (this.screenWidth * 900) / 720;
        LinearLayout.LayoutParams editorLayoutParams = new LinearLayout.LayoutParams(this.screenWidth, this.screenHeight);
        this.editorLayout.setLayoutParams(editorLayoutParams);

        // The text color bar and the background color bar each get their own listener. Which bar
        // drives which color depends only on this wiring.
        this.textColorBar.setOnColorChangeListener(new FreeFormColorChangeListener(this));
        this.bgColorBar.setOnColorChangeListener(new FreeFormBackgroundColorListener(this));
        // Both setup calls come last, after all views are found and the editor size is set.
        // loadBackground only starts its task, so the background list fills later.
        loadBackground();
        setupStickersAndFonts();
    }

    /**
     * Needs the intent to carry an "imgs" string list and editorFrame to be laid out already,
     * since getWidth and getHeight return 0 before layout and every image slot would then be 0 by
     * 0. Each path gets its own ImageView, loaded by Glide from a file Uri, padded by 10 px, and
     * sized and placed by how many images there are.
     */
    final void loadEditorImages() {
        this.imagePaths = getIntent().getStringArrayListExtra("imgs");
        for (int i = 0; i < this.imagePaths.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setOnTouchListener(new MultiTouchListener(getTouchListener()));
            this.editorFrame.addView(iv);
            Glide.with(this).load(Uri.parse("file://" + this.imagePaths.get(i))).into(iv);
            // Reset on every pass, so the one-third sizes set by cases 3, 5 and 6 never carry over
            // to the next image.
            this.cellWidth = this.editorFrame.getWidth() / 2;
            this.cellHeight = this.editorFrame.getHeight() / 2;
            this.padding = 10;
            // The cast only works after addView, because the FrameLayout gives the child its
            // FrameLayout.LayoutParams at that point. Before addView, getLayoutParams would return
            // null.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv.getLayoutParams();
            iv.setPadding(this.padding, this.padding, this.padding, this.padding);
            // Place each image in the frame depending on how many images were picked
            switch (this.imagePaths.size()) {
                case 1:
                    layoutParams.gravity = Gravity.CENTER;
                    break;
                case 2:
                    if (i != 1) {
                        break;
                    }
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    break;
                case 3:
                    this.cellWidth = this.editorFrame.getWidth() / 3;
                    this.cellHeight = this.editorFrame.getHeight() / 3;
                    if (i != 1) {
                        if (i != 2) {
                            break;
                        }
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        break;
                    }
                    layoutParams.gravity = Gravity.CENTER;
                    break;
                case 4:
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                break;
                            }
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            break;
                        }
                        layoutParams.gravity = Gravity.BOTTOM;
                        break;
                    }
                    layoutParams.gravity = Gravity.RIGHT;
                    break;
                // Five images use half-width, third-height slots: top-left, top-right, center,
                // bottom-left and bottom-right.
                case 5:
                    this.cellHeight = this.editorFrame.getHeight() / 3;
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    break;
                                }
                                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                                break;
                            }
                            layoutParams.gravity = Gravity.BOTTOM;
                            break;
                        }
                        layoutParams.gravity = Gravity.CENTER;
                        break;
                    }
                    layoutParams.gravity = Gravity.RIGHT;
                    break;
                case 6:
                    this.cellHeight = this.editorFrame.getHeight() / 3;
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    if (i != 5) {
                                        break;
                                    }
                                    layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                                    break;
                                }
                                layoutParams.gravity = Gravity.BOTTOM;
                                break;
                            }
                            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                            break;
                        }
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        break;
                    }
                    layoutParams.gravity = Gravity.RIGHT;
                    break;
            }
            // Set on the params object that is already attached to the view. The layout pass
            // requested by addView picks up the new size.
            layoutParams.width = cellWidth;
            layoutParams.height = cellHeight;
        }

        // The hint shows at most once per process. It needs the view's tag still at "0" and
        // AppUtils.hintShown unset. Both are flipped here so later calls skip it.
        if(subjectText.getTag().toString().equals("0") && !AppUtils.hintShown)
        {
            AppUtils.hintShown = true;
            subjectText.setVisibility(View.VISIBLE);
            subjectText.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_show));
            subjectText.setTag("1");

            Handler handler = new Handler();
            // Runs FreeFormHideRunnable on a Handler 5000 ms after the hint text fades in.
            handler.postDelayed(new FreeFormHideRunnable(this), 5000);
        }
    }


    /**
     * Shares the dialog views with showUpdateTextPanel and switches them into add mode: new title
     * and icon, error and text cleared, focus and the soft keyboard forced up. One
     * FreeFormTextAddListener replaces the listeners on both the close and confirm buttons, so
     * those buttons act for adding until the update panel rebinds them.
     */
    private void showAddTextPanel() {
        this.textStickerLayout.setVisibility(View.VISIBLE);
        TextView titleText = findViewById(R.id.txtTitleText);
        ImageView closeTextButton = findViewById(R.id.imgCloseTextSticker);
        EditText textEditText = findViewById(R.id.edtSticker);
        ImageView confirmButton = findViewById(R.id.btnAdd);
        titleText.setText("Add Text");
        confirmButton.setImageResource(R.drawable.img_text_add);
        textEditText.setError(null);
        textEditText.setText("");
        textEditText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .toggleSoftInputFromWindow(textEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        FreeFormTextAddListener textAddListener = new FreeFormTextAddListener(this, textEditText);
        closeTextButton.setOnClickListener(textAddListener);
        confirmButton.setOnClickListener(textAddListener);
    }

    /**
     * Same dialog as showAddTextPanel, in update mode. It copies the text of selectedTextSticker
     * into the field and puts the cursor at its end, so selectedTextSticker must be set first.
     * FreeFormTextEditListener then takes over both buttons.
     */
    final void showUpdateTextPanel() {

        this.textStickerLayout.setVisibility(View.VISIBLE);
        TextView titleText = findViewById(R.id.txtTitleText);
        ImageView closeTextButton = findViewById(R.id.imgCloseTextSticker);
        EditText textEditText = findViewById(R.id.edtSticker);
        ImageView confirmButton = findViewById(R.id.btnAdd);
        titleText.setText("Update Text");
        confirmButton.setImageResource(R.drawable.img_text_update);
        textEditText.setError(null);
        textEditText.setText(this.selectedTextSticker.textView.getText().toString());
        textEditText.setSelection(this.selectedTextSticker.textView.getText().toString().length());
        textEditText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(textEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        FreeFormTextEditListener textEditListener = new FreeFormTextEditListener(this, textEditText);
        closeTextButton.setOnClickListener(textEditListener);
        confirmButton.setOnClickListener(textEditListener);
    }

    // Lets other classes of this package run the default back behaviour
    static void performBackPressed(FreeFormActivity activity) {
        // Goes through superOnBackPressed, which skips this class's onBackPressed override. So the
        // panel checks and the leave dialog are not run a second time.
        activity.superOnBackPressed();
    }


    /**
     * Closes at most one layer per press, in this order: background panel, background color panel,
     * text dialog, text panel, sticker panel. Where a button shows its panel's state, its icon
     * goes back to the normal image. Only when nothing is open does it ask before leaving.
     */
    @Override
    public void onBackPressed() {
        if (this.backgroundPanel.getVisibility() == View.VISIBLE) {
            this.backgroundPanel.setVisibility(View.GONE);
            this.changeBgButton.setImageResource(R.drawable.img_changebackground_normal);
        } else if (this.bgColorPanel.getVisibility() == View.VISIBLE) {
            this.bgColorPanel.setVisibility(View.GONE);
            this.bgColorButton.setImageResource(R.drawable.img_changebackgroundcolor_normal);
        } else if (this.textStickerLayout.getVisibility() == View.VISIBLE) {
            this.textStickerLayout.setVisibility(View.GONE);
        } else if (this.addTextPanel.getVisibility() == View.VISIBLE) {
            finishTextEditing();
        } else if (this.stickerPanel.getVisibility() == View.VISIBLE) {
            this.stickerPanel.setVisibility(View.GONE);
            this.addStickerButton.setImageResource(R.drawable.img_addsticker_normal);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to leave without saving?");
            // "Leave" sits on the negative button and runs ClearDialogClickListener. "Stay" has a
            // null listener, so it only closes the dialog.
            builder.setNegativeButton("Leave", new ClearDialogClickListener(this));
            builder.setPositiveButton("Stay", null);
            builder.show();
        }
    }

    /**
     * Any click except add-text ends text editing first, which also hides the text panel. Each
     * panel button then closes whatever other panel is open, using one onBackPressed call, since
     * only one is open at a time. After that it toggles its own panel. Example: the sticker panel
     * is open and background color is tapped. The first check hides the sticker panel, and the
     * second finds the color panel hidden and shows it with its pressed icon. Tapping background
     * color again closes it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != this.addTextButton.getId()) {
            finishTextEditing();
        }
        this.stickerView.clearSelection();
        Intent intent;
        switch (view.getId()) {
            case R.id.imgAddPhoto:
                if (this.backgroundPanel.getVisibility() == View.VISIBLE || this.bgColorPanel.getVisibility() == View.VISIBLE || this.addTextPanel.getVisibility() == View.VISIBLE || this.stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // Request code 101 comes back through onActivityResult, which hands the picked Uri
                // to LoadFreeFormImageTask.
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 101);
                return;
            case R.id.imgAddSticker:
                if (this.backgroundPanel.getVisibility() == View.VISIBLE || this.bgColorPanel.getVisibility() == View.VISIBLE || this.addTextPanel.getVisibility() == View.VISIBLE || this.textStickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                if (this.stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    return;
                } else {
                    this.stickerPanel.setVisibility(View.VISIBLE);
                    this.addStickerButton.setImageResource(R.drawable.img_addsticker_press);
                    return;
                }
            case R.id.imgAddText:
                if (this.backgroundPanel.getVisibility() == View.VISIBLE || this.bgColorPanel.getVisibility() == View.VISIBLE || this.stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // The add-text button skips finishTextEditing above, so the text panel can still
                // be open here. A second tap then closes it through onBackPressed instead of
                // opening the dialog again.
                if (this.addTextPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    return;
                } else {
                    showAddTextPanel();
                    return;
                }
            case R.id.imgBgColor:
                if (this.backgroundPanel.getVisibility() == View.VISIBLE || this.addTextPanel.getVisibility() == View.VISIBLE || this.stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                if (this.bgColorPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    return;
                } else {
                    bgColorPanel.setVisibility(View.VISIBLE);
                    bgColorButton.setImageResource(R.drawable.img_changebackgroundcolor_press);
                    return;
                }
            case R.id.imgChangeBg:
                if (this.bgColorPanel.getVisibility() == View.VISIBLE || this.addTextPanel.getVisibility() == View.VISIBLE || this.stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                if (this.backgroundPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    return;
                } else {
                    this.backgroundPanel.setVisibility(View.VISIBLE);
                    this.changeBgButton.setImageResource(R.drawable.img_changebackground_press);
                    return;
                }
            // Open panels are closed before saving, so that their state does not carry into the
            // save.
            case R.id.imgD:
                if (this.backgroundPanel.getVisibility() == View.VISIBLE || this.bgColorPanel.getVisibility() == View.VISIBLE || this.addTextPanel.getVisibility() == View.VISIBLE || this.stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                saveImage();
                return;
            case R.id.imgP:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    /**
     * Returns a value from 0 up to start, both included, so randomInt(5) gives 0 to 5. A negative
     * start, or Integer.MAX_VALUE, whose + 1 overflows, makes nextInt get a bound of 0 or less,
     * and it throws IllegalArgumentException.
     */
    final int randomInt(int start) {
        return new Random().nextInt(start + 1);
    }

    /**
     * For every TextStickerView child of the text frame, it hides the keyboard when some view has
     * focus, hides that sticker's controls and gives an emptied sticker placeholder text again.
     * The text panel is hidden and its button reset even when there are no text stickers.
     */
    public void finishTextEditing() {
        for (int i = 0; i < this.editorTextFrame.getChildCount(); i++) {
            if (this.editorTextFrame.getChildAt(i) instanceof TextStickerView) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }

                // Looks the child up again by id across the whole activity, so each text sticker
                // depends on having an id no other view shares.
                TextStickerView sticker = findViewById(this.editorTextFrame.getChildAt(i).getId());
                sticker.hideControls();
                if (sticker.textView.getText().toString().isEmpty()) {
                    sticker.setstring("Double Tap To Enter Text");
                }
            }
        }
        this.addTextPanel.setVisibility(View.GONE);
        this.addTextButton.setImageResource(R.drawable.img_addtext_normal);
    }

    /**
     * Each call makes a new FreeFormTouchListener, so the background and every image view get
     * separate instances.
     */
    final View.OnTouchListener getTouchListener() {
        return new FreeFormTouchListener(this);
    }

    final TextStickerView.TextStickerListener getTextStickerListener() {
        return new FreeFormTextStickerListener(this);
    }

    @SuppressLint("StaticFieldLeak")
    private void saveImage() {
        // The save work itself happens in FreeFormSaveTask, which gets this activity to read its
        // views and state.
        new FreeFormSaveTask(this).execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void loadBackground() {
        new LoadFreeFormBackgroundsTask(this).execute();
    }


    /**
     * Lists backgroundPaths. Position 0 is always drawn from BackgroundFactory.create() rather
     * than a file, so entry 0 of the list is counted but never loaded as a path.
     */
    class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {


        final FreeFormActivity activity = FreeFormActivity.this;
        BackgroundAdapter() {

        }

        @Override
        public int getItemCount() {

            // backgroundPaths must be assigned before the list asks for its count, or this
            // dereference fails.
            return backgroundPaths.size();
        }

        @Override
        public void onBindViewHolder(FreeFormActivity.BackgroundAdapter.BackgroundViewHolder holder, int position) {
            (position == 0 ? Glide.with(FreeFormActivity.this).load(BackgroundFactory.create()) : Glide.with(FreeFormActivity.this).load(Uri.parse("file://" + FreeFormActivity.this.backgroundPaths.get(position)))).into(holder.thumbnail);
            // The selected background index is stored as text in the RecyclerView's tag. It must
            // parse as an integer. For example, a tag of "2" gives the third thumbnail a black
            // border and all others a transparent one.
            if (Integer.parseInt(FreeFormActivity.this.backgroundList.getTag().toString()) == position) {
                holder.borderLayout.setBackgroundColor(Color.BLACK);
            } else {
                holder.borderLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            holder.selectLayout.setOnClickListener(new FreeFormThumbClickListener(this, position));
        }

        @Override
        public FreeFormActivity.BackgroundAdapter.BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params of the item's root are not
            // applied. The ViewHolder sets its own size for the inner select layout.
            return new FreeFormActivity.BackgroundAdapter.BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_sticker, null));
        }

        class BackgroundViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout selectLayout;
            FrameLayout borderLayout;
            ImageView thumbnail;

            BackgroundViewHolder(View itemView) {
                super(itemView);
                this.selectLayout = itemView.findViewById(R.id.rlSelect);
                this.borderLayout = itemView.findViewById(R.id.flBorder);
                this.thumbnail = itemView.findViewById(R.id.imgSticker);
                this.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Converts 60 x 75 dp to pixels with AppUtils.getDensity. At density 3.0 that is
                // 180 x 225 px. The 2 px left margin is raw pixels and is not scaled.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (AppUtils.getDensity(FreeFormActivity.this) * 60.0f), (int) (AppUtils.getDensity(FreeFormActivity.this) * 75.0f));
                layoutParams.setMargins(2, 0, 0, 0);
                this.selectLayout.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Builds the font and sticker lists from folders under AppUtils.cacheFile. A missing folder
     * leaves its list empty, so its adapter shows no items. fontSettings also starts empty here.
     * Entries must be added for text sticker ids before FontAdapter binds, or its get call goes
     * out of range.
     */
    private void setupStickersAndFonts() {
        this.fontSettings = new ArrayList<>();
        this.fontPaths = new ArrayList<>();
        File fontFolder = new File(AppUtils.cacheFile + "/font");
        if (fontFolder.exists()) {
            for (String path : AppUtils.listNames(fontFolder)) {
                this.fontPaths.add(new File(fontFolder.getPath() + "/" + path).getAbsolutePath());
            }
        }

        this.fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.fontAdapter = new FontAdapter();
        this.fontList.setAdapter(this.fontAdapter);
        StickerIcon deleteIcon = new StickerIcon(getDrawable(R.drawable.ic_sticker_close), 0);
        deleteIcon.setIconHandler(new DeleteIconHandler());
        StickerIcon rotateIcon = new StickerIcon(getDrawable(R.drawable.ic_sticker_rotate), 1);
        rotateIcon.setIconHandler(new FreeFormStickerListener(this));
        StickerIcon resizeIcon = new StickerIcon(getDrawable(R.drawable.ic_sticker_resize), 3);
        resizeIcon.setIconHandler(new ResizeIconHandler());
        // The icons are handed to the StickerView in the order delete, resize, rotate, which
        // differs from the order they were created in.
        this.stickerIcons = Arrays.asList(deleteIcon, resizeIcon, rotateIcon);
        this.stickerView.setIcons(this.stickerIcons);
        this.stickerView.setStickerActionListener(new FreeFormStickerActionListener(this));

        this.stickerPaths = new ArrayList<>();
        File stickerFolder = new File(AppUtils.cacheFile + "/sticker");
        if (stickerFolder.exists()) {
            for (String path : AppUtils.listNames(stickerFolder)) {
                File sticker = new File(stickerFolder.getPath() + "/" + path);
                // Plain, case-sensitive suffix check: names ending in "PNG" or "jpeg" are skipped,
                // and any name ending in the letters jpg or png is kept.
                if (sticker.getName().endsWith("jpg") || sticker.getName().endsWith("png")) {
                    this.stickerPaths.add(sticker.getPath());
                }
            }
        }
        this.stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerList.setAdapter(new StickerAdapter());
    }

    /**
     * Lists fontPaths, shows each name in its own typeface and marks the font of
     * selectedTextSticker as selected.
     */
    class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

        final FreeFormActivity activity = FreeFormActivity.this;

        private FontAdapter() {
        }

        class FontViewHolder extends RecyclerView.ViewHolder {
            LinearLayout selectLayout;
            TextView fontName;

            FontViewHolder(View itemView) {
                super(itemView);
                this.selectLayout = itemView.findViewById(R.id.llSelect);
                this.fontName = itemView.findViewById(R.id.txtFont);
            }
        }

        @Override
        public int getItemCount() {
            return fontPaths.size();
        }

        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            // Builds the Typeface from the file on every bind, so scrolling reads font files
            // again.
            holder.fontName.setTypeface(Typeface.createFromFile(fontPaths.get(position)));
            // Both selectedTextSticker and a fontSettings entry at its id are required here. The
            // "font" Integer is unboxed in the comparison below, so a map without that key would
            // throw.
            final HashMap<String, Integer> fontSetting = fontSettings.get(selectedTextSticker.getId());
            if (fontSetting.get("font") == position) {
                holder.selectLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.selectLayout.setBackgroundColor(getResources().getColor(R.color.color_3));
            }
            // FontClickListener gets the same settings map, so a font choice can be written
            // straight into this sticker's entry.
            holder.selectLayout.setOnClickListener(new FontClickListener(this, fontSetting, position));
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_text_font, null));
        }
    }

    class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

        final FreeFormActivity activity = FreeFormActivity.this;

        private StickerAdapter() {
        }

        class StickerViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout selectLayout;
            FrameLayout borderLayout;
            ImageView thumbnail;

            StickerViewHolder(View itemView) {
                super(itemView);
                this.selectLayout = itemView.findViewById(R.id.rlSelect);
                this.borderLayout = itemView.findViewById(R.id.flBorder);
                this.thumbnail = itemView.findViewById(R.id.imgSticker);
                // 55 dp square slots scaled by density, for example 110 x 110 px at density 2.0.
                // The 1 px side margins are raw pixels.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (AppUtils.getDensity(FreeFormActivity.this) * 55.0f), (int) (AppUtils.getDensity(FreeFormActivity.this) * 55.0f));
                layoutParams.setMargins(1, 0, 1, 0);
                this.selectLayout.setLayoutParams(layoutParams);
            }
        }

        @Override
        public int getItemCount() {
            return stickerPaths.size();
        }

        @Override
        public void onBindViewHolder(StickerViewHolder holder, int position) {
            Glide.with(FreeFormActivity.this).load(Uri.parse("file://" + stickerPaths.get(position))).into(holder.thumbnail);
            // StickerAddClickListener gets only the index and reads the matching path in
            // stickerPaths.
            holder.selectLayout.setOnClickListener(new StickerAddClickListener(this, position));
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_sticker, null));
        }
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. On success, data is expected to
        // carry the picked Uri.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            // Both request codes go to the same task, which is given the code so the two can be
            // handled differently.
            new LoadFreeFormImageTask(this, data.getData(), requestCode).execute();
        }
    }

    /**
     * Calls the framework back behaviour directly, which by default finishes the activity.
     * performBackPressed reaches it through this method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
