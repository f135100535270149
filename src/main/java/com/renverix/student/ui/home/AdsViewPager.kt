/*
 * Pager adapter that shows one page for each Ad, each with an image and a click handler. Images
 * are resolved cache-first: a URL stored under "image_ads" and keyed by the ad id is loaded
 * offline. If that fails, or no URL is stored, the URL is fetched from Firebase Storage at
 * "ads/<filename>", stored and loaded. Clicks report the page position to a listener set through
 * setOnAdvertisementInteractionListener. The inflater is assigned in the init block, which runs at
 * construction, before any page is made.
 */
package com.renverix.student.ui.home

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.google.firebase.storage.FirebaseStorage
import com.renverix.student.R
import com.renverix.student.models.Ad
import com.renverix.student.utilities.ImageSharedPreferences
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class AdsViewPager(val context: Context, val adsList: List<Ad>) : PagerAdapter() {
    /**
     * Declared without a value; the init block below assigns it at construction.
     */
    private var mLayoutInflater: LayoutInflater

    override fun getCount(): Int {
        return adsList.size
    }

    /**
     * The cast assumes the root of layout_home_ads is a LinearLayout; any other root throws
     * ClassCastException here and in destroyItem.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj as LinearLayout
    }

    private val mStorageReference = FirebaseStorage.getInstance().reference
    private val mImagesSharedPref: ImageSharedPreferences = ImageSharedPreferences(context)
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mLayoutInflater.inflate(R.layout.layout_home_ads, container, false)
        with(view.findViewById<ImageView>(R.id.image_view)) {
            // Throws if the ad has no id.
            val key = adsList[position].id!!
            val imageUrl = mImagesSharedPref.getImageUrl("image_ads", key)
            if (!imageUrl.isNullOrBlank()) {
                Picasso.get()
                    .load(Uri.parse(imageUrl))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(this,
                        object : Callback {
                            override fun onSuccess() {

                            }

                            // Runs when the stored URL is not in Picasso's cache, so the URL is
                            // fetched again and the stored one is replaced.
                            override fun onError(e: Exception?) {
                                // the cached image could not be loaded offline, so get the
                                // download url from cloud storage again
                                mStorageReference.child("ads/${adsList[position].filename}").downloadUrl
                                    .addOnSuccessListener { uri: Uri ->
                                        mImagesSharedPref.setImageUrl(
                                            "image_ads",
                                            key,
                                            uri.toString()
                                        )
                                        // this@with is the page's ImageView, not the callback
                                        // object.
                                        Picasso.get()
                                            .load(uri)
                                            .into(this@with)
                                    }.addOnFailureListener {

                                    }
                            }
                        })
            } else {
                mStorageReference.child("ads/${adsList[position].filename}").downloadUrl
                    .addOnSuccessListener { uri: Uri ->
                        mImagesSharedPref.setImageUrl("image_ads", key, uri.toString())
                        Picasso.get()
                            .load(uri)
                            .into(this)
                    }.addOnFailureListener {

                    }
            }


            // The listener is read when the click happens, so one registered after the page was
            // built still gets the click.
            setOnClickListener {
                if (onHomeAdsInteractionListener != null) {
                    onHomeAdsInteractionListener!!.onAdvertisementSelection(position)
                }
            }
        }
        // PagerAdapter requires the page to be added here; the returned view is the key object
        // that isViewFromObject compares by identity.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as LinearLayout)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Every page has an empty title.
        return ""
    }

    interface OnHomeAdsInteractionListener {
        fun onAdvertisementSelection(position: Int)
    }

    private var onHomeAdsInteractionListener: OnHomeAdsInteractionListener? = null

    fun setOnAdvertisementInteractionListener(onHomeAdsInteractionListener: OnHomeAdsInteractionListener) {
        this.onHomeAdsInteractionListener = onHomeAdsInteractionListener
    }

    init {
        mLayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Each page takes 90% of the pager's width, so part of the next page shows beside it.
     */
    override fun getPageWidth(position: Int): Float {
        return 0.9f
    }
}
