/*
 * Binds fragment_dashboard, whose root view is itself the dashboard RecyclerView, so bind needs no
 * child lookups and cannot fail with a missing-ID error.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.valsanix.client.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView; both are kept so the list can be reached by name or through
   * getRoot().
   */
  @NonNull
  public final RecyclerView recyclerDashboard;

  private FragmentDashboardBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerDashboard) {
    this.rootView = rootView;
    this.recyclerDashboard = recyclerDashboard;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Needed because nothing else touches rootView first. Without it a null root would pass the
    // cast silently and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    RecyclerView recyclerDashboard = (RecyclerView) rootView;

    return new FragmentDashboardBinding((RecyclerView) rootView, recyclerDashboard);
  }
}
