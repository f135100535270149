/*
 * Runs a timed multiple-choice test: it splits the test's question text into pages, shows one
 * question at a time, and tracks each question's chosen option, review mark and whether it was
 * viewed in lists that run in parallel by question index. A grid of numbered cells (one per
 * question, in index order) lets the user jump to any question, and the header counts and cell
 * backgrounds are refreshed from those lists whenever an answer, mark or page changes. A countdown
 * timer shows the remaining time and submits automatically when it ends, while the submit button
 * asks for confirmation first. Either path writes the answers to Firestore and then opens the
 * result screen.
 */
package com.renverix.student.test

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.renverix.student.R
import com.renverix.student.utilities.CircularProgressView
import com.renverix.student.utilities.ImageSharedPreferences
import com.renverix.student.utilities.TEST_SUCCESS
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class AttemptTestActivity : AppCompatActivity() {
    /**
     * Question texts in display order; every list below is kept the same size and indexed by the
     * same question index.
     */
    private val questions = ArrayList<String>()
    private var test: TestViewModel? = null
    /**
     * Chosen option per question: -1 means no answer, and 0 to 3 stand for options A to D.
     */
    private val answers = ArrayList<Int>()
    /**
     * Whether the user flagged each question with the mark button; only counted and shown, never
     * sent on submission.
     */
    private val marked = ArrayList<Boolean>()
    /**
     * Set to true when a question is first loaded and never cleared; used to split unanswered
     * questions from unseen ones.
     */
    private val seen = ArrayList<Boolean>()
    /**
     * Always kept between 0 and questions.size - 1, because loadQuestion disables the prev and
     * next buttons at the two ends.
     */
    private var currentQuestionIndex = 0
    /**
     * Holds whichever dialog is current, either the confirm-submit dialog or the auto-submit
     * progress dialog, so that a failed submission can dismiss it.
     */
    private var alertDialog: AlertDialog? = null
    private var timer: CountDownTimer? = null
    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mStorageReference: StorageReference
    private lateinit var mAuth: FirebaseAuth
    private lateinit var mImageSharedPreferences: ImageSharedPreferences
    /**
     * Last formatted remaining time as HH:MM:SS, written on each tick and reused by the submit
     * dialog; empty until the first tick.
     */
    var timeLeft: String = ""

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attempt_test)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        mStorageReference = FirebaseStorage.getInstance().reference
        mFirestore = FirebaseFirestore.getInstance()
        mAuth = FirebaseAuth.getInstance()
        mImageSharedPreferences = ImageSharedPreferences(this)
        // The test must arrive as the "test" extra; the non-null assertions below fail at once if
        // it, its questions or its time limit is missing.
        test = intent.getParcelableExtra("test")
        findViewById<TextView>(R.id.tv_test_title).text = test!!.name
        findViewById<TextView>(R.id.tv_test_name).text = test!!.name
        // The text is expected to end with the delimiter, so the final empty piece is dropped:
        // "Q1%break%Q2%break%" splits into ["Q1", "Q2", ""] and leaves two questions.
        questions.addAll(test!!.questions!!.split("%break%"))
        questions.removeAt(questions.size - 1)
        // Every question starts unanswered, unmarked and unseen, which keeps the four lists the
        // same length.
        for (i in 0 until questions.size) {
            answers.add(-1)
            marked.add(false)
            seen.add(false)
        }
        // The time ring counts in minutes, with the full time limit as its maximum.
        findViewById<CircularProgressView>(R.id.pb_time).maxProgress = test!!.timelimit!!.toLong()
        // The question bar's progress is set to the number of attempted questions in
        // setCurrentAnswer.
        findViewById<ProgressBar>(R.id.pb_questions).max = questions.size
        // The grid must be filled before loadQuestion, which looks up the current question's cell
        // by child index.
        loadGridLayout()
        loadQuestion()
        // These handlers never check bounds themselves; they rely on the button being disabled on
        // the first or last question.
        findViewById<Button>(R.id.bt_prev_question).setOnClickListener {
            --currentQuestionIndex
            loadQuestion()
        }
        findViewById<Button>(R.id.bt_next_question).setOnClickListener {
            ++currentQuestionIndex
            loadQuestion()
        }
        // Clearing stores -1, which also resets the cell to the active background and lowers the
        // attempted count.
        findViewById<Button>(R.id.bt_clear_selection).setOnClickListener {
            setCurrentAnswer(-1)
        }
        findViewById<TextView>(R.id.tv_option_a).setOnClickListener {
            setCurrentAnswer(0)
        }
        findViewById<TextView>(R.id.tv_option_b).setOnClickListener {
            setCurrentAnswer(1)
        }
        findViewById<TextView>(R.id.tv_option_c).setOnClickListener {
            setCurrentAnswer(2)
        }
        findViewById<TextView>(R.id.tv_option_d).setOnClickListener {
            setCurrentAnswer(3)
        }
        // Toggles the flag, then refreshes the header count, the button state and the marker icon
        // on this question's grid cell.
        findViewById<ImageButton>(R.id.bt_mark_question).setOnClickListener {
            marked[currentQuestionIndex] = !marked[currentQuestionIndex]
            setNavHeader()
            findViewById<ImageButton>(R.id.bt_mark_question).isSelected = marked[currentQuestionIndex]
            if (marked[currentQuestionIndex])
                findViewById<GridLayout>(R.id.gl_questions).getChildAt(currentQuestionIndex).findViewById<ImageView>(R.id.iv_marked).visibility = View.VISIBLE
            else
                findViewById<GridLayout>(R.id.gl_questions).getChildAt(currentQuestionIndex).findViewById<ImageView>(R.id.iv_marked).visibility = View.INVISIBLE
        }
        // A new non-cancelable dialog is built on each tap, with counts taken from the lists at
        // that moment.
        findViewById<Button>(R.id.bt_submit_test).setOnClickListener {
            alertDialog = AlertDialog.Builder(this).apply {
                setTitle("Test Submission")
            }.create()
            alertDialog?.setCancelable(false)
            var markedCount = 0
            for (bool in marked) {
                if (bool)
                    ++markedCount
            }
            var attempted = 0
            for (ans in answers) {
                if (ans != -1)
                    ++attempted
            }
            val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_submit_dialog, null, false)
            dialogView.findViewById<TextView>(R.id.tv_time_left).text = timeLeft
            dialogView.findViewById<TextView>(R.id.tv_answered).text = "$attempted"
            // Here unanswered means every question without an answer, including unseen ones,
            // unlike the drawer header, which counts only seen ones.
            dialogView.findViewById<TextView>(R.id.tv_unanswered).text = "${questions.size - attempted}"
            dialogView.findViewById<TextView>(R.id.tv_marked).text = "$markedCount"
            // Shows the dialog's progress bar while the write runs; if it fails, submitAnswers
            // dismisses this dialog.
            dialogView.findViewById<Button>(R.id.bt_confirm_submit_test).setOnClickListener {
                dialogView.findViewById<ProgressBar>(R.id.pb_result_dialog).visibility = View.VISIBLE
                submitAnswers()
            }
            dialogView.findViewById<Button>(R.id.bt_cancel_submit_test).setOnClickListener {
                alertDialog?.dismiss()
            }
            alertDialog?.setView(dialogView)
            alertDialog?.show()
        }
        // Counts down the time limit, given in minutes, converted to milliseconds, and ticks once
        // per second.
        timer = object : CountDownTimer((test!!.timelimit!!.toInt() * 60 * 1000).toLong(), 1000) {
            // When time runs out, a non-cancelable progress dialog replaces any stored dialog and
            // the answers are submitted without asking.
            override fun onFinish() {
                alertDialog = AlertDialog.Builder(this@AttemptTestActivity).apply {
                    setTitle("Submitting answers")
                    setView(ProgressBar(this@AttemptTestActivity))
                }.create().also {
                    it?.setCancelable(false)
                    it?.show()
                }
                submitAnswers()
            }

            // diff is the remaining time in milliseconds. For example, 3,725,000 gives 3725 s, so
            // seconds 3725 % 60 = 5 becomes "05", minutes 62 % 60 = 2 becomes "02", hours 1
            // becomes "01", and the result is "01:02:05".
            override fun onTick(diff: Long) {
                val seconds = (diff / 1000).let {
                    if (it % 60L < 10)
                        "0${it % 60}"
                    else
                        "${it % 60}"
                }
                val minutes = (diff / 1000 / 60).let {
                    if (it % 60 < 10)
                        "0${it % 60}"
                    else
                        "${it % 60}"
                }
                val hours = (diff / 1000 / 60 / 60).let {
                    if (it % 24 < 10)
                        "0${it % 24}"
                    else
                        "${it % 24}"
                }
                timeLeft = "$hours:$minutes:$seconds"
                findViewById<TextView>(R.id.tv_test_time).text = timeLeft
                // Progress is counted in whole minutes elapsed, to match
                // maxProgress = timelimit. For example, a 30-minute limit with 29.5 minutes left
                // floors to 29, so progress is 1.
                findViewById<CircularProgressView>(R.id.pb_time).progress = test!!.timelimit!!.toLong() - diff / (60 * 1000)
                findViewById<CircularProgressView>(R.id.pb_time).invalidate()
            }
        }.start()
    }

    /**
     * Cancelling here stops onFinish from submitting after the activity is gone.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_test, menu)
        return true
    }

    /**
     * The info item opens the end-side drawer, or closes it if it is already open.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_info -> {
                if (!findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.END)) {
                    findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.END)
                } else {
                    findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.END)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is not called, so back only closes an open drawer and never leaves the test screen.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.END))
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.END)
    }

    /**
     * Records the option for the current question, then brings the progress bar, header counts,
     * option highlights and grid cell in line with it; loadQuestion also calls it to restore a
     * saved answer.
     */
    private fun setCurrentAnswer(option: Int) {
        answers[currentQuestionIndex] = option
        var attempted = 0
        for (ans in answers) {
            if (ans != -1)
                ++attempted
        }
        findViewById<ProgressBar>(R.id.pb_questions).progress = attempted
        setNavHeader()
        // Exactly one option view is selected for 0 to 3, and none for -1; an answered cell gets
        // the answered background, while clearing returns it to the active one.
        when (option) {
            0 -> {
                findViewById<TextView>(R.id.tv_option_a).isSelected = true
                findViewById<TextView>(R.id.tv_option_b).isSelected = false
                findViewById<TextView>(R.id.tv_option_c).isSelected = false
                findViewById<TextView>(R.id.tv_option_d).isSelected = false
                findViewById<GridLayout>(R.id.gl_questions).getChildAt(currentQuestionIndex).findViewById<FrameLayout>(R.id.cv_question_cell).background = getDrawable(R.drawable.bg_answered_question_cell)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_option_a).isSelected = false
                findViewById<TextView>(R.id.tv_option_b).isSelected = true
                findViewById<TextView>(R.id.tv_option_c).isSelected = false
                findViewById<TextView>(R.id.tv_option_d).isSelected = false
                findViewById<GridLayout>(R.id.gl_questions).getChildAt(currentQuestionIndex).findViewById<FrameLayout>(R.id.cv_question_cell).background = getDrawable(R.drawable.bg_answered_question_cell)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_option_a).isSelected = false
                findViewById<TextView>(R.id.tv_option_b).isSelected = false
                findViewById<TextView>(R.id.tv_option_c).isSelected = true
                findViewById<TextView>(R.id.tv_option_d).isSelected = false
                findViewById<GridLayout>(R.id.gl_questions).getChildAt(currentQuestionIndex).findViewById<FrameLayout>(R.id.cv_question_cell).background = getDrawable(R.drawable.bg_answered_question_cell)
            }
            3 -> {
                findViewById<TextView>(R.id.tv_option_a).isSelected = false
                findViewById<TextView>(R.id.tv_option_b).isSelected = false
                findViewById<TextView>(R.id.tv_option_c).isSelected = false
                findViewById<TextView>(R.id.tv_option_d).isSelected = true
                findViewById<GridLayout>(R.id.gl_questions).getChildAt(currentQuestionIndex).findViewById<FrameLayout>(R.id.cv_question_cell).background = getDrawable(R.drawable.bg_answered_question_cell)
            }
            -1 -> {
                findViewById<TextView>(R.id.tv_option_a).isSelected = false
                findViewById<TextView>(R.id.tv_option_b).isSelected = false
                findViewById<TextView>(R.id.tv_option_c).isSelected = false
                findViewById<TextView>(R.id.tv_option_d).isSelected = false
                findViewById<GridLayout>(R.id.gl_questions).getChildAt(currentQuestionIndex).findViewById<FrameLayout>(R.id.cv_question_cell).background = getDrawable(R.drawable.bg_active_question_cell)
            }
        }
    }

    /**
     * Recomputes all header counts from the lists on every call instead of keeping running totals.
     */
    @SuppressLint("SetTextI18n")
    private fun setNavHeader() {
        var markedCount = 0
        for (bool in marked) {
            if (bool)
                ++markedCount
        }
        var seenCount = 0
        for (bool in seen) {
            if (bool)
                ++seenCount
        }
        var attemptedCount = 0
        for (ans in answers) {
            if (ans != -1)
                ++attemptedCount
        }
        findViewById<TextView>(R.id.tv_answered).text = "Attempted [$attemptedCount]"
        // Answers can only be set on the current question, which is already seen, so attempted
        // never exceeds seen: with 10 questions, 4 seen and 3 attempted, this shows Unanswered [1]
        // and Unseen [6].
        findViewById<TextView>(R.id.tv_unanswered).text = "Unanswered [${seenCount - attemptedCount}]"
        findViewById<TextView>(R.id.tv_unseen).text = "Unseen [${questions.size - seenCount}]"
        findViewById<TextView>(R.id.tv_marked).text = "Marked [$markedCount]"
    }

    /**
     * Shows the question at currentQuestionIndex and marks it seen. The image is loaded by a
     * separate async path because it may arrive after the user has moved on.
     */
    private fun loadQuestion() {
        seen[currentQuestionIndex] = true
        setNavHeader()
        if (answers[currentQuestionIndex] == -1) {
            findViewById<GridLayout>(R.id.gl_questions).getChildAt(currentQuestionIndex).findViewById<FrameLayout>(R.id.cv_question_cell).background = getDrawable(R.drawable.bg_active_question_cell)
        }
        // Hidden at first so the previous question's image never shows; each load path makes it
        // visible again only after it succeeds.
        findViewById<ImageView>(R.id.iv_question_image).visibility = View.GONE
        findViewById<Button>(R.id.bt_prev_question).isEnabled = currentQuestionIndex != 0
        findViewById<Button>(R.id.bt_next_question).isEnabled = currentQuestionIndex != questions.size - 1
        findViewById<ImageButton>(R.id.bt_mark_question).isSelected = marked[currentQuestionIndex]
        // Passing the stored answer back in restores the option highlights and cell background
        // without changing the answer.
        setCurrentAnswer(answers[currentQuestionIndex])
        findViewById<TextView>(R.id.tv_question_number).text = "Question ${currentQuestionIndex + 1}"
        findViewById<TextView>(R.id.tv_question).text = questions[currentQuestionIndex]
        // A question made only of an image has empty text, so the text view is removed from the
        // layout.
        if (questions[currentQuestionIndex] == "")
            findViewById<TextView>(R.id.tv_question).visibility = View.GONE
        else
            findViewById<TextView>(R.id.tv_question).visibility = View.VISIBLE
        // The cached URL is keyed by the test id and the question index, matching the storage path
        // used below.
        val key = test!!.id!! + currentQuestionIndex
        val imageUrl = mImageSharedPreferences.getImageUrl("image_tests", key)
        val index = currentQuestionIndex
        // With no cached URL, the download URL is fetched from storage and cached; if that lookup
        // fails, no listener runs and the image stays hidden.
        if (imageUrl.isNullOrBlank()) {
            mStorageReference.child("test_images/${test!!.id!!}${index}").downloadUrl.addOnSuccessListener { uri ->
                if (uri != null) {
                    mImageSharedPreferences.setImageUrl("image_tests", key, uri.toString())
                    // The index is captured before the async call, so an image that arrives after
                    // the user has moved on is cached but not shown.
                    if (index == currentQuestionIndex) {
                        Picasso.get()
                                .load(uri)
                                .into(findViewById<ImageView>(R.id.iv_question_image))
                        findViewById<ImageView>(R.id.iv_question_image).visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // A cached URL is first tried from Picasso's cache only, without using the network;
            // any error falls back to fetching a fresh URL.
            Picasso.get()
                    .load(Uri.parse(imageUrl))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(findViewById(R.id.iv_question_image), object : Callback {
                        override fun onSuccess() {
                            findViewById<ImageView>(R.id.iv_question_image).visibility = View.VISIBLE
                        }

                        // Cached URL could not be loaded offline: fetch a fresh download URL
                        override fun onError(e: Exception?) {
                            mStorageReference.child("test_images/${test!!.id!!}${index}").downloadUrl.addOnSuccessListener { uri ->
                                if (uri != null) {
                                    mImageSharedPreferences.setImageUrl("image_tests", key, uri.toString())
                                    if (index == currentQuestionIndex) {
                                        Picasso.get()
                                                .load(uri)
                                                .into(findViewById<ImageView>(R.id.iv_question_image))
                                        findViewById<ImageView>(R.id.iv_question_image).visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    })
        }
    }

    /**
     * Adds one numbered cell per question, in order, so the child at position i is always question
     * i's cell.
     */
    private fun loadGridLayout() {
        for (i in 0 until questions.size) {
            val cell = LayoutInflater.from(this).inflate(R.layout.layout_question_cell, findViewById(R.id.gl_questions), false).apply {
                findViewById<TextView>(R.id.tv_question_cell_number).text = "${i + 1}"
            }
            cell.findViewById<FrameLayout>(R.id.cv_question_cell).setOnClickListener {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.END)
                // Each click handler captures its own i, jumps straight to that question and
                // closes the drawer first.
                currentQuestionIndex = i
                loadQuestion()
            }
            findViewById<GridLayout>(R.id.gl_questions).addView(cell)
        }
    }

    /**
     * Stores one new document per attempt with the test id, the signed-in user's uid and the full
     * answers list, including -1 for unanswered questions; the non-null uid assertion requires a
     * signed-in user.
     */
    private fun submitAnswers() {
        mFirestore.collection("attempted_tests").add(hashMapOf(
                "test" to test!!.id,
                "uid" to mAuth.uid!!,
                "answers" to answers
        ))
                .addOnSuccessListener {
                    // The result code is set before finish so the launching screen receives
                    // TEST_SUCCESS; the result screen then gets the same test object.
                    setResult(TEST_SUCCESS)
                    finish()
                    startActivity(Intent(this, TestResultActivity::class.java).putExtra("test", test))
                }
                .addOnFailureListener {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    // On failure, the submit or progress dialog is dismissed so the user can try
                    // again.
                    alertDialog?.dismiss()
                }
    }
}
