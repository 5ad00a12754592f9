/*
 * Robolectric tests that run the whole app through MainActivity with native graphics, so bitmaps
 * hold real pixels. @Before resets Constant's static flags and builds a fresh activity. Helpers
 * then type a name, tap views by id and feed synthetic MotionEvents, idling the main looper after
 * each step so fragment transactions commit. Assertions read fragment fields, argument bundles,
 * rendered pixel colours, the "font_angle_scaling" preferences and Robolectric shadows for toasts,
 * dialogs and started activities. Most tests begin at openEditor, which opens the editor from row
 * 1 for the name "Ann".
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.InterstitialAdMobModel;
import com.fennolor.name.decorative.font.focus.n.filter.MainActivity;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;
import com.fennolor.name.decorative.font.focus.n.filter.SandboxView;
import com.fennolor.name.decorative.font.focus.n.filter.TouchClass;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * What the app does, driven from MainActivity as a person would: type a name, tap the button,
 * tap a row, tap the editor's bar, Apply or Cancel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void start() {
        // Constant's fields are static and outlive one test; the app starts with them as declared.
        Constant.isApply_click_font = false;
        Constant.save_applyclick_font = null;
        Constant.apply_click = false;
        Constant.txtclr_save_applyclick = 0;
        Constant.click_Apply_for_setBackgroundClr = false;
        Constant.temp_saveClr = 0;
        Constant.translatePos = false;
        // setup() takes the activity through create, start, resume and visible, so the home
        // fragment is attached before any test step.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Commits are posted to the main looper; without running it, findFragmentById would not
        // see the new fragment yet.
        idle();
    }

    FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the id up across the whole activity, so it reaches a button in whichever screen shows
     * it. If two screens share an id, the first one found in the view tree wins.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The fragment most recently added to second_frame, that is, the screen on top.
     */
    Fragment top() {
        return fm().findFragmentById(R.id.second_frame);
    }

    /**
     * Drives the home screen: sets the text, taps Next and returns what frame_container then
     * holds, cast to the font list.
     */
    SelectName_Fragment enterName(String name) {
        View home = fm().findFragmentById(R.id.frame_container).getView();
        ((TextView) home.findViewById(R.id.edt_name)).setText(name);
        home.findViewById(R.id.btn_next).performClick();
        idle();
        return (SelectName_Fragment) fm().findFragmentById(R.id.frame_container);
    }

    static TextView row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen can be read.
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_editedfont);
    }

    /**
     * Collects the colours of all ForegroundColorSpans in styled text, ignoring their order and
     * repeats; this is how a row's per-letter colours are read.
     */
    static Set<Integer> colours(CharSequence text) {
        Set<Integer> colours = new HashSet<>();
        for (ForegroundColorSpan span : ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class)) {
            colours.add(span.getForegroundColor());
        }
        return colours;
    }

    /**
     * The colours of the fully covered pixels: the letters' own colours, without their soft edges.
     */
    static Set<Integer> opaqueColours(Bitmap bitmap) {
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Anti-aliased edges blend with the transparent bitmap and have alpha below 255,
                // and empty space has alpha 0, so only solid glyph pixels are counted.
                if (Color.alpha(pixel) == 255) {
                    colours.add(pixel);
                }
            }
        }
        return colours;
    }

    Change_Rotate_SelcetedName_Fragment openEditor() {
        // Row 1 shows Maple3Cartoon.otf with the name upper-cased, so the editor receives "ANN".
        return openEditor(enterName("Ann"), 1);
    }

    Change_Rotate_SelcetedName_Fragment openEditor(SelectName_Fragment list, int position) {
        row(list.rec_selectName, position).performClick();
        idle();
        // The editor is found by its tag, because later screens are added to the same container.
        return (Change_Rotate_SelcetedName_Fragment) fm().findFragmentByTag("Change_Rotate_SelcetedName_Fragment");
    }

    /**
     * Builds a MotionEvent from x,y pairs, with pair i becoming pointer i with id i. Example:
     * event(ACTION_MOVE, 100, 100, 250, 100) is two fingers at (100,100) and (250,100).
     */
    static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The remaining arguments set metaState and
        // buttonState to 0, both precisions to 1, and deviceId, edgeFlags, source and flags to 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * The pointer index sits in the action's upper bits: 1 shifted by ACTION_POINTER_INDEX_SHIFT
     * marks pointer 1, the second finger. Plain ACTION_POINTER_UP carries index 0, the first
     * finger.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    static void touch(View view, int action, float... xy) {
        // Sent through dispatchTouchEvent, so touch listeners and onTouchEvent both receive it as
        // they would from the system.
        view.dispatchTouchEvent(event(action, xy));
    }

    /**
     * A tap on the bar of a ColorSeekBar at that fraction of its width.
     */
    static void pick(View seekBar, float fraction) {
        // A down and an up at the same spot, halfway down the bar, make a tap.
        float x = seekBar.getWidth() * fraction;
        touch(seekBar, MotionEvent.ACTION_DOWN, x, seekBar.getHeight() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, x, seekBar.getHeight() / 2f);
    }

    static void frame(View view) {
        // Draws the view once into a throwaway bitmap; the gesture tests read the stored transform
        // only after such a frame. Math.max(1, ...) keeps a view that is not yet laid out from
        // needing a zero-size bitmap.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void startShowsHomeAndTheButtonOpensTheFontListWithTheName() {
        assertTrue(fm().findFragmentById(R.id.frame_container) instanceof HomeLayout);

        SelectName_Fragment list = enterName("Ann");

        assertEquals("Ann", list.getArguments().getString("enter_name"));
        // The one back-stack entry comes from the replace done by the Next tap.
        assertEquals(1, fm().getBackStackEntryCount());
    }

    @Test
    public void fontListShowsTheNameInEveryFontAndBackReturnsHome() {
        SelectName_Fragment list = enterName("Ann");
        View view = list.getView();

        assertEquals("ChooseFont", ((TextView) view.findViewById(R.id.txt_appName)).getText().toString());
        assertTrue(view.findViewById(R.id.adView) instanceof AdView);
        // 61 rows, one per font, and the editor later receives the same 61 names.
        assertEquals(61, list.rec_selectName.getAdapter().getItemCount());
        // small_letter6.ttf keeps the name's case; Maple3Cartoon.otf shows it upper-cased.
        assertEquals("Ann", row(list.rec_selectName, 0).getText().toString());
        TextView second = row(list.rec_selectName, 1);
        assertEquals("ANN", second.getText().toString());
        // Three spans on "ANN", one colour per letter.
        assertEquals(3, ((Spanned) second.getText()).getSpans(0, 3, ForegroundColorSpan.class).length);
        assertNotNull(second.getTypeface());

        // img_back pops the list, bringing HomeLayout back.
        view.findViewById(R.id.img_back).performClick();
        idle();
        assertTrue(fm().findFragmentById(R.id.frame_container) instanceof HomeLayout);
    }

    @Test
    public void tappingARowOpensTheEditorDrawingTheNameInTheRowsColours() {
        SelectName_Fragment list = enterName("Ann");
        // The row's colours are captured before the tap so they can be compared with the editor's
        // rendered bitmap.
        Set<Integer> rowColours = colours(row(list.rec_selectName, 1).getText());

        Change_Rotate_SelcetedName_Fragment editor = openEditor(list, 1);

        // The editor's view is a child of second_frame, laid over the list in frame_container.
        assertTrue(editor.getView().getParent() == activity.findViewById(R.id.second_frame));
        assertEquals("Maple3Cartoon.otf", ((ModelClass) editor.getArguments().getSerializable("data")).name);
        assertEquals("ANN", editor.getArguments().getString("name"));
        assertEquals(61, editor.getArguments().getStringArrayList("array_fontList").size());
        assertEquals("Maple3Cartoon.otf", editor.font);
        // The solid colours in the editor's bitmap equal the row's span colours, so letterColors
        // came from the row.
        assertEquals(rowColours, opaqueColours(editor.bitmap));
    }

    @Test
    public void gesturesMoveScaleAndTurnTheNameAndTheTransformIsKept() {
        Change_Rotate_SelcetedName_Fragment editor = openEditor();
        SandboxView sandbox = editor.sandboxView;
        frame(sandbox);
        // SandboxView keeps its transform in this preferences file; the start position is read
        // first so the moves are checked as offsets.
        SharedPreferences pref = activity.getSharedPreferences("font_angle_scaling", Context.MODE_PRIVATE);
        float x = pref.getFloat("posX", 0);
        float y = pref.getFloat("posY", 0);

        touch(sandbox, MotionEvent.ACTION_DOWN, 100, 100);
        // One finger from (100,100) to (130,140) moves the name by (30,40).
        touch(sandbox, MotionEvent.ACTION_MOVE, 130, 140);
        touch(sandbox, MotionEvent.ACTION_UP, 130, 140);
        frame(sandbox);
        assertEquals(x + 30, pref.getFloat("posX", 0), 0.01);
        assertEquals(y + 40, pref.getFloat("posY", 0), 0.01);

        // Two fingers go from 100 px to 150 px apart, then the second turns a quarter clockwise
        // round the first. Lifting the first finger doesn't make the name jump to the second.
        touch(sandbox, MotionEvent.ACTION_DOWN, 100, 100);
        // Trace: the fingers start 100 px apart at (100,100) and (200,100). Moving the second to
        // (250,100) makes them 150 px apart, a scale of 150/100 = 1.5. Moving it to (100,250)
        // turns the vector (150,0) into (0,150), which is +PI/2 with y pointing down.
        touch(sandbox, SECOND_DOWN, 100, 100, 200, 100);
        touch(sandbox, MotionEvent.ACTION_MOVE, 100, 100, 250, 100);
        touch(sandbox, MotionEvent.ACTION_MOVE, 100, 100, 100, 250);
        // Pointer index 0 is lifted, leaving the second finger at (100,250). The move to that same
        // spot must not shift the name, so posX and posY stay at +30 and +40.
        touch(sandbox, MotionEvent.ACTION_POINTER_UP, 100, 100, 100, 250);
        touch(sandbox, MotionEvent.ACTION_MOVE, 100, 250);
        touch(sandbox, MotionEvent.ACTION_UP, 100, 250);
        frame(sandbox);
        assertEquals(1.5f, pref.getFloat("scale", 0), 0.001);
        assertEquals(Math.PI / 2, pref.getFloat("angle", 0), 0.001);
        assertEquals(x + 30, pref.getFloat("posX", 0), 0.01);
        assertEquals(y + 40, pref.getFloat("posY", 0), 0.01);

        // A new font draws a new view, which takes the kept transform.
        editor.setFont("Ginga.ttf");
        // setFont built a new SandboxView. After its first frame, the stored scale, angle and posY
        // are unchanged.
        assertTrue(editor.sandboxView != sandbox);
        frame(editor.sandboxView);
        assertEquals(1.5f, pref.getFloat("scale", 0), 0.001);
        assertEquals(Math.PI / 2, pref.getFloat("angle", 0), 0.001);
        assertEquals(y + 40, pref.getFloat("posY", 0), 0.01);

        // With translatePos set, the next view centres the name instead, once.
        Constant.translatePos = true;
        editor.setFont("CookieMonster.ttf");
        idle();
        frame(editor.sandboxView);
        // The expected centre is half the new view's width and height, using integer division.
        assertEquals(editor.sandboxView.getWidth() / 2, pref.getFloat("posX", 0), 0.01);
        assertEquals(editor.sandboxView.getHeight() / 2, pref.getFloat("posY", 0), 0.01);
        // The flag is cleared after use, which is what limits the centring to one view.
        assertTrue(!Constant.translatePos);
    }

    @Test
    public void fontDialogAppliesThePickedFontAsksForOneOrCancels() {
        Change_Rotate_SelcetedName_Fragment editor = openEditor();
        click(R.id.btn_font);
        // The dialog has just been added over the editor, so it is on top.
        TextFontStyleDialog_Fragment dialog = (TextFontStyleDialog_Fragment) top();

        // Apply with no font chosen shows a toast and keeps the dialog open.
        click(R.id.btn_apply);
        assertEquals("Please select atleast one font", ShadowToast.getTextOfLatestToast());
        assertTrue(top() == dialog);

        // Row 2 of the dialog's list is the font that Apply then gives the editor,
        // CookieMonster.ttf.
        dialog.rec_dialog.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        click(R.id.btn_apply);
        assertEquals("CookieMonster.ttf", editor.font);
        assertTrue(top() == editor);

        click(R.id.btn_font);
        // The bar is hidden here so that Cancel's effect on it can be seen.
        editor.rel_bottom.setVisibility(View.GONE);
        click(R.id.btn_cancle);
        assertEquals(View.VISIBLE, editor.rel_bottom.getVisibility());
        assertTrue(top() == editor);
        assertEquals("CookieMonster.ttf", editor.font);
    }

    @Test
    public void textColourIsAppliedAndCancelRestoresTheLastApplied() {
        Change_Rotate_SelcetedName_Fragment editor = openEditor();
        // The row's colours as drawn, before any colour change.
        Set<Integer> rowColours = opaqueColours(editor.bitmap);

        // Cancel before any Apply leaves the row's colours.
        click(R.id.btn_color);
        // Moving the bar and then cancelling must leave the letters alone.
        pick(activity.findViewById(R.id.colorPickerText), 0.99f);
        click(R.id.btn_cancle);
        assertEquals(rowColours, opaqueColours(editor.bitmap));

        // Apply without moving the bar takes the colour under its thumb: the left end, black.
        click(R.id.btn_color);
        click(R.id.btn_apply);
        assertTrue(top() == editor);
        // A single-colour set: setFontColor gave every letter the same colour.
        assertEquals(Set.of(Color.BLACK), opaqueColours(editor.bitmap));

        // The right end of the bar is its last seed, white.
        click(R.id.btn_color);
        pick(activity.findViewById(R.id.colorPickerText), 0.99f);
        click(R.id.btn_apply);
        assertEquals(Set.of(Color.WHITE), opaqueColours(editor.bitmap));

        click(R.id.btn_color);
        pick(activity.findViewById(R.id.colorPickerText), 0.01f);
        // Cancel after an Apply keeps the applied white, not the row's colours.
        click(R.id.btn_cancle);
        assertEquals(Set.of(Color.WHITE), opaqueColours(editor.bitmap));
    }

    @Test
    public void backgroundTakesAColourAGalleryImageOrAPhoto() throws Exception {
        Change_Rotate_SelcetedName_Fragment editor = openEditor();

        // Apply without moving the bar takes the colour under its thumb, the first seed.
        click(R.id.btn_background);
        // rel_setColor opens the colour bar inside the background screen.
        click(R.id.rel_setColor);
        click(R.id.btn_apply_setBackgroundClr);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) editor.rel_background.getBackground()).getColor());

        // The middle of seven seeds is the fourth, #4CAF50.
        click(R.id.btn_background);
        click(R.id.rel_setColor);
        pick(activity.findViewById(R.id.colorPickerBackground), 0.5f);
        click(R.id.btn_apply_setBackgroundClr);
        assertEquals(0xFF4CAF50, ((ColorDrawable) editor.rel_background.getBackground()).getColor());

        click(R.id.btn_background);
        click(R.id.rel_setColor);
        pick(activity.findViewById(R.id.colorPickerBackground), 0.01f);
        click(R.id.btn_cancle_setBackgroundClr);
        // Cancel keeps the last applied background colour and closes the screen.
        assertEquals(0xFF4CAF50, ((ColorDrawable) editor.rel_background.getBackground()).getColor());
        assertTrue(top() == editor);

        // A 4×4 solid red PNG written to the cache directory is what the gallery returns below.
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.btn_background);
        click(R.id.rel_gallery);
        // The gallery intent is captured, not launched. receiveResult then delivers RESULT_OK with
        // the file's Uri to the fragment's onActivityResult.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Bitmap background = ((BitmapDrawable) editor.rel_background.getBackground()).getBitmap();
        // (1,1) lies inside the 4×4 picture, and every pixel of it is red.
        assertEquals(Color.RED, background.getPixel(1, 1));

        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        click(R.id.btn_background);
        click(R.id.rel_camera);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera result carries the Bitmap itself in "data"; the background must wrap that
        // very object, hence the identity check.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(((BitmapDrawable) editor.rel_background.getBackground()).getBitmap() == photo);
    }

    @Test
    public void savingWritesThePictureAndSharingNeedsTheApp() {
        Change_Rotate_SelcetedName_Fragment editor = openEditor();
        // A yellow background, so the bottom-right pixel of the saved picture is expected to be
        // background, not name.
        editor.getBackgroundClrAndSet(Color.YELLOW);
        click(R.id.btn_save);
        assertTrue(top() instanceof ShareImage_Fragment);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_saved)).getDrawable()).getBitmap();
        // The shared picture has the size of rel_background, as btn_save draws it.
        assertEquals(editor.rel_background.getWidth(), shown.getWidth());
        assertEquals(Color.YELLOW, shown.getPixel(shown.getWidth() - 1, shown.getHeight() - 1));

        click(R.id.rel_save);
        // Saving writes one file into creativeName on external storage, named with the upper-cased
        // name, 14 digits and .jpg.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "creativeName").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("ANN\\d{14}\\.jpg"));
        assertTrue(saved[0].length() > 0);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Photo save Successfully", message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Without the com.whatsapp package installed, the share shows a toast and starts nothing.
        click(R.id.rel_whatsapp);
        assertEquals("whatsapp is not installed in your phone..!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Robolectric's package manager now reports the package, so the share targets it with an
        // ACTION_SEND of image/jpeg carrying a stream extra.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        click(R.id.rel_whatsapp);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        click(R.id.rel_more);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void aFileThatCannotBeWrittenIsNeitherAnnouncedNorShared() {
        // The slash makes the name a folder that doesn't exist.
        openEditor(enterName("AC/DC"), 1);
        click(R.id.btn_save);

        click(R.id.rel_save);
        // A failed save shows a toast and no dialog, and a later share starts nothing.
        assertEquals("photo could not be saved", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        click(R.id.rel_more);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        // The ad never loads here; the test expects the failure to be logged under "msg" instead
        // of an ad being shown.
        InterstitialAdMobModel ads = new InterstitialAdMobModel(activity);
        ads.showInterstitialAd();
        idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("msg")) {
            logged |= item.msg.equals("Failed to load InterstitialAd");
        }
        assertTrue(logged);
    }

    @Test
    public void touchClassMovesScalesTurnsAndFadesTheIcon() {
        // commitNow adds TouchClass to second_frame at once, without waiting for the looper.
        fm().beginTransaction().add(R.id.second_frame, new TouchClass()).commitNow();
        idle();
        ImageView image = (ImageView) activity.findViewById(R.id.imageView);
        // Where the image's origin sits on screen before any gesture.
        float[] start = mapped(image.getImageMatrix(), 0, 0);

        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, MotionEvent.ACTION_MOVE, 130, 140);
        touch(image, MotionEvent.ACTION_UP, 130, 140);
        float[] moved = mapped(image.getImageMatrix(), 0, 0);
        assertEquals(start[0] + 30, moved[0], 0.01);
        assertEquals(start[1] + 40, moved[1], 0.01);
        float scale = length(image.getImageMatrix());

        // Two fingers 200 px apart go to 300 px, then the second turns a quarter clockwise. The
        // platform's ScaleGestureDetector starts scaling only past its slop, so the gain is less
        // than the full 1.5.
        touch(image, MotionEvent.ACTION_DOWN, 0, 200);
        touch(image, SECOND_DOWN, 0, 200, 200, 200);
        // Ten steps of 10 px take the second finger from 200 to 300 px away, so the scale detector
        // passes its slop along the way.
        for (int x = 210; x <= 300; x += 10) {
            touch(image, MotionEvent.ACTION_MOVE, 0, 200, x, 200);
        }
        // The vector from the first finger changes from (300,0) to (0,300), a quarter turn
        // clockwise.
        touch(image, MotionEvent.ACTION_MOVE, 0, 200, 0, 500);
        touch(image, SECOND_UP, 0, 200, 0, 500);
        touch(image, MotionEvent.ACTION_UP, 0, 200);
        Matrix matrix = image.getImageMatrix();
        assertTrue(length(matrix) > scale * 1.2f && length(matrix) <= scale * 1.5f);
        float[] axis = new float[] {1, 0};
        matrix.mapVectors(axis);
        // Mapping the x unit vector measures the rotation: 90 degrees, within 1.
        assertEquals(90, Math.toDegrees(Math.atan2(axis[1], axis[0])), 1);

        // Two fingers side by side pushed down together fade it.
        assertEquals(255, image.getImageAlpha());
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, SECOND_DOWN, 100, 100, 300, 100);
        touch(image, MotionEvent.ACTION_MOVE, 100, 200, 300, 200);
        // Both fingers moved 100 px down, and alpha fell by 100, from 255 to 155.
        assertEquals(155, image.getImageAlpha());
    }

    /**
     * Maps a point through the matrix, giving where it appears on screen.
     */
    static float[] mapped(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    /**
     * Length of the mapped x unit vector: the matrix's scale with the rotation removed.
     */
    static float length(Matrix matrix) {
        float[] axis = {1, 0};
        matrix.mapVectors(axis);
        return (float) Math.hypot(axis[0], axis[1]);
    }
}
