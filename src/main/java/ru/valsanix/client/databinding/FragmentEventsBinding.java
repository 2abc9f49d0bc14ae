/*
 * Gives typed access to the fragment_events view tree: a LinearLayout root with a status ChipGroup
 * and its chips, a progress bar, a RecyclerView and an empty-state text. inflate builds the tree
 * and hands it to bind, which looks up the seven views in a fixed order and returns only when all
 * of them exist. A missing view ends binding with a NullPointerException naming that view, so
 * holders of an instance can use every field without null checks.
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
 * Связывание макета {@link R.layout#fragment_events}.
 */
public final class FragmentEventsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Chip chipAll;
    public final ChipGroup chipGroupStatus;
    public final Chip chipStatus0;
    public final Chip chipStatus1;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final TextView txtEmpty;

    private FragmentEventsBinding(LinearLayout rootView, Chip chipAll, ChipGroup chipGroupStatus, Chip chipStatus0, Chip chipStatus1, ProgressBar progress, RecyclerView recycler, TextView txtEmpty) {
        this.rootView = rootView;
        this.chipAll = chipAll;
        this.chipGroupStatus = chipGroupStatus;
        this.chipStatus0 = chipStatus0;
        this.chipStatus1 = chipStatus1;
        this.progress = progress;
        this.recycler = recycler;
        this.txtEmpty = txtEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEventsBinding inflate(LayoutInflater inflater) {
        // With a null parent the layout root's layout_* attributes are not turned into
        // LayoutParams; use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    public static FragmentEventsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so attaching happens only through addView below
        // and only when attachToParent is true; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEventsBinding bind(View rootView) {
        int id;
        // Every step sets id before its lookup, so breaking out leaves id at the view that was not
        // found and skips all later lookups.
        missingId: {
            id = R.id.chipAll;
            Chip chipAll = ViewBindings.findChildViewById(rootView, id);
            if (chipAll == null) {
                break missingId;
            }
            id = R.id.chipGroupStatus;
            ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupStatus == null) {
                break missingId;
            }
            id = R.id.chipStatus0;
            Chip chipStatus0 = ViewBindings.findChildViewById(rootView, id);
            if (chipStatus0 == null) {
                break missingId;
            }
            id = R.id.chipStatus1;
            Chip chipStatus1 = ViewBindings.findChildViewById(rootView, id);
            if (chipStatus1 == null) {
                break missingId;
            }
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
            // The cast throws ClassCastException unless rootView is a LinearLayout.
            return new FragmentEventsBinding((LinearLayout) rootView, chipAll, chipGroupStatus, chipStatus0, chipStatus1, progress, recycler, txtEmpty);
        }
        // Example: chipAll and chipGroupStatus are found but chipStatus0 is missing, so id is
        // R.id.chipStatus0 and the message names that resource, not chipStatus1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
