/*
 * Fills the analysis tab of a test result with summary figures read from the hosting
 * TestResultActivity. It shows rank out of the number of scores, correct answers out of total
 * questions, percentile, accuracy, attempted count, and the highest and mean score. Every value is
 * read once in onViewCreated, so the activity's lists and numbers must already be filled when this
 * page's view is created.
 */
package com.renverix.student.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renverix.student.R
import java.util.Collections

class AnalysisFragment : Fragment() {

    /**
     * Re-evaluated on each access; throws if the fragment is detached or is hosted by any other
     * activity type.
     */
    private val resultActivity get() = requireActivity() as TestResultActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_analysis, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retainInstance = true

        requireView().findViewById<TextView>(R.id.tv_rank).text = resultActivity.rank.toString()
        requireView().findViewById<TextView>(R.id.tv_rank_count).text =
                "/" + resultActivity.scoresList.size.toString()

        requireView().findViewById<TextView>(R.id.tv_achieved_score).text =
                resultActivity.studentCorrectAnswers.size.toString()
        requireView().findViewById<TextView>(R.id.tv_total_score).text =
                "/" + resultActivity.questions.size.toString()

        // Formatted to two decimals with the default locale, so the decimal separator follows the
        // device settings.
        requireView().findViewById<TextView>(R.id.tv_percentile).text =
                String.format("%.2f", resultActivity.percentile)

        requireView().findViewById<TextView>(R.id.tv_accuracy).text =
                String.format("%.2f", resultActivity.accuracy)

        // Attempted is correct plus incorrect answers only; unanswered questions are left out of
        // this count.
        requireView().findViewById<TextView>(R.id.tv_attempted).text =
                (resultActivity.studentCorrectAnswers.size +
                        resultActivity.studentIncorrectAnswers.size).toString()

        requireView().findViewById<TextView>(R.id.tv_total_questions).text =
                "/" + resultActivity.questions.size.toString()

        // Collections.max throws NoSuchElementException on an empty scoresList, so at least one
        // score is required before this page opens.
        requireView().findViewById<TextView>(R.id.tv_max_score).text =
                Collections.max(resultActivity.scoresList).toString()

        // Summed in a Long, then divided as Float so the mean keeps its fraction, e.g. scores 3, 4
        // and 4 give 11 / 3 = 3.67.
        var total = 0L

        for (i in resultActivity.scoresList) {
            total += i
        }

        requireView().findViewById<TextView>(R.id.tv_avg_score).text =
                String.format("%.2f", total.toFloat() / resultActivity.scoresList.size)
    }
}
