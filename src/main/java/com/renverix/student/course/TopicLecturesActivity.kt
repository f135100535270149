/*
 * Shows a topic's lectures in two switchable lists: every lecture, and the sub-topics those
 * lectures belong to. onCreate reads the topic, course name, price and lectures from the intent,
 * sorts the lectures with CompareLectures and passes them to handleLectures. That method groups
 * them by sub-topic into topicsHm and sets up both RecyclerViews. Tapping a lecture opens
 * YouTubeActivity, and tapping a sub-topic opens SubTopicLecturesActivity with that group's
 * lectures. The two tab labels switch which list is visible, and the all-lectures list is shown
 * first.
 */
package com.renverix.student.course

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.renverix.student.R
import com.renverix.student.base.BaseActivity
import com.renverix.student.course.details.CompareLectures
import com.renverix.student.course.details.TopicAdapter
import com.renverix.student.course.lecturesVideos.LecturesAllVideoAdapter
import com.renverix.student.data.model.Topic
import com.renverix.student.databinding.ActivityTopicLecturesBinding
import com.renverix.student.models.LectureModel
import com.renverix.student.youtube.YouTubeActivity

class TopicLecturesActivity : BaseActivity() {

    private val binding: ActivityTopicLecturesBinding by lazy {
        DataBindingUtil.setContentView<ActivityTopicLecturesBinding>(
            this,
            R.layout.activity_topic_lectures
        )
    }

    /**
     * Nullable, but onCreate sets it with a "?: \"\"" fallback just before handleLectures, so the
     * !! there cannot fail.
     */
    private var courseName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tlSub.setNavigationOnClickListener { finish() }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val topic: String = intent.getStringExtra("topic") ?: ""
        courseName = intent.getStringExtra("courseName") ?: ""
        // May be null; it goes unchanged to both the lecture adapter and SubTopicLecturesActivity.
        val price: String? = intent.getStringExtra("price")
        binding.tlSub.title = topic
        val lectures = intent.getParcelableArrayListExtra<LectureModel>("lectures")
        if (lectures != null) {
            lectures.sortWith(CompareLectures())
            handleLectures(lectures, price, courseName!!)
        } else {
            Toast.makeText(this, "No lectures found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Maps each non-empty sub-topic name to its lectures. It is a field because the sub-topic
     * click listener reads it long after handleLectures returns.
     */
    private val topicsHm = HashMap<String, ArrayList<LectureModel>>()
    private fun handleLectures(
        lectures: ArrayList<LectureModel>,
        price: String?,
        courseName: String
    ) {
        // The lectures are already sorted, so each group keeps that order. For sub-topics A, B, A
        // and an empty one, the map gets A with two lectures and B with one, and the empty one
        // appears only in the all-lectures list.
        for (lecture in lectures) {
            if (!lecture.subTopic.isNullOrEmpty()) {
                if (topicsHm.containsKey(lecture.subTopic)) {
                    // The lookup returns the list object that is stored, so adding to it and
                    // putting it back still leaves one list per key.
                    val topicList: ArrayList<LectureModel> =
                        topicsHm[lecture.subTopic] ?: ArrayList()
                    topicList.add(lecture)
                    topicsHm[lecture.subTopic!!] = topicList
                } else {
                    val topicList = ArrayList<LectureModel>()
                    topicList.add(lecture)
                    topicsHm[lecture.subTopic!!] = topicList
                }
            }
        }

        // The all-lectures list gets every lecture, including those without a sub-topic.
        val allLecturesAdapter = LecturesAllVideoAdapter(lectures,
            price, object : LecturesAllVideoAdapter.LectureInteractionListener {
                override fun onLectureClicked(lecture: LectureModel) {
                    openVideoActivity(lecture)
                }
            })
        binding.rvTopicLectures.adapter = allLecturesAdapter
        binding.rvTopicLectures.layoutManager = LinearLayoutManager(applicationContext)

        // Builds one Topic per map entry with its lecture count, such as A with 2. Row order
        // follows HashMap iteration, not lecture order.
        val subTopics = ArrayList<Topic>()
        for (hash in topicsHm) {
            subTopics.add(Topic(hash.key, hash.value.size))
        }

        val subTopicsAdapter =
            TopicAdapter(subTopics, object : TopicAdapter.TopicAdapterListener {
                // The group is looked up by the tapped name when the tap happens, so it is the
                // list built above.
                override fun onTopicListener(topic: String) {
                    startActivity(
                        Intent(
                            this@TopicLecturesActivity,
                            SubTopicLecturesActivity::class.java
                        )
                            .putExtra("topic", topic)
                            .putParcelableArrayListExtra(
                                "lectures",
                                topicsHm[topic]
                            )
                            .putExtra("price", price)
                            .putExtra("courseName", courseName)
                    )
                }
            })
        binding.rvSubTopics.adapter = subTopicsAdapter
        binding.rvSubTopics.layoutManager = LinearLayoutManager(applicationContext)

        // Selects the all-lectures tab as the starting state.
        setAllLectures()

        binding.tvAllLectures.setOnClickListener {
            setAllLectures()
        }

        binding.tvTopics.setOnClickListener {
            setSubTopics()
        }
    }

    private fun openVideoActivity(lectureModel: LectureModel) {
        val intent = Intent(this, YouTubeActivity::class.java)
        intent.putExtra("cdnUrl", lectureModel.cdnUrl)
        intent.putExtra("url", lectureModel.url)
        intent.putExtra("title", lectureModel.title)
        intent.putExtra("lectureId", lectureModel.id)
        intent.putExtra("courseName", courseName)
        startActivity(intent)
    }

    /**
     * Highlights the All Lectures label, greys the Topics label and shows the lecture list. The
     * other list is INVISIBLE, so it still takes up its layout space.
     */
    private fun setAllLectures() {
        // The getColor overload that takes a theme exists from API 23; older devices use the form
        // without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.tvTopics.setTextColor(
                resources.getColor(
                    android.R.color.darker_gray,
                    theme
                )
            )
            binding.tvAllLectures.setTextColor(resources.getColor(R.color.colorPrimary, theme))
        } else {
            binding.tvTopics.setTextColor(resources.getColor(android.R.color.darker_gray))
            binding.tvAllLectures.setTextColor(resources.getColor(R.color.colorPrimary))
        }

        binding.rvTopicLectures.visibility = View.VISIBLE
        binding.rvSubTopics.visibility = View.INVISIBLE
    }

    /**
     * Mirrors setAllLectures by swapping the two label colours and which list is visible.
     */
    private fun setSubTopics() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.tvAllLectures.setTextColor(
                resources.getColor(
                    android.R.color.darker_gray,
                    theme
                )
            )
            binding.tvTopics.setTextColor(resources.getColor(R.color.colorPrimary, theme))
        } else {
            binding.tvAllLectures.setTextColor(resources.getColor(android.R.color.darker_gray))
            binding.tvTopics.setTextColor(resources.getColor(R.color.colorPrimary))
        }

        binding.rvTopicLectures.visibility = View.INVISIBLE
        binding.rvSubTopics.visibility = View.VISIBLE
    }

}
