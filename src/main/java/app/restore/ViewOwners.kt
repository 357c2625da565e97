package app.restore

import android.view.View

fun View.setOwnerTag(owner: LifecycleOwner?) {
    // Passing null clears the owner stored under this tag.
    setTag(Ids.ownerTag, owner)
}
