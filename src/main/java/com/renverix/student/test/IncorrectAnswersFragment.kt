/*
 * Lists every question the student answered wrongly, one row each showing the question text, the
 * chosen option, the correct option and an optional image. The hosting TestResultActivity supplies
 * the question keys, texts and both answer maps; rows are filled in onViewCreated and appended to
 * ll_incorrect_answers. Images follow a cache-first path: a URL stored in ImageSharedPreferences
 * is loaded from Picasso's cache only. When that fails or no URL is stored, Firebase Storage
 * supplies a fresh download URL that is saved and then loaded from the network.
 */
package com.renverix.student.test

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FirebaseStorage
import com.renverix.student.R
import com.renverix.student.utilities.ImageSharedPreferences
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class IncorrectAnswersFragment : Fragment() {

    private val resultActivity get() = requireActivity() as TestResultActivity

    private val mStorageReference = FirebaseStorage.getInstance().reference
    /**
     * Deferred until first use because context is null before the fragment is attached.
     */
    private val mImageSharedPreferences by lazy { ImageSharedPreferences(context) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_incorrect_answers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels run from "0" to "(a)" through "3" to "(d)"; e.g. a stored "2" with correct answer
        // "0" reads "Your answer: (c)" and "Correct answer: (a)".
        val options: HashMap<String, String> = hashMapOf(
                "0" to "(a)",
                "1" to "(b)",
                "2" to "(c)",
                "3" to "(d)"
        )

        for (question in resultActivity.studentIncorrectAnswers) {
            val layoutInflater = LayoutInflater.from(context)

            // Inflated against the list only for layout params; it is added explicitly once its
            // texts and image loading are set up.
            val child = layoutInflater.inflate(R.layout.layout_test_result_row, requireView()
                    .findViewById<ViewGroup>(R.id.ll_incorrect_answers), false)

            // Questions with empty text show no question line, so the row carries only answers and
            // image.
            if (resultActivity.questions[question] == "") {
                child.findViewById<TextView>(R.id.tv_question).visibility = View.GONE
            } else {
                child.findViewById<TextView>(R.id.tv_question).visibility = View.VISIBLE
                child.findViewById<TextView>(R.id.tv_question).text =
                        resultActivity.questions[question]
            }

            // Both answers go through the same label map; a value outside "0" to "3" appears as
            // "null".
            child.findViewById<TextView>(R.id.tv_answer_query).text =
                    "Your answer: " + options[resultActivity.studentAnswers[question]] +
                            "\nCorrect answer: " + options[resultActivity.correctAnswers[question]]

            // Shared suffix for the preferences key and the Storage path
            // test_images/<id><question>, so a refreshed URL replaces the one read here.
            val imageUrlKey = resultActivity.test!!.id!! + question

            val imageUrl = mImageSharedPreferences.getImageUrl(
                "image_tests", imageUrlKey
            )

            if (imageUrl != null && imageUrl.isNotBlank()) {

                // Cache-only load; a cache miss or a stale URL goes to onError rather than to the
                // network.
                Picasso.get().load(Uri.parse(imageUrl))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(child.findViewById<ImageView>(R.id.iv_question_image),
                        object : Callback {

                            override fun onSuccess() {

                            }

                            // Runs when the cached copy is missing or the stored URL no longer
                            // loads; the new URL overwrites the stored one before the network
                            // load.
                            override fun onError(e: Exception?) {
                                // Try again online if cache failed
                                mStorageReference.child(
                                    "test_images/${resultActivity.test!!.id}$question"
                                ).downloadUrl.addOnSuccessListener(OnSuccessListener { uri ->
                                    if (uri != null) {
                                        mImageSharedPreferences.setImageUrl(
                                            "image_tests",
                                            imageUrlKey,
                                            uri.toString()
                                        )

                                        Picasso.get().load(uri).into(
                                            child.findViewById<ImageView>(
                                                R.id.iv_question_image
                                            )
                                        )
                                    }
                                })
                            }
                        })
            } else {
                // No stored URL yet: fetch it asynchronously and cache it, and the captured child
                // receives the image after it is already in the list. A failed fetch has no
                // listener and leaves the image empty.
                mStorageReference.child(
                    "test_images/${resultActivity.test!!.id}$question"
                ).downloadUrl.addOnSuccessListener(OnSuccessListener { uri ->
                    if (uri != null) {

                        mImageSharedPreferences.setImageUrl(
                            "image_tests",
                            imageUrlKey,
                            uri.toString()
                        )

                        Picasso.get().load(uri)
                            .into(child.findViewById<ImageView>(R.id.iv_question_image))
                    }
                })
            }

            requireView().findViewById<LinearLayout>(R.id.ll_incorrect_answers).addView(child)
        }
    }
}
