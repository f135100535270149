/*
 * Binds the views of the bulletin add-comment screen to typed fields, so callers reach them
 * without their own lookups. Either inflate overload builds the layout tree and hands it to bind.
 * bind looks up each required child by ID in a fixed order and fails fast with the resource name
 * of the first one it cannot find. The result holds only final references to the tree it was bound
 * to and never looks views up again.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ActivityBulletinAddCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view passed to it to LinearLayout, so binding a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSendBulletinComment;

  @NonNull
  public final View divider6;

  @NonNull
  public final EditText etBulletinComment;

  @NonNull
  public final ProgressBar pbBulletinComments;

  @NonNull
  public final RecyclerView rvBulletinComments;

  @NonNull
  public final Toolbar tlSub;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityBulletinAddCommentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSendBulletinComment, @NonNull View divider6,
      @NonNull EditText etBulletinComment, @NonNull ProgressBar pbBulletinComments,
      @NonNull RecyclerView rvBulletinComments, @NonNull Toolbar tlSub) {
    this.rootView = rootView;
    this.btSendBulletinComment = btSendBulletinComment;
    this.divider6 = divider6;
    this.etBulletinComment = etBulletinComment;
    this.pbBulletinComments = pbBulletinComments;
    this.rvBulletinComments = rvBulletinComments;
    this.tlSub = tlSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulletinAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulletinAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only lets it build layout params for the root,
    // and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_bulletin_add_comment, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulletinAddCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup leaves this block on the first null and skips the constructor; e.g. with the
    // divider absent, id still holds R.id.divider6 and the exception below names that resource.
    missingId: {
      id = R.id.bt_send_bulletin_comment;
      Button btSendBulletinComment = rootView.findViewById(id);
      if (btSendBulletinComment == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.et_bulletin_comment;
      EditText etBulletinComment = rootView.findViewById(id);
      if (etBulletinComment == null) {
        break missingId;
      }

      id = R.id.pb_bulletin_comments;
      ProgressBar pbBulletinComments = rootView.findViewById(id);
      if (pbBulletinComments == null) {
        break missingId;
      }

      id = R.id.rv_bulletin_comments;
      RecyclerView rvBulletinComments = rootView.findViewById(id);
      if (rvBulletinComments == null) {
        break missingId;
      }

      id = R.id.tl_sub;
      Toolbar tlSub = rootView.findViewById(id);
      if (tlSub == null) {
        break missingId;
      }

      return new ActivityBulletinAddCommentBinding((LinearLayout) rootView, btSendBulletinComment,
          divider6, etBulletinComment, pbBulletinComments, rvBulletinComments, tlSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
