/*
 * Draws one horizontal progress bar per story slide and fills them to show which slide is playing.
 * setCount must run first, because setCurrentProgress finds the bars by child index. In the layout
 * editor a sample of five bars is shown.
 */
package com.telvavik.yakitoriya.ui.stories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import com.telvavik.yakitoriya.utils.dpToPx
import app.binding.ProgressBarBinding

class StoryProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        if (isInEditMode) {
            setCount(5)
            setCurrentProgress(2, 40)
        }
    }

    private fun setChildProgress(index: Int, progress: Int) {
       val progressBar =  getChildAt(index) as ProgressBar
        progressBar.progress = progress
    }

    /**
     * Every bar but the last gets a 16 dp end margin, so with count 3 the first two are spaced and
     * the third ends flush.
     */
    fun setCount(count: Int) {
        removeAllViews()
        repeat(count) { index ->
           val viewBinding =  ProgressBarBinding.inflate(LayoutInflater.from(context),this,true)
            if(index < count - 1){
              val view =   viewBinding.root
                val layoutParams = view.layoutParams as LayoutParams
                layoutParams.marginEnd = dpToPx(16)
                view.layoutParams  = layoutParams
            }
        }
    }

    /**
     * Bars before currentIndex are full and bars after it are empty, so setCurrentProgress(2, 40)
     * on five bars gives 100, 100, 40, 0, 0.
     */
    fun setCurrentProgress(currentIndex: Int, progress: Int) {
        repeat(currentIndex) { setChildProgress(it, 100) }
        for (i in (currentIndex + 1) until childCount) {
            setChildProgress(i, 0)
        }
        setChildProgress(currentIndex, progress)
    }
}
