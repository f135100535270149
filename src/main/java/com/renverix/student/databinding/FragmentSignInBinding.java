/*
 * Maps the fragment_sign_in layout onto eight final view fields under a FrameLayout root: a
 * sign-in button, two TextInputLayout wrappers, a logo image, a progress bar, a second Button and
 * two text views. Either inflate overload builds the view tree detached, adds it to the given
 * parent if asked, and then passes it to bind. bind resolves each id in declaration order. It
 * returns a fully populated instance, or it throws a NullPointerException naming the first id that
 * did not resolve, so callers never see a half-filled binding.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.renverix.student.R;

public final class FragmentSignInBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btSignIn;

    /**
     * Holds the TextInputLayout wrapper and not the editable field inside it; the text must be
     * read through its getEditText(), which can return null.
     */
    @NonNull
    public final TextInputLayout etSignInEmail;

    @NonNull
    public final TextInputLayout etSignInPassword;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final ProgressBar pbSignIn;

    /**
     * Declared as Button, so the view with id tv_no_account must be a Button or a subclass of it,
     * or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final Button tvNoAccount;

    @NonNull
    public final TextView tvSignInForgotPassword;

    @NonNull
    public final TextView tvSkip;

    private FragmentSignInBinding(@NonNull FrameLayout rootView, @NonNull Button btSignIn,
            @NonNull TextInputLayout etSignInEmail, @NonNull TextInputLayout etSignInPassword,
            @NonNull AppCompatImageView ivLogo, @NonNull ProgressBar pbSignIn,
            @NonNull Button tvNoAccount, @NonNull TextView tvSignInForgotPassword,
            @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.btSignIn = btSignIn;
        this.etSignInEmail = etSignInEmail;
        this.etSignInPassword = etSignInPassword;
        this.ivLogo = ivLogo;
        this.pbSignIn = pbSignIn;
        this.tvNoAccount = tvNoAccount;
        this.tvSignInForgotPassword = tvSignInForgotPassword;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout's FrameLayout and not
        // the parent; the attachment is done by addView below.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignInBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The lookups run in field declaration order. If, say, only iv_logo is absent, the first
        // three succeed, the exception names iv_logo, and pb_sign_in and the later ids are never
        // checked.
        missingId: {
            id = R.id.bt_sign_in;
            Button btSignIn = rootView.findViewById(id);
            if (btSignIn == null) {
                break missingId;
            }

            id = R.id.et_sign_in_email;
            TextInputLayout etSignInEmail = rootView.findViewById(id);
            if (etSignInEmail == null) {
                break missingId;
            }

            id = R.id.et_sign_in_password;
            TextInputLayout etSignInPassword = rootView.findViewById(id);
            if (etSignInPassword == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.pb_sign_in;
            ProgressBar pbSignIn = rootView.findViewById(id);
            if (pbSignIn == null) {
                break missingId;
            }

            id = R.id.tv_no_account;
            Button tvNoAccount = rootView.findViewById(id);
            if (tvNoAccount == null) {
                break missingId;
            }

            id = R.id.tv_sign_in_forgot_password;
            TextView tvSignInForgotPassword = rootView.findViewById(id);
            if (tvSignInForgotPassword == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            TextView tvSkip = rootView.findViewById(id);
            if (tvSkip == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a FrameLayout; any other type fails
            // with ClassCastException.
            return new FragmentSignInBinding((FrameLayout) rootView, btSignIn, etSignInEmail,
                    etSignInPassword, ivLogo, pbSignIn, tvNoAccount, tvSignInForgotPassword,
                    tvSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
