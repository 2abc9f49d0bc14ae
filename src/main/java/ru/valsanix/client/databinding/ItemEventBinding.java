/*
 * Binds one event card: text views for date, status, time, type and user inside a MaterialCardView
 * root. It shares four ids with the chat message row, with txtStatus in place of txtDescription
 * and a card instead of a LinearLayout as root. bind resolves the five views in order and throws,
 * naming the first missing one, unless all are present.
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
 * Связывание макета {@link R.layout#item_event}.
 */
public final class ItemEventBinding implements ViewBinding {
    private final MaterialCardView rootView;
    /**
     * Public final references filled once by the constructor from bind. The binding sets no
     * content on them.
     */
    public final TextView txtDate;
    public final TextView txtStatus;
    public final TextView txtTime;
    public final TextView txtType;
    public final TextView txtUser;

    private ItemEventBinding(MaterialCardView rootView, TextView txtDate, TextView txtStatus, TextView txtTime,
                             TextView txtType, TextView txtUser) {
        this.rootView = rootView;
        this.txtDate = txtDate;
        this.txtStatus = txtStatus;
        this.txtTime = txtTime;
        this.txtType = txtType;
        this.txtUser = txtUser;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bind must receive the inflated root, not the parent. Hence attach is false here, with a
        // separate addView when requested.
        View root = inflater.inflate(R.layout.item_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEventBinding bind(View rootView) {
        int id = R.id.txtDate;
        TextView txtDate = ViewBindings.findChildViewById(rootView, id);
        if (txtDate != null) {
            // The order matters only for the error: with txtDate present and txtStatus missing,
            // the search stops and R.id.txtStatus is reported.
            id = R.id.txtStatus;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus != null) {
                id = R.id.txtTime;
                TextView txtTime = ViewBindings.findChildViewById(rootView, id);
                if (txtTime != null) {
                    id = R.id.txtType;
                    TextView txtType = ViewBindings.findChildViewById(rootView, id);
                    if (txtType != null) {
                        id = R.id.txtUser;
                        TextView txtUser = ViewBindings.findChildViewById(rootView, id);
                        if (txtUser != null) {
                            return new ItemEventBinding((MaterialCardView) rootView, txtDate, txtStatus, txtTime,
                                    txtType, txtUser);
                        }
                    }
                }
            }
        }
        // The thrown NullPointerException carries the resource name of the missing id, not a null
        // dereference.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
