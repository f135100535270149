/*
 * Lists the tests of the course passed in the intent, loaded from Firestore for the signed-in
 * user. loadTests first counts the user's orders for the course, then collects the ids of tests
 * the user has attempted, and only then fetches either the course's free tests or all of its
 * tests, so the attempted flag can be set on each row. Results go into the tests list that the
 * adapter shares, and three layout helpers switch between the progress, list and empty views.
 * Returning from a successful attempt reruns the whole load.
 */
package com.renverix.student.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.renverix.student.R
import com.renverix.student.models.Course
import com.renverix.student.utilities.TEST_REQUEST
import com.renverix.student.utilities.TEST_SUCCESS

class TestsActivity : AppCompatActivity() {

    /**
     * Read from the intent extra "course"; loading needs both its id and its categoryId to be
     * non-null, or the !! checks throw.
     */
    private var course: Course? = null

    private lateinit var adapter: TestsListAdapter

    private lateinit var mAuth: FirebaseAuth
    private lateinit var mFirestore: FirebaseFirestore

    /**
     * The same list instance is handed to TestsListAdapter, so filling it here and calling
     * notifyDataSetChanged is how rows reach the screen.
     */
    private val tests = arrayListOf<TestViewModel>()
    /**
     * Ids of tests found in the user's attempted_tests documents, matched against each test
     * document id to set the attempted flag to 1.
     */
    private val attemptedTests = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tests)

        setSupportActionBar(findViewById<Toolbar>(R.id.tl_sub))
        title = "Tests"

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        course = intent.getParcelableExtra("course")

        adapter = TestsListAdapter(this, tests)
        findViewById<RecyclerView>(R.id.rv_tests).let {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
            it.adapter = adapter
        }

        mAuth = FirebaseAuth.getInstance()
        mFirestore = FirebaseFirestore.getInstance()

        // Loading is skipped when no user is signed in, since every query filters by the user's
        // uid.
        if(mAuth.currentUser != null) {
            loadTests()
        }
    }

    /**
     * Runs two Firestore queries in sequence: orders for this user and course, then
     * attempted_tests for this user; each failure only shows a toast with the error message.
     */
    private fun loadTests() {
        loadingLayout()

        // Cleared because loadTests also runs again after a finished attempt; without it the
        // reloaded tests would be appended to the old ones.
        tests.clear()

        mFirestore.collection("orders")
                .whereEqualTo("uid", mAuth.uid!!)
                .whereEqualTo("course_id", course!!.id!!)
                .get()
                .addOnSuccessListener {
                    // Only the count of matching orders is used; any number above zero, for
                    // example 2, selects the full test list.
                    val numOrders = it.size()
                    mFirestore.collection("attempted_tests")
                            .whereEqualTo("uid", mAuth.uid)
                            .get()
                            .addOnSuccessListener {
                                // The "test" field of each document is taken as the test id; a
                                // missing field becomes the text "null" through toString.
                                for(doc in it.documents) {
                                    attemptedTests.add(doc["test"].toString())
                                }

                                // Without an order for this course only the free tests are listed
                                if(numOrders == 0) {
                                    loadFreeTests()
                                }else{
                                    loadPaidTests()
                                }
                            }
                            .addOnFailureListener {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                }
                .addOnFailureListener {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
    }

    /**
     * Walks categories/{categoryId}/courses/{courseId}/tests and keeps only documents whose type
     * field equals "free", building one TestViewModel per document.
     */
    private fun loadFreeTests() {
        mFirestore.collection("categories")
                .document(course!!.categoryId!!)
                .get()
                .addOnSuccessListener {
                    it.reference.collection("courses")
                            .document(course!!.id!!)
                            .get()
                            .addOnSuccessListener {
                                it.reference.collection("tests")
                                        .whereEqualTo("type", "free")
                                        .get()
                                        .addOnSuccessListener {
                                            for(doc in it.documents) {
                                                // Both fields must be lists; a missing or non-list
                                                // field makes the cast throw inside the listener.
                                                val questionrs = doc["questions"] as ArrayList<*>
                                                val answers = doc["answers"] as ArrayList<*>

                                                // Questions and answers are joined into one string, each followed by %break%
                                                var questionsStr = ""
                                                // For an empty list the range 0..-1 is empty and the
                                                // string stays empty; for ["Q1", "Q2"] it becomes
                                                // "Q1%break%Q2%break%", which the adapter later
                                                // splits to count questions.
                                                for(i in 0..(questionrs.size - 1)) {
                                                    questionsStr = questionsStr + questionrs[i] + "%break%"
                                                }

                                                var answersStr = ""
                                                for(i in 0..(answers.size - 1)) {
                                                    answersStr = answersStr + answers[i] + "%break%"
                                                }

                                                // Arguments go in constructor order: id, joined
                                                // answers, name, joined questions, time limit text,
                                                // timestamp, attempted flag, locked flag; timestamp
                                                // and locked are parsed from their string form, so
                                                // non-numeric values throw.
                                                val test = TestViewModel(
                                                        doc.id,
                                                        answersStr,
                                                        doc["name"].toString(),
                                                        questionsStr,
                                                        doc["time_limit"].toString(),
                                                        doc["timestamp"].toString().toLong(),
                                                        if(attemptedTests.contains(doc.id)) 1 else 0,
                                                        doc["locked"].toString().toInt()
                                                )

                                                tests.add(test)
                                            }

                                            // Notified once after all documents are added, then
                                            // the empty or list view is chosen by the final count.
                                            adapter.notifyDataSetChanged()

                                            if(tests.size == 0) {
                                                emptyLayout()
                                            }else{
                                                loadedLayout()
                                            }
                                        }
                                        .addOnFailureListener {
                                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                                        }
                            }
                            .addOnFailureListener {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                }
                .addOnFailureListener {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }

    }

    /**
     * Same path and row building as loadFreeTests but with no type filter, so a user with an order
     * for the course sees every test of the course, free or not.
     */
    private fun loadPaidTests() {
        mFirestore.collection("categories")
                .document(course!!.categoryId!!)
                .get()
                .addOnSuccessListener {
                    it.reference.collection("courses")
                            .document(course!!.id!!)
                            .get()
                            .addOnSuccessListener {
                                it.reference.collection("tests")
                                        .get()
                                        .addOnSuccessListener {
                                            for(doc in it.documents) {
                                                val questionrs = doc["questions"] as ArrayList<*>
                                                val answers = doc["answers"] as ArrayList<*>

                                                var questionsStr = ""
                                                for(i in 0..(questionrs.size - 1)) {
                                                    questionsStr = questionsStr + questionrs[i] + "%break%"
                                                }

                                                var answersStr = ""
                                                for(i in 0..(answers.size - 1)) {
                                                    answersStr = answersStr + answers[i] + "%break%"
                                                }

                                                val test = TestViewModel(
                                                        doc.id,
                                                        answersStr,
                                                        doc["name"].toString(),
                                                        questionsStr,
                                                        doc["time_limit"].toString(),
                                                        doc["timestamp"].toString().toLong(),
                                                        if(attemptedTests.contains(doc.id)) 1 else 0,
                                                        doc["locked"].toString().toInt()
                                                )

                                                tests.add(test)
                                            }

                                            adapter.notifyDataSetChanged()

                                            if(tests.size == 0) {
                                                emptyLayout()
                                            }else{
                                                loadedLayout()
                                            }
                                        }
                                        .addOnFailureListener {
                                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                                        }
                            }
                            .addOnFailureListener {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                }
                .addOnFailureListener {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
    }

    /**
     * A TEST_SUCCESS result for a request started with TEST_REQUEST from the adapter reloads the
     * list, which refreshes the attempted status of the test just taken.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == TEST_REQUEST && resultCode == TEST_SUCCESS) {
            loadTests()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows only the progress bar; the other views are made INVISIBLE, which keeps their layout
     * space, rather than GONE.
     */
    private fun loadingLayout() {
        findViewById<ProgressBar>(R.id.pb_tests).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_tests).visibility = View.INVISIBLE
        findViewById<View>(R.id.fl_empty).visibility = View.INVISIBLE
    }

    /**
     * Used once the tests list holds at least one entry.
     */
    private fun loadedLayout() {
        findViewById<ProgressBar>(R.id.pb_tests).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.rv_tests).visibility = View.VISIBLE
        findViewById<View>(R.id.fl_empty).visibility = View.INVISIBLE
    }

    /**
     * Used when the chosen query returned no test documents.
     */
    private fun emptyLayout() {
        findViewById<ProgressBar>(R.id.pb_tests).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.rv_tests).visibility = View.INVISIBLE
        findViewById<View>(R.id.fl_empty).visibility = View.VISIBLE
    }

    /**
     * Up navigation closes this screen with finish before handing the event to the superclass.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

}
