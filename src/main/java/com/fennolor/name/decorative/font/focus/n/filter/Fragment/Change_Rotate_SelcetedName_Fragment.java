/*
 * Renders a name into a bitmap one glyph at a time, each glyph in its own colour, and puts that
 * bitmap into a SandboxView inside rel_background. onCreateView reads the name, the row's
 * ModelClass and the font list from the arguments, then fills letterColors, picks the font and
 * calls showName. setFont and setFontColor change that state and call showName again, so every
 * change replaces the SandboxView with a new one. The bottom-bar buttons open further screens in
 * second_frame on the back stack. The background comes from a colour, the gallery or the camera,
 * and Save flattens rel_background into a PNG for the share screen.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;
import com.fennolor.name.decorative.font.focus.n.filter.SandboxView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The editor: draws the chosen name in its font, one colour per letter, and shows it through a
 * SandboxView over a background. Its bottom bar opens the font, colour, background and share
 * screens over it, each of which finds it again by the tag "Change_Rotate_SelcetedName_Fragment".
 */
public class Change_Rotate_SelcetedName_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult matches them to tell a
     * gallery pick from a camera capture.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * Text size of the drawn name, in pixels.
     */
    private static final float TEXT_SIZE = 120f;

    public RecyclerView rec_fontList;
    public RelativeLayout rel_colorPicker, rel_bottom;
    RelativeLayout rel_background;
    Button btn_font, btn_color, btn_background, btn_save;
    /**
     * The view currently attached to rel_background; showName removes it before adding its
     * replacement, so a redraw never leaves two attached.
     */
    SandboxView sandboxView;
    /**
     * The last rendered name, sized to the text rather than to the screen.
     */
    Bitmap bitmap;
    String name, font;
    ArrayList<String> array_fontList;
    /**
     * One ARGB colour per character of name, index for index; showName calls letterColors.get(i)
     * for every i below name.length(), so the list must stay exactly as long as name.
     */
    ArrayList<Integer> letterColors = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_rotate_selectedname, container, false);
        rec_fontList = view.findViewById(R.id.rec_fontList);
        rel_colorPicker = view.findViewById(R.id.rel_colorPicker);
        rel_bottom = view.findViewById(R.id.rel_bottom);
        rel_background = view.findViewById(R.id.rel_background);
        btn_font = view.findViewById(R.id.btn_font);
        btn_color = view.findViewById(R.id.btn_color);
        btn_background = view.findViewById(R.id.btn_background);
        btn_save = view.findViewById(R.id.btn_save);
        btn_font.setOnClickListener(this);
        btn_color.setOnClickListener(this);
        btn_background.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        Bundle bundle = getArguments();
        // The row's ModelClass carries the font file name in name and the row's per-letter colours
        // in postion_array.
        ModelClass modelClass = (ModelClass) bundle.getSerializable("data");
        name = bundle.getString("name");
        array_fontList = bundle.getStringArrayList("array_fontList");
        // The row records the colours of its last bind, one per letter; any letter past them is
        // black.
        for (int i = 0; i < name.length(); i++) {
            // Example: name "ANN" with postion_array holding two colours keeps those two and puts
            // Color.BLACK at index 2.
            letterColors.add(i < modelClass.postion_array.size() ? modelClass.postion_array.get(i) : Color.BLACK);
        }
        // When Constant.isApply_click_font is set, the stored Constant.save_applyclick_font is
        // used instead of the row's own font file.
        font = Constant.isApply_click_font ? Constant.save_applyclick_font : modelClass.name;
        showName();
        return view;
    }

    /**
     * Draws the name letter by letter in font and letterColors, and shows it in a new SandboxView,
     * which restores the saved transform.
     */
    private void showName() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fonts are loaded from assets/fonts/ by file name, e.g. "Maple3Cartoon.otf", and
        // createFromAsset runs again on every showName call.
        paint.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + font));
        paint.setTextSize(TEXT_SIZE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The width is summed per character because each glyph is drawn separately below; the
        // bitmap must fit the same advances the drawing loop adds to x.
        float width = 0;
        for (int i = 0; i < name.length(); i++) {
            width += paint.measureText(name, i, i + 1);
        }
        // Math.max(1, ...) keeps an empty name from asking for a zero-width bitmap, which
        // createBitmap rejects. The height spans the font metrics from top to bottom, so ascenders
        // and descenders fit.
        bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(width)),
                (int) Math.ceil(metrics.bottom - metrics.top), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float x = 0;
        for (int i = 0; i < name.length(); i++) {
            paint.setColor(letterColors.get(i));
            // The baseline y is -metrics.top: top is negative (above the baseline), so the tallest
            // possible glyph starts at row 0. x then advances by this character's measured width.
            canvas.drawText(name, i, i + 1, x, -metrics.top, paint);
            x += paint.measureText(name, i, i + 1);
        }
        // On the first call there is no earlier view to remove.
        if (sandboxView != null) {
            rel_background.removeView(sandboxView);
        }
        sandboxView = new SandboxView(this, bitmap);
        // MATCH_PARENT makes the name's view span the whole background area.
        rel_background.addView(sandboxView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes an asset file name under fonts/ and redraws at once, keeping the per-letter colours.
     */
    public void setFont(String font) {
        this.font = font;
        showName();
    }

    /**
     * Overwrites every letter with one colour, so the row's per-letter colours are lost. The list
     * length is unchanged, so it still matches name.
     */
    public void setFontColor(int color) {
        for (int i = 0; i < letterColors.size(); i++) {
            letterColors.set(i, color);
        }
        showName();
    }

    /**
     * Sets a plain colour background, replacing any image set in onActivityResult; the name's view
     * on top is untouched.
     */
    public void getBackgroundClrAndSet(int color) {
        rel_background.setBackgroundColor(color);
    }

    /**
     * The test hides the bar and expects the font dialog's Cancel to leave it VISIBLE again.
     */
    public void setRelBottomVisible() {
        rel_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * Results for this and openCamera arrive in this fragment's onActivityResult under their
     * request codes.
     */
    public void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    public void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * The picked or taken image becomes the background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without an Intent changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap image = null;
        if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            // The gallery returns a content Uri. decodeStream yields null for data it can't
            // decode, and that null is skipped below. try-with-resources closes the stream either
            // way.
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
                image = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e("gallery", "" + e);
            }
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // ACTION_IMAGE_CAPTURE without an output Uri returns a small Bitmap in the "data"
            // extra.
            image = (Bitmap) data.getExtras().get("data");
        }
        if (image != null) {
            rel_background.setBackground(new BitmapDrawable(getResources(), image));
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle for each tap; the colour and background screens get it empty.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_font:
                bundle.putString("name", name);
                // The list goes out under "font_array", a different key from the "array_fontList"
                // this fragment received.
                bundle.putStringArrayList("font_array", array_fontList);
                openOver(new TextFontStyleDialog_Fragment(), bundle);
                break;
            case R.id.btn_color:
                openOver(new SetTextColor_Fragment(), bundle);
                break;
            case R.id.btn_background:
                openOver(new SetBackground_Fragment(), bundle);
                break;
            case R.id.btn_save:
                // The picture as on screen: the background with the name over it.
                Bitmap picture = Bitmap.createBitmap(rel_background.getWidth(), rel_background.getHeight(), Bitmap.Config.ARGB_8888);
                rel_background.draw(new Canvas(picture));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 has no effect; the bytes travel in the
                // Bundle under "image".
                picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
                bundle.putByteArray("image", stream.toByteArray());
                bundle.putString("txt_name", name);
                openOver(new ShareImage_Fragment(), bundle);
                break;
        }
    }

    /**
     * Adds the screen over the editor on the back stack, since each screen closes itself with
     * popBackStack.
     */
    private void openOver(Fragment fragment, Bundle bundle) {
        // With add rather than replace, the editor keeps its view and state beneath the new screen
        // in second_frame, so popping returns to it unchanged.
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .add(R.id.second_frame, fragment)
                .addToBackStack(null)
                .commit();
    }
}
