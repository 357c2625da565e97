package viewstate;

import com.telvavik.yakitoriya.R;

/**
 * Ids of the view tags that hold a view's state, set from the app's R.
 */
public abstract class ViewTagIds {
    public static final int enabledTag = R.id.enabledTag;
    public static final int stateTag = R.id.stateTag;
}
