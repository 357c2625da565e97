package ui.catalog

import com.telvavik.yakitoriya.data.model.Category
import com.telvavik.yakitoriya.data.model.PromoSlide

/**
 * What the catalog tab shows: the menu categories with their products and the promo slides.
 */
class HomeContent(
    val categories: List<Category>,
    val promoSlides: List<PromoSlide>
)
