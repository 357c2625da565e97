/*
 * Shows a list of image strings full screen in a pager, starting from a given position, and
 * returns the index the user leaves on. createIntent packs the list and position as extras, and
 * the lazy images and position properties read them back. onCreate wires the pager, adapter and
 * dot indicator together. onBackPressed puts the pager's current index into the result, and
 * readPosition reads that result.
 */
package com.telvavik.yakitoriya.ui.fullScreenPhotoViewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PhotoPagerBinding
import com.telvavik.yakitoriya.app.ui.ImagePagerAdapter as PhotoViewerPagerAdapter
import restaurant.detail.ui.PagerIndicatorSync
import app.base.ColorIds
import app.util.hide
import javax.inject.Inject

@AndroidEntryPoint
class PhotoViewerActivity : Hilt_PhotoViewerActivity() {

    private lateinit var binding: PhotoPagerBinding

    @Inject
    lateinit var photoViewerPagerAdapter: PhotoViewerPagerAdapter

    companion object Navigator {
        fun createIntent(context: Context, images: List<String>, position: Int = 0): Intent {
            return Intent(context, PhotoViewerActivity::class.java).apply {
                putExtra("images", ArrayList(images))
                putExtra("position", position)
            }
        }

        /**
         * Returns -1 when the intent has no position extra.
         */
        fun readPosition(intent: Intent): Int = intent.getIntExtra("position", -1)
    }

    private val images: ArrayList<String> by lazy {
        // A missing extra yields an empty list, so the adapter and indicator never receive null.
        intent?.getStringArrayListExtra("images") ?: arrayListOf()
    }

    private val position: Int by lazy {
        intent.getIntExtra("position", 0)
    }

    override fun onBackPressed() {
        val result = Intent().apply {
            // This is the pager index as is, and onCreate opened the pager at position + 1.
            putExtra("position", binding.pager.currentItem)
        }
        setResult(Activity.RESULT_OK, result)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected adapter is used only after super.onCreate, where Hilt performs field
        // injection.
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(ContextCompat.getColor(this, ColorIds.viewerBackground))
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        binding = PhotoPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tapping the image goes through onBackPressed, so the result is set the same way as with
        // the back key.
        binding.imageView.setOnClickListener { onBackPressed() }
        binding.pager.addOnPageChangeListener(PagerIndicatorSync(binding.pager, photoViewerPagerAdapter, binding.indicator))
        binding.pager.adapter = photoViewerPagerAdapter
        // One indicator dot is created per image, with the first dot selected.
        binding.indicator.createIndicators(images.size, 0)
        photoViewerPagerAdapter.setItems(images)
        // The pager index is one past the requested position: position 0 opens page 1.
        binding.pager.currentItem = position + 1
        // A single image needs no page indicator.
        if (images.size == 1) binding.indicator.hide()
    }
}
