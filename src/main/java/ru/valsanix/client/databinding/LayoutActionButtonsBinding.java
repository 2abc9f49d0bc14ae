/*
 * Gives typed access to three action buttons in a LinearLayout root. inflate builds
 * R.layout.layout_action_buttons and passes it to bind, which finds the primary, secondary and
 * third buttons by id in that order. The binding exists only when all three are present; otherwise
 * bind throws naming the first missing one.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#layout_action_buttons}.
 */
public final class LayoutActionButtonsBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * bind treats all three buttons as required, so none of these fields is null.
     */
    public final MaterialButton btnPrimaryAction;
    public final MaterialButton btnSecondaryAction;
    public final MaterialButton btnThirdAction;

    private LayoutActionButtonsBinding(LinearLayout rootView, MaterialButton btnPrimaryAction, MaterialButton btnSecondaryAction, MaterialButton btnThirdAction) {
        this.rootView = rootView;
        this.btnPrimaryAction = btnPrimaryAction;
        this.btnSecondaryAction = btnSecondaryAction;
        this.btnThirdAction = btnThirdAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutActionButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_action_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutActionButtonsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnPrimaryAction;
            // The generic lookup is cast to MaterialButton on assignment, so a view with this id
            // but of another type throws ClassCastException here instead of returning null.
            MaterialButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
            if (btnPrimaryAction == null) {
                break missingId;
            }
            id = R.id.btnSecondaryAction;
            MaterialButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondaryAction == null) {
                break missingId;
            }
            id = R.id.btnThirdAction;
            MaterialButton btnThirdAction = ViewBindings.findChildViewById(rootView, id);
            if (btnThirdAction == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout.
            return new LayoutActionButtonsBinding((LinearLayout) rootView, btnPrimaryAction, btnSecondaryAction, btnThirdAction);
        }
        // The resource name, not the raw integer, goes into the message; for example, it ends in
        // btnThirdAction when only that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
