/*
 * Binds the home ads layout, a LinearLayout root containing one required ImageView with ID
 * image_view. The inflate overloads inflate the layout, attach it if asked and pass it to bind.
 * bind does one lookup and either returns a binding holding the image or throws a
 * NullPointerException naming image_view.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutHomeAdsBinding implements ViewBinding {
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Private; reached only from bind after the image has been found.
     */
    private LayoutHomeAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }
    
    @Override()
    @NonNull()
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutHomeAdsBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutHomeAdsBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; with attachToParent true, parent must be non-null
        // for addView.
        View view = inflater.inflate(R.layout.layout_home_ads, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutHomeAdsBinding bind(
            @NonNull()
            View rootView) {
        // findViewById searches the root and its descendants, so null here means the inflated
        // layout has no image_view.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image_view);
        if (imageView == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new LayoutHomeAdsBinding((LinearLayout) rootView, imageView);
    }
}
