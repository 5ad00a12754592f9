/*
 * Takes the name typed into edt_name and hands it to the font list screen. The tap replaces
 * whatever is in frame_container, with slide animations, so Back returns to this screen.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.fennolor.name.decorative.font.focus.n.filter.R;

/**
 * First screen: the name is typed here, and the button opens SelectName_Fragment with it in the
 * "enter_name" argument, on the back stack.
 */
public class HomeLayout extends Fragment implements View.OnClickListener {
    EditText edt_name;
    Button btn_next;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_layout, container, false);
        edt_name = view.findViewById(R.id.edt_name);
        btn_next = view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The text is passed exactly as typed, even when empty; nothing here trims or checks it.
        bundle.putString("enter_name", edt_name.getText().toString());
        SelectName_Fragment selectName_fragment = new SelectName_Fragment();
        selectName_fragment.setArguments(bundle);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The first pair plays when going forward; the second pair plays in reverse when Back pops
        // the step.
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // The tag lets the list be found later with findFragmentByTag.
        ft.replace(R.id.frame_container, selectName_fragment, "SelectName_Fragment");
        ft.addToBackStack("SelectName_Fragment");
        ft.commit();
    }
}
