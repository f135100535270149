/*
 * Binds the home banner layout: a FrameLayout root with a CardView, an ImageView and a TextView,
 * all tied to the home banner. Both inflate overloads inflate the resource and go through bind.
 * bind looks up the three children in order and stores them in final fields. The first missing
 * child triggers a NullPointerException carrying its resource name, so a returned binding never
 * has a null field.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutHomeBannerBinding implements ViewBinding {
    
    @NonNull
    public final androidx.cardview.widget.CardView cvHomeBanner;
    
    @NonNull
    public final ImageView ivHomeBanner;
    
    @NonNull
    public final TextView tvHomeBanner;
    
    @NonNull
    private final FrameLayout rootView;
    
    /**
     * Private; only bind constructs instances, after checking each view.
     */
    private LayoutHomeBannerBinding(@NonNull FrameLayout rootView,
            @NonNull androidx.cardview.widget.CardView cvHomeBanner,
            @NonNull ImageView ivHomeBanner, @NonNull TextView tvHomeBanner) {
        this.rootView = rootView;
        this.cvHomeBanner = cvHomeBanner;
        this.ivHomeBanner = ivHomeBanner;
        this.tvHomeBanner = tvHomeBanner;
    }
    
    @Override()
    @NonNull()
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutHomeBannerBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        // Creates the banner detached and without parent layout params.
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutHomeBannerBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView only on request keeps parent usable
        // for layout params; a null parent with attachToParent true throws NullPointerException.
        View view = inflater.inflate(R.layout.layout_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutHomeBannerBinding bind(
            @NonNull()
            View rootView) {
        // The order is cv_home_banner, iv_home_banner, tv_home_banner. If the card is found but
        // iv_home_banner is not, id names iv_home_banner and tv_home_banner is never searched.
        int id = R.id.cv_home_banner;
        CardView cvHomeBanner = (CardView) rootView.findViewById(R.id.cv_home_banner);
        if (cvHomeBanner != null) {
            id = R.id.iv_home_banner;
            ImageView ivHomeBanner = (ImageView) rootView.findViewById(R.id.iv_home_banner);
            if (ivHomeBanner != null) {
                id = R.id.tv_home_banner;
                TextView tvHomeBanner = (TextView) rootView.findViewById(R.id.tv_home_banner);
                if (tvHomeBanner != null) {
                    // Throws ClassCastException if the root is not a FrameLayout.
                    return new LayoutHomeBannerBinding((FrameLayout) rootView, cvHomeBanner, ivHomeBanner,
                            tvHomeBanner);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
