/*
 * Gives typed access to the fragment_login view tree: a LinearLayout root with a MaterialButton,
 * two TextInputEditText fields and a ProgressBar. inflate builds the tree and passes it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind checks the four views in a fixed order
 * and throws on the first one missing, so a returned instance never carries a null view.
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
 * Связывание макета {@link R.layout#fragment_login}.
 */
public final class FragmentLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton buttonLogin;
    public final TextInputEditText editEmail;
    public final TextInputEditText editPassword;
    public final ProgressBar progress;

    private FragmentLoginBinding(LinearLayout rootView, MaterialButton buttonLogin, TextInputEditText editEmail, TextInputEditText editPassword, ProgressBar progress) {
        this.rootView = rootView;
        this.buttonLogin = buttonLogin;
        this.editEmail = editEmail;
        this.editPassword = editPassword;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView rather than by the inflater, which uses parent only
        // for layout params; a null parent with attachToParent true fails on addView.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoginBinding bind(View rootView) {
        int id;
        // id is written before each lookup so that a break leaves it at the missing view.
        missingId: {
            id = R.id.buttonLogin;
            MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogin == null) {
                break missingId;
            }
            id = R.id.editEmail;
            TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }
            id = R.id.editPassword;
            TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a LinearLayout.
            return new FragmentLoginBinding((LinearLayout) rootView, buttonLogin, editEmail, editPassword, progress);
        }
        // Java keeps labels and local variables in separate namespaces, so this String can share
        // the label's name. For example, a missing editPassword is reported here after buttonLogin
        // and editEmail were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
