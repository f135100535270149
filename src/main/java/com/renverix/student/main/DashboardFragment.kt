/*
 * Dashboard screen that fetches the full course list, shows it as category rows and rotates an ads
 * pager. setup either requests the courses or rebinds the cached allCourseList, then fills the
 * drawer with the user's name. When no name is stored yet, the name is pulled from Firestore into
 * UserSharedPreferences first. After the fetch, setAdapter binds the rows and starts the ad timer;
 * both subscriptions go into compositeDisposable. The ads pause while a finger is on the pager or
 * while the fragment is paused or stopped.
 */
package com.renverix.student.main

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.renverix.student.R
import com.renverix.student.authentication.SignInFragment
import com.renverix.student.base.BaseFragment
import com.renverix.student.base.gone
import com.renverix.student.base.visible
import com.renverix.student.data.network.RetrofitClient
import com.renverix.student.databinding.FragmentDashboardBinding
import com.renverix.student.models.Ad
import com.renverix.student.models.AllCourseList
import com.renverix.student.network.VolleySingleton
import com.renverix.student.ui.home.AdsViewPager
import com.renverix.student.ui.home.BottomActivity
import com.renverix.student.utilities.UserSharedPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DashboardFragment :
    BaseFragment<FragmentDashboardBinding>(FragmentDashboardBinding::inflate) {
    /**
     * Index of the ad chosen by auto-scroll; it wraps to 0 after the last ad.
     */
    private var mViewCount = 0
    private val TAG = "DashboardFragment"
    private var allCourseList: AllCourseList? = null
    /**
     * Set by a touch down or move on the pager and cleared by the next up; while it is set,
     * auto-scroll skips its ticks.
     */
    private var mIsUserTouched = false

    private lateinit var mAuth: FirebaseAuth
    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mViewPagerAdapter: AdsViewPager

    /**
     * Cleared in onPause and onStop and set again in onResume; the timer only moves the pager
     * while this is true.
     */
    private var activityVisible = true


    override fun setup(view: View) {
        mAuth = FirebaseAuth.getInstance()
        mFirestore = FirebaseFirestore.getInstance()
        // allCourseList lives as long as the fragment instance, so a re-created view rebinds the
        // cached list instead of fetching again.
        if (allCourseList == null)
            loadMyContent()
        else
            setAdapter()
        setUserData()
    }

    private fun setUserData() {
        Log.d("setUserData", "inside")
        when {
            mAuth.currentUser != null ->{
                Log.d("setUserData", "userLogin")
                when {
                    // A blank stored name means the details were never cached. getUserDetails
                    // fetches and stores them, then calls setUserData again, which then takes the
                    // else branch.
                    UserSharedPreferences(requireActivity()).getUserName().isBlank() -> {
                        Log.d("setUserData", "getting details")
                        getUserDetails()
                    }
                    else -> {
                        (activity as BottomActivity).setDrawerDetails(
                            UserSharedPreferences(
                                requireActivity()
                            ).getUserName()
                        )
                    }
                }

            } else ->{
                Log.d("setUserData", "getting details")
                (activity as BottomActivity).setDrawerDetails("Not Logged in")
            }
        }
        // The toolbar is set on every path, including when the Firestore callback re-enters this
        // method.
        setToolbar()
    }

    override fun onResume() {
        super.onResume()
        activityVisible = true
        // The flag is a shared static value. It triggers one drawer refresh after sign-in and is
        // then reset, so later resumes skip the refresh.
        if (SignInFragment.LOGIN_DASHBOARD) {
            setUserData()
            SignInFragment.LOGIN_DASHBOARD = false
        }
    }


    /**
     * Reads the students document keyed by the signed-in uid; uid must be non-null for the !!,
     * which setUserData ensures by checking currentUser first.
     */
    private fun getUserDetails() {
        mFirestore.collection("students").document(mAuth.uid!!).get().addOnSuccessListener { item ->
            // The answer can come after the user has left and the fragment is detached.
            if (activity == null) return@addOnSuccessListener
            // String templates turn a missing field into the text "null" instead of throwing, so
            // the stored name is never blank after this.
            val name = "${item["fullname"]}"
            val email = "${item["email"]}"
            val mobile = "${item["mobile"]}"
            UserSharedPreferences(requireActivity()).setUserDetails(name, email, mobile)
            setUserData()
        }.addOnFailureListener { exception ->
            if (activity == null) return@addOnFailureListener
            Toast.makeText(requireActivity(), exception.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setToolbar() {
        binding?.toolbar?.title = binding?.toolbar?.resources?.getString(R.string.app_name)
        binding?.toolbar?.apply {
            setNavigationIcon(R.drawable.baseline_menu_red_24dp)
            setNavigationOnClickListener {
                setNavigationDrawer()
            }

        }
    }

    private fun setNavigationDrawer() {
        (activity as BottomActivity).setNavigationDrawer()
        (activity as BottomActivity).setNavigationDrawerListener()
    }
    override fun initListener() {

    }


    /**
     * Shows the progress bar, runs the request on the IO scheduler and handles the result on the
     * main thread; both success and error hide the bar again.
     */
    private fun loadMyContent() {
        binding?.pgBar?.visible()
        compositeDisposable.add(RetrofitClient.provideNetworkService().getAllCourses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding?.pgBar?.gone()
                if (it != null) {
                    // Caching the result lets setup reuse it when the view is re-created.
                    allCourseList = it
                    setAdapter()
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.text_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }, {
                Toast.makeText(
                    requireContext(),
                    R.string.text_something_went_wrong,
                    Toast.LENGTH_SHORT
                ).show()
                it.printStackTrace()
                binding?.pgBar?.gone()
            })
        )
    }

    private fun setViewPager(adsList: List<Ad>) {
        mViewPagerAdapter = AdsViewPager(requireActivity(), adsList)
        binding?.viewPager?.adapter = mViewPagerAdapter

        // The listener returns false in every case, so the pager still handles the touch itself;
        // it only records whether a finger is down.
        binding?.viewPager?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    mIsUserTouched = false
                    false
                }
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_DOWN -> {
                    mIsUserTouched = true
                    false
                }

                else -> false
            }
        }

        // interval ticks every 5 seconds; each tick's inner Observable moves mViewCount on and
        // emits it. With 3 ads the index goes 1, 2, 0, 1.
        compositeDisposable.add(Observable.interval(5, TimeUnit.SECONDS)
            .flatMap {
                Observable.create<Int> { emitter ->
                    if (!mIsUserTouched) {
                        // With one ad, size - 1 is 0, so the index stays at 0; an empty list also
                        // resets it to 0.
                        if (mViewCount >= adsList.size - 1) {
                            mViewCount = 0
                        } else {
                            mViewCount += 1
                        }
                        emitter.onNext(mViewCount)
                    }
                    // Each inner Observable completes right away, so flatMap lets it go; ticks
                    // during a touch emit nothing at all.
                    emitter.onComplete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Touch and visibility are checked again on the main thread, because they may have
                // changed after the index was chosen.
                if (activityVisible && !mIsUserTouched) {
                    binding?.viewPager?.setCurrentItem(it, true)
                }
            })
    }


    override fun onPause() {
        super.onPause()
        activityVisible = false
    }

    override fun onStop() {
        super.onStop()
        activityVisible = false
    }

    /**
     * A null course list leaves the RecyclerView with no adapter, and the pager is set up only
     * when ads are present.
     */
    private fun setAdapter() {
        val adapter = allCourseList?.courses?.let { DashboardAdapter(this, it) }
        binding?.rvDashboard?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvDashboard?.adapter = adapter
        allCourseList?.ads?.let { setViewPager(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending Volley requests tagged with TAG once the view is destroyed.
        VolleySingleton.getInstance(requireContext()).cancelRequest(TAG)
    }
}
