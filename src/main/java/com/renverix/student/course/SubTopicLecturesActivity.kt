/*
 * Shows the lectures of one sub-topic in a list and opens the video screen for a tapped lecture.
 * The caller passes the topic title, course name, price and a parcelable list of lectures as
 * intent extras. onCreate sorts that list with CompareLectures and hands it to
 * LecturesAllVideoAdapter, whose click callback goes to openVideoActivity. The course name is kept
 * in a field because it is read later, at click time.
 */
package com.renverix.student.course

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.renverix.student.R
import com.renverix.student.base.BaseActivity
import com.renverix.student.course.details.CompareLectures
import com.renverix.student.course.lecturesVideos.LecturesAllVideoAdapter
import com.renverix.student.databinding.ActivitySubTopicLecturesBinding
import com.renverix.student.models.LectureModel
import com.renverix.student.youtube.YouTubeActivity

class SubTopicLecturesActivity : BaseActivity() {

    /**
     * Lazy, so setContentView runs on the first access to binding, which happens in onCreate after
     * super.onCreate.
     */
    private val binding: ActivitySubTopicLecturesBinding by lazy {
        DataBindingUtil.setContentView<ActivitySubTopicLecturesBinding>(
            this,
            R.layout.activity_sub_topic_lectures
        )
    }

    private var courseName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tlSub.setNavigationOnClickListener { finish() }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val topic: String = intent.getStringExtra("topic") ?: ""
        courseName = intent.getStringExtra("courseName") ?: ""
        val price: String? = intent.getStringExtra("price")
        binding.tlSub.title = topic
        val lectures = intent.getParcelableArrayListExtra<LectureModel>("lectures")
        // Without the lectures extra the list stays empty and only a toast is shown.
        if (lectures != null) {
            lectures.sortWith(CompareLectures())
            val allLecturesAdapter = LecturesAllVideoAdapter(lectures,
                price, object : LecturesAllVideoAdapter.LectureInteractionListener {
                    override fun onLectureClicked(lecture: LectureModel) {
                        openVideoActivity(lecture)
                    }
                })
            binding.rvTopicLectures.adapter = allLecturesAdapter
            binding.rvTopicLectures.layoutManager = LinearLayoutManager(applicationContext)
        } else {
            Toast.makeText(this, "No lectures found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the same five extras, under the same keys, that TopicLecturesActivity and
     * TopicLecturesAdapter send when they open YouTubeActivity.
     */
    private fun openVideoActivity(lectureModel: LectureModel) {
        val intent = Intent(this, YouTubeActivity::class.java)
        intent.putExtra("cdnUrl", lectureModel.cdnUrl)
        intent.putExtra("url", lectureModel.url)
        intent.putExtra("title", lectureModel.title)
        intent.putExtra("lectureId", lectureModel.id)
        intent.putExtra("courseName", courseName)
        startActivity(intent)
    }
}
