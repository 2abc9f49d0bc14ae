/*
 * Gives typed access to the views of the detailed order card: a RecyclerView for the goods and
 * eleven text views, all inside a MaterialCardView root. The inflate overloads inflate
 * R.layout.item_order_details and delegate to bind, which finds every child by id in a fixed order
 * and throws at the first one that is missing. Callers get the root through getRoot and the
 * children through the public fields; the binding holds no other state.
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
 * Связывание макета {@link R.layout#item_order_details}.
 */
public final class ItemOrderDetailsBinding implements ViewBinding {
    private final MaterialCardView rootView;
    /**
     * bind only finds the goods list and sets no adapter or layout manager on it, so the caller
     * must supply both before any rows appear.
     */
    public final RecyclerView recyclerGoods;
    public final TextView txtContacts;
    public final TextView txtDate;
    public final TextView txtDelivery;
    public final TextView txtDescription;
    public final TextView txtName;
    public final TextView txtOrderId;
    public final TextView txtPayment;
    public final TextView txtPrice;
    public final TextView txtStatus;
    public final TextView txtTime;
    public final TextView txtUser;

    /**
     * Private so that every instance comes from bind, which passes only views it has found, so
     * each public field is non-null.
     */
    private ItemOrderDetailsBinding(MaterialCardView rootView, RecyclerView recyclerGoods, TextView txtContacts, TextView txtDate, TextView txtDelivery, TextView txtDescription, TextView txtName, TextView txtOrderId, TextView txtPayment, TextView txtPrice, TextView txtStatus, TextView txtTime, TextView txtUser) {
        this.rootView = rootView;
        this.recyclerGoods = recyclerGoods;
        this.txtContacts = txtContacts;
        this.txtDate = txtDate;
        this.txtDelivery = txtDelivery;
        this.txtDescription = txtDescription;
        this.txtName = txtName;
        this.txtOrderId = txtOrderId;
        this.txtPayment = txtPayment;
        this.txtPrice = txtPrice;
        this.txtStatus = txtStatus;
        this.txtTime = txtTime;
        this.txtUser = txtUser;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against the parent without attaching gives the root layout params from that
     * parent. Attaching happens only through addView, which needs parent to be non-null whenever
     * attachToParent is true.
     */
    public static ItemOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderDetailsBinding bind(View rootView) {
        // id holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Lookups run in a fixed order starting with recyclerGoods, and the first failure ends the
        // block: if txtPayment and txtUser were both absent, only txtPayment would be reported.
        missingId: {
            id = R.id.recyclerGoods;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
            // and returns null when the root is not a ViewGroup.
            RecyclerView recyclerGoods = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGoods == null) {
                break missingId;
            }
            id = R.id.txtContacts;
            TextView txtContacts = ViewBindings.findChildViewById(rootView, id);
            if (txtContacts == null) {
                break missingId;
            }
            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }
            id = R.id.txtDelivery;
            TextView txtDelivery = ViewBindings.findChildViewById(rootView, id);
            if (txtDelivery == null) {
                break missingId;
            }
            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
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
            id = R.id.txtPayment;
            TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
            if (txtPayment == null) {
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
            id = R.id.txtUser;
            TextView txtUser = ViewBindings.findChildViewById(rootView, id);
            if (txtUser == null) {
                break missingId;
            }
            // The root must be a MaterialCardView, or the cast throws ClassCastException.
            return new ItemOrderDetailsBinding((MaterialCardView) rootView, recyclerGoods, txtContacts, txtDate, txtDelivery, txtDescription, txtName, txtOrderId, txtPayment, txtPrice, txtStatus, txtTime, txtUser);
        }
        // getResourceName gives the full package:id/name form, so the message shows which id was
        // not in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
