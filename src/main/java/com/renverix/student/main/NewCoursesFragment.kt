/*
 * Lists newly added courses in a vertical list. setup fetches the list only if none is held yet;
 * otherwise it rebuilds the adapter from the list kept on the fragment, so a recreated view does
 * not fetch again. The fetch runs through Retrofit on an IO thread, delivers on the main thread,
 * and is added to BaseFragment's compositeDisposable. Both outcomes hide the progress bar, and an
 * empty or missing list shows the empty layout instead.
 */
package com.renverix.student.main

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.renverix.student.R
import com.renverix.student.base.BaseFragment
import com.renverix.student.base.gone
import com.renverix.student.base.visible
import com.renverix.student.course.CoursesAdapter
import com.renverix.student.data.network.RetrofitClient
import com.renverix.student.databinding.FragmentNewCoursesBinding
import com.renverix.student.models.CourseList
import com.renverix.student.network.VolleySingleton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NewCoursesFragment :
    BaseFragment<FragmentNewCoursesBinding>(FragmentNewCoursesBinding::inflate) {
    /**
     * Outlives the view, so a recreated view reuses these courses.
     */
    private var courseList: CourseList? = null
    /**
     * The same tag is used to cancel this fragment's Volley requests when its view is destroyed.
     */
    private val TAG = "NewCoursesFragment"

    override fun initListener() {}

    override fun onDestroyView() {
        super.onDestroyView()
        VolleySingleton.getInstance(requireContext()).cancelRequest(TAG)
    }

    override fun setup(view: View) {
        // A null list means nothing has loaded yet.
        if (courseList == null) loadMyContent()
        else setAdapter()
    }

    private fun loadMyContent() {
        binding?.pgbar?.visible()
        compositeDisposable.add(
            RetrofitClient.provideNetworkService().getNewCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { newCourses ->
                        binding?.pgbar?.gone()
                        // A null body is treated like an error: a generic toast appears and the
                        // list stays unset.
                        if (newCourses != null) {
                            courseList = newCourses
                            setAdapter()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                R.string.text_something_went_wrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { e ->
                        Toast.makeText(
                            requireContext(),
                            R.string.text_something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                        e.printStackTrace()
                        // The binding is read with safe calls, so nothing is touched if the view
                        // is already gone.
                        binding?.pgbar?.gone()
                    })
        )
    }

    private fun setAdapter() {
        // Only a non-empty course list builds the adapter; null or empty shows the empty layout.
        if (courseList != null && courseList?.courses != null && !courseList?.courses.isNullOrEmpty()) {
            binding?.emptyLayout?.root?.gone()
            // An empty category name is passed because these courses do not come from a single
            // category.
            val adapter = CoursesAdapter(requireContext(),
                "",
                courseList!!.courses!!)
            val layoutManager = LinearLayoutManager(requireContext())
            binding?.rv?.layoutManager = layoutManager
            binding?.rv?.adapter = adapter
            adapter.notifyDataSetChanged()
        } else binding?.emptyLayout?.root?.visible()
    }
}
