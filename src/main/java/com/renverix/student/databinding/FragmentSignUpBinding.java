/*
 * Binds the fragment_sign_up layout, a FrameLayout root holding a sign-up button, two plain
 * dividers, seven TextInputEditText fields, a logo, a progress bar and two text views, into
 * fourteen final view fields plus the root. The inflate overloads create the tree detached, add it
 * to the parent if asked, and hand it to bind. bind walks the fourteen ids in a fixed order and
 * builds the object only after every one resolves. The first null result ends the walk and is
 * reported by resource name in a NullPointerException.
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

import com.google.android.material.textfield.TextInputEditText;
import com.renverix.student.R;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btSignUp;

  /**
   * Typed as plain View, so divider1 and divider2 may be any widget class; bind only checks that
   * each is present.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * The editable fields are bound directly as TextInputEditText and not as their wrapper layouts,
   * so getText() can be called on these fields without going through getEditText().
   */
  @NonNull
  public final TextInputEditText etSignUpCity;

  @NonNull
  public final TextInputEditText etSignUpConfirmPassword;

  @NonNull
  public final TextInputEditText etSignUpEmail;

  @NonNull
  public final TextInputEditText etSignUpFullName;

  @NonNull
  public final TextInputEditText etSignUpMob;

  @NonNull
  public final TextInputEditText etSignUpPassword;

  @NonNull
  public final TextInputEditText etSignUpState;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ProgressBar pbSignUp;

  @NonNull
  public final TextView tvAlreadyAccount;

  @NonNull
  public final TextView tvOr;

  /**
   * The parameter order follows bind's lookup order and the field declaration order. Keep all
   * three in step when adding a view: swapping two of the same-typed TextInputEditText arguments
   * would still compile but would wire the wrong fields.
   */
  private FragmentSignUpBinding(@NonNull FrameLayout rootView, @NonNull Button btSignUp,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextInputEditText etSignUpCity,
      @NonNull TextInputEditText etSignUpConfirmPassword,
      @NonNull TextInputEditText etSignUpEmail, @NonNull TextInputEditText etSignUpFullName,
      @NonNull TextInputEditText etSignUpMob, @NonNull TextInputEditText etSignUpPassword,
      @NonNull TextInputEditText etSignUpState, @NonNull AppCompatImageView ivLogo,
      @NonNull ProgressBar pbSignUp, @NonNull TextView tvAlreadyAccount, @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.btSignUp = btSignUp;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.etSignUpCity = etSignUpCity;
    this.etSignUpConfirmPassword = etSignUpConfirmPassword;
    this.etSignUpEmail = etSignUpEmail;
    this.etSignUpFullName = etSignUpFullName;
    this.etSignUpMob = etSignUpMob;
    this.etSignUpPassword = etSignUpPassword;
    this.etSignUpState = etSignUpState;
    this.ivLogo = ivLogo;
    this.pbSignUp = pbSignUp;
    this.tvAlreadyAccount = tvAlreadyAccount;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; a given parent only supplies
    // layout params until addView below attaches the view.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each of the fourteen lookups first overwrites id. For example, if et_sign_up_email is the
    // only absent view, the five lookups before it succeed, id is left at R.id.et_sign_up_email,
    // and nothing after it is looked up.
    missingId: {
      id = R.id.bt_sign_up;
      Button btSignUp = rootView.findViewById(id);
      if (btSignUp == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_sign_up_city;
      TextInputEditText etSignUpCity = rootView.findViewById(id);
      if (etSignUpCity == null) {
        break missingId;
      }

      id = R.id.et_sign_up_confirm_password;
      TextInputEditText etSignUpConfirmPassword = rootView.findViewById(id);
      if (etSignUpConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_sign_up_email;
      TextInputEditText etSignUpEmail = rootView.findViewById(id);
      if (etSignUpEmail == null) {
        break missingId;
      }

      id = R.id.et_sign_up_full_name;
      TextInputEditText etSignUpFullName = rootView.findViewById(id);
      if (etSignUpFullName == null) {
        break missingId;
      }

      id = R.id.et_sign_up_mob;
      TextInputEditText etSignUpMob = rootView.findViewById(id);
      if (etSignUpMob == null) {
        break missingId;
      }

      id = R.id.et_sign_up_password;
      TextInputEditText etSignUpPassword = rootView.findViewById(id);
      if (etSignUpPassword == null) {
        break missingId;
      }

      id = R.id.et_sign_up_state;
      TextInputEditText etSignUpState = rootView.findViewById(id);
      if (etSignUpState == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_sign_up;
      ProgressBar pbSignUp = rootView.findViewById(id);
      if (pbSignUp == null) {
        break missingId;
      }

      id = R.id.tv_already_account;
      TextView tvAlreadyAccount = rootView.findViewById(id);
      if (tvAlreadyAccount == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentSignUpBinding((FrameLayout) rootView, btSignUp, divider1, divider2,
          etSignUpCity, etSignUpConfirmPassword, etSignUpEmail, etSignUpFullName, etSignUpMob,
          etSignUpPassword, etSignUpState, ivLogo, pbSignUp, tvAlreadyAccount, tvOr);
    }
    // e.g. when only tv_or is absent, the message ends with "com.renverix.student:id/tv_or".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
