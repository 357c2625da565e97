/*
 * Keeps the app's stack of open screens in a BehaviorSubject, so each push, pop, replace or remove
 * emits a fresh list to subscribers and logs it. The small mapper and predicate types serve as
 * method references in the Rx chains: scan pairs each list's result with the previous one, a
 * predicate picks out a transition, the filter keeps true values and the last map turns them into
 * Empty. Condition streams therefore emit only on changes, never while a result stays the same.
 */
package app.input

import com.telvavik.yakitoriya.data.model.Empty
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import logging.Logger
import app.input.ScreenType as Screen

class ScreenStack {

    private val screensSubject = BehaviorSubject.createDefault(emptyList<Screen>())

    val screensObservable: Observable<List<Screen>>
        get() = screensSubject

    private fun getScreens(): List<Screen> = screensSubject.value ?: emptyList()

    /**
     * Emits when the condition goes from true to false, e.g. [CART] to [CART, CHECKOUT] for the
     * cart check. The seed uses the list at call time and is itself filtered out; the subject then
     * replays its current list, so a change between this call and subscribing emits at once.
     */
    private fun buildCondition(condition: (List<Screen>) -> Boolean): Observable<Empty> {
        val initial = condition(screensSubject.value ?: emptyList())
        return screensSubject
            .scan(Pair(initial, initial), PairWithScreensMapper(condition)::withPredicate)
            .map(FirstOnlyPredicate::isFirstOnly)
            .filter(IdentityBooleanFilter::identity)
            .map(BooleanToEmptyMapper::toEmpty)
    }

    fun whenCartWithoutCheckout(): Observable<Empty> {
        return buildCondition(CartWithoutCheckout::isCartOnly)
    }

    fun whenAnyScreen(targetScreens: List<Screen>): Observable<Empty> {
        // Fires once none of targetScreens remains after at least one was present.
        return buildCondition(ContainsAnyFilter(targetScreens)::matches)
    }

    fun cartScreenChanged(): Observable<Empty> {
        val current = screensSubject.value.orEmpty().contains(Screen.CART)
        // Unlike buildCondition, the XOR emits on both transitions: when CART is pushed and when
        // it is removed.
        return screensSubject.scan(Pair(current, current), CartPairMapper::withCart)
            .map(XorPredicate::isXor)
            .filter(IdentityBoolean::identity)
            .map(BooleanToEmpty::toEmpty)
    }

    fun replace(screen: Screen) {
        screensSubject.onNext(listOf(screen))
        Logger.log("current screens = ${getScreens()}")
    }

    fun push(screen: Screen) {
        // Duplicates are allowed, so the same screen can sit on the stack more than once.
        screensSubject.onNext(getScreens() + screen)
        Logger.log("current screens = ${getScreens()}")
    }

    fun pop() {
        // This removes the last element of the list, and an empty list stays empty.
        screensSubject.onNext(getScreens().dropLast(1))
        Logger.log("current screens = ${getScreens()}")
    }

    fun remove(screen: Screen) {
        // Only the last occurrence is removed: the stopped screen is the latest of its type, so a
        // screen opened and closed over a story leaves the story last again.
        val screens = getScreens().toMutableList()
        val index = screens.lastIndexOf(screen)
        if (index >= 0) screens.removeAt(index)
        // Emits even when the screen was absent; the unchanged list leaves every condition stream
        // silent.
        screensSubject.onNext(screens)
        Logger.log("current screens = ${getScreens()}")
    }

    /**
     * Looks at the whole stack, not only the top.
     */
    fun isOn(screen: Screen) = getScreens().contains(screen)

    fun isNotOn(screen: Screen) = !isOn(screen)

    class PairWithScreensMapper(
        private val predicate: (List<Screen>) -> Boolean
    ) {

        fun withPredicate(
            pair: Pair<Boolean, Boolean>,
            screens: List<Screen>
        ): Pair<Boolean, Boolean> {
            // The old second value becomes first, so each pair holds the previous and the current
            // result.
            val previousCurrent = pair.second
            val nextCurrent = predicate(screens)
            return Pair(previousCurrent, nextCurrent)
        }
    }

    object FirstOnlyPredicate {

        fun isFirstOnly(pair: Pair<Boolean, Boolean>): Boolean {
            return pair.first && !pair.second
        }
    }

    object IdentityBooleanFilter {

        fun identity(it: Boolean) = it
    }

    object BooleanToEmptyMapper {

        fun toEmpty(it: Boolean) = Empty
    }

    object CartWithoutCheckout {

        fun isCartOnly(screens: List<Screen>): Boolean {
            return screens.contains(Screen.CART) && !screens.contains(Screen.CHECKOUT)
        }
    }

    class ContainsAnyFilter(
        private val targetScreens: List<Screen>
    ) {

        fun matches(screens: List<Screen>): Boolean {
            return targetScreens.any(screens::contains)
        }
    }

    object CartPairMapper {

        fun withCart(
            pair: Pair<Boolean, Boolean>,
            screens: List<Screen>
        ): Pair<Boolean, Boolean> {
            val previousCurrent = pair.second
            val nextCurrent = screens.contains(Screen.CART)
            return Pair(previousCurrent, nextCurrent)
        }
    }

    object XorPredicate {

        fun isXor(pair: Pair<Boolean, Boolean>): Boolean {
            return pair.first && !pair.second || !pair.first && pair.second
        }
    }

    object IdentityBoolean {

        fun identity(it: Boolean) = it
    }

    object BooleanToEmpty {

        fun toEmpty(it: Boolean) = Empty
    }
}
