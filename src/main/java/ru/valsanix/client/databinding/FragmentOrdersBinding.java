/*
 * Gives typed access to the fragment_orders view tree: a LinearLayout root with a status ChipGroup
 * and four chips, a ProgressBar, a RecyclerView and an empty-state TextView. inflate builds the
 * tree and hands it to bind, which looks up the eight views in field order and returns only when
 * all of them exist. The first missing view ends binding with a NullPointerException that names
 * it, so callers can use every field without null checks.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#fragment_orders}.
 */
public final class FragmentOrdersBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Chip chipAll;
    public final Chip chipDone;
    public final ChipGroup chipGroupStatus;
    public final Chip chipNew;
    public final Chip chipWork;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final TextView txtEmpty;

    private FragmentOrdersBinding(LinearLayout rootView, Chip chipAll, Chip chipDone, ChipGroup chipGroupStatus, Chip chipNew, Chip chipWork, ProgressBar progress, RecyclerView recycler, TextView txtEmpty) {
        this.rootView = rootView;
        this.chipAll = chipAll;
        this.chipDone = chipDone;
        this.chipGroupStatus = chipGroupStatus;
        this.chipNew = chipNew;
        this.chipWork = chipWork;
        this.progress = progress;
        this.recycler = recycler;
        this.txtEmpty = txtEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; addView below attaches only when attachToParent
        // is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOrdersBinding bind(View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it at the missing view and the
        // remaining lookups are skipped.
        missingId: {
            id = R.id.chipAll;
            Chip chipAll = ViewBindings.findChildViewById(rootView, id);
            if (chipAll == null) {
                break missingId;
            }
            id = R.id.chipDone;
            Chip chipDone = ViewBindings.findChildViewById(rootView, id);
            if (chipDone == null) {
                break missingId;
            }
            id = R.id.chipGroupStatus;
            ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupStatus == null) {
                break missingId;
            }
            id = R.id.chipNew;
            Chip chipNew = ViewBindings.findChildViewById(rootView, id);
            if (chipNew == null) {
                break missingId;
            }
            id = R.id.chipWork;
            Chip chipWork = ViewBindings.findChildViewById(rootView, id);
            if (chipWork == null) {
                break missingId;
            }
            // progress, recycler and txtEmpty are looked up only after all chips are found, so a
            // layout missing a chip reports the chip first.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.txtEmpty;
            TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
            if (txtEmpty == null) {
                break missingId;
            }
            // Throws ClassCastException unless rootView is a LinearLayout; the four chips share
            // one type, so swapped arguments would compile unnoticed.
            return new FragmentOrdersBinding((LinearLayout) rootView, chipAll, chipDone, chipGroupStatus, chipNew, chipWork, progress, recycler, txtEmpty);
        }
        // Example: chipAll and chipDone are found but chipGroupStatus is absent, so id is
        // R.id.chipGroupStatus and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
