/*
 * Shows one category's courses as cards and opens a course's details screen when its card is
 * tapped. Each bind sets the title, gives edge margins to the first and last cards, and loads the
 * logo through a URL cache kept in ImageSharedPreferences under "image_courses", keyed by course
 * id. With no cached URL, it asks Firebase Storage for the download URL of course_logo/<logo>,
 * stores it, then loads it with Picasso. With a cached URL, Picasso tries it offline first and
 * refetches the URL from Storage only if that fails.
 */
package com.renverix.student.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.renverix.student.R
import com.renverix.student.course.details.CourseDetailsActivity
import com.renverix.student.models.Course
import com.renverix.student.utilities.ImageSharedPreferences
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class DashboardRowAdapter(
    private val context: Context,
    private val categoryName: String,
    private val courses: List<Course>
) :
    RecyclerView.Adapter<DashboardRowItemViewHolder>() {

    /**
     * Root Storage reference; logos are resolved as children under course_logo/.
     */
    private val mStorageReference: StorageReference
    /**
     * Resolved download URLs are saved here so later binds can skip the Storage lookup.
     */
    private val mImagesSharedPref: ImageSharedPreferences

    init {
        mStorageReference = FirebaseStorage.getInstance().reference
        mImagesSharedPref = ImageSharedPreferences(context)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DashboardRowItemViewHolder {
        // The item is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        return DashboardRowItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_dashboard_row_item, parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return courses.size
    }

    /**
     * The margins are set on every bind, including 0, because a recycled card keeps the margins
     * from its last position. With three courses, position 0 gets only the left margin, position 2
     * only the right, and position 1 neither; a single course gets both.
     */
    override fun onBindViewHolder(
        holder: DashboardRowItemViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        (holder.courseCard.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
            if (position == 0) context.resources.getDimensionPixelOffset(R.dimen.marginHorizontalRecyclerView) else 0
        (holder.courseCard.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
            if (position == courses.size - 1) context.resources.getDimensionPixelOffset(R.dimen.marginHorizontalRecyclerView) else 0

        holder.courseTitle.text = courses[position].title
        // The course id is required, and !! throws if it is null; the id is both the cache key and
        // the view tag.
        val key: String = courses[position].id!!
        // A recycled row is rebound to another course; a URL resolved late loads its logo only
        // while the row still shows this course.
        holder.courseLogo.tag = key
        // A null or blank result counts as no cached URL.
        val imageUrl = mImagesSharedPref.getImageUrl("image_courses", key)
        if (imageUrl == null || imageUrl.isBlank()) {
            // The lookup is asynchronous; on failure, only a toast with the exception message
            // appears and the logo is left as it is.
            mStorageReference.child("course_logo/" + courses[position].logo)
                .downloadUrl.addOnSuccessListener { uri: Uri ->
                    mImagesSharedPref.setImageUrl(
                        "image_courses",
                        key,
                        uri.toString()
                    )
                    // The URL is cached even when the row has moved on, but the image is drawn
                    // only if the tag still equals this course's id.
                    if (holder.courseLogo.tag == key) Picasso.get()
                        .load(uri)
                        .into(holder.courseLogo)
                }.addOnFailureListener { e: Exception ->
                    Toast.makeText(
                        context,
                        e.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
        } else {
            // Try the cached URL offline first, fall back to fetching a fresh download URL
            Picasso.get().load(Uri.parse(imageUrl)).networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.courseLogo, object : Callback {
                    // The cached URL was served from Picasso's offline cache, so no network work
                    // is needed.
                    override fun onSuccess() {}
                    // On an offline miss or an unusable cached URL, a fresh download URL is
                    // fetched, overwrites the cached one, and is loaded under the same tag check.
                    override fun onError(e: Exception?) {
                        mStorageReference.child("course_logo/" + courses[position].logo)
                            .downloadUrl.addOnSuccessListener { uri: Uri ->
                            mImagesSharedPref.setImageUrl(
                                "image_courses",
                                key,
                                uri.toString()
                            )
                            if (holder.courseLogo.tag == key) Picasso.get()
                                .load(uri)
                                .into(holder.courseLogo)
                        }.addOnFailureListener { e: Exception ->
                            Toast.makeText(
                                context,
                                e.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }

        // The listener captures the bind-time position and sends the course and this adapter's
        // category name as extras.
        holder.courseCard.setOnClickListener {
            context.startActivity(
                Intent(context, CourseDetailsActivity::class.java)
                    .putExtra("course", courses[position])
                    .putExtra("categoryName", categoryName)
            )
        }
    }

}
