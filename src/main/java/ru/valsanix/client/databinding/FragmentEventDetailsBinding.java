/*
 * Gives typed access to the fragment_event_details view tree, a ScrollView root holding the
 * buttons and card sections, each wrapped in its own nested binding. inflate builds the tree and
 * then calls bind, and bind can also wrap a tree that already exists. bind looks up buttons before
 * card and stops at the first one it cannot find, so every instance it returns holds both.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#fragment_event_details}.
 */
public final class FragmentEventDetailsBinding implements ViewBinding {
    private final ScrollView rootView;
    public final LayoutActionButtonsBinding buttons;
    public final ItemEventBinding card;

    private FragmentEventDetailsBinding(ScrollView rootView, LayoutActionButtonsBinding buttons, ItemEventBinding card) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.card = card;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentEventDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEventDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets false, so parent only supplies layout params and attaching is done by
        // addView below; attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEventDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.buttons;
            View buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }
            LayoutActionButtonsBinding buttons = LayoutActionButtonsBinding.bind(buttonsView);
            id = R.id.card;
            View cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            ItemEventBinding card = ItemEventBinding.bind(cardView);
            return new FragmentEventDetailsBinding((ScrollView) rootView, buttons, card);
        }
        // Reached only through a break, with id left at the view that was missing, for example
        // card when buttons was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
