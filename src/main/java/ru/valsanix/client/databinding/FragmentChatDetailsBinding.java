/*
 * Binds the chat details screen: a ScrollView holding a reply field, a send button and two nested
 * layouts, one for action buttons and one for the details card. bind finds each view by ID. For
 * the two nested layouts it hands the found view to that nested binding class's own bind, so their
 * children are resolved from that subtree.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.valsanix.client.R;

public final class FragmentChatDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSendReply;

  /**
   * A typed wrapper around the view with ID buttons, not a View itself; its views are reached
   * through this object.
   */
  @NonNull
  public final LayoutActionButtonsBinding buttons;

  @NonNull
  public final ItemChatDetailsBinding card;

  @NonNull
  public final EditText editReply;

  private FragmentChatDetailsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSendReply, @NonNull LayoutActionButtonsBinding buttons,
      @NonNull ItemChatDetailsBinding card, @NonNull EditText editReply) {
    this.rootView = rootView;
    this.btnSendReply = btnSendReply;
    this.buttons = buttons;
    this.card = card;
    this.editReply = editReply;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.fragment_chat_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSendReply;
      MaterialButton btnSendReply = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReply == null) {
        break missingId;
      }

      id = R.id.buttons;
      // Found as a plain View because its typed access comes from LayoutActionButtonsBinding.bind
      // on the next line.
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // Runs before card and editReply are searched, so any exception from this call surfaces
      // before the later views are checked.
      LayoutActionButtonsBinding binding_buttons = LayoutActionButtonsBinding.bind(buttons);

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      // Same pattern as buttons: the card view is bound by ItemChatDetailsBinding, giving nested
      // typed fields.
      ItemChatDetailsBinding binding_card = ItemChatDetailsBinding.bind(card);

      id = R.id.editReply;
      EditText editReply = ViewBindings.findChildViewById(rootView, id);
      if (editReply == null) {
        break missingId;
      }

      return new FragmentChatDetailsBinding((ScrollView) rootView, btnSendReply, binding_buttons,
          binding_card, editReply);
    }
    // id names whichever of btnSendReply, buttons, card or editReply was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
