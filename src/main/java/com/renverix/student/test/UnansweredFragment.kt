/*
 * Builds one result row for each unanswered question index from the host TestResultActivity and
 * appends it to the ll_unanswered container. Each row shows the question text (hidden when empty),
 * the letter of the correct answer, and a question image. The image URL is read from
 * ImageSharedPreferences under "image_tests", keyed by test id plus index. A stored URL is loaded
 * from Picasso's cache only; if that fails, or no URL is stored, the download URL is fetched from
 * Firebase Storage, saved and loaded over the network.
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
import com.google.firebase.storage.FirebaseStorage
import com.renverix.student.R
import com.renverix.student.utilities.ImageSharedPreferences
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class UnansweredFragment : Fragment() {
    /**
     * A getter, so it is re-read on each access; it throws if the fragment is detached or the host
     * is not a TestResultActivity.
     */
    private val resultActivity get() = requireActivity() as TestResultActivity
    private val mStorageReference = FirebaseStorage.getInstance().reference
    /**
     * Lazy because context is null while the fragment is being constructed; it is first read in
     * onViewCreated, once the fragment is attached.
     */
    private val mImageSharedPreferences by lazy { ImageSharedPreferences(context) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_unanswered, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps a stored answer index to its label, so "2" gives "(c)"; any value outside "0" to
        // "3" looks up null and prints as "null".
        val letters = hashMapOf("0" to "(a)", "1" to "(b)", "2" to "(c)", "3" to "(d)")
        for (pos in resultActivity.studentUnanswered) {
            // The parent is passed only so the row's layout params resolve; attachToRoot is false
            // because the row is added later, after it is filled.
            val row = LayoutInflater.from(context).inflate(
                R.layout.layout_test_result_row,
                view?.findViewById(R.id.ll_unanswered),
                false
            )
            // An empty question string hides the text view, so the row shows only its image and
            // answer.
            if (resultActivity.questions[pos] == "") {
                row.findViewById<TextView>(R.id.tv_question)
                    .visibility = View.GONE
            } else {
                row.findViewById<TextView>(R.id.tv_question)
                    .visibility = View.VISIBLE
                row.findViewById<TextView>(R.id.tv_question)
                    .text = resultActivity.questions[pos]
            }
            // Example: if correctAnswers[pos] is "0", the row reads "Correct answer: (a)".
            row.findViewById<TextView>(R.id.tv_answer_query).text =
                "Correct answer: ${letters[resultActivity.correctAnswers[pos]]}"

            // Joins the test id with the index as text, so id "T7" and pos 3 give "T73"; both !!
            // throw if the test or its id is null.
            val key = resultActivity.test!!.id!! + pos

            val imageUrl = mImageSharedPreferences.getImageUrl("image_tests", key)
            if (!imageUrl.isNullOrBlank()) {
                // The OFFLINE policy makes Picasso use only its cache, so an image that was never
                // cached goes to onError.
                Picasso.get()
                    .load(Uri.parse(imageUrl))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(row.findViewById<ImageView>(R.id.iv_question_image),
                        object : Callback {
                            override fun onSuccess() {

                            }

                            override fun onError(e: Exception?) {
                                // the cached image could not be loaded offline, so get the
                                // download url from cloud storage again

                                mStorageReference.child("test_images/${resultActivity.test!!.id + pos}").downloadUrl.addOnSuccessListener { uri: Uri ->
                                    if (uri != null) {
                                        // Saving the fresh URL lets the next visit take the
                                        // cache-first path.
                                        mImageSharedPreferences.setImageUrl(
                                            "image_tests",
                                            key, uri.toString()
                                        )

                                        Picasso.get()
                                            .load(uri)
                                            .into(row.findViewById<ImageView>(R.id.iv_question_image))
                                    }
                                }
                            }
                        })
            } else {
                // No URL is stored yet; if the lookup fails, no listener runs and the image view
                // stays empty.
                mStorageReference.child("test_images/${resultActivity.test!!.id + pos}").downloadUrl.addOnSuccessListener { uri: Uri ->
                    if (uri != null) {
                        mImageSharedPreferences.setImageUrl("image_tests", key, uri.toString())
                        Picasso.get()
                            .load(uri)
                            .into(row.findViewById<ImageView>(R.id.iv_question_image))
                    }
                }
            }
            // The view parameter is non-null, so this block always runs and adds the filled row.
            view?.let {
                it.findViewById<LinearLayout>(R.id.ll_unanswered).addView(row)
            }
        }

    }

}
