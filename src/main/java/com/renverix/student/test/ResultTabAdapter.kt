/*
 * Supplies the result screen's pager pages by position: analysis, correct answers, incorrect
 * answers, then unanswered for any later position, with the page count fixed by tabCount.
 */
package com.renverix.student.test

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ResultTabAdapter(private val activity: TestResultActivity, fm: FragmentManager,
                       private val tabCount: Int):
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Returns a different fragment for corresponding tab position
    override fun getItem(position: Int): Fragment {
        // Each call builds a new fragment; every position from 3 upward gets UnansweredFragment.
        return when (position) {
            0 -> AnalysisFragment()
            1 -> CorrectAnswersFragment()
            2 -> IncorrectAnswersFragment()
            else -> UnansweredFragment()
        }
    }

    override fun getCount(): Int {
        return tabCount
    }
}
