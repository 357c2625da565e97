package com.telvavik.yakitoriya.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.ImageOnlyBinding
import app.util.loadImage

/**
 * Endless pager of images. With more than one image, page 0 shows the last image and page
 * count + 1 the first one, so the pager can jump from them to the real page; the click listener
 * gets the image's index in the list.
 */
class ImagePagerAdapter : PagerAdapter() {

    private val items = ArrayList<String>()

    private var onItemClick: ((Int) -> Unit)? = null

    fun setItems(images: List<String>) {
        items.clear()
        items.addAll(images)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        onItemClick = listener
    }

    private val isLooped: Boolean
        get() = items.size > 1

    private fun imageIndex(page: Int): Int =
        if (isLooped) (page - 1 + items.size) % items.size else page

    override fun getCount(): Int = if (isLooped) items.size + 2 else items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ImageOnlyBinding.inflate(LayoutInflater.from(container.context), container, false)
        val index = imageIndex(position)
        binding.imageView.loadImage(items[index])
        binding.root.setOnClickListener { onItemClick?.invoke(index) }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
