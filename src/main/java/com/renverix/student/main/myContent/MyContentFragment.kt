/*
 * Shows the signed-in user's courses, or a login button when no Firebase user is signed in. For a
 * signed-in user, it requests the courses through Retrofit on an IO thread and handles the result
 * on the main thread. The result is stored and shown with CoursesAdapter, or the empty layout is
 * shown when there are no courses. The stored list lets a recreated view reuse the data without a
 * new request. onResume uses a static flag on SignInFragment to reload once after a login.
 */
package com.renverix.student.main.myContent

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.auth.FirebaseAuth
import com.renverix.student.R
import com.renverix.student.authentication.AuthenticationActivity
import com.renverix.student.authentication.SignInFragment
import com.renverix.student.base.BaseFragment
import com.renverix.student.base.gone
import com.renverix.student.base.visible
import com.renverix.student.course.CoursesAdapter
import com.renverix.student.data.network.RetrofitClient
import com.renverix.student.databinding.FragmentMyContentBinding
import com.renverix.student.models.CourseList
import com.renverix.student.utilities.REQUEST_LOGIN

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class MyContentFragment :
    BaseFragment<FragmentMyContentBinding>(FragmentMyContentBinding::inflate) {

    private lateinit var mAuth: FirebaseAuth
    /**
     * Null means nothing has loaded yet. A recreated view of the same fragment instance calls
     * setAdapter instead of requesting again.
     */
    private var courseList: CourseList? = null

    override fun setup(view: View) {

    }

    override fun initListener() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAuth = FirebaseAuth.getInstance()
        if (mAuth.currentUser == null) {
            // For a signed-out user, the empty layout is hidden and the login button is shown.
            binding?.emptyLayout?.root?.let { it.gone() }
            binding?.btnLogin?.let { it.visible() }
        } else {
            if (courseList == null) {
                loadMyContent()
            } else {
                setAdapter()
            }
        }
        binding?.btnLogin?.setOnClickListener {
            val intent = Intent(requireContext(), AuthenticationActivity::class.java)
            // Sign-in runs in a separate activity. onActivityResult only calls super, so the list
            // is refreshed through the flag checked in onResume.
            startActivityForResult(intent, REQUEST_LOGIN)
        }
    }

    private fun handleLoginView() {
        // Clearing the list first means the signed-in branch below always sends a new request
        // rather than reusing old data.
        courseList = null
        if (mAuth.currentUser == null) {
            binding?.emptyLayout?.root?.let { it.gone() }
            binding?.rv?.let { it.gone() }
            binding?.btnLogin?.let { it.visible() }
        } else {
            binding?.btnLogin?.let { it.gone() }
            binding?.emptyLayout?.root?.let { it.gone() }
            if (courseList == null) {
                loadMyContent()
            } else {
                setAdapter()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both flags are cleared after handling, so the reload happens only once per login.
        if (SignInFragment.LOGIN_MY_COURSE) {
            handleLoginView()
            SignInFragment.COURSE_DETAILS_DASHBOARD = false
            SignInFragment.LOGIN_MY_COURSE = false
        }
    }

    private fun loadMyContent() {
        binding?.pgbar?.let { it.visible() }
        compositeDisposable.add(
            RetrofitClient.provideNetworkService().getMyCourse(mAuth.currentUser!!.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { courseListData ->
                        binding?.pgbar?.let { it.gone() }
                        if (courseListData != null) {
                            courseList = courseListData
                            setAdapter()
                        } else {
                            Toast.makeText(
                                requireContext(), R.string.text_something_went_wrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                ) { e ->
                    Toast.makeText(
                        requireContext(),
                        R.string.text_something_went_wrong,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // The progress bar is hidden on error too. courseList stays null, so the next
                    // view creation tries again.
                    e.printStackTrace()
                    binding?.pgbar?.let { it.gone() }
                }
        )
    }

    private fun setAdapter() {
        // A null list and a list with no courses are both treated as empty.
        if (courseList?.courses.isNullOrEmpty()) {
            binding?.emptyLayout?.root?.let { it.visible() }
            binding?.rv?.let { it.gone() }
        } else {
            binding?.emptyLayout?.root?.let { it.gone() }
            // The non-empty check above guarantees that courses is present for the !!. A new
            // adapter and layout manager are attached on every call.
            val adapter: CoursesAdapter = CoursesAdapter(requireContext(), "", courseList?.courses!!)
            binding?.rv?.layoutManager = LinearLayoutManager(requireContext())
            binding?.rv?.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
