/*
 * Binds a chat-details card that has the same child ids as the chat card except txtStatus: a
 * message RecyclerView and the txtChatId and txtOpen text views under a MaterialCardView root.
 * bind resolves them in that order and returns the instance once all three exist. Otherwise it
 * throws, naming the first missing id.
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
 * Связывание макета {@link R.layout#item_chat_details}.
 */
public final class ItemChatDetailsBinding implements ViewBinding {
    /**
     * Narrowly typed root returned by getRoot. Like the public view fields, it is set once in the
     * constructor.
     */
    private final MaterialCardView rootView;
    public final RecyclerView recyclerMessages;
    public final TextView txtChatId;
    public final TextView txtOpen;

    private ItemChatDetailsBinding(MaterialCardView rootView, RecyclerView recyclerMessages, TextView txtChatId,
                                   TextView txtOpen) {
        this.rootView = rootView;
        this.recyclerMessages = recyclerMessages;
        this.txtChatId = txtChatId;
        this.txtOpen = txtOpen;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemChatDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatDetailsBinding bind(View rootView) {
        // The lookup order decides which id is reported. If recyclerMessages itself is missing,
        // the search stops there and the message names R.id.recyclerMessages, even if the other
        // views are also absent.
        int id = R.id.recyclerMessages;
        RecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
        if (recyclerMessages != null) {
            id = R.id.txtChatId;
            TextView txtChatId = ViewBindings.findChildViewById(rootView, id);
            if (txtChatId != null) {
                id = R.id.txtOpen;
                TextView txtOpen = ViewBindings.findChildViewById(rootView, id);
                if (txtOpen != null) {
                    // Casting to MaterialCardView requires the passed root to be that card type.
                    return new ItemChatDetailsBinding((MaterialCardView) rootView, recyclerMessages, txtChatId,
                            txtOpen);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
