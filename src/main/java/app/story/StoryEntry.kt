package app.story

import com.telvavik.yakitoriya.data.model.Story

/**
 * A story ready to show. hasBannerTimer tells whether its slides advance by themselves (stories
 * always do; a start banner only when it has a timer).
 */
data class StoryEntry(
    val hasBannerTimer: Boolean,
    val story: Story
)
