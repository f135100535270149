/*
 * Binds each TestViewModel in the activity's list to a test row and decides what tapping the row
 * opens. Unlocked rows start AttemptTestActivity for a result when not yet attempted, which lets
 * TestsActivity reload afterwards, or TestResultActivity when already attempted; locked rows show
 * a lock icon and ignore taps.
 */
package com.renverix.student.test

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R
import com.renverix.student.utilities.TEST_REQUEST

class TestsListAdapter(private val context: TestsActivity, private val tests: ArrayList<TestViewModel>) : RecyclerView.Adapter<TestsListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestsListViewHolder {
        return TestsListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_test_row, parent, false))
    }

    override fun getItemCount(): Int {
        return tests.size
    }

    override fun onBindViewHolder(holder: TestsListViewHolder, position: Int) {
        holder.testName.text = tests[position].name
        holder.testTimeLimit.text = "Time limit: ${tests[position].timelimit} minutes"
        // The questions string ends with %break%, so splitting "Q1%break%Q2%break%" gives ["Q1",
        // "Q2", ""] and subtracting 1 yields 2.
        holder.numQuestions.text = "Questions: ${tests[position].questions!!.split("%break%").size - 1}"

        // Only the value 1 counts as attempted; null, 0 or any other number shows the
        // not-attempted text in the error color.
        holder.testAttempted.text = if(tests[position].attempted == null || tests[position].attempted != 1) "Not yet attempted" else "Already attempted"
        holder.testAttempted.setTextColor(if(tests[position].attempted == null || tests[position].attempted != 1) context.resources.getColor(R.color.error) else context.resources.getColor(R.color.success))

        if(tests[position].locked == null || tests[position].locked != 1) {
            holder.locked.visibility = View.GONE;
            holder.testCard.setOnClickListener {
                if(tests[position].attempted == null || tests[position].attempted != 1) {
                    context.startActivityForResult(
                            Intent(context, AttemptTestActivity::class.java).putExtra("test", tests[position]),
                            TEST_REQUEST
                    )
                } else{
                    context.startActivity(Intent(context, TestResultActivity::class.java).putExtra("test", tests[position]))
                }
            }
        }else{
            holder.locked.visibility = View.VISIBLE
            // The listener is cleared because a recycled holder may still carry the one set for an
            // unlocked row.
            holder.testCard.setOnClickListener(null)
        }

    }

}
