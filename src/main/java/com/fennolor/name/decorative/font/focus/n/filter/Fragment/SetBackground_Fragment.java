/*
 * Shows a background panel with two states: a choice of gallery, camera or colour, and a colour
 * bar with apply and cancel. Each action looks up Change_Rotate_SelcetedName_Fragment by its
 * back-stack tag, forwards the request to it if it is present, and then pops this panel off the
 * back stack. The last applied colour and an applied flag are kept in static fields on Constant,
 * so they outlive this fragment. A later colour cancel can then put back the colour applied
 * before.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class SetBackground_Fragment extends Fragment implements View.OnClickListener {
    RelativeLayout rel_gallery, rel_camera, rel_setColor;
    RelativeLayout rel_setImgBackground, rel_setBackgroundClr;
    Button btn_apply, btn_cancle, btn_apply_setBackgroundClr, btn_cancle_setBackgroundClr;
    TextView  txt_cancle_setBackground;
    ColorSeekBar  colorPickerBackground;
    /**
     * save_clr starts as the colour at the bar's start position, so applying before moving the bar
     * passes the colour that it shows.
     */
    int save_clr,temp_saveClr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_background, container, false);
        intiview(view);
        return view;
    }

    private void intiview(View view) {

        rel_gallery = view.findViewById(R.id.rel_gallery);
        rel_camera = view.findViewById(R.id.rel_camera);
        rel_setColor = view.findViewById(R.id.rel_setColor);
        rel_setImgBackground = view.findViewById(R.id.rel_setImgBackground);
        rel_setBackgroundClr = view.findViewById(R.id.rel_setBackgroundClr);

        btn_apply = view.findViewById(R.id.btn_apply);
        btn_cancle = view.findViewById(R.id.btn_cancle);
        btn_apply_setBackgroundClr = view.findViewById(R.id.btn_apply_setBackgroundClr);
        btn_cancle_setBackgroundClr = view.findViewById(R.id.btn_cancle_setBackgroundClr);
        txt_cancle_setBackground = view.findViewById(R.id.txt_cancle_setBackground);


        // Starts on the source choices; the colour panel stays hidden until rel_setColor is
        // tapped.
        rel_setImgBackground.setVisibility(View.VISIBLE);
        rel_setBackgroundClr.setVisibility(View.GONE);

        colorPickerBackground = view.findViewById(R.id.colorPickerBackground);
        // Positions run from 0 to 100 across the seed colours from R.array.material_colors_bg, and
        // 0 is the start of the bar.
        colorPickerBackground.setMaxPosition(100);
        colorPickerBackground.setColorSeeds(R.array.material_colors_bg);
        colorPickerBackground.setColorBarPosition(0);
        save_clr = colorPickerBackground.getColor();
        colorPickerBackground.setBarHeight(10);
        colorPickerBackground.setThumbHeight(30);
        colorPickerBackground.setBarMargin(10);

        btn_apply.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        // Only tracks the latest colour; nothing reaches the name screen until
        // btn_apply_setBackgroundClr is pressed.
        colorPickerBackground.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                save_clr = color;
            }
        });

        btn_apply.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        btn_cancle.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
        btn_apply_setBackgroundClr.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        btn_cancle_setBackgroundClr.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

        rel_gallery.setOnClickListener(this);
        rel_camera.setOnClickListener(this);
        rel_setColor.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        btn_apply_setBackgroundClr.setOnClickListener(this);
        btn_cancle_setBackgroundClr.setOnClickListener(this);
        txt_cancle_setBackground.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Uses the tag given when Adapter_SelecetName added that fragment; if it is not found,
        // each action below just closes this panel.
        Fragment fragment = getFragmentManager().findFragmentByTag("Change_Rotate_SelcetedName_Fragment");
        switch (v.getId()) {
            case R.id.rel_gallery:
                if (fragment != null) {
                    Change_Rotate_SelcetedName_Fragment change_rotate_selcetedName_fragment = (Change_Rotate_SelcetedName_Fragment) fragment;
                    // The request is forwarded before this panel is popped.
                    change_rotate_selcetedName_fragment.openGallery();
                }
                getFragmentManager().popBackStack();
                break;

            case R.id.rel_camera:
                if (fragment != null) {
                    Change_Rotate_SelcetedName_Fragment change_rotate_selcetedName_fragment = (Change_Rotate_SelcetedName_Fragment) fragment;
                    change_rotate_selcetedName_fragment.openCamera();
                }
                getFragmentManager().popBackStack();
                break;

            case R.id.rel_setColor:
                // Swaps panels in place without popping; INVISIBLE keeps the hidden panel's space
                // in the layout, unlike GONE at start.
                rel_setBackgroundClr.setVisibility(View.VISIBLE);
                rel_setImgBackground.setVisibility(View.INVISIBLE);
                break;

            case R.id.txt_cancle_setBackground:
                getFragmentManager().popBackStack();

                break;

            case R.id.btn_apply:
                // btn_apply and btn_cancle both only close the panel.
                getFragmentManager().popBackStack();
                break;

            case R.id.btn_cancle:
                getFragmentManager().popBackStack();
                break;


            case R.id.btn_apply_setBackgroundClr:
                // The colour and the flag go into Constant so a later cancel can restore them:
                // apply red, reopen, move to blue and cancel, and red is set again. Nothing in
                // this class sets the flag back to false.
                Constant.click_Apply_for_setBackgroundClr = true;
                Constant.temp_saveClr = save_clr;
                if (fragment != null) {
                    Change_Rotate_SelcetedName_Fragment change_rotate_selcetedName_fragment = (Change_Rotate_SelcetedName_Fragment) fragment;
                    change_rotate_selcetedName_fragment.getBackgroundClrAndSet(save_clr);
                }
                getFragmentManager().popBackStack();
                break;

            case R.id.btn_cancle_setBackgroundClr:
                // If no colour was ever applied, cancel just closes and leaves the background as
                // it was.
                if (Constant.click_Apply_for_setBackgroundClr) {
                    if (fragment != null) {
                        Change_Rotate_SelcetedName_Fragment change_rotate_selcetedName_fragment = (Change_Rotate_SelcetedName_Fragment) fragment;
                        change_rotate_selcetedName_fragment.getBackgroundClrAndSet(Constant.temp_saveClr);
                    }
                }
                getFragmentManager().popBackStack();
                break;

        }

    }
}
