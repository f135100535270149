/*
 * Shows a student's result for one test. It splits the test's questions and answer key, loads the
 * test's attempts from Firestore, grades each one, and works out the student's rank, their score
 * as a share of the top score, and their accuracy. onCreate shows the spinner and splits the key
 * before it starts the query. Everything after that runs in the success callback, which sorts the
 * scores, computes the figures, builds the four tabs and then reveals the content. A failed query
 * shows the error text and hides both the spinner and the content.
 */
package com.renverix.student.test

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.renverix.student.R
import java.util.Collections
import org.json.JSONArray

class TestResultActivity : AppCompatActivity() {

    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mAuth: FirebaseAuth

    var test: TestViewModel? = null
    private lateinit var adapter: ResultTabAdapter
    /**
     * Holds one score per attempt document, including the student's own; it is sorted highest
     * first before the rank is computed.
     */
    var scoresList: ArrayList<Int> = ArrayList()

    val questions: ArrayList<String> = ArrayList()

    val studentAnswers: ArrayList<String> = ArrayList()
    val correctAnswers: ArrayList<String> = ArrayList()
    /**
     * These three lists hold question indexes, not answers, and each index lands in exactly one of
     * them.
     */
    val studentCorrectAnswers: ArrayList<Int> = ArrayList()
    val studentIncorrectAnswers: ArrayList<Int> = ArrayList()
    val studentUnanswered: ArrayList<Int> = ArrayList()

    private var totalStudents = 0

    var rank: Int = 0
    var percentile: Float = 0.0F
    var accuracy: Float = 0.0F

    override fun onCreate(savedInstanceState: Bundle?) {
        // The result pages read the scores, which are loaded again below, so none is restored
        // before them.
        super.onCreate(null)
        setContentView(R.layout.activity_test_result)
        val toolbar: Toolbar? = findViewById(R.id.tl_sub)
        setSupportActionBar(toolbar)
        // The name, questions and answers below are read with !!, so the intent must carry a
        // "test" extra with those fields set.
        test = intent.getParcelableExtra<TestViewModel>("test")

        mFirestore = FirebaseFirestore.getInstance()
        mAuth = FirebaseAuth.getInstance()

        title = test!!.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        loadingLayout()
        initQuestions()
        loadScoresList()


    }

    private fun loadingLayout() {
        findViewById<ProgressBar>(R.id.pb_test_result).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_test_result).visibility = View.INVISIBLE
    }

    private fun loadedLayout() {
        findViewById<ProgressBar>(R.id.pb_test_result).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_test_result).visibility = View.VISIBLE
    }

    private fun errorLayout() {
        findViewById<ProgressBar>(R.id.pb_test_result).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_test_result).visibility = View.INVISIBLE
    }

    private fun initQuestions() {
        // The split assumes a trailing separator: "a%break%b%break%" gives ["a", "b", ""], and
        // removing the last element leaves the two real entries.
        questions.addAll(test?.questions!!.split("%break%"))
        questions.removeAt(questions.size - 1)
        correctAnswers.addAll(test?.answers!!.split("%break%"))
        correctAnswers.removeAt(correctAnswers.size - 1)
    }

    private fun loadScoresList() {
        mFirestore.collection("attempted_tests").whereEqualTo("test", test!!.id)
            .get()
            .addOnSuccessListener {
                // Attempts are graded by position against correctAnswers, so each stored answers
                // array is expected to be no longer than the key.
                it.documents.forEach { it1 ->
                    totalStudents += 1
                    val array = JSONArray(it1["answers"].toString())
                    val uid = it1["uid"]
                    // Only the first attempt of the signed-in user fills the breakdown; later ones
                    // by the same user fail the isEmpty check and are scored like anyone else's.
                    if (uid == mAuth.uid && studentAnswers.isEmpty()) {
                        for (i in 0 until array.length()) {
                            studentAnswers.add(array.get(i).toString())
                        }
                        println(studentAnswers)
                        println(studentAnswers.size)
                        for (i in 0 until studentAnswers.size) {
                            // An exact match is checked first, and only a mismatch stored as -1
                            // counts as unanswered; any other mismatch counts as incorrect.
                            if (studentAnswers[i] == correctAnswers[i]) {
                                studentCorrectAnswers.add(i)
                            } else if (studentAnswers[i].toInt() == -1) {
                                studentUnanswered.add(i)
                            } else {
                                studentIncorrectAnswers.add(i)
                            }
                        }
                        // The student's own score is pushed into the same list as the others, so
                        // calculateRank can find it there.
                        scoresList.add(studentCorrectAnswers.size)

                    } else {
                        var score = 0
                        for (i in 0 until array.length()) {
                            if (array.get(i).toString() == correctAnswers[i]) {
                                score += 1
                            }
                        }
                        scoresList.add(score)
                    }

                }
                // The rank lookup depends on this descending order.
                Collections.sort(scoresList, Collections.reverseOrder())
                calculateRank()
                calculatePercentile()
                calculateAccuracy()
                initTabLayout()
                loadedLayout()
            }
            .addOnFailureListener {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT)
                    .show()
                errorLayout()
            }

    }

    private fun calculateRank() {

        val score = studentCorrectAnswers.size
        println(scoresList)


        // Scanning from the top gives a tie the best shared place: with scores [9, 7, 7, 5] and a
        // student score of 7, the rank is 2.
        for (i in 0 until scoresList.size) {
            if (score == scoresList[i]) {
                rank = i + 1
                break
            }
        }
    }

    private fun calculatePercentile() {
        val max = Collections.max(scoresList)
        // This is the student's score relative to the highest score in the list: 6 correct against
        // a top score of 8 gives 75.
        percentile = (studentCorrectAnswers.size.toFloat() / max) * 100
    }

    private fun calculateAccuracy() {
        // Unanswered questions are left out, and the result is a fraction: 6 correct and 2
        // incorrect gives 0.75. With no answered questions, accuracy stays 0.
        if (studentCorrectAnswers.size + studentIncorrectAnswers.size != 0)
            accuracy =
                studentCorrectAnswers.size.toFloat() / (studentCorrectAnswers.size.toFloat() + studentIncorrectAnswers.size.toFloat())
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    private fun initTabLayout() {
        findViewById<TabLayout>(R.id.tl_result)?.addTab(
            findViewById<TabLayout>(
                R.id.tl_result
            ).newTab().setText("Analysis")
        )
        findViewById<TabLayout>(R.id.tl_result)?.addTab(
            findViewById<TabLayout>(
                R.id.tl_result
            ).newTab().setText("Correct")
        )
        findViewById<TabLayout>(R.id.tl_result)?.addTab(
            findViewById<TabLayout>(
                R.id.tl_result
            ).newTab().setText("Incorrect")
        )
        findViewById<TabLayout>(R.id.tl_result)?.addTab(
            findViewById<TabLayout>(
                R.id.tl_result
            ).newTab().setText("Unanswered")
        )
        adapter =
            ResultTabAdapter(
                this,
                supportFragmentManager,
                4
            )
        // With four pages, a limit of 4 keeps every result page alive while the user swipes.
        findViewById<ViewPager>(R.id.vp_result)?.offscreenPageLimit = 4
        findViewById<ViewPager>(R.id.vp_result)?.adapter = adapter
        // This keeps the selected tab in step when the user swipes the pager; the listener below
        // does the reverse and moves the pager when a tab is tapped.
        findViewById<ViewPager>(R.id.vp_result)?.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                findViewById(
                    R.id.tl_result
                )
            )
        )

        findViewById<TabLayout>(R.id.tl_result)?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                findViewById<ViewPager>(R.id.vp_result)?.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }
}
