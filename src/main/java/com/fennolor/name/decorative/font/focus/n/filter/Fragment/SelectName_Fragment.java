/*
 * Shows the "ChooseFont" screen: it reads the entered name from the "enter_name" argument and
 * builds a fixed list of font asset file names. It wraps each name in a ModelClass and gives the
 * models, the name and the plain list to Adapter_SelecetName on a vertical RecyclerView.
 * onCreateView only sets up the title and keyboard mode; onViewCreated does the list, the back
 * button and a banner ad, so it needs the arguments bundle set before the view is made.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.name.decorative.font.focus.n.filter.Adapter.Adapter_SelecetName;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectName_Fragment extends Fragment {
    public RecyclerView rec_selectName;
    public String enterd_name;
    public LinearLayoutManager mLayout;
    public Adapter_SelecetName adapter_selectName;
    ImageView img_back;
    TextView txt_appName;
    AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_name, container, false);

        // Sets the soft input mode so the keyboard stays hidden.
        hideKeyboard(view);
        txt_appName = view.findViewById(R.id.txt_appName);
        txt_appName.setText("ChooseFont");
        // The title font is read from assets; the file has to exist under assets/fonts.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/road_rage.otf");
        txt_appName.setTypeface(tf);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must not be null, and a missing key yields a null name, which the
        // adapter's enteredName.length() cannot handle.
        enterd_name = getArguments().getString("enter_name");
        rec_selectName = view.findViewById(R.id.rec_selectName);
        mLayout = new LinearLayoutManager(getActivity());
        rec_selectName.setLayoutManager(mLayout);


        img_back = view.findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops only when an entry exists, so at the bottom of the stack a tap does
                // nothing.
                int count = getFragmentManager().getBackStackEntryCount();
                if (count > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });


        mAdView = view.findViewById(R.id.adView);
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // genereate fonts
        String fonts[] = {"small_letter6.ttf", "Maple3Cartoon.otf", "CookieMonster.ttf", "SWEEHB__.TTF",
                "rmegg___.ttf", "LOVERBOY.TTF", "small_letter2.ttf", "PWHappyChristmas.ttf", "alphamusicman.ttf", "blockys_st.ttf", "boneapa.TTF",
                "CameoAppearanceNF.otf", "CatsAlphabet.ttf", "Cornerflair.ttf", "DarkGardenMK.ttf", "Data Cards St.ttf",
                "DatBox.ttf", "small_letter5.otf", "DJB Shape Up Stars.otf", "doridrobot.ttf", "eenhoorn-light.ttf", "Ginga.ttf",
                "Good Idea St.ttf", "I Love You, Monkey (Hearted).ttf", "K26ToyBlocks123.ttf", "KGALittleSwag.ttf",
                "La Que Cuelga St.ttf", "Lime Blossom Caps.ttf", "LMS Beyond Infinity.ttf", "MedievalAlphabet.ttf",
                "MinkDemo-Bold.ttf", "Moonstar.ttf", "Nautical-Regular.otf", "PaisleyCaps .ttf", "small_letter4.ttf",
                "PANHEAD_.ttf", "Pauls SUPER Font.ttf", "poke.ttf", "rilakkumadingbat-Bold.otf", "Semi.otf",
                "Serling Script Regular.otf", "SFStarDust.ttf", "Silhoutte.ttf", "smartphone.ttf", "SQUAREKI.TTF",
                "trashco.ttf", "small_letter3.ttf", "Tulips .ttf", "typogarden-demo.ttf", "unicorn-sans-light.ttf",
                "VladTepesII(Vlads Dad).ttf", "vtks Deja Vu.ttf", "Vtks Mercearia.ttf", "Vtks Revolt.ttf", "vtks trutagem.ttf",
                "small_letter1.ttf", "waver.ttf", "Whiskey Bottle.ttf", "Woodcutter Tags on a Rope.ttf", "hearts_brk.ttf", "rmbowhrt.ttf"};

        // Both lists keep the array's order: the plain names go to the detail screen's picker, and
        // each model starts with only its name, its colours being filled in by the adapter.
        ArrayList<String> fontsList_fordialog = new ArrayList<>();
        fontsList_fordialog.addAll(Arrays.asList(fonts));
        ArrayList<ModelClass> fontsList = new ArrayList<>();
        for (int i = 0; i < fonts.length; i++) {
            ModelClass modelClass = new ModelClass();
            modelClass.name = fonts[i];
            fontsList.add(modelClass);
        }

        adapter_selectName = new Adapter_SelecetName(getActivity(), fontsList, enterd_name, fontsList_fordialog);
        rec_selectName.setAdapter(adapter_selectName);


    }

    /**
     * Sets the mode on the host activity's window, so it holds for the whole activity while this
     * screen is up.
     */
    private void hideKeyboard(View view) {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


}
