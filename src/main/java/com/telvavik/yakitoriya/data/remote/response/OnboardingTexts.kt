/*
 * Carries a nullable list of StyledText items under the property texts.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.StyledText

class OnboardingTexts(val texts: List<StyledText>?)
