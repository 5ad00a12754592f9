/*
 * Plain data holder with two name strings and four integer lists. Each list starts empty, so
 * callers can add to it without null checks, and the class is Serializable so it can be put in
 * Bundles.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelClass implements Serializable {
    public String name;
    public String name_dialog;

    public ArrayList<Integer> postion_array = new ArrayList<>();
    public ArrayList<Integer> fontClr_CustomDialog = new ArrayList<>();
    public ArrayList<Integer> fontClr_customDialog_onApplyClick = new ArrayList<>();
    public ArrayList<Integer> saveRandom_clr = new ArrayList<>();

}
