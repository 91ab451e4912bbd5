/*
 * Builds a movable text sticker: a FrameLayout that inflates the text_art layout into itself,
 * holding an auto-resizing text view plus close, rotate, zoom, edit and outline-ring images. The
 * constructor wires each control to its own listener object and passes the TextStickerListener
 * along, so selection, close and edit requests reach the host. Style values live in private fields
 * and are pushed onto the text view by applyStyle. setColorText and setStrokeColor call applyStyle
 * after updating a field.
 */
package photo.beforeaftercollagecompare.sticker.textsticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cah.photo.beforeaftercollagecompare.R;

public class TextStickerView extends FrameLayout{

    Context context;
    FrameLayout root;
    public LayoutInflater inflater;
    public AutoResizeTextView textView;
    public ImageView closeButton,rotateButton,zoomButton,outlineRing,editButton;
    int prevX, prevY, prevWidth, prevHeight, touchDownX, touchDownY;
    float lastX, scaleX, rotation;
    boolean isSelected = false;
    /**
     * Passed as the stroke width argument in applyStyle; nothing in this class changes it from
     * 1.0.
     */
    private float textScale = 1.0f;
    private int textColor = Color.BLACK;
    /**
     * A transparent shadow colour means applyStyle clears the shadow. Any other colour draws a
     * shadow with radius 10 at offsets shadowDx and shadowDy, which are 5 and 5 by default.
     */
    private int shadowColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int outlineWidth = 0;
    private int outlineAlpha = 0;
    private int shadowDx = 5;
    private int shadowDy = 5;
    /**
     * Channel values passed to setColorChannels in applyStyle; setColorText resets all three to 0.
     */
    private int colorRed = 0;
    private int colorGreen = 0;
    private int colorBlue = 0;
    TextStickerCloseListener closeListener;
    FrameLayout container;

    @SuppressLint("ClickableViewAccessibility")
    public TextStickerView(Context context, final TextStickerListener listener) {
        super(context);

        this.context = context;
        root = this;
        prevX = 0;
        prevY = 0;
        prevWidth = 0;
        prevHeight = 0;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.text_art, this, true);

        // Fixed initial size of 490 by 300 pixels inside a FrameLayout parent.
        root.setLayoutParams(new FrameLayout.LayoutParams(490, 300));
        textView = findViewById(R.id.textviewart);
        textView.setText("Double Tap To Enter Text");
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        textView.setEnableSizeCache(true);
        textView.setTextSize(1200f);

        closeButton = findViewById(R.id.close);
        rotateButton = findViewById(R.id.rotate);
        zoomButton = findViewById(R.id.zoom);
        outlineRing= findViewById(R.id.outring);
        editButton=findViewById(R.id.btnEdit);
        // Each listener receives this sticker; the text-touch, close and edit listeners also
        // receive the host listener.
        textView.setOnEditorActionListener(new TextEditorActionListener(this));
        textView.setOnTouchListener(new TextTouchListener(this,listener));
        zoomButton.setOnTouchListener(new ZoomTouchListener(this));
        rotateButton.setOnTouchListener(new RotateTouchListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this,listener));
        editButton.setOnClickListener(new EditClickListener(this,listener));
    }

    /**
     * Hides all five controls and stops the text view from taking focus, clicks or selection and
     * from showing a cursor; no method here makes them visible again.
     */
    public void hideControls() {
        closeButton.setVisibility(INVISIBLE);
        rotateButton.setVisibility(INVISIBLE);
        zoomButton.setVisibility(INVISIBLE);
        outlineRing.setVisibility(INVISIBLE);
        editButton.setVisibility(INVISIBLE);
        textView.setFocusable(false);
        textView.setFocusableInTouchMode(false);
        textView.setClickable(false);
        textView.setSelected(false);
        textView.setCursorVisible(false);
    }
    public interface TextStickerCloseListener{
        public void close();
    }
    public interface TextStickerListener{
        void onSelected(TextStickerView sticker);

        void onClosed(TextStickerView sticker);

        void onEditRequested(TextStickerView sticker);
    }

    /**
     * Re-applies every stored style value in one pass, so a setter only needs to update its field
     * and call this. It sets the channels, then the shadow or its removal, then the stroke, and
     * finally invalidates the sticker and the text view and refreshes the text.
     */
    public void applyStyle() {

        textView.setColorChannels(colorRed,colorGreen,colorBlue);

        if (shadowColor != Color.TRANSPARENT) {
            textView.setTextShadow(10.0f, shadowDx, shadowDy, shadowColor);
        } else {
            textView.clearTextShadow();
        }

        textView.setStroke(textScale,strokeColor);
        root.invalidate();
        textView.invalidate();
        textView.refresh();
        invalidate();
    }
    public float getStrokeWidth(){
        return textView.getStrokeWidth();
    }



    /**
     * Zeroes the colour channels and re-applies the style before setting the text colour, so the
     * new colour is the last call made on the text view.
     */
    public void setColorText(int selectedColor) {

        this.textColor = selectedColor;
        this.colorRed=0;
        this.colorGreen=0;
        this.colorBlue=0;
        applyStyle();

        textView.setTextColor(textColor);
    }



    public void setStrokeColor(int strokeColortemp){
        this.strokeColor = strokeColortemp;
        applyStyle();
    }
    /**
     * Refreshes the view without running applyStyle, so the stored style fields stay untouched.
     */
    public void setTypeface(Typeface typeface) {

        textView.setTypeface(typeface);
        root.invalidate();
        textView.invalidate();
        textView.refresh();
    }



    /**
     * Replaces the displayed text, including the placeholder set in the constructor.
     */
    public void setstring(String txt) {
        textView.setText(txt);
    }


}
