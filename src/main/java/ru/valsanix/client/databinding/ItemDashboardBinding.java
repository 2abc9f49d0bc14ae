/*
 * Binds a dashboard tile: an icon image, a counter text, a subtitle and a title inside a
 * MaterialCardView root. bind looks up the four children in order and constructs the binding only
 * once every one is found. The inflate overloads inflate item_dashboard and defer to bind.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#item_dashboard}.
 */
public final class ItemDashboardBinding implements ViewBinding {
    private final MaterialCardView rootView;
    /**
     * imgIcon and the three text views are plain references; the binding assigns no image or text
     * to them.
     */
    public final ImageView imgIcon;
    public final TextView txtCounter;
    public final TextView txtSubtitle;
    public final TextView txtTitle;

    private ItemDashboardBinding(MaterialCardView rootView, ImageView imgIcon, TextView txtCounter,
                                 TextView txtSubtitle, TextView txtTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtCounter = txtCounter;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemDashboardBinding inflate(LayoutInflater inflater) {
        // With no parent, the tile is inflated without container layout params and returned
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ItemDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDashboardBinding bind(View rootView) {
        int id = R.id.imgIcon;
        // findChildViewById returns null rather than throwing, so absence is checked here and
        // reported after the nested checks.
        ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgIcon != null) {
            id = R.id.txtCounter;
            TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
            if (txtCounter != null) {
                id = R.id.txtSubtitle;
                TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (txtSubtitle != null) {
                    id = R.id.txtTitle;
                    TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                    if (txtTitle != null) {
                        return new ItemDashboardBinding((MaterialCardView) rootView, imgIcon, txtCounter,
                                txtSubtitle, txtTitle);
                    }
                }
            }
        }
        // For example, a layout whose imgIcon and txtCounter exist but whose txtSubtitle does not
        // leaves id at R.id.txtSubtitle, and that name goes into the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
