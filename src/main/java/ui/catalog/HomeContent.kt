package ui.catalog

import com.telvavik.yakitoriya.data.model.Category
import com.telvavik.yakitoriya.data.model.PromoSlide

/**
 * Promo slides may be null, so each slide must be checked before use.
 */
class HomeContent(
    val categories: List<Category>,
    val promoSlides: List<PromoSlide?>
)
