/*
 * Gives typed access to the views of the order card layout. Both inflate overloads inflate
 * R.layout.item_order and pass the root to bind, which can also wrap a view inflated elsewhere.
 * bind looks up each required child by id and builds the object only when all six are found. The
 * result keeps the root card and its children, so callers reach them without further lookups.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#item_order}.
 */
public final class ItemOrderBinding implements ViewBinding {
    private final MaterialCardView rootView;
    /**
     * Each view field is set once by the private constructor, which only bind calls after every
     * lookup has succeeded, so none of them is null.
     */
    public final TextView txtDate;
    public final TextView txtName;
    public final TextView txtOrderId;
    public final TextView txtPrice;
    public final TextView txtStatus;
    public final TextView txtTime;

    private ItemOrderBinding(MaterialCardView rootView, TextView txtDate, TextView txtName, TextView txtOrderId, TextView txtPrice, TextView txtStatus, TextView txtTime) {
        this.rootView = rootView;
        this.txtDate = txtDate;
        this.txtName = txtName;
        this.txtOrderId = txtOrderId;
        this.txtPrice = txtPrice;
        this.txtStatus = txtStatus;
        this.txtTime = txtTime;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the parent supply layout params for the root.
        // Attaching is then a separate addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id on the first missing
        // view: with txtDate found but txtName absent, the error names txtName.
        missingId: {
            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }
            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }
            id = R.id.txtOrderId;
            TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderId == null) {
                break missingId;
            }
            id = R.id.txtPrice;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }
            id = R.id.txtStatus;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }
            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a MaterialCardView.
            return new ItemOrderBinding((MaterialCardView) rootView, txtDate, txtName, txtOrderId, txtPrice, txtStatus, txtTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
