/*
 * Gives typed access to the fragment_messages view tree: a LinearLayout root with a status
 * ChipGroup and six chips, a ProgressBar, a RecyclerView and an empty-state TextView. inflate
 * builds the tree and passes it to bind, which looks up the ten views in field order and returns
 * only when all exist. The first missing view ends binding with a NullPointerException naming it,
 * so no field of a returned instance is null. Adding or renaming a view in the layout means
 * matching the field, the constructor parameter and the lookup here.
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
 * Связывание макета {@link R.layout#fragment_messages}.
 */
public final class FragmentMessagesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Chip chipAll;
    public final Chip chipArchive;
    public final ChipGroup chipGroupStatus;
    public final Chip chipRead;
    public final Chip chipSpam;
    public final Chip chipTrash;
    public final Chip chipUnread;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final TextView txtEmpty;

    private FragmentMessagesBinding(LinearLayout rootView, Chip chipAll, Chip chipArchive, ChipGroup chipGroupStatus, Chip chipRead, Chip chipSpam, Chip chipTrash, Chip chipUnread, ProgressBar progress, RecyclerView recycler, TextView txtEmpty) {
        this.rootView = rootView;
        this.chipAll = chipAll;
        this.chipArchive = chipArchive;
        this.chipGroupStatus = chipGroupStatus;
        this.chipRead = chipRead;
        this.chipSpam = chipSpam;
        this.chipTrash = chipTrash;
        this.chipUnread = chipUnread;
        this.progress = progress;
        this.recycler = recycler;
        this.txtEmpty = txtEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMessagesBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes get no LayoutParams; prefer the
        // three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    public static FragmentMessagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does so only when attachToParent is true, and
        // parent must not be null then.
        View root = inflater.inflate(R.layout.fragment_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMessagesBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id at the view that was missing and
        // skips the rest.
        missingId: {
            id = R.id.chipAll;
            Chip chipAll = ViewBindings.findChildViewById(rootView, id);
            if (chipAll == null) {
                break missingId;
            }
            id = R.id.chipArchive;
            Chip chipArchive = ViewBindings.findChildViewById(rootView, id);
            if (chipArchive == null) {
                break missingId;
            }
            id = R.id.chipGroupStatus;
            ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupStatus == null) {
                break missingId;
            }
            id = R.id.chipRead;
            Chip chipRead = ViewBindings.findChildViewById(rootView, id);
            if (chipRead == null) {
                break missingId;
            }
            id = R.id.chipSpam;
            Chip chipSpam = ViewBindings.findChildViewById(rootView, id);
            if (chipSpam == null) {
                break missingId;
            }
            id = R.id.chipTrash;
            Chip chipTrash = ViewBindings.findChildViewById(rootView, id);
            if (chipTrash == null) {
                break missingId;
            }
            id = R.id.chipUnread;
            Chip chipUnread = ViewBindings.findChildViewById(rootView, id);
            if (chipUnread == null) {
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
            // The cast throws ClassCastException if rootView is not a LinearLayout. The arguments
            // must follow the constructor's parameter order, since the six chips share the Chip
            // type and a swap would still compile.
            return new FragmentMessagesBinding((LinearLayout) rootView, chipAll, chipArchive, chipGroupStatus, chipRead, chipSpam, chipTrash, chipUnread, progress, recycler, txtEmpty);
        }
        // Example: chipAll, chipArchive and chipGroupStatus are found but chipRead is absent, so
        // id is R.id.chipRead and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
