/*
 * Lists all lectures of a course passed in the launching Intent, sorted newest first, and opens a
 * tapped lecture in YouTubeActivity. The Intent must carry "courseName" or onCreate throws, while
 * "lectures" and "price" may be absent. The course name is kept in a field so the click handler
 * can forward it along with the lecture's id, URLs and title.
 */
package com.renverix.student.course.lecturesVideos

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.renverix.student.R
import com.renverix.student.base.BaseActivity
import com.renverix.student.course.details.CompareLectures
import com.renverix.student.databinding.ActivityLecturesVideoBinding
import com.renverix.student.models.LectureModel
import com.renverix.student.youtube.YouTubeActivity

class LecturesAllVideoActivity : BaseActivity() {
    /**
     * Lazy, so the content view is set on first access, which is the toolbar setup in onCreate
     * right after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityLecturesVideoBinding>(this, R.layout.activity_lectures_video)
    }

    private lateinit var courseName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tlSub.setNavigationOnClickListener { finish() }
        binding.tlSub.title = "All Videos"

        val price = intent.getStringExtra("price")

        //recieving course details
        courseName = intent.getStringExtra("courseName")!!
        // Without the lectures extra no adapter is set and the list stays empty.
        val lectureList = intent.getParcelableArrayListExtra<LectureModel>("lectures")
        if (lectureList != null) {
            // Sorts the received list in place, newest timestamp first.
            lectureList.sortWith(CompareLectures())
            setAdapter(lectureList, price)
        }

    }

    private fun setAdapter(lectureList: ArrayList<LectureModel>, price: String?) {
        binding.rv.adapter = LecturesAllVideoAdapter(lectureList, price, object : LecturesAllVideoAdapter.LectureInteractionListener {
            override fun onLectureClicked(lecture: LectureModel) {
                openVideoActivity(lecture)
            }
        })

        binding.rv.layoutManager = LinearLayoutManager(applicationContext)
    }

    private fun openVideoActivity(lecture: LectureModel) {
        startActivity(
            Intent(this, YouTubeActivity::class.java)
                .putExtra("cdnUrl", lecture.cdnUrl)
                .putExtra("url", lecture.url)
                .putExtra("title", lecture.title)
                .putExtra("lectureId", lecture.id)
                .putExtra("courseName", courseName)
        )
    }
}
