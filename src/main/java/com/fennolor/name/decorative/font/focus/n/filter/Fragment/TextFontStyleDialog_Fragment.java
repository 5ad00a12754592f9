/*
 * Shows a font list for the name and reports the chosen font back to the fragment tagged
 * "Change_Rotate_SelcetedName_Fragment". The arguments must carry "name" and "font_array". Each
 * font becomes a ModelClass whose display name is upper-cased unless it contains "string_letter".
 * The adapter calls fontSelected and setClickedPosition as the user picks. Apply needs
 * fontSelected to have been called first; it stores the font in static Constant fields and calls
 * setFont on the target, while Cancel calls setRelBottomVisible on it.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fennolor.name.decorative.font.focus.n.filter.Adapter.Chnage_Rotate_SelcetedName_Adapter;
import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;

import java.util.ArrayList;

/**
 * Dialog that lists fonts for the name. The adapter reports picks through fontSelected and
 * setClickedPosition, and Apply sends the chosen font to the fragment tagged
 * "Change_Rotate_SelcetedName_Fragment".
 */
public class TextFontStyleDialog_Fragment extends DialogFragment implements View.OnClickListener {
    RecyclerView rec_dialog;
    String txt_name;
    Chnage_Rotate_SelcetedName_Adapter mAdapter;
    ArrayList<String> array_fontList;
    Bundle bundle, bundle1;
    /**
     * Last list position the adapter reported through setClickedPosition.
     */
    int postion_clicked;
    Fragment fragment;
    Button btn_apply, btn_cancle;
    /**
     * Stays null until the adapter calls fontSelected, and Apply refuses to proceed while it is
     * null.
     */
    String font_name_dialog;
    SharedPreferences.Editor edit;
    RelativeLayout rel_font_dialog;
    SharedPreferences store_font;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_dialog, container, false);
        array_fontList = new ArrayList<>();
        bundle = getArguments();
        txt_name = bundle.getString("name");
        // A missing "font_array" leaves the list null, and the size() call in the log below then
        // throws.
        array_fontList = bundle.getStringArrayList("font_array");
        Log.e("size", "" + array_fontList.size());
        initView(view);
        return view;
    }

    private void initView(View view) {
        rel_font_dialog = view.findViewById(R.id.rel_font_dialog);
        // An alpha of 127 out of 255 gives the dialog a half-transparent background.
        rel_font_dialog.getBackground().setAlpha(127);
        rec_dialog = view.findViewById(R.id.rec_dialog);
        btn_apply = view.findViewById(R.id.btn_apply);
        btn_cancle = view.findViewById(R.id.btn_cancle);

        btn_apply.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        btn_cancle.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

        rec_dialog.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<ModelClass> fontsList = new ArrayList<ModelClass>();
        // font names containing the marker keep their case, the rest are upper-cased
        String letter = "string_letter";
        // For example, "fontone" is shown as "FONTONE", while "abc_string_letter" keeps its case.
        // toUpperCase uses the default locale.
        for (int i = 0; i < array_fontList.size(); i++) {
            ModelClass modelClass = new ModelClass();
            modelClass.name_dialog = array_fontList.get(i);
            if (isPresent(letter, modelClass.name_dialog)) {
                modelClass.name_dialog = array_fontList.get(i);
            } else {
                modelClass.name_dialog = array_fontList.get(i).toUpperCase();
            }
            fontsList.add(modelClass);
        }
        // The adapter receives both the raw names and the display models. Both are built in the
        // same order, so index i refers to the same font in each.
        mAdapter = new Chnage_Rotate_SelcetedName_Adapter(TextFontStyleDialog_Fragment.this,
                array_fontList, txt_name, fontsList);
        rec_dialog.setAdapter(mAdapter);
        btn_apply.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
    }

    /**
     * Same as sentence.contains(word). An empty word is found in any sentence.
     */
    boolean isPresent(String word, String sentence) {
        return sentence.indexOf(word) >= 0;
    }

    public void setClickedPosition(int position) {
        postion_clicked = position;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_apply:
                fragment = getFragmentManager().findFragmentByTag("Change_Rotate_SelcetedName_Fragment");
                Log.e("font_name_dialog", "" + font_name_dialog);
                // Without a pick, only a toast appears and the dialog stays open.
                if (font_name_dialog == null) {
                    Toast.makeText(getActivity(), "Please select atleast one font", Toast.LENGTH_SHORT).show();
                } else if (fragment != null && !font_name_dialog.equals(null)) {
                    // The font is saved in static Constant fields, so it outlives this dialog
                    // instance.
                    Constant.isApply_click_font = true;
                    Constant.save_applyclick_font = font_name_dialog;
                    Change_Rotate_SelcetedName_Fragment selected_name_fragment = (Change_Rotate_SelcetedName_Fragment) fragment;
                    selected_name_fragment.setFont(Constant.save_applyclick_font);
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.btn_cancle:
                fragment = getFragmentManager().findFragmentByTag("Change_Rotate_SelcetedName_Fragment");
                // The back stack is popped only when the target exists, so a missing target leaves
                // the dialog on screen.
                if (fragment != null) {
                    Change_Rotate_SelcetedName_Fragment selected_name_fragment = (Change_Rotate_SelcetedName_Fragment) fragment;
                    selected_name_fragment.setRelBottomVisible();
                    getFragmentManager().popBackStack();
                }
                break;
        }
    }

    /**
     * Each call replaces the earlier pick, so Apply uses the last font reported by the adapter.
     */
    public void fontSelected(String name) {
        font_name_dialog = name;
        Log.e("font_name_dialog", "" + font_name_dialog);
    }

}
