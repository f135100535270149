/*
 * Holds typed references to the views of the fragment_reset_password layout: a button, an email
 * input, a progress bar and two text views under a FrameLayout root. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or call bind on a
 * view tree they already have. bind looks up each required id in a fixed order and builds the
 * object only when all five are found; otherwise it throws, naming the first absent id. Once
 * built, the references are final and are never looked up again.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.renverix.student.R;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btForgotPassword;

  @NonNull
  public final TextInputEditText etForgotPasswordEmail;

  @NonNull
  public final ProgressBar pbForgotPassword;

  @NonNull
  public final TextView tvGoBack;

  @NonNull
  public final TextView tvRecEmailSent;

  private FragmentResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull Button btForgotPassword, @NonNull TextInputEditText etForgotPasswordEmail,
      @NonNull ProgressBar pbForgotPassword, @NonNull TextView tvGoBack,
      @NonNull TextView tvRecEmailSent) {
    this.rootView = rootView;
    this.btForgotPassword = btForgotPassword;
    this.etForgotPasswordEmail = etForgotPasswordEmail;
    this.pbForgotPassword = pbForgotPassword;
    this.tvGoBack = tvGoBack;
    this.tvRecEmailSent = tvRecEmailSent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and stays detached
    // from any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root and not the parent; a
    // given parent only supplies layout params here. Attaching is done separately below so that
    // bind receives the FrameLayout itself.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_forgot_password;
      Button btForgotPassword = rootView.findViewById(id);
      if (btForgotPassword == null) {
        break missingId;
      }

      id = R.id.et_forgot_password_email;
      TextInputEditText etForgotPasswordEmail = rootView.findViewById(id);
      if (etForgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.pb_forgot_password;
      ProgressBar pbForgotPassword = rootView.findViewById(id);
      if (pbForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_go_back;
      TextView tvGoBack = rootView.findViewById(id);
      if (tvGoBack == null) {
        break missingId;
      }

      id = R.id.tv_rec_email_sent;
      TextView tvRecEmailSent = rootView.findViewById(id);
      if (tvRecEmailSent == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type fails here
      // with ClassCastException, even after every lookup has succeeded.
      return new FragmentResetPasswordBinding((FrameLayout) rootView, btForgotPassword,
          etForgotPasswordEmail, pbForgotPassword, tvGoBack, tvRecEmailSent);
    }
    // Turns the numeric id into its full name, e.g. "com.renverix.student:id/tv_go_back"
    // when that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Construction happens only after every lookup passes, so a failing bind never hands out a
    // partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
