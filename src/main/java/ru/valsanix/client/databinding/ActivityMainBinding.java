/*
 * Holds typed references to the views of the activity_main layout so callers avoid repeated
 * lookups. inflate builds the view tree from the layout and hands it to bind. bind finds each
 * required child by ID, stops at the first absent one, and wraps the results, with the root itself
 * serving as the drawer. Fields are set once in the private constructor, so a binding stays tied
 * to the tree it was made from.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.valsanix.client.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same DrawerLayout object as drawerLayout, since bind passes the root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout drawerContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView drawerRecycler;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtProjectName;

  @NonNull
  public final TextView txtTariff;

  @NonNull
  public final TextView txtUserEmail;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtVersion;

  /**
   * Only bind calls this, and only after every view has been found non-null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout drawerContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull RecyclerView drawerRecycler, @NonNull FragmentContainerView fragmentContainer,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtProjectName,
      @NonNull TextView txtTariff, @NonNull TextView txtUserEmail, @NonNull TextView txtUserName,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.drawerContainer = drawerContainer;
    this.drawerLayout = drawerLayout;
    this.drawerRecycler = drawerRecycler;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.txtProjectName = txtProjectName;
    this.txtTariff = txtTariff;
    this.txtUserEmail = txtUserEmail;
    this.txtUserName = txtUserName;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can be applied to the root, but attaching is done
    // by addView below, so bind always receives the new layout root rather than the parent. With
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found, in the order listed, and the code after the
    // block turns that into the error message.
    missingId: {
      id = R.id.drawerContainer;
      LinearLayout drawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContainer == null) {
        break missingId;
      }

      // The root is itself the drawer, so no lookup happens here. A root that is not a
      // DrawerLayout throws ClassCastException at this point instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerRecycler;
      RecyclerView drawerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecycler == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtProjectName;
      TextView txtProjectName = ViewBindings.findChildViewById(rootView, id);
      if (txtProjectName == null) {
        break missingId;
      }

      id = R.id.txtTariff;
      TextView txtTariff = ViewBindings.findChildViewById(rootView, id);
      if (txtTariff == null) {
        break missingId;
      }

      id = R.id.txtUserEmail;
      TextView txtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerContainer, drawerLayout,
          drawerRecycler, fragmentContainer, toolbar, txtProjectName, txtTariff, txtUserEmail,
          txtUserName, txtVersion);
    }
    // Reached only through a break. For example, if drawerRecycler is absent, the message names
    // R.id.drawerRecycler and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
