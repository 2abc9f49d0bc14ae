/*
 * Wraps an inflated phone-details layout, whose root must be a ScrollView, and exposes two nested
 * bindings: one for the included button block and one for the phone card. Callers either use the
 * inflate overloads, which always end in bind, or pass an already inflated view straight to bind.
 * bind resolves both children before building the instance and throws if either is absent.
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
 * Связывание макета {@link R.layout#fragment_phone_details}.
 */
public final class FragmentPhoneDetailsBinding implements ViewBinding {
    private final ScrollView rootView;
    /**
     * Nested binding built from the view found under R.id.buttons, so its own children are
     * resolved at the same moment as this one.
     */
    public final LayoutActionButtonsBinding buttons;
    public final ItemPhoneBinding card;

    private FragmentPhoneDetailsBinding(ScrollView rootView, LayoutActionButtonsBinding buttons,
                                        ItemPhoneBinding card) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.card = card;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentPhoneDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPhoneDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the inflated root as the return value, which
        // bind needs. Attaching happens separately below, so a true flag requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_phone_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPhoneDetailsBinding bind(View rootView) {
        // id always holds the id looked up last, so the exception below names the first missing
        // view. For example, if buttons is found but card is not, it reports R.id.card.
        int id = R.id.buttons;
        View buttonsView = ViewBindings.findChildViewById(rootView, id);
        if (buttonsView != null) {
            LayoutActionButtonsBinding buttons = LayoutActionButtonsBinding.bind(buttonsView);
            id = R.id.card;
            View cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                ItemPhoneBinding card = ItemPhoneBinding.bind(cardView);
                return new FragmentPhoneDetailsBinding((ScrollView) rootView, buttons, card);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
