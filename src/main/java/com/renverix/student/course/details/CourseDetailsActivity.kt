/*
 * Shows the details screen for one course passed in through the intent, fills in its text fields
 * and logo, and lists its lectures grouped by topic. `onCreate` reads the extras, calls `initUi`,
 * calls `loadCourseImage`, then calls `loadAvailableLectures`. That last call checks sign-in and
 * course access, then runs either `loadFreeLectures` or `loadPaidLectures`. Both loaders refill
 * the shared `lectures` list and the `topicsHm` map before `setCourseAdapter` builds the topic
 * list from the map. `onResume` repeats the load after a sign-in when the static flag on
 * `SignInFragment` is set, and `onDestroy` drops any pending access check.
 */
package com.renverix.student.course.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.renverix.student.R
import com.renverix.student.authentication.AuthenticationActivity
import com.renverix.student.authentication.SignInFragment
import com.renverix.student.base.BaseActivity
import com.renverix.student.base.gone
import com.renverix.student.base.visible
import com.renverix.student.bulletin.BulletinActivity
import com.renverix.student.course.TopicLecturesActivity
import com.renverix.student.course.lecturesVideos.LecturesAllVideoActivity
import com.renverix.student.data.model.Topic
import com.renverix.student.data.network.RetrofitClient
import com.renverix.student.databinding.ActivityCourseDetailsBinding
import com.renverix.student.models.Course
import com.renverix.student.models.LectureModel
import com.renverix.student.notes.NotesActivity
import com.renverix.student.payment.PaymentResultActivity
import com.renverix.student.reviews.ReviewsActivity
import com.renverix.student.test.TestsActivity
import com.renverix.student.utilities.ImageSharedPreferences
import com.renverix.student.utilities.REQUEST_LOGIN
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class CourseDetailsActivity : BaseActivity() {

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the disposables here stops a pending `hasCourseAccess` result from reaching its
        // subscriber, which would otherwise touch views after the activity is gone.
        compositeDisposable.clear()
    }

    /**
     * Read from the "course" extra in `onCreate`. Several methods dereference it with `!!`, so
     * this screen needs that extra to be present.
     */
    private var course: Course? = null
    private var categoryTitle: String? = null
    /**
     * The first access inflates the layout and makes it the content view. Any view lookup that
     * runs before this property is first read has no layout to search.
     */
    private val binding: ActivityCourseDetailsBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_course_details)
    }
    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mAuth: FirebaseAuth
    private val mStorageReference: StorageReference = FirebaseStorage.getInstance().reference
    /**
     * The shared preferences cache logo URLs under the "image_courses" group, keyed by course id,
     * so a later visit can skip the Storage lookup.
     */
    private val mImagesSharedPref = ImageSharedPreferences(this)



    /**
     * With a cached URL, Picasso first tries its disk cache only. A cache miss, or having no
     * cached URL at all, resolves the download URL for `course_logo/<logo>` in Firebase Storage,
     * stores it, and loads it from the network. Storage failures leave the image view unchanged.
     */
    private fun loadCourseImage() {
        val key = course!!.id!!
        val imageUrl = mImagesSharedPref.getImageUrl("image_courses", key)

        if (!imageUrl.isNullOrBlank()) {
            Picasso.get()
                    .load(Uri.parse(imageUrl))
                    .networkPolicy(NetworkPolicy.OFFLINE).into(
                            binding.imvCourse,
                            object : Callback {
                                override fun onSuccess() {}

                                override fun onError(e: java.lang.Exception?) {
                                    //Try again online if cache failed
                                    mStorageReference.child("course_logo/${course!!.logo}").downloadUrl.addOnSuccessListener {
                                        // The URL is saved again here because the cached URL
                                        // produced no cached image, so the next visit starts from
                                        // the fresh one.
                                        mImagesSharedPref.setImageUrl("image_courses", key, it.toString())
                                        Picasso.get()
                                                .load(it)
                                                .into(binding.imvCourse)
                                    }.addOnFailureListener {

                                    }
                                }
                            }
                    )
        } else {
            mStorageReference.child("course_logo/${course!!.logo}").downloadUrl.addOnSuccessListener {
                mImagesSharedPref.setImageUrl("image_courses", key, it.toString())
                Picasso.get()
                        .load(it)
                        .into(binding.imvCourse)
            }.addOnFailureListener {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // `supportActionBar` only exists after a toolbar is set, which is why the home button is
        // enabled on the next line.
        setSupportActionBar(findViewById<Toolbar>(R.id.tl_sub))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.tlSub.setNavigationOnClickListener {
            finish()
        }

        // An absent "categoryName" extra leaves `categoryTitle` null, which `initUi` treats the
        // same as an empty title.
        course = intent.getParcelableExtra("course")
        categoryTitle = intent.getStringExtra("categoryName")
        binding.tlSub.title = "Course Details"

        mFirestore = FirebaseFirestore.getInstance()
        mAuth = FirebaseAuth.getInstance()

        /** set course  details */
        initUi()
        /** show course thumbnail */
        loadCourseImage()
        /** get course lectures*/
        // This load already sees the current sign-in, so a pending refresh must not load again.
        SignInFragment.COURSE_DETAILS_DASHBOARD = false
        // The flag is cleared first so that the `onResume` right after this `onCreate` does not
        // start a second, duplicate load.
        loadAvailableLectures()
    }

    /**
     * Reloads the lecture list after a sign-in. The old entries are cleared and the list is
     * swapped for the progress bar until `setCourseAdapter` shows it again.
     */
    private fun handleLogin() {
        clearList()
        binding.layoutSubjectList.root.gone()
        binding.subjectPgBar.visible()

        loadAvailableLectures()
    }

    override fun onResume() {
        super.onResume()
        if (SignInFragment.COURSE_DETAILS_DASHBOARD) {
            handleLogin()
            // Resetting after the reload makes each raised flag cause exactly one reload.
            SignInFragment.COURSE_DETAILS_DASHBOARD = false
        }
    }

    /**
     * A flat list of every loaded lecture. The "View all videos" button passes it on as it stands
     * when tapped.
     */
    private val lectures: ArrayList<LectureModel> = arrayListOf()
    /**
     * Maps an upper-cased topic name to the lectures under it. Lectures with an empty topic appear
     * in `lectures` but not here.
     */
    private val topicsHm: HashMap<String, ArrayList<LectureModel>> = hashMapOf()

    private fun initUi() {
        binding.tvCourseTitle.text = course?.title

        if (categoryTitle != null) {
            // The category label stays hidden unless a non-empty title was passed.
            if (categoryTitle!!.isNotEmpty()) {
                binding.tvCategoryName.text = categoryTitle
                binding.tvCategoryName.visible()
            }
        }

        binding.btnReviews.setOnClickListener {
            startActivity(Intent(this, ReviewsActivity::class.java).putExtra("courseId",course?.id ))
        }

        binding.tvCourseDetails.apply {
            setContent(course?.details)
            setSeeMoreTextColor(R.color.colorPrimary)
            setSeeMoreText("See more", "See less")
            setTextMaxLength(200)
        }

        binding.tvTeacher.text = course?.teacher

        binding.tvValidity.text = "${course?.validity} days"

        binding.cvTests.setOnClickListener {
            // Tests, Notes and Bulletin all follow the same pattern. A signed-in user opens the
            // screen directly. Anyone else is sent to authentication with `REQUEST_LOGIN`, and the
            // target screen is not opened afterwards.
            if (mAuth.currentUser != null) {
                startActivity(Intent(this, TestsActivity::class.java).putExtra("course", course))
            }
            else {
                startActivityForResult(
                        Intent(
                                this,
                                AuthenticationActivity::class.java
                        ), REQUEST_LOGIN
                )
            }
        }

        binding.layoutSubjectList.btnBuyCourse.setOnClickListener {

            // Buying needs an account. Authentication here uses request code 109, unlike the
            // `REQUEST_LOGIN` code used by the other cards.
            if (mAuth.currentUser == null) {
                startActivityForResult(
                        Intent(
                                this,
                                AuthenticationActivity::class.java
                        ), 109
                )
            } else {
                // A signed-in user goes to `PaymentResultActivity` with request code 101. The
                // coupon and coupon id are sent as empty strings, so no discount is passed in.
                startActivityForResult(
                        Intent(this, PaymentResultActivity::class.java)
                                .putExtra("categoryId", course!!.categoryId)

                                .putExtra("courseId", course!!.id)
                                .putExtra("course", course!!.title)
                                .putExtra("coupon", "")
                                .putExtra("couponId", ""), 101
                )
            }

        }

        binding.layoutSubjectList.btnViewAllVideos.setOnClickListener {
            // Sends the current `lectures` list. If a load is still running, the list may be empty
            // or only partly refilled.
            startActivity(Intent(this, LecturesAllVideoActivity::class.java)
                    .putExtra("lectures", lectures)
                    .putExtra("price", course?.price)
                    .putExtra("courseName", course?.title))
        }
        binding.cvNotes.setOnClickListener {
            if (mAuth.currentUser != null) {
                startActivity(
                        Intent(this, NotesActivity::class.java).putExtra(
                                "course",
                                course
                        )
                )
            }
            else {
                startActivityForResult(
                        Intent(
                                this,
                                AuthenticationActivity::class.java
                        ), REQUEST_LOGIN
                )
            }
        }

        binding.cvBulletin.setOnClickListener {
            if (mAuth.currentUser != null) {
                startActivity(
                        Intent(this, BulletinActivity::class.java)
                                .putExtra("course", course?.title)
                                .putExtra("courseId", course?.id)
                )
            } else {
                startActivityForResult(
                        Intent(
                                this,
                                AuthenticationActivity::class.java
                        ), REQUEST_LOGIN
                )
            }
        }

    }

    private fun handleBuyButton(){
        // Only the exact string "0" counts as free. For example, a price of "499" shows "₹ 499"
        // with the buy button, while "0" hides both views.
        if (course?.price != "0") {
            binding.layoutSubjectList.tvPrice.text = "₹ ${course?.price}"
            binding.layoutSubjectList.btnBuyCourse.visibility = View.VISIBLE
            binding.layoutSubjectList.tvPrice.visibility = View.VISIBLE
        } else {
            binding.layoutSubjectList.btnBuyCourse.visibility = View.GONE
            binding.layoutSubjectList.tvPrice.visibility = View.GONE
        }
    }

    private fun loadAvailableLectures() {
        Log.d("loadAvailableLectures" , "inside")
        // Signed-out users always see only free lectures, and the buy button follows the price.
        if (mAuth.currentUser == null) {
            handleBuyButton()
            loadFreeLectures()
            return
        }

        // The server access check needs the user id, course id and category id. It runs on the IO
        // scheduler and its result is delivered on the main thread so the callbacks can update
        // views.
        compositeDisposable.add(
            RetrofitClient.provideNetworkService()
                .hasCourseAccess(
                    mAuth.uid!!, course!!.id!!, course!!.categoryId!!
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response == null || response.courses?.isEmpty() == true) {

                            Log.d("loadAvailableLectures" , "free")
                            handleBuyButton()
                            loadFreeLectures()
                        } else {
                            // This marks only this screen's copy of `course`. The copy later
                            // passed to the Tests and Notes screens carries the value.
                            course?.purchased = 1
                            binding.layoutSubjectList.btnBuyCourse.visibility = View.GONE
                            binding.layoutSubjectList.tvPrice.visibility = View.GONE
                            Log.d("loadAvailableLectures" , "paid")
                            loadPaidLectures()
                        }
                    }, { error ->
                        Toast.makeText(
                            this@CourseDetailsActivity,
                            R.string.text_something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                        // On error only a toast is shown. No loader runs, so the progress bar
                        // shown by `handleLogin` stays up.
                        error.printStackTrace()
                    }
                )
        )
    }




    /**
     * Reads every document in `categories/{categoryId}/courses/{courseId}/lectures` with no type
     * filter. Each one is turned into a `LectureModel`, appended to `lectures`, and grouped into
     * `topicsHm`.
     */
    private fun loadPaidLectures() {
        clearList()
        mFirestore.collection("categories")
                .document(course!!.categoryId!!)
                .collection("courses")
                .document(course!!.id!!)
                .collection("lectures")
                .get()
                .addOnSuccessListener { snapshot ->

                    for (document in snapshot.documents) {

                        val courseModel = LectureModel(
                                document.id,
                                document.get("teacher").toString(),
                                document.get("timestamp").toString().toLong(),
                                document.get("title").toString(),
                                document.get("topic").toString().toUpperCase(Locale.ROOT),
                                document.get("subTopic").toString().toUpperCase(Locale.ROOT),
                                document.get("url").toString(),
                                document.get("cdnUrl").toString(),
                                if (document.get("type").toString() == "free") 1 else 0,
                                document.get("live").toString().toInt()

                        )

                        lectures.add(courseModel)

                        // Upper-casing with `Locale.ROOT` makes "Physics" and "physics" share the
                        // key "PHYSICS". It also matches the topic stored in the model, so lookups
                        // with a key from the adapter find the group.
                        val topic = document.get("topic").toString().toUpperCase(Locale.ROOT)

                        if (topic.isNotEmpty()) {
                            // The list is fetched and then stored back under the same key. It is
                            // the same list object, so the store only matters when the fallback
                            // creates a new list.
                            if (topicsHm.containsKey(topic)) {
                                val list = (topicsHm[topic] ?: arrayListOf())
                                list.add(courseModel)
                                topicsHm[topic] = list
                            } else {
                                topicsHm[topic] = arrayListOf(courseModel)
                            }
                        }
                    }

                    // Only the flat list is sorted. Each topic's list keeps the order in which the
                    // query returned its documents.
                    lectures.sortWith(CompareLectures())

                    setCourseAdapter()

                }.addOnFailureListener {
                    Log.d("loadPaidLectures:::", it.message ?: "")
                    Toast.makeText(this, "Failed to get lectures", Toast.LENGTH_SHORT).show()
                }
    }

    /**
     * Each loader calls this before its query so that a reload does not add the lectures a second
     * time.
     */
    private fun clearList() {
        lectures.clear()
        topicsHm.clear()
    }

    /**
     * Same mapping and grouping as `loadPaidLectures`, but the query keeps only documents whose
     * type is "free". Every model built here therefore gets a free flag of 1.
     */
    private fun loadFreeLectures() {
        clearList()
        mFirestore.collection("categories")
                .document(course!!.categoryId!!)
                .collection("courses")
                .document(course!!.id!!)
                .collection("lectures")
                .whereEqualTo("type", "free")
                .get()
                .addOnSuccessListener { snapshot ->

                    for (document in snapshot.documents) {

                        val courseModel = LectureModel(
                                document.id,
                                document.get("teacher").toString(),
                                document.get("timestamp").toString().toLong(),
                                document.get("title").toString(),
                                document.get("topic").toString().toUpperCase(Locale.ROOT),
                                document.get("subTopic").toString().toUpperCase(Locale.ROOT),
                                document.get("url").toString(),
                                document.get("cdnUrl").toString(),
                                if (document.get("type").toString() == "free") 1 else 0,
                                document.get("live").toString().toInt()
                        )

                        lectures.add(courseModel)

                        val topic = document.get("topic").toString().toUpperCase(Locale.ROOT)

                        if (topic.isNotEmpty()) {
                            if (topicsHm.containsKey(topic)) {
                                val list = (topicsHm[topic] ?: arrayListOf())
                                list.add(courseModel)
                                topicsHm[topic] = list
                            } else {
                                topicsHm[topic] = arrayListOf(courseModel)
                            }
                        }
                    }

                    lectures.sortWith(CompareLectures())

                    setCourseAdapter()

                }.addOnFailureListener {
                    // This log tag is the same one the paid loader uses.
                    Log.d("loadPaidLectures:::", it.message ?: "")
                    Toast.makeText(this, "Failed to get lectures", Toast.LENGTH_SHORT).show()
                }
    }

    /**
     * Builds one `Topic` per map entry, holding the topic name and its lecture count. For example,
     * three lectures under "ALGEBRA" become Topic("ALGEBRA", 3). A `HashMap` gives no set order,
     * so the row order is not sorted.
     */
    private fun setCourseAdapter() {
        binding.subjectPgBar.gone()
        binding.layoutSubjectList.root.visible()

        var topics: ArrayList<Topic> = arrayListOf()

        topicsHm.forEach {
            topics.add(Topic(it.key, it.value.size))
        }

        val adapter = TopicAdapter(topics, object : TopicAdapter.TopicAdapterListener {
            override fun onTopicListener(topic: String) {

                // The lookup runs at tap time, so it reads the map as it is then. Before a reload
                // refills the map, it may return null for a row that is still shown.
                val lectures = topicsHm[topic]

                startActivity(
                    Intent(
                        this@CourseDetailsActivity,
                        TopicLecturesActivity::class.java
                    )
                        .putParcelableArrayListExtra(
                            "lectures",
                            lectures
                        )
                        .putExtra("topic", topic)
                        .putExtra("price", course?.price)
                        .putExtra("courseName" , course?.title)
                )
            }
        })

        // Each load installs a new adapter rather than updating the existing one.
        binding.layoutSubjectList.rvSubTopics.adapter = adapter
        binding.layoutSubjectList.rvSubTopics.layoutManager = LinearLayoutManager(applicationContext)

    }
}
