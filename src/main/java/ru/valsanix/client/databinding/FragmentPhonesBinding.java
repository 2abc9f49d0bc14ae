/*
 * Holds the views of the phone list screen under a LinearLayout root: three status chips inside a
 * chip group, a progress bar, a RecyclerView and an empty-state text. The inflate overloads create
 * the layout and hand its root to bind. bind looks up each of the seven views in a fixed order and
 * builds the instance only when all are present. A single missing view stops the lookup and raises
 * a NullPointerException naming that view's resource.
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
 * Связывание макета {@link R.layout#fragment_phones}.
 */
public final class FragmentPhonesBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with the concrete LinearLayout type, so callers
     * need no cast.
     */
    private final LinearLayout rootView;
    public final Chip chipAll;
    public final ChipGroup chipGroupStatus;
    public final Chip chipNew;
    public final Chip chipViewed;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final TextView txtEmpty;

    private FragmentPhonesBinding(LinearLayout rootView, Chip chipAll, ChipGroup chipGroupStatus,
                                  Chip chipNew, Chip chipViewed, ProgressBar progress, RecyclerView recycler,
                                  TextView txtEmpty) {
        this.rootView = rootView;
        this.chipAll = chipAll;
        this.chipGroupStatus = chipGroupStatus;
        this.chipNew = chipNew;
        this.chipViewed = chipViewed;
        this.progress = progress;
        this.recycler = recycler;
        this.txtEmpty = txtEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPhonesBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static FragmentPhonesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the inflated root, not the parent, as the value passed
        // to bind. The separate addView means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_phones, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPhonesBinding bind(View rootView) {
        // id is reassigned before every lookup, and the lookups stop at the first null, so after a
        // failure id holds exactly the missing view's id. For example, if chipAll, chipGroupStatus
        // and chipNew resolve but chipViewed does not, the message names R.id.chipViewed.
        int id = R.id.chipAll;
        Chip chipAll = ViewBindings.findChildViewById(rootView, id);
        if (chipAll != null) {
            id = R.id.chipGroupStatus;
            ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupStatus != null) {
                id = R.id.chipNew;
                Chip chipNew = ViewBindings.findChildViewById(rootView, id);
                if (chipNew != null) {
                    id = R.id.chipViewed;
                    Chip chipViewed = ViewBindings.findChildViewById(rootView, id);
                    if (chipViewed != null) {
                        id = R.id.progress;
                        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                        if (progress != null) {
                            id = R.id.recycler;
                            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                            if (recycler != null) {
                                id = R.id.txtEmpty;
                                TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
                                if (txtEmpty != null) {
                                    // The root cast assumes the top element is a LinearLayout. Any
                                    // other view passed to bind fails here with a
                                    // ClassCastException, after all the children were found.
                                    return new FragmentPhonesBinding((LinearLayout) rootView, chipAll, chipGroupStatus,
                                            chipNew, chipViewed, progress, recycler, txtEmpty);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
