/*
 * Hosts a collage editor: a frame image from the cache folder fills a fixed-ratio editor area, two
 * thumbnails choose the photos for two slots, and bottom panels add image stickers and text
 * stickers. onCreate wires the views and listeners, sizes the area, and reads the collage name and
 * frame index from the launching intent. It then builds the font and sticker lists before loading
 * the frame. Picking, frame changes and saving are handed to helper listeners and tasks that
 * receive this activity and use its package-visible fields. Back presses and toolbar clicks close
 * open panels one layer at a time before they act.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.MyImageView;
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

public class EditorActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    Bitmap bitmapOne, bitmapTwo;
    int screenWidth, screenHeight;
    List<StickerIcon> stickerIcons;
    /**
     * Reference size of the editor area; only the ratio is used, so the area's height is the
     * screen width times 900/720.
     */
    int baseWidth = 720, baseHeight = 900;
    ArrayList<String> fontPaths;
    ArrayList<String> stickerPaths;
    /**
     * Per-text-sticker settings maps; FontAdapter reads the map at the index equal to the current
     * text sticker's view id and compares its "font" entry with each row position.
     */
    ArrayList<HashMap<String, Integer>> fontSettings;
    FontAdapter fontAdapter;
    /**
     * Taken from the launch intent; framePos is also replaced by the frame chooser's result.
     * Together they name the folder that loadFrame reads.
     */
    String collageName;
    int framePos;
    InterstitialAd interstitialAd;

    ImageView backButton;
    ImageView doneButton;
    FrameLayout editorFrame;
    StickerView stickerView;
    ImageView bgImage;
    FrameLayout thumbFrameOne;
    MyImageView thumbOne;
    ImageView thumbSelectOne;
    FrameLayout thumbFrameTwo;
    MyImageView thumbTwo;
    ImageView thumbSelectTwo;
    RelativeLayout textStickerLayout;
    /**
     * The text sticker being edited; showUpdateTextPanel and FontAdapter both read it, so it must
     * be set before either of them runs.
     */
    TextStickerView textSticker;
    RecyclerView fontRecycler;
    ColorSeekBar colorSeekBar;
    RecyclerView stickerRecycler;
    ImageView addStickerButton;
    LinearLayout stickerPanel;
    ImageView addTextButton;
    LinearLayout addTextPanel;
    ImageView changeImageButton;
    ImageView changeFrameButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        // The interstitial starts loading as soon as the screen opens, and its listener is bound
        // to this activity.
        MobileAds.initialize(this, getString(R.string.app_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new EditorAdListener(this));

        backButton = findViewById(R.id.imgP);
        doneButton = findViewById(R.id.imgD);
        editorFrame = findViewById(R.id.flEditor);
        stickerView = findViewById(R.id.stickerViewEditor);
        bgImage = findViewById(R.id.imgBg);
        thumbFrameOne = findViewById(R.id.flThumb1);
        thumbOne = findViewById(R.id.imgThumb1);
        thumbSelectOne = findViewById(R.id.imgThumbSelect1);
        thumbFrameTwo = findViewById(R.id.flThumb2);
        thumbTwo = findViewById(R.id.imgThumb2);
        thumbSelectTwo = findViewById(R.id.imgThumbSelect2);
        textStickerLayout = findViewById(R.id.rlTextSticker);
        changeFrameButton = findViewById(R.id.imgChangeFrame);
        addStickerButton = findViewById(R.id.imgAddSticker);
        addTextButton = findViewById(R.id.imgAddText);
        changeImageButton = findViewById(R.id.imgChangeImage);
        addTextPanel = findViewById(R.id.llAddText);
        fontRecycler = findViewById(R.id.rvTextFont);
        colorSeekBar = findViewById(R.id.csTxtColor);
        stickerPanel = findViewById(R.id.llSticker);
        stickerRecycler = findViewById(R.id.rvSticker);

        // All six toolbar buttons share onClick, while the editor area and both thumbnails share
        // onTouch.
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        changeFrameButton.setOnClickListener(this);
        addStickerButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        changeImageButton.setOnClickListener(this);
        editorFrame.setOnTouchListener(this);
        thumbOne.setOnTouchListener(this);
        thumbTwo.setOnTouchListener(this);

        colorSeekBar.setOnColorChangeListener(new EditorColorListener(this));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        screenHeight -= AppUtils.dpToPx(120);
        // With a width of 1080 px the editor area becomes 1080 × 900 / 720 = 1350 px tall;
        // multiplying before dividing keeps integer precision.
        screenHeight = baseHeight * screenWidth / baseWidth;
        editorFrame.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));

        // The frame index defaults to 0. The collage name has no default, and loadFrame calls
        // replace on it, so the intent must supply it.
        framePos = getIntent().getIntExtra("pos", 0);
        collageName = getIntent().getStringExtra("name");

        initPanels();
        loadFrame();
    }

    /**
     * Builds the font and sticker pickers from files in the cache folder and installs the sticker
     * handle icons. Font files are taken whatever their names, while stickers keep only names
     * ending in jpg or png. A missing folder leaves its list empty, and its RecyclerView then
     * shows no rows.
     */
    private void initPanels() {
        fontSettings = new ArrayList<>();

        fontPaths = new ArrayList<>();
        File fontDir = new File(AppUtils.cacheFile + "/font");
        if (fontDir.exists()) {
            // An unreadable folder lists no names, even when it exists.
            for (String name : AppUtils.listNames(fontDir)) {
                File file = new File(fontDir.getPath() + "/" + name);
                fontPaths.add(file.getAbsolutePath());
            }
        }

        fontRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        fontAdapter = new FontAdapter();
        fontRecycler.setAdapter(fontAdapter);

        // The delete icon is handled by DeleteIconHandler and the resize icon by
        // ResizeIconHandler, while the rotate icon's handler holds this activity.
        StickerIcon deleteIcon = new StickerIcon(getDrawable(R.drawable.ic_sticker_close), 0);
        deleteIcon.setIconHandler(new DeleteIconHandler());

        // The second constructor argument differs per icon (0, 1, 3); the icon list passed on is
        // ordered delete, resize, rotate.
        StickerIcon rotateIcon = new StickerIcon(getDrawable(R.drawable.ic_sticker_rotate), 1);
        rotateIcon.setIconHandler(new EditorStickerTouchListener(this));

        StickerIcon resizeIcon = new StickerIcon(getDrawable(R.drawable.ic_sticker_resize), 3);
        resizeIcon.setIconHandler(new ResizeIconHandler());

        stickerIcons = Arrays.asList(deleteIcon, resizeIcon, rotateIcon);
        stickerView.setIcons(stickerIcons);
        // Sticker events go to a listener that holds this activity.
        stickerView.setStickerActionListener(new EditorStickerActionListener(this));

        stickerPaths = new ArrayList<>();
        File stickerDir = new File(AppUtils.cacheFile + "/sticker");
        if (stickerDir.exists()) {
            for (String name : AppUtils.listNames(stickerDir)) {
                File file = new File(stickerDir.getPath() + "/" + name);
                // The ending is tested without a dot and case-sensitively, so "photo.PNG" is
                // skipped.
                if (file.getName().endsWith("jpg") || file.getName().endsWith("png")) {
                    stickerPaths.add(file.getPath());
                }
            }
        }

        stickerRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        StickerAdapter stickerAdapter = new StickerAdapter();
        stickerRecycler.setAdapter(stickerAdapter);
    }

    /**
     * Gives text stickers a listener bound to this activity; it is package-visible so helper
     * classes can call it.
     */
    final TextStickerView.TextStickerListener createTextStickerCallback() {
        return new EditorTextStickerListener(this);
    }

    /**
     * Reuses the shared text dialog for a new sticker: the title and confirm icon switch to the
     * add variant, and the field is emptied and focused before the keyboard is toggled. Each call
     * gives the close and confirm buttons a fresh EditorTextAddListener, which replaces whatever
     * showUpdateTextPanel set before.
     */
    private void showAddTextPanel() {
        textStickerLayout.setVisibility(View.VISIBLE);

        TextView txtTitle = findViewById(R.id.txtTitleText);
        ImageView imgClose = findViewById(R.id.imgCloseTextSticker);
        EditText edtText = findViewById(R.id.edtSticker);
        ImageView btnConfirm = findViewById(R.id.btnAdd);

        txtTitle.setText("Add Text");
        btnConfirm.setImageResource(R.drawable.img_text_add);

        edtText.setError(null);
        edtText.setText("");
        edtText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles the keyboard, so a call made while it is already showing hides it
        // instead.
        imm.toggleSoftInputFromWindow(edtText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

        EditorTextAddListener listener = new EditorTextAddListener(this, edtText);
        imgClose.setOnClickListener(listener);
        btnConfirm.setOnClickListener(listener);
    }

    /**
     * Opens the same dialog in update mode. The field is filled with textSticker's current text
     * and the cursor is placed after its last character, so "Hello" gives selection 5. Both
     * buttons then go to an EditorTextEditListener.
     */
    final void showUpdateTextPanel() {
        textStickerLayout.setVisibility(View.VISIBLE);
        TextView txtTitle = findViewById(R.id.txtTitleText);
        ImageView imgClose = findViewById(R.id.imgCloseTextSticker);
        EditText edtText = findViewById(R.id.edtSticker);
        ImageView btnConfirm = findViewById(R.id.btnAdd);

        txtTitle.setText("Update Text");
        btnConfirm.setImageResource(R.drawable.img_text_update);

        edtText.setError(null);
        edtText.setText(textSticker.textView.getText().toString());
        edtText.setSelection(textSticker.textView.getText().toString().length());
        edtText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(edtText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

        EditorTextEditListener listener = new EditorTextEditListener(this, edtText);
        imgClose.setOnClickListener(listener);
        btnConfirm.setOnClickListener(listener);
    }

    // Lets the leave-confirmation listener skip this activity's own back handling
    static void leaveWithoutSaving(EditorActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Loads the frame picture from cacheFile/<name without spaces>/frame/<framePos>/img.png; for
     * example, name "My Frames" with position 2 gives .../MyFrames/frame/2/img.png. It then starts
     * LoadFrameMasksTask on this activity. It runs on create and again after a frame is chosen.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadFrame() {
        Glide.with(this).load(Uri.parse("file://" +
                AppUtils.cacheFile.getAbsolutePath() + "/" +
                collageName.replace(" ", "") + "/frame/" +
                framePos + "/img.png")).into(bgImage);

        new LoadFrameMasksTask(this).execute();
    }

    /**
     * Saving runs in EditorSaveTask, which receives this activity.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveCollage() {
        new EditorSaveTask(this).execute();
    }

    /**
     * Results other than RESULT_OK are ignored. Codes 101 and 102 come from the gallery pickers
     * for the first and second slot, and each code is passed to LoadEditorImageTask along with the
     * image Uri. Code 103 comes from SelectCollageActivity: its "pos" extra, default 0, replaces
     * framePos before the frame reloads.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101 || requestCode == 102) {
                Uri selectedImage = data.getData();
                new LoadEditorImageTask(this, selectedImage, requestCode).execute();
            } else if (requestCode == 103) {
                framePos = data.getIntExtra("pos", 0);
                loadFrame();
            }
        }
    }

    /**
     * Closes one layer per press, checked in this order: the add-text panel (through hideEditors),
     * the text dialog, then the sticker panel with its button icon reset. Only when none of them
     * is open does it ask before leaving. "Leave" runs EditorConfirmListener, and "Stay" has no
     * listener, so it just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        if (addTextPanel.getVisibility() == View.VISIBLE) {
            hideEditors();
        } else if (textStickerLayout.getVisibility() == View.VISIBLE) {
            textStickerLayout.setVisibility(View.GONE);
        } else if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
            addStickerButton.setImageResource(R.drawable.img_addsticker_normal);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to leave without saving?");
            builder.setNegativeButton("Leave", new EditorConfirmListener(this));
            builder.setPositiveButton("Stay", null);
            builder.show();
        }
    }

    /**
     * Every click except add-text hides the text editors first. Add-text is left out so its own
     * case can still see whether the panel is open and toggle it. Any sticker selection is cleared
     * before the switch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != addTextButton.getId()) {
            hideEditors();
        }
        stickerView.clearSelection();

        switch (v.getId()) {
            case R.id.imgP:
                onBackPressed();
                break;
            // Before the frame chooser opens, an open panel is closed through onBackPressed; the
            // chooser's result comes back as request 103.
            case R.id.imgChangeFrame:
                if (addTextPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                Intent intent = new Intent(this, SelectCollageActivity.class);
                intent.putExtra("name", collageName);
                startActivityForResult(intent, 103);
                break;
            case R.id.imgAddSticker:
                if (addTextPanel.getVisibility() == View.VISIBLE || textStickerLayout.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // The sticker button toggles: a second press closes the panel through
                // onBackPressed, and otherwise the panel is shown with the pressed icon.
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                } else {
                    addStickerButton.setImageResource(R.drawable.img_addsticker_press);
                    stickerPanel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imgAddText:
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // Toggles the same way: if the panel is open, a back press closes it; otherwise
                // the add-text dialog opens.
                if (addTextPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                } else {
                    showAddTextPanel();
                }
                break;
            case R.id.imgChangeImage:
                if (addTextPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                // Replacing an image needs a chosen slot, meaning a select overlay that is tagged
                // "1" and visible. Slot one wins when both qualify, and when neither does a toast
                // asks for a selection.
                if (thumbSelectOne.getTag().toString().equals("1") && thumbSelectOne.getVisibility() == View.VISIBLE)
                {
                    Intent intentOne = new Intent(Intent.ACTION_PICK);
                    intentOne.setType("image/*");
                    startActivityForResult(intentOne, 101);

                }else if (thumbSelectTwo.getTag().toString().equals("1") && thumbSelectTwo.getVisibility() == View.VISIBLE){
                    Intent intentTwo = new Intent(Intent.ACTION_PICK);
                    intentTwo.setType("image/*");
                    startActivityForResult(intentTwo, 102);
                }else {
                    Toast.makeText(EditorActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgD:
                saveCollage();
                break;
            // These cases launch the picker only while the overlay's tag is not "1".
            case R.id.imgThumbSelect1:
                if (thumbSelectOne.getTag().toString().equals("1")) {
                    break;
                }
                Intent intentOne = new Intent(Intent.ACTION_PICK);
                intentOne.setType("image/*");
                startActivityForResult(intentOne, 101);
                break;
            case R.id.imgThumbSelect2:
                if (thumbSelectTwo.getTag().toString().equals("1")) {
                    break;
                }
                Intent intentTwo = new Intent(Intent.ACTION_PICK);
                intentTwo.setType("image/*");
                startActivityForResult(intentTwo, 102);
                break;
        }
    }

    /**
     * On touch-down the text editors and the sticker selection are cleared first, and a touch on
     * the editor area does nothing more. For a thumbnail whose overlay is tagged "0", the gallery
     * opens at once with 101 or 102. Touching a thumbnail whose overlay is hidden shows that
     * overlay and hides the other slot's overlay if it is tagged "1". Touching one whose overlay
     * is already visible hides it if it is tagged "1". Returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideEditors();
            stickerView.clearSelection();
            ImageView target = null;
            if (v == thumbOne) {
                if (thumbSelectOne.getTag().toString().equals("0")) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 101);
                    return false;
                } else if (thumbSelectOne.getVisibility() == View.GONE) {
                    thumbSelectOne.setVisibility(View.VISIBLE);
                    if (thumbSelectTwo.getTag().toString().equals("1")) {
                        target = thumbSelectTwo;
                    }
                } else {
                    if (thumbSelectOne.getTag().toString().equals("1")) {
                        target = thumbSelectOne;
                    }
                }
            } else if (v == thumbTwo) {
                if (thumbSelectTwo.getTag().toString().equals("0")) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 102);
                    return false;
                } else if (thumbSelectTwo.getVisibility() == View.GONE) {
                    thumbSelectTwo.setVisibility(View.VISIBLE);
                    if (thumbSelectOne.getTag().toString().equals("1")) {
                        target = thumbSelectOne;
                    }
                } else {
                    if (thumbSelectTwo.getTag().toString().equals("1")) {
                        target = thumbSelectTwo;
                    }
                }
            }
            if (target != null) target.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * For each TextStickerView child of the editor area, it closes the keyboard of the focused
     * view and hides the sticker's controls. When that sticker's text is empty, it restores the
     * placeholder. The add-text panel and its button icon are reset even when there is no text
     * sticker.
     */
    public void hideEditors() {
        int count = editorFrame.getChildCount();
        for (int i = 0; i < count; i++) {
            if (editorFrame.getChildAt(i) instanceof TextStickerView) {
                View view = this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                TextStickerView textStickerView = findViewById(editorFrame.getChildAt(i).getId());
                textStickerView.hideControls();
                if (textStickerView.textView.getText().toString().isEmpty()) {
                    textStickerView.setstring("Double Tap To Enter Text");
                }
            }
        }
        addTextPanel.setVisibility(View.GONE);
        addTextButton.setImageResource(R.drawable.img_addtext_normal);
    }

    /**
     * Shows one row per font file, each previewing its own typeface. A row is highlighted in
     * colorPrimary when it matches the "font" index stored for the current text sticker, and in
     * color_3 otherwise. Clicks go to EditorFontClickListener with that settings map and the row
     * position.
     */
    class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

        final EditorActivity activity = EditorActivity.this;
        private FontAdapter() {}

        @NonNull
        @Override
        public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FontViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_text_font, null));
        }

        @Override
        public void onBindViewHolder(@NonNull FontViewHolder holder, final int position) {
            holder.fontText.setTypeface(Typeface.createFromFile(fontPaths.get(position)));
            HashMap<String, Integer> settings = fontSettings.get(textSticker.getId());

            if (settings.get("font") == position) {
                holder.selectLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.selectLayout.setBackgroundColor(getResources().getColor(R.color.color_3));
            }

            holder.selectLayout.setOnClickListener(new EditorFontClickListener(this, settings, position));
        }

        @Override
        public int getItemCount() {
            return fontPaths.size();
        }

        class FontViewHolder extends RecyclerView.ViewHolder {
            LinearLayout selectLayout;
            TextView fontText;

            FontViewHolder(View itemView) {
                super(itemView);
                selectLayout = itemView.findViewById(R.id.llSelect);
                fontText = itemView.findViewById(R.id.txtFont);
            }
        }
    }

    /**
     * Shows one row per sticker path, loaded through Glide from a file Uri; clicking a row hands
     * its position to EditorStickerClickListener.
     */
    class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

        final EditorActivity activity = EditorActivity.this;
        private StickerAdapter() {}

        @NonNull
        @Override
        public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_sticker, null));
        }

        @Override
        public void onBindViewHolder(@NonNull StickerViewHolder holder, final int position) {
            Glide.with(EditorActivity.this).load(Uri.parse("file://" + stickerPaths.get(position))).into(holder.stickerImage);
            holder.selectLayout.setOnClickListener(new EditorStickerClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return stickerPaths.size();
        }

        class StickerViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout selectLayout;
            FrameLayout borderLayout;
            ImageView stickerImage;

            StickerViewHolder(@NonNull View itemView) {
                super(itemView);
                selectLayout = itemView.findViewById(R.id.rlSelect);
                borderLayout = itemView.findViewById(R.id.flBorder);
                stickerImage = itemView.findViewById(R.id.imgSticker);
                // Each row is fixed at 55 dp square using the screen density (for example 55 × 2.0
                // = 110 px), with a 4 px right margin.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (AppUtils.getDensity(EditorActivity.this) * 55),
                        (int) (AppUtils.getDensity(EditorActivity.this) * 55));
                params.setMargins(0, 0, 4, 0);
                selectLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Runs the inherited back behaviour directly, skipping the layered checks in the override
     * above; leaveWithoutSaving is its only caller here.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
