/*
 * Gives typed access to the four text views of one goods row, whose root is a LinearLayout.
 * inflate creates the row from R.layout.item_order_good, attaches it if asked, and hands it to
 * bind. bind finds each view by id and fails with the name of the first one missing. GoodsAdapter
 * creates its rows through this class.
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
 * Связывание макета {@link R.layout#item_order_good}.
 */
public final class ItemOrderGoodBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtBarcode;
    public final TextView txtCount;
    public final TextView txtName;
    public final TextView txtPrice;

    /**
     * Only bind calls this, after all four lookups have succeeded, so the public fields are never
     * null.
     */
    private ItemOrderGoodBinding(LinearLayout rootView, TextView txtBarcode, TextView txtCount, TextView txtName, TextView txtPrice) {
        this.rootView = rootView;
        this.txtBarcode = txtBarcode;
        this.txtCount = txtCount;
        this.txtName = txtName;
        this.txtPrice = txtPrice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemOrderGoodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOrderGoodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the view is added with addView
        // rather than by the inflater.
        View root = inflater.inflate(R.layout.item_order_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderGoodBinding bind(View rootView) {
        int id;
        // A break from this block carries the id just looked up to the exception below. For
        // example, a missing txtCount is reported by name even when txtName and txtPrice are also
        // missing.
        missingId: {
            id = R.id.txtBarcode;
            TextView txtBarcode = ViewBindings.findChildViewById(rootView, id);
            if (txtBarcode == null) {
                break missingId;
            }
            id = R.id.txtCount;
            TextView txtCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCount == null) {
                break missingId;
            }
            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }
            id = R.id.txtPrice;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemOrderGoodBinding((LinearLayout) rootView, txtBarcode, txtCount, txtName, txtPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
