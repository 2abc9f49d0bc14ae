/*
 * Binds the token entry screen: a login button, a token text field and a progress bar under a
 * LinearLayout root. Inflation goes through bind, which resolves the three views in order. bind
 * either returns a fully populated instance or throws naming the first absent view.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#fragment_token}.
 */
public final class FragmentTokenBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton buttonLogin;
    /**
     * TextInputEditText found by R.id.editToken. The binding only holds the reference and reads or
     * stores no text itself.
     */
    public final TextInputEditText editToken;
    public final ProgressBar progress;

    private FragmentTokenBinding(LinearLayout rootView, MaterialButton buttonLogin, TextInputEditText editToken,
                                 ProgressBar progress) {
        this.rootView = rootView;
        this.buttonLogin = buttonLogin;
        this.editToken = editToken;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTokenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTokenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view manually keeps the inflated root, not the parent, as
        // the value given to bind. With attachToParent true, a null parent is not allowed.
        View root = inflater.inflate(R.layout.fragment_token, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTokenBinding bind(View rootView) {
        int id = R.id.buttonLogin;
        MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
        if (buttonLogin != null) {
            id = R.id.editToken;
            TextInputEditText editToken = ViewBindings.findChildViewById(rootView, id);
            if (editToken != null) {
                id = R.id.progress;
                ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    return new FragmentTokenBinding((LinearLayout) rootView, buttonLogin, editToken, progress);
                }
            }
        }
        // Reached only after a failed lookup. id then holds the id that returned null, for example
        // R.id.editToken when the button was found but the field was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
