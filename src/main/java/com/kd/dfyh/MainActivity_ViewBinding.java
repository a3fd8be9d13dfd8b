/*
 * Looks up MainActivity's bottom tab bar, tab icons and labels, and header layout by resource id,
 * and stores each view in a field of the activity. unbind clears those fields again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * whatever root it is given. Every lookup uses a required-view helper, so a missing id or a view
 * of the wrong type throws while the binding is built, leaving no field silently null. unbind may
 * run only once.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the binding as already released.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searching the decor view only finds these ids once the activity's content view has been
        // set, so construct after that.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The quoted string only feeds the error message that names the field when the id is
        // absent or has the wrong type.
        target.mTabHome = Utils.findRequiredViewAsType(source, R.id.id_tab_home, "field 'mTabHome'", LinearLayout.class);
        target.mTabRepairs = Utils.findRequiredViewAsType(source, R.id.id_tab_repairs, "field 'mTabRepairs'", LinearLayout.class);
        target.mTabBoke = Utils.findRequiredViewAsType(source, R.id.id_tab_boke, "field 'mTabBoke'", LinearLayout.class);
        target.mTabDiscovery = Utils.findRequiredViewAsType(source, R.id.id_tab_discovery, "field 'mTabDiscovery'", LinearLayout.class);
        target.mTabMine = Utils.findRequiredViewAsType(source, R.id.id_tab_mine, "field 'mTabMine'", LinearLayout.class);

        // mTabMoment is bound as a plain View, so no type check is made for it.
        target.mTabMoment = Utils.findRequiredView(source, R.id.id_tab_moment, "field 'mTabMoment'");

        target.mTabmomentImg = Utils.findRequiredViewAsType(source, R.id.id_tab_moment_img, "field 'mTabmomentImg'", ImageView.class);
        target.mTvTabPyq = Utils.findRequiredViewAsType(source, R.id.tv_tab_pyq, "field 'mTvTabPyq'", TextView.class);

        target.mTabRepairsImg = Utils.findRequiredViewAsType(source, R.id.id_tab_repairs_img, "field 'mTabRepairsImg'", ImageView.class);
        target.mTvRepairs = Utils.findRequiredViewAsType(source, R.id.tv_bottom_kjbx, "field 'mTvRepairs'", TextView.class);

        target.mTabBokeImg = Utils.findRequiredViewAsType(source, R.id.id_tab_boke_img, "field 'mTabBokeImg'", ImageView.class);
        target.mTabDiscoveryImg = Utils.findRequiredViewAsType(source, R.id.id_tab_discovery_img, "field 'mTabDiscoveryImg'", ImageView.class);
        target.mTabMineImg = Utils.findRequiredViewAsType(source, R.id.id_tab_mine_img, "field 'mTabMineImg'", ImageView.class);

        target.tvBottomShopping = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shopping, "field 'tvBottomShopping'", TextView.class);
        target.tvBottomMini = Utils.findRequiredViewAsType(source, R.id.tv_bottom_mini, "field 'tvBottomMini'", TextView.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.ll_headLayout, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the null check above catches
        // any repeated call.
        this.target = null;

        target.mTabHome = null;
        target.mTabRepairs = null;
        target.mTabBoke = null;
        target.mTabDiscovery = null;
        target.mTabMine = null;
        target.mTabMoment = null;

        target.mTabmomentImg = null;
        target.mTvTabPyq = null;
        target.mTabRepairsImg = null;
        target.mTvRepairs = null;
        target.mTabBokeImg = null;
        target.mTabDiscoveryImg = null;
        target.mTabMineImg = null;
        target.tvBottomShopping = null;
        target.tvBottomMini = null;
        target.constraintLayout = null;
    }
}
