/*
 * Binds course rows with title, teacher and logo, and opens CourseDetailsActivity with the course
 * and category name when a card is tapped. Logo URLs are cached in ImageSharedPreferences under
 * "image_courses", keyed by course id. With no cached URL, the Storage path course_logo/<logo> is
 * resolved, cached, then loaded. With a cached URL, Picasso first tries its local cache only, and
 * a miss re-resolves and refreshes the URL. Storage failures surface as toasts.
 */
package com.renverix.student.course

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R
import com.renverix.student.course.details.CourseDetailsActivity
import com.renverix.student.models.Course
import com.renverix.student.utilities.ImageSharedPreferences
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class CoursesAdapter(
    private val context: Context?,
    private var categoryName: String,
    private var courses: List<Course>
) : RecyclerView.Adapter<CoursesViewHolder>() {
    private val mStorageReference: StorageReference = FirebaseStorage.getInstance().reference
    private val mImagesSharedPref = ImageSharedPreferences(context)

    /**
     * Swaps the list and category name but does not notify the adapter, so the caller must call a
     * notify method for visible rows to refresh.
     */
    fun setData(categoryName: String, courses: List<Course>) {
        this.courses = courses
        this.categoryName = categoryName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoursesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_course_row, parent, false)
        return CoursesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return courses.size
    }

    override fun onBindViewHolder(holder: CoursesViewHolder, position: Int) {
        val params = holder.courseCard.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is set on every bind, because recycled holders would otherwise keep a stale
        // 20; for example, with 3 courses only position 2 gets 20 and positions 0 and 1 get 0.
        // Margin values are in pixels.
        params.bottomMargin = if (position == courses.size - 1) 20 else 0

        holder.courseTitle.text = courses[position].title
        holder.courseTeacher.text = courses[position].teacher

        // Each course must have a non-null id, or binding throws here; the id is both the cache
        // key and the recycling tag.
        val courseId = courses[position].id!!
        // A recycled row is rebound to another course; a logo URL resolved late loads only while
        // the row still shows this course.
        holder.courseLogo.tag = courseId
        val imageUrl = mImagesSharedPref.getImageUrl("image_courses", courseId)
        if (imageUrl.isNullOrBlank()) {
            val ref = mStorageReference.child("course_logo/${courses[position].logo}")
            ref.downloadUrl.addOnSuccessListener {
                mImagesSharedPref.setImageUrl("image_courses", courseId, it.toString())
                if (holder.courseLogo.tag == courseId) Picasso.get().load(it).into(holder.courseLogo)
            }.addOnFailureListener { error ->
                Toast.makeText(
                    context,
                    error.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // NetworkPolicy.OFFLINE limits Picasso to its local caches, so a logo that is not
            // cached fails into onError rather than downloading.
            Picasso.get()
                .load(Uri.parse(imageUrl))
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.courseLogo, object : Callback {
                    override fun onSuccess() {

                    }

                    // A cache miss or a broken cached URL ends up here; the download URL is
                    // resolved again, overwrites the stored one, and is loaded with the normal
                    // network policy.
                    override fun onError(e: Exception?) {
                        val reference =
                            mStorageReference.child("course_logo/${courses[position].logo}")
                        reference.downloadUrl.addOnSuccessListener {
                            mImagesSharedPref.setImageUrl("image_courses", courseId, it.toString())
                            if (holder.courseLogo.tag == courseId) Picasso.get().load(it).into(holder.courseLogo)
                        }.addOnFailureListener { error ->
                            Toast.makeText(
                                context,
                                error.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }

        holder.courseCard.setOnClickListener {
            // The context is nullable; when it is null, tapping a card does nothing.
            context?.startActivity(
                Intent(context, CourseDetailsActivity::class.java)
                    .putExtra("course", courses[position])
                    .putExtra("categoryName", categoryName)
            )
        }
    }
}
