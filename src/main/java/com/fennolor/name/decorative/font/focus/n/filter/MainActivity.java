/*
 * Host activity: it sets the main layout, starts Calldorado with this activity, then places the
 * home fragment in the frame container.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.calldorado.Calldorado;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.HomeLayout;

public class MainActivity extends FragmentActivity {

    public RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initializeCalldorado();
        callHomeFragment();
    }

    private void initializeCalldorado() {
        Calldorado.startCalldorado(MainActivity.this);
    }

    public void callHomeFragment() {
        HomeLayout homeLayout = new HomeLayout();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in frame_container, and the "HomeLayout"
        // tag lets code find this fragment with findFragmentByTag.
        ft.replace(R.id.frame_container, homeLayout, "HomeLayout");
        ft.commit();
    }
}
