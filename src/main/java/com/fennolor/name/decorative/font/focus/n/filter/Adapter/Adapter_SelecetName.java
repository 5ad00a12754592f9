/*
 * Lists one row per font file and shows the entered name in that font, each character in its own
 * random opaque colour. The name is drawn in lower case when the font file name contains
 * "small_letter" and in upper case otherwise. The colours drawn for a row are recorded in that
 * row's ModelClass. Tapping a row serializes that model and hands it, with the plain text and the
 * full font-name list, to a Change_Rotate_SelcetedName_Fragment added to the back stack, so back
 * returns to this list.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Change_Rotate_SelcetedName_Fragment;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;

import java.util.ArrayList;
import java.util.Random;

public class Adapter_SelecetName extends RecyclerView.Adapter<Adapter_SelecetName.ViewHodler> {
    public FragmentActivity context;
    public String enteredName;
    public ArrayList<ModelClass> array_fonts;
    public ArrayList<String> fontList_forDialog;
    public ArrayList<String> array_fontList;

    /**
     * The fourth argument is kept as fontList_forDialog and only passed on to the detail screen;
     * the array_fontList field is not set here.
     */
    public Adapter_SelecetName(FragmentActivity context, ArrayList<ModelClass> array_fonts, String name, ArrayList<String> array_fontList) {
        this.context = context;
        this.array_fonts = array_fonts;
        this.enteredName = name;
        this.fontList_forDialog = array_fontList;
    }

    @Override
    public Adapter_SelecetName.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selcetname, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(Adapter_SelecetName.ViewHodler holder, final int position) {
        array_fontList = new ArrayList<>();
        final ModelClass modelClass = array_fonts.get(position);

        String letter = "small_letter"; // fonts whose file name contains this show the name in lower case
        SpannableStringBuilder builder = new SpannableStringBuilder();
        modelClass.name = array_fonts.get(position).name;
        SpannableString spannableString;
        // A rebind draws new colours, so the ones recorded for the last bind go.
        modelClass.postion_array.clear();
        // Case-sensitive substring test on the file name: "small_letter6.ttf" keeps the name as
        // typed, while "SWEEHB__.TTF" upper-cases it.
        if (isPresent(letter, modelClass.name)) {
            spannableString = new SpannableString(enteredName);
            // One colour per character index: for "Ann" three colours are drawn and stored, and
            // character i gets a span covering just [i, i+1).
            for (int i = 0; i < enteredName.length(); i++) {
                int radom_color = randomClrGenerater();
                modelClass.postion_array.add(radom_color);
                spannableString.setSpan(new ForegroundColorSpan(radom_color), i, i + 1, 0);
                builder.append(spannableString);
            }

        } else {
            spannableString = new SpannableString(enteredName.toUpperCase());
            for (int i = 0; i < enteredName.length(); i++) {
                int radom_color = randomClrGenerater();
                modelClass.postion_array.add(radom_color);
                spannableString.setSpan(new ForegroundColorSpan(radom_color), i, i + 1, 0);
                builder.append(spannableString);
            }

        }
        // The name must match a file under assets/fonts exactly, spaces and case included; the
        // typeface is loaded again on every bind.
        holder.txt_editedfont.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + modelClass.name));
        holder.txt_editedfont.setText(spannableString);

        // Final copy for the click listener; String.valueOf gives only the plain characters, so
        // the colours reach the detail screen through the model's postion_array instead.
        final SpannableString string = spannableString;

        holder.txt_editedfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This shared flag is reset to false on every tap, before the detail fragment is
                // built.
                Constant.isApply_click_font = false;

                Bundle bundle = new Bundle();
                // putSerializable needs ModelClass to be Serializable.
                bundle.putSerializable("data", modelClass);
                bundle.putString("name", String.valueOf(string));
                bundle.putStringArrayList("array_fontList", fontList_forDialog);
                FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                Change_Rotate_SelcetedName_Fragment chnage_rotate_selcetedNameFragment = new Change_Rotate_SelcetedName_Fragment();
                chnage_rotate_selcetedNameFragment.setArguments(bundle);
                ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                // The fragment is added over the list rather than replacing it, and its tag is the
                // one SetBackground_Fragment looks up with findFragmentByTag.
                ft.add(R.id.second_frame, chnage_rotate_selcetedNameFragment, "Change_Rotate_SelcetedName_Fragment");
                ft.addToBackStack("Change_Rotate_SelcetedName_Fragment");
                ft.commit();
            }
        });
    }

    /**
     * Returns true when word occurs anywhere in sentence; a null sentence throws
     * NullPointerException.
     */
    boolean isPresent(String word, String sentence) {
        if (sentence.indexOf(word) >= 0) {
            return true;
        } else
            return false;
    }


    /**
     * A fresh Random on each call; alpha is fixed at 255, so every colour is fully opaque, with
     * each RGB channel from 0 to 255.
     */
    private int randomClrGenerater() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    /**
     * Boxes each char of s in order; null input gives null and an empty string gives an empty
     * array.
     */
    public Character[] toCharacterArray(String s) {
        if (s == null) {
            return null;
        }
        int len = s.length();
        Character[] array = new Character[len];
        for (int i = 0; i < len; i++) {
            array[i] = new Character(s.charAt(i));
        }
        return array;
    }

    @Override
    public int getItemCount() {
        return array_fonts.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        public TextView txt_editedfont;

        public ViewHodler(View itemView) {
            super(itemView);
            txt_editedfont = itemView.findViewById(R.id.txt_editedfont);
        }
    }
}
