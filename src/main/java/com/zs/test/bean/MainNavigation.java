/*
 * Describes one bottom navigation button: its label and its unselected and selected icon resource
 * ids, all fixed at construction.
 */
package com.zs.test.bean;

import com.zs.test.R;

import java.util.Arrays;
import java.util.List;

public class MainNavigation {

    private final String buttonName;
    private final int drawableNormal;
    private final int drawableSelect;

    /**
     * Builds the three buttons in display order. Arrays.asList gives a fixed-size list, so adding
     * or removing entries throws, but entries can still be replaced with set.
     */
    public static List<MainNavigation> obtainMainNav() {
        return Arrays.asList(
                new MainNavigation("趣测", R.mipmap.ic_home_unselected, R.mipmap.ic_home_selected),
                new MainNavigation("免费", R.mipmap.ic_free_unselected, R.mipmap.ic_free_selected),
                new MainNavigation("我的", R.mipmap.ic_my_unselected, R.mipmap.ic_my_selected));
    }

    public MainNavigation(String buttonName, int drawableNormal, int drawableSelect) {
        this.buttonName = buttonName;
        this.drawableNormal = drawableNormal;
        this.drawableSelect = drawableSelect;
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getDrawableNormal() {
        return drawableNormal;
    }

    public int getDrawableSelect() {
        return drawableSelect;
    }

}
