/*
 * Binds one chat card: a MaterialCardView root holding a RecyclerView for messages and the
 * txtChatId, txtOpen and txtStatus text views. bind checks the four children in a fixed order and
 * builds the instance only if all are present; otherwise it throws, naming the missing one. The
 * inflate overloads inflate item_chat and then call bind.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#item_chat}.
 */
public final class ItemChatBinding implements ViewBinding {
    private final MaterialCardView rootView;
    /**
     * Inner list placed inside the card. This binding only exposes it and sets no adapter or
     * layout manager on it.
     */
    public final RecyclerView recyclerMessages;
    public final TextView txtChatId;
    public final TextView txtOpen;
    public final TextView txtStatus;

    private ItemChatBinding(MaterialCardView rootView, RecyclerView recyclerMessages, TextView txtChatId,
                            TextView txtOpen, TextView txtStatus) {
        this.rootView = rootView;
        this.recyclerMessages = recyclerMessages;
        this.txtChatId = txtChatId;
        this.txtOpen = txtOpen;
        this.txtStatus = txtStatus;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false lets the root take layout params from
        // that parent. The root stays detached unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.item_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatBinding bind(View rootView) {
        int id = R.id.recyclerMessages;
        RecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
        if (recyclerMessages != null) {
            id = R.id.txtChatId;
            TextView txtChatId = ViewBindings.findChildViewById(rootView, id);
            if (txtChatId != null) {
                id = R.id.txtOpen;
                TextView txtOpen = ViewBindings.findChildViewById(rootView, id);
                if (txtOpen != null) {
                    id = R.id.txtStatus;
                    TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
                    if (txtStatus != null) {
                        return new ItemChatBinding((MaterialCardView) rootView, recyclerMessages, txtChatId,
                                txtOpen, txtStatus);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message, for example
        // a name ending in txtStatus when only that last view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
