/*
 * Shows a half-transparent colour bar for the name's text colour and keeps the colour under its
 * thumb in colorTxt. Apply sends that colour to the fragment tagged
 * "Change_Rotate_SelcetedName_Fragment", stores it in the static Constant.txtclr_save_applyclick
 * and sets Constant.apply_click. Cancel sends the stored colour back to that fragment, but only if
 * Apply was pressed at some point. Both buttons then pop the back stack. The saved colour lives in
 * static fields, so it carries over to later instances of this picker.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class SetTextColor_Fragment extends Fragment implements View.OnClickListener {
    RelativeLayout rel_colorPicker;
    Button btn_apply, btn_cancle;
    ColorSeekBar colorPickerBackground;
    ColorSeekBar colorPickerText;
    Fragment fragment;
    int txt_clr = 0;
    int bg_clr = 0;
    /**
     * Colour last reported by the text bar. It is seeded in intiview from the restored bar
     * position, and Apply reads it.
     */
    int colorTxt;
    int colorBackground;
    SharedPreferences store_font;
    SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color, container, false);
        intiview(view);
        return view;
    }

    private void intiview(View view) {
        rel_colorPicker = view.findViewById(R.id.rel_colorPicker);
        // An alpha of 127 out of 255 makes the picker's background about half opaque.
        rel_colorPicker.getBackground().setAlpha(127);
        btn_apply = view.findViewById(R.id.btn_apply);
        btn_cancle = view.findViewById(R.id.btn_cancle);
        colorPickerText = view.findViewById(R.id.colorPickerText);
        colorPickerBackground = view.findViewById(R.id.colorPickerBackground);

        btn_apply.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        btn_cancle.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

        // The maximum position is set before setColorBarPosition so that
        // Constant.txtclr_barposition is read on a 0..100 scale.
        colorPickerText.setMaxPosition(100);
        colorPickerText.setColorSeeds(R.array.material_colors_txt);
        colorPickerText.setColorBarPosition(Constant.txtclr_barposition);
        // This is read after the position is set so that colorTxt already matches the thumb before
        // any drag.
        colorTxt = colorPickerText.getColor();
        colorPickerText.setBarHeight(10f);
        colorPickerText.setThumbHeight(30f);
        colorPickerText.setBarMargin(10f);

        btn_apply.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);


        // Keeps colorTxt in step with each drag. The alpha position is ignored, and nothing
        // reaches the target fragment until Apply.
        colorPickerText.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                colorTxt = color;

            }
        });

    }

    /**
     * Looks up the tagged fragment and does nothing when it is absent. The parameter shadows the
     * field of the same name.
     */
    void setTextColor(int txt_clr) {
        fragment = getFragmentManager().findFragmentByTag("Change_Rotate_SelcetedName_Fragment");
        if (fragment != null) {
            Change_Rotate_SelcetedName_Fragment selectedName_fragment = (Change_Rotate_SelcetedName_Fragment) fragment;
            selectedName_fragment.setFontColor(txt_clr);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_apply:
                // The flag is set here so that a later Cancel knows a saved colour exists.
                Constant.apply_click = true;
                // colorTxt is the colour under the thumb, even if the bar was never moved.
                Constant.txtclr_save_applyclick = colorTxt;
                fragment = getFragmentManager().findFragmentByTag("Change_Rotate_SelcetedName_Fragment");
                if (fragment != null) {
                    Change_Rotate_SelcetedName_Fragment selected_name_fragment = (Change_Rotate_SelcetedName_Fragment) fragment;
                    selected_name_fragment.setFontColor(colorTxt);
                    selected_name_fragment.rel_bottom.setClickable(true);
                }
                // Reverses the most recent back-stack transaction.
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_cancle:
                Constant.cancleClick = true;
                // restore the last applied color, if any
                if (Constant.apply_click) {
                    fragment = getFragmentManager().findFragmentByTag("Change_Rotate_SelcetedName_Fragment");
                    if (fragment != null) {
                        Change_Rotate_SelcetedName_Fragment selected_name_fragment = (Change_Rotate_SelcetedName_Fragment) fragment;
                        selected_name_fragment.setFontColor(Constant.txtclr_save_applyclick);
                    }
                }
                getFragmentManager().popBackStack();
                break;
        }
    }
}
