/*
 * Gives typed access to the fragment_home view tree: a LinearLayout root holding five TextViews.
 * inflate builds the tree and passes it to bind, which looks up each TextView in field order and
 * returns only when all five exist. The first one missing ends binding with a
 * NullPointerException, so the fields of a returned instance are never null.
 */
package ru.valsanix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.valsanix.client.R;

/**
 * Связывание макета {@link R.layout#fragment_home}.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView textLicense;
    public final TextView textProjectName;
    public final TextView textSiteUrl;
    public final TextView textTariff;
    public final TextView textYear;

    private FragmentHomeBinding(LinearLayout rootView, TextView textLicense, TextView textProjectName, TextView textSiteUrl, TextView textTariff, TextView textYear) {
        this.rootView = rootView;
        this.textLicense = textLicense;
        this.textProjectName = textProjectName;
        this.textSiteUrl = textSiteUrl;
        this.textTariff = textTariff;
        this.textYear = textYear;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; attaching is left to addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup share one exit, and id is set before each
        // lookup so it records which view was missing.
        missingId: {
            id = R.id.textLicense;
            TextView textLicense = ViewBindings.findChildViewById(rootView, id);
            if (textLicense == null) {
                break missingId;
            }
            id = R.id.textProjectName;
            TextView textProjectName = ViewBindings.findChildViewById(rootView, id);
            if (textProjectName == null) {
                break missingId;
            }
            id = R.id.textSiteUrl;
            TextView textSiteUrl = ViewBindings.findChildViewById(rootView, id);
            if (textSiteUrl == null) {
                break missingId;
            }
            id = R.id.textTariff;
            TextView textTariff = ViewBindings.findChildViewById(rootView, id);
            if (textTariff == null) {
                break missingId;
            }
            id = R.id.textYear;
            TextView textYear = ViewBindings.findChildViewById(rootView, id);
            if (textYear == null) {
                break missingId;
            }
            // Throws ClassCastException when rootView is not a LinearLayout.
            return new FragmentHomeBinding((LinearLayout) rootView, textLicense, textProjectName, textSiteUrl, textTariff, textYear);
        }
        // Example: textLicense and textProjectName are found but textSiteUrl is absent, so id
        // stays R.id.textSiteUrl and textTariff and textYear are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
