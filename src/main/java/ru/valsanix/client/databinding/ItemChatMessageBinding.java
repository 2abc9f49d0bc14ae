/*
 * Binds one chat message row: five text views for date, description, time, type and user under a
 * LinearLayout root. The inflate overloads create item_chat_message and pass its root to bind.
 * bind finds the five views in order and returns an instance holding them, or throws with the name
 * of the first view it cannot find.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#item_chat_message}.
 */
public final class ItemChatMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The five public fields are final and assigned once from bind, so they refer to the same
     * views for the life of the inflated row.
     */
    public final TextView txtDate;
    public final TextView txtDescription;
    public final TextView txtTime;
    public final TextView txtType;
    public final TextView txtUser;

    private ItemChatMessageBinding(LinearLayout rootView, TextView txtDate, TextView txtDescription, TextView txtTime,
                                   TextView txtType, TextView txtUser) {
        this.rootView = rootView;
        this.txtDate = txtDate;
        this.txtDescription = txtDescription;
        this.txtTime = txtTime;
        this.txtType = txtType;
        this.txtUser = txtUser;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChatMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params for the root. The root is added to the
        // parent only on request, and that request with a null parent fails on addView.
        View root = inflater.inflate(R.layout.item_chat_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatMessageBinding bind(View rootView) {
        // Nested checks take the place of early returns: each lookup runs only after the previous
        // one succeeded, and id is updated before it. For example, a row lacking txtTime reports
        // R.id.txtTime without trying txtType or txtUser.
        int id = R.id.txtDate;
        TextView txtDate = ViewBindings.findChildViewById(rootView, id);
        if (txtDate != null) {
            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription != null) {
                id = R.id.txtTime;
                TextView txtTime = ViewBindings.findChildViewById(rootView, id);
                if (txtTime != null) {
                    id = R.id.txtType;
                    TextView txtType = ViewBindings.findChildViewById(rootView, id);
                    if (txtType != null) {
                        id = R.id.txtUser;
                        TextView txtUser = ViewBindings.findChildViewById(rootView, id);
                        if (txtUser != null) {
                            return new ItemChatMessageBinding((LinearLayout) rootView, txtDate, txtDescription,
                                    txtTime, txtType, txtUser);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
