/*
 * Gives typed access to the fragment_message_details view tree: a ScrollView root with
 * btnTrashAction plus the buttons and card sections, the latter two wrapped in nested bindings.
 * bind checks btnTrashAction, then buttons, then card, and builds each nested binding as soon as
 * its view is found. The first view that is missing ends binding with a NullPointerException
 * naming it.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#fragment_message_details}.
 */
public final class FragmentMessageDetailsBinding implements ViewBinding {
    private final ScrollView rootView;
    public final MaterialButton btnTrashAction;
    public final LayoutActionButtonsBinding buttons;
    public final ItemMessageDetailsBinding card;

    private FragmentMessageDetailsBinding(ScrollView rootView, MaterialButton btnTrashAction, LayoutActionButtonsBinding buttons, ItemMessageDetailsBinding card) {
        this.rootView = rootView;
        this.btnTrashAction = btnTrashAction;
        this.buttons = buttons;
        this.card = card;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentMessageDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMessageDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the inflater; attaching happens in addView below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_message_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMessageDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnTrashAction;
            MaterialButton btnTrashAction = ViewBindings.findChildViewById(rootView, id);
            if (btnTrashAction == null) {
                break missingId;
            }
            id = R.id.buttons;
            View buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }
            // An exception from the nested bind propagates as is, and card is then never looked
            // up.
            LayoutActionButtonsBinding buttons = LayoutActionButtonsBinding.bind(buttonsView);
            id = R.id.card;
            View cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            ItemMessageDetailsBinding card = ItemMessageDetailsBinding.bind(cardView);
            // Throws ClassCastException unless rootView is a ScrollView.
            return new FragmentMessageDetailsBinding((ScrollView) rootView, btnTrashAction, buttons, card);
        }
        // Example: btnTrashAction is present but buttons is absent, so id is R.id.buttons and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
