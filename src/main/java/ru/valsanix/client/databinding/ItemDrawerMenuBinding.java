/*
 * Binds a drawer menu row made of an icon, a counter text and a title under a LinearLayout root.
 * inflate creates item_drawer_menu and passes its root to bind. bind resolves the three views in
 * order and returns the binding, or throws naming the first one missing.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#item_drawer_menu}.
 */
public final class ItemDrawerMenuBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imgIcon;
    public final TextView txtCounter;
    public final TextView txtTitle;

    private ItemDrawerMenuBinding(LinearLayout rootView, ImageView imgIcon, TextView txtCounter,
                                  TextView txtTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtCounter = txtCounter;
        this.txtTitle = txtTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDrawerMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDrawerMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by an explicit addView rather than by the inflater, so bind
        // always receives the inflated row itself.
        View root = inflater.inflate(R.layout.item_drawer_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDrawerMenuBinding bind(View rootView) {
        int id = R.id.imgIcon;
        ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgIcon != null) {
            id = R.id.txtCounter;
            TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
            if (txtCounter != null) {
                id = R.id.txtTitle;
                TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                if (txtTitle != null) {
                    // Reached only when imgIcon, txtCounter and txtTitle were all found; the cast
                    // then requires a LinearLayout root.
                    return new ItemDrawerMenuBinding((LinearLayout) rootView, imgIcon, txtCounter, txtTitle);
                }
            }
        }
        // At this point id is the one whose lookup failed, for example R.id.txtCounter if the icon
        // exists but the counter does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
