/*
 * Gives typed access to the token screen's login button, token input, progress bar and title, with
 * a LinearLayout as root. inflate creates the tree from activity_token, and bind resolves the four
 * children by ID, throwing NullPointerException naming the first ID that is not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.valsanix.client.R;

public final class ActivityTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final TextInputEditText editToken;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtTitle;

  private ActivityTokenBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLogin, @NonNull TextInputEditText editToken,
      @NonNull ProgressBar progress, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.editToken = editToken;
    this.progress = progress;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached and without a parent's layout params, so the caller adds
    // getRoot() wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so bind always gets the layout root itself. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order of the fields, and id is updated before each search, so the message
    // after the block always names the earliest missing view.
    missingId: {
      id = R.id.buttonLogin;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.editToken;
      TextInputEditText editToken = ViewBindings.findChildViewById(rootView, id);
      if (editToken == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only once all four children have been found. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new ActivityTokenBinding((LinearLayout) rootView, buttonLogin, editToken, progress,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
