/*
 * Shows each notice as a banner row with its body text as the title, and loads the banner image
 * from Firebase Storage. Each notice's resolved download URL is stored in ImageSharedPreferences
 * under its id. Later binds first try that URL from Picasso's offline cache. When no URL is
 * stored, or the cached load fails, the URL is fetched from Storage, stored again, and loaded into
 * the row if the row still shows the same notice.
 */
package com.renverix.student.main

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.renverix.student.R
import com.renverix.student.models.NoticeModel
import com.renverix.student.utilities.ImageSharedPreferences
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

/**
 * The adapter reads the caller's list directly, so the caller must call notify methods after it
 * changes the list.
 */
class NoticesAdapter(
    private val context: Context?,
    private val notices: ArrayList<NoticeModel>
    ) : RecyclerView.Adapter<NoticeViewHolder>(){

    /**
     * This is the root Storage reference; banner paths are built under "notices/" from it.
     */
    private val mStorageRef: StorageReference
    private val mImagesSharedPref: ImageSharedPreferences

    init {
        mStorageRef = FirebaseStorage.getInstance().reference
        mImagesSharedPref = ImageSharedPreferences(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_banner, parent, false)
        return NoticeViewHolder(view)
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {

        val params = holder.bannerCard.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last row gets a bottom margin of 140 pixels. It is reset to 0 on every other
        // bind, because recycled rows keep the margin from their last use.
        params.bottomMargin = if (position == notices.size - 1) 140 else 0

        val key = notices[position].id
        // A recycled row is rebound to another notice; a URL resolved late loads only while the
        // row still shows this one.
        holder.bannerImage.tag = key
        // A null or blank result means no URL has been stored yet for this notice id in the
        // "image_ads" group.
        val imageUrl = mImagesSharedPref.getImageUrl("image_ads", key)
        if (!imageUrl.isNullOrBlank()) {
            // NetworkPolicy.OFFLINE makes Picasso load only from its cache, so a stored URL never
            // reaches the network on this path.
            Picasso.get()
                .load(Uri.parse(imageUrl))
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.bannerImage,
                    object : Callback {
                        override fun onSuccess() {

                        }

                        override fun onError(e: Exception) {
                            // Try again online if cache failed
                            val bannerRef =
                                mStorageRef.child(
                                    "notices/" + notices[position].banner
                                )
                            // Storing the new URL means the next bind of this notice takes the
                            // cache path first.
                            bannerRef.downloadUrl.addOnSuccessListener { uri ->
                                mImagesSharedPref.setImageUrl("image_ads", key, uri.toString())
                                if (holder.bannerImage.tag == key) Picasso.get()
                                    .load(uri)
                                    .into(holder.bannerImage)
                            }


                        }
                    })
        } else {
            // On the first bind of a notice, the banner file name from the model is turned into a
            // download URL. The image appears only after that async call succeeds.
            val bannerRef = mStorageRef.child(
                "notices/" + notices[position].banner
            )
            bannerRef.downloadUrl.addOnSuccessListener { uri ->
                mImagesSharedPref.setImageUrl("image_ads", key, uri.toString())
                if (holder.bannerImage.tag == key) Picasso.get()
                    .load(uri)
                    .into(holder.bannerImage)
            }
        }
        holder.bannerTitle.text = notices[position].body
    }

    override fun getItemCount(): Int {
        return notices.size
    }

}
