/*
 * Binds a list of courses to card rows that show the course's title, teacher and logo, and
 * forwards a tap on a card to the listener. Logo URLs are cached in ImageSharedPreferences under
 * "image_courses", keyed by course id. With no cached URL, the row asks Firebase Storage for a
 * download URL, saves it and hands it to Picasso. With a cached URL, Picasso first tries only its
 * local cache, and on a miss the row fetches and saves a new URL the same way.
 */
package com.renverix.student.main.myContent

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.renverix.student.R
import com.renverix.student.models.Course
import com.renverix.student.utilities.ImageSharedPreferences
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class MyContentAdapter(
    private val context: Context?,
    private val myContentAdapterListener: MyContentAdapterListener
) : RecyclerView.Adapter<MyContentCoursesViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private var courseList: ArrayList<Course> = arrayListOf()
    private val mStorageReference: StorageReference = FirebaseStorage.getInstance().reference
    private val mImagesSharedPref: ImageSharedPreferences =
        ImageSharedPreferences(context)


    interface MyContentAdapterListener {
        fun onCourse(course: Course)
    }

    /**
     * Keeps the caller's list itself and does not notify the adapter, so the caller must call a
     * notify method after this for the rows to update.
     */
    fun setData(courseList: ArrayList<Course>) {
        this.courseList = courseList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyContentCoursesViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_course_row, parent, false)
        return MyContentCoursesViewHolder(v)
    }

    override fun getItemCount(): Int {
        return courseList.size
    }

    override fun onBindViewHolder(holder: MyContentCoursesViewHolder, position: Int) {
        val params = holder.courseCard.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are in pixels. Only the last row gets 20, so with 5 courses position 4 is spaced
        // from the bottom. Every other row is set back to 0 because a recycled card keeps the
        // margin from its earlier bind.
        params.bottomMargin = if (position == courseList.size - 1) 20 else 0
        holder.courseTitle.text = courseList[position].title
        holder.courseTeacher.text = courseList[position].teacher
        // The id is both the preference key and the row tag, and a course with a null id throws
        // here.
        val key = courseList[position].id!!
        // A recycled row is rebound to another course; a URL resolved late loads its logo only
        // while the row still shows this course.
        holder.courseLogo.tag = key
        val imageUrl = mImagesSharedPref.getImageUrl("image_courses", key)
        if (imageUrl.isNullOrBlank()) {

            // The Storage object path is the course's logo value under "course_logo/".
            mStorageReference.child("course_logo/" + courseList[position].logo).downloadUrl
                .addOnSuccessListener { uri ->
                    val downloadUrl = uri.toString()
                    // Saving the resolved URL lets later binds of this course take the cached
                    // branch.
                    mImagesSharedPref.setImageUrl("image_courses", key, downloadUrl)
                    if (holder.courseLogo.tag == key) Picasso.get().load(uri).into(holder.courseLogo)
                }.addOnFailureListener { exception ->
                    Toast.makeText(context, exception.message, Toast.LENGTH_SHORT).show()
                }
        } else {
            // NetworkPolicy.OFFLINE limits the load to Picasso's memory and disk caches, so a
            // cached URL never triggers a network request here.
            Picasso.get()
                .load(Uri.parse(imageUrl))
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.courseLogo, object : Callback {
                    override fun onSuccess() {}
                    // Not in Picasso's offline cache: fetch a fresh download URL
                    override fun onError(e: Exception?) {
                        mStorageReference.child("course_logo/" + courseList[position].logo).downloadUrl
                            .addOnSuccessListener { uri ->
                                val downloadUrl = uri.toString()
                                mImagesSharedPref.setImageUrl("image_courses", key, downloadUrl)
                                if (holder.courseLogo.tag == key) Picasso.get().load(uri).into(holder.courseLogo)
                            }.addOnFailureListener { exception ->
                                Toast.makeText(context, exception.message, Toast.LENGTH_SHORT).show()
                            }
                    }
                })
        }
        // The click reads the course at the position captured during this bind.
        holder.courseCard.setOnClickListener {
            myContentAdapterListener.onCourse(courseList[position])
        }
    }
}
