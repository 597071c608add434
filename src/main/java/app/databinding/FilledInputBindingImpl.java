package app.databinding;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import app.model.InputStyle;
import market.neel.app.R;

/**
 * Binds one InputStyle item to the icon, clear button, label and background of a filled input
 * field. Views change only when executeBindings runs, not when the item is set.
 */
public class FilledInputBindingImpl extends FilledInputBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 is set by setItem and bit 0x2 by the constructor for the first bind. Bits 0x4 to
     * 0x20 record which selected branch was taken. Read and written only under synchronized(this).
     */
    public long dirtyFlags = -1L;

    public FilledInputBindingImpl(DataBindingComponent component,
                                  View root) {
        // Four slots: index 0 is the root layout, 1 the icon, 2 the label and 3 the clear button.
        // With no id map, only these tagged views are collected.
        this(component, root, ViewDataBinding.j(component, root, 4, null));
    }

    private FilledInputBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        this.imgIcon.setTag(null);
        this.imgClear.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so the binding can be looked
        // up from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 forces a full first bind even if setItem is never called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during binding sets
        // new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        InputStyle inputStyle = item;
        boolean inputStyleSelected = false;
        Drawable rootLayoutAndroidBackgroundFilledDrawable = null;
        int imgClearAndroidVisibilityVisibleVisibleGone = 0;
        int inputStyleTextRes = 0;
        boolean androidBackgroundFilledSelectedDrawable = false;
        int inputStyleIconRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the defaults apply: icon res 0, not selected, text res 0. The clear
            // button is then GONE and the unselected background is used.
            if (inputStyle != null) {
                // read input style.icon res
                inputStyleIconRes = inputStyle.iconRes;
                // read input style.selected
                inputStyleSelected = inputStyle.selected;
                // read input style.text res
                inputStyleTextRes = inputStyle.textRes;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (inputStyleSelected) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


                androidBackgroundFilledSelectedDrawable = inputStyleSelected;
            // selected true shows the clear button and the edt_bg_filled_selected background.
            // false hides the button and uses edt_bg_filled.
            if (androidBackgroundFilledSelectedDrawable) {
                imgClearAndroidVisibilityVisibleVisibleGone = android.view.View.VISIBLE;
            } else {
                imgClearAndroidVisibilityVisibleVisibleGone = android.view.View.GONE;
            }
            if (androidBackgroundFilledSelectedDrawable) {
                rootLayoutAndroidBackgroundFilledDrawable = f.a_2.b(rootLayout.getContext(), R.drawable.edt_bg_filled_selected);
            } else {
                rootLayoutAndroidBackgroundFilledDrawable = f.a_2.b(rootLayout.getContext(), R.drawable.edt_bg_filled);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView imgIcon = this.imgIcon;
            // pick the Glide request manager that matches the icon's host (application, activity or fragment)
            p3.l_2 retriever = com.bumptech.glide.c_2.c(imgIcon.getContext());
            Objects.requireNonNull(retriever);
            com.bumptech.glide.k_2 requestManager;
            // When w3.j_2.h() holds, the icon load is tied to the application context instead of
            // an activity or fragment.
            if (w3.j_2.h()) {
                requestManager = retriever.f(imgIcon.getContext().getApplicationContext());
            } else {
                Objects.requireNonNull(imgIcon.getContext(),
                        "Unable to obtain a request manager for a view without a Context");
                Activity activity = p3.l_2.a(imgIcon.getContext());
                if (activity != null) {
                    if (activity instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        // The map is cleared before filling and again after the lookup. This stops
                        // views from an earlier bind being matched or kept alive.
                        retriever.f.clear();
                        p3.l_2.c(fragmentActivity.getSupportFragmentManager().getFragments(), retriever.f);
                        View content = fragmentActivity.findViewById(android.R.id.content);
                        androidx.fragment.app.Fragment supportFragment = null;
                        // Walks up from the icon toward the content view. It stops at the first
                        // view found in the map, or when the parent is not a View.
                        for (View current = imgIcon; !current.equals(content); current = (View) current.getParent()) {
                            supportFragment = retriever.f.getOrDefault(current, null);
                            if (supportFragment != null || !(current.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.f.clear();
                        // If no fragment encloses the icon, the activity-level request manager is
                        // used.
                        requestManager = supportFragment != null ? retriever.g(supportFragment) : retriever.h(fragmentActivity);
                    } else {
                        retriever.g.clear();
                        retriever.b(activity.getFragmentManager(), retriever.g);
                        View content = activity.findViewById(android.R.id.content);
                        Fragment fragment = null;
                        for (View current = imgIcon; !current.equals(content); current = (View) current.getParent()) {
                            fragment = retriever.g.getOrDefault(current, null);
                            if (fragment != null || !(current.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.g.clear();
                        if (fragment == null) {
                            requestManager = retriever.e(activity);
                        } else {
                            // A fragment that is found but has no activity makes this bind throw
                            // IllegalArgumentException.
                            if (fragment.getActivity() == null) {
                                throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                            }
                            if (!w3.j_2.h()) {
                                if (fragment.getActivity() != null) {
                                    retriever.i.d(fragment.getActivity());
                                }
                                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                            } else {
                                requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                            }
                        }
                    }
                } else {
                    requestManager = retriever.f(imgIcon.getContext().getApplicationContext());
                }
            }
            // inputStyleIconRes must name a drawable resource in the icon's context.
            requestManager.o(f.a_2.b(imgIcon.getContext(), inputStyleIconRes)).G(imgIcon);
            this.imgClear.setVisibility(imgClearAndroidVisibilityVisibleVisibleGone);
            this.rootLayout.setBackground(rootLayoutAndroidBackgroundFilledDrawable);
            this.tvLabel.setText(inputStyleTextRes);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(InputStyle Item) {
        // The item is stored at once, but the views update only on the next executeBindings after
        // requestRebind.
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }


}
