/*
 * Fetches the "notices" collection from Firestore, newest timestamp first, and turns each document
 * into a NoticeModel. The models are shown through NoticesAdapter. The list is a fragment field,
 * so when setup runs again with the list already filled, the adapter is rebuilt from memory
 * without another query.
 */
package com.renverix.student.main

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.renverix.student.base.BaseFragment
import com.renverix.student.base.gone
import com.renverix.student.base.visible
import com.renverix.student.databinding.FragmentNoticesBinding
import com.renverix.student.models.NoticeModel

class NoticesFragment : BaseFragment<FragmentNoticesBinding>(FragmentNoticesBinding::inflate) {
    private lateinit var mAuth: FirebaseAuth
    private lateinit var mFirestore: FirebaseFirestore

    /**
     * The list is only appended to and never cleared, and the adapter reads this same instance.
     */
    private val notices = ArrayList<NoticeModel>()

    override fun setup(view: View) {
        mAuth = FirebaseAuth.getInstance()
        mFirestore = FirebaseFirestore.getInstance()

        // An empty list is also what a fetch with zero documents leaves behind, so setup queries
        // Firestore again in that case.
        if (notices.isEmpty())
            loadNotices()
        else setAdapter()
    }

    private fun loadNotices() {
        binding?.pgbar?.visible()
        // Both listeners return at once when the binding is gone, so a result that arrives after
        // the view is destroyed is dropped.
        mFirestore.collection("notices")
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener { documents ->
                if (binding == null) return@addOnSuccessListener
                binding?.pgbar?.gone()
                for (document in documents.documents) {

                    val noticeId = document.id
                    val body = document.get("body").toString()
                    val imageName = document.get("banner").toString() // file name in firebase
                    // The stored timestamp must have an integer string form, because it is parsed
                    // with toLong.
                    val timestamp = document.get("timestamp").toString().toLong()

                    notices.add(NoticeModel(noticeId, body, imageName, timestamp))

                }

                setAdapter()


            }
            .addOnFailureListener { e ->
                if (binding == null) return@addOnFailureListener
                binding?.pgbar?.gone()
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
            }


    }

    override fun initListener() {

    }

    private fun setAdapter() {
        // With no notices, the empty layout is shown and no adapter is attached to the
        // RecyclerView.
        if (notices.isEmpty()) {
            binding?.emptyLayout?.root?.visible()
            return
        } else binding?.emptyLayout?.root?.gone()

        val adapter = NoticesAdapter(requireContext(), notices)
        binding?.rv?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rv?.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
