/*
 * Gives typed access to five text views of the fragment_settings layout, whose root is a
 * ScrollView. Inflation goes through the two inflate overloads, the shorter one passing no parent
 * and no attachment, and both finish in bind. bind checks tv_about, tv_app_version, tv_contact_us,
 * tv_logout and tv_share in that order and stops at the first absent one, throwing with its
 * resource name. Only when all five resolve does it build the object, with the root cast to
 * ScrollView.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvContactUs;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvShare;

    /**
     * Private: instances exist only through bind, which ensures none of the five fields is null.
     */
    private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView tvAbout,
            @NonNull TextView tvAppVersion, @NonNull TextView tvContactUs,
            @NonNull TextView tvLogout, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.tvAbout = tvAbout;
        this.tvAppVersion = tvAppVersion;
        this.tvContactUs = tvContactUs;
        this.tvLogout = tvLogout;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through addView so that
        // bind gets the ScrollView root and not the parent.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id always holds the last id tried, so after a break it names exactly the view that came
        // back null. For example, if tv_contact_us is absent, tv_about and tv_app_version were
        // found, tv_logout is never checked, and the exception names tv_contact_us.
        missingId: {
            id = R.id.tv_about;
            TextView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            TextView tvAppVersion = rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tv_contact_us;
            TextView tvContactUs = rootView.findViewById(id);
            if (tvContactUs == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = rootView.findViewById(id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a ScrollView.
            return new FragmentSettingsBinding((ScrollView) rootView, tvAbout, tvAppVersion,
                    tvContactUs, tvLogout, tvShare);
        }
        // Turns the integer id into its full resource name, in package:type/entry form, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
