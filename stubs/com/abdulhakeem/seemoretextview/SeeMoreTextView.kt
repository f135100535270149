// Stand-in for the SeeMoreTextView view (com.abdulhakeem.seemoretextview), which no registry here
// serves: a TextView that shows its content cut at a maximum length, followed by "…" and a
// coloured see-more text; a tap shows the whole content with the see-less text, and back.
package com.abdulhakeem.seemoretextview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView

class SeeMoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private var content = ""
    private var seeMoreColor = currentTextColor
    private var seeMore = ""
    private var seeLess = ""
    private var maxLength = Int.MAX_VALUE
    private var expanded = false

    init {
        setOnClickListener {
            expanded = !expanded
            render()
        }
    }

    fun setContent(content: String?) {
        this.content = content ?: ""
        render()
    }

    /** [colorRes] is a colour resource id. */
    @Suppress("DEPRECATION")
    fun setSeeMoreTextColor(colorRes: Int) {
        seeMoreColor = resources.getColor(colorRes)
        render()
    }

    fun setSeeMoreText(seeMore: String, seeLess: String) {
        this.seeMore = seeMore
        this.seeLess = seeLess
        render()
    }

    fun setTextMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        render()
    }

    private fun render() {
        if (content.length <= maxLength) {
            text = content
            return
        }
        val shown = if (expanded) "$content " else content.substring(0, maxLength) + "… "
        val toggle = SpannableString(shown + if (expanded) seeLess else seeMore)
        toggle.setSpan(ForegroundColorSpan(seeMoreColor), shown.length, toggle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = toggle
    }
}
