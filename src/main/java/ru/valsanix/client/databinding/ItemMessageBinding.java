/*
 * Gives typed access to the item_message view tree: a MaterialCardView root with seven TextViews.
 * inflate builds the tree and passes it to bind, and bind can also wrap a card that is already
 * inflated. bind looks up the TextViews in field order and throws on the first missing one, so a
 * returned instance has no null field. Unlike ItemMessageDetailsBinding, it also carries
 * txtStatus.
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
 * Связывание макета {@link R.layout#item_message}.
 */
public final class ItemMessageBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final TextView txtDate;
    public final TextView txtDescription;
    public final TextView txtEmail;
    public final TextView txtName;
    public final TextView txtPhone;
    public final TextView txtStatus;
    public final TextView txtTime;

    private ItemMessageBinding(MaterialCardView rootView, TextView txtDate, TextView txtDescription, TextView txtEmail, TextView txtName, TextView txtPhone, TextView txtStatus, TextView txtTime) {
        this.rootView = rootView;
        this.txtDate = txtDate;
        this.txtDescription = txtDescription;
        this.txtEmail = txtEmail;
        this.txtName = txtName;
        this.txtPhone = txtPhone;
        this.txtStatus = txtStatus;
        this.txtTime = txtTime;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * With a null parent the card's layout_* attributes are not applied as LayoutParams.
     */
    public static ItemMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows parent for layout params; attaching is left to addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMessageBinding bind(View rootView) {
        int id;
        // Setting id before each lookup means a break leaves it at the missing view, and later
        // lookups never run.
        missingId: {
            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }
            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }
            id = R.id.txtEmail;
            TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }
            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }
            id = R.id.txtPhone;
            TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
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
            // Throws ClassCastException unless rootView is a MaterialCardView; all seven arguments
            // are TextViews, so their order must match the constructor.
            return new ItemMessageBinding((MaterialCardView) rootView, txtDate, txtDescription, txtEmail, txtName, txtPhone, txtStatus, txtTime);
        }
        // Example: txtDate through txtPhone are found but txtStatus is absent, so id is
        // R.id.txtStatus and txtTime is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
