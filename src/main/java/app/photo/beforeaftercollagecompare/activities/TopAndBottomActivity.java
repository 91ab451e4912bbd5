/*
 * Builds a before/after collage of two photos stacked top and bottom over a background image or
 * color, with text stickers and image stickers, and saves the result. onCreate runs init (ads,
 * view lookup, listeners, editor sizing), then starts the background-loading task, then
 * setupStickersAndFonts fills the font and sticker lists from the cache folder for the horizontal
 * pickers. onClick routes the toolbar buttons and keeps the option panels apart by closing the
 * open one through onBackPressed, which closes one panel per call in a fixed order before offering
 * to leave. Photos picked with request codes 101 and 102 come back in onActivityResult and are
 * loaded by a task that receives the code.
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
import cah.photo.beforeaftercollagecompare.other.BackgroundFactory;
import cah.photo.beforeaftercollagecompare.other.CustomImgFrame;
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

public class TopAndBottomActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Paths shown in the background picker; index 0 is drawn from BackgroundFactory.create()
     * instead of its path, so the list needs an entry at 0 for that default item.
     */
    ArrayList<String> backgroundPaths;
    FrameLayout editorFrame;
    LinearLayout bgColorLayout;
    LinearLayout bgLayout;
    ImageView bgImage;
    ImageView changeBgButton;
    ImageView bgColorButton;
    ColorSeekBar bgColorBar;
    LinearLayout addTextLayout;
    ColorSeekBar textColorBar;
    double lastTapTime = 0.0d;
    ImageView btnBack;
    ImageView btnSave;
    RelativeLayout mainLayout;
    RelativeLayout editorLayout;
    FrameLayout textFrame;
    /**
     * Holds the display height only briefly: init overwrites it with the editor height derived
     * from the width.
     */
    int screenHeight;
    RecyclerView bgRecycler;
    BackgroundAdapter backgroundAdapter;
    int screenWidth;
    TextView subjectText;
    ImageView addImage1Button;
    ImageView addImage2Button;
    ImageView addTextButton;
    ImageView addStickerButton;
    CustomImgFrame beforeFrame;
    CustomImgFrame afterFrame;
    ImageView borderAfterImage;
    ImageView borderBeforeImage;
    StickerView stickerView;
    ArrayList<String> fontPaths;
    RecyclerView fontRecycler;
    FontAdapter fontAdapter;
    /**
     * The text sticker the font picker works on; FontAdapter reads its id on every bind, so it
     * must be set before the font list is bound.
     */
    TextStickerView activeTextSticker;
    /**
     * Per-text-sticker settings, indexed by the sticker view's id rather than by position, so each
     * text sticker's id must be a valid index here; the "font" entry holds the chosen position in
     * fontPaths.
     */
    ArrayList<HashMap<String, Integer>> fontSettings;
    LinearLayout stickerLayout;
    ArrayList<String> stickerPaths;
    RecyclerView stickerRecycler;
    List<StickerIcon> stickerIcons;
    View lastTappedView;
    InterstitialAd interstitialAd;
    RelativeLayout textStickerLayout;

    public TopAndBottomActivity() {
    }

    /**
     * Lists the sticker images from stickerPaths; a tap hands the item position to a
     * StickerImageClickListener.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

        final TopAndBottomActivity activity = TopAndBottomActivity.this;
        private ImageAdapter() {
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with no parent, so the root's layout params from XML are not applied; the
            // holder sets its own size instead.
            return new ImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_sticker, null));
        }

        @Override
        public void onBindViewHolder(ImageHolder imageHolder, int position) {
            Glide.with(TopAndBottomActivity.this).load(Uri.parse("file://" + TopAndBottomActivity.this.stickerPaths.get(position))).into(imageHolder.imageView);
            imageHolder.selectLayout.setOnClickListener(new StickerImageClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return TopAndBottomActivity.this.stickerPaths.size();
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            FrameLayout borderLayout;
            ImageView imageView;
            RelativeLayout selectLayout;

            ImageHolder(View view) {
                super(view);
                this.selectLayout = view.findViewById(R.id.rlSelect);
                this.borderLayout = view.findViewById(R.id.flBorder);
                this.imageView = view.findViewById(R.id.imgSticker);
                // Each cell is 55 dp square in pixels; at density 3.0 that is 165 x 165 px, and
                // the cast truncates any fraction.
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((int) (AppUtils.getDensity(TopAndBottomActivity.this) * 55.0f), (int) (AppUtils.getDensity(TopAndBottomActivity.this) * 55.0f));
                // These margins are raw pixels, not dp, so they do not scale with density.
                frameParams.setMargins(1, 0, 1, 0);
                this.selectLayout.setLayoutParams(frameParams);
            }
        }
    }

    /**
     * Lists the cached fonts, each label drawn in its own typeface, and marks the font chosen for
     * the active text sticker.
     */
    class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

        final TopAndBottomActivity activity = TopAndBottomActivity.this;
        private FontAdapter() {
        }

        @Override
        public FontHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FontHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_text_font, null));
        }

        @Override
        public void onBindViewHolder(FontHolder fontHolder, int position) {
            // The typeface is built from the font file on every bind, not cached between binds.
            fontHolder.fontText.setTypeface(Typeface.createFromFile(fontPaths.get(position)));
            HashMap<String, Integer> hashMap = fontSettings.get(activeTextSticker.getId());
            // The stored value is unboxed for the comparison, so the map must hold a "font" entry;
            // the matching row gets the primary color and every other row color_3.
            if (hashMap.get("font") == position) {
                fontHolder.selectLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                fontHolder.selectLayout.setBackgroundColor(getResources().getColor(R.color.color_3));
            }
            // The listener gets the sticker's own settings map so a tap can record the new font
            // position in it.
            fontHolder.selectLayout.setOnClickListener(new FontOptionClickListener(this, hashMap, position));
        }

        @Override
        public int getItemCount() {
            return fontPaths.size();
        }

        class FontHolder extends RecyclerView.ViewHolder {
            LinearLayout selectLayout;
            TextView fontText;

            FontHolder(View view) {
                super(view);
                this.fontText = view.findViewById(R.id.txtFont);
                this.selectLayout = view.findViewById(R.id.llSelect);
            }
        }
    }

    /**
     * Lists background choices with a black border around the one whose index is stored in the
     * recycler's tag.
     */
    class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {

        final TopAndBottomActivity activity = TopAndBottomActivity.this;
        BackgroundAdapter() {
        }

        @Override
        public BackgroundHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new BackgroundHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_sticker, null));
        }

        @Override
        public void onBindViewHolder(BackgroundHolder backgroundHolder, int position) {
            // The first item shows the default background, the others are files.
            (position == 0 ? Glide.with(TopAndBottomActivity.this).load(BackgroundFactory.create())
                    : Glide.with(TopAndBottomActivity.this).load(Uri.parse("file://" + backgroundPaths.get(position)))).into(backgroundHolder.imageView);
            // The recycler's tag holds the selected background index as text; the matching item
            // gets a black border, all others a transparent one. The tag must be set before binding
            // or parsing it fails.
            if (Integer.parseInt(bgRecycler.getTag().toString()) == position) {
                backgroundHolder.borderLayout.setBackgroundColor(Color.BLACK);
            } else {
                backgroundHolder.borderLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            // The listener receives the bound position, which is the index compared against the
            // recycler's tag.
            backgroundHolder.selectLayout.setOnClickListener(new TopAndBottomBackgroundClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return backgroundPaths.size();
        }

        class BackgroundHolder extends RecyclerView.ViewHolder {
            FrameLayout borderLayout;
            ImageView imageView;
            RelativeLayout selectLayout;

            BackgroundHolder(View view) {
                super(view);
                this.selectLayout = view.findViewById(R.id.rlSelect);
                this.borderLayout = view.findViewById(R.id.flBorder);
                this.imageView = view.findViewById(R.id.imgSticker);
                // Center crop fills the whole thumbnail whatever the background's proportions.
                this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Background cells are 60 x 75 dp; at density 2.0 that gives 120 x 150 px.
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((int) (AppUtils.getDensity(TopAndBottomActivity.this) * 60.0f), (int) (AppUtils.getDensity(TopAndBottomActivity.this) * 75.0f));
                frameParams.setMargins(2, 0, 0, 0);
                this.selectLayout.setLayoutParams(frameParams);
            }
        }
    }

    /**
     * Each call returns a new TextStickerSelectListener bound to this activity.
     */
    final TextStickerView.TextStickerListener createTextStickerListener() {
        return new TextStickerSelectListener(this);
    }

    /**
     * Opens the shared text entry overlay in add mode: the field is emptied, focused and the
     * keyboard forced up, and one listener holding the field serves both the close and the add
     * button.
     */
    private void showAddTextDialog() {
        textStickerLayout.setVisibility(View.VISIBLE);
        TextView txtTitle = findViewById(R.id.txtTitleText);
        ImageView btnClose = findViewById(R.id.imgCloseTextSticker);
        EditText edtText = findViewById(R.id.edtSticker);
        ImageView btnAdd = findViewById(R.id.btnAdd);
        txtTitle.setText("Add Text");
        btnAdd.setImageResource(R.drawable.img_text_add);
        // Clears any error mark left on the shared field from an earlier entry.
        edtText.setError(null);
        edtText.setText("");
        edtText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(edtText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        TopAndBottomTextAddListener listener = new TopAndBottomTextAddListener(this,edtText);
        btnClose.setOnClickListener(listener);
        btnAdd.setOnClickListener(listener);
    }

    /**
     * Opens the same overlay in update mode, prefilled with the active sticker's text;
     * activeTextSticker must be non-null or reading its text fails.
     */
    final void showUpdateTextDialog() {
        this.textStickerLayout.setVisibility(View.VISIBLE);
        TextView txtTitle = findViewById(R.id.txtTitleText);
        ImageView btnClose = findViewById(R.id.imgCloseTextSticker);
        EditText edtText = findViewById(R.id.edtSticker);
        final ImageView btnUpdate = findViewById(R.id.btnAdd);
        txtTitle.setText("Update Text");
        btnUpdate.setImageResource(R.drawable.img_text_update);
        edtText.setError(null);
        edtText.setText(this.activeTextSticker.textView.getText().toString());
        // Puts the caret after the last character so typing continues the existing text.
        edtText.setSelection(this.activeTextSticker.textView.getText().toString().length());
        edtText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(edtText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        // The update listener replaces the add listener on the same two buttons, since both modes
        // share these views.
        TopAndBottomTextEditListener listener = new TopAndBottomTextEditListener(this,edtText);
        btnClose.setOnClickListener(listener);
        btnUpdate.setOnClickListener(listener);
    }

    // Lets the leave dialog run the default back handling of the activity.
    static void closeWithDefaultBack(TopAndBottomActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Each call builds a separate listener, so the background and both photo frames each get their
     * own instance.
     */
    private View.OnTouchListener createTouchListener() {
        return new TopAndBottomTouchListener(this);
    }


    /**
     * Runs the save task; onClick only calls this after checking that the add-image buttons are
     * not both still visible.
     */
    @SuppressLint({"StaticFieldLeak"})
    private void saveImage() {
        new TopAndBottomSaveTask(this).execute();
    }

    @SuppressLint({"StaticFieldLeak"})
    private void loadBackgrounds() {
        new LoadTopAndBottomBackgroundsTask(this).execute();
    }

    /**
     * Needs the views that init looks up, so it must run after init. Fonts and stickers are read
     * from folders under the cache path; a missing folder just leaves its list empty.
     */
    private void setupStickersAndFonts() {
        this.fontSettings = new ArrayList<>();
        this.fontPaths = new ArrayList<>();
        File file = new File(AppUtils.cacheFile + "/font");
        if (file.exists()) {
            // A path that is not a readable directory lists no names, even though it exists.
            for (String name : AppUtils.listNames(file)) {
                // Absolute paths are stored because FontAdapter opens each one directly with
                // Typeface.createFromFile.
                this.fontPaths.add(new File(file.getPath() + "/" + name).getAbsolutePath());
            }
        }
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.fontAdapter = new FontAdapter();
        this.fontRecycler.setAdapter(this.fontAdapter);
        StickerIcon closeIcon = new StickerIcon(getDrawable(R.drawable.ic_sticker_close), 0);
        closeIcon.setIconHandler(new DeleteIconHandler());
        StickerIcon rotateIcon = new StickerIcon(getDrawable(R.drawable.ic_sticker_rotate), 1);
        rotateIcon.setIconHandler(new StickerGestureListener(this));
        StickerIcon resizeIcon = new StickerIcon(getDrawable(R.drawable.ic_sticker_resize), 3);
        resizeIcon.setIconHandler(new ResizeIconHandler());
        // The icon list is ordered close, resize, rotate, not in the order the icons were built.
        this.stickerIcons = Arrays.asList(closeIcon, resizeIcon, rotateIcon);
        this.stickerView.setIcons(this.stickerIcons);
        this.stickerView.setStickerActionListener(new StickerSelectListener(this));
        this.stickerPaths = new ArrayList<>();
        File stickerFolder = new File(AppUtils.cacheFile + "/sticker");
        if (stickerFolder.exists()) {
            for (String name : AppUtils.listNames(stickerFolder)) {
                File stickerFile = new File(stickerFolder.getPath() + "/" + name);
                // The suffix test is case-sensitive, so a name ending in "PNG" is skipped and any
                // name ending in those letters passes, with or without a dot.
                if (stickerFile.getName().endsWith("jpg") || stickerFile.getName().endsWith("png")) {
                    this.stickerPaths.add(stickerFile.getPath());
                }
            }
        }
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerRecycler.setAdapter(new ImageAdapter());
    }


    @Override
    @SuppressLint({"StaticFieldLeak"})
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the two picker request codes are handled, 101 for the before image and 102 for the
        // after image. A cancelled pick returns another code and is ignored, so intent is only
        // read when it is present.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            Uri data = intent.getData();
            // The request code is forwarded so the task can tell which of the two photo slots
            // receives the image.
            new LoadTopAndBottomImageTask(this, data, requestCode).execute();
        }
    }

    /**
     * Each press closes at most one open part, checked in this order: background list, background
     * color bar, text entry overlay, add-text panel, sticker panel. The leave prompt shows only
     * when none of them is visible.
     */
    @Override
    public void onBackPressed() {
        if (this.bgLayout.getVisibility() == View.VISIBLE) {
            this.bgLayout.setVisibility(View.GONE);
            this.changeBgButton.setImageResource(R.drawable.img_changebackground_normal);
        } else if (this.bgColorLayout.getVisibility() == View.VISIBLE) {
            this.bgColorLayout.setVisibility(View.GONE);
            this.bgColorButton.setImageResource(R.drawable.img_changebackgroundcolor_normal);
        } else if (this.textStickerLayout.getVisibility() == View.VISIBLE) {
            this.textStickerLayout.setVisibility(View.GONE);
        } else if (this.addTextLayout.getVisibility() == View.VISIBLE) {
            // hideAddTextPanel also hides keyboards, sticker controls and resets the add-text
            // button icon, not just the panel.
            hideAddTextPanel();
        } else if (this.stickerLayout.getVisibility() == View.VISIBLE) {
            this.stickerLayout.setVisibility(View.GONE);
            this.addStickerButton.setImageResource(R.drawable.img_addsticker_normal);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to leave without saving?");
            // "Leave" is the negative button and runs the confirm listener; "Stay" has no
            // listener, so the dialog simply closes.
            builder.setNegativeButton("Leave", new DialogConfirmListener(this));
            builder.setPositiveButton("Stay", null);
            builder.show();
        }
    }

    /**
     * Every button passes through two resets before the switch: the add-text panel is hidden for
     * all but the add-text button, and any sticker selection is cleared.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != this.addTextButton.getId()) {
            // After this call the add-text panel is gone, so the later checks of addTextLayout in
            // the other cases find it hidden.
            hideAddTextPanel();
        }
        this.stickerView.clearSelection();
        switch (view.getId()) {
            case R.id.imgAddImg1:

                // onBackPressed closes only one panel per call, so this relies on at most one of
                // these panels being open at a time.
                if (this.bgLayout.getVisibility() == View.VISIBLE || this.bgColorLayout.getVisibility() == View.VISIBLE || this.addTextLayout.getVisibility() == View.VISIBLE || this.stickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Code 101 marks the before photo, matching the check in onActivityResult.
                startActivityForResult(intent, 101);
                return;
            case R.id.imgAddImg2:
                if (this.bgLayout.getVisibility() == View.VISIBLE || this.bgColorLayout.getVisibility() == View.VISIBLE || this.addTextLayout.getVisibility() == View.VISIBLE || this.stickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Code 102 marks the after photo.
                startActivityForResult(intent, 102);
                return;
            case R.id.imgAddSticker:
                // Other panels and the text entry dialog are closed first; the sticker panel itself
                // is checked next so a second tap toggles it shut.
                if (this.bgLayout.getVisibility() == View.VISIBLE || this.bgColorLayout.getVisibility() == View.VISIBLE || this.addTextLayout.getVisibility() == View.VISIBLE || this.textStickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                if (this.stickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    return;
                }
                this.stickerLayout.setVisibility(View.VISIBLE);
                this.addStickerButton.setImageResource(R.drawable.img_addsticker_press);
                return;
            case R.id.imgAddText:
                // The text entry overlay is not in this check, so a second tap while it is open
                // reruns showAddTextDialog and clears the field.
                if (this.bgLayout.getVisibility() == View.VISIBLE || this.bgColorLayout.getVisibility() == View.VISIBLE || this.stickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // This branch closes the add-text panel; otherwise the add dialog opens, which
                // shows the text entry overlay rather than the add-text panel.
                if (this.addTextLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    return;
                } else {
                    showAddTextDialog();
                    return;
                }
            case R.id.imgBgColor:
                // Tapping this button while the color bar is open closes it below, so the button
                // toggles the bar.
                if (this.bgLayout.getVisibility() == View.VISIBLE || this.addTextLayout.getVisibility() == View.VISIBLE || this.stickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                if (this.bgColorLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    return;
                }
                this.bgColorLayout.setVisibility(View.VISIBLE);
                this.bgColorButton.setImageResource(R.drawable.img_changebackgroundcolor_press);
                return;
            case R.id.imgChangeBg:
                if (this.bgColorLayout.getVisibility() == View.VISIBLE || this.addTextLayout.getVisibility() == View.VISIBLE || this.stickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // Same toggle as the color bar: a second tap on this button closes the background
                // list.
                if (this.bgLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    return;
                }
                this.bgLayout.setVisibility(View.VISIBLE);
                this.changeBgButton.setImageResource(R.drawable.img_changebackground_press);
                return;
            case R.id.imgD:
                if (this.bgLayout.getVisibility() == View.VISIBLE || this.bgColorLayout.getVisibility() == View.VISIBLE || this.addTextLayout.getVisibility() == View.VISIBLE || this.stickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // Saving is refused only while both add-image buttons are still visible; if either
                // one is hidden the save task starts.
                if (this.addImage1Button.getVisibility() == View.VISIBLE && this.addImage2Button.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, "Please add photo and create collage", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    saveImage();
                    return;
                }
            case R.id.imgP:
                // The on-screen back button follows exactly the same path as the system back key.
                onBackPressed();
                return;
            default:
                return;
        }
    }

    /**
     * Order matters: init looks up the views that the background task and the font and sticker
     * setup then use.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_top_and_bottom);
        init();
        loadBackgrounds();
        setupStickersAndFonts();
    }

    private void init() {
        // The interstitial ad is requested here, before the views are looked up; its listener is
        // attached only after the request starts.
        MobileAds.initialize(this, getString(R.string.app_id));
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdRequestListener(this));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.btnBack = findViewById(R.id.imgP);
        this.btnSave = findViewById(R.id.imgD);
        this.mainLayout = findViewById(R.id.rlMain);
        this.editorLayout = findViewById(R.id.rlEditor);
        this.editorFrame = findViewById(R.id.flEditor);
        this.textFrame = findViewById(R.id.flEditorText);
        this.stickerView = findViewById(R.id.stickerViewEditor);
        this.subjectText = findViewById(R.id.txtSuj);
        this.bgImage = findViewById(R.id.imgBg);
        this.changeBgButton = findViewById(R.id.imgChangeBg);
        this.bgColorButton = findViewById(R.id.imgBgColor);
        this.addTextButton = findViewById(R.id.imgAddText);
        this.addStickerButton = findViewById(R.id.imgAddSticker);
        this.bgLayout = findViewById(R.id.llBg);
        this.textStickerLayout = findViewById(R.id.rlTextSticker);
        this.bgRecycler = findViewById(R.id.rvBg);
        this.bgColorLayout = findViewById(R.id.llBgColor);
        this.bgColorBar = findViewById(R.id.csBgColor);
        this.addTextLayout = findViewById(R.id.llAddText);
        this.textColorBar = findViewById(R.id.csTxtColor);
        this.fontRecycler = findViewById(R.id.rvTextFont);
        this.stickerLayout = findViewById(R.id.llSticker);
        this.stickerRecycler = findViewById(R.id.rvSticker);
        this.borderBeforeImage = findViewById(R.id.imgBorderBefore);
        this.addImage1Button = findViewById(R.id.imgAddImg1);
        this.beforeFrame = findViewById(R.id.cstImgBefore);
        this.borderAfterImage = findViewById(R.id.imgBorderAfter);
        this.addImage2Button = findViewById(R.id.imgAddImg2);
        this.afterFrame = findViewById(R.id.cstImgAfter);

        this.addImage1Button.setOnClickListener(this);
        this.addImage2Button.setOnClickListener(this);
        this.btnBack.setOnClickListener(this);
        this.btnSave.setOnClickListener(this);
        this.changeBgButton.setOnClickListener(this);
        this.bgColorButton.setOnClickListener(this);
        this.addTextButton.setOnClickListener(this);
        this.addStickerButton.setOnClickListener(this);
        // Each of the three touch targets gets its own listener instance from createTouchListener.
        this.bgImage.setOnTouchListener(createTouchListener());
        this.beforeFrame.setOnTouchListener(createTouchListener());
        this.afterFrame.setOnTouchListener(createTouchListener());
        // The editor keeps a 720x900 aspect ratio across the screen width.
        this.screenHeight = (this.screenWidth * 900) / 720;
        // For a 1080 px wide screen the editor is 1080 x 1350 px; integer division truncates, so a
        // width of 1079 gives 1348. From here screenHeight holds the editor height, not the
        // display height.
        this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, this.screenHeight));
        this.textColorBar.setOnColorChangeListener(new TextColorChangeListener(this));
        this.bgColorBar.setOnColorChangeListener(new TopAndBottomBackgroundColorListener(this));
    }


    /**
     * Ends text editing: for each text sticker inside the text frame it hides the keyboard and the
     * sticker's controls, and gives an empty sticker placeholder text, then hides the add-text
     * panel and resets its button.
     */
    public void hideAddTextPanel() {
        int childCount = this.textFrame.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (this.textFrame.getChildAt(i) instanceof TextStickerView) {
                // Without a focused view there is no window token to pass, so the keyboard is left
                // as it is.
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // The sticker is fetched again by its id from the whole activity rather than taken
                // from the child, so each text sticker needs an id no other view in the layout
                // shares.
                TextStickerView textStickerView = findViewById(this.textFrame.getChildAt(i).getId());
                textStickerView.hideControls();
                // An empty sticker gets placeholder text instead of being left blank.
                if (textStickerView.textView.getText().toString().isEmpty()) {
                    textStickerView.setstring("Double Tap To Enter Text");
                }
            }
        }
        // The panel is hidden and the icon reset even when the frame holds no text stickers.
        this.addTextLayout.setVisibility(View.GONE);
        this.addTextButton.setImageResource(R.drawable.img_addtext_normal);
    }

    /**
     * Gives the static helper access to the platform's back handling, skipping this class's
     * override and its leave prompt.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
