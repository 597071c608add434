/*
 * Declares the view fields of the main activity layout that callers reach through the binding: the
 * app bar, the search bar and its expanding panel, the market header, the title and status texts,
 * and the bottom navigation. MainActivityBindingImpl fills them through this constructor, and
 * inflate creates the binding from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.cachapa.expandablelayout.ExpandableLayout;

import market.neel.app.R;

public abstract class MainActivityBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Some parameters are stored under other names: back goes to imgBack, coinName to tvCoinName,
     * textViewTitle to tvTitle, bottomAppbar to bottomAppBar and bottomNavigationView to
     * bottomNavigation. _localFieldCount is how many observed fields the subclass tracks; the
     * implementation passes 1.
     */
    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppBarLayout appbar, ImageView back, BottomAppBar bottomAppbar, BottomNavigationView bottomNavigationView
    , TextView coinName, AppCompatEditText edtSearchBar, ExpandableLayout expansionSearch
    , FragmentContainerView fragment, ImageView imgMarketMenu, ImageView imgSearch
    , ImageView imgSearchBarDismiss, LinearLayout layoutMarket, TextView textViewTitle
    , Toolbar toolbar, TextView tvStatus, TextView tvReference) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSearch = imgSearch;
        this.imgBack = back;
        this.bottomAppBar = bottomAppbar;
        this.bottomNavigation = bottomNavigationView;
        this.tvCoinName = coinName;
        this.edtSearchBar = edtSearchBar;
        this.expansionSearch = expansionSearch;
        this.imgMarketMenu = imgMarketMenu;
        this.imgSearchBarDismiss = imgSearchBarDismiss;
        this.layoutMarket = layoutMarket;
        this.tvTitle = textViewTitle;
        this.toolbar = toolbar;
        this.tvStatus = tvStatus;
        this.tvReference = tvReference;
    }

    /**
     * Each final field is set once in the constructor, from the views mapBindings found in the
     * inflated tree.
     */
    public final BottomAppBar bottomAppBar;
    public final ImageView imgBack;
    public final BottomNavigationView bottomNavigation;
    public final TextView tvCoinName;
    public final AppCompatEditText edtSearchBar;
    public final ExpandableLayout expansionSearch;
    public final ImageView imgMarketMenu;
    public final ImageView imgSearch;
    public final ImageView imgSearchBarDismiss;
    public final LinearLayout layoutMarket;
    public final TextView tvTitle;
    public final Toolbar toolbar;
    public final TextView tvStatus;
    public final TextView tvReference;

    /**
     * Inflates main_activity with no parent; DataBindingUtil hands back the
     * MainActivityBindingImpl that DataBinderMapperImpl names for that layout.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root is neither attached nor given parent
        // layout params, so the caller must add getRoot() itself.
        return DataBindingUtil.inflate(inflater, R.layout.main_activity, null, false);
    }

}
