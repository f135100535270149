/*
 * Holds typed references to the helpline screen's views: a LinearLayout root, two buttons and a
 * toolbar. Both inflate overloads inflate the layout and end in bind, which looks up each child by
 * id. It builds the holder only if all three children are found, so every public field is non-null
 * once an instance exists.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ActivityHelplineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btContactCall;

  @NonNull
  public final Button btContactWhatsapp;

  @NonNull
  public final Toolbar tlSub;

  private ActivityHelplineBinding(@NonNull LinearLayout rootView, @NonNull Button btContactCall,
      @NonNull Button btContactWhatsapp, @NonNull Toolbar tlSub) {
    this.rootView = rootView;
    this.btContactCall = btContactCall;
    this.btContactWhatsapp = btContactWhatsapp;
    this.tlSub = tlSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelplineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the parent only supplies
    // layout params and the returned view is the layout root that bind expects. Attaching is done
    // by hand below, and an attachToParent of true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_helpline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelplineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_contact_call;
      Button btContactCall = rootView.findViewById(id);
      if (btContactCall == null) {
        break missingId;
      }

      id = R.id.bt_contact_whatsapp;
      Button btContactWhatsapp = rootView.findViewById(id);
      if (btContactWhatsapp == null) {
        break missingId;
      }

      id = R.id.tl_sub;
      Toolbar tlSub = rootView.findViewById(id);
      if (tlSub == null) {
        break missingId;
      }

      return new ActivityHelplineBinding((LinearLayout) rootView, btContactCall,
          btContactWhatsapp, tlSub);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, it names bt_contact_whatsapp if the call button exists but that one does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
