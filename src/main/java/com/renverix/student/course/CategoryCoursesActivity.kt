/*
 * Lists the courses passed in the launching intent, with the "category" extra as the screen title.
 * The list goes to CoursesAdapter in a vertical RecyclerView. An empty list swaps the list for the
 * fl_empty placeholder, and a missing list shows a toast instead. getActivityIntent builds only
 * the bare intent, so callers must add both extras themselves.
 */
package com.renverix.student.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.renverix.student.R
import com.renverix.student.models.Course
import kotlinx.android.synthetic.main.activity_category_courses.*

class CategoryCoursesActivity : AppCompatActivity() {
    private var category: String = ""
    // Stays null when the launching intent has no "courses" extra; that case is handled by the
    // else branch in onCreate.
    private var courses: ArrayList<Course>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_courses)
        setSupportActionBar(findViewById(R.id.tl_sub))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        category = intent.getStringExtra("category") ?: ""
        courses = intent.getParcelableArrayListExtra("courses")

        title = category

        rv_category_courses.layoutManager = LinearLayoutManager(this)
        if (courses != null) {
            // courses is checked for null just above and is not reassigned in between, so the `!!`
            // here cannot throw.
            val adapter = CoursesAdapter(this, category, courses!!)
            rv_category_courses.adapter = adapter
            if (courses!!.size == 0) {
                fl_empty.visibility = View.VISIBLE
                rv_category_courses.visibility = View.INVISIBLE
            }
            else {
                fl_empty.visibility = View.INVISIBLE
                rv_category_courses.visibility = View.VISIBLE
            }
        }
        else {
            // In this branch no adapter is attached and neither view's visibility is touched, so
            // both keep their layout defaults.
            Toast.makeText(
                this,
                "No courses found",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    companion object {
        /**
         * The returned intent carries no extras; without "category" and "courses" the screen opens
         * with an empty title and the "No courses found" toast.
         */
        fun getActivityIntent(context: Context): Intent {
            return Intent(context, CategoryCoursesActivity::class.java)
        }
    }
}
