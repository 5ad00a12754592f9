/*
 * Backs the font picker inside TextFontStyleDialog_Fragment: each row is a CheckBox showing the
 * entered name in the font at the same index of array_fonts. Per-character colours come from the
 * matching ModelClass in fontsList; they are drawn once on the first bind and stored there, so
 * later binds reuse them. Only one row is checked at a time, tracked in checked. A tap only
 * records the position and refreshes rows; the choice reaches the dialog when the checked row is
 * rebound. Row count comes from array_fonts, so fontsList needs at least as many entries.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Change_Rotate_SelcetedName_Fragment;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.TextFontStyleDialog_Fragment;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;

import java.util.ArrayList;
import java.util.Random;

public class Chnage_Rotate_SelcetedName_Adapter extends RecyclerView.Adapter<Chnage_Rotate_SelcetedName_Adapter.ViewHodler> {
    public Change_Rotate_SelcetedName_Fragment context;
    TextFontStyleDialog_Fragment textFontStyleDialogFragment;
    public ArrayList<String> array_fonts;
    public ArrayList<ModelClass> fontsList;
    public String enteredName;
    public ArrayList<String> array_fontList;
    /**
     * -1 means no row is selected, so nothing is checked or reported until the first tap.
     */
    int checked = -1;

    /**
     * array_fonts gives the font file names and the row count; fontsList gives the per-row colour
     * models at the same indices.
     */
    public Chnage_Rotate_SelcetedName_Adapter(TextFontStyleDialog_Fragment textFontStyleDialogFragment, ArrayList<String> array_fonts, String txt_name, ArrayList<ModelClass> fontsList) {
        this.textFontStyleDialogFragment = textFontStyleDialogFragment;
        this.array_fonts = array_fonts;
        this.enteredName = txt_name;
        this.fontsList = fontsList;
    }

    @Override
    public Chnage_Rotate_SelcetedName_Adapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_change_rotate_selectedname, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(final Chnage_Rotate_SelcetedName_Adapter.ViewHodler holder, final int position) {

        array_fontList = new ArrayList<>();
        final ModelClass modelClass = fontsList.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString;
        spannableString = new SpannableString(enteredName);
        // Stored colours are reused, so a row keeps its colours across rebinds. The list needs one
        // entry per character of enteredName: "Ann" stores three on the first bind, and later
        // binds read indices 0 to 2.
        if (modelClass.fontClr_CustomDialog.size() > 0) {
            for (int i = 0; i < enteredName.length(); i++) {
                int radom_color = modelClass.fontClr_CustomDialog.get(i);
                spannableString.setSpan(new ForegroundColorSpan(radom_color), i, i + 1, 0);
                builder.append(spannableString);
            }
            holder.txt_editedfont.setText(spannableString);
        } else {

            // First bind for this row: draw a colour per character and save it in the model for
            // later binds.
            for (int i = 0; i < enteredName.length(); i++) {
                int radom_color = randomClrGenerater();
                modelClass.fontClr_CustomDialog.add(radom_color);
                spannableString.setSpan(new ForegroundColorSpan(radom_color), i, i + 1, 0);
                builder.append(spannableString);
            }
            holder.txt_editedfont.setText(spannableString);
        }

        // The typeface comes from the plain name list, not from the model, at the same index.
        holder.txt_editedfont.setTypeface(Typeface.createFromAsset(textFontStyleDialogFragment.getActivity().getAssets(), "fonts/" + array_fonts.get(position)));

        // The selection is reported during the rebind that a tap triggers, not in the click
        // handler itself, so the dialog hears of it only once RecyclerView rebinds this row.
        if (position == checked) {
            holder.txt_editedfont.setChecked(true);
            textFontStyleDialogFragment.setClickedPosition(position);
            textFontStyleDialogFragment.fontSelected(array_fonts.get(position));
            Log.e("pos", position + "");
        } else {
            holder.txt_editedfont.setChecked(false);
        }
        holder.rel_selcetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updating old as well as new positions
                int old_value = checked;
                // position is the value captured when this row was bound.
                checked = position;
                // Rebinding the old row unchecks it; on the first tap old_value is still -1.
                notifyItemChanged(old_value);
                notifyItemChanged(position);
            }
        });

    }

    private int randomClrGenerater() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    /**
     * Same case-sensitive substring test as in the other adapter.
     */
    boolean isPresent(String word, String sentence) {
        if (sentence.indexOf(word) >= 0) {
            return true;
        } else
            return false;
    }

    @Override
    public int getItemCount() {
        return array_fonts.size();
    }

    /**
     * The CheckBox comes from R.id.btn_radio and shows the coloured name; rel_selcetName is the
     * tap target that changes the selection.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        public CheckBox txt_editedfont;
        RelativeLayout rel_selcetName;
        RadioGroup radiogrp;

        public ViewHodler(View itemView) {
            super(itemView);

            txt_editedfont = itemView.findViewById(R.id.btn_radio);
            rel_selcetName = itemView.findViewById(R.id.rel_selcetName);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
