/*
 * Binds the chat list screen: a LinearLayout root with a chip group of status filters, five chips,
 * a progress bar, the list's RecyclerView and an empty-state text. inflate builds the tree from
 * fragment_chats, and bind looks up all nine child views by ID in a fixed order, stopping at the
 * first missing one with a NullPointerException. The binding only stores the references; what each
 * chip filters and when progress or txtEmpty are shown is left to callers.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.valsanix.client.R;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipArchive;

  /**
   * Held separately from the chips. Each chip is also looked up on its own from the root, so code
   * can use either the group or a single chip.
   */
  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final Chip chipRead;

  @NonNull
  public final Chip chipTrash;

  @NonNull
  public final Chip chipWait;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Called only from bind once all nine lookups have succeeded, so every public field is non-null.
   */
  private FragmentChatsBinding(@NonNull LinearLayout rootView, @NonNull Chip chipAll,
      @NonNull Chip chipArchive, @NonNull ChipGroup chipGroupStatus, @NonNull Chip chipRead,
      @NonNull Chip chipTrash, @NonNull Chip chipWait, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.chipArchive = chipArchive;
    this.chipGroupStatus = chipGroupStatus;
    this.chipRead = chipRead;
    this.chipTrash = chipTrash;
    this.chipWait = chipWait;
    this.progress = progress;
    this.recycler = recycler;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root while the inflater leaves it
    // detached. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id on the view that failed. For example, if
    // chipRead is absent, chipAll, chipArchive and chipGroupStatus were found, and chipTrash
    // onward are never searched.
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

      id = R.id.chipTrash;
      Chip chipTrash = ViewBindings.findChildViewById(rootView, id);
      if (chipTrash == null) {
        break missingId;
      }

      id = R.id.chipWait;
      Chip chipWait = ViewBindings.findChildViewById(rootView, id);
      if (chipWait == null) {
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

      // The LinearLayout cast on the root happens last, so a root of another type throws
      // ClassCastException here even when all children exist.
      return new FragmentChatsBinding((LinearLayout) rootView, chipAll, chipArchive,
          chipGroupStatus, chipRead, chipTrash, chipWait, progress, recycler, txtEmpty);
    }
    // id holds the first view not found. getResourceName turns it into a "package:type/entry"
    // name, e.g. "ru.valsanix.client:id/chipWait".
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers that do not catch it fail at bind time, before
    // any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
